/*
 * Carries one fee line as text identifiers plus four double amounts, with no logic tying them
 * together: nothing here checks that real_amount and deration_amount add up to need_amount or that
 * a deration stays within max_deration_value. No serialVersionUID is declared, so changing the
 * fields breaks reading back earlier serialized instances.
 */
package com.neu.preaccept.bean;

import java.io.Serializable;

/** One fee line: amounts in yuan. */
public class FeeInfo implements Serializable {
    private String subject_id;
    private String fee_rule_id;
    private String fee_desc;
    private String feeItemType;
    /**
     * can_change is kept as text and never parsed here; whatever value is set is returned
     * unchanged.
     */
    private String can_change;
    /**
     * Amounts are binary doubles, so a sum such as 0.1 + 0.2 gives 0.30000000000000004; round
     * before display or equality tests. An unset amount reads 0.0, not null.
     */
    private double need_amount;
    private double real_amount;
    private double deration_amount;
    private double max_deration_value;

    public String getSubject_id() {
        return subject_id;
    }

    public void setSubject_id(String subject_id) {
        this.subject_id = subject_id;
    }

    public String getFee_rule_id() {
        return fee_rule_id;
    }

    public void setFee_rule_id(String fee_rule_id) {
        this.fee_rule_id = fee_rule_id;
    }

    public String getFee_desc() {
        return fee_desc;
    }

    public void setFee_desc(String fee_desc) {
        this.fee_desc = fee_desc;
    }

    public String getFeeItemType() {
        return feeItemType;
    }

    public void setFeeItemType(String feeItemType) {
        this.feeItemType = feeItemType;
    }

    public String getCan_change() {
        return can_change;
    }

    public void setCan_change(String can_change) {
        this.can_change = can_change;
    }

    public double getNeed_amount() {
        return need_amount;
    }

    public void setNeed_amount(double need_amount) {
        this.need_amount = need_amount;
    }

    public double getReal_amount() {
        return real_amount;
    }

    public void setReal_amount(double real_amount) {
        this.real_amount = real_amount;
    }

    public double getDeration_amount() {
        return deration_amount;
    }

    public void setDeration_amount(double deration_amount) {
        this.deration_amount = deration_amount;
    }

    public double getMax_deration_value() {
        return max_deration_value;
    }

    public void setMax_deration_value(double max_deration_value) {
        this.max_deration_value = max_deration_value;
    }
}
