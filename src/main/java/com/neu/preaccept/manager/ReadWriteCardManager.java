package com.neu.preaccept.manager;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.neu.preaccept.MainApp;
import com.neu.preaccept.R;
import com.neu.preaccept.ui.dialog.DialogMenuItem;
import com.neu.preaccept.utils.SharePrefUtil;

/**
 * @des 读写卡管理类：蓝牙读卡器（身份证）和写卡器（白卡 ICCID/IMSI/短信中心）
 * <p>
 * The card manager the screens use. It is {@link ReadWriteSimManager} (the same brisara
 * BtReaderClient wrapper and the same handler codes: 0 connection, 1 ICCID, 2 IMSI written,
 * 3 ID card, 5 SMSC written) plus what the screens call beyond it: connecting to the reader saved
 * in the user tab (pref "bluetooth_mac"), reporting the device chosen in the device dialog
 * (what 6, obj the DialogMenuItem) and releasing the dialog's receiver.
 */
public class ReadWriteCardManager extends ReadWriteSimManager {

    public static final int DEVICE_SELECTED = 6;

    private static ReadWriteCardManager instance;

    private Context context;
    private Handler handler;
    /**
     * The device dialog registers mReceiver (listPairedBT); onDestory unregisters it.
     */
    private boolean receiverRegistered = false;

    public static ReadWriteCardManager getRWCardManager(Context context) {
        // As in ReadWriteSimManager, the first caller's context is kept until onDestory, within
        // one application (a test host that makes a new application per test gets a new manager).
        if (null == instance || instance.context.getApplicationContext() != context.getApplicationContext()) {
            instance = new ReadWriteCardManager(context);
        }
        return instance;
    }

    private ReadWriteCardManager(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public void setDeviceStateHandler(Handler handler) {
        super.setDeviceStateHandler(handler);
        this.handler = handler;
    }

    /**
     * 连接已保存的读卡器并读取身份证：结果以 what 3 送到 handler。
     */
    public void connect() {
        MainApp.postRunnable(new Runnable() {
            public void run() {
                if (connectSavedDevice()) {
                    readIdentifyId();
                } else {
                    MainApp.ShowToast(context.getString(R.string.result_bt_no_link));
                }
            }
        });
    }

    /**
     * 连接已保存的写卡器：结果以 what 0 送到 handler（arg1 0 成功，-1 失败）。
     */
    public void connectBlue() {
        MainApp.postRunnable(new Runnable() {
            public void run() {
                connectSavedDevice();
            }
        });
    }

    /**
     * Connects the client to the reader saved under "bluetooth_mac" and reports the outcome as
     * what 0.
     */
    private boolean connectSavedDevice() {
        String mac = SharePrefUtil.getString(context, "bluetooth_mac", "");
        boolean connected = !TextUtils.isEmpty(mac) && mClient.connectBt(mac);
        connBlueToothNotify(connected);
        return connected;
    }

    /**
     * 写imsi. The SMSC is written afterwards by {@link #WriteSMSC(String, byte)}, once the IMSI
     * write is reported (what 2).
     */
    public void writeIsmi(String strImsi, String strSmsc) {
        writeIsmi(strImsi);
    }

    /**
     * 选中设备：通知 handler（what 6）后连接。
     */
    @Override
    protected void connect(DialogMenuItem data) {
        if (handler != null) {
            Message msg = handler.obtainMessage();
            msg.what = DEVICE_SELECTED;
            msg.obj = data;
            handler.sendMessage(msg);
        }
        super.connect(data);
    }

    @Override
    public void listPairedBT() {
        super.listPairedBT();
        receiverRegistered = true;
    }

    /**
     * 注销设备列表广播
     */
    public void destoryRegister() {
        if (receiverRegistered) {
            context.unregisterReceiver(mReceiver);
            receiverRegistered = false;
        }
    }

    @Override
    public void onDestory() {
        // ReadWriteSimManager's release unregisters mReceiver, which only the device dialog
        // registers; a screen that only connected gets an empty registration for it to remove.
        if (!receiverRegistered) {
            context.registerReceiver(mReceiver, new IntentFilter());
        }
        super.onDestory();
        receiverRegistered = false;
        handler = null;
        instance = null;
    }
}
