/*
 * Holds eight Strings for an add request: channel type, two IMEI fields, activity id, province,
 * city, district and serial number, each behind an unchecked accessor.
 */
package com.neu.preaccept.model;

public class RequestMaintenanceAdd {
    private String channelType;
    private String imei;
    /**
     * IMEI2 keeps its capitals, and JavaBeans introspection leaves a property name that starts
     * with two capitals as it is, so getIMEI2 maps to IMEI2 while getImei maps to imei.
     */
    private String IMEI2;
    /**
     * activity_id keeps its underscore, giving the accessor names getActivity_id and
     * setActivity_id.
     */
    private String activity_id;
    private String province;
    private String city;
    private String district;
    private String serialNumber;

    public String getChannelType() {
        return channelType;
    }

    public void setChannelType(String channelType) {
        this.channelType = channelType;
    }

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public String getIMEI2() {
        return IMEI2;
    }

    public void setIMEI2(String IMEI2) {
        this.IMEI2 = IMEI2;
    }

    public String getActivity_id() {
        return activity_id;
    }

    public void setActivity_id(String activity_id) {
        this.activity_id = activity_id;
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

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }
}
