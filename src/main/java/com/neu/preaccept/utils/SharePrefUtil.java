/*
 * Reads and writes strings in the private preferences file "config". saveString uses apply, so
 * getString sees the new value at once while the disk write happens in the background.
 */
package com.neu.preaccept.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's saved settings (account, session, lock, reader address...), in one preferences file.
 */
public class SharePrefUtil {

    private static final String FILE_NAME = "config";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key, String defValue) {
        return prefs(context).getString(key, defValue);
    }

    public static void saveString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }
}
