/*
 * A singleton reader client over USB OTG that plugs into the KaerReadClient base through its
 * hooks. connectDevice finds a bulk IN and a bulk OUT endpoint on the device's first interface,
 * opens the device and claims that interface. Each doInBackground call then does one synchronous
 * exchange. Answers whose header starts with A go to handleDataWithCA, which releases the waiting
 * caller, and all others go to handleData. disconnectOtg clears the shared connection and endpoint
 * fields.
 */
package com.cyrelio.sdk.otg;

import android.content.Context;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;

import com.cyrelio.sdk.KaerReadClient;
import com.cyrelio.sdk.utils.LogUtils;

import java.util.Arrays;

/**
 * USB OTG client: the reader's first interface with a bulk IN and a bulk OUT endpoint. Each
 * command is written to OUT and its answer (header of 7 bytes, then the body) read from IN.
 */
public class OtgReadClient extends KaerReadClient {
    private static final int HEADER_LEN = 7;
    /**
     * The timeout in milliseconds for each bulk write and read.
     */
    private static final int TIMEOUT = 3000;
    private static OtgReadClient instance;

    private UsbDevice device;
    private UsbDeviceConnection connection;
    private UsbEndpoint in;
    private UsbEndpoint out;

    private OtgReadClient() {
    }

    public static OtgReadClient getInstance() {
        if (instance == null) {
            instance = new OtgReadClient();
        }
        return instance;
    }

    public int init(Context context, String serverIP, int serverPort, String account, String password,
                    boolean isEncrypt) {
        return super.init(instance, context, serverIP, serverPort, account, password, isEncrypt);
    }

    /**
     * Opens the device; the app must hold the USB permission for it.
     * @return whether the bulk endpoints were opened
     */
    public boolean connectDevice(Context context, UsbDevice usbDevice) {
        // Resets all fields first, so an early return leaves no endpoints from a previous device.
        disconnectOtg();
        UsbManager manager = (UsbManager) context.getSystemService(Context.USB_SERVICE);
        if (manager == null || usbDevice == null || usbDevice.getInterfaceCount() == 0) {
            return false;
        }
        UsbInterface intf = usbDevice.getInterface(0);
        // Only bulk endpoints count. If an interface has several in one direction, the last one
        // wins.
        for (int i = 0; i < intf.getEndpointCount(); i++) {
            UsbEndpoint ep = intf.getEndpoint(i);
            if (ep.getType() == UsbConstants.USB_ENDPOINT_XFER_BULK) {
                if (ep.getDirection() == UsbConstants.USB_DIR_IN) {
                    in = ep;
                } else {
                    out = ep;
                }
            }
        }
        if (in == null || out == null) {
            return false;
        }
        connection = manager.openDevice(usbDevice);
        // Passing true to claimInterface lets Android detach a kernel driver holding the
        // interface.
        if (connection == null || !connection.claimInterface(intf, true)) {
            // Closes the opened connection and clears the endpoints, so checkConAvailable and
            // doInBackground treat the client as not connected.
            disconnectOtg();
            return false;
        }
        device = usbDevice;
        return true;
    }

    public void disconnectOtg() {
        if (connection != null) {
            connection.close();
        }
        connection = null;
        device = null;
        in = null;
        out = null;
    }

    @Override
    protected int checkConAvailable() {
        // Only the open connection is checked, not whether the device is still attached.
        return connection == null ? 0xba : 0;
    }

    @Override
    protected void doInBackground(byte[] value) {
        if (connection == null) {
            return;
        }
        connection.bulkTransfer(out, value, value.length, TIMEOUT);
        // The answer is read with a single bulk transfer into a 4096-byte buffer, and only the
        // bytes from that one transfer are handled.
        byte[] buf = new byte[4096];
        int len = connection.bulkTransfer(in, buf, buf.length, TIMEOUT);
        // This also covers the negative result that bulkTransfer returns on error or timeout.
        if (len < HEADER_LEN) {
            LogUtils.w("otg no answer " + len);
            return;
        }
        byte[] header = Arrays.copyOf(buf, HEADER_LEN);
        // For example, a 20-byte answer gives a 7-byte header and a 13-byte body.
        byte[] body = Arrays.copyOfRange(buf, HEADER_LEN, len);
        // Only the first 5 header bytes are compared with A.
        if (Arrays.equals(A, Arrays.copyOf(header, 5))) {
            handleDataWithCA(body, body.length);
            // Wakes the caller waiting in the base class once the answer has been handled.
            cancelLatch();
        } else {
            handleData(header, body);
        }
    }

    @Override
    protected String getReaderMac() {
        // Returns the USB device id as decimal text, or an empty string when nothing is connected.
        return device == null ? "" : String.valueOf(device.getDeviceId());
    }

    @Override
    protected int getReaderType() {
        return 3;
    }

    @Override
    protected String getReaderVersion() {
        return mDeviceInfo == null ? "" : mDeviceInfo.hardwareVersion;
    }

    @Override
    protected String getSoftVersion() {
        return mDeviceInfo == null ? "" : mDeviceInfo.softVersion;
    }
}
