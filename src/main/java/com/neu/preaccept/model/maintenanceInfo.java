/*
 * Carries one maintenance record (channel, operator, device identifiers and model, status, city,
 * user and registration data) as nineteen strings that Android can pass between components as a
 * Parcelable. writeToParcel flattens the fields in a fixed order. CREATOR rebuilds an object
 * through the protected Parcel constructor, which reads the fields back in the same order. Parcel
 * stores values without names, so the two sequences are the only contract between writer and
 * reader.
 */
package com.neu.preaccept.model;

import android.os.Parcel;
import android.os.Parcelable;

public class maintenanceInfo implements Parcelable {

    private String channelName;
    private String channelType;
    private String operatorId;
    private String channelId;
    private String status;
    private String imei;
    private String acceptWay;
    private String serialNumber;
    /**
     * Held separately from imei. Each has its own slot in the parcel order, and this one is ninth
     * of the nineteen.
     */
    private String IMEI2;
    private String city;
    private String MODEL;
    private String operatorName;
    private String status_name;
    private String acceptDate;
    private String city_code;
    private String user_id;
    private String BRAND;
    private String registerNumber;
    private String note;

    /**
     * Must read fields in exactly the order writeToParcel writes them. A swap or a missing read
     * shifts every later value into the wrong field with no error. No other constructor exists, so
     * outside this package and its subclasses new instances come only through CREATOR.
     */
    protected maintenanceInfo(Parcel in) {
        channelName = in.readString();
        channelType = in.readString();
        operatorId = in.readString();
        channelId = in.readString();
        status = in.readString();
        imei = in.readString();
        acceptWay = in.readString();
        serialNumber = in.readString();
        IMEI2 = in.readString();
        city = in.readString();
        MODEL = in.readString();
        operatorName = in.readString();
        status_name = in.readString();
        acceptDate = in.readString();
        city_code = in.readString();
        user_id = in.readString();
        BRAND = in.readString();
        registerNumber = in.readString();
        note = in.readString();
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public String getChannelType() {
        return channelType;
    }

    public void setChannelType(String channelType) {
        this.channelType = channelType;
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

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public String getAcceptWay() {
        return acceptWay;
    }

    public void setAcceptWay(String acceptWay) {
        this.acceptWay = acceptWay;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public String getIMEI2() {
        return IMEI2;
    }

    public void setIMEI2(String IMEI2) {
        this.IMEI2 = IMEI2;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getMODEL() {
        return MODEL;
    }

    public void setMODEL(String MODEL) {
        this.MODEL = MODEL;
    }

    public String getOperatorName() {
        return operatorName;
    }

    public void setOperatorName(String operatorName) {
        this.operatorName = operatorName;
    }

    public String getStatus_name() {
        return status_name;
    }

    public void setStatus_name(String status_name) {
        this.status_name = status_name;
    }

    public String getAcceptDate() {
        return acceptDate;
    }

    public void setAcceptDate(String acceptDate) {
        this.acceptDate = acceptDate;
    }

    public String getCity_code() {
        return city_code;
    }

    public void setCity_code(String city_code) {
        this.city_code = city_code;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getBRAND() {
        return BRAND;
    }

    public void setBRAND(String BRAND) {
        this.BRAND = BRAND;
    }

    public String getRegisterNumber() {
        return registerNumber;
    }

    public void setRegisterNumber(String registerNumber) {
        this.registerNumber = registerNumber;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    /**
     * Returns 0 because the parcel holds only strings and no file descriptors, so no special
     * content flags apply.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is the wire format. When adding a field, insert its writeString here and its
        // readString in the constructor at the same position. Null strings are written and read
        // back as null.
        dest.writeString(this.channelName);
        dest.writeString(this.channelType);
        dest.writeString(this.operatorId);
        dest.writeString(this.channelId);
        dest.writeString(this.status);
        dest.writeString(this.imei);
        dest.writeString(this.acceptWay);
        dest.writeString(this.serialNumber);
        dest.writeString(this.IMEI2);
        dest.writeString(this.city);
        dest.writeString(this.MODEL);
        dest.writeString(this.operatorName);
        dest.writeString(this.status_name);
        dest.writeString(this.acceptDate);
        dest.writeString(this.city_code);
        dest.writeString(this.user_id);
        dest.writeString(this.BRAND);
        dest.writeString(this.registerNumber);
        dest.writeString(this.note);
    }

    /**
     * Android finds this field by the exact name CREATOR to unmarshal the class, so it must stay
     * public, static and keep that name.
     */
    public static final Creator<maintenanceInfo> CREATOR = new Creator<maintenanceInfo>() {
        @Override
        public maintenanceInfo createFromParcel(Parcel source) {
            // Delegates to the constructor, which reads the nineteen strings in order.
            return new maintenanceInfo(source);
        }

        @Override
        public maintenanceInfo[] newArray(int size) {
            // Returns an array of the requested size filled with null, used when a typed array of
            // these objects is read from a parcel.
            return new maintenanceInfo[size];
        }
    };
}
