/*
 * Pairs a service type with a group type as two plain strings, each read and written through its
 * own getter and setter.
 */
package com.neu.preaccept.model.newnet;

public class UserKind {
    private String svc_type;
    private String group_type;

    public String getSvc_type() {
        return svc_type;
    }

    public void setSvc_type(String svc_type) {
        this.svc_type = svc_type;
    }

    public String getGroup_type() {
        return group_type;
    }

    public void setGroup_type(String group_type) {
        this.group_type = group_type;
    }

}
