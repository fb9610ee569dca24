/*
 * Writes SDK log lines under one shared tag; info, debug and warning lines are written only while
 * the static debug flag is on, and error lines are written whatever the flag says.
 */
package com.cyrelio.sdk.utils;

import android.util.Log;

/**
 * SDK log, off unless enabled with setDebug(true).
 */
public class LogUtils {
    private static final String TAG = "cyrelio";
    /**
     * Static, so one setDebug call switches logging for every caller in the process.
     */
    private static boolean debug = false;

    public static void init() {
    }

    public static void setDebug(boolean flag) {
        debug = flag;
    }

    public static void i(String msg) {
        // String.valueOf makes a null message print as the text "null".
        if (debug) Log.i(TAG, String.valueOf(msg));
    }

    public static void d(String msg) {
        if (debug) Log.d(TAG, String.valueOf(msg));
    }

    public static void w(String msg) {
        if (debug) Log.w(TAG, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
