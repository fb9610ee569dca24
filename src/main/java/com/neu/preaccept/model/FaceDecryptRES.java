/*
 * Carries a business system, image option, province, city and two data packages, all as strings.
 */
package com.neu.preaccept.model;

public class FaceDecryptRES {

    /**
     * businessSystem : ICCB
     * imageOpt : 0
     * province : 020
     * city :
     */

    public String businessSystem;
    /**
     * These fields are public and also have getters and setters, so code may read or write them
     * either way; both ways reach the same storage, with no checks.
     */
    public String imageOpt;
    public String province;
    public String city;
    /**
     * Both data packages are opaque strings here; nothing in this class decodes them or relates
     * one to the other.
     */
    public String dataPackage1;
    public String dataPackage2;

    public String getDataPackage2() {
        return dataPackage2;
    }

    public void setDataPackage2(String dataPackage2) {
        this.dataPackage2 = dataPackage2;
    }

    public String getDataPackage1() {
        return dataPackage1;
    }

    public void setDataPackage1(String dataPackage1) {
        this.dataPackage1 = dataPackage1;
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

    public String getBusinessSystem() {
        return businessSystem;
    }

    public void setBusinessSystem(String businessSystem) {
        this.businessSystem = businessSystem;
    }

    public String getImageOpt() {
        return imageOpt;
    }

    public void setImageOpt(String imageOpt) {
        this.imageOpt = imageOpt;
    }
}
