/*
 * Constants shared by the client classes: command bytes matched against received frames, Handler
 * message codes, and the device-type selector.
 */
package com.brisara.client;

public  class Value{
	/**
	 * Typed as byte so they can serve as case labels when BtDataCallback switches on a frame's
	 * command byte at index 3.
	 */
	public  final static byte DL_PROTO_DEVICE_CHECK = (byte) 0x10;
	public  final static byte DL_PROTO_UPGRADE_FRAME = (byte) 0x51;
	public  final static byte DL_PROTO_READ_IDCARD_KAIKA = (byte) 0x52;
	public  final static byte DL_PROTO_READ_IDCARD = (byte) 0x53;

	/**
	 * These are matched against byte 13 of a frame instead of byte 3.
	 */
	public  final static byte UNICOM_PROTO_DEVICE_CHECK = (byte) 0x01;
	public  final static byte UNICOM_PROTO_READ_IDCARD = (byte) 0x04;
	public  final static byte UNICOM_PROTO_READ_IDCARD1 = (byte) 0x07;
	public  final static byte UNICOM_PROTO_READ_SAMID = (byte) 0x08;
	
	/**
	 * Handled in the same switch as the DL_PROTO codes, so its value must differ from all of them.
	 */
	public  final static byte UL_PROTO_IDCARD_UPLOAD = 0x30;
	
	public  final static byte DL_PROTO_MODIFY_DESKEY = 0x54;
	public  final static byte DL_PROTO_MODIFY_MAJOR_ID = 0x55;
	public  final static byte DL_PROTO_MODIFY_MINOR_ID = 0x56;
	public  final static byte DL_PROTO_GET_MAJOR_ID = 0x57;
	public  final static byte DL_PROTO_GET_RANDOM = 0x58;
	public  final static byte DL_PROTO_READ_IDCARD_ENCRYPT = 0x59;
	public  final static byte DL_PROTO_MODIFY_READ_IDCARD_TIME = 0x65;
	public  final static byte DL_PROTO_READ_IDCARD_ISKAER = 0x5b;
	public  final static byte DL_PROTO_READ_IDCARD_READ_IMSI = 0x61;
	public  final static byte DL_PROTO_READ_IDCARD_WRITE_IMSI = 0x62;
	public  final static byte DL_PROTO_READ_IDCARD_WRITE_SMSC = 0x63;
	public  final static byte DL_PROTO_READ_IDCARD_READ_SMSC = 0x69;
	public  final static byte DL_PROTO_READ_IDCARD_CHECK_NETLOGIN= 0x71;
	public  final static byte DL_PROTO_READ_IDCARD_RESET= 0x70;

	/**
	 * Values of Message.what; BtReaderHandler acts on the first two.
	 */
	public  final static int MESSAGE_CONNECT_BT = 1;
	public  final static int MESSAGE_STATE_CHANGE = 2;
	public  final static int MESSAGE_IDCARD_DATA = 3;

	/**
	 * Selector values for DEVICE_TYPE below.
	 */
	public  final static int TYPE_TELECOM = 1;
	public  final static int TYPE_UNICOM = 2;

	/**
	 * A compile-time constant fixed to TYPE_UNICOM.
	 */
	public  final static int DEVICE_TYPE = TYPE_UNICOM;
	
}
