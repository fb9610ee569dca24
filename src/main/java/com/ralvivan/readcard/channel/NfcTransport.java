/*
 * Carries reader commands over an NFC-B tag: setTag supplies the tag, connect() opens it, and
 * transceive() sends raw bytes and returns the tag's reply wrapped in a length frame.
 * Disconnecting drops the tag reference, so setTag must be called again before the next connect().
 */
package com.ralvivan.readcard.channel;

import android.nfc.tech.NfcB;

import com.ralvivan.readcard.parser.IdentityCardParser;

import java.io.IOException;

public final class NfcTransport extends CardChannel {
    private NfcB tag;

    public final void setTag(NfcB tag_) {
        this.tag = tag_;
    }

    @Override
    public final void onDataReceived(byte[] datas) {
        // Any incoming data closes and drops the tag, the same as sendStopCommand.
        this.disconnect();
    }

    @Override
    public final synchronized byte[] transceive(byte[] commands, boolean heavyDuty, int flag) throws IOException {
        // isConnected() is also false for a null tag, so this error is the one raised when no tag
        // is set.
        if (!isConnected()) {
            throw new IOException("nfcB object is null");
        }

        if (tag == null) {
            throw new IOException("NFcB对象为空");
        }
        // The tag's raw reply goes through IdentityCardParser.prependLengthFrame before it is
        // returned.
        return IdentityCardParser.prependLengthFrame(tag.transceive(commands));
    }

    @Override
    public final boolean connect() {
        if (tag == null) {
            return false;
        }
        try {
            tag.connect();
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public final boolean isConnected() {
        return tag != null && tag.isConnected();
    }

    @Override
    public final void disconnect() {
        if (tag != null) {
            try {
                tag.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            tag = null;
        }
    }

    /**
     * The tag has no command-interval limit, so both interval hooks do nothing.
     */
    @Override
    public final void enableIntervalCheck() {
        // nothing
    }

    @Override
    public final void disableIntervalCheck() {
        // nothing
    }

    @Override
    public final void sendStopCommand() {
        this.disconnect();
    }
}
