/*
 * Holds a terminal lookup reply: an outer res_code and res_message, a result with code and msg,
 * and a resp with device fields plus a userList of service entries, each with a number, a name and
 * a type. Unlike most beans here, it does not extend BaseBean. Instead, the outer class and every
 * nested class implement Serializable, so a filled instance can be written with Java serialization
 * as one tree.
 */
package com.neu.preaccept.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the JVM computes one from the class shape. Adding, removing
 * or renaming a field changes that value, and copies serialized earlier will then fail to read
 * back with InvalidClassException.
 */
public class TerminalUserInfoBean implements Serializable {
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
     * Each nested class must stay Serializable. If any level lost the interface, serializing the
     * outer object would throw NotSerializableException as soon as it reached a non-null instance
     * of that level.
     */
    public static class ResultBean implements Serializable {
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

        public static class RespBean implements Serializable {
            private String obj_esn;
            private String onu_mode;
            private String owner;
            private String pm_brand_id;
            private String pno_type;
            /**
             * The field's type is the List interface, which is not itself Serializable.
             * Serialization succeeds only when the list object stored here, such as an ArrayList,
             * is serializable, and the setter keeps whatever list it is handed.
             */
            private List<UserListBean> userList;

            public String getObj_esn() {
                return obj_esn;
            }

            public void setObj_esn(String obj_esn) {
                this.obj_esn = obj_esn;
            }

            public String getOnu_mode() {
                return onu_mode;
            }

            public void setOnu_mode(String onu_mode) {
                this.onu_mode = onu_mode;
            }

            public String getOwner() {
                return owner;
            }

            public void setOwner(String owner) {
                this.owner = owner;
            }

            public String getPm_brand_id() {
                return pm_brand_id;
            }

            public void setPm_brand_id(String pm_brand_id) {
                this.pm_brand_id = pm_brand_id;
            }

            public String getPno_type() {
                return pno_type;
            }

            public void setPno_type(String pno_type) {
                this.pno_type = pno_type;
            }

            public List<UserListBean> getUserList() {
                return userList;
            }

            public void setUserList(List<UserListBean> userList) {
                this.userList = userList;
            }

            public static class UserListBean implements Serializable {
                private String service_num;
                private String service_name;
                private String service_type;

                public String getService_num() {
                    return service_num;
                }

                public void setService_num(String service_num) {
                    this.service_num = service_num;
                }

                public String getService_name() {
                    return service_name;
                }

                public void setService_name(String service_name) {
                    this.service_name = service_name;
                }

                public String getService_type() {
                    return service_type;
                }

                public void setService_type(String service_type) {
                    this.service_type = service_type;
                }
            }
        }
    }
}
