package com.pos.sdk.card;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Information on a detected card, filled by the card service (IPosCard.getCardInfo /
 * getCardInfoList): the card type and the card's identifying bytes (UID or ATR).
 */
public class PosCardInfo implements Parcelable {

	public int cardType;
	public byte[] cardId;

	public PosCardInfo() {
	}

	protected PosCardInfo(Parcel in) {
		readFromParcel(in);
	}

	public void readFromParcel(Parcel in) {
		cardType = in.readInt();
		cardId = in.createByteArray();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(cardType);
		dest.writeByteArray(cardId);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public static final Creator<PosCardInfo> CREATOR = new Creator<PosCardInfo>() {
		@Override
		public PosCardInfo createFromParcel(Parcel in) {
			return new PosCardInfo(in);
		}

		@Override
		public PosCardInfo[] newArray(int size) {
			return new PosCardInfo[size];
		}
	};
}
