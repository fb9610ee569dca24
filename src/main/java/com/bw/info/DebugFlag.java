/*
 * Holds one global, mutable debug switch that starts as false.
 */
package com.bw.info;

public class DebugFlag {
	public static boolean isDebug = false;
}
