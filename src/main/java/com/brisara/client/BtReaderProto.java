package com.brisara.client;

import com.brisara.tools.Base16Utils;

/**
 * Frames of the reader's own protocol (all commands except those of BtUnicomProto).
 * <p>
 * Layout, as ConnectedThread.handleData parses the replies: 0xA5, then 0xA5 (or 0x55, when byte 2
 * is a sequence number that must change from frame to frame), byte 2, the command, the data
 * length big-endian in two bytes, the data, and one check byte: the XOR of every byte from byte 2
 * to the end of the data.
 */
public class BtReaderProto {

	public static final byte HEAD = (byte) 0xA5;

	/**
	 * Builds a downlink frame: A5 A5 00 cmd lenHi lenLo data XOR. data may be null (length 0).
	 */
	public static byte[] FormatDownLinkData(byte cmd, byte[] data) {
		int len = (data == null) ? 0 : data.length;
		byte[] frame = new byte[6 + len + 1];
		frame[0] = HEAD;
		frame[1] = HEAD;
		frame[2] = 0x00;
		frame[3] = cmd;
		frame[4] = (byte) ((len >> 8) & 0xFF);
		frame[5] = (byte) (len & 0xFF);
		if (len > 0)
			System.arraycopy(data, 0, frame, 6, len);
		int checksum = 0;
		for (int i = 2; i < 6 + len; i++)
			checksum ^= frame[i] & 0xFF;
		frame[6 + len] = (byte) checksum;
		return frame;
	}

	/**
	 * Upper-case hex without separators, e.g. {0x1A, 0x2B} gives "1A2B". null gives "".
	 */
	public static String bytesToHexString(byte[] src) {
		if (src == null || src.length <= 0)
			return "";
		return Base16Utils.encode(src);
	}

	/**
	 * One character per byte (0..255), e.g. the ASCII bytes "V1.0" give "V1.0". null gives "".
	 */
	public static String bytesToASCString(byte[] bytes) {
		if (bytes == null)
			return "";
		char[] chars = new char[bytes.length];
		for (int i = 0; i < bytes.length; i++)
			chars[i] = (char) (bytes[i] & 0xFF);
		return String.valueOf(chars);
	}
}
