/*
 * Models a develop channel list: a list of dealers, each with dealer_id, dealer_name and
 * dealer_info, a list of employees with an id and a name. Every level implements Serializable, so
 * the whole tree can be serialized as long as the list objects used are serializable too. Inside
 * this file the simple name DealerBean means the nested class, not the top-level DealerBean in the
 * same package.
 */
package com.neu.preaccept.bean;

import java.io.Serializable;
import java.util.List;

public class DevelopChannelBean implements Serializable {
    private List<DealerBean> dealer;

    public List<DealerBean> getDealer() {
        return dealer;
    }

    public void setDealer(List<DealerBean> dealer) {
        this.dealer = dealer;
    }

    public static class DealerBean implements Serializable {
        private String dealer_id;
        private String dealer_name;
        /**
         * Despite its name, this holds the dealer's employees, not details of the dealer.
         */
        private List<DealerInfoBean> dealer_info;

        public String getDealer_id() {
            return dealer_id;
        }

        public void setDealer_id(String dealer_id) {
            this.dealer_id = dealer_id;
        }

        public String getDealer_name() {
            return dealer_name;
        }

        public void setDealer_name(String dealer_name) {
            this.dealer_name = dealer_name;
        }

        public List<DealerInfoBean> getDealer_info() {
            return dealer_info;
        }

        public void setDealer_info(List<DealerInfoBean> dealer_info) {
            this.dealer_info = dealer_info;
        }

        public static class DealerInfoBean implements Serializable {
            private String employee_id;
            private String employee_name;

            public String getEmployee_id() {
                return employee_id;
            }

            public void setEmployee_id(String employee_id) {
                this.employee_id = employee_id;
            }

            public String getEmployee_name() {
                return employee_name;
            }

            public void setEmployee_name(String employee_name) {
                this.employee_name = employee_name;
            }
        }
    }
}
