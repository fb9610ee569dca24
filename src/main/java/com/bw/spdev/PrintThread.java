package com.bw.spdev;

import android.os.Bundle;
import android.os.Message;

/**
 * Runs one print job off the caller's thread and reports the result through the callback.
 * The job is in the message data: op_Key 2 string ("data"), 3 bitmap file ("bmppath", quality
 * "x", threshold "y"), 5 the buffered Add data.
 */
class PrintThread extends Thread {
	private final SpDevOpRspCallBack callBack;
	private final Message msg;

	PrintThread(SpDevOpRspCallBack callBack, Message msg) {
		this.callBack = callBack;
		this.msg = msg;
	}

	@Override
	public void run() {
		Bundle data = msg.getData();
		int ret;
		switch (data.getInt("op_Key")) {
		case 2:
			ret = Printer.DoPrintString(data.getString("data"));
			break;
		case 3:
			ret = Printer.DoPrintBmp(data.getString("bmppath"), data.getInt("x"), data.getInt("y"));
			break;
		case 5:
			ret = Printer.DoPrint();
			break;
		default:
			ret = -1;
			break;
		}
		if (callBack != null) {
			callBack.onPrinterPrint(ret);
		}
	}
}
