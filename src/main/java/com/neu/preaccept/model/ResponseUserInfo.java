/*
 * Carries a user query result whose two payload types are chosen by the caller: custInfo is of
 * type T and userInfo of type K, alongside code, detail, if34g and sysType strings. T and K are
 * unbounded, and nothing here checks code before the payloads are read.
 */
package com.neu.preaccept.model;

public class ResponseUserInfo<T,K> {

    private T custInfo;//实名信息
    private K userInfo;//用户查询详单

    private String code;//标识返回码
    private String detail;//返回内容的具体描述
    private String if34g;//返回是否3/4g
    private String sysType;//系统类型

    public T getCustInfo() {
        return custInfo;
    }

    public void setCustInfo(T custInfo) {
        this.custInfo = custInfo;
    }

    public K getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(K userInfo) {
        this.userInfo = userInfo;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public String getIf34g() {
        return if34g;
    }

    public void setIf34g(String if34g) {
        this.if34g = if34g;
    }

    public String getSysType() {
        return sysType;
    }

    public void setSysType(String sysType) {
        this.sysType = sysType;
    }
}
