/*
 * Mutable holder for fields read from an identity card. Its strings start empty except passNum and
 * visaNum, which start null. avatar and Fingerprint are preallocated at 1024 and 2048 bytes.
 */
package com.pelvobex.SYDReader;

public class IdentityCardZ {

	public String address = "";
	public String authority = "";
	public String birth = "";
	public String cardNo = "";
	public String ethnicity = "";
	public String name = "";
	public String period = "";
	public String sex = "";
	public String dn = "";
	public String englishname = "";
	public String nation =""; 
	public String certver="";
	public String certorg="";
	public int certtype=0;
	public byte[] avatar = new byte[1024];
	public byte[] Fingerprint = new byte[2048];
	public boolean FingerFlag;
	public String passNum;
	public String visaNum;
}
