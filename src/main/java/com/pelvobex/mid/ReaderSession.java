/*
 * Tracks one reader connection. open locates the target USB device through UsbDeviceRegistry,
 * remembers its id, makes sure its connection is open and a DefaultDriver is installed, and only
 * then marks the session opened. send and sendWithLength return -1 until then and re-check the
 * driver before each transfer; close clears the flag and closes the connection.
 */
package com.pelvobex.mid;

import com.pelvobex.SYDReader.LogUtil;
import com.pelvobex.mid.driver.device.DeviceController;
import com.pelvobex.mid.driver.device.UsbController;
import com.pelvobex.mid.driver.handler.DefaultDriver;
import com.pelvobex.mid.driver.handler.Driver;

public final class ReaderSession {
	private DefaultDriver device;
	private boolean opened;
	private int deviceId;

	public ReaderSession() {
		opened = false;
		deviceId = 0;
	}

	// 确保设备已安装默认驱动
	private void ensureDevice() {
		UsbDeviceRegistry instance = UsbDeviceRegistry.getInstance();
		Driver driver = instance.getHandle(deviceId).getDriver();
		// Reinstalls DefaultDriver when nothing is cached or the controller's current driver
		// differs from the cached one, so transfers use the driver now installed on the handle.
		if ((device == null) || (device != driver)) {
			instance.getHandle(deviceId).installDriver(DefaultDriver.class);
			device = (DefaultDriver) instance.getHandle(deviceId).getDriver();
		}
	}

	public final int close() {
		int i = 0;
		// The flag is cleared and 0 returned even when no controller is registered for the stored
		// id.
		opened = false;
		DeviceController deviceController = UsbDeviceRegistry.getInstance().getHandle(deviceId);
		if (deviceController != null)
		{
			deviceController.getConnection().close();
			device = null;
		}
		LogUtil.info("", "close ok");
		return i;
	}

	//(发送)读取数据
	public final int send(byte data[]) {
		if (!opened) {
			LogUtil.log("", "device has not opened");
			return -1;
		} else {
			ensureDevice();
			// The array is handed to the driver's receive method, not its send method.
			return device.receive(data);
		}
	}

	//(接收数据)发送apdu
	public final int sendWithLength(byte apdu[], int len) {
		if (!opened) {
			LogUtil.log("", "device has not opened");
			return -1;
		} else {
			ensureDevice();
			int sendout = device.send(apdu, len);
			return sendout;
		}
	}

	public final boolean open() {
		int opening = 0x0;

		// A second open on an opened session returns at once without rescanning.
		if(opened)
			return true;
		// Only a warning: the open still proceeds on the thread with id 1, the one the message
		// calls the main thread.
		if(Thread.currentThread().getId() == 1L)
			LogUtil.warn("", "do not open it in main thread!");
		UsbDeviceRegistry deviceRegistry = UsbDeviceRegistry.getInstance();
		UsbController usbController = deviceRegistry.findTargetDevice();
		if (usbController == null) {
			LogUtil.log("", "device not found");
			opening = -1;
		} else {
			deviceId = usbController.getDeviceId();
			if (deviceRegistry.isDeviceReady(deviceId)) {
				ensureDevice();
				opened = true;
				LogUtil.info("", "open ok");
			} else {
				LogUtil.log("", "device connect fail");
				opening = -1;
			}
		}
		return opening == 0;
	}

	public final boolean isOpen()
	{
		return opened;
	}
	
}
