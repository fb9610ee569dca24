/*
 * Driver that passes reads and writes through to whatever transport it is attached to, and returns
 * 0 while detached. send logs the bytes as hex and reports success only if the transport wrote all
 * size bytes. It also acts as the callback of its own ProtocolSession.
 */
package com.pelvobex.mid.driver.handler;

import android.util.Log;

import com.pelvobex.mid.util2.HexUtil;
import com.pelvobex.mid.driver.transport.Transport;
import com.pelvobex.mid.protocol.ProtocolCallback;
import com.pelvobex.mid.protocol.ProtocolSession;

public class DefaultDriver implements Driver, ProtocolCallback {
	private Transport transport;
	private ProtocolSession protocol = new ProtocolSession(this);

	public final int receive(byte[] data) {
		if (transport == null) {
			return 0;
		}
		// Returns the length of one queued chunk, or 0 when nothing is waiting.
		return transport.read(data);
	}

	public final int send(byte[] data, int size) {
		if (transport == null) {
			return 0;
		}
		if (transport != null) {
			Log.d("", "send:" + HexUtil.bytesToSpacedHex(data, size));
			// Transport.write returns true only after the whole buffer is sent, so the result is
			// either size or 0.
			if (transport.write(data, size)) {
				return size;
			}
		}
		return 0;
	}

	public final void detach() {
		this.transport = null;
	}

	public final void attach(Transport transport) {
		this.transport = transport;
	}
}
