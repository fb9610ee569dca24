package com.renletro.icardreader.model;

import java.io.Serializable;

/**
 * A read ID card, as text. period is "yyyyMMdd-yyyyMMdd" (the end may be "长期"); birth is
 * "yyyyMMdd" or "yyyy年M月d日"; avatar is the photo as encoded image bytes (JPEG/PNG/BMP).
 */
public class IdentityCardZ implements Serializable {
	public String name;
	public String sex;
	public String ethnicity;
	public String birth;
	public String address;
	public String cardNo;
	public String authority;
	public String period;
	public byte[] avatar;
}
