/*
 * Holds a nested order request: NetReplaceModel wraps one MallReqBean, which groups order-level
 * values with contact, customer, payment and object sub-records and a list of goods entries. Every
 * type here is a plain container: each getter returns the stored field and each setter replaces
 * it, with no checks, conversions or defaults beyond Java's own (null for objects, 0 for the int
 * amounts). Callers set or read mall_req first and then reach the sub-records through its getters.
 * The nested types are static, so any of them can be created on its own without an enclosing
 * instance.
 */
package com.neu.preaccept.model;

import java.util.List;

/**
 * Root wrapper whose only state is mall_req, so a freshly created NetReplaceModel carries no order
 * data at all.
 */
public class NetReplaceModel {

    /**
     * Null until setMall_req is called, so a chain such as getMall_req().getOrder_amount() on a
     * new instance throws NullPointerException.
     */
    private MallReqBean mall_req;

    public MallReqBean getMall_req() {
        return mall_req;
    }

    public void setMall_req(MallReqBean mall_req) {
        // Replaces the whole request tree at once; passing null clears it.
        this.mall_req = mall_req;
    }

    /**
     * Order-level record; its string codes and sub-records read null until set, and its int
     * amounts read 0, which cannot be told apart from an explicit zero.
     */
    public static class MallReqBean {

        private String buyer_message;
        private String source_system;
        /**
         * Province, city and county codes are separate strings; nothing checks that the county
         * lies in the city or the city in the province.
         */
        private String order_county_code;
        /**
         * contact_info, cust_info, pay_info and object_info are never created by default; each
         * stays null until its setter is called.
         */
        private ContactInfoBean contact_info;
        /**
         * pay_amount, discount_amount and order_amount are independent fields; order_amount 100
         * with discount_amount 20 does not make pay_amount 80 unless a caller sets it so.
         */
        private int pay_amount;
        private String serial_no;
        /**
         * Kept as text, so the time format is whatever the producer supplies; nothing here parses
         * or orders it.
         */
        private String create_time;
        private int discount_amount;
        private String order_remark;
        private String source_system_type;
        /**
         * No uniqueness or format is enforced here for mall_order_id or serial_no, so two beans
         * may carry the same values.
         */
        private String mall_order_id;
        private int order_amount;
        private ObjectInfoBean object_info;
        private String order_city_code;
        private String order_prov_code;
        private String discount_reason;
        private CustInfoBean cust_info;
        private PayInfoBean pay_info;
        /**
         * A String rather than a boolean, so any text passes through unchecked and null means
         * never set.
         */
        private String is_pay;
        private String service_num;
        /**
         * May be null when never set or an empty list when set so; code that iterates it should
         * handle both cases.
         */
        private List<GoodsInfoBean> goods_info;

        public String getOrder_remark() {
            return order_remark;
        }

        public void setOrder_remark(String order_remark) {
            this.order_remark = order_remark;
        }

        public ObjectInfoBean getObject_info() {
            return object_info;
        }

        public void setObject_info(ObjectInfoBean object_info) {
            this.object_info = object_info;
        }

        public CustInfoBean getCust_info() {
            return cust_info;
        }

        public void setCust_info(CustInfoBean cust_info) {
            this.cust_info = cust_info;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getOrder_city_code() {
            return order_city_code;
        }

        public void setOrder_city_code(String order_city_code) {
            this.order_city_code = order_city_code;
        }

        public int getDiscount_amount() {
            return discount_amount;
        }

        public void setDiscount_amount(int discount_amount) {
            // Like the other amount setters, accepts any int, negatives included, without a range
            // check.
            this.discount_amount = discount_amount;
        }

        public String getDiscount_reason() {
            return discount_reason;
        }

        public void setDiscount_reason(String discount_reason) {
            this.discount_reason = discount_reason;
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

        public String getBuyer_message() {
            return buyer_message;
        }

        public void setBuyer_message(String buyer_message) {
            this.buyer_message = buyer_message;
        }

        public String getSource_system_type() {
            return source_system_type;
        }

        public void setSource_system_type(String source_system_type) {
            this.source_system_type = source_system_type;
        }

        public String getMall_order_id() {
            return mall_order_id;
        }

        public void setMall_order_id(String mall_order_id) {
            this.mall_order_id = mall_order_id;
        }

        public int getOrder_amount() {
            return order_amount;
        }

        public void setOrder_amount(int order_amount) {
            this.order_amount = order_amount;
        }

        public String getService_num() {
            return service_num;
        }

        public void setService_num(String service_num) {
            this.service_num = service_num;
        }

        public ContactInfoBean getContact_info() {
            return contact_info;
        }

        public void setContact_info(ContactInfoBean contact_info) {
            this.contact_info = contact_info;
        }

        public int getPay_amount() {
            return pay_amount;
        }

        public void setPay_amount(int pay_amount) {
            this.pay_amount = pay_amount;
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

        public String getOrder_county_code() {
            return order_county_code;
        }

        public void setOrder_county_code(String order_county_code) {
            this.order_county_code = order_county_code;
        }

        public String getOrder_prov_code() {
            return order_prov_code;
        }

        public void setOrder_prov_code(String order_prov_code) {
            this.order_prov_code = order_prov_code;
        }

        public List<GoodsInfoBean> getGoods_info() {
            // Returns the same list object that was stored, not a copy, so changes made through
            // either reference show up in the other.
            return goods_info;
        }

        public void setGoods_info(List<GoodsInfoBean> goods_info) {
            // Stores the caller's list by reference; later edits to that list change this bean's
            // contents.
            this.goods_info = goods_info;
        }

        /**
         * One goods line with product code and name plus offer code and name; nothing ties a code
         * to its matching name.
         */
        public static class GoodsInfoBean {

            private String prod_code;
            private String prod_name;
            private String prod_offer_code;
            private String prod_offer_name;

            public String getProd_code() {
                return prod_code;
            }

            public void setProd_code(String prod_code) {
                this.prod_code = prod_code;
            }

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

            public String getProd_name() {
                return prod_name;
            }

            public void setProd_name(String prod_name) {
                this.prod_name = prod_name;
            }
        }

        /**
         * Shipping contact for the order as three plain strings; no format check is applied to
         * ship_tel.
         */
        public static class ContactInfoBean {

            private String ship_tel;
            private String ship_name;
            private String ship_addr;

            public String getShip_tel() {
                return ship_tel;
            }

            public void setShip_tel(String ship_tel) {
                this.ship_tel = ship_tel;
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
        }

        /**
         * Payment status and type as strings; they are not linked to MallReqBean.is_pay or to the
         * amount fields, so keeping them consistent is up to the caller.
         */
        public static class PayInfoBean {

            private String pay_status;
            private String pay_type;

            public String getPay_status() {
                return pay_status;
            }

            public void setPay_status(String pay_status) {
                this.pay_status = pay_status;
            }

            public String getPay_type() {
                return pay_type;
            }

            public void setPay_type(String pay_type) {
                this.pay_type = pay_type;
            }
        }

        /**
         * Customer and identity-document details; the date-like fields cert_effected_date,
         * cert_expire_date and cust_birthday are Strings, so no parsing or range check happens and
         * any format passes through.
         */
        public static class CustInfoBean {

            private String cert_addr;
            private String cert_effected_date;
            private String cust_id;
            private String customer_name;
            private String cert_expire_date;
            private String cert_nation;
            private String cust_tel;
            /**
             * As a String the value keeps any leading zeros that a numeric type would drop.
             */
            private String cert_num;
            private String cert_type;
            private String cert_sex;
            private String req_swift_num;
            private String group_code;
            private String check_type;
            private String is_real_name;
            private String customer_type;
            private String cust_birthday;

            public String getCert_expire_date() {
                return cert_expire_date;
            }

            public void setCert_expire_date(String cert_expire_date) {
                this.cert_expire_date = cert_expire_date;
            }

            public String getCustomer_name() {
                return customer_name;
            }

            public void setCustomer_name(String customer_name) {
                this.customer_name = customer_name;
            }

            public String getCert_num() {
                return cert_num;
            }

            public void setCert_num(String cert_num) {
                this.cert_num = cert_num;
            }

            public String getGroup_code() {
                return group_code;
            }

            public void setGroup_code(String group_code) {
                this.group_code = group_code;
            }

            public String getReq_swift_num() {
                return req_swift_num;
            }

            public void setReq_swift_num(String req_swift_num) {
                this.req_swift_num = req_swift_num;
            }

            public String getCheck_type() {
                return check_type;
            }

            public void setCheck_type(String check_type) {
                this.check_type = check_type;
            }

            public String getCustomer_type() {
                return customer_type;
            }

            public void setCustomer_type(String customer_type) {
                this.customer_type = customer_type;
            }

            public String getCust_tel() {
                return cust_tel;
            }

            public void setCust_tel(String cust_tel) {
                this.cust_tel = cust_tel;
            }

            public String getCert_effected_date() {
                return cert_effected_date;
            }

            public void setCert_effected_date(String cert_effected_date) {
                this.cert_effected_date = cert_effected_date;
            }

            public String getCust_id() {
                return cust_id;
            }

            public void setCust_id(String cust_id) {
                this.cust_id = cust_id;
            }

            public String getIs_real_name() {
                return is_real_name;
            }

            public void setIs_real_name(String is_real_name) {
                this.is_real_name = is_real_name;
            }

            public String getCert_sex() {
                return cert_sex;
            }

            public void setCert_sex(String cert_sex) {
                this.cert_sex = cert_sex;
            }

            public String getCert_addr() {
                return cert_addr;
            }

            public void setCert_addr(String cert_addr) {
                this.cert_addr = cert_addr;
            }

            public String getCust_birthday() {
                return cust_birthday;
            }

            public void setCust_birthday(String cust_birthday) {
                this.cust_birthday = cust_birthday;
            }

            public String getCert_type() {
                return cert_type;
            }

            public void setCert_type(String cert_type) {
                this.cert_type = cert_type;
            }

            public String getCert_nation() {
                return cert_nation;
            }

            public void setCert_nation(String cert_nation) {
                this.cert_nation = cert_nation;
            }
        }

        /**
         * Details of the object the order acts on, such as old_obj_owner, old_obj_esn, moderm_id,
         * moderm_status, deal_office_id and deal_operator; all twelve fields are Strings with no
         * validation.
         */
        public static class ObjectInfoBean {

            private String old_obj_owner;
            private String is_done_active;
            private String sale_mode;
            private String moderm_status;
            private String moderm_id;
            private String xcounty_id;
            private String deal_operator;
            private String service_type;
            private String user_address;
            private String devic_gear;
            private String old_obj_esn;
            private String deal_office_id;

            public String getService_type() {
                return service_type;
            }

            public void setService_type(String service_type) {
                this.service_type = service_type;
            }

            public String getUser_address() {
                return user_address;
            }

            public void setUser_address(String user_address) {
                this.user_address = user_address;
            }

            public String getOld_obj_owner() {
                return old_obj_owner;
            }

            public void setOld_obj_owner(String old_obj_owner) {
                this.old_obj_owner = old_obj_owner;
            }

            public String getDevic_gear() {
                return devic_gear;
            }

            public void setDevic_gear(String devic_gear) {
                this.devic_gear = devic_gear;
            }

            public String getOld_obj_esn() {
                return old_obj_esn;
            }

            public void setOld_obj_esn(String old_obj_esn) {
                this.old_obj_esn = old_obj_esn;
            }

            public String getModerm_status() {
                return moderm_status;
            }

            public void setModerm_status(String moderm_status) {
                this.moderm_status = moderm_status;
            }

            public String getSale_mode() {
                return sale_mode;
            }

            public void setSale_mode(String sale_mode) {
                this.sale_mode = sale_mode;
            }

            public String getIs_done_active() {
                return is_done_active;
            }

            public void setIs_done_active(String is_done_active) {
                this.is_done_active = is_done_active;
            }

            public String getXcounty_id() {
                return xcounty_id;
            }

            public void setXcounty_id(String xcounty_id) {
                this.xcounty_id = xcounty_id;
            }

            public String getDeal_operator() {
                return deal_operator;
            }

            public void setDeal_operator(String deal_operator) {
                this.deal_operator = deal_operator;
            }

            public String getModerm_id() {
                return moderm_id;
            }

            public void setModerm_id(String moderm_id) {
                this.moderm_id = moderm_id;
            }

            public String getDeal_office_id() {
                return deal_office_id;
            }

            public void setDeal_office_id(String deal_office_id) {
                this.deal_office_id = deal_office_id;
            }
        }
    }
}
