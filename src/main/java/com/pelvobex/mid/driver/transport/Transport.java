/*
 * Minimal byte channel: isRunning, a read that copies one received chunk into a buffer, and a
 * write of a whole buffer.
 */
package com.pelvobex.mid.driver.transport;

public interface Transport {

	boolean isRunning();

	int read(byte[] buf);

	boolean write(byte[] data, int size);

}
