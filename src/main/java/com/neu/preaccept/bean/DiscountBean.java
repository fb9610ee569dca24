/*
 * Holds a discount reply: a code and detail string plus one FeeInfoEntity that describes a fee by
 * id, category, description, original amount and maximum relief. FeeInfoEntity is a non-static
 * inner class, so it can only be created through an enclosing DiscountBean instance.
 */
package com.neu.preaccept.bean;

/*
* 折扣优惠Bean类
* */
public class DiscountBean {

    private String code;
    private FeeInfoEntity feeInfo;
    private String detail;

    public void setCode(String code) {
        this.code = code;
    }

    public void setFeeInfo(FeeInfoEntity feeInfo) {
        this.feeInfo = feeInfo;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public String getCode() {
        return code;
    }

    public FeeInfoEntity getFeeInfo() {
        return feeInfo;
    }

    public String getDetail() {
        return detail;
    }

    /**
     * origFee and maxRelief are strings, so working out a discounted fee means parsing both, and
     * nothing here checks that the relief stays within the original fee.
     */
    public class FeeInfoEntity {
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
}
