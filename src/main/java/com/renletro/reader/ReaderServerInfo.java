package com.renletro.reader;

/**
 * Address of a reader server and its priority: the round-trip time measured by
 * PreferredServerChecker in milliseconds, Integer.MAX_VALUE when unreachable.
 */
public class ReaderServerInfo {

	private final String host;
	private final int port;
	private int priority;

	public ReaderServerInfo(String host, int port) {
		this.host = host;
		this.port = port;
	}

	public String host() {
		return host;
	}

	public int mport() {
		return port;
	}

	public int priority() {
		return priority;
	}

	public void priority(int priority) {
		this.priority = priority;
	}
}
