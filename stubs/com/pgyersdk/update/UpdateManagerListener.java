/*
 * Stand-in for the Pgyer update service's listener (see PgyUpdateManager): the callbacks the
 * app implements, and the reading of an update description into an AppBean.
 */
package com.pgyersdk.update;

import com.google.gson.Gson;
import com.pgyersdk.javabean.AppBean;

public abstract class UpdateManagerListener {

    public abstract void onNoUpdateAvailable();

    public abstract void onUpdateAvailable(String result);

    public AppBean getAppBeanFromString(String result) {
        return new Gson().fromJson(result, AppBean.class);
    }

    public static void updateLocalBuildNumber(String result) {
    }
}
