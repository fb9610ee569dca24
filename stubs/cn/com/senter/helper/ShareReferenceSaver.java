// Stand-in for cn.com.senter.helper.ShareReferenceSaver of the Senter reader SDK (vendor library,
// not available): saves and reads a String value in the app's SharedPreferences.
package cn.com.senter.helper;

import android.content.Context;
import android.content.SharedPreferences;

public class ShareReferenceSaver {
    private static final String PREFS_NAME = "cn.com.senter.helper.ShareReferenceSaver";

    public static void saveData(Context context, String key, String value) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        prefs.edit().putString(key, value).apply();
    }

    /**
     * @return the saved value, or "" when none was saved
     */
    public static String getData(Context context, String key) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        return prefs.getString(key, "");
    }
}
