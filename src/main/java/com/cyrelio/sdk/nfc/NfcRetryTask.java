package com.cyrelio.sdk.nfc;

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
					client.readResult(209, null);
					return;
				}
				client.nfcTag.close();
				client.nfcTag.connect();
				if (client.nfcTag.isConnected()) {
					client.getHanlder().postDelayed(client.reconnectTask, 60L);
				}
			} catch (Exception e) {
				e.printStackTrace();
				client.readResult(209, null);
			}
		} else {
			client.removeCallbacks();
		}
	}
}
