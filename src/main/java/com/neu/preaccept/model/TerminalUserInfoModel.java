/*
 * Holds the parameters of a terminal user query: business code, operator, region and country
 * identifiers and a service number, each a String behind a getter and setter pair with no
 * validation.
 */
package com.neu.preaccept.model;

public class TerminalUserInfoModel {

    //终端供货类型
    private String busi_code;

    //操作员编码
    private String operator_id;

    //沃地市编码
    private String region_id;

    //国家编码
    private String country_id;


    //手机号码
    private String service_num;


    public String getService_num() {
        return service_num;
    }

    /**
     * Stores the number as given; no length or digit check is made, and leading zeros are kept
     * because the field is a String.
     */
    public void setService_num(String service_num) {
        this.service_num = service_num;
    }

    public String getBusi_code() {
        return busi_code;
    }

    public void setBusi_code(String busi_code) {
        this.busi_code = busi_code;
    }

    public String getOperator_id() {
        return operator_id;
    }

    public void setOperator_id(String operator_id) {
        this.operator_id = operator_id;
    }

    public String getRegion_id() {
        return region_id;
    }

    public void setRegion_id(String region_id) {
        this.region_id = region_id;
    }

    public String getCountry_id() {
        return country_id;
    }

    public void setCountry_id(String country_id) {
        this.country_id = country_id;
    }


}
