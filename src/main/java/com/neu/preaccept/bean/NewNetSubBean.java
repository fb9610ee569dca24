/*
 * Holds three order-related strings with plain getters and setters.
 */
package com.neu.preaccept.bean;

public class NewNetSubBean {
    /**
     * Each field starts as an empty string, so the getters return "" rather than null until a
     * setter runs; passing null to a setter still stores null.
     */
    private String essOrderId = "";
    private String acceptanceMode = "";
    private String provOrderId = "";

    public void setEssOrderId(String essOrderId) {
        this.essOrderId = essOrderId;
    }

    public void setAcceptanceMode(String acceptanceMode) {
        this.acceptanceMode = acceptanceMode;
    }

    public void setProvOrderId(String provOrderId) {
        this.provOrderId = provOrderId;
    }

    public String getEssOrderId() {
        return essOrderId;
    }

    public String getAcceptanceMode() {
        return acceptanceMode;
    }

    public String getProvOrderId() {
        return provOrderId;
    }
}
