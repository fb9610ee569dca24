package com.neu.preaccept.model;

/**
 * Wraps the payload of a RequestBaseModel as {"msg":…}.
 */
public class BaseModelJson<T> {
    private T msg;

    public T getMsg() {
        return msg;
    }

    public void setMsg(T msg) {
        this.msg = msg;
    }
}
