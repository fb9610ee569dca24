/*
 * Adds open and close on top of BaseTransport. open runs the subclass's doOpen, then starts the
 * reader and waits for it. close requests the stop before doClose, so the reader exits, and then
 * waits for it. Both are synchronized on the instance.
 */
package com.pelvobex.mid.driver.transport;

public abstract class ManagedTransport extends BaseTransport implements
		Connection {
	/**
	 * Set only after a full open. Unlike isConnected, it stays true if the reader ends on its own.
	 */
	private boolean opened;

	public ManagedTransport() {
		opened = false;
	}

	public final boolean isOpen() {
		return opened;
	}

	public final boolean isConnected() {
		return isRunning();
	}

	public final synchronized int open() {
		if (isRunning()) {
			return 0;
		}
		int error = doOpen();
		if (error != 0) {
			return error;
		}
		startWorker();
		waitStarted();
		opened = true;
		return 0;
	}

	public final synchronized int close() {
		requestStop();
		doClose();
		waitStopped();
		opened = false;
		return 0;
	}

	protected abstract int doOpen();

	protected abstract int doClose();

}
