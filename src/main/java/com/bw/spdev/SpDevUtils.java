package com.bw.spdev;

/**
 * Result buffers of KeyBoard.EnterPwd and a sleep helper.
 */
public class SpDevUtils {
	/** Length-prefixed PIN block (one or two blocks) */
	public static byte[] pinBlock = new byte[128];
	/** The two status bytes of the last PIN command */
	public static byte[] statusBytes = new byte[2];

	public static void sleep(int millisecond) {
		try {
			Thread.sleep(millisecond);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
}
