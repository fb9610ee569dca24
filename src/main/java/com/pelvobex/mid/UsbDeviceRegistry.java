/*
 * Keeps a process-wide map from device id to DeviceController and refreshes it from the list
 * UsbDevices.listDevices returns. scanDevices reuses controllers that are still attached and
 * registers new UsbController objects for the rest. findTargetDevice and probeDeviceType choose
 * from that scan by vendor and product id, and isDeviceReady opens a registered controller's
 * connection on demand. getInstance creates the single instance lazily with the application
 * context.
 */
package com.pelvobex.mid;

import android.content.Context;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.util.SparseArray;

import com.pelvobex.SYDReader.LogUtil;
import com.pelvobex.mid.util2.ApplicationHolder;
import com.pelvobex.mid.util.BluetoothScanner;
import com.pelvobex.mid.util.UsbDevices;
import com.pelvobex.mid.driver.device.DeviceController;
import com.pelvobex.mid.driver.device.UsbController;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class UsbDeviceRegistry {
	private static UsbDeviceRegistry instance = null;

	private Context context;
	private boolean initialized;
	private BluetoothScanner helper;
	/**
	 * Keyed by the id from UsbController.deviceId, so it holds one controller per id.
	 */
	private SparseArray handles;
	private final boolean ready;

	public UsbDeviceRegistry() {
		ready = true;
		initialized = false;
		handles = new SparseArray();
	}

	public static UsbDeviceRegistry getInstance() {
		if (instance == null) {
			instance = new UsbDeviceRegistry();
			instance.context = ApplicationHolder.getApplication();
			if (!instance.initialized) {
				instance.handles.clear();
				instance.helper = BluetoothScanner.create(instance.context);
				instance.initialized = true;
			}
		}
		return instance;
	}

	/**
	 * A new id is stored directly. For an existing entry, an attached and connected controller has
	 * its connection closed but stays registered; only a detached one is replaced by the new
	 * handle.
	 */
	private void registerHandle(DeviceController deviceHandle) {
		DeviceController registered = (DeviceController) handles.get(deviceHandle.getDeviceId());
		if (registered == null) {
			handles.put(deviceHandle.getDeviceId(), deviceHandle);
			return;
		}
		if (registered.isAttached() && registered.isConnected())
			registered.getConnection().close();
		if (!registered.isAttached())
			handles.put(deviceHandle.getDeviceId(), deviceHandle);
	}

	private List scanDevices() {
		List deviceList = new ArrayList();
		deviceList.clear();
		Context ctx = context;
		// Without a context no scan happens and the empty list is returned.
		if (ctx == null)
			return deviceList;
		UsbManager usbManager = (UsbManager) ctx.getSystemService(Context.USB_SERVICE);
		ArrayList devices = new ArrayList();
		devices.clear();
		List usbDevices = UsbDevices.listDevices(ctx);
		if (usbDevices.size() <= 0)
			return deviceList;
		Iterator iterator = usbDevices.iterator();
		do {
			if (!iterator.hasNext())
				break;
			UsbDevice usbDevice = (UsbDevice) iterator.next();
			int i = UsbController.deviceId(usbDevice);
			// Devices for which UsbController.deviceId yields -1 are left out of the map and the
			// result.
			if (i != -1) {
				UsbController deviceController = (UsbController) getHandle(i);
				if (deviceController == null) {
					deviceController = new UsbController(ctx, usbManager, usbDevice);
				} else {
					// A still-attached controller is reused as it is, keeping its connection and
					// installed driver; otherwise a fresh controller is built and registered.
					if (deviceController.isAttached()) {
						deviceList.add(deviceController);
						continue;
					}
					deviceController = new UsbController(ctx, usbManager, usbDevice);
				}
				registerHandle(deviceController);
				deviceList.add(deviceController);
			}
		} while (true);

		return deviceList;
	}

	public final DeviceController getHandle(int deviceID) {
		return (DeviceController) handles.get(deviceID);
	}

	// 搜索特定厂商的设备
	public final UsbController findTargetDevice() {
		{
			Iterator iterator = scanDevices().iterator();
			while (iterator.hasNext()) {
				UsbController targetDevice = (UsbController) iterator.next();
				LogUtil.log("", "deviceid =" + String.valueOf(targetDevice.getVendorId()) + "devicepid ="
						+ String.valueOf(targetDevice.getProductId()));
				// Returns the first device in scan order with vendor 0x5678 and product 0x1434;
				// each device scanned before it is logged.
				if ((targetDevice.getVendorId() == 0x5678) && (targetDevice.getProductId() == 0x1434))
					return targetDevice;
			}
		}
		return null;
	}

	public final boolean isDeviceReady(int i) {
		DeviceController deviceController;
		deviceController = getHandle(i);
		if (deviceController == null)
			return false;
		// Reopens only when the connection is not already open, closing it first if the device is
		// attached; success means open() returned 0.
		if (deviceController.getConnection().isOpen())
			return true;
		if (deviceController.isAttached())
			deviceController.getConnection().close();

		return deviceController.getConnection().open() == 0;
	}

	public final int probeDeviceType() {
		{
			Iterator iterator = scanDevices().iterator();
			while (iterator.hasNext()) {
				UsbController targetDevice = (UsbController) iterator.next();
				LogUtil.log("", "abc deviceid =" + String.valueOf(targetDevice.getVendorId()) + "devicepid ="
						+ String.valueOf(targetDevice.getProductId()));
				// Gives 1 for vendor 0x5678 with product 0x1434 and 0 for 0x0403 with 0x6001; the
				// first matching device in scan order decides, so with both present the earlier
				// one wins.
				if ((targetDevice.getVendorId() == 0x5678) && (targetDevice.getProductId() == 0x1434))
					return 1;
				else if ((targetDevice.getVendorId() == 0x0403) && (targetDevice.getProductId() == 0x6001))
					return 0;
			}
		}
		return -1; // 未找到设备
	}

}
