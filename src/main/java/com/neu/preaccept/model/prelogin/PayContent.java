/*
 * Mutable holder for twenty-one string fields of customer, account, channel and request data, each
 * exposed by one getter and one setter that pass the reference straight through. No field is
 * validated, trimmed or defaulted, and none is derived from another, so an unset field reads null
 * and keeping related fields consistent is left to the code that fills the object.
 */
package com.neu.preaccept.model.prelogin;

/**
 * Customer data pre-submit content (ecaop.trades.serv.customerDataRe.subs).
 */
public class PayContent {
    /**
     * Separate from accout_name below; setting one never touches the other, so a caller that needs
     * both must set both.
     */
    private String cust_name;
    private String cert_num;
    /**
     * A string, not a date: no format is checked, so the caller decides how the birthday is
     * written.
     */
    private String customer_birthday;
    private String sex;
    /**
     * Kept as a string rather than a boolean, so any marker value passes through unchanged.
     */
    private String cert_verified;
    private String cert_type;
    private String cust_zip;
    private String cust_addr;
    /**
     * The accessors follow this field's spelling exactly, getAccout_name and setAccout_name, so
     * callers must use that spelling.
     */
    private String accout_name;
    private String account_addr;
    private String customer_type;
    private String customer_level;
    private String contact_phone;
    private String service_num;
    private String office_id;
    /**
     * One of three independent swift-number fields, with oldCustReqSwiftNum and custReqSwiftNum
     * below; the class keeps no link between them, so each must be set on its own.
     */
    private String req_swift_num;
    private String channel_id;
    private String develop_id;
    /**
     * These two use camelCase while the rest use snake_case; each accessor name follows its field
     * name, for example getOldCustReqSwiftNum.
     */
    private String oldCustReqSwiftNum;
    private String custReqSwiftNum;
    /**
     * Like every other field here, null until setOperator_id is called.
     */
    private String operator_id;

    public String getCust_name() {
        return cust_name;
    }

    public void setCust_name(String cust_name) {
        this.cust_name = cust_name;
    }

    public String getCert_num() {
        return cert_num;
    }

    public void setCert_num(String cert_num) {
        this.cert_num = cert_num;
    }

    public String getCustomer_birthday() {
        return customer_birthday;
    }

    public void setCustomer_birthday(String customer_birthday) {
        this.customer_birthday = customer_birthday;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getCert_verified() {
        return cert_verified;
    }

    public void setCert_verified(String cert_verified) {
        this.cert_verified = cert_verified;
    }

    public String getCert_type() {
        return cert_type;
    }

    public void setCert_type(String cert_type) {
        this.cert_type = cert_type;
    }

    public String getCust_zip() {
        return cust_zip;
    }

    public void setCust_zip(String cust_zip) {
        this.cust_zip = cust_zip;
    }

    public String getCust_addr() {
        return cust_addr;
    }

    public void setCust_addr(String cust_addr) {
        this.cust_addr = cust_addr;
    }

    public String getAccout_name() {
        return accout_name;
    }

    public void setAccout_name(String accout_name) {
        this.accout_name = accout_name;
    }

    public String getAccount_addr() {
        return account_addr;
    }

    public void setAccount_addr(String account_addr) {
        this.account_addr = account_addr;
    }

    public String getCustomer_type() {
        return customer_type;
    }

    public void setCustomer_type(String customer_type) {
        this.customer_type = customer_type;
    }

    public String getCustomer_level() {
        return customer_level;
    }

    public void setCustomer_level(String customer_level) {
        this.customer_level = customer_level;
    }

    public String getContact_phone() {
        return contact_phone;
    }

    public void setContact_phone(String contact_phone) {
        this.contact_phone = contact_phone;
    }

    public String getService_num() {
        return service_num;
    }

    public void setService_num(String service_num) {
        this.service_num = service_num;
    }

    public String getOffice_id() {
        return office_id;
    }

    public void setOffice_id(String office_id) {
        this.office_id = office_id;
    }

    public String getReq_swift_num() {
        return req_swift_num;
    }

    public void setReq_swift_num(String req_swift_num) {
        this.req_swift_num = req_swift_num;
    }

    public String getChannel_id() {
        return channel_id;
    }

    public void setChannel_id(String channel_id) {
        this.channel_id = channel_id;
    }

    public String getDevelop_id() {
        return develop_id;
    }

    public void setDevelop_id(String develop_id) {
        this.develop_id = develop_id;
    }

    public String getOldCustReqSwiftNum() {
        return oldCustReqSwiftNum;
    }

    public void setOldCustReqSwiftNum(String oldCustReqSwiftNum) {
        this.oldCustReqSwiftNum = oldCustReqSwiftNum;
    }

    public String getCustReqSwiftNum() {
        return custReqSwiftNum;
    }

    public void setCustReqSwiftNum(String custReqSwiftNum) {
        this.custReqSwiftNum = custReqSwiftNum;
    }

    public String getOperator_id() {
        return operator_id;
    }

    public void setOperator_id(String operator_id) {
        this.operator_id = operator_id;
    }
}
