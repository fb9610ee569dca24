/*
 * Hides the soft keyboard for a window: the Context overload picks an Activity's focused view, or
 * its decor view when nothing has focus, and the View overload hides input for that view's window
 * token.
 */
package com.neu.preaccept.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Hides the soft keyboard.
 */
public class KeyboardUtils {

    public static void hideSoftInput(Context context) {
        // A Context that is not an Activity, such as the application context, gives no window
        // here, so nothing is hidden.
        if (context instanceof Activity) {
            View view = ((Activity) context).getCurrentFocus();
            if (view == null) {
                view = ((Activity) context).getWindow().getDecorView();
            }
            hideSoftInput(context, view);
        }
    }

    public static void hideSoftInput(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
