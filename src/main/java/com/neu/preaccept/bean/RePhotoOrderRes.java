/*
 * Holds the reply in four layers: top-level res_code and res_message, a ResultBean with code and
 * msg, a RespBean holding order_list, and one OrderListBean per order. All three nested types
 * implement Serializable, as does the outer class, so the nested beans can go through Java
 * serialization as long as the List instance stored in order_list is itself serializable. To reach
 * the orders, a caller walks getResult(), getResp() and getOrder_list(), and each may return null
 * if that level was absent.
 */
package com.neu.preaccept.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 重拍订单查询（ecaop.trades.query.photo.retake.orderInfo）应答：待重拍照片的订单列表
 */
public class RePhotoOrderRes extends BaseBean implements Serializable {
    /**
     * Outer status pair, kept apart from code and msg inside result; nothing here compares the
     * two.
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

    public static class ResultBean implements Serializable {
        private String code;
        private String msg;
        /**
         * A single RespBean rather than a list; the per-order list sits one level lower, in
         * order_list.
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

        public static class RespBean implements Serializable {
            /**
             * Null when never set and held by reference, so code looping over orders needs a null
             * check and sees later changes made to the same list.
             */
            private List<OrderListBean> order_list;

            public List<OrderListBean> getOrder_list() {
                return order_list;
            }

            public void setOrder_list(List<OrderListBean> order_list) {
                this.order_list = order_list;
            }

            /**
             * order_id is the accept id the retake is filed under (retake_bms_accept_id).
             */
            public static class OrderListBean implements Serializable {
                private String order_id;
                private String cust_name;
                private String cert_num;
                private String busi_menu_id;
                /**
                 * Kept as raw text; no date format is parsed or checked here.
                 */
                private String create_time;
                /**
                 * Free text, with no length or content check.
                 */
                private String retake_reason;

                public String getOrder_id() {
                    return order_id;
                }

                public void setOrder_id(String order_id) {
                    this.order_id = order_id;
                }

                public String getCust_name() {
                    return cust_name;
                }

                public void setCust_name(String cust_name) {
                    this.cust_name = cust_name;
                }

                public String getCert_num() {
                    return cert_num;
                }

                public void setCert_num(String cert_num) {
                    this.cert_num = cert_num;
                }

                public String getBusi_menu_id() {
                    return busi_menu_id;
                }

                public void setBusi_menu_id(String busi_menu_id) {
                    this.busi_menu_id = busi_menu_id;
                }

                public String getCreate_time() {
                    return create_time;
                }

                public void setCreate_time(String create_time) {
                    this.create_time = create_time;
                }

                public String getRetake_reason() {
                    return retake_reason;
                }

                public void setRetake_reason(String retake_reason) {
                    this.retake_reason = retake_reason;
                }
            }
        }
    }
}
