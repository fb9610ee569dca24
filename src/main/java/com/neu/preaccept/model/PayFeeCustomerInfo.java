/*
 * Plain holder of nine String fields for a pay-fee customer lookup, set and read through unchecked
 * getters and setters.
 */
package com.neu.preaccept.model;

/**
 * Unlike ResponseBaseModel this class does not implement Serializable, so it cannot be put into an
 * Intent as a Serializable extra as it stands.
 */
public class PayFeeCustomerInfo {
    private String serialNumber;
    /**
     * infoList is one String, not a collection; no parsing of it happens here.
     */
    private String infoList;
    private String serviceClassCode;
    private String tradeTypeCode;
    private String channelId;
    private String channelType;
    /**
     * province, city and district are stored independently; nothing checks that they agree with
     * each other.
     */
    private String province;
    private String city;
    private String district;

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public String getInfoList() {
        return infoList;
    }

    public void setInfoList(String infoList) {
        this.infoList = infoList;
    }

    public String getServiceClassCode() {
        return serviceClassCode;
    }

    public void setServiceClassCode(String serviceClassCode) {
        this.serviceClassCode = serviceClassCode;
    }

    public String getTradeTypeCode() {
        return tradeTypeCode;
    }

    public void setTradeTypeCode(String tradeTypeCode) {
        this.tradeTypeCode = tradeTypeCode;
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

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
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
}
