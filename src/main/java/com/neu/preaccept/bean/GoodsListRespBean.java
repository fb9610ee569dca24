/*
 * Models a goods list response: a code and a detail string plus a list of GoodsOfferListBean
 * offers. Each offer holds descriptive strings, a selection flag and a list of
 * BssActionElementInfoBean schemes, and each scheme lists ElementInfoBean elements. Every class in
 * this tree implements Serializable, so a whole response with its nested offers, schemes and
 * elements can be serialized together, provided the list objects themselves are serializable.
 * Accessors only store and return references, and only GoodsOfferListBean overrides toString.
 */
package com.neu.preaccept.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 营业受理--产品组包接口--获取商品列表接口
 */

public class GoodsListRespBean implements Serializable {

    /**
     * code and detail start null and are returned exactly as stored; neither is interpreted in
     * this class.
     */
    private String code;
    private String detail;

    /**
     * Null until setGoodsOfferList runs; the setter keeps the caller's list object, so later
     * changes to that list show up here.
     */
    private List<GoodsOfferListBean> goodsOfferList;

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public List<GoodsOfferListBean> getGoodsOfferList() {
        return goodsOfferList;
    }

    public void setGoodsOfferList(List<GoodsOfferListBean> goodsOfferList) {
        this.goodsOfferList = goodsOfferList;
    }

    /**
     * Static nested and Serializable, so it can be built on its own and serialized as part of the
     * outer response.
     */
    public static class GoodsOfferListBean implements Serializable{

        private String prodOfferDesc;
        private String prodOfferCode;
        private String bssCode;
        private String prodOfferName;
        /**
         * Price and lowRate are strings, so any comparison or sum needs parsing first.
         */
        private String prodOfferPrice;
        private String lowRate;
        private String personType;
        private String offerCat;
        private String bindRelaType;//绑定关系码
        private String firmonPayType;//商品类型
        private String levelRuleValue;
        private String isResources;//判断是否是资源包
        private String bringIntoType;
        /**
         * Primitive boolean, so it starts false; because the accessors are isSelected and
         * setSelected, bean-style tools see a property named selected rather than isSelected.
         */
        private boolean isSelected;//是否被选中
        private List<BssActionElementInfoBean> bssActionElementInfo;

        /**
         * isResources is a String, not a boolean, so its getter is getIsResources and bean tools
         * see a property named isResources; its value has to be compared as text rather than
         * tested as a flag.
         */
        public String getIsResources() {
            return isResources;
        }

        public void setIsResources(String isResources) {
            this.isResources = isResources;
        }

        public String getLevelRuleValue() {
            return levelRuleValue;
        }

        public void setLevelRuleValue(String levelRuleValue) {
            this.levelRuleValue = levelRuleValue;
        }

        public String getProdOfferDesc() {
            return prodOfferDesc;
        }

        public void setProdOfferDesc(String prodOfferDesc) {
            this.prodOfferDesc = prodOfferDesc;
        }

        public List<BssActionElementInfoBean> getBssActionElementInfo() {
            return bssActionElementInfo;
        }

        public void setBssActionElementInfo(List<BssActionElementInfoBean> bssActionElementInfo) {
            this.bssActionElementInfo = bssActionElementInfo;
        }

        /**
         * Lists all fifteen fields in a fixed order. bssActionElementInfo is printed through the
         * list's own toString, and because BssActionElementInfoBean has no toString override, each
         * scheme appears as its class name and hash code.
         */
        @Override
        public String toString() {
            return "GoodsOfferListBean{" +
                    "prodOfferDesc='" + prodOfferDesc + '\'' +
                    ", prodOfferCode='" + prodOfferCode + '\'' +
                    ", bssCode='" + bssCode + '\'' +
                    ", prodOfferName='" + prodOfferName + '\'' +
                    ", prodOfferPrice='" + prodOfferPrice + '\'' +
                    ", lowRate='" + lowRate + '\'' +
                    ", personType='" + personType + '\'' +
                    ", offerCat='" + offerCat + '\'' +
                    ", bindRelaType='" + bindRelaType + '\'' +
                    ", firmonPayType='" + firmonPayType + '\'' +
                    ", levelRuleValue='" + levelRuleValue + '\'' +
                    ", isResources='" + isResources + '\'' +
                    ", bssActionElementInfo=" + bssActionElementInfo +
                    ", bringIntoType='" + bringIntoType + '\'' +
                    ", isSelected=" + isSelected +
                    '}';
        }

        public String getFirmonPayType() {
            return firmonPayType;
        }

        public void setFirmonPayType(String firmonPayType) {
            this.firmonPayType = firmonPayType;
        }

        public String getBindRelaType() {
            return bindRelaType;
        }

        public void setBindRelaType(String bindRelaType) {
            this.bindRelaType = bindRelaType;
        }

        public String getOfferCat() {
            return offerCat;
        }

        public void setOfferCat(String offerCat) {
            this.offerCat = offerCat;
        }

        public String getPersonType() {
            return personType;
        }

        public void setPersonType(String personType) {
            this.personType = personType;
        }

        public String getLowRate() {
            return lowRate;
        }

        public void setLowRate(String lowRate) {
            this.lowRate = lowRate;
        }

        public String getProdOfferPrice() {
            return prodOfferPrice;
        }

        public void setProdOfferPrice(String prodOfferPrice) {
            this.prodOfferPrice = prodOfferPrice;
        }

        public String getBringIntoType() {
            return bringIntoType;
        }

        public void setBringIntoType(String bringIntoType) {
            this.bringIntoType = bringIntoType;
        }

        /**
         * Named isSelected rather than getSelected, following the JavaBeans form for boolean
         * getters.
         */
        public boolean isSelected() {
            return isSelected;
        }

        /**
         * Assigns without this., which works because the parameter is named selected and does not
         * shadow the field isSelected.
         */
        public void setSelected(boolean selected) {
            isSelected = selected;
        }

        public String getProdOfferCode() {
            return prodOfferCode;
        }

        public void setProdOfferCode(String prodOfferCode) {
            this.prodOfferCode = prodOfferCode;
        }

        public String getBssCode() {
            return bssCode;
        }

        public void setBssCode(String bssCode) {
            this.bssCode = bssCode;
        }

        public String getProdOfferName() {
            return prodOfferName;
        }

        public void setProdOfferName(String prodOfferName) {
            this.prodOfferName = prodOfferName;
        }

        /**
         * One scheme in an offer: an id, a name, an elementNum string, an untyped mustElementInfo
         * list and a typed elementInfo list of ElementInfoBean.
         */
        public static class BssActionElementInfoBean implements Serializable {

            /**
             * Kept as a String; nothing here compares it with the size of elementInfo.
             */
            private String elementNum;
            private String schemeId;
            private String schemeName;
            /**
             * The element type is a wildcard, so entries come back as Object and need a cast;
             * unlike elementInfo, it has no bean type in this tree.
             */
            private List<?> mustElementInfo;
            private List<ElementInfoBean> elementInfo;

            public String getSchemeName() {
                return schemeName;
            }

            public void setSchemeName(String schemeName) {
                this.schemeName = schemeName;
            }

            public String getElementNum() {
                return elementNum;
            }

            public void setElementNum(String elementNum) {
                this.elementNum = elementNum;
            }

            public String getSchemeId() {
                return schemeId;
            }

            public void setSchemeId(String schemeId) {
                this.schemeId = schemeId;
            }

            public List<?> getMustElementInfo() {
                return mustElementInfo;
            }

            public void setMustElementInfo(List<?> mustElementInfo) {
                this.mustElementInfo = mustElementInfo;
            }

            public List<ElementInfoBean> getElementInfo() {
                return elementInfo;
            }

            public void setElementInfo(List<ElementInfoBean> elementInfo) {
                this.elementInfo = elementInfo;
            }

            /**
             * Leaf of the tree, holding six strings: id, type, name, synTime, terminalName and
             * mobileType.
             */
            public static class ElementInfoBean implements Serializable {

                private String elementId;
                private String elementType;
                private String elementName;
                /**
                 * synTime is stored as text, with no date parsing or format check.
                 */
                private String synTime;

                public String getElementId() {
                    return elementId;
                }

                public void setElementId(String elementId) {
                    this.elementId = elementId;
                }

                public String getTerminalName() {
                    return terminalName;
                }

                public void setTerminalName(String terminalName) {
                    this.terminalName = terminalName;
                }

                public String getMobileType() {
                    return mobileType;
                }

                public void setMobileType(String mobileType) {
                    this.mobileType = mobileType;
                }

                /**
                 * Declared after their accessors; Java allows fields anywhere in the class body,
                 * so their position changes nothing about how getTerminalName and getMobileType
                 * work.
                 */
                private String terminalName;
                private String mobileType;

                public String getSynTime() {
                    return synTime;
                }

                public void setSynTime(String synTime) {
                    this.synTime = synTime;
                }

                public String getElementType() {
                    return elementType;
                }

                public void setElementType(String elementType) {
                    this.elementType = elementType;
                }

                public String getElementName() {
                    return elementName;
                }

                public void setElementName(String elementName) {
                    this.elementName = elementName;
                }
            }
        }
    }
}
