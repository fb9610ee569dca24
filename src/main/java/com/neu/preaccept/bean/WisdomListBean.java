/*
 * Models a three-level response: the top level holds res_code, res_message and a result;
 * ResultBean holds its own code, msg and resp; and RespBean holds a list of cust_user_info
 * entries. Each entry stores user_id, service_num, service_type_name and state as strings. The
 * nested types are static, so each can be built on its own. Every setter stores the reference it
 * is given, so a list passed in is shared with the caller, not copied.
 */
package com.neu.preaccept.bean;

import java.util.List;

public class WisdomListBean extends BaseBean {
    /**
     * The outer res_code/res_message pair and ResultBean's code/msg pair are separate fields, and
     * nothing here keeps them in agreement, so a caller checking status must decide which pair to
     * read.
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
             * The getter returns the stored list itself, so it is null until set, and changes made
             * through it change this bean.
             */
            private List<CustUserInfoBean> cust_user_info;

            public List<CustUserInfoBean> getCust_user_info() {
                return cust_user_info;
            }

            public void setCust_user_info(List<CustUserInfoBean> cust_user_info) {
                this.cust_user_info = cust_user_info;
            }

            public static class CustUserInfoBean {
                private String user_id;
                private String service_num;
                private String service_type_name;
                /**
                 * state is kept as plain text, and nothing here maps it to a fixed set of values.
                 */
                private String state;

                public String getUser_id() {
                    return user_id;
                }

                public void setUser_id(String user_id) {
                    this.user_id = user_id;
                }

                public String getService_num() {
                    return service_num;
                }

                public void setService_num(String service_num) {
                    this.service_num = service_num;
                }

                public String getService_type_name() {
                    return service_type_name;
                }

                public void setService_type_name(String service_type_name) {
                    this.service_type_name = service_type_name;
                }

                public String getState() {
                    return state;
                }

                public void setState(String state) {
                    this.state = state;
                }
            }
        }
    }
}
