/*
 * Reads an ID card from an NFC-B tag under Android foreground dispatch. enableDispatch() routes
 * tag intents back to the calling activity. readCardWithIntent() then connects the tag, logs the
 * client in and returns the result left in retIDCard. doInBackground() exchanges frames with the
 * tag, feeds each reply to handleDataWithCB() and uses the index it returns to pick the next step,
 * including a run of Base64-encoded commands. While pendingRead is set, NfcRetryTask keeps
 * reconnecting the tag every 60 ms; returnData() closes the tag before passing the result on.
 */
package com.cyrelio.sdk.nfc;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.TagLostException;
import android.nfc.tech.NfcB;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.cyrelio.sdk.IDCardItem;
import com.cyrelio.sdk.KaerReadClient;
import com.cyrelio.sdk.utils.Base64;
import com.cyrelio.sdk.utils.ByteUtils;
import com.cyrelio.sdk.utils.CardCode;
import com.cyrelio.sdk.utils.LogUtils;

import java.io.IOException;
import java.util.Arrays;

public class NfcReadClient extends KaerReadClient {
    private IntentFilter techFilter = new IntentFilter(NfcAdapter.ACTION_TECH_DISCOVERED);
    private IntentFilter[] techFilters = new IntentFilter[]{techFilter};
    private String[][] techLists = new String[][]{new String[]{NfcB.class.getName()}};
    private NfcAdapter adapter;
    private PendingIntent dispatchIntent;
    private static NfcReadClient instance;
    NfcB nfcTag;
    private boolean needPadByte; // 部分设备需要添加一个0字节
    /**
     * Recomputed from the device manufacturer in every readCardWithIntent() call.
     */
    private boolean reconnectOnTimeout = true;

    private NfcReadClient() {
    }

    public static NfcReadClient getInstance() {
        if (instance == null) {
            instance = new NfcReadClient();
        }
        return instance;
    }

    public int init(Context context, String address, int port, String account, String psw) {
        return init(context, address, port, account, psw, true);
    }

    public int init(Context context, String address, int port, String account, String psw, boolean verifyCard) {
        // The shared singleton is what the base class is initialised with.
        return super.init(instance, context, address, port, account, psw, verifyCard);
    }

    @Override
    protected String getSoftVersion() {
        return "";
    }

    @Override
    protected int getReaderType() {
        return 0;
    }

    @Override
    protected String getReaderVersion() {
        return "";
    }

    @Override
    protected String getReaderMac() {
        // The telephony device ID serves as the reader identifier.
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return tm.getDeviceId();
    }

    @Override
    protected int checkConAvailable() {
        return CardCode.KT8000_Unsupport_Operation;
    }

    public boolean checkNfcEnable(Context context) {
        // Also caches the adapter that enableDispatch() and disableDispatch() use, which is why
        // each of them calls this first.
        adapter = NfcAdapter.getDefaultAdapter(context);
        if ((adapter != null) && (adapter.isEnabled())) {
            return true;
        } else {
            return false;
        }
    }

    public boolean disableDispatch(Context context) {
        boolean isEnabled = checkNfcEnable(context);
        if (isEnabled) {
            // The context must be the foreground Activity; the cast fails for any other context.
            adapter.disableForegroundDispatch((Activity) context);
        }
        readFlag = false;
        return isEnabled;
    }

    public boolean enableDispatch(Context context) {
        boolean isEnabled = checkNfcEnable(context);
        // The intent reopens the same activity class as single-top, so a discovered tag reaches
        // the running instance. From Android 12 the PendingIntent must be mutable for the system
        // to add the tag extras.
        dispatchIntent = PendingIntent.getActivity(context, 0, new Intent(context, context.getClass()).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP),
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_MUTABLE : 0);
        if (isEnabled) {
            // Only tags offering NfcB tech under the TECH_DISCOVERED action are dispatched to the
            // activity.
            adapter.enableForegroundDispatch((Activity) context, dispatchIntent, techFilters, techLists);
        }
        return isEnabled;
    }

    private byte[] sendFrame(byte[] cmd) throws IOException {
        try {
            LogUtils.i("cmd " + ByteUtils.formatData(cmd));
            byte[] result = nfcTag.transceive(cmd);
            LogUtils.i("result " + ByteUtils.formatData(result));
            // On padding devices one zero byte is appended: a 9-byte reply becomes 10 bytes ending
            // in 00.
            if (result != null && needPadByte) {
                byte[] response = new byte[result.length + 1];
                System.arraycopy(result, 0, response, 0, result.length);
                result = response;
            }
            return result;
        } catch (IOException e) {
            e.printStackTrace();
            // The exception is rethrown so doInBackground() can tell a lost tag apart from other
            // I/O errors.
            throw e;
        }
    }

    /**
     * A single shared task lets removeCallbacks() cancel exactly the instance that was posted.
     */
    Runnable reconnectTask = new NfcRetryTask(this);

    @Override
    protected void doInBackground(byte[] cmdA) {
        try {
            // Cleared so that a retry task left from an earlier exchange stops rescheduling.
            pendingRead = false;

            byte[] result = sendFrame(cmdA);
            if (result != null) {
                byte[] resultB = getCommandB(result);
                int index = handleDataWithCB(resultB, result);
                // The returned index selects the follow-up. Indexes 3 and 5 send one empty frame
                // and process its reply, and 7 starts the command sequence; other values end the
                // exchange.
                if (index == 3) {
                    byte[] nextResult = sendFrame(new byte[]{});
                    byte[] nextResultB = getCommandB(nextResult);
                    handleDataWithCB(nextResultB, nextResult);
                } else if (index == 5) {

                    byte[] nextResult = sendFrame(new byte[]{});
                    byte[] nextResultB = getCommandB(nextResult);
                    handleDataWithCB(nextResultB, nextResult);
                    // Marks a read still in progress; the retry task keeps the tag reconnected
                    // while this stays true.
                    pendingRead = true;
                    if (reconnectOnTimeout) {
                        getHanlder().postDelayed(reconnectTask, 60L);
                    }
                } else if (index == 7) {
                    // 解除可能存在的定时任务
                    removeCallbacks();
                    // The command sequence runs only when the reply equals cmd_correct exactly.
                    if (!Arrays.equals(cmd_correct, result)) {
                        return;
                    }
                    for (int i = 0; i < nCmdArr.length; i++) {
                        byte[] reply = sendFrame(Base64.decode(nCmdArr[i]));
                        byte[] bytesOri = Base64.decode(nCmdArr[i]);
                        // 读数据命令返回长度不符时重发一次
                        if (bytesOri[0] == (byte) 0x80 && bytesOri[1] == (byte) 0xB0) {
                            // The last command byte is the expected data length, and the reply
                            // should carry that many bytes plus 3: a command ending in 0x70
                            // expects 115 bytes. A mismatch is resent once and then reported as
                            // tag lost.
                            int lep = bytesOri[bytesOri.length - 1];
                            int recLen = reply.length;
                            if (lep + 3 != recLen) {
                                reply = sendFrame(bytesOri);
                                LogUtils.w("重复一次命令");
                                if (lep + 3 != reply.length) {
                                    LogUtils.e("第二次数据不正确");
                                    readResult(CardCode.KT8000_NFC_TagLost, null);
                                    return;
                                }
                            }
                        }
                        byte[] replyB = getCommandB(reply);
                        int replyIndex = handleDataWithCB(replyB, reply);
                        // A reply index of 7 plus the command count ends the sequence early.
                        if (replyIndex == 7 + nCmdArr.length) {
                            return;
                        }
                    }
                }
            }
            return;
        } catch (TagLostException e) {
            e.printStackTrace();
            LogUtils.e("lost tag");
        } catch (IOException e) {
            e.printStackTrace();
            readResult(CardCode.KT8000_TranslateError, null);
            return;
        } catch (NullPointerException e1) {
            e1.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached after a lost tag or any non-I/O exception.
        readResult(CardCode.KT8000_NFC_TagLost, null);
    }

    boolean pendingRead;

    // 根据NFC的intent读取身份证信息
    public IDCardItem readCardWithIntent(Intent intent) {
        String manufacturer = Build.MANUFACTURER;
        // Padding and reconnection are chosen per manufacturer: two named manufacturers get padded
        // replies, and three get no reconnect retries.
        needPadByte = "Centerm".equals(manufacturer) || "basewin".equals(manufacturer);
        reconnectOnTimeout = !"Centerm".equals(manufacturer) && !"weipass".equals(manufacturer) && !"basewin".equals(manufacturer);
        retIDCard = null;
        if (NfcAdapter.ACTION_TECH_DISCOVERED.equals(intent.getAction())) {
            Tag tag = (Tag) intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);
            // A tag without NfcB only records the error code; processing still continues with
            // NfcB.get().
            if (!Arrays.asList(tag.getTechList()).contains(NfcB.class.getName())) {
                retIDCard = new IDCardItem(CardCode.KT8000_NFC_NFCB_NotDiscover);
            }
            nfcTag = NfcB.get(tag);
            // A nonzero status replaces retIDCard. Otherwise the result stored during the
            // exchange, initially a timeout code, goes to notifyResult() and is returned.
            int ret = notifyPreExecute();
            if (ret != 0) {
                retIDCard = new IDCardItem(ret);
            }
            notifyResult(retIDCard);
        } else {
            retIDCard = new IDCardItem(CardCode.KT8000_NFC_TECH_NotDiscover);
        }
        return retIDCard;
    }

    /**
     * 设置超时后是否重新连接标签
     *
     * @param reconnect 是否需要重新连接
     */
    public void setTagNeedReconnect(boolean reconnect) {
        // This holds only until the next readCardWithIntent() call recomputes the flag from the
        // manufacturer.
        this.reconnectOnTimeout = reconnect;
    }

    /**
     * Cancels a posted retry and clears pendingRead; exceptions from the handler are logged and
     * ignored.
     */
    public void removeCallbacks() {
        try {
            getHanlder().removeCallbacks(reconnectTask);
            pendingRead = false;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void returnData(IDCardItem idc) {
        // 返回码不是1时直接释放标签
        if (idc.retCode != 1) {
            // Dropping the reference for any code other than 1 means the close below only runs
            // after code 1.
            nfcTag = null;
        }
        // 如果标签还在连接状态，对标签进行释放后再返回数据。
        if (nfcTag != null && nfcTag.isConnected()) {
            try {
                nfcTag.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        super.returnData(idc);
    }

    private int notifyPreExecute() {
        int ret = checkReadClientStatus();
        if (ret == 0) {
            try {
                if (nfcTag != null) {
                    nfcTag.connect();
                    if (nfcTag.isConnected()) {
                        // The preset timeout result stays unless a reply overwrites it before the
                        // exchange ends.
                        retIDCard = new IDCardItem(CardCode.KT8000_Timeout);
                        clientLogin(this.account, this.password);
                        launchLatch();
                        return ret;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // A null tag, a tag that does not connect, or any exception while connecting yields
            // 213.
            ret = 213;
        } else {
            // A nonzero client status drops the tag without connecting and is returned as is.
            nfcTag = null;
        }
        return ret;
    }
}
