/*
 * Reads a blank SIM's ICCID over a Bluetooth card reader, fetches write-card data for a service
 * number, writes it to the card and submits the result. initData takes a CardQueryBean and the
 * number from the intent; if the bean already carries card data, submit is enabled at once.
 * Otherwise, tapping the reader icon opens the device dialog, and the deviceState handler reads
 * the ICCID and enables writing. Writing calls carddateqry and writes the returned IMSI to the
 * card. A write success sends cardnotify, whose success enables submit, and submit sends
 * carddatesyn. The string fields carry data from one step to the next.
 */
package com.neu.preaccept.ui.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.neu.preaccept.ExitApplication;
import com.neu.preaccept.MainApp;
import com.neu.preaccept.R;
import com.neu.preaccept.bean.CardQueryBean;
import com.neu.preaccept.cnst.Const;
import com.neu.preaccept.manager.DataManager;
import com.neu.preaccept.manager.ReadWriteCardManager;
import com.neu.preaccept.utils.OkHttpUtils;
import com.neu.preaccept.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 单独写卡
 */
public class WriteCardAloneActivity extends BaseActivity implements View.OnClickListener {
    private String imsi;
    @BindView(R.id.service_number)
    TextView tvServiceNum;
    @BindView(R.id.iv_read_sim_imei)
    ImageView ivReadSim;
    @BindView(R.id.whitecard_number)
    TextView tvWhiteCardNum;
    @BindView(R.id.writecard_button)
    Button btWriteCard;
    @BindView(R.id.submit_button)
    Button btSubmit;
    private CardQueryBean queryBean;
    /**
     * Shared state for the flow. These fields are filled from the intent bean or from the
     * carddateqry reply and read by notify and submit. iccId starts as an empty string, so the
     * comparison in deviceState works before any card is read.
     */
    private String cardDataProcId, numId, activeId, iccId = "", cardData, busiType;

    /**
     * Created on the first tap of the reader icon and null until then, which is why onClick and
     * onDestroy check it before use.
     */
    private ReadWriteCardManager mReadWriteCardManager;

    @Override
    protected int initLayoutId() {
        return R.layout.activity_writecard_alone;
    }

    @Override
    protected void initView() {
        ivReadSim.setOnClickListener(this);
        btWriteCard.setOnClickListener(this);
        btSubmit.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // Registers this activity with ExitApplication, whose exit() is called after a successful
        // submit.
        ExitApplication.getInstance().addActivity(this);
        queryBean = (CardQueryBean) getIntent().getSerializableExtra("query");
        numId = getIntent().getStringExtra("number");
        tvServiceNum.setText(numId);

        // A bean that already has card data skips reading and writing: its ICCID, IMSI, proc id
        // and card data are taken over, and submit is enabled right away.
        if (queryBean.getCardData() != null && !"".equals(queryBean.getCardData())) {
            iccId = queryBean.getSimId();
            cardDataProcId = queryBean.getCardDataProcId();
            activeId = queryBean.getCardDataProcId();
            imsi = queryBean.getImsi();
            cardData = queryBean.getCardData();
            tvWhiteCardNum.setText(iccId);
            btSubmit.setEnabled(true);
            btSubmit.setBackground(getResources().getDrawable(R.drawable.writecard_shhape_enable));
        }
        // opeSysType "4" gives busiType "42"; any other value gives "32". busiType is sent later
        // with carddateqry.
        if (queryBean.getOpeSysType().equals("4")) {
            busiType = "42";
        } else {
            busiType = "32";
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_read_sim_imei:
                prepareBlueToothDevice();
                break;
            case R.id.writecard_button:
                reqWriteCardQry();
                break;
            case R.id.submit_button:
                // Releases the reader before submitting. The null check covers a submit that was
                // enabled from preloaded data without the reader ever being opened.
                if (mReadWriteCardManager != null) {
                    mReadWriteCardManager.onDestory();
                }
                reqWriteCardSubmit();
                break;
        }
    }

    /**
     * Receives ReadWriteCardManager results. BLUETOOTH with arg1 -1 reopens the device dialog, and
     * any other arg1 starts the ICCID read. READSIMNUM and WRITECARD act only when arg1 is 0; any
     * other value is ignored without a message.
     */
    Handler deviceState = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case ReadWriteCardManager.BLUETOOTH:
                    //蓝牙回调
                    if (msg.arg1 == -1) {
                        mReadWriteCardManager.ShowDeviceDialog();
                    } else {
                        MainApp.postRunnable(readSimCardRun);
                    }
                    break;
                case ReadWriteCardManager.READSIMNUM:
                    if (msg.arg1 == 0) {
                        MainApp.ShowToast(getText(R.string.bt_readcard_succ).toString());
                        // Reading a card other than the one the current data belongs to disables
                        // submit, so the new card must be written and notified first. For example,
                        // with preloaded ICCID A, reading B turns submit off, while reading A
                        // again leaves it as it was.
                        if (!iccId.equals((String) msg.obj)) {
                            btSubmit.setEnabled(false);
                            btSubmit.setBackground(getResources().getDrawable(R.drawable.writecard_shape));
                        }
                        iccId = (String) msg.obj;
                        tvWhiteCardNum.setText(iccId);
                        btWriteCard.setEnabled(true);
                        btWriteCard.setBackground(getResources().getDrawable(R.drawable.writecard_shhape_enable));
                    }
                    break;
                case ReadWriteCardManager.WRITECARD:
                    if (msg.arg1 == 0) {
                        ToastUtil.showToast(WriteCardAloneActivity.this, "写卡成功");
                        // Only a successful write sends cardnotify, and the success branch of
                        // cardnotify is what enables submit again.
                        reqWriteCardNotify();
                    }
                    break;

            }
        }
    };

    private Runnable readSimCardRun = new Runnable() {
        @Override
        public void run() {
            mReadWriteCardManager.readIccid();
        }
    };

    private Runnable writeCardRun = new Runnable() {
        @Override
        public void run() {
            // Writes the imsi field. This runnable is posted only after the carddateqry reply has
            // been parsed, so any IMSI that reply returned is already stored.
            mReadWriteCardManager.writeIsmi(imsi, "");
        }
    };

    private void prepareBlueToothDevice() {
        // The handler is set on every tap before the dialog opens, so connection, read and write
        // results reach deviceState.
        mReadWriteCardManager = ReadWriteCardManager.getRWCardManager(this);
        // 设置handle handle里面处理了回调结果
        mReadWriteCardManager.setDeviceStateHandler(deviceState);
        mReadWriteCardManager.ShowDeviceDialog();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mReadWriteCardManager != null) {
            mReadWriteCardManager.onDestory();
        }
    }


    /**
     * Builds the nested root, req and msg maps for action carddateqry from the login data, the
     * read ICCID and the number. Channel fields and opeSysType "2" are added only when the bean's
     * opeSysType is "4". In the reply, a "code" key means an error, and its detail is shown.
     * Otherwise the returned values are stored and the card write is posted. A what value other
     * than 1 shows a connection failure, and hideProgress runs in every case.
     */
    public void reqWriteCardQry() {
        showProgress("查询写卡数据...");
        Map<String, Object> root = new HashMap<>();
        Map<String, Object> req = new HashMap<>();
        Map<String, Object> msg = new HashMap<>();
        msg.put("province", DataManager.getInstance().getUserInfo().loginData.getProvince());
        msg.put("city", DataManager.getInstance().getUserInfo().loginData.getCity());
        msg.put("district", DataManager.getInstance().getUserInfo().loginData.getDistrict());
        msg.put("cardUseType", "0");
        msg.put("reDoTag", "0");
        if ("4".equals(queryBean.getOpeSysType())) {
            msg.put("channelId", DataManager.getInstance().getUserInfo().loginData.getChannelId());
            msg.put("channelType", DataManager.getInstance().getUserInfo().loginData.getChannelType());
            msg.put("opeSysType", "2");
        }
        msg.put("iccid", iccId);
        msg.put("numId", numId);
        msg.put("busiType", busiType);
        msg.put("cardType", "4");
        msg.put("userType", queryBean.getUserType());
        req.put("msg", msg);
        root.put("req", req);
        root.put("action", "carddateqry");
        root.put("sessionID", DataManager.getInstance().getUserInfo().loginData.getSessionID());
        root.put("ip", "127.0.0.1");
        root.put("type", "android");
        root.put("if34g", queryBean.getOpeSysType());
        OkHttpUtils.post(Const.WEB_HOST + "carddateqry", root, new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                if (msg.what == 1) {
                    String str = (String) msg.obj;
                    try {
                        JSONObject jo = new JSONObject(str);
                        if (jo.has("code")) {
                            ToastUtil.showToast(WriteCardAloneActivity.this, jo.get("detail") + "");
                        } else {
                            // A key missing from the reply leaves the earlier value in place, such
                            // as a value preloaded in initData.
                            if (jo.has("activeId"))
                                activeId = jo.getString("activeId");
                            if (jo.has("procId"))
                                cardDataProcId = jo.getString("procId");
                            if (jo.has("imsi"))
                                imsi = jo.getString("imsi");
                            if (jo.has("cardData"))
                                cardData = jo.getString("cardData");
                            if (jo.has("iccid"))
                                iccId = jo.getString("iccid");
                            MainApp.postRunnable(writeCardRun);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        ToastUtil.showToast(WriteCardAloneActivity.this, "查询写卡数据失败,请重试!");
                    }
                } else {
                    ToastUtil.showToast(WriteCardAloneActivity.this, "连接失败,请重试!");
                }
                hideProgress();
                return false;
            }
        }));
    }


    /**
     * Sends cardnotify after a successful write. The ICCID goes out as both iccid and errorIccid,
     * and procId is taken from the bean's provOrderId. Any what value other than 0 counts as
     * success and enables submit without the body being parsed.
     */
    public void reqWriteCardNotify() {
        showProgress("写卡通知...");
        Map<String, Object> root = new HashMap<String, Object>();
        Map<String, Object> req = new HashMap<String, Object>();
        Map<String, Object> msg = new HashMap<String, Object>();
        Map<String, Object> para = new HashMap<String, Object>();
        para.put("paraId", "1");
        para.put("paraValue", "1");
        msg.put("para", para);
        msg.put("province", DataManager.getInstance().getUserInfo().loginData.getProvince());
        msg.put("city", DataManager.getInstance().getUserInfo().loginData.getCity());
        msg.put("district", DataManager.getInstance().getUserInfo().loginData.getDistrict());
        if ("4".equals(queryBean.getOpeSysType())) {
            msg.put("channelId", DataManager.getInstance().getUserInfo().loginData.getChannelId());
            msg.put("channelType", DataManager.getInstance().getUserInfo().loginData.getChannelType());
            msg.put("opeSysType", "2");
        } else {
            msg.put("opeSysType", "");
        }
        // For opeSysType "4", resKindCode is the bean's value when it is non-empty and "08"
        // otherwise; for every other type it is "08".
        if ("4".equals(queryBean.getOpeSysType())) {
            if (queryBean.getResKindCode() != null && !"".equals(queryBean.getResKindCode())) {
                msg.put("resKindCode", queryBean.getResKindCode());
            } else {
                msg.put("resKindCode", "08");
            }
        } else {
            msg.put("resKindCode", "08");
        }
        msg.put("imsi", imsi);
        msg.put("activeId", activeId);
        msg.put("procId", queryBean.getProvOrderId());
        msg.put("iccid", iccId);
        msg.put("errorIccid", iccId);
        msg.put("reasonId", "0");
        msg.put("capacityTypeCode", "");
        msg.put("cardUseType", "0");
        msg.put("errorComments", "");

        req.put("msg", msg);
        root.put("req", req);
        root.put("action", "cardnotify");
        root.put("sessionID", DataManager.getInstance().getUserInfo().loginData.getSessionID());
        root.put("ip", "127.0.0.1");
        root.put("type", "android");
        root.put("if34g", queryBean.getOpeSysType());
        OkHttpUtils.post(Const.WEB_HOST + "cardnotify", root, new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                // Each failure asks the user whether to re-send the notify.
                if (msg.what == 0) {
                    new AlertDialog.Builder(WriteCardAloneActivity.this)
                            .setMessage("写卡通知失败,是否重试?")
                            .setPositiveButton("重试", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    reqWriteCardNotify();
                                }
                            })
                            .setNegativeButton("取消", null)
                            .show();
                } else {
                    btSubmit.setEnabled(true);
                    btSubmit.setBackground(getResources().getDrawable(R.drawable.writecard_shhape_enable));
                }
                hideProgress();
                return false;
            }
        }));
    }

    /**
     * Sends carddatesyn with every fee entry from the bean copied into a list of maps and a single
     * simCard entry built from the fields filled by the earlier steps. getFeeInfo() must return a
     * list, because it is iterated without a null check.
     */
    public void reqWriteCardSubmit() {
        showProgress("提交...");
        Map<String, Object> root = new HashMap<>();
        Map<String, Object> req = new HashMap<>();
        Map<String, Object> msg = new HashMap<>();
        Map<String, Object> simCard = new HashMap<>();
        List<Map<String, Object>> feeInfoList = new ArrayList<>();
        List<Map<String, Object>> simCardList = new ArrayList<>();
        List<CardQueryBean.FeeInfoEntity> feeInfo = queryBean.getFeeInfo();
        for (int i = 0; i < feeInfo.size(); i++) {
            Map<String, Object> mapFee = new HashMap<>();
            mapFee.put("feeCategory", feeInfo.get(i).getFeeCategory());
            mapFee.put("realFee", feeInfo.get(i).getRealFee());
            mapFee.put("feeDes", feeInfo.get(i).getFeeDes());
            mapFee.put("reliefFee", feeInfo.get(i).getReliefFee());
            mapFee.put("feeId", feeInfo.get(i).getFeeId());
            mapFee.put("origFee", feeInfo.get(i).getOrigFee());
            mapFee.put("reliefResult", feeInfo.get(i).getReliefResult());
            feeInfoList.add(mapFee);
        }
        simCard.put("cardType", "04");
        simCard.put("cardFee", "");
        simCard.put("imsi", imsi);
        if ("4".equals(queryBean.getOpeSysType())) {
            if ((queryBean.getResKindCode() != null) && !"".equals(queryBean.getResKindCode())) {
                simCard.put("resKindCode", queryBean.getResKindCode());
            } else {
                simCard.put("resKindCode", "08");
            }
        } else {
            simCard.put("resKindCode", "08");
        }
        // capacityTypeCode is sent only when the bean has one.
        if (queryBean.getCapacityTypeCode() != null) {
            simCard.put("capacityTypeCode", queryBean.getCapacityTypeCode());
        }
        simCard.put("cardDataProcId", cardDataProcId);
        simCard.put("simId", iccId);
        simCard.put("cardData", cardData);
        simCardList.add(simCard);
        msg.put("feeInfo", feeInfoList);
        msg.put("simCardNo", simCardList);
        msg.put("taxBatchNo", "");
        if ("4".equals(queryBean.getOpeSysType())) {
            msg.put("channelId", DataManager.getInstance().getUserInfo().loginData.getChannelId());
            msg.put("channelType", DataManager.getInstance().getUserInfo().loginData.getChannelType());
            msg.put("opeSysType", "2");
        } else {
            msg.put("opeSysType", "");
        }
        msg.put("province", DataManager.getInstance().getUserInfo().loginData.getProvince());
        msg.put("city", DataManager.getInstance().getUserInfo().loginData.getCity());
        msg.put("district", DataManager.getInstance().getUserInfo().loginData.getDistrict());
        msg.put("provOrderId", queryBean.getProvOrderId());
        msg.put("numId", numId);
        msg.put("taxType", "3");
        msg.put("ordersId", queryBean.getOrdersId());
        msg.put("taxNo", "");
        req.put("msg", msg);
        root.put("type", "android");
        root.put("req", req);
        root.put("action", "carddatesyn");
        root.put("ip", "127.0.0.1");
        root.put("sessionID", DataManager.getInstance().getUserInfo().loginData.getSessionID());
        root.put("if34g", queryBean.getOpeSysType());
        OkHttpUtils.post(Const.WEB_HOST + "carddatesyn", root, new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                if (msg.what == 1) {
                    String str = (String) msg.obj;
                    try {
                        JSONObject jo = new JSONObject(str);
                        // A reply counts as success when it has no "code" or its code is "0000".
                        // For example, {"code":"0001","detail":"x"} shows x and leaves the screen
                        // open for another try.
                        if (jo.has("code") && !"0000".equals(jo.getString("code"))) {
                            ToastUtil.showToast(WriteCardAloneActivity.this, jo.getString("detail"));
                        } else {
                            ToastUtil.showToast(WriteCardAloneActivity.this, "提交成功");
                            // On success, ExitApplication.exit() is called with this activity
                            // among those registered in initData.
                            ExitApplication.getInstance().exit();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        ToastUtil.showToast(WriteCardAloneActivity.this, "提交失败,请重试!");
                    }
                } else {
                    // Connection failures and JSON errors both show the same retry message, and
                    // submit stays enabled.
                    ToastUtil.showToast(WriteCardAloneActivity.this, "提交失败,请重试!");
                }
                hideProgress();
                return false;
            }
        }));
    }
}
