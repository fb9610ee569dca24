/*
 * Holds one product offer as flat string attributes plus the list of MyPackage entries under it,
 * forming the top of a product, package and element tree. Each field is set and read through its
 * own getter and setter pair, with no checks, defaults or links between fields. The class
 * implements Serializable, so a whole tree can go through Java serialization as long as every
 * object reachable from it is serializable too.
 */
package com.neu.preaccept.bean;

import java.io.Serializable;
import java.util.List;

public class MyProduct implements Serializable {
    // 默认标识
    private String defaultTag;
    /**
     * productId and product_id are two separate fields with separate accessors. Setting one leaves
     * the other untouched, so code must read the same field it wrote.
     */
    private String productId;
    /**
     * Holds the caller's list reference as given; null until setMyPackages runs.
     */
    private List<MyPackage> myPackages;
    private String first_mon_bill_mode;
    private String month_product_id;
    private String halfmonth_product_id;
    private String prepay_tag;
    private String producType;
    //产品名称
    private String productName;

    private String forceTag;
    /**
     * setIfPackage assigns this upper-case field without this. because its parameter is spelled
     * ifPackage. Renaming either one to match the other would make that line assign the parameter
     * to itself.
     */
    private String IfPackage;

    //构件产品编码
    private String product_id;
    //构件产品模式
    private String productMode;
    private String if34g;

    private String product_desc;
    //品牌编码
    private String brand_code;

    /**
     * Like the tag fields, a string rather than a boolean, so its meaning rests on whatever values
     * callers store in it.
     */
    private String isSelect;


    public String getForceTag() {
        return forceTag;
    }

    public void setForceTag(String forceTag) {
        this.forceTag = forceTag;
    }

    public String getIfPackage() {
        return IfPackage;
    }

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

    public List<MyPackage> getMyPackages() {
        return myPackages;
    }

    public void setMyPackages(List<MyPackage> myPackages) {
        this.myPackages = myPackages;
    }

    public String getIsSelect() {
        return isSelect;
    }

    public void setIsSelect(String isSelect) {
        this.isSelect = isSelect;
    }
}
