/*
 * Static helpers for byte-level work in the reader code: hex and BCD text conversion,
 * low-byte-first packing of integers, NUL-terminated string ends, dp/px scaling, and hex dumps
 * passed to LogUtil. The methods keep no state and each stands alone. The exception is hexstr2int,
 * which chains hexstr2byte into bytes2int. int2bytes and bytes2int use the same low-byte-first
 * order, so one undoes the other for four bytes.
 */
package com.pelvobex.SYDReader;

import android.content.Context;

public final class Commen {
	/**
	 * Turns packed BCD into digits, writing the low nibble of each byte before the high one, then
	 * drops a single leading '0'. Example: {0x10,0x32} gives "01" + "23" = "0123", which is
	 * returned as "123".
	 */
	public static String bcd2str(byte[] b) {   
	    StringBuffer sb = new StringBuffer(b.length * 2);   
	    for (int i = 0; i < b.length; i++) {   
	    	sb.append(Integer.toHexString(b[i] & 0x0F));   
	        sb.append(Integer.toHexString((b[i] & 0xF0) >>> 4));   
	    }   
			 if(sb.toString().substring(0 , 1).equalsIgnoreCase("0"))
			 {
				 return sb.toString().substring(1);
			 }
			 else
			 {
		    	return sb.toString();
		     }
	}   
	public static String byteToGBKStr(byte [] bytestr)
	{
		try {
			return new String(bytestr,"GBK");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}
	/**
	 * True only when the first n bytes of a and b match. An n of zero or less, or either array
	 * shorter than n, gives false.
	 */
	public static boolean bytememncmp(byte [] a,byte [] b,int n)
	{
		int lena = a.length;
		int lenb = b.length;
		
		if(n <= 0 || lena < n) return false;
		if(lenb < n) return false;
		
		int i = 0;
		int count = 0;
		
		for(i = 0;i < n;i++)
		{
			if(a[i] == b[i])
			{
				count ++;
			}
			else
				return false;
		}
		if(count == n)
			return true;
		else 
			return false;
		
	}
	public static int bytes2int(byte [] bytedata)
	{
		return bytes2int(bytedata,bytedata.length);
	}
	/**
	 * Reads len bytes low-byte-first: the last byte is shifted in first and ends up highest, so
	 * {0x78,0x56,0x34,0x12} yields 0x12345678. Past four bytes, the later ones are shifted out and
	 * only the first four survive.
	 */
	public static int bytes2int(byte [] bytedata,int len)
	{
		int result = 0;
		int temp = 0;
		for(int i = len - 1;i >= 0;i --)
		{
			result = result << 8;
			temp = bytedata[i] & 0xff;
			result |= temp;
		}
		return result;
	}
	/**
	 * Adding 0.5 before the int cast rounds half up for positive values: 15dp at density 1.5 is
	 * 22.5 + 0.5, giving 23 px.
	 */
	public static int dip2px(Context context, float dpValue) {  
        final float scale = context.getResources().getDisplayMetrics().density;  
        return (int) (dpValue * scale + 0.5f);  
	}  
	/**
	 * Returns the index of the first zero byte, which is the length of a NUL-terminated string. It
	 * returns the full length if there is no zero byte, and 0 for null.
	 */
	public static int endofstr(byte [] data)
	{
		if(data == null) return 0;
		int len = data.length;
		int i;
		for(i = 0;i < len;i ++)
		{
			if(data[i] == 0) break;
		}
		return i;
	}
	/**
	 * Writes two lowercase hex digits per byte, zero-padded, so {0x01,0x78} gives "0178".
	 */
	public static String hax2str(byte[] bytedata)  
	{
		if(bytedata == null) return null;
		int len = bytedata.length;
		StringBuffer sb = new StringBuffer();
		for(int i = 0;i < len;i++ )
		{
			String temp = Integer.toHexString(bytedata[i] & 0xff);
			if(temp.length() == 1)
				temp = "0" + temp;
			sb.append(temp);
		}
		return sb.toString();
	}
	/**
	 * Same as above over num bytes starting at begin. Returns null when fewer than num bytes lie
	 * past begin.
	 */
	public static String hax2str(byte[] bytedata,int begin,int num)  
	{
		if(bytedata == null) return null;
		if((bytedata.length - begin) < num )
			return null;
		StringBuffer sb = new StringBuffer();
		for(int i = begin;i < (begin+num );i++ )
		{
			String temp = Integer.toHexString(bytedata[i] & 0xff);
			if(temp.length() == 1)
				temp = "0" + temp;
			sb.append(temp);
		}
		return sb.toString();
	}
	/**
	 * Swaps bytes 0 and 1 in place and returns the same array, turning a two-byte value between
	 * byte orders.
	 */
	public static byte [] haxchange(byte[] bytedata)
	{
		if(bytedata == null) return null;
		byte temp = bytedata[1];
		bytedata[1] = bytedata[0];
		bytedata[0] = temp;
		return bytedata;
		
	}
	/**
	 * Each pair of characters parses as one base-16 byte, so "1A2B" gives {0x1A,0x2B}. An odd
	 * length gives null, and a non-hex pair makes Integer.parseInt throw.
	 */
	public static byte[] hexstr2byte(String str)  
	{
		if(str.length() % 2 !=0)
			return null;
		byte[] data = new byte[str.length() / 2];
		for(int i = 0;i < data.length;i++)
		{
			String temp = str.substring(2 * i , (2 * i) + 2);
			int a = Integer.parseInt(temp,16);
			data[i] = (byte)a;
		}
		return data;
	}
	/**
	 * The parsed bytes are read low-byte-first, so "7856" gives 0x5678. An odd-length string gives
	 * -1.
	 */
	public static int hexstr2int(String str)  
	{
		byte [] data = hexstr2byte(str);
		if(data != null)
			return bytes2int(data);
		else
			return -1;
	}
	/**
	 * The shift 24 - (3 - i) * 8 equals i * 8, so result[0] holds the lowest byte: 0x12345678
	 * becomes {0x78,0x56,0x34,0x12}, the order bytes2int reads back.
	 */
	public static byte[] int2bytes(int values) {
		byte[] result = new byte[4];
		for (int i = 0; i < 4; i++) {
			result[i] = (byte) (values >>> (24 - (3 - i) * 8));
		}
		return result;
	}
	public static void main(String [] args)
	{
		System.out.println(hax2str(new byte[]{01,0x78}));

	}
	
	/**
	 * Takes exactly two bytes at begin, swaps them and prints them as hex, so a little-endian
	 * {0x34,0x12} reads as "1234". Any other num, or too few bytes, gives null.
	 */
	public static String makeworld(byte[] bytedata,int begin,int num)  
	{
		if(num != 2)
			return null;
		if((bytedata.length - begin) < num )
			return null;
		StringBuffer sb = new StringBuffer();
		byte [] data = new byte[2];
		data[0] = bytedata[begin + 1];
		data[1] = bytedata[begin + 0];
		for(int i = 0;i < num;i++ )
		{
			String temp = Integer.toHexString(data[i] & 0xff);
			if(temp.length() == 1)
				temp = "0" + temp;
			sb.append(temp);
		}
		return sb.toString();
	}
	/**
	 * Prints the hex of the first num bytes, each followed by a space. num must not exceed the
	 * array length.
	 */
	public static String mishax(byte[] bytedata,int num)  
	{
		if(bytedata == null) return null;
		StringBuffer sb = new StringBuffer();
		for(int i = 0;i < num;i++ )
		{
			String temp = Integer.toHexString(bytedata[i] &  0xff);
			if(temp.length() == 1)
				temp = "0" + temp;
			sb.append(temp);
			sb.append(" ");
		}
		return sb.toString();
	}
	/**
	 * Packs ASCII digits two per byte, with the even-index digit in the low nibble and the
	 * odd-index digit in the high nibble. For an odd length the last high nibble is the raw value
	 * 0x30, unshifted, so "123" gives {0x21,0x33}.
	 */
	public static byte [] misstr2bcd(byte [] data)
	{
		int len = data.length;
		int byte_len;
		if(len % 2 == 0)
		{
			byte_len = len / 2;
		}
		else
		{
			byte_len = len / 2 + 1;
		}
		
		byte [] result = new byte[byte_len];
		byte high;
		byte low;
		
		int high_index = 0;
		int low_index = 0;
		
		for(int i = 0;i < byte_len;i ++)
		{
			high_index = i * 2 + 1;
			if(high_index == len)
				high = 0x30;
			else
			{
				high = (byte) (data[high_index] - 0x30);
				high = (byte) (high << 4);
			}
			
			low_index = i * 2;
			low = (byte) (data[low_index] - 0x30);
			
			result[i] = (byte) ((high | low));
		}
		
		return result;
	}
	/**
	 * Returns 0 at once when LogUtil.enabled is false, and -1 for null data. Any level other than
	 * 'i' sends the whole dump in one LogUtil.print call.
	 */
	public static int printhax(byte[] bytedata,int num,String tag,char level)  
	{
		
		if(false == LogUtil.enabled)
		{
			return 0;
		}
		if(bytedata == null) return -1;
		StringBuffer sb = new StringBuffer();
		for(int i = 0;i < num;i++ )
		{
			String temp = Integer.toHexString(bytedata[i] &  0xff);
			if(temp.length() == 1)
				temp = "0" + temp;
			sb.append(temp);
			sb.append(" ");
		}
		if(level == 'i')
		{
			String hexText = sb.toString();
			int len = hexText.length();
			int begin = 0;
			int end = 0;
			// Cuts the dump into 1024-character pieces, printing the remaining length before each
			// piece. For example, 700 bytes make 2100 characters (three per byte), sent as 0-1024,
			// 1024-2048, then 2048-2100 after the loop.
			while(len > 1024)
			{
				LogUtil.print("",String.valueOf(len));
				end += 1024;
				LogUtil.printChunk(tag, hexText.substring(begin, end));
				
				begin += 1024;
				len -= 1024;
			}
			LogUtil.printChunk(tag, hexText.substring(begin, hexText.length()));
			
		}
		else
			LogUtil.print(tag,sb.toString());
		return 0;
	}
	/**
	 * Inverse of dip2px, rounded the same way.
	 */
	public static int px2dip(Context context, float pxValue) { 
		final float scale = context.getResources().getDisplayMetrics().density; 
		return (int) (pxValue / scale + 0.5f); 
		}
	/**
	 * Low byte first: 0x1234 becomes {0x34,0x12}.
	 */
	public static byte[] short2bytes(short values) {
		byte[] result = new byte[2];
		result[0] = (byte) (values & 0xff);
		result[1] = (byte) (values >> 8 & 0xff);
		return result;
	}
	/**
	 * str follows every byte, including the last.
	 */
	public static String sprinthax(byte[] bytedata,String str)  
	{
		if(bytedata == null) return null;
		int len = bytedata.length;
		StringBuffer sb = new StringBuffer();
		for(int i = 0;i < len;i++ )
		{
			String temp = Integer.toHexString(bytedata[i] &  0xff);
			if(temp.length() == 1)
				temp = "0" + temp;
			sb.append(temp);
			sb.append(str);
		}
		return sb.toString();
	}
	/**
	 * Works like misstr2bcd, but a missing final digit leaves a zero high nibble, so "123" gives
	 * {0x21,0x03}.
	 */
	public static byte [] str2bcd(byte [] data)
	{
		int len = data.length;
		int byte_len;
		if(len % 2 == 0)
		{
			byte_len = len / 2;
		}
		else
		{
			byte_len = len / 2 + 1;
		}
		
		byte [] result = new byte[byte_len];
		byte high;
		byte low;
		
		int high_index = 0;
		int low_index = 0;
		
		for(int i = 0;i < byte_len;i ++)
		{
			high_index = i * 2 + 1;
			if(high_index == len)
				high = 0x00;
			else
			{
				high = (byte) (data[high_index] - 0x30);
				high = (byte) (high << 4);
			}
			
			low_index = i * 2;
			low = (byte) (data[low_index] - 0x30);
			
			result[i] = (byte) ((high | low));
		}
		
		return result;
	}
	/**
	 * Puts the even-index digit in the high nibble, so "1234" gives {0x12,0x34}. With an odd
	 * length the last digit sits alone in the low nibble, so "123" gives {0x12,0x03}.
	 */
	public static byte [] str2bcdhfirst(byte [] data)
	{
		int len = data.length;
		int byte_len;
		if(len % 2 == 0)
		{
			byte_len = len / 2;
		}
		else
		{
			byte_len = len / 2 + 1;
		}
		
		byte [] result = new byte[byte_len];
		byte high;
		byte low;
		
		int high_index = 0;
		int low_index = 0;
		
		for(int i = 0;i < byte_len;i ++)
		{
			high_index = i * 2 + 1;
			if(high_index == len)
				high = 0x00;
			else
			{
				high = (byte) ((data[i * 2] - 0x30));
				high = (byte) (high << 4);
			}
			
			// For the incomplete final pair the lone digit is at i*2; otherwise the low digit is
			// at i*2+1.
			low_index = (high_index == len) ? i * 2 : i * 2 + 1;
			low = (byte) (data[low_index] - 0x30);
			
			result[i] = (byte) ((high | low));
		}
		
		return result;
	}
}
