/*
 * Loads the native library wlt920bmp when the class initializes; picUnpack forwards both buffers
 * to kaerunpack and returns its int result.
 */
package com.syvotor.qlhs;

public class Wlt2bmp {
	static {
		System.loadLibrary("wlt920bmp");
	}

	private static native int kaerunpack(byte[] wltfile, byte[] bmpbuffer);

	public static int picUnpack(byte[] wltfile, byte[] bmpfile) {
		return kaerunpack(wltfile, bmpfile);
	}
	
}
