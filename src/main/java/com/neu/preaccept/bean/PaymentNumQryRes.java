/*
 * Holds a reply as three nested beans: a top-level res_code and res_message pair and a result node
 * whose resp is one flat record of eighteen String fields and two double fields. Each of the three
 * classes declares Serializable, so once result is set the whole tree can be written with Java
 * serialization.
 */
package com.neu.preaccept.bean;

import java.io.Serializable;

/**
 * Its ResultBean is its own nested type, distinct from PagerlessOrderInfoRes.ResultBean despite
 * the same name and field names, so instances of one cannot be assigned to the other.
 */
public class PaymentNumQryRes  extends BaseBean implements Serializable {

    private String res_code;
    private String res_message;
    private ResultBean result;

    public String getRes_code() {
        return res_code;
    }

    public void setRes_code(String res_code) {
        this.res_code = res_code;
    }

    public String getRes_message() {
        return res_message;
    }

    public void setRes_message(String res_message) {
        this.res_message = res_message;
    }

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * Declared Serializable because a PaymentNumQryRes holds it in a non-transient field; without
     * it, writing a PaymentNumQryRes whose result is set would throw NotSerializableException.
     */
    public static class ResultBean implements Serializable {

        private String code;
        private String msg;
        private RespBean resp;

        public RespBean getResp() {
            return resp;
        }

        public void setResp(RespBean resp) {
            this.resp = resp;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        /**
         * Serializable for the same reason: ResultBean holds it in a non-transient field.
         */
        public static class RespBean implements Serializable {

            /**
             * sum_owe is a String while account_balance is a double, so the two cannot be combined
             * arithmetically without first parsing sum_owe.
             */
            private String sum_owe;
            private String cust_name;
            /**
             * account_balance and real_fee are primitive doubles, unlike every other field: they
             * start at 0.0 rather than null, so an unset value reads the same as a real zero, and
             * as binary floating point a value such as 0.1 is not held exactly.
             */
            private double account_balance;
            private String real_flag;
            private double real_fee;
            private String usim_flag;
            private String cert_type;
            private String cert_num;
            private String product_name;
            private String fu_product_id;
            private String is_first_user;
            private String is_heyue_user;
            private String call_percent;
            private String flow_percent;
            private String region_id;
            /**
             * The average_ and percent values are Strings, so no numeric range or format is
             * checked.
             */
            private String average_bill_fee_3;
            private String average_call_dura;
            private String average_gprs_flow;
            private String is_seccard;
            private String is_4g;

            public String getIs_first_user() {
                return is_first_user;
            }

            public void setIs_first_user(String is_first_user) {
                this.is_first_user = is_first_user;
            }

            public String getCall_percent() {
                return call_percent;
            }

            public void setCall_percent(String call_percent) {
                this.call_percent = call_percent;
            }

            public String getFu_product_id() {
                return fu_product_id;
            }

            public void setFu_product_id(String fu_product_id) {
                this.fu_product_id = fu_product_id;
            }

            public String getCert_type() {
                return cert_type;
            }

            public void setCert_type(String cert_type) {
                this.cert_type = cert_type;
            }

            public String getProduct_name() {
                return product_name;
            }

            public void setProduct_name(String product_name) {
                this.product_name = product_name;
            }

            public String getFlow_percent() {
                return flow_percent;
            }

            public void setFlow_percent(String flow_percent) {
                this.flow_percent = flow_percent;
            }

            public String getRegion_id() {
                return region_id;
            }

            public void setRegion_id(String region_id) {
                this.region_id = region_id;
            }

            public String getAverage_gprs_flow() {
                return average_gprs_flow;
            }

            public void setAverage_gprs_flow(String average_gprs_flow) {
                this.average_gprs_flow = average_gprs_flow;
            }

            public String getIs_4g() {
                return is_4g;
            }

            public void setIs_4g(String is_4g) {
                this.is_4g = is_4g;
            }

            public String getCust_name() {
                return cust_name;
            }

            public void setCust_name(String cust_name) {
                this.cust_name = cust_name;
            }

            public String getAverage_bill_fee_3() {
                return average_bill_fee_3;
            }

            public void setAverage_bill_fee_3(String average_bill_fee_3) {
                this.average_bill_fee_3 = average_bill_fee_3;
            }

            public String getIs_heyue_user() {
                return is_heyue_user;
            }

            public void setIs_heyue_user(String is_heyue_user) {
                this.is_heyue_user = is_heyue_user;
            }

            public String getCert_num() {
                return cert_num;
            }

            public void setCert_num(String cert_num) {
                this.cert_num = cert_num;
            }

            public String getSum_owe() {
                return sum_owe;
            }

            public void setSum_owe(String sum_owe) {
                this.sum_owe = sum_owe;
            }

            public double getReal_fee() {
                return real_fee;
            }

            public void setReal_fee(double real_fee) {
                this.real_fee = real_fee;
            }

            public String getUsim_flag() {
                return usim_flag;
            }

            public void setUsim_flag(String usim_flag) {
                this.usim_flag = usim_flag;
            }

            public String getIs_seccard() {
                return is_seccard;
            }

            public void setIs_seccard(String is_seccard) {
                this.is_seccard = is_seccard;
            }

            public String getAverage_call_dura() {
                return average_call_dura;
            }

            public void setAverage_call_dura(String average_call_dura) {
                this.average_call_dura = average_call_dura;
            }

            /**
             * Returns 0.0 both for a balance reported as zero and for a reply where it was never
             * set.
             */
            public double getAccount_balance() {
                return account_balance;
            }

            public void setAccount_balance(double account_balance) {
                this.account_balance = account_balance;
            }

            public String getReal_flag() {
                return real_flag;
            }

            public void setReal_flag(String real_flag) {
                this.real_flag = real_flag;
            }

        }

    }

}
