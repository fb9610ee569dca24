/*
 * A process-wide lock built on one shared single-permit Semaphore. acquire blocks, while the
 * tryAcquire forms fail at once or after a wait given in milliseconds. Each success must be
 * matched by release. acquireCount counts no-argument tryAcquire calls and is reset to zero by
 * release.
 */
package com.pelvobex.SYDReader;

import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

public class Interface
{

	protected static Semaphore semaphore = new Semaphore(1);
	public static String Version = "1.0.5";
	protected static int acquireCount = 0;

	public static boolean acquire()
	{
		try {
			semaphore.acquire();
			return true;
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		// Reached only after an interrupt: the interrupt flag is set again for the caller and
		// false is returned.
		Thread.currentThread().interrupt();
		return false;
	}
	public static void release()
	{
		acquireCount = 0;
		semaphore.release();
	}
	public static boolean tryAcquire()
	{
		acquireCount++;
		if(semaphore.tryAcquire())
			return true;
		return false;
	}
	public static boolean tryAcquire(int Millisecond)
	{
		try {
			if(semaphore.tryAcquire(Millisecond,TimeUnit.MILLISECONDS)) return true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}
}
