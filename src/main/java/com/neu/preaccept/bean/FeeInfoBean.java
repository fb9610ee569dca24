/*
 * Carries one fee line as six strings with paired accessors and no validation. Amounts such as
 * origFee and maxRelief stay as text, so any arithmetic on them needs parsing first. It implements
 * Serializable, and every field is a String, so the whole object serializes with its values.
 */
package com.neu.preaccept.bean;

import java.io.Serializable;

public class FeeInfoBean implements Serializable {

    private String feeDes;
    private String feeCategory;
    private String maxRelief;
    private String origFee;
    private String feeId;
    /**
     * Starts null; nothing in this class derives it from origFee or maxRelief, so it holds only
     * what setReliefResult stores.
     */
    private String reliefResult;

    public void setFeeDes(String feeDes) {
        this.feeDes = feeDes;
    }

    public void setFeeCategory(String feeCategory) {
        this.feeCategory = feeCategory;
    }

    public void setMaxRelief(String maxRelief) {
        this.maxRelief = maxRelief;
    }

    public void setOrigFee(String origFee) {
        this.origFee = origFee;
    }

    public void setFeeId(String feeId) {
        this.feeId = feeId;
    }

    public String getFeeDes() {
        return feeDes;
    }

    public String getFeeCategory() {
        return feeCategory;
    }

    public String getMaxRelief() {
        return maxRelief;
    }

    public String getOrigFee() {
        return origFee;
    }

    public String getFeeId() {
        return feeId;
    }

    public String getReliefResult() {
        return reliefResult;
    }

    public void setReliefResult(String reliefResult) {
        this.reliefResult = reliefResult;
    }
}
