/*
 * Holds the fields of one card record and builds it from the raw bytes the reader returns.
 * parseIdCard and parseLegacyCard cut fixed-width UTF-16LE fields out of a byte array and trim
 * them. They map the numeric gender and ethnic codes to text through DemographicLabels, then pick
 * one of four private constructors. A two-character type marker, read 248 bytes into the record,
 * selects the layout: "I" gives the bilingual layout, anything else the standard one, and "J" adds
 * permit number and visa count. parseIdCard finds the record after a 10- or 12-byte header with a
 * length field at indexes 3 and 4; parseLegacyCard assumes a fixed 14-byte header. Both return
 * null instead of throwing when an exception occurs.
 */
package com.pelvobex.SYDReader;

/**
 * 用来存储二代证信息的对象
 */
public final class IdCardInfo {
    /**
     * 提示信息前缀
     */
    public static String TAG = "IdentityCardZ";
    /**
     * 证件类型 0:身份证 1:中英文居留证(I) 2:通行证类证件(J)
     */
    public int cardType;
    /**
     * 姓名
     */
    public String name;
    /**
     * [中英文证件] 英文姓名
     */
    public String englishName;
    /**
     * [中英文证件] 国籍编码
     */
    public String passNumber;
    /**
     * [中英文证件] 证件版本
     */
    public String cardVersion;
    /**
     * [中英文证件] 签发机构
     */
    public String issuingOrg;
    /**
     * 性别
     */
    public String gender;
    /**
     * 民族
     */
    public String nation;
    /**
     * 出生日期
     */
    public String birthDate;
    /**
     * 住址
     */
    public String address;
    /**
     * 身份证号码
     */
    public String idNumber;
    /**
     * [证件] 签发机关
     */
    public String issuingAuthority;

    /**
     * [证件] 有效期限-开始日期-结束日期
     */
    public String validPeriod;
    /**
     * 头像数据
     */
    public byte[] photoBytes;
    /**
     * 其余数据
     */
    public byte[] fullBuffer;
    /**
     * [通行证类证件] 通行证号码
     */
    public String travelPermit;
    /**
     * [通行证类证件] 签证次数
     */
    public String visaCount;
    /**
     * 读卡得到的原始数据包
     */
    public byte[] rawRecord;
    /**
     * 附加数据块(1024字节)
     */
    public byte[] extraBytes;
    /**
     * 是否有附加数据块
     */
    public Boolean hasExtraBlock;

    /**
     * Creates an empty holder whose buffers match the sizes the parsers fill: 1024 photo bytes and
     * 1295 raw-record bytes. fullBuffer is allocated only here, because the parsers never set it.
     * extraBytes and hasExtraBlock stay null until set by hand.
     */
    public IdCardInfo() {
        photoBytes = new byte[1024];
        fullBuffer = new byte[38556];
        rawRecord = new byte[1295];
    }

    /**
     * 不含附加数据块
     *
     * @param name         姓名
     * @param gender       性别
     * @param nation       民族
     * @param birth        出生生日期
     * @param addr         住址
     * @param idNO         卡号
     * @param imprintMap   签发机关
     * @param dateStart    有效起始日期
     * @param dateEnd      有效截止日期
     * @param englishName  英文姓名
     * @param passNumber   国籍编码
     * @param cardVersion  证件版本
     * @param issuingOrg   签发机构
     * @param cardType     证件类型
     * @param photoBytes   头像数据
     * @param fullBuffer   原始数组
     */
    private IdCardInfo(
            String name,
            String gender,
            String nation,
            String birth,
            String addr,
            String idNO,
            String imprintMap,
            String dateStart,
            String dateEnd,
            String englishName,
            String passNumber,
            String cardVersion,
            String issuingOrg,
            int cardType,
            byte[] photoBytes,
            byte[] fullBuffer) {
        // Used when there is no extra block and the marker lacks "J". travelPermit, visaCount and
        // extraBytes stay null. fullBuffer also stays null, because the argument of that name is
        // copied into rawRecord instead.
        this.name = name;
        this.gender = gender;
        this.nation = nation;
        this.birthDate = birth;
        this.address = addr;
        this.idNumber = idNO;
        this.issuingAuthority = imprintMap;
        // Joins the two dates with a hyphen, so start S and end E give "S-E". A blank end date
        // still leaves the hyphen, as in "S-".
        this.validPeriod = dateStart + "-" + dateEnd;
        this.photoBytes = new byte[1024];
        this.rawRecord = new byte[1295];
        // Copies instead of keeping the caller's arrays, so later writes to them don't reach this
        // object. photoBytes must hold at least 1024 bytes and fullBuffer at least 1295; otherwise
        // arraycopy throws, and inside the parsers the result becomes null.
        System.arraycopy(photoBytes, 0, this.photoBytes, 0, 1024);
        System.arraycopy(fullBuffer, 0, this.rawRecord, 0, 1295);
        // False here means extraBytes was never filled and is still null.
        this.hasExtraBlock = false;

        this.englishName = englishName;
        this.passNumber = passNumber;
        this.cardVersion = cardVersion;
        this.issuingOrg = issuingOrg;
        this.cardType = cardType;
    }

    /**
     * 不含附加数据块，带通行证信息
     *
     * @param name         姓名
     * @param gender       性别
     * @param nation       民族
     * @param birth        出生生日期
     * @param addr         住址
     * @param idNO         卡号
     * @param imprintMap   签发机关
     * @param dateStart    有效起始日期
     * @param dateEnd      结束日期
     * @param englishName  英文姓名
     * @param passNumber   国籍编码
     * @param cardVersion  证件版本
     * @param issuingOrg   签发机构
     * @param cardType     证件类型
     * @param photoBytes   头像数据
     * @param fullBuffer   原始数据
     * @param permitNumber 通行证号码
     * @param visa         签证次数
     */
    private IdCardInfo(
            String name,
            String gender,
            String nation,
            String birth,
            String addr,
            String idNO,
            String imprintMap,
            String dateStart,
            String dateEnd,
            String englishName,
            String passNumber,
            String cardVersion,
            String issuingOrg,
            int cardType,
            byte[] photoBytes,
            byte[] fullBuffer,
            String permitNumber,
            String visa) {
        // Same as the constructor above plus permit number and visa count; the parsers pick it
        // only when the type marker contains "J".
        this.name = name;
        this.gender = gender;
        this.nation = nation;
        this.birthDate = birth;
        this.address = addr;
        this.idNumber = idNO;
        this.issuingAuthority = imprintMap;
        this.validPeriod = dateStart + "-" + dateEnd;
        this.photoBytes = new byte[1024];
        this.rawRecord = new byte[1295];
        // Same length requirements as the plain variant: 1024 photo bytes and 1295 raw-record
        // bytes are read from the arguments.
        System.arraycopy(photoBytes, 0, this.photoBytes, 0, 1024);
        System.arraycopy(fullBuffer, 0, this.rawRecord, 0, 1295);
        this.hasExtraBlock = false;

        this.englishName = englishName;
        this.passNumber = passNumber;
        this.cardVersion = cardVersion;
        this.issuingOrg = issuingOrg;
        this.cardType = cardType;
        this.travelPermit = permitNumber;
        this.visaCount = visa;
    }

    /**
     * 含附加数据块
     *
     * @param name         姓名
     * @param gender       性别
     * @param nation       民族
     * @param birth        出生生日期
     * @param addr         住址
     * @param idNO         卡号
     * @param imprintMap   签发机关
     * @param dateStart    有效起始日期
     * @param dateEnd      有效截止日期
     * @param englishName  英文姓名
     * @param passNumber   国籍编码
     * @param cardVersion  证件版本
     * @param issuingOrg   签发机构
     * @param cardType     证件类型
     * @param photoBytes   头像数据
     * @param fullBuffer   原始数组
     * @param spaceByte    附加数据块
     */
    private IdCardInfo(
            String name,
            String gender,
            String nation,
            String birth,
            String addr,
            String idNO,
            String imprintMap,
            String dateStart,
            String dateEnd,
            String englishName,
            String passNumber,
            String cardVersion,
            String issuingOrg,
            int cardType,
            byte[] photoBytes,
            byte[] fullBuffer,
            byte[] spaceByte) {
        // Variant chosen when parseIdCard finds the length field at 0x905 or more. It also copies
        // a 1024-byte extra block, so spaceByte must be at least that long.
        this.name = name;
        this.gender = gender;
        this.nation = nation;
        this.birthDate = birth;
        this.address = addr;
        this.idNumber = idNO;
        this.issuingAuthority = imprintMap;
        this.validPeriod = dateStart + "-" + dateEnd;
        this.photoBytes = new byte[1024];
        this.rawRecord = new byte[1295];
        this.extraBytes = new byte[1024];
        System.arraycopy(photoBytes, 0, this.photoBytes, 0, 1024);
        System.arraycopy(fullBuffer, 0, this.rawRecord, 0, 1295);
        System.arraycopy(spaceByte, 0, this.extraBytes, 0, 1024);
        // Only this constructor and the one below set true, so a true value means extraBytes holds
        // a copied block.
        this.hasExtraBlock = true;

        this.englishName = englishName;
        this.passNumber = passNumber;
        this.cardVersion = cardVersion;
        this.issuingOrg = issuingOrg;
        this.cardType = cardType;
    }

    /**
     * 含附加数据块，带通行证信息
     *
     * @param name         姓名
     * @param gender       性别
     * @param nation       民族
     * @param birth        出生生日期
     * @param addr         住址
     * @param idNO         卡号
     * @param imprintMap   签发机关
     * @param dateStart    有效起始日期
     * @param dateEnd      结束日期
     * @param englishName  英文姓名
     * @param passNumber   国籍编码
     * @param cardVersion  证件版本
     * @param issuingOrg   签发机构
     * @param cardType     证件类型
     * @param photoBytes   头像数据
     * @param fullBuffer   原始数据
     * @param spaceByte    附加数据块
     * @param permitNumber 通行证号码
     * @param visa         签证次数
     */
    private IdCardInfo(
            String name,
            String gender,
            String nation,
            String birth,
            String addr,
            String idNO,
            String imprintMap,
            String dateStart,
            String dateEnd,
            String englishName,
            String passNumber,
            String cardVersion,
            String issuingOrg,
            int cardType,
            byte[] photoBytes,
            byte[] fullBuffer,
            byte[] spaceByte,
            String permitNumber,
            String visa) {
        // Combines the extra block with the permit fields. Most parameters share the type String,
        // so the argument order must match the call in parseIdCard exactly; a swap would still
        // compile.
        this.name = name;
        this.gender = gender;
        this.nation = nation;
        this.birthDate = birth;
        this.address = addr;
        this.idNumber = idNO;
        this.issuingAuthority = imprintMap;
        this.validPeriod = dateStart + "-" + dateEnd;

        this.photoBytes = new byte[1024];
        this.rawRecord = new byte[1295];
        this.extraBytes = new byte[1024];
        System.arraycopy(photoBytes, 0, this.photoBytes, 0, 1024);
        System.arraycopy(fullBuffer, 0, this.rawRecord, 0, 1295);
        System.arraycopy(spaceByte, 0, this.extraBytes, 0, 1024);
        this.hasExtraBlock = true;

        this.englishName = englishName;
        this.passNumber = passNumber;
        this.cardVersion = cardVersion;
        this.issuingOrg = issuingOrg;
        this.cardType = cardType;
        this.travelPermit = permitNumber;
        this.visaCount = visa;
    }

    /**
     * 读取证件文件信息
     */
    public static IdCardInfo parseIdCard(byte[] file) {
        // Any exception from here on is caught at the end and turns into a null result, such as an
        // index past the end of a short array or a non-numeric gender code.
        try {
            //姓名用
            byte[] nameBytes = new byte[120];
            //数据长度超过0x505时，头部多出2字节
            int headSize = 10;
            //截取文件的长度
            byte[] cardDataLen = {file[3], file[4]};
            // The bytes at indexes 3 and 4 are combined by Commen.bytes2int into the length value.
            // It decides the header size here and, further down, whether an extra block is read.
            int dataLeng = Commen.bytes2int(cardDataLen);
            // A length above 0x505 shifts every field two bytes later; with headSize 12 the name
            // starts at index 12 instead of 10.
            if (dataLeng > 0x505) {
                headSize = 12;
            }

            String name, gender, nation, birthDate, address, idNumber, issuingAuthority, dateStart, dateEnd, englishName, passNumber, cardVersion, issuingOrg, travelPermit, visaCount;
            // Set in each branch below: 1 for "I", 2 for "J", 0 otherwise.
            int cardType;

            //头部之后偏移248字节，取证件类型
            byte[] typeByte = new byte[2];
            // The marker must be read before any other field, because it decides which layout the
            // following reads use.
            System.arraycopy(file, headSize + 248, typeByte, 0, 2);
            // Two bytes decode to one UTF-16LE character; trim() drops surrounding spaces or NUL
            // characters before the contains() tests.
            String cardTypeStr = new String(typeByte, "UTF-16LE").trim();
            LogUtil.b(TAG, "类型" + cardTypeStr);

            // startIndex advances by each field width in turn, so the order of the reads below
            // must match the byte layout. In all three layouts the widths add up to 256. For
            // example, the bilingual layout gives 120+2+30+6+30+16+16+16+4+16 = 256, so the photo
            // is read at headSize + 256.
            int startIndex = headSize; //基础身份证信息起始编移位置， 后续变长项目以此为起点开始计算偏移

            //如果是中英文：
            if (cardTypeStr.contains("I")) {
                // The bilingual layout begins with a 120-byte English name, 60 characters, filling
                // the whole shared buffer.
                System.arraycopy(file, startIndex, nameBytes, 0, 120);
                englishName = new String(nameBytes, "UTF-16LE").trim();
                LogUtil.b(TAG, "英文名为" + "");
                startIndex += 120;
                //性别
                byte[] sex = new byte[2];
                System.arraycopy(file, startIndex, sex, 0, 2);
                gender = new String(sex, "UTF-16LE").trim();
                // Integer.valueOf needs digits. An empty or non-numeric gender field throws here,
                // and the whole parse returns null.
                gender = DemographicLabels.genderLabel(Integer.valueOf(gender));
                LogUtil.b(TAG, "性别:" + gender);
                startIndex += 2;
                //卡号
                byte[] card = new byte[30];
                System.arraycopy(file, startIndex, card, 0, 30);
                // The residence-permit number takes 30 bytes (15 characters), while the standard
                // layout gives its number 36 bytes.
                idNumber = new String(card, "UTF-16LE").trim();
                LogUtil.b(TAG, "居留证号码:" + idNumber);
                startIndex += 30;
                //国籍编码
                byte[] countryCode = new byte[6];
                System.arraycopy(file, startIndex, countryCode, 0, 6);
                // The 6-byte field holds 3 characters and is stored in passNumber.
                passNumber = new String(countryCode, "UTF-16LE").trim();
                LogUtil.b(TAG, "国籍编码:" + passNumber);
                startIndex += 6;
                //中文名字
                byte[] chinaName = new byte[30];
                System.arraycopy(file, startIndex, chinaName, 0, 30);
                name = new String(chinaName, "UTF-16LE").trim();
                LogUtil.b(TAG, "中文名为:" + idNumber);
                startIndex += 30;
                //生效日期
                byte[] takeEffectDate = new byte[16];
                System.arraycopy(file, startIndex, takeEffectDate, 0, 16);
                dateStart = new String(takeEffectDate, "UTF-16LE").trim();
                LogUtil.b(TAG, "生效日期:" + dateStart);
                startIndex += 16;
                //截止日期
                byte[] dueDate = new byte[16];
                System.arraycopy(file, startIndex, dueDate, 0, 16);
                dateEnd = new String(dueDate, "UTF-16LE").trim();
                LogUtil.b(TAG, "截止日期:" + dateEnd);
                startIndex += 16;
                //出生日期
                byte[] birthday = new byte[16];
                System.arraycopy(file, startIndex, birthday, 0, 16);
                birthDate = new String(birthday, "UTF-16LE").trim();
                startIndex += 16;
                //证件版本
                byte[] versionNumber = new byte[4];
                System.arraycopy(file, startIndex, versionNumber, 0, 4);
                cardVersion = new String(versionNumber, "UTF-16LE").trim();
                LogUtil.b(TAG, "证件版本:" + cardVersion);
                startIndex += 4;
                //签发机构
                byte[] issueAuthority = new byte[8];
                System.arraycopy(file, startIndex, issueAuthority, 0, 8);
                // Only 8 bytes are decoded, but the offset then moves 16, skipping bytes 248 to
                // 255 of the record. Those skipped bytes contain the type marker read earlier.
                issuingOrg = new String(issueAuthority, "UTF-16LE").trim();
                LogUtil.b(TAG, "签发机构:" + issuingOrg);
                //签发机构8字节，之后再跳过8字节
                startIndex += 16;
                // Fields this layout lacks get empty strings. Java's definite-assignment rule
                // requires every local to be set on each path before the constructor calls below.
                cardType = 1;
                nation = "";
                address = "";
                issuingAuthority = "";
                travelPermit = "";
                visaCount = "";
            } else {
                //姓名
                System.arraycopy(file, startIndex, nameBytes, 0, 30);
                // Only the first 30 bytes of the 120-byte buffer are filled; the rest stay zero,
                // decode to NUL characters and are removed by trim().
                name = new String(nameBytes, "UTF-16LE").trim();
                startIndex += 30;
                //性别
                byte[] sex = new byte[2];
                System.arraycopy(file, startIndex, sex, 0, 2);
                gender = new String(sex, "UTF-16LE").trim();
                gender = DemographicLabels.genderLabel(Integer.valueOf(gender));
                startIndex += 2;
                //民族
                byte[] nationCode = new byte[4];
                System.arraycopy(file, startIndex, nationCode, 0, 4);
                // The code is read for every standard card, and the offset moves 4 bytes either
                // way; only non-"J" cards convert it.
                String nationNum = new String(nationCode, "UTF-16LE").trim();
                //根据类型判断民族描述
                if (cardTypeStr.contains("J")) {
                    nation = "其他";
                } else {
                    // As with gender, a non-numeric ethnic code ends the parse with null. "J"
                    // cards skip the conversion and get the fixed text instead.
                    nation = DemographicLabels.ethnicLabel(Integer.valueOf(nationNum));
                }
                startIndex += 4;
                //出生年月
                byte[] birthday = new byte[16];
                System.arraycopy(file, startIndex, birthday, 0, 16);
                birthDate = new String(birthday, "UTF-16LE").trim();
                startIndex += 16;
                //住址
                byte[] place = new byte[70];
                System.arraycopy(file, startIndex, place, 0, 70);
                // The address takes 70 bytes (35 characters), the widest field in the standard
                // layout.
                address = new String(place, "UTF-16LE").trim();
                LogUtil.b(TAG, "地址:" + address);
                startIndex += 70;
                //身份证号码
                byte[] identity = new byte[36];
                System.arraycopy(file, startIndex, identity, 0, 36);
                idNumber = new String(identity, "UTF-16LE").trim();
                LogUtil.b(TAG, "身份证:" + idNumber);
                startIndex += 36;
                //签发机构
                byte[] cardAuthority = new byte[30];
                System.arraycopy(file, startIndex, cardAuthority, 0, 30);
                // The issuing authority is 30 bytes; the bilingual branch has no such field and
                // sets an empty string.
                issuingAuthority = new String(cardAuthority, "UTF-16LE").trim();
                startIndex += 30;
                //生效日期
                byte[] takeEffectDate = new byte[16];
                System.arraycopy(file, startIndex, takeEffectDate, 0, 16);
                // Start and end dates are 16 bytes each (8 characters) in both layouts; the
                // constructor joins them into validPeriod.
                dateStart = new String(takeEffectDate, "UTF-16LE").trim();
                startIndex += 16;
                //截止日期
                byte[] dueDate = new byte[16];
                System.arraycopy(file, startIndex, dueDate, 0, 16);
                dateEnd = new String(dueDate, "UTF-16LE").trim();
                startIndex += 16;
                //J 通行证类证件
                if (cardTypeStr.contains("J")) {
                    // In the permit layout, the 36 bytes after the end date hold an 18-byte permit
                    // number and an 18-byte visa field, so the offset still reaches headSize +
                    // 256.
                    cardType = 2;
                    //通行证号码
                    byte[] permit = new byte[18];
                    System.arraycopy(file, startIndex, permit, 0, 18);
                    travelPermit = new String(permit, "UTF-16LE").trim();
                    System.out.println("通行证:" + travelPermit);
                    startIndex += 18;
                    //签证次数
                    byte[] visa = new byte[18];
                    // Only 4 bytes are copied into the 18-byte buffer; the remaining zeros decode
                    // to NUL characters, which trim() drops, and startIndex still moves 18.
                    System.arraycopy(file, startIndex, visa, 0, 4);
                    visaCount = new String(visa, "UTF-16LE").trim();
                    System.out.println("签证次数:" + visaCount);
                    startIndex += 18;
                } else {
                    //预留区
                    byte[] reserved = new byte[36];
                    // For plain cards the same 36 bytes are a reserved area: they are decoded, but
                    // the text is not kept.
                    System.arraycopy(file, startIndex, reserved, 0, 36);
                    new String(reserved, "UTF-16LE").trim();
                    startIndex += 36;
                    cardType = 0;
                    travelPermit = "";
                    visaCount = "";
                }
                // Bilingual-only fields are blank for both standard variants.
                englishName = "";
                passNumber = "";
                cardVersion = "";
                issuingOrg = "";
            }

            //头像
            byte[] headPhoto = new byte[1024];
            // Photo bytes are copied undecoded; with a 10-byte header they span indexes 266 to
            // 1289.
            System.arraycopy(file, startIndex, headPhoto, 0, 1024);
            startIndex += 1024;

            //原始数据包，前置0xAAAAAA96包头
            byte[] content = new byte[1295];
            // The raw record is rebuilt with a fixed four-byte prefix. It holds the prefix
            // followed by the first 1291 (1295 - 4) bytes of the file, and becomes rawRecord.
            content[0] = (byte) 0xAA;
            content[1] = (byte) 0xAA;
            content[2] = (byte) 0xAA;
            content[3] = (byte) 0X96;
            System.arraycopy(file, 0, content, 4, 1295 - 4);

            //跳过1024字节后为附加数据块
            startIndex += 1024;
            // After the photo the index moved another 1024 bytes, to headSize + 2304, which is
            // 2314 with a 10-byte header. That is where the extra block starts.
            byte[] extraData = new byte[1024];
            // The block is read only when the length field is at least 0x905. Below that,
            // extraData is allocated but never passed on.
            if (dataLeng >= 0x905) {
                System.arraycopy(file, startIndex, extraData, 0, 1024);
                //通行证类证件
                if (cardTypeStr.contains("J")) {
                    // Four-way choice: extra block or not, crossed with "J" or not. Plain and
                    // bilingual records both go to constructors without permit fields.
                    return new IdCardInfo(
                            name,
                            gender,
                            nation,
                            birthDate,
                            address,
                            idNumber,
                            issuingAuthority,
                            dateStart,
                            dateEnd,
                            englishName,
                            passNumber,
                            cardVersion,
                            issuingOrg,
                            cardType,
                            headPhoto,
                            content,
                            extraData,
                            travelPermit,
                            visaCount);
                }
                return new IdCardInfo(
                        name,
                        gender,
                        nation,
                        birthDate,
                        address,
                        idNumber,
                        issuingAuthority,
                        dateStart,
                        dateEnd,
                        englishName,
                        passNumber,
                        cardVersion,
                        issuingOrg,
                        cardType,
                        headPhoto,
                        content,
                        extraData);
            }
            //无附加数据块
            else {
                //通行证类证件
                if (cardTypeStr.contains("J")) {
                    // Without an extra block, the 18-argument constructor keeps the permit fields
                    // while hasExtraBlock stays false.
                    return new IdCardInfo(
                            name,
                            gender,
                            nation,
                            birthDate,
                            address,
                            idNumber,
                            issuingAuthority,
                            dateStart,
                            dateEnd,
                            englishName,
                            passNumber,
                            cardVersion,
                            issuingOrg,
                            cardType,
                            headPhoto,
                            content,
                            travelPermit,
                            visaCount);
                }
                // Plain and bilingual records without an extra block end here, with hasExtraBlock
                // false and extraBytes null.
                return new IdCardInfo(
                        name,
                        gender,
                        nation,
                        birthDate,
                        address,
                        idNumber,
                        issuingAuthority,
                        dateStart,
                        dateEnd,
                        englishName,
                        passNumber,
                        cardVersion,
                        issuingOrg,
                        cardType,
                        headPhoto,
                        content);
            }
        } catch (Exception e) {
            // Failures reach the caller only as null, so every caller must check the result.
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 读取原始数据信息
     */
    public static IdCardInfo parseLegacyCard(byte[] file) {
        // Reads the same layouts as parseIdCard but at fixed positions. The header is taken as 14
        // bytes, no length field is read and no extra block is handled, so the result's
        // hasExtraBlock is false.
        try {
            //姓名用
            byte[] nameBytes = new byte[120];
            // travelPermit and visaCount start as empty strings because the bilingual branch never
            // sets them.
            String name, gender, nation, birthDate, address, idNumber, issuingAuthority, dateStart, dateEnd, englishName, passNumber, cardVersion, issuingOrg, travelPermit = "", visaCount = "";
            int cardType;
            //文件头向后偏移262字节，取证件类型
            byte[] typeByte = new byte[2];
            // The marker is at 14 + 248 = 262, the same relative offset parseIdCard uses.
            System.arraycopy(file, 14 + 248, typeByte, 0, 2);
            String cardTypeStr = new String(typeByte, "UTF-16LE").trim();
            LogUtil.b(TAG, "类型" + cardTypeStr);

            //如果是中英文：
            if (cardTypeStr.contains("I")) {
                // The absolute offsets below are 14 plus the running widths of the bilingual
                // layout: 14 + 120 = 134 for gender, 136 for the number, up to 254 for the issuing
                // organisation.
                System.arraycopy(file, 14, nameBytes, 0, 120);
                englishName = new String(nameBytes, "UTF-16LE").trim();
                LogUtil.b(TAG, "英文名为" + "");

                //性别
                byte[] sex = new byte[2];
                System.arraycopy(file, 134, sex, 0, 2);
                gender = new String(sex, "UTF-16LE").trim();
                gender = DemographicLabels.genderLabel(Integer.valueOf(gender));
                LogUtil.b(TAG, "性别:" + gender);
                //卡号
                byte[] card = new byte[30];
                System.arraycopy(file, 136, card, 0, 30);
                idNumber = new String(card, "UTF-16LE").trim();
                LogUtil.b(TAG, "居留证号码:" + idNumber);

                //国籍编码
                byte[] countryCode = new byte[6];
                System.arraycopy(file, 166, countryCode, 0, 6);
                passNumber = new String(countryCode, "UTF-16LE").trim();
                LogUtil.b(TAG, "国籍编码:" + passNumber);

                //中文名字
                byte[] chinaName = new byte[30];
                System.arraycopy(file, 172, chinaName, 0, 30);
                name = new String(chinaName, "UTF-16LE").trim();
                LogUtil.b(TAG, "中文名为:" + idNumber);

                //生效日期
                byte[] takeEffectDate = new byte[16];
                System.arraycopy(file, 202, takeEffectDate, 0, 16);
                dateStart = new String(takeEffectDate, "UTF-16LE").trim();
                LogUtil.b(TAG, "生效日期:" + dateStart);

                //截止日期
                byte[] dueDate = new byte[16];
                System.arraycopy(file, 218, dueDate, 0, 16);
                dateEnd = new String(dueDate, "UTF-16LE").trim();
                LogUtil.b(TAG, "截止日期:" + dateEnd);

                //出生日期
                byte[] birthday = new byte[16];
                System.arraycopy(file, 234, birthday, 0, 16);
                birthDate = new String(birthday, "UTF-16LE").trim();

                //证件版本
                byte[] versionNumber = new byte[4];
                System.arraycopy(file, 250, versionNumber, 0, 4);
                cardVersion = new String(versionNumber, "UTF-16LE").trim();
                LogUtil.b(TAG, "证件版本:" + cardVersion);

                //签发机构
                byte[] issueAuthority = new byte[8];
                System.arraycopy(file, 254, issueAuthority, 0, 8);
                issuingOrg = new String(issueAuthority, "UTF-16LE").trim();
                LogUtil.b(TAG, "签发机构:" + issuingOrg);

                // Unlike parseIdCard, this branch leaves travelPermit and visaCount at their empty
                // initial values.
                cardType = 1;
                nation = "";
                address = "";
                issuingAuthority = "";

            }
            //如果是普通身份证
            else {
                //姓名
                System.arraycopy(file, 14, nameBytes, 0, 30);
                name = new String(nameBytes, "UTF-16LE").trim();
                LogUtil.b(TAG, "名字为" + name);

                //性别
                byte[] sex = new byte[2];
                System.arraycopy(file, 14 + 30, sex, 0, 2);
                gender = new String(sex, "UTF-16LE").trim();
                // Same numeric requirement as in parseIdCard: a non-numeric gender field ends in
                // null.
                gender = DemographicLabels.genderLabel(Integer.valueOf(gender));
                LogUtil.b(TAG, "性别为" + gender);

                //民族
                byte[] nationCode = new byte[4];
                System.arraycopy(file, 14 + 30 + 2, nationCode, 0, 4);
                String nationNum = new String(nationCode, "UTF-16LE").trim();
                //根据类型判断民族描述
                if (cardTypeStr.contains("J")) {
                    nation = "其他";
                } else {
                    nation = DemographicLabels.ethnicLabel(Integer.valueOf(nationNum));
                }
                LogUtil.b(TAG, "民族为" + nation);

                //出生年月
                byte[] birthday = new byte[16];
                System.arraycopy(file, 14 + 30 + 2 + 4, birthday, 0, 16);
                birthDate = new String(birthday, "UTF-16LE").trim();
                LogUtil.b(TAG, "出生:" + birthDate);
                //住址
                byte[] place = new byte[70];
                System.arraycopy(file, 14 + 30 + 2 + 4 + 16, place, 0, 70);
                address = new String(place, "UTF-16LE").trim();
                LogUtil.b(TAG, "地址:" + address);

                //身份证号码，文件头向后偏移136字节，取一个身份证号码
                byte[] identity = new byte[36];
                // Each offset is written as the sum of the preceding widths; 14 + 30 + 2 + 4 + 16
                // + 70 = 136 here, and each later field adds the width of the one before it.
                System.arraycopy(file, 14 + 30 + 2 + 4 + 16 + 70, identity, 0, 36);
                idNumber = new String(identity, "UTF-16LE").trim();
                LogUtil.b(TAG, "身份证:" + idNumber);

                //签发机构，文件头向后偏移172字节，取一个签发机构数组
                byte[] cardAuthority = new byte[30];
                System.arraycopy(file, 14 + 30 + 2 + 4 + 16 + 70 + 36, cardAuthority, 0, 30);
                issuingAuthority = new String(cardAuthority, "UTF-16LE").trim();
                LogUtil.b(TAG, "签发机构:" + issuingAuthority);

                //生效日期，文件头向后偏移202字节，取一个生效日期数组
                byte[] takeEffectDate = new byte[16];
                System.arraycopy(file, 14 + 30 + 2 + 4 + 16 + 70 + 36 + 30, takeEffectDate, 0, 16);
                dateStart = new String(takeEffectDate, "UTF-16LE").trim();
                LogUtil.b(TAG, "生效日期:" + dateStart);

                //截止日期
                byte[] dueDate = new byte[16];
                System.arraycopy(file, 14 + 30 + 2 + 4 + 16 + 70 + 36 + 30 + 16, dueDate, 0, 16);
                dateEnd = new String(dueDate, "UTF-16LE").trim();
                LogUtil.b(TAG, "截止日期:" + dateEnd);

                //J 通行证类证件
                if (cardTypeStr.contains("J")) {
                    cardType = 2;
                    //通行证号码
                    byte[] permit = new byte[18];
                    // Permit number at 234 and visa field at 252. As in parseIdCard, only 4 bytes
                    // of the 18-byte visa buffer are copied.
                    System.arraycopy(file, 14 + 30 + 2 + 4 + 16 + 70 + 36 + 30 + 16 + 16, permit, 0, 18);
                    travelPermit = new String(permit, "UTF-16LE").trim();
                    System.out.println("通行证:" + travelPermit);
                    //签证次数
                    byte[] visa = new byte[18];
                    System.arraycopy(file, 14 + 30 + 2 + 4 + 16 + 70 + 36 + 30 + 16 + 16 + 18, visa, 0, 4);
                    visaCount = new String(visa, "UTF-16LE").trim();
                    System.out.println("签证次数:" + visaCount);
                } else {
                    cardType = 0;
                    //预留区
                    byte[] reserved = new byte[36];
                    // Plain cards read the 36-byte reserved area at 234 for logging only.
                    System.arraycopy(file, 14 + 30 + 2 + 4 + 16 + 70 + 36 + 30 + 16 + 16, reserved, 0, 36);
                    String reservedZone = new String(reserved, "UTF-16LE").trim();
                    LogUtil.b(TAG, "备注:" + reservedZone);
                    travelPermit = "";
                    visaCount = "";
                }

                englishName = "";
                passNumber = "";
                cardVersion = "";
                issuingOrg = "";
            }
            //头像
            byte[] headPhoto = new byte[1024];
            // Photo at 14 + 256 = 270, the same relative position as in parseIdCard.
            System.arraycopy(file, 256 + 14, headPhoto, 0, 1024);
            //返回身份证解析对象
            //通行证类证件
            if (cardTypeStr.contains("J")) {
                // The whole input is passed as raw data, so rawRecord gets its first 1295 bytes
                // without the prefix parseIdCard adds. An input shorter than 1295 bytes makes that
                // copy throw, and the method returns null.
                return new IdCardInfo(
                        name,
                        gender,
                        nation,
                        birthDate,
                        address,
                        idNumber,
                        issuingAuthority,
                        dateStart,
                        dateEnd,
                        englishName,
                        passNumber,
                        cardVersion,
                        issuingOrg,
                        cardType,
                        headPhoto,
                        file,
                        travelPermit,
                        visaCount);
            } else {
                // Plain and bilingual records use the 16-argument constructor, which leaves
                // travelPermit and visaCount null on the object even though the locals hold empty
                // strings.
                return new IdCardInfo(
                        name,
                        gender,
                        nation,
                        birthDate,
                        address,
                        idNumber,
                        issuingAuthority,
                        dateStart,
                        dateEnd,
                        englishName,
                        passNumber,
                        cardVersion,
                        issuingOrg,
                        cardType,
                        headPhoto,
                        file);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
