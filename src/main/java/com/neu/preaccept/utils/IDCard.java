/*
 * Checks an 18-character resident ID number in a fixed order: length, 17 leading digits, birth
 * date, area code, then check character. It returns the message for the first failure, or YES when
 * all checks pass.
 */
package com.neu.preaccept.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

/**
 * 身份证号码校验（18 位，GB 11643）：长度、数字、地区码、出生日期和末位校验码。
 */
public class IDCard {

    /**
     * 前 17 位的加权因子
     */
    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    /**
     * 加权和除以 11 的余数 0..10 对应的校验码
     */
    private static final char[] CHECK_CODES = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};
    /**
     * 省级地区码（前两位）
     */
    private static final Set<String> AREA_CODES = new HashSet<>();

    static {
        String[] codes = {"11", "12", "13", "14", "15", "21", "22", "23", "31", "32", "33", "34", "35",
                "36", "37", "41", "42", "43", "44", "45", "46", "50", "51", "52", "53", "54", "61", "62",
                "63", "64", "65", "71", "81", "82", "91"};
        for (String code : codes) {
            AREA_CODES.add(code);
        }
    }

    /**
     * 校验身份证号码
     *
     * @param IDStr 身份证号码
     * @return "YES" when the number is valid, otherwise the reason, e.g. "身份证无效，不是合法的身份证号码"
     */
    public static String IDCardValidate(String IDStr) {
        if (IDStr == null) {
            return "身份证号码不能为空。";
        }
        // Upper-casing lets a lowercase x match the 'X' check character.
        String id = IDStr.trim().toUpperCase();
        if (id.length() != 18) {
            return "身份证号码长度应该为18位。";
        }
        String first17 = id.substring(0, 17);
        if (!first17.matches("[0-9]{17}")) {
            return "身份证号码除最后一位外，都应为数字。";
        }

        // 出生日期
        String birthday = id.substring(6, 14);
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        // Non-lenient parsing rejects impossible dates such as month 13 or day 32 instead of
        // rolling them into a later month.
        format.setLenient(false);
        Date birthDate;
        try {
            birthDate = format.parse(birthday);
        } catch (ParseException e) {
            return "身份证生日无效。";
        }
        Calendar birth = Calendar.getInstance();
        birth.setTime(birthDate);
        Calendar now = Calendar.getInstance();
        // Compares calendar years only, so a birth year more than 150 years back fails.
        if (birth.after(now) || now.get(Calendar.YEAR) - birth.get(Calendar.YEAR) > 150) {
            return "身份证生日不在有效范围。";
        }

        // 地区码
        if (!AREA_CODES.contains(id.substring(0, 2))) {
            return "身份证地区编码错误。";
        }

        // 校验码
        int sum = 0;
        // first17 is all digits here, so subtracting '0' gives each digit's value.
        for (int i = 0; i < 17; i++) {
            sum += (first17.charAt(i) - '0') * WEIGHTS[i];
        }
        // The weighted sum mod 11 indexes CHECK_CODES; e.g. a sum of 100 leaves 1, so the 18th
        // character must be '0'.
        if (CHECK_CODES[sum % 11] != id.charAt(17)) {
            return "身份证无效，不是合法的身份证号码";
        }
        return "YES";
    }
}
