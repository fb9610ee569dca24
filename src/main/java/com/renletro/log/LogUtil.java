/*
 * Writes error messages, with their throwable, to Android's log under one fixed tag.
 */
package com.renletro.log;

import android.util.Log;

public class LogUtil {
	private static final String TAG = "renletro";

	public static void error(String msg, Throwable tr) {
		Log.e(TAG, msg, tr);
	}
}
