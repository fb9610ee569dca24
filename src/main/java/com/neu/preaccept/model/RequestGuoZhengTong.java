/*
 * Holds certificate type, id, name, province and city as five Strings, set and read through
 * accessors that store values unchanged.
 */
package com.neu.preaccept.model;

public class RequestGuoZhengTong {
    /**
     * certType and certId are independent Strings; no format or pairing check is made, so a
     * mismatched type and id pass through as given.
     */
    private String certType;
    private String certId;
    private String certName;
    private String province;
    private String city;

    public String getCertType() {
        return certType;
    }

    public void setCertType(String certType) {
        this.certType = certType;
    }

    public String getCertId() {
        return certId;
    }

    public void setCertId(String certId) {
        this.certId = certId;
    }

    public String getCertName() {
        return certName;
    }

    public void setCertName(String certName) {
        this.certName = certName;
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
}
