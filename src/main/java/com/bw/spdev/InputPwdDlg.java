/*
 * Shows a PIN-entry dialog that mirrors Ped keypad progress and blocks its caller until entry
 * ends. The constructor builds the views, a sized custom layout when dialog parameters are given
 * or else a titled edit box, and starts a PinPoller that calls Ped.GetPin every 50 ms on
 * uiHandler. showDialog shows the dialog and runs a nested Looper.loop(). Either the poller,
 * through endDialog, or the back key stores a result code, dismisses the dialog and messages
 * LoopExitHandler. That handler's exception unwinds the loop, so showDialog returns the code, with
 * 60000 marking success and PIN data copied into PinResult.
 */
package com.bw.spdev;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

public class InputPwdDlg extends Dialog {

    /**
     * Ped instance that PinPoller polls for PIN progress and results.
     */
    Ped ped = Ped.getInstance();

    /**
     * Context for every view and the sender of the unlock broadcasts.
     */
    Activity ownerActivity;
    /**
     * Supplies the last error number for GetPin's -1 case and is interrupted by the back key.
     */
    SysCmd sysCmd = SysCmd.getInstance();

    /**
     * Field initializers run before this body, so pollRunnable already exists when onCreate posts
     * it. Custom values are raised to minimums: a dlgWidth of 300 becomes 350, height becomes at
     * least 380, title and PIN text sizes at least 15, and edit width at least 200. The
     * constructing thread needs a Looper because onCreate creates a Handler.
     */
    public InputPwdDlg(Activity owner, String Caption, String sLabel,
                       Ped.PwDlgPara dlgPara) {
        super(owner);
        ownerActivity = owner;
        this.setOwnerActivity(owner);
        title = Caption;
        if (dlgPara != null) {
            customLayout = 1;
            dlgBackgroundResId = dlgPara.dlgBakGroundResId;
            dlgWidth = dlgPara.dlgWidth;
            if (dlgWidth < 350)
                dlgWidth = 350;
            dlgHeight = dlgPara.dlgHeight;
            if (dlgHeight < 380)
                dlgHeight = 380;
            titleTopMargin = dlgPara.titleTopMargin;
            titleLeftMargin = dlgPara.titleLeftMargin;
            titleColor = dlgPara.titlecolor;
            titleSize = dlgPara.titleSize;
            if (titleSize < 15)
                titleSize = 15;

            pwTopMargin = dlgPara.pwTopMargin;
            pwLeftMargin = dlgPara.pwLeftMargin;
            pwBackResId = dlgPara.pwBackResId;
            pwSize = dlgPara.pwSize;
            if (pwSize < 15)
                pwSize = 15;

            pwEditWidth = dlgPara.pwEditWidth;
            if (pwEditWidth < 200)
                pwEditWidth = 200;

            pwBold = dlgPara.pwBold;
            pwPosition = dlgPara.pwPosition;

            pwTextColor = dlgPara.pwTextClr;
        }
        // Called directly, so the views exist and polling starts at construction, before
        // showDialog.
        onCreate();
    }

    private String title;

    private int dlgBackgroundResId;
    private int dlgWidth = 0;
    private int dlgHeight = 0;
    private int titleTopMargin = 0;
    private int titleLeftMargin = 0;
    private int titleColor = 0;
    private int titleSize = 0;

    /**
     * A value of 1 selects the sized layout and also stops endDialog from clearing pinEdit.
     */
    private int customLayout = 0;
    private int pwSize = 0;
    private int pwTopMargin = 0;
    private int pwLeftMargin = 0;
    /**
     * -1 keeps the EditText's own background, because onCreate applies only positive ids.
     */
    private int pwBackResId = -1;
    private int pwHeight = 0;
    private int pwEditWidth = 0;

    private boolean pwBold = false;
    /**
     * 1 left-aligns the PIN text; every other value centers it.
     */
    private int pwPosition = 0;
    private int pwTextColor = 0;

    EditText pinEdit;

    /**
     * The poller calls this with an empty string when Ped.bAdminKey is set.
     */
    final void showPrompt(String text) {
        Intent mIntent = new Intent("android.intent.action.UNLOCK_INFO");
        mIntent.putExtra("UNLOCK_INFO", text);
        ownerActivity.sendBroadcast(mIntent);
    }

    /**
     * Polling stops before the result is stored, so no later GetPin call can overwrite it. The
     * message then makes LoopExitHandler throw inside showDialog's loop. handler is created in
     * showDialog, so that method must already have run.
     */
    public void endDialog(int result) {
        if (customLayout != 1)
            pinEdit = null;
        this.uiHandler.removeCallbacks(pollRunnable);
        this.dismiss();
        this.setDialogResult(result);
        Message m = handler.obtainMessage();
        handler.sendMessage(m);
    }

    // Polls the PED for PIN input every 50 ms
    Runnable pollRunnable = new PinPoller(this);

    /**
     * Holds 60000 for success, 60001/60002/60003 for the mapped outcomes, or a raw error number.
     */
    private int dialogResult;

    public void setDialogResult(int result) {
        dialogResult = result;
    }

    public int getDialogResult() {
        return dialogResult;
    }

    /**
     * Bound to the constructing thread's looper and carries each 50 ms poll post.
     */
    Handler uiHandler;

    public void onCreate() {

        LinearLayout mainLayout = new LinearLayout(ownerActivity);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.FILL_PARENT);
        mainLayout.setLayoutParams(layoutParams);
        mainLayout.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);

        // requestWindowFeature has to come before setContentView, and this order keeps that.
        if (customLayout == 1) {
            this.requestWindowFeature(Window.FEATURE_NO_TITLE);
            this.setContentView(mainLayout);
            Window dlgWindow = this.getWindow();

            // The window takes the clamped size, and the margins below place the title and PIN box
            // inside it.
            dlgWindow.setLayout(dlgWidth, dlgHeight);

            dlgWindow.setBackgroundDrawableResource(dlgBackgroundResId);

            TextView txtTitle = new TextView(ownerActivity);
            txtTitle.setTextColor(titleColor);
            txtTitle.setTextSize(titleSize);
            txtTitle.setText(title);
            FrameLayout.LayoutParams lParams1 = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT);
            lParams1.topMargin = titleTopMargin;
            lParams1.leftMargin = titleLeftMargin;

            dlgWindow.addContentView(txtTitle, lParams1);

            pinEdit = new EditText(ownerActivity);
            pinEdit.setWidth(pwEditWidth);
            pinEdit.setTextSize(pwSize);
            pinEdit.getPaint().setFakeBoldText(pwBold);

            if (pwBackResId > 0)
                pinEdit.setBackgroundResource(pwBackResId);

            FrameLayout.LayoutParams lParams2 = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT);
            lParams2.topMargin = pwTopMargin;
            lParams2.leftMargin = pwLeftMargin;
            if (pwPosition == 0)
                pinEdit.setGravity(Gravity.CENTER);
            else if (pwPosition == 1)
                pinEdit.setGravity(Gravity.LEFT);
            else
                pinEdit.setGravity(Gravity.CENTER);

            pinEdit.setTextColor(pwTextColor);

            dlgWindow.addContentView(pinEdit, lParams2);

        } else {
            pinEdit = new EditText(ownerActivity);
            mainLayout.addView(pinEdit, layoutParams2);
            this.setContentView(mainLayout);
            this.setTitle(title);

        }
        this.setCanceledOnTouchOutside(false);
        // The box is disabled, so it shows only the asterisks the poller writes and never typed
        // text.
        pinEdit.setEnabled(false);
        uiHandler = new Handler();
        // The first poll runs after 50 ms, and each poll reposts itself until a final result.
        uiHandler.postDelayed(pollRunnable, 50);
    }

    /**
     * A fresh LoopExitHandler is created on each showDialog call, on that call's thread.
     */
    private Handler handler;

    /**
     * Blocks the caller while Looper.loop() keeps dispatching poll posts and key events on this
     * thread. Any RuntimeException that escapes the loop, including LoopExitHandler's, lands in
     * the catch, and the method then returns whatever dialogResult holds.
     */
    public int showDialog() {
        handler = new LoopExitHandler(this);
        super.show();
        try {
            Looper.getMainLooper();
            Looper.loop();
        } catch (RuntimeException ex) {
            ex.printStackTrace();
        }
        return dialogResult;
    }

    /**
     * For the back key, the command is interrupted and the PIN read cancelled before the same
     * teardown as endDialog, with result 60001. The exit message is sent only once showDialog has
     * created handler.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                sysCmd.InterruptCmd();
                Ped.getInstance().PedCancleReadKey();
                uiHandler.removeCallbacks(pollRunnable);
                setDialogResult(60001);
                dismiss();
                if (handler != null)
                    handler.sendMessage(handler.obtainMessage());
                result = false;
                break;
            default:
                result = super.onKeyDown(keyCode, event);
                break;
        }
        return result;
    }

    /**
     * One instance serves each dialog and reuses its 128-byte pinBuffer on every poll. run either
     * ends the dialog and returns, or falls through and reposts itself for 50 ms later.
     */
    static class PinPoller implements Runnable{
        private String pinText;
        final private InputPwdDlg dialog;
        private int errorCode;
        private byte[] pinBuffer;

        PinPoller(InputPwdDlg dlg) {
            dialog = dlg;
            pinBuffer = new byte[128];
            pinText = "";
        }

        public void run() {
            // The handled returns are -5, -4, -1, 1, 2, 0x83, 0x86, 0x87 and 0x93. Any other
            // value, including 0, just polls again.
            switch (dialog.ped.GetPin(pinBuffer)) {
                case -5:
                    dialog.endDialog(60001);
                    return;
                case -4:
                    dialog.endDialog(60002);
                    return;
                case -1:
                    // A last error of -60003 keeps polling; any other value ends the dialog with
                    // that number as the result.
                    int errNo = dialog.sysCmd.GetLastErrNo();
                    if (dialog.sysCmd.GetLastErrNo() != -60003) {
                        dialog.endDialog(errNo);
                        return;
                    }
                    break;
                case 1:
                    if (Ped.bAdminKey)
                        dialog.showPrompt("");
                    pinText = "";
                    // pinBuffer[0] holds the digit count, so 4 gives "****". The length is saved
                    // first because the loop counts pinBuffer[0] down to -1.
                    int pinLength = pinBuffer[0];
                    while (pinBuffer[0]-- != 0)
                        pinText += "*";
                    dialog.pinEdit.setText(pinText);
                    if (Ped.bAdminKey) {
                        Intent mIntent = new Intent(
                                "android.intent.action.UNLOCK_DATA_LEN");
                        // Sends the saved digit count, not the decremented byte.
                        mIntent.putExtra("UNLOCK_DATA_LEN", pinLength);
                        dialog.ownerActivity.sendBroadcast(mIntent);
                    }
                    break;
                case 2:
                    Log.e(null, "pRead:" + pinBuffer[0]);
                    // Copies the length byte plus the data, so pinBuffer[0] = 8 copies 9 bytes.
                    System.arraycopy(pinBuffer, 0, PinResult.pinData, 0, pinBuffer[0] + 1);
                    dialog.endDialog(60000);
                    return;
                case 0x83:
                    //结果拷贝出去
                    System.arraycopy(pinBuffer, 0, PinResult.retCode, 0, 2);
                    //错误码是0,密码输入成功
                    if (pinBuffer[0] == 0 && pinBuffer[1] == 0) {
                        // Bytes 0 and 1 hold the status, and a length-prefixed block starts at
                        // index 2. For example, pinBuffer[2] = 8 copies 9 bytes into
                        // pinData[0..8]. A second length byte then sits at index 11; if it is 8, 9
                        // more bytes go into pinData starting at index 9.
                        System.arraycopy(pinBuffer, 2, PinResult.pinData, 0,
                                pinBuffer[2] + 1);
                        if (pinBuffer[pinBuffer[2] + 1 + 2] != 0)//有第二段密钥密文
                            System.arraycopy(pinBuffer, pinBuffer[2] + 1 + 2,
                                    PinResult.pinData, pinBuffer[2] + 1,
                                    pinBuffer[pinBuffer[2] + 1 + 2] + 1);
                        dialog.endDialog(60000);
                    } else//错误码不是0,例如取消输入密码
                    {
                        //双字节有符号整型转无符号
                        errorCode = ((pinBuffer[0] < 0) ? pinBuffer[0] + 0x100
                                : pinBuffer[0]) * 0x100
                                + ((pinBuffer[1] < 0) ? pinBuffer[1] + 0x100
                                : pinBuffer[1]) - 0x10000;
                        if (errorCode == -65536)
                            errorCode = 0;
                        // -305 ends with 60002, the same result as GetPin returning -4.
                        if (errorCode == -305)
                            dialog.endDialog(60002);
                        else
                            dialog.endDialog(errorCode);
                    }
                    return;
                case 0x86:
                    //结果拷贝出去
                    System.arraycopy(pinBuffer, 0, PinResult.retCode, 0, 2);
                    //错误码是0,密码输入成功
                    if (pinBuffer[0] == 0 && pinBuffer[1] == 0) {
                        // On success pinData becomes {2, pinBuffer[2], pinBuffer[3]}: a 2-byte
                        // value with its length prefix.
                        PinResult.pinData[0] = 0x02;
                        System.arraycopy(pinBuffer, 2, PinResult.pinData, 1, 2);
                        dialog.endDialog(60000);
                    } else//错误码不是0,例如取消输入密码
                    {
                        //双字节有符号整型转无符号
                        errorCode = ((pinBuffer[0] < 0) ? pinBuffer[0] + 0x100
                                : pinBuffer[0]) * 0x100
                                + ((pinBuffer[1] < 0) ? pinBuffer[1] + 0x100
                                : pinBuffer[1]) - 0x10000;
                        if (errorCode == -65536)
                            errorCode = 0;
                        //具体错误交给UI层
                        switch (errorCode) {
                            case -1012://操作取消
                                dialog.endDialog(60001);
                                break;
                            case -305:
                                dialog.endDialog(60002);
                                break;
                            case -1014:
                            case -317:
                            case -316:
                                dialog.endDialog(60003);
                                break;
                            default://显示具体错误码
                                dialog.endDialog(errorCode);
                                break;
                        }
                    }
                    return;
                case 0x87:
                    //结果拷贝出去
                    System.arraycopy(pinBuffer, 0, PinResult.retCode, 0, 2);
                    //错误码是0,密码输入成功
                    if (pinBuffer[0] == 0 && pinBuffer[1] == 0) {
                        // Same success layout as 0x86: the length byte 2, then two bytes.
                        PinResult.pinData[0] = 0x02;
                        System.arraycopy(pinBuffer, 2, PinResult.pinData, 1, 2);
                        dialog.endDialog(60000);
                    } else//错误码不是0,例如取消输入密码
                    {
                        //双字节有符号整型转无符号
                        errorCode = ((pinBuffer[0] < 0) ? pinBuffer[0] + 0x100
                                : pinBuffer[0]) * 0x100
                                + ((pinBuffer[1] < 0) ? pinBuffer[1] + 0x100
                                : pinBuffer[1]) - 0x10000;
                        if (errorCode == -65536)
                            errorCode = 0;
                        //具体错误交给UI层
                        dialog.endDialog(errorCode);
                    }
                    return;
                case 0x93:
                    //结果拷贝出去
                    System.arraycopy(pinBuffer, 0, PinResult.retCode, 0, 2);
                    // The status and the block are copied before the status is checked, so pinData
                    // is filled even on failure.
                    System.arraycopy(pinBuffer, 2, PinResult.pinData, 0, pinBuffer[2] + 1);
                    errorCode = ((pinBuffer[0] < 0) ? pinBuffer[0] + 0x100
                            : pinBuffer[0]) * 0x100
                            + ((pinBuffer[1] < 0) ? pinBuffer[1] + 0x100
                            : pinBuffer[1]) - 0x10000;
                    // Both status bytes zero give -65536, which maps to 0 and counts as success.
                    if (errorCode == -65536)
                        errorCode = 0;
                    if (errorCode == 0) {
                        dialog.endDialog(60000);
                    } else
                        dialog.endDialog(errorCode);
                    return;
                default:
                    break;
            }
            // Reached only by the cases that break rather than return.
            dialog.uiHandler.postDelayed(this, 50);
        }
    }

    /**
     * Handler() binds to the looper of the thread running showDialog, so the exit message is
     * handled inside the nested loop.
     */
    static class LoopExitHandler extends Handler {
        final InputPwdDlg owner;

        LoopExitHandler(InputPwdDlg inputpwddlg) {
            super();
            owner = inputpwddlg;
        }

        // Breaks out of the nested Looper.loop() in showDialog
        public void handleMessage(Message message) {
            // Every message throws; endDialog and the back key each send one.
            throw new RuntimeException();
        }
    }
}
