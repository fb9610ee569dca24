/*
 * Builds a query from a serial number, office and operator ids, and a nested msg bean with four
 * upper-case fields. The msg bean is stored by reference and stays null until it is set. All
 * values are unchecked Strings.
 */
package com.neu.preaccept.model.fixedPhone;

public class SerialNumQry {
    private String serial_num;
    private MsgBean msg;
    private String office_id;
    private String operator_id;

    public String getSerial_num() {
        return serial_num;
    }

    public void setSerial_num(String serial_num) {
        this.serial_num = serial_num;
    }

    public MsgBean getMsg() {
        return msg;
    }

    public void setMsg(MsgBean msg) {
        this.msg = msg;
    }

    public String getOffice_id() {
        return office_id;
    }

    public void setOffice_id(String office_id) {
        this.office_id = office_id;
    }

    public String getOperator_id() {
        return operator_id;
    }

    public void setOperator_id(String operator_id) {
        this.operator_id = operator_id;
    }

    /**
     * The field names here are upper case with underscores, and the hand-written accessors follow
     * that spelling, such as getEXCH_CODE, so this mixed style is part of this type's public
     * methods.
     */
    public static class MsgBean {
        private String EXCH_CODE;
        private String NUM_KEY;
        private String QRY_TYPE;
        private String SERVICE_CLASS_CODE;

        public String getEXCH_CODE() {
            return EXCH_CODE;
        }

        public void setEXCH_CODE(String EXCH_CODE) {
            this.EXCH_CODE = EXCH_CODE;
        }

        public String getNUM_KEY() {
            return NUM_KEY;
        }

        public void setNUM_KEY(String NUM_KEY) {
            this.NUM_KEY = NUM_KEY;
        }

        public String getQRY_TYPE() {
            return QRY_TYPE;
        }

        public void setQRY_TYPE(String QRY_TYPE) {
            this.QRY_TYPE = QRY_TYPE;
        }

        public String getSERVICE_CLASS_CODE() {
            return SERVICE_CLASS_CODE;
        }

        public void setSERVICE_CLASS_CODE(String SERVICE_CLASS_CODE) {
            this.SERVICE_CLASS_CODE = SERVICE_CLASS_CODE;
        }
    }
}
