/*
 * Carries number-selection parameters between Android components as a Parcelable: the entry values
 * for the selection screen, then the resource-occupation fields for the chosen number. Instances
 * come from the no-arg constructor plus setters, from the thirteen-argument constructor, or from
 * CREATOR when a Parcel is read back. writeToParcel and the Parcel constructor must handle the
 * same fifteen strings in the same order, ending with tradeTypeCode and applyEvent; the Parcel
 * carries no field names, so any mismatch shifts every later value into the wrong field.
 */
package com.neu.preaccept.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 选号 --主要是进入选号页面需要用到的参数集合,
 * 选中号码后,选中的号码详细信息(如归属区域,最新价格,证件类型,证件号码等)
 */
public class SelectNumInfo implements Parcelable {
    /**
     * The ten fields from here on are public, so they can be read and written directly or through
     * the matching accessors; both paths reach the same field.
     */
    public String setType;  //集团产品可选号码组
    public String numId;    //号码ID
    public String classId;  //号码等级
    public String prePay;   //号码预存款
    public String operatorId;//操作员ID
    public String channelId;//当前渠道归属(代理商)
    public String channelType;//当前渠道类型
    public String if34g;      //全网号码类型
    public String isWhiteCard;//是否白卡台账
    public String whiteCardNum;//白卡条码


    //原来得到的预先占有的资源类型信息
    private String tradeTypeCode;
    /**
     * tradeTypeCode and applyEvent are not set by the full constructor.
     */
    private String applyEvent;
    /**
     * resourcesType, occupiedFlag and occupiedTime are private and reachable only through their
     * accessors, unlike the public fields above.
     */
    private String resourcesType;
    private String occupiedFlag;
    private String occupiedTime;

    /**
     * Leaves every field null; callers fill them through setters or the public fields.
     */
    public SelectNumInfo() {
    }

    /**
     * Copies thirteen values in order; since every parameter is a String, swapping two arguments
     * compiles without error and silently stores values in the wrong fields.
     */
    public SelectNumInfo(String setType, String numId, String classId, String prePay, String operatorId, String channelId,
                         String channelType, String if34g, String isWhiteCard, String whiteCardNum,
                         String resourcesType, String occupiedFlag, String occupiedTime) {
        this.setType = setType;
        this.numId = numId;
        this.classId = classId;
        this.prePay = prePay;
        this.operatorId = operatorId;
        this.channelId = channelId;
        this.channelType = channelType;
        this.if34g = if34g;
        this.isWhiteCard = isWhiteCard;
        this.whiteCardNum = whiteCardNum;

        this.resourcesType = resourcesType;
        this.occupiedFlag = occupiedFlag;
        this.occupiedTime = occupiedTime;
    }

    /**
     * Protected, so code outside this package and its subclasses rebuilds instances through
     * CREATOR rather than calling this directly.
     */
    protected SelectNumInfo(Parcel in) {
        setType = in.readString();
        numId = in.readString();
        classId = in.readString();
        prePay = in.readString();
        operatorId = in.readString();
        channelId = in.readString();
        channelType = in.readString();
        if34g = in.readString();
        isWhiteCard = in.readString();
        whiteCardNum = in.readString();

        resourcesType = in.readString();
        occupiedFlag = in.readString();
        occupiedTime = in.readString();
        // The two fields the full constructor skips are still restored here, so values given
        // through their setters survive a round trip.
        tradeTypeCode = in.readString();
        applyEvent = in.readString();
    }

    /**
     * Android finds this public static final field by the name CREATOR when unparcelling; renaming
     * it would stop the object from being read back.
     */
    public static final Creator<SelectNumInfo> CREATOR = new Creator<SelectNumInfo>() {
        @Override
        public SelectNumInfo createFromParcel(Parcel in) {
            return new SelectNumInfo(in);
        }

        @Override
        public SelectNumInfo[] newArray(int size) {
            // Returns an array of the requested size with every slot null.
            return new SelectNumInfo[size];
        }
    };

    public String getResourcesType() {
        return resourcesType;
    }

    public void setResourcesType(String resourcesType) {
        this.resourcesType = resourcesType;
    }

    public String getOccupiedFlag() {
        return occupiedFlag;
    }

    public void setOccupiedFlag(String occupiedFlag) {
        this.occupiedFlag = occupiedFlag;
    }

    public String getOccupiedTime() {
        return occupiedTime;
    }

    public void setOccupiedTime(String occupiedTime) {
        this.occupiedTime = occupiedTime;
    }

    public String getSetType() {
        return setType;
    }

    public void setSetType(String setType) {
        this.setType = setType;
    }

    public String getNumId() {
        return numId;
    }

    public void setNumId(String numId) {
        this.numId = numId;
    }

    public String getClassId() {
        return classId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public String getPrePay() {
        return prePay;
    }

    public void setPrePay(String prePay) {
        this.prePay = prePay;
    }

    public String getOperatorId() {
        return operatorId;
    }

    public void setOperatorId(String operatorId) {
        this.operatorId = operatorId;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getChannelType() {
        return channelType;
    }

    public void setChannelType(String channelType) {
        this.channelType = channelType;
    }

    public String getIf34g() {
        return if34g;
    }

    public void setIf34g(String if34g) {
        this.if34g = if34g;
    }

    public String getIsWhiteCard() {
        return isWhiteCard;
    }

    public void setIsWhiteCard(String isWhiteCard) {
        this.isWhiteCard = isWhiteCard;
    }

    public String getWhiteCardNum() {
        return whiteCardNum;
    }

    public void setWhiteCardNum(String whiteCardNum) {
        this.whiteCardNum = whiteCardNum;
    }

    public String getTradeTypeCode() {
        return tradeTypeCode;
    }

    public void setTradeTypeCode(String tradeTypeCode) {
        this.tradeTypeCode = tradeTypeCode;
    }

    public String getApplyEvent() {
        return applyEvent;
    }

    public void setApplyEvent(String applyEvent) {
        this.applyEvent = applyEvent;
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no special objects such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // same order as SelectNumInfo(Parcel) reads
        dest.writeString(setType);
        dest.writeString(numId);
        dest.writeString(classId);
        dest.writeString(prePay);
        dest.writeString(operatorId);
        dest.writeString(channelId);
        dest.writeString(channelType);
        dest.writeString(if34g);
        dest.writeString(isWhiteCard);
        dest.writeString(whiteCardNum);

        dest.writeString(resourcesType);
        dest.writeString(occupiedFlag);
        dest.writeString(occupiedTime);
        // Parcel.writeString accepts null and readString returns it, so fields left unset stay
        // null after a round trip.
        dest.writeString(tradeTypeCode);
        dest.writeString(applyEvent);
    }
}
