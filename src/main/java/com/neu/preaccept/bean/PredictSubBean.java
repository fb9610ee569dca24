/*
 * Holds a reply made of two order identifiers, a total fee and a list of fee items, with a
 * separate code field beside them. Every field is set and read through plain accessors, with no
 * checks and no derived values. The field names match the keys of the sample in the class comment,
 * and each fee item is an instance of the inner FeeInfoEntity class.
 */
package com.neu.preaccept.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PredictSubBean implements Serializable{
    /**
     * bssOrderId : null
     * feeInfo : [{"feeDes":"终端预占预存","feeCategory":"1","maxRelief":"0","origFee":"","feeId":""}]
     * totalFee : 0
     * provOrderId : 1002017091344026694
     */
    private Object bssOrderId;
    /**
     * The total is kept as text, 0 in the sample, so any arithmetic needs the caller to parse it
     * and to handle null or an empty string first.
     */
    private String totalFee;
    private String provOrderId;
    /**
     * Starts as an empty list, so getFeeInfo returns a non-null list until setFeeInfo is given
     * null. The getter hands out this same list, so changes made through it show up in the bean.
     */
    private List<FeeInfoEntity> feeInfo = new ArrayList<>();
    /**
     * Does not appear in the sample reply; it is only reached through getCode and setCode at the
     * end of the class.
     */
    private String code;

    /**
     * bssOrderId is typed Object because the sample carries null for it; whatever value is stored
     * comes back unchanged from getBssOrderId.
     */
    public void setBssOrderId(Object bssOrderId) {
        this.bssOrderId = bssOrderId;
    }

    public void setFeeInfo(List<FeeInfoEntity> feeInfo) {
        this.feeInfo = feeInfo;
    }

    public void setTotalFee(String totalFee) {
        this.totalFee = totalFee;
    }

    public void setProvOrderId(String provOrderId) {
        this.provOrderId = provOrderId;
    }

    public Object getBssOrderId() {
        return bssOrderId;
    }

    public List<FeeInfoEntity> getFeeInfo() {
        return feeInfo;
    }

    public String getTotalFee() {
        return totalFee;
    }

    public String getProvOrderId() {
        return provOrderId;
    }

    /**
     * A non-static inner class, so each instance is tied to an enclosing PredictSubBean, and
     * creating one directly needs such an outer instance. All five fields are strings, including
     * maxRelief and origFee, which the sample shows as 0 and as empty.
     */
    public class FeeInfoEntity implements Serializable {
        /**
         * feeDes : 终端预占预存
         * feeCategory : 1
         * maxRelief : 0
         * origFee :
         * feeId :
         */
        private String feeDes;
        private String feeCategory;
        private String maxRelief;
        private String origFee;
        private String feeId;

        public void setFeeDes(String feeDes) {
            this.feeDes = feeDes;
        }

        public void setFeeCategory(String feeCategory) {
            this.feeCategory = feeCategory;
        }

        public void setMaxRelief(String maxRelief) {
            this.maxRelief = maxRelief;
        }

        public void setOrigFee(String origFee) {
            this.origFee = origFee;
        }

        public void setFeeId(String feeId) {
            this.feeId = feeId;
        }

        public String getFeeDes() {
            return feeDes;
        }

        public String getFeeCategory() {
            return feeCategory;
        }

        public String getMaxRelief() {
            return maxRelief;
        }

        public String getOrigFee() {
            return origFee;
        }

        public String getFeeId() {
            return feeId;
        }
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
