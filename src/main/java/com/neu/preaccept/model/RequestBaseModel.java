/*
 * Holds four fields wrapping one request, read and written through plain accessors.
 */
package com.neu.preaccept.model;

/**
 * Envelope for the WEB_HOST actions: action name, session id and the BaseModelJson payload.
 */
public class RequestBaseModel<T> {
    private String action;
    /**
     * The wildcard BaseModelJson<?> lets any parameterisation be stored, so getReq hands back
     * BaseModelJson<?> and callers must cast to reach a typed payload.
     */
    private BaseModelJson<?> req;
    private String sessionID;
    /**
     * if34g is a String with no check on its value.
     */
    private String if34g;

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public BaseModelJson<?> getReq() {
        return req;
    }

    public void setReq(BaseModelJson<?> req) {
        this.req = req;
    }

    public String getSessionID() {
        return sessionID;
    }

    public void setSessionID(String sessionID) {
        this.sessionID = sessionID;
    }

    public String getIf34g() {
        return if34g;
    }

    public void setIf34g(String if34g) {
        this.if34g = if34g;
    }
}
