/*
 * Drives a card reader over a local serial port: open powers the reader on through two sysfs
 * switches, opens /dev/ttyMSM2 through SPSupport and sends a reset frame, and close closes the
 * port and switches the power off again. Each transceive call wraps the command in a 0x38 frame
 * from buildFrame and waits for the reply with readFrame. exchangeRaw strips that reply back to
 * its payload, and transceive then prefixes a two-byte length. Both directions use one escaping
 * rule: after 0xAA in the data or checksum, a 0x00 follows. The three fields are set together by
 * open and cleared together by close, and isConnected tests only descriptor.
 */
package com.ralvivan.readcard.channel;

import android.os.SystemClock;

import com.ralvivan.readcard.reader.CardReader;
import com.ralvivan.readcard.parser.ByteBuilder;
import com.ralvivan.readcard.parser.IdentityCardParser;
import com.ralvivan.support.serialport.util.SPSupport;

import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;

public final class SerialChannel extends CardChannel {
	/**
	 * These streams wrap descriptor; open creates them and close nulls them. transceive treats a
	 * null output as a port that is not open.
	 */
	private InputStream input;
	private OutputStream output;
	private FileDescriptor descriptor;

	@Override
	public final void enableIntervalCheck() {
	}

	@Override
	public final void disableIntervalCheck() {
	}

	@Override
	public final void send(final byte[] command) {
	}

	/**
	 * Sends command 0x37 with the single data byte 'P'. It accepts any complete reply whose
	 * command byte at index 4 echoes 0x37. A timeout, a short frame or an IOException gives false,
	 * and open does not look at the result.
	 */
	private boolean sendReset() {
		try {
			output.write(buildFrame((byte) 0x37, new byte[] { (byte) 'P' }));

			output.flush();
			final byte[] response = readFrame(4000);
			(new StringBuilder("接收重置->"))
					.append(CardReader.toHexFormatted(response));
			if (response == null) {
				return false;
			}

			if (response.length < 6
					|| response[4] != 0x37) {
				return false;
			}
			return true;
		} catch (IOException e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * Switches a sysfs control on or off by writing the ASCII digit "1" or "0". Any IOException,
	 * such as a missing file, yields false.
	 */
	private static boolean writeSysFile(final String fileName,
			final boolean bool) {

		final String status = bool ? "1" : "0";
		try {
			final FileOutputStream fos = new FileOutputStream(fileName);
			fos.write(status.getBytes());
			fos.close();
			return true;
		} catch (IOException e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * The frame layout is AA 66, two length bytes, the command, the escaped data and a checksum.
	 * The length value is the data length plus 3, and readFrame expects a whole frame of length
	 * value plus 3 bytes. Example: command 0x37 with data 'P' (0x50) gives length 4, a checksum of
	 * 0x04+0x37+0x50 = 0x8B and a seven-byte frame.
	 */
	private byte[] buildFrame(final byte command, byte[] data) {

		// 长度域按转义前的数据长度计算
		final int originalLength = data == null ? 0 : data.length;
		if (data != null && data.length != 0) {
			final int len = data.length;

			final ByteBuilder builder = ByteBuilder.create();
			for (int i = 0; i < len; ++i) {
				builder.append(data[i]);
				// readFrame and unescapedLength drop each 0x00 that directly follows 0xAA, so the
				// receiving side undoes this insertion.
				if (data[i] == (byte) 0xAA) {
					builder.append((byte) 0);
				}
			}

			data = builder.toByteArray();
		}
		int dataLength;
		if (data == null) {
			dataLength = 0;
		} else {
			dataLength = data.length;
		}

		final byte[] frame = new byte[dataLength + 6];
		frame[0] = (byte) 0xAA;
		frame[1] = (byte) 0x66;

		byte[] d = ByteBuilder.intToBytes(originalLength + 1 + 2, 2);
		byte[] swapD = new byte[d.length];
		for (int i = 0; i < d.length; ++i) {
			swapD[i] = d[d.length - 1 - i];
		}
		d = swapD;

		frame[2] = d[0];
		frame[3] = d[1];
		frame[4] = command;
		int i;
		for (i = 0; i < dataLength; ++i) {
			frame[5 + i] = data[i];
		}

		byte checkSum = 0;
		// The checksum sums dataLength + 3 bytes from index 2, wrapping at 8 bits. These are both
		// length bytes, the command and the escaped data, stopping just before the checksum slot.
		for (i = 0; i < dataLength + 1 + 2; ++i) {
			checkSum += frame[2 + i];
		}
		frame[frame.length - 1] = checkSum;
		byte suffix;
		// A checksum equal to 0xAA is escaped like a data byte, so the frame is one byte longer
		// than dataLength + 6.
		if (checkSum == (byte) 0xAA) {
			suffix = (byte) 0;
			return ByteBuilder.concat(frame, new byte[] { suffix });
		} else {
			return frame;
		}
	}

	/**
	 * Polls every 5 ms for up to 4000 ms and drops bytes before the first 0xAA. A frame is
	 * complete once the unescaped bytes counted from the header reach the length field plus 3.
	 */
	private byte[] readFrame(final long timeout) {

		final long endTime = SystemClock.elapsedRealtime()
				+ 4000;
		long now = SystemClock.elapsedRealtime();
		byte[] data = null;
		// headIndex stays -1 until a chunk containing 0xAA arrives. Until then whole chunks are
		// discarded, and afterwards every chunk is appended whole.
		int headIndex = -1;
		while (now <= endTime) {
			try {
				int available = input.available();
				if (available == 0) {
					SystemClock.sleep(5);
				} else if (available < 0) {
					return null;
				} else {
					final byte[] packet = new byte[available];
					if ((available = input.read(packet)) > 0) {
						if (headIndex != -1) {
							data = ByteBuilder.concat(data, packet);
						} else {
							for (int i = 0; i < available; ++i) {
								if (packet[i] == (byte) 0xAA) {
									headIndex = i;
									break;
								}
							}
							if (headIndex != -1) {
								data = ByteBuilder.concat(data,
										Arrays.copyOfRange(packet, headIndex,
												available));
							}
						}
						// The second header byte may be 0x66 or 0x55. Example: a length field of 4
						// needs seven unescaped bytes before the frame is returned: AA 66, two
						// length bytes, the command, one data byte and the checksum. Bytes that
						// arrived after those stay in the result.
						if (data != null && data.length >= 4
								&& data[0] == (byte) 0xAA
								&& (data[1] == (byte) 0x66 || data[1] == (byte) 0x55)
								&& unescapedLength(data) >= ByteBuilder.bytesToInt(new byte[] {
										data[2], data[3] })
										+ 3) {
							if (data != null && data.length != 0) {
								final int len = data.length;

								final ByteBuilder builder = ByteBuilder
										.create();
								for (int i = 0; i < len; ++i) {
									// Removes each 0x00 that directly follows 0xAA, mirroring the
									// escaping in buildFrame, so callers index an unescaped frame.
									if (i != 0 && data[i] == (byte) 0
											&& data[i - 1] == (byte) 0xAA) {
										continue;
									}
									builder.append(data[i]);
								}

								data = builder.toByteArray();
							}
							return data;
						}
					}
				}
				now = SystemClock.elapsedRealtime();
			} catch (Exception e) {
				return null;
			} finally {
				now = SystemClock.elapsedRealtime();
			}
		}
		return null;
	}

	/**
	 * Counts bytes as they would be after unescaping, skipping each 0x00 that directly follows
	 * 0xAA. Example: AA 00 12 counts as 2.
	 */
	private static int unescapedLength(final byte[] data) {
		int count = 0;
		for (int i = 0; i < data.length; ++i) {
			if (i != 0 && data[i] == (byte) 0 && data[i - 1] == (byte) 0xAA) {
				continue;
			}
			++count;
		}
		return count;
	}

	/**
	 * Sends the command behind a leading byte 5 inside a 0x38 frame. It returns null when no frame
	 * arrives, when the frame is under 6 bytes or when an IOException occurs. It returns an empty
	 * array when the reply's command byte is not 0x38. Otherwise it returns the bytes from index 5
	 * up to, but not including, the trailing checksum.
	 */
	private byte[] exchangeRaw(final byte[] command) {

		try {
			final ByteBuilder builder = ByteBuilder.create();
			builder.append(new byte[] { 5 });
			builder.append(command);
			output.write(buildFrame((byte) 0x38, builder.toByteArray()));

			output.flush();
			final byte[] response = readFrame(4000);
			(new StringBuilder("接收原始数据->"))
					.append(CardReader.toHexFormatted(response));
			if (response == null) {
				return null;
			} else if (response.length < 6) {
				return null;
			} else if (response[4] != 0x38) {
				return new byte[0];
			} else {
				final byte[] data = new byte[response.length - 6];
				for (int i = 0; i < data.length; ++i) {
					data[i] = response[i + 5];
				}
				return data;
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}

	@Override
	public final byte[] transceive(byte[] command,
			final boolean flag, final int flags) throws IOException {

		// A null output means open has not succeeded or close has already run.
		if (output == null) {
			throw new IOException("请检测串口连接状态");
		}

		if (command == null) {
			return null;
		}

		if (IdentityCardParser.isValidFrame(command)) {
			command = Arrays.copyOfRange(command, 2, command.length);
		}

		(new StringBuilder("SP send->")).append(CardReader
				.toHexString(command));

		final byte[] raw = exchangeRaw(command);
		if (raw == null) {
			throw new IOException("接收不到返回数据");
		} else {

			byte[] response;
			// An empty payload means the reply carried a different command byte. It becomes the
			// fixed three-byte answer {3, 0, -16} rather than an exception.
			if (raw.length == 0) {
				response = new byte[] { 3, 0, -16 };
			} else {
				final ByteBuilder builder = ByteBuilder.create();
				// Prefixes a two-byte length from intToBytes that counts the payload plus those
				// two bytes. Example: a 10-byte payload gets length 12 in a 12-byte result.
				builder.append(ByteBuilder.intToBytes(2 + raw.length, 2));
				builder.append(raw);
				response = builder.toByteArray();
			}
			(new StringBuilder("SP recv->")).append(CardReader
					.toHexString(response));
			return response;
		}
	}

	@Override
	public final boolean open() {

		// Both power writes must succeed. If either fails, open returns false without touching the
		// port, and after a failure on the second write the first switch stays on.
		if (!writeSysFile("/sys/senter_ctrl/3v3_en", true)) {
			return false;
		} else if (!writeSysFile("/sys/senter_ctrl/back_5v_en", true)) {
			return false;
		} else {
			SystemClock.sleep(400);
			try {
				if (descriptor != null) {
					SPSupport.close(descriptor);
				}

				descriptor = SPSupport.open("/dev/ttyMSM2", 19200, 386);

				if (descriptor != null) {
					input = new FileInputStream(descriptor);
					output = new FileOutputStream(descriptor);
					SystemClock.sleep(50);
					// open reports success once the streams exist, whatever the reset reply was.
					sendReset();
					return true;
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
			return false;
		}
	}

	@Override
	public final boolean isConnected() {
		return descriptor != null;
	}

	@Override
	public final void close() {

		// Tears down only an open channel, in this order: streams, descriptor, both power
		// switches, then the fields, so isConnected turns false.
		if (descriptor != null) {
			if (input != null) {
				try {
					input.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (output != null) {
				try {
					output.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}

			SPSupport.close(descriptor);

			writeSysFile("/sys/senter_ctrl/3v3_en", false);
			writeSysFile("/sys/senter_ctrl/back_5v_en", false);
			output = null;
			input = null;
			descriptor = null;
		}

	}

	@Override
	public final void sendHeartbeat() {
	}
}
