/*
 * Retries a pending NFC read. While pendingRead holds, it closes and reconnects the tag and
 * reposts itself after 60 ms. A missing tag or failed reconnect reports tag lost, and a finished
 * read cancels it.
 */
package com.cyrelio.sdk.nfc;

import com.cyrelio.sdk.utils.CardCode;

class NfcRetryTask implements Runnable {
	final NfcReadClient client;

	NfcRetryTask(NfcReadClient nfcClient) {
		client = nfcClient;
	}

	@Override
	public void run() {
		if (client.pendingRead) {
			try {
				if (client.nfcTag == null) {
					client.readResult(CardCode.KT8000_NFC_TagLost, null);
					return;
				}
				client.nfcTag.close();
				client.nfcTag.connect();
				if (client.nfcTag.isConnected()) {
					client.getHanlder().postDelayed(client.reconnectTask, 60L);
				}
			} catch (Exception e) {
				e.printStackTrace();
				client.readResult(CardCode.KT8000_NFC_TagLost, null);
			}
		} else {
			client.removeCallbacks();
		}
	}
}
