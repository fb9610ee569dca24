package com.brisara.client;

/**
 * Callbacks of BtReaderClient: a card record parsed from the reader, and Bluetooth link changes.
 * Both are called on the Bluetooth receive thread.
 */
public interface IClientCallBack {

	void onIddataHandle(IdCardItem idCardItem);

	void onBtState(boolean bt_state);
}
