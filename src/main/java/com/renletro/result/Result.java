package com.renletro.result;

/** A Status and the data produced (null on error). */
public class Result {
	private final Status status;
	private final Object data;

	public Result(Status status, Object data) {
		this.status = status;
		this.data = data;
	}

	public Status getStatus() {
		return status;
	}

	public Object getData() {
		return data;
	}
}
