/*
 * Runs a background reader on the shared thread pool that keeps calling readRaw and queues each
 * non-empty chunk, while write sends synchronously through writeRaw. A lock-guarded state field
 * coordinates startWorker, run, requestStop and the polling waits. Subclasses bring the reader up
 * with startWorker then waitStarted, and take it down with requestStop then waitStopped. read
 * hands out one queued chunk per call.
 */
package com.pelvobex.mid.driver.transport;

import com.pelvobex.mid.util.BoundedQueue;
import com.pelvobex.mid.util.ThreadPool;

public abstract class BaseTransport implements Transport, Runnable {
	private final Object lock = new Object();
	// 0 stopped, 1 stopping, 2 starting, 3 running
	private int state;
	private BoundedQueue txQueue;
	/**
	 * Filled only by run and capped at 100000 chunks; a chunk offered beyond that is dropped.
	 */
	private BoundedQueue rxQueue;

	protected abstract int readRaw(byte[] buf);

	protected abstract int writeRaw(byte[] data, int offset, int size);

	public BaseTransport() {
		state = 0;
		rxQueue = new BoundedQueue();
		txQueue = new BoundedQueue((byte)0);
	}

	public final boolean isRunning() {
		return state == 3;
	}

	public final boolean write(byte[] data, int size) {
		if (isRunning()) {

			// 0. move stale received data out of the receive queue
			if (rxQueue.size() > 0) {
				// Chunks beyond txQueue's 100-item capacity are still polled out of rxQueue, so
				// they are discarded.
				txQueue.transferFrom(rxQueue);
			}

			// 1. write
			int written = 0;
			while (true) {
				if (written < size) {
					// Each pass sends the unsent tail starting at offset written, and a
					// non-positive result aborts with false. Example: 150 bytes with 64-byte
					// writes go out as 64, 64, then 22.
					int write = writeRaw(data, written + 0, size
							- written);
					if (write > 0) {
						written += write;
					} else {
						return false;
					}
				} else {
					break;
				}
			}

			return true;
		}
		return false;
	}

	public final int read(byte[] buf) {
		int read = 0;

		// buf must be at least as long as the chunk, which can be up to 1024 bytes, the size of
		// run's buffer.
		byte[] data = (byte[]) rxQueue.poll();
		if (data != null) {
			System.arraycopy(data, 0, buf, 0, data.length);
			read = data.length;
		}

		return read;
	}

	protected final void startWorker() {
		synchronized (lock) {
			// A running worker is not started twice. A stopping state is left as it is, so the new
			// run sees it and exits at once.
			if (state == 3) {
				return;
			}
			if (state != 1) {
				state = 2;
			}
		}
		ThreadPool.ensureCreated();
		ThreadPool.getExecutor().execute(this);
	}

	protected final void requestStop() {
		// Checked without the lock first, then again under it; a stopped transport stays at 0.
		if (state != 0) {
			synchronized (lock) {
				if (state != 0) {
					state = 1;
				}
			}
		}
	}

	protected final void waitStarted() {
		// Polls every 50 ms and gives up after 11 sleeps, about 550 ms; it returns the same way in
		// both cases.
		int t = 0;
		do {
			if (state != 3) {
				try {
					Thread.sleep(50);
					t += 50;
				} catch (InterruptedException e) {
					e.printStackTrace();
					return;
				}
			} else {
				return;
			}
		} while (t <= 500);
	}

	protected final void waitStopped() {
		// Returns at once if already stopped; otherwise polls the same way as waitStarted, for up
		// to about 550 ms.
		for (;;) {
			synchronized (lock) {
				if (state != 0) {
					break;
				}
				return;
			}
		}

		boolean stopped;
		int t = 0;
		do {
			synchronized (lock) {
				stopped = state == 0 ? true : false;
			}
			if (!stopped) {
				try {
					Thread.sleep(50);
					t += 50;
				} catch (InterruptedException e) {
					e.printStackTrace();
					return;
				}
			} else {
				return;
			}
		} while (t <= 500);
	}

	public void run() {
		synchronized (lock) {
			// Moves to running only if no stop was requested first, so a requestStop issued before
			// the thread starts takes effect.
			if (state != 1) {
				state = 3;
			}
		}
		byte[] buf = new byte[1024];
		for (;;) {
			synchronized (lock) {
				if (state != 3) {
					break;
				}
			}

			// A negative result (closed or disconnected) ends the loop. A result of 0 means
			// nothing arrived, so the thread sleeps 100 ms and retries.
			int read = readRaw(buf);
			if (read < 0) {
				break;
			}
			if (read == 0) {
				try {
					Thread.sleep(100);
				} catch (InterruptedException e) {
					e.printStackTrace();
					break;
				}
			} else if (read > 0) {
				// Copies exactly the bytes read, because buf is reused on the next pass.
				byte[] result = new byte[read];
				System.arraycopy(buf, 0, result, 0, read);
				rxQueue.offer(result);

			}
		}

		// Both exits leave the state at 0, which is what waitStopped watches for.
		if (state == 3) {
			synchronized (lock) {
				state = 0;
			}
			return;
		}

		synchronized (lock) {
			state = 0;
		}
	}

}
