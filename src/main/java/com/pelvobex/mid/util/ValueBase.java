/*
 * Serializable holder of one int that only subclasses can set. DeviceController stores its hashed
 * key here, and callers read it through getValue.
 */
package com.pelvobex.mid.util;

import java.io.Serializable;

public abstract class ValueBase implements Serializable {

	private int value;

	public final int getValue() {
		return value;
	}

	protected final void setValue(int value) {
		this.value = value;
	}
}
