package com.ralvivan.readcard.parser;

import android.graphics.Bitmap;

import cn.com.senter.model.IdentityCard;

import com.ralvivan.readcard.reader.CardReader;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;

/**
 * 中文注释：身份证读卡协议解析类，提供读卡指令、请求封包与响应解析能力。
 */
public final class IdentityCardParser {
    /**
     * 中文注释：选择 3F00、2FE2 后读取 10 字节的指令序列。
     */
    public static final byte[][] selectCommandTemplates = {
            {(byte) 0xA0, (byte) 0xA4, 0x00, 0x00, 0x02, 0x3F, 0x00},
            {(byte) 0xA0, (byte) 0xA4, 0x00, 0x00, 0x02, 0x2F, (byte) 0xE2},
            {(byte) 0xA0, (byte) 0xB0, 0x00, 0x00, (byte) 0x0A}
    };
    /**
     * 中文注释：选择 3F00、7FF0 并取响应，再选择 6F07 后读取 9 字节的指令序列。
     */
    public static final byte[][] readCommandSequence = {
            {(byte) 0xA0, (byte) 0xA4, 0x00, 0x00, 0x02, 0x3F, 0x00},
            {(byte) 0xA0, (byte) 0xA4, 0x00, 0x00, 0x02, 0x7F, (byte) 0xF0},
            {(byte) 0xA0, (byte) 0xC0, 0x00, 0x00, (byte) 0x16},
            {(byte) 0xA0, (byte) 0xA4, 0x00, 0x00, 0x02, 0x6F, 0x07},
            {(byte) 0xA0, (byte) 0xB0, 0x00, 0x00, (byte) 0x09}
    };
    /**
     * 中文注释：选择 3F00 指令 APDU。
     */
    public static final byte[] selectAppCommand = new byte[]{
            (byte) 0xA0, (byte) 0xA4, 0x00, 0x00, 0x02, 0x3F, 0x00
    };

    /**
     * 中文注释：选择 3F00、7F20、6F07 后读取 9 字节的指令序列。
     */
    public static final byte[][] readCommandTemplates = {
            {(byte) 0xA0, (byte) 0xA4, 0x00, 0x00, 0x02, 0x3F, 0x00},
            {(byte) 0xA0, (byte) 0xA4, 0x00, 0x00, 0x02, 0x7F, (byte) 0x20},
            {(byte) 0xA0, (byte) 0xA4, 0x00, 0x00, 0x02, 0x6F, 0x07},
            {(byte) 0xA0, (byte) 0xB0, 0x00, 0x00, (byte) 0x09}
    };
    /**
     * 中文注释：读取基本信息指令帧。
     */
    public static final byte[] readBasicInfoCommand = new byte[]{
            (byte) 0x12, 0x00, (byte) 0xAA, (byte) 0xAA, (byte) 0xAA, (byte) 0x96, 0x69, 0x00,
            0x0B, 0x06, 0x00, (byte) 0xFF, (byte) 0xF2, 0x00, 0x00, 0x00, 0x00, 0x00
    };
    /**
     * 中文注释：读取照片指令帧。
     */
    public static final byte[] readPhotoCommand = new byte[]{
            0x0E, 0x00, (byte) 0xAA, (byte) 0xAA, (byte) 0xAA, (byte) 0x96, 0x69, 0x00,
            0x05, 0x08, 0x00, (byte) 0xFF, 0x00, 0x00
    };
    /**
     * 中文注释：读取SAM编号指令帧。
     */
    public static final byte[] readSamCommand = new byte[]{
            0x0C, 0x00, (byte) 0xAA, (byte) 0xAA, (byte) 0xAA, (byte) 0x96, 0x69, 0x02,
            0x00, 0x09, 0x00, (byte) 0xFF
    };
    /**
     * 中文注释：读取SAM模块ID指令帧。
     */
    public static final byte[] readSamIdCommand = new byte[]{
            0x0C, 0x00, (byte) 0xAA, (byte) 0xAA, (byte) 0xAA, (byte) 0x96, 0x69, 0x02,
            0x00, 0x0A, 0x00, (byte) 0xFF
    };
    /**
     * 中文注释：读取卡内信息指令帧。
     */
    public static final byte[] readCardInfoCommand = new byte[]{
            0x0E, 0x00, (byte) 0xAA, (byte) 0xAA, (byte) 0xAA, (byte) 0x96, 0x69, 0x00,
            0x05, 0x0C, 0x00, (byte) 0xFF, 0x00, 0x00
    };
    /**
     * 中文注释：读取签发机关指令帧。
     */
    public static final byte[] readSignCommand = new byte[]{
            0x0E, 0x00, (byte) 0xAA, (byte) 0xAA, (byte) 0xAA, (byte) 0x96, 0x69, 0x05,
            0x00, 0x03, 0x00, (byte) 0xFF, 0x00, 0x00
    };
    /**
     * 中文注释：读取照片信息指令帧。
     */
    public static final byte[] readPhotoInfoCommand = new byte[]{
            0x0E, 0x00, (byte) 0xAA, (byte) 0xAA, (byte) 0xAA, (byte) 0x96, 0x69, 0x05,
            0x00, 0x03, 0x00, (byte) 0xFF, 0x01, 0x00
    };
    /**
     * 中文注释：读取版本信息指令帧。
     */
    public static final byte[] readVersionCommand = new byte[]{
            0x0D, 0x00, (byte) 0xAA, (byte) 0xAA, (byte) 0xAA, (byte) 0x96, 0x69, 0x00,
            0x04, 0x00, 0x00, 0x41, 0x45
    };
    /**
     * 中文注释：读取扩展地址信息指令帧。
     */
    public static final byte[] readAddressCommand = new byte[]{
            0x0E, 0x00, (byte) 0xAA, (byte) 0xAA, (byte) 0xAA, (byte) 0x96, 0x69, 0x05,
            0x00, 0x00, 0x00, (byte) 0x90, 0x00, 0x00
    };
    /**
     * 中文注释：读取签发日期延展指令帧。
     */
    public static final byte[] readIssueCommand = new byte[]{
            0x0E, 0x00, (byte) 0xAA, (byte) 0xAA, (byte) 0xAA, (byte) 0x96, 0x69, 0x02,
            0x00, 0x0B, 0x00, (byte) 0xFF, 0x00, 0x00
    };
    /**
     * 中文注释：读取 80 字节指令 APDU。
     */
    public static final byte[] powerOnCommand = new byte[]{
            (byte) 0x80, (byte) 0xB0, 0x00, 0x00, 0x50
    };
    /**
     * 中文注释：开始取照片指令帧。
     */
    public static final byte[] beginReadCommand = new byte[]{
            (byte) 0xAA, (byte) 0xAA, (byte) 0xAA, (byte) 0x96, 0x69, 0x00, 0x03, 0x20, 0x01, 0x22
    };
    /**
     * 中文注释：取照片下一包指令帧。
     */
    public static final byte[] continueReadCommand = new byte[]{
            (byte) 0xAA, (byte) 0xAA, (byte) 0xAA, (byte) 0x96, 0x69, 0x00, 0x03, 0x20, 0x02, 0x21
    };
    public static final byte[] finishReadCommand = new byte[]{
            (byte) 0xAA, (byte) 0xAA, (byte) 0xAA, (byte) 0x96, 0x69, 0x00, 0x03, 0x30, 0x10, 0x23
    };
    /**
     * 中文注释：选择 6011、6012、6013、6021 文件的指令。
     */
    public static final byte[][] fileSelectCommands = {
            {(byte) 0x00, (byte) 0xA4, 0x00, 0x00, 0x02, 0x60, 0x11, 0x40, 0x01, (byte) 0xFA},
            {(byte) 0x00, (byte) 0xA4, 0x00, 0x00, 0x02, 0x60, 0x12, 0x00, 0x01, (byte) 0xFA},
            {(byte) 0x00, (byte) 0xA4, 0x00, 0x00, 0x02, 0x60, 0x13, 0x00, 0x04, (byte) 0xFA},
            {(byte) 0x00, (byte) 0xA4, 0x00, 0x00, 0x02, 0x60, 0x21, 0x00, 0x04, (byte) 0xFA}
    };
    public static final byte[][] fileSelectPrefixes = {
            {(byte) 0x00, (byte) 0xA4, 0x00, 0x00, 0x02, 0x60, 0x11},
            {(byte) 0x00, (byte) 0xA4, 0x00, 0x00, 0x02, 0x60, 0x12},
            {(byte) 0x00, (byte) 0xA4, 0x00, 0x00, 0x02, 0x60, 0x13},
            {(byte) 0x00, (byte) 0xA4, 0x00, 0x00, 0x02, 0x60, 0x21}
    };
    /**
     * 中文注释：上述各文件的长度。
     */
    /**
     * 中文注释：ISO 7816 READ BINARY 指令 APDU（P1、P2、Le 由调用方填写）。
     */
    public static final byte[] readBinaryCommand = new byte[]{
            0x00, (byte) 0xB0, 0x00, 0x00, 0x00
    };
    /**
     * 中文注释：一次读取文字、照片与指纹信息（30 10）指令帧。
     */
    public static final byte[] readAllFilesCommand = finishReadCommand;
    /**
     * 中文注释：以下读卡器自身指令（SIM 初始化、SIM 状态、信号强度、UID）的指令码未知，
     * 为空帧：读卡器不会应答。
     */
    public static final byte[] simInitCommand = new byte[0];
    public static final byte[] readSimStateCommand = new byte[0];
    public static final byte[] readSignalCommand = new byte[0];
    public static final byte[] readUidCommand = new byte[0];
    /**
     * 中文注释：上述各文件的长度。
     */
    public static final int[] fileLengths = {
            320,
            256,
            1024,
            1024
    };

    static {
        // 中文注释：未使用的指令模板
        byte[][] altSelectCommands = {
                {(byte) 0xA0, (byte) 0xA4, 0x00, 0x00, 0x02, 0x3F, 0x00},
                {(byte) 0xA0, (byte) 0xA4, 0x00, 0x00, 0x02, 0x2F, 0x02},
                {(byte) 0xA0, (byte) 0xB0, 0x00, 0x00, (byte) 0x0A}
        };
        byte[] extraCommand = new byte[]{
                (byte) 0xAA, (byte) 0xAA, (byte) 0xAA, (byte) 0x96, 0x69, 0x00, 0x03, 0x10, (byte) 0xFF, (byte) 0xEC
        };
    }

    /**
     * 中文注释：将位图压缩为质量 90 的 JPEG 字节数组，并回收该位图。
     */
    public static byte[] bitmapToJpeg(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, stream);
        byte[] jpeg = stream.toByteArray();
        try {
            stream.close();
        } catch (Exception e) {
        }
        if (!bitmap.isRecycled()) {
            bitmap.recycle();
        }
        return jpeg;
    }

    /**
     * 中文注释：构造请求帧，按“总长度+帧头+交换字节序的长度+06 00 FF+数据+00”封包。
     */
    public static byte[] buildRequestFrame(byte[] apduPayload) {
        byte[] sendHeader = new byte[]{(byte) 0xAA, (byte) 0xAA, (byte) 0xAA, (byte) 0x96, 0x69};
        byte[] sendCmd = CardReader.concatBytes(CardReader.concatBytes(new byte[]{0x06, 0x00, (byte) 0xFF}, apduPayload), new byte[]{0x00});
        byte[] lenbytesLE = CardReader.shortToBytesLE(sendCmd.length);
        byte[] lenbytesBE = lenbytesLE;
        lenbytesBE = CardReader.concatBytes(lenbytesBE, sendCmd);
        lenbytesBE[0] = lenbytesLE[1];
        lenbytesBE[1] = lenbytesLE[0];
        byte[] vData = CardReader.concatBytes(sendHeader, lenbytesBE);
        byte[] lenResponse = CardReader.shortToBytesLE(vData.length + 2);
        byte[] result = CardReader.concatBytes(lenResponse, vData);
        new StringBuilder("请求:").append(CardReader.toHexString(result));
        return result;
    }

    /**
     * 中文注释：从响应帧中提取数据载荷（长度位于第 4~7 字节，数据从第 8 字节开始）。
     */
    public static byte[] extractPayload(byte[] frame) {
        int len = CardReader.readIntLE(new byte[]{frame[4], frame[5], frame[6], frame[7]});
        if (len > 0 && len <= frame.length - 8) {
            byte[] data = new byte[len];
            System.arraycopy(frame, 8, data, 0, len);
            return data;
        }

        return null;
    }

    /**
     * 中文注释：为内容帧补充长度前缀（增加2字节长度）。
     */
    public static byte[] prependLengthFrame(byte[] content) {
        if (content == null) {
            return null;
        }
        byte[] lenbytes = CardReader.shortToBytesLE(content.length + 2);
        ByteBuilder builder = ByteBuilder.create();
        builder.append(lenbytes).append(content);
        return builder.toBytes();
    }

    /**
     * 中文注释：解析身份证信息，根据类型字节分流外国人永久居留证、通行证与居民身份证解析逻辑。
     */
    public static IdentityCard parseIdentityCard(byte[] responseData, int offset) {
        if (responseData[offset + 248] == 0x49) {
            return parseCitizenCard(responseData, offset);
        } else if (responseData[offset + 248] == 0x4A) {
            return parsePassportCard(responseData, offset);
        } else {
            return parseOldCard(responseData, offset);
        }
    }

    /**
     * 中文注释：判断状态为结束（0xFF,0xFF,0xFF 或 0x03,0x00,0xF0）。
     */
    public static boolean isTerminalStatus(byte[] status) {
        return (status != null && status.length == 0x03
                && status[0] == (byte) 0xFF && status[1] == (byte) 0xFF && status[2] == (byte) 0xFF) || (status != null && status.length == 0x03
                && status[0] == (byte) 0x03 && status[1] == (byte) 0x00 && status[2] == (byte) 0xF0);
    }

    /**
     * 中文注释：从响应中复制指定长度的前缀数据。
     */
    public static byte[] copyPrefix(byte[] data, int len) {
        if (data == null) {
            return null;
        }
        byte[] out = new byte[len];
        System.arraycopy(data, 0, out, 0, len);
        return out;
    }

    private static IdentityCard parseCitizenCard(byte[] responseData, int offset) {
        //英文姓名
        byte[] enbytes = new byte[120];
        for (int i = 0; i < 120; i++) {
            enbytes[i] = responseData[offset + i];
        }
        CardReader.toHexString(enbytes);
        String enname = "";
        try {
            enname = new String(enbytes, "UTF-16LE");
        } catch (UnsupportedEncodingException e) {
            enname = "";
            e.printStackTrace();
        }
        //类别
        byte[] typeBytes = new byte[2];
        for (int i = 0; i < 2; i++) {
            typeBytes[i] = responseData[offset + 248 + i];
        }
        CardReader.toHexString(typeBytes);
        String type = "";
        try {
            type = new String(typeBytes, "UTF-16LE");
        } catch (UnsupportedEncodingException e) {
            type = "";
            e.printStackTrace();
        }
        //性别
        byte[] genderbytes = new byte[2];
        for (int i = 0; i < 2; i++) {
            genderbytes[i] = responseData[offset + 120 + i];
        }
        CardReader.toHexString(genderbytes);

        String gender = "";
        try {
            gender = new String(genderbytes, "UTF-16LE");
            int genderint = Integer.parseInt(gender);
            gender = genderint == 1 ? "男" : "女";
        } catch (UnsupportedEncodingException e) {
            gender = "";
            e.printStackTrace();
        } catch (NumberFormatException e) {
            gender = "";
            e.printStackTrace();
        }
        //证件号
        byte[] numberBytes = new byte[30];
        for (int i = 0; i < 30; i++) {
            numberBytes[i] = responseData[offset + 122 + i];
        }
        CardReader.toHexString(numberBytes);
        String number = "";
        try {
            number = new String(numberBytes, "UTF-16LE");

        } catch (UnsupportedEncodingException e) {
            number = "";
            e.printStackTrace();
        }
        //国籍代码
        byte[] ehtnicbytes = new byte[6];
        for (int i = 0; i < 6; i++) {
            ehtnicbytes[i] = responseData[offset + 152 + i];
        }
        CardReader.toHexString(ehtnicbytes);
        String ehtnic = "";
        try {
            ehtnic = new String(ehtnicbytes, "UTF-16LE");
        } catch (UnsupportedEncodingException e) {
            ehtnic = "";
            e.printStackTrace();
        }
        String ehtnicTrimmed = ehtnic.trim();
        EthnicLookup.init();
        // 查表使用未去空白的原始代码
        String ehtnicpp = EthnicLookup.lookup(ehtnic.toLowerCase());
        ehtnic = ehtnicTrimmed + "/" + ehtnicpp;

        //姓名
        byte[] nameBytes = new byte[30];
        for (int i = 0; i < 30; i++) {
            nameBytes[i] = responseData[offset + 158 + i];
        }

        CardReader.toHexString(nameBytes);
        String name = "";
        try {
            name = new String(nameBytes, "UTF-16LE");
        } catch (UnsupportedEncodingException e) {
            name = "";
            e.printStackTrace();
        }
        //有效日期起始
        byte[] startbytes = new byte[16];
        for (int i = 0; i < 16; i++) {
            startbytes[i] = responseData[offset + 188 + i];
        }
        CardReader.toHexString(startbytes);
        String startDate = "";
        try {
            startDate = new String(startbytes, "UTF-16LE");
        } catch (UnsupportedEncodingException e) {
            startDate = "";
            e.printStackTrace();
        }
        //有效日期结束
        byte[] endbytes = new byte[16];
        for (int i = 0; i < 16; i++) {
            endbytes[i] = responseData[offset + 204 + i];
        }
        CardReader.toHexString(endbytes);
        String endDate = "";
        try {
            endDate = new String(endbytes, "UTF-16LE");

        } catch (UnsupportedEncodingException e) {
            endDate = "";
            e.printStackTrace();
        }
        //出生日期
        byte[] birthbytes = new byte[16];
        for (int i = 0; i < 16; i++) {
            birthbytes[i] = responseData[offset + 220 + i];
        }
        CardReader.toHexString(birthbytes);
        String birthday = "";
        try {
            birthday = new String(birthbytes, "UTF-16LE");

        } catch (UnsupportedEncodingException e) {
            birthday = "";
            e.printStackTrace();
        }
        //签发机关
        byte[] signbytes = new byte[8];
        for (int i = 0; i < 8; i++) {
            signbytes[i] = responseData[offset + 240 + i];
        }
        CardReader.toHexString(signbytes);
        String signedBy = "";
        try {
            signedBy = new String(signbytes, "UTF-16LE");
        } catch (UnsupportedEncodingException e) {
            signedBy = "";
            e.printStackTrace();
        }
        //版本号
        byte[] versionbytes = new byte[4];
        for (int i = 0; i < 4; i++) {
            versionbytes[i] = responseData[offset + 236 + i];
        }
        CardReader.toHexString(versionbytes);
        String version = "";
        try {
            version = new String(versionbytes, "UTF-16LE");
        } catch (UnsupportedEncodingException e) {
            version = "";
            e.printStackTrace();
        }

        IdentityCard card = new IdentityCard();
        card.name = name.trim();
        card.birthday = birthday.trim();
        card.startDate = startDate.trim();
        card.endDate = endDate.trim();
        card.signedBy = signedBy.trim();
        card.number = number.trim();
        card.version = version.trim();
        card.enname = enname.trim();
        card.gender = gender.trim();
        card.ehtnic = ehtnic;
        card.type = type.trim();
        return card;
    }

    private static IdentityCard parseOldCard(byte[] responseData, int offset) {
        //姓名
        byte[] nameBytes = new byte[30];
        for (int i = 0; i < 30; i++) {
            nameBytes[i] = responseData[offset + i];
        }
        CardReader.toHexString(nameBytes);
        String name = "";
        try {
            name = new String(nameBytes, "UTF-16LE");
            if (name.indexOf("\u0000") > 0) {
                name = name.substring(0, name.indexOf("\u0000"));
            }
        } catch (UnsupportedEncodingException e) {
            name = "";
            e.printStackTrace();
        }
        //性别
        String gender = "";
        byte[] genderbytes = new byte[2];
        for (int i = 0; i < 2; i++) {
            genderbytes[i] = responseData[offset + 30 + i];
        }
        CardReader.toHexString(genderbytes);
        try {
            gender = new String(genderbytes, "UTF-16LE");
            int genderint = Integer.parseInt(gender);
            switch (genderint) {
                case 0:
                    gender = "未知";
                    break;
                case 1:
                    gender = "男";
                    break;
                case 2:
                    gender = "女";
                    break;
                default:
                    gender = CardReader.toHexString(genderbytes);
                    break;
            }
        } catch (UnsupportedEncodingException e) {
            gender = CardReader.toHexString(genderbytes);
            e.printStackTrace();
        } catch (Exception e) {
            gender = CardReader.toHexString(genderbytes);
            e.printStackTrace();
        }

        //民族
        String ehtnic = "";
        byte[] ehtnicbytes = new byte[4];
        for (int i = 0; i < 4; i++) {
            ehtnicbytes[i] = responseData[offset + 32 + i];
        }
        CardReader.toHexString(ehtnicbytes);
        try {
            ehtnic = new String(ehtnicbytes, "UTF-16LE");
            int ehtnicint = Integer.parseInt(ehtnic);
            switch (ehtnicint) {
                case 1:
                    ehtnic = "汉";
                    break;
                case 2:
                    ehtnic = "蒙古";
                    break;
                case 3:
                    ehtnic = "回";
                    break;
                case 4:
                    ehtnic = "藏";
                    break;
                case 5:
                    ehtnic = "维吾尔";
                    break;
                case 6:
                    ehtnic = "苗";
                    break;
                case 7:
                    ehtnic = "彝";
                    break;
                case 8:
                    ehtnic = "壮";
                    break;
                case 9:
                    ehtnic = "布依";
                    break;
                case 10:
                    ehtnic = "朝鲜";
                    break;
                case 11:
                    ehtnic = "满";
                    break;
                case 12:
                    ehtnic = "侗";
                    break;
                case 13:
                    ehtnic = "瑶";
                    break;
                case 14:
                    ehtnic = "白";
                    break;
                case 15:
                    ehtnic = "土家";
                    break;
                case 16:
                    ehtnic = "哈尼";
                    break;
                case 17:
                    ehtnic = "哈萨克";
                    break;
                case 18:
                    ehtnic = "傣";
                    break;
                case 19:
                    ehtnic = "黎";
                    break;
                case 20:
                    ehtnic = "傈僳";
                    break;
                case 21:
                    ehtnic = "佤";
                    break;
                case 22:
                    ehtnic = "畲";
                    break;
                case 23:
                    ehtnic = "高山";
                    break;
                case 24:
                    ehtnic = "拉祜";
                    break;
                case 25:
                    ehtnic = "水";
                    break;
                case 26:
                    ehtnic = "东乡";
                    break;
                case 27:
                    ehtnic = "纳西";
                    break;
                case 28:
                    ehtnic = "景颇";
                    break;
                case 29:
                    ehtnic = "柯尔克孜";
                    break;
                case 30:
                    ehtnic = "土";
                    break;
                case 31:
                    ehtnic = "达斡尔";
                    break;
                case 32:
                    ehtnic = "仫佬";
                    break;
                case 33:
                    ehtnic = "羌";
                    break;
                case 34:
                    ehtnic = "布朗";
                    break;
                case 35:
                    ehtnic = "撒拉";
                    break;
                case 36:
                    ehtnic = "毛南";
                    break;
                case 37:
                    ehtnic = "仡佬";
                    break;
                case 38:
                    ehtnic = "锡伯";
                    break;
                case 39:
                    ehtnic = "阿昌";
                    break;
                case 40:
                    ehtnic = "普米";
                    break;
                case 41:
                    ehtnic = "塔吉克";
                    break;
                case 42:
                    ehtnic = "怒";
                    break;
                case 43:
                    ehtnic = "乌孜别克";
                    break;
                case 44:
                    ehtnic = "俄罗斯";
                    break;
                case 45:
                    ehtnic = "鄂温克";
                    break;
                case 46:
                    ehtnic = "德昂";
                    break;
                case 47:
                    ehtnic = "保安";
                    break;
                case 48:
                    ehtnic = "裕固";
                    break;
                case 49:
                    ehtnic = "京";
                    break;
                case 50:
                    ehtnic = "塔塔尔";
                    break;
                case 51:
                    ehtnic = "独龙";
                    break;
                case 52:
                    ehtnic = "鄂伦春";
                    break;
                case 53:
                    ehtnic = "赫哲";
                    break;
                case 54:
                    ehtnic = "门巴";
                    break;
                case 55:
                    ehtnic = "珞巴";
                    break;
                case 56:
                    ehtnic = "基诺";
                    break;
                case 97:
                    ehtnic = "其他";
                    break;
                case 98:
                    ehtnic = "外国血统中国籍人士";
                    break;
                case 59:
                    ehtnic = "穿青人";
                    break;
                case 60:
                    ehtnic = "\u30a4\u9769\u5bb6\u65cf";
                    break;
                default:
                    ehtnic = "";
                    break;
            }
            if (ehtnic.length() == 0)
                ehtnic = CardReader.toHexString(ehtnicbytes);
        } catch (UnsupportedEncodingException e) {
            ehtnic = CardReader.toHexString(ehtnicbytes);
            e.printStackTrace();
        } catch (Exception e) {
            ehtnic = CardReader.toHexString(ehtnicbytes);
            e.printStackTrace();
        }
        //出生日期
        byte[] birthbytes = new byte[16];
        for (int i = 0; i < 16; i++) {
            birthbytes[i] = responseData[offset + 36 + i];
        }
        CardReader.toHexString(birthbytes);
        String birthday = "";
        try {
            birthday = new String(birthbytes, "UTF-16LE");
        } catch (UnsupportedEncodingException e) {
            birthday = "";
            e.printStackTrace();
        }
        //地址
        byte[] addressbytes = new byte[70];
        for (int i = 0; i < 70; i++) {
            addressbytes[i] = responseData[offset + 52 + i];
        }
        CardReader.toHexString(addressbytes);
        String address = "";
        try {
            address = new String(addressbytes, "UTF-16LE");
            if (address.indexOf("\u0000") > 0) {
                address = address.substring(0, address.indexOf("\u0000"));
            }
        } catch (UnsupportedEncodingException e) {
            address = "";
            e.printStackTrace();
        }

        //证号
        byte[] numberbytes = new byte[36];
        for (int i = 0; i < 36; i++) {
            numberbytes[i] = responseData[offset + 122 + i];
        }
        CardReader.toHexString(numberbytes);
        String number = "";
        try {
            number = new String(numberbytes, "UTF-16LE");
        } catch (UnsupportedEncodingException e) {
            number = "";
            e.printStackTrace();
        }
        //签发机关
        byte[] signbytes = new byte[30];
        for (int i = 0; i < 30; i++) {
            signbytes[i] = responseData[offset + 158 + i];
        }
        CardReader.toHexString(signbytes);
        String signedBy = "";
        try {
            signedBy = new String(signbytes, "UTF-16LE");
        } catch (UnsupportedEncodingException e) {
            signedBy = "";
            e.printStackTrace();
        }
        //有效日期起始
        byte[] startbytes = new byte[16];
        for (int i = 0; i < 16; i++) {
            startbytes[i] = responseData[offset + 188 + i];
        }
        CardReader.toHexString(startbytes);
        String startDate = "";
        try {
            startDate = new String(startbytes, "UTF-16LE");

        } catch (UnsupportedEncodingException e) {
            startDate = "";
            e.printStackTrace();
        }
        //有效日期结束
        byte[] endbytes = new byte[16];
        for (int i = 0; i < 16; i++) {
            endbytes[i] = responseData[offset + 204 + i];
        }
        CardReader.toHexString(endbytes);
        String endDate = "";
        try {
            endDate = new String(endbytes, "UTF-16LE");

        } catch (UnsupportedEncodingException e) {
            endDate = "";
            e.printStackTrace();
        }

        IdentityCard card = new IdentityCard();
        card.name = name.trim();
        card.birthday = birthday.trim();
        card.startDate = startDate.trim();
        card.endDate = endDate.trim();
        card.signedBy = signedBy.trim();
        card.number = number.trim();
        card.enname = "";
        card.gender = gender.trim();
        card.ehtnic = ehtnic.trim();
        card.type = "";
        card.address = address.trim().replace(" ", "");
        return card;
    }

    private static IdentityCard parsePassportCard(byte[] responseData, int offset) {
        //姓名
        byte[] nameBytes = new byte[30];
        for (int i = 0; i < 30; i++) {
            nameBytes[i] = responseData[offset + i];
        }
        CardReader.toHexString(nameBytes);
        String name = "";
        try {
            name = new String(nameBytes, "UTF-16LE");
            if (name.indexOf("\u0000") > 0) {
                name = name.substring(0, name.indexOf("\u0000"));
            }
        } catch (UnsupportedEncodingException e) {
            name = "";
            e.printStackTrace();
        }
        //类别
        byte[] typeBytes = new byte[2];
        for (int i = 0; i < 2; i++) {
            typeBytes[i] = responseData[offset + 248 + i];
        }
        CardReader.toHexString(typeBytes);
        String type = "";
        try {
            type = new String(typeBytes, "UTF-16LE");
        } catch (UnsupportedEncodingException e) {
            type = "";
            e.printStackTrace();
        }
        //性别
        byte[] genderbytes = new byte[2];
        for (int i = 0; i < 2; i++) {
            genderbytes[i] = responseData[offset + 30 + i];
        }
        CardReader.toHexString(genderbytes);

        String gender = "";
        try {
            gender = new String(genderbytes, "UTF-16LE");
            int genderint = Integer.parseInt(gender);
            gender = genderint == 1 ? "男" : "女";
        } catch (UnsupportedEncodingException e) {
            gender = "";
            e.printStackTrace();
        } catch (NumberFormatException e) {
            gender = "";
            e.printStackTrace();
        }

        //民族
        String ehtnic = "";

        //出生日期
        byte[] birthbytes = new byte[16];
        for (int i = 0; i < 16; i++) {
            birthbytes[i] = responseData[offset + 36 + i];
        }
        CardReader.toHexString(birthbytes);
        String birthday = "";
        try {
            birthday = new String(birthbytes, "UTF-16LE");
        } catch (UnsupportedEncodingException e) {
            birthday = "";
            e.printStackTrace();
        }
        //地址
        byte[] addressbytes = new byte[70];
        for (int i = 0; i < 70; i++) {
            addressbytes[i] = responseData[offset + 52 + i];
        }
        CardReader.toHexString(addressbytes);
        String address = "";

        try {
            address = new String(addressbytes, "UTF-16LE");
            if (address.indexOf("\u0000") > 0) {
                address = address.substring(0, address.indexOf("\u0000"));
            }

        } catch (UnsupportedEncodingException e) {
            address = "";
            e.printStackTrace();
        }
        //证件号
        byte[] numberBytes = new byte[36];
        for (int i = 0; i < 36; i++) {
            numberBytes[i] = responseData[offset + 122 + i];
        }
        CardReader.toHexString(numberBytes);
        String number = "";
        try {
            number = new String(numberBytes, "UTF-16LE");

        } catch (UnsupportedEncodingException e) {
            number = "";
            e.printStackTrace();
        }
        //签发机关
        byte[] signbytes = new byte[30];
        for (int i = 0; i < 30; i++) {
            signbytes[i] = responseData[offset + 158 + i];
        }
        CardReader.toHexString(signbytes);
        String signedBy = "";
        try {
            signedBy = new String(signbytes, "UTF-16LE");
        } catch (UnsupportedEncodingException e) {
            signedBy = "";
            e.printStackTrace();
        }
        //有效日期起始
        byte[] startbytes = new byte[16];
        for (int i = 0; i < 16; i++) {
            startbytes[i] = responseData[offset + 188 + i];
        }
        CardReader.toHexString(startbytes);
        String startDate = "";
        try {
            startDate = new String(startbytes, "UTF-16LE");
        } catch (UnsupportedEncodingException e) {
            startDate = "";
            e.printStackTrace();
        }
        //有效日期结束
        byte[] endbytes = new byte[16];
        for (int i = 0; i < 16; i++) {
            endbytes[i] = responseData[offset + 204 + i];
        }
        CardReader.toHexString(endbytes);
        String endDate = "";
        try {
            endDate = new String(endbytes, "UTF-16LE");
        } catch (UnsupportedEncodingException e) {
            endDate = "";
            e.printStackTrace();
        }
        //英文姓名
        String enname = "";

        //通行证号码
        byte[] PassNumbers = new byte[18];
        for (int i = 0; i < 18; i++) {
            PassNumbers[i] = responseData[offset + 220 + i];
        }
        CardReader.toHexString(PassNumbers);
        String passnumber = "";
        try {
            passnumber = new String(PassNumbers, "UTF-16LE");

        } catch (UnsupportedEncodingException e) {
            passnumber = "";
            e.printStackTrace();
        }

        //签发次数
        byte[] IssueNumbers = new byte[4];
        for (int i = 0; i < 4; i++) {
            IssueNumbers[i] = responseData[offset + 238 + i];
        }
        CardReader.toHexString(IssueNumbers);
        String numberofissue = "";
        try {
            numberofissue = new String(IssueNumbers, "UTF-16LE");
        } catch (UnsupportedEncodingException e) {
            numberofissue = "";
            e.printStackTrace();
        }

        IdentityCard card = new IdentityCard();
        card.name = name.trim();
        card.birthday = birthday.trim();
        card.startDate = startDate.trim();
        card.endDate = endDate.trim();
        card.signedBy = signedBy.trim();
        card.number = number.trim();
        card.enname = enname.trim();
        card.gender = gender.trim();
        card.ehtnic = ehtnic.trim();
        card.type = type.trim();
        card.address = address.trim().replace(" ", "");
        card.passnumber = passnumber.trim();
        card.numberofissue = numberofissue.trim();
        return card;
    }

    /**
     * 中文注释：解析 CCID 响应，状态为 90 00 时将每字节的两个十六进制位互换后拼接。
     */
    public static String decodeCcid(byte[] responseData) {
        int len = CardReader.readShortLE(new byte[]{responseData[0], responseData[1]});
        if (len < 4 || len > responseData.length) {
            return "";
        }
        byte[] bccid = Arrays.copyOfRange(responseData, 2, len - 2);
        new StringBuilder("bccid:").append(CardReader.toHexString(bccid));
        String strCCID = "";
        if (responseData[len - 2] == -112 && responseData[len - 1] == 0) {
            for (int i = 0; i < bccid.length; i++) {
                String temp = String.format("%02X", bccid[i]);
                strCCID = strCCID + temp.substring(1, 2) + temp.substring(0, 1);
            }
        }
        new StringBuilder("strCCID:").append(strCCID);
        return strCCID;
    }

    public static int readLength(byte[] data) {
        if (data == null) {
            return 0;
        }
        if (data.length == 0) {
            return 0;
        }
        return CardReader.readShortLE(new byte[]{data[0], data[1]});
    }

    public static boolean isValidFrame(byte[] data) {
        if (data != null) {
            if (data.length < 2) {
                return false;
            } else if (readLength(data) == data.length) {
                return true;
            }
        }
        return false;
    }

    /**
     * 中文注释：去除分包结构（首包 62 字节、后续每包 64 字节，包间 1 字节间隔），
     * 并拼接 AA/BB/CC 标记开始的尾部数据。
     */
    public static byte[] unpackData(byte[] data) {
        ByteBuffer buffer = ByteBuffer.allocate(2);  //short 占2个字节

        // 小端序读取 data[1]、data[2]
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        buffer.put(data[1]);
        buffer.put(data[2]);
        short dataLen = buffer.getShort(0);

        int size = ((int) dataLen) / 65;
        int mod = ((int) dataLen) % 65;
        int blockCount;
        if (mod > 0) {
            blockCount = size + 1;
        } else {
            blockCount = size;
        }
        int end = ((int) dataLen) + blockCount + 1;
        //截长：查找连续 5 个 AA、BB 或 CC 的标记
        for (int i = end; ; i++) {
            if (i + 5 <= data.length) {
                if ((data[i] == (byte) 0xAA && data[i + 1] == (byte) 0xAA && data[i + 2] == (byte) 0xAA && data[i + 3] == (byte) 0xAA && data[i + 4] == (byte) 0xAA) ||
                        (data[i] == (byte) 0xBB && data[i + 1] == (byte) 0xBB && data[i + 2] == (byte) 0xBB && data[i + 3] == (byte) 0xBB && data[i + 4] == (byte) 0xBB) ||
                        (data[i] == (byte) 0xCC && data[i + 1] == (byte) 0xCC && data[i + 2] == (byte) 0xCC && data[i + 3] == (byte) 0xCC && data[i + 4] == (byte) 0xCC)) {
                    end = i;
                    break;
                }
            } else {
                end = 0;
                break;
            }
        }
        int l = 0;
        if (end != 0) {
            int endBlocks = end / 65;
            int endMod = end % 65;
            if (endMod > 0) {
                l = endBlocks + 1;
            } else {
                l = endBlocks;
            }
        } else {
            l = blockCount;
        }
        byte[] nvalid = new byte[Math.max(dataLen - 2, 0)];
        int k = 0;
        int buf = 3;
        for (int i = 0; i < l; i++) {
            if (i == 0) {
                for (int c = 0; c < 62; c++) {
                    if (k != nvalid.length && buf < data.length) {
                        nvalid[k] = data[buf];
                        k++;
                        buf++;
                    }
                }

            } else {
                for (int c = 0; c < 64; c++) {
                    if (k != nvalid.length && buf < data.length) {
                        nvalid[k] = data[buf];
                        k++;
                        buf++;
                    }
                }
            }
            buf++;
        }
        if (end != 0 && l + end < data.length) {
            nvalid = CardReader.concatBytes(nvalid, Arrays.copyOfRange(data, end, data.length));
        }

        return nvalid;
    }

}
