/*
 * Static entry points that forward opening, closing and data transfer to one shared ReaderSession,
 * and device-type probing to the UsbDeviceRegistry singleton, so all callers in the process share
 * one reader connection.
 */
package com.pelvobex.mid;

public final class ReaderApi {
	private static ReaderSession session = new ReaderSession();

	public ReaderApi() {
	}

	public static int close() {
		return session.close();
	}

	public static int send(byte data[]) {
		return session.send(data);
	}

	public static int sendWithLength(byte data[], int length) {
		return session.sendWithLength(data, length);
	}

    public static boolean open()
    {
        return session.open();
    }

    public static boolean isOpen()
    {
        return session.isOpen();
    }

	// 探测设备类型，未找到设备时返回 -1
	public static int probeDeviceType() {
		return UsbDeviceRegistry.getInstance().probeDeviceType();
	}

}
