/*
 * Request object with 13 public String fields that extends BaseReqDataModel and can travel through
 * a Parcel. writeToParcel emits the fields in declaration order, and the Parcel constructor,
 * invoked through CREATOR, reads them back in that order, so the two lists must always change
 * together.
 */
package com.neu.preaccept.model.orderState;

import android.os.Parcel;
import android.os.Parcelable;

import com.neu.preaccept.model.message.BaseReqDataModel;

public class ReqOrderState extends BaseReqDataModel implements Parcelable{

    public String city;
    public String beginNo;
    public String endNo;
    public String service_id;
    public String bssorderid;
    public String orderbegindate;
    public String orderenddate;
    public String work_no;
    public String orderstatus;
    public String customer_name;
    public String provorderid;
    public String dealer_id;
    public String totalFee;


    /**
     * Only the 13 fields declared here are written, and flags are ignored. Anything held in
     * BaseReqDataModel is not written, so a copy rebuilt from the parcel keeps whatever the base
     * class's no-argument constructor leaves.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.city);
        dest.writeString(this.beginNo);
        dest.writeString(this.endNo);
        dest.writeString(this.service_id);
        dest.writeString(this.bssorderid);
        dest.writeString(this.orderbegindate);
        dest.writeString(this.orderenddate);
        dest.writeString(this.work_no);
        dest.writeString(this.orderstatus);
        dest.writeString(this.customer_name);
        dest.writeString(this.provorderid);
        dest.writeString(this.dealer_id);
        dest.writeString(this.totalFee);
    }

    public ReqOrderState() {
    }

    /**
     * The implicit super() call runs first. Each readString then fills the field that matches its
     * write position, and a null written for a field comes back as null.
     */
    protected ReqOrderState(Parcel in) {
        this.city = in.readString();
        this.beginNo = in.readString();
        this.endNo = in.readString();
        this.service_id = in.readString();
        this.bssorderid = in.readString();
        this.orderbegindate = in.readString();
        this.orderenddate = in.readString();
        this.work_no = in.readString();
        this.orderstatus = in.readString();
        this.customer_name = in.readString();
        this.provorderid = in.readString();
        this.dealer_id = in.readString();
        this.totalFee = in.readString();
    }

    /**
     * Android finds this field by name when it unparcels a ReqOrderState.
     */
    public static final Parcelable.Creator<ReqOrderState> CREATOR = new Parcelable.Creator<ReqOrderState>() {
        @Override
        public ReqOrderState createFromParcel(Parcel source) {
            return new ReqOrderState(source);
        }

        @Override
        public ReqOrderState[] newArray(int size) {
            return new ReqOrderState[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
