/*
 * Describes one element by id, name, type and two tag strings, plus a Boolean selection state. It
 * is Serializable and its fields are only String and Boolean, so instances pass whole through Java
 * serialization.
 */
package com.neu.preaccept.bean;

import java.io.Serializable;

public class ElementArrayBean implements Serializable {

    private String elementId;
    private String default_tag;
    private String elementType;
    private String force_tag;
    private String elementName;
    /**
     * This is a Boolean object, not a boolean, so it starts null; unboxing it in a condition such
     * as if (getEleSelted()) throws NullPointerException until a value is set.
     */
    private Boolean eleSelted;//元素是否选中

    public void setElementId(String elementId) {
        this.elementId = elementId;
    }

    public void setDefault_tag(String default_tag) {
        this.default_tag = default_tag;
    }

    public void setElementType(String elementType) {
        this.elementType = elementType;
    }

    public void setForce_tag(String force_tag) {
        this.force_tag = force_tag;
    }

    public void setElementName(String elementName) {
        this.elementName = elementName;
    }

    public void setEleSelted(Boolean eleSelted) {
        this.eleSelted = eleSelted;
    }

    public String getElementId() {
        return elementId;
    }

    public String getDefault_tag() {
        return default_tag;
    }

    public String getElementType() {
        return elementType;
    }

    public String getForce_tag() {
        return force_tag;
    }

    public String getElementName() {
        return elementName;
    }

    public Boolean getEleSelted() {
        return eleSelted;
    }
}
