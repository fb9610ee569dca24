/*
 * Models a channel list as dealers, each with an id, a name and a list of developers, where each
 * developer has an id, a name and a phone. Lists are held and returned by reference, and any list
 * may be null or empty, so callers iterating dealers and then developers check both. Its nested
 * types share simple names with nested types in other beans here but are separate types.
 */
package com.neu.preaccept.bean;

import java.util.List;

public class DevelopBean extends BaseBean {
    private List<DealerInfoBean> dealerInfo;

    public List<DealerInfoBean> getDealerInfo() {
        return dealerInfo;
    }

    public void setDealerInfo(List<DealerInfoBean> dealerInfo) {
        this.dealerInfo = dealerInfo;
    }

    /**
     * Camel-case fields, unlike DevelopChannelBean.DealerBean, which holds the same kind of data
     * in snake_case, with dealer_info in place of developerInfo and no phone.
     */
    public static class DealerInfoBean {
        private String dealerId;
        private String dealerName;
        private List<DeveloperInfoBean> developerInfo;

        public String getDealerId() {
            return dealerId;
        }

        public void setDealerId(String dealerId) {
            this.dealerId = dealerId;
        }

        public String getDealerName() {
            return dealerName;
        }

        public void setDealerName(String dealerName) {
            this.dealerName = dealerName;
        }

        public List<DeveloperInfoBean> getDeveloperInfo() {
            return developerInfo;
        }

        public void setDeveloperInfo(List<DeveloperInfoBean> developerInfo) {
            this.developerInfo = developerInfo;
        }

        /**
         * Carries a phone that DevelopChannelBean's employee entry lacks, and matches the employee
         * fields of the top-level DealerBean, though nothing here copies values between them.
         */
        public static class DeveloperInfoBean {
            private String employeeId;
            private String employeeName;
            private String employeePhone;

            public String getEmployeeId() {
                return employeeId;
            }

            public void setEmployeeId(String employeeId) {
                this.employeeId = employeeId;
            }

            public String getEmployeeName() {
                return employeeName;
            }

            public void setEmployeeName(String employeeName) {
                this.employeeName = employeeName;
            }

            public String getEmployeePhone() {
                return employeePhone;
            }

            public void setEmployeePhone(String employeePhone) {
                this.employeePhone = employeePhone;
            }
        }
    }
}
