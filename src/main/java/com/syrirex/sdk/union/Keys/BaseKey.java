package com.syrirex.sdk.union.Keys;

/**
 * The 24-byte 3DES device key of one reader maker.
 */
public abstract class BaseKey {
    public abstract byte[] getKey();
}
