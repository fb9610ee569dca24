/*
 * Models a fee query response with the same three levels as the other response beans: res_code,
 * res_message and result at the top; code, msg and resp inside ResultBean; and a fee_list of
 * FeeListBean entries inside RespBean. Gson annotations fix the JSON key names where the Java
 * field name differs. Every fee value, amounts included, is a String, so arithmetic needs parsing
 * first, and a key missing from the response leaves its field null under Gson.
 */
package com.neu.preaccept.bean;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class WoFeeQryBean extends BaseBean {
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

    public static class ResultBean {
        @SerializedName("code")
        private String codeX;
        private String msg;
        private RespBean resp;

        public String getCodeX() {
            return codeX;
        }

        public void setCodeX(String codeX) {
            this.codeX = codeX;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public RespBean getResp() {
            return resp;
        }

        public void setResp(RespBean resp) {
            this.resp = resp;
        }

        public static class RespBean {
            /**
             * Null until set. An empty list and a missing key are different cases for a caller.
             */
            private List<FeeListBean> fee_list;

            public List<FeeListBean> getFee_list() {
                return fee_list;
            }

            public void setFee_list(List<FeeListBean> fee_list) {
                this.fee_list = fee_list;
            }

            public static class FeeListBean {
                private String subject_id;
                private String fee_rule_id;
                private String fee_desc;
                /**
                 * can_change is text, not a boolean, so what counts as "yes" depends on the values
                 * received and is never interpreted here.
                 */
                private String can_change;
                /**
                 * need_amount, real_amount, deration_amount and max_deration_value are strings. A
                 * value such as "12.50" stays text until a caller parses it, and a parse fails on
                 * null or non-numeric input.
                 */
                private String need_amount;
                private String real_amount;
                private String deration_amount;
                private String max_deration_value;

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

                public String getCan_change() {
                    return can_change;
                }

                public void setCan_change(String can_change) {
                    this.can_change = can_change;
                }

                public String getNeed_amount() {
                    return need_amount;
                }

                public void setNeed_amount(String need_amount) {
                    this.need_amount = need_amount;
                }

                public String getReal_amount() {
                    return real_amount;
                }

                public void setReal_amount(String real_amount) {
                    this.real_amount = real_amount;
                }

                public String getDeration_amount() {
                    return deration_amount;
                }

                public void setDeration_amount(String deration_amount) {
                    this.deration_amount = deration_amount;
                }

                public String getMax_deration_value() {
                    return max_deration_value;
                }

                public void setMax_deration_value(String max_deration_value) {
                    this.max_deration_value = max_deration_value;
                }
            }
        }
    }
}
