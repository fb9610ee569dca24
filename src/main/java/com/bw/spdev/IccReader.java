package com.bw.spdev;

public class IccReader {

    private static IccReader instance = new IccReader();

    public static IccReader getInstance() {
        return instance;
    }

    private static native int IccDetect();
    private static native int IccReset();
    private static native int IccSelectSlot(byte slot);
    private static native int IccGetAtr(byte[] pAtr);
    private static native int IccSelect(int FirstSel,int ByName,byte[] fname,int fLen,byte[] OutData);
    private static native int IccGetChallenge(byte ChallengeLen, byte[] Challenge);
    private static native int IccGetResponseEnableFunction(byte AutoFlag);
    private static native int IccApduTransmitFunction(byte[] CApdu,int CLen,byte[] RApdu,byte[] RLen);
    private static native void  IccStopApduRspRecvFunction ();
    private static native void IccSetApduTimeOutFunction(int Sec);
    private static native int IccEject();
    private static native int IccGetCardType();

    /**
     * This function call to detect the ICC Card whether present or not.
     *
     *
     * @return :  0:present 非零 :see the error code;
     */
    public int Detect() {
        return this.IccDetect();
    }

    /**
     * This function used to activate the ICC card.
     * @return : 0:successful, others:see the error Code
     */
    public int Reset() {
        return this.IccReset();
    }

    /**
     * This function used to select the SAM slot
     * @param slot: slot number
     * @return : 0:successful, others:see the error Code
     */
    public int SelectSlot(byte slot) {
        return this.IccSelectSlot(slot);
    }

    /**
     *This function is used to get the ICC Answer to Reset ATR 获得复位应答
     * @param pAtr :Abuffer used to received response of the slot ics Cpu card
     * @return :0:Successful:other:see the error code
     */
    public int GetAtr(byte[] pAtr) {
        return this.IccGetAtr(pAtr);
    }

    /**
     * 选择卡
     * @param FirstSel :First selection
     * @param ByName   :selection by name
     * @param fName    :name of file
     * @param fLen     :length of file name;
     * @param outData  :response data
     * @return :0:Success, others:see the error Code;
     */
    public int Select(int FirstSel,int ByName,byte[] fName,int fLen,byte[] outData) {
        return this.IccSelect(FirstSel, ByName, fName, fLen, outData);
    }

    /**
     * This function used to produce the challenge to IC card to authenticate.
     *
     * @param LenChallenge :length of challenge
     * @param Challenge    :the random data considering LenChallenge
     * @return :0:successful,others:see the error Code
     */
    public int GetChallenge(byte LenChallenge,byte[] Challenge) {
        return this.IccGetChallenge(LenChallenge, Challenge);
    }

    /**
     * This function used to set the auto get response flag.
     *
     * @param AutoFlag :	auto get response flag
     * @return :0:successful,others:see the error Code
     */
    public int GetResponseEnable(byte AutoFlag) {
        return this.IccGetResponseEnableFunction(AutoFlag);
    }

    /**
     * This function used to send APDU to iccard and receive response from iccard.
     *
     * @param cApdu :command APDU
     * @param cLen :length of command APDU
     * @param rApdu :response APDU
     * @param sw  :status word
     * @return :0:successful,others:see the error Code
     */
    public int ApduTransmit(byte[] cApdu,int cLen,byte[] rApdu,byte[] sw) {
        return this.IccApduTransmitFunction(cApdu, cLen, rApdu, sw);
    }

    public void  StopApduRspRecv() {
        this.IccStopApduRspRecvFunction();
    }

    public void SetApduTimeOut(int Sec) {
        this.IccSetApduTimeOutFunction(Sec);
    }

    /**
     * This function used to close power of the card, remove card.
     *
     * @return :0:successful;others:see the error Code
     */
    public int Eject() {
        return this.IccEject();
    }
}
