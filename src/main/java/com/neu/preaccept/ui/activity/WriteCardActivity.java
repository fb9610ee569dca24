/*
 * Runs a phone-number opening order on one screen: it reads a blank SIM card's ICCID over
 * Bluetooth, fetches that card's IMSI and script data from the business server, submits and pays
 * for the order, collects the customer's signed order, writes the card, then reports the write
 * result. Every server call builds a BaseCommonModel plus a content map, posts it through
 * OkHttpUtils, and handles the reply in a Handler on the main thread. The steps pass values to
 * each other through activity fields: iccId, imsi, szSmsc, bss_order_id, payTypeId and the flags
 * isPaySuccess and writeCardFlag. The submit button is enabled only after the card data query
 * succeeds. The write button is enabled only after the order status update succeeds, so the
 * buttons impose the order read, submit, write.
 */
package com.neu.preaccept.ui.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.neu.preaccept.MainApp;
import com.neu.preaccept.R;
import com.neu.preaccept.bean.FeeInfoBean;
import com.neu.preaccept.bean.GetCardInfoRespBean;
import com.neu.preaccept.bean.PhoneOrderSubBean;
import com.neu.preaccept.bean.PhonePreCommitRespBean;
import com.neu.preaccept.bean.SearchFeeRespBean;
import com.neu.preaccept.bean.SubmitRespBean;
import com.neu.preaccept.bean.WriteCardNotifyRespBean;
import com.neu.preaccept.cnst.Const;
import com.neu.preaccept.manager.AssembleReqManager;
import com.neu.preaccept.manager.DataManager;
import com.neu.preaccept.manager.ReadWriteCardManager;
import com.neu.preaccept.model.BaseCommonModel;
import com.neu.preaccept.model.BaseRequestModel;
import com.neu.preaccept.model.OrderBusinessInfo;
import com.neu.preaccept.model.PayInfoModel;
import com.neu.preaccept.ui.customview.MyTitleBar;
import com.neu.preaccept.utils.AndroidUtil;
import com.neu.preaccept.utils.CommonUtil;
import com.neu.preaccept.utils.DateUtil;
import com.neu.preaccept.utils.OkHttpUtils;
import com.neu.preaccept.utils.SharePrefUtil;
import com.neu.preaccept.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 写卡页面
 */
public class WriteCardActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.my_title_bar)
    MyTitleBar myTitleBar;
    @BindView(R.id.iv_read_sim_imei)
    TextView ivReadSim;
    @BindView(R.id.whitecard_number)
    TextView tvWhiteCardNum;
    @BindView(R.id.service_number)
    TextView tvServiceNum;
    @BindView(R.id.fee)
    TextView tv_fee;
    @BindView(R.id.writecard_button)
    TextView btWriteCard;
    @BindView(R.id.submit_button)
    TextView btSubmit;

    /**
     * Starts empty and is set from the Bluetooth read. It is sent as ICCID in reqWriteCardQry and
     * as simId in reqWriteCardSubmit.
     */
    private String iccId = "";
    /**
     * Filled from the scriptseq field of the card data reply and passed to both writeIsmi and
     * WriteSMSC.
     */
    private String szSmsc = "";
    private String cardData;
    private String provOrderId;
    private String numId;
    private String ordersId;
    private String activeId;
    private String busiType;
    private List<FeeInfoBean> feeInfos;
    /**
     * Set only by a successful reqWriteCardQry. writeCardRun needs it, so the card must be read
     * and queried before the write step starts.
     */
    private String imsi;
    private String procId;

    /**
     * Null until prepareBlueToothDevice runs. The runnables below dereference it, and they are
     * only posted from deviceState messages that this manager sends after a connection attempt.
     */
    private ReadWriteCardManager mReadWriteCardManager;

    double totalPrice = 0;
    /**
     * Offer price plus prepay, worked out in initData. preCommit tests it against zero to decide
     * whether payment is needed, toPayActivity rounds it to hundredths, and Commit sends it times
     * 100 as the order amount.
     */
    double payPrice = 0;
    String fee = "";
    String order_id = "";
    String entrance = "";
    /**
     * Read once, when the activity object is created. Commit uses this copy, while onClick and
     * reqWriteCardNotify call getBussiness_type() again at the time of the click or reply.
     */
    String bus_type = AssembleReqManager.getInstance().getBussiness_type();
    String title = "";
    String orderId = "";
    String phoneNum = "";
    /**
     * Chooses what the submit button does: false runs preCommit, true runs Commit directly. It
     * becomes true on the zero-price cash path or on a successful payment result, and false on an
     * explicit payment failure.
     */
    boolean isPaySuccess = false;
    String paySerailNo = "";
    /**
     * Either "cash" or the type returned by PayActivity joined with paramValue by "|". Commit
     * shortens it to the last 8 characters when it is longer than 14.
     */
    String payTypeId = "";
    String paramValue = "";
    String outTradeNo = "";
    String pro_name = "";
    String prodOfferDesc = "";
    String firstMonthType = "";
    String pro_code = "";
    String scheme_id = "";
    String prePay = "";
    /**
     * Stays empty until preCommit succeeds. It is then sent by Commit as the BSS/CBS order number,
     * by OrderSub as bms_accept_id, and used as both order ids in toPaperlessActivity.
     */
    String bss_order_id = "";
    boolean isSignatureSuccess = false;//手签
    boolean isWriteSuccess = false;//写卡
    /**
     * Becomes true once the short message centre write reports success. After that, a later
     * signature result only resends the write notification and does not write the card again.
     */
    boolean writeCardFlag;
    String goodnum = "";

    @Override
    protected int initLayoutId() {
        return R.layout.activity_writecard;
    }

    @Override
    protected void initView() {
        // Back navigation only closes this screen; no server state is rolled back.
        myTitleBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The service number shown here comes from the shared AssembleReqManager, while requests
        // use phoneNum from the intent.
        tvServiceNum.setText(AssembleReqManager.getInstance().getSerialNumber());
        ivReadSim.setOnClickListener(this);
        btWriteCard.setOnClickListener(this);
        btSubmit.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        title = getIntent().getStringExtra("title");
        // A fresh random id for this activity instance. Every request sends it as order_no,
        // separate from order_id, which comes from the intent and identifies the order on the
        // server.
        orderId = CommonUtil.getRandomOrdersId(WriteCardActivity.this);
        pro_name = getIntent().getStringExtra("name");
        prodOfferDesc = getIntent().getStringExtra("prodOfferDesc");
        firstMonthType = getIntent().getStringExtra("firstMonthType");
        pro_code = getIntent().getStringExtra("code");
        scheme_id = getIntent().getStringExtra("scheme_id");
        fee = getIntent().getStringExtra("prodOfferPrice");
        order_id = getIntent().getStringExtra("order_id");
        entrance = SharePrefUtil.getString(this, "entrance", "");
        goodnum = getIntent().getStringExtra("isgoodnum");
        phoneNum = getIntent().getStringExtra("phoneNum");
        prePay = getIntent().getStringExtra("prePay");
        // Double.parseDouble throws on a missing or non-numeric extra. Both prePay and
        // prodOfferPrice must therefore be present numeric strings, or initData fails.
        totalPrice = Double.parseDouble(prePay);
        // Example: prodOfferPrice "100" and prePay "50" give payPrice 150.0. The next line turns
        // fee into "150.0", which is the text shown in tv_fee.
        payPrice = Double.parseDouble(fee) + Double.parseDouble(prePay);
        fee = Double.parseDouble(fee) + Double.parseDouble(prePay) + "";
        tv_fee.setText(fee);
    }

    /**
     * Queries the fee of scheme_id and, on success, replaces both the fee text and its display
     * with scheme_fee. payPrice is not updated, so the amount used for payment stays the one
     * computed in initData.
     */
    public void searchFee() {
        showProgress(getString(R.string.app_tips_loading));
        BaseCommonModel baseCommonModel = new BaseCommonModel(mContext);
        baseCommonModel.setAccept_person(DataManager.getInstance().getUserInfo().userName);
        baseCommonModel.setAccept_time();
        baseCommonModel.setApply_event("302");
        baseCommonModel.setCity_code(DataManager.getInstance().getUserInfo().loginData.getCity());
        baseCommonModel.setMethod("ecaop.trades.query.scheme.fee.qry");
        baseCommonModel.setOrder_no(orderId);
        baseCommonModel.setService_id(phoneNum);
        baseCommonModel.setSessionID(SharePrefUtil.getString(this, "sessionId", ""));
        baseCommonModel.setStep_flag("0");
        baseCommonModel.setService_kind("9");
        Map<String, Object> content = new HashMap<>();
        content.put("scheme_id", scheme_id);
        BaseRequestModel baseRequestModel = new BaseRequestModel();
        baseRequestModel.setCommon(baseCommonModel);
        baseRequestModel.setContent(content);

        // The reply handling here is shared by all the server calls below. The progress is hidden
        // first; on a connection failure a toast appears. On success the reply is parsed with
        // Gson; a null bean does nothing, and nothing more happens when isTimeout returns true.
        // The outer res_code and then the inner code must both be "00000" for the success branch;
        // otherwise the matching message is shown. Parse errors or null nested fields are caught
        // and only printed, so no toast appears.
        OkHttpUtils.getInstance(this).post(Const.URL_BUSINESS, baseRequestModel, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                hideProgress();
                switch (msg.what) {
                    case Const.REQUEST_SERVER_FAUILUE:
                        ToastUtil.showToast(WriteCardActivity.this, R.string.app_connnect_failure);
                        break;
                    case Const.REQUEST_SERVER_SUCCESS:
                        try {
                            SearchFeeRespBean bean = new Gson().fromJson(msg.obj.toString(), SearchFeeRespBean.class);
                            if (bean != null) {
                                if (!isTimeout(bean.getCode())) {
                                    if (bean.getRes_code().equals("00000")) {
                                        if (bean.getResult().getCode().equals("00000")) {
                                            fee = bean.getResult().getResp().getScheme_fee();
                                            tv_fee.setText(fee);
                                        } else {
                                            ToastUtil.showToast(WriteCardActivity.this, bean.getResult().getMsg());
                                        }

                                    } else {
                                        String res_message = bean.getRes_message();
                                        if (!TextUtils.isEmpty(res_message)) {
                                            ToastUtil.showToast(WriteCardActivity.this, res_message);
                                        }
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_read_sim_imei:
                // Each button acts only when AndroidUtil.isFastClick() returns true; otherwise the
                // tap is ignored.
                if (AndroidUtil.isFastClick()) {
                    prepareBlueToothDevice();
                }
                break;
            case R.id.writecard_button:
                if (AndroidUtil.isFastClick()) {
                    // For CBSS orders the photo order is submitted first, and OrderSub opens the
                    // signing screen only when that call succeeds. Any other business type goes
                    // straight to signing.
                    if (AssembleReqManager.getInstance().getBussiness_type().equals("CBSS")) {
                        OrderSub();
                    } else {
                        toPaperlessActivity();
                    }
                }
                break;
            case R.id.submit_button:
                if (AndroidUtil.isFastClick()) {
                    // Until payment is recorded, a tap starts again from preCommit. Once
                    // isPaySuccess is true, only the status update is retried.
                    if (!isPaySuccess) {
                        preCommit();
                    } else {
                        Commit();
                    }
                }

                break;
        }
    }

    private void prepareBlueToothDevice() {
        // The device address is read from the "bluetooth" preference. When it is empty the user
        // only gets a toast and no manager is created.
        String mBTDeviceAddress = SharePrefUtil.getString(this, "bluetooth", "");
        if (TextUtils.isEmpty(mBTDeviceAddress)) {
            ToastUtil.showToast(this, R.string.app_tips_device);
            return;
        }
        // The connection result comes back asynchronously as a BLUETOOTH message on deviceState,
        // not as the return value of connectBlue.
        mReadWriteCardManager = ReadWriteCardManager.getRWCardManager(this);
        mReadWriteCardManager.setDeviceStateHandler(deviceState);
        mReadWriteCardManager.connectBlue();
    }

    //返回首页
    public void toHome() {
        // No intent flags are set, unlike the other returns to MainActivity, which use
        // FLAG_ACTIVITY_CLEAR_TOP.
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The manager exists only if a card read was started, hence the null check before
        // releasing it.
        if (mReadWriteCardManager != null) {
            mReadWriteCardManager.onDestory();
        }
    }

    /**
     * Turns card reader messages into the next step: connection leads to reading the ICCID, the
     * ICCID leads to the data query, a successful IMSI write leads to the short message centre
     * write, and that write leads to the result notification. Any msg.arg1 value not tested below
     * ends the chain silently at that step.
     */
    Handler deviceState = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case ReadWriteCardManager.BLUETOOTH://设备连接状态
                    // An arg1 of -1 means the connection attempt failed here, so the manager's
                    // device dialog is shown. Any other value starts the ICCID read on the MainApp
                    // runnable queue.
                    if (msg.arg1 == -1) {
                        mReadWriteCardManager.ShowDeviceDialog();
                    } else {
                        MainApp.postRunnable(readSimCardRun);
                    }
                    break;
                case ReadWriteCardManager.READSIMNUM://读取ICCID
                    if (msg.arg1 == 0) {
                        MainApp.ShowToast(getText(R.string.bt_readcard_succ).toString());
                        // The ICCID carried by the message overwrites whatever readSimCardRun
                        // stored. It is shown even when it is too short.
                        iccId = (String) msg.obj;
                        tvWhiteCardNum.setText(iccId);
                        Log.e("iccid=====>>", iccId);
                        // ICCIDs shorter than 15 characters ask the user to read the card again
                        // and stop before the data query. For example, a 12-character value never
                        // reaches reqWriteCardQry.
                        if (iccId.length() < 15) {
                            ToastUtil.showToast(mContext, "请重新读卡");
                            return;
                        }
                        reqWriteCardQry();
                    }
                    break;
                case ReadWriteCardManager.WRITECARD://写IMSI
                    // Both 0 and 1 count as a finished IMSI write here; both go on to write the
                    // short message centre number with the same szSmsc.
                    if (msg.arg1 == 0 || msg.arg1 == 1) {
                        Log.e("readFlag", "写imsi成功");
                        MainApp.postRunnable(writeSzmcRun);
                    }
                    break;
                case ReadWriteCardManager.WRITE_SMSC://写短信中心号
                    if (msg.arg1 == 0) {
                        ToastUtil.showToast(WriteCardActivity.this, "写卡成功");
                        // Set before the notification is sent. If that notification fails, the
                        // next signature result goes straight to reqWriteCardNotify and does not
                        // rewrite the card.
                        writeCardFlag = true;
                        reqWriteCardNotify();
                    }
                    break;
            }
        }

    };

    /**
     * Runs off the handler via MainApp.postRunnable. It stores the value returned by readIccid,
     * and the READSIMNUM message then supplies the value that is displayed and queried.
     */
    private Runnable readSimCardRun = new Runnable() {
        @Override
        public void run() {
            String iccid = mReadWriteCardManager.readIccid();
            Log.e("iccidasdfasd", iccid);
            iccId = iccid;
        }
    };

    /**
     * Posted only from the signature result (request 3000) while writeCardFlag is false. It uses
     * imsi and szSmsc from the card data query, and its outcome arrives as a WRITECARD message.
     */
    private Runnable writeCardRun = new Runnable() {
        @Override
        public void run() {
            Log.e("imsi", imsi);
            mReadWriteCardManager.writeIsmi(imsi, szSmsc);
        }
    };

    /**
     * Second write step, posted after a WRITECARD success. Its result comes back as WRITE_SMSC.
     */
    private Runnable writeSzmcRun = new Runnable() {
        @Override
        public void run() {
            mReadWriteCardManager.WriteSMSC(szSmsc, (byte) 1);
        }
    };

    //白卡数据接口
    public void reqWriteCardQry() {
        // Asks the server for the data of the card just read, keyed by ICCID, phone number and
        // order_id. Success stores imsi and szSmsc and unlocks the submit button, so ordering and
        // payment cannot start before a usable card has been read.
        showProgress(getString(R.string.app_tips_loading));
        BaseCommonModel baseCommonModel = new BaseCommonModel(mContext);
        baseCommonModel.setAccept_person(DataManager.getInstance().getUserInfo().userName);
        baseCommonModel.setAccept_time();
        baseCommonModel.setApply_event("302");
        baseCommonModel.setCity_code(DataManager.getInstance().getUserInfo().loginData.getCity());
        baseCommonModel.setMethod("wssmall.user.cardno.cardInfoget");
        baseCommonModel.setOrder_no(orderId);
        baseCommonModel.setService_id(phoneNum);
        baseCommonModel.setSessionID(SharePrefUtil.getString(this, "sessionId", ""));
        baseCommonModel.setStep_flag("0");
        baseCommonModel.setService_kind("9");
        Map<String, Object> content = new HashMap<>();
        Map<String, Object> whiteDataQry_req = new HashMap<>();

        // serial_no is a new random id on each call, while order_no in the common block stays the
        // per-activity orderId.
        whiteDataQry_req.put("serial_no", CommonUtil.getRandomOrdersId(this));
        whiteDataQry_req.put("Time", DateUtil.getCurrentTime());
        whiteDataQry_req.put("busi_type", "03");
        whiteDataQry_req.put("service_num", phoneNum);
        whiteDataQry_req.put("source_system", "10071");
        whiteDataQry_req.put("receive_system", "10011");
        whiteDataQry_req.put("ICCID", iccId);
        whiteDataQry_req.put("order_id", order_id);
        whiteDataQry_req.put("region_id", DataManager.getInstance().getUserInfo().loginData.getCityLocal());
        whiteDataQry_req.put("deal_operator", DataManager.getInstance().getUserInfo().loginData.getOperatorId());
        whiteDataQry_req.put("deal_office_id", DataManager.getInstance().getUserInfo().loginData.getChannelId());
        content.put("card_info_get_req", whiteDataQry_req);
        BaseRequestModel baseRequestModel = new BaseRequestModel();
        baseRequestModel.setCommon(baseCommonModel);
        baseRequestModel.setContent(content);

        OkHttpUtils.getInstance(this).post(Const.URL_BUSINESS, baseRequestModel, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                hideProgress();
                switch (msg.what) {
                    case Const.REQUEST_SERVER_FAUILUE:
                        ToastUtil.showToast(WriteCardActivity.this, R.string.app_connnect_failure);
                        break;
                    case Const.REQUEST_SERVER_SUCCESS:
                        try {
                            GetCardInfoRespBean bean = new Gson().fromJson(msg.obj.toString(), GetCardInfoRespBean.class);
                            if (bean != null) {
                                if (!isTimeout(bean.getCode())) {
                                    if (bean.getRes_code().equals("00000")) {
                                        // The card-level resp_code inside card_info_get_rsp must
                                        // also be "00000". Otherwise its resp_msg is shown, and
                                        // imsi and szSmsc keep any earlier values.
                                        if (bean.getResult().getCard_info_get_rsp().getResp_code().equals("00000")) {
                                            imsi = bean.getResult().getCard_info_get_rsp().getCard_info().getImsi();
                                            szSmsc = bean.getResult().getCard_info_get_rsp().getCard_info().getScriptseq();
                                            // Enabling submit here is the only place in this class
                                            // that opens the submit step.
                                            btSubmit.setEnabled(true);
                                            btSubmit.setBackground(getResources().getDrawable(R.drawable.writecard_shhape_enable));
                                        } else {
                                            ToastUtil.showToast(WriteCardActivity.this, bean.getResult().getCard_info_get_rsp().getResp_msg());
                                        }
                                    } else {
                                        String res_message = bean.getRes_message();
                                        if (!TextUtils.isEmpty(res_message)) {
                                            ToastUtil.showToast(WriteCardActivity.this, res_message);
                                        }
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                }

            }
        });

    }

    //跳转PayActivity
    private void toPayActivity() {
        // Request code 1000 ties the PayActivity result back to onActivityResult. There a success
        // stores the payment references and calls Commit. The order id comes from
        // AssembleReqManager, not from the intent's order_id.
        PayInfoModel payInfo = new PayInfoModel();
        // The price is converted to hundredths and rounded to the nearest whole number, so 150.0
        // becomes 15000.
        Double valuePrice = (double) Math.round(payPrice * 100);
        payInfo.setOrderId(AssembleReqManager.getInstance().getOrderId());
        payInfo.setTotalAmount(valuePrice.intValue());
        payInfo.setOrderPrice(valuePrice.intValue());
        payInfo.setActualAmount(valuePrice.intValue());
        payInfo.setBusiKey(phoneNum);
        payInfo.setOrderDesc(pro_name);
        Intent intent = new Intent(this, PayActivity.class);
        intent.putExtra("payInfoModel", payInfo);
        startActivityForResult(intent, 1000);

    }

    //写卡结果通知
    public void reqWriteCardNotify() {
        // Reports a finished card write for order_id. It is called after the short message centre
        // write succeeds, or again from a later signature result once writeCardFlag is set.
        showProgress(getString(R.string.app_tips_loading));
        BaseCommonModel baseCommonModel = new BaseCommonModel(mContext);
        baseCommonModel.setAccept_person(DataManager.getInstance().getUserInfo().userName);
        baseCommonModel.setAccept_time();
        baseCommonModel.setApply_event("302");
        baseCommonModel.setCity_code(DataManager.getInstance().getUserInfo().loginData.getCity());
        baseCommonModel.setMethod("wssmall.user.cardno.writecardresult");
        baseCommonModel.setOrder_no(orderId);
        baseCommonModel.setService_id(phoneNum);
        baseCommonModel.setSessionID(SharePrefUtil.getString(this, "sessionId", ""));
        baseCommonModel.setStep_flag("0");
        baseCommonModel.setService_kind("9");
        Map<String, Object> content = new HashMap<>();
        Map<String, Object> writeCardResult_req = new HashMap<>();

        writeCardResult_req.put("serial_no", CommonUtil.getRandomOrdersId(this));
        writeCardResult_req.put("Time", DateUtil.getCurrentTime());
        writeCardResult_req.put("busi_type", "03");
        writeCardResult_req.put("service_num", phoneNum);
        writeCardResult_req.put("source_system", "10071");
        writeCardResult_req.put("receive_system", "10011");
        writeCardResult_req.put("order_id", order_id);
        writeCardResult_req.put("region_id", DataManager.getInstance().getUserInfo().loginData.getCityLocal());
        writeCardResult_req.put("deal_operator", DataManager.getInstance().getUserInfo().loginData.getOperatorId());
        writeCardResult_req.put("deal_office_id", DataManager.getInstance().getUserInfo().loginData.getChannelId());
        // reasonId "0" with empty errorComments is the only result this class sends; a failed
        // write never reaches this call.
        writeCardResult_req.put("reasonId", "0");
        writeCardResult_req.put("errorComments", "");
        content.put("write_card_result_req", writeCardResult_req);
        BaseRequestModel baseRequestModel = new BaseRequestModel();
        baseRequestModel.setCommon(baseCommonModel);
        baseRequestModel.setContent(content);

        OkHttpUtils.getInstance(this).post(Const.URL_BUSINESS, baseRequestModel, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                hideProgress();
                switch (msg.what) {
                    case Const.REQUEST_SERVER_FAUILUE:
                        ToastUtil.showToast(WriteCardActivity.this, R.string.app_connnect_failure);
                        break;
                    case Const.REQUEST_SERVER_SUCCESS:
                        try {
                            WriteCardNotifyRespBean bean = new Gson().fromJson(msg.obj.toString(), WriteCardNotifyRespBean.class);
                            if (bean != null) {
                                if (!isTimeout(bean.getCode())) {
                                    if (bean.getRes_code().equals("00000")) {
                                        if (bean.getResult().getRes_code().equals("00000")) {
                                            // Once both result codes are "00000", either business
                                            // type returns to MainActivity with
                                            // FLAG_ACTIVITY_CLEAR_TOP, which ends the flow. Other
                                            // failures only show a toast and leave the user on
                                            // this screen.
                                            isWriteSuccess = true;//写卡成功
                                            if (AssembleReqManager.getInstance().getBussiness_type().equals("CBSS")) {
                                                Intent intent = new Intent(WriteCardActivity.this, MainActivity.class);
                                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                                startActivity(intent);
                                            } else {
                                                Intent intent = new Intent(WriteCardActivity.this, MainActivity.class);
                                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                                startActivity(intent);
                                            }
                                        } else {
                                            ToastUtil.showToast(WriteCardActivity.this, bean.getResult().getRes_msg());
                                        }
                                    } else {
                                        String res_message = bean.getRes_message();
                                        if (!TextUtils.isEmpty(res_message)) {
                                            ToastUtil.showToast(WriteCardActivity.this, res_message);
                                        }
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                }

            }
        });


    }

    //卡数据同步提交
    public void reqWriteCardSubmit() {
        // Builds a card data sync message from feeInfos, the card fields and the selected number's
        // channel data, and posts it to WEB_HOST + "carddatesyn". feeInfos, procId, cardData,
        // provOrderId, numId and ordersId must be set beforehand.
        showProgress("提交...");
        Map<String, Object> param = new HashMap<>();
        Map<String, Object> req = new HashMap<>();
        Map<String, Object> msg = new HashMap<>();
        Map<String, Object> cardInfo = new HashMap<>();
        List feeList = new ArrayList();
        List cardList = new ArrayList();
        for (int i = 0; i < feeInfos.size(); i++) {
            Map<String, Object> fee = new HashMap<>();
            fee.put("feeCategory", feeInfos.get(i).getFeeCategory());
            // The real fee is the original fee minus the maximum relief, parsed as integers. For
            // example, origFee "1000" and maxRelief "200" give "800". A non-integer string throws
            // NumberFormatException.
            fee.put("realFee", String.valueOf(Integer.valueOf(feeInfos.get(i).getOrigFee()) - Integer.valueOf(feeInfos.get(i).getMaxRelief())));
            fee.put("feeDes", feeInfos.get(i).getFeeDes());
            fee.put("reliefFee", feeInfos.get(i).getMaxRelief());
            fee.put("feeId", feeInfos.get(i).getFeeId());
            fee.put("origFee", feeInfos.get(i).getOrigFee());
            fee.put("reliefResult", feeInfos.get(i).getReliefResult());
            feeList.add(fee);
        }

        cardInfo.put("cardType", "04");//cardType :卡类型 04
        cardInfo.put("cardFee", "");
        cardInfo.put("imsi", imsi);//imsi：imsi
        cardInfo.put("resKindCode", "08");//resKindCode：写卡类型 08
        cardInfo.put("cardDataProcId", procId);//cardDataProcId
        cardInfo.put("capacityTypeCode", "");//capacityTypeCode
        cardInfo.put("simId", iccId);//simId
        cardInfo.put("cardData", cardData);//cardData
        cardList.add(cardInfo);
        msg.put("feeInfo", feeList);
        msg.put("simCardNo", cardList);
        msg.put("taxBatchNo", "");//taxBatchNo:税控卡(Ukey)流水号
        msg.put("channelId", DataManager.getInstance().getSelectNumInfo().getChannelId());//channelId：渠道编码
        msg.put("channelType", DataManager.getInstance().getSelectNumInfo().getChannelType());//渠道类型
        msg.put("province", DataManager.getInstance().getUserInfo().loginData.getProvince());//province：省份
        msg.put("city", DataManager.getInstance().getUserInfo().loginData.getCity());//city :地市
        msg.put("district", DataManager.getInstance().getUserInfo().loginData.getDistrict());//district:区县
        msg.put("provOrderId", provOrderId);//provOrderId
        msg.put("numId", numId);//numId：号码ID
        msg.put("taxType", "3");//taxType:3：金税盘（UKey）
        msg.put("operatorId", DataManager.getInstance().getSelectNumInfo().getOperatorId());//operatorId:操作员ID
        msg.put("ordersId", ordersId);//ordersId:订单编号
        msg.put("taxNo", "");//taxNo:税控卡(Ukey)编号
        // Only an if34g value of "4" sends opeSysType "2". Every other value, including null,
        // sends an empty string.
        if ("4".equals(DataManager.getInstance().getSelectNumInfo().if34g)) {
            msg.put("opeSysType", "2");//4G 卡 opeSysType 填写 2，2/3G 卡不填
        } else {
            msg.put("opeSysType", "");
        }
        req.put("msg", msg);
        param.put("type", "android");
        param.put("req", req);
        param.put("action", "carddatesyn");
        param.put("ip", "");
        param.put("sessionID", DataManager.getInstance().getUserInfo().loginData.getSessionID());
        param.put("if34g", DataManager.getInstance().getSelectNumInfo().getIf34g());

        // This post uses the static OkHttpUtils.post with a Handler.Callback. Inside the callback,
        // msg is the reply Message, not the request map of the same name built above.
        OkHttpUtils.post(Const.WEB_HOST + "carddatesyn", param, new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                // A what of 1 is handled as a delivered reply; any other value shows the retry
                // toast.
                if (msg.what == 1) {
                    String json = (String) msg.obj;
                    try {
                        JSONObject js = new JSONObject(json);
                        // A reply with no code field counts as success, just as a code of "0000"
                        // does. Any other code shows its detail text.
                        if (js.has("code") && !"0000".equals(js.getString("code"))) {
                            ToastUtil.showToast(WriteCardActivity.this, js.getString("detail"));
                        } else {
                            ToastUtil.showToast(WriteCardActivity.this, "提交成功");
                            toHome();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    ToastUtil.showToast(WriteCardActivity.this, "提交失败,请重试!");
                }
                // Runs after both branches, and also after a JSONException is caught, so the
                // progress dialog is hidden in every path that returns here.
                hideProgress();
                return false;
            }
        }));
    }

    public void preCommit() {
        showProgress(getString(R.string.app_tips_loading));
        BaseCommonModel baseCommonModel = new BaseCommonModel(mContext);
        baseCommonModel.setAccept_person(DataManager.getInstance().getUserInfo().userName);
        baseCommonModel.setAccept_time();
        baseCommonModel.setApply_event("302");
        baseCommonModel.setCity_code(DataManager.getInstance().getUserInfo().loginData.getCity());
        baseCommonModel.setMethod("wssmall.user.cardno.precommit");
        baseCommonModel.setOrder_no(orderId);
        baseCommonModel.setService_id(phoneNum);
        baseCommonModel.setSessionID(SharePrefUtil.getString(this, "sessionId", ""));
        baseCommonModel.setStep_flag("0");
        baseCommonModel.setService_kind("9");
        Map<String, Object> content = new HashMap<>();
        Map<String, Object> pre_req = new HashMap<>();
        // Pre-submits order_id to BSS. The reply provides bss_order_id, which Commit, OrderSub and
        // the signing screen all rely on.
        Map<String, Object> bss_order_pre_req = new HashMap<>();
        bss_order_pre_req.put("source_system", "10071");
        bss_order_pre_req.put("receive_system", "10011");
        bss_order_pre_req.put("deal_operator", DataManager.getInstance().getUserInfo().loginData.getOperatorId());
        bss_order_pre_req.put("deal_office_id", DataManager.getInstance().getUserInfo().loginData.getChannelId());
        bss_order_pre_req.put("order_id", order_id);
        pre_req.put("bss_order_pre_submit_req", bss_order_pre_req);
        BaseRequestModel baseRequestModel = new BaseRequestModel();
        baseRequestModel.setCommon(baseCommonModel);
        // The pre-submit map itself is the request content.
        baseRequestModel.setContent(pre_req);

        OkHttpUtils.getInstance(this).post(Const.URL_BUSINESS, baseRequestModel, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                hideProgress();
                switch (msg.what) {
                    case Const.REQUEST_SERVER_FAUILUE:
                        ToastUtil.showToast(WriteCardActivity.this, R.string.app_connnect_failure);
                        break;
                    case Const.REQUEST_SERVER_SUCCESS:
                        try {
                            PhonePreCommitRespBean bean = new Gson().fromJson(msg.obj.toString(), PhonePreCommitRespBean.class);
                            if (bean != null) {
                                if (!isTimeout(bean.getCode())) {
                                    if (bean.getRes_code().equals("00000")) {
                                        // This reply reports success with resp_code "0", unlike
                                        // the "00000" codes used by the other calls.
                                        if (bean.getResult().getBss_order_pre_submit_rsq().getResp_code().equals("0")) {
                                            bss_order_id = bean.getResult().getBss_order_pre_submit_rsq().getBss_pre_order_id();
                                            // When getIfagent() is "0", the order must be paid
                                            // here before Commit. Any other value skips payment
                                            // and calls Commit at once, leaving isPaySuccess
                                            // false, so a later submit tap repeats preCommit.
                                            if (DataManager.getInstance().getUserInfo().loginData.getIfagent().equals("0")) {
                                                // A positive amount opens PayActivity, and Commit
                                                // follows from its result. An amount of 0 or less is
                                                // recorded as cash, marked paid, and committed
                                                // immediately.
                                                if (payPrice > 0) {
                                                    toPayActivity();
                                                } else {
                                                    payTypeId = "cash";
                                                    isPaySuccess = true;
                                                    Commit();
                                                }
                                            } else {
                                                Commit();
                                            }
                                        } else {
                                            ToastUtil.showToast(WriteCardActivity.this, bean.getResult().getBss_order_pre_submit_rsq().getResp_msg());
                                        }

                                    } else {
                                        String res_message = bean.getRes_message();
                                        if (!TextUtils.isEmpty(res_message)) {
                                            ToastUtil.showToast(WriteCardActivity.this, res_message);
                                        }
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                }
            }
        });
    }

    /**
     * Updates the order status with the payment details and bss_order_id. This is the only call
     * using step_flag "1". On success the write card button is enabled, so card writing cannot
     * start before this update succeeds.
     */
    public void Commit() {
        showProgress(getString(R.string.app_tips_loading));
        BaseCommonModel baseCommonModel = new BaseCommonModel(mContext);
        baseCommonModel.setAccept_person(DataManager.getInstance().getUserInfo().userName);
        baseCommonModel.setAccept_time();
        // The apply event is "302" only when the stored entrance preference equals "group";
        // otherwise it is "301".
        if (entrance.equals("group")) {
            baseCommonModel.setApply_event("302");
        } else {
            baseCommonModel.setApply_event("301");
        }
        // A bus_type of "BSS" sends system id "1". Any other value, CBSS included, sends "2".
        if (bus_type.equals("BSS")) {
            baseCommonModel.setSystem_id("1");
        } else {
            baseCommonModel.setSystem_id("2");
        }
        baseCommonModel.setDealer_id(DataManager.getInstance().getUserInfo().loginData.getChannelId());
        // Uses the first role of the logged-in user; an empty role list throws before any request
        // is sent.
        baseCommonModel.setRole_id(DataManager.getInstance().getUserInfo().loginData.getRoleList().get(0).getRoleId());
        baseCommonModel.setOrder_center_no(order_id);
        baseCommonModel.setOrder_bsCbs_no(bss_order_id);
        baseCommonModel.setCity_code(DataManager.getInstance().getUserInfo().loginData.getCity());
        baseCommonModel.setMethod("wssmall.user.status.update");
        baseCommonModel.setOrder_no(orderId);
        baseCommonModel.setService_id(phoneNum);
        baseCommonModel.setSessionID(SharePrefUtil.getString(this, "sessionId", ""));
        baseCommonModel.setStep_flag("1");
        baseCommonModel.setService_kind("9");
        // The amount is a double turned into text. For example, payPrice 150.0 sends "15000.0",
        // not a rounded integer as in toPayActivity.
        baseCommonModel.setOrder_amount(payPrice * 100 + "");
        // Only values longer than 14 characters are cut. A 20-character "type|param" value keeps
        // its final 8 characters, while "cash" is sent whole; pay_method below still carries the
        // full value.
        if (payTypeId.length() > 14) {
            baseCommonModel.setPayment_method(payTypeId.substring(payTypeId.length() - 8, payTypeId.length()));
        } else {
            baseCommonModel.setPayment_method(payTypeId);
        }
        Map<String, Object> content = new HashMap<>();
        Map<String, Object> updateStatus_req = new HashMap<>();
        Map<String, Object> order_status_update_req = new HashMap<>();
        order_status_update_req.put("serial_no", CommonUtil.getRandomOrdersId(this));
        order_status_update_req.put("order_id", order_id);
        order_status_update_req.put("receive_system", "10008");
        order_status_update_req.put("pay_result", "0");
        order_status_update_req.put("source_system", "10071");
        order_status_update_req.put("time", DateUtil.getCurrentTime());
        order_status_update_req.put("pay_sequ", outTradeNo);
        order_status_update_req.put("pay_back_sequ", paySerailNo);
        order_status_update_req.put("pay_type", "ZXZF");
        order_status_update_req.put("pay_method", payTypeId);
        // is_pay mirrors the branch taken in preCommit: "0" when getIfagent() is "0" (payment
        // collected here), else "1".
        if (DataManager.getInstance().getUserInfo().loginData.getIfagent().equals("0")) {
            order_status_update_req.put("is_pay", "0");
        } else {
            order_status_update_req.put("is_pay", "1");
        }
        content.put("order_status_update_req", order_status_update_req);
        BaseRequestModel baseRequestModel = new BaseRequestModel();
        baseRequestModel.setCommon(baseCommonModel);
        baseRequestModel.setContent(content);

        OkHttpUtils.getInstance(this).post(Const.URL_BUSINESS, baseRequestModel, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                hideProgress();
                switch (msg.what) {
                    case Const.REQUEST_SERVER_FAUILUE:
                        ToastUtil.showToast(WriteCardActivity.this, R.string.app_connnect_failure);
                        break;
                    case Const.REQUEST_SERVER_SUCCESS:
                        try {
                            SubmitRespBean bean = new Gson().fromJson(msg.obj.toString(), SubmitRespBean.class);
                            if (bean != null) {
                                if (!isTimeout(bean.getCode())) {
                                    if (bean.getRes_code().equals("00000")) {
                                        if (bean.getResult().getOrder_status_update_resp().getResp_code().equals("0")) {
                                            // Unlocking the write button here is what allows the
                                            // signing and card write step to begin.
                                            btWriteCard.setEnabled(true);
                                            btWriteCard.setBackground(getResources().getDrawable(R.drawable.writecard_shhape_enable));
                                        } else {
                                            ToastUtil.showToast(WriteCardActivity.this, bean.getResult().getOrder_status_update_resp().getResp_msg());
                                        }

                                    } else {
                                        String res_message = bean.getRes_message();
                                        if (!TextUtils.isEmpty(res_message)) {
                                            ToastUtil.showToast(WriteCardActivity.this, res_message);
                                        }
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                }

            }
        });
    }

    /**
     * Asks for confirmation before abandoning the order. Confirming returns to MainActivity with
     * FLAG_ACTIVITY_CLEAR_TOP; cancelling only closes the dialog.
     */
    private void backDialog() {
        AlertDialog.Builder localBuilder = new AlertDialog.Builder(this);
        localBuilder.setMessage(R.string.give_up_order_sure);
        localBuilder.setPositiveButton(R.string.sure, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                Intent intent = new Intent(WriteCardActivity.this, MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);//清除其余activity
                startActivity(intent);
            }
        })
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .create().show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1000:
                // A cancelled or data-less result leaves isPaySuccess as it was. An explicit failure
                // clears it, so the next submit starts over with preCommit.
                if (resultCode == RESULT_OK && data != null) {
                    if (data.getBooleanExtra("success", false)) {
                        isPaySuccess = true;
                        paySerailNo = data.getStringExtra("paySerailNo");
                        payTypeId = data.getStringExtra("payTypeId");
                        outTradeNo = data.getStringExtra("outTradeNo");
                        // Non-cash payments append paramValue after a "|", so payTypeId becomes
                        // the long form that Commit may shorten.
                        if (!payTypeId.equals("cash")) {
                            paramValue = data.getStringExtra("paramValue");
                            payTypeId = payTypeId + "|" + paramValue;
                        }
                        Commit();
                    } else {
                        isPaySuccess = false;
                    }
                }
                break;
            case 3000:
                // A confirmed signature either starts the card write or, when the card is already
                // written, only resends the notification. Any other result clears
                // isSignatureSuccess and leaves the card untouched.
                if (resultCode == RESULT_OK) {
                    Log.e("Ayctiviy", "1");
                    isSignatureSuccess = true;
                    if (!writeCardFlag) {
                        MainApp.postRunnable(writeCardRun);
                    } else {
                        reqWriteCardNotify();
                    }
                } else {
                    isSignatureSuccess = false;
                }
                break;
        }
    }

    private void toPaperlessActivity() {
        Log.e("Ayctiviy", "toPaperlessActivity");
        // Describes the order for the signing screen. Both order id fields take bss_order_id, so
        // this step depends on a prior successful preCommit.
        OrderBusinessInfo orderBusinessInfo = new OrderBusinessInfo();
        orderBusinessInfo.setOrderId(bss_order_id);
        orderBusinessInfo.setBssOrderId(bss_order_id);
        orderBusinessInfo.setBroadbandAccount("");
        orderBusinessInfo.setNetType("2");
        orderBusinessInfo.setBusiead1(pro_name);
        orderBusinessInfo.setBusiTypeName(pro_name);
        orderBusinessInfo.setProductId(pro_code);
        orderBusinessInfo.setProductName(pro_name + " " + firstMonthType);
        orderBusinessInfo.setProductInfo(prodOfferDesc);
        orderBusinessInfo.setWorkerName(DataManager.getInstance().getUserInfo().loginData.getEmployeeName());
        orderBusinessInfo.setWorkerNo(DataManager.getInstance().getUserInfo().loginData.getOperatorId());
        orderBusinessInfo.setScorePhoList("");
        // A goodnum of "01" adds a second protocol id. A null goodnum throws here, because equals
        // is called on it.
        if (goodnum.equals("01")) {
            orderBusinessInfo.setProtocolIds("2543,2832");
        } else {
            orderBusinessInfo.setProtocolIds("2543");
        }
        // TextUtils.equals also accepts a null title. The matching title overrides the protocol
        // ids chosen just above, whatever goodnum is.
        if (TextUtils.equals(title, "携号入网")) {
            orderBusinessInfo.setUserType("携号转网");
            orderBusinessInfo.setBusiTypeName("携号转网");
            orderBusinessInfo.setProtocolIds("2543,2571");
        } else {
            orderBusinessInfo.setUserType("手机开户");
            orderBusinessInfo.setBusiTypeName("手机开户");
        }
        orderBusinessInfo.setBusiTypeCode("900001");

        Intent intent = new Intent(this, AcceptOrderActivity.class);
        intent.putExtra("mCustInfo", AssembleReqManager.getInstance().getmCustInfo());
        intent.putExtra("orderBusinessInfo", orderBusinessInfo);
        // Request code 3000 sends the signing result to onActivityResult, which starts or repeats
        // the write steps.
        startActivityForResult(intent, 3000);
    }

    public void OrderSub() {
        showProgress(getString(R.string.app_tips_loading));
        BaseCommonModel baseCommonModel = new BaseCommonModel(mContext);
        baseCommonModel.setAccept_person(DataManager.getInstance().getUserInfo().userName);
        baseCommonModel.setAccept_time();
        baseCommonModel.setApply_event("302");
        baseCommonModel.setCity_code(DataManager.getInstance().getUserInfo().loginData.getCity());
        // Submits the photo order for CBSS before signing, with the stored swiftNum preference and
        // bss_order_id. Only a reply whose inner code is "00000" continues to toPaperlessActivity.
        baseCommonModel.setMethod("ecaop.trades.serv.photo.order.sub");
        baseCommonModel.setOrder_no(orderId);
        baseCommonModel.setService_id(phoneNum);
        baseCommonModel.setSessionID(SharePrefUtil.getString(this, "sessionId", ""));
        baseCommonModel.setStep_flag("0");
        baseCommonModel.setService_kind("9");
        Map<String, Object> content = new HashMap<>();
        content.put("op_from", "XXAPP");
        content.put("req_swift_num", SharePrefUtil.getString(this, "swiftNum", ""));
        content.put("bms_accept_id", bss_order_id);
        content.put("operator_id", DataManager.getInstance().getUserInfo().loginData.getOperatorId());
        content.put("office_id", DataManager.getInstance().getUserInfo().loginData.getChannelId());
        BaseRequestModel baseRequestModel = new BaseRequestModel();
        baseRequestModel.setCommon(baseCommonModel);
        baseRequestModel.setContent(content);

        OkHttpUtils.getInstance(this).post(Const.URL_BUSINESS, baseRequestModel, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                hideProgress();
                switch (msg.what) {
                    case Const.REQUEST_SERVER_FAUILUE:
                        ToastUtil.showToast(WriteCardActivity.this, R.string.app_connnect_failure);
                        break;
                    case Const.REQUEST_SERVER_SUCCESS:
                        try {
                            PhoneOrderSubBean bean = new Gson().fromJson(msg.obj.toString(), PhoneOrderSubBean.class);
                            if (bean != null) {
                                if (!isTimeout(bean.getCode())) {
                                    if (bean.getRes_code().equals("00000")) {
                                        if (bean.getResult().getCode().equals("00000")) {
                                            toPaperlessActivity();
                                        } else {
                                            ToastUtil.showToast(WriteCardActivity.this, bean.getResult().getMsg());
                                        }

                                    } else {
                                        String res_message = bean.getRes_message();
                                        if (!TextUtils.isEmpty(res_message)) {
                                            ToastUtil.showToast(WriteCardActivity.this, res_message);
                                        }
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                }

            }
        });
    }
}
