/*
 * Holds sixteen String fields about one customer, each behind a plain getter and setter, and is
 * Serializable so the whole record can be written out by default Java serialization. No
 * serialVersionUID is declared, so adding, renaming or retyping a field changes the computed
 * default and a copy serialized before the change can't be read back after it.
 */
package com.neu.preaccept.bean;

import java.io.Serializable;

/** Customer data typed in on the id card page, handed on to the product pages. */
public class CustomerEntryInfoBean implements Serializable {
    /**
     * Every field starts as null and stays null until its setter runs. No setter checks its value,
     * so null, empty or malformed text is stored exactly as given.
     */
    private String custId;
    private String custType;
    private String customerName;
    private String certNum;
    private String certAdress;
    /**
     * Kept as a String, so the expiry date's format is whatever the caller stored; nothing here
     * parses or compares it.
     */
    private String certExpireDate;
    private String postAddress;
    private String phone;
    private String contactPerson;
    private String contactPhone;
    /**
     * The dealer, employee and group fields come in id/name pairs that are set separately, so
     * nothing keeps a name matched to its id.
     */
    private String dealer_id;
    private String dealer_name;
    private String employee_id;
    private String employee_name;
    private String groupid;
    private String groupname;

    /**
     * The getters return the stored reference itself; since String is immutable, a caller can't
     * change the bean through it.
     */
    public String getCustId() {
        return custId;
    }

    public void setCustId(String custId) {
        this.custId = custId;
    }

    public String getCustType() {
        return custType;
    }

    public void setCustType(String custType) {
        this.custType = custType;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getCertNum() {
        return certNum;
    }

    public void setCertNum(String certNum) {
        this.certNum = certNum;
    }

    public String getCertAdress() {
        return certAdress;
    }

    public void setCertAdress(String certAdress) {
        this.certAdress = certAdress;
    }

    public String getCertExpireDate() {
        return certExpireDate;
    }

    public void setCertExpireDate(String certExpireDate) {
        this.certExpireDate = certExpireDate;
    }

    public String getPostAddress() {
        return postAddress;
    }

    public void setPostAddress(String postAddress) {
        this.postAddress = postAddress;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getContactPerson() {
        return contactPerson;
    }

    public void setContactPerson(String contactPerson) {
        this.contactPerson = contactPerson;
    }

    public String getContactPhone() {
        return contactPhone;
    }

    public void setContactPhone(String contactPhone) {
        this.contactPhone = contactPhone;
    }

    public String getDealer_id() {
        return dealer_id;
    }

    public void setDealer_id(String dealer_id) {
        this.dealer_id = dealer_id;
    }

    public String getDealer_name() {
        return dealer_name;
    }

    public void setDealer_name(String dealer_name) {
        this.dealer_name = dealer_name;
    }

    public String getEmployee_id() {
        return employee_id;
    }

    public void setEmployee_id(String employee_id) {
        this.employee_id = employee_id;
    }

    public String getEmployee_name() {
        return employee_name;
    }

    public void setEmployee_name(String employee_name) {
        this.employee_name = employee_name;
    }

    public String getGroupid() {
        return groupid;
    }

    public void setGroupid(String groupid) {
        this.groupid = groupid;
    }

    public String getGroupname() {
        return groupname;
    }

    public void setGroupname(String groupname) {
        this.groupname = groupname;
    }
}
