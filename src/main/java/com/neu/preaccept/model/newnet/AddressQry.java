/*
 * Request holder for an address query: four header strings (operator, serial, office, province
 * flag) plus a MsgBean body with area, city, install address, return code and query type. Callers
 * fill it through setters; nothing is checked or defaulted, so any field not set stays null.
 */
package com.neu.preaccept.model.newnet;

public class AddressQry {
    private String operator_id;
    private String serial_num;
    private String office_id;
    private String is_province;
    /**
     * Null until setMsg is called; the body object is held by reference, so changes made to it
     * after setting are visible here.
     */
    private MsgBean msg;

    public String getOperator_id() {
        return operator_id;
    }

    public void setOperator_id(String operator_id) {
        this.operator_id = operator_id;
    }

    public String getSerial_num() {
        return serial_num;
    }

    public void setSerial_num(String serial_num) {
        this.serial_num = serial_num;
    }

    public String getOffice_id() {
        return office_id;
    }

    public void setOffice_id(String office_id) {
        this.office_id = office_id;
    }

    public String getIs_province() {
        return is_province;
    }

    public void setIs_province(String is_province) {
        this.is_province = is_province;
    }

    public MsgBean getMsg() {
        return msg;
    }

    public void setMsg(MsgBean msg) {
        this.msg = msg;
    }

    /**
     * Each getter and setter only reads or writes its own field; no value is derived from another.
     */
    public static class MsgBean {
        private String AREA_CODE;
        private String CITY_CODE;
        private String INSTALL_ADDRESS;
        private String RETURN_EXEC_CODE;
        private String QRY_TYPE;

        public String getAREA_CODE() {
            return AREA_CODE;
        }

        public void setAREA_CODE(String AREA_CODE) {
            this.AREA_CODE = AREA_CODE;
        }

        public String getCITY_CODE() {
            return CITY_CODE;
        }

        public void setCITY_CODE(String CITY_CODE) {
            this.CITY_CODE = CITY_CODE;
        }

        public String getINSTALL_ADDRESS() {
            return INSTALL_ADDRESS;
        }

        public void setINSTALL_ADDRESS(String INSTALL_ADDRESS) {
            this.INSTALL_ADDRESS = INSTALL_ADDRESS;
        }

        public String getRETURN_EXEC_CODE() {
            return RETURN_EXEC_CODE;
        }

        public void setRETURN_EXEC_CODE(String RETURN_EXEC_CODE) {
            this.RETURN_EXEC_CODE = RETURN_EXEC_CODE;
        }

        public String getQRY_TYPE() {
            return QRY_TYPE;
        }

        public void setQRY_TYPE(String QRY_TYPE) {
            this.QRY_TYPE = QRY_TYPE;
        }
    }
}
