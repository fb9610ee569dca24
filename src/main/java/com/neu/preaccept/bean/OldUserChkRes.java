/*
 * Holds a three-level response: a top-level res_code and res_message, a result block with its own
 * code and msg, and inside that a resp holding a list of old_user_info entries. Every class here
 * is a plain holder whose getters and setters neither create nor check values. A missing block or
 * list therefore stays null, and readers must test each level from the top down before reading
 * subs_id, svc_type or cert_num.
 */
package com.neu.preaccept.bean;

import java.util.List;

public class OldUserChkRes extends BaseBean {
    /**
     * Top-level status pair, kept apart from the code and msg inside ResultBean, so a caller may
     * need to check both layers.
     */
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
     * Nested result block; its code and msg sit one level below res_code and res_message.
     */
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
             * May be null when absent and may be empty, so check for null before iterating. The
             * getter returns the stored list itself, so changes made through it alter this bean.
             */
            private List<OldUserInfoBean> old_user_info;

            public List<OldUserInfoBean> getOld_user_info() {
                return old_user_info;
            }

            public void setOld_user_info(List<OldUserInfoBean> old_user_info) {
                this.old_user_info = old_user_info;
            }

            /**
             * One entry of the list, holding three string values with no parsing or validation.
             */
            public static class OldUserInfoBean {
                private String subs_id;
                private String svc_type;
                private String cert_num;

                public String getSubs_id() {
                    return subs_id;
                }

                public void setSubs_id(String subs_id) {
                    this.subs_id = subs_id;
                }

                public String getSvc_type() {
                    return svc_type;
                }

                public void setSvc_type(String svc_type) {
                    this.svc_type = svc_type;
                }

                public String getCert_num() {
                    return cert_num;
                }

                public void setCert_num(String cert_num) {
                    this.cert_num = cert_num;
                }
            }
        }
    }
}
