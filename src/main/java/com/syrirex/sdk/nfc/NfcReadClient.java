/*
 * Reads an ID card over NFC-B through Android foreground dispatch, on top of the shared
 * IDCardReadClient exchange. enableDispatch routes tag intents to the activity, and
 * readCardWithIntent wraps and connects the tag. doInBackground transceives each command it is
 * given and hands the replies to handleDataWithCB. Between steps an NfcPollTask keeps the tag
 * connected until keepAlive is cleared, and returnData closes or drops the tag.
 */
package com.syrirex.sdk.nfc;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.TagLostException;
import android.nfc.tech.NfcB;

import com.syrirex.sdk.IDCardItem;
import com.syrirex.sdk.IDCardReadClient;
import com.syrirex.sdk.utils.Base64;
import com.syrirex.sdk.utils.CardCode;
import com.syrirex.sdk.utils.LogUtils;

import java.io.IOException;
import java.util.Arrays;

public class NfcReadClient extends IDCardReadClient {

	private static NfcReadClient instance;

	private PendingIntent pendingIntent;

	private IntentFilter techFilter = new IntentFilter(
			NfcAdapter.ACTION_TECH_DISCOVERED);

	private IntentFilter[] techFilters = { techFilter };

	private String[][] techLists = { new String[] { NfcB.class.getName() } };

	private NfcAdapter adapter;

	NfcB tag;

    Runnable pollTask = new NfcPollTask(this);

	/**
	 * This is cleared at the start of every command, so a poll that fires during an exchange
	 * removes itself instead of reconnecting the tag.
	 */
	boolean keepAlive;

    @Override
    protected int checkConAvailable() {
        return 240;
    }

    private NfcReadClient() {
	}

	/**
	 * The value that handleDataWithCB returns picks the follow-up. For 3 and 5 an empty frame is
	 * sent and its reply handled; 5 also starts polling. For 7 the stored command list runs.
	 */
	@Override
	protected void doInBackground(byte[] data) {
		try {
			// Cleared before transceive so a pending poll does not close the tag in the middle of
			// the exchange.
			keepAlive = false;
			byte[] resp = tag.transceive(data);
			if (resp != null) {
				int cmd = handleDataWithCB(getCommandB(resp), resp);
				if (cmd == 3) {
					resp = tag.transceive(new byte[] {});
					handleDataWithCB(getCommandB(resp), resp);
				} else if (cmd == 5) {
					resp = tag.transceive(new byte[] {});
					handleDataWithCB(getCommandB(resp), resp);
                    keepAlive = true;
                    getHanlder().postDelayed(pollTask,60L);
				} else if (cmd == 7) {
                    // Polling stops before the command list. The list runs only when the reply
                    // equals cmd_correct byte for byte.
                    removeCallbacks();
					if (!Arrays.equals(cmd_correct, resp)) {
						return;
					}
					for (int i = 0; i < nCmdArr.length; i++) {
						resp = tag.transceive(Base64.decode(nCmdArr[i]));
                        byte[] cmdHeader = Base64.decode(nCmdArr[i]);
                        // 读取命令返回长度不符时重发一次
                        if (cmdHeader[0] == (byte) 0x80 && cmdHeader[1] == (byte) 0xB0) {
                            // The last command byte is the expected data length, plus 3 bytes in
                            // the reply: a read command ending in 0x10 expects a 19-byte response.
                            if (cmdHeader[cmdHeader.length -1]+3 != resp.length) {
                                resp = tag.transceive(cmdHeader);
                                LogUtils.e("重复一次命令");
                            }
                        }

						int n = handleDataWithCB(getCommandB(resp), resp);

						if (n == nCmdArr.length + 7) {
							break;
						}
					}
				}
			}
			// A normal finish reports nothing here. The tag-lost readResult below runs only after
			// a TagLostException, null pointer or other exception, because IOException returns
			// after its own report.
			return;
		} catch (TagLostException e) {
			e.printStackTrace();
			LogUtils.e("lost tag");
		} catch (IOException e) {
			e.printStackTrace();
            readResult(CardCode.KT8000_TranslateError,null);
            return;
		} catch (NullPointerException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		readResult(CardCode.KT8000_NFC_TagLost,null);
	}

    @Override
	protected void returnData(IDCardItem item) {
		// Any retCode other than 1 drops the tag without closing it. On success a still-connected
		// tag is closed before the base class gets the item.
		if(item.retCode != 1){
			tag = null;
		}
		if (tag != null) {
			if (tag.isConnected()) {
				try {
					tag.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		super.returnData(item);
	}

	public void removeCallbacks() {
        try {
            getHanlder().removeCallbacks(pollTask);
            keepAlive = false;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

	/**
	 * context must be an Activity because of the cast. readFlag is cleared even when NFC is off.
	 */
	public boolean disableDispatch(Context context) {
		boolean flag = checkNfcEnable(context);
		if (flag) {
			adapter.disableForegroundDispatch((Activity) context);
		}
		readFlag = false;
		return flag;
	}

	/**
	 * 启动前台分发
	 */
	public boolean enableDispatch(Context context) {
		// The SINGLE_TOP relaunch delivers the tag to the running activity, and the filters limit
		// dispatch to NfcB tags.
		boolean flag = checkNfcEnable(context);
		pendingIntent = PendingIntent
				.getActivity(context, 0, new Intent(context, context.getClass())
						.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP), 0);
		if (flag) {
			adapter.enableForegroundDispatch((Activity) context, pendingIntent,
					techFilters, techLists);
		}

		return flag;
	}

    /**
     * @param addr 接口服务器地址
     * @param port 接口服务器端口号
     * @param id 商户号
     * @param key 商户key
     */
    public int init(Context context,String addr,int port,String id,String key) {
        return init( context, addr, port, id, key, true);
    }

    /**
     * @param addr 接口服务器地址
     * @param port 接口服务器端口号
     * @param id 商户号
     * @param key 商户key
     */
	public int init(Context context,String addr,int port,String id,String key,boolean deCode) {
        // Passes the static instance, so getInstance must be called first.
        return super.init( instance, context, addr, port, id, key, deCode);
	}

	public boolean checkNfcEnable(Context context) {
		// Caches the adapter that both dispatch methods use right after this call.
		adapter = NfcAdapter.getDefaultAdapter(context);
		if (null != adapter && adapter.isEnabled()) {
			return true;
		}

		// 这里若为null则代表此设备无nfc模块
		return false;
	}

    public static NfcReadClient getInstance() {
        if (instance == null) {
            instance = new NfcReadClient();
        }
        return instance;
    }

    /**
     * Returns 0 only when the base status check passes and the tag connects. In that case it first
     * presets a timeout result, fetches the terminal ID and calls launchLatch. A failed connect
     * gives 213, and a failed status check drops the tag.
     */
    private int notifyPreExecute() {
		int flag = checkReadClientStatus();
		if (flag == 0) {
			if (tag != null) {
				try {
					tag.connect();
					if (tag.isConnected()) {
						retIDCard = new IDCardItem(CardCode.KT8000_Timeout);
                        clientGetTerminalID();
						launchLatch();
						return flag;
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			flag = 213;
		}else {
            tag = null;
        }
		return flag;
	}

    public IDCardItem readCardWithIntent(Intent intent) {
        retIDCard = null;
		if (NfcAdapter.ACTION_TECH_DISCOVERED.equals(intent.getAction())) {
			Tag t = intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);
			if (!Arrays.asList(t.getTechList()).contains("android.nfc.tech.NfcB")){
                retIDCard = new IDCardItem(CardCode.KT8000_NFC_NFCB_NotDiscover);;
            }
            tag = NfcB.get(t);
            int flag = notifyPreExecute();
            if (flag != 0) {
       			retIDCard = new IDCardItem(flag);;
            }
            notifyResult(retIDCard);
		} else {
            retIDCard = new IDCardItem(CardCode.KT8000_NFC_TECH_NotDiscover);
		}
        return retIDCard;
	}
}
