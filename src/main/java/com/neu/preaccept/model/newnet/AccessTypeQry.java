/*
 * Adds one accessType string to whatever ReqModel carries; the field is null until set.
 */
package com.neu.preaccept.model.newnet;

import com.neu.preaccept.model.ReqModel;

public class AccessTypeQry extends ReqModel {
    private String accessType;

    public String getAccessType() {
        return accessType;
    }

    public void setAccessType(String accessType) {
        this.accessType = accessType;
    }
}
