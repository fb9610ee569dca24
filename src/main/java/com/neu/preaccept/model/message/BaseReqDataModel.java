/*
 * Shared request fields, all strings starting null, which ReqMessage extends.
 */
package com.neu.preaccept.model.message;

public class BaseReqDataModel {
    public String type = null;
    public String ip = null;
    public String action = null;
    public String sessionID = null;
}
