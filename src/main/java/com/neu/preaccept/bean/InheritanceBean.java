/*
 * Holds a list of customer records, each a set of text fields such as id, name, certificate
 * number, addresses, contact details and certificate expiry. The outer bean only stores and
 * returns the list; it neither fills, orders nor deduplicates it.
 */
package com.neu.preaccept.bean;

import java.util.List;

public class InheritanceBean extends BaseBean {
    /**
     * Stored and returned by reference and null until set, so a caller must check for null before
     * iterating.
     */
    private List<CustInfoBean> custInfo;

    public List<CustInfoBean> getCustInfo() {
        return custInfo;
    }

    public void setCustInfo(List<CustInfoBean> custInfo) {
        this.custInfo = custInfo;
    }

    public static class CustInfoBean {
        private String custId;
        private String customerName;
        private String certNum;
        private String postAddress;
        private String contactPhone;
        private String contactPerson;
        /**
         * certAdress and certAddress are two separate fields with their own accessors; setting one
         * leaves the other untouched, so code reading one will not see a value written to the
         * other.
         */
        private String certAdress;
        private String certAddress;
        /**
         * certExpireDate is plain text; no date format is checked or parsed here, so any ordering
         * by date must parse it first.
         */
        private String certExpireDate;

        public String getCustId() {
            return custId;
        }

        public void setCustId(String custId) {
            this.custId = custId;
        }

        public String getCustomerName() {
            return customerName;
        }

        public void setCustomerName(String customerName) {
            this.customerName = customerName;
        }

        public String getCertNum() {
            return certNum;
        }

        public void setCertNum(String certNum) {
            this.certNum = certNum;
        }

        public String getPostAddress() {
            return postAddress;
        }

        public void setPostAddress(String postAddress) {
            this.postAddress = postAddress;
        }

        public String getContactPhone() {
            return contactPhone;
        }

        public void setContactPhone(String contactPhone) {
            this.contactPhone = contactPhone;
        }

        public String getContactPerson() {
            return contactPerson;
        }

        public void setContactPerson(String contactPerson) {
            this.contactPerson = contactPerson;
        }

        public String getCertAdress() {
            return certAdress;
        }

        public void setCertAdress(String certAdress) {
            this.certAdress = certAdress;
        }

        public String getCertAddress() {
            return certAddress;
        }

        public void setCertAddress(String certAddress) {
            this.certAddress = certAddress;
        }

        public String getCertExpireDate() {
            return certExpireDate;
        }

        public void setCertExpireDate(String certExpireDate) {
            this.certExpireDate = certExpireDate;
        }
    }
}
