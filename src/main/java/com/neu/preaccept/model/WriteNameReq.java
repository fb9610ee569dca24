/*
 * Holds seven Strings for a signature request: order id, operation time, x and y resolution, sign
 * data, operator id and office id, stored unchanged by plain accessors.
 */
package com.neu.preaccept.model;

public class WriteNameReq {
    private String order_id;
    private String op_time;
    /**
     * resolution_x and resolution_y are Strings, not numbers, so callers convert them; nothing
     * checks that they are numeric or positive.
     */
    private String resolution_x;
    private String resolution_y;
    /**
     * sign_data holds the whole payload as one String, kept exactly as given.
     */
    private String sign_data;
    private String operator_id;
    private String office_id;

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getOp_time() {
        return op_time;
    }

    public void setOp_time(String op_time) {
        this.op_time = op_time;
    }

    public String getResolution_x() {
        return resolution_x;
    }

    public void setResolution_x(String resolution_x) {
        this.resolution_x = resolution_x;
    }

    public String getResolution_y() {
        return resolution_y;
    }

    public void setResolution_y(String resolution_y) {
        this.resolution_y = resolution_y;
    }

    public String getSign_data() {
        return sign_data;
    }

    public void setSign_data(String sign_data) {
        this.sign_data = sign_data;
    }

    public String getOperator_id() {
        return operator_id;
    }

    public void setOperator_id(String operator_id) {
        this.operator_id = operator_id;
    }

    public String getOffice_id() {
        return office_id;
    }

    public void setOffice_id(String office_id) {
        this.office_id = office_id;
    }
}
