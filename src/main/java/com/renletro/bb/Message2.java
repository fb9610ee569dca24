package com.renletro.bb;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * A message to or from a reader server: a type byte and named values. It travels as a
 * serialized Java object (see ReaderManagerService.send).
 */
public class Message2 implements Serializable {

	private byte type;
	private final Map<String, Object> values = new HashMap<String, Object>();

	public void setType(byte type) {
		this.type = type;
	}

	public byte getType() {
		return type;
	}

	public void put(String key, Object value) {
		values.put(key, value);
	}

	public Object get(String key) {
		return values.get(key);
	}
}
