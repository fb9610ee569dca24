/*
 * Carries a response with res_code and res_message at the top and a result block of code and msg
 * below it. Getters and setters only store and return values, so an absent result leaves
 * getResult() null.
 */
package com.neu.preaccept.bean;

import com.google.gson.annotations.SerializedName;

public class OpRightsRes extends BaseBean {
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
         * Gson reads the JSON key "code" into codeX, which is why the accessors are getCodeX and
         * setCodeX. Without the annotation, Gson would look for a key named codeX and leave this
         * field null.
         */
        @SerializedName("code")
        private String codeX;
        private String msg;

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
    }
}
