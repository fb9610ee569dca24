/*
 * Holds a fee list reply: res_code and res_message here plus BaseBean's code and detail on the
 * outside, then result with code and msg, and resp, whose only field ACCEPTANCE_INFO carries the
 * fee data as text that needs a second parse, as with BaseCommonRes.
 */
package com.neu.preaccept.bean;

public class BussinessFeeListRespBean extends BaseBean {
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
        /**
         * Null until set, so callers check both result and resp before reading ACCEPTANCE_INFO.
         */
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

        /** ACCEPTANCE_INFO is a JSON text the caller parses itself. */
        public static class RespBean {
            /**
             * Named in upper case, unlike the other fields, and its getter and setter repeat that
             * spelling, so all three have to change together if it is renamed.
             */
            private String ACCEPTANCE_INFO;

            public String getACCEPTANCE_INFO() {
                return ACCEPTANCE_INFO;
            }

            public void setACCEPTANCE_INFO(String ACCEPTANCE_INFO) {
                this.ACCEPTANCE_INFO = ACCEPTANCE_INFO;
            }
        }
    }
}
