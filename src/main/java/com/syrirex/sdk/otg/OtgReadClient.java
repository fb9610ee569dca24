/*
 * Reads an ID card from a USB OTG reader, on top of the shared IDCardReadClient exchange.
 * connectDevice finds the reader by vendor and product ID, records its endpoints, checks
 * permission, and starts an OtgTransferThread for I/O plus an OtgMonitorThread. state 2 marks the
 * reader as connected. readCardWithSync starts a read, doInBackground writes each command through
 * the worker, and the detach receiver or disconnect resets state to 0.
 */
package com.syrirex.sdk.otg;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;

import com.syrirex.sdk.IDCardItem;
import com.syrirex.sdk.IDCardReadClient;
import com.syrirex.sdk.utils.CardCode;
import com.syrirex.sdk.utils.LogUtils;

import java.util.HashMap;
import java.util.Iterator;

public class OtgReadClient extends IDCardReadClient {

    private static OtgReadClient instance;

    /**
     * 0 when idle and 2 once connectDevice has started the worker. Reads and checkLCDStatus
     * require 2.
     */
    private int state;

	private static OtgTransferThread worker;

    /**
     * Every write sends all 64 bytes, so a command must fit in 64 bytes. Any unused tail keeps the
     * bytes written earlier.
     */
    private byte[] buffer = new byte[64];

    private boolean receiverRegistered = false;

    private BroadcastReceiver detachReceiver = new OtgDetachReceiver(this);

    UsbManager usbManager;

    UsbDevice device;

    UsbInterface[] interfaces;

    UsbDeviceConnection connection;

    UsbEndpoint inEndpoint;

    UsbEndpoint outEndpoint;

	/**
	 * The reader's USB identity; connectDevice accepts only a device that matches both values.
	 */
	private int vendorId = 20480;
	private int productId = 1280;

	@Override
	protected int checkConAvailable() {
		return 240;
	}


    private OtgReadClient() {
        state = 0;
    }

    public int init(Context c, String addr,int port,String id,String key) {
        return init( c, addr,port, id, key, true);
    }

    /**
     * @param addr 接口服务器地址
     * @param port 接口服务器端口号
     * @param id 商户号
     * @param key 商户key
     */
    public int init(Context c, String addr,int port,String id,String key,boolean decode) {
        // The detach receiver is registered only after base init returns 0. receiverRegistered
        // lets disconnect unregister it just once.
        int rs = super.init( instance, c, addr,port, id, key, decode);
        if (rs == 0) {
            receiverRegistered = true;
            IntentFilter filter = new IntentFilter(UsbManager.ACTION_USB_DEVICE_DETACHED);
            context.registerReceiver(detachReceiver, filter);
        }
        return rs;
    }

    /**
     * Returns the unconnected code unless state is 2. On success it presets a timeout result,
     * fetches the terminal ID and calls launchLatch with 15.
     */
    private int notifyPreExecute() {
        if (state != 2) {
            return CardCode.KT8000_OTG_Unconnected;
        }
		LogUtils.i("连接设备成功");
		int flag = checkReadClientStatus();
		if(flag == 0) {
			retIDCard = new IDCardItem(CardCode.KT8000_Timeout);
            clientGetTerminalID();
            launchLatch(15);
		}
        return flag;
    }

    public static OtgReadClient getInstance() {
        if (instance == null) {
            instance = new OtgReadClient();
        }
        return instance;
    }

    public int getOtgState() {
        return state;
    }
    //断开otg读卡器
	@Override
	public void disconnect() {
		// After the base disconnect, this unregisters the detach receiver if init registered it,
		// then closes the USB link.
		super.disconnect();
        if (receiverRegistered) {
            receiverRegistered = false;
            context.unregisterReceiver(detachReceiver);
        }
        disconnectOtg();
	}

    /**
     * Returns true only when an open link was closed; otherwise nothing changes and the result is
     * false.
     */
    public boolean disconnectOtg() {
        if (state == 2 && worker !=null) {
            worker.closeConnection();
            worker = null;
            state = 0;
        } else {
            return false;
        }

        return true;
    }

    /**
     * Returns 0 when connected and 219 when no attached device matches the IDs. It returns other
     * codes when the list is empty or permission is missing.
     */
    public int connectDevice(Context c) {
        context = c;
        device = null;
		LogUtils.i("");
        usbManager = (UsbManager) c.getSystemService(Context.USB_SERVICE);
        HashMap<String, UsbDevice> deviceList = usbManager.getDeviceList();
        if (deviceList.size() <= 0) {
            return CardCode.KT8000_OTG_Unconnected;
        }

        LogUtils.i("get device list  = " + deviceList.size());

        // The loop breaks on the first match. If nothing matches, device is left at the last
        // entry, which the check below rejects.
        Iterator<UsbDevice> iterator = deviceList.values().iterator();
        while (iterator.hasNext()) {
            device = iterator.next();
            LogUtils.i("" + device.getVendorId() + "\t pid: " + device.getProductId());

            if (device.getVendorId() == vendorId && device.getProductId() == productId) {
                break;
            }
        }

        if (device == null || device.getVendorId() !=vendorId || device.getProductId() != productId) {
            return  219;
        }

        LogUtils.i("get device.getInterfaceCount = " + device.getInterfaceCount());

        interfaces = new UsbInterface[device.getInterfaceCount()];
        // Every interface is scanned, so the last IN endpoint and the last OUT endpoint found are
        // the ones kept.
        for (int i=0; i < device.getInterfaceCount(); i++) {
            interfaces[i] = device.getInterface(i);
            LogUtils.i("usbinterface[" + i + "].getEndpointCount() = " + interfaces[i].getEndpointCount());
            for (int j=0; j < interfaces[i].getEndpointCount(); j++) {
                UsbEndpoint endpoint = interfaces[i].getEndpoint(j);
                LogUtils.i("endpoint[" + i + "][" + j + "].getDirection() = " + endpoint.getDirection());
                if (endpoint.getDirection() == UsbConstants.USB_DIR_IN) {
                    inEndpoint = endpoint;
                    LogUtils.i("usbIn address= " + endpoint.getAddress());
                } else {
                    outEndpoint = endpoint;
                    LogUtils.i("usbOut address= " + endpoint.getAddress());
                }
            }
        }

        PendingIntent permissionIntent = PendingIntent.getBroadcast(context, 0, new Intent("com.android.example.USB_PERMISSION").setPackage(context.getPackageName()),
                android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S ? PendingIntent.FLAG_MUTABLE : 0);
        // requestPermission only prompts the user asynchronously, so until access is granted the
        // check below returns the permission error and connectDevice has to be called again.
        if (!usbManager.hasPermission(device)) {
            usbManager.requestPermission(device,permissionIntent);
        }

        if (!usbManager.hasPermission(device)) {
            return CardCode.KT8000_OTG_PermissionDenied;
        }

        // Threads start only from state 0, so a second call while connected returns 0 without
        // creating new threads.
        if (state == 0) {
            state = 2;
            worker = new OtgTransferThread(this);
            worker.start();
            new OtgMonitorThread(this).start();
        }
        return 0;
    }

    //同步读取身份证信息
    public IDCardItem readCardWithSync() {
        retIDCard = null;

        int status = notifyPreExecute();
        if (status != 0) {
            retIDCard = new IDCardItem(status);
        }
        notifyResult(retIDCard);
        return retIDCard;
    }

    //检测OTG灯
    public int checkLCDStatus() {
        if (state != 2) {
            return CardCode.KT8000_OTG_Unconnected;
        }
        byte[] data = new byte[]{};
        // The empty copy leaves the buffer unchanged, so the previous 64 bytes are sent again.
        System.arraycopy(data, 0, buffer, 0, data.length);
        worker.sendBytes(buffer);
        return 0;
    }

	/**
	 * Synchronized so two commands cannot interleave in the shared buffer.
	 */
	@Override
	protected synchronized void doInBackground(byte[] data) {
        System.arraycopy(data, 0, buffer, 0, data.length);
        worker.sendBytes(buffer);
	}

    @Override
    protected void returnData(IDCardItem item) {
        super.returnData(item);
    }

}
