/*
 * Decodes a card reply frame. Parse_card_info reads two big-endian 16-bit lengths from bytes
 * 10–13. It then copies each text field from a fixed offset after a 14-byte header into a scratch
 * buffer and passes it to ConvertUTF16. ConvertUTF16 decodes the field as UTF-16LE, re-encodes it
 * in the default charset, turns spaces into zero bytes and writes a terminator. The two overloads
 * differ only at the end: the int[] form copies the picture bytes that follow the text, while the
 * short[] form copies the whole frame from offset 0 plus one trailing byte.
 */
package com.pelvobex.mid.protocol;

import java.io.UnsupportedEncodingException;
import java.util.Arrays;

public class IDCardProc {
	/** 
	 * 将UTF-16LE字节转换为默认编码的字节，空格替换为0
	 * @param out  输出   
	 * @param src  输入
	 * @param out_inedx  转换的最大字节数
	 */  
	public  void  ConvertUTF16(byte[]  out, byte[] src, int  out_inedx){
		String utf16Str="";			
		try {
			// Every Java platform must support UTF-16LE, so the catch branch is not expected to
			// run.
			utf16Str = new String(src, "utf-16le");		
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			return ;
		}
		int max_size=utf16Str.getBytes().length;
		// The limit counts bytes of the default-charset encoding, not characters. With out_inedx
		// 30 and an encoded length of 12, it copies 12 bytes and writes the terminator at out[12].
		for(int i=0; i< (max_size <= out_inedx?max_size:out_inedx); i++){
			out[i]=utf16Str.getBytes()[i];		
			// Turning 0x20 into 0 makes padding spaces end the string, which is where GetSubString
			// stops.
			if(out[i]==0x20)
				out[i]=0;
		}
		// out must be at least one byte longer than out_inedx, because the terminator goes at
		// index min(length, limit).
		out[max_size <= out_inedx?max_size:out_inedx]=0;
		System.out.println(GetSubString(new String(out)));
	}
	/** 
     * 获取结束符\0之前的所有内容 
     */  
    public   String GetSubString(String orginStr){  
        // indexOf(0) looks for the char with code 0. If none exists it returns -1 and substring
        // throws, so the input must contain a zero; ConvertUTF16 always writes one.
        String subStr=orginStr.substring(0, orginStr.indexOf(0));  
        return subStr;  
    }
    /** 
     * 解析身份证信息
     * @param org_data    字节流
     * @param ic_info     身份证的类实例
     * @param piclen_one  输出：身份证照片长度
     * @param image_one   输出：身份证照片
     * @return bool       true
     */ 
	public  boolean  Parse_card_info(byte[] org_data,  IDCardInfo   ic_info, int[]  piclen_one, byte[] image_one){
		int  piclen=0, textlen=0, index=0;
		// The minimum of 234 bytes is the 14-byte header plus 188 bytes before the validity field
		// plus its 32 bytes, so every fixed copy below stays inside org_data.
		if(org_data==null || org_data.length < 188+14+32){
			return false;
		}
		byte[]  temp= new byte[1024];
		byte[]  digits=new byte[64];
		// The lengths are big-endian: bytes 0x01, 0x00 at offsets 10–11 give textlen 256.
		textlen=(org_data[10]&0xff);
		textlen=(textlen<<8) | (org_data[11] & 0xff);
		piclen=(org_data[12]&0xff);
		piclen=(piclen<<8) | (org_data[13] & 0xff);
		System.out.println(" TextLen=" + textlen + ", ImageLen=" + piclen);
		//姓名
		Arrays.fill(temp, (byte)0);
		System.arraycopy(org_data, (index+14), temp,  0, 30);
		ConvertUTF16(ic_info.name, temp, 30);
		//性别
		Arrays.fill(temp,  (byte)0);
		Arrays.fill(digits,  (byte)0);
		System.arraycopy(org_data, (index+30+14), temp,  0, 2);
		ConvertUTF16(digits, temp, 2);
		// Subtracting ASCII '0' turns the converted digit '1' (0x31) into 1.
		ic_info.sex=(byte) (digits[0]-0x30);
		//民族
		Arrays.fill(temp,  (byte)0);
		Arrays.fill(digits,  (byte)0);
		System.arraycopy(org_data, (index+32+14), temp,  0, 4);
		ConvertUTF16(digits, temp, 4);
		// The two digits combine as tens and units, so "05" gives 5.
		ic_info.nation=(byte) ((digits[0]-0x30)*10 + (digits[1]-0x30));
		//出生
		Arrays.fill(temp,  (byte)0);
		System.arraycopy(org_data, (index+36+14), temp,  0, 16);
		ConvertUTF16(ic_info.birthdate, temp, 16);
		//地址
		Arrays.fill(temp,  (byte)0);
		System.arraycopy(org_data, (index+52+14), temp,  0, 70);
		// The 210-byte limit bounds what is written into the 211-byte address buffer.
		ConvertUTF16(ic_info.address, temp, 210); 
		//身份证号
		Arrays.fill(temp,  (byte)0);
		System.arraycopy(org_data, (index+122+14), temp,  0, 36);
		ConvertUTF16(ic_info.id_number, temp, 36);
		//所属机关
		Arrays.fill(temp,  (byte)0);
		System.arraycopy(org_data, (index+158+14), temp,  0, 30);
		ConvertUTF16(ic_info.organize, temp, 90);
		//有效期限
		Arrays.fill(temp,  (byte)0);
		System.arraycopy(org_data, (index+188+14), temp,  0, 32);
		ConvertUTF16(ic_info.valid_period, temp, 32);
		// The picture is copied only when both outputs are given; otherwise only the text fields
		// are filled.
		if(piclen_one!=null&&image_one!=null){
		// The picture starts right after header and text, at textlen+14. With textlen 256 and
		// piclen 1024, org_data needs 1294 bytes and image_one needs 1024.
		if(textlen+14+piclen > org_data.length || piclen > image_one.length){
			return false;
		}
		// Because of the (short) cast, a piclen above 32767 is stored as a negative number.
		piclen_one[0]=(short) (piclen);
		System.arraycopy(org_data, (textlen+14), image_one, 0, piclen);
		}
		return  true;
	}
	/** 
     * 解析身份证信息
     * @param org_data    字节流
     * @param ic_info     身份证的类实例
     * @param piclen_one  输出：数据总长度
     * @param image_one   输出：原始数据
     * @return bool       true
     */ 
	public  boolean  Parse_card_info(byte[] org_data, IDCardInfo   ic_info, short[]  piclen_one, byte[] image_one){
		int  piclen=0, textlen=0, index=0;
		if(org_data==null || org_data.length < 188+14+32){
			return false;
		}
		byte[]  temp= new byte[1024];
		byte[]  digits=new byte[64];
		textlen=(org_data[10]&0xff);
		textlen=(textlen<<8) | (org_data[11] & 0xff);
		piclen=(org_data[12]&0xff);
		piclen=(piclen<<8) | (org_data[13] & 0xff);
		System.out.println(" TextLen=" + textlen + ", ImageLen=" + piclen);
		//姓名
		Arrays.fill(temp, (byte)0);
		System.arraycopy(org_data, (index+14), temp,  0, 30);
		ConvertUTF16(ic_info.name, temp, 30); 
		//性别
		Arrays.fill(temp,  (byte)0);
		Arrays.fill(digits,  (byte)0);
		System.arraycopy(org_data, (index+30+14), temp,  0, 2);
		ConvertUTF16(digits, temp, 2); 
		ic_info.sex=(byte) (digits[0]-0x30);
		//民族
		Arrays.fill(temp,  (byte)0);
		Arrays.fill(digits,  (byte)0);
		System.arraycopy(org_data, (index+32+14), temp,  0, 4);
		ConvertUTF16(digits, temp, 4);
		ic_info.nation=(byte) ((digits[0]-0x30)*10 + (digits[1]-0x30));
		//出生
		Arrays.fill(temp,  (byte)0);
		System.arraycopy(org_data, (index+36+14), temp,  0, 16);
		ConvertUTF16(ic_info.birthdate, temp, 16);
		//地址
		Arrays.fill(temp,  (byte)0);
		System.arraycopy(org_data, (index+52+14), temp,  0, 70);
		ConvertUTF16(ic_info.address, temp, 210); 
		//身份证号
		Arrays.fill(temp,  (byte)0);
		System.arraycopy(org_data, (index+122+14), temp,  0, 36); 
		ConvertUTF16(ic_info.id_number, temp, 36);
		//所属机关
		Arrays.fill(temp,  (byte)0);
		System.arraycopy(org_data, (index+158+14), temp,  0, 30);
		ConvertUTF16(ic_info.organize, temp, 90);
		//有效期限
		Arrays.fill(temp,  (byte)0);
		System.arraycopy(org_data, (index+188+14), temp,  0, 32); 
		ConvertUTF16(ic_info.valid_period, temp, 32);
		if(piclen_one!=null&&image_one!=null){
		// For example, 14 + 256 + 1024 + 1 = 1295 bytes.
		int totalLen=textlen+14+piclen+1;
		// The Short.MAX_VALUE check keeps the total representable in the short[] output.
		if(totalLen > org_data.length || totalLen > image_one.length || totalLen > Short.MAX_VALUE){
			return false;
		}
		piclen_one[0]=(short) (textlen+14+piclen+1); 
		System.out.println(" TotalLen=" + piclen_one[0]);
		// Copying starts at offset 0, so image_one receives the header and text as well as the
		// picture.
		System.arraycopy(org_data, 0, image_one, 0, piclen_one[0]);
		}
		return  true;
	}
}
