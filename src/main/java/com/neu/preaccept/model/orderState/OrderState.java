/*
 * Carries one order record as 21 public String fields and lets Android pass it between components
 * through a Parcel. writeToParcel flattens the fields in a fixed sequence, and the Parcel
 * constructor, reached through CREATOR, reads them back in that same sequence. A Parcel stores no
 * field names, so the two lists must stay aligned or values land in the wrong fields. Any field
 * may be null, because Parcel writes and restores null strings.
 */
package com.neu.preaccept.model.orderState;

import android.os.Parcel;
import android.os.Parcelable;

public class OrderState  implements Parcelable {

    /**
     * Every field is public and starts null; callers fill them directly, since there are no
     * setters and no checks.
     */
    public String favourName;
    public String service_id;
    public String orderstatus;
    public String operatorId;
    public String orderbegindate;
    public String cityName;
    public String customer_name;
    public String provorderid;
    public String service_name;
    public String applyevent_name;
    public String sysdesc;
    public String cardType;
    public String city;
    public String totalFee;
    public String orderenddate;
    public String dealer_id;
    public String orderid;
    public String sysid;
    public String dealer_name;
    public String productName;
    public String failmsg;

    /**
     * The flags argument is ignored. Adding a field means appending one writeString here and one
     * readString at the same position in the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.favourName);
        dest.writeString(this.service_id);
        dest.writeString(this.orderstatus);
        dest.writeString(this.operatorId);
        dest.writeString(this.orderbegindate);
        dest.writeString(this.cityName);
        dest.writeString(this.customer_name);
        dest.writeString(this.provorderid);
        dest.writeString(this.service_name);
        dest.writeString(this.applyevent_name);
        dest.writeString(this.sysdesc);
        dest.writeString(this.cardType);
        dest.writeString(this.city);
        dest.writeString(this.totalFee);
        dest.writeString(this.orderenddate);
        dest.writeString(this.dealer_id);
        dest.writeString(this.orderid);
        dest.writeString(this.sysid);
        dest.writeString(this.dealer_name);
        dest.writeString(this.productName);
        dest.writeString(this.failmsg);
    }

    public OrderState() {
    }

    /**
     * Reads strings in exactly the order writeToParcel wrote them, so the first string read
     * becomes favourName and the twenty-first becomes failmsg.
     */
    protected OrderState(Parcel in) {
        this.favourName = in.readString();
        this.service_id = in.readString();
        this.orderstatus = in.readString();
        this.operatorId = in.readString();
        this.orderbegindate = in.readString();
        this.cityName = in.readString();
        this.customer_name = in.readString();
        this.provorderid = in.readString();
        this.service_name = in.readString();
        this.applyevent_name = in.readString();
        this.sysdesc = in.readString();
        this.cardType = in.readString();
        this.city = in.readString();
        this.totalFee = in.readString();
        this.orderenddate = in.readString();
        this.dealer_id = in.readString();
        this.orderid = in.readString();
        this.sysid = in.readString();
        this.dealer_name = in.readString();
        this.productName = in.readString();
        this.failmsg = in.readString();
    }

    /**
     * Android looks up this static field by name to rebuild instances; newArray only allocates an
     * array of nulls of the given size.
     */
    public static final Creator<OrderState> CREATOR = new Creator<OrderState>() {
        @Override
        public OrderState createFromParcel(Parcel source) {
            return new OrderState(source);
        }

        @Override
        public OrderState[] newArray(int size) {
            return new OrderState[size];
        }
    };

    /**
     * Returns 0 because only strings are written and no file descriptors are involved.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
