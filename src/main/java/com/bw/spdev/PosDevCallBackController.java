/*
 * Base callback whose printer hook does nothing and returns 0.
 */
package com.bw.spdev;

public abstract class PosDevCallBackController implements SpDevOpRspCallBack {

	@Override
	public int onPrinterPrint(int iState) {

		return 0;
	};
}
