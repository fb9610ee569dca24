/*
 * Every setter stores the String it is given without trimming or checking, and every getter
 * returns it unchanged. Any of the six fields is null until set.
 */
package com.neu.preaccept.model;

/**
 * Plain request/response fields shared by the 4G maintenance and agent-fee calls.
 */
public class BaseModel {
    private String operatorId;
    private String code;
    private String detail;
    /**
     * city, district and province are independent fields. Nothing here checks that they agree with
     * one another.
     */
    private String city;
    private String district;
    private String province;

    public String getOperatorId() {
        return operatorId;
    }

    public void setOperatorId(String operatorId) {
        this.operatorId = operatorId;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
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

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }
}
