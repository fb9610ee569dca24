/*
 * While the client is started, calls the Bluetooth receive-timeout handler about every 100 ms and
 * steps handlerState through 0 to 5.
 */
package com.brisara.client;

class RcvTimeoutThread extends Thread {
	BtReaderClient client;
	
	RcvTimeoutThread(BtReaderClient client) {
		super();
		this.client = client;
	}

	@Override
	public void run() {
		client.handlerState = 0;

		while (client.started) {
			try {
				Thread.sleep(100);
				client.handlerState++;
				if (client.handlerState > 5) {
					client.handlerState = 0;
				}
				client.bt.rcvTimeHandle();
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}
}
