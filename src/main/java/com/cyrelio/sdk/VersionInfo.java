/*
 * A plain holder of the SDK's version number, name and detail text, with a getter and setter for
 * each. Nothing checks or derives these values, and unset fields stay 0 or null.
 */
package com.cyrelio.sdk;

/**
 * SDK version.
 */
public class VersionInfo {
    private int versionCode;
    private String versionName;
    private String versionDetail;

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public String getVersionDetail() {
        return versionDetail;
    }

    public void setVersionDetail(String versionDetail) {
        this.versionDetail = versionDetail;
    }
}
