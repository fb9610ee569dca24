/*
 * Holds a code, a message and a list of DealerBean entries.
 */
package com.neu.preaccept.model;

import com.neu.preaccept.bean.DevelopChannelBean;
import java.util.ArrayList;

public class ResponseDevelop {
    private String code;
    private String msg;
    /**
     * queryInfo is public and has no accessors, so it is read and assigned directly; it stays null
     * until assigned.
     */
    public ArrayList<DevelopChannelBean.DealerBean> queryInfo;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
