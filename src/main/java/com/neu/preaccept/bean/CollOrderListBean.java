/*
 * Models a collected order list reply: an outer res_code and res_message wrap a result with its
 * own resp_code and resp_msg and a list of work orders. Each work order carries flat order fields
 * plus two nested objects: work_info with contact, product and terminal details, and
 * developer_info with the sender's name and phone. Only the work order and its two nested types
 * implement Serializable, so a single order can be serialized on its own while the reply and
 * result holders cannot. Getters hand back the stored references, so changing a returned list or
 * nested object changes this bean.
 */
package com.neu.preaccept.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Does not extend BaseBean, unlike most of the reply beans here, so the three fields below are all
 * it holds.
 */
public class CollOrderListBean {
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

    /**
     * Inner result level; resp_code and resp_msg are kept apart from the outer res_code and
     * res_message, and both pairs can be set independently.
     */
    public static class ResultBean {
        private String resp_code;
        private String resp_msg;
        /**
         * Typed as ArrayList rather than List, so the setter accepts only an ArrayList and callers
         * receive that concrete type. It is null until set, and an empty list is stored as is.
         */
        private ArrayList<WorkOrderListBean> work_order_list;

        public String getResp_code() {
            return resp_code;
        }

        public void setResp_code(String resp_code) {
            this.resp_code = resp_code;
        }

        public String getResp_msg() {
            return resp_msg;
        }

        public void setResp_msg(String resp_msg) {
            this.resp_msg = resp_msg;
        }

        /**
         * Returns the stored list itself, not a copy, so adding or removing items through it
         * changes this bean.
         */
        public ArrayList<WorkOrderListBean> getWork_order_list() {
            return work_order_list;
        }

        public void setWork_order_list(ArrayList<WorkOrderListBean> work_order_list) {
            this.work_order_list = work_order_list;
        }

        /**
         * One work order. Its fields are strings plus WorkInfoBean and DeveloperInfoBean, which
         * are Serializable too, so an instance can be written out whole.
         */
        public static class WorkOrderListBean implements Serializable {
            /**
             * Nothing here checks that the id is present or unique, so duplicates in the list stay
             * as they are.
             */
            private String work_order_id;
            /**
             * Held as plain text and not checked against any set of known values here.
             */
            private String connected_system_id;
            private String type;
            private String status;
            /**
             * Priority and time limit are strings, so any ordering or date handling must parse
             * them outside this class; text that does not parse is stored unchanged.
             */
            private String order_priority;
            private String operator_name;
            private String order_time_limit;
            /**
             * remark and result_remark are two separate fields, and WorkInfoBean has a third
             * remark of its own; none of them falls back on another when null.
             */
            private String remark;
            private String result_remark;
            /**
             * Name and code of the develop point are stored side by side with no check that they
             * belong together.
             */
            private String develop_point_name;
            private String develop_point_code;
            /**
             * Nested details; null until set, so readers must guard before calling its getters.
             */
            private WorkInfoBean work_info;
            /**
             * Sender details; null until set, just like work_info.
             */
            private DeveloperInfoBean developer_info;

            public String getWork_order_id() {
                return work_order_id;
            }

            public void setWork_order_id(String work_order_id) {
                this.work_order_id = work_order_id;
            }

            public String getConnected_system_id() {
                return connected_system_id;
            }

            public void setConnected_system_id(String connected_system_id) {
                this.connected_system_id = connected_system_id;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public String getOrder_priority() {
                return order_priority;
            }

            public void setOrder_priority(String order_priority) {
                this.order_priority = order_priority;
            }

            public String getOperator_name() {
                return operator_name;
            }

            public void setOperator_name(String operator_name) {
                this.operator_name = operator_name;
            }

            public String getOrder_time_limit() {
                return order_time_limit;
            }

            public void setOrder_time_limit(String order_time_limit) {
                this.order_time_limit = order_time_limit;
            }

            public String getRemark() {
                return remark;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public String getResult_remark() {
                return result_remark;
            }

            public void setResult_remark(String result_remark) {
                this.result_remark = result_remark;
            }

            public String getDevelop_point_name() {
                return develop_point_name;
            }

            public void setDevelop_point_name(String develop_point_name) {
                this.develop_point_name = develop_point_name;
            }

            public String getDevelop_point_code() {
                return develop_point_code;
            }

            public void setDevelop_point_code(String develop_point_code) {
                this.develop_point_code = develop_point_code;
            }

            public WorkInfoBean getWork_info() {
                return work_info;
            }

            public void setWork_info(WorkInfoBean work_info) {
                this.work_info = work_info;
            }

            public DeveloperInfoBean getDeveloper_info() {
                return developer_info;
            }

            public void setDeveloper_info(DeveloperInfoBean developer_info) {
                this.developer_info = developer_info;
            }

            /**
             * Contact, product and terminal details of one order. Every field is a string stored
             * exactly as passed, with no format checks.
             */
            public static class WorkInfoBean implements Serializable {
                private String order_contact_name;
                /**
                 * Phone is kept as text, so leading zeros and plus signs survive where a numeric
                 * type would lose them.
                 */
                private String order_contact_phone;
                private String order_contact_addr;
                private String order_product_name;
                /**
                 * Amount is kept as text, so sums or comparisons need a parse outside this class,
                 * and non-numeric text is stored without complaint.
                 */
                private String order_amount;
                private String terminal_name;
                private String terminal_type;
                /**
                 * This remark belongs to the work info and is separate from the remark on the
                 * enclosing work order.
                 */
                private String remark;

                public String getOrder_contact_name() {
                    return order_contact_name;
                }

                public void setOrder_contact_name(String order_contact_name) {
                    this.order_contact_name = order_contact_name;
                }

                public String getOrder_contact_phone() {
                    return order_contact_phone;
                }

                public void setOrder_contact_phone(String order_contact_phone) {
                    this.order_contact_phone = order_contact_phone;
                }

                public String getOrder_contact_addr() {
                    return order_contact_addr;
                }

                public void setOrder_contact_addr(String order_contact_addr) {
                    this.order_contact_addr = order_contact_addr;
                }

                public String getOrder_product_name() {
                    return order_product_name;
                }

                public void setOrder_product_name(String order_product_name) {
                    this.order_product_name = order_product_name;
                }

                public String getOrder_amount() {
                    return order_amount;
                }

                public void setOrder_amount(String order_amount) {
                    this.order_amount = order_amount;
                }

                public String getTerminal_name() {
                    return terminal_name;
                }

                public void setTerminal_name(String terminal_name) {
                    this.terminal_name = terminal_name;
                }

                public String getTerminal_type() {
                    return terminal_type;
                }

                public void setTerminal_type(String terminal_type) {
                    this.terminal_type = terminal_type;
                }

                public String getRemark() {
                    return remark;
                }

                public void setRemark(String remark) {
                    this.remark = remark;
                }
            }

            /**
             * Name and phone of the sender of the order. It is a separate type from the
             * DeveloperInfoBean nested in DevelopBean despite the same simple name, so references
             * must name the right enclosing class.
             */
            public static class DeveloperInfoBean implements Serializable {
                private String order_send_username;
                /**
                 * A text field for the same reason as order_contact_phone, so leading zeros are
                 * kept.
                 */
                private String order_send_userphone;

                public String getOrder_send_username() {
                    return order_send_username;
                }

                public void setOrder_send_username(String order_send_username) {
                    this.order_send_username = order_send_username;
                }

                public String getOrder_send_userphone() {
                    return order_send_userphone;
                }

                public void setOrder_send_userphone(String order_send_userphone) {
                    this.order_send_userphone = order_send_userphone;
                }
            }
        }
    }
}
