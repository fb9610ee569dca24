package com.renletro.util;

public class TextUtil {

	/** True for null or "". */
	public static boolean isEmpty(CharSequence str) {
		return str == null || str.length() == 0;
	}
}
