/*
 * Carries a response whose result holds two strings, traId and detail, under the top-level
 * res_code and res_message. Accessors only store and return values.
 */
package com.neu.preaccept.bean;

public class PaySub4GRes extends BaseBean {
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
     * Has no code or msg of its own; any status comes from res_code and res_message.
     */
    public static class ResultBean {
        private String traId;
        private String detail;

        public String getTraId() {
            return traId;
        }

        public void setTraId(String traId) {
            this.traId = traId;
        }

        public String getDetail() {
            return detail;
        }

        public void setDetail(String detail) {
            this.detail = detail;
        }
    }
}
