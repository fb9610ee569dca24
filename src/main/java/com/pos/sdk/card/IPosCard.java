/*
 * Defines a Binder remote interface for a card-reader service and its server-side Stub, which
 * turns incoming transactions into calls on that interface. Clients get an IPosCard through
 * asInterface: the local object when client and service share a process, or a PosCardProxy
 * otherwise. The proxy and onTransact must agree on the transaction codes and on the exact order
 * of every read and write. Requests cover reader sessions opened and closed with a caller token,
 * string parameters, card listing, detection and removal, APDU exchange, and block and Sid
 * commands. Results come back as an int status; each output argument follows it as a presence flag
 * and then the object's parcel form.
 */
package com.pos.sdk.card;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import com.renletro.au.CardData;

import java.util.ArrayList;
import java.util.List;

/**
 * Every method declares RemoteException because a call through the proxy crosses a process
 * boundary and can fail in transport. Most methods return an int status and deliver their data
 * through output arguments that the Stub fills and sends back.
 */
public interface IPosCard
        extends IInterface
{
    public abstract void registerListener(IPosCardListener listener)
            throws RemoteException;

    public abstract void unregisterListener(IPosCardListener listener)
            throws RemoteException;

    public abstract int open(int cardType, Bundle options, IBinder token)
            throws RemoteException;

    public abstract int close(IBinder token)
            throws RemoteException;

    public abstract void setParameters(String parameters)
            throws RemoteException;

    public abstract String getParameters()
            throws RemoteException;

    public abstract int getCardInfoList(List cardInfoList)
            throws RemoteException;

    public abstract int getCardInfo(int index, PosCardInfo cardInfo)
            throws RemoteException;

    public abstract int detectCard(Bundle options, int timeout)
            throws RemoteException;

    public abstract int switchCard(int cardType, Bundle options)
            throws RemoteException;

    public abstract int resetCard()
            throws RemoteException;

    public abstract int removeCard(Bundle options)
            throws RemoteException;

    public abstract int transmitApduToCard(byte[] apdu, CardData responseData, CardData statusData)
            throws RemoteException;

    public abstract int M1CardKeyAuth(int keyType, int blockNo, byte[] key, byte[] uid)
            throws RemoteException;

    public abstract int M1CardReadBlock(int blockNo, CardData blockData)
            throws RemoteException;

    public abstract int M1CardWriteBlock(int blockNo, byte[] blockData)
            throws RemoteException;

    public abstract int M1CardOperateBlock(int operation, int blockNo, int value, int targetBlockNo)
            throws RemoteException;

    public abstract int SidCardGetSidInfo(CardData sidInfo)
            throws RemoteException;

    public abstract int SidCardTransmitCmd(byte[] command, CardData response)
            throws RemoteException;

    /**
     * Server-side base class: a service subclasses it, implements the abstract methods and returns
     * it as its IBinder, and onTransact decodes each call.
     */
    public static abstract class Stub
            extends Binder
            implements IPosCard
    {
        public Stub()
        {
            // Registering this object under the descriptor lets queryLocalInterface in asInterface
            // find it when client and service share a process.
            this.attachInterface(this, "com.pos.sdk.card.IPosCard");
        }

        /**
         * Returns null for a null binder. When the binder is local it returns the Stub itself, so
         * calls run directly without parceling; otherwise it returns a PosCardProxy that forwards
         * calls over the binder. The descriptor string must stay identical here, in the
         * constructor, in each enforceInterface check and in the interface query answer, or local
         * lookup and remote calls fail.
         */
        public static IPosCard asInterface(IBinder obj)
        {
            if (obj == null)
            {
                return null;
            }
            else
            {
                IInterface iin = obj.queryLocalInterface("com.pos.sdk.card.IPosCard");
                if ((iin != null) && (iin instanceof IPosCard))
                {
                    return (IPosCard) iin;
                }
                else
                {
                    return new PosCardProxy(obj);
                }
            }
        }

        @Override
        public IBinder asBinder()
        {
            // The Stub is itself the Binder, so it is its own transport object.
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
                throws RemoteException
        {
            // Codes 1 to 19 follow the order in which the interface declares its methods, so the
            // proxy must use the same numbering. Each case returns true to mark the call as
            // handled.
            switch (code) {
                case 1:
                    // enforceInterface reads the interface token the caller wrote first and throws
                    // SecurityException if it does not match, before any argument is read.
                    data.enforceInterface("com.pos.sdk.card.IPosCard");
                    // The listener arrives as a binder and is wrapped so the service can call back
                    // into the registering process.
                    IPosCardListener registeredListener = IPosCardListener.Stub.asInterface(data.readStrongBinder());
                    this.registerListener(registeredListener);
                    reply.writeNoException();
                    return true;
                case 2:
                    data.enforceInterface("com.pos.sdk.card.IPosCard");
                    IPosCardListener unregisteredListener = IPosCardListener.Stub.asInterface(data.readStrongBinder());
                    this.unregisterListener(unregisteredListener);
                    reply.writeNoException();
                    return true;
                case 3:
                    data.enforceInterface("com.pos.sdk.card.IPosCard");
                    int openCardType = data.readInt();
                    Bundle openOptions;
                    // A nullable Bundle is sent as an int flag, followed by the bundle only when
                    // the flag is nonzero. With flag 0, openOptions is null and the next read is
                    // the token.
                    if (data.readInt() != 0)
                        openOptions = Bundle.CREATOR.createFromParcel(data);
                    else
                        openOptions = null;
                    IBinder openToken = data.readStrongBinder();
                    int openResult = this.open(openCardType, openOptions, openToken);
                    // writeNoException must come before any result so that the caller's exception
                    // check reads an empty header before the int status.
                    reply.writeNoException();
                    reply.writeInt(openResult);
                    return true;
                case 4:
                    data.enforceInterface("com.pos.sdk.card.IPosCard");
                    IBinder closeToken = data.readStrongBinder();
                    int closeResult = this.close(closeToken);
                    reply.writeNoException();
                    reply.writeInt(closeResult);
                    return true;
                case 5:
                    data.enforceInterface("com.pos.sdk.card.IPosCard");
                    // The string can arrive as null, and it is passed on unchanged.
                    String newParameters = data.readString();
                    this.setParameters(newParameters);
                    reply.writeNoException();
                    return true;
                case 6:
                    data.enforceInterface("com.pos.sdk.card.IPosCard");
                    String parameters = getParameters();
                    reply.writeNoException();
                    reply.writeString(parameters);
                    return true;
                case 7:
                    data.enforceInterface("com.pos.sdk.card.IPosCard");
                    // The caller's list contents are not sent. A fresh list is filled by the
                    // implementation and returned after the status with writeTypedList.
                    ArrayList cardInfoList = new ArrayList();
                    int cardInfoListResult = this.getCardInfoList(cardInfoList);
                    reply.writeNoException();
                    reply.writeInt(cardInfoListResult);
                    reply.writeTypedList(cardInfoList);
                    return true;
                case 8:
                    data.enforceInterface("com.pos.sdk.card.IPosCard");
                    int cardIndex = data.readInt();
                    // An empty PosCardInfo is created here as an output holder; because it is
                    // non-null, it is always written back as flag 1 followed by its parcel form.
                    PosCardInfo cardInfo = new PosCardInfo();
                    int cardInfoResult = this.getCardInfo(cardIndex, cardInfo);
                    reply.writeNoException();
                    reply.writeInt(cardInfoResult);
                    if (cardInfo != null) {
                        reply.writeInt(1);
                        // PARCELABLE_WRITE_RETURN_VALUE tells the object it is being written as a
                        // call result.
                        cardInfo.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                case 9:
                    data.enforceInterface("com.pos.sdk.card.IPosCard");
                    Bundle detectOptions;
                    // Unlike open and switchCard, this call reads the options bundle first and the
                    // timeout int after it.
                    if (data.readInt() != 0)
                        detectOptions = Bundle.CREATOR.createFromParcel(data);
                    else
                        detectOptions = null;
                    int detectTimeout = data.readInt();
                    int detectResult = this.detectCard(detectOptions, detectTimeout);
                    reply.writeNoException();
                    reply.writeInt(detectResult);
                    return true;
                case 10:
                    data.enforceInterface("com.pos.sdk.card.IPosCard");
                    // The card type is read before the optional bundle, the same order as in open.
                    int switchCardType = data.readInt();
                    Bundle switchOptions;
                    if (data.readInt() != 0)
                        switchOptions = Bundle.CREATOR.createFromParcel(data);
                    else
                        switchOptions = null;
                    int switchResult = this.switchCard(switchCardType, switchOptions);
                    reply.writeNoException();
                    reply.writeInt(switchResult);
                    return true;
                case 11:
                    data.enforceInterface("com.pos.sdk.card.IPosCard");
                    int resetResult = this.resetCard();
                    reply.writeNoException();
                    reply.writeInt(resetResult);
                    return true;
                case 12:
                    data.enforceInterface("com.pos.sdk.card.IPosCard");
                    Bundle removeOptions;
                    if (data.readInt() != 0)
                        removeOptions = Bundle.CREATOR.createFromParcel(data);
                    else
                        removeOptions = null;
                    int removeResult = this.removeCard(removeOptions);
                    reply.writeNoException();
                    reply.writeInt(removeResult);
                    return true;
                case 13:
                    data.enforceInterface("com.pos.sdk.card.IPosCard");
                    // createByteArray reads a length-prefixed array and yields null when the
                    // caller sent a null array.
                    byte[] apdu = data.createByteArray();
                    // Both holders start empty. The reply carries the status, then the response
                    // flag and data, then the status-data flag and data, and the proxy must read
                    // them in that order.
                    CardData responseData = new CardData();
                    CardData statusData = new CardData();
                    int apduResult = this.transmitApduToCard(apdu, responseData, statusData);
                    reply.writeNoException();
                    reply.writeInt(apduResult);
                    if (responseData != null) {
                        reply.writeInt(1);
                        responseData.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }
                    if (statusData != null) {
                        reply.writeInt(1);
                        statusData.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                case 14:
                    data.enforceInterface("com.pos.sdk.card.IPosCard");
                    // Arguments are read in declaration order: key type, block number, key bytes,
                    // then UID bytes.
                    int keyType = data.readInt();
                    int authBlockNo = data.readInt();
                    byte[] key = data.createByteArray();
                    byte[] uid = data.createByteArray();
                    int authResult = this.M1CardKeyAuth(keyType, authBlockNo, key, uid);
                    reply.writeNoException();
                    reply.writeInt(authResult);
                    return true;
                case 15:
                    data.enforceInterface("com.pos.sdk.card.IPosCard");
                    int readBlockNo = data.readInt();
                    // The block contents come back in this holder after the status int.
                    CardData readBlockData = new CardData();
                    int readResult = this.M1CardReadBlock(readBlockNo, readBlockData);
                    reply.writeNoException();
                    reply.writeInt(readResult);
                    if (readBlockData != null) {
                        reply.writeInt(1);
                        readBlockData.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                case 16:
                    data.enforceInterface("com.pos.sdk.card.IPosCard");
                    int writeBlockNo = data.readInt();
                    // Block data travels only from client to service; nothing but the status is
                    // returned.
                    byte[] writeBlockData = data.createByteArray();
                    int writeResult = this.M1CardWriteBlock(writeBlockNo, writeBlockData);
                    reply.writeNoException();
                    reply.writeInt(writeResult);
                    return true;
                case 17:
                    data.enforceInterface("com.pos.sdk.card.IPosCard");
                    // All four ints are read in the order the method declares them, so swapping
                    // two in the proxy would silently pass wrong values.
                    int operation = data.readInt();
                    int operateBlockNo = data.readInt();
                    int value = data.readInt();
                    int targetBlockNo = data.readInt();
                    int operateResult = this.M1CardOperateBlock(operation, operateBlockNo, value, targetBlockNo);
                    reply.writeNoException();
                    reply.writeInt(operateResult);
                    return true;
                case 18:
                    data.enforceInterface("com.pos.sdk.card.IPosCard");
                    // There is no input besides the token; the Sid information is returned in this
                    // holder after the status.
                    CardData sidInfo = new CardData();
                    int sidInfoResult = this.SidCardGetSidInfo(sidInfo);
                    reply.writeNoException();
                    reply.writeInt(sidInfoResult);
                    if (sidInfo != null) {
                        reply.writeInt(1);
                        sidInfo.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                case 19:
                    data.enforceInterface("com.pos.sdk.card.IPosCard");
                    byte[] sidCommand = data.createByteArray();
                    // The command goes in as bytes, and the card's reply comes back in this holder
                    // after the status.
                    CardData sidResponse = new CardData();
                    int sidCommandResult = this.SidCardTransmitCmd(sidCommand, sidResponse);
                    reply.writeNoException();
                    reply.writeInt(sidCommandResult);
                    if (sidResponse != null) {
                        reply.writeInt(1);
                        sidResponse.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                // The interface query is answered with the descriptor and no
                // enforceInterface, because such queries carry no token.
                case IBinder.INTERFACE_TRANSACTION:
                    reply.writeString("com.pos.sdk.card.IPosCard");
                    return true;
            }
            // Codes not handled above go to Binder.onTransact, which answers the system
            // transactions it knows and returns false for the rest.
            return super.onTransact(code, data, reply, flags);
        }
    }
}
