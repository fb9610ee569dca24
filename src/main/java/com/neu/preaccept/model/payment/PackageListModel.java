/*
 * Mutable holder for an operation type, its value and an operator id, each a string stored and
 * returned as given with no checking.
 */
package com.neu.preaccept.model.payment;

public class PackageListModel {
    private String op_type;
    private String op_value;
    /**
     * Sits where CustInfo keeps its sensitivity flag; the other two fields match that class.
     */
    private String operator_id;

    public String getOp_type() {
        return op_type;
    }

    public void setOp_type(String op_type) {
        this.op_type = op_type;
    }

    public String getOp_value() {
        return op_value;
    }

    public void setOp_value(String op_value) {
        this.op_value = op_value;
    }

    public String getOperator_id() {
        return operator_id;
    }

    public void setOperator_id(String operator_id) {
        this.operator_id = operator_id;
    }
}
