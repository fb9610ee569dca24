/*
 * Accumulates bytes from raw arrays, or from hex strings converted by Commen.hexstr2byte, in
 * append order and copies them out as one array; clear empties it for reuse.
 */
package com.pelvobex.pdu;

import com.pelvobex.SYDReader.Commen;

import java.util.ArrayList;

public final class ByteStream {

    private ArrayList buffer = new ArrayList(1024);

    public final void clear() {
        buffer.clear();
    }

    public final void appendHex(String hex) {
        append(Commen.hexstr2byte(hex));
    }

    public final void append(byte bytes[]) {
        int i = bytes.length;
        for (int j = 0; j < i; j++) {
            buffer.add(Byte.valueOf(bytes[j]));
        }
    }

    public final byte[] toByteArray() {
        int i = buffer.size();
        byte buffed[] = new byte[i];
        // Each call builds a new array, so later appends do not change one already returned.
        for (int j = 0; j < i; j++) {
            buffed[j] = ((Byte) buffer.get(j)).byteValue();
        }
        return buffed;
    }
}
