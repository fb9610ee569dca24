/*
 * Carries one order status update under the single order_status_update_req member; under JavaBeans
 * naming the snake_case getter and setter names give properties that match the field names. Each
 * of the fourteen inner fields is a String that is stored and returned exactly as set. There is no
 * parsing, no default and no cross-field rule, so is_pay, pay_result and the pay_* fields may
 * disagree without any error here. Any field never set reads back as null.
 */
package com.neu.preaccept.model.newnet;

public class WotvOrderStateUpdate {
    /**
     * Null until setOrder_status_update_req is called; the outer getter returns the stored
     * reference, so edits made through it change this request.
     */
    private OrderStatusUpdateReqBean order_status_update_req;

    public OrderStatusUpdateReqBean getOrder_status_update_req() {
        return order_status_update_req;
    }

    public void setOrder_status_update_req(OrderStatusUpdateReqBean order_status_update_req) {
        this.order_status_update_req = order_status_update_req;
    }

    /**
     * Static nested type, creatable on its own. It shares serial_no, order_id, busi_type,
     * source_system, receive_system, time, deal_operator and deal_office_id with WotvPreSub's
     * bean, but the two classes are unrelated, so values move between them only by copying each
     * field.
     */
    public static class OrderStatusUpdateReqBean {
        private String serial_no;
        private String order_id;
        private String receive_system;
        /**
         * Text, not an enum or boolean; the class never reads or checks it, so any string is
         * accepted.
         */
        private String pay_result;
        private String deal_operator;
        private String busi_type;
        private String source_system;
        /**
         * Kept as a String, so a flag value such as "1" and one such as "true" are both stored as
         * given; interpreting it is left to the code that reads it.
         */
        private String is_pay;
        /**
         * pay_sequ and pay_back_sequ are independent fields; setting one never changes the other.
         */
        private String pay_sequ;
        private String pay_back_sequ;
        private String pay_method;
        private String pay_type;
        /**
         * time is held as free text, and nothing here parses or formats it.
         */
        private String time;
        private String deal_office_id;

        public String getSerial_no() {
            return serial_no;
        }

        public void setSerial_no(String serial_no) {
            this.serial_no = serial_no;
        }

        public String getOrder_id() {
            return order_id;
        }

        public void setOrder_id(String order_id) {
            this.order_id = order_id;
        }

        public String getReceive_system() {
            return receive_system;
        }

        public void setReceive_system(String receive_system) {
            this.receive_system = receive_system;
        }

        public String getPay_result() {
            return pay_result;
        }

        public void setPay_result(String pay_result) {
            this.pay_result = pay_result;
        }

        public String getDeal_operator() {
            return deal_operator;
        }

        public void setDeal_operator(String deal_operator) {
            this.deal_operator = deal_operator;
        }

        public String getBusi_type() {
            return busi_type;
        }

        public void setBusi_type(String busi_type) {
            this.busi_type = busi_type;
        }

        public String getSource_system() {
            return source_system;
        }

        public void setSource_system(String source_system) {
            this.source_system = source_system;
        }

        public String getIs_pay() {
            return is_pay;
        }

        public void setIs_pay(String is_pay) {
            this.is_pay = is_pay;
        }

        public String getPay_sequ() {
            return pay_sequ;
        }

        public void setPay_sequ(String pay_sequ) {
            this.pay_sequ = pay_sequ;
        }

        public String getPay_back_sequ() {
            return pay_back_sequ;
        }

        public void setPay_back_sequ(String pay_back_sequ) {
            this.pay_back_sequ = pay_back_sequ;
        }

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

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getDeal_office_id() {
            return deal_office_id;
        }

        public void setDeal_office_id(String deal_office_id) {
            this.deal_office_id = deal_office_id;
        }
    }
}
