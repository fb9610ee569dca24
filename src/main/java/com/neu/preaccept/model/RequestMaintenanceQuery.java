/*
 * Holds eleven String query filters, from city and channel through accept way, check status and a
 * date range to province, district and serial number, behind accessors that store values
 * unchanged.
 */
package com.neu.preaccept.model;

import java.io.Serializable;

/**
 * Since every field is a String, default Java serialization covers the whole object; a field of a
 * non-serializable type added later would make serialization fail.
 */
public class RequestMaintenanceQuery implements Serializable {
    private String city;
    private String channelId;
    private String imei;
    private String channelName;
    /**
     * acceptWay and checkStatus accept any text; no allowed values are enforced here.
     */
    private String acceptWay;
    private String checkStatus;
    /**
     * beginDate and endDate are plain Strings: no date parsing is done and nothing requires
     * beginDate to come before endDate, so an inverted or empty range is passed on exactly as
     * given.
     */
    private String beginDate;
    private String endDate;
    private String province;
    private String district;
    private String serialNumber;

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public String getAcceptWay() {
        return acceptWay;
    }

    public void setAcceptWay(String acceptWay) {
        this.acceptWay = acceptWay;
    }

    public String getCheckStatus() {
        return checkStatus;
    }

    public void setCheckStatus(String checkStatus) {
        this.checkStatus = checkStatus;
    }

    public String getBeginDate() {
        return beginDate;
    }

    public void setBeginDate(String beginDate) {
        this.beginDate = beginDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }
}
