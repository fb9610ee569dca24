/*
 * Nested holders for a deposit reply: the outer object keeps a ResultBean with code, msg and resp,
 * resp keeps a list of deposit entries, and each entry keeps four strings. Every reference starts
 * null and nothing is filled by default, so a reader must check result, resp and bmsDepositList
 * for null before walking down to the entries.
 */
package com.neu.preaccept.ui.activity.DepositFee;

import java.util.List;

public class DepositFeeInfoBean {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * Carries code and msg next to resp; the class does not tie them together, so resp may be set
     * or null whatever code holds.
     */
    public static class ResultBean {
        private String code;
        private String msg;
        private RespBean resp;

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

        public RespBean getResp() {
            return resp;
        }

        public void setResp(RespBean resp) {
            this.resp = resp;
        }

        public static class RespBean {
            /**
             * Null until set, which differs from an empty list; callers iterating it need to
             * handle both.
             */
            private List<BmsDepositListBean> bmsDepositList;

            public List<BmsDepositListBean> getBmsDepositList() {
                return bmsDepositList;
            }

            public void setBmsDepositList(List<BmsDepositListBean> bmsDepositList) {
                this.bmsDepositList = bmsDepositList;
            }

            /**
             * Each entry is four independent strings; deposit_income, create_time and
             * can_cancel_date are not parsed, so any number or date format passes through
             * unchanged.
             */
            public static class BmsDepositListBean {
                private String subject_name;
                private String deposit_income;
                private String create_time;
                private String can_cancel_date;

                public String getSubject_name() {
                    return subject_name;
                }

                public void setSubject_name(String subject_name) {
                    this.subject_name = subject_name;
                }

                public String getDeposit_income() {
                    return deposit_income;
                }

                public void setDeposit_income(String deposit_income) {
                    this.deposit_income = deposit_income;
                }

                public String getCreate_time() {
                    return create_time;
                }

                public void setCreate_time(String create_time) {
                    this.create_time = create_time;
                }

                public String getCan_cancel_date() {
                    return can_cancel_date;
                }

                public void setCan_cancel_date(String can_cancel_date) {
                    this.can_cancel_date = can_cancel_date;
                }
            }
        }
    }
}
