/*
 * A growable byte queue shared by a producer that appends received bytes and a consumer that takes
 * them from the front. Every method is synchronized, so the two sides may run on different
 * threads.
 */
package com.cyrelio.sdk;

/**
 * Byte FIFO between the receive loop and the frame parser.
 */
public class DataTransfer {
    private byte[] buffer;
    private int length;

    public DataTransfer(int capacity) {
        buffer = new byte[capacity];
    }

    public synchronized void AddData(byte[] data, int len) {
        if (length + len > buffer.length) {
            // The buffer grows to double its size or to the exact size needed, whichever is
            // larger. For example, capacity 4 holding 3 bytes plus 5 new bytes gives max(8, 8) =
            // 8.
            byte[] bigger = new byte[Math.max(buffer.length * 2, length + len)];
            System.arraycopy(buffer, 0, bigger, 0, length);
            buffer = bigger;
        }
        System.arraycopy(data, 0, buffer, length, len);
        length += len;
    }

    public synchronized int GetDataLen() {
        return length;
    }

    /** Moves the first len bytes into out */
    public synchronized void ReadMultiData(byte[] out, int len) {
        // Asking for more than is queued moves only what is there and leaves the rest of out
        // untouched. The remaining bytes are shifted down to index 0.
        int n = Math.min(len, length);
        System.arraycopy(buffer, 0, out, 0, n);
        System.arraycopy(buffer, n, buffer, 0, length - n);
        length -= n;
    }
}
