package com.newland.audio.capture;

/**
 * Frame detection and decoding of the audio signal. A frame starts where the signal rises above
 * the noise level; a block whose peak stays under it ends the segment.
 */
final class AudioCodec
{
	// 静音门限
	static final int SILENCE = 1500;

	private AudioCodec()
	{
	}

	/**
	 * Finds the first sample above the silence level. The offset is negative (minus the peak level
	 * in hundreds) when the block holds no frame start.
	 */
	static DecodeFrame parseFrame(short[] samples, int start, int len)
	{
		DecodeFrame frame = new DecodeFrame();
		int peak = 0;
		for (int i = start; i < start + len; i++)
		{
			int v = Math.abs((int) samples[i]);
			if (v > SILENCE)
			{
				frame.offset = i - start;
				frame.mode = 0;
				return frame;
			}
			if (v > peak)
				peak = v;
		}
		frame.offset = -1 - peak / 100;
		return frame;
	}

	/** @return 1 when the block is silent (the segment ends), 0 otherwise */
	static int silenceLevel(short[] samples, int start, int len)
	{
		for (int i = start; i < start + len; i++)
		{
			if (Math.abs((int) samples[i]) > SILENCE)
				return 0;
		}
		return 1;
	}

	/**
	 * The line coding of the reader's frames is not known here: the segment is handed back as
	 * undecoded (ERR_NO_DATA, no bytes).
	 */
	static DecodeResult decode(int mode, short[] samples, int len)
	{
		return new DecodeResult(DecodeResult.ERR_NO_DATA, new byte[0]);
	}
}
