/*
 * Holds one picked develop channel and person as five strings: dealer id and name, and employee
 * id, name and phone. It implements Serializable, so it can be passed as a serialized value. Its
 * fields are public as well as reachable through getters and setters, so direct assignment and the
 * setters change the same state.
 */
package com.neu.preaccept.bean;

import java.io.Serializable;

/** A picked develop channel (dealer) and develop person (employee), returned by DevelopChannelActivity. */
public class DealerBean implements Serializable {
    /**
     * Public fields bypass the setters, which only assign anyway. This is a different type from
     * the nested DevelopChannelBean.DealerBean, which uses snake_case fields and holds a list of
     * employees instead.
     */
    public String dealerId;
    public String dealerName;
    public String employeeId;
    public String employeeName;
    public String employeePhone;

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

    public String getEmployeeId() {
        return employeeId;
    }

    public void setEmployeeId(String employeeId) {
        this.employeeId = employeeId;
    }

    public String getEmployeeName() {
        return employeeName;
    }

    public void setEmployeeName(String employeeName) {
        this.employeeName = employeeName;
    }

    public String getEmployeePhone() {
        return employeePhone;
    }

    public void setEmployeePhone(String employeePhone) {
        this.employeePhone = employeePhone;
    }
}
