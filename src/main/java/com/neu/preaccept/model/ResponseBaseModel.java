/*
 * Holds a reply code and detail, a generic custInfo list and four fee and balance figures, plus a
 * clone method that returns a new object holding the same field references.
 */
package com.neu.preaccept.model;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of the pay-fee customer query. Serializable because it is handed on to the payment
 * screen; clone() gives a shallow copy.
 */
public class ResponseBaseModel<T> implements Cloneable, Serializable {
    private String code;
    private List<T> custInfo;
    private String detail;
    /**
     * The four money values are Strings; no numeric parsing or rounding happens here, so callers
     * must convert them and handle empty or malformed text.
     */
    private String realTimeBalance;
    private String realTimeFee;
    private String fee;
    private String creditFee;

    @Override
    @SuppressWarnings("unchecked")
    public ResponseBaseModel<T> clone() {
        try {
            // Object.clone copies each field reference, so the clone shares the custInfo list:
            // adding to it through either object changes both, while setCustInfo on one replaces
            // only that object's reference.
            return (ResponseBaseModel<T>) super.clone();
        } catch (CloneNotSupportedException e) {
            // The class implements Cloneable, so this branch cannot be reached; the AssertionError
            // marks that.
            throw new AssertionError(e);
        }
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public List<T> getCustInfo() {
        return custInfo;
    }

    public void setCustInfo(List<T> custInfo) {
        this.custInfo = custInfo;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public String getRealTimeBalance() {
        return realTimeBalance;
    }

    public void setRealTimeBalance(String realTimeBalance) {
        this.realTimeBalance = realTimeBalance;
    }

    public String getRealTimeFee() {
        return realTimeFee;
    }

    public void setRealTimeFee(String realTimeFee) {
        this.realTimeFee = realTimeFee;
    }

    public String getFee() {
        return fee;
    }

    public void setFee(String fee) {
        this.fee = fee;
    }

    public String getCreditFee() {
        return creditFee;
    }

    public void setCreditFee(String creditFee) {
        this.creditFee = creditFee;
    }
}
