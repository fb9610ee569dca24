package com.pelvobex.mid.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** The shared pool the transports run their workers on; created on first use. */
public final class ThreadPool {

	private static ExecutorService executor;

	public static synchronized void ensureCreated() {
		if (executor == null || executor.isShutdown())
			executor = Executors.newCachedThreadPool();
	}

	public static synchronized ExecutorService getExecutor() {
		ensureCreated();
		return executor;
	}
}
