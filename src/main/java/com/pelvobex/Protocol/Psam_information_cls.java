/*
 * Holds the PSAM settings as public fields. Every array is preallocated to a fixed length, so the
 * object can be filled field by field right after construction.
 */
package com.pelvobex.Protocol;

/**
 * Settings stored in the reader's PSAM (read by SYDReaderHelper.Mini_psam_information_get_mid,
 * copied by PsamInfoUtil): text fields as NUL-padded byte arrays, IPv4 addresses as 4 bytes.
 */
public class Psam_information_cls {
	public byte type;
	/**
	 * Fields ending in _bak or bak have the same size as their main field.
	 */
	public byte[] FSK_tel = new byte[21];
	public byte[] FSK_tel_bak = new byte[21];
	public byte[] apn = new byte[31];
	public byte[] user = new byte[31];
	public byte[] password = new byte[31];
	public byte[] SMSC = new byte[21];
	public byte[] SMSC_bak = new byte[21];
	/**
	 * Each server entry is a 4-byte address followed by a send port and a receive port stored as
	 * shorts.
	 */
	public byte[] master_ip = new byte[4];
	/**
	 * A Java short is signed, so a port above 32767 reads as negative, e.g. 40000 is held as
	 * -25536; masking with 0xFFFF gives back the number.
	 */
	public short master_sendport;
	public short master_recvport;
	public byte[] master_ip_bak = new byte[4];
	public short master_sendport_bak;
	public short master_recvport_bak;
	public byte[] upgrade_ip = new byte[4];
	public short upgrade_sendport;
	public short upgrade_recvport;
	public byte[] upgrade_ipbak = new byte[4];
	public short upgrade_sendport_bak;
	public short upgrade_recvport_bak;
	public byte[] binding_no = new byte[21];
	public byte[] service_id = new byte[16];
	public byte[] service_addr = new byte[256];
	public byte[] agent_name = new byte[31];
	public byte[] service_name = new byte[51];
	public byte[] service_tel = new byte[21];
	public byte[] user_tel = new byte[21];
	public byte[] user_addr = new byte[256];
	public byte[] psam_id = new byte[17];
	public byte[] date = new byte[8];
	public byte[] modify_date = new byte[7];
	public byte[] modify_name = new byte[10];
	public byte[] modify_txt = new byte[20];
	public byte[] version = new byte[2];
}
