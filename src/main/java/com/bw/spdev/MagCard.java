/*
 * Singleton over the magnetic stripe reader. Each public method passes its arguments to a static
 * native call and returns the int result unchanged, leaving buffer sizing and error codes to the
 * caller.
 */
package com.bw.spdev;

public class MagCard {
	private static MagCard mag  = new MagCard();
	
	public int CancelDev()
	{
		return  MagCard_Cancel();	
	}
	
	
	public int CheckDev()
	{
		return  MagCard_CheckMagCard();	
	}
	
	
	public int GetAllStripInfo(byte[] sBuffer)
	{
		return  MagCard_GetAllStripInfo(sBuffer);	
	}
	
	public int GetSingleStripInfo(int iTrackNum , byte[] sBuffer)
	{
		return  MagCard_GetSingleStripInfo(iTrackNum, sBuffer);	
	}
	
	/**
	 * The single instance is created eagerly when the class loads.
	 */
	public int InitDev()
	{
		return  MagCard_InitMagCardModule();	
	}
	
	public static MagCard getInstance()
	{
		return mag;
	}
	
	
	private native static int MagCard_InitMagCardModule();
	
	
	
	private native static int MagCard_CheckMagCard();
	
	private native static int MagCard_Cancel();
	
	private native static int MagCard_CloseCom();
	
	private native static int MagCard_GetAllStripInfo(byte[] sBuffer);
	
	
	private native static int MagCard_GetSingleStripInfo(int iTrackNum, 
			byte[] sBuffer);	
}
