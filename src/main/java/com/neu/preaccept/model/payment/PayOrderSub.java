/*
 * Wraps one nested request bean whose public string fields are set directly, with no accessors,
 * for a request carrying buyer, shipping, pricing, payment and product details.
 */
package com.neu.preaccept.model.payment;

public class PayOrderSub {
    public MallReqBean mall_req;

    /**
     * Static nested class, so it can be created without an outer PayOrderSub instance.
     */
    public static class MallReqBean {
        /**
         * Both money fields are text; nothing here parses or compares them.
         */
        public String ess_money;
        public String pay_money;
        public String acc_nbr;
        public String is_old;
        public String deal_operator;
        public String ship_name;
        public String order_city_code;
        public String ship_phone;
        public String source_from;
        public String certi_num;
        public String buyer_message;
        public String terminal_num;
        public String is_pay;
        public String cust_name;
        public String service_remarks;
        public String ship_addr;
        public String contract_month;
        public String deal_office_id;
        public String certi_type;
        public String invoice_no;
        public String pay_type;
        public String pay_method;
        public String logi_no;
        public String out_order_id;
        public String source_system;
        public String prod_offer_name;
        public String iccid;
        public String is_realname;
        public String prod_offer_code;
    }
}
