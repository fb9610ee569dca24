/*
 * Holds one package choice: its id and name, three string-valued tags (defaulttag, forcetag,
 * isSelect) and the list of MyElement items it contains. MyProduct keeps a list of these, giving a
 * product, package and element tree whose values are stored and returned unchanged.
 */
package com.neu.preaccept.bean;

import java.io.Serializable;
import java.util.List;

public class MyPackage implements Serializable {
    private String defaulttag;
    private String packagename;
    private String packageId;
    private String forcetag;

    private String isSelect;

    /**
     * Stored by reference and null until set, so an empty package needs an explicit empty list if
     * callers iterate without a null check.
     */
    private List<MyElement> elements;

    public String getDefaulttag() {
        return defaulttag;
    }

    public void setDefaulttag(String defaulttag) {
        this.defaulttag = defaulttag;
    }

    public String getPackagename() {
        return packagename;
    }

    public void setPackagename(String packagename) {
        this.packagename = packagename;
    }

    public String getPackageId() {
        return packageId;
    }

    public void setPackageId(String packageId) {
        this.packageId = packageId;
    }

    public String getForcetag() {
        return forcetag;
    }

    public void setForcetag(String forcetag) {
        this.forcetag = forcetag;
    }

    public List<MyElement> getElements() {
        return elements;
    }

    public void setElements(List<MyElement> elements) {
        this.elements = elements;
    }

    public String getIsSelect() {
        return isSelect;
    }

    public void setIsSelect(String isSelect) {
        this.isSelect = isSelect;
    }
}
