/*
 * Holds a three-level reply: an outer res_code and res_message, a result wrapper, and inside it a
 * work_order_update_resp object with its own resp_code and resp_msg. Every field starts as null,
 * and the setters store whatever they are given without checks. A reader reaching the inner code
 * must therefore null-check result and work_order_update_resp first.
 */
package com.neu.preaccept.bean;

public class ShiMingWKBean extends BaseBean {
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
        private WorkOrderUpdateRespBean work_order_update_resp;

        public WorkOrderUpdateRespBean getWork_order_update_resp() {
            return work_order_update_resp;
        }

        public void setWork_order_update_resp(WorkOrderUpdateRespBean work_order_update_resp) {
            this.work_order_update_resp = work_order_update_resp;
        }

        /**
         * Its resp_code is separate from the outer res_code. Neither is derived from the other, so
         * the two can be set independently and can disagree.
         */
        public static class WorkOrderUpdateRespBean {
            private String resp_code;
            private String resp_msg;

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
        }
    }
}
