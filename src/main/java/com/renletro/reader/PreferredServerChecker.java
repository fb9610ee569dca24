/*
 * Runs once on its own thread, timing one type-6 message sent through the owning service to the
 * provider's preferred server and saving the elapsed milliseconds as that server's priority.
 */
package com.renletro.reader;

import com.renletro.bb.Message2;
import java.util.Date;

// Measures the round-trip time to the preferred server and stores it as that server's priority.
class PreferredServerChecker extends Thread {

	final ReaderManagerService service;

	PreferredServerChecker(ReaderManagerService service) {
		this.service = service;
	}

	@Override
	public void run() {
		// With no provider there is no server to time, so the thread ends without changing any
		// priority.
		if (service.serverProvider == null) {
			return;
		}
		ReaderServerInfo info = service.serverProvider.preferServer();
		if (info != null) {
			Message2 msg = new Message2();
			msg.put("SEND_TIME", Long.valueOf(new Date().getTime()));
			msg.setType((byte) 6);
			try {
				long t = System.currentTimeMillis();
				Logger2.log(ReaderManagerService.TAG, "正在进行预设服务器检测： " + info.host() + ":" + info.mport());
				service.send(msg, info.host(), info.mport());
				// This is the wall-clock time spent inside send: a start of 1000 and an end of
				// 1042 give 42.
				int delta = (int) (System.currentTimeMillis() - t);
				info.priority(delta);
				Logger2.log(ReaderManagerService.TAG, "检查成功:" + delta);
			} catch (Exception ex) {
				// Any failure sets the largest int, so that failed servers rank below every timed
				// one.
				info.priority(Integer.MAX_VALUE);
				Logger2.log(ReaderManagerService.TAG, "检查失败");
				Logger2.logError(ReaderManagerService.TAG, "检查失败", ex);
			}
		}
	}

}
