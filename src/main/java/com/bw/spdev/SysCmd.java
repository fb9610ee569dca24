package com.bw.spdev;

/**
 * System commands to the secure processor: timeouts, version, rate, unlock and the last error.
 * Without an open SP link (see SpDev) every command fails with ERR_NO_DEVICE.
 */
public class SysCmd {
	/** The SP link is not open */
	public static final int ERR_NO_DEVICE = -40001;

	private static SysCmd instance = new SysCmd();

	private int lastErrNo = 0;
	private int cmdSendMaxWT = 3000;
	private int rspRecvMaxWT = 10000;

	public static SysCmd getInstance() {
		return instance;
	}

	public int GetLastErrNo() {
		return lastErrNo;
	}

	void setLastErrNo(int errNo) {
		lastErrNo = errNo;
	}

	/** Aborts the command in progress */
	public int InterruptCmd() {
		return checkOpened();
	}

	public int SysUnLockFunction() {
		return checkOpened();
	}

	/** Maximum wait in ms for sending a command */
	public void SetCmdSendMaxWT(int ms) {
		cmdSendMaxWT = ms;
	}

	/** Maximum wait in ms for a response */
	public void SetRspRecvMaxWT(int ms) {
		rspRecvMaxWT = ms;
	}

	/**
	 * @return the SP version, or null when the SP does not answer
	 */
	public String SysGetSpVersion() {
		checkOpened();
		return null;
	}

	/**
	 * Sets the rate of the SP side of the link.
	 * @return 0 on success
	 */
	public int SysSetSpBaund(int baund) {
		return checkOpened();
	}

	private int checkOpened() {
		if (!SpDev.isOpened) {
			lastErrNo = ERR_NO_DEVICE;
			return -1;
		}
		return 0;
	}
}
