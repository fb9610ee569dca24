/*
 * Wraps card data in a CommandFrame with command 3 and parameter 2, then sets the data length, the
 * data and the checksum from calcChecksum, and packs the frame. FrameSendHelper.sendFrame
 * serialises it for the session, and the serialised bytes are copied into out, whose length is
 * returned.
 */
package com.pelvobex.SYDReader;

public final class IdCardCommand {
    public static int buildCommand(int dataLen, byte[] data, byte[] out, String sessionId) {
        new FrameSendHelper();
        CommandFrame commandFrame = new CommandFrame();
        commandFrame.reset();
        commandFrame.setCommand((byte) 3);
        commandFrame.setParam((byte) 2);
        commandFrame.setDataLength(dataLen);
        commandFrame.setData(data, dataLen);
        commandFrame.setChecksum(commandFrame.calcChecksum());
        commandFrame.pack();
        byte[] frame = new byte[4000];
        int length = FrameSendHelper.sendFrame(commandFrame, frame, 0, sessionId);
        System.arraycopy(frame, 0, out, 0, length);
        return length;
    }
}
