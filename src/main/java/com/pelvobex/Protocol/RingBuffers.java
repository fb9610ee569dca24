/*
 * Holds two independent static byte FIFOs, a 4096-byte word queue and a 12288-byte image queue,
 * shared across the process. Each push writes at a write index and each pop reads at a read index,
 * both wrapping by modulo, while a separate count tells full from empty. A push into a full queue
 * logs and returns false, and a pop from an empty one returns false; the clear methods reset the
 * indices and the count.
 */
package com.pelvobex.Protocol;

import android.util.Log;

public final class RingBuffers {

    private static byte[] wordBuf = new byte[0x1000];
    private static byte[] imageBuf = new byte[0x3000];

    private static int wordReadIndex = 0;
    private static int wordWriteIndex = 0;
    private static int wordCount = 0;

    private static int imageReadIndex = 0;
    private static int imageWriteIndex = 0;
    private static int imageCount = 0;



    public static void clearWords() {
        wordWriteIndex = 0;
        wordReadIndex = 0;
        wordCount = 0;
    }

    public static boolean pushWord(byte w) {
        // The count, not the indices, decides fullness, because equal read and write indices occur
        // both when empty and when full.
        if (wordCount >= wordBuf.length) {
            Log.e("", "wordbuf overflow...");
            return false;
        }
        wordBuf[wordWriteIndex++] = w;
        // Wrap example: after slot 4095 is written the index becomes 4096, and the modulo brings
        // it back to 0.
        wordWriteIndex %= wordBuf.length;
        wordCount++;
        return true;
    }

    public static boolean popWord(byte[] w) {
        if (wordCount == 0)
            return false;
        w[0] = wordBuf[wordReadIndex++];
        wordReadIndex %= wordBuf.length;
        wordCount--;
        return true;
    }

    /**
     * Free slots in the image queue: 12288 when empty, 0 when full.
     */
    public static int getImageFreeSpace() {
        return imageBuf.length - imageCount;
    }

    public static boolean pushImage(byte ch) {
        if (imageCount >= imageBuf.length) {
            Log.e("", "imagebuf overflow...");
            return false;
        }
        imageBuf[imageWriteIndex++] = ch;
        imageWriteIndex %= imageBuf.length;
        imageCount++;
        return true;

    }

    /**
     * Moves the oldest image byte into m[0]; m is left unchanged when the queue is empty.
     */
    public static boolean popImage(byte[] m) {
        if (imageCount == 0)
            return false;
        m[0] = imageBuf[imageReadIndex++];
        imageReadIndex %= imageBuf.length;
        imageCount--;
        return true;
    }

    public static void clearImages() {
        imageWriteIndex = 0;
        imageReadIndex = 0;
        imageCount = 0;
    }


}
