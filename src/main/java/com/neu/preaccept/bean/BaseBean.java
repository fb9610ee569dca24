package com.neu.preaccept.bean;

import java.io.Serializable;

/** Common reply head of the "0000"-style services: code and detail. Subclasses add their own fields. */
public class BaseBean implements Serializable {
    private String code;
    private String detail;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }
}
