/*
 * Binds Java to the native STReadCard library: the instance methods are native entry points for
 * connecting, exchanging byte buffers and closing. The static On* methods are called back from
 * native code, and each forwards its event to one shared CardReader, which must be registered
 * through setCommonControl before any callback arrives.
 */
package com.ralvivan.readcard.ndk;

import com.ralvivan.readcard.reader.CardReader;

public class stnetcomm {

    /**
     * Static, so every instance and every callback share the reader most recently passed to
     * setCommonControl; while it is null, any callback throws NullPointerException.
     */
    private static CardReader control;


    static {
        // Runs once when the class is initialized, so the library is loaded before any native
        // method is called.
        System.loadLibrary("STReadCard");
    }

    public native String getVersion();
	
    public native boolean Connect(int type, String host, int port,
                                  String user, String pwd, String bind, int timeout, byte[] pkey,
                                  boolean debug, int CardType, String CardAuth);


    public native boolean ConnectYiTiJi(String host, int port, byte[] pkey,
                                        int timeout, String bind);
    public native void setJNIEnv();

    public native int getXXX(byte[] request, byte[] response);

    public native void getFirst();

    public native void Close();


    // The static On* methods are callbacks invoked from the native library.
    public static boolean OnSetVersion(int version) {
        return control.updateVersion(version);
    }

    public static byte[] OnGetFileCallBackAll() {
        return control.onGetFileCallBackAll();
    }

    public static byte[] OnGetFileCallBack(int st) {
        return control.readCardFile(st);
    }

    public static byte[] OnReceiveCallBack(byte[] req_required, int err,
                                           int req_length) {

        return control.onReceiveCallBack(req_required, req_length);
    }

    public static void OnReceiveError(int error, int type) {
        control.onDeviceError(error, type);
    }

    public static void OnReceiveResult(byte[] result, int errcode,
                                       byte[] deviceId, byte[] tmsKey) {
        control.onAesDataReceived(result, errcode, deviceId, tmsKey);
    }

    public static void setCommonControl(CardReader commonControl) {
        control = commonControl;
    }
}
