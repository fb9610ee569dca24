/*
 * Sets up an OTG USB reader for SYDReaderHelper. The constructor selects get-info method 2 and
 * builds the permission PendingIntent. It creates the FTDriver and UsbHost, which are held in
 * static fields and reused across instances, and registers UsbEventReceiver for permission, attach
 * and detach broadcasts. registerOtgCard probes usbVersion when it is -1, connects the host, and
 * reports whether the driver for that version is connected. The static fields are shared with
 * UsbEventReceiver and UsbConnectTask.
 */
package com.pelvobex.otg;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.usb.UsbManager;
import android.os.Build;
import android.os.Handler;

import com.pelvobex.SYDReader.SYDReaderHelper;
import com.pelvobex.SYDReader.UsbHost;
import com.pelvobex.SYDReader.LogUtil;

import jp.ksksue.driver.serial.FTDriver;

public class SYDotgReaderHelper extends SYDReaderHelper {
    static UsbHost sharedUsbHost;
    /**
     * -1 means no device has been found yet. 0 selects the FTDriver path and 1 selects the UsbHost
     * path. It is written here, in registerOtgCard and by the receiver.
     */
    static int usbVersion = -1;
    private static UsbManager usbManager;
    static FTDriver ftDriver;
    private PendingIntent permissionIntent;
    private Context context;
    private final BroadcastReceiver usbReceiver=new UsbEventReceiver(this);

    public SYDotgReaderHelper(Handler handler, Context context) {
        super(handler, context);
        setmGetIdInfoMethod(2);
        this.context = context;
        // From Android S onward the broadcast PendingIntent is created with FLAG_MUTABLE; earlier
        // versions pass no flags.
        final int piFlags = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_MUTABLE : 0;
        permissionIntent = PendingIntent.getBroadcast(context, 0, new Intent("com.android.example.USB_PERMISSION").setPackage(context.getPackageName()), piFlags);
        usbManager = (UsbManager) context.getSystemService(Context.USB_SERVICE);
        // The factory builds the driver from the static usbManager rather than its argument, so
        // usbManager must be assigned on the line above first.
        ftDriver = newInstance(usbManager);
        ftDriver.setPermissionIntent(permissionIntent);
        final IntentFilter filter = new IntentFilter();
        filter.addAction("com.android.example.USB_PERMISSION");
        filter.addAction("android.hardware.usb.action.USB_DEVICE_ATTACHED");
        filter.addAction("android.hardware.usb.action.USB_DEVICE_DETACHED");
        context.registerReceiver(usbReceiver, filter);
        // The UsbHost is a static singleton, so a second helper reuses it, and the handler set
        // here replaces the earlier one.
        sharedUsbHost = newInstance();
        sharedUsbHost.setmFTDriver(ftDriver);
        sharedUsbHost.setmHandler(handler);
    }

    public static UsbHost newInstance() {
        if (sharedUsbHost == null)
            sharedUsbHost = new UsbHost();
        return sharedUsbHost;
    }

    public static FTDriver newInstance(UsbManager manager) {
        if (ftDriver == null)
            ftDriver = new FTDriver(usbManager);
        return ftDriver;
    }

    @Override
    public void colse() {
        // A "Receiver not registered" error is swallowed so that closing twice does not throw. Any
        // other IllegalArgumentException is rethrown and skips super.close().
        try {
            ftDriver.end();
            context.unregisterReceiver(usbReceiver);
        } catch (final IllegalArgumentException e) {
            if (!e.getMessage().contains("Receiver not registered")) {
                throw e;
            }
        }
        super.close();
    }

    public boolean registerOtgCard() {
        // The version is probed only while it is -1. A failed connect below resets it so the next
        // call probes again.
        if (usbVersion == -1) {
            usbVersion = sharedUsbHost.getUsbVersion();
            if (usbVersion == -1) {
                LogUtil.info("init", "no find usb");
                return false;
            }
        }
        sharedUsbHost.setmFTDriver(ftDriver);
        setmUsbHost(sharedUsbHost);
        final boolean isconncet = sharedUsbHost.Connect();
        // When the connect succeeds, success depends on the version: 0 checks the FTDriver and 1
        // checks the host. Any other version returns false without resetting usbVersion.
        if (isconncet == true) {
            if (usbVersion == 0) {
                if (ftDriver.isConnected()) {
                    return true;
                }
            } else if (usbVersion == 1) {
                if (sharedUsbHost.isConnected()) {
                    return true;
                }
            }
            return false;
        } else {
            LogUtil.info("init", "usb connect fail");
            // A failed connect closes the host and forgets the version.
            sharedUsbHost.close();
            usbVersion = -1;
            return false;
        }
    }
}
