package com.pelvobex.mid.driver.transport;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.hardware.usb.UsbDevice;

import com.pelvobex.mid.util.UsbCompat;

/**
 * Marks the owning transport disconnected when a matching device is detached.
 */
final class UsbDetachReceiver extends BroadcastReceiver {

	final UsbTransport owner;

	UsbDetachReceiver(UsbTransport usbHidCard) {
		owner = usbHidCard;
	}

	public final void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if ("android.hardware.usb.action.USB_DEVICE_ATTACHED".equals(action)) {
			return;
		}
		if ("android.hardware.usb.action.USB_DEVICE_DETACHED".equals(action)) {
			UsbDevice device2 = (UsbDevice) intent
					.getParcelableExtra("device");
			UsbDevice device3 = owner.device;
			// Matches by vendor and product ID only, so detaching any unit of the same model
			// disconnects this transport too.
			if (UsbCompat.getVendorId(device2) == UsbCompat.getVendorId(device3)
					&& UsbCompat.getProductId(device2) == UsbCompat
							.getProductId(device3)) {
				owner.disconnected = true;
			}
		}
	}
}
