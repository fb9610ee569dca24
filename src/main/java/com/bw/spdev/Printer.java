/*
 * Wraps a native printer library and the serial device behind SpDev and SysCmd for receipt
 * printing. Init clears the error latch, stores the result callback, resets the native buffer and
 * font engine and opens the device; AddString and AddBmpData then fill the native buffer, and
 * Print, PrintString or PrintBmp hand an op_Key Message to PrintThread, with results reported
 * through the callback as negative codes. The busy flag and the heat, gray and step settings live
 * in Android system properties written with setprop, so they are shared beyond this object.
 * PrinterRelease returns the link to the default baud rate and closes the device only if Init
 * found it closed.
 */
package com.bw.spdev;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.os.SystemProperties;
import android.util.Log;

import com.bw.info.DebugFlag;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.Arrays;

public class Printer
{
	/**
	 * These three values are the only results SetAlignFlag can pass on, since it reduces any
	 * non-negative flag modulo 3.
	 */
	public static final int  ALIGN_FLAG_LEFT    = 0;
    public static final int  ALIGN_FLAG_CENTER  = 1;
    public static final int  ALIGN_FLAG_RIGHT   = 2;
	private SysCmd              sysCmd = SysCmd.getInstance();
	private SpDev              spDev = SpDev.getInstance();
	/**
	 * Receives every error code from the Add and Print methods; only Init assigns it, so those
	 * methods need Init to have run first.
	 */
	private SpDevOpRspCallBack  printCallBack;
	/**
	 * Records whether SpDev was already open when Init ran; PrinterRelease closes the device only
	 * when this is false, leaving a caller's own open session alone.
	 */
	private boolean             deviceWasOpened;
	/**
	 * Caches of the last values given to SetStep, SetHeatPoint and SetPrinterPara; the getters and
	 * the print paths read the system properties instead.
	 */
	private static int         step=1200;
    private static int         heatPoint=32;
    private static short           printerPara=1200;
	private static boolean         printStopFlag=false; //default false
	private static boolean         printingFlag=false;
	/**
	 * Sticky error latch: once set, every Add and Print method returns at once without a callback,
	 * until Init clears it.
	 */
	private static boolean         hasError=false;

	private static Printer      instance = new Printer();

	/**
	 * Native entry points; the instance methods below add argument checks and, for hardware
	 * queries, open the device around the call when needed.
	 */
	private static native int  FtInitFun();
	private static native int  FtReleaseFun();
	private static native int  FtGetFontBitmapFun(String onechar,byte[] charbitmap);
	private static native int GetFontFun();
	private static native int GetCharSpaceFun();
	private static native int GetLineSpaceFun();
	private static native int GetPrinterNameFun(byte[] name);
	private static native int GetPrinterPix_XFun();
	private static native int GetPrinterPix_YFun();
	private static native int GetPrinterPaperStatusFun();
	private static native int GetPrinterTempFun();
	private static native int GetPrinterTypeFun();
	private static native int PrinterCheckFun(int type,int linecnt);
	private static native int SetFontPathFun(String fontpath);
	private static native int SetFontFun(int fontsize);
	private static native int SetFontFun(String fontname,int fontsize);
	private static native int SetAlignFlagFun(int flag);
	private static native int SetLineSpaceFun(int space);
	private static native int SetCharSpaceFun(int space);
	private static native int GetCursorXFun();
	private static native int GetCursorYFun();
	private static native int SetCursorFun(int xPos,int yPos);
	private static native int SetPrinterFeedFun(int isPrePrint,int htvalue);
	private static native int GetLastPosX();
	private static native int GetLastPosY();
	private static native int AddStringFun(String data);
	private static native int AddStringFun(String data,int xPos,int yPos);
	private static native int AddBmp(String filename,int xPos,int yPos);
	private static native int AddBmp(String filename);
	private static native void ClearPrintDataFun();
	private static native int PrintFun();
	private static native int PrintBmpFun(String filename,int quality,int threshold);
	private static native int PrintStringFun(String data);
	private static native int PrintDataFun(String filename);
	private static native int SetHeatPointFun(int heat);
	private static native int SetPrinterParaFun(short gray);
	private static native int SetStepFun(int step);
	private static native int SetPropertyFun(int Property);

    /**
     * Marks the printer busy around the native bitmap print, so GetPrintingStat makes Init and the
     * Print methods answer -60015 meanwhile; an exception gives -1 and clears the flag.
     */
    static int DoPrintBmp(String filename,int quality,int threshold)
    {
    	int nRet = 0;
        SetPrintingStat(true);
        try {
        nRet = PrintBmpFun(filename,quality,threshold);
        }catch(Exception e){
        nRet = -1;
        SetPrintingStat(false);
        	}
        SetPrintingStat(false);
        return nRet;
    }

    /**
     * nRet stays -1 when PrintFun throws, so a failed call reads as an error to the caller.
     */
    static int DoPrint()
    {
    	int nRet = -1;
        SetPrintingStat(true);
        try {
            nRet = PrintFun();
        }catch(Exception e){
            SetPrintingStat(false);
        }
        SetPrintingStat(false);

        return nRet;
    }

    /**
     * Unlike its neighbours this has no try block; it returns the native result directly.
     */
    static int DoPrintString(String data)
    {
    	int nRet = -1;
        SetPrintingStat(true);

        nRet = PrintStringFun(data);
        SetPrintingStat(false);

        return nRet;
    }

    static int DoPrintData(String filename)
    {
    	int nRet = 0;
        SetPrintingStat(true);
        try {
        	nRet = PrintDataFun(filename);
        }catch(Exception e){
            nRet = -1;
            SetPrintingStat(false);
        }
        SetPrintingStat(false);
        return nRet;
    }

	/**
	 * Refuses more content when the next line would end past row 25000: cursor Y 24980 plus line
	 * space 24 gives 25004, so it returns -1; 24970 plus 24 gives 24994 and passes.
	 */
	private int ChkPrtBuffOver()
	{
	
		if (( GetCursorY()+GetLineSpace()) > 25000)
		{
			return -1;
		} 
    	return 0;
	}

	private void DebguPrinterParam()
	{
	}

    /**
     * Reads the persisted property rather than printStopFlag, so a value set through setprop
     * elsewhere is seen here.
     */
    public static boolean GetPrintStopFlag()
	{
		if (DebugFlag.isDebug == true)
		{
			Log.d("", "GetPrintStopFlag("+SystemProperties.getBoolean("persist.print.StopFlag", false)+")");
		} 

		return SystemProperties.getBoolean("persist.print.StopFlag", false);
	}
	
	/**
	 * The persist. prefix makes Android keep this property across reboots; the static field only
	 * mirrors the last value passed in.
	 */
	public static void SetPrintStopFlag(boolean stopfalg)
	{
		printStopFlag = stopfalg;
		if (DebugFlag.isDebug == true)
		{
			Log.d("", "SetPrintStopFlag("+printStopFlag+")");
		} 
		ShellCmd.run("setprop persist.print.StopFlag "+Boolean.toString(printStopFlag));
	}
	
	/**
	 * Refreshes printingFlag from the system property on every call, so a busy state set by
	 * another process counts as busy here too.
	 */
	public synchronized static boolean GetPrintingStat()
	{
		printingFlag = SystemProperties.getBoolean("sys.print.PrintingFlag", false);
		if (DebugFlag.isDebug == true)
		{
			Log.d("", "GetPrinting="+printingFlag);
		} 
		return printingFlag;
	}

	/**
	 * Writes through setprop rather than only the field so readers of sys.print.PrintingFlag
	 * outside this object see the change.
	 */
	public synchronized static void SetPrintingStat(boolean printing)
	{
		printingFlag = printing;
		if (DebugFlag.isDebug == true)
		{
			Log.d("", "SetPrinting="+printingFlag);
		} 
		ShellCmd.run("setprop sys.print.PrintingFlag "+Boolean.toString(printingFlag));
	}


	/**
	 * Returns 32 when the property has never been set.
	 */
	public static int GetHeatPoint()
	{
	    return SystemProperties.getInt("persist.print.HeatPoint", 32);
	}
	
	/**
	 * Zero is accepted; only negative values give -1 and leave the property as it was.
	 */
	public static int SetHeatPoint(int heat)
	{
		if (heat < 0)
		{
			return -1;
		}
		heatPoint = heat;
		if (DebugFlag.isDebug == true)
		{
			Log.d("", "SetHeatPoint("+heatPoint+")");
		} 	
		ShellCmd.run("setprop persist.print.HeatPoint "+Integer.toString(heatPoint));
		return 0;
	}
	
	public static short GetPrinterPara()
	{
	    return (short)SystemProperties.getInt("persist.print.PrinterPara", 1200);
	}
	
	/**
	 * Logs the requested value before validation, so rejected negative values still appear in the
	 * debug log.
	 */
	public static int SetPrinterPara(short Gray)
	{
		if (DebugFlag.isDebug == true)
		{
			Log.d("", "SetPrinterPara("+Gray+")");
		} 
		if (Gray < 0)
		{
			return -1;
		}
		printerPara = Gray;
		ShellCmd.run("setprop persist.print.PrinterPara "+Short.toString(printerPara));
		return 0;
	}
	
	public static int GetStep()
	{
	    return SystemProperties.getInt("persist.print.Step", 1200);
	}
	
	/**
	 * Zero and negative step counts give -1, so the property always holds a positive value set
	 * here.
	 */
	public static int SetStep(int Npoint)
	{
		if (Npoint <= 0)
		{
			return -1;
		}
		step = Npoint;
		if (DebugFlag.isDebug == true)
		{
			Log.d("", "SetStep("+step+")");
		} 
		ShellCmd.run("setprop persist.print.Step "+Integer.toString(step));
		return 0;
	}
	
	public static Printer getInstance()
	{
		return instance;
	}


	public int FtInit()
	{
		return FtInitFun();
	}

	public int FtRelease()
	{
		return FtReleaseFun();
	}

	public int FtGetFontBitmap(String onechar, byte[] charbitmap)
	{
		return FtGetFontBitmapFun(onechar, charbitmap);
	}

	public int GetFontSize()
	{
		return GetFontFun();
	}


	public int GetCharSpace()
	{
		return GetCharSpaceFun();
	}

	public int GetLineSpace()
	{
		return GetLineSpaceFun();
	}

	public int GetPrinterName(byte[] databuf)
	{
		return GetPrinterNameFun(databuf);
	}

	/**
	 * Opens the device only for this query, reads up to 512 bytes into a zeroed buffer and decodes
	 * the reported length as UTF-8; a length of 0 or -1 yields null.
	 */
	public String GetPrinterName()
	{
		boolean isCreated = SpDev.isOpened;
		spDev.SpDevCreate();
		byte[] namebuf = new byte[512];
		Arrays.fill(namebuf, (byte) 0);
		int len = GetPrinterNameFun(namebuf);
		if (isCreated == false)
		{
			spDev.SpDevRelease();
		} 
		String name;
		try {
			name = (len != 0 && len != -1) ? new String(namebuf, 0, len, "utf8") : null;
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			name = null;
		}
		return name;
	}

	/**
	 * Notes whether SpDev was open, opens it, queries, and closes it again only if it had been
	 * closed, so an open session survives the query; the next four queries follow the same
	 * pattern.
	 */
	public int GetPrinterPix_X()
	{
		boolean isCreated = SpDev.isOpened;
		spDev.SpDevCreate();
		int value = GetPrinterPix_XFun();
		if (isCreated == false)
		{
			spDev.SpDevRelease();
		} 
		return value;
	}

	public int GetPrinterPix_Y()
	{
		boolean isCreated = SpDev.isOpened;
		spDev.SpDevCreate();
		int value  = GetPrinterPix_YFun();
		if (isCreated == false)
		{
			spDev.SpDevRelease();
		} 
		return value;
	}

	public int GetPrinterPaperStatus()
	{
		boolean isCreated = SpDev.isOpened;
		spDev.SpDevCreate();
		int value  = GetPrinterPaperStatusFun();
		if (isCreated == false)
		{
			spDev.SpDevRelease();
		} 
		return value;
	}

	public int GetPrinterTemp()
	{
		boolean isCreated = SpDev.isOpened;
		spDev.SpDevCreate();
		int value  = GetPrinterTempFun();
		if (isCreated == false)
		{
			spDev.SpDevRelease();
		} 
		return value;
	}

	/**
	 * Calls the native query without opening the device first.
	 */
	public int GetPrinterType()
	{
		return GetPrinterTypeFun();
	}

	/**
	 * Passes its two arguments, in order, to PrinterCheckFun inside the same open-query-close
	 * pattern.
	 */
	public int PrinterCheck(int feedline,int reset)
	{
		boolean isCreated = SpDev.isOpened;
		spDev.SpDevCreate();
		int value = PrinterCheckFun(feedline,reset);
		if (isCreated == false)
		{
			spDev.SpDevRelease();
		} 
		return value;
	}

	/**
	 * A size of zero is allowed; only negative sizes or a null path give -1.
	 */
	public int SetFont(String fontpath, int fontsize)
	{
		if (fontsize < 0)
		{
			return -1;
		} 
		if (fontpath == null)
		{
			return -1;
		} 
		return SetFontFun(fontpath, fontsize);
	}

	/**
	 * Existence is checked under /system/fonts/ but only the bare name is passed on; a missing
	 * font gives -60014, the same code AddBmpData uses for a missing file.
	 */
	public int SetFontPath(String fontpath)
	{
		if ((fontpath == null) || (fontpath.isEmpty() == true))
		{
			return -1;
		} 
		String fontfullpath = "/system/fonts/" + fontpath;
		File fontfile = new File(fontfullpath);
		if (fontfile.exists() == false)
		{
			return -60014;
		}
		return SetFontPathFun(fontpath);
	}

	public int SetFontSize(int fontsize)
	{
		if (fontsize < 0)
		{
			return -1;
		} 
		return SetFontFun(fontsize);
	}

	/**
	 * Any non-negative flag is folded into 0 to 2: 4 becomes 4 % 3 = 1, centre alignment.
	 */
	public int SetAlignFlag(int flag)
	{
		if (flag < 0)
		{
			return -1;
		} 
		return SetAlignFlagFun(flag%3);
	}

	public int SetLineSpace(int px)
	{
		if (px < 0)
		{
			return -1;
		} 
		return SetLineSpaceFun(px);
	}

	public int SetCharSpace(int px)
	{
		if (px < 0)
		{
			return -1;
		} 
		return SetCharSpaceFun(px);
	}

	public int GetCursorX()
	{
		return GetCursorXFun();
	}

	public int GetCursorY()
	{
		return GetCursorYFun();
	}

	/**
	 * No range check here; coordinates go straight to the native call.
	 */
	public int SetCursor(int x, int y)
	{
		return SetCursorFun(x,y);
	}

	public int SetPrinterFeed(int isPrePrint,int htvalue)
	{
		boolean isCreated = SpDev.isOpened;
		spDev.SpDevCreate();
		int value = SetPrinterFeedFun(isPrePrint,htvalue);
		if (isCreated == false)
		{
			spDev.SpDevRelease();
		} 
		return value;
	}

	public int GetLastCursor_X()
	{
		return GetLastPosX();
	}

	public int GetLastCursor_Y()
	{
		return GetLastPosY();
	}

	/**
	 * Checks run in order: latch, null data (-60013), buffer full (-60016), then the native add; a
	 * native failure reports -40005 and latches the error but returns the native code.
	 */
	public int AddString(String data)
	{
		if (hasError == true)
		{
			return -1;
		} 
		
		if (data == null)
		{
			hasError = true;
			printCallBack.onPrinterPrint(-60013);
			return -1;
		} 

		if (ChkPrtBuffOver() != 0)
		{
			hasError = true;
			printCallBack.onPrinterPrint(-60016);
			return -1;
		}

		int nret = AddStringFun(data);

		if (nret != 0)
		{
			hasError = true;
			printCallBack.onPrinterPrint(-40005);
		}
		
		return nret;
		
	}

	/**
	 * Negative coordinates count as bad arguments and report -60013 like a null string.
	 */
	public int AddString(String data, int x, int y)
	{
		if (hasError == true)
		{
			return -1;
		} 
		
		if ((data == null) || (x < 0) || (y < 0))
		{
			hasError = true;
			printCallBack.onPrinterPrint(-60013);
			return -1;
		} 

		if (ChkPrtBuffOver() != 0)
		{
			hasError = true;
			printCallBack.onPrinterPrint(-60016);
			return -1;
		}

		int nret = AddStringFun(data, x, y);

		if (nret != 0)
		{
			hasError = true;
			printCallBack.onPrinterPrint(-40005);
		}
		
		return nret;
	}

	/**
	 * A missing file returns -60014 itself, while the other failures return -1 or the native code.
	 */
	public int AddBmpData(String filename, int x, int y)
	{
		if (hasError == true)
		{
			return -1;
		} 
		
		if ((filename == null) || (x < 0) || (y < 0))
		{
			hasError = true;
			printCallBack.onPrinterPrint(-60013);
			return -1;
		} 
		
		File file = new File(filename);
		if (file.exists() == false)
		{
			hasError = true;
			printCallBack.onPrinterPrint(-60014);
			return -60014;
		}
		
		int nRet = AddBmp(filename, x, y);

		if (nRet != 0)
		{
			hasError = true;
			printCallBack.onPrinterPrint(-40005);
		}
		
		return nRet;
	}

	/**
	 * Bad arguments report -60013 yet return -40006; the bytes are written to BwPrintBmp.bmp on
	 * external storage, the same file PrintBmp with a byte array overwrites.
	 */
	public int AddBmpData(byte[] buf, int bufsize, int x, int y)
	{
		if (hasError == true)
		{
			return -1;
		} 
		
		if ((buf == null) || (bufsize <= 0) || (x < 0) || (y < 0))
		{
			hasError = true;
			printCallBack.onPrinterPrint(-60013);
			return -40006;
		} 
		
		String sdcardFile = Environment.getExternalStorageDirectory().toString();
		String targetFile = sdcardFile + "/BwPrintBmp.bmp";
		try {
			Util.writeFile(targetFile, buf, bufsize);
		} catch (IOException e) {
			hasError = true;
			printCallBack.onPrinterPrint(-40006);
			return -1;
		}
		
		int nRet = AddBmp(targetFile, x, y);

		if (nRet != 0)
		{
			hasError = true;
			printCallBack.onPrinterPrint(-40005);
		}
		
		return nRet;
	}

	/**
	 * Any native failure is turned into -1 instead of the native code.
	 */
	public int AddBmpData(String filename)
	{
		if (hasError == true)
		{
			return -1;
		} 
		
		if (filename == null)
		{
			hasError = true;
			printCallBack.onPrinterPrint(-60013);
			return -1;
		} 
		
		File file = new File(filename);
		if (file.exists() == false)
		{
			hasError = true;
			printCallBack.onPrinterPrint(-60014);
			return -1;
		}
		
		int nRet = AddBmp(filename);
		if (nRet != 0)
		{
			hasError = true;
			printCallBack.onPrinterPrint(-40005);
			return -1;
		}
		
		return nRet;
	}
	
	public void ClearPrintData()
	{
		ClearPrintDataFun();
	}
	
	/**
	 * The latch is cleared before the busy check, so a busy refusal still resets hasError but
	 * keeps the previous callback. The device is opened only when not already open.
	 */
	public void Init(SpDevOpRspCallBack printCall)
	{
		if (DebugFlag.isDebug == true)
		{
			Log.e("Printer", "Init()");
		} 
		
		hasError = false;
		
		if (Printer.getInstance().GetPrintingStat() == true)
		{
			printCall.onPrinterPrint(-60015);
			return;
		}
		
		sysCmd = SysCmd.getInstance();
		spDev = SpDev.getInstance();
		this.printCallBack = printCall;
		
		ClearPrintData();
		
		FtInit();
		
		SetAlignFlag(ALIGN_FLAG_LEFT);//0-居左;1-居中;2-居右

		// Read before opening, so PrinterRelease knows whether the device was closed before Init.
		deviceWasOpened = SpDev.isOpened;
		if (deviceWasOpened == false && spDev.SpDevCreate() != 0)
		{
			printCallBack.onPrinterPrint(-40001);
			return;
		}

		// Standard timeouts for normal command traffic once the device is open.
		sysCmd.SetCmdSendMaxWT(3000);
		sysCmd.SetRspRecvMaxWT(10000);
	}
	
	/**
	 * Uses the persist.print.sprate property as the requested baud rate, 230400 when unset.
	 */
	public void Init(SpDevOpRspCallBack printCall, Context context)
	{
		Init(printCall, context, SystemProperties.getInt("persist.print.sprate", 230400));
	}

	/**
	 * Opens the device unconditionally and, when the switch property is on and the requested rate
	 * differs from the default, moves the link to the new rate; otherwise it only sets timeouts
	 * and broadcasts.
	 */
	public void Init(SpDevOpRspCallBack printCall,Context context,int baund)
	{
		boolean iSwitch = SystemProperties.getBoolean("persist.print.com.baund.switch", false);
		int mDefBaund = SystemProperties.getInt("persist.print.com.baund.default", 115200);

		if (DebugFlag.isDebug == true)
		{
			Log.e("Printer", "Init( "+baund+", "+iSwitch+" )");
		}

		hasError = false;
		
		if (Printer.getInstance().GetPrintingStat() == true)
		{
			printCall.onPrinterPrint(-60015);
			return;
		}
		
		sysCmd = SysCmd.getInstance();
		spDev = SpDev.getInstance();
		this.printCallBack = printCall;
		
		ClearPrintData();
		
		FtInit();
		
		SetAlignFlag(ALIGN_FLAG_LEFT);//0-居左;1-居中;2-居右

		spDev.SpDevSetAppContext(context);

		deviceWasOpened = SpDev.isOpened;

		// Stored before SpDevCreate and read back through GetSpDevDefaultBaund by the fallback
		// below and by PrinterRelease.
		spDev.SetSpDevDefaultBaund(mDefBaund);

		if (spDev.SpDevCreate() != 0)
		{
			printCallBack.onPrinterPrint(-40001);
			return;
		}

		if (iSwitch && baund != mDefBaund)
		{
			// Short 150 ms timeouts let the version probe fail fast when the device does not
			// answer at the current rate.
			sysCmd.SetCmdSendMaxWT(150);
			sysCmd.SetRspRecvMaxWT(150);
			// A null answer leads only the host side to move to the requested rate, with no switch
			// command sent.
			if (sysCmd.SysGetSpVersion() == null)   //检查设备并没有切换过波特率，那么需要切换
			{
				spDev.SpDevRefresh(baund);
                Util.sleep(50);

                sysCmd.SetCmdSendMaxWT(3000);
                sysCmd.SetRspRecvMaxWT(5000);
			}
			else
			{
				sysCmd.SetCmdSendMaxWT(3000);
                sysCmd.SetRspRecvMaxWT(3000);
                // The device is told to switch first, then after 30 ms the host follows, so both
                // ends use the new rate.
                if (sysCmd.SysSetSpBaund(baund) == 0)   //切波特率成功
				{
					Util.sleep(30);
					spDev.SpDevRefresh(baund);
                    Util.sleep(50);
                    //检查主应用通讯正常
                    sysCmd.SetCmdSendMaxWT(30);
                    sysCmd.SetRspRecvMaxWT(30);
                    // Up to 10 probes with 30 ms timeouts check the link at the new rate. If none
                    // answers, the timeouts are restored and -40001 is reported.
                    for (int i = 0; i< 10; i++)
					{
						if ((sysCmd.SysGetSpVersion()) != null)   //检查主应用通讯正常
                        {
							sysCmd.SetCmdSendMaxWT(3000);
							sysCmd.SetRspRecvMaxWT(10000);
							return;
						}
					}

                    sysCmd.SetCmdSendMaxWT(3000);
                    sysCmd.SetRspRecvMaxWT(10000);
                    printCallBack.onPrinterPrint(-40001);

                }
				else    //切换波特率失败，恢复默认波特率通讯
				{
					// The device is asked to return to the default rate and -40001 is reported
					// whatever that request returns.
					sysCmd.SetCmdSendMaxWT(500);
					sysCmd.SetRspRecvMaxWT(500);
					sysCmd.SysSetSpBaund(spDev.GetSpDevDefaultBaund());
					Util.sleep(50);
					sysCmd.SetCmdSendMaxWT(3000);
					sysCmd.SetRspRecvMaxWT(5000);
                    printCallBack.onPrinterPrint(-40001);
				}
			}
		}
		else
		{
			//检查主应用通讯正常
			sysCmd.SetCmdSendMaxWT(3000);
			sysCmd.SetRspRecvMaxWT(10000);
			
			// Only this path broadcasts ap_set_prt_param, and only with a context; the 10 ms sleep
			// follows the broadcast.
			if (context != null)
			{
	    		if (DebugFlag.isDebug == true)
	    		{
	    			Log.e("Printer", "sendBroadcast: android.intent.action.ap_set_prt_param");
	    		}
	    		context.sendBroadcast(new Intent("android.intent.action.ap_set_prt_param"));
				Util.sleep(10);
			}
		}
	}

	/**
	 * Validates, checks busy state, paper and file, then prints asynchronously on PrintThread with
	 * op_Key 3; quality and threshold travel under the keys x and y. Only bad arguments latch
	 * hasError.
	 */
	public void PrintBmp(String filename, int quality, int threshold)
	{	
		if (hasError == true)
		{
			return;
		} 

		if ((filename == null) || (quality < 0) || (threshold < 0))
		{
			hasError = true;
			printCallBack.onPrinterPrint(-60013);
			return;
		} 	
		
		if (Printer.getInstance().GetPrintingStat() == true)
		{
			printCallBack.onPrinterPrint(-60015);
			return;
		}
		
		// A paper status of 0 reports -40002; the native query runs without the open-close
		// wrapper.
		if ( GetPrinterPaperStatusFun() == 0)
		{
			printCallBack.onPrinterPrint(-40002);
			return;
		}

		
		File file = new File(filename);
		if (file.exists() == false)
		{
			printCallBack.onPrinterPrint(-40004);
			return;
		}	

	
		// Settings are reloaded from the system properties before each print, so values changed
		// through the setters apply to the next job.
		SetHeatPointFun(GetHeatPoint());
		SetPrinterParaFun(GetPrinterPara());
		SetStepFun(GetStep());
		DebguPrinterParam();	
		
		Message msg = new Message();
		Bundle bundle  = new Bundle();
		bundle.putInt("op_Key", 3);
		bundle.putString("bmppath", filename);	
		bundle.putInt("x", quality);
		bundle.putInt("y", threshold);
		msg.setData(bundle);
		new PrintThread(printCallBack, msg).start();
		
	}

	/**
	 * Bad arguments here report -40006 and do not latch hasError, unlike the filename overload.
	 */
	public void PrintBmp(byte[] buf, int bufsize, int quality, int threshold)
	{	
		if (hasError == true)
		{
			return;
		} 

		if ((buf == null) || (bufsize <= 0) || (quality < 0) || (threshold < 0))
		{
			printCallBack.onPrinterPrint(-40006);
			return;
		} 	
		
		if (Printer.getInstance().GetPrintingStat() == true)
		{
			printCallBack.onPrinterPrint(-60015);
			return;
		}
		
		if ( GetPrinterPaperStatusFun() == 0)
		{
			printCallBack.onPrinterPrint(-40002);
			return;
		}
		
		// The shared fixed file is rewritten before printing, so the last buffer written is what
		// PrintThread reads.
		String sdcardFile = Environment.getExternalStorageDirectory().toString();
		String targetFile = sdcardFile +"/BwPrintBmp.bmp";
		try {
			Util.writeFile(targetFile, buf, bufsize);
		} catch (IOException e) {
			printCallBack.onPrinterPrint(-40006);
			return;
		}	

		SetHeatPointFun(GetHeatPoint());
		SetPrinterParaFun(GetPrinterPara());
		SetStepFun(GetStep());
		DebguPrinterParam();		
		
		Message msg = new Message();
		Bundle bundle  = new Bundle();
		bundle.putInt("op_Key", 3);
		bundle.putString("bmppath", targetFile);	
		bundle.putInt("x", quality);
		bundle.putInt("y", threshold);
		msg.setData(bundle);
		new PrintThread(printCallBack, msg).start();
		
	}
	

	/**
	 * Checks mirror PrintBmp without a file check; the text goes to PrintThread under op_Key 2.
	 */
	public void PrintString(String data)
	{
		if (hasError == true)
		{
			return;
		} 
		
		if (data == null)
		{
			printCallBack.onPrinterPrint(-60013);
			return;
		} 
		
		if ( GetPrintingStat() == true)
		{
			printCallBack.onPrinterPrint(-60015);
			return;
		}
		if ( GetPrinterPaperStatusFun() == 0)
		{
			printCallBack.onPrinterPrint(-40002);
			return;
		}
		

		SetHeatPointFun(GetHeatPoint());
		SetPrinterParaFun(GetPrinterPara());
		SetStepFun(GetStep());
		DebguPrinterParam();
		
		Message msg = new Message();
		Bundle bundle  = new Bundle();
		bundle.putInt("op_Key", 2);
		bundle.putString("data", data);
		msg.setData(bundle);
		new PrintThread(printCallBack, msg).start();
	}

	/**
	 * Checks buffer overflow before the busy and paper checks, then queues op_Key 5 to print the
	 * buffer filled by the Add methods.
	 */
	public void Print()
	{
		if (hasError == true)
		{
			return;
		} 	
		
		if (DebugFlag.isDebug == true)
		{
			Log.d("Printer", "will start print...");
		}	
		
		if (ChkPrtBuffOver() != 0)
		{
			printCallBack.onPrinterPrint(-60016);
			return;
		}

		if ( GetPrintingStat() == true)
		{
			printCallBack.onPrinterPrint(-60015);
			return;
		}
		if ( GetPrinterPaperStatusFun() == 0)
		{
			printCallBack.onPrinterPrint(-40002);
			return;
		}

		
		SetHeatPointFun(GetHeatPoint());
		SetPrinterParaFun(GetPrinterPara());
		SetStepFun(GetStep());
		DebguPrinterParam();
		
		Message msg = new Message();
		Bundle bundle  = new Bundle();
		bundle.putInt("op_Key", 5);	
		msg.setData(bundle);
		new PrintThread(printCallBack, msg).start();
	}

	/**
	 * Clears the busy flag, releases the font engine, moves device and host back to the default
	 * rate with a 30 ms gap, restores the send timeout, and closes the device only if Init found
	 * it closed; it returns 0 in every case.
	 */
	public int PrinterRelease()
	{
		boolean isCreated;
		SetPrintingStat(false);
		FtRelease();

		//恢复默认的波特率
		isCreated = SpDev.isOpened;
		if (!isCreated)
		{
			spDev.SpDevCreate();
		}
		
		sysCmd.SysSetSpBaund(spDev.GetSpDevDefaultBaund());
		Util.sleep(30);
		spDev.SpDevRefresh(spDev.GetSpDevDefaultBaund());
		
		sysCmd.SetCmdSendMaxWT(3000);
		Util.sleep(50);
		
		if (deviceWasOpened == false)
		{
			spDev.SpDevRelease();
		}

		return 0;
	}
	
	private void Sleep(int millisecond)
	{
		try {
            Thread.currentThread();
            Thread.sleep(millisecond);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
	}

	/**
	 * Passes the value straight to the native library without checks.
	 */
	public int SetProperty(int prop)
	{
		return SetPropertyFun(prop);
	}
}
