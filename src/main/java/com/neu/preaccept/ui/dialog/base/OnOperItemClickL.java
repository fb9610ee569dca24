/*
 * Declares the callback that receives a list item click: parent, view, position and id.
 */
package com.neu.preaccept.ui.dialog.base;

import android.view.View;
import android.widget.AdapterView;

/**
 * 操作Item事件接口
 */
public interface OnOperItemClickL {
	public void onOperItemClick(AdapterView<?> parent, View view, int position,
			long id);
}
