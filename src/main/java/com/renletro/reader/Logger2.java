/*
 * Package-level helpers that write info and error entries to Android's log under the caller's tag.
 */
package com.renletro.reader;

import android.util.Log;

class Logger2 {

	static void log(String tag, String msg) {
		Log.i(tag, msg);
	}

	static void logError(String tag, String msg, Throwable tr) {
		Log.e(tag, msg, tr);
	}
}
