package com.renletro.au;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A byte array that crosses Binder, used as an output holder: the service fills it and the
 * caller reads it back with readFromParcel.
 */
public class CardData implements Parcelable {

	private byte[] data;

	public CardData() {
	}

	public CardData(byte[] data) {
		this.data = data;
	}

	protected CardData(Parcel in) {
		readFromParcel(in);
	}

	public byte[] getData() {
		return data;
	}

	public void setData(byte[] data) {
		this.data = data;
	}

	public void readFromParcel(Parcel in) {
		data = in.createByteArray();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeByteArray(data);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public static final Creator<CardData> CREATOR = new Creator<CardData>() {
		@Override
		public CardData createFromParcel(Parcel in) {
			return new CardData(in);
		}

		@Override
		public CardData[] newArray(int size) {
			return new CardData[size];
		}
	};
}
