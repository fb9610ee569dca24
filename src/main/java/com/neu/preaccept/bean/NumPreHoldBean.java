/*
 * Holds a response with res_code, res_message and a ResultEntity carrying a second code and msg.
 */
package com.neu.preaccept.bean;

public class NumPreHoldBean {

    private String res_code;
    private String res_message;
    private ResultEntity result;

    public void setResult(ResultEntity result) {
        this.result = result;
    }

    public void setRes_message(String res_message) {
        this.res_message = res_message;
    }

    public void setRes_code(String res_code) {
        this.res_code = res_code;
    }

    public ResultEntity getResult() {
        return result;
    }

    public String getRes_message() {
        return res_message;
    }

    public String getRes_code() {
        return res_code;
    }

    /**
     * As a non-static inner class, each ResultEntity keeps a hidden reference to an enclosing
     * NumPreHoldBean and can only be constructed through one, as in bean.new ResultEntity().
     */
    public class ResultEntity {
        private String code;
        private String msg;

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getMsg() {
            return msg;
        }

        public String getCode() {
            return code;
        }
    }
}
