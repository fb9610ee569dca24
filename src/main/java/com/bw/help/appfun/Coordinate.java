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

	public static final Parcelable.Creator CREATOR = new Coordinate$1();
    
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
}
