// Stand-in for jp.ksksue.driver.serial.FTDriver, the open-source FTDI USB-serial driver (not on
// Maven Central). Only the members the reader code calls; it does the plain work over
// android.hardware.usb: finds an FTDI device (vendor 0x0403), opens it, sets 8N1 at the given
// baud rate, and moves bytes over the bulk endpoints. Without a device it reports not connected.
package jp.ksksue.driver.serial;

import android.app.PendingIntent;
import android.content.Intent;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;

public class FTDriver {

	private static final int FTDI_VID = 0x0403;
	private static final int REQTYPE_OUT = 0x40;
	private static final int SIO_RESET = 0;
	private static final int SIO_SET_FLOW_CTRL = 2;
	private static final int SIO_SET_BAUD_RATE = 3;
	private static final int SIO_SET_DATA = 4;
	private static final int DATA_8N1 = 8;
	/** Each bulk-in packet starts with two modem status bytes. */
	private static final int STATUS_LEN = 2;
	private static final int TIMEOUT_MS = 100;
	/** Sub-divisor codes for eighths 0..7 of the divisor. */
	private static final int[] FRAC_CODE = { 0, 3, 2, 4, 1, 5, 6, 7 };

	private final UsbManager manager;
	private PendingIntent permissionIntent;
	private UsbDevice device;
	private UsbDeviceConnection connection;
	private UsbInterface usbInterface;
	private UsbEndpoint endpointIn;
	private UsbEndpoint endpointOut;
	private int baudrate = 115200;

	public FTDriver(UsbManager manager) {
		this.manager = manager;
	}

	public void setPermissionIntent(PendingIntent pi) {
		permissionIntent = pi;
	}

	/**
	 * Opens the first FTDI device and sets it to baud, 8N1, no flow control. Without permission it
	 * asks for it (when a permission intent is set) and returns false.
	 */
	public boolean begin(int baud) {
		baudrate = baud;
		if (isConnected())
			return true;
		if (manager == null || manager.getDeviceList() == null)
			return false;
		for (UsbDevice d : manager.getDeviceList().values()) {
			if (d.getVendorId() != FTDI_VID)
				continue;
			if (!manager.hasPermission(d)) {
				if (permissionIntent != null)
					manager.requestPermission(d, permissionIntent);
				return false;
			}
			if (open(d))
				return true;
		}
		return false;
	}

	private boolean open(UsbDevice d) {
		if (d.getInterfaceCount() == 0)
			return false;
		UsbDeviceConnection conn = manager.openDevice(d);
		if (conn == null)
			return false;
		UsbInterface intf = d.getInterface(0);
		if (!conn.claimInterface(intf, true)) {
			conn.close();
			return false;
		}
		UsbEndpoint in = null;
		UsbEndpoint out = null;
		for (int i = 0; i < intf.getEndpointCount(); i++) {
			UsbEndpoint ep = intf.getEndpoint(i);
			if (ep.getType() != UsbConstants.USB_ENDPOINT_XFER_BULK)
				continue;
			if (ep.getDirection() == UsbConstants.USB_DIR_IN)
				in = ep;
			else
				out = ep;
		}
		if (in == null || out == null) {
			conn.releaseInterface(intf);
			conn.close();
			return false;
		}
		int divisor8 = (3000000 * 8 + baudrate / 2) / baudrate;
		int encoded = (divisor8 >> 3) | (FRAC_CODE[divisor8 & 7] << 14);
		conn.controlTransfer(REQTYPE_OUT, SIO_RESET, 0, 0, null, 0, TIMEOUT_MS);
		conn.controlTransfer(REQTYPE_OUT, SIO_SET_BAUD_RATE, encoded & 0xFFFF, (encoded >> 16) & 0xFFFF, null, 0,
				TIMEOUT_MS);
		conn.controlTransfer(REQTYPE_OUT, SIO_SET_DATA, DATA_8N1, 0, null, 0, TIMEOUT_MS);
		conn.controlTransfer(REQTYPE_OUT, SIO_SET_FLOW_CTRL, 0, 0, null, 0, TIMEOUT_MS);
		device = d;
		connection = conn;
		usbInterface = intf;
		endpointIn = in;
		endpointOut = out;
		return true;
	}

	public void end() {
		if (connection != null) {
			connection.releaseInterface(usbInterface);
			connection.close();
		}
		connection = null;
		usbInterface = null;
		endpointIn = null;
		endpointOut = null;
		device = null;
	}

	public boolean isConnected() {
		return connection != null;
	}

	/**
	 * Reads what has arrived into buf, without the status bytes. Returns the byte count, 0 when
	 * nothing arrived or not connected.
	 */
	public int read(byte[] buf) {
		if (!isConnected())
			return 0;
		byte[] packet = new byte[Math.max(endpointIn.getMaxPacketSize(), STATUS_LEN + 1)];
		int len = connection.bulkTransfer(endpointIn, packet, packet.length, TIMEOUT_MS);
		if (len <= STATUS_LEN)
			return 0;
		int n = Math.min(len - STATUS_LEN, buf.length);
		System.arraycopy(packet, STATUS_LEN, buf, 0, n);
		return n;
	}

	/** Writes the first length bytes of buf. Returns the count written, negative on error. */
	public int write(byte[] buf, int length) {
		if (!isConnected())
			return -1;
		return connection.bulkTransfer(endpointOut, buf, length, TIMEOUT_MS * 10);
	}

	/** An attached device: opens it when not yet connected. */
	public void usbAttached(Intent intent) {
		if (!isConnected())
			begin(baudrate);
	}

	/** A detached device: closes the link when it was ours. */
	public void usbDetached(Intent intent) {
		UsbDevice d = intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);
		if (device != null && (d == null || device.getDeviceName().equals(d.getDeviceName())))
			end();
	}
}
