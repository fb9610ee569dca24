/*
 * Holds seventeen String fields describing one accepted order, each read and written through a
 * plain getter and setter with no checks, so every field stays null until its setter is called.
 */
package com.neu.preaccept.model;

import java.io.Serializable;

/**
 * Summary of an accepted order, passed through Intent extras to the paperless/signing screens.
 */
public class OrderBusinessInfo implements Serializable {
    /**
     * Every field is a String, so default Java serialization covers the whole object; adding a
     * field whose type is not Serializable would make writing the object fail with
     * NotSerializableException.
     */
    private String orderId;
    private String broadbandAccount;
    private String netType;
    /**
     * The accessors keep this field's spelling, getBusiead1 and setBusiead1, so callers must use
     * those exact names.
     */
    private String busiead1;
    private String busiTypeName;
    private String productId;
    private String productName;
    private String productInfo;
    private String userType;
    /**
     * scorePhoList and protocolIds are single Strings; this class neither splits nor joins their
     * contents.
     */
    private String scorePhoList;
    private String busiTypeCode;
    private String protocolIds;
    /**
     * bssOrderId is kept apart from orderId; neither setter touches the other, so both must be set
     * when both are needed.
     */
    private String bssOrderId;
    private String busiHead2;
    private String busiBody2;
    private String workerName;
    private String workerNo;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getBroadbandAccount() {
        return broadbandAccount;
    }

    public void setBroadbandAccount(String broadbandAccount) {
        this.broadbandAccount = broadbandAccount;
    }

    public String getNetType() {
        return netType;
    }

    public void setNetType(String netType) {
        this.netType = netType;
    }

    public String getBusiead1() {
        return busiead1;
    }

    public void setBusiead1(String busiead1) {
        this.busiead1 = busiead1;
    }

    public String getBusiTypeName() {
        return busiTypeName;
    }

    public void setBusiTypeName(String busiTypeName) {
        this.busiTypeName = busiTypeName;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductInfo() {
        return productInfo;
    }

    public void setProductInfo(String productInfo) {
        this.productInfo = productInfo;
    }

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public String getScorePhoList() {
        return scorePhoList;
    }

    public void setScorePhoList(String scorePhoList) {
        this.scorePhoList = scorePhoList;
    }

    public String getBusiTypeCode() {
        return busiTypeCode;
    }

    public void setBusiTypeCode(String busiTypeCode) {
        this.busiTypeCode = busiTypeCode;
    }

    public String getProtocolIds() {
        return protocolIds;
    }

    public void setProtocolIds(String protocolIds) {
        this.protocolIds = protocolIds;
    }

    public String getBssOrderId() {
        return bssOrderId;
    }

    public void setBssOrderId(String bssOrderId) {
        this.bssOrderId = bssOrderId;
    }

    public String getBusiHead2() {
        return busiHead2;
    }

    public void setBusiHead2(String busiHead2) {
        this.busiHead2 = busiHead2;
    }

    public String getBusiBody2() {
        return busiBody2;
    }

    public void setBusiBody2(String busiBody2) {
        this.busiBody2 = busiBody2;
    }

    public String getWorkerName() {
        return workerName;
    }

    public void setWorkerName(String workerName) {
        this.workerName = workerName;
    }

    public String getWorkerNo() {
        return workerNo;
    }

    /**
     * Like every setter here, this stores the argument as given without trimming or checking, and
     * passing null clears the field.
     */
    public void setWorkerNo(String workerNo) {
        this.workerNo = workerNo;
    }
}
