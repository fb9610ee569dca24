/*
 * Holds goods offer data nested four levels deep. allGoodsOfferInfo lists AllGoodsOfferInfoBean
 * groups, each group lists GOODSOFFERBean offers, and each offer lists PRODOFFERBean entries, each
 * of which carries a PROD_OFFER_PARAM list and a GOODS list. The class extends BaseBean, so it
 * also carries whatever that parent declares, and adds only the allGoodsOfferInfo list. All nested
 * classes are static and every setter simply keeps the reference it is given, so a reader walks
 * the tree from getAllGoodsOfferInfo downward and checks each list for null, since none is
 * initialised.
 */
package com.neu.preaccept.bean;

import java.util.List;

/**
 * 销售品--商品提取产商关系
 */

public class GoodsRes extends BaseBean{

    /**
     * Starts null; getAllGoodsOfferInfo returns the same list object the setter received.
     */
    private List<AllGoodsOfferInfoBean> allGoodsOfferInfo;

    public List<AllGoodsOfferInfoBean> getAllGoodsOfferInfo() {
        return allGoodsOfferInfo;
    }

    public void setAllGoodsOfferInfo(List<AllGoodsOfferInfoBean> allGoodsOfferInfo) {
        this.allGoodsOfferInfo = allGoodsOfferInfo;
    }

    /**
     * A group wrapper whose only content is the GOODS_OFFER list, so reaching any offer takes one
     * extra level of iteration.
     */
    public static class AllGoodsOfferInfoBean {
        /**
         * Starts null; the setter stores the list reference directly, so the caller and this
         * object share one list.
         */
        private List<GOODSOFFERBean> GOODS_OFFER;

        public List<GOODSOFFERBean> getGOODS_OFFER() {
            return GOODS_OFFER;
        }

        public void setGOODS_OFFER(List<GOODSOFFERBean> GOODS_OFFER) {
            this.GOODS_OFFER = GOODS_OFFER;
        }

        /**
         * One goods offer with seven string attributes plus its PROD_OFFER list; names keep the
         * upper-case underscore form, as in getGOODS_OFFER_CODE.
         */
        public static class GOODSOFFERBean {

            private String GOODS_OFFER_CODE;
            private String GOODS_OFFER_BRAND;
            /**
             * CHANNEL also appears on PRODOFFERBean; the two are separate fields, and setting one
             * never changes the other.
             */
            private String CHANNEL;
            private String GOODS_OFFER_TYPE;
            private String GOODS_TAG_CODE;
            private String GOODS_OFFER_NAME;
            /**
             * GOODS_OFFER_STATE is free text, and no allowed values are checked here.
             */
            private String GOODS_OFFER_STATE;
            /**
             * Null until setPROD_OFFER runs, so loops over it need a null check.
             */
            private List<PRODOFFERBean> PROD_OFFER;

            public String getGOODS_OFFER_CODE() {
                return GOODS_OFFER_CODE;
            }

            public void setGOODS_OFFER_CODE(String GOODS_OFFER_CODE) {
                this.GOODS_OFFER_CODE = GOODS_OFFER_CODE;
            }

            public String getGOODS_OFFER_BRAND() {
                return GOODS_OFFER_BRAND;
            }

            public void setGOODS_OFFER_BRAND(String GOODS_OFFER_BRAND) {
                this.GOODS_OFFER_BRAND = GOODS_OFFER_BRAND;
            }

            public String getCHANNEL() {
                return CHANNEL;
            }

            public void setCHANNEL(String CHANNEL) {
                this.CHANNEL = CHANNEL;
            }

            public String getGOODS_OFFER_TYPE() {
                return GOODS_OFFER_TYPE;
            }

            public void setGOODS_OFFER_TYPE(String GOODS_OFFER_TYPE) {
                this.GOODS_OFFER_TYPE = GOODS_OFFER_TYPE;
            }

            public String getGOODS_TAG_CODE() {
                return GOODS_TAG_CODE;
            }

            public void setGOODS_TAG_CODE(String GOODS_TAG_CODE) {
                this.GOODS_TAG_CODE = GOODS_TAG_CODE;
            }

            public String getGOODS_OFFER_NAME() {
                return GOODS_OFFER_NAME;
            }

            public void setGOODS_OFFER_NAME(String GOODS_OFFER_NAME) {
                this.GOODS_OFFER_NAME = GOODS_OFFER_NAME;
            }

            public String getGOODS_OFFER_STATE() {
                return GOODS_OFFER_STATE;
            }

            public void setGOODS_OFFER_STATE(String GOODS_OFFER_STATE) {
                this.GOODS_OFFER_STATE = GOODS_OFFER_STATE;
            }

            /**
             * getPROD_OFFER and setPROD_OFFER use the field name as is, so the bean property name
             * keeps the same upper-case spelling, PROD_OFFER.
             */
            public List<PRODOFFERBean> getPROD_OFFER() {
                return PROD_OFFER;
            }

            public void setPROD_OFFER(List<PRODOFFERBean> PROD_OFFER) {
                this.PROD_OFFER = PROD_OFFER;
            }

            /**
             * One product offer inside a goods offer, with nine string attributes and two child
             * lists, PROD_OFFER_PARAM and GOODS.
             */
            public static class PRODOFFERBean {

                private String CHANNEL;
                private String PROD_OFFER_CODE;
                /**
                 * PROD_OFFER_STATE is likewise an unchecked string, independent of the parent's
                 * GOODS_OFFER_STATE.
                 */
                private String PROD_OFFER_STATE;
                private String PROD_OFFER_TYPE;
                private String PROD_OFFER_NAME;
                /**
                 * The price is stored as a String, so numeric use needs parsing, and any
                 * formatting in the text is kept unchanged.
                 */
                private String PROD_OFFER_PRICE;
                /**
                 * COUNTY, REGION_TYPE and TERMINAL_MODEL are stored exactly as set, with no lookup
                 * or validation.
                 */
                private String COUNTY;
                private String REGION_TYPE;
                private String TERMINAL_MODEL;
                private List<PRODOFFERPARAMBean> PROD_OFFER_PARAM;//销售品属性
                private List<GOODSBean> GOODS;//商品属性

                public String getPROD_OFFER_NAME() {
                    return PROD_OFFER_NAME;
                }

                public void setPROD_OFFER_NAME(String PROD_OFFER_NAME) {
                    this.PROD_OFFER_NAME = PROD_OFFER_NAME;
                }

                public String getREGION_TYPE() {
                    return REGION_TYPE;
                }

                public void setREGION_TYPE(String REGION_TYPE) {
                    this.REGION_TYPE = REGION_TYPE;
                }

                public String getTERMINAL_MODEL() {
                    return TERMINAL_MODEL;
                }

                public void setTERMINAL_MODEL(String TERMINAL_MODEL) {
                    this.TERMINAL_MODEL = TERMINAL_MODEL;
                }

                public String getCHANNEL() {
                    return CHANNEL;
                }

                public void setCHANNEL(String CHANNEL) {
                    this.CHANNEL = CHANNEL;
                }

                public String getPROD_OFFER_CODE() {
                    return PROD_OFFER_CODE;
                }

                public void setPROD_OFFER_CODE(String PROD_OFFER_CODE) {
                    this.PROD_OFFER_CODE = PROD_OFFER_CODE;
                }

                public String getPROD_OFFER_STATE() {
                    return PROD_OFFER_STATE;
                }

                public void setPROD_OFFER_STATE(String PROD_OFFER_STATE) {
                    this.PROD_OFFER_STATE = PROD_OFFER_STATE;
                }

                public String getPROD_OFFER_TYPE() {
                    return PROD_OFFER_TYPE;
                }

                public void setPROD_OFFER_TYPE(String PROD_OFFER_TYPE) {
                    this.PROD_OFFER_TYPE = PROD_OFFER_TYPE;
                }

                public String getPROD_OFFER_PRICE() {
                    return PROD_OFFER_PRICE;
                }

                public void setPROD_OFFER_PRICE(String PROD_OFFER_PRICE) {
                    this.PROD_OFFER_PRICE = PROD_OFFER_PRICE;
                }

                public String getCOUNTY() {
                    return COUNTY;
                }

                public void setCOUNTY(String COUNTY) {
                    this.COUNTY = COUNTY;
                }

                /**
                 * Returns the stored list itself, so changes made through the returned list alter
                 * this object's data.
                 */
                public List<PRODOFFERPARAMBean> getPROD_OFFER_PARAM() {
                    return PROD_OFFER_PARAM;
                }

                public void setPROD_OFFER_PARAM(List<PRODOFFERPARAMBean> PROD_OFFER_PARAM) {
                    this.PROD_OFFER_PARAM = PROD_OFFER_PARAM;
                }

                public List<GOODSBean> getGOODS() {
                    return GOODS;
                }

                public void setGOODS(List<GOODSBean> GOODS) {
                    this.GOODS = GOODS;
                }

                /**
                 * Static nested, so goods entries can be created without a PRODOFFERBean; each
                 * holds four strings and an untyped GOODS_PARAM list.
                 */
                public static class GOODSBean {

                    private String GOODS_BRAND;
                    private String GOODS_NAME;
                    private String GOODS_SPEC;
                    private String GOODS_STATE;
                    /**
                     * The element type is a wildcard, so entries read back as Object and need a
                     * cast, while parameters at the product-offer level use the typed
                     * PRODOFFERPARAMBean.
                     */
                    private List<?> GOODS_PARAM;

                    public String getGOODS_SPEC() {
                        return GOODS_SPEC;
                    }

                    public void setGOODS_SPEC(String GOODS_SPEC) {
                        this.GOODS_SPEC = GOODS_SPEC;
                    }

                    public String getGOODS_BRAND() {
                        return GOODS_BRAND;
                    }

                    public void setGOODS_BRAND(String GOODS_BRAND) {
                        this.GOODS_BRAND = GOODS_BRAND;
                    }

                    public String getGOODS_NAME() {
                        return GOODS_NAME;
                    }

                    public void setGOODS_NAME(String GOODS_NAME) {
                        this.GOODS_NAME = GOODS_NAME;
                    }

                    public String getGOODS_STATE() {
                        return GOODS_STATE;
                    }

                    public void setGOODS_STATE(String GOODS_STATE) {
                        this.GOODS_STATE = GOODS_STATE;
                    }

                    public List<?> getGOODS_PARAM() {
                        return GOODS_PARAM;
                    }

                    public void setGOODS_PARAM(List<?> GOODS_PARAM) {
                        this.GOODS_PARAM = GOODS_PARAM;
                    }
                }

                /**
                 * A parameter record with a name, a value and a code for each. PARAM_VALUE and
                 * PARAM_VALUE_CODE are independent strings, and nothing here keeps them
                 * consistent.
                 */
                public static class PRODOFFERPARAMBean {

                    private String PARAM_NAME;
                    private String PARAM_VALUE;
                    private String PARAM_CODE;
                    private String PARAM_VALUE_CODE;

                    public String getPARAM_NAME() {
                        return PARAM_NAME;
                    }

                    public void setPARAM_NAME(String PARAM_NAME) {
                        this.PARAM_NAME = PARAM_NAME;
                    }

                    public String getPARAM_VALUE() {
                        return PARAM_VALUE;
                    }

                    public void setPARAM_VALUE(String PARAM_VALUE) {
                        this.PARAM_VALUE = PARAM_VALUE;
                    }

                    public String getPARAM_CODE() {
                        return PARAM_CODE;
                    }

                    public void setPARAM_CODE(String PARAM_CODE) {
                        this.PARAM_CODE = PARAM_CODE;
                    }

                    public String getPARAM_VALUE_CODE() {
                        return PARAM_VALUE_CODE;
                    }

                    public void setPARAM_VALUE_CODE(String PARAM_VALUE_CODE) {
                        this.PARAM_VALUE_CODE = PARAM_VALUE_CODE;
                    }
                }
            }
        }
    }
}
