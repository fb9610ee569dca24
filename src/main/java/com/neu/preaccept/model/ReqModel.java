package com.neu.preaccept.model;

/**
 * Base of the request models that name their server method and carry the session id.
 */
public class ReqModel {
    private String method;
    private String sessionID;

    public String getMethod() {
        return method;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public String getSessionID() {
        return sessionID;
    }

    public void setSessionID(String sessionID) {
        this.sessionID = sessionID;
    }
}
