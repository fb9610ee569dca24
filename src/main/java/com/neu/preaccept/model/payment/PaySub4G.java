/*
 * Plain mutable holder for fourteen string values, each with one getter and one setter that read
 * or write the field directly. Nothing is parsed, validated, trimmed or defaulted, so a field
 * reads null until its setter runs and a getter returns exactly the last value set, null included.
 */
package com.neu.preaccept.model.payment;

/**
 * No constructor is declared, so the implicit no-argument one yields an instance with every field
 * null; callers fill it field by field, and the class keeps no rule tying one field to another.
 */
public class PaySub4G {
    private String chargeParty;
    /**
     * Held as text rather than a number: no amount format, unit or sign is checked here, so
     * whatever string the caller sets is what later readers get.
     */
    private String fee;
    /**
     * Also a plain string; no date or time format is enforced.
     */
    private String feeTime;
    private String opeSysType;
    private String bizkey;
    private String serialNumber;
    private String channelId;
    private String channelType;
    private String saleModType;
    private String city;
    private String district;
    private String operatorId;
    private String province;
    private String markingTag;

    public String getChargeParty() {
        return chargeParty;
    }

    public void setChargeParty(String chargeParty) {
        this.chargeParty = chargeParty;
    }

    public String getFee() {
        return fee;
    }

    public void setFee(String fee) {
        this.fee = fee;
    }

    public String getFeeTime() {
        return feeTime;
    }

    public void setFeeTime(String feeTime) {
        this.feeTime = feeTime;
    }

    public String getOpeSysType() {
        return opeSysType;
    }

    public void setOpeSysType(String opeSysType) {
        this.opeSysType = opeSysType;
    }

    public String getBizkey() {
        return bizkey;
    }

    public void setBizkey(String bizkey) {
        this.bizkey = bizkey;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getChannelType() {
        return channelType;
    }

    public void setChannelType(String channelType) {
        this.channelType = channelType;
    }

    public String getSaleModType() {
        return saleModType;
    }

    public void setSaleModType(String saleModType) {
        this.saleModType = saleModType;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getOperatorId() {
        return operatorId;
    }

    public void setOperatorId(String operatorId) {
        this.operatorId = operatorId;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getMarkingTag() {
        return markingTag;
    }

    public void setMarkingTag(String markingTag) {
        this.markingTag = markingTag;
    }
}
