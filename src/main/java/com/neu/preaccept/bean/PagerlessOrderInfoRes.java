/*
 * Holds a reply as a tree of plain mutable beans: a top-level res_code and res_message pair plus a
 * result node, whose resp wraps one generate_list_req. That request object carries template,
 * worker and organisation strings and two lists, cust_info and body_info. Each body_info entry
 * branches further into account, agent and guarantor data and a busi_list, whose busi_lv1 entries
 * hold their own activity_info and busi_lv2 lists. Every type is a static nested class with only
 * the implicit no-argument constructor and paired accessors, with no logic, no validation and no
 * shared state, so a tree is filled from the root down by setters and read back along the same
 * path by getters.
 */
package com.neu.preaccept.bean;

import java.util.List;

/**
 * Fields use snake_case and the accessors keep that spelling (getRes_code, setRes_code), so under
 * JavaBeans naming the property is res_code rather than resCode. Renaming a field or accessor
 * changes that property name for anything that binds by name. No member here refers to anything
 * inherited from BaseBean.
 */
public class PagerlessOrderInfoRes extends BaseBean{

    /**
     * Outer status pair, separate from the code and msg held inside result; nothing in these
     * classes ties the two pairs together, so each keeps whatever was last set.
     */
    private String res_code;
    private String res_message;
    /**
     * Null until setResult is called. Every getter down the tree returns its field as stored, so
     * reading getResult().getResp().getGenerate_list_req() on a reply that had no result throws
     * NullPointerException at the first missing level.
     */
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
     * Declared static rather than inner, so it can be created as new
     * PagerlessOrderInfoRes.ResultBean() without an enclosing PagerlessOrderInfoRes instance; the
     * same holds for every nested type below, at any depth.
     */
    public static class ResultBean {

        private String code;
        private String msg;
        /**
         * A single child, not a list: resp holds one RespBean, and that in turn holds one
         * GenerateListReqBean.
         */
        private RespBean resp;

        public RespBean getResp() {
            return resp;
        }

        public void setResp(RespBean resp) {
            this.resp = resp;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        /**
         * Only wraps generate_list_req, adding one level between result and the request data, so
         * any read of the request goes through result, then resp, then generate_list_req.
         */
        public static class RespBean {

            private GenerateListReqBean generate_list_req;

            public GenerateListReqBean getGenerate_list_req() {
                return generate_list_req;
            }

            public void setGenerate_list_req(GenerateListReqBean generate_list_req) {
                this.generate_list_req = generate_list_req;
            }

            /**
             * Gathers the header strings of the request next to the two lists. protocol_ids is one
             * String despite its plural name, so whatever it holds is kept unparsed and any
             * splitting is left to the reader.
             */
            public static class GenerateListReqBean {

                private String template_id;
                private String worker_name;
                private String protocol_ids;
                /**
                 * Both lists start null, not empty; code that iterates cust_info or body_info
                 * without a null check fails on a reply that lacked either list.
                 */
                private List<CustInfoBean> cust_info;
                private List<BodyInfoBean> body_info;
                private String worker_no;
                private String org_info;
                private String org_id;

                public String getWorker_name() {
                    return worker_name;
                }

                public void setWorker_name(String worker_name) {
                    this.worker_name = worker_name;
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

                /**
                 * Returns the list object held by the field, not a copy, so adding to or clearing
                 * the returned list changes this bean; every list getter in this file behaves the
                 * same way.
                 */
                public List<CustInfoBean> getCust_info() {
                    return cust_info;
                }

                /**
                 * Stores the caller's list reference as is, so later changes the caller makes to
                 * that list are seen through getCust_info; passing null puts the field back to its
                 * starting state.
                 */
                public void setCust_info(List<CustInfoBean> cust_info) {
                    this.cust_info = cust_info;
                }

                public List<BodyInfoBean> getBody_info() {
                    return body_info;
                }

                public void setBody_info(List<BodyInfoBean> body_info) {
                    this.body_info = body_info;
                }

                /**
                 * One entry of cust_info. All thirteen fields are Strings and nothing parses them,
                 * so values such as cert_end_date or contact_phone come back exactly as they were
                 * set, in whatever format.
                 */
                public static class CustInfoBean {

                    private String cert_type;
                    private String cert_code;
                    private String cert_end_date;
                    private String cust_name;
                    private String cust_type;
                    /**
                     * is_new is text, not a boolean, so any check on it is a string comparison and
                     * an absent value stays null rather than false.
                     */
                    private String is_new;
                    private String sex;
                    private String cert_addr;
                    private String post_address;
                    private String email;
                    private String contact_phone;
                    /**
                     * score_pho_list is a single String; any separator inside it is not
                     * interpreted here.
                     */
                    private String score_pho_list;
                    private String contact;

                    public String getCert_end_date() {
                        return cert_end_date;
                    }

                    public void setCert_end_date(String cert_end_date) {
                        this.cert_end_date = cert_end_date;
                    }

                    public String getCust_name() {
                        return cust_name;
                    }

                    public void setCust_name(String cust_name) {
                        this.cust_name = cust_name;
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

                    public String getSex() {
                        return sex;
                    }

                    public void setSex(String sex) {
                        this.sex = sex;
                    }

                    public String getCert_addr() {
                        return cert_addr;
                    }

                    public void setCert_addr(String cert_addr) {
                        this.cert_addr = cert_addr;
                    }

                    public String getCert_code() {
                        return cert_code;
                    }

                    public void setCert_code(String cert_code) {
                        this.cert_code = cert_code;
                    }

                    public String getEmail() {
                        return email;
                    }

                    public void setEmail(String email) {
                        this.email = email;
                    }

                    public String getCert_type() {
                        return cert_type;
                    }

                    public void setCert_type(String cert_type) {
                        this.cert_type = cert_type;
                    }

                    public String getPost_address() {
                        return post_address;
                    }

                    public void setPost_address(String post_address) {
                        this.post_address = post_address;
                    }

                    public String getContact_phone() {
                        return contact_phone;
                    }

                    public void setContact_phone(String contact_phone) {
                        this.contact_phone = contact_phone;
                    }

                    public String getScore_pho_list() {
                        return score_pho_list;
                    }

                    public void setScore_pho_list(String score_pho_list) {
                        this.score_pho_list = score_pho_list;
                    }

                    public String getContact() {
                        return contact;
                    }

                    public void setContact(String contact) {
                        this.contact = contact;
                    }
                }

                /**
                 * One entry of body_info, mixing two plain strings (op_info, busi_note), two lists
                 * (acct_info, assure_info) and two single objects (agent_info, busi_list); all six
                 * start null.
                 */
                public static class BodyInfoBean {

                    private String op_info;
                    private String busi_note;
                    private List<AcctInfoBean> acct_info;
                    /**
                     * agent_info is one object per body entry while guarantor and account data
                     * come as lists, so one entry can hold several AssureInfoBean and AcctInfoBean
                     * records but only one AgentInfoBean.
                     */
                    private AgentInfoBean agent_info;
                    private List<AssureInfoBean> assure_info;
                    /**
                     * busi_list is a single wrapper, not a list; the repeating business entries
                     * sit one level lower, in its busi_lv1 list.
                     */
                    private BusiListBean busi_list;

                    public BusiListBean getBusi_list() {
                        return busi_list;
                    }

                    public void setBusi_list(BusiListBean busi_list) {
                        this.busi_list = busi_list;
                    }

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

                    public AgentInfoBean getAgent_info() {
                        return agent_info;
                    }

                    public void setAgent_info(AgentInfoBean agent_info) {
                        this.agent_info = agent_info;
                    }

                    /**
                     * Same shared-reference behaviour as the other list getters: the returned list
                     * is the stored one.
                     */
                    public List<AssureInfoBean> getAssure_info() {
                        return assure_info;
                    }

                    public void setAssure_info(List<AssureInfoBean> assure_info) {
                        this.assure_info = assure_info;
                    }

                    public List<AcctInfoBean> getAcct_info() {
                        return acct_info;
                    }

                    public void setAcct_info(List<AcctInfoBean> acct_info) {
                        this.acct_info = acct_info;
                    }

                    /**
                     * A guarantor record of four Strings; assure_card_type and assure_card_id are
                     * stored independently, so nothing checks that an id fits its type.
                     */
                    public static class AssureInfoBean {

                        private String assure_name;
                        private String assure_card_id;
                        private String assure_card_type;
                        private String assure_phone;

                        public String getAssure_name() {
                            return assure_name;
                        }

                        public void setAssure_name(String assure_name) {
                            this.assure_name = assure_name;
                        }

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

                        public String getAssure_phone() {
                            return assure_phone;
                        }

                        public void setAssure_phone(String assure_phone) {
                            this.assure_phone = assure_phone;
                        }
                    }

                    /**
                     * Same four-field shape as AssureInfoBean with agent_ prefixes, but the two
                     * are unrelated types, so one cannot be assigned to the other; moving data
                     * between them means copying each field.
                     */
                    public static class AgentInfoBean {

                        private String agent_card_type;
                        private String agent_phone;
                        private String agent_name;
                        private String agent_card_id;

                        public String getAgent_card_type() {
                            return agent_card_type;
                        }

                        public void setAgent_card_type(String agent_card_type) {
                            this.agent_card_type = agent_card_type;
                        }

                        public String getAgent_name() {
                            return agent_name;
                        }

                        public void setAgent_name(String agent_name) {
                            this.agent_name = agent_name;
                        }

                        public String getAgent_phone() {
                            return agent_phone;
                        }

                        public void setAgent_phone(String agent_phone) {
                            this.agent_phone = agent_phone;
                        }

                        public String getAgent_card_id() {
                            return agent_card_id;
                        }

                        public void setAgent_card_id(String agent_card_id) {
                            this.agent_card_id = agent_card_id;
                        }
                    }

                    /**
                     * Adds a level so business entries are reached as
                     * getBusi_list().getBusi_lv1(); when busi_lv1 is null the wrapper exists but
                     * holds no entries.
                     */
                    public static class BusiListBean {
                        private List<BusiLv1Bean> busi_lv1;

                        public List<BusiLv1Bean> getBusi_lv1() {
                            return busi_lv1;
                        }

                        public void setBusi_lv1(List<BusiLv1Bean> busi_lv1) {
                            this.busi_lv1 = busi_lv1;
                        }

                        /**
                         * One business entry: twenty-three String fields plus two lists,
                         * activity_info and busi_lv2, giving a third list level below body_info.
                         * For example, the first busi_lv2 title of the first business entry of the
                         * first body entry is read as
                         * getBody_info().get(0).getBusi_list().getBusi_lv1().get(0).getBusi_lv2().get(0).getBms_accept_title(),
                         * and each step can be null.
                         */
                        public static class BusiLv1Bean {

                            private String busi_type_name;
                            private String user_type;
                            private String order_id;
                            private String broadband_account;
                            private String product_name;
                            private String busi_type_code;
                            private String busi_cert_type;
                            private String busi_cert_no;
                            private String net_type;
                            /**
                             * The amount, prestore and minimum values are Strings, so no
                             * arithmetic or rounding happens here; a value set as "50.00" comes
                             * back as that exact text.
                             */
                            private String special_no_business_amount;
                            private String special_no_prestore;
                            private String special_no_minimum;
                            private String special_no_exist;
                            /**
                             * special_no_effect_date is text with no date format enforced;
                             * comparing two such values compares strings, not dates.
                             */
                            private String special_no_effect_date;
                            private String special_no_inva;
                            private String busi_cust_name;
                            private String product_code;
                            private String busi_head1;
                            private String phone_no;
                            /**
                             * busi_param1 to busi_param4 are four separate generic String slots;
                             * nothing in this class gives them a fixed meaning or ties them to
                             * busi_type_code.
                             */
                            private String busi_param1;
                            private String busi_param2;
                            private String busi_param3;
                            private String busi_param4;
                            /**
                             * Both lists start null, so a business entry without activities reads
                             * as null from getActivity_info, not as an empty list.
                             */
                            private List<ActivityInfoBean> activity_info;
                            private List<BusiLv2Bean> busi_lv2;

                            public String getSpecial_no_prestore() {
                                return special_no_prestore;
                            }

                            public void setSpecial_no_prestore(String special_no_prestore) {
                                this.special_no_prestore = special_no_prestore;
                            }

                            public String getSpecial_no_exist() {
                                return special_no_exist;
                            }

                            public void setSpecial_no_exist(String special_no_exist) {
                                this.special_no_exist = special_no_exist;
                            }

                            public String getProduct_name() {
                                return product_name;
                            }

                            public void setProduct_name(String product_name) {
                                this.product_name = product_name;
                            }

                            public String getOrder_id() {
                                return order_id;
                            }

                            public void setOrder_id(String order_id) {
                                this.order_id = order_id;
                            }

                            public String getBusi_head1() {
                                return busi_head1;
                            }

                            public void setBusi_head1(String busi_head1) {
                                this.busi_head1 = busi_head1;
                            }

                            public String getSpecial_no_effect_date() {
                                return special_no_effect_date;
                            }

                            public void setSpecial_no_effect_date(String special_no_effect_date) {
                                this.special_no_effect_date = special_no_effect_date;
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

                            public String getBusi_cert_type() {
                                return busi_cert_type;
                            }

                            public void setBusi_cert_type(String busi_cert_type) {
                                this.busi_cert_type = busi_cert_type;
                            }

                            public String getBusi_param1() {
                                return busi_param1;
                            }

                            public void setBusi_param1(String busi_param1) {
                                this.busi_param1 = busi_param1;
                            }

                            public String getPhone_no() {
                                return phone_no;
                            }

                            public void setPhone_no(String phone_no) {
                                this.phone_no = phone_no;
                            }

                            public String getSpecial_no_inva() {
                                return special_no_inva;
                            }

                            public void setSpecial_no_inva(String special_no_inva) {
                                this.special_no_inva = special_no_inva;
                            }

                            public String getBusi_cust_name() {
                                return busi_cust_name;
                            }

                            public void setBusi_cust_name(String busi_cust_name) {
                                this.busi_cust_name = busi_cust_name;
                            }

                            public String getBusi_type_name() {
                                return busi_type_name;
                            }

                            public void setBusi_type_name(String busi_type_name) {
                                this.busi_type_name = busi_type_name;
                            }

                            public String getUser_type() {
                                return user_type;
                            }

                            public void setUser_type(String user_type) {
                                this.user_type = user_type;
                            }

                            public String getBusi_type_code() {
                                return busi_type_code;
                            }

                            public void setBusi_type_code(String busi_type_code) {
                                this.busi_type_code = busi_type_code;
                            }

                            public String getBusi_cert_no() {
                                return busi_cert_no;
                            }

                            public void setBusi_cert_no(String busi_cert_no) {
                                this.busi_cert_no = busi_cert_no;
                            }

                            public String getNet_type() {
                                return net_type;
                            }

                            public void setNet_type(String net_type) {
                                this.net_type = net_type;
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

                            public String getBroadband_account() {
                                return broadband_account;
                            }

                            public void setBroadband_account(String broadband_account) {
                                this.broadband_account = broadband_account;
                            }


                            /**
                             * product_code and product_name are set independently; neither is
                             * derived from the other.
                             */
                            public String getProduct_code() {
                                return product_code;
                            }

                            public void setProduct_code(String product_code) {
                                this.product_code = product_code;
                            }

                            public List<BusiLv2Bean> getBusi_lv2() {
                                return busi_lv2;
                            }

                            public void setBusi_lv2(List<BusiLv2Bean> busi_lv2) {
                                this.busi_lv2 = busi_lv2;
                            }

                            public List<ActivityInfoBean> getActivity_info() {
                                return activity_info;
                            }

                            public void setActivity_info(List<ActivityInfoBean> activity_info) {
                                this.activity_info = activity_info;
                            }

                            /**
                             * One activity attached to a business entry. As with the special_no_
                             * fields, its amount, minimum and date values are Strings, and the
                             * effect and invalid dates are stored separately and never compared.
                             */
                            public static class ActivityInfoBean {

                                private String activity_code;
                                private String activity_name;
                                private String activity_business_amount;
                                private String activity_minimum;
                                private String activity_effect_date;
                                private String activity_invalid_date;
                                /**
                                 * Kept as text, so a serial number with leading zeros keeps them
                                 * exactly as set.
                                 */
                                private String activity_serial_number;

                                public String getActivity_invalid_date() {
                                    return activity_invalid_date;
                                }

                                public void setActivity_invalid_date(String activity_invalid_date) {
                                    this.activity_invalid_date = activity_invalid_date;
                                }

                                public String getActivity_serial_number() {
                                    return activity_serial_number;
                                }

                                public void setActivity_serial_number(String activity_serial_number) {
                                    this.activity_serial_number = activity_serial_number;
                                }

                                public String getActivity_effect_date() {
                                    return activity_effect_date;
                                }

                                public void setActivity_effect_date(String activity_effect_date) {
                                    this.activity_effect_date = activity_effect_date;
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

                                public String getActivity_minimum() {
                                    return activity_minimum;
                                }

                                public void setActivity_minimum(String activity_minimum) {
                                    this.activity_minimum = activity_minimum;
                                }

                                public String getActivity_code() {
                                    return activity_code;
                                }

                                public void setActivity_code(String activity_code) {
                                    this.activity_code = activity_code;
                                }
                            }

                            /**
                             * Deepest level of the tree: a title and detail String pair with no
                             * reference back to the entry that holds it.
                             */
                            public static class BusiLv2Bean {

                                private String bms_accept_title;
                                private String bms_accept_detail;

                                public String getBms_accept_title() {
                                    return bms_accept_title;
                                }

                                public void setBms_accept_title(String bms_accept_title) {
                                    this.bms_accept_title = bms_accept_title;
                                }

                                public String getBms_accept_detail() {
                                    return bms_accept_detail;
                                }

                                public void setBms_accept_detail(String bms_accept_detail) {
                                    this.bms_accept_detail = bms_accept_detail;
                                }
                            }
                        }
                    }


                    /**
                     * One entry of acct_info. Its fourteen String fields include its own is_new,
                     * separate from CustInfoBean.is_new, so the two flags are set and read
                     * independently.
                     */
                    public static class AcctInfoBean {

                        private String dk_num;
                        private String pay_name;
                        /**
                         * start_time is a String, so no time zone or format is applied or checked.
                         */
                        private String start_time;
                        private String agm_name;
                        private String bank_acct_name;
                        private String card_id;
                        private String acct_only;
                        /**
                         * bank, bank_code and parent_bank are stored independently; no lookup
                         * fills one from another.
                         */
                        private String bank;
                        private String bank_code;
                        private String bank_acct_no;
                        private String is_new;
                        private String dk_type;
                        private String parent_bank;
                        private String pay_mode;

                        public String getBank_acct_no() {
                            return bank_acct_no;
                        }

                        public void setBank_acct_no(String bank_acct_no) {
                            this.bank_acct_no = bank_acct_no;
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

                        public String getBank_acct_name() {
                            return bank_acct_name;
                        }

                        public void setBank_acct_name(String bank_acct_name) {
                            this.bank_acct_name = bank_acct_name;
                        }

                        public String getAgm_name() {
                            return agm_name;
                        }

                        public void setAgm_name(String agm_name) {
                            this.agm_name = agm_name;
                        }

                        public String getPay_mode() {
                            return pay_mode;
                        }

                        public void setPay_mode(String pay_mode) {
                            this.pay_mode = pay_mode;
                        }

                        public String getStart_time() {
                            return start_time;
                        }

                        public void setStart_time(String start_time) {
                            this.start_time = start_time;
                        }

                        public String getBank() {
                            return bank;
                        }

                        public void setBank(String bank) {
                            this.bank = bank;
                        }

                        public String getParent_bank() {
                            return parent_bank;
                        }

                        public void setParent_bank(String parent_bank) {
                            this.parent_bank = parent_bank;
                        }

                        public String getBank_code() {
                            return bank_code;
                        }

                        public void setBank_code(String bank_code) {
                            this.bank_code = bank_code;
                        }

                        public String getCard_id() {
                            return card_id;
                        }

                        public void setCard_id(String card_id) {
                            this.card_id = card_id;
                        }

                        public String getAcct_only() {
                            return acct_only;
                        }

                        public void setAcct_only(String acct_only) {
                            this.acct_only = acct_only;
                        }

                        /**
                         * Like every accessor in this file, returns the field unchanged, or null
                         * if it was never set.
                         */
                        public String getDk_num() {
                            return dk_num;
                        }

                        public void setDk_num(String dk_num) {
                            this.dk_num = dk_num;
                        }

                        /**
                         * pay_name and pay_mode are separate Strings; setting one leaves the other
                         * untouched.
                         */
                        public String getPay_name() {
                            return pay_name;
                        }

                        public void setPay_name(String pay_name) {
                            this.pay_name = pay_name;
                        }


                    }

                }

            }
        }
    }
}
