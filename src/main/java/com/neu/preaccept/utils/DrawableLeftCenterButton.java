/*
 * A radio button that centres its left drawable and its text together as one block. Before the
 * default drawing runs, it shifts the canvas right by half the width not used by text, icon and
 * padding.
 */
package com.neu.preaccept.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.RadioButton;

public class DrawableLeftCenterButton extends RadioButton {
	public DrawableLeftCenterButton(Context context) {
		super(context);
	}

	public DrawableLeftCenterButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public DrawableLeftCenterButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		Drawable[] dr = getCompoundDrawables();
		if (dr != null) {
			Drawable drawableLeft = dr[0];//获取左侧drawable，如果要获取右侧，改成dr[2]即可。
			if (drawableLeft != null) { //这里在控件真实宽度之外补上drawable的宽度和圖标和文字间距
				float textWidth = getPaint().measureText(getText().toString());
				int padding = getCompoundDrawablePadding();
				float bodyWidth = textWidth + drawableLeft.getIntrinsicWidth() + padding;
				// The shift is half the unused width. For example, a width of 300 with text 100,
				// icon 40 and padding 10 gives a body of 150 and a shift of 75. The translate
				// comes before super.onDraw, so the icon and the text move together.
				canvas.translate((getWidth() - bodyWidth) / 2, 0);
			}
		}
		super.onDraw(canvas);
	}
}
