/*
 * Carries one photo record of thirteen fields and can pass between Android components as a
 * Parcelable. writeToParcel flattens the fields in a fixed order, and the Parcel constructor,
 * reached through CREATOR, reads them back in that same order, so the two lists must stay aligned.
 * Getters and setters give plain access without checks.
 */
package com.neu.preaccept.model;

import android.os.Parcel;
import android.os.Parcelable;

public class PhotoInfo implements Parcelable {
    /**
     * num is the only int field; it defaults to 0 and travels through writeInt, while every other
     * field goes through writeString.
     */
    private int num;
    private String orderId;
    private String city;
    private String serviceKind;
    private String uploadDate;
    private String workNo;
    private String dealerName;
    private String sysid;
    private String ifValid;
    private String photoCount;
    private String serviceId;
    private String acceptDate;
    private String photo;

    /**
     * Public no-argument constructor for building an instance field by field; without it only the
     * Parcel constructor would exist.
     */
    public PhotoInfo() {
    }

    /**
     * Reads must match writeToParcel one for one: num first, then the twelve strings from orderId
     * to photo. Inserting a field in one method but not the other shifts every later value, so
     * city would receive serviceKind's data and so on down the list.
     */
    protected PhotoInfo(Parcel in) {
        num = in.readInt();
        orderId = in.readString();
        city = in.readString();
        serviceKind = in.readString();
        uploadDate = in.readString();
        workNo = in.readString();
        dealerName = in.readString();
        sysid = in.readString();
        ifValid = in.readString();
        photoCount = in.readString();
        serviceId = in.readString();
        acceptDate = in.readString();
        photo = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order defines the layout the Parcel constructor expects; writeString accepts null
        // and the matching readString returns null, so unset fields survive the round trip as
        // null.
        dest.writeInt(num);
        dest.writeString(orderId);
        dest.writeString(city);
        dest.writeString(serviceKind);
        dest.writeString(uploadDate);
        dest.writeString(workNo);
        dest.writeString(dealerName);
        dest.writeString(sysid);
        dest.writeString(ifValid);
        dest.writeString(photoCount);
        dest.writeString(serviceId);
        dest.writeString(acceptDate);
        dest.writeString(photo);
    }

    @Override
    public int describeContents() {
        // Returning 0 declares that the object holds no file descriptors.
        return 0;
    }

    /**
     * Android looks up this static field by name when unparcelling, so it must stay public,
     * static, final and named CREATOR.
     */
    public static final Creator<PhotoInfo> CREATOR = new Creator<PhotoInfo>() {
        @Override
        public PhotoInfo createFromParcel(Parcel in) {
            return new PhotoInfo(in);
        }

        @Override
        public PhotoInfo[] newArray(int size) {
            // Returns an array of nulls of the requested size for the framework to fill.
            return new PhotoInfo[size];
        }
    };

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getServiceKind() {
        return serviceKind;
    }

    public void setServiceKind(String serviceKind) {
        this.serviceKind = serviceKind;
    }

    public String getUploadDate() {
        return uploadDate;
    }

    public void setUploadDate(String uploadDate) {
        this.uploadDate = uploadDate;
    }

    public String getWorkNo() {
        return workNo;
    }

    public void setWorkNo(String workNo) {
        this.workNo = workNo;
    }

    public String getDealerName() {
        return dealerName;
    }

    public void setDealerName(String dealerName) {
        this.dealerName = dealerName;
    }

    public String getSysid() {
        return sysid;
    }

    public void setSysid(String sysid) {
        this.sysid = sysid;
    }

    public String getIfValid() {
        return ifValid;
    }

    public void setIfValid(String ifValid) {
        this.ifValid = ifValid;
    }

    public String getPhotoCount() {
        return photoCount;
    }

    public void setPhotoCount(String photoCount) {
        this.photoCount = photoCount;
    }

    public String getServiceId() {
        return serviceId;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public String getAcceptDate() {
        return acceptDate;
    }

    public void setAcceptDate(String acceptDate) {
        this.acceptDate = acceptDate;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }
}
