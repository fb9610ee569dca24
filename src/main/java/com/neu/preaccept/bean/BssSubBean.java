/*
 * Holds a code together with three order identifiers, bssOrderId, essOrderId and provOrderId, each
 * a string set and read through plain accessors. Nothing links the ids to each other, so a caller
 * must check each getter for null separately.
 */
package com.neu.preaccept.bean;

public class BssSubBean {

    private String bssOrderId;
    private String essOrderId;
    private String code;
    private String provOrderId;

    public void setBssOrderId(String bssOrderId) {
        this.bssOrderId = bssOrderId;
    }

    public void setEssOrderId(String essOrderId) {
        this.essOrderId = essOrderId;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setProvOrderId(String provOrderId) {
        this.provOrderId = provOrderId;
    }

    public String getBssOrderId() {
        return bssOrderId;
    }

    public String getEssOrderId() {
        return essOrderId;
    }

    public String getCode() {
        return code;
    }

    public String getProvOrderId() {
        return provOrderId;
    }
}
