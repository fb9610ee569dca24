/*
 * Builds a nested request tree filled through setters. The top object keeps fourteen String values
 * plus a list of customer entries and a list of body entries. Each body entry holds one agent
 * object, one business-list wrapper, and lists of account and assure entries. The wrapper holds
 * first-level entries, and each of those holds lists of activity entries and second-level entries.
 * No class computes or checks anything: callers fill each level with setters and attach it to its
 * parent, and readers walk down with getters, checking each level for null.
 */
package com.neu.preaccept.model.paperless;

import java.util.List;

/**
 * Has no constructor of its own, so only the implicit no-argument one exists, and it implements
 * neither Parcelable nor Serializable. Instances start with every field null, and equality is
 * identity because equals and hashCode are not overridden.
 */
public class AcceptOrderReq {

    private String eparchy_code;
    private String user_files;
    private String op_time;
    private String order_id;
    /**
     * protocol_ids and user_files are each a single String, so however many values they carry
     * depends only on how the caller formats that string.
     */
    private String protocol_ids;
    private String template_id;
    private String office_id;
    private String province_code;
    /**
     * operator_id, org_id, org_info, worker_no and worker_name are five separate fields. None is
     * derived from another, so a caller must fill each one it needs.
     */
    private String operator_id;
    private String org_id;
    private String org_info;
    private String worker_no;
    private String worker_name;
    private String order_type;
    /**
     * Both lists are stored by reference: the setters keep the caller's list, and the getters
     * return that same list, so adding to a returned list changes this request directly. A null
     * list and an empty list stay distinct, and readers must handle both.
     */
    private List<CustInfoBean> cust_info;
    private List<BodyInfoBean> body_info;

    /**
     * Accessor order does not follow field order. Each getter and setter touches only its own
     * field, so reordering them changes nothing.
     */
    public String getWorker_name() {
        return worker_name;
    }

    public void setWorker_name(String worker_name) {
        this.worker_name = worker_name;
    }

    public String getOrder_type() {
        return order_type;
    }

    public void setOrder_type(String order_type) {
        this.order_type = order_type;
    }

    public String getEparchy_code() {
        return eparchy_code;
    }

    public void setEparchy_code(String eparchy_code) {
        this.eparchy_code = eparchy_code;
    }

    public String getUser_files() {
        return user_files;
    }

    public void setUser_files(String user_files) {
        this.user_files = user_files;
    }

    public String getOp_time() {
        return op_time;
    }

    public void setOp_time(String op_time) {
        this.op_time = op_time;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getProtocol_ids() {
        return protocol_ids;
    }

    public void setProtocol_ids(String protocol_ids) {
        this.protocol_ids = protocol_ids;
    }

    public String getTemplate_id() {
        return template_id;
    }

    public void setTemplate_id(String template_id) {
        this.template_id = template_id;
    }

    public String getOffice_id() {
        return office_id;
    }

    public void setOffice_id(String office_id) {
        this.office_id = office_id;
    }

    public String getProvince_code() {
        return province_code;
    }

    public void setProvince_code(String province_code) {
        this.province_code = province_code;
    }

    public String getOperator_id() {
        return operator_id;
    }

    public void setOperator_id(String operator_id) {
        this.operator_id = operator_id;
    }

    public String getOrg_id() {
        return org_id;
    }

    public void setOrg_id(String org_id) {
        this.org_id = org_id;
    }

    public String getOrg_info() {
        return org_info;
    }

    public void setOrg_info(String org_info) {
        this.org_info = org_info;
    }

    public String getWorker_no() {
        return worker_no;
    }

    public void setWorker_no(String worker_no) {
        this.worker_no = worker_no;
    }

    /**
     * Returns the live list or null. For example, getCust_info().get(0) throws
     * NullPointerException when nothing was set, and IndexOutOfBoundsException when an empty list
     * was set.
     */
    public List<CustInfoBean> getCust_info() {
        return cust_info;
    }

    /**
     * Replaces the whole list rather than merging into it; passing null clears it.
     */
    public void setCust_info(List<CustInfoBean> cust_info) {
        this.cust_info = cust_info;
    }

    public List<BodyInfoBean> getBody_info() {
        return body_info;
    }

    /**
     * Stores the list the caller passes without taking a copy, so if that caller later clears its
     * list, this request's body entries are cleared with it.
     */
    public void setBody_info(List<BodyInfoBean> body_info) {
        this.body_info = body_info;
    }

    /**
     * Static nested class, so it can be created with new AcceptOrderReq.CustInfoBean() without any
     * outer request. It holds thirteen independent String values and is attached to a request only
     * by adding it to the cust_info list.
     */
    public static class CustInfoBean {

        private String cert_code;
        private String cust_name;
        private String cert_end_date;
        private String cert_type;
        private String cust_type;
        private String contact;
        /**
         * This is_new is separate from AcctInfoBean.is_new; setting one leaves the other
         * untouched.
         */
        private String is_new;
        private String post_address;
        private String contact_phone;
        private String sex;
        private String email;
        private String cert_addr;
        /**
         * Typed as a plain String, so it holds one string value, and nothing here splits it.
         */
        private String score_pho_list;

        public String getScore_pho_list() {
            return score_pho_list;
        }

        public void setScore_pho_list(String score_pho_list) {
            this.score_pho_list = score_pho_list;
        }

        public String getContact_phone() {
            return contact_phone;
        }

        /**
         * Setters do not trim or validate. For example, setContact_phone("") stores an empty
         * string, which differs from the null that an untouched field keeps.
         */
        public void setContact_phone(String contact_phone) {
            this.contact_phone = contact_phone;
        }

        public String getContact() {
            return contact;
        }

        public void setContact(String contact) {
            this.contact = contact;
        }

        public String getCert_type() {
            return cert_type;
        }

        public void setCert_type(String cert_type) {
            this.cert_type = cert_type;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public String getPost_address() {
            return post_address;
        }

        public void setPost_address(String post_address) {
            this.post_address = post_address;
        }

        public String getCert_addr() {
            return cert_addr;
        }

        public void setCert_addr(String cert_addr) {
            this.cert_addr = cert_addr;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public String getCust_name() {
            return cust_name;
        }

        public void setCust_name(String cust_name) {
            this.cust_name = cust_name;
        }

        public String getCert_end_date() {
            return cert_end_date;
        }

        public void setCert_end_date(String cert_end_date) {
            this.cert_end_date = cert_end_date;
        }

        public String getCust_type() {
            return cust_type;
        }

        public void setCust_type(String cust_type) {
            this.cust_type = cust_type;
        }

        public String getIs_new() {
            return is_new;
        }

        public void setIs_new(String is_new) {
            this.is_new = is_new;
        }

        /**
         * The cert values are plain Strings. cert_end_date is not parsed, so an expired or
         * malformed date is stored without complaint.
         */
        public String getCert_code() {
            return cert_code;
        }

        public void setCert_code(String cert_code) {
            this.cert_code = cert_code;
        }
    }

    /**
     * Groups one agent object and one business-list wrapper with two lists. agent_info and
     * busi_list are single objects, while acct_info and assure_info can hold any number of
     * entries, including none.
     */
    public static class BodyInfoBean {

        private AgentInfoBean agent_info;
        private String op_info;
        private String busi_note;
        /**
         * Reaching a first-level entry takes two null checks: getBusi_list() may return null, and
         * the wrapper's getBusi_lv1() may also return null.
         */
        private BusiListBean busi_list;
        /**
         * Like the top-level lists, these are kept and returned by reference without copying.
         */
        private List<AcctInfoBean> acct_info;
        private List<AssureInfoBean> assure_info;

        /**
         * busi_note and op_info are the only direct String values of a body entry; everything else
         * in it is an object or a list.
         */
        public String getBusi_note() {
            return busi_note;
        }

        public void setBusi_note(String busi_note) {
            this.busi_note = busi_note;
        }

        public String getOp_info() {
            return op_info;
        }

        public void setOp_info(String op_info) {
            this.op_info = op_info;
        }

        /**
         * Returns the stored object itself, so changing its fields through the returned reference
         * changes this body entry.
         */
        public AgentInfoBean getAgent_info() {
            return agent_info;
        }

        /**
         * A body entry holds one agent, so calling this again replaces the previous AgentInfoBean
         * rather than adding a second one.
         */
        public void setAgent_info(AgentInfoBean agent_info) {
            this.agent_info = agent_info;
        }

        public BusiListBean getBusi_list() {
            return busi_list;
        }

        public void setBusi_list(BusiListBean busi_list) {
            this.busi_list = busi_list;
        }

        public List<AcctInfoBean> getAcct_info() {
            return acct_info;
        }

        public void setAcct_info(List<AcctInfoBean> acct_info) {
            this.acct_info = acct_info;
        }

        public List<AssureInfoBean> getAssure_info() {
            return assure_info;
        }

        public void setAssure_info(List<AssureInfoBean> assure_info) {
            this.assure_info = assure_info;
        }

        /**
         * Holds four unchecked String values. AssureInfoBean has the same four-field shape, but
         * the two are unrelated types and cannot be assigned to each other.
         */
        public static class AgentInfoBean {

            private String agent_card_type;
            private String agent_card_id;
            private String agent_name;
            private String agent_phone;

            public String getAgent_phone() {
                return agent_phone;
            }

            public void setAgent_phone(String agent_phone) {
                this.agent_phone = agent_phone;
            }

            public String getAgent_card_type() {
                return agent_card_type;
            }

            public void setAgent_card_type(String agent_card_type) {
                this.agent_card_type = agent_card_type;
            }

            public String getAgent_card_id() {
                return agent_card_id;
            }

            public void setAgent_card_id(String agent_card_id) {
                this.agent_card_id = agent_card_id;
            }

            public String getAgent_name() {
                return agent_name;
            }

            public void setAgent_name(String agent_name) {
                this.agent_name = agent_name;
            }
        }

        /**
         * Wraps a single list, adding one level between a body entry and its first-level entries;
         * those entries are read as body.getBusi_list().getBusi_lv1().
         */
        public static class BusiListBean {
            private List<BusiLv1Bean> busi_lv1;

            /**
             * Returns null until setBusi_lv1 is called, so a wrapper that was created but never
             * filled still fails the second null check on the way down.
             */
            public List<BusiLv1Bean> getBusi_lv1() {
                return busi_lv1;
            }

            public void setBusi_lv1(List<BusiLv1Bean> busi_lv1) {
                this.busi_lv1 = busi_lv1;
            }

            /**
             * Holds twenty-three independent String values and two child lists: activity entries
             * and second-level entries.
             */
            public static class BusiLv1Bean {

                private String broadband_account;
                private String net_type;
                private String busi_head1;
                private String user_type;
                private String busi_cust_name;
                /**
                 * Independent of the top-level order_id. This code never keeps the two in step, so
                 * a caller that needs them equal must set both.
                 */
                private String order_id;
                private String busi_type_name;
                private String busi_cert_no;
                private String busi_cert_type;
                private String busi_type_code;
                /**
                 * The special_no_ values, including the amount and date ones, are plain Strings
                 * that are neither parsed nor compared here.
                 */
                private String special_no_business_amount;
                private String special_no_invalid_date;
                private String special_no_minimum;
                private String special_no_effect_date;
                private String product_code;
                private String special_no_exist;
                private String phone_no;
                private String special_no_prestore;
                private String product_name;
                /**
                 * Four unrelated slots, declared in the order 4, 2, 3, 1. Only the digit in each
                 * name links a getter to its field, so busi_param1 is read with getBusi_param1
                 * regardless of declaration order.
                 */
                private String busi_param4;
                private String busi_param2;
                private String busi_param3;
                private String busi_param1;
                /**
                 * The full path to a second-level entry is
                 * getBody_info().get(i).getBusi_list().getBusi_lv1().get(j).getBusi_lv2().get(k),
                 * and any list or wrapper along that way may be null or empty.
                 */
                private List<ActivityInfoBean> activity_info;
                private List<BusiLv2Bean> busi_lv2;

                public String getSpecial_no_exist() {
                    return special_no_exist;
                }

                public void setSpecial_no_exist(String special_no_exist) {
                    this.special_no_exist = special_no_exist;
                }

                public String getBusi_cert_type() {
                    return busi_cert_type;
                }

                public void setBusi_cert_type(String busi_cert_type) {
                    this.busi_cert_type = busi_cert_type;
                }

                public String getBusi_param4() {
                    return busi_param4;
                }

                public void setBusi_param4(String busi_param4) {
                    this.busi_param4 = busi_param4;
                }

                public String getBusi_param3() {
                    return busi_param3;
                }

                public void setBusi_param3(String busi_param3) {
                    this.busi_param3 = busi_param3;
                }

                public String getBusi_param2() {
                    return busi_param2;
                }

                public void setBusi_param2(String busi_param2) {
                    this.busi_param2 = busi_param2;
                }

                public String getBusi_param1() {
                    return busi_param1;
                }

                public void setBusi_param1(String busi_param1) {
                    this.busi_param1 = busi_param1;
                }

                public String getSpecial_no_effect_date() {
                    return special_no_effect_date;
                }

                public void setSpecial_no_effect_date(String special_no_effect_date) {
                    this.special_no_effect_date = special_no_effect_date;
                }

                /**
                 * busi_type_code and busi_type_name are stored separately; setting the code does
                 * not look up or fill the name.
                 */
                public String getBusi_type_code() {
                    return busi_type_code;
                }

                public void setBusi_type_code(String busi_type_code) {
                    this.busi_type_code = busi_type_code;
                }

                public String getSpecial_no_business_amount() {
                    return special_no_business_amount;
                }

                public void setSpecial_no_business_amount(String special_no_business_amount) {
                    this.special_no_business_amount = special_no_business_amount;
                }

                public String getSpecial_no_minimum() {
                    return special_no_minimum;
                }

                public void setSpecial_no_minimum(String special_no_minimum) {
                    this.special_no_minimum = special_no_minimum;
                }

                public String getProduct_name() {
                    return product_name;
                }

                public void setProduct_name(String product_name) {
                    this.product_name = product_name;
                }

                public String getBroadband_account() {
                    return broadband_account;
                }

                public void setBroadband_account(String broadband_account) {
                    this.broadband_account = broadband_account;
                }

                public String getBusi_head1() {
                    return busi_head1;
                }

                public void setBusi_head1(String busi_head1) {
                    this.busi_head1 = busi_head1;
                }

                public String getBusi_type_name() {
                    return busi_type_name;
                }

                public void setBusi_type_name(String busi_type_name) {
                    this.busi_type_name = busi_type_name;
                }

                /**
                 * phone_no is a String, so a value such as "0123" keeps its leading zero.
                 */
                public String getPhone_no() {
                    return phone_no;
                }

                public void setPhone_no(String phone_no) {
                    this.phone_no = phone_no;
                }

                public String getBusi_cert_no() {
                    return busi_cert_no;
                }

                public void setBusi_cert_no(String busi_cert_no) {
                    this.busi_cert_no = busi_cert_no;
                }

                public String getSpecial_no_invalid_date() {
                    return special_no_invalid_date;
                }

                public void setSpecial_no_invalid_date(String special_no_invalid_date) {
                    this.special_no_invalid_date = special_no_invalid_date;
                }

                public String getBusi_cust_name() {
                    return busi_cust_name;
                }

                public void setBusi_cust_name(String busi_cust_name) {
                    this.busi_cust_name = busi_cust_name;
                }

                public String getProduct_code() {
                    return product_code;
                }

                public void setProduct_code(String product_code) {
                    this.product_code = product_code;
                }

                public String getSpecial_no_prestore() {
                    return special_no_prestore;
                }

                public void setSpecial_no_prestore(String special_no_prestore) {
                    this.special_no_prestore = special_no_prestore;
                }

                public String getOrder_id() {
                    return order_id;
                }

                public void setOrder_id(String order_id) {
                    this.order_id = order_id;
                }

                public String getUser_type() {
                    return user_type;
                }

                public void setUser_type(String user_type) {
                    this.user_type = user_type;
                }

                public String getNet_type() {
                    return net_type;
                }

                public void setNet_type(String net_type) {
                    this.net_type = net_type;
                }

                /**
                 * Returns the stored activity list itself, so adding an ActivityInfoBean to it
                 * attaches that activity to this entry without calling the setter.
                 */
                public List<ActivityInfoBean> getActivity_info() {
                    return activity_info;
                }

                public void setActivity_info(List<ActivityInfoBean> activity_info) {
                    this.activity_info = activity_info;
                }

                public List<BusiLv2Bean> getBusi_lv2() {
                    return busi_lv2;
                }

                public void setBusi_lv2(List<BusiLv2Bean> busi_lv2) {
                    this.busi_lv2 = busi_lv2;
                }

                /**
                 * Seven String values for one activity entry, with no link back to the first-level
                 * entry that holds it. The parent knows its children only through its
                 * activity_info list.
                 */
                public static class ActivityInfoBean {
                    private String activity_business_amount;
                    private String activity_minimum;
                    private String activity_effect_date;
                    private String activity_invalid_date;
                    private String activity_code;
                    private String activity_name;
                    private String activity_serial_number;

                    public String getActivity_minimum() {
                        return activity_minimum;
                    }

                    public void setActivity_minimum(String activity_minimum) {
                        this.activity_minimum = activity_minimum;
                    }


                    public String getActivity_invalid_date() {
                        return activity_invalid_date;
                    }

                    public void setActivity_invalid_date(String activity_invalid_date) {
                        this.activity_invalid_date = activity_invalid_date;
                    }

                    /**
                     * activity_code and activity_name are separate fields; nothing here checks
                     * that an entry's code matches its name.
                     */
                    public String getActivity_code() {
                        return activity_code;
                    }

                    public void setActivity_code(String activity_code) {
                        this.activity_code = activity_code;
                    }

                    public String getActivity_name() {
                        return activity_name;
                    }

                    public void setActivity_name(String activity_name) {
                        this.activity_name = activity_name;
                    }

                    public String getActivity_business_amount() {
                        return activity_business_amount;
                    }

                    public void setActivity_business_amount(String activity_business_amount) {
                        this.activity_business_amount = activity_business_amount;
                    }

                    public String getActivity_effect_date() {
                        return activity_effect_date;
                    }

                    public void setActivity_effect_date(String activity_effect_date) {
                        this.activity_effect_date = activity_effect_date;
                    }

                    /**
                     * Typed as a String, so leading zeros in a serial value survive where a
                     * numeric type would drop them.
                     */
                    public String getActivity_serial_number() {
                        return activity_serial_number;
                    }

                    public void setActivity_serial_number(String activity_serial_number) {
                        this.activity_serial_number = activity_serial_number;
                    }
                }

                /**
                 * The innermost entry, a pair of Strings. It holds no further lists, so the tree
                 * ends here.
                 */
                public static class BusiLv2Bean {

                    private String busi_body2;
                    /**
                     * busi_head2 matches BusiLv1Bean's busi_head1 by name, but the code keeps no
                     * link between them; each is set on its own object.
                     */
                    private String busi_head2;

                    public String getBusi_body2() {
                        return busi_body2;
                    }

                    public void setBusi_body2(String busi_body2) {
                        this.busi_body2 = busi_body2;
                    }

                    public String getBusi_head2() {
                        return busi_head2;
                    }

                    public void setBusi_head2(String busi_head2) {
                        this.busi_head2 = busi_head2;
                    }
                }
            }
        }

        /**
         * Fourteen String values per account entry. A body entry may hold several of these in
         * acct_info, and nothing here keeps their card_id or bank_acct_no values unique across
         * entries.
         */
        public static class AcctInfoBean {

            private String is_new;
            private String agm_name;
            private String bank_code;
            private String bank;
            private String bank_acct_name;
            private String parent_bank;
            private String card_id;
            private String bank_acct_no;
            private String acct_only;
            private String dk_num;
            private String start_time;
            private String dk_type;
            private String pay_name;
            private String pay_mode;

            /**
             * getBank and getBank_code read two separate fields; setting one does not fill the
             * other.
             */
            public String getBank() {
                return bank;
            }

            public void setBank(String bank) {
                this.bank = bank;
            }

            /**
             * pay_mode and pay_name are also independent, and nothing keeps them consistent with
             * each other.
             */
            public String getPay_mode() {
                return pay_mode;
            }

            public void setPay_mode(String pay_mode) {
                this.pay_mode = pay_mode;
            }

            public String getCard_id() {
                return card_id;
            }

            public void setCard_id(String card_id) {
                this.card_id = card_id;
            }

            public String getAgm_name() {
                return agm_name;
            }

            public void setAgm_name(String agm_name) {
                this.agm_name = agm_name;
            }

            public String getBank_acct_name() {
                return bank_acct_name;
            }

            public void setBank_acct_name(String bank_acct_name) {
                this.bank_acct_name = bank_acct_name;
            }

            /**
             * start_time is a String too, so an empty or malformed value is stored exactly as
             * given.
             */
            public String getStart_time() {
                return start_time;
            }

            public void setStart_time(String start_time) {
                this.start_time = start_time;
            }

            public String getAcct_only() {
                return acct_only;
            }

            public void setAcct_only(String acct_only) {
                this.acct_only = acct_only;
            }

            public String getParent_bank() {
                return parent_bank;
            }

            public void setParent_bank(String parent_bank) {
                this.parent_bank = parent_bank;
            }

            public String getBank_acct_no() {
                return bank_acct_no;
            }

            public void setBank_acct_no(String bank_acct_no) {
                this.bank_acct_no = bank_acct_no;
            }

            public String getDk_num() {
                return dk_num;
            }

            public void setDk_num(String dk_num) {
                this.dk_num = dk_num;
            }

            public String getIs_new() {
                return is_new;
            }

            public void setIs_new(String is_new) {
                this.is_new = is_new;
            }

            public String getDk_type() {
                return dk_type;
            }

            public void setDk_type(String dk_type) {
                this.dk_type = dk_type;
            }

            public String getBank_code() {
                return bank_code;
            }

            public void setBank_code(String bank_code) {
                this.bank_code = bank_code;
            }

            public String getPay_name() {
                return pay_name;
            }

            public void setPay_name(String pay_name) {
                this.pay_name = pay_name;
            }
        }

        /**
         * Four String values per entry. A body entry's list may be null, empty or hold several
         * entries, and duplicates are kept as added because List permits them.
         */
        public static class AssureInfoBean {

            private String assure_card_id;
            private String assure_card_type;
            private String assure_name;
            private String assure_phone;

            public String getAssure_card_id() {
                return assure_card_id;
            }

            public void setAssure_card_id(String assure_card_id) {
                this.assure_card_id = assure_card_id;
            }

            public String getAssure_card_type() {
                return assure_card_type;
            }

            public void setAssure_card_type(String assure_card_type) {
                this.assure_card_type = assure_card_type;
            }

            public String getAssure_name() {
                return assure_name;
            }

            public void setAssure_name(String assure_name) {
                this.assure_name = assure_name;
            }

            public String getAssure_phone() {
                return assure_phone;
            }

            public void setAssure_phone(String assure_phone) {
                this.assure_phone = assure_phone;
            }
        }
    }
}
