package com.bw.spdev;

import android.os.Handler;
import android.os.Message;

class InputPwdDlg$2 extends Handler {
    final InputPwdDlg owner;

    InputPwdDlg$2(InputPwdDlg inputpwddlg) {
        super();
        owner = inputpwddlg;
    }

    // Breaks out of the nested Looper.loop() in showDialog
    public void handleMessage(Message message) {
        throw new RuntimeException();
    }
}
