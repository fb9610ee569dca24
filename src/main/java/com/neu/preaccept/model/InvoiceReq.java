/*
 * Describes an invoice request: operator, office and province identity, the staff roles involved,
 * the buyer's tax, address, bank and mail details, and one nested MakeInvoiceInfoBean holding the
 * invoice body. Every value is a String, amounts and times included, so no parsing, rounding or
 * format checking happens here. The nested bean is a separate object that must be built and passed
 * to setMake_invoice_info; until then its getter returns null.
 */
package com.neu.preaccept.model;

/**
 * Extends no base class, so it carries only the fields declared here and nothing inherited.
 */
public class InvoiceReq {
    /**
     * operator_id : 1234142412241
     * office_id : 33231245354
     * province_code : 1
     * invoice_req_id : 1265a5a5a6a5
     * write_manager : 审票员
     * rece_fee_manager : 收费经理
     * check_manager : 开票员
     * buyer_taxpayer_id : 纳税人识别号
     * buyer_add : 地址
     * buyer_bank_account : 银行账号
     * buyer_mail : 邮箱
     * make_invoice_info : {"serial_number":"","print_time":"2018-01-26 23:23:23","invoice_type":"1","invoice_header":"23123232","fee":"2000","receive_message_num":"2","invoice_item":"电子发票打印","trade_id":"1135874187574185747","area_code":"231231231"}
     */

    private String invoice_req_id;
    /**
     * Identity fields of the issuing side; they are plain strings and are not checked against one
     * another.
     */
    private String operator_id;
    private String office_id;
    private String province_code;
    /**
     * The three manager fields are independent free-text strings; none is required or derived from
     * another.
     */
    private String write_manager;
    private String rece_fee_manager;
    private String check_manager;
    /**
     * Buyer details are optional as far as this class goes, since nothing here enforces their
     * presence or format, such as the form of the mail address.
     */
    private String buyer_taxpayer_id;
    private String buyer_add;
    private String buyer_bank_account;
    private String buyer_mail;
    /**
     * Held by reference: the getter returns the same bean object, so changes made through it show
     * up in this request.
     */
    private MakeInvoiceInfoBean make_invoice_info;

    public String getInvoice_req_id() {
        return invoice_req_id;
    }

    public void setInvoice_req_id(String invoice_req_id) {
        this.invoice_req_id = invoice_req_id;
    }
    public String getOperator_id() {
        return operator_id;
    }

    public void setOperator_id(String operator_id) {
        this.operator_id = operator_id;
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

    public String getWrite_manager() {
        return write_manager;
    }

    public void setWrite_manager(String write_manager) {
        this.write_manager = write_manager;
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

    public String getBuyer_taxpayer_id() {
        return buyer_taxpayer_id;
    }

    public void setBuyer_taxpayer_id(String buyer_taxpayer_id) {
        this.buyer_taxpayer_id = buyer_taxpayer_id;
    }

    public String getBuyer_add() {
        return buyer_add;
    }

    public void setBuyer_add(String buyer_add) {
        this.buyer_add = buyer_add;
    }

    public String getBuyer_bank_account() {
        return buyer_bank_account;
    }

    public void setBuyer_bank_account(String buyer_bank_account) {
        this.buyer_bank_account = buyer_bank_account;
    }

    public String getBuyer_mail() {
        return buyer_mail;
    }

    public void setBuyer_mail(String buyer_mail) {
        this.buyer_mail = buyer_mail;
    }

    public MakeInvoiceInfoBean getMake_invoice_info() {
        return make_invoice_info;
    }

    public void setMake_invoice_info(MakeInvoiceInfoBean make_invoice_info) {
        this.make_invoice_info = make_invoice_info;
    }

    /**
     * Declared static, so it can be created without an InvoiceReq instance and set on one
     * afterwards.
     */
    public static class MakeInvoiceInfoBean {
        /**
         * serial_number : 号码
         * print_time : 2018-01-26 23:23:23
         * invoice_type : 1
         * invoice_header : 23123232
         * fee : 2000
         * receive_message_num : 2
         * invoice_item : 电子发票打印
         * trade_id : 1135874187574185747
         * area_code : 231231231
         */

        private String serial_number;
        /**
         * The print time is a plain string with no enforced pattern; this class neither parses nor
         * validates it.
         */
        private String print_time;
        private String invoice_type;
        private String invoice_header;
        /**
         * The fee is text, so a caller must convert it to a number itself, and this class fixes
         * neither its unit nor its decimal places.
         */
        private String fee;
        /**
         * The message count is also kept as text, so nothing stops a non-numeric or negative
         * value.
         */
        private String receive_message_num;
        private String invoice_item;
        /**
         * Holding trade_id as a String keeps a long identifier free of numeric overflow and
         * precision loss.
         */
        private String trade_id;
        private String area_code;

        public String getFee() {
            return fee;
        }

        public void setFee(String fee) {
            this.fee = fee;
        }

        public String getReceive_message_num() {
            return receive_message_num;
        }

        public void setReceive_message_num(String receive_message_num) {
            this.receive_message_num = receive_message_num;
        }

        public String getInvoice_item() {
            return invoice_item;
        }

        public void setInvoice_item(String invoice_item) {
            this.invoice_item = invoice_item;
        }

        public String getTrade_id() {
            return trade_id;
        }

        public void setTrade_id(String trade_id) {
            this.trade_id = trade_id;
        }

        public String getArea_code() {
            return area_code;
        }

        public void setArea_code(String area_code) {
            this.area_code = area_code;
        }

        public String getSerial_number() {
            return serial_number;
        }

        public void setSerial_number(String serial_number) {
            this.serial_number = serial_number;
        }

        public String getPrint_time() {
            return print_time;
        }

        public void setPrint_time(String print_time) {
            this.print_time = print_time;
        }

        public String getInvoice_type() {
            return invoice_type;
        }

        public void setInvoice_type(String invoice_type) {
            this.invoice_type = invoice_type;
        }

        public String getInvoice_header() {
            return invoice_header;
        }

        public void setInvoice_header(String invoice_header) {
            this.invoice_header = invoice_header;
        }
    }
}
