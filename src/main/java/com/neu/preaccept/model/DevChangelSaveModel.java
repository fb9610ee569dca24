/*
 * Extends ReqModel with a dealer id, developer id, work number, 4G flag and action value, all held
 * as strings with plain accessors.
 */
package com.neu.preaccept.model;

public class DevChangelSaveModel extends ReqModel {
    private String dealerId;
    private String developerId;
    private String workNo;
    /**
     * The flag is a String, not a boolean, so which values are valid is left to the caller and the
     * receiver; nothing here checks them.
     */
    private String if4G;
    private String act;

    public String getDealerId() {
        return dealerId;
    }

    public void setDealerId(String dealerId) {
        this.dealerId = dealerId;
    }

    public String getDeveloperId() {
        return developerId;
    }

    public void setDeveloperId(String developerId) {
        this.developerId = developerId;
    }

    public String getWorkNo() {
        return workNo;
    }

    public void setWorkNo(String workNo) {
        this.workNo = workNo;
    }

    public String getIf4G() {
        return if4G;
    }

    public void setIf4G(String if4G) {
        this.if4G = if4G;
    }

    public String getAct() {
        return act;
    }

    public void setAct(String act) {
        this.act = act;
    }

}
