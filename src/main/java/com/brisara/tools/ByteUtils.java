package com.brisara.tools;

public class ByteUtils {

	/**
	 * Hex bytes separated by spaces, for logs: {0x01, 0xAB} gives "01 AB". null gives "".
	 */
	public static String formatData(byte[] data) {
		if (data == null)
			return "";
		StringBuilder sb = new StringBuilder(data.length * 3);
		for (int i = 0; i < data.length; i++) {
			if (i > 0)
				sb.append(' ');
			sb.append(Base16Utils.ENC_TAB[(data[i] >> 4) & 0x0F]);
			sb.append(Base16Utils.ENC_TAB[data[i] & 0x0F]);
		}
		return sb.toString();
	}

	/**
	 * Upper-case hex without separators: {0x01, 0xAB} gives "01AB". null gives "".
	 */
	public static String byteToHexString(byte[] data) {
		if (data == null)
			return "";
		return Base16Utils.encode(data);
	}
}
