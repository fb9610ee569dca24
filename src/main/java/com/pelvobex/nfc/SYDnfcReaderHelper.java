/*
 * Relays an ISO 14443 B card to a remote server. isNFC connects the tag and creates cardChannel,
 * setTheServer creates the socket client, and readCardWithIntent connects, builds a read request
 * frame and passes it to sendNfc. sendNfc parses a frame and routes it by its second byte (NFC
 * pass-through or card read) and third byte (command) to the card. It wraps the card's answer in a
 * new frame in recvBuffer and starts a worker thread. Server data arriving through the
 * DataListener callback starts another worker. The volatile status and sessionState fields
 * coordinate those threads with the polling loop.
 */
package com.pelvobex.nfc;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.NfcB;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.telephony.TelephonyManager;

import com.pelvobex.Protocol.PacketFrame;
import com.pelvobex.SYDReader.Commen;
import com.pelvobex.SYDReader.ConsantHelper;
import com.pelvobex.SYDReader.DataListener;
import com.pelvobex.SYDReader.IdCardCommand;
import com.pelvobex.SYDReader.IdentityCardZ;
import com.pelvobex.SYDReader.LogUtil;
import com.pelvobex.SYDReader.NfcBTool;
import com.pelvobex.SYDReader.RequestFrame;
import com.pelvobex.SYDReader.SYDReaderHelper;
import com.pelvobex.SYDReader.SocketClient;
import com.pelvobex.pdu.PduCodec;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Random;

public class SYDnfcReaderHelper implements DataListener {
	Handler handler;
	private Context context;
	/**
	 * Static, so every instance shares it; getDeviceId sets it during construction.
	 */
	public static String staticDeviceId="0";   
	IdentityCardZ identityCard;
	private NfcB nfcB;
	public static int protocolCode = 0x83;
	String responseCode="FFFF";
	byte[] idCardAllInfo;

	SocketClient socketClient;
	NfcBTool cardChannel;
	PacketFrame protocolCodec;

	/**
	 * readCardWithIntent polls status: 0 keeps waiting and any other value ends the loop, and
	 * err_tip sets -1. sessionState 5 marks a finished session and stops sendNfc from starting
	 * workers. sendLength holds the length of the frame last built into recvBuffer.
	 */
	volatile int status=0, sessionState=0, lastLength=0, sendLength;
	IdCardCommand cardSession = null;

	/**
	 * Destination of every frame sendNfc builds.
	 */
	byte[] recvBuffer = new byte[4096]; 

	private String serverHost;
	private int serverPort;
	
	/**
	 * Values of a frame's second byte that select the NFC pass-through path or the card-read path.
	 */
	private final int channelNfc = 0x02;
	private final int channelIdCard = 0x05;

	/**
	 * Command values compared with a frame's third byte in sendNfc.
	 */
	private final int codeOne = 0x01;
	private final int codeTwo = 0x02;
	private final int codeFour = 0x04;
	private final int codeFive = 0x05;
	private final int codeSix = 0x06;
	private final int codeSeven = 0x07;
	private final int codeEight = 0x08;
	private final int codeNine = 0x09;

	public SYDnfcReaderHelper(Handler handler, Context context)
	{
		this.handler = handler;
		this.context = context;
		// getDeviceId reads context, so context must be assigned before this call.
		this.getDeviceId();
		protocolCodec = new PacketFrame();
	}

	final boolean  sendNfc(byte [] data, int start,int len)
	{
		byte[] output  = new byte[2048];
		int[] outlen = new int[1];

		byte[] databuf = new byte[2048];
		int[] datalen = new int[1];
		// Any result other than 0 makes sendNfc return false. On success, output holds the payload
		// and outlen its length.
		int ret = protocolCodec.parseFrame(data, len, output, outlen);
		if (ret == 0)
		{
			if ((data[1] != 0x02) && (data[1] != 0x05))
			{
				LogUtil.error("nfcpro","数据发送方向不正确");
				return false;
			}
			if (data[1] == channelNfc)// nfc
			{
				// The payload arrives XOR-masked with the low byte of its length, and unpackmsg
				// removes the mask in place before the APDU is copied.
				unpackmsg(output, outlen[0]);
				byte[] apdu_out = new byte[outlen[0]];
				for (int i = 0; i < outlen[0]; i++)
				{
					apdu_out[i] = output[i];
				}
				LogUtil.error("nfcpro", "nfc透传为 :");
				Commen.printhax(apdu_out, outlen[0], "nfcpro", 'e');

				if (data[2] == codeOne)
				{
					cardChannel.transceiveApdu(apdu_out, databuf, datalen);
					packmsg(databuf, datalen[0]);
					sendLength = protocolCodec.buildFrame((byte)0x01, (byte)0x01, databuf, datalen[0], recvBuffer);
				}
				else if (data[2] == codeTwo)
				{
					ret = cardChannel.readFixedInfo(databuf, datalen);
					packmsg(databuf, datalen[0]);
					sendLength = protocolCodec.buildFrame((byte)0x01, (byte)0x02, databuf, datalen[0], recvBuffer);
				}
				else if ((data[2] == codeFour) || (data[2] == codeSeven))
				{
					byte[] response = new byte[1024];
					int[] responseLen = new int[1];
					// On success the reply is 0x00, then responseLen+1, then the response, so 10
					// response bytes become 12: 00 0B followed by the 10 bytes. On failure ret is
					// -1, so no worker starts and sendNfc returns false.
					if (cardChannel.transceiveApdu(apdu_out, response, responseLen) == -1)
					{
						apdu_out[0] = 0x01;
						datalen[0] = 0x01;
						ret = -1;
					}
					else
					{
						databuf[0] = 0x00;
						databuf[1] = (byte)(responseLen[0] + 0x01);
						System.arraycopy(response,0,databuf,2,responseLen[0]);
						datalen[0] = responseLen[0] + 0x02;
						ret = 0x01;
					}
					packmsg(databuf, datalen[0]);
					// Commands 4 and 7 are both answered with command byte 0x04.
					sendLength = protocolCodec.buildFrame((byte)0x01, (byte)0x04, databuf, datalen[0], recvBuffer);
				}
				else if ((data[2] == codeFive) || (data[2] == codeSix))
				{
					byte[] response = new byte[1024];
					int[] responseLen = new int[1];
					if (cardChannel.transceiveApdu(apdu_out, response, responseLen) == -1)
					{
						apdu_out[0] = 0x01;
						datalen[0] = 0x01;
						ret = -1;
					}
					else
					{
						databuf[0] = 0x00;
						databuf[1] = (byte)(responseLen[0] + 0x01);
						System.arraycopy(response,0,databuf,2,responseLen[0]);
						datalen[0] = responseLen[0] + 0x02;
						ret = 0x01;
					}
					packmsg(databuf, datalen[0]);
					// Commands 5 and 6 are both answered with command byte 0x05.
					sendLength = protocolCodec.buildFrame((byte)0x01, (byte)0x05, databuf, datalen[0], recvBuffer);
				}
				else if (data[2] == codeEight)
				{
					ret = cardChannel.readExtraInfo(databuf, datalen);
					packmsg(databuf, datalen[0]);
					sendLength = protocolCodec.buildFrame((byte)0x01, (byte)0x08, databuf, datalen[0], recvBuffer);
				}
				else if (data[2] == codeNine)
				{
					ret = cardChannel.readFixedInfo(databuf, datalen);
					packmsg(databuf, datalen[0]);
					sendLength = protocolCodec.buildFrame((byte)0x01, (byte)0x09, databuf, datalen[0], recvBuffer);
				}
			}
			else if (data[1] == channelIdCard) // 身份证
			{
				// Only command 1 reads the card. For any other command ret is still parseFrame's
				// 0, and the frame is built with datalen 0.
				if (data[2] == codeOne)
				{
					ret = cardChannel.readFixedInfo(databuf, datalen);
				}
				if (ret != -1)
				{
					sendLength = protocolCodec.buildFrame((byte)0x06, (byte)0x01, databuf, datalen[0], recvBuffer);
				}
			}
			else
			{
				return false;
			}

			// A worker starts only if the card step did not fail and close has not already set
			// sessionState to 5.
			if (ret != -1 && sessionState!=5)
			{ 
				deal_nfc_out();
				return true;
			}
		}

		return false;
	}
	public final void DisableSystemNFCMessage() {
		NfcAdapter nfcAdapter = NfcAdapter.getDefaultAdapter(context); // 获取默认的NFC控制器

		if (nfcAdapter != null) // 获取系统支持NFC功能
	        {
			if (nfcAdapter.isEnabled()) 
			{
				// The cast requires context to be an Activity, otherwise it throws
				// ClassCastException.
				nfcAdapter.disableForegroundDispatch((Activity) context);
	            }
	        }	  
	}
	public final boolean EnableSystemNFCMessage(){
	    // Returns false if there is no NFC service, no adapter, or the adapter is switched off.
	    Object nfcManager = context.getSystemService(Context.NFC_SERVICE);
	    if (nfcManager == null) {
	        return false;
	    }

	    NfcAdapter nfcAdapter = NfcAdapter.getDefaultAdapter(context);
	    if (nfcAdapter != null) {
	        if (!nfcAdapter.isEnabled()) {
	            return false;
	        }
	     }else
	         return false;
	    
	  //这个intent是用来启动新建扫描的类别的界面   
	    PendingIntent pendingIntent = PendingIntent.getActivity(
            context, 0, new Intent(context, context.getClass()).addFlags(
                    Intent.FLAG_ACTIVITY_SINGLE_TOP),
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_MUTABLE : 0);
	  //这个filter用来拦截新的tag    
        IntentFilter[] filters = new IntentFilter[0];

	    if (nfcAdapter != null) {
	        // context must be the foreground Activity. The re-launch intent targets context's own
	        // class with SINGLE_TOP.
	        nfcAdapter.enableForegroundDispatch((Activity) context, pendingIntent, filters, null);
	     }else
	         return false;
	  return true;  
	}
	public boolean isNFC(Intent intent) {
		String action = intent.getAction();
		Tag tag;
		if (NfcAdapter.ACTION_TECH_DISCOVERED.equals(action) || NfcAdapter.ACTION_TAG_DISCOVERED.equals(action)) {
			tag = intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);
			String[] techList = tag.getTechList();
			ArrayList<String> list = new ArrayList<String>();
			for (String sTech : techList) {
				list.add(sTech);
			}
			// Only NfcB tags qualify. A successful connect replaces cardChannel, which sendNfc
			// uses for all card I/O.
			if (list.contains("android.nfc.tech.NfcB")) {// 标签是一个ISO 14443 B
														// 类型卡的TAG
				nfcB = NfcB.get(tag);
				try {
					nfcB.connect();
					if(nfcB.isConnected()){
						cardChannel = new NfcBTool(nfcB);
						return true;
					}
				} catch (IOException e1) {
					e1.printStackTrace();
				}
			}
		}
		return false;
	}
	/**
	 * Same as the Intent overload, for a Tag already in hand.
	 */
	public boolean isNFC(Tag tag) {
		String[] techList = tag.getTechList();
		ArrayList<String> list = new ArrayList<String>();
		for (String sTech : techList) {
			list.add(sTech);
		}
		if (list.contains("android.nfc.tech.NfcB")) {// 标签是一个ISO 14443 B
					// 类型卡的TAG
			nfcB = NfcB.get(tag);
			try {
				nfcB.connect();
				if(nfcB.isConnected()){
					cardChannel = new NfcBTool(nfcB);
					return true;
				}
			} catch (IOException e1) {
				e1.printStackTrace();
			}
		}	
		return false;
	}

	public void Protocol_read_info_now(){
		new CardReadPacketThread(this).start();
	}
	final void err_tip(int errcode, boolean end)
	{
		Message message = handler.obtainMessage(); 
		message.what = errcode;
		// errcode must be zero or negative because its negation indexes the error tables, so -3
		// reads entry 3.
		message.arg1 = ConsantHelper.ERROR_NUM[0-errcode];
		message.obj= ConsantHelper.ERROR_DESC[0-errcode];
		handler.sendMessage(message); 
		// close sets sessionState to 5 before status becomes -1.
		close();
		status = -1;
	}

	void deal_nfc_out() {
		new Thread(new NfcDataHandlerTask(this)).start();
	}
	private void deal_socket_out() {
		new Thread(new CardInfoResponseTask(this)).start();
	}
	private int retryCount = 3;
	public void readCardWithIntent(Intent intent)
	{
		// The default timeout is 15 seconds.
		readCardWithIntent(intent,15);
	}
	public void readCardWithIntent(Intent intent, int timeout)
	{
		PduCodec.channelMode = 1;
		// setTheServer must run first, since connect_server uses the socketClient it creates.
		if (connect_server() != true){
			err_tip(ConsantHelper.CONNECT_TO_SERVER_ERROR, true);
			return;
		}
		if(cardSession == null){
			cardSession = new IdCardCommand();
		}
		long startTime = SystemClock.uptimeMillis();
		// With timeout 15 the deadline is 15000 ms after startTime.
		long deadline = startTime+ timeout*1000; 
		retryCount=3;
		// retryCount is always 2 at the check below, so only a deadline already passed (for
		// example, a negative timeout) returns early.
		retryCount--;
		if((deadline<SystemClock.uptimeMillis()|| retryCount <0)){
			if (deadline<SystemClock.uptimeMillis()) {
				LogUtil.warn("", "总次数或者时间超时...");
				err_tip(ConsantHelper.SOMETHING_WRONG_NEED_RETRY, true);
			}
			return;
		}
		// Reset shared state so results from a previous session cannot end this one.
		status = sessionState = 0;
		responseCode="FFFF";
		byte[] databuf = new byte[2048];

		// 组装读卡请求帧
		RequestFrame frame = new RequestFrame();
		frame.reset();
		// Type 0x05 with command 0x01 and no data selects the card-read path in sendNfc.
		frame.setType((byte)0x05);
		frame.setCommand((byte)0x01);
		frame.setLength(0);
		frame.setData(frame.createData());
		frame.calcChecksum();
		byte[] frameBytes = new byte[4000];
		frameBytes[0] = frame.getHead();
		frameBytes[1] = frame.getType();
		frameBytes[2] = frame.getCommand();
		// The length is stored little-endian, low byte first, and so is the checksum. With length
		// 0 the frame is head, type, command, two length bytes, two checksum bytes and the tail: 8
		// bytes.
		frameBytes[3] = (byte)(frame.getLength() & 0xff);
		frameBytes[4] = (byte)(frame.getLength() >> 8);
		int frameLen;
		if (frame.getLength() > 0) {
			System.arraycopy(frame.getData(), 0, frameBytes, 5, frame.getLength());
			frameLen = frame.getLength() + 5;
		} else {
			frameLen = 5;
		}
		frameBytes[frameLen] = (byte)(frame.getChecksum() & 0xff);
		frameLen++;
		frameBytes[frameLen] = (byte)(frame.getChecksum() >> 8);
		frameLen++;
		frameBytes[frameLen] = frame.getTail();
		frameLen++;
		System.arraycopy(frameBytes, 0, databuf, 0, frameLen);

		// 发送指令帧判断并解析返回的是否数据帧	
		if(!sendNfc(databuf, 0, frameLen)){		
			LogUtil.error("", " nfc 发送错...");
			err_tip(ConsantHelper.SOMETHING_WRONG_NEED_RETRY, true);
			return;
		}
		
		// Polls once a second until the deadline, a non-zero status, or sessionState 5 set by
		// another thread. Every exit leaves sessionState at 5.
		do {
			if (deadline < SystemClock.uptimeMillis()) {
				LogUtil.warn("", " she 数据超时...");
				err_tip(ConsantHelper.SOMETHING_WRONG_NEED_RETRY, true);
				sessionState = 5;
				return;
			}
			if (status != 0) {
				if (status == 1) {
					sessionState = 5;
					return;
				}
				LogUtil.warn("", " nfc 状态出错...");
				sessionState = 5;
				return;
			}
			SystemClock.sleep(1*1000);
		} while (sessionState != 5);
	}
	public boolean connect_server()
	{
		return socketClient.connect(serverHost, serverPort);
	} 
	public   void  setTheServer(String serverAddr, int serverPort ){
		this.serverHost=(serverAddr);
		this.serverPort=(serverPort);
		// A new SocketClient is created on each call, with this helper as its DataListener.
		socketClient=new SocketClient(this);
		socketClient.setHandler(handler);
	}
	public   void  setTheServer(String serverAddr, int serverPort,String backServerAddr,int backServerPort ){ 
		setTheServer(serverAddr,serverPort);
	}
	public void  unpackmsg(byte[] indata, int len) {

		byte check = 0;
		// The mask is len's low byte, so with len 300 (0x12C) each byte is XORed with 0x2C.
		// Applying it twice restores the data, so packmsg and unpackmsg share one body.
		check = (byte)((byte)len & 0xFF);

		for (int i = 0; i < len; i++)
			indata[i] ^= check;
	}

	public void packmsg(byte[] indata, int len) {

		byte check = 0;
		check = (byte)((byte)len & 0xFF);

		for (int i = 0; i < len; i++)
			indata[i] ^= check;
	}
	public void close() {
		try {
			// Setting sessionState first stops sendNfc from starting workers and ends the polling
			// loop, even if closeSocket throws.
			sessionState = 5;
			if(socketClient!=null)
         	socketClient.closeSocket();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	public void setIdentityCard(IdentityCardZ identityCard) {
		this.identityCard = identityCard;
	}
	public static String getRandomStringByLength(int length) {
		Random random = new Random();
		StringBuffer buffer = new StringBuffer();
		String base= "0123456789";   //10
		int range = base.length();

		// Digits are drawn independently, so length 3 gives a string such as "407".
		for (int i = 0; i < length; i++) {
			    int number = random.nextInt(range);
			    buffer.append(base.charAt(number));
		}
		return   buffer.toString();
	}  
	public void getDeviceId() {//获取设备号
		//获取telephonyManager
	    TelephonyManager telephonyManager = (TelephonyManager) context
	                .getSystemService(Context.TELEPHONY_SERVICE);

		String deviceId = null;
		try {
			// Without permission getDeviceId throws SecurityException, which falls through to the
			// generated id.
			deviceId = telephonyManager.getDeviceId();
		} catch (SecurityException e) {
			deviceId = null;
		}
		if(deviceId == null || deviceId.isEmpty() || deviceId.contains("000000000000000")){
			SimpleDateFormat sf = new SimpleDateFormat("yyyyMMddhhmmssSSS");
			System.out.println("Date to String " + sf.format(new Date()));
			String per =SYDnfcReaderHelper.getRandomStringByLength(3);

			// The pattern yields 17 characters and substring(4) drops the year, leaving 13. With
			// the 3 random digits that makes 16. hh is a 12-hour clock.
			deviceId=per+sf.format(new Date()).substring(4);
			System.out.println("Date to String " + deviceId);
		}
		deviceId=deviceId==null?"2015102615231234":deviceId;
		// The id is published to both SYDReaderHelper.deviceId and staticDeviceId.
		SYDReaderHelper.deviceId=deviceId;
		staticDeviceId=deviceId==null?"2015102615231234":deviceId;
	}
	public static String  getstaticDeviceId() {
		return staticDeviceId;
	}
	
	public byte[] getIDCardAllinfo(){
		return idCardAllInfo;
	}
	
	@Override
	public void OnRecUsbData() {
		
	}
	@Override
	public void OnRecServerData() { 
		// Each server-data callback starts its own CardInfoResponseTask thread.
		deal_socket_out();		 
	}

	/**
	 * Always returns null, as does getImagelen.
	 */
	public byte[] getImage() { 
		return null;
	}

	public short[] getImagelen() { 
		return null;
	}

	public IdentityCardZ getIdentityCard() {
		return identityCard;
	}
}
