/*
 * Holds a response with an overall RESP_CODE and RESP_DESC plus a list of per-number entries, each
 * with its own code, description and SERIAL_NUMBER. The overall code and each entry's code are
 * separate fields, so the status of the whole request and of each number are read independently.
 */
package com.neu.preaccept.bean;

import java.util.List;

public class NetNumPreSubRes {

    private String RESP_CODE;
    private String RESP_DESC;
    /**
     * The list reference is kept as given and is null when never set, so iterate only after a null
     * check.
     */
    private List<RESPNUMBERBean> RESP_NUMBER;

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

    public List<RESPNUMBERBean> getRESP_NUMBER() {
        return RESP_NUMBER;
    }

    public void setRESP_NUMBER(List<RESPNUMBERBean> RESP_NUMBER) {
        this.RESP_NUMBER = RESP_NUMBER;
    }

    public static class RESPNUMBERBean {
        private String RESP_NUM_CODE;
        private String RESP_NUM_DESC;
        private String SERIAL_NUMBER;

        public String getRESP_NUM_CODE() {
            return RESP_NUM_CODE;
        }

        public void setRESP_NUM_CODE(String RESP_NUM_CODE) {
            this.RESP_NUM_CODE = RESP_NUM_CODE;
        }

        public String getRESP_NUM_DESC() {
            return RESP_NUM_DESC;
        }

        public void setRESP_NUM_DESC(String RESP_NUM_DESC) {
            this.RESP_NUM_DESC = RESP_NUM_DESC;
        }

        public String getSERIAL_NUMBER() {
            return SERIAL_NUMBER;
        }

        public void setSERIAL_NUMBER(String SERIAL_NUMBER) {
            this.SERIAL_NUMBER = SERIAL_NUMBER;
        }
    }
}
