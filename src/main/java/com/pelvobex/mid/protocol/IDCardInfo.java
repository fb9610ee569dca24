/*
 * Holds one parsed card record. Each byte array is one byte longer than the limit IDCardProc
 * converts into it, leaving room for the zero terminator.
 */
package com.pelvobex.mid.protocol;

public class IDCardInfo {
	   public byte[]  name= new byte[31];
	   public byte sex;
	   public byte nation;
	   public byte[]  birthdate=new byte[17];
	   public byte[]  address=new byte[211];
	   public byte[]  id_number=new byte[37];
	   public byte[]  valid_period=new byte[33];
	   public byte[]  organize=new byte[91];
}
