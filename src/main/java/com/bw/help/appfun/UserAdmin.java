/*
 * Passes user-account calls straight to static native functions and returns their int codes
 * unchanged: storage path, init, add, delete, list, login and admin password change. The
 * constructor loads the native library, so an instance must be built before any of these calls.
 */
package com.bw.help.appfun;

import android.util.Log;

public class UserAdmin {

	public UserAdmin() {
		System.loadLibrary(NativeLib.libName);
	}
	
	private static native void SetStoragePath(String path);
	private static native int SysIniFunc();
	private static native int delUserFunc(String username);
	private static native int addUserFunc(String username, String password);
	private static native int getUserListFunc(byte[] username);
	private static native int UserLoginFunc(String username, String password);
	private static native int adminPwdModifyFunc(String oldName,String oldPwd, String newPwd);


	public  void setStoragePath(String filePath){
		SetStoragePath(filePath);
	}


	public  int UserInfoIni(){
		return SysIniFunc();
	}


	public  int delUser(String username){
		return delUserFunc(username);
	}


	public  int addUser(String username, String password){
		return addUserFunc(username, password);
	}


	/**
	 * Hands the caller's byte buffer to the native side and returns its int code as is.
	 */
	public  int getUserList(byte[] userInfo){
		return getUserListFunc(userInfo);
	}


	public  int userLogin(String username, String password){
		// Logs with a null tag before each login attempt.
		Log.e(null, "come to user login");
		return UserLoginFunc(username, password);
	}

	public  int adminPwdModify(String oldName, String oldPwd,
									  String newPwd) {
		return adminPwdModifyFunc(oldName, oldPwd, newPwd);
	}
}
