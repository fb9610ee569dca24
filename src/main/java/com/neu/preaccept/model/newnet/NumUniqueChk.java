/*
 * Data holder for a check request: header strings for operator, serial and office, and a MsgBean
 * body with service class, account id, serial number, account alias and a parameter list. Fields
 * start null and change only through their setters.
 */
package com.neu.preaccept.model.newnet;

import java.util.List;

public class NumUniqueChk {

    private String operator_id;
    private String serial_num;
    private String office_id;
    /**
     * Body reference; getMsg() returns null until setMsg is called, so chained calls on it must
     * wait for that.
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

    public static class MsgBean {

        private String SERVICE_CLASS_CODE;
        private String AUTH_ACCT_ID;
        private String SERIAL_NUMBER;
        private String AUTH_ACCT_ALIAS_ID;
        /**
         * Declared as List<?>, so the element type is unknown here: reads give Object, and through
         * this reference nothing but null can be added. Any list type can be passed to
         * setPARA_LIST, and it is stored without copying.
         */
        private List<?> PARA_LIST;

        public String getSERVICE_CLASS_CODE() {
            return SERVICE_CLASS_CODE;
        }

        public void setSERVICE_CLASS_CODE(String SERVICE_CLASS_CODE) {
            this.SERVICE_CLASS_CODE = SERVICE_CLASS_CODE;
        }

        public String getAUTH_ACCT_ID() {
            return AUTH_ACCT_ID;
        }

        public void setAUTH_ACCT_ID(String AUTH_ACCT_ID) {
            this.AUTH_ACCT_ID = AUTH_ACCT_ID;
        }

        public String getSERIAL_NUMBER() {
            return SERIAL_NUMBER;
        }

        public void setSERIAL_NUMBER(String SERIAL_NUMBER) {
            this.SERIAL_NUMBER = SERIAL_NUMBER;
        }

        public String getAUTH_ACCT_ALIAS_ID() {
            return AUTH_ACCT_ALIAS_ID;
        }

        public void setAUTH_ACCT_ALIAS_ID(String AUTH_ACCT_ALIAS_ID) {
            this.AUTH_ACCT_ALIAS_ID = AUTH_ACCT_ALIAS_ID;
        }

        public List<?> getPARA_LIST() {
            return PARA_LIST;
        }

        public void setPARA_LIST(List<?> PARA_LIST) {
            this.PARA_LIST = PARA_LIST;
        }
    }
}
