package com.bw.spdev;

import android.content.Context;
import android.util.Log;

/**
 * The link to the terminal's secure processor (SP). The SP is reached through the vendor's
 * native library on a POS terminal; that library is not part of this build, so SpDevCreate
 * fails with -1 and the SP stays closed (SysCmd.GetLastErrNo gives SysCmd.ERR_NO_DEVICE).
 */
public class SpDev {
	/** Whether the SP link is open */
	public static boolean isOpened = false;

	private static SpDev instance = new SpDev();

	private Context appContext;
	private int defaultBaund = 115200;
	private int baund = 115200;

	public static SpDev getInstance() {
		return instance;
	}

	/**
	 * Opens the SP link.
	 * @return 0 when open, -1 when there is no SP
	 */
	public int SpDevCreate() {
		if (isOpened) {
			return 0;
		}
		Log.e("SpDev", "no secure processor link on this device");
		SysCmd.getInstance().setLastErrNo(SysCmd.ERR_NO_DEVICE);
		return -1;
	}

	public int SpDevRelease() {
		isOpened = false;
		return 0;
	}

	/**
	 * Reopens the local port at another rate.
	 */
	public int SpDevRefresh(int baund) {
		this.baund = baund;
		return isOpened ? 0 : -1;
	}

	public void SpDevSetAppContext(Context context) {
		this.appContext = context;
	}

	public void SetSpDevDefaultBaund(int baund) {
		this.defaultBaund = baund;
	}

	public int GetSpDevDefaultBaund() {
		return defaultBaund;
	}
}
