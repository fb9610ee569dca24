/*
 * Runs a single card read on a worker thread. It takes the session lock, checks the NFC
 * prerequisites and the device connection, and reads the card through session.readAndNotify(). The
 * outcome goes to the session listener, and for Bluetooth, handler messages carry the device
 * address.
 */
package com.ralvivan.readcard.reader;

import android.os.Message;

import com.ralvivan.readcard.channel.BluetoothTransport;
import com.ralvivan.readcard.channel.NfcTransport;
import com.ralvivan.readcard.openapi.CardSDK;

/**
 * Runs one card read for a CardReader session. Every exit path reports through resultListener when
 * one is set, and the finally block restores the transport and clears the reading flag whenever the
 * lock was taken.
 */
final class ReadTask implements Runnable {
    private CardReader session;

    ReadTask(CardReader session_) {
        session = session_;
    }

    @Override
    public final void run() {
        boolean success = false;

        try {
            // An interrupt while waiting lands in the InterruptedException handler; the lock is
            // then not held, so the finally block skips the transport cleanup and onReadFinished.
            session.lock.lockInterruptibly();
            session.reading = true;
            
            // NFC reads need hasPtLabel() and an allowed server address; if either fails, an error
            // is reported and the method returns, with the finally cleanup still running.
            if (session.transport instanceof NfcTransport) {
                if (!CardReader.hasPtLabel()) {
                    if (session.resultListener != null) {
                        session.resultListener.onReadError(CardSDK.Error.err_notsupport_nfc);
                    }
                    return;
                }

                if (!session.isServerAddressAllowed()) {
                    if (session.resultListener != null) {
                        session.resultListener.onReadError(CardSDK.Error.err_serveraddress_invalid);
                    }
                    return;
                }
            }

            // Results from an earlier read are discarded before the handler is told that a read is
            // starting.
            session.resultQueue.clear();
            if (session.handler != null) {
                session.handler.sendEmptyMessage(10000001);
            }

            session.sleep(false);
            // A failed connection is reported as err_read_break if the session was aborted
            // meanwhile, otherwise as err_connect_device; for Bluetooth, message 113 with the
            // address is posted first.
            if (!session.isDeviceConnected()) {
                if (session.aborted) {
                    if (session.resultListener != null) {
                        session.resultListener.onReadError(CardSDK.Error.err_read_break);
                    }
                    return;
                }

                if (session.transport instanceof BluetoothTransport) {
                    if (session.handler != null) {
                        Message msg = new Message();
                        msg.what = 113;
                        msg.obj = ((BluetoothTransport) session.transport).getAddress();
                        session.handler.sendMessage(msg);
                    }
                }

                if (session.resultListener != null) {
                    session.resultListener.onReadError(CardSDK.Error.err_connect_device);
                }
                return;
            }

            // Message 112 carries the address once the Bluetooth device is confirmed connected.
            if (session.transport instanceof BluetoothTransport) {
                if (session.handler != null) {
                    Message msg = new Message();
                    msg.what = 112;
                    msg.obj = ((BluetoothTransport) session.transport).getAddress();
                    session.handler.sendMessage(msg);
                }
            }

            // Abort is checked again after connecting, so a cancel during the connect still stops
            // the read before readAndNotify runs.
            if (session.aborted) {
                if (session.resultListener != null) {
                    session.resultListener.onReadError(CardSDK.Error.err_read_break);
                }
                return;
            }

            // The 18-second gap rule is active only while the read runs; the finally block turns
            // it off again.
            session.transport.enableIntervalCheck();
            CardSDK.IDCardResult ret = session.readAndNotify();
            // A null result and a result with a non-success error are both reported as errors;
            // only a success result reaches onReadSuccess.
            if (ret == null) {
                if (session.resultListener != null) {
                    session.resultListener.onReadError(CardSDK.Error.err_read_card_fail);
                }
                return;
            }

            if (ret.getError() != CardSDK.Error.success) {
                if (session.resultListener != null) {
                    session.resultListener.onReadError(ret.getError());
                }
                return;
            }

            // The stop command is skipped only when a listener received the result
            if (session.resultListener != null) {
                success = true;
                session.resultListener.onReadSuccess(ret.getResult());
            }
        } catch (InterruptedException e) {
            e.printStackTrace();

            if (session.resultListener != null) {
                session.resultListener.onReadError(CardSDK.Error.err_read_break);
            }
        } finally {
            // Cleanup runs only when this thread took the lock. It disables the interval check,
            // sends the stop command unless a listener received a result, and marks the session
            // finished and not reading.
            if (session.lock.isHeldByCurrentThread()) {
                session.transport.disableIntervalCheck();
                if (!success) {
                    session.transport.sendStopCommand();
                }
                session.onReadFinished();
                session.reading = false;
            }
            // Message 128 is posted for Bluetooth on every exit, even when the lock was never
            // acquired.
            if (session.transport instanceof BluetoothTransport) {
                if (session.handler != null) {
                    Message msg = new Message();
                    msg.what = 128;
                    msg.obj = ((BluetoothTransport) session.transport).getAddress();
                    session.handler.sendMessage(msg);
                }
            }
            // Unlocking comes last, so no other read can take the lock before cleanup and the 128
            // message are done.
            if (session.lock.isHeldByCurrentThread()) {
                session.lock.unlock();
            }
        }
    }
}
