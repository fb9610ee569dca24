package com.bw.help.appfun;

/**
 * Conversions between hex strings and packed BCD/hex bytes.
 */
public class BCDHelper {
	/**
	 * "1B0D" -> {0x1B, 0x0D}. An odd length is padded with a leading '0'.
	 */
	public static byte[] StrToBCD(String str) {
		if (str.length() % 2 != 0) {
			str = "0" + str;
		}
		byte[] out = new byte[str.length() / 2];
		for (int i = 0; i < out.length; i++) {
			int high = Character.digit(str.charAt(2 * i), 16);
			int low = Character.digit(str.charAt(2 * i + 1), 16);
			out[i] = (byte) (((high < 0 ? 0 : high) << 4) | (low < 0 ? 0 : low));
		}
		return out;
	}

	/**
	 * {0x1B, 0x0D} -> "1B0D" (upper case), len bytes from offset.
	 */
	public static String bcdToString(byte[] data, int offset, int len) {
		StringBuilder sb = new StringBuilder(len * 2);
		for (int i = offset; i < offset + len; i++) {
			sb.append(Character.toUpperCase(Character.forDigit((data[i] >> 4) & 0x0F, 16)));
			sb.append(Character.toUpperCase(Character.forDigit(data[i] & 0x0F, 16)));
		}
		return sb.toString();
	}
}
