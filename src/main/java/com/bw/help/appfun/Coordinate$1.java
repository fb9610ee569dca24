package com.bw.help.appfun;

import android.os.Parcel;
import android.os.Parcelable;

class Coordinate$1 implements Parcelable.Creator {
    public Coordinate readFromParcel(Parcel parcel) {
        int[] x = null;
        int[] y = null;
        int i = parcel.readInt();
        if (i > 0) {
            x = new int[i];
            parcel.readIntArray(x);
        }
        i = parcel.readInt();
        if (i > 0) {
            y = new int[i];
            parcel.readIntArray(y);
        }
        Coordinate coordinate = new Coordinate();
        coordinate.setCoordinateX(x);
        coordinate.setCoordinateY(y);
        return coordinate;
    }

    public Coordinate[] newCoordinateArray(int size) {
        return new Coordinate[size];
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        return readFromParcel(parcel);
    }

    @Override
    public Object[] newArray(int i) {
        return newCoordinateArray(i);
    }
}
