/*
 * Pairs a String code with a detail of caller-chosen type T, each behind a plain accessor.
 */
package com.neu.preaccept.model;

public class ResponseIDCard<T> {
    private String code;
    private T detail;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public T getDetail() {
        return detail;
    }

    public void setDetail(T detail) {
        this.detail = detail;
    }
}
