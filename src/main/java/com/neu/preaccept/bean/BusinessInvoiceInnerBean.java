/*
 * Holds one trade's fee records for invoicing: a trade id and a list of fee entries, each with a
 * pay time, an amount, a pay type and a print flag, all kept as strings. Both classes implement
 * Serializable, and the list serializes only if the List instance stored in it does.
 */
package com.neu.preaccept.bean;

import java.io.Serializable;
import java.util.List;

public class BusinessInvoiceInnerBean implements Serializable {
    private String trade_id;
    /**
     * The one camel-case field here, while the others use underscores.
     */
    private List<FeeInfoBean> feeInfo;

    public String getTrade_id() {
        return trade_id;
    }

    public void setTrade_id(String trade_id) {
        this.trade_id = trade_id;
    }

    public List<FeeInfoBean> getFeeInfo() {
        return feeInfo;
    }

    public void setFeeInfo(List<FeeInfoBean> feeInfo) {
        this.feeInfo = feeInfo;
    }

    public static class FeeInfoBean implements Serializable {
        private String pay_time;
        /**
         * The amount is text, so callers convert it before adding fees together.
         */
        private String pay_fee;
        private String pay_type;
        /**
         * A string rather than a boolean, so callers compare it as text.
         */
        private String is_print;

        public String getPay_time() {
            return pay_time;
        }

        public void setPay_time(String pay_time) {
            this.pay_time = pay_time;
        }

        public String getPay_fee() {
            return pay_fee;
        }

        public void setPay_fee(String pay_fee) {
            this.pay_fee = pay_fee;
        }

        public String getPay_type() {
            return pay_type;
        }

        public void setPay_type(String pay_type) {
            this.pay_type = pay_type;
        }

        public String getIs_print() {
            return is_print;
        }

        public void setIs_print(String is_print) {
            this.is_print = is_print;
        }
    }
}
