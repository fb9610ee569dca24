/*
 * Message record with content, title, date and city code that Android can pass between components
 * through a Parcel.
 */
package com.neu.preaccept.model.message;

import android.os.Parcel;
import android.os.Parcelable;

public class Mess implements Parcelable {
    public String content;
    public String title;
    public String sysdate;
    public String city_code;

    /**
     * Android uses this factory to rebuild Mess objects and arrays from a Parcel.
     */
    public static final Parcelable.Creator<Mess> CREATOR = new Creator<Mess>() {
        @Override
        public Mess createFromParcel(Parcel source) {
            return new Mess(source);
        }

        @Override
        public Mess[] newArray(int size) {
            return new Mess[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Write order must match the read order in Mess(Parcel): content, title, sysdate, city_code;
     * swapping two lines would mix up fields.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(content);
        dest.writeString(title);
        dest.writeString(sysdate);
        dest.writeString(city_code);
    }

    public Mess() {
    }

    protected Mess(Parcel in) {
        content = in.readString();
        title = in.readString();
        sysdate = in.readString();
        city_code = in.readString();
    }
}
