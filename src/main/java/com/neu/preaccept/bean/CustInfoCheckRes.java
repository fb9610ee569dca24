/*
 * Holds the result of a customer information check as read-only fields. With no setters or
 * constructor, values can only arrive through reflection; userAmount is an int and reads 0 when
 * unset, while the String fields read null.
 */
package com.neu.preaccept.bean;

public class CustInfoCheckRes {
    private String detail;
    private String code;
    private String certNum;
    private String certType;
    private String customerName;
    private String customerType;
    private String arrearageFlag;
    private int userAmount;

    public String getDetail() {
        return detail;
    }

    public String getCode() {
        return code;
    }

    public String getCertNum() {
        return certNum;
    }

    public String getCertType() {
        return certType;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getCustomerType() {
        return customerType;
    }

    public String getArrearageFlag() {
        return arrearageFlag;
    }

    public int getUserAmount() {
        return userAmount;
    }
}
