/*
 * Provides static helpers that read typed JSON fields with fallbacks, parse integers leniently,
 * check 16-digit card numbers, and format the current time and amounts held in hundredths. None of
 * the helpers share state, and each call stands alone. The JSON and parse helpers swallow every
 * exception and return a fallback instead.
 */
package com.syrirex.sdk.utils;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.util.Date;

import org.json.JSONObject;

public class CommonUtil {

    /**
     * Returns the default when the key is absent or getDouble throws. A null jo throws
     * NullPointerException inside the try, which is caught, so it also yields the default.
     */
    public static double GetJsonDoubleValue(JSONObject jo,String strName,double dDefaultValue) {
        try {
            if (jo.has(strName)) {
                return jo.getDouble(strName);
            }
        } catch (Exception e) {
        }
        return dDefaultValue;
    }

    /**
     * Follows the same fallback rules as the double reader, but with getInt.
     */
    public static int GetJsonIntValue(JSONObject jo, String strName, int iDefaultValue) {
        try {
            if (jo.has(strName)) {
                return jo.getInt(strName);
            }
        } catch (Exception e) {
        }
        return iDefaultValue;
    }

    public static long GetJsonLongValue(JSONObject jo, String strName, long iDefaultValue) {
        try {
            if (jo.has(strName)) {
                return jo.getLong(strName);
            }
        } catch (Exception e) {
        }
        return iDefaultValue;
    }

    /**
     * Unlike the numeric readers, this has no caller-supplied default. Absence or failure returns
     * null, so callers must null-check.
     */
    public static String GetJsonStringValue(JSONObject jo, String strName) {
        try {
            if (jo.has(strName)) {
                return jo.getString(strName);
            }
        } catch (Exception e) {
        }
        return null;
    }

    public static int StrToInt(String str) {
        return StrToInt(str, 0);
    }

    /**
     * parseInt throws on null, blanks, decimals or out-of-range text such as "2147483648". All of
     * those return iDefaultValue.
     */
    public static int StrToInt(String str, int iDefaultValue) {
        try {
            return Integer.parseInt(str);
        } catch (Exception e) {
        }
        return iDefaultValue;
    }

    //检测卡号：16位数字
    public static boolean IsCardNumberValid(String cardnumber) {
        boolean flag = false;

        if (cardnumber == null) return false;

        // Length is checked first, so "123" fails at once. Character.isDigit also accepts
        // non-ASCII Unicode digits.
        if (cardnumber.length() != 16) {
            flag = false;
        } else {
            flag = true;
            for (int i = 0; i < cardnumber.length(); i++) {
                if (!Character.isDigit(cardnumber.charAt(i))) {
                    flag = false;
                    break;
                }
            }
        }
        return flag;
    }

    //检测密码
    public static boolean IsCardPasswordValid(String cardpassword) {
        // Passwords use the same rule: exactly 16 digits.
        return IsCardNumberValid(cardpassword);
    }

    //获取当前时间字串，使用默认的日期时间格式
    public static String GetNowTimeString() {
        Date nowdate = new Date();
        // getInstance uses SHORT date and time style in the default locale, so the output varies
        // with device settings.
        DateFormat df = DateFormat.getInstance();
        String strtime = df.format(nowdate);
        return strtime;
    }

    public static String JPointToMoneyString(int jp) {
        DecimalFormat df = new DecimalFormat("##0.00");
        // 1234 becomes "12.34", and 500 becomes "5.00".
        String str = df.format((float) jp / 100.0f);
        // Only an exact ".00" is dropped, so 500 gives "5" while 150 stays "1.50".
        str = str.replace(".00", "");
        return str;
    }
}
