/*
 * Defines the int result codes reported by the reader SDK and turns any code into a Chinese
 * description. General and transfer errors run from 0 to 0x11, command, authorisation and SAM
 * errors from 0x21 to 0x69, and SIM states from 0x71 to 0x74. Card search and content results run
 * from 0x80 to 0x9F, account and server results from 0xA0 to 0xB9, and Bluetooth from 0xBA to
 * 0xBC. Then come RF 0xC0, NFC 0xD0 to 0xD5, USB OTG 0xD9 to 0xDD, serial 0xE1, and operation
 * errors 0xF0 to 0xF1. Every value is distinct except 0x01.
 */
package com.cyrelio.sdk.utils;

/**
 * 读卡器返回码表
 */
public class CardCode {

    /** 操作成功 */
    public static final int KT8000_Success = 0;
    /** 端口打开失败、端口尚未打开、端口号不合法 */
    public static final int KT8000_PortError = 1;
    /** 接收超时，在规定时间内未收到数据 */
    public static final int KT8000_Timeout = 2;
    /** 数据传输错误 */
    public static final int KT8000_TranslateError = 0x03;
    /**
     * 数据接收长度不符合要求，是否距离蓝牙过远
     */
    public static final int KT8000_BTH_BLOCK = 0xBC;
    /**
     * 蓝牙连接异常断开
     */
    public static final int KT8000_BTH_Broken = 0xBB;
    /**
     * 蓝牙未连接
     */
    public static final int KT8000_BTH_Unconnceted = 0xBA;
    /**
     * SAM_A 串口不可用
     */
    public static final int KT8000_COMUseless = 0x05;
    /**
     * 解析照片出错
     */
    public static final int KT8000_WltUnpackError = 0x06;
    /** 服务器未连接 */
    public static final int KT8000_ConnectServerError = 0x07;
    /** 参数为空或错误 */
    public static final int KT8000_ParamError = 0x08;
    /** 打开文件失败 */
    public static final int KT8000_OpenFileError = 0x09;
    /** 接收业务终端数据的校验和错 */
    public static final int KT8000_CheckSumError = 0x10;
    /** 接收业务终端数据的长度错 */
    public static final int KT8000_DataLengthError = 0x11;
    /** 接收业务终端的命令错误 */
    public static final int KT8000_CommandError = 0x21;
    /** 越权操作 */
    public static final int KT8000_UnauthorizedOperation = 0x23;
    /** 无法识别的错误 */
    public static final int KT8000_UnrecorgnizeError = 0x24;

    /** 居民身份证认证SAM_A 失败 */
    public static final int KT8000_SAMVAuthFailed = 0x31;
    /** SAM_A 认证居民身份证居民身份证失败 */
    public static final int KT8000_CardAuthFailed = 0x32;
    /** 信息验证失败 */
    public static final int KT8000_VerifyInfoFailed = 0x33;

    /**
     * 指纹信息验证错误
     */
    public static final int KT8000_FingerprintError = 0x37;
    /** 信息长度错误 */
    public static final int KT8000_InfoLenError = 0x3F;
    /** 错误的卡 */
    public static final int KT8000_WrongCard = 0x40;
    /** 读居民身份证操作失败 */
    public static final int KT8000_ReadCardFailed = 0x41;
    /**
     * 取随机数失败
     */
    public static final int KT8000_RandonNumFailed = 0x47;
    /** SAM_A 没经过授权 ，无法使用 */
    public static final int KT8000_NoAuthSAMV = 0x66;
    /** 远程samv设备错误 */
    public static final int KT8000_RemoteSAMVDeviceError = 0x67;
    /**
     * 远程获取samv失败
     */
    public static final int KT8000_ClaimRemoteSAMVError = 0x69;
    /** SAM_A 自检失败，不能接收命令 */
    public static final int KT8000_SAMVSelfCheckError = 0x60;

    /** SIM卡未插入 */
    public static final int KT8000_SIMCardNotInsert = 0x71;
    /** SIM卡插入但不识别 */
    public static final int KT8000_SIMCardUnrecorgnize = 0x72;
    /** SIM卡插入但还未成功读取 */
    public static final int KT8000_SIMCardNotRead = 0x73;
    /** SIM卡插入但还未初始化 */
    public static final int KT8000_SIMCardNotInit = 0x74;
    /**
     * 寻找居民身份证失败
     */
    public static final int KT8000_FindCardError = 0x80;
    /**
     * * 选取居民身份证失败
     */
    public static final int KT8000_SelectCardError = 0x81;
    /** 操作成功 */
    public static final int KT8000_OperationSuccess = 0x90;

    /** 居民身份证中无此项内容 */
    public static final int KT8000_NotContent = 0x91;

    /** 射频未打开 */
    public static final int KT8000_RadioFrequency_UnOpen = 0xC0;
    /**
     * * 寻找居民身份证成功
     */
    public static final int KT8000_FindCardSuccess = 0x9F;

    /** 文件已打开，请不要重复操作 */
    public static final int KT8000_AlreadyOpened = 0xA1;
    /** 解密失败 */
    public static final int KT8000_DecryptError = 0xA2;
    /** 不支持的设备 */
    public static final int KT8000_DeviceNotSupport = 0xA3;
    /**
     * * 未知错误
     */
    public static final int KT8000_UnknownError = 0xA0;
    /** 超过最大用户数量 */
    public static final int KT8000_UserQuota = 0xA4;
    /**
     * 读取数据格式错误
     */
    public static final int KT8000_PreReadError = 0xB1;
    /**
     * 登录失败
     */
    public static final int KT8000_LoginCMSError = 0xB2;
    /**
     * 操作未完成
     */
    public static final int KT8000_SemaphoreError = 0xB3;
    /**
     * 状态错误
     */
    public static final int KT8000_StateError = 0xB4;
    /**
     * 未登录
     */
    public static final int KT8000_NeedLogin = 0xB5;
    /**
     * 用户名与密码不匹配
     */
    public static final int KT8000_PwdError = 0xB6;
    /**
     * 用户名不存在
     */
    public static final int KT8000_UnKnownUser = 0xB7;
    /**
     * 用户被限制登录
     */
    public static final int KT8000_LimitedUser = 0xB8;
    /**
     * 无可用解码集群
     */
    public static final int KT8000_NoAvailableDecoder = 0xB9;


    /** 射频还未关闭 */
    public static final int KT8000_RadioFrequency_UnClose = 0x01;
    /**
     * 读取数据未完成*
     */
    public static final int KT8000_READ_UNFINISHED = 0xD0;

    /**
     * 身份证移动，读取失败*
     */
    public static final int KT8000_NFC_TagLost = 0xD1;

    /**
     * 不是Tech格式的卡
     */
    public static final int KT8000_NFC_TECH_NotDiscover = 0xD2;
    /**
     * 不是NfcB模式卡
     */
    public static final int KT8000_NFC_NFCB_NotDiscover = 0xD3;

    /** 获取到的tag为空 */
    public static final int KT8000_NFC_NULL_TAG = 0xD5;

    /** USB连接异常 */
    public static final int KT8000_OTG_Unconnected = 0xD9;

    /**
     * OTG设备没有获取访问权限
     */
    public static final int KT8000_OTG_PermissionDenied = 0xDA;
    /**
     * 设备vid或pid不满足要求
     */
    public static final int KT8000_OTG_Unmatched = 0xDB;
    /**
     * 数据丢失
     */
    public static final int KT8000_OTG_PacketLost = 0xDC;
    /**
     * 接口声明失败
     */
    public static final int KT8000_OTG_ClaimInterfaceError = 0xDD;
    /** 串口未打开 */
    public static final int KT8000_SERIAL_Unconnected = 0xE1;

    /**
     * 不支持该操作
     */
    public static final int KT8000_Unsupport_Operation = 0xF0;

    /**
     * APDU响应错误
     */
    public static final int KT8000_APDUResponse_Error = 0xF1;


    /**
     * Stateless lookup by value that never returns null. Each constant above reaches a case with
     * its own text, except the one constant that shares its value with another.
     */
    public static String errorCodeDescription(int i){
        // Case labels are not in numeric order. Order has no effect, because each case returns at
        // once and no two labels may share a value in Java.
        switch (i) {
            // Code 0 and KT8000_OperationSuccess (0x90, decimal 144) return the same text, so
            // callers that must tell them apart have to compare the int, not the string.
            case CardCode.KT8000_Success:
                return "操作成功";

            // Value 1 is both KT8000_PortError and KT8000_RadioFrequency_UnClose. Only one label
            // per value is allowed, so an RF-not-closed result is also described as a port error.
            case CardCode.KT8000_PortError:
                return "端口打开失败、端口尚未打开、端口号不合法";

            case CardCode.KT8000_Timeout:
                return "接收超时，在规定时间内未收到数据";

            // Labels written in hex and in decimal compare the same int, so 0x03 and 3 reach this
            // case alike.
            case CardCode.KT8000_TranslateError:
                return "数据传输错误";
            case CardCode.KT8000_FindCardError:
                return "寻找居民身份证失败";
            case CardCode.KT8000_SelectCardError:
                return "选取居民身份证失败";
            case CardCode.KT8000_ReadCardFailed:
                return "读居民身份证操作失败";

            // No constant has the value 4, between KT8000_TranslateError and KT8000_COMUseless, so
            // code 4 falls to the default text.
            case CardCode.KT8000_COMUseless:
                return "SAM_A 串口不可用，只 串口不可用，只 有 SDT_GetCOMBaud SDT_GetCOMBaud 函数 返,not useful";

            case CardCode.KT8000_WltUnpackError:
                return "解析照片出错";

            case CardCode.KT8000_ConnectServerError:
                return "服务器未连接";

            case CardCode.KT8000_ParamError:
                return "参数为空或错误";

            case CardCode.KT8000_OpenFileError:
                return "打开文件失败";

            // These labels are hex: KT8000_CheckSumError is 16 and KT8000_DataLengthError is 17. A
            // caller passing decimal 10 or 11 therefore gets the default text instead of either of
            // these.
            case CardCode.KT8000_CheckSumError:
                return "接收业务终端数据的校验和错";

            case CardCode.KT8000_DataLengthError:
                return "接收业务终端数据的长度错";
            case CardCode.KT8000_CommandError:
                return "接收业务终端的命令错误";
            case CardCode.KT8000_UnauthorizedOperation:
                return "越权操作";

            case CardCode.KT8000_UnrecorgnizeError:
                return "无法识别的错误";

            case CardCode.KT8000_SAMVAuthFailed:
                return "居民身份证认证SAM_A失败";

            case CardCode.KT8000_CardAuthFailed:
                return "SAM_A认证居民身份证居民身份证失败";

            case CardCode.KT8000_VerifyInfoFailed:
                return "信息验证失败";
            case CardCode.KT8000_FingerprintError:
                return "指纹信息验证错误";

            case CardCode.KT8000_InfoLenError:
                return "信息长度错误";

            case CardCode.KT8000_WrongCard:
                return "错误的卡";

            case CardCode.KT8000_NoAuthSAMV:
                return "SAM_A 没经过授权 ，无法使用";

            case CardCode.KT8000_SAMVSelfCheckError:
                return "SAM_A 自检失败，不能接收命令";

            case CardCode.KT8000_SIMCardNotInsert:
                return "sim卡未插入";
            case CardCode.KT8000_SIMCardUnrecorgnize:
                return "sim卡插入但不识别";
            case CardCode.KT8000_SIMCardNotRead:
                return "sim卡插入但还未成功读取";
            case CardCode.KT8000_SIMCardNotInit:
                return "sim卡插入但还未初始化";
            // 0x90 is 144. KT8000_NotContent 0x91 (145) and KT8000_FindCardSuccess 0x9F (159) sit
            // in the same range but match separate cases further down.
            case CardCode.KT8000_OperationSuccess:

                return "操作成功";

            case CardCode.KT8000_FindCardSuccess:
                return "寻找居民身份证成功";

            case CardCode.KT8000_AlreadyOpened:
                return "文件已打开，请不要重复操作";

            case CardCode.KT8000_DecryptError:
                return "解密失败";

            case CardCode.KT8000_DeviceNotSupport:
                return "不支持的设备";

            case CardCode.KT8000_UserQuota:
                return "超过最大用户数量";

            case CardCode.KT8000_RemoteSAMVDeviceError:
                return "远程samv设备错误";
            case CardCode.KT8000_ClaimRemoteSAMVError:
                return "远程获取samv失败";
            case CardCode.KT8000_PreReadError:
                return "读取数据格式错误";
            case CardCode.KT8000_LoginCMSError:
                return "登录失败";
            case CardCode.KT8000_SemaphoreError:
                return "操作未完成";
            case CardCode.KT8000_StateError:
                return "状态错误";
            case CardCode.KT8000_NeedLogin:
                return "未登录";
            case CardCode.KT8000_PwdError:
                return "用户名与密码不匹配";
            case CardCode.KT8000_UnKnownUser:
                return "用户名不存在";
            case CardCode.KT8000_LimitedUser:
                // The returned text spells login as 登陆 while the field comment uses 登录, so code
                // that matches on the string must use this spelling.
                return "用户被限制登陆";
            case CardCode.KT8000_NoAvailableDecoder:
                return "无可用解码集群";
            case CardCode.KT8000_SERIAL_Unconnected:
                return "串口未打开";
            // KT8000_UnknownError (0xA0, 160) has its own fixed text; it is not the default
            // branch, which handles values without a case.
            case CardCode.KT8000_UnknownError:
                return "未知错误";
            // KT8000_RandonNumFailed is 0x47 (71). It is matched here by value even though it sits
            // among the 0xA0 to 0xBA cases.
            case CardCode.KT8000_RandonNumFailed:
                return "取随机数失败";

            // Bluetooth codes 0xBA and 0xBB are 186 and 187. BtReceiveThread puts
            // KT8000_BTH_Broken into the client's result when the link drops.
            case CardCode.KT8000_BTH_Unconnceted:
                return "蓝牙未连接";
            case CardCode.KT8000_BTH_Broken:
                return "蓝牙连接异常断开";

            case CardCode.KT8000_RadioFrequency_UnOpen:
                return "射频未打开";

            case CardCode.KT8000_NotContent:
                return "居民身份证中无此项内容";

            // NFC codes run 0xD0 to 0xD5 but skip 0xD4, which has no constant and falls to the
            // default.
            case CardCode.KT8000_READ_UNFINISHED:
                return "读取未完成";

            case CardCode.KT8000_NFC_TagLost:
                return "身份证移动，读取失败";
            case CardCode.KT8000_NFC_TECH_NotDiscover:
                return "不是Tech格式的卡";
            case CardCode.KT8000_NFC_NFCB_NotDiscover:
                return "不是NfcB模式卡";
            case CardCode.KT8000_NFC_NULL_TAG:
                return "获取到tag为空";

            // This text is wider than the field comment for KT8000_OTG_Unconnected: it also covers
            // a device that is plugged in but not recognised.
            case CardCode.KT8000_OTG_Unconnected:
                return "usb口没有插入设备，或插入不识别";
            case CardCode.KT8000_OTG_PermissionDenied:
                return "OTG设备没有获取到许可";
            case CardCode.KT8000_OTG_Unmatched:
                return "设备vid或pid不满足要求";
            case CardCode.KT8000_OTG_PacketLost:
                return "数据丢失";
            case CardCode.KT8000_OTG_ClaimInterfaceError:
                return "接口声明失败";

            // 0xBC, the third Bluetooth code, is matched here after the OTG cases; its position in
            // the switch does not matter.
            case CardCode.KT8000_BTH_BLOCK:
                return "数据接收长度不符合要求，是否距离蓝牙过远";

            // 0xF0 and 0xF1 are 240 and 241, the highest codes. The same bytes held in a signed
            // Java byte are -16 and -15, and passing those unmasked reaches the default.
            case CardCode.KT8000_Unsupport_Operation:
                return "不支持该操作";
            case CardCode.KT8000_APDUResponse_Error:
                return "APDU响应错误";

            // Any other value, including negatives, yields 错误码 plus the decimal value plus 无法解析.
            // For example, 0x04 gives 错误码4无法解析 and -1 gives 错误码-1无法解析.
            default:
                return "错误码" + i + "无法解析";
        }

    }


}
