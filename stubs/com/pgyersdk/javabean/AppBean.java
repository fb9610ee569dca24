/*
 * Stand-in for the Pgyer update service's description of a build (see PgyUpdateManager).
 */
package com.pgyersdk.javabean;

public class AppBean {

    private String releaseNote;
    private String versionCode;
    private String downloadURL;

    public String getReleaseNote() {
        return releaseNote;
    }

    public String getVersionCode() {
        return versionCode;
    }

    public String getDownloadURL() {
        return downloadURL;
    }
}
