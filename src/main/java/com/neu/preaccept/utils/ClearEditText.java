package com.neu.preaccept.utils;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The clearable input field under the name some screens use; it is
 * {@link com.neu.preaccept.custom.ClearEditText}.
 */
public class ClearEditText extends com.neu.preaccept.custom.ClearEditText {

    public ClearEditText(Context context) {
        super(context);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
