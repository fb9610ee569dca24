/*
 * Data holder for an order-list inquiry reply. It has the same outer code/message and result →
 * order_info_qry_rsp nesting as OrderInquiryDetailResBean, plus a page_total string. Each list
 * entry is flat, with 31 String fields and no nested objects. There is no logic or call order;
 * every field is null until its setter is called, and each getter returns the stored reference
 * unchanged.
 */
package com.neu.preaccept.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Extends BaseBean, so members declared there are inherited alongside the three top-level
 * properties.
 */
public class OrderInquiryResBean extends BaseBean implements Serializable {

    private String res_code;
    private String res_message;
    /**
     * Null until setResult is called. A caller reaching the list checks result, then
     * order_info_qry_rsp, then query_resp in turn.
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
     * The outer class and every nested class here implement Serializable, so Java serialization
     * follows the whole tree. The List stored in query_resp must itself be a serializable
     * implementation, such as ArrayList, or writing fails with NotSerializableException.
     */
    public static class ResultBean implements Serializable {

        private OrderInfoQryRspBean order_info_qry_rsp;

        public OrderInfoQryRspBean getOrder_info_qry_rsp() {
            return order_info_qry_rsp;
        }

        public void setOrder_info_qry_rsp(OrderInfoQryRspBean order_info_qry_rsp) {
            this.order_info_qry_rsp = order_info_qry_rsp;
        }

        public static class OrderInfoQryRspBean implements Serializable {

            private String resp_code;
            private String resp_msg;
            /**
             * Kept as text, so paging code must parse it. Integer.parseInt("3") gives 3, while a
             * null or non-numeric value throws NumberFormatException.
             */
            private String page_total;
            /**
             * Setter and getter pass the same List reference through without copying, so changes
             * made through getQuery_resp() are seen by this bean.
             */
            private List<QueryRespBean> query_resp;

            public String getResp_msg() {
                return resp_msg;
            }

            public void setResp_msg(String resp_msg) {
                this.resp_msg = resp_msg;
            }

            public String getPage_total() {
                return page_total;
            }

            public void setPage_total(String page_total) {
                this.page_total = page_total;
            }

            public String getResp_code() {
                return resp_code;
            }

            public void setResp_code(String resp_code) {
                this.resp_code = resp_code;
            }

            public List<QueryRespBean> getQuery_resp() {
                return query_resp;
            }

            public void setQuery_resp(List<QueryRespBean> query_resp) {
                this.query_resp = query_resp;
            }

            /**
             * Flat list entry: all 31 fields are Strings with no nested groups. Some fields share
             * names with the detail entry in OrderInquiryDetailResBean (order_id, bus_num,
             * cust_name, cert_type), but the two classes are unrelated types, and moving data
             * between them needs field-by-field copying.
             */
            public static class QueryRespBean implements Serializable {

                /**
                 * is_cbss and is_nice_num are Strings, not booleans. This class does not interpret
                 * them, so callers compare the text themselves and must treat null as "not set".
                 */
                private String is_cbss;
                private String req_swift_num;
                private String cert_type;
                private String is_nice_num;
                private String goods_cat_id;
                /**
                 * curr_node, curr_rule, exe_status and error_msg are stored independently. Nothing
                 * here requires error_msg to be set when exe_status has any particular value.
                 */
                private String curr_node;
                private String curr_rule;
                private String exe_status;
                private String error_msg;
                private String goods_id;
                private String icc_id;
                private String cust_name;
                /**
                 * cert_end_date and order_date are plain Strings with no parsing or validation, so
                 * date comparisons rely on whatever text format is supplied.
                 */
                private String cert_end_date;
                private String cert_addr;
                private String cert_code;
                private String contact_phone;
                private String scriptseq;
                private String proc_id;
                private String imsi;
                private String bss_order_id;
                private String order_goods_name;
                /**
                 * An amount held as text; any arithmetic needs the caller to parse it and handle
                 * null.
                 */
                private String order_pay_amount;
                private String out_order_id;
                private String pay_type;
                private String order_delivery_status;
                private String order_pay_status;
                private String bus_num;
                private String order_id;
                private String order_date;
                private String order_status;
                /**
                 * The detail entry in OrderInquiryDetailResBean names its counterpart
                 * activite_status. Copying between the two beans has to map this name explicitly
                 * rather than match identical property names.
                 */
                private String order_activite_status;

                public String getIs_cbss() {
                    return is_cbss;
                }

                public void setIs_cbss(String is_cbss) {
                    this.is_cbss = is_cbss;
                }

                public String getReq_swift_num() {
                    return req_swift_num;
                }

                public void setReq_swift_num(String req_swift_num) {
                    this.req_swift_num = req_swift_num;
                }

                public String getCert_type() {
                    return cert_type;
                }

                public void setCert_type(String cert_type) {
                    this.cert_type = cert_type;
                }

                public String getIs_nice_num() {
                    return is_nice_num;
                }

                public void setIs_nice_num(String is_nice_num) {
                    this.is_nice_num = is_nice_num;
                }

                public String getGoods_cat_id() {
                    return goods_cat_id;
                }

                public void setGoods_cat_id(String goods_cat_id) {
                    this.goods_cat_id = goods_cat_id;
                }

                public String getCurr_node() {
                    return curr_node;
                }

                public void setCurr_node(String curr_node) {
                    this.curr_node = curr_node;
                }

                public String getCurr_rule() {
                    return curr_rule;
                }

                public void setCurr_rule(String curr_rule) {
                    this.curr_rule = curr_rule;
                }

                public String getExe_status() {
                    return exe_status;
                }

                public void setExe_status(String exe_status) {
                    this.exe_status = exe_status;
                }

                public String getError_msg() {
                    return error_msg;
                }

                public void setError_msg(String error_msg) {
                    this.error_msg = error_msg;
                }

                public String getGoods_id() {
                    return goods_id;
                }

                public void setGoods_id(String goods_id) {
                    this.goods_id = goods_id;
                }

                public String getIcc_id() {
                    return icc_id;
                }

                public void setIcc_id(String icc_id) {
                    this.icc_id = icc_id;
                }

                public String getCust_name() {
                    return cust_name;
                }

                public void setCust_name(String cust_name) {
                    this.cust_name = cust_name;
                }

                public String getCert_end_date() {
                    return cert_end_date;
                }

                public void setCert_end_date(String cert_end_date) {
                    this.cert_end_date = cert_end_date;
                }

                public String getCert_addr() {
                    return cert_addr;
                }

                public void setCert_addr(String cert_addr) {
                    this.cert_addr = cert_addr;
                }

                public String getCert_code() {
                    return cert_code;
                }

                public void setCert_code(String cert_code) {
                    this.cert_code = cert_code;
                }

                public String getContact_phone() {
                    return contact_phone;
                }

                public void setContact_phone(String contact_phone) {
                    this.contact_phone = contact_phone;
                }

                public String getScriptseq() {
                    return scriptseq;
                }

                public void setScriptseq(String scriptseq) {
                    this.scriptseq = scriptseq;
                }

                public String getProc_id() {
                    return proc_id;
                }

                public void setProc_id(String proc_id) {
                    this.proc_id = proc_id;
                }

                public String getImsi() {
                    return imsi;
                }

                public void setImsi(String imsi) {
                    this.imsi = imsi;
                }

                public String getBss_order_id() {
                    return bss_order_id;
                }

                public void setBss_order_id(String bss_order_id) {
                    this.bss_order_id = bss_order_id;
                }

                public String getOrder_goods_name() {
                    return order_goods_name;
                }

                public void setOrder_goods_name(String order_goods_name) {
                    this.order_goods_name = order_goods_name;
                }

                public String getOrder_pay_amount() {
                    return order_pay_amount;
                }

                public void setOrder_pay_amount(String order_pay_amount) {
                    this.order_pay_amount = order_pay_amount;
                }

                public String getOut_order_id() {
                    return out_order_id;
                }

                public void setOut_order_id(String out_order_id) {
                    this.out_order_id = out_order_id;
                }

                public String getPay_type() {
                    return pay_type;
                }

                public void setPay_type(String pay_type) {
                    this.pay_type = pay_type;
                }

                public String getOrder_delivery_status() {
                    return order_delivery_status;
                }

                public void setOrder_delivery_status(String order_delivery_status) {
                    this.order_delivery_status = order_delivery_status;
                }

                public String getOrder_pay_status() {
                    return order_pay_status;
                }

                public void setOrder_pay_status(String order_pay_status) {
                    this.order_pay_status = order_pay_status;
                }

                public String getBus_num() {
                    return bus_num;
                }

                public void setBus_num(String bus_num) {
                    this.bus_num = bus_num;
                }

                public String getOrder_id() {
                    return order_id;
                }

                public void setOrder_id(String order_id) {
                    this.order_id = order_id;
                }

                public String getOrder_date() {
                    return order_date;
                }

                public void setOrder_date(String order_date) {
                    this.order_date = order_date;
                }

                public String getOrder_status() {
                    return order_status;
                }

                public void setOrder_status(String order_status) {
                    this.order_status = order_status;
                }

                public String getOrder_activite_status() {
                    return order_activite_status;
                }

                public void setOrder_activite_status(String order_activite_status) {
                    this.order_activite_status = order_activite_status;
                }
            }
        }
    }
}
