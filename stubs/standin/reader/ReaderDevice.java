/*
 * Stands in for the firmware of the Bluetooth ID-card reader / SIM writer that
 * com.brisara.client.BtReaderClient drives: it takes the command frames the client writes and
 * answers each as the reader does, from the card laid on it and the SIM in its slot.
 */
package standin.reader;

import java.io.ByteArrayOutputStream;
import java.nio.charset.Charset;
import java.util.Arrays;

/**
 * The reader's side of the two frame formats the client uses.
 * <ul>
 * <li>The reader's own protocol: A5 A5 00 cmd lenHi lenLo data XOR (of byte 2 up to the end of
 * the data). Replies to a SIM command carry a status byte first: 01 done, 02 no SIM in the slot.
 * <li>The "Unicom" protocol (device status, ID card): eight 55, 04, length low byte first, 00 00,
 * cmd, data, XOR (of byte 11 on), an end byte; the length counts byte 11 up to the XOR. Replies
 * carry a status byte after cmd: 00 ok, 01 failed (no card on the reader).
 * </ul>
 */
final class ReaderDevice {

    static final int STATUS = 0x01;
    static final int READ_CARD = 0x04;
    static final int CLOCK = 0x10;
    static final int READ_ICCID = 0x52;
    static final int READ_IMSI = 0x61;
    static final int WRITE_IMSI = 0x62;
    static final int WRITE_SMSC = 0x63;
    static final int READ_SMSC = 0x69;

    private static final int DONE = 0x01;
    private static final int NO_SIM = 0x02;
    private static final int NO_CARD = 0x01;

    /**
     * What the security module puts before the card record: status word 00 00 90, then the
     * lengths (big-endian) of the text (256), the photo (1024), the fingerprint and the extra
     * address (none).
     */
    private static final byte[] CARD_HEADER = {0x00, 0x00, (byte) 0x90, 0x01, 0x00, 0x04, 0x00, 0x00, 0x00, 0x00, 0x00};

    static final String SERIAL = "BR1703210058";
    static final String SOFTWARE = "V3.3";
    static final String HARDWARE = "BR-IDS01";
    /** Signal strength the reader reports with its version. */
    private static final int RSSI = 72;

    volatile Card card;
    volatile Sim sim;

    /**
     * Takes one whole frame off the front of the bytes received, or returns null until one has
     * arrived. Bytes that can't start a frame are dropped.
     */
    static byte[] takeFrame(ByteArrayOutputStream received) {
        byte[] b = received.toByteArray();
        int start = 0;
        while (start < b.length && b[start] != (byte) 0xA5 && b[start] != 0x55) {
            start++;
        }
        int length = -1;
        if (start + 6 <= b.length && b[start] == (byte) 0xA5) {
            length = 6 + (((b[start + 4] & 0xFF) << 8) | (b[start + 5] & 0xFF)) + 1;
        } else if (start + 11 <= b.length && b[start] == 0x55) {
            length = 11 + ((b[start + 9] & 0xFF) | ((b[start + 10] & 0xFF) << 8)) + 1;
        }
        byte[] frame = null;
        if (length > 0 && start + length <= b.length) {
            frame = Arrays.copyOfRange(b, start, start + length);
            start += length;
        }
        received.reset();
        received.write(b, start, b.length - start);
        return frame;
    }

    /** The reply to a command frame, or null for a frame the reader doesn't answer. */
    byte[] answer(byte[] frame) {
        if (frame[0] == 0x55) {
            int check = frame.length - 2;
            if (check < 14 || xor(frame, 11, check) != frame[check]) {
                return null;
            }
            return answerUnicom(frame[13] & 0xFF);
        }
        int check = frame.length - 1;
        if (xor(frame, 2, check) != frame[check]) {
            return null;
        }
        return answerOwn(frame[3] & 0xFF, Arrays.copyOfRange(frame, 6, check));
    }

    private byte[] answerUnicom(int cmd) {
        switch (cmd) {
            case STATUS:
                return unicomFrame(cmd, 0x00, new byte[0]);
            case READ_CARD:
                Card c = card;
                if (c == null) {
                    return unicomFrame(cmd, NO_CARD, new byte[0]);
                }
                return unicomFrame(cmd, 0x00, concat(CARD_HEADER, c.record()));
            default:
                return null;
        }
    }

    private byte[] answerOwn(int cmd, byte[] data) {
        if (cmd == CLOCK) {
            // the clock is taken; the reader answers with its serial, versions and signal
            return ownFrame(cmd, concat(field(SERIAL), field(SOFTWARE), field(HARDWARE), new byte[] {(byte) RSSI}));
        }
        Sim s = sim;
        switch (cmd) {
            case READ_ICCID:
                // the ICCID's length and digits; a length of 1 carries a status instead
                return ownFrame(cmd, s == null ? new byte[] {1, 0x01} : field(s.getIccid()));
            case READ_IMSI:
                if (s == null) {
                    return ownFrame(cmd, new byte[] {NO_SIM});
                }
                // status, then 0 for a blank card, then both IMSI files
                return ownFrame(cmd, concat(new byte[] {DONE, (byte) (s.isBlank() ? 0 : 1)}, s.imsiFile(), s.telImsiFile()));
            case WRITE_IMSI:
                if (s == null) {
                    return ownFrame(cmd, new byte[] {NO_SIM});
                }
                s.writeImsi(data);
                return ownFrame(cmd, new byte[] {DONE});
            case WRITE_SMSC:
                if (s == null) {
                    return ownFrame(cmd, new byte[] {NO_SIM});
                }
                // the first byte selects the record; the address follows
                s.writeSmsc(Arrays.copyOfRange(data, 1, data.length));
                return ownFrame(cmd, new byte[] {DONE});
            case READ_SMSC:
                if (s == null) {
                    return ownFrame(cmd, new byte[] {NO_SIM});
                }
                return ownFrame(cmd, concat(new byte[] {DONE}, s.smscFile()));
            default:
                return null;
        }
    }

    private static byte[] ownFrame(int cmd, byte[] data) {
        byte[] f = new byte[6 + data.length + 1];
        f[0] = (byte) 0xA5;
        f[1] = (byte) 0xA5;
        f[3] = (byte) cmd;
        f[4] = (byte) (data.length >> 8);
        f[5] = (byte) data.length;
        System.arraycopy(data, 0, f, 6, data.length);
        f[f.length - 1] = xor(f, 2, f.length - 1);
        return f;
    }

    private static byte[] unicomFrame(int cmd, int status, byte[] data) {
        int length = 2 + 1 + 1 + data.length + 1;
        byte[] f = new byte[11 + length + 1];
        Arrays.fill(f, 0, 8, (byte) 0x55);
        f[8] = 0x04;
        f[9] = (byte) length;
        f[10] = (byte) (length >> 8);
        f[13] = (byte) cmd;
        f[14] = (byte) status;
        System.arraycopy(data, 0, f, 15, data.length);
        f[11 + length - 1] = xor(f, 11, 11 + length - 1);
        return f;
    }

    /** A length byte and the ASCII text. */
    private static byte[] field(String text) {
        byte[] ascii = text.getBytes(Charset.forName("US-ASCII"));
        return concat(new byte[] {(byte) ascii.length}, ascii);
    }

    private static byte xor(byte[] b, int from, int to) {
        int x = 0;
        for (int i = from; i < to; i++) {
            x ^= b[i] & 0xFF;
        }
        return (byte) x;
    }

    private static byte[] concat(byte[]... parts) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (byte[] p : parts) {
            out.write(p, 0, p.length);
        }
        return out.toByteArray();
    }
}
