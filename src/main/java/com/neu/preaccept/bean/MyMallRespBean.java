/*
 * Models a nested reply: an outer res_code and res_message, then result, which holds mall_resp
 * with its own resp_code, resp_msg and order_id. Reading the order id takes
 * getResult().getMall_resp().getOrder_id(). Each step returns null if that level was never set, so
 * callers must check every level. There are two code and message pairs, outer and inner, and
 * nothing here ties them together.
 */
package com.neu.preaccept.bean;

public class MyMallRespBean extends BaseBean {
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
     * Static nested, so it can be created on its own without an outer instance and then attached
     * through setResult.
     */
    public static class ResultBean {
        private MallRespBean mall_resp;

        public MallRespBean getMall_resp() {
            return mall_resp;
        }

        public void setMall_resp(MallRespBean mall_resp) {
            this.mall_resp = mall_resp;
        }

        public static class MallRespBean {
            private String resp_code;
            private String resp_msg;
            private String order_id;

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

            public String getOrder_id() {
                return order_id;
            }

            public void setOrder_id(String order_id) {
                this.order_id = order_id;
            }
        }
    }
}
