/*
 * Receives the answer to the USB permission request made in UsbChannel.open. It hands the answer
 * to that channel through the volatile pendingDevice and permissionGranted fields, which
 * waitForPermission polls.
 */
package com.ralvivan.readcard.channel;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.hardware.usb.UsbDevice;

final class UsbPermissionReceiver extends BroadcastReceiver {
    private UsbChannel owner;
    
    UsbPermissionReceiver(UsbChannel owner) {
        this.owner = owner;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // Unregisters on any broadcast, so at most one answer is handled per registration. The
        // extras read below are UsbManager's device and permission-granted keys.
        context.unregisterReceiver(this.owner.permissionReceiver);
        String action = intent.getAction();
        if ("com.ralvivan.readcard.custom.USB_PERMISSION".equals(action)) {
            synchronized (context) {
                this.owner.pendingDevice = (UsbDevice) intent.getParcelableExtra("device");
                if (intent.getBooleanExtra("permission", false)) {
                    this.owner.permissionGranted = true;
                } else {
                    this.owner.permissionGranted = false;
                }
            }
        }
    }
    
}
