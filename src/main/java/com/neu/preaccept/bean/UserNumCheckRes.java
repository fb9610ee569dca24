/*
 * Holds a number-check reply: an outer res_code and res_message, a result with code and msg, and a
 * resp with check_result, user_num and numberinfo_list. All three resp values are Strings, so none
 * of their structure is parsed into objects here.
 */
package com.neu.preaccept.bean;

public class UserNumCheckRes extends BaseBean {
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

        /** Kept as the raw text of the number list; callers look for a quoted province code in it. */
        public static class RespBean {
            /**
             * check_result is free text, and no accepted values are defined on the bean. Tests
             * against it are string comparisons that must allow for null.
             */
            private String check_result;
            private String user_num;
            /**
             * Although named as a list, this is one String. A null check is needed before any
             * search in it, and the setter stores the text unchanged.
             */
            private String numberinfo_list;

            public String getCheck_result() {
                return check_result;
            }

            public void setCheck_result(String check_result) {
                this.check_result = check_result;
            }

            public String getUser_num() {
                return user_num;
            }

            public void setUser_num(String user_num) {
                this.user_num = user_num;
            }

            public String getNumberinfo_list() {
                return numberinfo_list;
            }

            public void setNumberinfo_list(String numberinfo_list) {
                this.numberinfo_list = numberinfo_list;
            }
        }
    }
}
