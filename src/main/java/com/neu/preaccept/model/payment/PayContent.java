/*
 * Mutable bean of eight strings describing one payment: service number, accounting date, pay time
 * and amount, office and operator, an external trade id and the fund source.
 */
package com.neu.preaccept.model.payment;

/**
 * Payment content of the 3G pay request built on the payment screen.
 */
public class PayContent {
    private String service_num;
    /**
     * Date and time are kept as separate strings, and no format is enforced on either.
     */
    private String account_date;
    private String pay_time;
    /**
     * The amount is text, not a number; any value, including an empty or negative one, is stored
     * as given without parsing or range checks.
     */
    private String pay_amount;
    private String office_id;
    private String operator_id;
    /**
     * Stored as given; nothing here checks it for uniqueness.
     */
    private String out_trade_id;
    private String fund_source;

    public String getService_num() {
        return service_num;
    }

    public void setService_num(String service_num) {
        this.service_num = service_num;
    }

    public String getAccount_date() {
        return account_date;
    }

    public void setAccount_date(String account_date) {
        this.account_date = account_date;
    }

    public String getPay_time() {
        return pay_time;
    }

    public void setPay_time(String pay_time) {
        this.pay_time = pay_time;
    }

    public String getPay_amount() {
        return pay_amount;
    }

    public void setPay_amount(String pay_amount) {
        this.pay_amount = pay_amount;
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

    public String getOut_trade_id() {
        return out_trade_id;
    }

    public void setOut_trade_id(String out_trade_id) {
        this.out_trade_id = out_trade_id;
    }

    public String getFund_source() {
        return fund_source;
    }

    public void setFund_source(String fund_source) {
        this.fund_source = fund_source;
    }
}
