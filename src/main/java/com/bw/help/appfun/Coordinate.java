/*
 * Holds two int arrays, x and y, and moves them through an Android Parcel. writeToParcel writes
 * each array as a count, which is 0 when the array is null, followed by the array itself.
 * ParcelCreator reads the parts back in the same order (x count, x data, y count, y data) into a
 * new Coordinate.
 */
package com.bw.help.appfun;

import android.os.Parcel;
import android.os.Parcelable;

public class Coordinate implements Parcelable {

	public int[] x;
	public int[] y;
	
	public int[] getCoordinateX() {
		return x;
	}

	public int[] getCoordinateY() {
		return y;
	}

	public void setCoordinateX(int[] coordinateX) {
		this.x = coordinateX;
	}

	public void setCoordinateY(int[] coordinateY) {
		this.y = coordinateY;
	}

	/**
	 * Android looks up a Parcelable's CREATOR field to rebuild the object from a Parcel.
	 */
	public static final Parcelable.Creator CREATOR = new ParcelCreator();
    
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		if(x == null){
			dest.writeInt(0);
		}else{
			dest.writeInt(x.length);
		}
		
		if(x != null){
			dest.writeIntArray(x);
		}
		
		if(y == null){
			dest.writeInt(0);
		}else{
			dest.writeInt(y.length);
		}
		
		if(y != null){
			dest.writeIntArray(y);
		}
	}

	static class ParcelCreator implements Parcelable.Creator {
		public Coordinate readFromParcel(Parcel parcel) {
			int[] x = null;
			int[] y = null;
			// The reads must mirror writeToParcel step for step. A count of 0 or less reads no
			// data and leaves that array null.
			int length = parcel.readInt();
			if (length > 0) {
				x = new int[length];
				parcel.readIntArray(x);
			}
			length = parcel.readInt();
			if (length > 0) {
				y = new int[length];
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
		public Object[] newArray(int size) {
			return newCoordinateArray(size);
		}
	}
}
