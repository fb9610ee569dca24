/*
 * Holds the integer status codes of a card-reader SDK and turns any code into a Chinese message
 * for display. The values are written partly in decimal and partly in hex, so the ranges
 * interleave. For example, 0xb1 (177) sits just below the decimal login codes 178 to 188, and 0xb8
 * (184) sits among them. errorCodeDescription is the only method. It is static and keeps no state,
 * so it can be called at any time without setup.
 */
package com.syrirex.sdk.utils;

/**
 * Each constant is a public static final int, so it is a compile-time constant and can serve as a
 * case label. KT8000_RadioFrequency_UnClose equals KT8000_PortError at 1 and has no case of its
 * own.
 */
public class CardCode {
	
	// 成功
	public final static int KT8000_Success = 0;
	// 端口错误
	public final static int KT8000_PortError = 1;
	// 接收超时
	public final static int KT8000_Timeout = 2;
	// 数据传输错误
	public final static int KT8000_TranslateError = 3;
	// com口不可用
	public final static int KT8000_COMUseless = 5;
	// 解析照片错误
	public final static int KT8000_WltUnpackError = 6;
	// 服务器未连接
	public final static int KT8000_ConnectServerError = 7;
	// 参数为空或错误
	public final static int KT8000_ParamError = 8;
	// 打开文件失败
	public final static int KT8000_OpenFileError = 9;

	// 读取数据未完成
	public final static int KT8000_READ_UNFINISHED = 208;
	// 身份证在读取过程中移动,读取失败
	public final static int KT8000_NFC_TagLost = 209;
	// 非Technology格式的卡
	public final static int KT8000_NFC_TECH_NotDiscover = 210;
	// 非NfcB模式卡
	public final static int KT8000_NFC_NFCB_NotDiscover = 211;
	// 操作未完成
	public final static int KT8000_SemaphoreError = 179;
	// 状态错误
	public final static int KT8000_StateError = 180;
	// tag为空
	public final static int KT8000_NFC_NULL_TAG = 213;
	// 未登录
	public final static int KT8000_NeedLogin = 181;
	// 密码错误
	public final static int KT8000_PwdError = 182;
	// 用户名不存在
	public final static int KT8000_UnKnownUser = 183;
	// 无可用的解码集群
	public final static int KT8000_NoAvailableDecoder = 185;
	// 蓝牙未连接
	public final static int KT8000_BTH_Unconnceted = 186;
	// otg未打开
	public final static int KT8000_OTG_Unconnected = 217;
	// 串口未打开
	public final static int KT8000_SERIAL_Unconnected = 225;
	// 设备运行不支持
	public final static int KT8000_Unsupport_Operation = 240;
	// 蓝牙连接异常断开
	public final static int KT8000_BTH_Broken = 187;
	// 数据接收长度不符合要求，是否距离蓝牙过远
	public final static int KT8000_BTH_BLOCK = 188;
	// 射频未关闭
	public final static int KT8000_RadioFrequency_UnClose = 0x01;
	// 射频未打开
	public final static int KT8000_RadioFrequency_UnOpen = 0xC0;
	// OTG设备没有获取到权限
	public final static int KT8000_OTG_PermissionDenied = 218;
	// 设备vid或pid不满足要求
	public final static int KT8000_OTG_Unmatched = 219;
	// 登录CMS异常
	public final static int KT8000_LoginCMSError = 178;

	// 文件已打开，请不要重复操作
	public final static int KT8000_AlreadyOpened = 0xa1;
	// 解密失败
	public final static int KT8000_DecryptError = 0xa2;
	// 不支持的设备
	public final static int KT8000_DeviceNotSupport = 0xa3;
	// 身份证中无此项内容
	public final static int KT8000_NotContent = 0x91;
	// 寻找居民身份证成功
	public final static int KT8000_FindCardSuccess = 0x9f;
	// 操作成功
	public final static int KT8000_OperationSuccess = 0x90;
	// 用户被限制登陆
	public final static int KT8000_LimitedUser = 0xb8;
	// 未知错误
	public final static int KT8000_UnknownError = 0xa0;
	// 读取数据格式错误
	public final static int KT8000_PreReadError = 0xb1;
	// sim卡未插入
	public final static int KT8000_SIMCardNotInsert = 113;
	// sim卡插入但不识别
	public final static int KT8000_SIMCardUnrecorgnize = 114;
	// sim卡插入但还未成功读取
	public final static int KT8000_SIMCardNotRead = 115;
	// sim卡插入但还未初始化
	public final static int KT8000_SIMCardNotInit = 116;
	// 接收业务终端的命令错误
	public final static int KT8000_CommandError = 0x21;
	// 越权操作
	public final static int KT8000_UnauthorizedOperation = 0x23;
	// 接收业务终端数据的校验和错误
	public final static int KT8000_CheckSumError = 0x10;
	// 接收业务终端数据的长度错误
	public final static int KT8000_DataLengthError = 0x11;
	// SAM_A 没经过授权，无法使用
	public final static int KT8000_NoAuthSAMV = 0x66;
	// 读居民身份证操作失败
	public final static int KT8000_ReadCardFailed = 65;
	// 居民身份证认证 SAM_A 失败
	public final static int KT8000_SAMVAuthFailed = 49;
	// 错误的卡
	public final static int KT8000_WrongCard = 64;
	// 信息长度错误
	public final static int KT8000_InfoLenError = 63;
	// 信息验证失败
	public final static int KT8000_VerifyInfoFailed = 51;
	// 指纹信息验证错误
	public final static int KT8000_FingerprintError = 0x37;
	// SAM_A 认证居民身份证居民身份证失败
	public final static int KT8000_CardAuthFailed = 0x32;
	// 未识别的错误
	public final static int KT8000_UnrecorgnizeError = 0x24;
	// 获取随机数失败
	public final static int KT8000_RandonNumFailed = 0x47;
	// SAM_A 自检失败，不能接收命令
	public final static int KT8000_SAMVSelfCheckError = 0x60;
	// 寻找居民身份证失败
	public final static int KT8000_FindCardError = 0x80;
	// 选取居民身份证失败
	public final static int KT8000_SelectCardError = 0x81;
	// 远程获取samv失败
	public final static int KT8000_ClaimRemoteSAMVError = 0x69;
	// 远程samv设备错误
	public final static int KT8000_RemoteSAMVDeviceError = 0x67;
	
	/**
	 * Resolves the code with a single switch. Every branch, default included, assigns msg, so the
	 * value set before the switch never reaches the caller. The result is non-null for every int.
	 */
	public static String errorCodeDescription(int errorcode) {
		String msg = "操作成功";
		switch (errorcode) {
		// 0 and KT8000_OperationSuccess (0x90, 144) both give the same success text, so the
		// message alone cannot tell them apart.
		case KT8000_Success:
			msg = "操作成功";
			break;
		// This case also answers for KT8000_RadioFrequency_UnClose, whose value is 1 as well, so a
		// 1 always yields the port-failure text.
		case KT8000_PortError:
			msg = "端口打开失败、端口尚未打开、端口号不合法";
			break;
		case KT8000_Timeout:
			msg = "接收超时，在规定的间内未到长度数据";
			break;
		case KT8000_TranslateError:
			msg = "数据传输错误";
			break;
		case KT8000_COMUseless:
			// The two pieces are joined at compile time into one literal, which ends in an English
			// tail.
			msg = "SAM_A 串口不可用，只 串口不可用，只 有 SDT_GetCOMBaud " +
					"SDT_GetCOMBaud 函数 返,not useful";
			break;
		case KT8000_WltUnpackError:
			msg = "解析照片出错";
			break;
		case KT8000_ConnectServerError:
			msg = "服务器未连接";
			break;
		case KT8000_ParamError:
			msg = "参数为空或错误";
			break;
		case KT8000_OpenFileError:
			msg = "打开文件失败";
			break;
		// From here many cases use hex-valued constants. The switch compares int values only, so
		// 0x21 and 33 are the same label.
		case KT8000_CommandError:
			msg = "接收业务终端的命令错误";
			break;
		case KT8000_UnauthorizedOperation:
			msg = "越权操作";
			break;
		case KT8000_CheckSumError:
			msg = "接收业务终端数据的校验和错";
			break;
		case KT8000_DataLengthError:
			msg = "接收业务终端数据的长度错";
			break;
		case KT8000_NoAuthSAMV:
			msg = "SAM_A 没经过授权 ，无法使用";
			break;
		case KT8000_SAMVAuthFailed:
			msg = "居民身份证认证SAM_A失败";
			break;
		case KT8000_CardAuthFailed:
			msg = "SAM_A认证居民身份证居民身份证失败";
			break;
		case KT8000_VerifyInfoFailed:
			msg = "信息验证失败";
			break;
		case KT8000_InfoLenError:
			msg = "信息长度错误";
			break;
		case KT8000_WrongCard:
			msg = "错误的卡";
			break;
		case KT8000_ReadCardFailed:
			msg = "读居民身份证操作失败";
			break;
		// 0x81 (129) and 0x80 (128) are adjacent codes for the select and find steps of card
		// access.
		case KT8000_SelectCardError:
			msg = "选取居民身份证失败";
			break;
		case KT8000_FindCardError:
			msg = "寻找居民身份证失败";
			break;
		case KT8000_SIMCardNotInsert:
			msg = "sim卡未插入";
			break;
		case KT8000_SIMCardUnrecorgnize:
			msg = "sim卡插入但不识别";
			break;
		case KT8000_SIMCardNotRead:
			msg = "sim卡插入但还未成功读取";
			break;
		case KT8000_SIMCardNotInit:
			msg = "sim卡插入但还未初始化";
			break;
		// 0x90, 0x91 and 0x9f (144, 145, 159) form a group of status replies, and two of them
		// report success rather than failure.
		case KT8000_OperationSuccess:
			msg = "操作成功";
			break;
		case KT8000_NotContent:
			msg = "居民身份证中无此项内容";
			break;
		// KT8000_FindCardSuccess (0x9f) reports success even though it is neither 0 nor 0x90.
		case KT8000_FindCardSuccess:
			msg = "寻找居民身份证成功";
			break;
		case KT8000_UnknownError:
			msg = "未知错误";
			break;
		case KT8000_AlreadyOpened:
			msg = "文件已打开，请不要重复操作";
			break;
		case KT8000_ClaimRemoteSAMVError:
			msg = "远程获取samv失败";
			break;
		case KT8000_PreReadError:
			msg = "读取数据格式错误";
			break;
		case KT8000_LoginCMSError:
			msg = "登录失败";
			break;
		case KT8000_SemaphoreError:
			msg = "操作未完成";
			break;
		case KT8000_StateError:
			msg = "状态错误";
			break;
		case KT8000_NeedLogin:
			msg = "未登录";
			break;
		case KT8000_PwdError:
			msg = "用户名与密码不匹配";
			break;

		case KT8000_UnKnownUser:
			msg = "用户名不存在";
			break;
		// 0xb8 (184) falls between KT8000_UnKnownUser (183) and KT8000_NoAvailableDecoder (185),
		// keeping the login-related codes contiguous.
		case KT8000_LimitedUser:
			msg = "用户被限制登陆";
			break;
		case KT8000_NoAvailableDecoder:
			msg = "无可用解码集群";
			break;
		case KT8000_BTH_Unconnceted:
			msg = "蓝牙未连接";
			break;
		case KT8000_BTH_Broken:
			msg = "蓝牙连接异常断开";
			break;
		case KT8000_BTH_BLOCK:
			msg = "数据接收长度不符合要求，是否距离蓝牙过远";
			break;
		// Only the 0xC0 (192) radio-frequency code has a case. Its 0x01 sibling resolves to the
		// port error above.
		case KT8000_RadioFrequency_UnOpen:
			msg = "射频未打开";
			break;
		// The NFC codes are 209, 210, 211 and 213, and each has its own case.
		case KT8000_NFC_TagLost:
			msg = "身份证移动，读取失败";
			break;
		// OTG codes are 217 to 219 and the serial code is 225. All are decimal.
		case KT8000_OTG_Unconnected:
			msg = "usb口没有插入设备，或插入不识别";
			break;
		case KT8000_SERIAL_Unconnected:
			msg = "串口未打开";
			break;
		case KT8000_NFC_TECH_NotDiscover:
			msg = "不是Tech格式的卡";
			break;
		case KT8000_NFC_NFCB_NotDiscover:
			msg = "不是NfcB模式卡";
			break;
		case KT8000_NFC_NULL_TAG:
			msg = "获取到tag为空";
			break;
		case KT8000_OTG_Unmatched:
			msg = "设备vid或pid不满足要求";
			break;
		case KT8000_OTG_PermissionDenied:
			msg = "OTG设备没有获取到许可";
			break;
		case KT8000_DecryptError:
			msg = "解密失败";
			break;
		case KT8000_READ_UNFINISHED:
			msg = "读取未完成";
			break;
		case KT8000_Unsupport_Operation:
			msg = "不支持该操作";
			break;
		case KT8000_DeviceNotSupport:
			msg = "不支持的设备";
			break;
		case KT8000_FingerprintError:
			msg = "指纹信息验证错误";
			break;
		case KT8000_UnrecorgnizeError:
			msg = "无法识别的错误";
			break;
		case KT8000_RandonNumFailed:
			msg = "取随机数失败";
			break;
		case KT8000_SAMVSelfCheckError:
			msg = "SAM_A 自检失败，不能接收命令";
			break;
		case KT8000_RemoteSAMVDeviceError:
			msg = "远程samv设备错误";
			break;
		// A value without a case, e.g. 999, returns a message with the number embedded:
		// 错误码999无法解析. A new constant needs a case added here, or it lands in this branch. A case
		// whose value equals an existing label fails to compile.
		default:
			msg = "错误码" + errorcode + "无法解析";
			break;
		}
		return msg;
	}
}
