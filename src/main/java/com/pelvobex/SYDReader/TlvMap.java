/*
 * Holds byte-array values under hex-string tags, with keys lowercased so that lookups ignore case.
 * entries refers to the same map as map. toString writes each entry as a little-endian length, a
 * byte-swapped tag and the value's hex, in HashMap iteration order, which is unspecified.
 */
package com.pelvobex.SYDReader;

import java.util.HashMap;
import java.util.Set;

public final class TlvMap {
    public HashMap map = new HashMap();
    /** The same map under the name the PDU codec uses. */
    public final HashMap entries = map;

    // swaps the two bytes of a 4-digit hex string
    private static String swapBytes(String str) {
        // Strings of any other length are returned unchanged, so a key that is not four characters
        // is written as it is.
        if (str.length() != 4) {
            return str;
        }
        return String.valueOf(str.substring(2, 4)) + str.substring(0, 2);
    }

    public final void put(String key, byte[] value) {
        // Lowercasing means "0A01" and "0a01" name the same entry, and the later put replaces the
        // earlier one.
        this.map.put(key.toLowerCase(), value);
    }

    public final void putValue(String key, byte[] value) {
        put(key, value);
    }

    public final byte[] getValue(String key) {
        return get(key);
    }

    public final boolean contains(String key) {
        return this.map.containsKey(key.toLowerCase());
    }

    public final byte[] get(String key) {
        return (byte[]) this.map.get(key.toLowerCase());
    }

    @Override
    public final String toString() {
        StringBuffer stringBuffer = new StringBuffer();
        for (String key : (Set<String>) this.map.keySet()) {
            String value = Commen.sprinthax((byte[]) this.map.get(key), "");
            // The length counts the value bytes plus four. Example: key "0102" with a 6-character
            // hex value gives 7, padded to "0007" and swapped to "0700", so the entry is written
            // as "0700", "0201" and then the value.
            String length = Integer.toHexString((value.length() / 2) + 2 + 2);
            for (int i = 4 - length.length(); i != 0; i--) {
                length = "0" + length;
            }
            stringBuffer.append(swapBytes(length));
            stringBuffer.append(swapBytes(key));
            stringBuffer.append(value);
        }
        return stringBuffer.toString();
    }
}
