/*
 * Wraps byte buffers in frames for a native communication library and unwraps them. The same class
 * exposes native CRC, XOR and encrypt/decrypt routines. Every encoder prepends byte 126 and
 * appends byte 127. The _mini variants also escape bytes 126, 94 and 127 inside the payload as
 * two-byte pairs starting with 94, and undo that on decode. The public TransferredMeaning and
 * ReverseTransferredMeaning delegate to the _sw variants, which frame and unframe without
 * escaping. The encoders report the encoded length through decodeLen[0], so callers must pass an
 * array of at least one element.
 */
package pelvobex.jni;

import java.util.ArrayList;
import java.util.List;

public class CommcenterDc {
    public static native byte[] CalcCrc16(byte[] bArr, char c);

    public static native byte[] Decrypt(byte[] bArr);

    public static native byte[] Encrypt(byte[] bArr);

    public static native byte[] XORCRC(byte[] bArr, char c);

    static {
        // Runs when the class initializes, so the native methods can be called. If the library
        // cannot be loaded, class initialization fails.
        System.loadLibrary("syd_comm");
    }

    public static byte[] TransferredMeaning(byte[] buffer, int[] decodeLen) {
        return TransferredMeaning_sw(buffer, decodeLen);
    }

    public static byte[] ReverseTransferredMeaning(byte[] buffer) {
        return ReverseTransferredMeaning_sw(buffer);
    }

    /**
     * Each payload byte 126 becomes 94,125, byte 94 becomes 94,93 and byte 127 becomes 94,95;
     * other bytes pass through. For example, input [126, 5] yields [126, 94, 125, 5, 127], and
     * decodeLen[0] is set to 5.
     */
    public static byte[] TransferredMeaning_mini(byte[] buffer, int[] decodeLen) {
        int length = buffer.length;
        List<Byte> outList = new ArrayList(100);
        outList.add(Byte.valueOf((byte) 126));
        for (int i = 0; i < length; i++) {
            if (buffer[i] == (byte) 126) {
                outList.add(Byte.valueOf((byte) 94));
                outList.add(Byte.valueOf((byte) 125));
            } else if (buffer[i] == (byte) 94) {
                outList.add(Byte.valueOf((byte) 94));
                outList.add(Byte.valueOf((byte) 93));
            } else if (buffer[i] == (byte) 127) {
                outList.add(Byte.valueOf((byte) 94));
                outList.add(Byte.valueOf((byte) 95));
            } else {
                outList.add(Byte.valueOf(buffer[i]));
            }
        }
        outList.add(Byte.valueOf((byte) 127));
        int outLength = outList.size();
        byte[] outBytes = new byte[outLength];
        for (int j = 0; j < outLength; j++) {
            outBytes[j] = outList.get(j).byteValue();
        }
        decodeLen[0] = outLength;
        return outBytes;
    }

    public static byte[] TransferredMeaning_sw(byte[] buffer, int[] decodeLen) {
        int length = buffer.length;
        List<Byte> outList = new ArrayList(100);
        outList.add(Byte.valueOf((byte) 126));
        for (int i = 0; i < length; i++) {
            outList.add(Byte.valueOf(buffer[i]));
        }
        outList.add(Byte.valueOf((byte) 127));
        int outLength = outList.size();
        byte[] outBytes = new byte[outLength];
        for (int j = 0; j < outLength; j++) {
            outBytes[j] = outList.get(j).byteValue();
        }
        decodeLen[0] = outLength;
        return outBytes;
    }

    /**
     * Skips the first and last input bytes as framing and decodes the bytes between them, then
     * writes fresh 126 and 127 frame bytes. For example, [126, 65, 94, 125, 127] decodes to [126,
     * 65, 126, 127]. Inputs shorter than 3 bytes yield just [126, 127].
     */
    public static byte[] ReverseTransferredMeaning_mini(byte[] buffer) {
        int length = buffer.length;
        List<Byte> outList = new ArrayList(100);
        outList.add(Byte.valueOf((byte) 126));
        int i = 1;
        while (i < length - 1) {
            // The last payload byte is copied as is, so an escape pair can only start before it.
            if (i == length - 2) {
                outList.add(Byte.valueOf(buffer[i]));
                break;
            }
            if (buffer[i] == (byte) 94 && buffer[i + 1] == (byte) 125) {
                outList.add(Byte.valueOf((byte) 126));
                // The extra increment here, together with the one at the end of the loop, steps
                // past both bytes of the escape pair.
                i++;
            } else if (buffer[i] == (byte) 94 && buffer[i + 1] == (byte) 93) {
                outList.add(Byte.valueOf((byte) 94));
                i++;
            } else if (buffer[i] != (byte) 94 || buffer[i + 1] != (byte) 95) {
                outList.add(Byte.valueOf(buffer[i]));
            } else {
                outList.add(Byte.valueOf((byte) 127));
                i++;
            }
            i++;
        }
        outList.add(Byte.valueOf((byte) 127));
        int outLength = outList.size();
        byte[] outBytes = new byte[outLength];
        for (i = 0; i < outLength; i++) {
            outBytes[i] = outList.get(i).byteValue();
        }
        return outBytes;
    }

    /**
     * Keeps the inner bytes and replaces whatever stood at both ends with 126 and 127. For
     * example, [1, 2, 3, 4] yields [126, 2, 3, 127].
     */
    public static byte[] ReverseTransferredMeaning_sw(byte[] buffer) {
        int length = buffer.length;
        List<Byte> outList = new ArrayList(100);
        outList.add(Byte.valueOf((byte) 126));
        for (int i = 1; i < length - 1; i++) {
            if (i == length - 2) {
                outList.add(Byte.valueOf(buffer[i]));
                break;
            }
            outList.add(Byte.valueOf(buffer[i]));
        }
        outList.add(Byte.valueOf((byte) 127));
        int outLength = outList.size();
        byte[] outBytes = new byte[outLength];
        for (int j = 0; j < outLength; j++) {
            outBytes[j] = outList.get(j).byteValue();
        }
        return outBytes;
    }
}
