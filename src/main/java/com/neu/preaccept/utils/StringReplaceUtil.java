/*
 * Masks names and ID numbers by keeping a few leading and trailing characters and putting one "*"
 * in place of each hidden character, so the result keeps the input's length.
 */
package com.neu.preaccept.utils;

import android.text.TextUtils;

/**
 * 敏感信息打星号显示。Null or empty input gives "".
 */
public class StringReplaceUtil {

    /**
     * 姓名只显示第一个字，如 "张三丰" -> "张**"
     */
    public static String userNameReplaceWithStar(String userName) {
        if (TextUtils.isEmpty(userName)) {
            return "";
        }
        return userName.substring(0, 1) + stars(userName.length() - 1);
    }

    /**
     * 身份证号显示前 6 位和后 4 位，如 "110101199001011234" -> "110101********1234"
     */
    public static String idCardReplaceWithStar(String idCard) {
        if (TextUtils.isEmpty(idCard)) {
            return "";
        }
        // Ten characters or fewer leave nothing to hide between the six kept in front and the four
        // at the end, so the shorter rule applies: "1234567890" gives "12******90".
        if (idCard.length() <= 10) {
            return otherIdentifyCardReplaceWithStar(idCard);
        }
        // An 11-character input keeps six characters, shows one star, then keeps four.
        return idCard.substring(0, 6) + stars(idCard.length() - 10) + idCard.substring(idCard.length() - 4);
    }

    /**
     * 其他证件号显示前 2 位和后 2 位，四位及以下的只显示第一位
     */
    public static String otherIdentifyCardReplaceWithStar(String idCard) {
        if (TextUtils.isEmpty(idCard)) {
            return "";
        }
        if (idCard.length() <= 4) {
            // "abc" gives "a**", and a single character comes back unchanged because stars(0) is
            // "".
            return idCard.substring(0, 1) + stars(idCard.length() - 1);
        }
        return idCard.substring(0, 2) + stars(idCard.length() - 4) + idCard.substring(idCard.length() - 2);
    }

    private static String stars(int count) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < count; i++) {
            sb.append('*');
        }
        return sb.toString();
    }
}
