/*
 * Holds an invoice print request as plain data: eleven top-level strings such as province_code,
 * operator_id, invoice_req_id and the buyer fields, plus make_invoice_info, a list of
 * MakeInvoiceInfoBean entries with nine strings each. Field and accessor names keep their
 * lower-case underscore spelling, as in getBuyer_mail, so name-based binding sees those exact
 * names. Nothing is derived or validated, and every value reads null until its setter is called.
 */
package com.neu.preaccept.bean;

import java.util.List;

public class InvoicePrintReqBean {

    /**
     * Null until setMake_invoice_info runs; the stored list is the caller's own object, not a
     * copy.
     */
    private List<MakeInvoiceInfoBean> make_invoice_info;
    private String province_code;
    private String office_id;
    private String buyer_mail;
    private String buyer_taxpayer_id;
    private String operator_id;
    private String buyer_add;
    /**
     * invoice_req_id is one string for the whole request, while trade_id and serial_number sit on
     * each list entry, so entries in one request may carry different values for those.
     */
    private String invoice_req_id;
    private String rece_fee_manager;
    private String check_manager;
    /**
     * Like the other buyer fields, it is kept as unformatted text with no checks.
     */
    private String buyer_bank_account;
    private String write_manager;

    public String getBuyer_mail() {
        return buyer_mail;
    }

    public void setBuyer_mail(String buyer_mail) {
        this.buyer_mail = buyer_mail;
    }

    public String getBuyer_taxpayer_id() {
        return buyer_taxpayer_id;
    }

    public void setBuyer_taxpayer_id(String buyer_taxpayer_id) {
        this.buyer_taxpayer_id = buyer_taxpayer_id;
    }

    public String getOperator_id() {
        return operator_id;
    }

    public void setOperator_id(String operator_id) {
        this.operator_id = operator_id;
    }

    public String getBuyer_add() {
        return buyer_add;
    }

    public void setBuyer_add(String buyer_add) {
        this.buyer_add = buyer_add;
    }

    public String getInvoice_req_id() {
        return invoice_req_id;
    }

    public void setInvoice_req_id(String invoice_req_id) {
        this.invoice_req_id = invoice_req_id;
    }

    public String getRece_fee_manager() {
        return rece_fee_manager;
    }

    public void setRece_fee_manager(String rece_fee_manager) {
        this.rece_fee_manager = rece_fee_manager;
    }

    public String getCheck_manager() {
        return check_manager;
    }

    public void setCheck_manager(String check_manager) {
        this.check_manager = check_manager;
    }

    public String getBuyer_bank_account() {
        return buyer_bank_account;
    }

    public void setBuyer_bank_account(String buyer_bank_account) {
        this.buyer_bank_account = buyer_bank_account;
    }

    public String getWrite_manager() {
        return write_manager;
    }

    public void setWrite_manager(String write_manager) {
        this.write_manager = write_manager;
    }

    public String getOffice_id() {
        return office_id;
    }

    public void setOffice_id(String office_id) {
        this.office_id = office_id;
    }

    public String getProvince_code() {
        return province_code;
    }

    public void setProvince_code(String province_code) {
        this.province_code = province_code;
    }

    public List<MakeInvoiceInfoBean> getMake_invoice_info() {
        return make_invoice_info;
    }

    public void setMake_invoice_info(List<MakeInvoiceInfoBean> make_invoice_info) {
        this.make_invoice_info = make_invoice_info;
    }

    /**
     * Static nested, so entries can be created without an enclosing request and added to the list
     * independently.
     */
    public static class MakeInvoiceInfoBean {
        private String serial_number;
        /**
         * receive_message_num is stored as a String, so leading zeros are kept.
         */
        private String receive_message_num;
        private String area_code;
        private String invoice_header;
        private String trade_id;
        private String invoice_type;
        private String invoice_item;
        /**
         * fee is a String, so amounts keep whatever text form they were set with and need parsing
         * for arithmetic.
         */
        private String fee;
        /**
         * print_time is also text; no date type or format is enforced here.
         */
        private String print_time;

        public String getPrint_time() {
            return print_time;
        }

        public void setPrint_time(String print_time) {
            this.print_time = print_time;
        }

        public String getArea_code() {
            return area_code;
        }

        public void setArea_code(String area_code) {
            this.area_code = area_code;
        }

        public String getTrade_id() {
            return trade_id;
        }

        public void setTrade_id(String trade_id) {
            this.trade_id = trade_id;
        }

        public String getReceive_message_num() {
            return receive_message_num;
        }

        public void setReceive_message_num(String receive_message_num) {
            this.receive_message_num = receive_message_num;
        }

        public String getInvoice_type() {
            return invoice_type;
        }

        public void setInvoice_type(String invoice_type) {
            this.invoice_type = invoice_type;
        }

        public String getFee() {
            return fee;
        }

        public void setFee(String fee) {
            this.fee = fee;
        }

        public String getInvoice_item() {
            return invoice_item;
        }

        public void setInvoice_item(String invoice_item) {
            this.invoice_item = invoice_item;
        }

        public String getInvoice_header() {
            return invoice_header;
        }

        public void setInvoice_header(String invoice_header) {
            this.invoice_header = invoice_header;
        }

        public String getSerial_number() {
            return serial_number;
        }

        public void setSerial_number(String serial_number) {
            this.serial_number = serial_number;
        }
    }
}
