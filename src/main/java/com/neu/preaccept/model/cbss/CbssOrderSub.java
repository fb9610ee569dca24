/*
 * Builds the nested request body named in the class comment. One top-level bean holds the
 * order-level strings, single sub-beans for developer, pay, contact and customer data, and lists
 * of goods, broadband, phone and product entries. Each nested type is a static class, so it can be
 * created on its own and attached through the setters. Every value, amounts and times included, is
 * a String, and nothing checks format or consistency, so all validation rests with the code that
 * fills the bean. Fields that are never set stay null.
 */
package com.neu.preaccept.model.cbss;

import java.util.List;

/**
 * CBSS order creation request (wssmall.order.groupBusi.create): {"bss_order_pre_submit_req":…}.
 */
public class CbssOrderSub {
    /**
     * Sole field; its name matches the top-level key shown in the class comment, and while it is
     * null the wrapper carries no order.
     */
    private BssOrderPreSubmitReqBean bss_order_pre_submit_req;

    public BssOrderPreSubmitReqBean getBss_order_pre_submit_req() {
        return bss_order_pre_submit_req;
    }

    public void setBss_order_pre_submit_req(BssOrderPreSubmitReqBean bss_order_pre_submit_req) {
        this.bss_order_pre_submit_req = bss_order_pre_submit_req;
    }

    /**
     * Order-level bean; sub-beans and lists are stored by reference, so the object graph is shared
     * with whoever built it.
     */
    public static class BssOrderPreSubmitReqBean {
        /**
         * firstMonBillMode is camelCase unlike its snake_case neighbours, and its value is not
         * checked against any set of allowed values.
         */
        private String firstMonBillMode;
        /**
         * serial_no and mall_order_id are separate identifiers, and neither is checked for
         * uniqueness here.
         */
        private String serial_no;
        /**
         * create_time is free text; no date format is parsed or enforced.
         */
        private String create_time;
        /**
         * source_system and source_system_type are independent strings; setting one does not fill
         * or constrain the other.
         */
        private String source_system;
        private String source_system_type;
        private String mall_order_id;
        /**
         * Named order_province_code here, while OrderSub calls the parallel field order_prov_code,
         * so copying between the two requests needs an explicit mapping.
         */
        private String order_province_code;
        /**
         * order_amount, pay_amount and discount_amount are independent strings; nothing here
         * checks that they parse as numbers or that pay equals order minus discount.
         */
        private String order_amount;
        private String pay_amount;
        private String discount_amount;
        private DeveloperInfoBean developer_info;
        private PayInfoBean pay_info;
        private ContactInfoBean contact_info;
        /**
         * The four list fields keep null and empty apart: an unset list is null, while an empty
         * list set by a caller stays empty.
         */
        private List<GoodsInfoBean> goods_info;
        private List<BroadInfoBean> broad_info;
        private CustInfoBean cust_info;
        private List<PhoneInfoBean> phone_info;
        private List<ProductsBean> products;
        /**
         * district, order_city_code and order_county_code sit beside order_province_code with no
         * check that they nest within one another.
         */
        private String district;
        private String order_city_code;
        private String order_county_code;

        public String getFirstMonBillMode() {
            return firstMonBillMode;
        }

        public void setFirstMonBillMode(String firstMonBillMode) {
            this.firstMonBillMode = firstMonBillMode;
        }

        public String getSerial_no() {
            return serial_no;
        }

        public void setSerial_no(String serial_no) {
            this.serial_no = serial_no;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getSource_system() {
            return source_system;
        }

        public void setSource_system(String source_system) {
            this.source_system = source_system;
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

        public String getOrder_province_code() {
            return order_province_code;
        }

        public void setOrder_province_code(String order_province_code) {
            this.order_province_code = order_province_code;
        }

        public String getOrder_amount() {
            return order_amount;
        }

        public void setOrder_amount(String order_amount) {
            this.order_amount = order_amount;
        }

        public String getPay_amount() {
            return pay_amount;
        }

        public void setPay_amount(String pay_amount) {
            this.pay_amount = pay_amount;
        }

        public String getDiscount_amount() {
            return discount_amount;
        }

        public void setDiscount_amount(String discount_amount) {
            this.discount_amount = discount_amount;
        }

        public DeveloperInfoBean getDeveloper_info() {
            return developer_info;
        }

        /**
         * Keeps the given object as is; a later call replaces it, and passing null clears it.
         */
        public void setDeveloper_info(DeveloperInfoBean developer_info) {
            this.developer_info = developer_info;
        }

        public PayInfoBean getPay_info() {
            return pay_info;
        }

        public void setPay_info(PayInfoBean pay_info) {
            this.pay_info = pay_info;
        }

        public ContactInfoBean getContact_info() {
            return contact_info;
        }

        public void setContact_info(ContactInfoBean contact_info) {
            this.contact_info = contact_info;
        }

        /**
         * Returns the live list, not a copy, so adding items to it changes this request.
         */
        public List<GoodsInfoBean> getGoods_info() {
            return goods_info;
        }

        /**
         * Stores the caller's list object itself, so later edits to that list show through this
         * bean.
         */
        public void setGoods_info(List<GoodsInfoBean> goods_info) {
            this.goods_info = goods_info;
        }

        public List<BroadInfoBean> getBroad_info() {
            return broad_info;
        }

        public void setBroad_info(List<BroadInfoBean> broad_info) {
            this.broad_info = broad_info;
        }

        public CustInfoBean getCust_info() {
            return cust_info;
        }

        public void setCust_info(CustInfoBean cust_info) {
            this.cust_info = cust_info;
        }

        public List<PhoneInfoBean> getPhone_info() {
            return phone_info;
        }

        public void setPhone_info(List<PhoneInfoBean> phone_info) {
            this.phone_info = phone_info;
        }

        public List<ProductsBean> getProducts() {
            return products;
        }

        public void setProducts(List<ProductsBean> products) {
            this.products = products;
        }

        public String getDistrict() {
            return district;
        }

        public void setDistrict(String district) {
            this.district = district;
        }

        public String getOrder_city_code() {
            return order_city_code;
        }

        public void setOrder_city_code(String order_city_code) {
            this.order_city_code = order_city_code;
        }

        public String getOrder_county_code() {
            return order_county_code;
        }

        public void setOrder_county_code(String order_county_code) {
            this.order_county_code = order_county_code;
        }

        /**
         * One broadband entry in the request-level broad_info list. This is a different class from
         * OrderSub's BroadInfoBean, which is nested inside each goods item and has more fields, so
         * code that uses both has to qualify the simple name.
         */
        public static class BroadInfoBean {
            /**
             * is_judge_address is a String, not a boolean, so the flag value is whatever text the
             * caller supplies.
             */
            private String is_judge_address;
            private String extra_info;
            /**
             * appo_date is stored as text only; OrderSub's counterpart is spelled appt_date, so
             * copying between the two needs an explicit mapping.
             */
            private String appo_date;
            private String bb_num;
            /**
             * bb_num and bb_account are separate strings, and nothing ties one to the other.
             */
            private String bb_account;
            private String product_type;
            /**
             * exch_code is plain text; SerialNumQry's msg bean has its own upper-case EXCH_CODE
             * field that is not linked to this one.
             */
            private String exch_code;
            /**
             * xcounty_id here corresponds in position to county_id in OrderSub's BroadInfoBean;
             * the names differ, so nothing copies one into the other by name.
             */
            private String xcounty_id;
            /**
             * std_address and user_address are both kept, with no check that they agree.
             */
            private String std_address;
            private String user_address;
            private String grid;

            public String getIs_judge_address() {
                return is_judge_address;
            }

            public void setIs_judge_address(String is_judge_address) {
                this.is_judge_address = is_judge_address;
            }

            public String getExtra_info() {
                return extra_info;
            }

            public void setExtra_info(String extra_info) {
                this.extra_info = extra_info;
            }

            public String getAppo_date() {
                return appo_date;
            }

            public void setAppo_date(String appo_date) {
                this.appo_date = appo_date;
            }

            public String getBb_num() {
                return bb_num;
            }

            public void setBb_num(String bb_num) {
                this.bb_num = bb_num;
            }

            public String getBb_account() {
                return bb_account;
            }

            public void setBb_account(String bb_account) {
                this.bb_account = bb_account;
            }

            public String getProduct_type() {
                return product_type;
            }

            public void setProduct_type(String product_type) {
                this.product_type = product_type;
            }

            public String getExch_code() {
                return exch_code;
            }

            public void setExch_code(String exch_code) {
                this.exch_code = exch_code;
            }

            public String getXcounty_id() {
                return xcounty_id;
            }

            public void setXcounty_id(String xcounty_id) {
                this.xcounty_id = xcounty_id;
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

            public String getGrid() {
                return grid;
            }

            public void setGrid(String grid) {
                this.grid = grid;
            }
        }

        /**
         * Shipping contact made of five strings; OrderSub keeps the same five ship_ fields inside
         * its DeliveryInfoBean, together with delivery mode and postage fields.
         */
        public static class ContactInfoBean {
            private String ship_addr;
            private String ship_name;
            private String ship_province;
            /**
             * Held as a String, so leading zeros or separators in the number are preserved; no
             * format check is made.
             */
            private String ship_tel;
            private String ship_city;

            public String getShip_addr() {
                return ship_addr;
            }

            public void setShip_addr(String ship_addr) {
                this.ship_addr = ship_addr;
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

            public String getShip_city() {
                return ship_city;
            }

            public void setShip_city(String ship_city) {
                this.ship_city = ship_city;
            }
        }

        /**
         * Customer identity for this request. Unlike OrderSub's CustInfoBean, it has is_real_name
         * but no birthday, certificate dates, cert_num2 or service fields.
         */
        public static class CustInfoBean {
            private String customer_type;
            /**
             * is_real_name is a String, not a boolean, and its values are not constrained here.
             */
            private String is_real_name;
            private String customer_name;
            private String cert_type;
            /**
             * Kept as text, so any letters or leading zeros in the certificate number survive
             * unchanged.
             */
            private String cert_num;
            private String cert_addr;
            private String cert_nation;
            private String cert_sex;

            public String getCustomer_type() {
                return customer_type;
            }

            public void setCustomer_type(String customer_type) {
                this.customer_type = customer_type;
            }

            public String getIs_real_name() {
                return is_real_name;
            }

            public void setIs_real_name(String is_real_name) {
                this.is_real_name = is_real_name;
            }

            public String getCustomer_name() {
                return customer_name;
            }

            public void setCustomer_name(String customer_name) {
                this.customer_name = customer_name;
            }

            public String getCert_type() {
                return cert_type;
            }

            public void setCert_type(String cert_type) {
                this.cert_type = cert_type;
            }

            public String getCert_num() {
                return cert_num;
            }

            public void setCert_num(String cert_num) {
                this.cert_num = cert_num;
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
        }

        /**
         * Holds the handling office, operator and channelType. OrderSub instead carries
         * channelType at its top level, and its goods-level BroadInfoBean holds deal_office_id and
         * deal_operator.
         */
        public static class DeveloperInfoBean {
            private String deal_office_id;
            private String deal_operator;
            private String channelType;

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

            public String getChannelType() {
                return channelType;
            }

            public void setChannelType(String channelType) {
                this.channelType = channelType;
            }
        }

        /**
         * One line item. Unlike OrderSub's GoodsInfoBean, it carries prod_name and prod_code and
         * holds no broadband data, which in this request lives in the separate broad_info list.
         */
        public static class GoodsInfoBean {
            private String prod_name;
            private String prod_code;
            private String prod_offer_code;
            private String prod_offer_name;
            /**
             * offer_price and real_offer_price are separate strings; nothing computes one from the
             * other or checks that either parses as a number.
             */
            private String real_offer_price;
            private String offer_price;
            /**
             * A quantity held as text, so zero, negative or non-numeric values are not rejected
             * here.
             */
            private String goods_num;

            public String getProd_name() {
                return prod_name;
            }

            public void setProd_name(String prod_name) {
                this.prod_name = prod_name;
            }

            public String getProd_code() {
                return prod_code;
            }

            public void setProd_code(String prod_code) {
                this.prod_code = prod_code;
            }

            public String getProd_offer_code() {
                return prod_offer_code;
            }

            public void setProd_offer_code(String prod_offer_code) {
                this.prod_offer_code = prod_offer_code;
            }

            public String getProd_offer_name() {
                return prod_offer_name;
            }

            public void setProd_offer_name(String prod_offer_name) {
                this.prod_offer_name = prod_offer_name;
            }

            public String getReal_offer_price() {
                return real_offer_price;
            }

            public void setReal_offer_price(String real_offer_price) {
                this.real_offer_price = real_offer_price;
            }

            public String getOffer_price() {
                return offer_price;
            }

            public void setOffer_price(String offer_price) {
                this.offer_price = offer_price;
            }

            public String getGoods_num() {
                return goods_num;
            }

            public void setGoods_num(String goods_num) {
                this.goods_num = goods_num;
            }
        }

        /**
         * Three payment strings; pay_status has no counterpart in OrderSub's PayInfoBean, which
         * holds only pay_method and pay_type.
         */
        public static class PayInfoBean {
            private String pay_type;
            private String pay_method;
            private String pay_status;

            public String getPay_type() {
                return pay_type;
            }

            public void setPay_type(String pay_type) {
                this.pay_type = pay_type;
            }

            public String getPay_method() {
                return pay_method;
            }

            public void setPay_method(String pay_method) {
                this.pay_method = pay_method;
            }

            public String getPay_status() {
                return pay_status;
            }

            public void setPay_status(String pay_status) {
                this.pay_status = pay_status;
            }
        }

        /**
         * One entry in the phone_info list; phoneImport and phoneCustid are camelCase beside the
         * snake_case acc_nbr.
         */
        public static class PhoneInfoBean {
            /**
             * Kept as a String so that leading zeros in the number survive.
             */
            private String acc_nbr;
            private String phoneImport;
            private String phoneCustid;

            public String getAcc_nbr() {
                return acc_nbr;
            }

            public void setAcc_nbr(String acc_nbr) {
                this.acc_nbr = acc_nbr;
            }

            public String getPhoneImport() {
                return phoneImport;
            }

            public void setPhoneImport(String phoneImport) {
                this.phoneImport = phoneImport;
            }

            public String getPhoneCustid() {
                return phoneCustid;
            }

            public void setPhoneCustid(String phoneCustid) {
                this.phoneCustid = phoneCustid;
            }
        }

        /**
         * Name-and-code pair for one entry in the products list; duplicate entries in that list
         * are not detected.
         */
        public static class ProductsBean {
            private String product_name;
            private String product_code;

            public String getProduct_name() {
                return product_name;
            }

            public void setProduct_name(String product_name) {
                this.product_name = product_name;
            }

            public String getProduct_code() {
                return product_code;
            }

            public void setProduct_code(String product_code) {
                this.product_code = product_code;
            }
        }
    }
}
