/*
 * Holds payment record data: order and business identifiers, several amount fields, per-payment
 * fee details and an agreement id. It is a plain Serializable container whose accessors read and
 * write fields directly, with no derivation between amounts.
 */
package com.neu.preaccept.model;

import java.io.Serializable;

//缴费信息
public class PayInfoModel implements Serializable {
    /**
     * Fields carry no access modifier, so other classes in com.neu.preaccept.model can read and
     * write them directly as well as through the accessors.
     */
    String busiOccurrTime;//起始时间
    String orderId; //服务号码
    /**
     * totalAmount, orderPrice and actualAmount are set independently; totalAmount 500 with
     * orderPrice 100 does not make actualAmount 400 unless a caller sets it so.
     */
    int totalAmount; //总金额
    int orderPrice; //已退费总金额
    int actualAmount; //实缴费总金额
    String busiKey; //服务号码
    String orderDesc; //营销活动配置编码
    String busiCode; //交易上游业务代码
    String busiKeyType;
    String outTradeDesc;
    String merchantId;// 基地代码	String	必填
    String serviceId; // 基地内部缴费类型代码	String	必填

    /**
     * Named in capitals, so its accessors are getCNT and setCNT; it reads 0 until set.
     */
    int CNT;//缴费记录条数
    /**
     * Whole fen in an int, so 1050 means 10.50 yuan; fractions of a fen cannot be held and the
     * largest value is 2147483647 fen.
     */
    int fee;    // 本次缴费的金额，单位：分
    String feeCategory;// 缴费类型
    /**
     * origFee and fee are separate values; with origFee 2000 and fee 1500 the class does not
     * compute the 500 difference, which is left to callers.
     */
    int origFee;// 应该缴费金额，单位：分

    /**
     * Kept as text; no format check or comparison with busiOccurrTime is made here.
     */
    String expireTime;
    String tradeType;

    String agreementId;// 扣款协议号（系统返回）

    public String getAgreementId() {
        return agreementId;
    }

    public void setAgreementId(String agreementId) {
        this.agreementId = agreementId;
    }

    public String getTradeType() {
        return tradeType;
    }

    public void setTradeType(String tradeType) {
        this.tradeType = tradeType;
    }

    public String getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(String expireTime) {
        this.expireTime = expireTime;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public String getOutTradeDesc() {
        return outTradeDesc;
    }

    public void setOutTradeDesc(String outTradeDesc) {
        this.outTradeDesc = outTradeDesc;
    }

    public String getServiceId() {
        return serviceId;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public int getCNT() {
        return CNT;
    }

    public void setCNT(int CNT) {
        this.CNT = CNT;
    }

    public int getFee() {
        return fee;
    }

    public void setFee(int fee) {
        this.fee = fee;
    }

    public String getFeeCategory() {
        return feeCategory;
    }

    public void setFeeCategory(String feeCategory) {
        this.feeCategory = feeCategory;
    }

    public int getOrigFee() {
        return origFee;
    }

    public void setOrigFee(int origFee) {
        this.origFee = origFee;
    }

    public String getBusiCode() {
        return busiCode;
    }

    public void setBusiCode(String busiCode) {
        this.busiCode = busiCode;
    }


    public String getBusiKey() {
        return busiKey;
    }

    public void setBusiKey(String busiKey) {
        this.busiKey = busiKey;
    }

    public String getBusiKeyType() {
        return busiKeyType;
    }

    public void setBusiKeyType(String busiKeyType) {
        this.busiKeyType = busiKeyType;
    }

    public String getBusiOccurrTime() {
        return busiOccurrTime;
    }

    public void setBusiOccurrTime(String busiOccurrTime) {
        this.busiOccurrTime = busiOccurrTime;
    }

    public String getOrderDesc() {
        return orderDesc;
    }

    public void setOrderDesc(String orderDesc) {
        this.orderDesc = orderDesc;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public int getActualAmount() {
        return actualAmount;
    }

    public void setActualAmount(int actualAmount) {
        this.actualAmount = actualAmount;
    }

    public int getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(int totalAmount) {
        this.totalAmount = totalAmount;
    }

    public int getOrderPrice() {
        return orderPrice;
    }

    public void setOrderPrice(int orderPrice) {
        this.orderPrice = orderPrice;
    }
}
