/*
 * Nested holders for a fee reply: a ResultBean with code, msg and resp, where resp holds fee_list
 * and each list entry holds four strings. Nothing is initialised, so result, resp and fee_list
 * read null until set, and readers must guard each level before going deeper.
 */
package com.neu.preaccept.ui.activity.DepositFee;

import java.util.List;

public class DepositFeePayBean {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * Same code, msg and resp layout as in DepositFeeInfoBean, but resp here carries a fee list
     * instead of deposits; the two classes share no type.
     */
    public static class ResultBean {
        private RespBean resp;
        private String code;
        private String msg;

        public RespBean getResp() {
            return resp;
        }

        public void setResp(RespBean resp) {
            this.resp = resp;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public static class RespBean {
            /**
             * Null until set, distinct from an empty list.
             */
            private List<FeeListBean> fee_list;

            public List<FeeListBean> getFee_list() {
                return fee_list;
            }

            public void setFee_list(List<FeeListBean> fee_list) {
                this.fee_list = fee_list;
            }

            /**
             * real_amount is a string, so it is not parsed or range-checked here; subject_id and
             * fee_rule_id are likewise plain text kept per entry.
             */
            public static class FeeListBean {
                private String fee_desc;
                private String real_amount;
                private String subject_id;
                private String fee_rule_id;

                public String getFee_desc() {
                    return fee_desc;
                }

                public void setFee_desc(String fee_desc) {
                    this.fee_desc = fee_desc;
                }

                public String getReal_amount() {
                    return real_amount;
                }

                public void setReal_amount(String real_amount) {
                    this.real_amount = real_amount;
                }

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
            }
        }
    }
}
