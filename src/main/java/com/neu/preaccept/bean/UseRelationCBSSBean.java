/*
 * Holds a reply linking a user, a customer and an account. It has an outer res_code and
 * res_message, then a result with code and detail and three sub-objects: userId with a zfInfo
 * list, custId with certCode, and acctId. This result uses detail where most sibling beans use
 * msg, so shared handling that reads a msg field will find nothing here. All fields are null until
 * set and the sub-objects are independent, so any one of them may be missing.
 */
package com.neu.preaccept.bean;

import java.util.List;

public class UseRelationCBSSBean extends BaseBean {
    private String res_code;
    private String res_message;
    private ResultBean result;

    public String getRes_code() {
        return res_code;
    }

    public void setRes_code(String res_code) {
        this.res_code = res_code;
    }

    public String getRes_message() {
        return res_message;
    }

    public void setRes_message(String res_message) {
        this.res_message = res_message;
    }

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {
        /**
         * code and detail sit at the same level as the three sub-objects rather than inside a resp
         * wrapper, unlike most sibling beans.
         */
        private String code;
        private String detail;
        private UserInfoBean userInfo;
        private CustInfoBean custInfo;
        private AcctInfoBean acctInfo;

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

        public UserInfoBean getUserInfo() {
            return userInfo;
        }

        public void setUserInfo(UserInfoBean userInfo) {
            this.userInfo = userInfo;
        }

        public CustInfoBean getCustInfo() {
            return custInfo;
        }

        public void setCustInfo(CustInfoBean custInfo) {
            this.custInfo = custInfo;
        }

        public AcctInfoBean getAcctInfo() {
            return acctInfo;
        }

        public void setAcctInfo(AcctInfoBean acctInfo) {
            this.acctInfo = acctInfo;
        }

        public static class UserInfoBean {
            private String userId;
            /**
             * Elements are typed only as Object, so the list carries no shape. Callers must check
             * each element's runtime type before casting. A wrong cast fails with
             * ClassCastException at the point of use, not when the bean is filled.
             */
            private List<Object> zfInfo;

            public String getUserId() {
                return userId;
            }

            public void setUserId(String userId) {
                this.userId = userId;
            }

            public List<Object> getZfInfo() {
                return zfInfo;
            }

            public void setZfInfo(List<Object> zfInfo) {
                this.zfInfo = zfInfo;
            }
        }

        public static class CustInfoBean {
            private String custId;
            private String certCode;

            public String getCustId() {
                return custId;
            }

            public void setCustId(String custId) {
                this.custId = custId;
            }

            public String getCertCode() {
                return certCode;
            }

            public void setCertCode(String certCode) {
                this.certCode = certCode;
            }
        }

        public static class AcctInfoBean {
            private String acctId;

            public String getAcctId() {
                return acctId;
            }

            public void setAcctId(String acctId) {
                this.acctId = acctId;
            }
        }
    }
}
