/*
 * Carries a customer's identity-document and contact details as one Serializable object, so it can
 * be written by Java serialization or put in an Android Bundle. Every field is a String that
 * starts as an empty string rather than null, so each getter on a new instance returns an empty
 * value. Setters store the reference as given, with no trimming, format check or null guard.
 */
package com.neu.preaccept.model;

import java.io.Serializable;

/**
 * Every field is a String, which is itself Serializable, so the whole object serializes without
 * custom code.
 */
public class CustInfo implements Serializable{
    /**
     * Passing null to a setter replaces the empty default, so a reader cannot assume non-null once
     * a setter has been used.
     */
    private String customerName="";		//客户名称
    private String certType="";		//证件类型
    private String certNum="";		//证件号码
    private String certAddr="";		//证件地址
    private String certNation="";		//证件民族
    private String certSex="";		//证件性别
    private String certIssuedat="";		//证件签发机关
    /**
     * Both dates are free-form strings; this class enforces no format and no ordering between the
     * effective date and the expiry date.
     */
    private String certExpireDate="";		//证件失效时间
    private String certEffectedDate="";		//证件生效时间
    /**
     * The photo is held as a String, so image data must already be encoded as text by whoever sets
     * it, and a large value makes the serialized object large too.
     */
    private String certPhoto="";		//证件正面照
    private String contactName="";		//联系人名称
    private String contactPhone="";		//联系电话
    private String customerAdder="";		//客户地址
    /**
     * Kept as text rather than a boolean, so any value the caller chooses is accepted.
     */
    private String certVerified="";		//证件认证标识
    private String custBirthday="";		//生日
    private String developPersonId="";		//拓展人员ID
    private String developChannelId="";		//拓展渠道ID

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getCertType() {
        return certType;
    }

    public void setCertType(String certType) {
        this.certType = certType;
    }

    public String getCertNum() {
        return certNum;
    }

    public void setCertNum(String certNum) {
        this.certNum = certNum;
    }

    public String getCertAddr() {
        return certAddr;
    }

    public void setCertAddr(String certAddr) {
        this.certAddr = certAddr;
    }

    public String getCertNation() {
        return certNation;
    }

    public void setCertNation(String certNation) {
        this.certNation = certNation;
    }

    public String getCertSex() {
        return certSex;
    }

    public void setCertSex(String certSex) {
        this.certSex = certSex;
    }

    public String getCertIssuedat() {
        return certIssuedat;
    }

    public void setCertIssuedat(String certIssuedat) {
        this.certIssuedat = certIssuedat;
    }

    public String getCertExpireDate() {
        return certExpireDate;
    }

    public void setCertExpireDate(String certExpireDate) {
        this.certExpireDate = certExpireDate;
    }

    public String getCertEffectedDate() {
        return certEffectedDate;
    }

    public void setCertEffectedDate(String certEffectedDate) {
        this.certEffectedDate = certEffectedDate;
    }

    public String getCertPhoto() {
        return certPhoto;
    }

    public void setCertPhoto(String certPhoto) {
        this.certPhoto = certPhoto;
    }

    public String getContactName() {
        return contactName;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public String getContactPhone() {
        return contactPhone;
    }

    public void setContactPhone(String contactPhone) {
        this.contactPhone = contactPhone;
    }

    public String getCustomerAdder() {
        return customerAdder;
    }

    public void setCustomerAdder(String customerAdder) {
        this.customerAdder = customerAdder;
    }

    public String getCertVerified() {
        return certVerified;
    }

    public void setCertVerified(String certVerified) {
        this.certVerified = certVerified;
    }

    public String getCustBirthday() {
        return custBirthday;
    }

    public void setCustBirthday(String custBirthday) {
        this.custBirthday = custBirthday;
    }

    public String getDevelopPersonId() {
        return developPersonId;
    }

    public void setDevelopPersonId(String developPersonId) {
        this.developPersonId = developPersonId;
    }

    public String getDevelopChannelId() {
        return developChannelId;
    }

    public void setDevelopChannelId(String developChannelId) {
        this.developChannelId = developChannelId;
    }
}
