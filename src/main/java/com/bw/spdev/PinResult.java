package com.bw.spdev;

/**
 * Result buffers of the PIN dialogs: the length-prefixed PIN block and the two status bytes.
 * TPInputPwdDlg fills data/status, InputPwdDlg fills pinData/retCode.
 */
public class PinResult {
	public static byte[] data = new byte[512];
	public static byte[] status = new byte[2];
	public static byte[] pinData = new byte[128];
	public static byte[] retCode = new byte[2];
}
