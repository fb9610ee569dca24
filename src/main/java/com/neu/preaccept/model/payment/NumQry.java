/*
 * Holds a single service number string, null until the setter assigns it.
 */
package com.neu.preaccept.model.payment;

public class NumQry {
    private String service_num;

    public String getService_num() {
        return service_num;
    }

    public void setService_num(String service_num) {
        this.service_num = service_num;
    }
}
