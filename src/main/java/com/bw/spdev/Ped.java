package com.bw.spdev;

/**
 * The PIN entry device (PED) of the secure processor. Without an open SP link (see SpDev)
 * every command returns -1 with SysCmd.GetLastErrNo() == SysCmd.ERR_NO_DEVICE.
 */
public class Ped {
	/** Keys come from the admin (lock screen) keypad: the dialogs broadcast the entered length */
	public static boolean bAdminKey = false;

	private static Ped instance = new Ped();

	public static Ped getInstance() {
		return instance;
	}

	/**
	 * Polls the PIN entry.
	 * @param buffer
	 *  receives the state data: for 1 the count of digits in buffer[0]; for 2 the length-prefixed
	 *  PIN block; for 0x83/0x86 two status bytes followed by the block(s)
	 * @return 1 digit entered, 2 done, 0x83/0x86 result with status, -4 timeout, -5 cancelled,
	 *  -1 error (see SysCmd.GetLastErrNo)
	 */
	public int GetPin(byte[] buffer) {
		return failNoDevice();
	}

	/** Stops reading keys */
	public int PedCancleReadKey() {
		return failNoDevice();
	}

	/**
	 * Sends the touch keypad layout (key coordinates).
	 * @return 0 on success
	 */
	public int PedSetKeyLayout_TP(byte[] layout, int len) {
		return failNoDevice();
	}

	/**
	 * Reads the touch keypad key order.
	 * @return the length read, negative on error
	 */
	public int PedGetKeyLayout_TP(byte[] layout) {
		return failNoDevice();
	}

	private int failNoDevice() {
		if (!SpDev.isOpened) {
			SysCmd.getInstance().setLastErrNo(SysCmd.ERR_NO_DEVICE);
		}
		return -1;
	}

	/**
	 * Layout of the PIN dialog: sizes in pixels, colors as ARGB, resource ids (-1: none).
	 */
	public static class PwDlgPara {
		public int dlgBakGroundResId = -1;
		public int dlgWidth;
		public int dlgHeight;
		public int titleTopMargin;
		public int titleLeftMargin;
		public int titlecolor;
		public int titleSize;
		public int pwTopMargin;
		public int pwLeftMargin;
		public int pwBackResId = -1;
		public int pwSize;
		public int pwEditWidth;
		public boolean pwBold;
		public int pwPosition;
		public int pwTextClr;
	}
}
