package com.neu.preaccept.model;

/**
 * Request envelope posted to the business URL: the common order header plus the
 * business-specific content (a bean or a Map), serialised by Gson as {"common":…,"content":…}.
 */
public class BaseRequestModel<T> {
    private BaseCommonModel common;
    private T content;

    public BaseCommonModel getCommon() {
        return common;
    }

    public void setCommon(BaseCommonModel common) {
        this.common = common;
    }

    public T getContent() {
        return content;
    }

    public void setContent(T content) {
        this.content = content;
    }
}
