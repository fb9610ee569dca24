package com.brisara.client;

import android.graphics.Bitmap;

import com.brisara.tools.Tool;
import com.syvotor.qlhs.Wlt2bmp;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;

/**
 * An ID card record read by BtReaderClient.
 * <p>
 * The record is the standard one of the resident ID card: 256 bytes of UCS-2 little-endian text,
 * then 1024 bytes of WLT-compressed photo. Text fields, in bytes: name 30, sex 2, nation 4, birth
 * date 16, address 70, id number 36, issuing office 30, start date 16, end date 16, then 36 bytes
 * that on a residence permit for Hong Kong, Macao and Taiwan residents (type "J", in the
 * character at byte 248) hold the pass number (18 bytes) and the issue count.
 * <p>
 * result_code: 0 read ok, 1 data error, 2 timeout, 3 Bluetooth not connected.
 */
public class IdCardItem implements Serializable {

	public static final int TEXT_LENGTH = 256;
	public static final int PHOTO_LENGTH = 1024;

	/** Where the record starts in a frame of the reader's own protocol (BtReaderProto). */
	private static final int PROTO_DATA_OFFSET = 6;
	/** Where the record data can start in a Unicom frame: after the command and status bytes. */
	private static final int UNICOM_DATA_OFFSET = 15;
	/** How far past that offset a header in front of the record (status words, lengths) may go. */
	private static final int MAX_HEADER_SKIP = 16;

	public String name;
	public String sex_code;
	public String nation_code;
	/** Not set by the parser; the nation name is getNationStr(nation_code). */
	public String nation;
	public String birth_year;
	public String birth_month;
	public String birth_day;
	public String address;
	public String id_num;
	public String sign_office;
	/** Validity range "yyyyMMdd-yyyyMMdd", or "yyyyMMdd-长期" for a card without end date. */
	public String useful_s_date;
	/** End of validity "yyyyMMdd", or "长期". */
	public String useful_e_date;
	public String useful_e_date_year;
	public String useful_e_date_month;
	public String useful_e_date_day;
	/** Card kind character: "" for the resident ID card, "J" for the HK/Macao/Taiwan permit. */
	public String idCardType;
	/** Pass number of a "J" card, otherwise "". */
	public String passNumber;
	/** The photo, when the WLT decoder is present; a Bitmap is not serializable. */
	public transient Bitmap picBitmap;
	/** The WLT-compressed photo, 1024 bytes. */
	public byte[] picData;
	public int result_code;
	public boolean isValid;

	public IdCardItem(int status) {
		result_code = status;
		isValid = false;
	}

	/**
	 * Parses a received frame, either of the reader's own protocol (starting with 0xA5, the
	 * record right after the length bytes) or of the Unicom protocol (starting with 0x55, the
	 * record after the status byte and any status words and lengths in front of it).
	 */
	public IdCardItem(byte[] raw) {
		result_code = 1;
		isValid = false;
		if (raw == null || raw.length < PROTO_DATA_OFFSET + TEXT_LENGTH + PHOTO_LENGTH)
			return;
		int from = (raw[0] == (byte) 0x55) ? UNICOM_DATA_OFFSET : PROTO_DATA_OFFSET;
		int offset = findRecord(raw, from);
		if (offset < 0)
			return;
		try {
			parseText(raw, offset);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			return;
		}
		picData = new byte[PHOTO_LENGTH];
		System.arraycopy(raw, offset + TEXT_LENGTH, picData, 0, PHOTO_LENGTH);
		picBitmap = decodePhoto(picData);
		result_code = 0;
		isValid = true;
	}

	/**
	 * The first offset from 'from' on where the fixed-format fields fit: a digit as sex and eight
	 * digits as birth date. -1 if none does.
	 */
	private static int findRecord(byte[] raw, int from) {
		for (int offset = from; offset <= from + MAX_HEADER_SKIP; offset++) {
			if (offset + TEXT_LENGTH + PHOTO_LENGTH > raw.length)
				break;
			boolean ok = isDigitChar(raw, offset + 30);
			for (int i = 0; ok && i < 8; i++)
				ok = isDigitChar(raw, offset + 36 + 2 * i);
			if (ok)
				return offset;
		}
		return -1;
	}

	private static boolean isDigitChar(byte[] raw, int index) {
		return raw[index] >= '0' && raw[index] <= '9' && raw[index + 1] == 0;
	}

	private static String text(byte[] raw, int offset, int length) throws UnsupportedEncodingException {
		return new String(raw, offset, length, "UTF-16LE").trim();
	}

	private void parseText(byte[] raw, int offset) throws UnsupportedEncodingException {
		name = text(raw, offset, 30);
		sex_code = text(raw, offset + 30, 2);
		nation_code = text(raw, offset + 32, 4);
		String birth = text(raw, offset + 36, 16);
		address = text(raw, offset + 52, 70);
		id_num = text(raw, offset + 122, 36);
		sign_office = text(raw, offset + 158, 30);
		String start = text(raw, offset + 188, 16);
		String end = text(raw, offset + 204, 16);
		idCardType = text(raw, offset + 248, 2);
		passNumber = "J".equals(idCardType) ? text(raw, offset + 220, 18) : "";

		birth_year = birth.substring(0, 4);
		birth_month = birth.substring(4, 6);
		birth_day = birth.substring(6, 8);

		useful_e_date = end;
		useful_s_date = start + "-" + end;
		if (end.length() >= 8) {
			useful_e_date_year = end.substring(0, 4);
			useful_e_date_month = end.substring(4, 6);
			useful_e_date_day = end.substring(6, 8);
		} else {
			// "长期": no end date
			useful_e_date_year = end;
			useful_e_date_month = "";
			useful_e_date_day = "";
		}
	}

	/**
	 * Decodes the WLT photo with the native decoder (libwlt920bmp) into a 102 x 126 bitmap. null
	 * when the decoder fails or is missing.
	 */
	private static Bitmap decodePhoto(byte[] wlt) {
		try {
			byte[] imgBuf = new byte[40960];
			if (Wlt2bmp.picUnpack(wlt, imgBuf) != 1)
				return null;
			byte[] rgb = new byte[102 * 126 * 3];
			System.arraycopy(imgBuf, 0, rgb, 0, rgb.length);
			return Tool.createRgbBitmap(rgb, 102, 126);
		} catch (LinkageError e) {
			// no decoder library: UnsatisfiedLinkError, then NoClassDefFoundError
			return null;
		}
	}

	/**
	 * Sex text by the GB/T 2261.1 code: "1" 男, "2" 女, "9" 未说明, anything else 未知.
	 */
	public String getSexStr(String code) {
		if ("1".equals(code))
			return "男";
		if ("2".equals(code))
			return "女";
		if ("9".equals(code))
			return "未说明";
		return "未知";
	}

	private static final String[] NATIONS = { "汉", "蒙古", "回", "藏", "维吾尔", "苗", "彝", "壮", "布依",
			"朝鲜", "满", "侗", "瑶", "白", "土家", "哈尼", "哈萨克", "傣", "黎", "傈僳", "佤", "畲", "高山", "拉祜",
			"水", "东乡", "纳西", "景颇", "柯尔克孜", "土", "达斡尔", "仫佬", "羌", "布朗", "撒拉", "毛南", "仡佬",
			"锡伯", "阿昌", "普米", "塔吉克", "怒", "乌孜别克", "俄罗斯", "鄂温克", "德昂", "保安", "裕固", "京",
			"塔塔尔", "独龙", "鄂伦春", "赫哲", "门巴", "珞巴", "基诺" };

	/**
	 * Nation name, as printed on the card, by its GB 3304 code: "01" 汉 ... "56" 基诺, "97" 其他,
	 * "98" 外国血统中国籍人士. An unknown or empty code gives "".
	 */
	public static String getNationStr(String code) {
		if (code == null)
			return "";
		int n;
		try {
			n = Integer.parseInt(code.trim());
		} catch (NumberFormatException e) {
			return "";
		}
		if (n >= 1 && n <= NATIONS.length)
			return NATIONS[n - 1];
		if (n == 97)
			return "其他";
		if (n == 98)
			return "外国血统中国籍人士";
		return "";
	}
}
