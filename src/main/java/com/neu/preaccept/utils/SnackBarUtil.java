package com.neu.preaccept.utils;

import android.support.design.widget.Snackbar;
import android.view.View;

/**
 * Short messages at the bottom of the screen that shows the given view.
 */
public class SnackBarUtil {

    public static void show(View view, String text) {
        Snackbar.make(view, text == null ? "" : text, Snackbar.LENGTH_SHORT).show();
    }

    public static void show(View view, int resId) {
        Snackbar.make(view, resId, Snackbar.LENGTH_SHORT).show();
    }
}
