package com.bw.spdev;

import android.util.Log;

import com.bw.info.DebugFlag;

/**
 * Runs a shell command (the printer uses it for setprop).
 */
public class ShellCmd {
	/**
	 * @return the exit code of the command, or -1 when it could not be run
	 */
	public static int run(String cmd) {
		try {
			Process process = Runtime.getRuntime().exec(cmd);
			int ret = process.waitFor();
			if (DebugFlag.isDebug) {
				Log.d("ShellCmd", cmd + " -> " + ret);
			}
			return ret;
		} catch (Exception e) {
			Log.e("ShellCmd", cmd + " failed: " + e);
			return -1;
		}
	}
}
