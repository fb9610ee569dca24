/*
 * Stands in for a blank SIM card in the reader's SIM slot: it reports its ICCID and keeps the
 * IMSI and SMS centre number the app writes to it, as the card's files (EF_IMSI, the SMSC
 * address) hold them.
 */
package standin.reader;

import java.util.Arrays;

/**
 * A SIM card: blank until the app writes an IMSI.
 */
public final class Sim {

    private final String iccid;
    /** EF_IMSI: the length 08, then the digits in semi-octets after the parity nibble 9. */
    private final byte[] imsi = blank(9);
    private final byte[] telImsi = blank(9);
    /** The SMSC address: length, type of number, semi-octet digits. */
    private final byte[] smsc = blank(9);

    Sim(String iccid) {
        this.iccid = iccid;
    }

    public String getIccid() {
        return iccid;
    }

    /** True until an IMSI has been written. */
    public synchronized boolean isBlank() {
        return imsi[0] == (byte) 0xFF;
    }

    /** The IMSI written to the card (15 digits), or null while blank. */
    public synchronized String getImsi() {
        return imsiDigits(imsi);
    }

    /** The second (USIM) IMSI written with it, or null. */
    public synchronized String getTelImsi() {
        return imsiDigits(telImsi);
    }

    /** The SMS centre number written to the card ("+" and digits for an international number), or null. */
    public synchronized String getSmsc() {
        if (smsc[0] == (byte) 0xFF) {
            return null;
        }
        String digits = semiOctets(smsc, 2, 1 + (smsc[0] & 0xFF));
        return ((smsc[1] & 0xFF) == 0x91 ? "+" : "") + digits;
    }

    synchronized byte[] imsiFile() {
        return imsi.clone();
    }

    synchronized byte[] telImsiFile() {
        return telImsi.clone();
    }

    synchronized byte[] smscFile() {
        return smsc.clone();
    }

    /** Writes EF_IMSI, and the second IMSI when the data holds one (9 bytes each). */
    synchronized void writeImsi(byte[] data) {
        System.arraycopy(data, 0, imsi, 0, 9);
        if (data.length >= 18) {
            System.arraycopy(data, 9, telImsi, 0, 9);
        }
    }

    /** Writes the SMSC address: its length byte, then that many bytes. */
    synchronized void writeSmsc(byte[] address) {
        Arrays.fill(smsc, (byte) 0xFF);
        System.arraycopy(address, 0, smsc, 0, Math.min(smsc.length, 1 + (address[0] & 0xFF)));
    }

    private static String imsiDigits(byte[] file) {
        if (file[0] == (byte) 0xFF) {
            return null;
        }
        // the first nibble after the length byte is the parity nibble, not a digit
        return semiOctets(file, 1, 1 + (file[0] & 0xFF)).substring(1);
    }

    /** The digits of bytes from..to-1, low nibble first, up to a filler nibble F. */
    private static String semiOctets(byte[] b, int from, int to) {
        StringBuilder digits = new StringBuilder();
        for (int i = from; i < to && i < b.length; i++) {
            for (int nibble : new int[] {b[i] & 0x0F, (b[i] >> 4) & 0x0F}) {
                if (nibble == 0x0F) {
                    return digits.toString();
                }
                digits.append((char) ('0' + nibble));
            }
        }
        return digits.toString();
    }

    private static byte[] blank(int length) {
        byte[] b = new byte[length];
        Arrays.fill(b, (byte) 0xFF);
        return b;
    }
}
