package com.pelvobex.SYDReader;

/**
 * Told by a link (socket, Bluetooth, USB, UART, BLE) that received data is waiting in its buffer.
 */
public interface DataListener {

	/** Data from the server (socket link). */
	void OnRecServerData();

	/** Data from the reader (USB, Bluetooth and the other device links). */
	void OnRecUsbData();
}
