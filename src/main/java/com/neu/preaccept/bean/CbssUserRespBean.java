/*
 * Holds a bare reply status: a result code and its message, both plain strings stored and returned
 * exactly as given, with no checks on null or empty.
 */
package com.neu.preaccept.bean;

public class CbssUserRespBean extends BaseBean {
    private String res_code;
    private String res_message;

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
}
