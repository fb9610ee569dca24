package com.pelvobex.SYDReader;

import android.util.Log;

/**
 * Log calls of the reader SDK, each with a tag and a message; an empty tag is replaced by "SYDReader".
 * a/b/d are the short forms of warn/info/debug; print and printChunk log long text piecewise.
 */
public class LogUtil {
	private static final String DEFAULT_TAG = "SYDReader";
	/** false turns off the hex dumps of Commen.printhax. */
	public static boolean enabled = true;
	/** true adds extra console output in the receive tasks. */
	public static boolean debugEnabled = false;

	private static String tag(String tag) {
		return (tag == null || tag.length() == 0) ? DEFAULT_TAG : tag;
	}

	public static void error(String tag, String msg) {
		Log.e(tag(tag), String.valueOf(msg));
	}

	public static void warn(String tag, String msg) {
		Log.w(tag(tag), String.valueOf(msg));
	}

	public static void info(String tag, String msg) {
		Log.i(tag(tag), String.valueOf(msg));
	}

	public static void debug(String tag, String msg) {
		Log.d(tag(tag), String.valueOf(msg));
	}

	public static void verbose(String tag, String msg) {
		Log.v(tag(tag), String.valueOf(msg));
	}

	public static void log(String tag, String msg) {
		info(tag, msg);
	}

	public static void a(String tag, String msg) {
		warn(tag, msg);
	}

	public static void b(String tag, String msg) {
		info(tag, msg);
	}

	public static void d(String tag, String msg) {
		debug(tag, msg);
	}

	public static void print(String tag, String msg) {
		debug(tag, msg);
	}

	public static void printChunk(String tag, String msg) {
		debug(tag, msg);
	}
}
