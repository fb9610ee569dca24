// Stand-in for com.guoguang.jni.JniCall, a third-party JNI decoder of the ID-card photo (WLT to
// BMP). Neither the class nor its .so is available; this stand-in always reports failure.
package com.guoguang.jni;

public class JniCall {

	/**
	 * Would decode the 1024-byte WLT photo into bmp. Returns -1 (failure; 1 would be success), and
	 * bmp is left unchanged.
	 */
	public static int Huaxu_Wlt2Bmp(byte[] wlt, byte[] bmp, int key) {
		return -1;
	}
}
