package com.bw.spdev;

import android.util.Log;

import java.io.IOException;
import java.io.InputStream;

import com.bw.info.DebugFlag;

/**
 * Runs a shell command (the printer uses it for setprop).
 */
public class ShellCmd {
	/**
	 * @return the exit code of the command, or -1 when it could not be run
	 */
	public static int run(String cmd) {
		Process process = null;
		try {
			process = Runtime.getRuntime().exec(cmd);
			process.getOutputStream().close();
			drain(process.getInputStream());
			drain(process.getErrorStream());
			int ret = process.waitFor();
			if (DebugFlag.isDebug) {
				Log.d("ShellCmd", cmd + " -> " + ret);
			}
			return ret;
		} catch (Exception e) {
			Log.e("ShellCmd", cmd + " failed: " + e);
			return -1;
		} finally {
			if (process != null) {
				process.destroy();
			}
		}
	}

	private static void drain(InputStream in) throws IOException {
		byte[] buf = new byte[512];
		while (in.read(buf) != -1) {
		}
	}
}
