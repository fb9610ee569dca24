/*
 * Shows a message in a centred popup built in code, with a fixed heading, the message, and an OK
 * text that dismisses it. The constructor builds the views once. showPopupWindow sets the text and
 * shows the popup over the Activity's decor view. When the context is not an Activity, or that
 * Activity is finishing, it shows a long toast instead. If the decor view has no window token yet,
 * the show is posted to the view's queue.
 */
package com.neu.preaccept.ui.dialog.custom;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.neu.preaccept.R;

/**
 * “注意”提示弹窗：标题、提示内容和“确定”按钮，显示在屏幕中央，点“确定”或窗外关闭。
 * It needs an Activity to sit on; with any other context the message is shown as a toast.
 */
public class NotePopWindow extends PopupWindow {

    private Context mContext;
    /**
     * The only view that changes between shows; showPopupWindow writes the message into it.
     */
    private TextView mMessageView;

    public NotePopWindow(Context context) {
        super(context);
        this.mContext = context;

        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        // Uses the same dp rounding as the list dialog, so 8 dp at density 2 gives 16 px corners.
        background.setCornerRadius(dp(8));
        content.setBackground(background);
        content.setPadding(dp(20), dp(16), dp(20), dp(8));

        TextView titleView = new TextView(context);
        titleView.setText("注意");
        titleView.setTextColor(context.getResources().getColor(R.color.colorPrimary));
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        content.addView(titleView, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        mMessageView = new TextView(context);
        mMessageView.setTextColor(Color.parseColor("#333333"));
        mMessageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        mMessageView.setPadding(0, dp(12), 0, dp(12));
        content.addView(mMessageView, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        TextView okView = new TextView(context);
        okView.setText("确定");
        okView.setTextColor(context.getResources().getColor(R.color.colorPrimary));
        okView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        okView.setPadding(dp(16), dp(8), dp(16), dp(8));
        okView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        LinearLayout.LayoutParams okParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        okParams.gravity = Gravity.RIGHT;
        content.addView(okView, okParams);

        setContentView(content);
        // 80% of the screen width in pixels, fixed at construction; for example, 720 px becomes
        // 576. The width is set only here.
        setWidth((int) (context.getResources().getDisplayMetrics().widthPixels * 0.8f));
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Being focusable, together with outside touch, lets a tap outside the popup or the back
        // key close it.
        setFocusable(true);
        setOutsideTouchable(true);
        // PopupWindow relies on its background drawable to handle outside taps and the back key.
        // An empty GradientDrawable keeps that behaviour without adding any colour.
        setBackgroundDrawable(new GradientDrawable());
    }

    private int dp(float value) {
        return (int) (value * mContext.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * 显示提示内容
     */
    public void showPopupWindow(String message) {
        // Showing the popup needs an Activity window. A finishing Activity gets the toast instead,
        // because its window may already be going away.
        if (!(mContext instanceof Activity) || ((Activity) mContext).isFinishing()) {
            Toast.makeText(mContext, message, Toast.LENGTH_LONG).show();
            return;
        }
        mMessageView.setText(message);
        // Anchoring to the decor view with CENTER and zero offsets centres the popup on the whole
        // window.
        final View parent = ((Activity) mContext).getWindow().getDecorView();
        if (parent.getWindowToken() != null) {
            showAtLocation(parent, Gravity.CENTER, 0, 0);
        } else {
            // Before the window is attached there is no token; show once it is.
            parent.post(new Runnable() {
                @Override
                public void run() {
                    showAtLocation(parent, Gravity.CENTER, 0, 0);
                }
            });
        }
    }
}
