/*
 * Static helpers that turn byte arrays into hexadecimal text and back, plus a swap of adjacent
 * character pairs within a substring.
 */
package com.pelvobex.mid.util2;

import java.util.Locale;

/**
 * 用于处理byte[]
 *
 */
public final class HexUtil {

	private static final char HEX_DIGITS[] = { '0', '1', '2', '3', '4', '5',
			'6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F' };

	/**
	 * 截取字符串的[b, f)部分，并交换每两个相邻字符的位置。
	 * 
	 * @param str
	 *            原字符串
	 * @param b
	 *            起始位置
	 * @param f
	 *            结束位置
	 */
	public static String swapAdjacentChars(String str, int b, int f) {

		String newStr = "";

		String bytePart = str.substring(b, f);

		// The loop stops before a lone last character, so "1234" gives "2143" and "ABC" gives
		// "BA".
		for (int i = 0; i < bytePart.length() - 1; i += 2) {

			newStr = newStr + bytePart.substring(i + 1, i + 2)
					+ bytePart.substring(i, i + 1);
        }

		return newStr;
	}

	/**
	 * 把byte，字节数组编码转换为对应的字符串。
	 * 
	 * @param bytes
	 *            byte，字节数组
	 */
	public static String bytesToHex(byte[] bytes) {
		if (bytes == null) {
			return null;
		}
		StringBuffer hexCode = new StringBuffer();
		for (int i = 0; i < bytes.length; i++) {
			// 将其转化为16进制，并将8位的转换为16位的编码格式。
			String value = Integer.toHexString(bytes[i] & 0xFF);
			if (value.length() == 1) {
				value = "0" + value;
			}
			hexCode.append(value);
			hexCode.append("");
		}
		return hexCode.toString();
	}

	/**
	 * 把前count个字节转换为以空格分隔的大写16进制字符串。
	 * 
	 * @param bytes
	 *            byte，字节数组
	 * @param count
	 *            转换的字节数
	 */
	public static String bytesToSpacedHex(byte[] bytes, int count) {
		StringBuilder sb = new StringBuilder();

		// count must not exceed bytes.length. {0x0A, 0xFF} with count 2 gives "0A FF", with no
		// trailing space after trim.
		for (int j = 0; j < count; j++) {
			sb.append(HEX_DIGITS[(bytes[j] & 0xF0) >> 4]).append(
					HEX_DIGITS[bytes[j] & 0x0F]);
			sb.append(' ');
		}
		return sb.toString().trim().toUpperCase(Locale.US);
	}

	/**
	 * 把字符串编码转换为对应的byte，字节数组。
	 * 
	 * @param hexString
	 *            字符串编码
	 */
	public static byte[] hexStringToBytes(String hexString) {
		// Odd-length input returns null, null input throws NullPointerException, and a non-hex
		// pair makes parseInt throw NumberFormatException.
		if (hexString.length() % 2 != 0) {
			return null;
		}
		byte[] bytes = new byte[hexString.length() / 2];
		for (int i = 0; i < bytes.length; i++) {
			// parseInt yields 0..255 and the cast wraps values above 127, so "FF" becomes -1.
			bytes[i] = (byte) Integer.parseInt(
					hexString.substring(2 * i, 2 * i + 2), 16);
		}
		return bytes;
	}
}
