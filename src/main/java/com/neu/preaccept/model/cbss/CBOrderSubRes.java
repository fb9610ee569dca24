/*
 * Models a two-level response: an outer res_code and res_message, and a result that wraps one
 * bss_order_pre_submit_rsq bean holding resp_code, order_id and resp_msg. The outer and inner
 * codes are separate fields with nothing linking them. Every level stays null until it is set, so
 * reaching order_id means checking result and then the inner bean for null first.
 */
package com.neu.preaccept.model.cbss;

public class CBOrderSubRes {
    private String res_code;
    private ResultBean result;
    private String res_message;

    public String getRes_code() {
        return res_code;
    }

    public void setRes_code(String res_code) {
        this.res_code = res_code;
    }

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public String getRes_message() {
        return res_message;
    }

    public void setRes_message(String res_message) {
        this.res_message = res_message;
    }

    /**
     * Adds one level of nesting around the inner bean and holds nothing else.
     */
    public static class ResultBean {
        private BssOrderPreSubmitRsqBean bss_order_pre_submit_rsq;

        public BssOrderPreSubmitRsqBean getBss_order_pre_submit_rsq() {
            return bss_order_pre_submit_rsq;
        }

        public void setBss_order_pre_submit_rsq(BssOrderPreSubmitRsqBean bss_order_pre_submit_rsq) {
            this.bss_order_pre_submit_rsq = bss_order_pre_submit_rsq;
        }

        /**
         * Inner status, kept apart from the outer res_code; order_id exists only at this level, as
         * a String.
         */
        public static class BssOrderPreSubmitRsqBean {
            private String resp_code;
            private String order_id;
            private String resp_msg;

            public String getResp_code() {
                return resp_code;
            }

            public void setResp_code(String resp_code) {
                this.resp_code = resp_code;
            }

            public String getOrder_id() {
                return order_id;
            }

            public void setOrder_id(String order_id) {
                this.order_id = order_id;
            }

            public String getResp_msg() {
                return resp_msg;
            }

            public void setResp_msg(String resp_msg) {
                this.resp_msg = resp_msg;
            }
        }
    }
}
