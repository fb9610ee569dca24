/*
 * Reads a card over an NfcB link by sending raw command byte arrays through transceive and copying
 * the replies into caller-supplied buffers. readFixedInfo runs a fixed exchange that records the
 * card id in the static cardId and leaves a framed fixed-info record in data. readBlocks selects a
 * file and reads it in 60-byte blocks. readExtraInfo makes one request and appends two marker
 * bytes to the reply. The int-returning readers report 1 or a byte count on success and 0 or -1 on
 * failure. Lengths come back through one-element int arrays.
 */
package com.pelvobex.SYDReader;

import android.nfc.tech.NfcB;

import java.io.ByteArrayInputStream;
import java.io.IOException;

public final class NfcBTool {
    /**
     * Shared by every instance; readFixedInfo overwrites it on each call with the first 16 hex
     * characters of the reply, or with "" when that reply is shorter than 8 bytes.
     */
    public static String cardId;
    private String tag = "NfcBTool";
    private NfcB nfcB;

    public NfcBTool(NfcB nfcB) {
        this.nfcB = nfcB;
    }

    /**
     * Writes two uppercase hex digits per byte, high nibble first, so {10, -1} gives "0AFF"; an
     * empty array gives "".
     */
    private static String toHexString(byte[] data) {
        String str = "";
        for (int i = 0; i < data.length; i++) {
            int value = data[i] & 255;
            String[] digits = {"0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "A", "B", "C", "D", "E", "F"};
            str = String.valueOf(str) + digits[(value >> 4) & 15] + digits[value & 15];
        }
        return str;
    }

    /**
     * Gives the array's length through ByteArrayInputStream.available, falling back to 0 if an
     * IOException is caught.
     */
    private static int availableLength(byte[] data) {
        int i = 0;
        ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(data);
        try {
            try {
                i = byteArrayInputStream.available();
                byteArrayInputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
                byteArrayInputStream.close();
            }
            return i;
        } catch (IOException e2) {
            e2.printStackTrace();
            return i;
        }
    }

    /**
     * Returns the number of bytes written to data, or 0 on any failed exchange, bad status or
     * overflow of data. It reads blockCount full blocks of 60 bytes, then one block of lastLength
     * bytes, plus a 16-byte block when type is 3.
     */
    public final int readBlocks(byte[] data, byte type, byte lastLength, byte blockCount, byte fileId) {
        byte[] selectCmd = new byte[7];
        selectCmd[1] = -92;
        selectCmd[4] = 2;
        selectCmd[5] = 96;
        selectCmd[6] = 17;
        byte[] readCmd = new byte[5];
        readCmd[0] = Byte.MIN_VALUE;
        readCmd[1] = -80;
        readCmd[4] = 60;
        byte[] status = new byte[24];
        byte[] response = new byte[1024];
        int[] responseLen = new int[1];
        byte zeroCount = 0;
        selectCmd[6] = fileId;
        // The selected file is accepted only when the first two reply bytes are -112 and 0.
        if (sendApdu(selectCmd, status, responseLen) == -1 || status[0] != -112) {
            return 0;
        }
        if (status[1] != 0) {
            return 0;
        }
        int offset = 0;
        short fileOffset = 0;
        // Each pass writes fileOffset big-endian into readCmd[2..3] and then advances it by 60, so
        // the blocks land at offsets 0, 60, 120 and so on.
        for (int block = 0; block < blockCount; block = (byte) (block + 1)) {
            readCmd[2] = (byte) ((fileOffset >> 8) & 255);
            readCmd[3] = (byte) (fileOffset & 255);
            if (sendApdu(readCmd, response, responseLen) == -1) {
                return 0;
            }
            // zeroCount becomes non-zero after the first block, so only the first block is
            // checked.
            if (zeroCount == 0) {
                if (fileId == 33) {
                    zeroCount = 1;
                    // For file 33, a first block whose first 33 bytes are all zero brings
                    // zeroCount from 1 to 34 and aborts with 0. A non-zero byte moves k to the
                    // reply length to end the scan.
                    for (byte k = 0; k < 34; k = (byte) (k + 1)) {
                        if (response[offset + k] == 0) {
                            zeroCount = (byte) (zeroCount + 1);
                            if (zeroCount == 34) {
                                return 0;
                            }
                        } else {
                            k = (byte) responseLen[0];
                        }
                    }
                } else {
                    zeroCount = 1;
                }
            }
            fileOffset = (short) (fileOffset + 60);
            // drop the status word from the block length
            responseLen[0] = responseLen[0] - 3;
            // sendApdu adds one to the length when the reply ends in -112, 0. A 62-byte reply of
            // 60 data bytes plus that pair gives 63, and subtracting 3 leaves 60 bytes to copy.
            if (responseLen[0] <= 0 || offset + responseLen[0] > data.length) {
                return 0;
            }
            System.arraycopy(response, 0, data, offset, responseLen[0]);
            offset += responseLen[0];
        }
        readCmd[2] = (byte) ((fileOffset >> 8) & 255);
        readCmd[3] = (byte) (fileOffset & 255);
        readCmd[4] = lastLength;
        if (sendApdu(readCmd, response, responseLen) == -1) {
            return 0;
        }
        responseLen[0] = responseLen[0] - 3;
        if (responseLen[0] <= 0 || offset + responseLen[0] > data.length) {
            return 0;
        }
        System.arraycopy(response, 0, data, offset, responseLen[0]);
        int total = responseLen[0] + offset;
        // Only type 3 reads the extra block; any other type returns the sum of the block bytes
        // read so far.
        if (type != 3) {
            return total;
        }
        // Offset bytes 3 and -16 form 0x03F0, which is 1008, and the read asks for 16 bytes there.
        readCmd[2] = 3;
        readCmd[3] = -16;
        readCmd[4] = 16;
        if (sendApdu(readCmd, response, responseLen) == -1) {
            return 0;
        }
        responseLen[0] = responseLen[0] - 3;
        if (responseLen[0] <= 0 || total + responseLen[0] > data.length) {
            return 0;
        }
        System.arraycopy(response, 0, data, total, responseLen[0]);
        return total + responseLen[0];
    }

    /**
     * Returns 1 after copying the reply into response, or -1 on a transport exception, an
     * over-long reply or an empty reply, whose last-byte check throws and is caught.
     */
    public final int sendApdu(byte[] command, byte[] response, int[] responseLen) {
        try {
            byte[] reply = this.nfcB.transceive(command);
            // Narrowing to byte makes a 128- to 255-byte reply negative, so it is rejected with -1
            // just like a reply longer than response.
            byte length = (byte) availableLength(reply);
            if (length < 0 || length > response.length) {
                return -1;
            }
            System.arraycopy(reply, 0, response, 0, length);
            // A reply ending in -112, 0 reports one more than its length, so the callers' "minus
            // 3" removes just that status pair.
            if (reply[reply.length - 1] == 0 && reply[reply.length - 2] == -112) {
                responseLen[0] = length + 1;
            } else {
                responseLen[0] = length;
            }
            return 1;
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }

    /**
     * On success data holds 0, 36, the raw reply, one or two copies of the reply length, and a
     * fixed 19-byte suffix; dataLen[0] gets the total. An IOException from any transceive returns
     * -1.
     */
    public final int readFixedInfo(byte[] data, int[] dataLen) {
        StringBuffer stringBuffer = new StringBuffer();
        try {
            byte[] reqbCmd = new byte[3];
            reqbCmd[0] = 5;
            this.nfcB.transceive(reqbCmd);
            byte[] attribCmd = new byte[9];
            attribCmd[0] = 29;
            attribCmd[6] = 8;
            attribCmd[7] = 1;
            attribCmd[8] = 8;
            this.nfcB.transceive(attribCmd);
            byte[] dnCmd = new byte[5];
            dnCmd[1] = 54;
            dnCmd[4] = 8;
            byte[] dnReply = this.nfcB.transceive(dnCmd);
            StringBuffer append = stringBuffer.append("读Dn指令\n");
            append.append("发:" + toHexString(dnCmd) + "\n");
            append.append("收:" + toHexString(dnReply) + "\n");
            // The card id needs at least 8 reply bytes, because substring(0, 16) takes the hex of
            // the first 8 bytes.
            if (dnReply.length >= 8) {
                cardId = toHexString(dnReply).substring(0, 16);
            } else {
                cardId = "";
            }
            // The same two opening commands are sent again before the file selection that the
            // fixed-info read relies on.
            byte[] reqbAgainCmd = new byte[3];
            reqbAgainCmd[0] = 5;
            this.nfcB.transceive(reqbAgainCmd);
            byte[] attribAgainCmd = new byte[9];
            attribAgainCmd[0] = 29;
            attribAgainCmd[6] = 8;
            attribAgainCmd[7] = 1;
            attribAgainCmd[8] = 8;
            this.nfcB.transceive(attribAgainCmd);
            byte[] selectCmd = new byte[7];
            selectCmd[1] = -92;
            selectCmd[4] = 2;
            selectCmd[5] = 96;
            selectCmd[6] = 2;
            this.nfcB.transceive(selectCmd);
            byte[] readCmd = new byte[5];
            readCmd[0] = Byte.MIN_VALUE;
            readCmd[1] = -80;
            readCmd[4] = 32;
            byte[] fixedReply = this.nfcB.transceive(readCmd);
            StringBuffer append2 = stringBuffer.append("读固定信息指令\n");
            append2.append("发:" + toHexString(readCmd) + "\n");
            append2.append("收:" + toHexString(fixedReply) + "\n");
            try {
                data[0] = 0;
                // Example: a 34-byte reply ending in -112, 0 fills data[2..35], puts 34 in
                // data[36] and data[37], and gives pos 38. The suffix then fills data[38..56] and
                // dataLen is 57.
                byte length = (byte) availableLength(fixedReply);
                data[1] = 36;
                System.arraycopy(fixedReply, 0, data, 2, length);
                int pos;
                if (fixedReply[fixedReply.length - 1] == 0 && fixedReply[fixedReply.length - 2] == -112) {
                    data[length + 2] = length;
                    data[length + 3] = length;
                    pos = length + 4;
                } else {
                    data[length + 2] = length;
                    pos = length + 3;
                }
                byte[] suffix = new byte[19];
                suffix[0] = 14;
                suffix[1] = 80;
                suffix[6] = -47;
                suffix[7] = 3;
                suffix[8] = -122;
                suffix[9] = 5;
                suffix[11] = Byte.MIN_VALUE;
                suffix[12] = Byte.MIN_VALUE;
                suffix[13] = 66;
                suffix[14] = -110;
                suffix[15] = 3;
                suffix[16] = 8;
                suffix[17] = 48;
                suffix[18] = 124;
                System.arraycopy(suffix, 0, data, pos, 19);
                dataLen[0] = pos + 19;
                return 1;
            } catch (Exception e) {
                e.printStackTrace();
                return -1;
            }
        } catch (IOException e2) {
            e2.printStackTrace();
            return -1;
        }
    }

    /**
     * Returns 1 and sets dataLen[0] to the bytes written; an IOException from transceive returns
     * -1. data must hold the reply plus two bytes.
     */
    public final int readExtraInfo(byte[] data, int[] dataLen) {
        new StringBuffer();
        try {
            byte[] command = new byte[5];
            command[1] = -124;
            command[4] = 8;
            byte[] reply = this.nfcB.transceive(command);
            // When the reply ends in -112, 0, 0, its final byte is dropped. An 11-byte reply then
            // copies 10 bytes, puts 26 at data[10] and data[11], and gives dataLen 12.
            if (reply[reply.length - 1] == 0 && reply[reply.length - 2] == 0 && reply[reply.length - 3] == -112) {
                System.arraycopy(reply, 0, data, 0 + 0, reply.length - 1);
                int length = (reply.length - 1) + 0;
                data[length] = 26;
                int i = length + 1;
                data[i] = 26;
                dataLen[0] = i + 1;
            } else {
                System.arraycopy(reply, 0, data, 0 + 0, reply.length);
                int length = reply.length + 0;
                data[length] = 26;
                int i = length + 1;
                data[i] = 26;
                dataLen[0] = i + 1;
            }
            return 1;
        } catch (IOException e) {
            e.printStackTrace();
            return -1;
        }
    }
}
