package com.pos.sdk.card;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.renletro.au.CardData;

import java.util.List;

/**
 * Binder interface for the card service. Every call can throw RemoteException when the remote side
 * fails or dies.
 */
public interface IPosCard
        extends IInterface
{
    public abstract void registerListener(IPosCardListener listener)
            throws RemoteException;

    public abstract void unregisterListener(IPosCardListener listener)
            throws RemoteException;

    /**
     * The token binder travels to the service alongside the open request; close takes a token as
     * well.
     */
    public abstract int open(int cardType, Bundle options, IBinder token)
            throws RemoteException;

    public abstract int close(IBinder token)
            throws RemoteException;

    public abstract void setParameters(String parameters)
            throws RemoteException;

    public abstract String getParameters()
            throws RemoteException;

    /**
     * cardInfoList is an output list. Over Binder the service fills a fresh list, and the caller
     * receives its contents after the int result.
     */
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

    /**
     * responseData and statusData are output holders that the implementation fills.
     */
    public abstract int transmitApduToCard(byte[] apdu, CardData responseData, CardData statusData)
            throws RemoteException;

    public abstract int M1CardKeyAuth(int keyType, int blockNo, byte[] key, byte[] uid)
            throws RemoteException;

    /**
     * blockData is an output holder for the block that was read.
     */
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
}
