/*
 * Shows short toasts from a Context or a Fragment, with text or a string resource; the Fragment
 * overloads use the fragment's Activity as the context.
 */
package com.neu.preaccept.utils;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.widget.Toast;

/**
 * Short toasts.
 */
public class ToastUtil {

    public static void showToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(Fragment fragment, String text) {
        showToast(fragment.getActivity(), text);
    }

    public static void showToast(Fragment fragment, int resId) {
        showToast(fragment.getActivity(), resId);
    }

    public static void showToast(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }
}
