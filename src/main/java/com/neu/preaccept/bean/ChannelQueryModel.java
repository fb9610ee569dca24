package com.neu.preaccept.bean;

/** Body of the develop channel/person query: op_type says what op_value holds. */
public class ChannelQueryModel {
    private String op_type;
    private String op_value;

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
}
