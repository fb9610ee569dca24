/*
 * Request holder for a number query: header strings for operator, serial and office, and a MsgBean
 * body with query and access type, serial number, account id, location codes (city, area, point,
 * switch and module exchange), brand, product and service class, plus a list of id/value
 * parameters. Objects start empty and are filled field by field; no accessor validates, defaults
 * or copies, so unset fields read back as null and a list passed to setPARA_LIST stays shared with
 * the caller.
 */
package com.neu.preaccept.model.newnet;

import java.util.List;

public class BusNum {
    private String operator_id;
    private String serial_num;
    private String office_id;
    /**
     * The whole body sits behind this reference, so getMsg().setX(...) throws NullPointerException
     * until setMsg has supplied a MsgBean.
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

    public MsgBean getMsg() {
        return msg;
    }

    public void setMsg(MsgBean msg) {
        this.msg = msg;
    }

    /**
     * Holds fifteen fields; the accessors below are declared in a different order from the fields,
     * so look them up by name rather than position.
     */
    public static class MsgBean {
        private String QRY_TYPE;
        private String ACCESS_TYPE;
        private String SERIAL_NUMBER;
        private String AUTH_ACCT_ID;
        /**
         * Typed list of PARALISTBean pairs; it may be null or empty, and nothing here tells those
         * cases apart.
         */
        private List<PARALISTBean> PARA_LIST;
        private String CITY_CODE;
        private String PRODUCT_ID;
        /**
         * The four exchange ids are independent strings; none is derived from another or from
         * EXCH_CODE.
         */
        private String AREA_EXCH_ID;
        private String POINT_EXCH_ID;
        private String SWITCH_EXCH_ID;
        private String MODULE_EXCH_ID;
        private String BRAND_CODE;
        private String EXCH_CODE;
        private String SERVICE_CLASS_CODE;
        private String PROVINCE_BRAND_CODE;

        public String getSERVICE_CLASS_CODE() {
            return SERVICE_CLASS_CODE;
        }

        public void setSERVICE_CLASS_CODE(String SERVICE_CLASS_CODE) {
            this.SERVICE_CLASS_CODE = SERVICE_CLASS_CODE;
        }

        public String getPROVINCE_BRAND_CODE() {
            return PROVINCE_BRAND_CODE;
        }

        public void setPROVINCE_BRAND_CODE(String PROVINCE_BRAND_CODE) {
            this.PROVINCE_BRAND_CODE = PROVINCE_BRAND_CODE;
        }

        public String getPRODUCT_ID() {
            return PRODUCT_ID;
        }

        public void setPRODUCT_ID(String PRODUCT_ID) {
            this.PRODUCT_ID = PRODUCT_ID;
        }

        public String getCITY_CODE() {
            return CITY_CODE;
        }

        public void setCITY_CODE(String CITY_CODE) {
            this.CITY_CODE = CITY_CODE;
        }

        public String getAREA_EXCH_ID() {
            return AREA_EXCH_ID;
        }

        public void setAREA_EXCH_ID(String AREA_EXCH_ID) {
            this.AREA_EXCH_ID = AREA_EXCH_ID;
        }

        public String getPOINT_EXCH_ID() {
            return POINT_EXCH_ID;
        }

        public void setPOINT_EXCH_ID(String POINT_EXCH_ID) {
            this.POINT_EXCH_ID = POINT_EXCH_ID;
        }

        public String getSWITCH_EXCH_ID() {
            return SWITCH_EXCH_ID;
        }

        public void setSWITCH_EXCH_ID(String SWITCH_EXCH_ID) {
            this.SWITCH_EXCH_ID = SWITCH_EXCH_ID;
        }

        public String getMODULE_EXCH_ID() {
            return MODULE_EXCH_ID;
        }

        public void setMODULE_EXCH_ID(String MODULE_EXCH_ID) {
            this.MODULE_EXCH_ID = MODULE_EXCH_ID;
        }

        public String getBRAND_CODE() {
            return BRAND_CODE;
        }

        public void setBRAND_CODE(String BRAND_CODE) {
            this.BRAND_CODE = BRAND_CODE;
        }

        public String getEXCH_CODE() {
            return EXCH_CODE;
        }

        public void setEXCH_CODE(String EXCH_CODE) {
            this.EXCH_CODE = EXCH_CODE;
        }

        public String getQRY_TYPE() {
            return QRY_TYPE;
        }

        public void setQRY_TYPE(String QRY_TYPE) {
            this.QRY_TYPE = QRY_TYPE;
        }

        public String getACCESS_TYPE() {
            return ACCESS_TYPE;
        }

        public void setACCESS_TYPE(String ACCESS_TYPE) {
            this.ACCESS_TYPE = ACCESS_TYPE;
        }

        public String getSERIAL_NUMBER() {
            return SERIAL_NUMBER;
        }

        public void setSERIAL_NUMBER(String SERIAL_NUMBER) {
            this.SERIAL_NUMBER = SERIAL_NUMBER;
        }

        public String getAUTH_ACCT_ID() {
            return AUTH_ACCT_ID;
        }

        public void setAUTH_ACCT_ID(String AUTH_ACCT_ID) {
            this.AUTH_ACCT_ID = AUTH_ACCT_ID;
        }

        public List<PARALISTBean> getPARA_LIST() {
            return PARA_LIST;
        }

        /**
         * Stores the caller's list reference without copying, so adding a pair to that list
         * afterwards also adds it here.
         */
        public void setPARA_LIST(List<PARALISTBean> PARA_LIST) {
            this.PARA_LIST = PARA_LIST;
        }

        /**
         * One parameter as a PARA_ID/PARA_VALUE pair; e.g. a list of two beans carries two such
         * pairs, and duplicate ids are not rejected.
         */
        public static class PARALISTBean {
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
    }
}
