/*
 * Models a list of goods offers as nested mutable holders. VastITListBean carries a code and a
 * list of GoodsOfferListBean, each offer carries string attributes and a list of
 * BssActionElementInfoBean, and each of those carries a list of ElementInfoBean. A caller reaches
 * an element by walking from the offer to the action info to the element info, and every list on
 * that path may be null because nothing initialises it. No method copies or validates anything:
 * setters keep the exact list passed in, so later changes to that list show through the getters.
 * Unlike the other two beans in this document, this class does not extend BaseBean.
 */
package com.neu.preaccept.bean;

import java.util.List;

public class VastITListBean {

    /**
     * This is the only top-level status field; there is no message field beside it.
     */
    private String code;
    /**
     * Null until set; getGoodsOfferList returns this same list, not a copy, so adding to the
     * returned list changes this bean.
     */
    private List<GoodsOfferListBean> goodsOfferList;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public List<GoodsOfferListBean> getGoodsOfferList() {
        return goodsOfferList;
    }

    /**
     * Stores the caller's list by reference; passing null clears it.
     */
    public void setGoodsOfferList(List<GoodsOfferListBean> goodsOfferList) {
        this.goodsOfferList = goodsOfferList;
    }

    /**
     * Static nested class, so offers can be built without a VastITListBean instance and collected
     * into the list given to setGoodsOfferList.
     */
    public static class GoodsOfferListBean {

        private String bindRelaType;
        private String bssCode;
        private String custId;
        private String developRelaId;
        /**
         * Both dates are plain strings and are never parsed or compared, so nothing stops a
         * failDate that comes before effectDate.
         */
        private String effectDate;
        private String failDate;
        private String firmonPayType;
        /**
         * lowRate and prodOfferPrice are strings as well, so any arithmetic needs parsing by the
         * caller, which must handle null or non-numeric text.
         */
        private String lowRate;
        private String offerCat;
        private String officeRelaId;
        private String otherNetwork;
        private String personType;
        private String prodOfferCode;
        private String prodOfferDesc;
        private String prodOfferName;
        private String prodOfferPrice;
        private String staffId;
        /**
         * Second level of nesting; each offer holds its own list reference, and two offers share
         * one list object if the same instance is passed to both setters.
         */
        private List<BssActionElementInfoBean> bssActionElementInfo;

        public String getFirmonPayType() {
            return firmonPayType;
        }

        public void setFirmonPayType(String firmonPayType) {
            this.firmonPayType = firmonPayType;
        }

        public String getEffectDate() {
            return effectDate;
        }

        public void setEffectDate(String effectDate) {
            this.effectDate = effectDate;
        }

        public String getOtherNetwork() {
            return otherNetwork;
        }

        public void setOtherNetwork(String otherNetwork) {
            this.otherNetwork = otherNetwork;
        }

        public String getBindRelaType() {
            return bindRelaType;
        }

        public void setBindRelaType(String bindRelaType) {
            this.bindRelaType = bindRelaType;
        }

        public String getLowRate() {
            return lowRate;
        }

        public void setLowRate(String lowRate) {
            this.lowRate = lowRate;
        }

        public String getOfferCat() {
            return offerCat;
        }

        public void setOfferCat(String offerCat) {
            this.offerCat = offerCat;
        }

        public String getProdOfferCode() {
            return prodOfferCode;
        }

        public void setProdOfferCode(String prodOfferCode) {
            this.prodOfferCode = prodOfferCode;
        }

        public String getProdOfferDesc() {
            return prodOfferDesc;
        }

        public void setProdOfferDesc(String prodOfferDesc) {
            this.prodOfferDesc = prodOfferDesc;
        }

        public String getOfficeRelaId() {
            return officeRelaId;
        }

        public void setOfficeRelaId(String officeRelaId) {
            this.officeRelaId = officeRelaId;
        }

        public String getProdOfferName() {
            return prodOfferName;
        }

        public void setProdOfferName(String prodOfferName) {
            this.prodOfferName = prodOfferName;
        }

        public String getDevelopRelaId() {
            return developRelaId;
        }

        public void setDevelopRelaId(String developRelaId) {
            this.developRelaId = developRelaId;
        }

        public String getCustId() {
            return custId;
        }

        public void setCustId(String custId) {
            this.custId = custId;
        }

        public String getProdOfferPrice() {
            return prodOfferPrice;
        }

        public void setProdOfferPrice(String prodOfferPrice) {
            this.prodOfferPrice = prodOfferPrice;
        }

        public String getBssCode() {
            return bssCode;
        }

        public void setBssCode(String bssCode) {
            this.bssCode = bssCode;
        }

        public String getPersonType() {
            return personType;
        }

        public void setPersonType(String personType) {
            this.personType = personType;
        }

        public String getStaffId() {
            return staffId;
        }

        public void setStaffId(String staffId) {
            this.staffId = staffId;
        }

        public String getFailDate() {
            return failDate;
        }

        public void setFailDate(String failDate) {
            this.failDate = failDate;
        }

        public List<BssActionElementInfoBean> getBssActionElementInfo() {
            return bssActionElementInfo;
        }

        public void setBssActionElementInfo(List<BssActionElementInfoBean> bssActionElementInfo) {
            this.bssActionElementInfo = bssActionElementInfo;
        }

        /**
         * Holds schemeId and schemeName alongside two element lists, one typed and one untyped.
         */
        public static class BssActionElementInfoBean {

            /**
             * elementNum is a String and is not derived from elementInfo, so nothing keeps it
             * equal to elementInfo's size.
             */
            private String elementNum;
            private String schemeId;
            private String schemeName;
            /**
             * The wildcard type means callers read entries only as Object and can add nothing but
             * null; any element type must be checked or cast by the reader.
             */
            private List<?> mustElementInfo;
            /**
             * Unlike mustElementInfo, this list is typed, so its entries are read directly as
             * ElementInfoBean.
             */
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
             * Leaf level with six string attributes and no further nesting.
             */
            public static class ElementInfoBean {

                private String elementId;
                private String elementName;
                private String elementType;
                private String mobileType;
                /**
                 * synTime is a raw string like the offer dates, so no time format is enforced.
                 */
                private String synTime;
                private String terminalName;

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
