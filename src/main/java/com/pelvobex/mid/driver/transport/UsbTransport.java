/*
 * Talks to one USB device through interface 0 and supplies BaseTransport's raw reads and writes.
 * doOpen gets permission, picks endpoints, opens the device, claims the interface and registers a
 * detach receiver; doClose undoes these steps. Reads are 64-byte bulk transfers from endpoint 0.
 * Writes are 64-byte bulk transfers to endpoint 1 when the interface has two or more endpoints,
 * and control transfers otherwise. The volatile disconnected flag, set by doClose or by the detach
 * receiver, makes readRaw return -1 so the reader thread stops.
 */
package com.pelvobex.mid.driver.transport;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import android.util.Log;

import com.pelvobex.SYDReader.LogUtil;
import com.pelvobex.mid.util.UsbCompat;
import com.pelvobex.mid.util2.HexUtil;
import com.pelvobex.mid.driver.device.UsbController;

public final class UsbTransport extends ManagedTransport {
	private UsbManager usbManager;
	/**
	 * Package-visible so that UsbDetachReceiver can compare ids against it.
	 */
	UsbDevice device;
	private Context appContext;
	private PendingIntent permissionIntent;
	private UsbDeviceConnection connection;
	private UsbEndpoint inEndpoint;
	private UsbEndpoint outEndpoint;
	private UsbController controller;

	/**
	 * Short text describing the latest doOpen failure.
	 */
	private String lastError;
	/**
	 * Volatile because the reader thread reads it while the receiver and doClose set it from other
	 * threads.
	 */
	volatile boolean disconnected = false;

	/**
	 * Decided in doOpen: true when interface 0 has a second endpoint to write to.
	 */
	private boolean multiEndpoint = false;

	public UsbTransport(UsbController controller, Context context,
			UsbManager usbManager, UsbDevice usbDevice) {
		this.controller = controller;
		appContext = context.getApplicationContext();
		this.usbManager = usbManager;
		device = usbDevice;
		// Broadcast sent with the permission result, limited to this app's package. Android 12
		// (API S) and later require an explicit mutability flag, hence FLAG_MUTABLE on those
		// versions.
		permissionIntent = PendingIntent.getBroadcast(context, 0, new Intent(
				"com.android.example.USB_PERMISSION").setPackage(context.getPackageName()),
				android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S ? PendingIntent.FLAG_MUTABLE : 0);
	}

	/**
	 * Blocks the calling thread. After requesting permission it polls every 200 ms until
	 * permission is granted. It gives up and returns false after 46 sleeps (about 9.2 s) or on
	 * interrupt.
	 */
	private boolean ensurePermission(UsbManager usbManager,
			UsbDevice usbDevice) {
		boolean hasPermission = UsbCompat.hasPermission(usbManager, usbDevice);
		if (!hasPermission) {
			if ((android.os.Build.VERSION.SDK_INT) >= android.os.Build.VERSION_CODES.HONEYCOMB_MR1) {
				usbManager.requestPermission(usbDevice, permissionIntent);
			} else {
				Log.e("", "sdk version must >=12");
			}
		}

		if (!hasPermission) {
			int t = 0;
			for (;;) {
				if (UsbCompat.hasPermission(usbManager, usbDevice)) {
					return true;
				}
				try {
					Thread.sleep(200);
				} catch (InterruptedException e) {
					e.printStackTrace();
					break;
				}
				t += 200;
				if (t <= 9000)
					continue;
				break;
			}
		}
		return hasPermission;
	}

	protected final int readRaw(byte[] data) {
		// -1 tells run to end the reader loop.
		if (connection == null) {
			return -1;
		}
		if (disconnected) {
			return -1;
		}

		// Reads at most 64 bytes with a 1 s timeout. A failed or timed-out transfer becomes 0, so
		// run sleeps and retries instead of stopping.
		int recv = UsbCompat.bulkTransfer(connection,
				inEndpoint, data, 64, 1000);

		if (recv < 0) {
			return 0;
		} else {
			LogUtil.verbose("", "Compat recv:" + HexUtil.bytesToSpacedHex(data, recv));
			return recv;
		}
	}

	protected final int writeRaw(byte[] data, int dataOffset, int len) {
		if (connection == null) {
			return -1;
		}

		// 1 select data
		byte[] ndata = data;
		{
			// The USB calls below always start at index 0, so data at a nonzero offset from
			// BaseTransport.write is first copied into a fresh array.
			if (dataOffset != 0) {
				ndata = new byte[len];
				System.arraycopy(data, dataOffset, ndata, 0, len);
			}
		}

		// 2 send data
		int ret = -1;
		if (multiEndpoint) {
			// Each bulk write is capped at 64 bytes and returns the count sent, so
			// BaseTransport.write loops over the rest; for example, 100 bytes go out as 64 then
			// 36.
			if (len > 64) {
				LogUtil.verbose("", "Compat send:" + HexUtil.bytesToSpacedHex(ndata, 64));
				ret = UsbCompat.bulkTransfer(connection, outEndpoint, ndata, 64,
						3000);
			} else {
				LogUtil.verbose("", "Compat send:" + HexUtil.bytesToSpacedHex(ndata, len));
				ret = UsbCompat.bulkTransfer(connection, outEndpoint, ndata,
						len, 3000);
			}
		} else {
			UsbDeviceConnection mConnection = this.connection;
			// Evaluates to 0x21, which in the standard USB setup layout is a host-to-device,
			// class-type request addressed to an interface.
			int requestIn = (0x1 << 0x5) | 0x1;
			int request_setup = 0x9;
			int index_setup = 0;
			int byteCount = len;
			byte[] buffer = ndata;
			if ((android.os.Build.VERSION.SDK_INT) >= android.os.Build.VERSION_CODES.HONEYCOMB_MR1) {
				// Sends all len bytes in one control transfer with value 0x200 and index 0. The
				// result is the byte count, or a negative value on failure, which makes write
				// return false.
				ret = mConnection.controlTransfer(requestIn, request_setup,
						0x200, index_setup, buffer, byteCount, 3000);
			} else {
				Log.e("", "sdk version must >=12");
			}
		}

		LogUtil.error("", ("Compat.bulkTransfer " + ret));
		return ret;
	}

	protected final int doOpen() {
		// Any existing connection is closed first so that reopening does not leave it open.
		if (connection != null) {
			LogUtil.debug("", "mConnection!=null");
			doClose();
		}
		UsbDevice usbDevice = device;
		if (!ensurePermission(usbManager, usbDevice)) {
			lastError = "hasPermission false";
			return -1;
		}

		int mInterfaceCount = 0;
		if ((android.os.Build.VERSION.SDK_INT) >= android.os.Build.VERSION_CODES.HONEYCOMB_MR1) {
			mInterfaceCount = usbDevice.getInterfaceCount();
		} else {
			Log.e("", "sdk version must >=12");
		}
		// Only interface 0 is used below, so at least one interface must exist.
		if (mInterfaceCount <= 0) {
			lastError = "Interface Count err";
			return -1;
		}
		LogUtil.error("", "" + "" + "InterfaceCount" + usbDevice.getInterfaceCount());

		UsbInterface usbInterface = null;
		if ((android.os.Build.VERSION.SDK_INT) >= android.os.Build.VERSION_CODES.HONEYCOMB_MR1) {
			usbInterface = usbDevice.getInterface(0);
		} else {
			Log.e("", "sdk version must >=12");
		}

		LogUtil.error("", "" + "" + "endpoint count" + usbInterface.getEndpointCount());

		if (UsbCompat.getEndpointCount(usbInterface) <= 0) {
			LogUtil.info("", "found " + UsbCompat.getEndpointCount(usbInterface)
					+ " endpoint");
			lastError = "could not find endpoint";
			return -1;
		}

		// Endpoint 0 is always the read endpoint. With a single endpoint it is also the write
		// target, and writes switch to control transfers.
		UsbEndpoint inEndpoint = UsbCompat.getEndpoint(usbInterface, 0);
		final int endpointCount = UsbCompat.getEndpointCount(usbInterface);
		UsbEndpoint outEndpoint = null;
		if (endpointCount > 1) {
			LogUtil.info("", (new StringBuilder("outEndpoint zhege shi "))
					.append(1).toString());
			multiEndpoint = true;
			outEndpoint = UsbCompat.getEndpoint(usbInterface, 1);
		} else {
			LogUtil.info("", "outEndpoint zhege shi 0");
			multiEndpoint = false;
			outEndpoint = UsbCompat.getEndpoint(usbInterface, 0);
		}

		UsbDeviceConnection usbDeviceConnection = null;
		{
			if ((android.os.Build.VERSION.SDK_INT) >= android.os.Build.VERSION_CODES.HONEYCOMB_MR1) {
				usbDeviceConnection = usbManager.openDevice(usbDevice);
			} else {
				Log.e("", "sdk version must >=12");
			}
		}
		if (usbDeviceConnection != null) {
			boolean claimInterface = false;
			{
				if ((android.os.Build.VERSION.SDK_INT) >= android.os.Build.VERSION_CODES.HONEYCOMB_MR1) {
					// Passing true lets Android detach a kernel driver that holds the interface.
					claimInterface = usbDeviceConnection.claimInterface(usbInterface, true);
				} else {
					Log.e("", "sdk version must >=12");
				}
			}
			if (claimInterface) {
				connection = usbDeviceConnection;
				this.inEndpoint = inEndpoint;
				this.outEndpoint = outEndpoint;
				// Cleared before the reader starts, because a true value left from an earlier
				// close would make readRaw return -1 at once.
				disconnected = false;
				registerDetachReceiver(appContext);
				return 0;
			}
			// The claim failed, so the opened connection is closed before failure is reported.
			usbDeviceConnection.close();
		}

		lastError = "open FAIL";
		connection = null;
		return -1;
	}

	protected final int doClose() {
		if (this.connection != null) {
			// Set first so the next readRaw returns -1 instead of using a connection that is being
			// closed.
			disconnected = true;
			unregisterDetachReceiver(appContext);
			if ((android.os.Build.VERSION.SDK_INT) >= android.os.Build.VERSION_CODES.HONEYCOMB_MR1) {
				connection.close();
			} else {
				Log.e("", "sdk version must >=12");
			}
			connection = null;
		}
		return 0;
	}

	/**
	 * Stops the receiver from being registered twice across reopens.
	 */
	boolean receiverRegistered = false;
	BroadcastReceiver detachReceiver = new UsbDetachReceiver(this);

	private void registerDetachReceiver(Context context) {
		if (!receiverRegistered) {
			IntentFilter intentFilter = new IntentFilter();
			intentFilter.addAction("android.hardware.usb.action.USB_DEVICE_ATTACHED");
			intentFilter.addAction("android.hardware.usb.action.USB_ACCESSORY_ATTACHED");
			intentFilter.addAction("android.hardware.usb.action.USB_DEVICE_DETACHED");
			intentFilter.addAction("android.hardware.usb.action.USB_STATE");
			// The filter lists four actions, but the receiver acts only on device detach.
			context.registerReceiver(detachReceiver, intentFilter);
			receiverRegistered = true;
		}
	}

	private void unregisterDetachReceiver(Context context) {
		if (receiverRegistered) {
			try {
				// Unregistering a receiver that Android no longer holds throws, so the error is
				// caught and the flag is cleared anyway.
				context.unregisterReceiver(detachReceiver);
			} catch (Exception e) {
				e.printStackTrace();
			}
			receiverRegistered = false;
		}
	}
	
}
