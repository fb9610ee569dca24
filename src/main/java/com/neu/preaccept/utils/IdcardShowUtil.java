/*
 * Builds styled labels for showing identity-card fields. Each setter looks up a label from the app
 * resources through the stored Context, appends the caller's value, and applies color, size or
 * bold spans at fixed character offsets before returning the result. The setters are independent
 * and can be called in any order. Each one also keeps its latest result in a matching field,
 * replacing the previous one.
 */
package com.neu.preaccept.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

import com.neu.preaccept.R;

public class IdcardShowUtil {
    /**
     * Used only to resolve label strings with getString. It must be non-null before any setter
     * runs, or the setters throw NullPointerException.
     */
    private Context context;
    /**
     * Each of these fields holds the latest string built by its setter and is overwritten on every
     * call.
     */
    private SpannableString agencyString;//签发机关
    private SpannableString timeString;//有效期限
    private SpannableString nameString;//姓名
    private SpannableString genderString;//性别
    private SpannableString nationString; //民族
    private SpannableString birthdayString; //出生日期
    private SpannableString monthString;//指定读取年月日
    private SpannableString addressString;//家庭住址
    private SpannableString numString;//公民身份证号码
    private SpannableString trafficString;//交通证编号

    /**
     * @description:   创建一个身份证信息显示的工具类
     * @param context
     */
    public IdcardShowUtil(Context context) {
        this.context = context;
    }

    //设置姓名
    public SpannableString setNameText(String name) {
        nameString = new SpannableString(context.getString(R.string.name_text) + name);
        // Styling starts at index 2, so the first two characters keep the view's default look and
        // everything after them turns black. INCLUSIVE_EXCLUSIVE lets text inserted at index 2
        // join the span, but not text appended at the end. A null name is appended as the text
        // null. If label plus value is shorter than two characters, setSpan throws
        // IndexOutOfBoundsException.
        nameString.setSpan(new ForegroundColorSpan(Color.BLACK), 2, nameString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // The true flag makes 15 a size in dip, so it scales with screen density.
        nameString.setSpan(new AbsoluteSizeSpan(15, true), 2, nameString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return nameString;
    }

    //设置性别
    public SpannableString setGenderText(String gender) {
        genderString = new SpannableString(context.getString(R.string.sex_text) + gender);
        genderString.setSpan(new ForegroundColorSpan(Color.BLACK), 2, genderString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // The gender value uses 13 dip, smaller than the name's 15.
        genderString.setSpan(new AbsoluteSizeSpan(13, true), 2, genderString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return genderString;
    }

    //设置民族
    public SpannableString setNationText(String nation) {
        nationString = new SpannableString(context.getString(R.string.nation_text) + nation);
        nationString.setSpan(new ForegroundColorSpan(Color.BLACK), 2, nationString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        nationString.setSpan(new AbsoluteSizeSpan(13, true), 2, nationString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return nationString;
    }
    //设置出生年月日

    public SpannableString setBirthdayText(String birthday) {
        birthdayString = new SpannableString(context.getString(R.string.born_text) + birthday);
        // Only color is applied here; the text size is left to the view.
        birthdayString.setSpan(new ForegroundColorSpan(Color.BLACK), 2, birthdayString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return birthdayString;
    }

    //根据传入的年份和月份获取一个SpannableString
    public SpannableString setMonthText(String dateYear, String dateMonth) {
        // The day label is appended without any value after it.
        monthString = new SpannableString(context.getString(R.string.year_text) + dateYear+" "+
                context.getString(R.string.month_text)+dateMonth+" "+context.getString(R.string.day_text));
        // These offsets are fixed and ignore the argument lengths. With a two-character year label
        // and a two-character year, indices 2 to 3 hold the year. A space and a two-character
        // month label then put the month at 7 to 8. A longer year moves the month outside the
        // second span.
        monthString.setSpan(new ForegroundColorSpan(Color.BLACK), 2, 4, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        monthString.setSpan(new ForegroundColorSpan(Color.BLACK), 7, 9, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return monthString;
    }

    /**
     * 家庭住址
     */
    public SpannableString setAddressText(String address) {
        addressString = new SpannableString(context.getString(R.string.address_text) + address);
        addressString.setSpan(new ForegroundColorSpan(Color.BLACK), 2, addressString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        addressString.setSpan(new AbsoluteSizeSpan(12, true), 2, addressString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return addressString;
    }


    /**
     * 公民身份证号码
     */
    public SpannableString setIdcardNumText(String cardNum) {
        numString = new SpannableString(context.getString(R.string.id_card_number) + cardNum);
        // Value styling begins at index 6, leaving the first six characters in the default style.
        numString.setSpan(new ForegroundColorSpan(Color.BLACK), 6, numString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        numString.setSpan(new AbsoluteSizeSpan(13, true), 6, numString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return numString;
    }

    /**
     * 签发机关
     */
    public SpannableString setAgencyText(String signGov) {
        agencyString = new SpannableString(context.getString(R.string.issuing_agency_text) + signGov);
        // The first four characters are bolded and the value from index 4 is set to 12 dip, with
        // no color change.
        agencyString.setSpan(new StyleSpan(Typeface.BOLD), 0, 4, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        agencyString.setSpan(new AbsoluteSizeSpan(12, true), 4, agencyString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return agencyString;
    }

    /**
     * 交通证编号
     */
    public SpannableString setTrafficText(String trafficPermitNum) {
        trafficString = new SpannableString(context.getString(R.string.traffic_permit_number) + trafficPermitNum);
        // Uses the same four-character bold and 12 dip split as the agency label.
        trafficString.setSpan(new StyleSpan(Typeface.BOLD), 0, 4, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        trafficString.setSpan(new AbsoluteSizeSpan(12, true), 4, trafficString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return trafficString;
    }

    /**
     * 有效期限
     */
    public SpannableString setTimeText(String expireStart) {
        timeString = new SpannableString(context.getString(R.string.valid_time_text) + expireStart);
        // Only the passed start value follows the label, styled with the same bold and size split.
        timeString.setSpan(new StyleSpan(Typeface.BOLD), 0, 4, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        timeString.setSpan(new AbsoluteSizeSpan(12, true), 4, timeString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return timeString;
    }


}
