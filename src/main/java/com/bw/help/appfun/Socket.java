/*
 * Exposes native connect, close, send and receive calls as instance methods, which pass their
 * arguments and the int results straight through.
 */
package com.bw.help.appfun;

public class Socket {
	
	/**
	 * Each new instance loads NativeLib.libName, and the static natives need that library loaded
	 * before their first call.
	 */
	public Socket() {
		System.loadLibrary(NativeLib.libName);
	}

	private static native int netConnectFunc(String ip,String Port);
	
	private static native int netCloseFunc();
	
	private static native int netSendFunc(byte[] BufSend, int BufLen);
	
	private static native int netRecvFunc(byte[] BufRecv, int size, long timeout);

	public int netConnect(String ip,String Port){
		return netConnectFunc(ip, Port);
	}
	
	public int netClose(){
		return netCloseFunc();
	}
	
	public int netSend(byte[] BufSend, int BufLen){
		return netSendFunc(BufSend, BufLen);
	}
	
	public int netRecv(byte[] BufRecv, int size, long timeout){
		return netRecvFunc(BufRecv, size, timeout);
	}
}
