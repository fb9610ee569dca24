/*
 * Holds a code and a list of Activity4GInfo entries.
 */
package com.neu.preaccept.model;

import java.util.List;

public class ResponseActivity {
    /**
     * msg is the list itself, not text; it stays null until set.
     */
    private List<Activity4GInfo> msg;
    private String code;

    public List<Activity4GInfo> getMsg() {
        return msg;
    }

    public void setMsg(List<Activity4GInfo> msg) {
        this.msg = msg;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
