/*
 * Request model that adds a city value to the shared request fields.
 */
package com.neu.preaccept.model.message;

public class ReqMessage extends BaseReqDataModel {
    public String city;
}
