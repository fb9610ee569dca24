/*
 * Holds a reply in three layers: res_code and res_message, a ResultBean with code and msg, and a
 * RespBean with five String fields. Those fields are busi_rule_value, check_type, custReqSwiftNum,
 * oldCustReqSwiftNum and photo_info. The class only stores values, no field is validated, and the
 * getters return null for anything the reply left out.
 */
package com.neu.preaccept.bean;

public class SelectPhoneRes extends BaseBean {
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
             * busi_rule_value and check_type are free Strings; nothing here limits them to a fixed
             * set of values.
             */
            private String busi_rule_value;
            private String check_type;
            /**
             * custReqSwiftNum and oldCustReqSwiftNum are separate fields with no link enforced
             * here, so either can be set without the other.
             */
            private String custReqSwiftNum;
            private String oldCustReqSwiftNum;
            /**
             * A single String however large its content; it is stored and returned by reference
             * with no size or format check.
             */
            private String photo_info;

            public String getBusi_rule_value() {
                return busi_rule_value;
            }

            public void setBusi_rule_value(String busi_rule_value) {
                this.busi_rule_value = busi_rule_value;
            }

            public String getCheck_type() {
                return check_type;
            }

            public void setCheck_type(String check_type) {
                this.check_type = check_type;
            }

            public String getCustReqSwiftNum() {
                return custReqSwiftNum;
            }

            public void setCustReqSwiftNum(String custReqSwiftNum) {
                this.custReqSwiftNum = custReqSwiftNum;
            }

            public String getOldCustReqSwiftNum() {
                return oldCustReqSwiftNum;
            }

            public void setOldCustReqSwiftNum(String oldCustReqSwiftNum) {
                this.oldCustReqSwiftNum = oldCustReqSwiftNum;
            }

            public String getPhoto_info() {
                return photo_info;
            }

            public void setPhoto_info(String photo_info) {
                this.photo_info = photo_info;
            }
        }
    }
}
