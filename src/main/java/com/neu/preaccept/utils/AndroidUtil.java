package com.neu.preaccept.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;

/**
 * 通用工具：防重复点击、金额格式化、订单号、屏幕分辨率。
 */
public class AndroidUtil {

    /**
     * 两次点击的最小间隔（毫秒）
     */
    private static final int MIN_CLICK_DELAY_TIME = 1000;
    private static long lastClickTime = 0;

    /**
     * 防重复点击
     *
     * @return true when at least a second has passed since the last accepted click, so the click
     * may act; false for a repeated click within that second
     */
    public static boolean isFastClick() {
        long curClickTime = System.currentTimeMillis();
        if (curClickTime - lastClickTime >= MIN_CLICK_DELAY_TIME) {
            lastClickTime = curClickTime;
            return true;
        }
        return false;
    }

    /**
     * 金额字符串保留两位小数，如 "12.5" -> "12.50"。Null or non-numeric text gives "0.00".
     */
    public static String convertDouble(String value) {
        if (TextUtils.isEmpty(value)) {
            return toDouble(0);
        }
        try {
            return toDouble(Double.parseDouble(value.trim()));
        } catch (NumberFormatException e) {
            return toDouble(0);
        }
    }

    /**
     * 保留两位小数，如 50 -> "50.00"
     */
    public static String toDouble(double value) {
        return new DecimalFormat("0.00").format(value);
    }

    /**
     * 随机订单号：yyyyMMdd 加 11 位随机数字
     */
    public static String getRandomOrdersId(Context context) {
        StringBuilder sb = new StringBuilder();
        Random rand = new Random();
        for (int i = 0; i < 11; i++) {
            sb.append(rand.nextInt(10));
        }
        String time = new SimpleDateFormat("yyyyMMdd").format(new Date(System.currentTimeMillis()));
        return time + sb.toString();
    }

    /**
     * 屏幕分辨率
     *
     * @return {width, height} in pixels
     */
    public static int[] getScreenDispaly(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(metrics);
        return new int[]{metrics.widthPixels, metrics.heightPixels};
    }
}
