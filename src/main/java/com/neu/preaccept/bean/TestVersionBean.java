/*
 * Plain two-field holder that does not extend BaseBean; its only logic is toString, which joins
 * both fields into one line for logging.
 */
package com.neu.preaccept.bean;

/**
 * The update server's description of the newest build.
 */
public class TestVersionBean {
    private String versionShort;
    private String installUrl;

    public String getVersionShort() {
        return versionShort;
    }

    public void setVersionShort(String versionShort) {
        this.versionShort = versionShort;
    }

    public String getInstallUrl() {
        return installUrl;
    }

    public void setInstallUrl(String installUrl) {
        this.installUrl = installUrl;
    }

    @Override
    public String toString() {
        // Unset fields print as null. For example, versionShort 2.0 with no URL gives
        // TestVersionBean{versionShort=2.0, installUrl=null}.
        return "TestVersionBean{versionShort=" + versionShort + ", installUrl=" + installUrl + "}";
    }
}
