package com.neu.preaccept.model;

/**
 * Adds seven string fields to ReqModel: if4G, queryMethod, dealer id and name, developer id and
 * name, and cityCode, each with a plain getter and setter. Nothing is validated, and an unset
 * field stays null. The ids and names are stored separately, so nothing keeps a dealer or
 * developer name matched to its id.
 */
public class DevelopChannelModel extends ReqModel {
    /**
     * if4G is a String, not a boolean, so its meaning depends on the values callers store. A null
     * here differs from any text value.
     */
    private String if4G;
    private String queryMethod;
    private String dealerId;
    private String dealerName;
    private String developerId;
    private String developerName;
    private String cityCode;

    public String getIf4G() {
        return if4G;
    }

    public void setIf4G(String if4G) {
        this.if4G = if4G;
    }

    public String getQueryMethod() {
        return queryMethod;
    }

    public void setQueryMethod(String queryMethod) {
        this.queryMethod = queryMethod;
    }

    public String getDealerId() {
        return dealerId;
    }

    public void setDealerId(String dealerId) {
        this.dealerId = dealerId;
    }

    public String getDealerName() {
        return dealerName;
    }

    public void setDealerName(String dealerName) {
        this.dealerName = dealerName;
    }

    public String getDeveloperId() {
        return developerId;
    }

    public void setDeveloperId(String developerId) {
        this.developerId = developerId;
    }

    public String getDeveloperName() {
        return developerName;
    }

    public void setDeveloperName(String developerName) {
        this.developerName = developerName;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }
}
