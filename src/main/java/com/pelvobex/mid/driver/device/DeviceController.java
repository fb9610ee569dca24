/*
 * Base for a device that owns one transport, which subclasses supply through getTransport, and at
 * most one driver attached to that transport. installDriver detaches any earlier driver, builds
 * the new one through its no-arg constructor and attaches it to the transport. isOpen and
 * isConnected just ask the transport. The device's identity is an int hash that subclasses set
 * through setKey.
 */
package com.pelvobex.mid.driver.device;

import com.pelvobex.mid.driver.handler.Driver;
import com.pelvobex.mid.driver.transport.Connection;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class DeviceController extends BaseSetting {
	private Driver driver;
	private AtomicBoolean started = new AtomicBoolean(false);

	/**
	 * Puts "1" (the hex of 1) in front of the string and takes its String hash, so hashKey("ab")
	 * equals "1ab".hashCode().
	 */
	public static int hashKey(String str) {
		return new StringBuilder(String.valueOf(Integer
				.toHexString(1)))
				.append(str).toString()
				.hashCode();
	}

	/**
	 * Returns -1 when the class cannot be instantiated or is not a Driver. By that point the
	 * earlier driver has already been detached.
	 */
	public final int installDriver(Class driverClass) {
		if (this.driver != null) {
			this.driver.detach();
		}
		try {
			this.driver = (Driver) driverClass.newInstance();
		} catch (Exception e) {
			e.printStackTrace();
			return -1;
		}
		this.driver.attach(getTransport());
		return 0;
	}

	public abstract Connection getTransport();

	protected final void setKey(String key) {
		super.setValue(hashKey(key));
	}

	public final boolean isOpen() {
		return getTransport().isOpen();
	}

	public final boolean isConnected() {
		return getTransport().isConnected();
	}

	public final Driver getDriver() {
		return this.driver;
	}

}
