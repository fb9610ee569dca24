/*
 * Drives a card reader over USB host mode. open picks the first attached device that matches one
 * of three vendor/product pairs and gets permission through UsbPermissionReceiver when needed.
 * claimDevice then claims the device's first interface, with endpoint 0 for input and endpoint 1
 * for output. transceive is synchronized, so only one exchange runs at a time. It pads each
 * command to one 64-byte bulk packet, then stops, reads a fixed 45-packet block, or reads packets
 * until the length given in the first packet is covered. The reverseOrder flag switches to a
 * second frame layout and turns send and sendHeartbeat into no-ops, and close resets it together
 * with the connection state.
 */
package com.ralvivan.readcard.channel;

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
import android.os.SystemClock;

import com.ralvivan.readcard.reader.CardReader;
import com.ralvivan.readcard.parser.ByteBuilder;
import com.ralvivan.readcard.parser.IdentityCardParser;

import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;

public final class UsbChannel extends CardChannel {
	private UsbInterface usbInterface = null;
	private UsbDeviceConnection connection = null;
	private UsbEndpoint inEndpoint = null;
	private UsbEndpoint outEndpoint = null;
	/**
	 * Must be set before open, which dereferences it; isConnected reports false while it is null.
	 */
	private Context context;
	/**
	 * Wall-clock time of the last response read through readPacket, or -1 when there has been none
	 * since the last enable, disable or close. Only the interval check reads it.
	 */
	private long lastCommandTime = -1;
	/**
	 * Selects the alternate frame layout. Commands go out without prependLengthFrame, the response
	 * length is read from bytes 6 and 5, and 7 extra bytes are expected.
	 */
	private boolean reverseOrder = false;
	private boolean intervalCheck = false;

	public final void setContext(final Context context) {
		this.context = context;
	}

	public final void setReverseOrder(final boolean reverse) {
		this.reverseOrder = reverse;
	}

	@Override
	public final void enableIntervalCheck() {
		intervalCheck = true;
		lastCommandTime = -1;
	}

	@Override
	public final void disableIntervalCheck() {
		intervalCheck = false;
		lastCommandTime = -1;
	}

	/**
	 * Sends without reading a response and only prints an IOException. Nothing is sent in
	 * reverseOrder mode or while isConnected, which itself claims the interface, is false.
	 */
	@Override
	public final void send(final byte[] command) {
		if (reverseOrder) {
			return;
		}
		try {
			if (isConnected()) {
				transceive(command, false, 0);
			}
		} catch (final IOException pE) {
			pE.printStackTrace();
		}
	}

	/**
	 * UsbPermissionReceiver writes these on the broadcast thread and waitForPermission polls them,
	 * hence volatile.
	 */
	volatile UsbDevice pendingDevice = null;
	volatile boolean permissionGranted = false;
	final BroadcastReceiver permissionReceiver = new UsbPermissionReceiver(this);

	/**
	 * Clears the shared fields, then polls every 20 ms until the receiver stores a device or more
	 * than 7000 ms have passed. It returns the granted flag, which is false on timeout. The
	 * receiver registered in open runs on the main thread, so the answer can arrive during this
	 * wait only when open is called from another thread.
	 */
	private boolean waitForPermission() {
		pendingDevice = null;
		permissionGranted = false;

		long pre = SystemClock.elapsedRealtime();
		long cur = pre;

		while (pendingDevice == null) {
			SystemClock.sleep(20);
			if (cur - pre > 7000) {
				break;
			}
			cur = SystemClock.elapsedRealtime();
		}
		return permissionGranted;
	}

	@Override
	public final synchronized byte[] transceive(byte[] command,
			final boolean needResponse, final int commandType)
			throws IOException {
		byte[] response = null;
		if (command != null) {
			// A command that is not already framed gets a length frame from prependLengthFrame,
			// except in reverseOrder mode.
			if (reverseOrder || IdentityCardParser.isValidFrame(command)) {
				// do nothing
			} else {
				command = IdentityCardParser.prependLengthFrame(command);
			}

			// Every transfer must be exactly 64 bytes. Shorter commands are zero-padded, while a
			// longer one makes bulkTransfer return a count other than 64, which throws below.
			if (command.length < 64) {
				final byte[] data = command;
				command = new byte[64];
				Arrays.fill(command, (byte) 0);
				for (int i = 0; i < data.length; i++) {
					command[i] = data[i];
				}
			}

			(new StringBuilder("OTG send->")).append(CardReader
					.toHexString(command));

			if (connection == null) {
				throw new IOException("UsbDeviceConnection为空");
			}

			final long now = System.currentTimeMillis();
			// With the check on, a gap of more than 18 s since the last response fails the
			// command. Example: a response at t and the next command at t + 20000 ms throws. A
			// lastCommandTime of -1 lets the first command pass.
			if (intervalCheck) {
				if (lastCommandTime > 0 && now - lastCommandTime > 18 * 1000) {
					throw new IOException("两次指令间隔时间过长");
				}
			}

			final int count = connection.bulkTransfer(outEndpoint, command,
					command.length, 3000);
			if (count != 64) {
				throw new IOException("OTG发送指令异常");
			} else if (needResponse) {
				// Type 1 outside reverseOrder reads a fixed 0xb40 = 2880 bytes, which is 45
				// packets. This path checks no length and does not refresh lastCommandTime.
				if (commandType == 1
						&& !reverseOrder) {
					response = readLargeResponse();
				} else {
					response = readPacket(7000);
					(new StringBuilder("OTG recv->"))
							.append(CardReader.toHexString(response));

					if (response != null && response.length > 1) {
						// CardReader.readShortLE decodes dataLen from bytes 0 and 1 of the first
						// packet, or from bytes 6 and 5 in reverseOrder. A negative value is
						// rejected.
						final int dataLen = CardReader.readShortLE(
								reverseOrder ? new byte[] { response[6],
										response[5] } : new byte[] {
										response[0], response[1] });
						if (dataLen < 0) {
							throw new IOException("响应数据异常，数据长度为：" + dataLen);
						}
						lastCommandTime = System.currentTimeMillis();

						// 对于返回的数据长度超时64的，需要读特多的包
						int totalLen = response.length;
						final ByteBuilder builder = ByteBuilder.create();
						builder.append(response);
						// Reads more 64-byte packets until the expected length, dataLen plus 7 in
						// reverseOrder, is covered, then cuts off the padding. Example: dataLen
						// 100 in normal mode gives 64 bytes, then one more packet to 128, trimmed
						// to 100.
						while (totalLen < dataLen
								+ (reverseOrder ? 7 : 0/* 帧头标识符和长度域 */)) {
							response = readPacket(7000);
							if (response != null) {
								totalLen += response.length;
								builder.append(response);
							} else {
								throw new IOException("OTG未得到响应数据");
							}
						}
						totalLen = reverseOrder ? (dataLen + 7) : (dataLen + 0);
						response = builder.toByteArray();
						response = IdentityCardParser
								.copyPrefix(response, totalLen);
					} else {
						throw new IOException("OTG未得到响应数据");
					}
				}
			}
		}
		return response;
	}

	@Override
	public final boolean open() {
		do {
			final UsbManager manager = (UsbManager) context
					.getSystemService(Context.USB_SERVICE);
			if (manager == null) {
				break;
			}

			final HashMap<String, UsbDevice> deviceList = manager
					.getDeviceList();
			if (deviceList == null) {
				break;
			}

			UsbDevice usbDevice = null;
			// Uses the first device matching any of the three vendor/product pairs and ignores all
			// other attached devices.
			for (final UsbDevice iter : deviceList.values()) {
				// 匹配支持的USB设备
				if (iter.getVendorId() == 2414 && iter.getProductId() == 1539
						|| (iter.getVendorId() == 4292 && iter.getProductId() == 35355)
						|| iter.getVendorId() == 8213
						&& iter.getProductId() == 8) {
					usbDevice = iter;
					break;
				}
			}

			if (usbDevice == null) {
				break;
			}

			if (!manager.hasPermission(usbDevice)) {
				final IntentFilter usbPermissionFilter = new IntentFilter(
						"com.ralvivan.readcard.custom.USB_PERMISSION");
				context.registerReceiver(permissionReceiver,
						usbPermissionFilter);
				// From API 31 a PendingIntent must state its mutability. It is made mutable so the
				// system can add the device and permission extras that the receiver reads.
				manager.requestPermission(usbDevice, PendingIntent.getBroadcast(
						context, 0, new Intent(
								"com.ralvivan.readcard.custom.USB_PERMISSION").setPackage(context.getPackageName()),
						android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S ? PendingIntent.FLAG_MUTABLE : 0));
				final boolean granted = waitForPermission();
				// The receiver unregisters itself when the answer comes; this covers a wait that
				// timed out.
				try {
					context.unregisterReceiver(permissionReceiver);
				} catch (final IllegalArgumentException pE) {
					// already unregistered by the receiver
				}
				if (granted) {
					// Claims the device reported in the broadcast rather than the one found in the
					// list.
					return claimDevice(pendingDevice);
				} else {
					return false;
				}
			}

			if (manager.hasPermission(usbDevice)) {
				return claimDevice(usbDevice);
			}
		} while (false);

		return false;
	}

	@Override
	public final boolean isConnected() {
		// Besides checking the fields, each call force-claims the interface, so the result depends
		// on claimInterface succeeding at that moment.
		return context != null && usbInterface != null && connection != null
				&& connection != null
				&& connection.claimInterface(usbInterface, true);
	}

	@Override
	public final void close() {
		// Releases and closes the connection, then resets the fields. reverseOrder and
		// lastCommandTime return to their defaults, so reverseOrder must be set again after
		// reopening, while context and intervalCheck are kept.
		if (connection != null) {
			connection.releaseInterface(usbInterface);
			connection.close();
		}
		usbInterface = null;
		connection = null;
		inEndpoint = null;
		outEndpoint = null;
		lastCommandTime = -1;
		reverseOrder = false;
	}

	@Override
	public final void sendHeartbeat() {
		// Sends IdentityCardParser.readVersionCommand without reading a reply. Errors are only
		// printed, and nothing is sent in reverseOrder mode or while isConnected is false.
		if (reverseOrder) {
			return;
		}
		try {
			if (isConnected()) {
				transceive(IdentityCardParser.readVersionCommand, false, 0);
				SystemClock.sleep(80);
			}
		} catch (final IOException pE) {
			pE.printStackTrace();
		}
	}

	private boolean claimDevice(final UsbDevice device) {
		final UsbManager um = (UsbManager) context
				.getSystemService(Context.USB_SERVICE);
		// Takes interface 0 with endpoint 1 as output and endpoint 0 as input. The device is
		// opened before these are checked, and the result is whether claimInterface succeeds.
		usbInterface = device.getInterface(0);
		outEndpoint = usbInterface.getEndpoint(1);
		inEndpoint = usbInterface.getEndpoint(0);
		connection = um.openDevice(device);
		if (usbInterface == null || outEndpoint == null || inEndpoint == null) {
			return false;
		} else if (connection == null) {
			return false;
		}
		return connection.claimInterface(usbInterface, true);
	}

	private byte[] readPacket(final long timeout) {
		final byte[] packet = new byte[64];
		// Asks for one full 64-byte packet with a 7000 ms timeout. A short read, an error or a
		// timeout gives null.
		if (connection.bulkTransfer(inEndpoint, packet, packet.length, 7000) != 64) {
			return null;
		} else {
			return packet;
		}
	}

	private byte[] readLargeResponse() throws IOException {
		final ByteBuilder builder = ByteBuilder.create();
		byte[] packet;
		// Loops until at least 0xb40 bytes, 45 packets of 64, are collected. Any missing packet
		// aborts with an IOException.
		for (int numBytes = 0; numBytes < 0xb40; numBytes += packet.length) {
			packet = readPacket(7000);
			if (packet == null) {
				throw new IOException("OTG未得到响应数据");
			} else {
				builder.append(packet);
			}
		}
		return builder.toByteArray();
	}
}
