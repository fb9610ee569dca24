/*
 * Holds a pre-submit request as two levels of plain objects: the outer PreSub has a single
 * bss_order_pre_submit_req member, and the nested bean holds six text fields. Nothing is computed,
 * checked or defaulted anywhere. A caller fills the inner bean through its setters and then
 * attaches it with setBss_order_pre_submit_req; until that call the outer getter returns null.
 */
package com.neu.preaccept.model.newnet;

public class PreSub {
    /**
     * Stays null until setBss_order_pre_submit_req is called, so readers must check it before
     * reaching any nested field.
     */
    private BssOrderPreSubmitReqBean bss_order_pre_submit_req;

    public BssOrderPreSubmitReqBean getBss_order_pre_submit_req() {
        return bss_order_pre_submit_req;
    }

    public void setBss_order_pre_submit_req(BssOrderPreSubmitReqBean bss_order_pre_submit_req) {
        this.bss_order_pre_submit_req = bss_order_pre_submit_req;
    }

    /**
     * Static nested type, so it can be built without an outer PreSub instance; it is a separate
     * class from the same-named bean in WotvPreSub even though six fields match.
     */
    public static class BssOrderPreSubmitReqBean {
        private String busi_type;
        private String order_id;
        private String source_system;
        private String receive_system;
        private String serial_no;
        /**
         * Plain text with no format check; any string set here is returned unchanged.
         */
        private String time;

        public String getBusi_type() {
            return busi_type;
        }

        public void setBusi_type(String busi_type) {
            this.busi_type = busi_type;
        }

        public String getOrder_id() {
            return order_id;
        }

        public void setOrder_id(String order_id) {
            this.order_id = order_id;
        }

        public String getSource_system() {
            return source_system;
        }

        public void setSource_system(String source_system) {
            this.source_system = source_system;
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

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }
    }
}
