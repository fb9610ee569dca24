package com.newland.audio.capture;

/**
 * Result of decoding one segment: code (0 ok, negative error) and the decoded bytes.
 */
public final class DecodeResult
{
	public static final int OK = 0;
	public static final int ERR_NO_DATA = -1;

	public int code;
	public byte[] data;

	DecodeResult(int code, byte[] data)
	{
		this.code = code;
		this.data = data;
	}
}
