/*
 * Holds a list of selectable numbers, each a NumInfoBean with numId, cardNo, classId and
 * advancePay as Strings.
 */
package com.neu.preaccept.bean;

import java.util.List;

public class SelectNumBean extends BaseBean {
    /**
     * Held by reference and null until setNumInfo runs, so code that loops over it needs a null
     * check first.
     */
    private List<NumInfoBean> numInfo;

    public List<NumInfoBean> getNumInfo() {
        return numInfo;
    }

    public void setNumInfo(List<NumInfoBean> numInfo) {
        this.numInfo = numInfo;
    }

    public static class NumInfoBean {
        private String numId;
        private String cardNo;
        private String classId;
        /**
         * A String, so any amount arrives as text and must be parsed before arithmetic; nothing
         * here parses it.
         */
        private String advancePay;

        public String getNumId() {
            return numId;
        }

        public void setNumId(String numId) {
            this.numId = numId;
        }

        public String getCardNo() {
            return cardNo;
        }

        public void setCardNo(String cardNo) {
            this.cardNo = cardNo;
        }

        public String getClassId() {
            return classId;
        }

        public void setClassId(String classId) {
            this.classId = classId;
        }

        public String getAdvancePay() {
            return advancePay;
        }

        public void setAdvancePay(String advancePay) {
            this.advancePay = advancePay;
        }
    }
}
