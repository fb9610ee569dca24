/*
 * Holds a group lookup reply: res_code and res_message at the top, then a ResultBean with code,
 * msg and a list of RespBean rows. Each row carries group_code, group_name, cust_id and is_select
 * as Strings. Only RespBean implements Serializable, so a single row can be written with Java
 * serialization while its enclosing beans do not declare it.
 */
package com.neu.preaccept.bean;

import java.io.Serializable;
import java.util.List;

public class QryGroupResp extends BaseBean {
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
         * Stored and returned as the same List reference, so changes made later by the caller, or
         * through the getter, show up here. It is null, not empty, when never set.
         */
        private List<RespBean> resp;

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

        public List<RespBean> getResp() {
            return resp;
        }

        public void setResp(List<RespBean> resp) {
            this.resp = resp;
        }

        /** "1" when the row is the one picked in the list, else "0". */
        public static class RespBean implements Serializable {
            private String group_code;
            private String group_name;
            private String cust_id;
            /**
             * Kept as a String rather than a boolean, so any text, including null, can appear, and
             * nothing here maps it to true or false.
             */
            private String is_select;

            public String getGroup_code() {
                return group_code;
            }

            public void setGroup_code(String group_code) {
                this.group_code = group_code;
            }

            public String getGroup_name() {
                return group_name;
            }

            public void setGroup_name(String group_name) {
                this.group_name = group_name;
            }

            public String getCust_id() {
                return cust_id;
            }

            public void setCust_id(String cust_id) {
                this.cust_id = cust_id;
            }

            public String getIs_select() {
                return is_select;
            }

            public void setIs_select(String is_select) {
                this.is_select = is_select;
            }
        }
    }
}
