/*
 * Holds a response that nests result, then bss_order_pre_submit_rsq, which carries resp_code,
 * resp_msg and bss_pre_order_id. The shape matches PhonePreCommitRespBean field for field, yet the
 * two are separate types, so values cannot be assigned between them without copying. Accessors
 * neither validate nor default.
 */
package com.neu.preaccept.bean;

public class OrderStateUpdateRes extends BaseBean {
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
        /**
         * Only content of result; reaching bss_pre_order_id takes getResult() and then this
         * getter, each of which may return null.
         */
        private BssOrderPreSubmitRsqBean bss_order_pre_submit_rsq;

        public BssOrderPreSubmitRsqBean getBss_order_pre_submit_rsq() {
            return bss_order_pre_submit_rsq;
        }

        public void setBss_order_pre_submit_rsq(BssOrderPreSubmitRsqBean bss_order_pre_submit_rsq) {
            this.bss_order_pre_submit_rsq = bss_order_pre_submit_rsq;
        }

        public static class BssOrderPreSubmitRsqBean {
            private String resp_code;
            private String resp_msg;
            /**
             * Kept as a String with no format checks; it stays null when the response omits it,
             * even if resp_code is set.
             */
            private String bss_pre_order_id;

            public String getResp_code() {
                return resp_code;
            }

            public void setResp_code(String resp_code) {
                this.resp_code = resp_code;
            }

            public String getResp_msg() {
                return resp_msg;
            }

            public void setResp_msg(String resp_msg) {
                this.resp_msg = resp_msg;
            }

            public String getBss_pre_order_id() {
                return bss_pre_order_id;
            }

            public void setBss_pre_order_id(String bss_pre_order_id) {
                this.bss_pre_order_id = bss_pre_order_id;
            }
        }
    }
}
