package com.cyrelio.sdk.union.Keys;

/**
 * Device key of the readers whose maker name contains "HOD". The maker's key is not part of
 * this source tree: a zero placeholder key of 24 bytes, like BtReadClient.defaultKey.
 */
public class Sunnda extends BaseKey {
    @Override
    public byte[] getKey() {
        return new byte[24];
    }
}
