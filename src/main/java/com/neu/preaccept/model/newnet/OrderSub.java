/*
 * Builds the nested order request named in the class comment. A wrapper holds one bean of
 * order-level strings, with customer, payment and delivery sub-beans, a goods list whose items
 * each carry their own broadband sub-bean, and a fee list. Every nested type is a static class
 * that can be built alone and attached through its setter; the setters store the references they
 * are given and do not copy them. All values, amounts and dates included, are Strings with no
 * checks, so consistency is up to the code that fills the bean. Its layout differs from
 * CbssOrderSub, which keeps broadband entries in a request-level list.
 */
package com.neu.preaccept.model.newnet;

import java.util.List;

/**
 * Single-service order creation request (wssmall.user.orders.MSGMall): {"order_submit_req":…}.
 */
public class OrderSub {
    /**
     * Only field; its name matches the key shown in the class comment, and while it is null the
     * wrapper carries no order.
     */
    private OrderSubmitReqBean order_submit_req;

    public OrderSubmitReqBean getOrder_submit_req() {
        return order_submit_req;
    }

    public void setOrder_submit_req(OrderSubmitReqBean order_submit_req) {
        this.order_submit_req = order_submit_req;
    }

    /**
     * Order-level bean; the two lists keep null apart from empty, and the caller's list objects
     * are kept, so changes made through either reference show in both.
     */
    public static class OrderSubmitReqBean {
        private List<GoodsInfoBean> goods_info;
        private CustInfoBean cust_info;
        /**
         * busi_type is an unconstrained String; nothing in this class branches on it.
         */
        private String busi_type;
        /**
         * channel_mark, channel_id and channelType are three separate fields with mixed naming,
         * and nothing requires them to agree.
         */
        private String channel_mark;
        /**
         * create_time holds text only; no date format is checked.
         */
        private String create_time;
        /**
         * discount_amount, order_amount and pay_amount are strings with no arithmetic rule among
         * them; for example, order 100, discount 20 and pay 50 would be kept exactly as set.
         */
        private String discount_amount;
        private String mall_order_id;
        private String order_amount;
        /**
         * Named order_prov_code here, while CbssOrderSub calls the parallel field
         * order_province_code, so mapping between the two must be written out explicitly.
         */
        private String order_prov_code;
        private String pay_amount;
        /**
         * receive_system and source_system are independent strings; OrderStateUpdate's inner bean
         * carries the same pair.
         */
        private String receive_system;
        /**
         * serial_no and mall_order_id are not checked for uniqueness here.
         */
        private String serial_no;
        private String source_system;
        private PayInfoBean pay_info;
        /**
         * is_pay is a String flag, not a boolean, and is not checked against pay_info or
         * pay_amount.
         */
        private String is_pay;
        /**
         * Delivery data, including the ship_ contact fields that CbssOrderSub keeps in its
         * ContactInfoBean.
         */
        private DeliveryInfoBean delivery_info;
        /**
         * Fee lines sit here at order level, separate from the prices on each goods item, and
         * nothing reconciles the two.
         */
        private List<FeeListBean> fee_list;
        /**
         * rel_order_id is free text, with no link checked to any other id.
         */
        private String rel_order_id;
        /**
         * order_city_code and district are independent of order_prov_code; no nesting check is
         * made.
         */
        private String order_city_code;
        private String district;
        private String channel_id;
        private String channelType;

        /**
         * Returns the live list, so a caller adding items changes this request.
         */
        public List<GoodsInfoBean> getGoods_info() {
            return goods_info;
        }

        /**
         * Stores the given list object itself; passing null leaves goods_info null rather than
         * empty.
         */
        public void setGoods_info(List<GoodsInfoBean> goods_info) {
            this.goods_info = goods_info;
        }

        public CustInfoBean getCust_info() {
            return cust_info;
        }

        public void setCust_info(CustInfoBean cust_info) {
            this.cust_info = cust_info;
        }

        public String getBusi_type() {
            return busi_type;
        }

        public void setBusi_type(String busi_type) {
            this.busi_type = busi_type;
        }

        public String getChannel_mark() {
            return channel_mark;
        }

        public void setChannel_mark(String channel_mark) {
            this.channel_mark = channel_mark;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getDiscount_amount() {
            return discount_amount;
        }

        public void setDiscount_amount(String discount_amount) {
            this.discount_amount = discount_amount;
        }

        public String getMall_order_id() {
            return mall_order_id;
        }

        public void setMall_order_id(String mall_order_id) {
            this.mall_order_id = mall_order_id;
        }

        public String getOrder_amount() {
            return order_amount;
        }

        public void setOrder_amount(String order_amount) {
            this.order_amount = order_amount;
        }

        public String getOrder_prov_code() {
            return order_prov_code;
        }

        public void setOrder_prov_code(String order_prov_code) {
            this.order_prov_code = order_prov_code;
        }

        public String getPay_amount() {
            return pay_amount;
        }

        public void setPay_amount(String pay_amount) {
            this.pay_amount = pay_amount;
        }

        public String getReceive_system() {
            return receive_system;
        }

        public void setReceive_system(String receive_system) {
            this.receive_system = receive_system;
        }

        public String getSerial_no() {
            return serial_no;
        }

        public void setSerial_no(String serial_no) {
            this.serial_no = serial_no;
        }

        public String getSource_system() {
            return source_system;
        }

        public void setSource_system(String source_system) {
            this.source_system = source_system;
        }

        public PayInfoBean getPay_info() {
            return pay_info;
        }

        public void setPay_info(PayInfoBean pay_info) {
            this.pay_info = pay_info;
        }

        public String getIs_pay() {
            return is_pay;
        }

        public void setIs_pay(String is_pay) {
            this.is_pay = is_pay;
        }

        public DeliveryInfoBean getDelivery_info() {
            return delivery_info;
        }

        public void setDelivery_info(DeliveryInfoBean delivery_info) {
            this.delivery_info = delivery_info;
        }

        /**
         * Returns the stored fee list itself, or null if it was never set.
         */
        public List<FeeListBean> getFee_list() {
            return fee_list;
        }

        public void setFee_list(List<FeeListBean> fee_list) {
            this.fee_list = fee_list;
        }

        public String getRel_order_id() {
            return rel_order_id;
        }

        public void setRel_order_id(String rel_order_id) {
            this.rel_order_id = rel_order_id;
        }

        public String getOrder_city_code() {
            return order_city_code;
        }

        public void setOrder_city_code(String order_city_code) {
            this.order_city_code = order_city_code;
        }

        public String getDistrict() {
            return district;
        }

        public void setDistrict(String district) {
            this.district = district;
        }

        public String getChannel_id() {
            return channel_id;
        }

        public void setChannel_id(String channel_id) {
            this.channel_id = channel_id;
        }

        public String getChannelType() {
            return channelType;
        }

        public void setChannelType(String channelType) {
            this.channelType = channelType;
        }

        /**
         * Customer and certificate data. It has more fields than CbssOrderSub's CustInfoBean,
         * including certificate dates and service fields, but has no is_real_name.
         */
        public static class CustInfoBean {
            private String cert_type;
            private String customer_name;
            private String customer_type;
            private String cert_num;
            /**
             * user_type sits beside customer_type with no rule relating them.
             */
            private String user_type;
            /**
             * cert_num2 is stored separately from cert_num and is never compared with it; neither
             * is required.
             */
            private String cert_num2;
            private String cert_addr;
            private String cert_nation;
            private String cert_sex;
            /**
             * cust_birthday and the cert_ date fields below are text. None is parsed, so no
             * expiry, and no ordering among the issue, effect and expiry dates, is checked.
             */
            private String cust_birthday;
            private String cert_expire_date;
            private String cert_issuedat;
            private String cert_effected_date;
            /**
             * subs_id, svc_type and service_num are plain strings; ModemReq also has a svc_type
             * field, but it belongs to that class alone.
             */
            private String subs_id;
            private String svc_type;
            private String service_num;

            public String getCert_type() {
                return cert_type;
            }

            public void setCert_type(String cert_type) {
                this.cert_type = cert_type;
            }

            public String getCustomer_name() {
                return customer_name;
            }

            public void setCustomer_name(String customer_name) {
                this.customer_name = customer_name;
            }

            public String getCustomer_type() {
                return customer_type;
            }

            public void setCustomer_type(String customer_type) {
                this.customer_type = customer_type;
            }

            public String getCert_num() {
                return cert_num;
            }

            public void setCert_num(String cert_num) {
                this.cert_num = cert_num;
            }

            public String getUser_type() {
                return user_type;
            }

            public void setUser_type(String user_type) {
                this.user_type = user_type;
            }

            public String getCert_num2() {
                return cert_num2;
            }

            public void setCert_num2(String cert_num2) {
                this.cert_num2 = cert_num2;
            }

            public String getCert_addr() {
                return cert_addr;
            }

            public void setCert_addr(String cert_addr) {
                this.cert_addr = cert_addr;
            }

            public String getCert_nation() {
                return cert_nation;
            }

            public void setCert_nation(String cert_nation) {
                this.cert_nation = cert_nation;
            }

            public String getCert_sex() {
                return cert_sex;
            }

            public void setCert_sex(String cert_sex) {
                this.cert_sex = cert_sex;
            }

            public String getCust_birthday() {
                return cust_birthday;
            }

            public void setCust_birthday(String cust_birthday) {
                this.cust_birthday = cust_birthday;
            }

            public String getCert_expire_date() {
                return cert_expire_date;
            }

            public void setCert_expire_date(String cert_expire_date) {
                this.cert_expire_date = cert_expire_date;
            }

            public String getCert_issuedat() {
                return cert_issuedat;
            }

            public void setCert_issuedat(String cert_issuedat) {
                this.cert_issuedat = cert_issuedat;
            }

            public String getCert_effected_date() {
                return cert_effected_date;
            }

            public void setCert_effected_date(String cert_effected_date) {
                this.cert_effected_date = cert_effected_date;
            }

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

            public String getService_num() {
                return service_num;
            }

            public void setService_num(String service_num) {
                this.service_num = service_num;
            }
        }

        /**
         * Groups delivery mode, time mode, postage and the five ship_ contact fields.
         */
        public static class DeliveryInfoBean {
            private String deli_mode;
            private String deli_time_mode;
            /**
             * orig_post_fee and real_post_fee are independent strings; the real fee is not derived
             * from the original.
             */
            private String orig_post_fee;
            private String real_post_fee;
            private String ship_addr;
            private String ship_city;
            private String ship_name;
            private String ship_province;
            private String ship_tel;

            public String getDeli_mode() {
                return deli_mode;
            }

            public void setDeli_mode(String deli_mode) {
                this.deli_mode = deli_mode;
            }

            public String getDeli_time_mode() {
                return deli_time_mode;
            }

            public void setDeli_time_mode(String deli_time_mode) {
                this.deli_time_mode = deli_time_mode;
            }

            public String getOrig_post_fee() {
                return orig_post_fee;
            }

            public void setOrig_post_fee(String orig_post_fee) {
                this.orig_post_fee = orig_post_fee;
            }

            public String getReal_post_fee() {
                return real_post_fee;
            }

            public void setReal_post_fee(String real_post_fee) {
                this.real_post_fee = real_post_fee;
            }

            public String getShip_addr() {
                return ship_addr;
            }

            public void setShip_addr(String ship_addr) {
                this.ship_addr = ship_addr;
            }

            public String getShip_city() {
                return ship_city;
            }

            public void setShip_city(String ship_city) {
                this.ship_city = ship_city;
            }

            public String getShip_name() {
                return ship_name;
            }

            public void setShip_name(String ship_name) {
                this.ship_name = ship_name;
            }

            public String getShip_province() {
                return ship_province;
            }

            public void setShip_province(String ship_province) {
                this.ship_province = ship_province;
            }

            public String getShip_tel() {
                return ship_tel;
            }

            public void setShip_tel(String ship_tel) {
                this.ship_tel = ship_tel;
            }
        }

        /**
         * One fee line; unlike the other beans, it mixes camelCase names with fee_rule_id.
         */
        public static class FeeListBean {
            private String feeDes;
            /**
             * feeID and fee_rule_id are separate ids, and no link between them is checked.
             */
            private String feeID;
            /**
             * origFee, realFee and reliefFee are separate strings; nothing checks that real equals
             * original minus relief, so for example 100, 90 and 20 would be kept as given.
             */
            private String origFee;
            private String realFee;
            private String reliefFee;
            private String fee_rule_id;

            public String getFeeDes() {
                return feeDes;
            }

            public void setFeeDes(String feeDes) {
                this.feeDes = feeDes;
            }

            public String getFeeID() {
                return feeID;
            }

            public void setFeeID(String feeID) {
                this.feeID = feeID;
            }

            public String getOrigFee() {
                return origFee;
            }

            public void setOrigFee(String origFee) {
                this.origFee = origFee;
            }

            public String getRealFee() {
                return realFee;
            }

            public void setRealFee(String realFee) {
                this.realFee = realFee;
            }

            public String getReliefFee() {
                return reliefFee;
            }

            public void setReliefFee(String reliefFee) {
                this.reliefFee = reliefFee;
            }

            public String getFee_rule_id() {
                return fee_rule_id;
            }

            public void setFee_rule_id(String fee_rule_id) {
                this.fee_rule_id = fee_rule_id;
            }
        }

        /**
         * One goods line; each item holds its own single broad_info bean rather than pointing into
         * a shared list, so two items can carry different broadband data.
         */
        public static class GoodsInfoBean {
            private String prod_offer_name;
            private String prod_offer_code;
            private String prod_offer_desc;
            private String develop_code;
            private String act_flag;
            /**
             * Typed as List<Object>, so any element type is accepted and readers have to cast;
             * null and empty stay distinct.
             */
            private List<Object> discount_info;
            /**
             * Quantity held as text; zero or non-numeric values are not rejected.
             */
            private String goods_num;
            /**
             * offer_price and real_offer_price are independent; neither is computed from the other
             * or from fee_list.
             */
            private String offer_price;
            private String real_offer_price;
            /**
             * realname_type and ser_type are unconstrained strings.
             */
            private String realname_type;
            private String ser_type;
            /**
             * Null when the item has no broadband data; this nested class is distinct from
             * CbssOrderSub's BroadInfoBean.
             */
            private BroadInfoBean broad_info;

            public String getProd_offer_name() {
                return prod_offer_name;
            }

            public void setProd_offer_name(String prod_offer_name) {
                this.prod_offer_name = prod_offer_name;
            }

            public String getProd_offer_code() {
                return prod_offer_code;
            }

            public void setProd_offer_code(String prod_offer_code) {
                this.prod_offer_code = prod_offer_code;
            }

            public String getProd_offer_desc() {
                return prod_offer_desc;
            }

            public void setProd_offer_desc(String prod_offer_desc) {
                this.prod_offer_desc = prod_offer_desc;
            }

            public String getDevelop_code() {
                return develop_code;
            }

            public void setDevelop_code(String develop_code) {
                this.develop_code = develop_code;
            }

            public String getAct_flag() {
                return act_flag;
            }

            public void setAct_flag(String act_flag) {
                this.act_flag = act_flag;
            }

            /**
             * Returns the list itself, so callers may add elements of any type.
             */
            public List<Object> getDiscount_info() {
                return discount_info;
            }

            public void setDiscount_info(List<Object> discount_info) {
                this.discount_info = discount_info;
            }

            public String getGoods_num() {
                return goods_num;
            }

            public void setGoods_num(String goods_num) {
                this.goods_num = goods_num;
            }

            public String getOffer_price() {
                return offer_price;
            }

            public void setOffer_price(String offer_price) {
                this.offer_price = offer_price;
            }

            public String getReal_offer_price() {
                return real_offer_price;
            }

            public void setReal_offer_price(String real_offer_price) {
                this.real_offer_price = real_offer_price;
            }

            public String getRealname_type() {
                return realname_type;
            }

            public void setRealname_type(String realname_type) {
                this.realname_type = realname_type;
            }

            public String getSer_type() {
                return ser_type;
            }

            public void setSer_type(String ser_type) {
                this.ser_type = ser_type;
            }

            public BroadInfoBean getBroad_info() {
                return broad_info;
            }

            public void setBroad_info(BroadInfoBean broad_info) {
                this.broad_info = broad_info;
            }

            /**
             * Broadband details for one goods item, with a larger field set than CbssOrderSub's
             * broad_info entries; it also holds deal_office_id and deal_operator, which
             * CbssOrderSub places in its DeveloperInfoBean.
             */
            public static class BroadInfoBean {
                /**
                 * Spelled appt_date here and appo_date in CbssOrderSub; stored as text only.
                 */
                private String appt_date;
                private String bb_account;
                private String bb_num;
                private String develop_point_code;
                /**
                 * exch_code is plain text and is separate from the upper-case EXCH_CODE in
                 * SerialNumQry's msg bean.
                 */
                private String exch_code;
                /**
                 * moderm_id keeps its spelling in the accessor names, so callers use getModerm_id
                 * and setModerm_id.
                 */
                private String moderm_id;
                private String object_status;
                /**
                 * service_type and old_service_type are both kept as given, and nothing compares
                 * them.
                 */
                private String service_type;
                private String std_address;
                private String user_address;
                private String user_kind;
                private String old_service_type;
                /**
                 * access_type is snake_case here, while AccessTypeQry carries a camelCase
                 * accessType; the two fields are not linked.
                 */
                private String access_type;
                private String product_type;
                private String sale_mode;
                private String devic_gear;
                /**
                 * is_done_active is a String flag, not a boolean.
                 */
                private String is_done_active;
                private String grid;
                /**
                 * req_swift_num and object_id are free text with no format or uniqueness check.
                 */
                private String req_swift_num;
                private String object_id;
                private String extra_info;
                /**
                 * county_id here matches xcounty_id in CbssOrderSub's BroadInfoBean only by
                 * position; the names differ, so mapping between them has to be explicit.
                 */
                private String county_id;
                private String deal_office_id;
                private String deal_operator;
                /**
                 * account_number sits beside bb_account, and nothing requires them to match.
                 */
                private String account_number;

                public String getAppt_date() {
                    return appt_date;
                }

                public void setAppt_date(String appt_date) {
                    this.appt_date = appt_date;
                }

                public String getBb_account() {
                    return bb_account;
                }

                public void setBb_account(String bb_account) {
                    this.bb_account = bb_account;
                }

                public String getBb_num() {
                    return bb_num;
                }

                public void setBb_num(String bb_num) {
                    this.bb_num = bb_num;
                }

                public String getDevelop_point_code() {
                    return develop_point_code;
                }

                public void setDevelop_point_code(String develop_point_code) {
                    this.develop_point_code = develop_point_code;
                }

                public String getExch_code() {
                    return exch_code;
                }

                public void setExch_code(String exch_code) {
                    this.exch_code = exch_code;
                }

                public String getModerm_id() {
                    return moderm_id;
                }

                public void setModerm_id(String moderm_id) {
                    this.moderm_id = moderm_id;
                }

                public String getObject_status() {
                    return object_status;
                }

                public void setObject_status(String object_status) {
                    this.object_status = object_status;
                }

                public String getService_type() {
                    return service_type;
                }

                public void setService_type(String service_type) {
                    this.service_type = service_type;
                }

                public String getStd_address() {
                    return std_address;
                }

                public void setStd_address(String std_address) {
                    this.std_address = std_address;
                }

                public String getUser_address() {
                    return user_address;
                }

                public void setUser_address(String user_address) {
                    this.user_address = user_address;
                }

                public String getUser_kind() {
                    return user_kind;
                }

                public void setUser_kind(String user_kind) {
                    this.user_kind = user_kind;
                }

                public String getOld_service_type() {
                    return old_service_type;
                }

                public void setOld_service_type(String old_service_type) {
                    this.old_service_type = old_service_type;
                }

                public String getAccess_type() {
                    return access_type;
                }

                public void setAccess_type(String access_type) {
                    this.access_type = access_type;
                }

                public String getProduct_type() {
                    return product_type;
                }

                public void setProduct_type(String product_type) {
                    this.product_type = product_type;
                }

                public String getSale_mode() {
                    return sale_mode;
                }

                public void setSale_mode(String sale_mode) {
                    this.sale_mode = sale_mode;
                }

                public String getDevic_gear() {
                    return devic_gear;
                }

                public void setDevic_gear(String devic_gear) {
                    this.devic_gear = devic_gear;
                }

                public String getIs_done_active() {
                    return is_done_active;
                }

                public void setIs_done_active(String is_done_active) {
                    this.is_done_active = is_done_active;
                }

                public String getGrid() {
                    return grid;
                }

                public void setGrid(String grid) {
                    this.grid = grid;
                }

                public String getReq_swift_num() {
                    return req_swift_num;
                }

                public void setReq_swift_num(String req_swift_num) {
                    this.req_swift_num = req_swift_num;
                }

                public String getObject_id() {
                    return object_id;
                }

                public void setObject_id(String object_id) {
                    this.object_id = object_id;
                }

                public String getExtra_info() {
                    return extra_info;
                }

                public void setExtra_info(String extra_info) {
                    this.extra_info = extra_info;
                }

                public String getCounty_id() {
                    return county_id;
                }

                public void setCounty_id(String county_id) {
                    this.county_id = county_id;
                }

                public String getDeal_office_id() {
                    return deal_office_id;
                }

                public void setDeal_office_id(String deal_office_id) {
                    this.deal_office_id = deal_office_id;
                }

                public String getDeal_operator() {
                    return deal_operator;
                }

                public void setDeal_operator(String deal_operator) {
                    this.deal_operator = deal_operator;
                }

                public String getAccount_number() {
                    return account_number;
                }

                public void setAccount_number(String account_number) {
                    this.account_number = account_number;
                }
            }
        }

        /**
         * Holds only pay_method and pay_type; CbssOrderSub's PayInfoBean adds pay_status, and
         * is_pay lives at order level in this request.
         */
        public static class PayInfoBean {
            private String pay_method;
            private String pay_type;

            public String getPay_method() {
                return pay_method;
            }

            public void setPay_method(String pay_method) {
                this.pay_method = pay_method;
            }

            public String getPay_type() {
                return pay_type;
            }

            public void setPay_type(String pay_type) {
                this.pay_type = pay_type;
            }
        }
    }
}
