/*
 * Broadcast receiver that UsbTransport registers while a connection is open. On a detach broadcast
 * whose device has the same vendor and product ids as the transport's device, it sets the
 * transport's disconnected flag. That flag makes readRaw return -1, which ends the reader thread.
 * All other actions are ignored.
 */
package com.pelvobex.mid.driver.transport;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.hardware.usb.UsbDevice;

import com.pelvobex.mid.util.UsbCompat;

final class UsbDetachReceiver extends BroadcastReceiver {

	final UsbTransport owner;

	UsbDetachReceiver(UsbTransport transport) {
		owner = transport;
	}

	public final void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if ("android.hardware.usb.action.USB_DEVICE_ATTACHED".equals(action)) {
			return;
		}
		if ("android.hardware.usb.action.USB_DEVICE_DETACHED".equals(action)) {
			UsbDevice detachedDevice = (UsbDevice) intent
					.getParcelableExtra("device");
			UsbDevice ownDevice = owner.device;
			// Matching uses the ids only, so a detach of any device with the same vendor and
			// product ids also sets the flag.
			if (UsbCompat.getVendorId(detachedDevice) == UsbCompat.getVendorId(ownDevice)
					&& UsbCompat.getProductId(detachedDevice) == UsbCompat
							.getProductId(ownDevice)) {
				owner.disconnected = true;
			}
		}
	}
}
