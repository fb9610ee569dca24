/*
 * Carries seven string parameters: a query key and value, a number, good_lvl, and the region,
 * office and operator ids. None is checked or defaulted, so an unset field stays null. Unlike the
 * camelCase models beside it, the names are snake_case; a serialiser that maps by field name would
 * use them as written, so renaming a field changes the key it produces.
 */
package com.neu.preaccept.model;

public class ChoiceNumberModel {
    /**
     * query_key and query_value are separate fields, so setting one never sets or clears the
     * other.
     */
    private String query_key;
    private String query_value;
    private String number;
    private String good_lvl;
    private String region_id;
    private String office_id;
    private String operator_id;

    public String getQuery_key() {
        return query_key;
    }

    public void setQuery_key(String query_key) {
        this.query_key = query_key;
    }

    public String getQuery_value() {
        return query_value;
    }

    public void setQuery_value(String query_value) {
        this.query_value = query_value;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getGood_lvl() {
        return good_lvl;
    }

    public void setGood_lvl(String good_lvl) {
        this.good_lvl = good_lvl;
    }

    public String getRegion_id() {
        return region_id;
    }

    public void setRegion_id(String region_id) {
        this.region_id = region_id;
    }

    public String getOffice_id() {
        return office_id;
    }

    public void setOffice_id(String office_id) {
        this.office_id = office_id;
    }

    public String getOperator_id() {
        return operator_id;
    }

    public void setOperator_id(String operator_id) {
        this.operator_id = operator_id;
    }
}
