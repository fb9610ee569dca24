package com.neu.preaccept.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.RadioButton;

/**
 * RadioButton whose button drawable and text are drawn as one block centred horizontally.
 */
public class CentreRadioButton extends RadioButton {

    public CentreRadioButton(Context context) {
        super(context);
    }

    public CentreRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CentreRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable button = getButtonDrawable();
        if (button != null) {
            // The block runs from the button drawable at the left edge to the end of the text.
            float textRight = 0;
            if (getLayout() != null && getText().length() > 0) {
                textRight = getLayout().getLineRight(0);
            }
            float bodyWidth = getCompoundPaddingLeft() + textRight;
            float offset = (getWidth() - bodyWidth) / 2;
            if (offset > 0) {
                canvas.translate(offset, 0);
            }
        }
        super.onDraw(canvas);
    }
}
