/*
 * Serializable holder for a fee query: eight strings covering county, scheme, region, service
 * type, rate, user kind and the handling office and operator. It has no constructor logic or
 * checks; each setter simply stores its value.
 */
package com.neu.preaccept.model.newnet;

import java.io.Serializable;

public class FeeInfoQry implements Serializable {
    private String county_id;
    private String scheme_id;
    private String region_id;
    private String service_type;
    /**
     * Held as a string, not a number; no parsing or range check happens here.
     */
    private String low_rate;
    /**
     * Read and written only through getUser_kind and setUser_kind, whose names differ from this
     * field's name.
     */
    private String user_knd;
    private String deal_office_id;
    private String deal_operator;

    public String getDeal_office_id() {
        return deal_office_id;
    }

    public void setDeal_office_id(String deal_office_id) {
        this.deal_office_id = deal_office_id;
    }

    public String getRegion_id() {
        return region_id;
    }

    public void setRegion_id(String region_id) {
        this.region_id = region_id;
    }

    public String getCounty_id() {
        return county_id;
    }

    public void setCounty_id(String county_id) {
        this.county_id = county_id;
    }

    public String getService_type() {
        return service_type;
    }

    public void setService_type(String service_type) {
        this.service_type = service_type;
    }

    public String getLow_rate() {
        return low_rate;
    }

    public void setLow_rate(String low_rate) {
        this.low_rate = low_rate;
    }

    public String getUser_kind() {
        return user_knd;
    }

    public void setUser_kind(String user_kind) {
        this.user_knd = user_kind;
    }

    public String getScheme_id() {
        return scheme_id;
    }

    public void setScheme_id(String scheme_id) {
        this.scheme_id = scheme_id;
    }

    public String getDeal_operator() {
        return deal_operator;
    }

    public void setDeal_operator(String deal_operator) {
        this.deal_operator = deal_operator;
    }
}
