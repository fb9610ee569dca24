/*
 * Models a paged product list reply: maxpage, which is 1 in the sample, sits beside msg, and msg
 * wraps a list of product entries. Data is read top-down through getMsg and getProductInfo to each
 * ProductInfoBean, whose attributes are all strings. There is no logic beyond plain getters and
 * setters. The class-level sample holds eight products that all share one brand code.
 */
package com.neu.preaccept.bean;

import java.io.Serializable;
import java.util.List;

public class ProductBean extends BaseBean implements Serializable{

    /**
     * msg : {"productInfo":[{"productName":"联通无忧飞悦套餐(55元档)","halfmonth_product_id":"2015070900009603","month_product_id":"2015070900007208","productId":"2015070900006492","brand_code":"FLYA"},{"productName":"联通无忧飞悦套餐(75元档)","halfmonth_product_id":"2015070900009604","month_product_id":"2015070900007209","productId":"2015070900006493","brand_code":"FLYA"},{"productName":"联通无忧飞悦套餐(101元档)","halfmonth_product_id":"2015070900009605","month_product_id":"2015070900007210","productId":"2015070900006494","brand_code":"FLYA"},{"productName":"联通无忧飞悦套餐(142元档)","halfmonth_product_id":"2015070900009606","month_product_id":"2015070900007211","productId":"2015070900006495","brand_code":"FLYA"},{"productName":"联通无忧飞悦套餐(168元档)","halfmonth_product_id":"2015070900009607","month_product_id":"2015070900007212","productId":"2015070900006496","brand_code":"FLYA"},{"productName":"联通无忧飞悦套餐(233元档)","halfmonth_product_id":"2015070900009608","month_product_id":"2015070900007213","productId":"2015070900006497","brand_code":"FLYA"},{"productName":"联通无忧飞悦套餐(286元档)","halfmonth_product_id":"2015070900009609","month_product_id":"2015070900007214","productId":"2015070900006498","brand_code":"FLYA"},{"productName":"联通无忧飞悦套餐(366元档)","halfmonth_product_id":"2015070900009610","month_product_id":"2015070900007215","productId":"2015070900006499","brand_code":"FLYA"}]}
     * maxpage : 1
     */


    private int maxpage;
    /**
     * msg stays null until setMsg is called, and the list inside it is also null until set.
     * Reaching the entries through getMsg().getProductInfo() therefore needs a null check at each
     * step.
     */
    private MsgBean msg;

    /**
     * maxpage is a primitive int, so a bean that never had it set reports 0 rather than null.
     */
    public int getMaxpage() {
        return maxpage;
    }

    public void setMaxpage(int maxpage) {
        this.maxpage = maxpage;
    }

    public MsgBean getMsg() {
        return msg;
    }

    public void setMsg(MsgBean msg) {
        this.msg = msg;
    }

    /**
     * A static nested class, so it can be created without a ProductBean instance; it only wraps
     * the productInfo list, matching the msg object in the sample.
     */
    public static class MsgBean implements Serializable{
        private List<ProductInfoBean> productInfo;

        public List<ProductInfoBean> getProductInfo() {
            return productInfo;
        }

        public void setProductInfo(List<ProductInfoBean> productInfo) {
            this.productInfo = productInfo;
        }

        /**
         * Each entry keeps every attribute as a String, including flags such as defaultTag ("true"
         * in the sample) and prepay_tag ("1"). Checks on these must compare text rather than
         * booleans or numbers.
         */
        public static class ProductInfoBean implements Serializable{
            /**
             * productName : 联通无忧飞悦套餐(55元档)
             * halfmonth_product_id :
             * forceTag="" defaultTag="true" prepay_tag="1" month_product_id="2013092612776280" product_id="" productId="2013092612776280"
             *  producType="0" first_mon_bill_mode="" productMode="01" brand_code="LL02" product_desc=
             * "（优选预存款）使用1个月及以上不停机，折扣优惠10%；使用3个月及以上不停机，折扣优惠20%；使用6个月及以上不停机，折扣优惠30%；使用12个月及以上不停机，折扣优惠60%；" IfPackage="0" if34g="0"
             */
            private String forceTag;
            private String IfPackage;
            /**
             * product_id and productId are separate fields with separate accessors. In the
             * field-level sample, product_id is empty while productId and month_product_id carry
             * the same value, so code that reads one cannot assume the other is filled.
             */
            private String product_id;
            /**
             * productMode is text, 01 in the sample, so the leading zero is kept and comparisons
             * must use the string form.
             */
            private String productMode;
            private String if34g;
            private String product_desc;
            /**
             * In the class-level sample every product shares one brand code, while the field-level
             * sample shows a different one. Nothing here restricts a list to a single brand.
             */
            private String brand_code;
            private String productId;
            private String month_product_id;
            /**
             * The field-level sample shows this key with an empty value, so an empty string is an
             * ordinary value here and is distinct from null for an unset field.
             */
            private String halfmonth_product_id;
            private String first_mon_bill_mode;
            private String producType;
            private String productName;
            private String defaultTag;
            private String prepay_tag;

            public String getForceTag() {
                return forceTag;
            }

            public void setForceTag(String forceTag) {
                this.forceTag = forceTag;
            }

            public String getIfPackage() {
                return IfPackage;
            }

            /**
             * The parameter ifPackage differs from the field IfPackage only in case, and Java
             * names are case sensitive, so this assignment writes the field without needing this.
             */
            public void setIfPackage(String ifPackage) {
                IfPackage = ifPackage;
            }

            public String getProduct_id() {
                return product_id;
            }

            public void setProduct_id(String product_id) {
                this.product_id = product_id;
            }

            public String getProductMode() {
                return productMode;
            }

            public void setProductMode(String productMode) {
                this.productMode = productMode;
            }

            public String getIf34g() {
                return if34g;
            }

            public void setIf34g(String if34g) {
                this.if34g = if34g;
            }

            public String getProduct_desc() {
                return product_desc;
            }

            public void setProduct_desc(String product_desc) {
                this.product_desc = product_desc;
            }

            public String getBrand_code() {
                return brand_code;
            }

            public void setBrand_code(String brand_code) {
                this.brand_code = brand_code;
            }

            public String getProductId() {
                return productId;
            }

            public void setProductId(String productId) {
                this.productId = productId;
            }

            public String getMonth_product_id() {
                return month_product_id;
            }

            public void setMonth_product_id(String month_product_id) {
                this.month_product_id = month_product_id;
            }

            public String getHalfmonth_product_id() {
                return halfmonth_product_id;
            }

            public void setHalfmonth_product_id(String halfmonth_product_id) {
                this.halfmonth_product_id = halfmonth_product_id;
            }

            public String getFirst_mon_bill_mode() {
                return first_mon_bill_mode;
            }

            public void setFirst_mon_bill_mode(String first_mon_bill_mode) {
                this.first_mon_bill_mode = first_mon_bill_mode;
            }

            public String getProducType() {
                return producType;
            }

            public void setProducType(String producType) {
                this.producType = producType;
            }

            public String getProductName() {
                return productName;
            }

            public void setProductName(String productName) {
                this.productName = productName;
            }

            public String getDefaultTag() {
                return defaultTag;
            }

            public void setDefaultTag(String defaultTag) {
                this.defaultTag = defaultTag;
            }

            public String getPrepay_tag() {
                return prepay_tag;
            }

            public void setPrepay_tag(String prepay_tag) {
                this.prepay_tag = prepay_tag;
            }
        }
    }
}
