package com.bw.help.appfun;

/**
 * Name of the vendor's native library (lib&lt;libName&gt;.so) with the user admin and socket
 * natives.
 */
public class NativeLib {
	public static final String libName = "bwappfun";
}
