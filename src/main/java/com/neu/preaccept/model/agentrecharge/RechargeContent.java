/*
 * Carries one recharge record (service number, operator, office, amount, lsh and pay date) as
 * strings, with getters and setters named after the underscored fields.
 */
package com.neu.preaccept.model.agentrecharge;

public class RechargeContent {

    private String service_num;
    private String operator_id;
    private String office_id;
    /**
     * Amount stays a string. Nothing here parses or checks it, so callers must convert it and
     * handle empty or malformed values.
     */
    private String amount;
    private String lsh;
    /**
     * The date is likewise unparsed text.
     */
    private String pay_date;

    public String getService_num() {
        return service_num;
    }

    public void setService_num(String service_num) {
        this.service_num = service_num;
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

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getLsh() {
        return lsh;
    }

    public void setLsh(String lsh) {
        this.lsh = lsh;
    }

    public String getPay_date() {
        return pay_date;
    }

    public void setPay_date(String pay_date) {
        this.pay_date = pay_date;
    }

}
