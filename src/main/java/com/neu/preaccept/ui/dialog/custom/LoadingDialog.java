/*
 * Shows a modal loading dialog centred on screen and sized from the display, switching between a
 * loading area with a frame animation and an error area with a message text. ShowDialog shows the
 * window, resets to the loading area and starts the animation. Cancel closes it only while no
 * error is visible. showErrorMsg stops the animation and either closes for certain codes or
 * reveals the error text. The back key closes and resets it only while setCancelAble last allowed
 * cancelling.
 */
package com.neu.preaccept.ui.dialog.custom;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.neu.preaccept.R;

/**
 * 加载数据dialog
 * 
 * 
 * */
public class LoadingDialog extends Dialog implements View.OnClickListener {
    // 提示窗口是否可以消失
    private boolean isAbleCancel = true;
    /**
     * Static, so shared by every instance; each call of the three-argument constructor overwrites
     * both values through initWH before they are applied.
     */
    private static int default_width = 160;
    private static int default_height = 120;

    private ImageView loading = null;
    private RelativeLayout loading_data_item;
    private LinearLayout error_msg_item;
    private TextView request_error_msg;
    private TextView confirm_btn;

    private AnimationDrawable aniDrawable = null;
    private int contentLayout = -1;

    public LoadingDialog(Context context) {
        super(context);
    }

    public LoadingDialog(Context context, int layout, int style) {
        super(context, style);
        setContentView(layout);
        initWH(context);
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        getDensity(context);
        lp.width = default_width;
        lp.height = default_height;
        lp.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(lp);
        // Outside touches never close the dialog, while the back key is routed through keyListener
        // below.
        this.setCanceledOnTouchOutside(false);
        this.setCancelable(true);
        this.setOnKeyListener(keyListener);
    }

    /**
     * 初始化弹窗大小
     */
    private void initWH(Context mContext) {
        DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
        // For a 1080 by 1920 pixel screen this gives 648 by 1152; the int cast drops any fraction.
        default_width = (int) (dm.widthPixels * 0.6);
        default_height = (int) (dm.heightPixels * 0.6);
    }

    private DialogInterface.OnKeyListener keyListener = new DialogInterface.OnKeyListener() {
        @Override
        public boolean onKey(DialogInterface dialog, int keyCode,
                KeyEvent event) {

            // When cancelling is disabled this returns false, which leaves the key to the Dialog's
            // own handling, whose cancelable flag setCancelAble also set.
            if (isAbleCancel) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {// 返回键由这里自行处理并消费掉
                    // The views are reset after dismissing, so the next show starts in the loading
                    // state rather than the error state.
                    dismiss();
                        loading_data_item.setVisibility(View.VISIBLE);
                        error_msg_item.setVisibility(View.GONE);
                        aniDrawable.stop();

                    return true;
                } else {
                    return false; // 默认返回 false
                }
            }
            return false;
        }
    };

    public LoadingDialog(Context context, int layout) {
        this(context, layout, R.style.CustomDialog);
    }

    public void setCancelAble(boolean forbit) {
        // Both flags are updated together, so the Dialog's built-in cancel and keyListener agree
        // on whether the back key closes it.
        this.setCancelable(forbit);
        isAbleCancel = forbit;// 把该弹窗是否可以消失开放出来，给外部使用
    }

    /**
     * 显示该弹窗，并做初始化操作
     */
    public void ShowDialog() {
        // The window is shown before the areas are switched and the animation starts.
        this.show();
        // 开始加载数据的时候是可以取消的，所以把加载那块设成可见，加载失败那块设置不可见
        loading_data_item.setVisibility(View.VISIBLE);
        error_msg_item.setVisibility(View.GONE);
        aniDrawable.start();
    }

    public void Cancel() {
        {
            // While an error is displayed this returns early, so the message stays up until the
            // dialog is closed another way.
            if (error_msg_item.getVisibility() == View.VISIBLE) {
                return;
            }
            this.cancel();
                loading_data_item.setVisibility(View.VISIBLE);
                error_msg_item.setVisibility(View.GONE);
                aniDrawable.stop();

        }
    }

    /**
     * 接口不调用显示异常，失败原因或者是缺省数据的显示
     */
    public void showErrorMsg(String errorcode, String errorMsg) {

        aniDrawable.stop();
        loading_data_item.setVisibility(View.GONE);
        // Any of these three codes closes the dialog silently; every other code shows errorMsg.
        if ("1015".equals(errorcode) || "1016".equals(errorcode)
                || "0010".equals(errorcode)) {// 这三个错误码直接关闭弹窗，不显示错误信息
            this.cancel();
            return;
        } else {
            // Reopens the window if it was already closed, so the error still becomes visible.
            if (!this.isShowing()) {
                this.show();
            }
            error_msg_item.setVisibility(View.VISIBLE);
            request_error_msg.setText(errorMsg);
        }

    }

    public float getDensity(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            default:
        }
    }

}
