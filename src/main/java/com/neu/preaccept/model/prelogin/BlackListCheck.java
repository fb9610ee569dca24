/*
 * Mutable holder for three strings, cert_type, cert_num and service_num, each with a getter and
 * setter that pass the value through unchanged; every field is null until its setter runs.
 */
package com.neu.preaccept.model.prelogin;

public class BlackListCheck {
    private String cert_type;
    private String cert_num;
    private String service_num;

    public String getCert_type() {
        return cert_type;
    }

    public void setCert_type(String cert_type) {
        this.cert_type = cert_type;
    }

    public String getCert_num() {
        return cert_num;
    }

    public void setCert_num(String cert_num) {
        this.cert_num = cert_num;
    }

    public String getService_num() {
        return service_num;
    }

    public void setService_num(String service_num) {
        this.service_num = service_num;
    }
}
