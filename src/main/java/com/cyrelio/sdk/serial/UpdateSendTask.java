/*
 * Sends firmware packets in the background, one at a time through sendUpdatePacket, and reports
 * progress and the final result. Packet indexes are 1-based, and the first failure stops the loop.
 * A null packet list returns 9, while an empty list returns the connection check's code, so an
 * open port reports success.
 */
package com.cyrelio.sdk.serial;

import android.os.AsyncTask;

import com.cyrelio.sdk.utils.CardCode;

import java.util.List;

class UpdateSendTask extends AsyncTask<String, Integer, Integer> {
	private List packets;
	final SerialReadClient client;

	public UpdateSendTask(SerialReadClient client, List list) {
		super();
		this.client = client;
		packets = list;
	}

	//在onPreExecute 完成后立即执行，用于执行较为费时的操作，此方法可以调用 publishProgress 方法来更新实时的任务进度。
	@Override
	protected Integer doInBackground(String... params) {

		int packCount = 0;
		if (packets == null) {
			return 9;
		} else {
			packCount = packets.size();
		}

		int ret = client.checkConAvailable();
		// readFlag stays true until onPostExecute clears it on the UI thread.
		client.readFlag = true;
		if (ret == 0) {
			for (int i = 0; i < packCount; i++) {
				try {
					ret = client.sendUpdatePacket(packCount, i + 1, (byte[]) packets.get(i));
					if (ret != 0) {
						break;
					}
					// Progress runs from 10 toward 100 but never reaches it: with 4 packets it
					// reads 10, 32, 55, 77.
					publishProgress((int) ((i * 90.0) / packCount + 10));
				} catch (Exception e) {
					e.printStackTrace();
					break;
				}
			}
		}

		return ret;
	}

	//doInBackground方法执行后的返回值将传递到此方法，在界面上展示任务结果。
	@Override
	protected void onPostExecute(Integer result) {
		super.onPostExecute(result);
		client.readFlag = false;
		// Success sends 4099; failure sends 4100 with the code in both arguments together with its
		// description.
		if (result == 0) {
			client.callbackHandler.sendEmptyMessage(4099);
		} else {
			client.callbackHandler.obtainMessage(4100, result, result, CardCode.errorCodeDescription(result)).sendToTarget();
		}
	}

	//这里的onProgressUpdate方法用于更新进度信息
	@Override
	protected void onProgressUpdate(Integer... progress) {
		super.onProgressUpdate(progress);
		if (client.clientCallback != null) {
			client.clientCallback.updateProgress(progress[0]);
		}
	}

	//运行在UI线程中，在doInBackground()执行前调用
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		if (client.clientCallback != null) {
			client.clientCallback.updateProgress(10);
		}
	}

}
