/*
 * Models a data rights check reply: an outer res_code and res_message, an inner result with code
 * and msg, and a resp with an is_have_right flag and a card_dept_id. It does not extend BaseBean,
 * unlike most reply beans here. The flag is a string, so any yes or no test compares text outside
 * this class, and every level is null until set.
 */
package com.neu.preaccept.bean;

public class DataRightsChkRes {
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

        public static class RespBean {
            /**
             * Flag and department id are independent: a set flag does not imply a department id,
             * and either may be null.
             */
            private String is_have_right;
            private String card_dept_id;

            public String getIs_have_right() {
                return is_have_right;
            }

            public void setIs_have_right(String is_have_right) {
                this.is_have_right = is_have_right;
            }

            public String getCard_dept_id() {
                return card_dept_id;
            }

            public void setCard_dept_id(String card_dept_id) {
                this.card_dept_id = card_dept_id;
            }
        }
    }
}
