/*
 * Holds a three-level response. The top level has a result code, a message and a ResultBean. The
 * ResultBean holds a RespBean, and the RespBean holds a list of ObjectListBean entries, each a
 * flat set of string attributes. Reading an entry means walking
 * getResult().getResp().getObject_list(), and any level is null if it was never set, so callers
 * check each step. Every nested class implements Serializable, so the nested objects do not stop
 * Java serialization of the outer bean. The types only store and return values; none of them
 * validates, converts or defaults anything.
 */
package com.neu.preaccept.bean;

import java.io.Serializable;
import java.util.List;

public class ModemListRes extends BaseBean implements Serializable {
    /**
     * Kept as a raw string; no method here parses or compares it, so any success check is left to
     * the code that reads the bean.
     */
    private String res_code;
    private String res_message;
    /**
     * Null until setResult runs, and getResult returns it as is, so getResult().getResp() throws
     * NullPointerException when no result was set.
     */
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
     * A static nested class, so it can be created without a ModemListRes instance and serialized
     * as part of it or on its own.
     */
    public static class ResultBean implements Serializable {
        private RespBean resp;

        public RespBean getResp() {
            return resp;
        }

        public void setResp(RespBean resp) {
            this.resp = resp;
        }

        public static class RespBean implements Serializable {
            /**
             * The setter stores the caller's list reference and the getter hands back that same
             * reference, so a change made through either side shows in this bean. An unset list is
             * null, not empty.
             */
            private List<ObjectListBean> object_list;

            public List<ObjectListBean> getObject_list() {
                return object_list;
            }

            public void setObject_list(List<ObjectListBean> object_list) {
                this.object_list = object_list;
            }

            /**
             * All twelve fields are strings, including is_obj_manage, is_obj_sn and order_num, so
             * no conversion or range check happens here. Any parsing into flags or numbers is left
             * to code that reads the bean.
             */
            public static class ObjectListBean implements Serializable {
                private String deposit_subject;
                private String fee_subject;
                private String ftth_object_type;
                private String is_obj_manage;
                private String is_obj_sn;
                private String object_id;
                private String object_name;
                private String object_status;
                private String object_sub_type;
                private String object_type;
                private String order_num;
                private String onu_mode;

                public String getObject_status() {
                    return object_status;
                }

                public void setObject_status(String object_status) {
                    this.object_status = object_status;
                }

                public String getFtth_object_type() {
                    return ftth_object_type;
                }

                public void setFtth_object_type(String ftth_object_type) {
                    this.ftth_object_type = ftth_object_type;
                }

                public String getObject_type() {
                    return object_type;
                }

                public void setObject_type(String object_type) {
                    this.object_type = object_type;
                }

                public String getDeposit_subject() {
                    return deposit_subject;
                }

                public void setDeposit_subject(String deposit_subject) {
                    this.deposit_subject = deposit_subject;
                }

                public String getOrder_num() {
                    return order_num;
                }

                public void setOrder_num(String order_num) {
                    this.order_num = order_num;
                }

                public String getIs_obj_manage() {
                    return is_obj_manage;
                }

                public void setIs_obj_manage(String is_obj_manage) {
                    this.is_obj_manage = is_obj_manage;
                }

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

                public String getFee_subject() {
                    return fee_subject;
                }

                public void setFee_subject(String fee_subject) {
                    this.fee_subject = fee_subject;
                }

                public String getIs_obj_sn() {
                    return is_obj_sn;
                }

                public void setIs_obj_sn(String is_obj_sn) {
                    this.is_obj_sn = is_obj_sn;
                }

                public String getOnu_mode() {
                    return onu_mode;
                }

                public void setOnu_mode(String onu_mode) {
                    this.onu_mode = onu_mode;
                }

                public String getObject_sub_type() {
                    return object_sub_type;
                }

                public void setObject_sub_type(String object_sub_type) {
                    this.object_sub_type = object_sub_type;
                }
            }
        }
    }
}
