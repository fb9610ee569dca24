/*
 * Encrypts and decrypts with DES or triple DES in ECB mode without padding, through javax.crypto
 * SecretKeyFactory and Cipher. Every method prints the stack trace and returns null after any
 * exception. The triple DES pair zero-pads input to a multiple of 8 bytes and widens a 16-byte key
 * to 24 bytes. The single DES pair does neither, so its text must already be a multiple of 8
 * bytes.
 */
package com.pelvobex.SYDReader;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.DESedeKeySpec;

public class MyDES {
	/**
	 * 加密算法名称
	 */
	 static String desTransformation ="DES/ECB/NoPadding";
	/**
	 * 加密算法名称
	 */
	
	static String tripleDesTransformation = "DESede/ECB/NoPadding";
	

	/**
	 * DESKeySpec takes the first 8 bytes of key; a shorter key throws, which yields null. The
	 * output is as long as text.
	 */
	public static byte[] des_crypt(byte[] key, byte[] text)
	{
		try{
			DESKeySpec desKeySpec = new DESKeySpec(key);
			SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
			SecretKey deskey = keyFactory.generateSecret(desKeySpec);
			Cipher cipher = Cipher.getInstance(desTransformation);
			cipher.init(Cipher.ENCRYPT_MODE, deskey);
			return cipher.doFinal(text);
		}catch(Exception e)
		{
			e.printStackTrace();
			LogUtil.print("des_crypt", "faile");
			return null;
		}
		
	}

	/**
	 * Inverse of des_crypt under the same key; text length must be a multiple of 8.
	 */
	public static byte[] des_decrypt(byte[] key, byte[] text)
	{
		try{
			DESKeySpec desKeySpec = new DESKeySpec(key);
			SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
			SecretKey deskey = keyFactory.generateSecret(desKeySpec);
			Cipher cipher = Cipher.getInstance(desTransformation);
			cipher.init(Cipher.DECRYPT_MODE, deskey);
			return cipher.doFinal(text);
		}catch(Exception e)
		{
			e.printStackTrace();
			return null;
		}
		
	}
	
	public static byte[] trides_crypt(byte[] key, byte[] text)
	{
		try{
			byte[] temp = new byte[24];
			byte[] newtext;
			int newlen = text.length;
			
			// Rounds the length up to a whole block, so 13 bytes become 13 - 5 + 8 = 16, with the
			// tail left as zeros. Empty text leaves newtext null, the arraycopy then throws, and
			// null is returned.
			if(text.length%8 != 0)
				newlen = text.length - text.length%8+8;
			
			if(newlen != 0) 
			newtext = new byte[newlen];
			else
			newtext = null;	
			
			for(int i = 0;i < newlen;i ++)
				newtext[i] = 0;
			System.arraycopy(text, 0, newtext, 0, text.length);
			
			// A 16-byte key K1K2 becomes K1K2K1 by repeating its first 8 bytes. Any other key must
			// hold at least 24 bytes, and only the first 24 are used.
			if(key.length == 16)
			{
				System.arraycopy(key, 0, temp, 0, key.length);
				System.arraycopy(key, 0, temp, 16, 8);
			}
			else
				System.arraycopy(key, 0, temp, 0, 24);
			
			
			DESedeKeySpec desKeySpec = new DESedeKeySpec(temp);
			SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DESede");
			SecretKey deskey = keyFactory.generateSecret(desKeySpec);
			Cipher cipher = Cipher.getInstance(tripleDesTransformation);
			cipher.init(Cipher.ENCRYPT_MODE, deskey);
			return cipher.doFinal(newtext);
		}catch(Exception e)
		{
			e.printStackTrace();
			return null;
		}
		
	}

	public static byte[] trides_decrypt(byte[] key, byte[] text)
	{
		try{
			byte[] temp = new byte[24];
			byte[] newtext;
			int newlen = text.length;
			
			// Padding changes only input that is not already a multiple of 8. Ciphertext from
			// trides_crypt passes through unchanged, and any zero fill added at encryption comes
			// back in the output.
			if(text.length%8 != 0)
				newlen = text.length - text.length%8+8;
			
			if(newlen != 0) 
			newtext = new byte[newlen];
			else
			newtext = null;	
			
			for(int i = 0;i < newlen;i ++)
				newtext[i] = 0;
			System.arraycopy(text, 0, newtext, 0, text.length);
			
			if(key.length == 16)
			{
				System.arraycopy(key, 0, temp, 0, key.length);
				System.arraycopy(key, 0, temp, 16, 8);
			}
			else
				System.arraycopy(key, 0, temp, 0, 24);
			
			
			DESedeKeySpec desKeySpec = new DESedeKeySpec(temp);
			SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DESede");
			SecretKey deskey = keyFactory.generateSecret(desKeySpec);
			Cipher cipher = Cipher.getInstance(tripleDesTransformation);
			cipher.init(Cipher.DECRYPT_MODE, deskey);
			return cipher.doFinal(newtext);
		}catch(Exception e)
		{
			e.printStackTrace();
			return null;
		}
	}

}
