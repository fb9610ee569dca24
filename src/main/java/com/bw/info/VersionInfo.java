/*
 * Holds three public, mutable version strings for the library and jar.
 */
package com.bw.info;

public class VersionInfo {
	public static  String so_version= "S1014";  //SO版本
	public static  String jar_version= "J1014";  //JAR版本
	public static  String jar_version_min="ALL.01.113.D";
}
