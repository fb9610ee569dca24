/*
 * Plain holder for an app version record: a version name string, content text, a url and an
 * integer versionCode, all printed by toString.
 */
package com.neu.preaccept.model.AndroidVersion;

public class VersionEntity {

    public String version;
    public String content;
    public String url;
    public int versionCode;

    @Override
    public String toString() {
        return "VersionEntity{" +
                "version='" + version + '\'' +
                ", content='" + content + '\'' +
                ", url='" + url + '\'' +
                ", versionCode=" + versionCode +
                '}';
    }
}
