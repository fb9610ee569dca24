/*
 * Data holder for an order-detail inquiry reply. It has a top-level code and message, and a result
 * that nests order_info_qry_rsp, which holds a second code/message pair and a list of order
 * entries. Each entry carries a few scalar fields plus five sub-objects: developer, delivery,
 * payment, base info and customer. There is no logic and no required call order. Every member is a
 * plain getter or setter over a field that stays null until its setter runs, so readers must
 * null-check each level on the way down.
 */
package com.neu.preaccept.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Extends BaseBean, so whatever BaseBean declares is inherited as well. This class itself adds
 * only the three top-level properties and no behaviour.
 */
public class OrderInquiryDetailResBean extends BaseBean implements Serializable {

    /**
     * res_code/res_message form the outer status pair. A separate resp_code/resp_msg pair sits
     * inside OrderInfoQryRspBean; neither is copied or derived from the other here, so each level
     * has to be read on its own.
     */
    private String res_code;
    private String res_message;
    /**
     * No level of the tree is created by default. To reach an order entry, a caller checks
     * getResult(), then getOrder_info_qry_rsp(), then getQuery_resp(), and only then indexes the
     * list.
     */
    private ResultBean result;

    /**
     * Accessor names keep the underscore, so by JavaBeans naming the property is res_code:
     * getRes_code drops "get" to give Res_code, and decapitalising gives res_code, which matches
     * the field.
     */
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
     * Static nested class, so it can be built as new OrderInquiryDetailResBean.ResultBean()
     * without an outer instance. It only wraps order_info_qry_rsp.
     */
    public static class ResultBean {

        private OrderInfoQryRspBean order_info_qry_rsp;

        public OrderInfoQryRspBean getOrder_info_qry_rsp() {
            return order_info_qry_rsp;
        }

        public void setOrder_info_qry_rsp(OrderInfoQryRspBean order_info_qry_rsp) {
            this.order_info_qry_rsp = order_info_qry_rsp;
        }

        /**
         * Holds the inner status pair and the list of order entries. Like the outer class, it
         * fills nothing in itself.
         */
        public static class OrderInfoQryRspBean {

            private String resp_code;
            private String resp_msg;
            /**
             * The setter stores the given List reference and the getter returns that same
             * reference, not a copy. Adding or removing entries through getQuery_resp() therefore
             * changes this bean. Null and an empty list are both possible and are not told apart
             * here.
             */
            private List<QueryRespBean> query_resp;

            public String getResp_msg() {
                return resp_msg;
            }

            public void setResp_msg(String resp_msg) {
                this.resp_msg = resp_msg;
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
             * One order entry. Scalar fields sit directly on it, while developer, delivery,
             * payment, base and customer details each live in their own nested object. Each of
             * those objects is null unless its setter was called, so for example
             * getOrder_pay_info().getPay_amount() throws NullPointerException when no payment
             * group was set.
             */
            public static class QueryRespBean {

                private String order_id;
                private String bus_num;
                /**
                 * Stored as text exactly as given; no value set is checked or mapped here.
                 */
                private String activite_status;
                private OrderDeveloperInfoBean order_developer_info;
                private OrderDeliveryInfoBean order_delivery_info;
                private OrderPayInfoBean order_pay_info;
                /**
                 * cert_num and cust_name are on the entry itself, but the certificate type is one
                 * level down in order_cust_info. Reading all three needs getOrder_cust_info() to
                 * be non-null as well.
                 */
                private String cert_num;
                private OrderBaseInfoBean order_base_info;
                private OrderCustInfoBean order_cust_info;
                private String cust_name;

                public String getCust_name() {
                    return cust_name;
                }

                public void setCust_name(String cust_name) {
                    this.cust_name = cust_name;
                }

                public OrderCustInfoBean getOrder_cust_info() {
                    return order_cust_info;
                }

                public void setOrder_cust_info(OrderCustInfoBean order_cust_info) {
                    this.order_cust_info = order_cust_info;
                }

                public String getCert_num() {
                    return cert_num;
                }

                public void setCert_num(String cert_num) {
                    this.cert_num = cert_num;
                }

                public OrderBaseInfoBean getOrder_base_info() {
                    return order_base_info;
                }

                public void setOrder_base_info(OrderBaseInfoBean order_base_info) {
                    this.order_base_info = order_base_info;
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

                public String getActivite_status() {
                    return activite_status;
                }

                public void setActivite_status(String activite_status) {
                    this.activite_status = activite_status;
                }

                public OrderDeveloperInfoBean getOrder_developer_info() {
                    return order_developer_info;
                }

                public void setOrder_developer_info(OrderDeveloperInfoBean order_developer_info) {
                    this.order_developer_info = order_developer_info;
                }

                public OrderDeliveryInfoBean getOrder_delivery_info() {
                    return order_delivery_info;
                }

                public void setOrder_delivery_info(OrderDeliveryInfoBean order_delivery_info) {
                    this.order_delivery_info = order_delivery_info;
                }

                public OrderPayInfoBean getOrder_pay_info() {
                    return order_pay_info;
                }

                public void setOrder_pay_info(OrderPayInfoBean order_pay_info) {
                    this.order_pay_info = order_pay_info;
                }

                /**
                 * Two independent Strings. Nothing here checks that develop_name and develop_code
                 * belong together.
                 */
                public static class OrderDeveloperInfoBean {

                    private String develop_name;
                    private String develop_code;

                    public String getDevelop_name() {
                        return develop_name;
                    }

                    public void setDevelop_name(String develop_name) {
                        this.develop_name = develop_name;
                    }

                    public String getDevelop_code() {
                        return develop_code;
                    }

                    public void setDevelop_code(String develop_code) {
                        this.develop_code = develop_code;
                    }
                }

                /**
                 * The location is split over ship_province, ship_city, ship_district and
                 * ship_addr. Nothing joins them, so a caller wanting one address line concatenates
                 * them itself and has to skip any that are null. shipping_company and logi_no are
                 * likewise separate Strings.
                 */
                public static class OrderDeliveryInfoBean {

                    private String ship_province;
                    private String shipping_company;
                    private String logi_no;
                    private String ship_addr;
                    private String ship_city;
                    private String ship_district;
                    private String ship_name;

                    public String getShip_district() {
                        return ship_district;
                    }

                    public void setShip_district(String ship_district) {
                        this.ship_district = ship_district;
                    }

                    public String getShip_province() {
                        return ship_province;
                    }

                    public void setShip_province(String ship_province) {
                        this.ship_province = ship_province;
                    }

                    public String getShip_name() {
                        return ship_name;
                    }

                    public void setShip_name(String ship_name) {
                        this.ship_name = ship_name;
                    }

                    public String getShip_addr() {
                        return ship_addr;
                    }

                    public void setShip_addr(String ship_addr) {
                        this.ship_addr = ship_addr;
                    }

                    public String getShipping_company() {
                        return shipping_company;
                    }

                    public void setShipping_company(String shipping_company) {
                        this.shipping_company = shipping_company;
                    }

                    public String getLogi_no() {
                        return logi_no;
                    }

                    public void setLogi_no(String logi_no) {
                        this.logi_no = logi_no;
                    }

                    public String getShip_city() {
                        return ship_city;
                    }

                    public void setShip_city(String ship_city) {
                        this.ship_city = ship_city;
                    }
                }

                /**
                 * All five values are Strings, not numbers, so any arithmetic on goods_amount,
                 * discount_amount or pay_amount is done by the caller. For example, new
                 * BigDecimal(getPay_amount()) throws NumberFormatException for non-numeric text
                 * and NullPointerException when the field is null.
                 */
                public static class OrderPayInfoBean {

                    private String pay_amount;
                    private String pay_sequ;
                    private String pay_method;
                    private String discount_amount;
                    private String goods_amount;

                    public String getPay_amount() {
                        return pay_amount;
                    }

                    public void setPay_amount(String pay_amount) {
                        this.pay_amount = pay_amount;
                    }

                    public String getPay_sequ() {
                        return pay_sequ;
                    }

                    public void setPay_sequ(String pay_sequ) {
                        this.pay_sequ = pay_sequ;
                    }

                    public String getPay_method() {
                        return pay_method;
                    }

                    public void setPay_method(String pay_method) {
                        this.pay_method = pay_method;
                    }

                    public String getDiscount_amount() {
                        return discount_amount;
                    }

                    public void setDiscount_amount(String discount_amount) {
                        this.discount_amount = discount_amount;
                    }

                    public String getGoods_amount() {
                        return goods_amount;
                    }

                    public void setGoods_amount(String goods_amount) {
                        this.goods_amount = goods_amount;
                    }
                }

                /**
                 * Base order data, all as Strings. Two order identifiers, location codes, a
                 * creation time and a status are kept side by side with no checks between them.
                 */
                public static class OrderBaseInfoBean {

                    private String bss_pre_order_id;
                    private String source_from;
                    private String out_order_id;
                    private String order_city_code;
                    private String county_id;
                    /**
                     * A String, not a date type, so sorting or comparing by creation time depends
                     * on the text format the value arrives in.
                     */
                    private String create_time;
                    private String order_status;
                    /**
                     * Free text stored as given. Nothing here ties it to order_status or requires
                     * it to be set.
                     */
                    private String exception_desc;

                    public String getException_desc() {
                        return exception_desc;
                    }

                    public void setException_desc(String exception_desc) {
                        this.exception_desc = exception_desc;
                    }

                    public String getBss_pre_order_id() {
                        return bss_pre_order_id;
                    }

                    public void setBss_pre_order_id(String bss_pre_order_id) {
                        this.bss_pre_order_id = bss_pre_order_id;
                    }

                    public String getSource_from() {
                        return source_from;
                    }

                    public void setSource_from(String source_from) {
                        this.source_from = source_from;
                    }

                    public String getOut_order_id() {
                        return out_order_id;
                    }

                    public void setOut_order_id(String out_order_id) {
                        this.out_order_id = out_order_id;
                    }

                    public String getOrder_city_code() {
                        return order_city_code;
                    }

                    public void setOrder_city_code(String order_city_code) {
                        this.order_city_code = order_city_code;
                    }

                    public String getCounty_id() {
                        return county_id;
                    }

                    public void setCounty_id(String county_id) {
                        this.county_id = county_id;
                    }

                    public String getCreate_time() {
                        return create_time;
                    }

                    public void setCreate_time(String create_time) {
                        this.create_time = create_time;
                    }

                    public String getOrder_status() {
                        return order_status;
                    }

                    public void setOrder_status(String order_status) {
                        this.order_status = order_status;
                    }
                }

                /**
                 * Carries only cert_type. The related cert_num and cust_name are on QueryRespBean
                 * one level up.
                 */
                public static class OrderCustInfoBean {

                    private String cert_type;

                    public String getCert_type() {
                        return cert_type;
                    }

                    public void setCert_type(String cert_type) {
                        this.cert_type = cert_type;
                    }
                }
            }
        }
    }
}
