/*
 * Models a work order list query reply in four levels: the outer res_code and res_message, a
 * result wrapper, a query response with resp_code, resp_msg and the list, and the list items. Each
 * item holds an order id, an is_cbss flag as a string, and the order's contact and product fields.
 * Only the item type implements Serializable, so single items can be serialized while the holders
 * cannot. It shares the simple name WorkOrderListBean with the item type in CollOrderListBean, but
 * the two differ in fields and cannot be swapped.
 */
package com.neu.preaccept.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Does not extend BaseBean, the same as CollOrderListBean.
 */
public class CollWorkOrderListBean {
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
     * Adds one level compared with CollOrderListBean: the list sits under
     * work_order_list_qry_resp, not directly in the result.
     */
    public static class ResultBean {
        private WorkOrderListQryRespBean work_order_list_qry_resp;

        public WorkOrderListQryRespBean getWork_order_list_qry_resp() {
            return work_order_list_qry_resp;
        }

        public void setWork_order_list_qry_resp(WorkOrderListQryRespBean work_order_list_qry_resp) {
            this.work_order_list_qry_resp = work_order_list_qry_resp;
        }

        public static class WorkOrderListQryRespBean {
            private String resp_code;
            private String resp_msg;
            /**
             * An ArrayList stored and returned by reference, so changes through the getter reach
             * this bean; null until set.
             */
            private ArrayList<WorkOrderListBean> work_order_list;

            public String getResp_code() {
                return resp_code;
            }

            public void setResp_code(String resp_code) {
                this.resp_code = resp_code;
            }

            public String getResp_msg() {
                return resp_msg;
            }

            public void setResp_msg(String resp_msg) {
                this.resp_msg = resp_msg;
            }

            public ArrayList<WorkOrderListBean> getWork_order_list() {
                return work_order_list;
            }

            public void setWork_order_list(ArrayList<WorkOrderListBean> work_order_list) {
                this.work_order_list = work_order_list;
            }

            public static class WorkOrderListBean implements Serializable {
                /**
                 * This item type has order_id where the CollOrderListBean item has work_order_id,
                 * so code moving data between the two must map the fields by hand.
                 */
                private String order_id;
                /**
                 * Flag held as text, not boolean; callers compare its value themselves, and null,
                 * empty and other strings are all kept as given.
                 */
                private String is_cbss;
                private String order_contact_name;
                private String order_contact_phone;
                private String order_contact_addr;
                private String order_product_name;

                public String getOrder_id() {
                    return order_id;
                }

                public void setOrder_id(String order_id) {
                    this.order_id = order_id;
                }

                public String getIs_cbss() {
                    return is_cbss;
                }

                public void setIs_cbss(String is_cbss) {
                    this.is_cbss = is_cbss;
                }

                public String getOrder_contact_name() {
                    return order_contact_name;
                }

                public void setOrder_contact_name(String order_contact_name) {
                    this.order_contact_name = order_contact_name;
                }

                public String getOrder_contact_phone() {
                    return order_contact_phone;
                }

                public void setOrder_contact_phone(String order_contact_phone) {
                    this.order_contact_phone = order_contact_phone;
                }

                public String getOrder_contact_addr() {
                    return order_contact_addr;
                }

                public void setOrder_contact_addr(String order_contact_addr) {
                    this.order_contact_addr = order_contact_addr;
                }

                public String getOrder_product_name() {
                    return order_product_name;
                }

                public void setOrder_product_name(String order_product_name) {
                    this.order_product_name = order_product_name;
                }
            }
        }
    }
}
