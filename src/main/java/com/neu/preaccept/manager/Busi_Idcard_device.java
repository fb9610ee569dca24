/*
 * Turns messages from an ID card read into UI results. A Handler first closes the shared progress
 * dialog. Depending on msg.what, it then either passes the card to the CallBack or shows a prompt
 * through Common.dialogInit. When continueflag is true, the failure cases call the callback with
 * all nulls instead of showing a dialog, so the caller can go on without a card. isFail stops
 * repeated negative-code failures from opening stacked dialogs until a success resets it.
 * setIdCardCallback must be called before any message that reaches the callback.
 */
package com.neu.preaccept.manager;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.pelvobex.SYDReader.IdentityCardZ;

public class Busi_Idcard_device {
    /**
     * Set true by every message the handler receives, whatever its code.
     */
    protected boolean isClosed;
    protected Context main_activity;
    private CallBack callBack;
    private String TAG = "Busi_Idcard_device";
    private String TIP = "提示";
    public String bmpPath;
    public boolean getResult;
    /**
     * When true, failures in the handled cases other than MSG_GET_ID_INFO_FAIL call back with
     * nulls instead of showing a dialog.
     */
    public boolean continueflag;
    /**
     * Set by the first negative-code failure that is shown, and cleared by case 0 or
     * MSG_GET_ID_INFO_SUCC.
     */
    public boolean isFail;
    public static final int MSG_CHECK_ID_FAIL = 4;

    private static final int MSG_REG_FAIL = 2;
    private static final int MSG_CHECK_ID_SUC = 3;
    private static final int MSG_CHECK_ID_TIMEOUT = 5;
    private static final int MSG_GET_ID_INFO_SUCC = 6;
    private static final int MSG_GET_ID_INFO_FAIL = 7;

    public Busi_Idcard_device(Context _context) {
        main_activity= _context;
        isClosed = false;
        isFail = false;
        getResult = false;
        continueflag = false;
    }

    public void setIdCardCallback(CallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * The no-argument Handler binds to the Looper of the thread building this object, so that
     * thread must have one, and messages run there.
     */
    public Handler mHandler = new Handler(){
        public void handleMessage(Message msg){
            isClosed = true;
            // Every message closes the shared progress dialog before it is dispatched.
            Common.progressbarEnd();
            switch(msg.what){
                // Code 0 is treated like MSG_GET_ID_INFO_SUCC; msg.obj must be an IdentityCardZ or
                // the cast throws.
                case 0:
                case MSG_GET_ID_INFO_SUCC:
                    isFail = false;
                    callBack.HandleResult((IdentityCardZ) msg.obj,null,null);
                    break;
                case MSG_CHECK_ID_SUC:
                    // Without continueflag, a successful check does nothing visible and does not
                    // call back.
                    if (continueflag){
                        callBack.HandleResult(null,null,null);
                    }
                    break;
                case MSG_REG_FAIL:
                    if (continueflag){
                        callBack.HandleResult(null, null, null);
                    }
                    else{
                        Common.dialogInit(main_activity, TIP, "识别失败！");
                    }
                    break;
                case MSG_CHECK_ID_TIMEOUT:
                    if (continueflag){
                        callBack.HandleResult(null, null, null);
                    }
                    else{
                        Common.dialogInit(main_activity, TIP, "身份验证超时");
                    }
                    break;
                case MSG_CHECK_ID_FAIL:
                    if (continueflag){
                        callBack.HandleResult(null, null, null);
                    }
                    else{
                        String result = (String) msg.obj;
                        // An empty message or the literal text "anyType{}" falls back to a generic
                        // message.
                        if( TextUtils.isEmpty(result)||"anyType{}".equals(result)){
                            result = "读取失败。";
                        }
                        Common.dialogInit(main_activity, TIP, result);
                    }
                    break;
                // Shown whether or not continueflag is set, and it never calls back.
                case MSG_GET_ID_INFO_FAIL:
                    String result = (String) msg.obj;
                    Common.dialogInit(main_activity, TIP, result);break;
                // Codes -1 through -12 share one path; msg.obj is cast to String and shown as it
                // is.
                case -12:
                case -11:
                case -10:
                case -9:
                case -8:
                case -7:
                case -6:
                case -5:
                case -4:
                case -3:
                case -2:
                case -1:
                    if (continueflag){
                        callBack.HandleResult(null, null, null);
                    }
                    else{
                        System.out.println("msg.what=" + msg.what + "msg.org=" + msg.obj);
                        // only the first failure in a row is shown
                        if (!isFail){
                            isFail = true;
                            // This assigns the result local declared in the MSG_GET_ID_INFO_FAIL
                            // case, because the whole switch shares one scope.
                            result = (String)msg.obj;
                            Common.dialogInit(main_activity, TIP, result);
                        }
                    }
                    break;
            }
        }
    };

}
