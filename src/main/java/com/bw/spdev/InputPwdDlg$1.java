package com.bw.spdev;

import android.content.Intent;
import android.util.Log;

class InputPwdDlg$1 implements Runnable{
    private String pinText;
    final private InputPwdDlg dialog;
    private int tmpValue;
    private byte[] pinBuffer;

    InputPwdDlg$1(InputPwdDlg dlg) {
        dialog = dlg;
        pinBuffer = new byte[128];
        pinText = "";
    }

    public void run() {
        switch (dialog.ped.GetPin(pinBuffer)) {
            case -5:
                dialog.endDialog(60001);
                return;
            case -4:
                dialog.endDialog(60002);
                return;
            case -1:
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
                int tmpLen = pinBuffer[0];
                while (pinBuffer[0]-- != 0)
                    pinText += "*";
                dialog.pinEdit.setText(pinText);
                if (Ped.bAdminKey) {
                    Intent mIntent = new Intent(
                            "android.intent.action.UNLOCK_DATA_LEN");
                    mIntent.putExtra("UNLOCK_DATA_LEN", tmpLen);
                    dialog.ownerActivity.sendBroadcast(mIntent);
                }
                break;
            case 2:
                Log.e(null, "pRead:" + pinBuffer[0]);
                System.arraycopy(pinBuffer, 0, PinResult.pinData, 0, pinBuffer[0] + 1);
                dialog.endDialog(60000);
                return;
            case 0x83:
                //结果拷贝出去
                System.arraycopy(pinBuffer, 0, PinResult.retCode, 0, 2);
                //错误码是0,密码输入成功
                if (pinBuffer[0] == 0 && pinBuffer[1] == 0) {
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
                    tmpValue = ((pinBuffer[0] < 0) ? pinBuffer[0] + 0x100
                            : pinBuffer[0]) * 0x100
                            + ((pinBuffer[1] < 0) ? pinBuffer[1] + 0x100
                            : pinBuffer[1]) - 0x10000;
                    if (tmpValue == -65536)
                        tmpValue = 0;
                    if (tmpValue == -305)
                        dialog.endDialog(60002);
                    else
                        dialog.endDialog(tmpValue);
                }
                return;
            case 0x86:
                //结果拷贝出去
                System.arraycopy(pinBuffer, 0, PinResult.retCode, 0, 2);
                //错误码是0,密码输入成功
                if (pinBuffer[0] == 0 && pinBuffer[1] == 0) {
                    PinResult.pinData[0] = 0x02;
                    System.arraycopy(pinBuffer, 2, PinResult.pinData, 1, 2);
                    dialog.endDialog(60000);
                } else//错误码不是0,例如取消输入密码
                {
                    //双字节有符号整型转无符号
                    tmpValue = ((pinBuffer[0] < 0) ? pinBuffer[0] + 0x100
                            : pinBuffer[0]) * 0x100
                            + ((pinBuffer[1] < 0) ? pinBuffer[1] + 0x100
                            : pinBuffer[1]) - 0x10000;
                    if (tmpValue == -65536)
                        tmpValue = 0;
                    //具体错误交给UI层
                    switch (tmpValue) {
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
                            dialog.endDialog(tmpValue);
                            break;
                    }
                }
                return;
            case 0x87:
                //结果拷贝出去
                System.arraycopy(pinBuffer, 0, PinResult.retCode, 0, 2);
                //错误码是0,密码输入成功
                if (pinBuffer[0] == 0 && pinBuffer[1] == 0) {
                    PinResult.pinData[0] = 0x02;
                    System.arraycopy(pinBuffer, 2, PinResult.pinData, 1, 2);
                    dialog.endDialog(60000);
                } else//错误码不是0,例如取消输入密码
                {
                    //双字节有符号整型转无符号
                    tmpValue = ((pinBuffer[0] < 0) ? pinBuffer[0] + 0x100
                            : pinBuffer[0]) * 0x100
                            + ((pinBuffer[1] < 0) ? pinBuffer[1] + 0x100
                            : pinBuffer[1]) - 0x10000;
                    if (tmpValue == -65536)
                        tmpValue = 0;
                    //具体错误交给UI层
                    dialog.endDialog(tmpValue);
                }
                return;
            case 0x93:
                //结果拷贝出去
                System.arraycopy(pinBuffer, 0, PinResult.retCode, 0, 2);
                System.arraycopy(pinBuffer, 2, PinResult.pinData, 0, pinBuffer[2] + 1);
                tmpValue = ((pinBuffer[0] < 0) ? pinBuffer[0] + 0x100
                        : pinBuffer[0]) * 0x100
                        + ((pinBuffer[1] < 0) ? pinBuffer[1] + 0x100
                        : pinBuffer[1]) - 0x10000;
                if (tmpValue == -65536)
                    tmpValue = 0;
                if (tmpValue == 0) {
                    dialog.endDialog(60000);
                } else
                    dialog.endDialog(tmpValue);
                return;
            default:
                break;
        }
        dialog.uiHandler.postDelayed(this, 50);
    }
}
