/*
 * Transport with a lifecycle: open and close return 0 on success, and status is reported as open
 * and as connected.
 */
package com.pelvobex.mid.driver.transport;

public interface Connection extends Transport {
	boolean isOpen();

	boolean isConnected();

	int open();

	int close();
}
