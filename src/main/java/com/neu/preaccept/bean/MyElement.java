/*
 * Describes one element with an id, a name, a type, two tag strings, a property list and a
 * selection flag, each held exactly as set. Being Serializable, it can be written out as one unit
 * with Java serialization. That only works while every field it holds at runtime is itself
 * serializable.
 */
package com.neu.preaccept.bean;

import java.io.Serializable;
import java.util.List;

/** One element of a package as shown in the package element dialog; isSelect is "1" or "0". */
public class MyElement implements Serializable {
    private String elementId;
    private String elementName;
    /**
     * The tag strings are not read or checked here, and nothing in this class derives isSelect
     * from them.
     */
    private String defaulttag;
    private String forcetag;
    private String elementType;
    /**
     * Typed as List<?>, so any element type is accepted. Serializing this object succeeds only if
     * the list and all of its elements are serializable.
     */
    private List<?> propertyInfo;
    /**
     * Kept as text, so callers compare it with equals rather than ==. A null value means it was
     * never set.
     */
    private String isSelect;

    public String getElementId() {
        return elementId;
    }

    public void setElementId(String elementId) {
        this.elementId = elementId;
    }

    public String getElementName() {
        return elementName;
    }

    public void setElementName(String elementName) {
        this.elementName = elementName;
    }

    public String getDefaulttag() {
        return defaulttag;
    }

    public void setDefaulttag(String defaulttag) {
        this.defaulttag = defaulttag;
    }

    public String getForcetag() {
        return forcetag;
    }

    public void setForcetag(String forcetag) {
        this.forcetag = forcetag;
    }

    public String getElementType() {
        return elementType;
    }

    public void setElementType(String elementType) {
        this.elementType = elementType;
    }

    public List<?> getPropertyInfo() {
        return propertyInfo;
    }

    public void setPropertyInfo(List<?> propertyInfo) {
        this.propertyInfo = propertyInfo;
    }

    public String getIsSelect() {
        return isSelect;
    }

    public void setIsSelect(String isSelect) {
        this.isSelect = isSelect;
    }
}
