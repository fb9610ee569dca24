/*
 * Contract for a driver bound to one transport at a time: attach stores the transport and detach
 * drops it.
 */
package com.pelvobex.mid.driver.handler;

import com.pelvobex.mid.driver.transport.Transport;

public interface Driver {

	void detach();

	void attach(Transport transport);

}
