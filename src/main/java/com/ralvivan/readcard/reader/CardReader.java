/*
 * Drives an identity-card reader over Bluetooth, USB OTG, NFC or a serial channel, and turns what
 * the reader returns into a JSON string plus handler messages. A read starts in readIdCard, or on
 * a new thread through startReadThread. It takes the lock, opens the transport and calls
 * readAndNotify. That method either reads a reader whose serial starts with "702" directly through
 * readNfcCard, or creates an stnetcomm, registers this instance with it and waits on resultQueue.
 * The public callbacks (onReceiveCallBack, readCardFile, onGetFileCallBackAll, onAesDataReceived,
 * onDeviceError) move bytes to and from the device and put either card JSON or a numeric error
 * code on that queue; the reading and aborted flags gate all of them. The same ReentrantLock
 * serialises the SIM and device-info commands, and setConnectType must be called before any of
 * them because they dereference transport.
 */
package com.ralvivan.readcard.reader;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.nfc.Tag;
import android.nfc.tech.NfcB;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.os.SystemProperties;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Base64;

import cn.com.senter.model.IdentityCard;
import cn.com.senter.model.IdentityCardZ;

import com.ralvivan.readcard.channel.BluetoothTransport;
import com.ralvivan.readcard.channel.CardChannel;
import com.ralvivan.readcard.channel.NfcTransport;
import com.ralvivan.readcard.channel.SerialChannel;
import com.ralvivan.readcard.channel.UsbChannel;
import com.ralvivan.readcard.parser.ByteBuilder;
import com.ralvivan.readcard.parser.IdentityCardParser;
import com.ralvivan.readcard.ndk.stnetcomm;
import com.ralvivan.readcard.openapi.CardSDK;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CardReader {
	/**
	 * Holds the application context from setContext; the Bluetooth, OTG, NFC-intent and NFC-tag
	 * entry points reject a null context through checkArgument, and readIdCardOnce uses it for the
	 * telephony service.
	 */
	private Context context;
	private CardSDK.OnReadIDCardProgressListener progressListener;
	/**
	 * Only startReadThread reports through this listener here; when it is null, a busy or
	 * unsupported-channel refusal is not reported at all.
	 */
	CardSDK.OnReadIDCardResultListener resultListener;
	/**
	 * Null until setConnectType creates one of the four channel classes; the connect, read and SIM
	 * methods all dereference it without a null check.
	 */
	CardChannel transport;
	/**
	 * Created fresh by initNetComm for each network read attempt and cleared again by
	 * releaseNetComm in a finally block, so it is only non-null while a read is in progress.
	 */
	private stnetcomm netComm;
	/**
	 * simSerial and deviceId are filled on the first readIdCardOnce and then reused for every
	 * later server connection made by this instance.
	 */
	private String simSerial;
	private String deviceId;
	private String serverAddress;
	private int serverPort;
	private String authCode = "";
	private String samId = "";
	/**
	 * Chosen from the serial prefix in readIdCardOnce: true makes readCardFile fetch a whole file
	 * with one command, false makes it read in chunks of packetSize bytes.
	 */
	private boolean shortPackets;
	private int packetSize;
	/**
	 * Hands the outcome of a read from the callbacks to the thread waiting in readIdCardOnce or
	 * readNetworkCard; each entry is either card JSON or the decimal text of an error code.
	 */
	BlockingQueue resultQueue = new LinkedBlockingQueue();
	/**
	 * Three 0xFF bytes returned to the caller of every byte callback as the failure marker, in
	 * place of file or response data.
	 */
	private byte[] errorBytes = {(byte) 0xFF, (byte) 0xFF, (byte) 0xFF};
	/**
	 * Set to 2 or 3 from the length of the serial-number reply, or forced by the NFC and 702
	 * paths; parseCardInfo uses it to pick a 14- or 16-byte header.
	 */
	private int cardVersion;
	/**
	 * 1 for NFC, 2 for Bluetooth, 3 for OTG; passed to stnetcomm.Connect and used by
	 * onGetFileCallBackAll to decide whether files are padded to 64-byte blocks.
	 */
	private int transportKind = 0;
	/**
	 * Selects the server path in readNetworkCard, the trailer layout and photo source in
	 * parseCardInfo, and the JSON shape in encodeCardJson or encodeCardJsonLegacy.
	 */
	public int cardType = 0;
	private Map cache = new HashMap();
	private String clientKey = "";
	/**
	 * True only while readIdCard holds the lock for a read; the byte callbacks return errorBytes
	 * while it is false, and startReadThread refuses a second read while it is true.
	 */
	public boolean reading = false;
	/**
	 * Shared by readIdCard and the device/SIM commands; being reentrant lets getDeviceInfo call
	 * readVersion and the other locked readers while it already holds it.
	 */
	ReentrantLock lock = new ReentrantLock();
	/**
	 * Makes stnetcomm.getFirst run once per CardReader, before its first Connect or ConnectYiTiJi
	 * call.
	 */
	private boolean firstConnect = true;
	/**
	 * Reset to false at the start of readIdCard; every step that waits on the device or the queue
	 * checks it afterwards and gives up with err_read_break or errorBytes.
	 */
	boolean aborted = false;
	Handler handler;
	/**
	 * True when the reader serial marks a 702 device; onAesDataReceived then drops a two-byte
	 * prefix instead of calling unpackData, and parseCardInfo is asked for the real image.
	 */
	private boolean rawAesLayout = false;

	/**
	 * Each constant maps onto exactly one channel class in setConnectType.
	 */
	public enum ConnectType {
		BlueTooth,
		OTG,
		NFC,
		SP
	}

	/**
	 * Leaves transport null, so setConnectType has to follow before any connect or read call.
	 */
	public CardReader() {
		clientKey = "";
	}

	private static CardSDK.IDCardResult errorResult(CardSDK.Error err) {
		return new CardSDK.IDCardResult(err, null);
	}

	private static CardSDK.IDCardResult successResult(String info) {
		return new CardSDK.IDCardResult(CardSDK.Error.success, info);
	}

	/**
	 * Throws IllegalArgumentException with String.valueOf(errorMessage), so a null message becomes
	 * the text "null".
	 */
	public static void checkArgument(boolean expression, Object errorMessage) {
		if (!expression) {
			throw new IllegalArgumentException(String.valueOf(errorMessage));
		}
	}

	private boolean isNfcTransport() {
		return transport instanceof NfcTransport;
	}

	/**
	 * Opens the transport on demand, so every caller may trigger a connection attempt; the result
	 * is whatever open reports.
	 */
	final boolean isDeviceConnected() {
		if (transport.isConnected()) {
			return true;
		} else {
			return transport.open();
		}
	}

	/**
	 * A serial channel reports success without sending anything. Otherwise the reply to
	 * simInitCommand is not inspected; any reply counts as success.
	 */
	public final boolean initSim() {
		if (transport instanceof SerialChannel) {
			return true;
		}

		boolean isClose = false;
		try {
			lock.lock();
			if (!isDeviceConnected()) {
				return false;
			}

			byte[] getbuf;
			try {
				getbuf = transport.transceive(IdentityCardParser.simInitCommand, true, 0);
			} catch (IOException ex) {
				isClose = true;
				ex.printStackTrace();
				return false;
			}
			new StringBuilder("simInit get:").append(toHexString(getbuf));
			// Waits 50 ms while still holding the lock, so the next locked command cannot start
			// sooner than that.
			SystemClock.sleep(50L);
			return true;
		} finally {
			// The transport is closed only after an IOException, so the next isDeviceConnected
			// call reopens it; a successful call leaves the connection open.
			if (isClose) {
				transport.close();
			}

			lock.unlock();
		}
	}

	/**
	 * Sends a heartbeat before closing and returns true whatever either call does.
	 */
	public final boolean resetDevice() {
		transport.sendHeartbeat();
		transport.close();
		return true;
	}

	/**
	 * Stores the address on the Bluetooth channel and returns true without opening it; the link is
	 * opened later by isDeviceConnected when a command needs it.
	 */
	public final boolean connectBluetooth(String mac) {
		checkArgument(context != null, "Context对象为空");
		checkArgument(transport instanceof BluetoothTransport, "请使用蓝牙连接对象处理");
		checkArgument(mac != null, "Mac地址为空");
		((BluetoothTransport) transport).setAddress(context, mac);
		return true;
	}

	/**
	 * Hands the context to the USB channel before open, and skips both steps when the channel is
	 * already connected.
	 */
	public final boolean connectOtg() {
		checkArgument(context != null, "Context对象为空");
		checkArgument(transport instanceof UsbChannel, "请使用OTG连接对象处理");
		UsbChannel usbChannel = (UsbChannel) transport;
		if (usbChannel.isConnected()) {
			return true;
		} else {
			usbChannel.setContext(this.context);
			return usbChannel.open();
		}
	}

	/**
	 * No context is needed here, unlike the Bluetooth and OTG connect methods.
	 */
	public final boolean connectSp() {
		checkArgument(transport instanceof SerialChannel, "请使用SP连接对象处理");
		SerialChannel serialChannel = (SerialChannel) transport;
		if (serialChannel.isConnected()) {
			return true;
		} else {
			return serialChannel.open();
		}
	}

	/**
	 * The busy test reads the flag outside the lock, so a second caller gets err_read_busy at once
	 * instead of queuing behind the running read; serial channels are refused with
	 * err_notsupport_readidcard.
	 */
	public final CardSDK.IDCardResult readIdCard() {
		if (reading) {
			return errorResult(CardSDK.Error.err_read_busy);
		} else if (transport instanceof SerialChannel) {
			return errorResult(CardSDK.Error.err_notsupport_readidcard);
		} else {
			CardSDK.IDCardResult result;
			boolean noExcpt = false;
			try {
				// An interrupt while waiting ends in the InterruptedException catch as
				// err_read_break; since the lock was never taken, the finally block's
				// isHeldByCurrentThread test skips all cleanup.
				lock.lockInterruptibly();
				reading = true;
				if (transport instanceof NfcTransport) {
					// NFC reads need the pt.label system property (see hasPtLabel) and an allowed
					// server address; both early returns happen after reading is set, so the
					// finally block still resets it and unlocks.
					if (!hasPtLabel()) {
						result = new CardSDK.IDCardResult(CardSDK.Error.err_notsupport_nfc, null);
						return result;
					}

					if (!isServerAddressAllowed()) {
						return new CardSDK.IDCardResult(CardSDK.Error.err_serveraddress_invalid, null);
					}
				}

				// The numeric what codes posted here and below are what an installed handler
				// receives; changing one changes what that handler sees.
				if (handler != null) {
					handler.sendEmptyMessage(10000001);
				}

				// Drops any result left over from an earlier read, so the poll in readIdCardOnce
				// cannot pick up a stale value.
				resultQueue.clear();
				aborted = false;
				// A failed open is reported as err_read_break when an abort arrived meanwhile,
				// otherwise as err_connect_device, with message 113 and the device name for
				// Bluetooth.
				if (!isDeviceConnected()) {
					Message msg;
					if (aborted) {
						result = errorResult(CardSDK.Error.err_read_break);
						return result;
					} else {
						if (transport instanceof BluetoothTransport && handler != null) {
							msg = new Message();
							msg.what = 113;
							msg.obj = ((BluetoothTransport) transport).getDeviceName();
							handler.sendMessage(msg);
						}

						return errorResult(CardSDK.Error.err_connect_device);
					}
				} else {
					// Bluetooth gets message 112 with the device name once the connection is up,
					// before the abort check.
					if (transport instanceof BluetoothTransport && handler != null) {
						Message msg = new Message();
						msg.what = 112;
						msg.obj = ((BluetoothTransport) transport).getDeviceName();
						handler.sendMessage(msg);
					}

					if (aborted) {
						return errorResult(CardSDK.Error.err_read_break);
					} else {
						// Enabled just before the read and disabled again in the finally block, so
						// it only spans readAndNotify.
						transport.enableIntervalCheck();
						result = this.readAndNotify();
						// Only a successful result sets noExcpt, which stops the finally block
						// from sending a heartbeat before closing.
						if (result != null
								&& result.getError() == CardSDK.Error.success) {
							noExcpt = true;
						}
					}
				}
			} catch (InterruptedException ex) {
				ex.printStackTrace();
				result = errorResult(CardSDK.Error.err_read_break);
				return result;
			} finally {
				// Cleanup runs only if this thread really holds the lock, which is false after an
				// interrupted lockInterruptibly.
				if (lock.isHeldByCurrentThread()) {
					transport.disableIntervalCheck();
					if (!noExcpt) {
						transport.sendHeartbeat();
					}

					// The transport is closed on every exit of a read, so each readIdCard starts
					// with a fresh open through isDeviceConnected.
					transport.close();
					reading = false;
					// Bluetooth gets message 128 with the device name after the close and before
					// the lock is released.
					if (transport instanceof BluetoothTransport && handler != null) {
						Message msg = new Message();
						msg.what = 128;
						msg.obj = ((BluetoothTransport) transport).getDeviceName();
						handler.sendMessage(msg);
					}

					lock.unlock();
				}

			}

			return result;
		}
	}

	/**
	 * Checks the busy flag and channel type up front and reports refusals through resultListener;
	 * the read itself runs in a ReadTask on a new thread.
	 */
	public final void startReadThread() {
		if (!this.reading) {
			if (this.transport instanceof SerialChannel && this.resultListener != null) {
				this.resultListener.onReadError(CardSDK.Error.err_notsupport_readidcard);
				return;
			}

			(new Thread(new ReadTask(this))).start();
		} else {
			if (this.resultListener != null) {
				this.resultListener.onReadError(CardSDK.Error.err_read_busy);
			}

		}
	}

	/**
	 * Bluetooth and USB readers first report their serial; a 702 reader is read directly through
	 * readNfcCard, and every other case goes through retryReadIdCard. On success both paths turn
	 * the JSON back into an IdentityCardZ and post it (30000003) followed by its avatar bytes
	 * (40000004).
	 */
	final CardSDK.IDCardResult readAndNotify() {
		this.rawAesLayout = false;
		String serial = null;
		Message msg;
		Message avatarMsg;
		// NFC transports skip the serial read and reach retryReadIdCard with serial null, which
		// readIdCardOnce does not need on that path.
		if ((transport instanceof BluetoothTransport) || transport instanceof UsbChannel) {
			// readSerialNumber(3) also sets cardVersion from the length of the reply; a null
			// serial means no usable reply and ends the read as a connect failure.
			serial = readSerialNumber(3);
			new StringBuilder("serial->").append(serial);
			if (serial == null) {
				return errorResult(CardSDK.Error.err_connect_device);
			}

			// Only serials longer than five characters are checked; the test looks for "702"
			// anywhere in the first five, so "A702X1" and "702AB1" both select this path.
			if (serial.length() > 5) {
				String vendor = serial.substring(0, 5);
				if (vendor.contains("702")) {
					this.rawAesLayout = true;
					// Switches the channel into its compact (Bluetooth) or reverse-order (USB)
					// mode before any 702 command is sent; the flag stays set on that channel
					// object afterwards.
					if (transport instanceof BluetoothTransport) {
						((BluetoothTransport) transport).setCompact(true);
					} else {
						((UsbChannel) transport).setReverseOrder(true);
					}

					CardSDK.IDCardResult resultCard = this.readNfcCard(serial);
					if (this.handler != null) {
						if (resultCard != null && resultCard.getError() == CardSDK.Error.success) {
							IdentityCardZ model = parseCardJson(resultCard.getResult());
							msg = new Message();
							msg.what = 30000003;
							msg.obj = model;
							this.handler.sendMessage(msg);
							avatarMsg = new Message();
							avatarMsg.what = 40000004;
							avatarMsg.obj = model.avatar;
							this.handler.sendMessage(avatarMsg);
							return resultCard;
						}

						// A failed 702 read posts 90000009 with the error's name; without a
						// handler the result is returned with no message.
						msg = new Message();
						msg.what = 90000009;
						msg.obj = resultCard.getError().toString();
						this.handler.sendMessage(msg);
					}

					return resultCard;
				}
			}
		}

		// Non-702 readers and NFC go through the server-assisted read; the serial already read is
		// passed on so readIdCardOnce does not ask the device again.
		CardSDK.IDCardResult result = this.retryReadIdCard(serial);
		if (this.handler != null) {
			if (result != null
					&& result.getError() == CardSDK.Error.success) {
				IdentityCardZ model = parseCardJson(result.getResult());
				msg = new Message();
				msg.what = 30000003;
				msg.obj = model;
				this.handler.sendMessage(msg);
				avatarMsg = new Message();
				avatarMsg.what = 40000004;
				avatarMsg.obj = model.avatar;
				this.handler.sendMessage(avatarMsg);
				return result;
			}

			// Failure dispatch: err_connect_server posts an empty 90000001, err_no_idcard posts
			// 90000008 with an empty string, any other error except err_connect_device posts
			// 90000009 with its name, and err_connect_device posts 113 only for Bluetooth.
			if (result.getError() != CardSDK.Error.err_connect_device) {
				if (result.getError() == CardSDK.Error.err_connect_server) {
					if (this.handler != null) {
						this.handler.sendEmptyMessage(90000001);
					}

					return result;
				}

				if (result.getError() == CardSDK.Error.err_no_idcard) {
					msg = new Message();
					msg.what = 90000008;
					msg.obj = "";
				} else {
					msg = new Message();
					msg.what = 90000009;
					msg.obj = result.getError().toString();
				}

				this.handler.sendMessage(msg);
				return result;
			}

			if (transport instanceof BluetoothTransport && handler != null) {
				msg = new Message();
				msg.what = 113;
				msg.obj = ((BluetoothTransport) transport).getDeviceName();
				handler.sendMessage(msg);
				return result;
			}
		}

		return result;
	}

	/**
	 * With maxRetryCount at 0 the loop body runs exactly once; raising it retries after 100 ms,
	 * except that a timeout, a break or a success always stops the loop.
	 */
	private CardSDK.IDCardResult retryReadIdCard(String serial) {
		int maxRetryCount = 0;
		CardSDK.IDCardResult result = null;

		for (int i = 0; i <= maxRetryCount; ++i) {
			new StringBuilder("重试次数->").append(i);
			result = readIdCardOnce(serial);
			new StringBuilder("real readIdCard->").append(result.getError());
			// An abort seen after an attempt overrides whatever that attempt returned.
			if (aborted) {
				return errorResult(CardSDK.Error.err_read_break);
			}

			if (result != null
					&& (result.getError() == CardSDK.Error.err_network_timeout
					|| result.getError() == CardSDK.Error.err_read_break || result.getError() == CardSDK.Error.success)) {
				break;
			}

			SystemClock.sleep(100L);
		}

		return result;
	}

	/**
	 * One server-assisted read: create stnetcomm, pick packet sizes from the serial, Connect to
	 * the server, then wait up to 20 s for the callbacks to queue a result. The finally block
	 * releases stnetcomm on every exit, including the early returns.
	 */
	private CardSDK.IDCardResult readIdCardOnce(String serial) {
		boolean connected = true;

		try {
			initNetComm();

			try {
				String prefix;
				byte[] serialPacket;
				// Server address and port must be set first; a missing one throws
				// IllegalArgumentException out of this method, since only IOException and
				// InterruptedException are caught.
				checkArgument(serverAddress != null, "未设置身份证服务器地址");
				checkArgument(serverPort != 0, "未设置身份证服务器端口");
				// Filled once per instance: below Android Q (API 29) the telephony service is
				// asked, and an empty or missing value falls back to the fixed strings below.
				if (simSerial == null || deviceId == null) {
					if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
						simSerial = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getSimSerialNumber();
					}

					if (simSerial == null || simSerial.length() <= 0) {
						simSerial = "8986009615159A606708";
					}

					if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
						deviceId = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
					}

					if (deviceId == null || deviceId.length() <= 0) {
						deviceId = "980001965532609";
					}
				}

				serialPacket = null;
				// NFC uses fixed settings: cardVersion 2, 250-byte chunks and chunked reads, and
				// no serial packet is sent to the server.
				if (isNfcTransport()) {
					cardVersion = 2;
					packetSize = 250;
					shortPackets = false;
				} else {
					new StringBuilder("readCard_Connect serial->").append(serial);
					// A serial is read here only if readAndNotify did not supply one; failing
					// that, the IOException becomes err_connect_device below.
					if (serial == null) {
						serial = readSerialNumber(3);
					}

					if (serial == null) {
						throw new IOException("序列号获取不到");
					}

					// Only the first six characters are matched, so the six-character pattern
					// "710E_B" matches only when the serial starts with it.
					prefix = serial;
					if (serial.length() > 6) {
						prefix = serial.substring(0, 6);
					}

					// Any listed 710 variant reads 80-byte chunks; "710BM" reads 250-byte chunks;
					// every other serial uses the single-command mode with 250. For example
					// "710__12345" gives prefix "710__1" and 80-byte chunks, while an empty serial
					// matches nothing and gets single-command mode.
					if (!prefix.contains("710__") && !prefix.contains("710_B") && !prefix.contains("710B_")
							&& !prefix.contains("710A_") && !prefix.contains("710_A") && !prefix.contains("710 B")
							&& !prefix.contains("710B ") && !prefix.contains("710BB") && !prefix.contains("710_E")
							&& !prefix.contains("710 E") && !prefix.contains("710E_B")) {
						if (!prefix.contains("710BM")) {
							packetSize = 250;
							shortPackets = true;
						} else {
							packetSize = 250;
							shortPackets = false;
						}
					} else {
						packetSize = 80;
						shortPackets = false;
					}

					// The serial goes to the server as a two-byte little-endian length followed by
					// its bytes.
					serialPacket = encodeSerialPacket(serial);
				}

				// A serial channel matches none of these tests and leaves transportKind at its
				// previous value.
				if (transport instanceof BluetoothTransport) {
					transportKind = 2;
				} else if (transport instanceof UsbChannel) {
					transportKind = 3;
				} else if (transport instanceof NfcTransport) {
					transportKind = 1;
				}

				new StringBuilder().append(transportKind);
				if (firstConnect) {
					netComm.getFirst();
					firstConnect = false;
				}

				new StringBuilder("address->").append(serverAddress).append(" port->").append(serverPort);
				netComm.getVersion();
				// Hands the device identity, auth code, card type, serial packet, packet mode,
				// card version and client key to stnetcomm; a false return ends the attempt as
				// err_connect_server after posting 90000001.
				connected = netComm.Connect(transportKind, serverAddress, serverPort, deviceId, simSerial, authCode,
						cardType, serialPacket, shortPackets, cardVersion, clientKey);
				if (!connected) {
					if (handler != null) {
						handler.sendEmptyMessage(90000001);
					}
				} else {
					cache.clear();
				}

				if (!connected) {
					return errorResult(CardSDK.Error.err_connect_server);
				}
			} catch (IOException ex) {
				ex.printStackTrace();
				return errorResult(CardSDK.Error.err_connect_device);
			}

			if (aborted) {
				return errorResult(CardSDK.Error.err_read_break);
			}

			// Waits up to 20 s for a callback to queue something; nothing in time becomes
			// err_network_timeout.
			String qResult = (String) resultQueue.poll(20000L, TimeUnit.MILLISECONDS);
			if (qResult == null) {
				return errorResult(CardSDK.Error.err_network_timeout);
			}

			try {
				// A queued decimal code becomes the matching error; anything parseInt rejects,
				// such as card JSON beginning with "{", is returned as success with that text.
				return errorResult(CardSDK.Error.Valueof(Integer.parseInt(qResult)));
			} catch (Exception ex) {
				return successResult(qResult);
			}
		} catch (InterruptedException ex) {
			ex.printStackTrace();
			return errorResult(CardSDK.Error.err_read_break);
		} finally {
			releaseNetComm();
		}
	}

	private void initNetComm() {
		netComm = new stnetcomm();
		stnetcomm.setCommonControl(this);
		netComm.setJNIEnv();
	}

	private void releaseNetComm() {
		if (netComm != null) {
			netComm.Close();
			netComm = null;
		}

	}

	/**
	 * 702 readers: ask for card data at once and use it if the reply has more than 11 bytes;
	 * otherwise run the begin and continue steps, each checked by exact length and a fixed hex
	 * suffix, and ask again. stnetcomm is created here because readNetworkCard and parseCardInfo
	 * use it.
	 */
	private CardSDK.IDCardResult readNfcCard(String serialNumber) {
		CardSDK.IDCardResult result;
		try {
			initNetComm();
			// Forces version 3 so parseCardInfo uses the 16-byte header for this data.
			cardVersion = 3;
			byte[] getbuf = transport.transceive(IdentityCardParser.readCardInfoCommand, true, 0);
			if (getbuf != null && getbuf.length > 11) {
				result = readNetworkCard(serialNumber, getbuf);
				return result;
			}

			getbuf = transport.transceive(IdentityCardParser.beginReadCommand, true, 0);
			// A missing, wrongly sized or wrongly ending reply ends the read with the 702-specific
			// find, select or read error for that step.
			if (getbuf == null || getbuf.length != 15 || !toHexString(getbuf).endsWith("00009F0000000097")) {
				return errorResult(CardSDK.Error.err_702_find_card_error);
			}

			getbuf = transport.transceive(IdentityCardParser.continueReadCommand, true, 0);
			if (getbuf == null || getbuf.length != 19 || !toHexString(getbuf).endsWith("00009000000000000000009C")) {
				result = errorResult(CardSDK.Error.err_702_select_card_error);
				return result;
			}

			getbuf = transport.transceive(IdentityCardParser.readCardInfoCommand, true, 0);
			if (getbuf == null || getbuf.length <= 11) {
				return errorResult(CardSDK.Error.err_702_read_card_error);
			}

			result = readNetworkCard(serialNumber, getbuf);
		} catch (IOException ex) {
			ex.printStackTrace();
			return errorResult(CardSDK.Error.err_connect_device);
		} finally {
			// stnetcomm is released after readNetworkCard has finished with it, on every exit.
			releaseNetComm();
		}

		return result;
	}

	/**
	 * Card types 6299, 6399, 6499 and 6699 send the raw card data to the server with ConnectYiTiJi
	 * and wait up to 10 s for a queued result; every other type is parsed locally with the real
	 * image requested.
	 */
	private CardSDK.IDCardResult readNetworkCard(String serialNumber, byte[] sendbuf) {
		boolean flag;
		CardSDK.Error error;

		String resultinfo;
		if (cardType == 6299 || cardType == 6499 || cardType == 6399 || cardType == 6699) {

			checkArgument(serverAddress != null, "未设置身份证服务器地址");
			checkArgument(serverPort != 0, "未设置身份证服务器端口");
			if (firstConnect) {
				netComm.getFirst();
				firstConnect = false;
			}

			// The request is the serial packet, then the value sendbuf.length + 2 twice as
			// little-endian shorts, then the data. For serial "ABC" and 100 data bytes: 03 00 41
			// 42 43, 66 00 66 00, then the 100 bytes, 109 in all.
			byte[] serialPacket = encodeSerialPacket(serialNumber);
			byte[] pass = shortToBytesLE(sendbuf.length + 2);
			byte[] tempsend = concatBytes(pass, pass);
			tempsend = concatBytes(tempsend, sendbuf);
			sendbuf = concatBytes(serialPacket, tempsend);
			new StringBuilder("YiTiJi data->").append(toHexString(sendbuf));
			flag = netComm.ConnectYiTiJi(serverAddress, serverPort, sendbuf, cardType, clientKey);
			if (flag) {
				try {
					resultinfo = (String) resultQueue.poll(10000L, TimeUnit.MILLISECONDS);
				} catch (InterruptedException ex) {
					ex.printStackTrace();
					return errorResult(CardSDK.Error.err_read_break);
				}
				// As in readIdCardOnce, a decimal reply is an error code and anything else is the
				// card JSON.
				if (resultinfo == null) {
					return errorResult(CardSDK.Error.err_network_timeout);
				}

				try {
					return errorResult(CardSDK.Error.Valueof(Integer.parseInt(resultinfo)));
				} catch (Exception ex) {
					return successResult(resultinfo);
				}
			}

			// A false return from ConnectYiTiJi is reported as a server connection failure without
			// posting any handler message.
			error = CardSDK.Error.err_connect_server;
		} else {
			// A null from parseCardInfo covers any exception thrown while parsing and becomes
			// err_idcard_parse.
			resultinfo = parseCardInfo(sendbuf, null, null, true);
			if (resultinfo != null) {
				return successResult(resultinfo);
			}

			error = CardSDK.Error.err_idcard_parse;
		}

		return errorResult(error);
	}

	// Serial number prefixed with its length as a little-endian short
	private static byte[] encodeSerialPacket(String serial) {
		// The length counts encoded bytes rather than characters, so it only equals the character
		// count for single-byte characters.
		byte[] bytes = serial.getBytes();
		return concatBytes(shortToBytesLE(bytes.length), bytes);
	}

	/**
	 * Each call creates a new, unconnected channel, so the Bluetooth address or NFC tag has to be
	 * given after this call, not before.
	 */
	public final void setConnectType(ConnectType mode) {
		switch (mode) {
			case BlueTooth:
				this.transport = new BluetoothTransport();
				return;
			case OTG:
				this.transport = new UsbChannel();
				return;
			case NFC:
				this.transport = new NfcTransport();
				return;
			case SP:
				this.transport = new SerialChannel();
				return;
			default:
		}
	}

	public final boolean readFromIntent(Intent intent) {
		checkArgument(context != null, "Context对象为空");
		checkArgument(intent != null, "Intent对象为空");
		// The key is the standard NFC tag extra; an intent without a tag returns false without
		// touching the transport.
		Tag tag = (Tag) intent.getParcelableExtra("android.nfc.extra.TAG");
		return tag == null ? false : readNfcTag(tag);
	}

	/**
	 * Only NfcB tags are accepted. While a tag is already connected, the new tag is connected and
	 * closed again and false is returned, so the open session is kept; otherwise the tag is stored
	 * and opened.
	 */
	public final boolean readNfcTag(Tag tag) {
		checkArgument(this.context != null, "Context对象为空");
		checkArgument(this.transport instanceof NfcTransport, "请使用NFC连接对象处理");
		checkArgument(tag != null, "TAG对象为空");
		NfcB nfcB = NfcB.get(tag);
		if (nfcB == null) {
			return false;
		} else {
			NfcTransport nfc = (NfcTransport) this.transport;
			if (transport.isConnected()) {
				try {
					nfcB.connect();
				} catch (IOException e) {
					e.printStackTrace();
				}

				try {
					nfcB.close();
				} catch (IOException e) {
					e.printStackTrace();
				}

				return false;
			} else {
				nfc.setTag(nfcB);
				return nfc.open();
			}
		}
	}

	/**
	 * Takes no lock of its own; readAndNotify and getDeviceInfo call it with the lock held.
	 * Version 2 sends readSignCommand, any other value sends readPhotoInfoCommand.
	 */
	public final String readSerialNumber(int cardver) {
		boolean isClose = false;
		try {
			if (!isDeviceConnected()) {
				return null;
			}

			byte[] getbuf;
			try {
				switch (cardver) {
					case 2:
						getbuf = transport.transceive(IdentityCardParser.readSignCommand, true, 0);
						break;
					case 3:
						getbuf = transport.transceive(IdentityCardParser.readPhotoInfoCommand, true, 0);
						break;
					default:
						getbuf = transport.transceive(IdentityCardParser.readPhotoInfoCommand, true, 0);
				}

				new StringBuilder("getblueserial new->").append(toHexFormatted(getbuf));
			} catch (IOException ex) {
				isClose = true;
				ex.printStackTrace();
				return null;
			}

			if (IdentityCardParser.isTerminalStatus(getbuf)) {
				return null;
			}

			byte[] Serial;
			byte[] tmipverb = new byte[3];
			int len = 0;
			// The serial starts after the two-byte header: a 16-byte reply gives 14 serial bytes
			// and version 2, and a 19-byte reply gives 14 serial bytes plus a 3-byte version at
			// 16..18 and version 3. Any other length leaves len at 0, and the method returns an
			// empty string rather than null.
			if (getbuf.length == 16) {
				cardVersion = 2;
				len = getbuf.length - 2;
			} else if (getbuf.length == 19) {
				cardVersion = 3;
				len = getbuf.length - 5;
				tmipverb[0] = getbuf[16];
				tmipverb[1] = getbuf[17];
				tmipverb[2] = getbuf[18];
				String Ver = new String(tmipverb);
				new StringBuilder("getblueserial device 710 Ver:").append(Ver);
			}

			Serial = new byte[len];

			for (int i = 0; i < Serial.length; ++i) {
				Serial[i] = getbuf[i + 2];
			}

			return new String(Serial);
		} finally {
			// As in the other device commands, only an IOException closes the transport.
			if (isClose) {
				transport.close();
			}
		}
	}

	/**
	 * Returns at once when the version already matches; otherwise it re-reads the serial with that
	 * version's command, and cardVersion then follows the reply length rather than the requested
	 * tag.
	 */
	public final boolean updateVersion(int tag) {
		new StringBuilder("更换版本 version->").append(tag).append("  当前iVerTag-->").append(cardVersion);
		if (cardVersion == tag) {
			return true;
		} else {
			String serialNumber = readSerialNumber(tag);
			return serialNumber != null;
		}
	}

	/**
	 * Called for one card file at a time, and only during a read that has not been aborted.
	 * Chunked mode selects the file and reads it packetSize bytes at a time; single-command mode
	 * fetches the whole file with one command.
	 */
	public final byte[] readCardFile(int tag) {
		if (!reading) {
			return errorBytes;
		} else if (aborted) {
			return errorBytes;
		} else {
			if (!shortPackets) {
				byte[] readCmd = IdentityCardParser.readBinaryCommand;
				byte[] selectResp;

				try {
					new StringBuilder("OnReadFileCallBack s->").append(toHexFormatted(IdentityCardParser.fileSelectPrefixes[tag]));
					selectResp = transport.transceive(IdentityCardParser.fileSelectPrefixes[tag], true, 0);
					new StringBuilder("OnReadFileCallBack r->").append(toHexFormatted(selectResp));
				} catch (IOException ex) {
					ex.printStackTrace();
					return errorBytes;
				}

				if (this.aborted) {
					return errorBytes;
				} else if (!isNfcTransport() && IdentityCardParser.isTerminalStatus(selectResp)) {
					return errorBytes;
				} else {

					// A zero file length skips the loop and returns errorBytes.
					int allLen = IdentityCardParser.fileLengths[tag];

					byte[] datas = new byte[allLen];
					new StringBuilder("读身份证文件->").append(tag);
					byte[] resData = null;
					int j_len = 0;// 分包读取长度
					int index = 0;
					int i_len_index = 0;
					while (allLen > index) {
						// The offset goes into P1/P2 high byte first: offset 500 is 0x01F4, the
						// little-endian pair is F4 01, so P1 = 01 and P2 = F4.
						byte[] toBytes = shortToBytesLE(index);// 小端序转字节
						readCmd[2] = toBytes[1];// P1
						readCmd[3] = toBytes[0];// P2
						// The last chunk asks only for what is left: with a length of 1024 and
						// 250-byte chunks the requests are 250, 250, 250, 250 and 24; with 80-byte
						// chunks, twelve of 80 and one of 64.
						j_len = index + packetSize > allLen ? allLen - index : packetSize;
						if (j_len != packetSize) {
							readCmd[4] = (byte) j_len;// 需要读取的最大长度
						} else if (packetSize == 250) {
							readCmd[4] = (byte) 250;
						} else {
							readCmd[4] = (byte) 80;
						}

						try {
							new StringBuilder("send->").append(toHexFormatted(readCmd));
							resData = transport.transceive(readCmd, true, 0);
							new StringBuilder("recv->").append(toHexFormatted(resData));

						} catch (IOException ex) {
							ex.printStackTrace();
							return errorBytes;
						}
						if (aborted) {
							return errorBytes;
						}

						if (!isNfcTransport() && IdentityCardParser.isTerminalStatus(resData)) {
							return errorBytes;
						}

						// 获取返回的数据
						new StringBuilder("请求返回:").append(toHexString(resData));
						// 判断返回的长度是否小于请求数据长度
						if (IdentityCardParser.readLength(resData) < j_len || resData.length < j_len + 2) {
							if (i_len_index <= 2) {
								new StringBuilder().append(String.format("重试读身份证")).append(String.format("%d", i_len_index));
								i_len_index++;

								continue;
							}
							return errorBytes;
						}
						// Data starts after the two-byte header of each reply and lands at the
						// current offset of the file buffer.
						int dataStart = 2;
						String.format("start = %d,j_len = %d", index, j_len);
						System.arraycopy(resData, dataStart, datas, index, j_len);
						index += j_len;

						// 结束循环
						if (index == allLen) {
							new StringBuilder("整合文件:").append(toHexString(datas)).append(String.format("%d", datas.length));
							return datas;
						}
					}
					return errorBytes;
				}
			} else {
				int fileLen = IdentityCardParser.fileLengths[tag];
				new StringBuilder("请求文件hb:").append(String.format("%d", tag)).append("---").append(toHexString(IdentityCardParser.fileSelectPrefixes[tag]));
				byte[] resp;

				try {
					resp = this.transport.transceive(IdentityCardParser.fileSelectCommands[tag], true, 0);
				} catch (IOException ex) {
					ex.printStackTrace();
					return errorBytes;
				}

				if (this.aborted) {
					return errorBytes;
				} else if (IdentityCardParser.isTerminalStatus(resp)) {
					return errorBytes;
				} else {
					// Copies the file length from offset 2; if the reply is shorter, copyOfRange
					// pads the result with zero bytes.
					byte[] output = Arrays.copyOfRange(resp, 2, 2 + fileLen);
					new StringBuilder("整合文件:").append(toHexString(output)).append(String.format("%d", resp.length));
					return output;
				}
			}
		}
	}

	/**
	 * Receives the complete card data once and queues the parsed JSON, or err_idcard_parse when
	 * parsing fails; nothing is queued after an abort.
	 */
	public final void onAesDataReceived(byte[] destBuf, int destConfirm, byte[] proto10_cmd, byte[] headandfoot) {
		if (!this.aborted) {
			if (this.progressListener != null) {
				this.progressListener.onReadProgress(100);
			}

			new StringBuilder("AESDatalen:").append(destConfirm);
			new StringBuilder("AESData:").append(toHexString(destBuf));
			byte[] destAesBuf = IdentityCardParser.extractPayload(destBuf);
			byte[] cardInfo = this.rawAesLayout
					? Arrays.copyOfRange(destAesBuf, 2, destAesBuf.length)
					: IdentityCardParser.unpackData(destAesBuf);
			new StringBuilder("AESDatalen:").append(cardInfo.length);
			// Builds a 64-byte block of 64, 0 and then the 62 bytes at indices 3..64 of the
			// payload, and sends it before parsing; the payload must therefore hold at least 65
			// bytes.
			byte[] usb64buf = new byte[64];
			Arrays.fill(usb64buf, (byte) 0);
			usb64buf[0] = 64;
			usb64buf[1] = 0;

			for (int i = 0; i < 62; ++i) {
				usb64buf[i + 2] = destAesBuf[i + 3];
			}

			this.transport.send(usb64buf);
			String resultstr = this.parseCardInfo(cardInfo, proto10_cmd, headandfoot, this.rawAesLayout);
			if (resultstr != null) {
				this.resultQueue.add(resultstr);
			} else {
				this.resultQueue.add(String.valueOf(CardSDK.Error.err_idcard_parse.getCode()));
			}
		}

	}

	/**
	 * Forwards one device command and returns its reply. Progress is reported even when no read is
	 * running; an IOException returns the same three 0xFF bytes as errorBytes, and an abort during
	 * the exchange discards the reply.
	 */
	public final byte[] onReceiveCallBack(byte[] sendbuf, int confirm) {
		if (this.progressListener != null) {
			this.progressListener.onReadProgress(confirm);
		}

		if (!this.reading) {
			return errorBytes;
		} else if (this.aborted) {
			return errorBytes;
		} else {
			if (this.handler != null) {
				Message msg = new Message();
				msg.what = 20000002;
				msg.obj = confirm;
				this.handler.sendMessage(msg);
			}

			new StringBuilder("OnReceiveCallBack s->").append(toHexFormatted(sendbuf));
			byte[] result = null;

			try {
				result = this.transport.transceive(sendbuf, true, 0);
			} catch (IOException ex) {
				ex.printStackTrace();
				result = new byte[]{(byte) 255, (byte) 255, (byte) 255};
			}

			if (this.aborted) {
				return errorBytes;
			} else {
				new StringBuilder("OnReceiveCallBack r->").append(toHexFormatted(result));
				return result;
			}
		}
	}

	// The allowed address range is empty, so every address passes
	final boolean isServerAddressAllowed() {
		String iprange = "";
		if (TextUtils.isEmpty(serverAddress)) {
			return true;
		} else if (TextUtils.isEmpty(iprange)) {
			return true;
		} else {
			return !iprange.contains(serverAddress);
		}
	}

	/**
	 * Queues the error's code so the waiting poll returns at once instead of running into its
	 * timeout; reports arriving outside a read or after an abort are dropped.
	 */
	public final void onDeviceError(int statu, int samcode) {
		new StringBuilder("身份证读取错误 real type->").append(statu).append("samcode-->").append(samcode);
		if (!reading) {
			return;
		}

		if (aborted) {
			return;
		}

		CardSDK.Error e = CardSDK.Error.Valueof(statu);
		resultQueue.add(String.valueOf(e.getCode()));
	}

	/**
	 * Polls available() for up to 3 s. Without readNetFlag it returns after the first non-empty
	 * chunk; with it, it keeps reading until the total is greater than netLen. With netLen 8,
	 * chunks of 6 and 4 bytes stop after 10, while exactly 8 bytes keeps it polling until more
	 * arrive or time runs out.
	 */
	private static byte[] readAvailable(InputStream in, boolean readNetFlag, int netLen) {
		long timeOutTime = 3000;
		int netReadLen = 0;

		long currentTime = SystemClock.elapsedRealtime();
		timeOutTime += currentTime;
		ByteBuilder bb = ByteBuilder.create();
		while (currentTime <= timeOutTime) {
			try {
				int len = in.available();
				if (len < 0) {
					break;
				}

				if (len > 0) {
					byte[] buf = new byte[len];
					in.read(buf);
					bb.append(buf);
					if (!readNetFlag) {
						break;
					}
					netReadLen += len;
					if (netReadLen > netLen) {
						break;
					}
				}
			} catch (IOException ex) {
				ex.printStackTrace();
				break;
			}

			currentTime = SystemClock.elapsedRealtime();
		}

		return bb.toByteArray();
	}

	/**
	 * When either side is null or empty, the other array itself is returned rather than a copy;
	 * two nulls give null.
	 */
	public static byte[] concatBytes(byte[] b1, byte[] b2) {
		if (b1 != null) {
			if (b1.length <= 0) {
				return b2;
			} else if (b2 != null) {
				if (b2.length <= 0) {
					return b1;
				} else {
					byte[] result = new byte[b1.length + b2.length];
					for (int i = 0; i < b1.length + b2.length; ++i) {
						if (i < b1.length) {
							result[i] = b1[i];
						} else {
							result[i] = b2[i - b1.length];
						}
					}

					return result;
				}
			} else {
				return b1;
			}
		} else {
			return b2;
		}
	}

	/**
	 * Sends one request over a fresh TCP connection (4 s connect timeout) and returns the reply
	 * body without its header, or null on any failure. The streams and socket are closed in the
	 * finally block.
	 */
	private static byte[] sendSocketRequest(String serverAddress, int serverPort, byte[] req) {
		Socket socket = new Socket();
		InputStream is = null;
		OutputStream out = null;

		try {
			InetSocketAddress address = new InetSocketAddress(serverAddress, serverPort);
			socket.setTcpNoDelay(true);
			socket.connect(address, 4000);
			if (socket.isConnected()) {
				is = socket.getInputStream();
				out = socket.getOutputStream();
				out.write(req);
				out.flush();
				// At least 8 bytes must arrive before the header can be parsed; a shorter reply
				// returns null.
				byte[] packet = readAvailable(is, true, 8);
				if (packet != null && packet.length >= 8) {
					int counts;
					byte[] lenBuf = new byte[4];
					// 8-byte header when the packet starts with 02 00, otherwise 6 bytes
					if (packet[0] == 2 && packet[1] == 0) {
						counts = 8;
						lenBuf[0] = packet[4];
						lenBuf[1] = packet[5];
						lenBuf[2] = packet[6];
						lenBuf[3] = packet[7];
					} else {
						counts = 6;
						lenBuf[0] = packet[2];
						lenBuf[1] = packet[3];
						lenBuf[2] = packet[4];
						lenBuf[3] = packet[5];
					}

					// Total = body length + header. For 02 00 xx xx 10 00 00 00 the body length is
					// 16 and the header 8, so reading continues until at least 24 bytes are held.
					int dataLen = readPacketLength(lenBuf) + counts;
					if (dataLen < 0) {
						return null;
					} else {
						ByteBuilder bb = ByteBuilder.create();
						bb.append(packet);

						byte[] buffer;
						for (int tempLen = packet.length; tempLen < dataLen; tempLen += buffer.length) {
							buffer = readAvailable(is, false, 0);
							// An empty read during the body ends the request through the
							// IOException catch with null.
							if (buffer == null || buffer.length == 0) {
								throw new IOException("蓝牙未得到响应数据");
							}

							bb.append(buffer);
						}

						byte[] tempByte = bb.toByteArray();
						// Everything after the header is returned, so bytes beyond the stated
						// length stay in the result.
						byte[] data = new byte[tempByte.length - counts];
						int i = packet[0] == 2
								&& packet[1] == 0 ? 8 : 6;
						System.arraycopy(tempByte, i, data, 0, data.length);
						return data;
					}
				} else {
					return null;
				}
			} else {
				return null;
			}
		} catch (IOException ex) {
			ex.printStackTrace();
			return null;
		} finally {
			closeStreams(is, out);

			try {
				socket.close();
			} catch (IOException ex) {
				ex.printStackTrace();
			}

		}
	}

	private static void closeStreams(InputStream in, OutputStream out) {
		if (in != null) {
			try {
				in.close();
			} catch (IOException ex) {
				ex.printStackTrace();
			}
		}

		if (out != null) {
			try {
				out.close();
			} catch (IOException ex) {
				ex.printStackTrace();
			}
		}

	}

	/**
	 * Returns -1 on any failure, otherwise 0 or 1. The select templates run in order and the reply
	 * to the last one is decoded into ASCII, which is copied into the caller's array; that array
	 * must be at least as long as the decoded text.
	 */
	public final int readIccid(byte[] iccid) {
		boolean isClose = false;
		try {
			lock.lock();
			if (!isDeviceConnected()) {
				return -1;
			}

			checkArgument(iccid != null, "传入数组为空");
			byte[] reply = null;

			for (int i = 0; i < IdentityCardParser.selectCommandTemplates.length; ++i) {
				byte[] selectCmd;
				if (this.transport instanceof SerialChannel) {
					selectCmd = IdentityCardParser.selectCommandTemplates[i];
				} else {
					selectCmd = IdentityCardParser.buildRequestFrame(IdentityCardParser.selectCommandTemplates[i]);
				}

				try {
					new StringBuilder("readSimICCID s->").append(toHexFormatted(selectCmd));
					reply = this.transport.transceive(selectCmd, true, 0);
					new StringBuilder("readSimICCID r->").append(toHexFormatted(reply));
				} catch (IOException ex) {
					isClose = true;
					ex.printStackTrace();
					return -1;
				}

				if (IdentityCardParser.isTerminalStatus(reply)) {
					return -1;
				}
			}

			String eccid = IdentityCardParser.decodeCcid(reply);
			// A decoded value containing eight zeros in a row, or an empty one, counts as failure.
			if (eccid.indexOf("00000000") >= 0 || eccid.length() == 0) {
				return -1;
			}

			byte[] ascii = eccid.getBytes();
			System.arraycopy(ascii, 0, iccid, 0, ascii.length);
			new StringBuilder("iccid ascii:").append(toHexString(ascii));
			reply = null;

			for (int i = 0; i < IdentityCardParser.readCommandTemplates.length; ++i) {
				byte[] readCmd;
				if (this.transport instanceof SerialChannel) {
					readCmd = IdentityCardParser.readCommandTemplates[i];
				} else {
					readCmd = IdentityCardParser.buildRequestFrame(IdentityCardParser.readCommandTemplates[i]);
				}
				try {
					reply = this.transport.transceive(readCmd, true, 0);
				} catch (IOException ex) {
					isClose = true;
					ex.printStackTrace();
					return -1;
				}
				new StringBuilder("getnormal:").append(toHexString(reply));

				if (IdentityCardParser.isTerminalStatus(reply)) {
					return -1;
				}
			}

			String replyHex = "";

			// 提取实体数据部分
			for (int j = 2; j < reply.length; ++j) {
				replyHex = replyHex + String.format("%02X", reply[j]);
			}

			if (replyHex.length() == 22) {
				String normalData = replyHex.substring(0, 18);
				String normalStatus = replyHex.substring(18, 22);
				if ("FFFFFFFFFFFFFFFFFF".equalsIgnoreCase(normalData) && "9000".equalsIgnoreCase(normalStatus)) {
					reply = null;

					// This sequence must also end with nine FF bytes and 9000, and checkSimStatus
					// must succeed, for the method to return 0.
					for (int i = 0; i < IdentityCardParser.readCommandSequence.length; ++i) {
						byte[] samCmd = this.transport instanceof SerialChannel ? IdentityCardParser.readCommandSequence[i] : IdentityCardParser.buildRequestFrame(IdentityCardParser.readCommandSequence[i]);

						try {
							reply = this.transport.transceive(samCmd, true, 0);
						} catch (IOException ex) {
							isClose = true;
							ex.printStackTrace();
							return -1;
						}
						new StringBuilder("getsend3g:").append(toHexString(reply));

						if (IdentityCardParser.isTerminalStatus(reply)) {
							return -1;
						}
					}

					if (this.checkSimStatus() != 0) {
						return -1;
					}

					replyHex = "";

					for (int j = 2; j < reply.length; ++j) {
						replyHex = replyHex + String.format("%02X", reply[j]);
					}

					if (replyHex.length() != 22) {
						return -1;
					}

					String samData = replyHex.substring(0, 18);
					String samStatus = replyHex.substring(18, 22);
					if (!"FFFFFFFFFFFFFFFFFF".equalsIgnoreCase(samData)) {
						return -1;
					}
					if (!"9000".equalsIgnoreCase(samStatus)) {
						return -1;
					}
					return 0;
				}
			}

			// Every other reply shape still sends the power-on command through checkSimStatus,
			// ignores its result and returns 1.
			this.checkSimStatus();
			return 1;
		} finally {
			if (isClose) {
				transport.close();
			}

			lock.unlock();
		}
	}

	/**
	 * Returns reply byte 2 when it is 0 or 1; any other value, a length mismatch or a reply
	 * shorter than 3 bytes gives -1.
	 */
	public final int readSimState() {
		boolean isClose = false;
		try {
			lock.lock();
			if (!isDeviceConnected()) {
				return -1;
			}

			byte[] reply;
			try {
				reply = transport.transceive(IdentityCardParser.readSimStateCommand, true, 0);
			} catch (IOException ex) {
				isClose = true;
				ex.printStackTrace();
				return -1;
			}

			int dataLen = IdentityCardParser.readLength(reply);
			if (dataLen == reply.length && dataLen >= 3) {
				byte simStatu = reply[2];
				if (simStatu == 0 || simStatu == 1) {
					return simStatu;
				}
			}
			return -1;
		} finally {
			if (isClose) {
				transport.close();
			}

			lock.unlock();
		}
	}

	/**
	 * Returns -2 on failure, otherwise 0, 0.3, 0.6 or 1.0 from the first two payload bytes.
	 */
	public final float readSignalStrength() {
		boolean isClose = false;

		try {
			lock.lock();

			if (!isDeviceConnected()) {
				return -2;
			}

			byte[] getbuf;
			try {
				getbuf = transport.transceive(IdentityCardParser.readSignalCommand, true, 0);
			} catch (IOException ex) {
				isClose = true;
				ex.printStackTrace();
				return -2;
			}
			new StringBuilder("get:").append(toHexString(getbuf));

			int len = IdentityCardParser.readLength(getbuf);
			len -= 2;
			if (len < 0 || len > getbuf.length - 2) {
				return -2;
			}

			byte[] signal = new byte[len];
			System.arraycopy(getbuf, 2, signal, 0, len);
			float level = 0.0F;
			if (signal.length >= 2) {
				// The first byte is the high part (kept signed) and the second is made unsigned.
				// For example 01 90 gives 400 and level 1.0, 01 60 gives 352 and level 0.3, and
				// anything at 330 or below, including a negative value, keeps 0.
				int signalNumber = (signal[0] << 8) + (signal[1] >= 0 ? signal[1] : 256 + signal[1]);
				if (signalNumber >= 400) {
					level = 1.0F;
				} else if (signalNumber >= 355 && signalNumber < 400) {
					level = 0.6F;
				} else if (signalNumber < 355 && signalNumber > 330) {
					level = 0.3F;
				}
			}

			return level;
		} finally {
			if (isClose) {
				transport.close();
			}

			lock.unlock();
		}
	}

	/**
	 * Not connected gives null; an IOException or a bad length gives the fixed text "01.0001E",
	 * which getDeviceInfo treats as a failed version read.
	 */
	public final String readVersion() {
		boolean isClose = false;
		try {
			lock.lock();
			if (!isDeviceConnected()) {
				return null;
			}

			byte[] reply;
			try {
				reply = transport.transceive(IdentityCardParser.readVersionCommand, true, 0);
			} catch (IOException ex) {
				isClose = true;
				ex.printStackTrace();
				return "01.0001E";
			}
			new StringBuilder("get:").append(toHexString(reply));

			int len = IdentityCardParser.readLength(reply);
			len -= 2;
			if (len < 0 || len > reply.length - 2) {
				return "01.0001E";
			}

			byte[] version = new byte[len];
			System.arraycopy(reply, 2, version, 0, len);
			new StringBuilder("version->").append(new String(version));
			return new String(version);
		} finally {
			if (isClose) {
				transport.close();
			}

			lock.unlock();
		}
	}

	/**
	 * Holds the lock across all the nested reads, which take it again through reentrancy. A failed
	 * version read skips the signal and SIM reads, and a negative signal skips the SIM read;
	 * photoState is 0 when a serial was read and 1 otherwise.
	 */
	public final CardSDK.DeviceInfo getDeviceInfo() {
		float level;
		int simState;

		try {
			this.lock.lock();
			if (!this.isDeviceConnected()) {
				return null;
			}
			String version = this.readVersion();
			if (!"01.0001E".equals(version)) {
				level = this.readSignalStrength();
				if (level >= (float) 0) {
					simState = this.readSimState();
				} else {
					simState = -1;
				}
			} else {
				level = -2;
				simState = -1;
			}

			// readSerialNumber(3) also resets cardVersion from the reply length.
			String serialNumber = this.readSerialNumber(3);
			int photoState = serialNumber != null ? 0 : 1;
			return new CardSDK.DeviceInfo(level, version, simState, serialNumber, photoState);
		} finally {
			this.lock.unlock();
		}
	}

	/**
	 * Returns -1 when not connected, the verifyPhoneNumber result when that is not 1, and
	 * otherwise the readImsi result; each step takes the lock itself.
	 */
	public final int authorizeSim(String iccidApp, String iccidCore) {
		if (!isDeviceConnected()) {
			return -1;
		}
		int verified = this.verifyPhoneNumber(iccidCore);
		return verified == 1 ? this.readImsi(iccidApp) : verified;
	}

	/**
	 * A valid reply is exactly 11 bytes in hex (22 characters) ending in status 9000.
	 */
	private static boolean isValidResponse(String responseHex) {
		if (responseHex == null) {
			return false;
		} else {
			if (responseHex.length() != 22) {
				return false;
			} else if (!responseHex.endsWith("9000")) {
				return false;
			} else {
				return true;
			}
		}
	}

	/**
	 * Swaps the two hex digits of each of the first nine bytes and drops the first three
	 * characters. For example "214365870921436587" becomes "123456789012345678" and then
	 * "456789012345678".
	 */
	private static String decodeIccid(String responseHex) {
		if (responseHex.length() != 22) {
			return null;
		} else {
			responseHex = responseHex.substring(0, 18);
			responseHex = responseHex.toUpperCase();
			String ret = "";

			for (int i = 0; i < responseHex.length() - 1; i += 2) {
				String temp = responseHex.substring(i, i + 2);
				temp = temp.substring(1) + temp.substring(0, 1);
				ret = ret + temp;
			}

			return ret.substring(3);
		}
	}

	public final String readImei() {
		boolean isClose = false;
		try {
			lock.lock();
			if (!isDeviceConnected()) {
				return null;
			}

			// The first sequence is tried and then the second. When the second gives nothing at
			// all (null or empty) the result is fifteen zeros; a non-empty invalid reply gives
			// null.
			String response = this.readMobileNumber(1);
			if (!isValidResponse(response)) {
				response = this.readMobileNumber(2);
				if (!isValidResponse(response)) {
					if (TextUtils.isEmpty(response)) {
						return "000000000000000";
					}

					return null;
				}
			}

			return decodeIccid(response);
		} catch (IOException ex) {
			isClose = true;
			ex.printStackTrace();
			return null;
		} finally {
			if (isClose) {
				transport.close();
			}

			lock.unlock();
		}
	}

	/**
	 * Only the reply to the final command of each sequence is returned; the replies to the earlier
	 * commands are not checked.
	 */
	private String readMobileNumber(int sel) throws IOException {
		checkArgument(isDeviceConnected(), "检测是否连接到设备");
		String hexStr;
		if (1 == sel) {
			this.sendApduHex("A0A40000023F00");
			this.sendApduHex("A0A40000027F20");
			this.sendApduHex("A0A40000026F07");
			hexStr = this.sendApduHex("A0B0000009");
		} else {
			if (2 != sel) {
				return null;
			}

			this.sendApduHex("A0A40000023F00");
			this.sendApduHex("A0A40000027FF0");
			this.sendApduHex("A0C0000016");
			this.sendApduHex("A0A40000026F07");
			hexStr = this.sendApduHex("A0B0000009");
		}

		return hexStr != null ? hexStr.replace(" ", "") : null;
	}

	/**
	 * The hex text must have an even length. Each pair of digits becomes one byte, so "A0B0000009"
	 * becomes five bytes; the reply comes back as uppercase hex after its two-byte header, or null
	 * on a terminal status.
	 */
	private String sendApduHex(String apduHex) throws IOException {
		String responseHex;
		byte[] apduBytes = new byte[apduHex.length() / 2];
		byte[] response;

		int index = 0;
		for (int i = 0; i < apduHex.length(); i += 2) {
			apduBytes[index] = (byte) Integer.parseInt(apduHex.substring(i, i + 2), 16);
			index++;
		}

		if (!(transport instanceof SerialChannel)) {
			apduBytes = IdentityCardParser.buildRequestFrame(apduBytes);
		}

		new StringBuilder("send:").append(toHexString(apduBytes));
		response = transport.transceive(apduBytes, true, 0);
		new StringBuilder("get:").append(toHexString(response));
		if (IdentityCardParser.isTerminalStatus(response)) {
			return null;
		} else {
			responseHex = "";

			for (int i = 2; i < response.length; ++i) {
				responseHex = responseHex + String.format("%02X", response[i]);
			}

			return responseHex;
		}
	}

	/**
	 * Wraps sendApduHex with the lock and connection handling; an IOException closes the transport
	 * and returns null.
	 */
	public final String sendApdu(String apdu) {
		boolean isClose = false;
		try {
			lock.lock();
			if (!isDeviceConnected()) {
				return null;
			}

			return sendApduHex(apdu);
		} catch (IOException ex) {
			isClose = true;
			ex.printStackTrace();
			return null;
		} finally {
			if (isClose) {
				transport.close();
			}

			lock.unlock();
		}
	}

	/**
	 * Returns -1 for no connection or a value shorter than 11, 0 when the command fails, and 1
	 * only when the reply after its header is exactly 9000.
	 */
	public final int readImsi(String imsi) {
		boolean isClose = false;
		try {
			lock.lock();
			if (!isDeviceConnected() || imsi == null || imsi.length() < 11) {
				return -1;
			}

			// "809" plus the value must have an even length, so the value needs an odd number of
			// characters. For "123456789012345", "809123456789012345" becomes
			// "081932547698103254": nine bytes, sent twice after the five-byte command head.
			String digits = "809" + imsi;
			String swapped = "";
			for (int i = 0; i < digits.length(); i += 2) {
				String pair = digits.substring(i, i + 2);
				swapped = swapped + pair.substring(1, 2) + pair.substring(0, 1);
			}

			String command = "A0F4000012" + swapped + swapped;
			new StringBuilder("IMSI String:").append(command);
			byte[] sendbuf = new byte[command.length() / 2];
			int index = 0;
			for (int i = 0; i < command.length(); i += 2) {
				sendbuf[index] = (byte) Integer.parseInt(command.substring(i, i + 2), 16);
				index++;
			}

			if (!(transport instanceof SerialChannel)) {
				sendbuf = IdentityCardParser.buildRequestFrame(sendbuf);
			}

			new StringBuilder("IMSI bsendzhiling:").append(toHexString(sendbuf));
			byte[] getbuf;
			try {
				getbuf = transport.transceive(sendbuf, true, 0);
			} catch (IOException ex) {
				isClose = true;
				ex.printStackTrace();
				return 0;
			}

			if (IdentityCardParser.isTerminalStatus(getbuf)) {
				return 0;
			}

			String status = "";
			for (int i = 2; i < getbuf.length; i++) {
				status = status + String.format("%02x", getbuf[i]);
			}

			if (!status.equals("9000")) {
				return 0;
			}
			return 1;
		} finally {
			if (isClose) {
				transport.close();
			}

			lock.unlock();
		}
	}

	/**
	 * The parameter must not be null. Returns -1 when not connected, 0 at the first failed step,
	 * and 1 after all four scripted commands pass.
	 */
	public final int verifyPhoneNumber(String iccid) {
		boolean isClose = false;
		try {
			lock.lock();
			if (!isDeviceConnected()) {
				return -1;
			}

			// "+86" is removed, the text is framed with "801986" and "F", and each pair of digits
			// is swapped. For "12345678901" that gives "80198612345678901F" and then
			// "0891682143658709F1"; an odd leftover character would be dropped.
			String digits = "801986" + iccid.replace("+86", "") + "F";
			int pairCount = digits.length() / 2;
			String tempstr = "";

			for (int i = 0; i < pairCount; ++i) {
				tempstr = tempstr + digits.substring(1, 2) + digits.substring(0, 1);
				digits = digits.substring(2);
			}

			String script = "!A0A40000023F00,S,,9FXX!A0A40000027F10,S,,9FXX!A0A40000026F42,S,,9FXX!A0DC010428FFFFFFFFFFFFFFFFFFFFFFFFFDFFFFFFFFFFFFFFFFFFFFFFFF"
					+ tempstr + "FFFFFFFFFFFF,S,,9000";
			// The script begins with "!", so element 0 is empty and the loop starts at 1.
			String[] list = script.split("!");

			// Each entry is "command,S,,expected"
			for (int i = 1; i < list.length; ++i) {
				String item = list[i];
				int indEnd = item.indexOf(",,");
				if (-1 == indEnd) {
					return 0;
				}

				// The expected status follows ",,", and the command is the text before the first
				// comma.
				String expectedStatus = item.substring(indEnd + 2).trim();
				String cmd = item.substring(0, indEnd);
				int indComma = cmd.indexOf(",");
				if (-1 == indComma) {
					return 0;
				}

				cmd = cmd.substring(0, indComma);
				byte[] cmdBytes = new byte[cmd.length() / 2];
				int indEnm = 0;

				for (int j = 0; j < cmd.length(); j += 2) {
					cmdBytes[indEnm] = (byte) Integer.parseInt(cmd.substring(j, j + 2), 16);
					++indEnm;
				}

				if (!(transport instanceof SerialChannel)) {
					cmdBytes = IdentityCardParser.buildRequestFrame(cmdBytes);
				}

				new StringBuilder("sendzhiling1:").append(toHexString(cmdBytes));
				byte[] getbuf;

				try {
					getbuf = transport.transceive(cmdBytes, true, 0);
				} catch (IOException ex) {
					isClose = true;
					ex.printStackTrace();
					return 0;
				}

				if (IdentityCardParser.isTerminalStatus(getbuf)) {
					return 0;
				}

				String resp = "";

				for (int j = 2; j < getbuf.length; ++j) {
					resp = resp + String.format("%02x", Byte.valueOf(getbuf[j]));
				}

				// "9FXX" only requires the first reply byte to be 9F; any other expected value
				// must match the whole reply hex.
				if ("9FXX".equals(expectedStatus)) {
					if (!"9F".equals(resp.substring(0, 2).toUpperCase())) {
						return 0;
					}
				} else {
					String[] parts = resp.split(" ");
					String joined = "";

					for (int j = 0; j < parts.length; ++j) {
						joined = (joined + parts[j]).trim();
					}

					if (!joined.equals(expectedStatus)) {
						return 0;
					}
				}
			}

			return 1;
		} finally {
			if (isClose) {
				transport.close();
			}

			lock.unlock();
		}
	}

	/**
	 * Sends the power-on command, wrapped unless the channel is serial; a terminal-status reply
	 * also sends a heartbeat and returns -1. Callers hold the lock.
	 */
	private int checkSimStatus() {
		byte[] sendbuf = IdentityCardParser.powerOnCommand;
		if (!(this.transport instanceof SerialChannel)) {
			sendbuf = IdentityCardParser.buildRequestFrame(sendbuf);
		}
		byte[] getbuf;
		try {
			getbuf = this.transport.transceive(sendbuf, true, 0);
		} catch (IOException ex) {
			ex.printStackTrace();
			return -1;
		}

		if (IdentityCardParser.isTerminalStatus(getbuf)) {
			this.transport.sendHeartbeat();
			return -1;
		} else {
			return 0;
		}
	}

	/**
	 * Catches Throwable rather than Exception, so linkage errors from the hidden platform class
	 * also give null.
	 */
	private static String getSystemProperty(String name) {
		try {
			return SystemProperties.get(name, null);
		} catch (Throwable ex) {
			ex.printStackTrace();
			return null;
		}
	}

	/**
	 * readIdCard refuses NFC reads unless this property is non-empty.
	 */
	public static boolean hasPtLabel() {
		return !TextUtils.isEmpty(getSystemProperty("pt.label"));
	}

	/**
	 * Returns the reply payload after its two-byte header as uppercase hex, or null on failure.
	 */
	public final String readUid() {
		boolean isClose = false;
		try {
			lock.lock();
			if (!isDeviceConnected()) {
				return null;
			}

			byte[] reply;
			try {
				reply = transport.transceive(IdentityCardParser.readUidCommand, true, 0);
			} catch (IOException ex) {
				isClose = true;
				ex.printStackTrace();
				return null;
			}

			int len = IdentityCardParser.readLength(reply);
			len -= 2;
			if (len < 0 || len > reply.length - 2) {
				return null;
			}
			byte[] uid = new byte[len];
			System.arraycopy(reply, 2, uid, 0, len);
			return toHexString(uid);
		} finally {
			if (isClose) {
				transport.close();
			}

			lock.unlock();
		}
	}

	/**
	 * Fetches every card file with one command and rebuilds them as a sequence of files, each
	 * headed by its payload length as a little-endian short. For example, a 258-byte entry whose
	 * length includes its header is re-headed with 256 as 00 01.
	 */
	public final byte[] onGetFileCallBackAll() {
		if (!reading) {
			return errorBytes;
		}

		new StringBuilder("OnGetFileCallBackAll_Test s->").append(toHexString(IdentityCardParser.readAllFilesCommand));
		byte[] getbuf = null;
		try {
			// The third argument is 1 here and 0 in every other exchange in this class; a failed
			// exchange leaves getbuf null and returns errorBytes.
			getbuf = transport.transceive(IdentityCardParser.readAllFilesCommand, true, 1);
		} catch (IOException ex) {
			ex.printStackTrace();
		}

		new StringBuilder("OnGetFileCallBackAll_Test r->").append(toHexString(getbuf));
		if (getbuf != null && getbuf.length != 0) {
			int length = getbuf.length;
			ByteBuilder bb = ByteBuilder.create();
			new StringBuilder("dataLen->").append(length);
			byte[] remaining = getbuf;
			int pos = 0;
			while (pos < length) {
				if (transportKind == 3) {
					int fileLen = IdentityCardParser.readLength(remaining);
					// The length read from the front of the remaining bytes includes the two
					// header bytes, so it must be at least 2 and must fit in what is left.
					if (fileLen < 2 || fileLen > length - pos) {
						return errorBytes;
					}
					// OTG responses are padded to 64-byte blocks
					int step = fileLen % 64 != 0 ? (fileLen / 64 + 1) << 6 : fileLen;
					byte[] file = Arrays.copyOfRange(getbuf, pos, pos + fileLen);
					fileLen -= 2;
					byte[] lenBytes = shortToBytesLE(fileLen);
					file[0] = lenBytes[0];
					file[1] = lenBytes[1];
					bb.append(file);
					pos += step;
					if (pos > length) {
						return errorBytes;
					}

					remaining = Arrays.copyOfRange(getbuf, pos, length);
					new StringBuilder("OnGetFileCallBackAll_Test file->").append(toHexString(file));
					continue;
				}

				int fileLen = IdentityCardParser.readLength(remaining);
				if (fileLen < 2 || fileLen > length - pos) {
					return errorBytes;
				}
				int next = pos + fileLen;
				byte[] file = Arrays.copyOfRange(getbuf, pos, next);
				byte[] lenBytes = shortToBytesLE(fileLen - 2);
				file[0] = lenBytes[0];
				file[1] = lenBytes[1];
				bb.append(file);
				if (next > length) {
					return errorBytes;
				}

				remaining = Arrays.copyOfRange(getbuf, next, length);
				new StringBuilder("position->").append(next);
				new StringBuilder("OnGetFileCallBackAll_Test file->").append(toHexString(file));
				pos = next;
			}

			byte[] result = bb.toByteArray();
			new StringBuilder("OnGetFileCallBackAll Result len->").append(result.length);
			new StringBuilder("OnGetFileCallBackAll Result->").append(toHexString(result));
			return result;
		}

		return errorBytes;
	}

	/**
	 * Returns the card JSON, or null when anything throws. Bytes 10..11 give the text length and
	 * 12..13 the photo length, high byte first; the text starts after a 14-byte header (or 16 for
	 * version 3), and the encoded photo follows it.
	 */
	private String parseCardInfo(byte[] cardInfo, byte[] proto10_cmd, byte[] headandfoot, boolean want_real_img_data) {
		try {
			String.format("len = %d", cardInfo.length);
			new StringBuilder("cleanCardInfo:").append(cardInfo.length).append(" ").append(toHexString(cardInfo));
			int len = (cardInfo[10] << 8) + cardInfo[11];
			int offset;
			switch (cardVersion) {
				case 3:
					offset = 16;
					break;
				default:
					offset = 14;
					break;
			}

			byte[] textBuf = new byte[len];
			System.arraycopy(cardInfo, offset, textBuf, 0, len);
			IdentityCard cardz = IdentityCardParser.parseIdentityCard(cardInfo, offset);

			new StringBuilder("all:").append(toHexString(cardInfo));
			String.format("cleanCardInfo len = %d", cardInfo.length);
			cardz.DN = toSpacedHex(proto10_cmd);
			cardz.SAMID = samId;
			cardz.originalBytes = textBuf;
			cardz.originalString = Base64.encodeToString(textBuf, Base64.NO_WRAP);
			cardz.UID = toHexString(headandfoot);
			// netComm must be non-null when the photo is decoded locally below; both callers in
			// this class run this parse while a read's stnetcomm is alive.
			int photoLen = (cardInfo[12] << 8) + cardInfo[13];

			byte[] jm_buf = new byte[photoLen];
			System.arraycopy(cardInfo, offset + textBuf.length, jm_buf, 0, photoLen);
			// The x86 photo request is 02 00 00 90, the photo length as a little-endian int, and
			// the photo bytes; sendSocketRequest parses replies starting with 02 00 with the
			// matching 8-byte header.
			byte[] head = new byte[]{2, 0, 0, (byte) -112};

			ByteBuffer checksumlen = ByteBuffer.allocate(4);
			checksumlen.order(ByteOrder.LITTLE_ENDIAN);
			checksumlen.putInt(jm_buf.length);
			byte[] checksum = concatBytes(head, checksumlen.array());
			checksum = concatBytes(checksum, jm_buf);
			// The trailer starts right after the photo: with 256 text bytes, a 1024-byte photo and
			// version 3, pos is 16 + 256 + 1024 = 1296. It grows by another 1024 when header bytes
			// 14 and 15 are not both zero.
			int pos = offset + textBuf.length + jm_buf.length;
			switch (cardVersion) {
				case 3:
					if (cardInfo[14] == 0 && cardInfo[15] == 0) {
						break;
					}

					pos += 1024;
					break;
				default:
					break;
			}

			String.format("checksumlen = %d, cardlen = %d", pos, cardInfo.length);
			// Trailer fields default to empty strings, so the JSON always has these keys even
			// without a trailer.
			cardz.checkcode = "";
			cardz.Uuid = "";
			cardz.TimeTag = "";
			cardz.SignStr = "";
			cardz.procId = "";
			cardz.photoSign = "";
			cardz.photoSignField = "";
			cardz.SignStrField = "";
			byte[] photo = null;
			// Optional trailer after the photo: five marker bytes (AA, BB or CC) followed by length-prefixed fields
			if (cardInfo.length > pos + 5) {
				// The byte at pos itself is skipped; the markers are the five bytes after it. AA
				// gives a 32-byte check code at pos + 6.
				if (cardInfo[pos + 1] == -86 && cardInfo[pos + 2] == -86 && cardInfo[pos + 3] == -86
						&& cardInfo[pos + 4] == -86 && cardInfo[pos + 5] == -86) {
					byte[] checkcodeBuf = new byte[32];
					System.arraycopy(cardInfo, pos + 6, checkcodeBuf, 0, 32);
					new StringBuilder("checksum:").append(toHexString(checkcodeBuf));
					cardz.checkcode = new String(checkcodeBuf);
				} else if (cardInfo[pos + 1] == -69 && cardInfo[pos + 2] == -69
						&& cardInfo[pos + 3] == -69 && cardInfo[pos + 4] == -69
						&& cardInfo[pos + 5] == -69) {
					// BB gives three fields, each a little-endian length followed by its bytes:
					// Uuid, TimeTag, SignStr.
					int fieldLen = readShortLE(new byte[]{cardInfo[pos + 6], cardInfo[pos + 7]});
					byte[] buuidTemp = new byte[fieldLen];
					int fieldPos = pos + 8;
					System.arraycopy(cardInfo, fieldPos, buuidTemp, 0, fieldLen);
					new StringBuilder("buuid:").append(toHexString(buuidTemp));
					cardz.Uuid = new String(buuidTemp);
					fieldPos += fieldLen;
					fieldLen = readShortLE(new byte[]{cardInfo[fieldPos], cardInfo[fieldPos + 1]});
					buuidTemp = new byte[fieldLen];
					fieldPos += 2;
					System.arraycopy(cardInfo, fieldPos, buuidTemp, 0, fieldLen);
					new StringBuilder("btimetag:").append(toHexString(buuidTemp));
					cardz.TimeTag = new String(buuidTemp);
					fieldPos += fieldLen;
					fieldLen = readShortLE(new byte[]{cardInfo[fieldPos], cardInfo[fieldPos + 1]});
					buuidTemp = new byte[fieldLen];
					System.arraycopy(cardInfo, fieldPos + 2, buuidTemp, 0, fieldLen);
					new StringBuilder("bsignstr:").append(toHexString(buuidTemp));
					cardz.SignStr = new String(buuidTemp);
				} else if (cardInfo[pos + 1] == -52 && cardInfo[pos + 2] == -52
						&& cardInfo[pos + 3] == -52 && cardInfo[pos + 4] == -52
						&& cardInfo[pos + 5] == -52) {
					byte[] buuidTemp;
					int fieldLen;
					int fieldPos;
					// Type 6199 reads TimeTag, procId, SignStr, photoSign and then the photo
					// bytes, each with a two-byte little-endian length.
					if (cardType == 6199) {
						fieldLen = readShortLE(new byte[]{cardInfo[pos + 6], cardInfo[pos + 7]});
						new StringBuilder("itimestamp len :").append(fieldLen).append(" pos= ").append(pos);
						buuidTemp = new byte[fieldLen];
						fieldPos = pos + 8;
						System.arraycopy(cardInfo, fieldPos, buuidTemp, 0, fieldLen);
						new StringBuilder("timestamp:").append(toHexString(buuidTemp));
						cardz.TimeTag = new String(buuidTemp);
						fieldPos += fieldLen;
						fieldLen = readShortLE(new byte[]{cardInfo[fieldPos], cardInfo[fieldPos + 1]});
						new StringBuilder("iprocid len :").append(fieldLen).append(" pos= ").append(fieldPos);
						buuidTemp = new byte[fieldLen];
						fieldPos += 2;
						System.arraycopy(cardInfo, fieldPos, buuidTemp, 0, fieldLen);
						new StringBuilder("procid:").append(toHexString(buuidTemp));
						cardz.procId = new String(buuidTemp);
						fieldPos += fieldLen;
						fieldLen = readShortLE(new byte[]{cardInfo[fieldPos], cardInfo[fieldPos + 1]});
						new StringBuilder("isignstr len :").append(fieldLen).append(" pos= ").append(fieldPos);
						buuidTemp = new byte[fieldLen];
						fieldPos += 2;
						System.arraycopy(cardInfo, fieldPos, buuidTemp, 0, fieldLen);
						new StringBuilder("bsignstr:").append(toHexString(buuidTemp));
						cardz.SignStr = new String(buuidTemp);
						fieldPos += fieldLen;
						fieldLen = readShortLE(new byte[]{cardInfo[fieldPos], cardInfo[fieldPos + 1]});
						new StringBuilder("isignphoto len :").append(fieldLen).append(" pos= ").append(fieldPos);
						buuidTemp = new byte[fieldLen];
						fieldPos += 2;
						System.arraycopy(cardInfo, fieldPos, buuidTemp, 0, fieldLen);
						new StringBuilder("bsignphoto:").append(toHexString(buuidTemp));
						cardz.photoSign = new String(buuidTemp);
						fieldPos += fieldLen;
						fieldLen = readShortLE(new byte[]{cardInfo[fieldPos], cardInfo[fieldPos + 1]});
						new StringBuilder("真实图片长度->").append(fieldLen);
						photo = new byte[fieldLen];
						System.arraycopy(cardInfo, fieldPos + 2, photo, 0, fieldLen);
					} else if (this.cardType != 6299 && this.cardType != 6699) {
						// Type 6399 stores the first field as procId and parses the second as an
						// integer; a non-numeric value throws and makes the whole parse return
						// null.
						if (this.cardType == 6399) {
							fieldLen = readShortLE(new byte[]{cardInfo[pos + 6], cardInfo[pos + 7]});
							new StringBuilder("itimestamp len :").append(fieldLen).append(" pos= ").append(pos);
							buuidTemp = new byte[fieldLen];
							fieldPos = pos + 8;
							System.arraycopy(cardInfo, fieldPos, buuidTemp, 0, fieldLen);
							new StringBuilder("timestamp:").append(toHexString(buuidTemp));
							cardz.procId = new String(buuidTemp);
							fieldPos += fieldLen;
							fieldLen = readShortLE(new byte[]{cardInfo[fieldPos], cardInfo[fieldPos + 1]});
							new StringBuilder("iprocid len :").append(fieldLen).append(" pos= ").append(fieldPos);
							buuidTemp = new byte[fieldLen];
							fieldPos += 2;
							System.arraycopy(cardInfo, fieldPos, buuidTemp, 0, fieldLen);
							new StringBuilder("procid:").append(toHexString(buuidTemp));
							cardz.httpresult = Integer.parseInt(new String(buuidTemp));
							fieldPos += fieldLen;
							fieldLen = readShortLE(new byte[]{cardInfo[fieldPos], cardInfo[fieldPos + 1]});
							new StringBuilder("factory len :").append(fieldLen).append(" pos= ").append(fieldPos);
							buuidTemp = new byte[fieldLen];
							fieldPos += 2;
							System.arraycopy(cardInfo, fieldPos, buuidTemp, 0, fieldLen);
							cardz.factory_id = new String(buuidTemp);
							new StringBuilder("factoryid:").append(toHexString(buuidTemp));
							fieldPos += fieldLen;
							fieldLen = readShortLE(new byte[]{cardInfo[fieldPos], cardInfo[fieldPos + 1]});
							new StringBuilder("device len :").append(fieldLen).append(" pos= ").append(fieldPos);
							buuidTemp = new byte[fieldLen];
							System.arraycopy(cardInfo, fieldPos + 2, buuidTemp, 0, fieldLen);
							cardz.device_id = new String(buuidTemp);
							new StringBuilder("deviceid:").append(toHexString(buuidTemp));
							cardz.device_pid = "0009";
							cardz.device_vid = "2015";
						} else if (this.cardType == 6499) {
							fieldLen = readShortLE(new byte[]{cardInfo[pos + 6], cardInfo[pos + 7]});
							new StringBuilder("itimestamp len :").append(fieldLen).append(" pos= ").append(pos);
							buuidTemp = new byte[fieldLen];
							fieldPos = pos + 8;
							System.arraycopy(cardInfo, fieldPos, buuidTemp, 0, fieldLen);
							new StringBuilder("timestamp:").append(toHexString(buuidTemp));
							cardz.TimeTag = new String(buuidTemp);
							fieldPos += fieldLen;
							fieldLen = readShortLE(new byte[]{cardInfo[fieldPos], cardInfo[fieldPos + 1]});
							new StringBuilder("iprocid len :").append(fieldLen).append(" pos= ").append(fieldPos);
							buuidTemp = new byte[fieldLen];
							fieldPos += 2;
							System.arraycopy(cardInfo, fieldPos, buuidTemp, 0, fieldLen);
							new StringBuilder("procid:").append(toHexString(buuidTemp));
							cardz.procId = new String(buuidTemp);
							fieldPos += fieldLen;
							fieldLen = readShortLE(new byte[]{cardInfo[fieldPos], cardInfo[fieldPos + 1]});
							new StringBuilder("isignstr len :").append(fieldLen).append(" pos= ").append(fieldPos);
							buuidTemp = new byte[fieldLen];
							fieldPos += 2;
							System.arraycopy(cardInfo, fieldPos, buuidTemp, 0, fieldLen);
							new StringBuilder("bsignstr:").append(toHexString(buuidTemp));
							cardz.SignStr = new String(buuidTemp);
							fieldPos += fieldLen;
							fieldLen = readShortLE(new byte[]{cardInfo[fieldPos], cardInfo[fieldPos + 1]});
							new StringBuilder("iphotobmp len :").append(fieldLen).append(" pos= ").append(fieldPos);
							buuidTemp = new byte[fieldLen];
							fieldPos += 2;
							System.arraycopy(cardInfo, fieldPos, buuidTemp, 0, fieldLen);
							cardz.photoSign = new String(buuidTemp);
							new StringBuilder("bphotobmp:").append(toHexString(buuidTemp));
							fieldPos += fieldLen;
							fieldLen = readShortLE(new byte[]{cardInfo[fieldPos], cardInfo[fieldPos + 1]});
							buuidTemp = new byte[fieldLen];
							fieldPos += 2;
							System.arraycopy(cardInfo, fieldPos, buuidTemp, 0, fieldLen);
							cardz.SignStrField = new String(buuidTemp);
							new StringBuilder("bsignstrfiled:").append(toHexString(buuidTemp));
							fieldPos += fieldLen;
							fieldLen = readShortLE(new byte[]{cardInfo[fieldPos], cardInfo[fieldPos + 1]});
							buuidTemp = new byte[fieldLen];
							fieldPos += 2;
							System.arraycopy(cardInfo, fieldPos, buuidTemp, 0, fieldLen);
							cardz.photoSignField = new String(buuidTemp);
							new StringBuilder("photoSignField:").append(toHexString(buuidTemp));
							fieldPos += fieldLen;
							fieldLen = readShortLE(new byte[]{cardInfo[fieldPos], cardInfo[fieldPos + 1]});
							new StringBuilder("真实图片长度->").append(fieldLen);
							photo = new byte[fieldLen];
							System.arraycopy(cardInfo, fieldPos + 2, photo, 0, fieldLen);
							new StringBuilder("realphotodata:").append(toHexString(photo));
						}
					} else {
						fieldLen = readShortLE(new byte[]{cardInfo[pos + 6], cardInfo[pos + 7]});
						new StringBuilder("itimestamp len :").append(fieldLen).append(" pos= ").append(pos);
						buuidTemp = new byte[fieldLen];
						fieldPos = pos + 8;
						System.arraycopy(cardInfo, fieldPos, buuidTemp, 0, fieldLen);
						new StringBuilder("timestamp:").append(toHexString(buuidTemp));
						cardz.TimeTag = new String(buuidTemp);
						fieldPos += fieldLen;
						fieldLen = readShortLE(new byte[]{cardInfo[fieldPos], cardInfo[fieldPos + 1]});
						new StringBuilder("iprocid len :").append(fieldLen).append(" pos= ").append(fieldPos);
						buuidTemp = new byte[fieldLen];
						fieldPos += 2;
						System.arraycopy(cardInfo, fieldPos, buuidTemp, 0, fieldLen);
						new StringBuilder("procid:").append(toHexString(buuidTemp));
						cardz.procId = new String(buuidTemp);
						fieldPos += fieldLen;
						fieldLen = readShortLE(new byte[]{cardInfo[fieldPos], cardInfo[fieldPos + 1]});
						new StringBuilder("isignstr len :").append(fieldLen).append(" pos= ").append(fieldPos);
						buuidTemp = new byte[fieldLen];
						fieldPos += 2;
						System.arraycopy(cardInfo, fieldPos, buuidTemp, 0, fieldLen);
						new StringBuilder("bsignstr:").append(toHexString(buuidTemp));
						cardz.SignStr = new String(buuidTemp);
						fieldPos += fieldLen;
						fieldLen = readShortLE(new byte[]{cardInfo[fieldPos], cardInfo[fieldPos + 1]});
						new StringBuilder("iphotobmp len :").append(fieldLen).append(" pos= ").append(fieldPos);
						buuidTemp = new byte[fieldLen];
						fieldPos += 2;
						System.arraycopy(cardInfo, fieldPos, buuidTemp, 0, fieldLen);
						cardz.photoSign = new String(buuidTemp);
						new StringBuilder("bphotobmp:").append(toHexString(buuidTemp));
						fieldPos += fieldLen;
						fieldLen = readShortLE(new byte[]{cardInfo[fieldPos], cardInfo[fieldPos + 1]});
						buuidTemp = new byte[fieldLen];
						fieldPos += 2;
						System.arraycopy(cardInfo, fieldPos, buuidTemp, 0, fieldLen);
						cardz.SignStrField = new String(buuidTemp);
						new StringBuilder("bsignstrfiled:").append(toHexString(buuidTemp));
						fieldPos += fieldLen;
						fieldLen = readShortLE(new byte[]{cardInfo[fieldPos], cardInfo[fieldPos + 1]});
						buuidTemp = new byte[fieldLen];
						fieldPos += 2;
						System.arraycopy(cardInfo, fieldPos, buuidTemp, 0, fieldLen);
						cardz.photoSignField = new String(buuidTemp);
						new StringBuilder("photoSignField:").append(toHexString(buuidTemp));
						fieldPos += fieldLen;
						fieldLen = readShortLE(new byte[]{cardInfo[fieldPos], cardInfo[fieldPos + 1]});
						new StringBuilder("真实图片长度->").append(fieldLen);
						photo = new byte[fieldLen];
						System.arraycopy(cardInfo, fieldPos + 2, photo, 0, fieldLen);
						new StringBuilder("realphotodata:").append(toHexString(photo));
					}
				}
			}

			cardz.picwlt = jm_buf;
			toSpacedHex(jm_buf);
			// On non-x86 devices the encoded photo is decoded locally, except for 6299, 6499 and
			// 6699 and for 6199 without want_real_img_data; those types keep the photo from the
			// trailer. x86 devices fetch the photo from the server port plus 2.
			boolean decodePhoto = !Build.CPU_ABI.contains("x86") && (want_real_img_data || this.cardType != 6199)
					&& this.cardType != 6299 && this.cardType != 6699 && this.cardType != 6499;
			if (decodePhoto) {
				photo = new byte[38862];
				this.netComm.getXXX(jm_buf, photo);
				photo = IdentityCardParser.bitmapToJpeg(BitmapFactory.decodeByteArray(photo, 0, photo.length));
			} else if (Build.CPU_ABI.contains("x86")) {
				photo = sendSocketRequest(this.serverAddress, this.serverPort + 2, checksum);
			}

			// Type 6599 gets the legacy key set; all others get the full one.
			if (this.cardType == 6599) {
				return encodeCardJsonLegacy(cardz, photo);
			}
			return this.encodeCardJson(cardz, photo);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return null;
	}

	/**
	 * Reads the first four bytes as a little-endian int: 10 00 00 00 gives 16.
	 */
	public static int readPacketLength(byte[] bt) {
		ByteBuffer conf1buf = ByteBuffer.allocate(4);
		conf1buf.order(ByteOrder.LITTLE_ENDIAN);
		conf1buf.put(bt[0]);
		conf1buf.put(bt[1]);
		conf1buf.put(bt[2]);
		conf1buf.put(bt[3]);
		return conf1buf.getInt(0);
	}

	public final String getServerAddress() {
		return this.serverAddress;
	}

	public final void setServerAddress(String address) {
		this.serverAddress = address;
	}

	public final int getServerPort() {
		return this.serverPort;
	}

	public final void setServerPort(int port) {
		this.serverPort = port;
	}

	public final void setAuthCode(String code) {
		this.authCode = code;
	}

	public final void setClientKey(String code) {
		this.clientKey = code;
	}

	public final void setContext(Context context) {
		checkArgument(context != null, "Context is null");
		// Keeps the application context rather than the one passed in.
		this.context = context.getApplicationContext();
	}

	public final void setProgressListener(CardSDK.OnReadIDCardProgressListener listener) {
		this.progressListener = listener;
	}

	public final void setResultListener(CardSDK.OnReadIDCardResultListener listener) {
		this.resultListener = listener;
	}

	public final void setHandler(Handler h) {
		this.handler = h;
	}

	/**
	 * Builds the full JSON. Byte arrays become arrays of signed numbers (-128..127), which
	 * parseCardJson casts back to bytes. Dates of exactly eight characters gain dots ("20200101"
	 * becomes "2020.01.01"), and period joins start and end with "-".
	 */
	private String encodeCardJson(IdentityCard card, byte[] photo) {
		if (card == null) {
			return null;
		} else {
			JSONObject json = new JSONObject();

			try {
				json.put("address", card.address);
				JSONArray avatar = new JSONArray();

				if (photo != null) {
					for (byte b : photo) {
						avatar.put(b);
					}
				}

				json.put("avatar", avatar);
				json.put("birth", card.birthday.trim());
				json.put("cardNo", card.number.trim());
				json.put("dn", card.DN.trim());
				json.put("ethnicity", card.ehtnic.trim());
				json.put("name", card.name.trim());
				String startText;
				String endText;
				if (card.startDate != null && card.startDate.length() == 8) {
					startText = card.startDate.substring(0, 4) + "." + card.startDate.substring(4, 6) + "."
							+ card.startDate.substring(6);
				} else {
					startText = card.startDate;
				}

				if (card.endDate != null && card.endDate.length() == 8) {
					endText = card.endDate.substring(0, 4) + "." + card.endDate.substring(4, 6) + "."
							+ card.endDate.substring(6);
				} else {
					endText = card.endDate;
				}

				json.put("startDate", startText);
				json.put("endDate", endText);
				json.put("period", startText + "-" + endText);
				json.put("SAMID", card.SAMID);
				json.put("gender", card.gender.trim());
				json.put("authority", card.signedBy.trim());
				json.put("pictureBase64", photo == null ? "" : Base64.encodeToString(photo, Base64.DEFAULT));
				// Types I, J and empty add their own keys; any other type adds none of enname,
				// version or type.
				if ("I".equals(card.type)) {
					json.put("enname", card.enname.trim());
					json.put("version", card.version.trim());
					json.put("type", card.type.trim());
				} else if ("J".equals(card.type)) {
					json.put("enname", "");
					json.put("version", "");
					json.put("passnumber", card.passnumber);
					json.put("numberofissue", card.numberofissue);
					String passnumber = card.passnumber;
					String numberofissue = card.numberofissue;
					json.put("type", card.type.trim());
				} else if ("".equals(card.type)) {
					json.put("enname", "");
					json.put("version", "");
					json.put("type", "");
				}

				JSONArray originalBytes = new JSONArray();
				if (card.originalBytes != null) {
					for (int j = 0; j < card.originalBytes.length; ++j) {
						originalBytes.put(card.originalBytes[j]);
					}
				}

				json.put("originalBytes", originalBytes);
				json.put("originalString", card.originalString);
				json.put("checkcode", card.checkcode);
				json.put("Uuid", card.Uuid);
				json.put("TimeTag", card.TimeTag);
				json.put("SignStr", card.SignStr);
				json.put("UID", card.UID);
				json.put("procId", card.procId);
				json.put("photoSign", card.photoSign);
				json.put("photoSignField", card.photoSignField);
				json.put("SignStrField", card.SignStrField);
				// Type 6399 also carries the fields parsed from its CC trailer.
				if (this.cardType == 6399) {
					json.put("procId", card.procId);
					json.put("httpresult", card.httpresult);
					json.put("factory_id", card.factory_id);
					json.put("device_id", card.device_id);
					json.put("device_pid", card.device_pid);
					json.put("device_vid", card.device_vid);
				}

				JSONArray picwlt = new JSONArray();
				if (card.picwlt != null) {
					for (int j = 0; j < card.picwlt.length; ++j) {
						picwlt.put(card.picwlt[j]);
					}
				}

				json.put("picwlt", picwlt);
			} catch (JSONException ex) {
				ex.printStackTrace();
				return null;
			}

			return json.toString();
		}
	}

	/**
	 * Uses the legacy key names (sex, englishName, certType, nationality, UUID, timeTag,
	 * nfcSignature) and has no pictureBase64, startDate, endDate or picwlt. parseCardJson accepts
	 * these names as fallbacks.
	 */
	private static String encodeCardJsonLegacy(IdentityCard card, byte[] photo) {
		if (card == null) {
			return null;
		} else {
			JSONObject json = new JSONObject();

			try {
				json.put("address", card.address);
				JSONArray avatar = new JSONArray();
				if (photo != null) {
					for (int i = 0; i < photo.length; ++i) {
						avatar.put(photo[i]);
					}
				}

				json.put("avatar", avatar);
				json.put("birth", card.birthday.trim());
				json.put("cardNo", card.number.trim());
				json.put("dn", card.DN.trim());
				json.put("ethnicity", card.ehtnic.trim());
				json.put("name", card.name.trim());
				String startText = card.startDate;
				String endText = card.endDate;

				// Dates go through a yyyyMMdd parse and format; an end date containing 长期 is kept
				// as it is, and a parse failure leaves both dates as read.
				try {
					SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
					startText = sdf.format(sdf.parse(card.startDate));
					if (card.endDate.contains("长期")) {
						endText = card.endDate;
					} else {
						endText = sdf.format(sdf.parse(card.endDate));
					}
				} catch (Exception ex) {
					ex.printStackTrace();
				}

				json.put("period", startText + "-" + endText);
				json.put("sex", card.gender.trim());
				json.put("authority", card.signedBy.trim());
				if ("I".equals(card.type)) {
					json.put("englishName", card.enname.trim());
					json.put("certType", card.type.trim());
					json.put("nationality", card.ehtnic.trim());
				} else if ("J".equals(card.type)) {
					json.put("englishName", "");
					json.put("cardPassNo", card.passnumber);
					json.put("custCertIssueNum", card.numberofissue);
					json.put("nationality", "");
					json.put("certType", card.type.trim());
				} else if ("".equals(card.type)) {
					json.put("englishName", "");
					json.put("certType", "");
					json.put("nationality", "");
				}

				JSONArray originalBytes = new JSONArray();
				if (card.originalBytes != null) {
					for (int i = 0; i < card.originalBytes.length; ++i) {
						originalBytes.put(card.originalBytes[i]);
					}
				}

				json.put("UUID", card.Uuid);
				json.put("timeTag", card.TimeTag);
				json.put("nfcSignature", card.SignStr);
			} catch (JSONException ex) {
				ex.printStackTrace();
				return null;
			}

			return json.toString();
		}
	}

	/**
	 * For example {0x0A, 0xFF} gives "0AFF"; null or empty input gives the text "NULL", not an
	 * empty string.
	 */
	public static String toHexString(byte[] data) {
		if (data != null && data.length > 0) {
			StringBuilder sb = new StringBuilder();

			for (int i = 0; i < data.length; ++i) {
				if ((data[i] & 255) < 16) {
					sb.append("0");
				}

				sb.append(Integer.toHexString(data[i] & 255));
			}

			return sb.toString().toUpperCase();
		} else {
			return "NULL";
		}
	}

	/**
	 * Same digits as toHexString, but null or empty input gives an empty string.
	 */
	public static String toHexFormatted(byte[] source) {
		if (source != null && source.length > 0) {
			String builder = "";

			for (int i = 0; i < source.length; ++i) {
				builder = builder + String.format("%02X", source[i]);
			}

			return builder;
		} else {
			return "";
		}
	}

	/**
	 * Every byte is followed by a space, including the last: {0x0A, 0xFF} gives "0A FF ".
	 * encodeCardJson trims the DN made this way.
	 */
	private static String toSpacedHex(byte[] data) {
		if (data != null && data.length > 0) {
			StringBuilder sb = new StringBuilder();

			for (int i = 0; i < data.length; ++i) {
				if ((data[i] & 255) < 16) {
					sb.append("0");
				}

				sb.append(Integer.toHexString(data[i] & 255));
				sb.append(" ");
			}

			return sb.toString().toUpperCase();
		} else {
			return "";
		}
	}

	/**
	 * Keeps the low 16 bits, low byte first: 500 gives F4 01, and 70000 (0x11170) gives 70 11.
	 */
	public static byte[] shortToBytesLE(int val) {
		ByteBuffer buf = ByteBuffer.allocate(2);
		buf.order(ByteOrder.LITTLE_ENDIAN);
		buf.putShort((short) (val & 0xFFFF));
		return buf.array();
	}

	/**
	 * The result is signed: FF FF gives -1 and 00 80 gives -32768, so a length of 0x8000 or more
	 * becomes negative.
	 */
	public static int readShortLE(byte[] pd) {
		ByteBuffer buf = ByteBuffer.allocate(2);
		buf.order(ByteOrder.LITTLE_ENDIAN);
		buf.put(pd[0]);
		buf.put(pd[1]);
		return buf.getShort(0);
	}

	/**
	 * Reads the first four bytes, low byte first; an array shorter than four bytes throws.
	 */
	public static int readIntLE(byte[] pd) {
		return ByteBuffer.wrap(pd, 0, 4).order(ByteOrder.LITTLE_ENDIAN).getInt();
	}

	// The reader has no sleep command here: waking it before a read is a no-op
	final void sleep(boolean enable) {
	}

	// Hook at the end of every read task; nothing to release here
	final void onReadFinished() {
	}

	/**
	 * Reads either key set by trying the full name and falling back to the legacy one. A missing
	 * required key throws JSONException, and the object is returned filled only up to that point.
	 */
	private static IdentityCardZ parseCardJson(String resultinfo) {
		IdentityCardZ cardZ = new IdentityCardZ();

		try {
			JSONObject jsonObject = new JSONObject(resultinfo);
			// A type other than I, J or empty skips name, ethnicity and the type-specific fields,
			// but the common fields below are still read.
			String type = jsonObject.optString("type", jsonObject.optString("certType"));
			cardZ.type = type;
			if (type.equals("I")) {
				cardZ.name = jsonObject.getString("name");
				cardZ.enname = jsonObject.optString("enname", jsonObject.optString("englishName"));
				cardZ.ethnicity = jsonObject.getString("ethnicity");
				cardZ.version = jsonObject.optString("version");
				cardZ.address = "";
				cardZ.numberofissue = "";
				cardZ.passnumber = "";
			} else if (type.equals("")) {
				cardZ.name = jsonObject.getString("name");
				cardZ.enname = "";
				cardZ.ethnicity = jsonObject.getString("ethnicity");
				cardZ.address = jsonObject.getString("address");
				cardZ.numberofissue = "";
				cardZ.passnumber = "";
				cardZ.version = "";
			} else if (type.equals("J")) {
				cardZ.name = jsonObject.getString("name");
				cardZ.enname = "";
				cardZ.ethnicity = jsonObject.getString("ethnicity");
				cardZ.address = jsonObject.getString("address");
				cardZ.numberofissue = jsonObject.optString("numberofissue", jsonObject.optString("custCertIssueNum"));
				cardZ.passnumber = jsonObject.optString("passnumber", jsonObject.optString("cardPassNo"));
				cardZ.version = "";
			}

			cardZ.genderCode = "";
			cardZ.ehtnicCode = "";
			cardZ.gender = jsonObject.optString("gender", jsonObject.optString("sex"));
			cardZ.birth = jsonObject.getString("birth");
			cardZ.cardNo = jsonObject.getString("cardNo");
			cardZ.authority = jsonObject.getString("authority");
			cardZ.period = jsonObject.getString("period");
			JSONArray jsonArray = jsonObject.getJSONArray("avatar");
			int arrlen = jsonArray.length();
			byte[] avatar = new byte[arrlen];

			for (int i = 0; i < arrlen; ++i) {
				// Each number is cast back to a byte, undoing the signed-number arrays written by
				// the encoders.
				avatar[i] = (byte) jsonArray.getInt(i);
			}

			cardZ.avatar = avatar;
			cardZ.pictureBase64 = Base64.encodeToString(avatar, Base64.DEFAULT);
			JSONArray picwltArray = jsonObject.has("picwlt") ? jsonObject.getJSONArray("picwlt") : new JSONArray();
			int picwltLen = picwltArray.length();
			byte[] picwlt = new byte[picwltLen];

			for (int i = 0; i < picwltLen; ++i) {
				picwlt[i] = (byte) picwltArray.getInt(i);
			}

			cardZ.picwlt = picwlt;
			cardZ.Uuid = jsonObject.optString("Uuid", jsonObject.optString("UUID"));
			cardZ.TimeTag = jsonObject.optString("TimeTag", jsonObject.optString("timeTag"));
			cardZ.SignStr = jsonObject.optString("SignStr", jsonObject.optString("nfcSignature"));
			cardZ.dn = jsonObject.getString("dn");
			cardZ.startDate = jsonObject.optString("startDate");
			cardZ.endDate = jsonObject.optString("endDate");
			cardZ.procId = jsonObject.optString("procId");
			cardZ.photoSign = jsonObject.optString("photoSign");
			cardZ.photoSignField = jsonObject.optString("photoSignField");
			cardZ.SignStrField = jsonObject.optString("SignStrField");
			return cardZ;
		} catch (JSONException ex) {
			ex.printStackTrace();
			return cardZ;
		}
	}

}
