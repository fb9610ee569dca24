/*
 * Carries the inputs for a group customer lookup as eight independent String fields, all null
 * until set. The class enforces no combination of fields and ties op_type to no other field.
 * Whoever builds the request decides which keys to fill.
 */
package com.neu.preaccept.bean;

/** Group customer query; op_type says which of the keys is filled. */
public class QryGroupReq {
    /**
     * Stored as given; no value is checked or defaulted here, so an unset op_type stays null.
     */
    private String op_type;
    /**
     * cert_type and cert_num are separate fields, so nothing here keeps them set or cleared
     * together.
     */
    private String cert_type;
    private String cert_num;
    private String group_code;
    private String group_name;
    private String region_id;
    private String group_manager_rel;
    private String manager_user_code;

    public String getOp_type() {
        return op_type;
    }

    public void setOp_type(String op_type) {
        this.op_type = op_type;
    }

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

    public String getGroup_code() {
        return group_code;
    }

    public void setGroup_code(String group_code) {
        this.group_code = group_code;
    }

    public String getGroup_name() {
        return group_name;
    }

    public void setGroup_name(String group_name) {
        this.group_name = group_name;
    }

    public String getRegion_id() {
        return region_id;
    }

    public void setRegion_id(String region_id) {
        this.region_id = region_id;
    }

    public String getGroup_manager_rel() {
        return group_manager_rel;
    }

    public void setGroup_manager_rel(String group_manager_rel) {
        this.group_manager_rel = group_manager_rel;
    }

    public String getManager_user_code() {
        return manager_user_code;
    }

    public void setManager_user_code(String manager_user_code) {
        this.manager_user_code = manager_user_code;
    }
}
