/*
 * Mutable holder for three strings read and written through plain getters and setters; no value is
 * checked, so each stays null until set.
 */
package com.neu.preaccept.model.payment;

public class CustInfo {
    private String op_type;
    private String op_value;
    /**
     * Flag held as text, stored exactly as given.
     */
    private String is_sensitive;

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

    public String getIs_sensitive() {
        return is_sensitive;
    }

    public void setIs_sensitive(String is_sensitive) {
        this.is_sensitive = is_sensitive;
    }
}
