/*
 * Static helpers for reading typed JSON fields with fallbacks, checking 16-digit card numbers and
 * passwords, formatting the current time and a points value as money, and parsing ints with a
 * default. Each JSON getter returns its default, or null for strings, when the key is absent, the
 * value cannot be converted or any exception is thrown, including for a null jsonObject.
 */
package com.cyrelio.sdk.utils;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.util.Date;

import org.json.JSONObject;

public class CommonUtil {
	public static double GetJsonDoubleValue(JSONObject jsonObject,
			String jsonKey, double defaultValue) {
		double returnValue = defaultValue;
		try {
			if (jsonObject.has(jsonKey)) {
				returnValue = jsonObject.getDouble(jsonKey);
			}
		} catch (Exception e) {
		}
		return returnValue;
	}

	public static int GetJsonIntValue(JSONObject jsonObject, String jsonKey,
			int defaultValue) {
		int returnValue = defaultValue;
		try {
			if (jsonObject.has(jsonKey)) {
				returnValue = jsonObject.getInt(jsonKey);
			}
		} catch (Exception e) {
		}
		return returnValue;
	}

	public static long GetJsonLongValue(JSONObject jsonObject, String jsonKey,
			long defaultValue) {
		long returnValue = defaultValue;
		try {
			if (jsonObject.has(jsonKey)) {
				returnValue = jsonObject.getLong(jsonKey);
			}
		} catch (Exception e) {
		}
		return returnValue;
	}

	public static String GetJsonStringValue(JSONObject jsonObject, String jsonKey) {
		String returnValue = null;
		try {
			if (jsonObject.has(jsonKey)) {
				returnValue = jsonObject.getString(jsonKey);
			}
		} catch (Exception e) {
		}
		return returnValue;
	}

	public static String GetNowTimeString() {
		Date c = new Date();
		return DateFormat.getInstance().format(c);
	}

	public static boolean IsCardNumberValid(String cardNumber) {
		if (cardNumber != null) {
			// Exactly 16 characters, each a digit; null gives false.
			if (cardNumber.length() != 16) {
				return false;
			}
			for (int i = 0; i < cardNumber.length(); i++) {
				if (!Character.isDigit(cardNumber.charAt(i))) {
					return false;
				}
			}
			return true;
		}
		return false;
	}

	public static boolean IsCardPasswordValid(String cardPassword) {
		return IsCardNumberValid(cardPassword);
	}

	/**
	 * 將以“積分”為單位的int數值轉換成以“元”為單位的字串
	 */
	public static String JPointToMoneyString(int jPoint) {
		// 保留小數點後兩位
		DecimalFormat decFormat = new DecimalFormat("##0.00");
		String moneyValueString = decFormat.format(jPoint / 100f);
		// 1200 formats as 12.00 and becomes 12, while 1250 stays 12.50 and 5 stays 0.05.
		moneyValueString = moneyValueString.replace(".00", "");
		return moneyValueString;
	}

	public static int StrToInt(String str) {
		return StrToInt(str, 0);
	}

	public static int StrToInt(String str, int defaultValue) {
		int i = defaultValue;
		try {
			// A null, non-numeric or out-of-int-range string returns defaultValue; the
			// one-argument form uses 0.
			i = Integer.parseInt(str);
		} catch (Exception e) {

		}
		return i;
	}
}
