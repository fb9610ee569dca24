/*
 * Carries a code and an on_fee value, both strings that stay null until their setters run.
 */
package com.neu.preaccept.bean;

public class AgentFeeBean {

    private String on_fee;
    private String code;

    public void setOn_fee(String on_fee) {
        this.on_fee = on_fee;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getOn_fee() {
        return on_fee;
    }

    public String getCode() {
        return code;
    }
}
