/*
 * Decodes one encrypted ID-card frame into text fields and a photo. The byte[] constructor drives
 * the chain: it builds a key from frame bytes 6 to 21, decrypts the 256-byte block at 22, parses
 * the UTF-16 text by fixed character offsets, then serialises eight fields to XML and encrypts
 * them with the same key into baseInfo, and finally unpacks the photo bytes. result_code is 0 on
 * success and 1 when decryption, parsing or baseInfo fails, and only then does is_valid stay
 * false. The int constructor makes an empty, invalid item that carries just a code.
 */
package com.brisara.client;

import android.graphics.Bitmap;

import com.brisara.tools.Tool;
import com.syvotor.qlhs.Wlt2bmp;

import java.io.IOException;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.TransformerFactoryConfigurationError;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class IdCardItemTelecom {
	public  int id_type;
	private String name;
	private String sex;
	private String nationCode;
	private String birthYear;
	private String birthMonth;
	private String birthDay;
	private String address;
	private String idNum;
	public  String sign_office;
	public  String useful_s_date_year;
	public  String useful_s_date_month;
	public  String useful_s_date_day;
	public  String useful_e_date_year;
	public  String useful_e_date_month;
	public  String useful_e_date_day;
	public  String useful_e_date;
	public  String useful_s_date;
	public  String english_name;
	public  String cert_ver;
	public  Bitmap  picBitmap;
	public  String baseInfo;
	public  int result_code;
	public  boolean is_valid;

	/**
	 * Frame layout used by the byte[] constructor: the key is at 6 (16 bytes), the encrypted text
	 * at 22 (256 bytes), and the photo at 0x116. Since 22 + 256 = 278 = 0x116, the photo starts
	 * right after the text block.
	 */
	private final int cryptBlockLength = 256;
	private final int photoLength = 0x400;
	private final int keyLength = 16;
	private final int keyOffset = 6;
	private final int dataOffset = 22;
	
	/**
	 * Kept after construction because formatAppData encrypts with this same key.
	 */
	private byte[] desKey;

	/**
	 * Builds an invalid item carrying only the given code: all text fields are null, and there is
	 * no key and no photo.
	 */
	public IdCardItemTelecom(int result_code){
		this.result_code = result_code;
		is_valid = false;
		clearFields();
		picBitmap = null;
	}
	
	public IdCardItemTelecom(byte[] rawData) {
		clearFields();
		result_code = 0;
		desKey = new byte[24];
		System.arraycopy(rawData, keyOffset, desKey, 0, keyLength);
		// Appends the first 8 key bytes again, giving a 24-byte key whose last 8 bytes equal its
		// first 8.
		System.arraycopy(rawData, keyOffset, desKey, keyLength, 8);
		byte[] encryptedBytes = extractEncryptedBlock(rawData);
		byte[] decryptedBytes = DesEncrypted.decryptMode(desKey, encryptedBytes);
		// A null from decryptMode is the failure signal; the fields stay null and is_valid stays
		// false.
		if (decryptedBytes == null) {
			is_valid = false;
			result_code = 1;
			System.out.println("decryptMode err!");
			return;
		}
		
		boolean baseInfoSt = decodeBaseIndo(decryptedBytes);
		if (!baseInfoSt) {
			is_valid = false;
			result_code = 1;
			System.out.println("decodeBaseIndo err!");
			return;
		}
		
		formatAppData();
		// formatAppData reports failure only by leaving baseInfo null, and is_valid keeps its
		// default false in that case.
		if(baseInfo == null){
			result_code = 1;
			System.out.println("formatAppData err!");
			return;
		}
		
		// A photo that fails to unpack gives a null bitmap but still leaves the item valid.
		picBitmap = decodePhoto(rawData);
		is_valid = true;
		
	}

	private byte[] extractEncryptedBlock(byte[] rawData) {
		byte[] encryptedBytes = new byte[cryptBlockLength];
		// The frame must hold at least 278 bytes or this copy throws out of the constructor.
		System.arraycopy(rawData, dataOffset, encryptedBytes, 0, cryptBlockLength);
		return encryptedBytes;
	}
	
	private void clearFields() {
		this.name = null;
		this.sex = null;
		this.nationCode = null;
		this.birthYear = null;
		this.birthMonth = null;
		this.birthDay = null;
		this.address = null;
		this.idNum = null;
		this.sign_office = null;
		this.useful_s_date_year = null;
		this.useful_s_date_month = null;
		this.useful_s_date_day = null;
		this.useful_e_date_year = null;
		this.useful_e_date_month = null;
		this.useful_e_date_day = null;
		this.baseInfo = null;
	}


	private Bitmap decodePhoto(byte[] rawData) {
		return unpackPhoto(extractPhotoData(rawData));
	}


	
	private byte[] extractPhotoData(byte[] rawData) {
		byte[] photoData = new byte[photoLength];
		// This requires at least 0x116 + 0x400 = 1302 bytes in the frame.
		System.arraycopy(rawData, 0x116, photoData, 0, photoLength);
		return photoData;
	}

	/**
	 * Encrypts the base info XML with the DES key and stores it as hex in baseInfo.
	 */
	private void formatAppData() {
		String xmlStr = buildBaseInfoXml();
		if (xmlStr == null) {
			System.out.println("formatXmlCode  err!");
			return;
		}		
			
		// skip "<root>" together with the line break and indent that follow it
		String card_xml = xmlStr.substring(xmlStr.indexOf("<root>") + "<root>".length() + 5, xmlStr.indexOf("</root>") - 1);
		System.out.println("formatXmlCode  card_xml=" + card_xml);
		
		byte[] xmlbuffer = card_xml.getBytes();
		int len = xmlbuffer.length;
		// Zero-pads to a multiple of 8 bytes. For example, 45 bytes round up to 48, while a length
		// already divisible by 8 gets no padding.
		if (len % 8 != 0)
			len += 8 - xmlbuffer.length % 8;
				
		byte[] xmlByteBuffer = new byte[len];
		System.arraycopy(xmlbuffer, 0, xmlByteBuffer, 0, xmlbuffer.length);
		for (int i = xmlbuffer.length; i < len; i++) {
			xmlByteBuffer[i] = 0;
		}
				
		byte[] encrypted = DesEncrypted.encryptMode(desKey, xmlByteBuffer);
		
		// The constructor checks this hex field to decide whether formatting succeeded.
		baseInfo = BtReaderProto.bytesToHexString(encrypted);
		
	}


	/**
	 * Builds a root document with eight child elements in fixed order, each holding one parsed
	 * field as text. Any exception yields null, which formatAppData treats as failure.
	 */
	private String buildBaseInfoXml() {
		String result;
		try {
			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
			DocumentBuilder db;
			db = dbf.newDocumentBuilder();
			Document doc = db.newDocument();
			Element rootElement = doc.createElement("root");
			doc.appendChild(rootElement);

			Element element0 = doc.createElement("name");
			element0.appendChild(doc.createTextNode(this.name));
			rootElement.appendChild(element0);

			Element element1 = doc.createElement("idNum");
			element1.appendChild(doc.createTextNode(this.idNum));
			rootElement.appendChild(element1);

			Element element2 = doc.createElement("sexCode");
			element2.appendChild(doc.createTextNode(this.sex));
			rootElement.appendChild(element2);

			Element element3 = doc.createElement("address");
			element3.appendChild(doc.createTextNode(this.address));
			rootElement.appendChild(element3);

			Element element4 = doc.createElement("nationCode");
			element4.appendChild(doc.createTextNode(this.nationCode));
			rootElement.appendChild(element4);

			Element element5 = doc.createElement("birthYear");
			element5.appendChild(doc.createTextNode(this.birthYear));
			rootElement.appendChild(element5);

			Element element6 = doc.createElement("birthMonth");
			element6.appendChild(doc.createTextNode(this.birthMonth));
			rootElement.appendChild(element6);

			Element element7 = doc.createElement("birthDay");
			element7.appendChild(doc.createTextNode(this.birthDay));
			rootElement.appendChild(element7);

			result = documentToString(doc);
		} catch (ParserConfigurationException e1) {
			e1.printStackTrace();
			return null;
		} catch (DOMException e) {
			e.printStackTrace();
			return null;
		} catch (TransformerFactoryConfigurationError e) {
			e.printStackTrace();
			return null;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		return result;
	}

	/**
	 * Serialises only the root element, as UTF-8 indented by 4 spaces. A null document or a
	 * transform error returns null.
	 */
	private String documentToString(Document doc) {
		String xml = null;
		if (doc != null) {
			// serialise the document into a string
			StringWriter stringOut = new StringWriter();
			StreamResult xmlResult = new StreamResult(stringOut);
			TransformerFactory transformerFactory = TransformerFactory.newInstance();
			Transformer transformer;
			try {
				transformer = transformerFactory.newTransformer();
				transformer.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
				transformer.setOutputProperty(OutputKeys.INDENT, "yes");
				transformer.setOutputProperty(OutputKeys.METHOD, "xml");
				transformer.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", "4");

				transformer.transform(new DOMSource(doc.getDocumentElement()), xmlResult);
			} catch (Exception e) {
				System.err.println("XML.toString(Document): " + e);
				return null;
			}
			xml = ((StringWriter) xmlResult.getWriter()).toString();
			try {
				stringOut.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		} else {
			xml = null;
		}
		return xml;
	}

	/**
	 * Prefixes the 256 bytes with the byte-order mark FF FE so UTF-16 decodes them little-endian.
	 * This gives 128 chars, copied into dataBuf_c, and the rest of that array stays '\0'. A source
	 * shorter than 256 bytes throws, which decodeBaseIndo catches and turns into false.
	 */
	private void fillChars(byte[] dataBuf, char[] dataBuf_c) throws UnsupportedEncodingException {
		byte[] data_t = new byte[258];
		data_t[0] = (byte) 0xff;
		data_t[1] = (byte) 0xfe;
		for (int i = 0; i < 256; i++) {
			data_t[i + 2] = dataBuf[i];
		}
		String code_format = "UTF-16";
		String name_s = new String(data_t, code_format);
		{
			int i;
			for (i = 0; i < name_s.toCharArray().length; i++) {
				dataBuf_c[i] = name_s.toCharArray()[i];
			}
		}
	}
	
	/**
	 * Picks the layout from char 124. "I" selects one with a 60-char english_name first, a 15-char
	 * name at 79 and no address. Anything else selects one with a 15-char name at 0, a 35-char
	 * address at 26 and an 18-char ID at 61. Both layouts read dates from chars 94 to 109, and
	 * id_type records which was used (1 or 0). Returns false only if fillChars throws.
	 */
	public boolean decodeBaseIndo(byte[] dataBuf) {
		char[] dataBuf_c = new char[512];
		try {
			fillChars(dataBuf, dataBuf_c);
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
		String kind_s = String.valueOf(dataBuf_c, 124, 1);
		
		if ("I".equals(kind_s)) {
			// Only this layout trims, and only english_name, name and useful_e_date.
			this.english_name = String.copyValueOf(dataBuf_c, 0, 60).trim();
			this.sex = String.copyValueOf(dataBuf_c, 60, 1);
			this.idNum = String.copyValueOf(dataBuf_c, 61, 15);
			this.nationCode = String.copyValueOf(dataBuf_c, 76, 3);
			this.name = String.copyValueOf(dataBuf_c, 79, 15).trim();
			this.useful_s_date_year = String.copyValueOf(dataBuf_c, 94, 4);
			this.useful_s_date_month = String.copyValueOf(dataBuf_c, 98, 2);
			this.useful_s_date_day = String.copyValueOf(dataBuf_c, 100, 2);
			useful_s_date = String.copyValueOf(dataBuf_c, 94, 8);
			this.useful_e_date_year = String.copyValueOf(dataBuf_c, 102, 4);
			this.useful_e_date_month = String.copyValueOf(dataBuf_c, 106, 2);
			this.useful_e_date_day = String.copyValueOf(dataBuf_c, 108, 2);
			useful_e_date = String.copyValueOf(dataBuf_c, 102, 8).trim();
			this.birthYear = String.copyValueOf(dataBuf_c, 110, 4);
			this.birthMonth = String.copyValueOf(dataBuf_c, 114, 2);
			this.birthDay = String.copyValueOf(dataBuf_c, 116, 2);
			this.cert_ver = String.copyValueOf(dataBuf_c, 118, 2);
			this.sign_office = String.copyValueOf(dataBuf_c, 120, 4);
			this.id_type = 1;		
		} else {
			this.name = String.copyValueOf(dataBuf_c, 0, 15);
			this.sex = String.copyValueOf(dataBuf_c, 15, 1);
			this.nationCode = String.copyValueOf(dataBuf_c, 16, 2);
			this.birthYear = String.copyValueOf(dataBuf_c, 18, 4);
			this.birthMonth = String.copyValueOf(dataBuf_c, 22, 2);
			this.birthDay = String.copyValueOf(dataBuf_c, 24, 2);
			this.address = String.copyValueOf(dataBuf_c, 26, 35);
			this.idNum = String.copyValueOf(dataBuf_c, 61, 18);
			this.sign_office = String.copyValueOf(dataBuf_c, 79, 15);
			this.useful_s_date_year = String.copyValueOf(dataBuf_c, 94, 4);
			this.useful_s_date_month = String.copyValueOf(dataBuf_c, 98, 2);
			this.useful_s_date_day = String.copyValueOf(dataBuf_c, 100, 2);
			this.useful_e_date_year = String.copyValueOf(dataBuf_c, 102, 4);
			this.useful_e_date_month = String.copyValueOf(dataBuf_c, 106, 2);
			this.useful_e_date_day = String.copyValueOf(dataBuf_c, 108, 2);
			this.id_type = 0;
		}
		return true;
	}
	
	private Bitmap unpackPhoto(byte[] dataBuf) {
		byte[] imgBuf = new byte[40960];
		// picUnpack signals success by returning 1; anything else yields a null bitmap.
		int result = Wlt2bmp.picUnpack(dataBuf, imgBuf);
		if (result != 1)
			return null;
		byte[] rgb = new byte[38556]; // 102 * 126 * 3
		// Only the leading pixel bytes of the larger unpack buffer are passed on.
		System.arraycopy(imgBuf, 0, rgb, 0, rgb.length);
		return Tool.createRgbBitmap(rgb, 102, 126);
	}
}
