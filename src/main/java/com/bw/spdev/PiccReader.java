/*
 * Singleton front for the contactless card reader. Each public method forwards to a static native
 * call and returns its result, with small changes for M1 authentication and the SID helpers. The
 * SID helpers reuse DetectPicc and ClosePicc, trim the serial number to its reported length and
 * frame each request before sending it.
 */
package com.bw.spdev;

public class PiccReader {
	private static PiccReader picc  = new PiccReader();
	
    public int Open() {
    	
		return OpenPicc();
	}
    
    public int Detect(byte model) {
	   
		return DetectPicc(model);
	}
    
    public int ApduTransmit(byte[] SendBuffer, int SendLen, byte[] RecvBuffer,
			byte[] RecvLen) {
    	   
    	return ApduTransmitPicc(SendBuffer, SendLen, RecvBuffer, RecvLen);
	}

	public int Remove(byte model, byte probeTime) {
	   
		return RemovePicc(model, probeTime);
	}
    
    public int Close() {
    	
    	return ClosePicc();
	}
    
    public int KeyAuth_M1(int keyType, int secNo, int keyLen, byte[] pKey,
			int seriNoLen, byte[] pSeriNo) {
	   // A zero serial length passes null instead of pSeriNo, so callers may omit the array.
	   if(seriNoLen==0) return M1_KeyAuth(keyType, secNo, keyLen, pKey, seriNoLen, null);
	   else 
		   return M1_KeyAuth(keyType, secNo, keyLen, pKey, seriNoLen, pSeriNo);
	}
    
    public int ReadBlk_M1(int blkNo, byte[] pReadBuf) {
	   
    	return M1_ReadBlk(blkNo, pReadBuf);
	}
	
    public int WriteBlk_M1(int blkNo, int iLenWriteBuf, byte[] pWriteBuf) {
 	   
    	return M1_WriteBlk(blkNo, iLenWriteBuf, pWriteBuf);
	}
    
    public  int OperateBlk_M1(int handleType, int blkNoSrc, int iMoney,
			int blkDst)
    {
    	return M1_OperateBlk(handleType,  blkNoSrc,  iMoney,blkDst);
    }

    
    public byte GetCardTypeFunction(){
		return     	GetCardType();
    	
    }
    
    public  int GetCardInfoFunction(byte[] aByCardInfo)
    {
    	return GetCardInfo(aByCardInfo);
    }
    
    public  int GetCardSNFunction(byte[] SN)
    {
    	return GetCardSN(SN);
    }
    
    public byte GetCardChanleFunction(){
		return     	GetCardChanle();
    	
    }
   
	public int SID_Open()
	{
		return PiccSidOpen();
	}
	public int SID_Close()
	{
		// Closes through the same native call as Close, not PiccSidClose.
		return ClosePicc();
	}

	public boolean SID_IsCardIn()
	{		
		// Reports a card only when detection in mode 0x01 returns 0; any other code, errors
		// included, reads as false.
		return DetectPicc((byte)0x01)==0;
	}

	public byte[] SID_GetSnrNum()
	{
		// The native call fills this 16-byte buffer and returns a length; a result of 0 or less
		// gives null, otherwise a copy trimmed to that length.
		byte[] snr = new byte[16];
		int len = PiccSidGetSnrNum(snr);
		if(len>0)
		{
			byte[] sid = new byte[len];
			System.arraycopy(snr, 0, sid, 0, len);
			
			return sid;
		}else return null;
	}

	public int SID_Transceive(byte[] request, int request_len, byte[] reply)
	{
		// Puts two header bytes, 100 and the request length, before the payload; e.g. a 5-byte
		// request becomes 7 bytes [100, 5, r0..r4]. The length is stored as one byte, so only its
		// low 8 bits survive.
		byte[] req = new byte[request_len+2];
		System.arraycopy(request, 0, req, 2, request_len);
		req[0] = 100;
		req[1] = (byte)request_len;
		
		return PiccSidTransceive(req, req.length, reply);
	}
	
    public static PiccReader getInstance (){
        
    	return picc;
    }				
	
	 private native static int  OpenPicc();										
	
	 private native static int  DetectPicc(byte model);							
										
	 private native static int  ApduTransmitPicc(byte[] SendBuffer, int SendLen, byte[] RecvBuffer, byte[] RecvLen);									
	 
	 private native static int  RemovePicc(byte model, byte probeTime);		
										
	 private native static int  ClosePicc();	
	 
	 private native static int  M1_KeyAuth(int keyType, int secNo, int keyLen, byte[] pKey, int seriNoLen, byte[] pSeriNo);
	 
	 private native static int  M1_ReadBlk(int blkNo, byte[] pReadBuf);              
										
	 private native static int  M1_WriteBlk(int blkNo, int iLenWriteBuf,byte[] pWriteBuf); 
	 
	 private native static int  M1_OperateBlk(int handleType, int blkNoSrc, int iMoney,int blkDst); 


	 private native static byte GetCardType();									
										
	 private native static int  GetCardInfo(byte[] aByCardInfo);										
										
	 private native static int  GetCardSN(byte[] SN); 
	 
	 private native static byte GetCardChanle();
	 
	 
	 private native static boolean PiccSidIsCardIn();
	 private native static int PiccSidOpen() ;  
	 private native static int PiccSidClose() ;  
	 private native static int PiccSidGetSnrNum(byte[] snr);
	 private native static int PiccSidTransceive(byte[] request, int request_len, byte[] reply);
}
