/*
 * Lists the USB devices currently attached, as reported by the system UsbManager. The result is a
 * new list that is empty below API level 12 or when no device map is returned. Its order follows
 * the HashMap's iteration order, which is unspecified.
 */
package com.pelvobex.mid.util;

import android.content.Context;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.os.Build;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public final class UsbDevices {
	public static List listDevices(Context context) {
		List usbList = new ArrayList();
		UsbManager usbMgr = (UsbManager) context.getSystemService(Context.USB_SERVICE);
		usbList.clear();

		HashMap deviceMap = null;
		if ((Build.VERSION.SDK_INT) < Build.VERSION_CODES.HONEYCOMB_MR1) {
			Log.e("", "sdk version must >=12");
		} else {
			deviceMap = usbMgr.getDeviceList();
		}
		if (deviceMap == null) {
			return usbList;
		} else {
			// Only the map's values are kept; its keys are the device names.
			Log.v("", "found " + deviceMap.size() + " usb devices");
			Collection collection = deviceMap.values();
			Iterator iter = collection.iterator();
			while (iter.hasNext()) {
				usbList.add((UsbDevice) iter.next());
			}
			return usbList;
		}
	}
}
