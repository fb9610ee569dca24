package com.bw.spdev;

/**
 * Callback of the asynchronous device operations (printing).
 */
public interface SpDevOpRspCallBack {
	/**
	 * @param iState
	 *  0 or the native result of the print job, or a negative error code (-4000x, -6001x)
	 */
	int onPrinterPrint(int iState);
}
