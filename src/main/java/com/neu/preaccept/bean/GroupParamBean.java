/*
 * A serializable holder of five text fields, set one by one and returned unchanged; no field is
 * checked or derived from another. No serialVersionUID is declared, so changing the fields breaks
 * reading back earlier serialized instances.
 */
package com.neu.preaccept.bean;

import java.io.Serializable;

/** Group customer data carried from the group id card page into the order request. */
public class GroupParamBean implements Serializable {
    private String group_code;
    private String cust_id;
    /**
     * certify_flag is kept as text; nothing here ties it to certify_cert_type or
     * certify_cert_addr, so those may be filled whatever the flag holds.
     */
    private String certify_flag;
    private String certify_cert_type;
    private String certify_cert_addr;

    public String getGroup_code() {
        return group_code;
    }

    public void setGroup_code(String group_code) {
        this.group_code = group_code;
    }

    public String getCust_id() {
        return cust_id;
    }

    public void setCust_id(String cust_id) {
        this.cust_id = cust_id;
    }

    public String getCertify_flag() {
        return certify_flag;
    }

    public void setCertify_flag(String certify_flag) {
        this.certify_flag = certify_flag;
    }

    public String getCertify_cert_type() {
        return certify_cert_type;
    }

    public void setCertify_cert_type(String certify_cert_type) {
        this.certify_cert_type = certify_cert_type;
    }

    public String getCertify_cert_addr() {
        return certify_cert_addr;
    }

    public void setCertify_cert_addr(String certify_cert_addr) {
        this.certify_cert_addr = certify_cert_addr;
    }
}
