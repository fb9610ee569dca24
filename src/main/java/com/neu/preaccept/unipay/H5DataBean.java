/*
 * Carries a string-to-string content map and a callback name through plain getters and setters,
 * storing the given map reference as is.
 */
package com.neu.preaccept.unipay;

import java.util.Map;

public class H5DataBean {
    private Map<String,String> content;
    private String callbackName;

    public Map<String,String> getContent() {
        return content;
    }

    public void setContent(Map<String,String> content) {
        this.content = content;
    }

    public String getCallbackName() {
        return callbackName;
    }

    public void setCallbackName(String callbackName) {
        this.callbackName = callbackName;
    }
}
