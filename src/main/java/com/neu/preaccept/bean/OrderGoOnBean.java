/*
 * Collects, in one Serializable object, the data of an order being taken. This covers customer and
 * ID-card details, photo strings, the development person and channel, phone and user numbers,
 * scheme and pricing strings, and a GroupParamBean. Each field has a getter and setter that store
 * and return it unchanged, with nothing validated, defaulted or derived. Fields are declared in
 * scattered places, some after the methods that use them, which Java allows because member order
 * does not affect access within a class.
 */
package com.neu.preaccept.bean;

import com.brisara.client.IdCardItem;
import com.neu.preaccept.model.CustInfo;

import java.io.Serializable;

/**
 * Java serialization computes this class's version id from its members when none is declared.
 * Adding, removing or retyping a field therefore makes instances serialized before the change fail
 * to read back.
 */
public class OrderGoOnBean implements Serializable{
    /**
     * These fields have no access modifier, so any class in com.neu.preaccept.bean can read or
     * overwrite them directly, bypassing the setters.
     */
    String photo1a;//身份证正面
    String photo1b;//身份证背面
    String photo1;//拍照人像
    String photo2;//签字照片
    String photo3;

    String businType;//业务类型
    String phoneNum;//手机号码
    String classId;
    /**
     * Serializing this bean also writes custInfoBean, idCardItem and groupParamBean. Each non-null
     * one must be of a serializable type, or writeObject throws NotSerializableException.
     */
    CustInfo custInfoBean;//受理信息
    String developPersonName;//发展人
    String developPersonId;//发展人ID
    String developChannelId;//发展渠道ID
    String developChannelName;//发展渠道

    /**
     * feeli, pre_fee and the other pricing and scheme values are plain strings. Any arithmetic
     * needs parsing by the caller, which must also handle null and non-numeric text.
     */
    String feeli;
    String timeDurPro;
    String lowCostPro;
    String is_spenum;
    String pre_fee;
    String lhscheme_id;

    String swiftNum;

    public String getSwiftNum() {
        return swiftNum;
    }

    public void setSwiftNum(String swiftNum) {
        this.swiftNum = swiftNum;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    public String getPrePay() {
        return prePay;
    }

    public void setPrePay(String prePay) {
        this.prePay = prePay;
    }

    /**
     * Declared below its accessors. The position does not matter to Java, but the field is easy to
     * miss when scanning the other declarations.
     */
    String prePay;

    public String getClassId() {
        return classId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public String getFeeli() {
        return feeli;
    }

    public void setFeeli(String feeli) {
        this.feeli = feeli;
    }

    public String getTimeDurPro() {
        return timeDurPro;
    }

    public void setTimeDurPro(String timeDurPro) {
        this.timeDurPro = timeDurPro;
    }

    public String getLowCostPro() {
        return lowCostPro;
    }

    public void setLowCostPro(String lowCostPro) {
        this.lowCostPro = lowCostPro;
    }

    public String getIs_spenum() {
        return is_spenum;
    }

    public void setIs_spenum(String is_spenum) {
        this.is_spenum = is_spenum;
    }

    public String getPre_fee() {
        return pre_fee;
    }

    public void setPre_fee(String pre_fee) {
        this.pre_fee = pre_fee;
    }

    public String getLhscheme_id() {
        return lhscheme_id;
    }

    public void setLhscheme_id(String lhscheme_id) {
        this.lhscheme_id = lhscheme_id;
    }

    String user_num;//用户号码
    /**
     * Holds whatever IdCardItem the caller passes, by reference. name, IdCardType and code are
     * separate strings, and nothing here keeps them in step with this item.
     */
    IdCardItem idCardItem;//身份证
    String  offer_eff_type;


    String title;//界面标题
    String outOrder;//外部单号
    String bitmap;//人脸照片
    /**
     * setFlag assigns this capitalised field without this. because its parameter is spelled flag.
     * Renaming either one to match the other would make that line assign the parameter to itself.
     */
    String Flag;
    String scheme_id;
    String name;//名称
    /**
     * Same pattern as Flag: setIdCardType relies on its parameter idCardType differing in case
     * from this field.
     */
    String IdCardType;//证件类型
    String code;//证件号码

    String prodOfferPrice;
    GroupParamBean groupParamBean;

    /**
     * A string rather than a boolean, so its values are whatever callers store; null until set.
     */
    String is36;

    public String getIs36() {
        return is36;
    }

    public void setIs36(String is36) {
        this.is36 = is36;
    }

    public String getUser_num() {
        return user_num;
    }

    public void setUser_num(String user_num) {
        this.user_num = user_num;
    }

    public CustInfo getCustInfoBean() {
        return custInfoBean;
    }

    public void setCustInfoBean(CustInfo custInfoBean) {
        this.custInfoBean = custInfoBean;
    }

    public String getPhoto1a() {
        return photo1a;
    }

    public void setPhoto1a(String photo1a) {
        this.photo1a = photo1a;
    }

    public String getPhoto1b() {
        return photo1b;
    }

    public void setPhoto1b(String photo1b) {
        this.photo1b = photo1b;
    }

    public String getPhoto1() {
        return photo1;
    }

    public void setPhoto1(String photo1) {
        this.photo1 = photo1;
    }

    public String getPhoto2() {
        return photo2;
    }

    public void setPhoto2(String photo2) {
        this.photo2 = photo2;
    }

    public String getPhoto3() {
        return photo3;
    }

    public void setPhoto3(String photo3) {
        this.photo3 = photo3;
    }

    public String getDevelopChannelName() {
        return developChannelName;
    }

    public void setDevelopChannelName(String developChannelName) {
        this.developChannelName = developChannelName;
    }

    public String getDevelopChannelId() {
        return developChannelId;
    }

    public void setDevelopChannelId(String developChannelId) {
        this.developChannelId = developChannelId;
    }

    public String getDevelopPersonName() {
        return developPersonName;
    }

    public void setDevelopPersonName(String developPersonName) {
        this.developPersonName = developPersonName;
    }

    public String getDevelopPersonId() {
        return developPersonId;
    }

    public void setDevelopPersonId(String developPersonId) {
        this.developPersonId = developPersonId;
    }

    public String getBusinType() {
        return businType;
    }

    public void setBusinType(String businType) {
        this.businType = businType;
    }

    public String getFlag() {
        return Flag;
    }

    public void setFlag(String flag) {
        Flag = flag;
    }

    public String getBitmap() {
        return bitmap;
    }

    public void setBitmap(String bitmap) {
        this.bitmap = bitmap;
    }

    public IdCardItem getIdCardItem() {
        return idCardItem;
    }

    public void setIdCardItem(IdCardItem idCardItem) {
        this.idCardItem = idCardItem;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getOutOrder() {
        return outOrder;
    }

    public void setOutOrder(String outOrder) {
        this.outOrder = outOrder;
    }


    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getScheme_id() {
        return scheme_id;
    }

    public void setScheme_id(String scheme_id) {
        this.scheme_id = scheme_id;
    }

    public String getProdOfferPrice() {
        return prodOfferPrice;
    }

    public void setProdOfferPrice(String prodOfferPrice) {
        this.prodOfferPrice = prodOfferPrice;
    }

    public GroupParamBean getGroupParamBean() {
        return groupParamBean;
    }

    public void setGroupParamBean(GroupParamBean groupParamBean) {
        this.groupParamBean = groupParamBean;
    }

    public String getOffer_eff_type() {
        return offer_eff_type;
    }

    public void setOffer_eff_type(String offer_eff_type) {
        this.offer_eff_type = offer_eff_type;
    }

    public String getIdCardType() {
        return IdCardType;
    }

    public void setIdCardType(String idCardType) {
        IdCardType = idCardType;
    }
}
