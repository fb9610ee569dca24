/*
 * Defines status codes for reading a card, from 0 for success down to -14, with parallel text
 * tables. ERROR_DESC and ERROR_NUM hold 13 entries each, for codes 0 through -12, so
 * ERROR_DESC[-code] gives the text for a code in that range. The two passthrough codes, -13 and
 * -14, have no ERROR_DESC entry.
 */
package com.pelvobex.SYDReader;

public interface ConsantHelper 
{
	
	/**
	 * 成功
	 */
	public final static int READ_IDCARD_SUCC = 0;
	/**
	 * 没有找到阅读器设备
	 */
	public final static int READER_NOT_FOUND_INDEX = -1;
	/**
	 * 不允许阅读器设备匹配多部手机
	 */
	public final static int READER_ONLY_MATCH_ONE_PHONE = -2;
	/**
	 * 网络异常，请检查当前网络状况
	 */
	public final static int NETWORK_UNAVAILABLE = -3;
	/**
	 * 证件没有找到
	 */
	public final static int IDCARD_NOT_FOUND = -4;
	/**
	 * 服务器处理异常
	 */
	public final static int SERVER_ERROR = -5;
	/**
	 * 阅读器异常错误
	 */
	public final static int READER_ERROR = -6;
	/**
	 * 出现错误或失败需要重试
	 */
	public final static int SOMETHING_WRONG_NEED_RETRY = -7;
	/**
	 * 打开身份证错误
	 */
	public final static int READ_IDCARD_INFO_ERROR = -8;
	/**
	 * 当前手机无法连接服务器环境
	 */
	public final static int READ_IDCARD_CANNOT_CONNECT_TO_SERVER = -9;
	/**
	 * 当前网络不稳定，服务器连接超时
	 */
	public final static int CONNET_TO_SERVER_TIMEOUT = -10;
	/**
	 * 当前手机无法连接服务器地址
	 */
	public final static int CONNECT_TO_SERVER_ERROR = -11;
	/**
	 * 服务器处理繁忙
	 */
	public final static int SERVER_BUSY_ERROR = -12;
	/**
	 * 打开透传环境失败
	 */
	public final static int UART_PASSTHOUGH_OPEN_ERROR = -13;
	/**
	 * 关闭透传环境失败
	 */
	public final static int UART_PASSTHOUGH_CLOSE_ERROR = -14;
	
	
	
	public static final String[] ERROR_DESC = new String[]{"成功","没有找到阅读器设备","不允许阅读器设备匹配多部手机","网络异常，请检查当前网络状况","请检查证件是否放置在设备上","服务器处理异常","阅读器异常错误","出现错误需要重试","打开身份证错误","无法连接服务器","服务器连接超时","服务器连接失败","服务器处理繁忙"};
	/**
	 * ERROR_TIP and ERROR_CODE hold 12 entries each, one fewer than ERROR_DESC, and their first
	 * entries describe a failure rather than success.
	 */
	public static final String[] ERROR_TIP = new String[]{"阅读器连接失败，证件信息获取失败，请勿销售","阅读器繁忙，证件信息获取失败，请勿销售","网络异常，证件信息获取失败，请勿销售","读取失败，证件信息获取失败，请勿销售","服务器处理失败。证件信息获取失败，请勿销售","阅读器错误。证件信息获取失败，请勿销售","读取失败。证件信息获取失败，请勿销售","取失败。证件信息获取失败，请勿销售","服务器处理失败。证件信息获取失败，请勿销售","服务器连接超时。证件信息获取失败，请勿销售","服务器处理失败。证件信息获取失败，请勿销售","服务器繁忙。证件信息获取失败，请勿销售"};
	public static final String [] ERROR_CODE = new String [] {"40001","40002","40003","40004","40005","40006","40007","40008","40009","400010","400011","400012"};
	/**
	 * ERROR_NUM[i] equals -i, so a code's position in this array is its index into ERROR_DESC.
	 */
	public static final int [] ERROR_NUM = new int [] {0,-1,-2,-3,-4,-5,-6,-7,-8,-9,-10,-11,-12};

}
