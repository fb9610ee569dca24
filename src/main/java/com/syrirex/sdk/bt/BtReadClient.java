/*
 * Singleton client that pairs with and connects to a named Bluetooth card reader, then talks to it
 * through a BtReceiveThread. Commands go out on the caller's thread through doInBackground into
 * readThread.write. Replies come back on the receive thread through handleDataWithCA or
 * handleData, which fill result fields and call cancelLatch. Each query method clears its result
 * field, sends, calls launchLatch, and returns whatever the receive thread stored. The static
 * connState is shared with BtReceiveThread, which resets it to 0 when the link fails.
 */
package com.syrirex.sdk.bt;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.text.TextUtils;

import com.syrirex.sdk.HealthCardItem;
import com.syrirex.sdk.IDCardItem;
import com.syrirex.sdk.IDCardReadClient;
import com.syrirex.sdk.utils.CardCode;
import com.syrirex.sdk.utils.LogUtils;

import java.io.IOException;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.UUID;

public class BtReadClient extends IDCardReadClient implements IBtConnectListener {

    private static BtReadClient instance;
    /**
     * Static, so the receive thread reads and clears it through the class; connect and disconnect
     * code elsewhere checks it for 2.
     */
    static int connState = 0;// 0:蓝牙连接失败 2:蓝牙连接成功
    BluetoothDevice device;
    OnBluetoothListener listener;
    /* 蓝牙数据接收线程 */
    BtReceiveThread readThread;
    /**
     * Preset to 100 by checkSignalIntensity and overwritten by the receive thread with the
     * second-to-last body byte of an A5 A5 packet.
     */
    int signalIntensity;
    /**
     * The receive thread sets this when a header matching client.B with a valid length arrives and
     * clears it once that body is handled. readCertWithNet turns a leftover true into
     * KT8000_BTH_BLOCK.
     */
    boolean interrupted;
    private DeviceType.Device deviceType;
    private BluetoothSocket socket;
    private StringBuilder signalLog;
    private long sendStartTime;
    /**
     * Holds either the reply payload or, when the status was not -112, a one-byte array with that
     * status; samNo follows the same rule.
     */
    private byte[] summary;
    private byte[] samNo;
    private HealthCardItem healthCardItem;


    private BtReadClient() {
        connState = 0;
    }

    /**
     * The constructor is private, so this lazily created object is the only instance, and init
     * passes it to the base class.
     */
    public static BtReadClient getInstance() {
        if (instance == null)
            instance = new BtReadClient();
        return instance;
    }

    /**
     * Returns 0 only when connState is 2 and a socket is held; connected without a socket gives
     * KT8000_BTH_Broken.
     */
    @Override
    protected int checkConAvailable() {
        if (connState != 2) {
            return CardCode.KT8000_BTH_Unconnceted;
        } else {
            if (socket == null) {
                return CardCode.KT8000_BTH_Broken;
            }
        }
        return 0;
    }


    @Override
    protected synchronized void doInBackground(byte[] cmd) {
        readThread.write(cmd);
    }

    @Override
    public void handleDataWithCA(byte[] data, int packetLen) {
        super.handleDataWithCA(data, packetLen);
        // Replies start with the two-byte command they answer followed by a status byte at index
        // 2, so fewer than 3 bytes cannot be routed.
        if (data == null || data.length < 3 || packetLen < 3) {
            return;
        }
        byte[] cmd = Arrays.copyOf(data, 2);

        if (Arrays.equals(cmd_read_samno, cmd)) {
            // Status -112 means a payload follows; any other status is kept alone, so callers can
            // tell the two apart by array length.
            if (data[2] != -112) {
                samNo = new byte[]{data[2]};
            } else {
                samNo = payload(data, packetLen);
            }
        } else if (Arrays.equals(cmd_read_summary, cmd)) {
            if (data[2] != -112) {
                summary = new byte[]{data[2]};
            } else {
                summary = payload(data, packetLen);
            }
        } else if(Arrays.equals(cmd_close_ble,cmd)){
            closeResult = data[2];
        }else if(Arrays.equals(cmd_device_sleep,cmd)){
            sleepResult = data[2];
        } else if(Arrays.equals(cmd_read_health_no,cmd)){
            // A health card reply builds the item from the payload on -112, otherwise from the
            // status byte alone.
            if(data[2] == -112){
                byte[] tempData = payload(data, packetLen);
                healthCardItem = new HealthCardItem(tempData);
            }else{
                healthCardItem = new HealthCardItem(data[2]);
            }
        }
    }

    /**
     * Skips the 3-byte command and status prefix and drops the final byte. For example, packetLen
     * 10 with a 10-byte array copies 6 bytes, indices 3 to 8. A packetLen of 3 gives an empty
     * array.
     */
    private static byte[] payload(byte[] data, int packetLen) {
        int size = Math.max(0, Math.min(packetLen, data.length) - 4);
        byte[] result = new byte[size];
        System.arraycopy(data, 3, result, 0, size);
        return result;
    }

    public int init(Context context, String lib_key, int sid, String appKey, String cardUrl, boolean bLog) {
        return super.init(instance,context,lib_key,sid,appKey,cardUrl,bLog);
    }

    public int init(Context context, String lib_key, int sid, String appKey, String cardUrl) {
        return init(context,lib_key,sid,appKey,cardUrl,true);
    }


    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSS");

    /**
     * 设置需要的上下文环境
     *
     * @param context
     */
    public void setContext(Context context) {
        this.context = context;
    }

    public void setBluetoothListener(OnBluetoothListener listener) {
        this.listener = listener;
    }

    /**
     * Fails with false for an empty address or a missing or disabled adapter; otherwise it
     * resolves the address and takes the device path.
     */
    public boolean connectBt(String macAddress) {
        if (TextUtils.isEmpty(macAddress)) {
            LogUtils.w("mac is null");
            return false;
        }
        BluetoothAdapter btAdapter = BluetoothAdapter.getDefaultAdapter();
        if (btAdapter != null && btAdapter.isEnabled()) {
            return connectBt(btAdapter.getRemoteDevice(macAddress));
        } else {
            LogUtils.i("adapter ＝ null ");
            return false;
        }

    }

    public boolean connectBt(BluetoothDevice device) {

        if (device == null) {
            LogUtils.w("BluetoothDevice is null");
            return false;
        }
        // The type is taken from the name before pairing, and readCert later uses it to choose the
        // read path.
        deviceType = DeviceType.getDeviceType(device.getName());
        if (device.getBondState() != BluetoothDevice.BOND_BONDED) {
            try {
                LogUtils.i("设备未绑定",100);
                // 配对
                Method createBondMethod = BluetoothDevice.class.getMethod("createBond");
                createBondMethod.invoke(device);
            } catch (Exception e) {
                e.printStackTrace();
                LogUtils.e("createBond " + e.getMessage());
                return false;
            }
        }
        if (device.getBondState() != BluetoothDevice.BOND_BONDED) {

            return false;
        }

        // A connection to a different address is dropped first so connState falls to 0 and the new
        // device is taken. The same address returns true without reconnecting.
        if (connState == 2) {
            if (this.device != null && !this.device.getAddress().equals(device.getAddress())) {
                disconnectBt();
            }
        }

        if (connState == 0) {
            this.device = device;
        } else {
            LogUtils.i("蓝牙已连接，不需要再次操作");
            return true;
        }

        int sdkVersion = Integer.valueOf(android.os.Build.VERSION.SDK);

        try {
            // 创建Socket
            if (sdkVersion <= 10) {
                LogUtils.i("osVersion<=10  "+sdkVersion);
                socket = device.createRfcommSocketToServiceRecord(UUID.fromString("00001101-0000-1000-8000-00805f9b34fb"));
            } else {
                LogUtils.i("osVersion>10 "+sdkVersion);
                socket = device.createInsecureRfcommSocketToServiceRecord(UUID.fromString("00001101-0000-1000-8000-00805f9b34fb"));
            }
            // BluetoothSocket.connect blocks until it connects or fails, so connectBt blocks its
            // caller as well.
            socket.connect();
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.i("exception "+e.getMessage(),100);
            if (socket != null) {
                try {
                    socket.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
            socket = null;
            LogUtils.e("bt socket 连接失败!",100);
            return false;
        }


        // Marked connected only after connect succeeds; every failure above returns false with
        // connState unchanged.
        connState = 2;

        // Any earlier receive thread has its socket closed so only one thread reads from the link.
        if (readThread != null) {
            readThread.closeSocket();
            readThread = null;
        }

        readThread = new BtReceiveThread(this,socket);
        readThread.start();

        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        if (listener != null)
            listener.connectResult(true);
        return true;

    }

    @Override
    public void connectedBt(BluetoothSocket socket) {
        if (socket == null) {
            connState = 0;
            if (listener != null)
                listener.connectResult(false);
        } else {
            connState = 2;
            this.socket = socket;

            if (readThread != null) {
                readThread.closeSocket();
                readThread = null;
            }

            readThread = new BtReceiveThread(this,this.socket);
            readThread.start();
            if (listener != null)
                listener.connectResult(true);
        }
    }

    /**
     * Returns true only when connected with a receive thread. connState is cleared before the
     * socket closes, so reportLostLink, reached on the read error that ends the thread, changes
     * nothing.
     */
    public boolean disconnectBt() {
        if (connState == 2) {
            if (readThread != null) {
                connState = 0;
                if (listener != null)
                    listener.connectResult(false);
                readThread.closeSocket();
                readThread = null;
                device = null;
            } else {
                return false;
            }
        } else {
            return false;
        }
        return true;
    }

    public int getBtState() {
        return connState;
    }

    /**
     * summary is cleared first so that a missing reply returns null instead of an earlier value.
     */
    public byte[] getSummary() {
        int ret = checkConAvailable();
        if (ret == 0) {
            summary = null;
            doInBackground(getCommandA(cmd_read_summary));
            launchLatch(5);
        }
        return summary;
    }

    public byte[] getSAMNo() {
        int ret = checkConAvailable();
        if (ret == 0) {
            samNo = null;
            doInBackground(getCommandA(cmd_read_samno));
            launchLatch(5);
        }
        return samNo;
    }


    private int closeResult;
    public int closeDevice(){
        int ret = checkConAvailable();
        if (ret == 0) {
            // The command gets a third byte, copied after the command prefix and set to 2.
            // closeResult is preset to -1 so a missing reply returns -1.
            byte[] sendCmd = new byte[3];
            System.arraycopy(cmd_close_ble,0,sendCmd,0,cmd_close_ble.length);
            sendCmd[sendCmd.length -1]  = 2;
            closeResult = -1;
            doInBackground(getCommandA(sendCmd));
            launchLatch(5);
        }
        return  closeResult;
    }


    private int sleepResult;
    public int sleepDevice(){
        int ret = checkConAvailable();
        if (ret == 0) {
            // Preset to -1 so a missing reply returns -1; otherwise the reply status byte is
            // returned.
            sleepResult = -1;
            doInBackground(getCommandA(cmd_device_sleep));
            launchLatch(5);
        }
        return  sleepResult;
    }

    public int checkLCDStatus() {
        // The frame is written as is, without getCommandA and without waiting. 0 only means it was
        // written and -1 means no link.
        byte[] sendCmd = {(byte) 0xA5, (byte) 0xA5, 0x00, 0x5F, 0x00, 0x01, 0x01, 0x2D};
        if (socket != null && connState == 2) {
            doInBackground(sendCmd);
            return 0;
        }
        return -1;
    }

    public int checkSignalIntensity() {
        // Returns 102 without sending while readFlag is set and 101 when there is no link.
        // Otherwise it returns the intensity, which stays 100 if no A5 A5 reply replaces it.
        if (readFlag) {
            return 102;
        } else {
            if (signalLog == null) {
                signalLog = new StringBuilder();
            } else {
                signalLog.setLength(0);
            }
        }
        signalIntensity = 100;
        byte[] sendCmd = {(byte) 0xA5, (byte) 0xA5, 0x7F, 0x10, 0x00, 0x0E,
                0x32, 0x30, 0x31, 0x35, 0x31, 0x30, 0x32, 0x37, 0x30, 0x39, 0x34, 0x38, 0x30, 0x30,
                0x66};

        if (socket != null && connState == 2) {
            sendStartTime = System.currentTimeMillis();
            doInBackground(sendCmd);
            long sendEndTime = System.currentTimeMillis();
            // signalLog records, in milliseconds, how long the write call took.
            signalLog.append((sendEndTime - sendStartTime) + "毫秒,");
            sendStartTime = sendEndTime;
            launchLatch();
        } else {
            return 101;
        }

        return signalIntensity;
    }

    public HealthCardItem getHealthCardNo(){
        int ret = checkConAvailable();
        if (ret == 0) {
            // Preset to an item built from 2, which is what the caller gets if no reply replaces
            // it.
            healthCardItem = new HealthCardItem(2);
            doInBackground(getCommandA(cmd_read_health_no));
            launchLatch(5);
        }
        return healthCardItem;
    }

    public IDCardItem readCert() {
        // KT8003 names use the networked read path and KT8000 names use the local one; any other
        // device type fails with KT8000_DeviceNotSupport.
        if(deviceType == DeviceType.Device.KT8003){
            LogUtils.i("readCard KT8003");
            readCertWithNet();
        }else if(deviceType == DeviceType.Device.KT8000){
            LogUtils.i("readCard KT8000");
            readCertWithoutNet();
        }else{
            retIDCard = new IDCardItem(CardCode.KT8000_DeviceNotSupport);
        }
        return retIDCard;
    }

    public IDCardItem readCertWithBlocking() {
        return readCert();
    }

    public IDCardItem readCertWithNet() {
        // retIDCard is preset to a timeout result. It may be replaced by the base class's reply
        // handling, or by reportLostLink with KT8000_BTH_Broken if the link drops.
        retIDCard = null;
        int ret = checkReadClientStatus();

        if (ret == 0) {
            ret = checkConAvailable();
            if (ret == 0) {
                interrupted = false;
                retIDCard = new IDCardItem(CardCode.KT8000_Timeout);
                clientGetTerminalID();
                launchLatch(15);
                // If retCode is still 2 after the wait while interrupted is set, a B-header packet
                // started but never finished, and the result becomes KT8000_BTH_BLOCK.
                if(retIDCard.retCode == 2){
                    if(connState == 2){
                        readThread.logStreamReset();
                    }
                    if(interrupted){
                        retIDCard =new IDCardItem(CardCode.KT8000_BTH_BLOCK);
                    }
                }
            }
        }

        // A failed status or connection check leaves retIDCard null, so its code becomes the
        // result; every outcome then goes through notifyResult.
        if (retIDCard == null) {
            retIDCard = new IDCardItem(ret);
        }
        notifyResult(retIDCard);
        return retIDCard;
    }

    public IDCardItem readCertWithoutNet() {
        retIDCard = null;
        int ret = checkConAvailable();
        if (ret == 0) {
            interrupted = false;
            // Unlike the networked path, this sends the fixed command pair through getCommandA and
            // does not call notifyResult.
            byte[] sendCmd = {32, 1};
            retIDCard = new IDCardItem(CardCode.KT8000_Timeout);
            doInBackground(getCommandA(sendCmd));
            launchLatch(6);
        }

        if (retIDCard == null) {
            retIDCard = new IDCardItem(ret);
        }

        return retIDCard;
    }

}
