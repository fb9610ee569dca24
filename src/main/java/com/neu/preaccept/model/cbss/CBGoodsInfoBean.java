/*
 * Holds a goods code with a list of optional-charge entries, each giving a charge type and a
 * product offer's code and name. The outer object owns only the list reference, and each entry is
 * a plain value holder with a readable toString.
 */
package com.neu.preaccept.model.cbss;

import java.io.Serializable;
import java.util.List;

public class CBGoodsInfoBean {

    private String code;
    /**
     * Stays null until setOptionalChargeList is called; the list passed in is stored as is, not
     * copied, so later edits by the caller show through here.
     */
    private List<OptionalChargeListBean> optionalChargeList;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public List<OptionalChargeListBean> getOptionalChargeList() {
        return optionalChargeList;
    }

    public void setOptionalChargeList(List<OptionalChargeListBean> optionalChargeList) {
        this.optionalChargeList = optionalChargeList;
    }

    /**
     * Only these entries implement Serializable; the enclosing CBGoodsInfoBean does not.
     */
    public static class OptionalChargeListBean implements Serializable{

        private String optionalChargesType;
        private String prodOfferCode;
        private String prodOfferName;

        public String getOptionalChargesType() {
            return optionalChargesType;
        }

        public void setOptionalChargesType(String optionalChargesType) {
            this.optionalChargesType = optionalChargesType;
        }

        public String getProdOfferCode() {
            return prodOfferCode;
        }

        public void setProdOfferCode(String prodOfferCode) {
            this.prodOfferCode = prodOfferCode;
        }

        public String getProdOfferName() {
            return prodOfferName;
        }

        public void setProdOfferName(String prodOfferName) {
            this.prodOfferName = prodOfferName;
        }

        /**
         * Null fields print as the text null inside quotes, e.g. a null prodOfferName gives
         * prodOfferName='null'.
         */
        @Override
        public String toString() {
            final StringBuilder sb = new StringBuilder("OptionalChargeListBean{");
            sb.append("optionalChargesType='").append(optionalChargesType).append('\'');
            sb.append(", prodOfferCode='").append(prodOfferCode).append('\'');
            sb.append(", prodOfferName='").append(prodOfferName).append('\'');
            sb.append('}');
            return sb.toString();
        }
    }
}
