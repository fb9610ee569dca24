package com.neu.preaccept.model;

/**
 * Adds a username string to ReqModel, with a plain getter and setter.
 */
public class ForgetPwdSmsModel extends ReqModel {
    private String username;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
