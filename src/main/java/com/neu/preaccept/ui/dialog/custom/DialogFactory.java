/*
 * Offers a static helper that builds a NotePopWindow for a context and shows the given message.
 */
package com.neu.preaccept.ui.dialog.custom;

import android.content.Context;

/**
 * 对话框样式定义类
 */
public class DialogFactory {
	/**
	 * 显示PopWindow方法一 功能说明："注意"  
	 */
	
	public static void showpopUpWindow(Context context,String message){
		NotePopWindow popup = new NotePopWindow(context);
		popup.showPopupWindow(message);
	}

}
