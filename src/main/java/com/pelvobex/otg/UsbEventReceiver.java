/*
 * Handles the three USB broadcasts the OTG helper registers for, using its static usbVersion,
 * sharedUsbHost and ftDriver. A granted permission for a device starts UsbConnectTask on a new
 * thread, but only while usbVersion is 0. Attach probes the version and, for version 0, starts the
 * FTDriver and passes it the attach intent. Detach releases the host or the driver according to
 * the version and resets the version to -1.
 */
package com.pelvobex.otg;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;

import com.pelvobex.SYDReader.LogUtil;

/**
 * USB事件接收器，用于处理USB相关的系统广播。
 * 
 * 该类负责处理USB设备的连接、断开和权限请求等事件，管理USB连接状态。
 * 它作为BroadcastReceiver实现，监听特定的USB系统广播消息，并相应地处理这些事件。
 */
final class UsbEventReceiver extends BroadcastReceiver {
    /**
     * 构造函数，初始化USB事件接收器
     * 
     * @param helper SYDotgReaderHelper实例的引用
     */
    UsbEventReceiver(final SYDotgReaderHelper helper) {
        super();
        readerHelper = helper;
    }

    /**
     * 接收并处理USB相关的广播事件
     * 
     * 处理以下类型的事件：
     * 1. USB权限确认 - 处理用户对USB设备使用权限的响应
     * 2. USB设备连接 - 检测设备类型并进行相应的驱动初始化
     * 3. USB设备断开 - 释放相应资源并更新连接状态
     * 
     * @param context 接收广播的上下文
     * @param intent 包含广播信息的Intent对象
     */
    @Override
    public final void onReceive(final Context context, final Intent intent) {
        final String action = intent.getAction();
        LogUtil.error("action", action);
        if ("com.android.example.USB_PERMISSION".equals(action)) {
            // Permission results are ignored unless the FTDriver path (version 0) is active.
            if (SYDotgReaderHelper.usbVersion == 0) {
                synchronized (this) {
                    final UsbDevice device = (UsbDevice) intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);

                    if (intent.getBooleanExtra(UsbManager.EXTRA_PERMISSION_GRANTED, false)) {
                        if (device != null) {
                        	// The connection runs on a new thread, so its sleep and connect are
                        	// kept off the thread that delivers the broadcast.
                        	new Thread(new UsbConnectTask(this)).start();
                        }
                    } else {
                        LogUtil.info("denied", "permission denied for device ");
                    }
                }
            }
        } else if (UsbManager.ACTION_USB_DEVICE_ATTACHED.equals(action)) {
            LogUtil.info("denied", "begin usbAttached");
            // Each attach re-probes the version, overwriting any value found by registerOtgCard.
            SYDotgReaderHelper.usbVersion = SYDotgReaderHelper.sharedUsbHost.getUsbVersion();
            if (SYDotgReaderHelper.usbVersion == 1) {
                LogUtil.info("denied", "new usb");
            } else if (SYDotgReaderHelper.usbVersion == 0) {
                LogUtil.info("denied", "old usb");
                // The FTDriver path opens the link at 115200 baud before handling the attach
                // intent.
                SYDotgReaderHelper.ftDriver.begin(115200);
                SYDotgReaderHelper.ftDriver.usbAttached(intent);
            }
        } else if (UsbManager.ACTION_USB_DEVICE_DETACHED.equals(action)) {
            LogUtil.info("denied", "usbDetached");
            if (SYDotgReaderHelper.usbVersion == 1) {
                SYDotgReaderHelper.sharedUsbHost.close();
            } else if (SYDotgReaderHelper.usbVersion == 0) {
                SYDotgReaderHelper.ftDriver.usbDetached(intent);
            }
            // The version is reset on every detach, so the next registerOtgCard or attach probes
            // again.
            SYDotgReaderHelper.usbVersion = -1;
        }
    }

    /**
     * SYDotgReaderHelper实例的引用
     * 用于访问各种资源和方法，如USB主机端口、驱动程序等
     */
    final SYDotgReaderHelper readerHelper;
}
