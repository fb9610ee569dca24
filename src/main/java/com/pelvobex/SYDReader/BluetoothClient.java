/*
 * Manages one Bluetooth RFCOMM link to a chosen device: setDevice picks the target, then
 * connectDevice or connectPhone opens the socket, takes its streams and starts a
 * BluetoothReadThread for this client. Bytes fed through pushRxByte wait in a 4096-byte ring
 * buffer guarded by rxLock. procBlueRfid sends a request and then recvRfid pulls bytes from that
 * buffer until a whole 0x04 to 0x06 reply frame arrives or the timeout passes. send reconnects
 * first when the link is down, and a failed write or onConnectionLost closes the streams and
 * socket. startDiscovery registers a broadcast receiver that forwards scan events to a
 * BluetoothListener and answers pairing requests for the chosen device.
 */
package com.pelvobex.SYDReader;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;

import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.util.UUID;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class BluetoothClient {
    public static final boolean LOG_ON_OFF = true;
    /**
     * One adapter shared by every instance; getDefaultAdapter returns null on hardware without
     * Bluetooth, and each adapter call here would then throw.
     */
    public static BluetoothAdapter mBlueAdapter = BluetoothAdapter.getDefaultAdapter();
    public final String DEVICE_REQUEST_PAIRING = "android.bluetooth.device.action.PAIRING_REQUEST";
    boolean connected = false;
    private static final byte syncBytes[] = {(byte) 0x55, (byte) 0x55, (byte) 0x55, (byte) 0x55, (byte) 0x55, (byte) 0x55, (byte) 0x55, (byte) 0x55};
    private boolean deviceExists = false;
    private BluetoothDevice device = null;
    private BluetoothSocket socket = null;
    DataListener listener;
    Handler handler = null;
    private Context context = null;
    BluetoothListener discoveryListener = null;
    private OutputStream outputStream = null;
    InputStream inputStream = null;
    private String errorMsg = "";
    /**
     * Only stored and returned through setmRec_len and getmRec_len.
     */
    private int recLen = 0;

    public BluetoothClient() {
    }

    public BluetoothClient(DataListener pListener) {
        listener = pListener;
    }

    /**
     * Called only after the streams are open, so the new thread starts on a live socket.
     */
    private void startReadThread() {
        LogUtil.verbose("BluetoothClient", "启动蓝牙数据接收线程...");
        new BluetoothReadThread(this).start();
    }

    // 向接收缓冲写入一个字节, 缓冲满时丢弃
    void pushRxByte(byte b) {
        // Every buffer access here and in popRxByte and rxbuf_clear takes the write lock, so
        // pushes, pops and clears exclude each other.
        rxLock.writeLock().lock();
        // A byte arriving while 4096 bytes are still waiting is dropped and logged; queued bytes
        // are never overwritten.
        if (rxCount >= rxBuffer.length) {
            LogUtil.error("BluetoothClient", "蓝牙接收缓冲溢出!");
        } else {
            rxBuffer[rxWriteIndex++] = b;
            rxWriteIndex %= rxBuffer.length;
            rxCount++;
        }
        rxLock.writeLock().unlock();
    }

    /**
     * Moves the oldest buffered byte into w[0], or returns false without touching w when nothing
     * is waiting.
     */
    private boolean popRxByte(byte[] w) {
        rxLock.writeLock().lock();
        if (rxCount == 0) {
            // The early return must release the lock itself, or the next push would block forever.
            rxLock.writeLock().unlock();
            return false;
        }

        w[0] = rxBuffer[rxReadIndex++];
        rxReadIndex %= rxBuffer.length;
        rxCount--;
        rxLock.writeLock().unlock();
        return true;
    }

    /**
     * The only place that sets closing back to false; closeDevice and onConnectionLost set it to
     * true.
     */
    void resetClosing() {
        closing = false;
    }

    // 连接断开时通知 handler 并关闭设备
    void onConnectionLost() {
        // The handler message uses what = -6 with entry 6 of ConsantHelper.ERROR_NUM and
        // ERROR_DESC; with no handler set, the link is just closed.
        closing = true;
        connected = false;
        closeDevice();
        if (handler != null) {
            Message message = handler.obtainMessage();
            message.what = -6;
            message.arg1 = ConsantHelper.ERROR_NUM[6];
            message.obj = ConsantHelper.ERROR_DESC[6];
            handler.sendMessage(message);
        }
    }

    public void cancelDiscovery() {
        // The receiver is unregistered only when startDiscovery stored a context; otherwise only
        // the scan is stopped.
        if (context != null) context.unregisterReceiver(receiver);
        if (mBlueAdapter.isDiscovering()) mBlueAdapter.cancelDiscovery();
    }

    public void closeDevice() {
        // Returns at once when no socket is held, leaving closing and connected unchanged.
        if (socket == null) return;
        closing = true;
        // Each stream and the socket is closed in its own try block, so a failure on one still
        // lets the rest be closed and set to null.
        try {
            if (this.outputStream != null) {
                this.outputStream.close();
                this.outputStream = null;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        try {
            if (this.inputStream != null) {
                this.inputStream.close();
                this.inputStream = null;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        try {
            if (this.socket != null) {
                this.socket.close();
                this.socket = null;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // connected is cleared even if a close threw, so the next send goes through reconnect.
        connected = false;
    }

    public boolean connectDevice() {
        try {
            if (mBlueAdapter.isDiscovering()) { // 取消搜索设备
                LogUtil.info("BluetoothClient", "取消搜索蓝牙!");
                mBlueAdapter.cancelDiscovery();
            }

            LogUtil.verbose("BluetoothClient", "开始连接蓝牙...");
            // Needs setDevice to have been called first; with device null this throws
            // NullPointerException, which the catch turns into a closed device and false.
            socket = device.createRfcommSocketToServiceRecord(UUID
                    .fromString("00001101-0000-1000-8000-00805F9B34FB"));
            // connect blocks the calling thread until the link is up or an IOException is thrown.
            socket.connect();
            connected = true;
            LogUtil.info("BluetoothClient", "蓝牙连接成功!");
            outputStream = socket.getOutputStream();
            inputStream = socket.getInputStream();
            // Bytes left from an earlier link are dropped before the read thread starts filling
            // the buffer, so recvRfid sees only replies from this connection.
            rxbuf_clear();
            startReadThread();
            return true;
        } catch (Exception ex) {
            ex.printStackTrace();
            closeDevice();
            errorMsg = "蓝牙连接失败, 错误信息: " + ex.toString();
            LogUtil.error("BluetoothClient", errorMsg);
            return false;
        }
    }

    /**
     * Same first attempt as connectDevice, but when the error message contains "socket might
     * closed or timeout" it retries once on channel 1 through createRfcommSocket called by
     * reflection; unlike connectDevice it does not clear the receive buffer.
     */
    public boolean connectPhone() {
        try {
            if (mBlueAdapter.isDiscovering()) { // 取消搜索设备
                LogUtil.info("BluetoothClient", "取消搜索蓝牙!");
                mBlueAdapter.cancelDiscovery();
            }

            LogUtil.verbose("BluetoothClient", "开始连接蓝牙...");
            socket = device.createRfcommSocketToServiceRecord(UUID
                    .fromString("00001101-0000-1000-8000-00805F9B34FB"));
            socket.connect();
            connected = true;
        } catch (Exception ex) {
            ex.printStackTrace();
            errorMsg = ex.getMessage();
            // A null or empty message, or any other text, ends the attempt with the device closed
            // and false returned.
            if (TextUtils.isEmpty(errorMsg) || !errorMsg.contains("socket might closed or timeout")) {
                closeDevice();
                return false;
            } else {
                LogUtil.verbose("BluetoothClient", "反射方式连接蓝牙...");
                try {
                    // The failed socket is closed and dropped before the replacement is made, so
                    // only one socket is held at a time.
                    socket.close();
                    socket = null;
                    Method method = device.getClass().getMethod("createRfcommSocket", new Class[]{int.class});
                    socket = (BluetoothSocket) method.invoke(device, 1);
                    socket.connect();
                } catch (Exception e) {
                    e.printStackTrace();
                    closeDevice();
                    return false;
                }
            }
        }

        // Reached after either the first connect or the fallback succeeds; getting the streams can
        // still fail, and that closes the device.
        try {
            LogUtil.info("BluetoothClient", "蓝牙连接成功!");
            outputStream = socket.getOutputStream();
            inputStream = socket.getInputStream();
            startReadThread();
            return true;
        } catch (Exception ex) {
            ex.printStackTrace();
            closeDevice();
            return false;
        }
    }

    /**
     * These accessors need a device set through setDevice; before that they throw
     * NullPointerException.
     */
    public boolean equalsMac(String mac) {
        return device.getAddress().equals(mac);
    }

    public boolean getBluetoothEnabled() {
        return mBlueAdapter.isEnabled();
    }

    public String getDeviceMac() {
        return device.getAddress();
    }

    public String getDeviceName() {
        return device.getName();
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public BluetoothSocket getmBlueSocket() {
        return socket;
    }

    public DataListener getmListener() {
        return listener;
    }


    ReentrantReadWriteLock rxLock = new ReentrantReadWriteLock();
    byte[] rxBuffer = new byte[4096];
    private int rxReadIndex;
    int rxWriteIndex;
    int rxCount;
    boolean closing = false;
    byte[] frameBuffer = new byte[11];
    int frameIndex = 0;
    boolean receiving = false;

    public int getmRec_len() {
        return recLen;
    }

    public boolean isConnected() {
        return connected;
    }

    public boolean isDeviceExist() {
        return deviceExists;
    }

    /**
     * Returns the length of a complete reply written into response, 0 when none arrives within
     * tmLen milliseconds, or -1 when send fails or throws.
     */
    public int procBlueRfid(byte[] request, byte[] response, int tmLen) {
        try {
            if (send(request)) return recvRfid(response, tmLen);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return -1;
    }

    /**
     * Closes the current link, waits 500 ms and reconnects through connectDevice, so the receive
     * buffer is cleared on success; connectDevice catches its own errors and reports them as
     * false.
     */
    public boolean reconnect() {
        try {
            LogUtil.verbose("BluetoothClient", "蓝牙正在重连...");
            closeDevice();
            SystemClock.sleep(500);
            if (connectDevice()) {
                LogUtil.info("BluetoothClient", "蓝牙重连成功!");
                return true;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            errorMsg = "蓝牙重连失败!";
            LogUtil.error("BluetoothClient", errorMsg);
        }
        return false;
    }

    /**
     * Does not wait: returns false at once when no byte is buffered.
     */
    public boolean recv(byte[] out) {
        return popRxByte(out);
    }

    /**
     * A two-state parser: state 0 drops bytes until a 0x04 header, and state 1 stores bytes into
     * out until a 0x06 arrives at a point where the total equals the two-byte length after the
     * header plus 4. That matches the layout PacketFrame.buildServicePacket writes after its sync
     * bytes: a length field of 5 means header, 2 length bytes, 5 bytes and the 0x06 trailer, 9
     * bytes in all.
     */
    public int recvRfid(byte[] out, int tmLen) {
        int state = 0;
        byte[] w = new byte[1];
        // tmStart holds the deadline, the current uptime plus tmLen milliseconds.
        long tmStart = SystemClock.uptimeMillis() + tmLen;
        int nTempPos = 0;
        while (tmStart >= SystemClock.uptimeMillis()) {
            if (popRxByte(w)) {
                switch (state) {
                    case 0: //为开始读取包头
                        // Sync bytes and any other bytes before a header are discarded here.
                        if (w[0] == (byte) 0x04) {
                            LogUtil.debug("BluetoothClient", "接收到包头");
                            out[nTempPos++] = w[0];
                            state = 1;
                        }
                        break;
                    default: //读取数据 读取包尾
                        // A frame longer than out is abandoned and the parser waits for a new
                        // header; the byte that hit the limit is discarded too, even if it is
                        // 0x04.
                        if (nTempPos >= out.length) {
                            LogUtil.debug("BluetoothClient", "数据包长度超出缓冲区 nTempPos " + nTempPos);
                            state = 0;
                            nTempPos = 0;
                            break;
                        }
                        out[nTempPos++] = w[0];
                        // A 0x06 inside the payload ends nothing unless the length also matches;
                        // otherwise the byte is kept and reading goes on. With 3 or fewer bytes
                        // stored the length field is not complete, so no check is made.
                        if (w[0] == (byte) 0x06) {
                            LogUtil.debug("BluetoothClient", "接收到包尾");
                            if (nTempPos > 3) {
                                int nLen = out[1] & 0xff;
                                // The length is little-endian: out[1] is the low byte and out[2]
                                // the high byte, so 0x05, 0x00 gives 5.
                                nLen += (out[2] & 0xff) * 256;
                                if (nTempPos == (nLen + 4)) {//完整的数据包
                                    return nTempPos;
                                } else {
                                    LogUtil.debug("BluetoothClient", "长度不正确nTempPos " + nTempPos + "nFrameLen = " + nLen);
                                }
                            }
                        }
                        break;
                }
            } else {
                // With the buffer empty the loop sleeps 1 ms, then tests the deadline again.
                SystemClock.sleep(1);
                continue;
            }


        }

        LogUtil.info("", "接收蓝牙RFID数据超时...");
        System.out.println("接收蓝牙RFID数据超时...");
        // On timeout any partial frame stays in out, and its bytes have already been taken from
        // the buffer.
        return 0;
    }

    /**
     * Resets under the same lock as push and pop, so a concurrent push cannot land between the
     * three assignments.
     */
    public void rxbuf_clear() {
        rxLock.writeLock().lock();
        rxWriteIndex = 0;
        rxReadIndex = 0;
        rxCount = 0;
        rxLock.writeLock().unlock();
    }

    public boolean send(byte[] in) {
        return send(in, 0, in.length);
    }

    /**
     * When not connected it first tries reconnect; a write or flush exception closes the device
     * and stores the reason in errorMsg.
     */
    public boolean send(byte[] in, int offset, int length) {
        try {
            if (connected || reconnect()) {
                System.out.println("蓝牙发送");
                LogUtil.info("蓝牙发送", "蓝牙发送");
                Commen.printhax(in, length, "蓝牙发送", 'v');
                outputStream.write(in, offset, length);
                outputStream.flush();
                LogUtil.info("BluetoothClient", "蓝牙数据发送成功!");
                return true;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            closeDevice();
            errorMsg = "蓝牙发送失败, 错误信息: " + ex.toString();
        }
        return false;
    }

    public void setBluetoothEnabled(boolean enable) {
        // enable and disable only request the change; the new adapter state arrives later through
        // ACTION_STATE_CHANGED.
        if (enable)
            mBlueAdapter.enable();
        else
            mBlueAdapter.disable();
    }

    public void setDevice(BluetoothDevice device) {
        this.device = device;
        deviceExists = true;
    }

    /**
     * The string goes to getRemoteDevice as a hardware address, so a malformed one throws
     * IllegalArgumentException instead of returning false.
     */
    public boolean setDevice(String name) {
        this.device = mBlueAdapter.getRemoteDevice(name);
        deviceExists = this.device != null;
        return deviceExists;
    }

    public void setmBlueSocket(BluetoothSocket mBlueSocket) {
        this.socket = mBlueSocket;
    }

    public void setmHandler(Handler mHandler) {
        this.handler = mHandler;
    }

    public void setmListener(DataListener pListener) {
        this.listener = pListener;
    }

    public void setmRec_len(int mRec_len) {
        this.recLen = mRec_len;
    }

    /**
     * Registers the one receiver under four filters before starting the scan; results reach
     * discoveryListener, so it must be non-null, and cancelDiscovery unregisters the receiver.
     */
    public void startDiscovery(Context context, BluetoothListener bluetoothListener) {
        this.context = context;
        discoveryListener = bluetoothListener;
        IntentFilter intentStateChanged = new IntentFilter(
                BluetoothAdapter.ACTION_STATE_CHANGED);
        context.registerReceiver(receiver, intentStateChanged);

        IntentFilter intentMainDeviceFind = new IntentFilter(
                BluetoothDevice.ACTION_FOUND);
        context.registerReceiver(receiver, intentMainDeviceFind);

        IntentFilter intentScanFinish = new IntentFilter(
                BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
        context.registerReceiver(receiver, intentScanFinish);

        IntentFilter intentDevicePairing = new IntentFilter(
                DEVICE_REQUEST_PAIRING);
        context.registerReceiver(receiver, intentDevicePairing);

        mBlueAdapter.startDiscovery();
    }

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            final BluetoothDevice device = intent
                    .getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
            if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)) {
                // The action string itself is passed, with an empty second argument, not the new
                // adapter state.
                discoveryListener.onBluetoothStatus(action, "");
            } else if (BluetoothDevice.ACTION_FOUND.equals(action)) {
                discoveryListener.onDeviceDiscover(device.getName(), device
                        .getAddress());
            } else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED
                    .equals(action)) {
                discoveryListener.onDiscoverComplete();
            } else if (DEVICE_REQUEST_PAIRING.equals(action)) {
                // A pairing request is answered only on KitKat or later and only when it comes
                // from the device this client was set to; requests from other devices get no
                // action here.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT && device != null && BluetoothClient.this.device != null
                        && device.getAddress().equals(BluetoothClient.this.device.getAddress())) {
                    // Bonding and confirmation go through reflection on BluetoothDevice; any
                    // failure, such as a missing method or an invoke error, is printed and
                    // otherwise ignored.
                    try {
                        Method createBondMethod = null;
                        if (mBlueAdapter.isDiscovering()) {
                            mBlueAdapter.cancelDiscovery();
                        }
                        createBondMethod = BluetoothDevice.class.getMethod("createBond");
                        if (createBondMethod != null) {
                            createBondMethod.invoke(device);
                        }
                        Method pairingConfirmationMethod = null;
                        pairingConfirmationMethod = BluetoothDevice.class.getMethod("setPairingConfirmation", boolean.class);
                        if (pairingConfirmationMethod != null) {
                            pairingConfirmationMethod.invoke(device, true);
                        }
                        Method cancelPairingInputMethod = null;
                        cancelPairingInputMethod = BluetoothDevice.class.getMethod("cancelPairingUserInput", boolean.class);
                        if (cancelPairingInputMethod != null) {
                            cancelPairingInputMethod.invoke(device);
                        }

                    } catch (Exception e) {

                        e.printStackTrace();
                    }

                }
            }

        }
    };
}
