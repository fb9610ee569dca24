/*
 * Holds compile-time constants for the SDK version name and NFC settings.
 */
package com.ralvivan.readcard.openapi;

public class Version {
    public static final String NFC_Black_Server = "";
    public static final String NFC_ExpiredTime = "";
    public static final boolean isSupportNFC = false;
    public static final String name = "2.0.12";
}
