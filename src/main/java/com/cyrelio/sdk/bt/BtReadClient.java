/*
 * A singleton reader client that reaches the card reader over one Bluetooth RFCOMM socket and
 * plugs into the KaerReadClient base through its overridden hooks. connectBt opens the socket and
 * hands it to a BtReadThread. After that, doInBackground sends commands through that thread, and
 * checkConAvailable reports whether commands can go out. The static connectState moves through 0,
 * 1 and 2 during a connect, and the listener hears the outcome.
 */
package com.cyrelio.sdk.bt;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Context;

import com.cyrelio.sdk.KaerReadClient;
import com.cyrelio.sdk.utils.ByteUtils;
import com.cyrelio.sdk.utils.CardCode;
import com.cyrelio.sdk.utils.LogUtils;

import java.io.IOException;
import java.util.UUID;

/**
 * The older Bluetooth SPP client (before union.BtReadClient): one RFCOMM socket read by a
 * BtReadThread.
 */
public class BtReadClient extends KaerReadClient {
    /**
     * This is the standard Serial Port Profile service UUID, so the socket talks to the reader's
     * serial port service.
     */
    private static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
    /** 0 disconnected, 1 connecting, 2 connected */
    public static int connectState;
    private static BtReadClient instance;

    /** Frame headers of the reader's answers */
    public final byte[] headA = A;
    public final byte[] headB = B;
    /** A B frame body is still being received */
    boolean bodyPending;
    /** Status byte of the last short answer */
    byte resultByte;
    BluetoothDevice connectedDevice;
    OnBluetoothListener connectListener;
    BtReadThread readThread;

    private BtReadClient() {
        connectState = 0;
    }

    public static BtReadClient getInstance() {
        if (instance == null) {
            instance = new BtReadClient();
        }
        return instance;
    }

    /**
     * Passes the singleton to the base init. This relies on getInstance having created it, since
     * instance is the object this method runs on.
     */
    public int init(Context context, String serverIP, int serverPort, String account, String password,
                    boolean isEncrypt) {
        return super.init(instance, context, serverIP, serverPort, account, password, isEncrypt);
    }

    public void setConnectListener(OnBluetoothListener listener) {
        this.connectListener = listener;
    }

    /** Connects on the caller's thread; the listener is told the result */
    public boolean connectBt(BluetoothDevice device) {
        // Any earlier link is torn down first, so at most one read thread and socket are live at a
        // time.
        disconnectBt();
        connectState = 1;
        BluetoothSocket socket = null;
        try {
            socket = device.createRfcommSocketToServiceRecord(SPP_UUID);
            // connect() blocks until the link is up or throws an IOException. It therefore runs
            // on, and holds, the caller's thread.
            socket.connect();
            connectedDevice = device;
            readThread = new BtReadThread(this, socket);
            readThread.start();
            // State 2 is set only after the read thread has started, so checkConAvailable never
            // sees "connected" without a thread to send through.
            connectState = 2;
        } catch (IOException e) {
            LogUtils.e("connectBt " + e.getMessage());
            // On failure no read thread owns the socket, so it is closed here.
            if (socket != null) {
                try {
                    socket.close();
                } catch (IOException ignored) {
                }
            }
            connectState = 0;
        }
        // The listener is called on both success and failure, on the thread that called connectBt.
        if (connectListener != null) {
            connectListener.connectResult(connectState == 2);
        }
        return connectState == 2;
    }

    public void disconnectBt() {
        connectState = 0;
        connectedDevice = null;
        // Closing goes through the read thread, which owns the socket once the connection
        // succeeds.
        if (readThread != null) {
            readThread.closeSocket();
            readThread = null;
        }
    }

    /** Unicom SIM answers are handled by union.BtReadClient; this client only logs them */
    void handleDataWithUnicom(byte[] header, byte[] body, int length) {
        LogUtils.i("unicom data " + ByteUtils.formatData(header) + " " + ByteUtils.formatData(body, length));
    }

    @Override
    protected int checkConAvailable() {
        // Not being connected is checked before a missing thread, so a never-connected client
        // reports Unconnceted rather than Broken.
        if (connectState != 2) {
            return CardCode.KT8000_BTH_Unconnceted;
        }
        if (readThread == null) {
            return CardCode.KT8000_BTH_Broken;
        }
        return 0;
    }

    @Override
    protected void doInBackground(byte[] value) {
        // Commands are dropped silently when no read thread exists.
        if (readThread != null) {
            readThread.send(value);
        }
    }

    @Override
    protected String getReaderMac() {
        if (connectedDevice == null) {
            return "";
        }
        // Colons are removed and the first six hex digits are dropped. For example,
        // "00:11:22:AA:BB:CC" becomes "001122AABBCC" and then "AABBCC".
        String mac = connectedDevice.getAddress().replaceAll(":", "");
        return mac.length() > 6 ? mac.substring(6) : mac;
    }

    @Override
    protected int getReaderType() {
        return 2;
    }

    @Override
    protected String getReaderVersion() {
        // Stays empty until the base class has filled mDeviceInfo.
        return mDeviceInfo == null ? "" : mDeviceInfo.hardwareVersion;
    }

    @Override
    protected String getSoftVersion() {
        return mDeviceInfo == null ? "" : mDeviceInfo.softVersion;
    }
}
