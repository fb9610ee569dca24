package com.brisara.client;

/**
 * Frames of the "Unicom" protocol (device status, ID card, SAM id).
 * <p>
 * Layout, as ConnectedThread.handleUnicomData parses the replies: eight 0x55 bytes, the type
 * 0x04, the length low byte first (bytes 9 and 10), two bytes (11, 12: 0 here), the command
 * (byte 13), then the data; in replies byte 14 is the status. The length counts the bytes from
 * byte 11 up to and including the check byte, which is the XOR of bytes 11 up to the one before
 * it. One end byte follows; the receiver stores it nowhere and does not check it.
 */
public class BtUnicomProto {

	private static final int PREAMBLE_LEN = 8;
	private static final byte PREAMBLE = 0x55;
	private static final byte TYPE = 0x04;
	/** index of the first byte counted by the length */
	private static final int BODY_START = 11;

	/**
	 * Builds a downlink frame for cmd with the given data (may be null).
	 */
	public static byte[] FormatDownLinkData(byte cmd, byte[] data) {
		int dataLen = (data == null) ? 0 : data.length;
		// bytes 11, 12, the command, the data and the check byte
		int len = 2 + 1 + dataLen + 1;
		byte[] frame = new byte[BODY_START + len + 1];
		for (int i = 0; i < PREAMBLE_LEN; i++)
			frame[i] = PREAMBLE;
		frame[8] = TYPE;
		frame[9] = (byte) (len & 0xFF);
		frame[10] = (byte) ((len >> 8) & 0xFF);
		frame[11] = 0x00;
		frame[12] = 0x00;
		frame[13] = cmd;
		if (dataLen > 0)
			System.arraycopy(data, 0, frame, 14, dataLen);
		int checkIndex = BODY_START + len - 1;
		frame[checkIndex] = xor(frame, BODY_START, checkIndex);
		frame[checkIndex + 1] = 0x00;
		return frame;
	}

	/**
	 * Checks a received frame (as stored from byte 0) against its check byte. False when the
	 * length does not fit the buffer.
	 */
	public static boolean is_checksum_ok(byte[] buf) {
		if (buf == null || buf.length <= BODY_START)
			return false;
		int len = (buf[9] & 0xFF) + ((buf[10] & 0xFF) << 8);
		int checkIndex = BODY_START + len - 1;
		if (len < 1 || checkIndex >= buf.length)
			return false;
		return xor(buf, BODY_START, checkIndex) == buf[checkIndex];
	}

	private static byte xor(byte[] buf, int from, int to) {
		int x = 0;
		for (int i = from; i < to; i++)
			x ^= buf[i] & 0xFF;
		return (byte) x;
	}
}
