/*
 * Wraps Android Logcat with a default tag and a debug switch, and also writes timestamped info,
 * warning and error messages to a text file on external storage. init resolves and deletes that
 * file, and each write then goes through appendToFile, which uses SHOW_MORE_INFOS as its append
 * flag. So the first write after init or deleteFile truncates the file and later writes append.
 * The d and v methods reach Logcat only.
 */
package com.brisara.tools;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

public class LogUtils {
	public static final int LEVEL_MAX = 100;
	public static final int LEVEL_MIN = 0;
	public static String ERROR_MESSAGE = "程序出现异常,我们会尽快修\ufffd?!";
	/**
	 * Doubles as the append flag for appendToFile; showMoreInfos(true) makes the next file write
	 * append instead of truncate.
	 */
	public static boolean SHOW_MORE_INFOS = false;
	private static boolean debugEnabled = true;
	private static String defaultTag = "com.cyrelio.sdk";
	private static String logFilePath;

	private static SimpleDateFormat dateFormat = new SimpleDateFormat(
			"yyyy-MM-dd HH:mm:ss SSS");

	/**
	 * If external storage is not mounted, logFilePath keeps whatever value it already had.
	 */
	private static void initLogFile(Context context) {
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			i("存在sdCard");
			File sdCardDir = Environment.getExternalStorageDirectory();
			// Deleting here also resets the append flag, so the first message after init starts a
			// fresh file.
			logFilePath = sdCardDir.toString() + "/" + "kaerlog.txt";
			deleteFile();
		} else {
			e("无sdCard");
		}
	}

	// The first write after a reset truncates the file, later writes append
	private static void appendToFile(String msg) {
		FileOutputStream fos = null;
		try {
			// The flag is set only after write succeeds, so after a failed write the next one
			// truncates too; every exception here is swallowed.
			fos = new FileOutputStream(logFilePath,
					SHOW_MORE_INFOS);
			fos.write(msg.getBytes());
			if (!SHOW_MORE_INFOS) {
				SHOW_MORE_INFOS = true;
			}
		} catch (Exception e) {
		} finally {
			if (fos != null) {
				try {
					fos.close();
				} catch (Exception e) {
				}
			}
		}
	}

	public static void d(String msg) {
		d(defaultTag, msg, 0);
	}

	public static void d(String msg, int level) {
		d(defaultTag, msg, level);
	}

	public static void d(String tag, String msg, int level) {
		// A positive level forces Logcat output even when debug is off; the short overloads pass
		// level 0 and so depend on debugEnabled alone.
		if (debugEnabled || level > 0) {
			Log.d(tag, msg);
		}
	}

	public static void deleteFile() {
		SHOW_MORE_INFOS = false;
		File logFile = new File(logFilePath);
		// Only a regular file is removed; a directory at that path is left alone.
		if ((logFile.exists()) && (logFile.isFile())) {
			logFile.delete();
		}
	}

	public static void e(String msg) {
		e(defaultTag, msg, 0);
	}

	public static void e(String msg, int level) {
		e(defaultTag, msg, level);
	}

	public static void e(String tag, String msg, int level) {
		if (debugEnabled || level > 0) {
			Log.e(tag, msg);
		}
		// The file write ignores both debugEnabled and level.
		appendToFile(dateFormat.format(new Date()) + ":" + msg + "\n");
	}

	public static String getTAG() {
		return defaultTag;
	}

	public static void i(String msg) {
		i(defaultTag, msg, 0);
	}

	public static void i(String msg, int level) {
		i(defaultTag, msg, level);
	}

	public static void i(String tag, String msg, int level) {
		if (debugEnabled || level > 0) {
			Log.i(tag, msg);
		}
		appendToFile(dateFormat.format(new Date()) + ":" + msg + "\n");
	}

	public static void init(Context context) {
		SHOW_MORE_INFOS = false;
		initLogFile(context);
	}

	public static boolean isDebug() {
		return debugEnabled;
	}

	public static void setDebug(boolean debug) {
		debugEnabled = debug;
	}

	public static void setMessage(String errMsg) {
		ERROR_MESSAGE = errMsg;
	}

	public static void setTAG(String defaultTag) {
		LogUtils.defaultTag = defaultTag;
	}

	public static void showMoreInfos(boolean show) {
		SHOW_MORE_INFOS = show;
	}

	public static void v(String msg) {
		v(defaultTag, msg, 0);
	}

	public static void v(String msg, int level) {
		v(defaultTag, msg, level);
	}

	public static void v(String tag, String msg, int level) {
		if (debugEnabled || level > 0) {
			Log.v(tag, msg);
		}
	}

	public static void w(String msg) {
		w(defaultTag, msg, 0);
	}

	public static void w(String msg, int level) {
		w(defaultTag, msg, level);
	}

	public static void w(String tag, String msg, int level) {
		if (debugEnabled || level > 0) {
			Log.w(tag, msg);
		}
		appendToFile(dateFormat.format(new Date()) + ":" + msg + "\n");
	}

	public LogUtils() {
	}
}
