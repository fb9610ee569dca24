/*
 * Carries the reply for one cooperative acceptance record: res_code and res_message at the top,
 * then a ResultBean with its own code and msg and a single RespBean holding order, customer,
 * product and appointment fields as plain strings. The nested classes are static, so they can be
 * built without an outer instance. All three levels implement Serializable, so a filled object can
 * pass whole through Java serialization. Only the result code is renamed for Gson; every other
 * field binds under its own name.
 */
package com.neu.preaccept.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CooperativeAcceptanceDetailResBean extends BaseBean implements Serializable {

    /**
     * res_code and res_message are the outer status pair, independent of the code and msg inside
     * result, so a caller must decide which level it checks.
     */
    private String res_code;
    private String res_message;
    private ResultBean result;

    public String getRes_code() {
        return res_code;
    }

    public void setRes_code(String res_code) {
        this.res_code = res_code;
    }

    public String getRes_message() {
        return res_message;
    }

    public void setRes_message(String res_message) {
        this.res_message = res_message;
    }

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * Serializable is required here because serializing the outer object reaches this field, and
     * writeObject throws NotSerializableException for a non-null field value whose type is not
     * serializable.
     */
    public static class ResultBean implements Serializable {
        /**
         * Gson reads and writes this field under the key "code", so codeX never appears in the
         * payload; the field can be renamed freely as long as the annotation value stays.
         */
        @SerializedName("code")
        private String codeX;
        private String msg;
        /**
         * A single object here, unlike the list in CooperativeAcceptanceResBean, so a payload
         * carrying an array in this slot does not bind to this type.
         */
        private RespBean resp;

        public String getCodeX() {
            return codeX;
        }

        public void setCodeX(String codeX) {
            this.codeX = codeX;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public RespBean getResp() {
            return resp;
        }

        public void setResp(RespBean resp) {
            this.resp = resp;
        }

        /**
         * Fields bind under their exact upper-case names, so a key such as ORDER_ID must match in
         * case; Gson skips unmatched keys and leaves the field null. Unlike the row type in
         * CooperativeAcceptanceResBean, this class also holds PRODUCT_ID, CERT_NUM, STANDARD_ID
         * and REMARK.
         */
        public static class RespBean implements Serializable {
            private String PRODUCT_ID;
            private String PRODUCT_NAME;
            private String CERT_NAME;
            /**
             * ORDER_AMOUNT and APPOINTMENT_TIME are text, so any arithmetic or date handling needs
             * parsing by the caller, which must also cope with null.
             */
            private String ORDER_AMOUNT;
            private String ORDER_TYPE;
            private String OPERATOR_ID;
            private String CERT_NUM;
            private String STANDARD_ADDR;
            private String ORDER_ID;
            private String CERT_TYPE;
            private String CONTACT_NUM;
            private String ORDER_EXT_TYPE;
            private String STANDARD_ID;
            private String ORDERCENTER_ORDER_ID;
            private String APPOINTMENT_TIME;
            private String OFFICE_ID;
            private String REMARK;

            /**
             * Each accessor pair only stores or returns its field, with no trimming or defaulting,
             * so a missing value comes back as null.
             */
            public String getREMARK() {
                return REMARK;
            }

            public void setREMARK(String REMARK) {
                this.REMARK = REMARK;
            }


            public String getCERT_NAME() {
                return CERT_NAME;
            }

            public void setCERT_NAME(String CERT_NAME) {
                this.CERT_NAME = CERT_NAME;
            }

            public String getORDER_AMOUNT() {
                return ORDER_AMOUNT;
            }

            public void setORDER_AMOUNT(String ORDER_AMOUNT) {
                this.ORDER_AMOUNT = ORDER_AMOUNT;
            }

            public String getORDER_TYPE() {
                return ORDER_TYPE;
            }

            public void setORDER_TYPE(String ORDER_TYPE) {
                this.ORDER_TYPE = ORDER_TYPE;
            }

            public String getOPERATOR_ID() {
                return OPERATOR_ID;
            }

            public void setOPERATOR_ID(String OPERATOR_ID) {
                this.OPERATOR_ID = OPERATOR_ID;
            }

            public String getPRODUCT_ID() {
                return PRODUCT_ID;
            }

            public void setPRODUCT_ID(String PRODUCT_ID) {
                this.PRODUCT_ID = PRODUCT_ID;
            }

            public String getPRODUCT_NAME() {
                return PRODUCT_NAME;
            }

            public void setPRODUCT_NAME(String PRODUCT_NAME) {
                this.PRODUCT_NAME = PRODUCT_NAME;
            }

            public String getSTANDARD_ADDR() {
                return STANDARD_ADDR;
            }

            public void setSTANDARD_ADDR(String STANDARD_ADDR) {
                this.STANDARD_ADDR = STANDARD_ADDR;
            }

            public String getCERT_NUM() {
                return CERT_NUM;
            }

            public void setCERT_NUM(String CERT_NUM) {
                this.CERT_NUM = CERT_NUM;
            }

            public String getORDER_ID() {
                return ORDER_ID;
            }

            public void setORDER_ID(String ORDER_ID) {
                this.ORDER_ID = ORDER_ID;
            }

            public String getCERT_TYPE() {
                return CERT_TYPE;
            }

            public void setCERT_TYPE(String CERT_TYPE) {
                this.CERT_TYPE = CERT_TYPE;
            }

            public String getCONTACT_NUM() {
                return CONTACT_NUM;
            }

            public void setCONTACT_NUM(String CONTACT_NUM) {
                this.CONTACT_NUM = CONTACT_NUM;
            }

            public String getORDER_EXT_TYPE() {
                return ORDER_EXT_TYPE;
            }

            public void setORDER_EXT_TYPE(String ORDER_EXT_TYPE) {
                this.ORDER_EXT_TYPE = ORDER_EXT_TYPE;
            }

            public String getSTANDARD_ID() {
                return STANDARD_ID;
            }

            public void setSTANDARD_ID(String STANDARD_ID) {
                this.STANDARD_ID = STANDARD_ID;
            }

            public String getORDERCENTER_ORDER_ID() {
                return ORDERCENTER_ORDER_ID;
            }

            public void setORDERCENTER_ORDER_ID(String ORDERCENTER_ORDER_ID) {
                this.ORDERCENTER_ORDER_ID = ORDERCENTER_ORDER_ID;
            }

            public String getAPPOINTMENT_TIME() {
                return APPOINTMENT_TIME;
            }

            public void setAPPOINTMENT_TIME(String APPOINTMENT_TIME) {
                this.APPOINTMENT_TIME = APPOINTMENT_TIME;
            }

            public String getOFFICE_ID() {
                return OFFICE_ID;
            }

            public void setOFFICE_ID(String OFFICE_ID) {
                this.OFFICE_ID = OFFICE_ID;
            }
        }
    }
}
