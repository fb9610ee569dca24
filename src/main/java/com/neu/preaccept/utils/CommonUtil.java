/*
 * Stateless static helpers for the accept screens. They build random order and trade ids with a
 * time prefix, format amounts scaled by 1000, and validate mobile numbers, passwords, addresses,
 * phone numbers and names with regular expressions. Other helpers mask personal data, read asset
 * text and derive an age from an ID number. fillMsgBaseValue and getBalance read the logged-in
 * user from the DataManager singleton.
 */
package com.neu.preaccept.utils;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.neu.preaccept.R;
import com.neu.preaccept.bean.BaseMsgBean;
import com.neu.preaccept.bean.LoginBean;
import com.neu.preaccept.cnst.Const;
import com.neu.preaccept.manager.DataManager;
import com.neu.preaccept.model.BaseModel;
import com.neu.preaccept.model.BaseModelJson;
import com.neu.preaccept.model.RequestBaseModel;

import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CommonUtil {
    // 手机号精确校验
    private static final String REGEX_MOBILE_EXACT = "^((13[0-9])|(14[5,7])|(15[0-3,5-8])" +
            "|(17[0,3,5-8])|(18[0-9])|(147))\\d{8}$";
    // 手机号简单校验
    private static final String REGEX_MOBILE_SIMPLE = "^[1]\\d{10}$";
    //密码(须包含大写字母、小写字母、数字、特殊字符中的至少三种)
    private static final String REGEX_PASSWORD = "^(?![0-9a-z]+$)(?![0-9A-Z]+$)(?![0-9\\W]+$)(?![a-z\\W]+$)(?![a-zA-Z]+$)(?![A-Z\\W]+$)[a-zA-Z0-9\\W_]+$";

    /**
     * create random order ID
     * @param mContext
     * @return
     */
    public static String getRandomOrdersId(Context mContext) {
        // Produces an 8-digit date followed by 11 random digits, 19 characters in total. Random
        // digits do not guarantee unique ids.
        StringBuilder sb = new StringBuilder();
        Random rand = new Random();
        for (int i = 0; i < 11; i++) {
            int randNum = rand.nextInt(10);
            sb.append(String.valueOf(randNum));
        }
        java.util.Date dt = new java.util.Date(System.currentTimeMillis());//如果不需要格式,可直接用dt,dt就是当前系统时间
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd");
        String time = simpleDateFormat.format(dt);
        return time + sb.toString();
    }

    public static String getOutOrdersId(Context mContext) {
        StringBuilder sb = new StringBuilder();
        Random rand = new Random();
        for (int i = 0; i < 8; i++) {
            int randNum = rand.nextInt(10);
            sb.append(String.valueOf(randNum));
        }
        java.util.Date dt = new java.util.Date(System.currentTimeMillis());//如果不需要格式,可直接用dt,dt就是当前系统时间
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmm");
        String completeTime = simpleDateFormat.format(dt);
        // Produces "XXAPP", then a 12-digit minute stamp, then 8 random digits, 25 characters in
        // total.
        return "XXAPP" + completeTime + sb.toString();
    }


    public static String getOutTradeId(Context mContext, String time) {
        StringBuilder sb = new StringBuilder();
        Random rand = new Random();
        for (int i = 0; i < 6; i++) {
            int randNum = rand.nextInt(10);
            sb.append(String.valueOf(randNum));
        }
        java.util.Date dt = new java.util.Date(System.currentTimeMillis());//如果不需要格式,可直接用dt,dt就是当前系统时间
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
        String methodTime = simpleDateFormat.format(dt);
        // Produces the caller's prefix, then a 14-digit second stamp, then 6 random digits.
        return time + methodTime + sb.toString();
    }

    /**
     * Leaves the bean untouched when there is no login data. The channel fields are copied only
     * when outHostChannel is exactly "4".
     */
    public static void fillMsgBaseValue(BaseMsgBean baseMsgBean, String outHostChannel) {
        LoginBean loginBean = DataManager.getInstance().getUserInfo().loginData;
        if (loginBean != null) {
            baseMsgBean.province = loginBean.getProvince();
            baseMsgBean.city = loginBean.getCity();
            baseMsgBean.district = loginBean.getDistrict();
            if (TextUtils.equals("4", outHostChannel)) {
                baseMsgBean.channelId = loginBean.getChannelId();
                baseMsgBean.channelType = loginBean.getChannelType();
            }
        }
    }

    public static String getMoneyStr(Context mContext, String in) {
        String total = "0.00";
        if (!TextUtils.isEmpty(in)) {
            // The input is divided by 1000 and formatted to two decimals. Locale.ENGLISH keeps '.'
            // as the decimal mark, so "12340" becomes "12.34". Empty or null input gives "0.00",
            // and non-numeric text throws NumberFormatException.
            double mul = Double.parseDouble(in) / 1000;
            total = String.format(Locale.ENGLISH, "%.2f", mul);
        }
        return String.format(mContext.getResources().getString(R.string.pre_login_money), total);
    }

    public static String getMoney(String money) {
        // Only strings without a '.' are reformatted, so "5" becomes "5.00" while "5.5" is
        // returned unchanged.
        if (money.indexOf(".") == -1) {
            return String.format(Locale.ENGLISH, "%.2f", Float.parseFloat(money));
        }
        return money;
    }

    public static String getMoneyStr(String in) {
        String total = "0.00";
        if (!TextUtils.isEmpty(in)) {
            double mul = Double.parseDouble(in) / 1000;
            total = String.format(Locale.ENGLISH, "%.2f", mul);
        }
        return total;
    }

    /**
     * Returns 0 for empty, null or unparsable input instead of throwing.
     */
    public static double parseDouble(String in) {
        double result = 0;
        if (!TextUtils.isEmpty(in)) {
            try {
                result = Double.parseDouble(in);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    public static boolean isReqSuccess(String respCode) {
        // Only the exact code "00000" counts as success, and null gives false.
        return TextUtils.equals("00000", respCode);
    }


    public static boolean isMobileSimple(String mobile) {
        return isMatch(REGEX_MOBILE_SIMPLE, mobile);
    }

    /**
     * 验证手机号（精确）
     *
     * @param mobile
     * @return
     */
    public static boolean isMobileExact(String mobile) {
        return isMatch(REGEX_MOBILE_EXACT, mobile);
    }

    private static boolean isMatch(String regex, String str) {
        // The emptiness check runs first, so null or empty input returns false before
        // Pattern.matches is reached.
        return !TextUtils.isEmpty(str) && Pattern.matches(regex, str);
    }

    /**
     * 须包含大写字母、小写字母、数字、特殊字符中的至少三种
     *
     * @param password
     * @return
     */
    public static boolean isPassword(String password) {
        return isMatch(REGEX_PASSWORD, password);
    }

    public static void getBalance(Handler handler) {
        LoginBean loginBean = DataManager.getInstance().getUserInfo().loginData;
        RequestBaseModel<BaseModelJson<BaseModel>> reqModel
                = new RequestBaseModel<>();
        BaseModel model = new BaseModel();
        model.setOperatorId(loginBean.getOperatorId());
        BaseModelJson<BaseModel> modelJson
                = new BaseModelJson<>();
        modelJson.setMsg(model);
        reqModel.setAction(Const.AGENT_FEE);
        reqModel.setReq(modelJson);
        reqModel.setSessionID(loginBean.getSessionID());
    }

    /**
     * 验证通信地址(至少是8个及以上的中文)
     *
     * @param commAddrVal
     * @return
     */
    public static boolean checkCommAddressVal(String commAddrVal) {
        // Each repeated group must contain at least one character in the range, so the whole
        // string matches only when it has eight or more such characters anywhere in it.
        Pattern p = Pattern.compile("^(.*[\u4e00-\u9fa5].*){8,}$");
        Matcher m = p.matcher(commAddrVal);
        return m.matches();
    }

    /**
     * 联系电话
     *
     * @param phoneInputVal
     * @return
     */
    public static boolean checkContactPhoneVal(String phoneInputVal) {
        // Accepts only ASCII digits, at least six of them.
        Pattern pattern = Pattern.compile("^[0-9]{6,}$");
        Matcher matcher = pattern.matcher(phoneInputVal);
        if (matcher.matches()) {
            return true;
        }
        return false;
    }

    /**
     * “14444417”、“..”“12121211”、“00000”等类似的无效的联系人固话号码
     * (应不少于6位数字，且不能重复或递增)
     *
     * @param phoneInputVal
     * @return
     */
    public static boolean checkContactPhoneNum(String phoneInputVal) {
        // Counts adjacent pairs that are equal (rept) and pairs that rise by exactly one (rank).
        // The number is rejected only when every pair is equal or every pair rises. "000000" gives
        // rept 5 and "123456" gives rank 5, so both return false. "123455" gives rank 4 and rept
        // 1, so it returns true, and a descending "654321" also passes. A one-character input
        // gives false, empty input gives true, and a non-digit character throws
        // NumberFormatException.
        int rept = 0;
        int rank = 0;
        for (int i = 0; i < phoneInputVal.length() - 1; i++) {
            String cu = String.valueOf(phoneInputVal.charAt(i));
            String nx = String.valueOf(phoneInputVal.charAt(i + 1));
            if (Integer.parseInt(nx) == Integer.parseInt(cu)) {
                rept++;
            }
            if (Integer.parseInt(cu) == (Integer.parseInt(nx) - 1)) {
                rank++;
            }
        }
        if (rept == phoneInputVal.length() - 1 || rank == phoneInputVal.length() - 1) {
            return false;
        }
        return true;
    }

    /**
     * 联系人姓名:中文姓名最少2个汉字，允许输入英文“.”、“·”
     *
     * @param nameVal
     * @return
     */
    public static boolean checkContactNameVal(String nameVal) {
        Pattern p = Pattern.compile("^[\u4e00-\u9fa5|\\.|·]{2,}$");
        Matcher m = p.matcher(nameVal);
        return m.matches();
    }

    /**
     * 数据脱敏
     *
     * @param num       数据值
     * @param isCompany 是否为企业版
     * @param itemName  字段名
     * @return
     */
    public static String desensitization(String num, boolean isCompany, String itemName) {
        // For a company, the first character is kept when the length is 3 or less, otherwise the
        // first two, and every other character becomes '*'. For example, "ABCDE" becomes "AB***".
        // For a person, a field whose name contains "身份证" keeps the first 3 and last 4 characters,
        // so an 18-character number shows 11 stars. Any other field keeps the first 3. The ID path
        // needs at least 7 characters and the other person path at least 3, or substring throws.
        int length = num.length();
        if (isCompany) {
            if (length <= 3) {
                String replaceStr = num.substring(0, 1);
                for (int i = 0; i < length - 1; i++) {
                    replaceStr += "*";
                }
                return replaceStr;
            } else {
                String replaceStr = num.substring(0, 2);
                // 不一定为3个字
                for (int i = 0; i < length - 2; i++) {
                    replaceStr += "*";
                }
                return replaceStr;
            }
        } else {
            if (itemName.contains("身份证")) {
                String replaceStrFront = num.substring(0, 3);
                String replaceStrBack = num.substring(length - 4, length);
                for (int i = 0; i < length - 7; i++) {
                    replaceStrFront += "*";
                }
                return replaceStrFront + replaceStrBack;
            } else {
                String replaceStr = num.substring(0, 3);
                for (int i = 0; i < length - 3; i++) {
                    replaceStr = replaceStr + "*";
                }
                return replaceStr;
            }
        }
    }

    public static String getStrFromAssets(Context mContext, String filePath) {
        String result = null;
        try {
            InputStream inputStream = mContext.getAssets().open(filePath);
            // The buffer is sized from available() and filled by a single read. The bytes are
            // decoded with the platform default charset and trimmed. An IOException yields null.
            int size = inputStream.available();
            byte[] buffer = new byte[size];
            inputStream.read(buffer);
            result = new String(buffer);
            result = result.trim();
            inputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * An 18-character ID takes the year from characters 7 to 10. Any other length takes two year
     * digits from characters 7 and 8 and adds 1900. The age is only the difference of calendar
     * years, with month and day ignored.
     */
    public static int idCardToAge(String idCard) {
        if (idCard.length() == 18) {
            String yearStr = idCard.substring(6, 10);
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy");
            Date date = new Date();
            String now = sdf.format(date);
            int age = Integer.parseInt(now) - Integer.parseInt(yearStr);
            return age;
        } else {
            // 15位身份证第7、8位为出生年份的后两位
            String yearStr = idCard.substring(6, 8);
            String now = new SimpleDateFormat("yyyy").format(new Date());
            return Integer.parseInt(now) - (1900 + Integer.parseInt(yearStr));
        }
    }

}
