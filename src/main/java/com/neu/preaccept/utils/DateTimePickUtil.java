/*
 * Opens a DatePickerDialog on the date in initDateTime. When the user picks a date, it is written
 * to the given TextView as yyyy-MM-dd and stored back in initDateTime, so the next dialog from the
 * same instance opens on the last pick. getCalendarByInitData turns the stored text into the
 * starting Calendar, falling back to the current date.
 */
package com.neu.preaccept.utils;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.text.TextUtils;
import android.widget.DatePicker;
import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期选择：弹出日期对话框，选定后把 "yyyy-MM-dd" 写入传入的 TextView。
 * The dialog opens on initDateTime; an empty or unparsable one opens on today.
 */
public class DateTimePickUtil {

    private static final String DATE_FORMAT = "yyyy-MM-dd";

    private Activity activity;
    private String initDateTime;

    /**
     * @param activity     显示对话框的 Activity
     * @param initDateTime 初始日期，格式 yyyy-MM-dd
     */
    public DateTimePickUtil(Activity activity, String initDateTime) {
        this.activity = activity;
        this.initDateTime = initDateTime;
    }

    /**
     * 弹出日期选择框，选定的日期显示到 inputDate
     */
    public void dateTimePicKDialog(final TextView inputDate) {
        Calendar calendar = getCalendarByInitData(initDateTime);
        DatePickerDialog dialog = new DatePickerDialog(activity, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                Calendar picked = Calendar.getInstance();
                // DatePicker months are 0-based like Calendar's, so they pass through unchanged;
                // the current time of day stays but the format drops it.
                picked.set(year, month, dayOfMonth);
                initDateTime = getFormatDate(picked.getTimeInMillis(), DATE_FORMAT);
                inputDate.setText(initDateTime);
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        dialog.show();
    }

    private Calendar getCalendarByInitData(String initDateTime) {
        Calendar calendar = Calendar.getInstance();
        if (!TextUtils.isEmpty(initDateTime)) {
            try {
                // A string that fails to parse is logged and the calendar keeps today's date.
                Date date = new SimpleDateFormat(DATE_FORMAT, Locale.getDefault()).parse(initDateTime);
                calendar.setTime(date);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return calendar;
    }

    /**
     * 按格式格式化时间
     *
     * @param time    毫秒时间戳
     * @param pattern 如 "yyyy-MM-dd"
     */
    public static String getFormatDate(long time, String pattern) {
        // Formats in the device's default locale.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(time));
    }
}
