/*
 * Mutable holder for six strings, add_num, cert_num, cert_type, cust_name, office_id and
 * operator_id, each with a getter and setter that pass the value through unchanged; nothing is
 * checked, and every field is null until set.
 */
package com.neu.preaccept.model.prelogin;

/**
 * Only the implicit no-argument constructor exists, so an instance is filled one setter at a time
 * and no field depends on another.
 */
public class UserNumCheck {
    private String add_num;
    private String cert_num;
    private String cert_type;
    private String cust_name;
    private String office_id;
    private String operator_id;

    public String getAdd_num() {
        return add_num;
    }

    public void setAdd_num(String add_num) {
        this.add_num = add_num;
    }

    public String getCert_num() {
        return cert_num;
    }

    public void setCert_num(String cert_num) {
        this.cert_num = cert_num;
    }

    public String getCert_type() {
        return cert_type;
    }

    public void setCert_type(String cert_type) {
        this.cert_type = cert_type;
    }

    public String getCust_name() {
        return cust_name;
    }

    public void setCust_name(String cust_name) {
        this.cust_name = cust_name;
    }

    public String getOffice_id() {
        return office_id;
    }

    public void setOffice_id(String office_id) {
        this.office_id = office_id;
    }

    public String getOperator_id() {
        return operator_id;
    }

    public void setOperator_id(String operator_id) {
        this.operator_id = operator_id;
    }
}
