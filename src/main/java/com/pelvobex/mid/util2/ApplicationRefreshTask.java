/*
 * Re-runs the Application lookup, stores the result in ApplicationHolder, then wakes threads
 * waiting on ApplicationHolder's lock.
 */
package com.pelvobex.mid.util2;

final class ApplicationRefreshTask implements Runnable{
	@Override
	public final void run() {
		ApplicationHolder.app = ApplicationHolder.findCurrentApplication();
		synchronized(ApplicationHolder.lock){
			ApplicationHolder.lock.notifyAll();
	    }
	}
}
