/*
 * Mutable static ints hold process-wide state that any class may read or overwrite. Each instance
 * captures model, sdk and release from android.os.Build when it is constructed, while the package
 * and version fields stay empty or zero until a caller fills them.
 */
package com.neu.preaccept.appinfo;

import android.os.Build;

public class AppInfo {
    public static final String APP_ID = "5";
    public static final String DEVICE_TYPE = "android";
    public static int isForgot = -1;
    public static int isReset = 0;
    public static int isCheckUp = 0;
    public static int isCheng = 0;
    public static int isCreat = 0;
    public static int iscreat = 0;
    public static int e = 10;
    public static int b = 0;

    public String APP_IP = "127.0.0.1";
    public String model = Build.MODEL;
    public int sdk = Build.VERSION.SDK_INT;
    public String release = Build.VERSION.RELEASE;

    public String packageName = "";
    public int verCode = 0;
    public String verName = "";
    public String name = "";
}
