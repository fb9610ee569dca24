/*
 * Sends each IPosCard call to a remote binder as one synchronous transaction. Each method writes
 * the interface token and the arguments into a pooled Parcel and transacts with a fixed code, from
 * 1 to 19, one per method. It then rethrows any exception the remote side reported and reads the
 * int result and any output objects in a fixed order. Both Parcels are recycled in a finally
 * block, so they go back to the pool even when transact or readException throws.
 */
package com.pos.sdk.card;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.renletro.au.CardData;

import java.util.List;

/**
 * Client side of IPosCard for a binder in another process (see IPosCard.Stub.asInterface). Each
 * call writes the descriptor and its arguments, transacts with the code of IPosCard.Stub, and
 * reads the results in the order the stub writes them.
 */
class PosCardProxy implements IPosCard {

	/**
	 * This token is written first in every request, and the receiving side checks it against its
	 * own descriptor, so it must equal the one IPosCard.Stub uses.
	 */
	private static final String DESCRIPTOR = "com.pos.sdk.card.IPosCard";

	/**
	 * This is the other process's binder; asBinder returns it, so the proxy can be passed on as
	 * that same remote object.
	 */
	private final IBinder mRemote;

	PosCardProxy(IBinder remote) {
		mRemote = remote;
	}

	@Override
	public IBinder asBinder() {
		return mRemote;
	}

	private static void writeBundle(Parcel data, Bundle bundle) {
		// A presence marker comes before each Bundle: 1 followed by the Bundle's contents, or 0
		// alone for null, so the reader knows whether a Bundle follows.
		if (bundle != null) {
			data.writeInt(1);
			bundle.writeToParcel(data, 0);
		} else {
			data.writeInt(0);
		}
	}

	private static void readCardData(Parcel reply, CardData out) {
		// Output objects come with the same marker, and the caller's object is filled in place
		// only when the marker is nonzero and an object is given.
		if (reply.readInt() != 0 && out != null)
			out.readFromParcel(reply);
	}

	/** Transacts code and checks the reply header; the caller reads the results and recycles. */
	private void call(int code, Parcel data, Parcel reply) throws RemoteException {
		// Flags 0 make the call synchronous, so the calling thread blocks until the remote side
		// answers.
		mRemote.transact(code, data, reply, 0);
		// Rethrows an exception the remote method wrote into the reply; on a normal reply it
		// consumes the header so the results can be read next.
		reply.readException();
	}

	@Override
	public void registerListener(IPosCardListener listener) throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			data.writeInterfaceToken(DESCRIPTOR);
			// A null listener is sent as a null binder instead of failing on asBinder.
			data.writeStrongBinder(listener != null ? listener.asBinder() : null);
			call(1, data, reply);
		} finally {
			reply.recycle();
			data.recycle();
		}
	}

	@Override
	public void unregisterListener(IPosCardListener listener) throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			data.writeInterfaceToken(DESCRIPTOR);
			data.writeStrongBinder(listener != null ? listener.asBinder() : null);
			call(2, data, reply);
		} finally {
			reply.recycle();
			data.recycle();
		}
	}

	@Override
	public int open(int cardType, Bundle options, IBinder token) throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			data.writeInterfaceToken(DESCRIPTOR);
			// The order is cardType, then the Bundle marker and Bundle, then the token, e.g.
			// open(1, null, t) writes 1, 0, t.
			data.writeInt(cardType);
			writeBundle(data, options);
			data.writeStrongBinder(token);
			call(3, data, reply);
			return reply.readInt();
		} finally {
			reply.recycle();
			data.recycle();
		}
	}

	@Override
	public int close(IBinder token) throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			data.writeInterfaceToken(DESCRIPTOR);
			data.writeStrongBinder(token);
			call(4, data, reply);
			return reply.readInt();
		} finally {
			reply.recycle();
			data.recycle();
		}
	}

	@Override
	public void setParameters(String parameters) throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			data.writeInterfaceToken(DESCRIPTOR);
			// A null string is allowed; Parcel.writeString writes it as a null marker.
			data.writeString(parameters);
			call(5, data, reply);
		} finally {
			reply.recycle();
			data.recycle();
		}
	}

	@Override
	public String getParameters() throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			data.writeInterfaceToken(DESCRIPTOR);
			call(6, data, reply);
			return reply.readString();
		} finally {
			reply.recycle();
			data.recycle();
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	public int getCardInfoList(List cardInfoList) throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			data.writeInterfaceToken(DESCRIPTOR);
			call(7, data, reply);
			// The result comes before the list, so these two reads must stay in this order.
			int result = reply.readInt();
			// readTypedList fills the caller's list with PosCardInfo objects built by CREATOR.
			reply.readTypedList(cardInfoList, PosCardInfo.CREATOR);
			return result;
		} finally {
			reply.recycle();
			data.recycle();
		}
	}

	@Override
	public int getCardInfo(int index, PosCardInfo cardInfo) throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			data.writeInterfaceToken(DESCRIPTOR);
			data.writeInt(index);
			call(8, data, reply);
			int result = reply.readInt();
			// This uses the same presence marker as CardData; cardInfo is left unchanged when the
			// marker is 0.
			if (reply.readInt() != 0 && cardInfo != null)
				cardInfo.readFromParcel(reply);
			return result;
		} finally {
			reply.recycle();
			data.recycle();
		}
	}

	@Override
	public int detectCard(Bundle options, int timeout) throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			data.writeInterfaceToken(DESCRIPTOR);
			writeBundle(data, options);
			// The Bundle and its marker go first, then the timeout int.
			data.writeInt(timeout);
			call(9, data, reply);
			return reply.readInt();
		} finally {
			reply.recycle();
			data.recycle();
		}
	}

	@Override
	public int switchCard(int cardType, Bundle options) throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			data.writeInterfaceToken(DESCRIPTOR);
			data.writeInt(cardType);
			writeBundle(data, options);
			call(10, data, reply);
			return reply.readInt();
		} finally {
			reply.recycle();
			data.recycle();
		}
	}

	@Override
	public int resetCard() throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			data.writeInterfaceToken(DESCRIPTOR);
			call(11, data, reply);
			return reply.readInt();
		} finally {
			reply.recycle();
			data.recycle();
		}
	}

	@Override
	public int removeCard(Bundle options) throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			data.writeInterfaceToken(DESCRIPTOR);
			writeBundle(data, options);
			call(12, data, reply);
			return reply.readInt();
		} finally {
			reply.recycle();
			data.recycle();
		}
	}

	@Override
	public int transmitApduToCard(byte[] apdu, CardData responseData, CardData statusData) throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			data.writeInterfaceToken(DESCRIPTOR);
			// A null apdu is written as a null array marker, which Parcel.writeByteArray supports.
			data.writeByteArray(apdu);
			call(13, data, reply);
			// The reply order is the result, then the response data, then the status data, and
			// each CardData read has its own marker.
			int result = reply.readInt();
			readCardData(reply, responseData);
			readCardData(reply, statusData);
			return result;
		} finally {
			reply.recycle();
			data.recycle();
		}
	}

	@Override
	public int M1CardKeyAuth(int keyType, int blockNo, byte[] key, byte[] uid) throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			data.writeInterfaceToken(DESCRIPTOR);
			data.writeInt(keyType);
			data.writeInt(blockNo);
			data.writeByteArray(key);
			data.writeByteArray(uid);
			call(14, data, reply);
			return reply.readInt();
		} finally {
			reply.recycle();
			data.recycle();
		}
	}

	@Override
	public int M1CardReadBlock(int blockNo, CardData blockData) throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			data.writeInterfaceToken(DESCRIPTOR);
			data.writeInt(blockNo);
			call(15, data, reply);
			int result = reply.readInt();
			readCardData(reply, blockData);
			return result;
		} finally {
			reply.recycle();
			data.recycle();
		}
	}

	@Override
	public int M1CardWriteBlock(int blockNo, byte[] blockData) throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			data.writeInterfaceToken(DESCRIPTOR);
			data.writeInt(blockNo);
			data.writeByteArray(blockData);
			// blockData is an input array here, so the result is the only value in the reply.
			call(16, data, reply);
			return reply.readInt();
		} finally {
			reply.recycle();
			data.recycle();
		}
	}

	@Override
	public int M1CardOperateBlock(int operation, int blockNo, int value, int targetBlockNo) throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			data.writeInterfaceToken(DESCRIPTOR);
			data.writeInt(operation);
			data.writeInt(blockNo);
			data.writeInt(value);
			data.writeInt(targetBlockNo);
			call(17, data, reply);
			return reply.readInt();
		} finally {
			reply.recycle();
			data.recycle();
		}
	}

	@Override
	public int SidCardGetSidInfo(CardData sidInfo) throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			data.writeInterfaceToken(DESCRIPTOR);
			call(18, data, reply);
			int result = reply.readInt();
			readCardData(reply, sidInfo);
			return result;
		} finally {
			reply.recycle();
			data.recycle();
		}
	}

	@Override
	public int SidCardTransmitCmd(byte[] command, CardData response) throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			data.writeInterfaceToken(DESCRIPTOR);
			data.writeByteArray(command);
			// The result comes first, then the response CardData with its marker.
			call(19, data, reply);
			int result = reply.readInt();
			readCardData(reply, response);
			return result;
		} finally {
			reply.recycle();
			data.recycle();
		}
	}
}
