/*
 * A mutable holder for four text fields with no constraints between them.
 */
package com.neu.preaccept.bean;

/**
 * A located position: coordinates and the place names they resolve to.
 */
public class LocationEntity {
    /**
     * Coordinates are strings, not numbers, so they must be parsed before arithmetic; no range
     * check is made, and unset fields read null.
     */
    private String latitude;
    private String longitude;
    private String province;
    private String city;

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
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
