/*
 * Extends ReqModel with three string fields for a password change (work number, work password and
 * check code), each stored exactly as set with no validation.
 */
package com.neu.preaccept.model;

public class ChangePwdModel extends ReqModel {
    private String workPwd;
    private String checkCode;
    private String workNo;

    public String getWorkPwd() {
        return workPwd;
    }

    public void setWorkPwd(String workPwd) {
        this.workPwd = workPwd;
    }

    public String getCheckCode() {
        return checkCode;
    }

    public void setCheckCode(String checkCode) {
        this.checkCode = checkCode;
    }

    public String getWorkNo() {
        return workNo;
    }

    public void setWorkNo(String workNo) {
        this.workNo = workNo;
    }
}
