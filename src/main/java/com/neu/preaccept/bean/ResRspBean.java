/*
 * Carries one resource record: a price, a resource code and type, and a state code with its
 * description. It can be built empty and filled through setters, or filled at once through the
 * five-argument constructor, whose parameters follow the field order.
 */
package com.neu.preaccept.bean;

public class ResRspBean {
    /**
     * The fields are public, so callers can read or write them directly as well as through the
     * accessors; both paths reach the same storage.
     */
    public String reservaPrice;
    public String resourcesCode;
    public String resourcesType;
    public String rscStateCode;
    public String rscStateDesc;
    /**
     * Leaves every field null; super() only runs the Object constructor.
     */
    public ResRspBean() {
        super();
    }
    public ResRspBean(String reservaPrice, String resourcesCode, String resourcesType, String rscStateCode,
                      String rscStateDesc) {
        super();
        this.reservaPrice = reservaPrice;
        this.resourcesCode = resourcesCode;
        this.resourcesType = resourcesType;
        this.rscStateCode = rscStateCode;
        this.rscStateDesc = rscStateDesc;
    }
    public String getReservaPrice() {
        return reservaPrice;
    }
    public void setReservaPrice(String reservaPrice) {
        this.reservaPrice = reservaPrice;
    }
    public String getResourcesCode() {
        return resourcesCode;
    }
    public void setResourcesCode(String resourcesCode) {
        this.resourcesCode = resourcesCode;
    }
    public String getResourcesType() {
        return resourcesType;
    }
    public void setResourceType(String resourcesType) {
        this.resourcesType = resourcesType;
    }
    public String getRscStateCode() {
        return rscStateCode;
    }
    public void setRscStateCode(String rscStateCode) {
        this.rscStateCode = rscStateCode;
    }
    public String getRscStateDesc() {
        return rscStateDesc;
    }
    public void setRscStateDesc(String rscStateDesc) {
        this.rscStateDesc = rscStateDesc;
    }
    
    
    
}
