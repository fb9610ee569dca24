package com.pelvobex.Protocol;

/** Byte-array integers, low byte first (as in the reader's frames and Commen.bytes2int). */
public final class ByteUtil {

	/** {0x34, 0x12} gives 0x1234. Unsigned; at most 4 bytes are meaningful. */
	public static int bytesToInt(byte[] bytes) {
		int result = 0;
		for (int i = bytes.length - 1; i >= 0; i--)
			result = (result << 8) | (bytes[i] & 0xFF);
		return result;
	}

	/** Same as bytesToInt. */
	public static int toInt(byte[] bytes) {
		return bytesToInt(bytes);
	}
}
