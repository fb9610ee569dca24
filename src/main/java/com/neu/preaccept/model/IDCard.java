package com.neu.preaccept.model;

import java.io.Serializable;

/**
 * Holds the fields of one identity card: name, sex, nation, birthday, address, photo, certificate
 * id and exp, plus a code and detail pair like the one in BaseModel. It is Serializable, and every
 * field is a String, so the whole object can be written by Java serialisation.
 */
public class IDCard implements Serializable {
    private String certName;
    private String sex;
    private String nation;
    /**
     * birthday, like exp, keeps whatever text the setter receives. No date is parsed or checked
     * here.
     */
    private String birthday;
    private String addr;
    /**
     * photo is a String like every other field, so any image it carries must already be in text
     * form.
     */
    private String photo;
    private String certId;
    private String exp;
    /**
     * code and detail sit beside the card fields, so one object can carry both the card data and a
     * status for it.
     */
    private String code;
    private String detail;

    public String getCertName() {
        return certName;
    }

    public void setCertName(String certName) {
        this.certName = certName;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getNation() {
        return nation;
    }

    public void setNation(String nation) {
        this.nation = nation;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getAddr() {
        return addr;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getCertId() {
        return certId;
    }

    public void setCertId(String certId) {
        this.certId = certId;
    }

    public String getExp() {
        return exp;
    }

    public void setExp(String exp) {
        this.exp = exp;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }
}
