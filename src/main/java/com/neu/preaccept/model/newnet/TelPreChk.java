/*
 * Request holder for a pre-check: header strings for operator, serial, office and a province flag,
 * one PARABean id/value pair, and a MsgBean body of twelve location, product and trade codes.
 * Unlike BusNum's PARA_LIST, PARA here is a single object, so only one pair can be held per
 * request. Every accessor just reads or stores its field, with no defaults or validation, so unset
 * values read back as null.
 */
package com.neu.preaccept.model.newnet;

public class TelPreChk {

    private String operator_id;
    private String serial_num;
    private String office_id;
    /**
     * Held as a string; no conversion to boolean happens here, so its accepted values are up to
     * callers.
     */
    private String is_province;
    /**
     * A single pair, not a list; calling setPARA again replaces the earlier pair.
     */
    private PARABean PARA;
    /**
     * Null until setMsg; calling getMsg().setX(...) before that throws NullPointerException.
     */
    private MsgBean msg;

    public String getSerial_num() {
        return serial_num;
    }

    public void setSerial_num(String serial_num) {
        this.serial_num = serial_num;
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

    public String getIs_province() {
        return is_province;
    }

    public void setIs_province(String is_province) {
        this.is_province = is_province;
    }

    public PARABean getPARA() {
        return PARA;
    }

    public void setPARA(PARABean PARA) {
        this.PARA = PARA;
    }

    public MsgBean getMsg() {
        return msg;
    }

    public void setMsg(MsgBean msg) {
        this.msg = msg;
    }

    /**
     * Same PARA_ID/PARA_VALUE shape as BusNum's PARALISTBean, but a separate type, so instances of
     * one cannot be used where the other is expected.
     */
    public static class PARABean {

        private String PARA_ID;
        private String PARA_VALUE;

        public String getPARA_ID() {
            return PARA_ID;
        }

        public void setPARA_ID(String PARA_ID) {
            this.PARA_ID = PARA_ID;
        }

        public String getPARA_VALUE() {
            return PARA_VALUE;
        }

        public void setPARA_VALUE(String PARA_VALUE) {
            this.PARA_VALUE = PARA_VALUE;
        }
    }

    /**
     * Twelve independent codes; none is derived from another, e.g. AREA_CODE and CITY_CODE are
     * each set on their own.
     */
    public static class MsgBean {

        private String CITY_CODE;
        private String EPARCHY_CODE;
        private String AREA_CODE;
        private String BRAND_SPEED;
        private String EXCH_CODE;
        private String ADDRESS_CODE;
        private String SERVICE_CLASS_CODE;
        private String SHARE_TYPE;
        private String PROD_CAT_ID;
        private String TRADE_TYPE_CODE;
        private String ANTI_MODE;
        private String ANTI_TYPE;

        public String getSERVICE_CLASS_CODE() {
            return SERVICE_CLASS_CODE;
        }

        public void setSERVICE_CLASS_CODE(String SERVICE_CLASS_CODE) {
            this.SERVICE_CLASS_CODE = SERVICE_CLASS_CODE;
        }

        public String getADDRESS_CODE() {
            return ADDRESS_CODE;
        }

        public void setADDRESS_CODE(String ADDRESS_CODE) {
            this.ADDRESS_CODE = ADDRESS_CODE;
        }

        /**
         * ANTI_MODE and ANTI_TYPE are separate strings with no link enforced between them.
         */
        public String getANTI_MODE() {
            return ANTI_MODE;
        }

        public void setANTI_MODE(String ANTI_MODE) {
            this.ANTI_MODE = ANTI_MODE;
        }

        public String getANTI_TYPE() {
            return ANTI_TYPE;
        }

        public void setANTI_TYPE(String ANTI_TYPE) {
            this.ANTI_TYPE = ANTI_TYPE;
        }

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

        public String getEPARCHY_CODE() {
            return EPARCHY_CODE;
        }

        public void setEPARCHY_CODE(String EPARCHY_CODE) {
            this.EPARCHY_CODE = EPARCHY_CODE;
        }

        public String getEXCH_CODE() {
            return EXCH_CODE;
        }

        public void setEXCH_CODE(String EXCH_CODE) {
            this.EXCH_CODE = EXCH_CODE;
        }

        public String getPROD_CAT_ID() {
            return PROD_CAT_ID;
        }

        public void setPROD_CAT_ID(String PROD_CAT_ID) {
            this.PROD_CAT_ID = PROD_CAT_ID;
        }

        public String getSHARE_TYPE() {
            return SHARE_TYPE;
        }

        public void setSHARE_TYPE(String SHARE_TYPE) {
            this.SHARE_TYPE = SHARE_TYPE;
        }

        public String getBRAND_SPEED() {
            return BRAND_SPEED;
        }

        public void setBRAND_SPEED(String BRAND_SPEED) {
            this.BRAND_SPEED = BRAND_SPEED;
        }

        public String getTRADE_TYPE_CODE() {
            return TRADE_TYPE_CODE;
        }

        public void setTRADE_TYPE_CODE(String TRADE_TYPE_CODE) {
            this.TRADE_TYPE_CODE = TRADE_TYPE_CODE;
        }
    }
}
