package com.renletro.reader;

import com.renletro.bb.Message2;

import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;

/**
 * Talks to the reader servers. A plain class (not an android Service): it needs no manifest
 * entry.
 */
public class ReaderManagerService {

	public static final String TAG = "ReaderManagerService";

	private static final int TIMEOUT_MS = 10000;

	/** Supplies the preferred server; without one no server check runs. */
	public interface ServerProvider {
		ReaderServerInfo preferServer();
	}

	ServerProvider serverProvider;

	public ReaderManagerService(ServerProvider serverProvider) {
		this.serverProvider = serverProvider;
	}

	/** Measures the preferred server's round trip in the background. */
	public void checkPreferredServer() {
		new PreferredServerChecker(this).start();
	}

	/**
	 * Sends msg to host:port as a serialized object and waits for the server's reply, which it
	 * returns. Throws on connection, timeout or stream errors.
	 */
	public Object send(Message2 msg, String host, int port) throws Exception {
		Socket socket = new Socket();
		try {
			socket.connect(new InetSocketAddress(host, port), TIMEOUT_MS);
			socket.setSoTimeout(TIMEOUT_MS);
			ObjectOutputStream out = new ObjectOutputStream(socket.getOutputStream());
			out.writeObject(msg);
			out.flush();
			ObjectInputStream in = new ObjectInputStream(socket.getInputStream());
			return in.readObject();
		} finally {
			socket.close();
		}
	}
}
