/*
 * Holds one charge record made of a trade id, a payment fee, a payment time and a print marker,
 * all strings with plain accessors.
 */
package com.neu.preaccept.bean;

public class ChargeListRespBean {

    /**
     * is_print is a string rather than a boolean, and payment_fee and payment_time are unparsed,
     * so callers interpret their formats.
     */
    private String is_print;
    private String payment_fee;
    private String payment_time;
    private String trade_id;

    public String getIs_print() {
        return is_print;
    }

    public void setIs_print(String is_print) {
        this.is_print = is_print;
    }

    public String getPayment_fee() {
        return payment_fee;
    }

    public void setPayment_fee(String payment_fee) {
        this.payment_fee = payment_fee;
    }

    public String getPayment_time() {
        return payment_time;
    }

    public void setPayment_time(String payment_time) {
        this.payment_time = payment_time;
    }

    public String getTrade_id() {
        return trade_id;
    }

    public void setTrade_id(String trade_id) {
        this.trade_id = trade_id;
    }
}
