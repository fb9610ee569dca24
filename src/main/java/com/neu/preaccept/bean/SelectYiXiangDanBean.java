/*
 * Holds an intent-order reply four levels deep. At the top are res_code and res_message, then a
 * ResultBean, then an IntentOrderRespBean with resp_code, resp_msg and an ArrayList of
 * IntentOrderInfoBean. Inside each order are separate goods, phone, customer and developer beans.
 * Reaching one order's phone number means calling getResult(), getIntent_order_resp(),
 * getIntent_order_info().get(i), getPhone_info(), then getAcc_nbr(), and any link may be null.
 * IntentOrderInfoBean and every bean under it implement Serializable, while the outer wrappers do
 * not declare it, so a single order can be written with Java serialization on its own.
 */
package com.neu.preaccept.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class SelectYiXiangDanBean extends BaseBean {
    private String res_code;
    private String res_message;
    /**
     * Null when never set, and the getter does not build one, so chained calls through it need a
     * null check.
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
     * Static nested type with no status of its own; its only field is intent_order_resp.
     */
    public static class ResultBean {
        private IntentOrderRespBean intent_order_resp;

        public IntentOrderRespBean getIntent_order_resp() {
            return intent_order_resp;
        }

        public void setIntent_order_resp(IntentOrderRespBean intent_order_resp) {
            this.intent_order_resp = intent_order_resp;
        }

        /**
         * Carries the inner status pair resp_code and resp_msg, separate from the outer res_code
         * and res_message. Nothing here compares them, so a caller checks each level it relies on.
         */
        public static class IntentOrderRespBean {
            private String resp_code;
            private String resp_msg;
            /**
             * Declared as ArrayList rather than List, so the setter accepts only an ArrayList or a
             * subclass. The getter hands back that same instance, not a copy.
             */
            private ArrayList<IntentOrderInfoBean> intent_order_info;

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

            public ArrayList<IntentOrderInfoBean> getIntent_order_info() {
                return intent_order_info;
            }

            public void setIntent_order_info(ArrayList<IntentOrderInfoBean> intent_order_info) {
                this.intent_order_info = intent_order_info;
            }

            /** Names of the fields the agent may not change, e.g. "acc_nbr,prod_code". */
            public static class IntentOrderInfoBean implements Serializable {
                /**
                 * Each order is a flat set of Strings plus four nested beans. Fields start null
                 * and are stored as given, with no format check on ids, times, phone numbers or
                 * addresses.
                 */
                private String intent_order_id;
                /**
                 * intent_order_time is plain text; nothing here parses it as a date, so comparing
                 * two values compares strings.
                 */
                private String intent_order_time;
                private String ship_name;
                private String ship_tel;
                private String ship_addr;
                /**
                 * Accessor names mirror the field names with underscores kept, as in
                 * getWork_remake, so any renaming has to change the field, getter and setter
                 * together to keep them matched.
                 */
                private String work_remake;
                /**
                 * numport, offer_eff_type and is_online_order are Strings, so flag-like values are
                 * compared as text, and an unset one is null rather than false.
                 */
                private String numport;
                private String offer_eff_type;
                private String is_online_order;
                /**
                 * A String stored as given; nothing in this class reads it or blocks any setter,
                 * so every field stays writable whatever it holds.
                 */
                private String is_no_modify;
                /**
                 * The four nested beans are separate objects held by reference. If two orders
                 * share one instance, a change made through either order shows in both.
                 */
                private GoodsInfoBean goods_info;
                private PhoneInfoBean phone_info;
                private CustInfoBean cust_info;
                private DeveloperInfoBean developer_info;

                public String getIntent_order_id() {
                    return intent_order_id;
                }

                public void setIntent_order_id(String intent_order_id) {
                    this.intent_order_id = intent_order_id;
                }

                public String getIntent_order_time() {
                    return intent_order_time;
                }

                public void setIntent_order_time(String intent_order_time) {
                    this.intent_order_time = intent_order_time;
                }

                public String getShip_name() {
                    return ship_name;
                }

                public void setShip_name(String ship_name) {
                    this.ship_name = ship_name;
                }

                public String getShip_tel() {
                    return ship_tel;
                }

                public void setShip_tel(String ship_tel) {
                    this.ship_tel = ship_tel;
                }

                public String getShip_addr() {
                    return ship_addr;
                }

                public void setShip_addr(String ship_addr) {
                    this.ship_addr = ship_addr;
                }

                public String getWork_remake() {
                    return work_remake;
                }

                public void setWork_remake(String work_remake) {
                    this.work_remake = work_remake;
                }

                public String getNumport() {
                    return numport;
                }

                public void setNumport(String numport) {
                    this.numport = numport;
                }

                public String getOffer_eff_type() {
                    return offer_eff_type;
                }

                public void setOffer_eff_type(String offer_eff_type) {
                    this.offer_eff_type = offer_eff_type;
                }

                public String getIs_online_order() {
                    return is_online_order;
                }

                public void setIs_online_order(String is_online_order) {
                    this.is_online_order = is_online_order;
                }

                public String getIs_no_modify() {
                    return is_no_modify;
                }

                public void setIs_no_modify(String is_no_modify) {
                    this.is_no_modify = is_no_modify;
                }

                public GoodsInfoBean getGoods_info() {
                    return goods_info;
                }

                public void setGoods_info(GoodsInfoBean goods_info) {
                    this.goods_info = goods_info;
                }

                public PhoneInfoBean getPhone_info() {
                    return phone_info;
                }

                public void setPhone_info(PhoneInfoBean phone_info) {
                    this.phone_info = phone_info;
                }

                public CustInfoBean getCust_info() {
                    return cust_info;
                }

                public void setCust_info(CustInfoBean cust_info) {
                    this.cust_info = cust_info;
                }

                public DeveloperInfoBean getDeveloper_info() {
                    return developer_info;
                }

                public void setDeveloper_info(DeveloperInfoBean developer_info) {
                    this.developer_info = developer_info;
                }

                /**
                 * Product details for one order; every field except offer_price is a String.
                 */
                public static class GoodsInfoBean implements Serializable {
                    private String cat_id;
                    private String prod_name;
                    private String prod_offer_code;
                    private String prod_offer_name;
                    /**
                     * offer_price is a primitive int, so it reads 0 when never set and cannot hold
                     * a fraction. real_offer_price is a String kept as received, and nothing here
                     * keeps the two in step.
                     */
                    private int offer_price;
                    private String real_offer_price;

                    public String getCat_id() {
                        return cat_id;
                    }

                    public void setCat_id(String cat_id) {
                        this.cat_id = cat_id;
                    }

                    public String getProd_name() {
                        return prod_name;
                    }

                    public void setProd_name(String prod_name) {
                        this.prod_name = prod_name;
                    }

                    public String getProd_offer_code() {
                        return prod_offer_code;
                    }

                    public void setProd_offer_code(String prod_offer_code) {
                        this.prod_offer_code = prod_offer_code;
                    }

                    public String getProd_offer_name() {
                        return prod_offer_name;
                    }

                    public void setProd_offer_name(String prod_offer_name) {
                        this.prod_offer_name = prod_offer_name;
                    }

                    public int getOffer_price() {
                        return offer_price;
                    }

                    public void setOffer_price(int offer_price) {
                        this.offer_price = offer_price;
                    }

                    public String getReal_offer_price() {
                        return real_offer_price;
                    }

                    public void setReal_offer_price(String real_offer_price) {
                        this.real_offer_price = real_offer_price;
                    }
                }

                /**
                 * Holds acc_nbr and mainNumber as two independent Strings, plus a nested
                 * NiceInfoBean. Nothing checks that either field looks like a phone number or that
                 * the two differ.
                 */
                public static class PhoneInfoBean implements Serializable {
                    private String acc_nbr;
                    private String mainNumber;
                    /**
                     * Null when never set, so classId or the fee fields can be read only after
                     * checking it.
                     */
                    private NiceInfoBean nice_info;

                    public String getAcc_nbr() {
                        return acc_nbr;
                    }

                    public void setAcc_nbr(String acc_nbr) {
                        this.acc_nbr = acc_nbr;
                    }

                    public String getMainNumber() {
                        return mainNumber;
                    }

                    public void setMainNumber(String mainNumber) {
                        this.mainNumber = mainNumber;
                    }

                    public NiceInfoBean getNice_info() {
                        return nice_info;
                    }

                    public void setNice_info(NiceInfoBean nice_info) {
                        this.nice_info = nice_info;
                    }

                    /**
                     * Six String fields: classId, advancePay, pre_fee, lowCostPro, timeDurPro and
                     * lhscheme_id. Every field, including advancePay and pre_fee, is text, so any
                     * arithmetic needs a parse by the caller, and an unset value is null.
                     */
                    public static class NiceInfoBean implements Serializable {
                        private String classId;
                        private String advancePay;
                        /**
                         * Shares its name with pre_fee in SearchFeeRespBean.RespBean, but the two
                         * are unrelated fields, and nothing copies one into the other.
                         */
                        private String pre_fee;
                        private String lowCostPro;
                        private String timeDurPro;
                        private String lhscheme_id;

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

                        public String getPre_fee() {
                            return pre_fee;
                        }

                        public void setPre_fee(String pre_fee) {
                            this.pre_fee = pre_fee;
                        }

                        public String getLowCostPro() {
                            return lowCostPro;
                        }

                        public void setLowCostPro(String lowCostPro) {
                            this.lowCostPro = lowCostPro;
                        }

                        public String getTimeDurPro() {
                            return timeDurPro;
                        }

                        public void setTimeDurPro(String timeDurPro) {
                            this.timeDurPro = timeDurPro;
                        }

                        public String getLhscheme_id() {
                            return lhscheme_id;
                        }

                        public void setLhscheme_id(String lhscheme_id) {
                            this.lhscheme_id = lhscheme_id;
                        }
                    }
                }

                /**
                 * Keeps just cert_num and group_code, both Strings. There is no cert_type here, so
                 * the number alone is all an order carries about the certificate.
                 */
                public static class CustInfoBean implements Serializable {
                    private String cert_num;
                    /**
                     * Shares its name with group_code in QryGroupReq and the QryGroupResp rows,
                     * but this is its own field with no link to those beans.
                     */
                    private String group_code;

                    public String getCert_num() {
                        return cert_num;
                    }

                    public void setCert_num(String cert_num) {
                        this.cert_num = cert_num;
                    }

                    public String getGroup_code() {
                        return group_code;
                    }

                    public void setGroup_code(String group_code) {
                        this.group_code = group_code;
                    }
                }

                /**
                 * Four Strings naming the developer and the developer point, each by code and by
                 * name. Codes and names are stored independently, so nothing keeps a code and its
                 * name consistent.
                 */
                public static class DeveloperInfoBean implements Serializable {
                    private String develop_code;
                    private String develop_name;
                    /**
                     * develop_point_code and develop_point_name are separate from develop_code and
                     * develop_name, and setting one pair leaves the other null.
                     */
                    private String develop_point_code;
                    private String develop_point_name;

                    public String getDevelop_code() {
                        return develop_code;
                    }

                    public void setDevelop_code(String develop_code) {
                        this.develop_code = develop_code;
                    }

                    public String getDevelop_name() {
                        return develop_name;
                    }

                    public void setDevelop_name(String develop_name) {
                        this.develop_name = develop_name;
                    }

                    public String getDevelop_point_code() {
                        return develop_point_code;
                    }

                    public void setDevelop_point_code(String develop_point_code) {
                        this.develop_point_code = develop_point_code;
                    }

                    public String getDevelop_point_name() {
                        return develop_point_name;
                    }

                    public void setDevelop_point_name(String develop_point_name) {
                        this.develop_point_name = develop_point_name;
                    }
                }
            }
        }
    }
}
