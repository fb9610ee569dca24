/*
 * Collects the five values of a number pre-hold: service number, document type and number,
 * operator and office. It exposes setters only, so the class itself offers no way to read the
 * values back.
 */
package com.neu.preaccept.model;

public class NumPreHoldModel {

    //移动电话号码
    private String service_num;

    //证件类型
    private String cert_type;

    //证件号码
    private String cert_num;

    //操作员
    private String operator_id;

    //操作点编码
    private String office_id;

    public void setService_num(String service_num) {
        this.service_num = service_num;
    }

    public void setCert_type(String cert_type) {
        this.cert_type = cert_type;
    }

    public void setCert_num(String cert_num) {
        this.cert_num = cert_num;
    }

    public void setOperator_id(String operator_id) {
        this.operator_id = operator_id;
    }

    public void setOffice_id(String office_id) {
        this.office_id = office_id;
    }
}
