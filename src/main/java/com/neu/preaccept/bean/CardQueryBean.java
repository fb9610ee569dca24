/*
 * Holds a code and card details such as card data, its processing id, card type, imsi, SIM id and
 * order ids, along with a list of FeeInfoEntity items. Each fee entry keeps a category, id,
 * description, original and real amounts, and a relief result with its fee. Every value is a
 * string or list that is set and read through plain accessors; nothing is parsed, checked or
 * derived here, so callers handle formats and nulls.
 */
package com.neu.preaccept.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 卡实体
 */

public class CardQueryBean implements Serializable {

    /**
     * cardData is an opaque string here; the bean does not decode or validate it.
     */
    private String cardData;
    private String code;
    private String cardDataProcId;
    private String cardType;
    private String resKindCode;
    private String imsi;
    private String ordersId;
    private String simId;
    /**
     * opeSysType, userType and capacityTypeCode are plain codes stored as strings with no check on
     * allowed values.
     */
    private String opeSysType;
    private String userType;
    private String capacityTypeCode;
    private String provOrderId;
    /**
     * feeInfo is null until setFeeInfo runs, so callers iterating the fees should check for null
     * as well as for an empty list.
     */
    private List<FeeInfoEntity> feeInfo;

    public void setCardData(String cardData) {
        this.cardData = cardData;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCardDataProcId(String cardDataProcId) {
        this.cardDataProcId = cardDataProcId;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public void setResKindCode(String resKindCode) {
        this.resKindCode = resKindCode;
    }

    public void setImsi(String imsi) {
        this.imsi = imsi;
    }

    public void setOrdersId(String ordersId) {
        this.ordersId = ordersId;
    }

    public void setFeeInfo(List<FeeInfoEntity> feeInfo) {
        this.feeInfo = feeInfo;
    }

    public void setSimId(String simId) {
        this.simId = simId;
    }

    public void setOpeSysType(String opeSysType) {
        this.opeSysType = opeSysType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public void setCapacityTypeCode(String capacityTypeCode) {
        this.capacityTypeCode = capacityTypeCode;
    }

    public void setProvOrderId(String provOrderId) {
        this.provOrderId = provOrderId;
    }

    public String getCardData() {
        return cardData;
    }

    public String getCode() {
        return code;
    }

    public String getCardDataProcId() {
        return cardDataProcId;
    }

    public String getCardType() {
        return cardType;
    }

    public String getResKindCode() {
        return resKindCode;
    }

    public String getImsi() {
        return imsi;
    }

    public String getOrdersId() {
        return ordersId;
    }

    public List<FeeInfoEntity> getFeeInfo() {
        return feeInfo;
    }

    public String getSimId() {
        return simId;
    }

    public String getOpeSysType() {
        return opeSysType;
    }

    public String getUserType() {
        return userType;
    }

    public String getCapacityTypeCode() {
        return capacityTypeCode;
    }

    public String getProvOrderId() {
        return provOrderId;
    }

    /**
     * FeeInfoEntity is a non-static inner class, so each instance keeps a reference to its
     * enclosing CardQueryBean; creating one directly requires cardQueryBean.new FeeInfoEntity().
     */
    public class FeeInfoEntity implements Serializable {

        private String feeCategory;
        private String feeId;
        /**
         * realFee and origFee are independent strings; the bean keeps no rule tying one to the
         * other or to reliefFee, so any totals must be computed and checked by the caller.
         */
        private String realFee;
        private String origFee;
        private String feeDes;
        /**
         * reliefResult and reliefFee are likewise stored exactly as given and stay null until set.
         */
        private String reliefResult;
        private String reliefFee;

        public void setRealFee(String realFee) {
            this.realFee = realFee;
        }

        public void setFeeDes(String feeDes) {
            this.feeDes = feeDes;
        }

        public void setFeeCategory(String feeCategory) {
            this.feeCategory = feeCategory;
        }

        public void setOrigFee(String origFee) {
            this.origFee = origFee;
        }

        public void setReliefResult(String reliefResult) {
            this.reliefResult = reliefResult;
        }

        public void setReliefFee(String reliefFee) {
            this.reliefFee = reliefFee;
        }

        public void setFeeId(String feeId) {
            this.feeId = feeId;
        }

        public String getRealFee() {
            return realFee;
        }

        public String getFeeDes() {
            return feeDes;
        }

        public String getFeeCategory() {
            return feeCategory;
        }

        public String getOrigFee() {
            return origFee;
        }

        public String getReliefResult() {
            return reliefResult;
        }

        public String getReliefFee() {
            return reliefFee;
        }

        public String getFeeId() {
            return feeId;
        }
    }
}
