/*
 * Static wrappers over the Android USB calls that first check for API level 12 (HONEYCOMB_MR1),
 * where android.hardware.usb became available. Below that level each one logs an error and returns
 * a failure value: -1 for ids, counts and transfers, null for endpoints and false for permission.
 * Callers therefore treat an older platform like a failed call.
 */
package com.pelvobex.mid.util;

import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import android.util.Log;

public final class UsbCompat {
	/**
	 * The -1 fallback also feeds UsbController's key, where Integer.toHexString(-1) gives
	 * "ffffffff" for the id.
	 */
	public static int getProductId(UsbDevice device) {
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB_MR1) {
			return device.getProductId();
		} else {
			Log.e("", "sdk version must >=12");
			return -1;
		}
	}

	/**
	 * Returns the number of bytes transferred, or a negative value on failure or timeout, just as
	 * UsbDeviceConnection.bulkTransfer does.
	 */
	public static int bulkTransfer(UsbDeviceConnection conn,
			UsbEndpoint endpoint, byte[] buffer, int length,
			int timeout) {
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB_MR1) {
			return conn.bulkTransfer(endpoint, buffer, length, timeout);
		} else {
			Log.e("", "sdk version must >=12");
			return -1;
		}
	}

	public static int getEndpointCount(UsbInterface iface) {
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB_MR1) {
			return iface.getEndpointCount();
		} else {
			Log.e("", "sdk version must >=12");
			return -1;
		}
	}

	public static UsbEndpoint getEndpoint(UsbInterface iface,
			int position) {
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB_MR1) {
			return iface.getEndpoint(position);
		} else {
			Log.e("", "sdk version must >=12");
			return null;
		}
	}

	/**
	 * Only checks permission; UsbTransport makes the request itself.
	 */
	public static boolean hasPermission(UsbManager manager,
			UsbDevice device) {
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB_MR1) {
			return manager.hasPermission(device);
		} else {
			Log.e("", "sdk version must >=12");
			return false;
		}
	}

	public static int getVendorId(UsbDevice device) {
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB_MR1) {
			return device.getVendorId();
		} else {
			Log.e("", "sdk version must >=12");
			return -1;
		}
	}
}
