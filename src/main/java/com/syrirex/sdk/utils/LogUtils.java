package com.syrirex.sdk.utils;

import android.content.Context;
import android.util.Log;

/**
 * SDK log, off unless enabled with setDebug(true).
 */
public class LogUtils {
    private static final String TAG = "syrirex";
    private static boolean debug = false;

    public static void init(Context context) {
    }

    public static void setDebug(boolean flag) {
        debug = flag;
    }

    public static void i(String msg) {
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

    /** Message with an event code */
    public static void i(String msg, int code) {
        i(msg + " (" + code + ")");
    }

    /** Message with an event code */
    public static void e(String msg, int code) {
        e(msg + " (" + code + ")");
    }

    /**
     * Hook for the read log of a finished read: there is no log server here, so it is only
     * written to the debug log.
     */
    public static void uploadFile(Object data) {
        i("read result " + data);
    }
}
