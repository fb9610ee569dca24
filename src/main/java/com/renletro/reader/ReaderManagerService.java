package com.renletro.reader;

import com.renletro.bb.Message2;

import java.io.IOException;
import java.io.InputStream;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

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
	 * returns. The reply may hold only a Message2's classes (see ReplyInputStream). Throws on
	 * connection, timeout or stream errors, and on a reply of any other class.
	 */
	public Object send(Message2 msg, String host, int port) throws Exception {
		Socket socket = new Socket();
		try {
			socket.connect(new InetSocketAddress(host, port), TIMEOUT_MS);
			socket.setSoTimeout(TIMEOUT_MS);
			ObjectOutputStream out = new ObjectOutputStream(socket.getOutputStream());
			out.writeObject(msg);
			out.flush();
			ObjectInputStream in = new ReplyInputStream(socket.getInputStream());
			return in.readObject();
		} finally {
			socket.close();
		}
	}

	/** Reads a reply, resolving only the classes a Message2 is made of and refusing any other. */
	private static class ReplyInputStream extends ObjectInputStream {

		private static final List<String> REPLY_CLASSES = Arrays.asList(Message2.class.getName(),
				HashMap.class.getName(), String.class.getName(), Number.class.getName(),
				Boolean.class.getName(), Character.class.getName(), Byte.class.getName(),
				Short.class.getName(), Integer.class.getName(), Long.class.getName(),
				Float.class.getName(), Double.class.getName());

		ReplyInputStream(InputStream in) throws IOException {
			super(in);
		}

		@Override
		protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
			if (!REPLY_CLASSES.contains(desc.getName())) {
				throw new InvalidClassException(desc.getName(), "not a reply class");
			}
			return super.resolveClass(desc);
		}
	}
}
