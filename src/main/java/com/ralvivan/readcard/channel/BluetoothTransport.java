/*
 * Drives an ID-card reader over a Bluetooth RFCOMM socket: connect() opens the socket and its
 * streams, transceive() writes one command and reassembles the reply, and disconnect() closes
 * everything and resets the shared state. Replies are read by polling the input stream through
 * readAvailable. A reply is either a fixed 2632-byte block or a frame whose own length field tells
 * how many more bytes to wait for. The compact flag switches the frame layout (length at offsets 5
 * and 6 plus a 7-byte header, and outgoing commands left unwrapped), and it is reset to false on
 * every connect and disconnect. transceive is synchronized, so commands from different threads
 * never interleave.
 */
package com.ralvivan.readcard.channel;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.net.LocalSocket;
import android.os.Build;
import android.os.ParcelFileDescriptor;
import android.os.SystemClock;
import android.text.TextUtils;

import com.ralvivan.readcard.parser.ByteBuilder;
import com.ralvivan.readcard.parser.ConnectionState;
import com.ralvivan.readcard.parser.IdentityCardParser;
import com.ralvivan.readcard.reader.CardReader;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.util.UUID;

public final class BluetoothTransport extends CardChannel {
    private BluetoothSocket socket; // 蓝牙连接
    private String address;     // 蓝牙地址

    private InputStream inputStream;    // 输入流
    private OutputStream outputStream;  // 输出流
	
    /**
     * Standard Serial Port Profile UUID, used when the socket is created from a service record
     * rather than from a fixed channel.
     */
    private UUID sppUuid = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
    /**
     * Becomes CONNECTED only after a successful connect() and returns to FREE in disconnect();
     * isConnected() requires CONNECTED.
     */
    private ConnectionState state = ConnectionState.FREE;   // 连接状态
    /**
     * Wall-clock time of the last length-prefixed response, or -1 for none yet; the 18-second gap
     * check in transceive applies only when this is positive.
     */
    private long lastResponseTime = -1;     // 最后响应时间
    private boolean compact = false;        // 是否压缩数据格式
    /**
     * When true, transceive refuses a command sent more than 18 seconds after the last response;
     * enableIntervalCheck and disableIntervalCheck toggle it.
     */
    private boolean timeoutEnabled = false;

    private BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();

    public final String getAddress() {
        return address;
    }

    public final String getDeviceName() {
        // Resolves the name through the adapter on each call, and returns null when no address has
        // been set.
        return address == null ? null : adapter.getRemoteDevice(address).getName();
    }

    /**
     * Only stores the address; the context is not used, and no connection is made until connect().
     */
    public final void setAddress(Context _ctx, String address_) {
        this.address = address_;
    }

    public final void setCompact(boolean compact_) {
        this.compact = compact_;
    }

    @Override
    public final void onDataReceived(byte[] _buffers) {
        // In compact mode nothing is sent; otherwise, if connected, readAddressCommand is written
        // without waiting for a reply, and any I/O error is only printed.
        if (compact) {
            return;
        }

        try {
            if (!isConnected()) {
                return;
            }
            transceive(IdentityCardParser.readAddressCommand, false, 0);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final synchronized byte[] transceive(byte[] commands, boolean withResp, int mode) throws IOException {
    	// A missing output stream means connect() never succeeded or disconnect() has run, so the
    	// send fails with IOException; a null command instead returns null without writing
    	// anything.
    	if (outputStream == null) {
			throw new IOException("请检测蓝牙连接状态");
        }
    	if (commands == null) {
    		return null;
    	}

		// In the framed format, a command that IdentityCardParser does not accept as a complete
		// frame gets a length prefix first; compact commands go out unchanged.
		if (!this.compact && !IdentityCardParser.isValidFrame(commands)) {
            commands = IdentityCardParser.prependLengthFrame(commands);
        }

        new StringBuilder("BT send->").append(CardReader.toHexString(commands));

        long timestamp = System.currentTimeMillis();
        if (timeoutEnabled) {
            // Example: last response at t=1000 ms and now t=20000 ms gives a gap of 19000 > 18000,
            // so the command is refused before any byte is written.
            if (lastResponseTime > 0 && timestamp - lastResponseTime > 18000) {
                throw new IOException("两次指令间隔时间过长");
            }
        }

        outputStream.write(commands);
		outputStream.flush();

        // Fire-and-forget sends return null right after the flush.
        if (!withResp) {
            return null;
        }

        // 处理响应数据
        byte[] responseData;

        // 读取固定长度数据
        if (mode == 1 && !this.compact) {
            // mode 1 in the framed format reads a fixed-size block and ignores the length field.
            responseData = readFixedLength();
        } else {
	    	// interval is how many header bytes must arrive before the length can be read:
	    	// readAvailable collects until it holds more than interval bytes, so at least 2 bytes
	    	// (framed) or 7 bytes (compact) are present.
	    	int interval = this.compact ? 6 : 1;
            // 读取响应内容
            responseData = this.readAvailable(true, interval);
            new StringBuilder("BT recv->").append(CardReader.toHexString(responseData));
            // Guards the indexing below: a reply no longer than interval cannot contain both
            // length bytes.
            if (responseData == null || responseData.length <= interval) {
                throw new IOException("蓝牙未得到响应数据");
            }
            // 更新最后响应时间
            lastResponseTime = System.currentTimeMillis();
            int expectLength = -1;
            if (this.compact) {
                // Compact replies carry the length in bytes 5 and 6, passed to readShortLE in
                // reverse order (6 then 5); framed replies use bytes 0 and 1 in order.
                expectLength = CardReader.readShortLE(new byte[]{responseData[6], responseData[5]});
            } else {
                expectLength = CardReader.readShortLE(new byte[]{responseData[0], responseData[1]});
            }

            if (expectLength < 0) {
                throw new IOException("响应数据异常，数据长度为：" + expectLength);
            }
            // 重新组帧
            int pieceLength = responseData.length;
            ByteBuilder builder = ByteBuilder.create();
            builder.append(responseData);

            // The compact length leaves out the 7-byte header, so the header is added back; the
            // framed length is compared with the whole reply. Example: compact length 100 means
            // reading until at least 107 bytes are held; if the first read returned 40, chunks are
            // appended until the count reaches 107 or more.
            int expectTotalLength = expectLength + (this.compact ? 7 : 0);
            while (pieceLength < expectTotalLength) {
                // Each further read returns the first chunk that arrives within 7 seconds; an
                // empty result discards the partial frame and throws IOException.
                responseData = this.readAvailable(false, 0);
                if (responseData == null || responseData.length == 0) {
                    throw new IOException("蓝牙未得到响应数据");
                }

                builder.append(responseData);
                pieceLength += responseData.length;
            }

            // Whole chunks are appended, so the returned array can be longer than the expected
            // total.
            responseData = builder.toByteArray();
            new StringBuilder("BT recv->").append(CardReader.toHexString(responseData));
        }
        return responseData;
    }

    @Override
    public final boolean connect() {
        // A null or empty address is rejected through CardReader.checkArgument before any
        // Bluetooth work; a disabled adapter makes the method return false.
        CardReader.checkArgument(!TextUtils.isEmpty(address), "未选择蓝牙设备");
        if (!BluetoothAdapter.getDefaultAdapter().isEnabled()) {
            return false;
        }
        // Releasing any previous connection first also leaves socket null, so a failed creation
        // below ends in false.
        disconnect();

        // 获取远程蓝牙设备
        BluetoothDevice mmDevice = adapter.getRemoteDevice(address);
        try {
            // 必要时使用反射构造socket
            boolean useReflectedSocket = Build.VERSION.RELEASE.startsWith("4.0.")
                    && (Build.MANUFACTURER.equals("samsung") || Build.MANUFACTURER.equals("HTC") || Build.MANUFACTURER.equals("Sony"))
                    || Build.VERSION.RELEASE.startsWith("4.1.")
                    && Build.MANUFACTURER.equals("samsung")
                    || Build.MANUFACTURER.equals("Xiaomi")
                    && Build.VERSION.RELEASE.equals("2.3.5");

            // Because && binds tighter than ||, this is true in three cases: Android 4.0.x on the
            // three listed makers, 4.1.x on samsung, or Xiaomi on 2.3.5. Those devices get an
            // insecure RFCOMM socket on channel 6 through reflection.
            if (useReflectedSocket) {
                // Reflection failures are only printed; socket then stays null and connect()
                // returns false.
                try {
                    socket = (BluetoothSocket) mmDevice.getClass()
                            .getMethod("createInsecureRfcommSocket", int.class).invoke(mmDevice, 6);
                } catch (SecurityException e) {
                    e.printStackTrace();
                } catch (NoSuchMethodException e) {
                    e.printStackTrace();
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch (InvocationTargetException e) {
                    e.printStackTrace();
                }
            } else {
                // The listed Xiaomi model and version and Lenovo A820 get a secure SPP socket;
                // every other device gets an insecure one.
                boolean useSecureSocket = (Build.MANUFACTURER.equals("Xiaomi") && Build.MODEL.equals("2013022") && Build.VERSION.RELEASE.equals("4.2.1")) || Build.MODEL.equals("Lenovo A820");
                socket = useSecureSocket ? mmDevice.createRfcommSocketToServiceRecord(sppUuid) : mmDevice.createInsecureRfcommSocketToServiceRecord(sppUuid);
            }

            // The streams are taken only after socket.connect() succeeds; if connect throws, the
            // catch below returns false and state stays FREE.
            if (socket != null) {
                // 发起连接请求
                socket.connect();
                inputStream = socket.getInputStream();
                outputStream = socket.getOutputStream();

                this.state = ConnectionState.CONNECTED;
                // Each new connection starts in the framed format, so setCompact must be called
                // again after connecting.
                this.compact = false;
                return true;
            }
        } catch (Exception e) {
            // 打印异常
            e.printStackTrace();
            new StringBuilder("create() failed").append(e);
        }
        return false;
    }

    @Override
    public final boolean isConnected() {
        // All four conditions must hold, so turning Bluetooth off or a dropped socket reports
        // disconnected even while state is still CONNECTED.
        return BluetoothAdapter.getDefaultAdapter().isEnabled()
                && address != null
                && this.state == ConnectionState.CONNECTED
                && socket != null && socket.isConnected();
    }

    @Override
    public final void disconnect() {
        if (socket != null) {
            try {
                // Before the normal close, reflection reaches the private mSocket (LocalSocket)
                // and mPfd (ParcelFileDescriptor) fields of the BluetoothSocket. Each one is
                // closed and its field set to null while the socket's monitor is held.
                BluetoothSocket temp = socket;
                Class<?> clazz = null;
                Field mSocketField = null;
                Field mPfdField = null;
                LocalSocket mSocket = null;
                ParcelFileDescriptor mPfd = null;
                // 利用Java反射机制
                synchronized (temp) {
                    try {
                        // 获取BluetoothSocket实例的clazz
                        clazz = temp.getClass();
                        // 获取BluetoothSocket中的socket,属性的名称为“mSocket”
                        mSocketField = clazz.getDeclaredField("mSocket");
                        // 私有属性必须设置访问权限
                        mSocketField.setAccessible(true);
                        // 获取属性值
                        mSocket = (LocalSocket) mSocketField.get(temp);
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                    // Close semi-hidden internal socket in android.net.LocalSocket
                    if (mSocket != null) {
                        // 关闭输入流
                        mSocket.shutdownInput();
                        // 关闭输出流
                        mSocket.shutdownOutput();
                        // 关闭连接
                        mSocket.close();
                        try {
                            mSocketField.set(temp, null);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // If shutting down or closing mSocket throws, the outer catch skips this mPfd
                    // step, but socket.close() below still runs.
                    try {
                        // 获取PFD实例的clazz
                        clazz = temp.getClass();
                        // 获取PFD的socket,属性的名称为“mPfd”
                        mPfdField = clazz.getDeclaredField("mPfd");
                        // 私有属性必须设置访问权限
                        mPfdField.setAccessible(true);
                        // 获取属性值
                        mPfd = (ParcelFileDescriptor) mPfdField.get(temp);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (mPfd != null) {
                        // 关闭连接
                        mPfd.close();
                        try {
                            mPfdField.set(temp, null);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The regular close runs whether or not the reflective steps succeeded; failures are
            // printed and ignored.
            try {
                // 关闭套接字
                socket.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
            socket = null;
        }
        if (outputStream != null) {
            try {
                outputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if (inputStream != null) {
            try {
                inputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // The reset runs unconditionally, so calling disconnect() on a closed transport only
        // repeats it, and the next connection starts with no response time and the framed format.
        this.state = ConnectionState.FREE;
        this.socket = null;
        this.outputStream = null;
        this.inputStream = null;
        this.lastResponseTime = -1;
        this.compact = false;
    }

    @Override
    public final void enableIntervalCheck() {
        this.timeoutEnabled = true;
        // Clearing lastResponseTime means the first command after enabling is never refused by the
        // 18-second check.
        this.lastResponseTime = -1;
    }

    @Override
    public final void disableIntervalCheck() {
        this.timeoutEnabled = false;
        this.lastResponseTime = -1;
    }

    @Override
    public final void sendStopCommand() {
        // Only the framed format sends anything: readVersionCommand is written without a reply,
        // then the thread pauses 80 ms. Not being connected or an I/O error just returns.
        if (this.compact) {
            return;
        }

        try {
            if (!isConnected()) {
                return;
            }
            this.transceive(IdentityCardParser.readVersionCommand, false, 0);
            SystemClock.sleep(80);
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    // 固定读取
    private byte[] readFixedLength() throws IOException {
        ByteBuilder builder = ByteBuilder.create();
        byte[] buffer;
        int pieceLength = 0;

        // Whatever chunk arrives is appended until at least 2632 bytes are held, and the last
        // chunk can push the total past 2632. Any 7-second poll that yields nothing aborts with
        // IOException.
        while (pieceLength < 2632) {
            buffer = this.readAvailable(false, 0);
            if (buffer == null || buffer.length == 0) {
                throw new IOException("蓝牙未得到响应数据");
            }
            new StringBuilder("All_Test file->").append(CardReader.toHexString(buffer));

            pieceLength += buffer.length;
            builder.append(buffer);
        }
        return builder.toByteArray();
    }

    // Polls the input stream for up to 7 seconds; stops after the first chunk
    // unless expectLength is set, in which case it stops once more than mode bytes arrived
    private byte[] readAvailable(boolean expectLength, int mode) {
        // The 7-second deadline spans the whole call, not each chunk; while available() reports 0
        // the loop polls again without sleeping.
        long end = SystemClock.elapsedRealtime() + 7 * 1000;
        long now = SystemClock.elapsedRealtime();
        ByteBuilder builder = ByteBuilder.create();

        int pieceSize = 0;
        int avail = -1;
        while (now <= end && inputStream != null) {
            try {
                // A negative available() is retried once after 50 ms; if it is still negative,
                // polling stops and whatever was collected is returned.
                int Retry = 2;
                for (int i = 0; i < Retry; i++) {
                    avail = inputStream.available();
                    if (avail >= 0) {
                        break;
                    }
                    new StringBuilder("BT recv Retry->").append(i);

                    // 50ms
                    SystemClock.sleep(50);
                }
                if (avail < 0) {
                    new StringBuilder("avail < 0 跳出 avail->").append(avail);
                    break;
                }
                if (avail > 0) {
                    new StringBuilder("avail > 0 跳出 avail->").append(avail);
                    byte[] data = new byte[avail];
                    inputStream.read(data);
                    builder.append(data);
                    pieceSize += avail;
                    // Example: with mode 6, chunks of 4 and then 5 bytes make the call return
                    // after the second chunk with 9 bytes.
                    if (!expectLength) {
                        break;
                    }
                    if (pieceSize > mode) {
                    	new StringBuilder("pieceSize > 1 跳出 pieceSize->").append(pieceSize);
                        break;
                    }
                }
            } catch (IOException e) {
                // An I/O error ends polling and returns the bytes gathered so far instead of
                // throwing; callers detect a short or empty result themselves.
                e.printStackTrace();

                new StringBuilder("avail > 0 跳出 异常->").append(e.getMessage());
                break;
            }
            now = SystemClock.elapsedRealtime();
        }
        return builder.toByteArray();
    }

}
