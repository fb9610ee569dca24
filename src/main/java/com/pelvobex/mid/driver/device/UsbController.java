/*
 * Wraps one USB device as a DeviceController. Its key is the hash of its hex vendor and product
 * ids, and it owns a UsbTransport built for that device. deviceId computes the same hash for any
 * object, so a caller can match a candidate device against getValue() of an existing controller.
 */
package com.pelvobex.mid.driver.device;

import android.content.Context;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;

import com.pelvobex.mid.util.UsbCompat;
import com.pelvobex.mid.driver.transport.Connection;
import com.pelvobex.mid.driver.transport.UsbTransport;

public final class UsbController extends DeviceController {
	/**
	 * Input that is not a UsbDevice gives -1. Example: vendor 0x1a2b and product 0x3c give
	 * "1a2b|3c", which hashKey hashes as "11a2b|3c".
	 */
	public static int deviceId(Object candidate) {
		int hash;
		if (candidate instanceof UsbDevice) {
			hash = hashKey(buildDeviceId((UsbDevice) candidate));
		} else {
			hash = -1;
		}
		return hash;
	}

	private UsbDevice device;
	private Connection transport;

	// 哈希设备
	public UsbController(Context context, UsbManager usbManager,
			UsbDevice usbDevice) {
		this.device = usbDevice;
		// Stores the same value that deviceId would return for this device.
		this.setKey(buildDeviceId(usbDevice));
		// The transport receives this controller and the device, so it is created only after
		// device is set.
		this.transport = new UsbTransport(this, context, usbManager, this.device);
	}

	public final Connection getTransport() {
		return this.transport;
	}

	private static String buildDeviceId(UsbDevice usbDevice) {
		return new StringBuilder(String.valueOf(Integer
				.toHexString(UsbCompat.getVendorId(usbDevice))))
				.append("|")
				.append(Integer.toHexString(UsbCompat
						.getProductId(usbDevice))).toString();
	}

	public final int getProductId() {
		return UsbCompat.getProductId(this.device);
	}

	public final int getVendorId() {
		return UsbCompat.getVendorId(this.device);
	}

}
