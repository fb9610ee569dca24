/*
 * Holds a code, a detail string and a list of maintenanceInfo records.
 */
package com.neu.preaccept.model;

import java.util.List;

public class ResMaintenanceInfo {
    private String code;
    /**
     * queryInfo stays null until set; getQueryInfo returns the stored list itself, so changes made
     * through it reach this object.
     */
    private List<maintenanceInfo> queryInfo;
    private String detail;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public List<maintenanceInfo> getQueryInfo() {
        return queryInfo;
    }

    public void setQueryInfo(List<maintenanceInfo> queryInfo) {
        this.queryInfo = queryInfo;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }
}
