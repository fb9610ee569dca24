/*
 * Wraps a single ProtocolCallback supplied at construction and kept in a private field.
 */
package com.pelvobex.mid.protocol;

public final class ProtocolSession {

	private ProtocolCallback callback;

	public ProtocolSession(ProtocolCallback callback) {
		this.callback = callback;
	}

}
