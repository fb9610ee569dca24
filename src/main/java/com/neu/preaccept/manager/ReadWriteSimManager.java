/*
 * Connects to a Bluetooth card reader and drives it: it reads and writes a SIM card's ICCID, IMSI
 * and SMSC, and it reads ID cards through a BtReaderClient. ShowDeviceDialog builds a device list
 * from the paired devices and starts a scan. mReceiver then updates the list as devices are found
 * or bonded. A click either pairs an unpaired device or connects a paired one on a posted
 * Runnable. Each read or write reports its outcome as a Message on the Handler passed to
 * setDeviceStateHandler. That handler must be set before any dialog or card call, because every
 * notify helper calls obtainMessage on it first. onDestory releases the client, the receiver, the
 * wake lock and the singleton.
 */
package com.neu.preaccept.manager;

import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.brisara.client.BtReaderClient;
import com.brisara.client.IClientCallBack;
import com.brisara.client.IdCardItem;
import com.neu.preaccept.MainApp;
import com.neu.preaccept.R;
import com.neu.preaccept.bluetooth.BlueTooth;
import com.neu.preaccept.ui.dialog.DialogMenuItem;
import com.neu.preaccept.ui.dialog.NormalListDialog;
import com.neu.preaccept.ui.dialog.base.OnOperItemClickL;
import com.neu.preaccept.ui.dialog.custom.DialogFactory;
import com.neu.preaccept.utils.ClsUtils;
import com.neu.preaccept.utils.ToastUtil;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.Set;

/**
 * @des 操作SIM卡 SIM卡相关管理类
 */
public class ReadWriteSimManager {

    /**
     * Single shared manager, created by getRWCardManager and cleared by onDestory, so the next
     * call builds a fresh one with a new client and tick thread.
     */
    private static ReadWriteSimManager instance;
    private static final String TAG = "BT_TEST";
    private ProgressDialog progressDialog = null;

    //初始化变量
    private Context mContext = null;
    /**
     * Receives every result Message and also schedules the delayed scan-progress start in
     * ShowDeviceDialog.
     */
    private Handler stateHandler = null;
    /**
     * Volatile because BTRssiThread polls it from its own thread; onDestory sets it false to end
     * that loop.
     */
    private volatile boolean isRun = false;


    //--------------数据处理区开始-----------------------------------

    /**
     * 蓝牙状态变量
     */
    private boolean is_bt_connect = false;
    /**
     * True only while readIdentifyId is inside mClient.readIDCard; BTRssiThread reads it to
     * shorten its wrap cycle.
     */
    private boolean in_reading = false;
    /**
     * Static, so it is shared by every manager instance; each dialog opening replaces the lock,
     * and onDestory releases whichever one is held.
     */
    private static PowerManager.WakeLock mWakeLock;

    private String mac;
    private int rssi_value;

    /**
     * 客户端对象定义
     */
    protected BtReaderClient mClient;
    //文件保存目录
    private final String SET_FILE_DIR = Environment.getExternalStoragePublicDirectory(
            Environment.DIRECTORY_DOWNLOADS).getAbsolutePath(); //保存在系统默认的download目录

    /**
     * Message.what codes sent to stateHandler; for all but ISPURGECARD, arg1 is 0 on success and
     * -1 on failure.
     */
    public static final int BLUETOOTH = 0;
    public static final int READSIMNUM = 1;
    public static final int WRITECARD = 2;
    public static final int READIDCARD = 3;
    /**
     * For this code, arg1 carries the card's raw flag byte instead of a 0/-1 result.
     */
    public static final int ISPURGECARD = 4;
    public static final int WRITE_SMSC = 5;

    private String targetdevicename;
    private final String SET_FILE_NAME = "btmac";//保存的文件名

    //----------------蓝牙参数定义区----------------------------------
    private BluetoothAdapter btAdapter;//本地蓝牙适配器
    private ArrayAdapter<String> mmNewDevicesArrayAdapter;
    private String mDeviceAddress = "";
    private ArrayList<DialogMenuItem> mPairedList = null;
    private ArrayList<DialogMenuItem> mNewFindList = null;
    private ArrayList<DialogMenuItem> mAllDeviceList = null;
    private ArrayList<Integer> mPairedCheck;
    private TextView tv_devices_view = null;
    private Button save_button = null;
    private LayoutInflater inflater;
    private Button search_button = null;

    private int select_index = 0xFF;
    /**
     * Last device handed to a bond request in pair; it is set only when the ClsUtils calls did not
     * throw.
     */
    private static BluetoothDevice remoteDevice;

    /**
     * 弹出框控件
     */
    NormalListDialog deviceDialog = null;

    /**
     * 选中的蓝牙设备对象
     */
    private BlueTooth selectBlueTooth = null;

    /**
     * Tick counter advanced by BTRssiThread every 100 ms.
     */
    private int timeTick;

    /**
     * Callback registered with mClient in the constructor; only link-state changes do anything
     * here.
     */
    public IClientCallBack mCallback = new IClientCallBack() {

        @Override
        public void onIddataHandle(IdCardItem idCardItem) {
        }

        @Override
        public void onBtState(boolean bt_state) {

            // The toast and the flag update go through MainApp.postRunnable rather than running
            // directly on the callback's thread.
            MainApp.postRunnable(new Runnable() {

                public void run() {

                    Log.e(TAG, "bt_state=" + bt_state);

                    if (bt_state) {
                        String str = mContext.getResources().getString(R.string.bt_connected_ts);
                        Toast.makeText(mContext, str + targetdevicename, Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(mContext, mContext.getResources().getString(R.string.bt_lost_connect), Toast.LENGTH_SHORT).show();
                    }

                    // Kept in step with the client's reported link state, whether it went up or
                    // down.
                    is_bt_connect = bt_state;
                }
            });
        }

    };


    //----------------自定义线程区------------------------------------

    /**
     * 每100毫秒计数一次，读卡时保持计数
     */
    private class BTRssiThread extends Thread {
        /**
         * Ticks every 100 ms and wraps once the count passes 20, about every 2.1 s. While a read
         * is in progress it restarts at 18, so the next wrap comes 3 ticks later. Example: the
         * tick reaches 21 while in_reading is set, so it becomes 18, and after ticks 19, 20 and 21
         * it wraps again.
         */
        public void run() {
            timeTick = 0;
            while (isRun) {
                try {
                    sleep(100);
                    timeTick++;
                    if (timeTick > 20) {
                        timeTick = 0;

                        if (in_reading) {
                            timeTick = 18;
                        }
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    //---------------主线程运行区------------------------------------

    private class RunConnBlueTooth implements Runnable {

        /**
         * Device to connect, captured when the Runnable is built in connect().
         */
        BlueTooth blueTooth = null;

        public RunConnBlueTooth(BlueTooth blueTooth) {
            this.blueTooth = blueTooth;
        }

        public void run() {
            connectDevice(blueTooth);
        }
    }

    //-----------------初始化相关函数-------------------------------
    public static ReadWriteSimManager getRWCardManager(Context context) {
        // Builds the manager on first use only; later calls ignore the context argument and return
        // the existing instance.
        if (null == instance) {
            instance = new ReadWriteSimManager(context);
        }
        return instance;
    }

    public void setDeviceStateHandler(Handler handler) {
        stateHandler = handler;
    }


    /**
     * Starts the tick thread and builds the reader client right away, so merely obtaining the
     * manager starts background work.
     */
    protected ReadWriteSimManager(Context context) {

        mContext = context;

        is_bt_connect = false;
        isRun = true;
        new BTRssiThread().start();

        mClient = new BtReaderClient(mContext);
        mClient.setCallBack(mCallback);
    }

    /**
     * <p> 展示蓝牙设备查找的弹窗</p>
     */
    public void ShowDeviceDialog() {
        // Sets up the lists, receiver and scan, and builds and already shows the dialog; that is
        // why the show below is guarded by isShowing.
        prepareBlueToothDevice();//初始化
        // After 2 s the dialog's progress indicator starts; mReceiver ends it when discovery
        // finishes.
        stateHandler.postDelayed(new Runnable() {
            public void run() {
                deviceDialog.startProgress();
            }
        }, 2000);//延迟时间、自定义

        if (!deviceDialog.isShowing()) {
            deviceDialog.show();
        }
    }

    /**
     * 返回连接的蓝牙
     */
    public BlueTooth getConnectBlueTooth() {
        return selectBlueTooth;
    }

    /**
     * Description : 读ICCID
     */
    public String readIccid() {
        // Stays empty unless the reader returns a usable ICCID, so callers get "" on any failure.
        String strIccid = "";

        if (!mClient.getBtState()) {//未连接蓝牙
            connBlueToothNotify(false);
            MainApp.ShowToast(mContext.getString(R.string.result_bt_no_link));
        }

        // The client's reply is a hex string; it is decoded to bytes before its fields are read.
        String iccidWithScid = mClient.ReadICCID();
        if (iccidWithScid != null &&
                !iccidWithScid.equals("")) {

            byte[] bytCardInfo = hexStringToByte(iccidWithScid);

            // Byte 6 is a length. A value of 1 means byte 7 is a status code, not ICCID data; any
            // other value is the number of ICCID bytes starting at byte 7.
            int resultScidLength = bytCardInfo[6];
            if (resultScidLength == 0x01) {
                // The failure is reported before the status toast; status values other than the
                // three listed still send -1 but show no toast.
                readSimNumNotify(-1, strIccid);//读取失败
                switch (bytCardInfo[7]) {
                    case 0x01:
                        MainApp.ShowToast("sim卡未插入");
                        break;

                    case 0x02:
                        MainApp.ShowToast("sim卡插入但是不识别");
                        break;

                    case 0x04:
                        MainApp.ShowToast("sim卡插入但还未成功读取");
                        break;

                }
            } else {
                // Copies the length-prefixed ICCID bytes and treats them as character codes. For
                // example, a length of 20 copies bytes 7 through 26.
                byte[] bytICCID = new byte[resultScidLength];
                for (int i = 0; i < resultScidLength; i++) {
                    bytICCID[i] = bytCardInfo[7 + i];
                }
                strIccid = bytesToASCString(bytICCID);
                readSimNumNotify(0, strIccid);

            }
        }
        return strIccid;
    }

    /**
     * <p> Description :读取sim卡信息，并判断是否白卡 </p>
     */
    public String checkPureCard() {
        // Collects a multi-line description; it stays empty unless ReadIMSI returns 1.
        String str = "";
        if (!mClient.getBtState()) {//未连接蓝牙
            MainApp.ShowToast(mContext.getString(R.string.result_bt_no_link));
        }
        int nErrorCode = -1;
        byte[] bytPureCardFlag = new byte[1];
        byte[] bytIMSI2G = new byte[18];
        byte[] bytIMSI2GLength = new byte[1];
        byte[] bytIMSI3G = new byte[18];
        byte[] bytIMSI3GLength = new byte[1];
        // The byte arrays are output buffers that the client fills: a blank-card flag, and 18-byte
        // 2G and 3G IMSI buffers with their lengths.
        nErrorCode = mClient.ReadIMSI((byte) 0x01, bytPureCardFlag, bytIMSI2G, bytIMSI2GLength, bytIMSI3G, bytIMSI3GLength);
        switch (nErrorCode) {
            case 0:
                Toast.makeText(mContext, "imsi读失败", Toast.LENGTH_SHORT).show();
                break;

            case 1: //成功读卡

                // A flag byte of 0 is reported as a blank card; any other value means it is not
                // blank.
                str += "是否白卡 : " + ((bytPureCardFlag[0] == 0) ? "是" : "否") + "\n";

                str += "3g: " + bytesToASCString(bytIMSI3G);
                str += "2g: " + bytesToASCString(bytIMSI2G);

                // Also forwards the raw flag to the handler as ISPURGECARD.
                checkPurgeSimCard(bytPureCardFlag[0]);

                break;

            case 2:
                Toast.makeText(mContext, "卡未插入", Toast.LENGTH_SHORT).show();
                break;

            case 3:
                Toast.makeText(mContext, "不识别的SIM卡", Toast.LENGTH_SHORT).show();
                break;

            case 4:
                Toast.makeText(mContext, "sim卡插入但还未初始化", Toast.LENGTH_SHORT).show();
                break;
        }
        return str;
    }

    /**
     * <p> Description :读取sim卡信息 </p>
     */
    public String readImsi() {
        // Only the 3G IMSI is returned, prefixed with "imsi:"; on any non-success code the result
        // stays "".
        String strIMSI = "";
        if (!mClient.getBtState()) {//未连接蓝牙
            MainApp.ShowToast(mContext.getString(R.string.result_bt_no_link));
        }
        int nErrorCode = -1;
        byte[] bytPureCardFlag = new byte[1];
        byte[] bytIMSI2G = new byte[18];
        byte[] bytIMSI2GLength = new byte[1];
        byte[] bytIMSI3G = new byte[18];
        byte[] bytIMSI3GLength = new byte[1];
        nErrorCode = mClient.ReadIMSI((byte) 0x01, bytPureCardFlag, bytIMSI2G, bytIMSI2GLength, bytIMSI3G, bytIMSI3GLength);
        switch (nErrorCode) {
            case 0:
                Toast.makeText(mContext, "imsi读失败", Toast.LENGTH_SHORT).show();
                break;

            case 1: //成功读卡

                strIMSI += "imsi:" + bytesToASCString(bytIMSI3G);

                break;

            case 2:
                Toast.makeText(mContext, "卡未插入", Toast.LENGTH_SHORT).show();
                break;

            case 3:
                Toast.makeText(mContext, "不识别的SIM卡", Toast.LENGTH_SHORT).show();
                break;

            case 4:
                Toast.makeText(mContext, "sim卡插入但还未初始化", Toast.LENGTH_SHORT).show();
                break;
        }
        return strIMSI;
    }

    /**
     * 写imsi
     */
    public void writeIsmi(String strImsi) {
        // Same card codes as ReadIMSI: 1 is success, and 0, 2, 3 and 4 are specific failures.
        if (!mClient.getBtState()) {//未连接蓝牙
            connBlueToothNotify(false);
            MainApp.ShowToast(mContext.getString(R.string.result_bt_no_link));
        }
        int nErrorCode = -1;

        byte mNums[] = null;
        // Turns each decimal digit into its ASCII code: the digit value plus 0x30. For example,
        // '4' becomes 4 and then 0x34. Any non-digit character discards the whole array.
        if (strImsi != null) {
            int numLenght = strImsi.length();
            mNums = new byte[numLenght];
            for (int index = 0; index < numLenght; index++) {
                if (!Character.isDigit(strImsi.charAt(index))) {
                    mNums = null;
                    break;
                }

                int tmepnum = Integer.parseInt(String.valueOf(strImsi.charAt(index)));       //将字符串类型转成int类型
                mNums[index] = (byte) (tmepnum + 0x30);
                Logger.v("num string:" + strImsi.charAt(index) + "num int:" + tmepnum);
            }
        }

        // Only exactly 15 digits pass; null input, a non-digit or a wrong length shows a toast and
        // returns without sending any WRITECARD message.
        if ((mNums == null) || (mNums.length != 15)) {
            Toast.makeText(mContext, "2G 请输入正确的2G imsi", Toast.LENGTH_SHORT).show();
            return;
        }

        if ((mNums != null) && (mNums.length != 15)) {
            Toast.makeText(mContext, "2G 请输入正确的 3G imsi", Toast.LENGTH_SHORT).show();
            return;
        }

        // The same 15 bytes are passed for both IMSI arguments.
        nErrorCode = mClient.WriteIMSI(mNums, mNums);
        switch (nErrorCode) {
            case 0:
                Toast.makeText(mContext, "imsi写失败", Toast.LENGTH_SHORT).show();
                break;
            case 1:
                writeSimNumNotify(0);
                break;
            case 2:
                Toast.makeText(mContext, "卡未插入", Toast.LENGTH_SHORT).show();
                break;
            case 3:
                Toast.makeText(mContext, "不识别的SIM卡", Toast.LENGTH_SHORT).show();
                break;
            case 4:
                Toast.makeText(mContext, "sim卡插入但还未初始化", Toast.LENGTH_SHORT).show();
                break;
        }

        // Every outcome other than 1 sends a WRITECARD failure, including codes that have no toast
        // above.
        if (nErrorCode != 1) {
            writeSimNumNotify(-1);
        }
    }

    /**
     * 写SMSC
     */
    public void WriteSMSC(String strSmsc, byte bySmscFlag) {
        // No link check is made here; the number is normalised by getValidNum and passed with the
        // caller's flag byte.
        int nErrorCode = -1;

        String strValidSmsc = getValidNum(strSmsc);
        nErrorCode = mClient.WriteSMSC(strValidSmsc, bySmscFlag);
        switch (nErrorCode) {
            case 0:
                Toast.makeText(mContext, "写smsc失败", Toast.LENGTH_SHORT).show();
                break;

            case 1:
                writeSMSCNotify(0);
                break;

            case 2:
                Toast.makeText(mContext, "卡未插入", Toast.LENGTH_SHORT).show();
                break;

            case 3:
                Toast.makeText(mContext, "不识别的SIM 卡", Toast.LENGTH_SHORT).show();
                break;

            case 4:
                Toast.makeText(mContext, "sim 卡插入但还未初始化", Toast.LENGTH_SHORT).show();
                break;
        }

        // Any result other than 1 reports -1 on WRITE_SMSC after the matching toast, if there is
        // one.
        if (nErrorCode != 1) {
            writeSMSCNotify(-1);
        }
    }

    /**
     * Pulls a digit string out of a hex text by finding the first "0891" or else "0791" marker. It
     * takes 18 or 16 characters from that point, drops the 4 marker characters and un-swaps the
     * nibbles. Example: "0891214365870921F3" gives "214365870921F3" and then "1234567890123".
     * Input with neither marker returns "". The text must hold the full 18 or 16 characters from
     * the marker, or substring throws.
     */
    private String getValidNum(String sourceNum) {
        String validNum = "";
        if (sourceNum != null) {
            if (sourceNum.contains("0891")) {
                int iBegin = sourceNum.indexOf("0891");
                sourceNum = sourceNum.substring(iBegin, iBegin + 18);
                sourceNum = sourceNum.substring(4);
                validNum = swapNum(sourceNum);
            } else if (sourceNum.contains("0791")) {
                int iBegin = sourceNum.indexOf("0791");
                sourceNum = sourceNum.substring(iBegin, iBegin + 16);
                sourceNum = sourceNum.substring(4);
                validNum = swapNum(sourceNum);
            }
        }
        return validNum;
    }

    /**
     * Swaps each character pair and then drops the final character. Example: "214365870921F3"
     * becomes "1234567890123F" and then "1234567890123". The input must have an even length, or
     * charAt(i + 1) runs past the end.
     */
    private String swapNum(String num) {
        int len = num.length();
        StringBuilder builder = new StringBuilder();
        char c1;
        char c2;
        for (int i = 0; i < len; i = i + 2) {
            c1 = num.charAt(i);
            c2 = num.charAt(i + 1);
            builder.append(c2);
            builder.append(c1);
        }
        String result = builder.toString();
        // The last character is always removed, whatever it is.
        return result.substring(0, result.length() - 1);
    }


    /**
     * 返回二代证信息
     */
    public IdCardItem readIdentifyId() {

        IdCardItem idCardItem = null;
        // Marks the read as in progress so BTRssiThread shortens its cycle; it is cleared on the
        // way out.
        in_reading = true;

        idCardItem = mClient.readIDCard();

        // Result codes: 0 success, 1 data error, 2 timeout, 3 no Bluetooth link; code 3 also sends
        // a BLUETOOTH failure.
        if (idCardItem.result_code == 0) {
            MainApp.ShowToast(mContext.getResources().getString(R.string.result_id_card_success));
            readIDCardNotify(0, idCardItem);
        } else if (idCardItem.result_code == 1) {
            MainApp.ShowToast(mContext.getResources().getString(R.string.result_data_err));
        } else if (idCardItem.result_code == 2) {
            MainApp.ShowToast(mContext.getResources().getString(R.string.result_read_overtime));
        } else if (idCardItem.result_code == 3) {
            connBlueToothNotify(false);
            MainApp.ShowToast(mContext.getResources().getString(R.string.result_bt_no_link));
        }

        // Any non-zero code turns the return value into null and sends a READIDCARD failure, so
        // callers get either a good item or null.
        if (idCardItem.result_code != 0) {
            idCardItem = null;
            readIDCardNotify(-1, idCardItem);
        }
        in_reading = false;

        return idCardItem;
    }


    //------------字符转换---------------------------------------------------------------------------
    public String bytesToASCString(byte[] bytes) {
        // Maps each byte straight to a char. For example, 0x41 becomes 'A'. A negative byte
        // sign-extends to a char at or above 0xFF80. An empty array returns null, not "".
        int nLength = bytes.length;

        if ((bytes == null) || (nLength <= 0)) {
            return null;
        }

        char[] chars = new char[nLength];

        for (int i = 0; i < nLength; i++) {
            chars[i] = (char) bytes[i];
        }

        return String.valueOf(chars);
    }


    /**
     * Decodes two hex characters per byte. For example, "0A1f" gives {0x0A, 0x1F}. The string must
     * have an even length, or achar[i + 1] runs past the end.
     */
    public byte[] hexStringToByte(String hex) {
        int len = (hex.length() / 2);
        byte[] result = new byte[len];
        char[] achar = hex.toCharArray();
        for (int i = 0, j = 0; i < hex.length(); i = i + 2, j++) {
            result[j] = HexToByte(achar[i], achar[i + 1]);
        }
        return result;
    }


    //----------------------辅助函数-------------------------------------------------------------------------
    private void prepareBlueToothDevice() {
        // initData must run first: it creates the lists and fetches btAdapter, which doDiscovery
        // and the code below depend on.
        initData();
        doDiscovery();

        // Each call releases the previous lock, if held, and acquires a new one into the same
        // static field. onDestory releases whichever lock that field holds at the time.
        if (mWakeLock != null && mWakeLock.isHeld())
            mWakeLock.release();
        // A bright-screen wake lock is held for as long as this lock stays in the static field.
        PowerManager powerManager = (PowerManager) mContext.getSystemService(Context.POWER_SERVICE);
        mWakeLock = powerManager.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK | PowerManager.ON_AFTER_RELEASE, "com.brisara.factest");
        mWakeLock.acquire();

        // The list layout is a marker item, then the paired devices, then a second marker item;
        // mReceiver appends found devices after that. changeList relies on the first marker
        // staying at index 0.
        DialogMenuItem pairedTitle = new DialogMenuItem("", 98);
        mAllDeviceList.add(pairedTitle);
        mAllDeviceList.addAll(mPairedList);

        DialogMenuItem foundTitle = new DialogMenuItem("", 99);
        mAllDeviceList.add(foundTitle);

        // A new dialog is built on every call, so list updates from mReceiver go to the latest
        // one.
        deviceDialog = new NormalListDialog(mContext, mAllDeviceList);
        deviceDialog.lvBgColor(Color.parseColor("#FFFFFF"));
        deviceDialog.title("设备列表").titleBgColor(Color.parseColor("#C4000E")).isTitleShow(true)
                .itemTextColor(Color.parseColor("#303030")).itemTextSize(13)
                .widthScale(0.75f).show();

        deviceDialog.setCanceledOnTouchOutside(false);//点击空白区域,弹出框不会消失

        deviceDialog.setOnOperItemClickL(new OnOperItemClickL() {
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {

                DialogMenuItem item = mAllDeviceList.get(position);

                // A paired entry is connected, with a progress dialog that a later notify
                // dismisses. Any other entry starts bonding with a fixed PIN, and its result
                // arrives later as a bond-state broadcast. A marker item reaches the pair branch
                // too.
                if (item.isParied) {
                    //选中设备进行连接
                    createPro();
                    connect(item);

                } else {
                    //未配对进行配对
                    pair(item, "123456");
                }

                deviceDialog.dismiss();
            }
        });
    }

    /**
     * Reuses a single ProgressDialog for the life of the manager; connBlueToothNotify and
     * readIDCardNotify dismiss it.
     */
    private void createPro() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(mContext);
            progressDialog.setCancelable(false);
            progressDialog.setMessage(mContext.getString(R.string.conning));
            progressDialog.show();
        } else {
            progressDialog.show();
        }
    }

    /**
     * Replaces all device lists with empty ones, asks to enable the adapter if it is off, then
     * registers the receiver and loads the paired devices.
     */
    private void initData() {

        inflater = LayoutInflater.from(mContext);
        mPairedList = new ArrayList<DialogMenuItem>();
        mNewFindList = new ArrayList<DialogMenuItem>();
        mAllDeviceList = new ArrayList<DialogMenuItem>();
        mPairedCheck = new ArrayList<Integer>();

        //获取蓝牙适配器
        btAdapter = BluetoothAdapter.getDefaultAdapter();
        if (btAdapter != null && !btAdapter.isEnabled()) {
            // A failed enable request pops up a prompt to turn Bluetooth on; the flow continues
            // either way.
            if (!turnOnBluetooth()) {
                DialogFactory.showpopUpWindow(mContext, "请打开蓝牙!");
            }
        }
        listPairedBT();
    }

    /**
     * Returns whether the enable request was accepted; the adapter switches on later, which
     * arrives as ACTION_STATE_CHANGED.
     */
    public static boolean turnOnBluetooth() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter != null) {
            return adapter.enable();
        }
        return false;
    }

    /**
     * Registers mReceiver for discovery, bond and adapter-state events, then fills mPairedList
     * with one item per bonded device, labelled "name\nMAC".
     */
    public void listPairedBT() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothDevice.ACTION_FOUND);
        filter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
        filter.addAction(BluetoothAdapter.ACTION_SCAN_MODE_CHANGED);
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
        //注册广播  
        mContext.registerReceiver(mReceiver, filter);


        if (mPairedList != null)
            mPairedList.clear();
        if (mNewFindList != null)
            mNewFindList.clear();

        //      获得已经配对的设备
        Set<BluetoothDevice> devices = btAdapter.getBondedDevices();
        // Each paired item gets a 1 appended to mPairedCheck, so that list grows in step with the
        // paired devices.
        if (devices.size() > 0) {
            for (BluetoothDevice device : devices) {
                String text = device.getName() + "\n" + device.getAddress();

                DialogMenuItem deviceItem = new DialogMenuItem(text, -1);
                deviceItem.isParied = true;
                deviceItem.deviceName = text;
                deviceItem.deviceAddress = device.getAddress();
                mPairedList.add(deviceItem);
                mPairedCheck.add(1);

            }
        }
    }

    /**
     * Rebuilds the paired section and the marker items from the adapter's current bonded set;
     * devices found earlier are dropped, so the caller starts a new scan.
     */
    private void reloadDevice() {
        if (mPairedList != null)
            mPairedList.clear();
        if (mAllDeviceList != null)
            mAllDeviceList.clear();

        //获得已经配对的设备
        btAdapter = BluetoothAdapter.getDefaultAdapter();
        Set<BluetoothDevice> devices = btAdapter.getBondedDevices();
        if (devices.size() > 0) {
            for (BluetoothDevice device : devices) {
                String text = device.getName() + "\n" + device.getAddress();

                DialogMenuItem deviceItem = new DialogMenuItem(text, -1);
                deviceItem.isParied = true;
                deviceItem.deviceName = text;
                deviceItem.deviceAddress = device.getAddress();
                mPairedList.add(deviceItem);
                mPairedCheck.add(1);
            }
        }

        DialogMenuItem pairedTitle = new DialogMenuItem("", 98);
        mAllDeviceList.add(pairedTitle);
        mAllDeviceList.addAll(mPairedList);

        DialogMenuItem foundTitle = new DialogMenuItem("", 99);
        mAllDeviceList.add(foundTitle);
    }

    /**
     * Cancels any running scan so that startDiscovery always begins a new one.
     */
    private void doDiscovery() {
        //正在搜索时，先取消搜索  
        if (btAdapter.isDiscovering()) {
            btAdapter.cancelDiscovery();
        }

        //开始搜索  
        btAdapter.startDiscovery();
    }

    /**
     * Keeps the dialog list in step with discovery, bonding and adapter on/off events; registered
     * in listPairedBT and unregistered in onDestory.
     */
    protected BroadcastReceiver mReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            //发现设备的广播  
            if (BluetoothDevice.ACTION_FOUND.equals(action)) {

                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);

                //判断是否配对过  
                if (device.getBondState() == BluetoothDevice.BOND_BONDED) {

                } else {
                    // Remembers only the last address seen, so a repeat broadcast for the same
                    // device in a row is ignored. The same device is added again if another device
                    // was found in between.
                    if (!mDeviceAddress.equals(device.getAddress())) {
                        mDeviceAddress = device.getAddress();

                        String device_name = device.getName();
                        if (TextUtils.isEmpty(device_name)) {
                            return;
                        }
                        String entryText = device_name + "\n" + device.getAddress();

                        // Skips a found device whose label already matches a paired entry.
                        for (int i = 0; i < mPairedList.size(); i++) {

                            if (mPairedList.get(i).deviceName.equals(entryText))
                                return;
                        }

                        String text = device.getName() + "\n" + device.getAddress();


                        DialogMenuItem deviceItem = new DialogMenuItem(text, -1);
                        deviceItem.deviceName = text;
                        deviceItem.deviceAddress = device.getAddress();

                        mNewFindList.add(deviceItem);
                        // Found devices are always kept in mNewFindList, but they reach the shown
                        // list only once a dialog exists.
                        if (deviceDialog != null) {
                            mAllDeviceList.add(deviceItem);
                            deviceDialog.updateListData(mAllDeviceList);
                        }
                    }
                }

                //判断是否搜索完毕  
            } else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(action)) {
                deviceDialog.endProgress();

            } else if (BluetoothDevice.ACTION_BOND_STATE_CHANGED.equals(action)) {
                deviceDialog.updateListData(mAllDeviceList);
                doStateChange(intent);

            } else if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)) {

                // When the adapter turns on or off, the list is rebuilt from the bonded devices
                // and a new scan starts.
                reloadDevice();
                doDiscovery();
                if (deviceDialog != null) {
                    deviceDialog.updateListData(mAllDeviceList);
                }
            }
        }

        // Only a completed bond changes the list; the none and bonding states are just logged.
        void doStateChange(Intent intent) {
            BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
            switch (device.getBondState()) {
                case BluetoothDevice.BOND_BONDED:
                    Log.e(TAG, "完成配对");
                    changeList(intent);
                    break;
                case BluetoothDevice.BOND_NONE:
                    Log.e(TAG, "取消配对");
                    break;
                case BluetoothDevice.BOND_BONDING:
                    Log.e(TAG, "正在配对");
                    break;
                default:
                    break;
            }
        }

        // Adds the newly bonded device to the paired section, just below the first marker at index
        // 0. It stops the scan, because the scan is no longer needed once bonding succeeds.
        void changeList(Intent intent) {
            BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
            String entry = device.getName() + "\n" + device.getAddress();
            DialogMenuItem deviceItem = new DialogMenuItem(entry, -1);
            deviceItem.isParied = true;
            deviceItem.deviceName = entry;
            deviceItem.deviceAddress = device.getAddress();
            mPairedList.add(deviceItem);

            // The device's earlier entry (as a found device) gives way to the paired one.
            for (int i = mAllDeviceList.size() - 1; i > 0; i--) {
                if (device.getAddress().equals(mAllDeviceList.get(i).deviceAddress))
                    mAllDeviceList.remove(i);
            }
            mAllDeviceList.add(1, deviceItem);
            deviceDialog.updateListData(mAllDeviceList);
            btAdapter.cancelDiscovery();
        }
    };

    // 连接选中的已配对设备
    protected void connect(DialogMenuItem data) {
        // Discovery is stopped before connecting.
        btAdapter.cancelDiscovery();

        // operName is expected to be "name\n" followed by a 17-character MAC. For example,
        // "Reader\n00:11:22:33:44:55" gives the MAC "00:11:22:33:44:55" and the name "Reader"; the
        // extra character removed from the name is the newline. Shorter text is ignored.
        String operName = data.operName;
        if (operName.length() < 17)
            return;
        String mac = operName.substring(operName.length() - 17);
        String name = operName.substring(0, operName.length() - 18);

        Log.d(TAG, "mac = " + mac);
        Log.d(TAG, "name = " + name);
        BlueTooth blueTooth = new BlueTooth();
        blueTooth.mac = mac;
        blueTooth.deviceName = name;

        // Stored so that connectDevice and getConnectBlueTooth see the chosen device; the
        // connection itself runs through MainApp.postRunnable.
        selectBlueTooth = blueTooth;
        targetdevicename = name;
        MainApp.postRunnable(new RunConnBlueTooth(selectBlueTooth));
    }

    /**
     * 配对
     *
     * @param pinCode 配对码
     */
    public boolean pair(DialogMenuItem data, String pinCode) {//进行配对

        // The MAC is taken as the last 17 characters of the item text, as in connect().
        String mac = data.operName.substring(data.operName.length() - 17);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        //取消扫描
        adapter.cancelDiscovery();
        if (!adapter.isEnabled()) {
            adapter.enable();
        }

        // An invalid address is only logged; getRemoteDevice then throws IllegalArgumentException
        // for it.
        if (!BluetoothAdapter.checkBluetoothAddress(mac)) {

            Log.d(TAG, "devAdd un effient!");

        }

        BluetoothDevice remotDevice = adapter.getRemoteDevice(mac);

        // For an unbonded device the PIN is set before the bond request. An already bonded device
        // gets createBond, then setPin, then createBond again. Either path returns true if no
        // exception was thrown; the bond result itself arrives through mReceiver.
        if (remotDevice.getBondState() != BluetoothDevice.BOND_BONDED) {
            try {
                Log.d(TAG, "NOT BOND_BONDED");
                ClsUtils.setPin(remotDevice.getClass(), remotDevice, pinCode); // 手机和蓝牙配对码
                ClsUtils.createBond(remotDevice.getClass(), remotDevice);
                remoteDevice = remotDevice;
                return true;
            } catch (Exception e) {
                Log.d(TAG, "setPiN failed!");
                e.printStackTrace();
            }

        } else {

            Log.d(TAG, "HAS BOND_BONDED");
            try {
                ClsUtils.createBond(remotDevice.getClass(), remotDevice);
                ClsUtils.setPin(remotDevice.getClass(), remotDevice, pinCode); // 手机和蓝牙配对码
                ClsUtils.createBond(remotDevice.getClass(), remotDevice);
                remoteDevice = remotDevice;
                return true;

            } catch (Exception e) {
                Log.d(TAG, "setPiN failed!");
                e.printStackTrace();
            }
        }
        return false;

    }

    /**
     * 连接蓝牙设备并通知连接结果
     */
    private void connectDevice(BlueTooth blueTooth) {
        // Does nothing until connect() has chosen a device.
        if (selectBlueTooth == null)
            return;

        if (mClient != null) {
            // The outcome is sent to the handler as a BLUETOOTH message and shown as a toast.
            boolean bConnStatus = mClient.connectBt(blueTooth.mac);

            if (bConnStatus == true) {
                connBlueToothNotify(true);
                ToastUtil.showToast(mContext,"连接成功");
            } else {
                connBlueToothNotify(false);
                ToastUtil.showToast(mContext,"连接失败");
            }
        }
    }


    //----------------消息穿透-----------------------------------
    protected void connBlueToothNotify(boolean bConnStatus) {
        // stateHandler must already be set: obtainMessage runs before the null check below.
        Message msg = stateHandler.obtainMessage();
        msg.what = BLUETOOTH;

        if (bConnStatus) {
            msg.arg1 = 0;
        } else {
            msg.arg1 = -1;
        }

        if (stateHandler != null) {
            stateHandler.sendMessage(msg);

            // Dismisses the connecting dialog once the result is sent.
            if (progressDialog != null)
                progressDialog.dismiss();
        }
    }

    private void readIDCardNotify(int nResult, IdCardItem idCardItem) {
        Message msg = stateHandler.obtainMessage();
        msg.what = READIDCARD;

        // The IdCardItem is attached only on success; on failure obj is left empty.
        if (nResult == 0) {
            msg.arg1 = 0;
            msg.obj = idCardItem;
        } else {
            msg.arg1 = -1;
        }

        if (stateHandler != null) {
            stateHandler.sendMessage(msg);

            if (progressDialog != null)
                progressDialog.dismiss();
        }
    }

    private void readSimNumNotify(int nResult, String str) {
        Message msg = stateHandler.obtainMessage();
        msg.what = READSIMNUM;

        // nResult goes through unchanged as arg1 (0 or -1), with the ICCID text, "" on failure, as
        // obj.
        msg.arg1 = nResult;
        msg.obj = str;
        if (stateHandler != null) {
            stateHandler.sendMessage(msg);
        }
    }

    private void checkPurgeSimCard(int status) {
        Message msg = stateHandler.obtainMessage();
        msg.what = ISPURGECARD;
        // arg1 carries the card's raw flag byte; 0 is the value that checkPureCard reports as a
        // blank card.
        msg.arg1 = status;

        if (stateHandler != null) {
            stateHandler.sendMessage(msg);
        }
    }

    private void writeSimNumNotify(int nResult) {
        Message msg = stateHandler.obtainMessage();
        msg.what = WRITECARD;

        msg.arg1 = nResult;
        if (stateHandler != null) {
            stateHandler.sendMessage(msg);
        }
    }

    private void writeSMSCNotify(int nResult) {
        Message msg = stateHandler.obtainMessage();
        msg.what = WRITE_SMSC;

        msg.arg1 = nResult;
        if (stateHandler != null) {
            stateHandler.sendMessage(msg);
        }
    }

    // 释放资源
    public void onDestory() {
        // Stops and disconnects the client and removes its callback, so no more link-state toasts
        // are posted.
        if (mClient != null) {
            mClient.stop();
            mClient.disconnectBt();
            mClient.setCallBack(null);
        }
        if (mReceiver != null) {
            // unregisterReceiver throws IllegalArgumentException when the receiver was never
            // registered, as happens when no device dialog was opened; that case is caught and
            // logged.
            try {
                mContext.unregisterReceiver(mReceiver);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
        // The lock is static and shared: release it only while it is still held, since a second
        // release (a second manager, or onDestory twice) throws "WakeLock under-locked".
        if (mWakeLock != null && mWakeLock.isHeld())
            mWakeLock.release();

        // Ends the tick thread's loop, and clearing instance makes the next getRWCardManager build
        // a new manager.
        isRun = false;
        is_bt_connect = false;

        instance = null;
    }
    
    /*-------------------------------数据转换相关函数-------------------------------------------------------------------------*/

    private byte HexToByte(char bHex1, char bHex2) {
        byte bReturn = 0;

        int cTemp = 0;

        for (int i = 0; i < 2; i++) {
            int nTemp = (i == 0) ? bHex1 : bHex2;

            switch (nTemp) {
                case 'A':
                case 'B':
                case 'C':
                case 'D':
                case 'E':
                case 'F':
                    cTemp = (nTemp + 10 - 0x41);
                    break;

                case 'a':
                case 'b':
                case 'c':
                case 'd':
                case 'e':
                case 'f':
                    cTemp = (nTemp + 10 - 0x61);
                    break;

                case '0':
                case '1':
                case '2':
                case '3':
                case '4':
                case '5':
                case '6':
                case '7':
                case '8':
                case '9':
                    cTemp = (nTemp - 0x30);
                    break;

                default:
                    cTemp = 0;
                    break;
            }

            // Only the first character is shifted up by one nibble.
            if (i == 0) {
                cTemp = cTemp * 16;
            }

            // The compound assignment narrows the int sum to a byte, so values above 127 wrap to
            // negative.
            bReturn += cTemp;
        }

        return bReturn;
    }
}
