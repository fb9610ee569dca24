package com.renletro.result;

/** Outcome of an operation: code 0 for success, negative for an error, and a message. */
public class Status {
	private final int code;
	private final String message;

	public Status(int code, String message) {
		this.code = code;
		this.message = message;
	}

	public int getCode() {
		return code;
	}

	public String getMessage() {
		return message;
	}
}
