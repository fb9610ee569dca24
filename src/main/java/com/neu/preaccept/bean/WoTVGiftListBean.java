/*
 * Models a response whose result carries a list of items, each an object_id and object_name pair.
 * The outer levels follow the sibling beans: res_code and res_message at the top, then code and
 * msg inside ResultBean.
 */
package com.neu.preaccept.bean;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

public class WoTVGiftListBean extends BaseBean {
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
         * Gson maps the JSON key "code" to the field codeX, which the accessors expose as CodeX.
         */
        @SerializedName("code")
        private String codeX;
        private String msg;
        /**
         * Unlike the sibling beans, resp here is the list itself, with no wrapper object around
         * it.
         */
        private List<RespBean> resp;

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

        public List<RespBean> getResp() {
            return resp;
        }

        public void setResp(List<RespBean> resp) {
            this.resp = resp;
        }

        /**
         * Only this item type is Serializable, so a single entry can be passed on by Java
         * serialisation while the enclosing beans cannot. Both of its fields are Strings, so they
         * serialise too.
         */
        public static class RespBean implements Serializable {
            private String object_id;
            private String object_name;

            public String getObject_id() {
                return object_id;
            }

            public void setObject_id(String object_id) {
                this.object_id = object_id;
            }

            public String getObject_name() {
                return object_name;
            }

            public void setObject_name(String object_name) {
                this.object_name = object_name;
            }
        }
    }
}
