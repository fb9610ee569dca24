/*
 * Receives the firmware download result. On 4097 the message object is the file path, which
 * sendText splits into packets and a new UpdateSendTask sends. On 4098 the text is forwarded to
 * the caller's handler as 4100, and other codes are ignored.
 */
package com.cyrelio.sdk.serial;

import android.os.Handler;
import android.os.Message;

import com.cyrelio.sdk.utils.LogUtils;

import java.util.List;

class UpdateHandler extends Handler {

	final SerialReadClient client;

	UpdateHandler(SerialReadClient c) {
		client = c;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
			case 4097:
				LogUtils.i("升级文件下载成功 ");
				List sendList = client.sendText(msg.obj.toString());
				new UpdateSendTask(client, sendList).execute();
				break;
			case 4098:
				LogUtils.e("升级文件下载失败 ");
				client.callbackHandler.obtainMessage(4100, msg.obj.toString()).sendToTarget();
				break;
		}
	}
}
