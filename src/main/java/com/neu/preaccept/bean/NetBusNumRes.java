/*
 * Holds a response with an upper-case RESP_CODE and RESP_DESC pair and an ACCT_INFO block of
 * account id, password and serial number, all strings. Field names keep their upper-case,
 * underscored form, and the accessors copy that spelling, as in getACCT_INFO and getAUTH_PASSWD.
 */
package com.neu.preaccept.bean;

public class NetBusNumRes {

    /**
     * Null until setACCT_INFO runs, so reading the account fields needs a null check on
     * getACCT_INFO() first.
     */
    private ACCTINFOBean ACCT_INFO;
    private String RESP_CODE;
    private String RESP_DESC;

    public ACCTINFOBean getACCT_INFO() {
        return ACCT_INFO;
    }

    public void setACCT_INFO(ACCTINFOBean ACCT_INFO) {
        this.ACCT_INFO = ACCT_INFO;
    }

    public String getRESP_CODE() {
        return RESP_CODE;
    }

    public void setRESP_CODE(String RESP_CODE) {
        this.RESP_CODE = RESP_CODE;
    }

    public String getRESP_DESC() {
        return RESP_DESC;
    }

    public void setRESP_DESC(String RESP_DESC) {
        this.RESP_DESC = RESP_DESC;
    }

    public static class ACCTINFOBean {
        private String AUTH_ACCT_ID;
        private String AUTH_PASSWD;
        private String SERIAL_NUMBER;

        public String getAUTH_ACCT_ID() {
            return AUTH_ACCT_ID;
        }

        public void setAUTH_ACCT_ID(String AUTH_ACCT_ID) {
            this.AUTH_ACCT_ID = AUTH_ACCT_ID;
        }

        public String getAUTH_PASSWD() {
            return AUTH_PASSWD;
        }

        public void setAUTH_PASSWD(String AUTH_PASSWD) {
            this.AUTH_PASSWD = AUTH_PASSWD;
        }

        public String getSERIAL_NUMBER() {
            return SERIAL_NUMBER;
        }

        public void setSERIAL_NUMBER(String SERIAL_NUMBER) {
            this.SERIAL_NUMBER = SERIAL_NUMBER;
        }
    }
}
