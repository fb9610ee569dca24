/*
 * Adds a city string to the method and session id from ReqModel.
 */
package com.neu.preaccept.model;

public class MyMessageModel extends ReqModel {
    private String city;

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }
}
