/*
 * Static date helpers that format the current time in several patterns, parse and compare
 * yyyy-MM-dd strings, and compute nearby dates such as six days back, one month back or the last
 * day of this month. Each call builds its own SimpleDateFormat, so no formatter is shared between
 * calls or threads. Parse failures are printed and replaced by an empty string, false, null or the
 * current date, depending on the method.
 */
package com.neu.preaccept.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtil {
    private static SimpleDateFormat getDateFormat(String dateFormat) {
        return new SimpleDateFormat(dateFormat, Locale.getDefault());
    }

    /**
     * Parses the input with the given pattern and formats it back with the same pattern, which
     * normalises it. With yyyy-MM-dd, a one-digit month or day comes back zero-padded. Empty or
     * unparsable input gives "".
     */
    public static String getFormatDate(String input, String formatStr) {
        if (!TextUtils.isEmpty(input)) {
            SimpleDateFormat sdf = getDateFormat(formatStr);
            try {
                Date date = sdf.parse(input);
                return sdf.format(date);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return "";
    }

    public static String getCurrentDate() {
        java.util.Date dt = new java.util.Date(System.currentTimeMillis());//如果不需要格式,可直接用dt,dt就是当前系统时间
        SimpleDateFormat simpleDateFormat = getDateFormat("yyyyMMdd");
        return simpleDateFormat.format(dt);
    }

    public static String getCurrentDateFormat() {
        java.util.Date dt = new java.util.Date(System.currentTimeMillis());//如果不需要格式,可直接用dt,dt就是当前系统时间
        SimpleDateFormat simpleDateFormat = getDateFormat("yyyy-MM-dd");
        return simpleDateFormat.format(dt);
    }

    public static String getCurrentTime() {
        java.util.Date dt = new java.util.Date();//如果不需要格式,可直接用dt,dt就是当前系统时间
        SimpleDateFormat simpleDateFormat = getDateFormat("yyyyMMddHHmmss");
        return simpleDateFormat.format(dt);
    }

    public static String getSysTime() {
        java.util.Date dt = new java.util.Date();//如果不需要格式,可直接用dt,dt就是当前系统时间
        SimpleDateFormat simpleDateFormat = getDateFormat("yyyy-MM-dd HH:mm:ss");
        return simpleDateFormat.format(dt);
    }



    public static String get7DaysAgo() {
        java.util.Date dt = new java.util.Date();//如果不需要格式,可直接用dt,dt就是当前系统时间
        Calendar c = Calendar.getInstance();
        c.setTime(dt);
        // Going back six days makes a seven-day range that includes today.
        c.add(Calendar.DATE, -6);
        dt = c.getTime();
        SimpleDateFormat simpleDateFormat = getDateFormat("yyyy-MM-dd");
        return simpleDateFormat.format(dt);
    }

    public static String getCurMonthLastDay() {
        SimpleDateFormat format = new SimpleDateFormat("dd");
        Calendar calendar = Calendar.getInstance();
        // Returns the current month's last day as two digits, from "28" up to "31".
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        return format.format(calendar.getTime());
    }

    /**
     * Returns true when b falls on or before e. Empty or unparsable input gives false.
     */
    public static boolean isBefore(String b, String e) {
        if (!TextUtils.isEmpty(b) && !TextUtils.isEmpty(e)) {
            SimpleDateFormat simpleDateFormat = getDateFormat("yyyy-MM-dd");
            try {
                Date beginDate = simpleDateFormat.parse(b);
                Date endDate = simpleDateFormat.parse(e);
                int result = beginDate.compareTo(endDate);
                if (result <= 0) {
                    return true;
                }
            } catch (ParseException e1) {
                e1.printStackTrace();
            }
        }
        return false;
    }

    public static Long date2TimeStamp(String date_str) {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            // Parses as midnight in the default time zone. The boxed Long lets a parse failure
            // return null.
            return sdf.parse(date_str).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String beforeOneMonth() {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
        Calendar calendar = Calendar.getInstance();
        // Calendar clamps the day, so day 31 moved into a 30-day month becomes day 30.
        calendar.add(Calendar.MONTH, -1);

        return format.format(calendar.getTime());
    }


    public static Date getFormatDate(String date) {
        Date ret = new Date();
        if (!TextUtils.isEmpty(date)) {
            SimpleDateFormat formatter = getDateFormat("yyyy-MM-dd");
            try {
                // If the input is empty or unparsable, ret keeps the current moment it was
                // initialised with.
                ret = formatter.parse(date);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return ret;
    }
}
