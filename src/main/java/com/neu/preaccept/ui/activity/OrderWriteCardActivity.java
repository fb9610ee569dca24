/*
 * Drives a phone-number order from card reading to card writing, resuming at the stage named by
 * the order's curr_rule. initData copies the order passed in the intent into fields, and initView
 * reads those fields to pick which buttons to enable or which step to fire at once. Server steps
 * chain through response handlers: card info query after a read, pre-commit, optional payment in
 * PayActivity, status update, order submission, signature in AcceptOrderActivity, then the
 * Bluetooth IMSI and SMSC writes and a write-result notice. Fields such as iccId, imsi, szSmsc,
 * bss_order_id, payTypeId, isPaySuccess and readCard carry state between these asynchronous
 * callbacks, so each step relies on earlier ones having filled them.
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
import com.neu.preaccept.bean.LoginBean;
import com.neu.preaccept.bean.OrderInquiryResBean;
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
import com.neu.preaccept.model.CustInfo;
import com.neu.preaccept.model.OrderBusinessInfo;
import com.neu.preaccept.model.PayInfoModel;
import com.neu.preaccept.ui.customview.MyTitleBar;
import com.neu.preaccept.utils.AndroidUtil;
import com.neu.preaccept.utils.CommonUtil;
import com.neu.preaccept.utils.DateUtil;
import com.neu.preaccept.utils.OkHttpUtils;
import com.neu.preaccept.utils.SharePrefUtil;
import com.neu.preaccept.utils.ToastUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles clicks for its three action buttons itself; the title bar's back arrow only finishes the
 * screen.
 */
public class OrderWriteCardActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Views bound from activity_writecard; tvWhiteCardNum shows the card's ICCID and tv_fee the
     * order amount after division by 1000.
     */
    @BindView(R.id.service_number)
    TextView tvServiceNum;
    @BindView(R.id.whitecard_number)
    TextView tvWhiteCardNum;
    @BindView(R.id.submit_button)
    TextView btSubmit;
    @BindView(R.id.my_title_bar)
    MyTitleBar myTitleBar;
    @BindView(R.id.iv_read_sim_imei)
    TextView ivReadSim;
    @BindView(R.id.writecard_button)
    TextView btWriteCard;
    @BindView(R.id.fee)
    TextView tv_fee;
    @BindView(R.id.tv_tips)
    TextView tv_tips;
    /**
     * ICCID from the last card read, or empty; reqWriteCardQry sends it, so it is only useful
     * after a read of at least 15 characters fills it.
     */
    private String iccId = "";
    /**
     * Script sequence passed with the IMSI write and later written as the SMSC; filled from the
     * order in initData and replaced by a successful reqWriteCardQry.
     */
    private String szSmsc = "";

    /**
     * Sent as-is in the card data sync payload of reqWriteCardSubmit; this class assigns none of
     * them.
     */
    private String ordersId;
    private String procId;
    private String numId;
    private String provOrderId;
    private String busiType;
    private String activeId;

    /**
     * Fee lines that reqWriteCardSubmit turns into feeInfo entries; the list must be non-null
     * before that method runs.
     */
    private List<FeeInfoBean> feeInfos;
    /**
     * IMSI to write onto the card, taken from the order at start and replaced after a successful
     * card info query.
     */
    private String imsi;
    private String cardData;

    @Override
    protected int initLayoutId() {
        return R.layout.activity_writecard;
    }

    @Override
    protected void initView() {
        // initView reads myObjectBean and totalPrice, which only initData sets, so it needs
        // initData to have run first.
        myTitleBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // One listener, onClick, dispatches all three buttons by view id.
        ivReadSim.setOnClickListener(this);
        btWriteCard.setOnClickListener(this);
        btSubmit.setOnClickListener(this);

        tv_tips.setVisibility(View.VISIBLE);

        // Each branch maps a resume stage to enabled buttons and, for some stages, an immediate
        // server call; wait_card only shows a toast and leaves the buttons as the layout defines
        // them, with readCard still true.
        if (myObjectBean.getCurr_rule().equals("wait_card")) {
            ToastUtil.showToast(mContext, "检测到业务处在'读卡'阶段,请直接点击'读卡'按钮完成业务!");

        } else if (myObjectBean.getCurr_rule().equals("pre_submit")) {
            ToastUtil.showToast(mContext, "检测到业务处在'预提交'阶段,请直接点击'提交订单'按钮完成业务!");

            // Clearing readCard means a Bluetooth connection made later will write rather than
            // read, until the read button is pressed again.
            readCard = false;
            ivReadSim.setEnabled(true);
            // Writing is held back at this stage; a successful Commit is what enables the write
            // button.
            btWriteCard.setEnabled(false);

            ivReadSim.setBackground(getResources().getDrawable(R.drawable.writecard_shhape_enable));

            btSubmit.setEnabled(true);
            btSubmit.setBackground(getResources().getDrawable(R.drawable.writecard_shhape_enable));
            // Only the label shows the ICCID recorded on the order; the iccId field stays empty
            // because no card read happens on this path.
            tvWhiteCardNum.setText(myObjectBean.getIcc_id());
        } else if (myObjectBean.getCurr_rule().equals("wait_pay")) {
            ToastUtil.showToast(mContext, "检测到业务处在'待支付'阶段,请直接点击'提交订单'按钮完成业务(如订单金额为0则自动跳过支付)!");

            readCard = false;
            ivReadSim.setEnabled(true);

            ivReadSim.setBackground(getResources().getDrawable(R.drawable.writecard_shhape_enable));

            btSubmit.setEnabled(true);
            btSubmit.setBackground(getResources().getDrawable(R.drawable.writecard_shhape_enable));
            tvWhiteCardNum.setText(myObjectBean.getIcc_id());

            // totalPrice is already divided by 1000 here. A positive amount opens PayActivity,
            // whose result calls Commit, while zero or less marks the order paid in cash and
            // commits at once. Unlike the pre-commit path, the agent flag is not consulted.
            if (totalPrice > 0) {
                toPayActivity();
            } else {
                // Zero total skips PayActivity: payment is recorded as cash and marked done before
                // Commit runs, so a later submit press goes straight to Commit.
                payTypeId = "cash";
                isPaySuccess = true;
                Commit();
            }

        } else if (myObjectBean.getCurr_rule().equals("submit")) {
            ToastUtil.showToast(mContext, "检测到业务处在'正式提交'阶段,请直接点击'提交订单'按钮完成业务!");

            readCard = false;
            ivReadSim.setEnabled(true);
            ivReadSim.setBackground(getResources().getDrawable(R.drawable.writecard_shhape_enable));

            btSubmit.setEnabled(true);
            btSubmit.setBackground(getResources().getDrawable(R.drawable.writecard_shhape_enable));
            tvWhiteCardNum.setText(myObjectBean.getIcc_id());
            // The submit stage commits straight away with payTypeId still empty; the submit button
            // stays enabled, and since isPaySuccess is false a press on it goes through preCommit
            // first.
            Commit();
        } else if (myObjectBean.getCurr_rule().equals("wait_write_card_result")) {
            ToastUtil.showToast(mContext, "检测到业务处在'写卡'阶段,请直接点击'写卡'按钮完成业务!");
            readCard = false;
            ivReadSim.setEnabled(true);
            ivReadSim.setBackground(getResources().getDrawable(R.drawable.writecard_shhape_enable));

            tvWhiteCardNum.setText(myObjectBean.getIcc_id());
            // Both write stages enable the write button directly; pressing it still runs OrderSub
            // and the signature screen before the card is written.
            btWriteCard.setEnabled(true);
            btWriteCard.setBackground(getResources().getDrawable(R.drawable.writecard_shhape_enable));
        } else if (myObjectBean.getCurr_rule().equals("card_sync")) {
            ToastUtil.showToast(mContext, "检测到业务处在'写卡'阶段,请直接点击'写卡'按钮完成业务!");
            readCard = false;
            ivReadSim.setEnabled(true);
            ivReadSim.setBackground(getResources().getDrawable(R.drawable.writecard_shhape_enable));
            tvWhiteCardNum.setText(myObjectBean.getIcc_id());
            btWriteCard.setEnabled(true);
            btWriteCard.setBackground(getResources().getDrawable(R.drawable.writecard_shhape_enable));

        }
    }

    @Override
    protected void initData() {
        // Reads the order passed as the serializable extra QueryRespBean; every later step reads
        // myObjectBean, so a missing extra fails here on the first getter.
        serial_no = getIntent().getStringExtra("serial_no");
        out_orderId = getIntent().getStringExtra("out_orderId");
        myObjectBean = (OrderInquiryResBean.ResultBean.OrderInfoQryRspBean.QueryRespBean) getIntent().getSerializableExtra("QueryRespBean");

        // orderId is a freshly generated number sent as order_no in every request header, distinct
        // from order_id, the order's own id sent in request bodies.
        orderId = CommonUtil.getRandomOrdersId(this);
        pro_name = myObjectBean.getOrder_goods_name();
        pro_code = myObjectBean.getGoods_cat_id();
        bss_order_id = myObjectBean.getBss_order_id();
        fee = myObjectBean.getOrder_pay_amount();
        // fee arrives as a decimal string and parsing throws on empty or non-numeric text. The
        // division by 1000 below gives the shown amount, so "12000" displays as 12.0.
        totalPrice = Double.parseDouble(fee);
        order_id = myObjectBean.getOrder_id();
        phoneNum = myObjectBean.getBus_num();
        tvServiceNum.setText(phoneNum);
        totalPrice = totalPrice / 1000;
        tv_fee.setText(totalPrice + "");

        imsi = myObjectBean.getImsi();
        // Preloads IMSI and script from the order so the resumed write stages can write without a
        // card info query.
        szSmsc = myObjectBean.getScriptseq();
    }

    //查询费用
    double totalPrice = 0;
    /**
     * Raw amount string from the order; searchFee may replace it and the label with the scheme
     * fee, but totalPrice is not recomputed from it.
     */
    String fee = "";
    String order_id = "";
    String orderId = "";
    String phoneNum = "";
    String pro_name = "";
    String pro_code = "";
    String scheme_id = "";
    String prePay = "";
    /**
     * BSS order id, first from the order and then replaced by the pre-commit response; Commit,
     * OrderSub and the signature screen all send it.
     */
    String bss_order_id = "";
    String goodnum = "";

    /**
     * Queries the scheme fee for scheme_id and, when both response codes are 00000, shows the
     * returned fee; failures only show a toast, and parse errors are logged and dropped.
     */
    public void searchFee() {
        showProgress(getString(R.string.app_tips_loading));

        BaseCommonModel commonModel = new BaseCommonModel(mContext);

        commonModel.setAccept_person(DataManager.getInstance().getUserInfo().userName);
        commonModel.setAccept_time();
        commonModel.setApply_event("302");
        commonModel.setCity_code(DataManager.getInstance().getUserInfo().loginData.getCity());
        commonModel.setMethod("ecaop.trades.query.scheme.fee.qry");
        commonModel.setOrder_no(orderId);
        commonModel.setService_id(phoneNum);
        commonModel.setSessionID(SharePrefUtil.getString(this, "sessionId", ""));
        commonModel.setStep_flag("0");
        commonModel.setService_kind("9");

        Map<String, String> content = new HashMap<>();
        content.put("scheme_id", scheme_id);

        // Every business request wraps a BaseCommonModel header and a content map in
        // BaseRequestModel before posting to URL_BUSINESS.
        BaseRequestModel<Map<String, String>> baseRequestModel = new BaseRequestModel<>();
        baseRequestModel.setCommon(commonModel);
        baseRequestModel.setContent(content);

        OkHttpUtils.getInstance(this).post(Const.URL_BUSINESS, baseRequestModel, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // The progress dialog is hidden before the switch, so failures and unknown message
                // codes also clear it.
                hideProgress();
                switch (msg.what) {
                    case Const.REQUEST_SERVER_FAUILUE:
                        ToastUtil.showToast(OrderWriteCardActivity.this, R.string.app_connnect_failure);
                        break;
                    case Const.REQUEST_SERVER_SUCCESS:
                        try {
                            // A Gson parse error or a missing nested field throws into the catch
                            // below, which only logs the stack trace.
                            SearchFeeRespBean searchFeeRespBean = new Gson().fromJson(msg.obj.toString(), SearchFeeRespBean.class);

                            //判断是否过期
                            if (searchFeeRespBean != null && !isTimeout(searchFeeRespBean.getCode())) {
                                // The outer res_code must be 00000 and then the inner result code
                                // must be 00000 before the response is used; otherwise the
                                // matching message is shown.
                                if (searchFeeRespBean.getRes_code().equals("00000")) {
                                    if (searchFeeRespBean.getResult().getCode().equals("00000")) {
                                        fee = searchFeeRespBean.getResult().getResp().getScheme_fee();
                                        tv_fee.setText(fee);
                                    } else {
                                        ToastUtil.showToast(OrderWriteCardActivity.this, searchFeeRespBean.getResult().getMsg());
                                    }
                                } else {
                                    //系统错误 或 操作失败
                                    String msgRes = searchFeeRespBean.getRes_message();
                                    if (!TextUtils.isEmpty(msgRes)) {
                                        ToastUtil.showToast(OrderWriteCardActivity.this, msgRes);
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
                // Each action runs only when AndroidUtil.isFastClick returns true.
                if (AndroidUtil.isFastClick()) {
                    // Setting readCard before connecting makes the connection handler start a read
                    // rather than a write.
                    readCard = true;
                    prepareBlueToothDevice();
                }
                break;

            case R.id.writecard_button:
                if (AndroidUtil.isFastClick()) {
                    OrderSub();
                }
                break;

            case R.id.submit_button:
                if (AndroidUtil.isFastClick()) {
                    // Before payment, submit starts with preCommit; once isPaySuccess is true,
                    // from PayActivity or the zero-amount path, it goes straight to Commit, so a
                    // failed status update can be retried without pre-committing again.
                    if (!isPaySuccess) {
                        preCommit();
                    } else {
                        Commit();
                    }

                }
                break;
        }
    }


    /**
     * Needs a reader address stored under the preference key bluetooth; with none, it only shows a
     * toast. Otherwise it registers deviceState for reader events and starts connecting, and the
     * BLUETOOTH message picks the next step.
     */
    private void prepareBlueToothDevice() {
        readed = true;
        String bluAddress = SharePrefUtil.getString(this, "bluetooth", "");
        if (TextUtils.isEmpty(bluAddress)) {
            ToastUtil.showToast(this, R.string.app_tips_device);
        } else {
            // The manager is fetched on each attempt; onDestroy releases whichever instance was
            // last taken.
            mReadWriteCardManager = ReadWriteCardManager.getRWCardManager(this);
            mReadWriteCardManager.setDeviceStateHandler(deviceState);
            mReadWriteCardManager.connectBlue();
        }
    }


    String serial_no = "";
    String out_orderId = "";

    private ReadWriteCardManager mReadWriteCardManager;
    /**
     * Reader events arrive here in a chain: for writing BLUETOOTH, then WRITECARD, then
     * WRITE_SMSC, each success posting the next runnable; for reading BLUETOOTH, then READSIMNUM.
     */
    Handler deviceState = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // device connection result
                case ReadWriteCardManager.BLUETOOTH:
                    // On arg1 -1 no reader step starts; the manager's device dialog is shown so a
                    // device can be chosen again.
                    if (msg.arg1 == -1) {
                        mReadWriteCardManager.ShowDeviceDialog();
                    } else {
                        // One connection handler serves both directions. readCard true reads the
                        // ICCID, false writes the IMSI. Every resume stage except wait_card sets
                        // it false, so connecting there after signing goes straight to writing;
                        // the read button sets it true again.
                        if (readCard) {
                            MainApp.postRunnable(readSimCardRun);
                        } else {
                            MainApp.postRunnable(writeCardRun);
                        }
                    }
                    break;
                // ICCID read from the card
                case ReadWriteCardManager.READSIMNUM:
                    // Only arg1 0 counts as a read; the ICCID is stored and shown even when it
                    // turns out too short to use.
                    if (msg.arg1 == 0) {
                        MainApp.ShowToast(getText(R.string.bt_readcard_succ).toString());
                        iccId = (String) msg.obj;
                        tvWhiteCardNum.setText(iccId);
                        Log.e("iccid=====>>", iccId);
                        // An ICCID under 15 characters brings a request to read again and no query
                        // is sent; a 12-character result, for example, stops here.
                        if (iccId.length() < 15) {
                            ToastUtil.showToast(mContext, "请重新读卡");
                        } else {
                            // The card info query runs only while readCard is true.
                            if (readCard) {
                                reqWriteCardQry();
                            }
                        }
                    }
                    break;
                // IMSI written
                case ReadWriteCardManager.WRITECARD:
                    // The IMSI write counts as done on arg1 0 or 1; any other value stops the
                    // chain without a message.
                    if (msg.arg1 == 0 || msg.arg1 == 1) {
                        Log.e("readFlag", "写imsi成功");
                        // The SMSC write is posted only after the IMSI write reports back, keeping
                        // the two card writes in order.
                        MainApp.postRunnable(writeSzmcRun);
                    }
                    break;
                // card writing finished
                case ReadWriteCardManager.WRITE_SMSC:
                    // Only after both writes succeed is writeCardFlag set and the server told; a
                    // failed SMSC write leaves the server without a notice.
                    if (msg.arg1 == 0) {
                        ToastUtil.showToast(OrderWriteCardActivity.this, "写卡成功");
                        writeCardFlag = true;
                        reqWriteCardNotify();
                    }
                    break;
            }
        }
    };

    /**
     * Reader calls are wrapped in runnables handed to MainApp.postRunnable; deviceState receives
     * the follow-up messages.
     */
    private Runnable readSimCardRun = new Runnable() {
        @Override
        public void run() {
            String iccid = mReadWriteCardManager.readIccid();
            Log.e("iccidasdfasd", iccid);
            // Stores the returned ICCID directly as well; READSIMNUM then sets iccId again from
            // its message.
            iccId = iccid;
        }
    };
    private Runnable writeCardRun = new Runnable() {
        @Override
        public void run() {
            Log.e("imsi", imsi);
            // Passes the script sequence along with the IMSI; both come from the order or from
            // reqWriteCardQry.
            mReadWriteCardManager.writeIsmi(imsi, szSmsc);
        }
    };
    private Runnable writeSzmcRun = new Runnable() {
        @Override
        public void run() {
            // Writes the same script sequence as the SMSC, with flag 1.
            mReadWriteCardManager.WriteSMSC(szSmsc, (byte) 1);
        }
    };

    /**
     * Opens MainActivity without clearing the stack, unlike the success path of
     * reqWriteCardNotify, which uses FLAG_ACTIVITY_CLEAR_TOP.
     */
    public void toHome() {
        Intent intent = new Intent(this, MainActivity.class);
        this.startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The manager exists only after a connection was started, so it may still be null here.
        if (mReadWriteCardManager != null) {
            mReadWriteCardManager.onDestory();
        }
    }

    /**
     * Set true once the SMSC write reports arg1 0.
     */
    boolean writeCardFlag;

    /**
     * Asks the server for the card data matching the read ICCID and this order; on success it
     * stores the returned IMSI and script for writeCardRun and writeSzmcRun and enables submit.
     * Needs iccId from a read first.
     */
    public void reqWriteCardQry() {
        showProgress(getString(R.string.app_tips_loading));

        BaseCommonModel commonModel = new BaseCommonModel(mContext);

        commonModel.setAccept_person(DataManager.getInstance().getUserInfo().userName);
        commonModel.setAccept_time();
        commonModel.setApply_event("302");
        commonModel.setCity_code(DataManager.getInstance().getUserInfo().loginData.getCity());
        commonModel.setMethod("wssmall.user.cardno.cardInfoget");
        commonModel.setOrder_no(orderId);
        commonModel.setService_id(phoneNum);
        commonModel.setSessionID(SharePrefUtil.getString(this, "sessionId", ""));
        commonModel.setStep_flag("0");
        commonModel.setService_kind("9");

        Map<String, String> map = new HashMap<>();
        Map<String, Object> content = new HashMap<>();
        // Each request body carries its own new serial number, separate from orderId in the
        // header.
        map.put("serial_no", CommonUtil.getRandomOrdersId(this));
        map.put("Time", DateUtil.getCurrentTime());
        map.put("busi_type", "03");
        map.put("service_num", phoneNum);
        map.put("source_system", "10071");
        map.put("receive_system", "10011");
        map.put("ICCID", iccId);
        map.put("order_id", order_id);
        map.put("region_id", DataManager.getInstance().getUserInfo().loginData.getCityLocal());
        map.put("deal_operator", DataManager.getInstance().getUserInfo().loginData.getOperatorId());
        map.put("deal_office_id", DataManager.getInstance().getUserInfo().loginData.getChannelId());

        content.put("card_info_get_req", map);
        BaseRequestModel<Map<String, Object>> baseRequestModel = new BaseRequestModel<>();
        baseRequestModel.setCommon(commonModel);
        baseRequestModel.setContent(content);

        OkHttpUtils.getInstance(this).post(Const.URL_BUSINESS, baseRequestModel, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                hideProgress();
                switch (msg.what) {
                    case Const.REQUEST_SERVER_FAUILUE:
                        ToastUtil.showToast(OrderWriteCardActivity.this, R.string.app_connnect_failure);
                        break;
                    case Const.REQUEST_SERVER_SUCCESS:
                        try {
                            GetCardInfoRespBean cardInfoRespBean = new Gson().fromJson(msg.obj.toString(), GetCardInfoRespBean.class);

                            //判断是否过期
                            if (cardInfoRespBean != null && !isTimeout(cardInfoRespBean.getCode())) {
                                if (cardInfoRespBean.getRes_code().equals("00000")) {
                                    if (cardInfoRespBean.getResult().getCard_info_get_rsp().getResp_code().equals("00000")) {
                                        // These two values replace the ones preloaded from the
                                        // order, so after a fresh read the write uses the server's
                                        // card data.
                                        imsi = cardInfoRespBean.getResult().getCard_info_get_rsp().getCard_info().getImsi();
                                        szSmsc = cardInfoRespBean.getResult().getCard_info_get_rsp().getCard_info().getScriptseq();
                                        btSubmit.setEnabled(true);
                                        btSubmit.setBackground(getResources().getDrawable(R.drawable.writecard_shhape_enable));
                                    } else {
                                        ToastUtil.showToast(OrderWriteCardActivity.this, cardInfoRespBean.getResult().getCard_info_get_rsp().getResp_msg());
                                    }
                                } else {
                                    //系统错误 或 操作失败
                                    String msgRes = cardInfoRespBean.getRes_message();
                                    if (!TextUtils.isEmpty(msgRes)) {
                                        ToastUtil.showToast(OrderWriteCardActivity.this, msgRes);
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

    private void toPayActivity() {
        PayInfoModel payInfoModel = new PayInfoModel();
        // Scales totalPrice by 100 and rounds to the nearest whole cent, so 12.0 becomes 1200 and
        // 0.29 becomes 29. The same integer fills total, order price and actual amount.
        Double d = (double) Math.round(totalPrice * 100);

        // The payment order id comes from AssembleReqManager, not from this screen's order_id or
        // orderId.
        payInfoModel.setOrderId(AssembleReqManager.getInstance().getOrderId());
        payInfoModel.setTotalAmount(d.intValue());
        payInfoModel.setOrderPrice(d.intValue());
        payInfoModel.setActualAmount(d.intValue());
        payInfoModel.setBusiKey(phoneNum);
        payInfoModel.setOrderDesc(pro_name);
        Intent intent = new Intent(this, PayActivity.class);
        intent.putExtra("payInfoModel", payInfoModel);
        // Request code 1000 ties the result to the payment branch of onActivityResult, which
        // commits on success.
        startActivityForResult(intent, 1000);
    }

    /**
     * Reports a finished write and is called only from the WRITE_SMSC success branch. On a full
     * success it sets isWriteSuccess and returns to MainActivity, clearing the activities above
     * it.
     */
    public void reqWriteCardNotify() {
        showProgress(getString(R.string.app_tips_loading));

        BaseCommonModel commonModel = new BaseCommonModel(mContext);

        commonModel.setAccept_person(DataManager.getInstance().getUserInfo().userName);
        commonModel.setAccept_time();
        commonModel.setApply_event("302");
        commonModel.setCity_code(DataManager.getInstance().getUserInfo().loginData.getCity());
        commonModel.setMethod("wssmall.user.cardno.writecardresult");
        commonModel.setOrder_no(orderId);
        commonModel.setService_id(phoneNum);
        commonModel.setSessionID(SharePrefUtil.getString(this, "sessionId", ""));
        commonModel.setStep_flag("0");
        commonModel.setService_kind("9");


        Map<String, String> map = new HashMap<>();
        Map<String, Object> content = new HashMap<>();
        map.put("serial_no", CommonUtil.getRandomOrdersId(this));
        map.put("Time", DateUtil.getCurrentTime());
        map.put("busi_type", "03");
        map.put("service_num", phoneNum);
        map.put("source_system", "10071");
        map.put("receive_system", "10011");
        map.put("order_id", order_id);
        map.put("region_id", DataManager.getInstance().getUserInfo().loginData.getCityLocal());
        map.put("deal_operator", DataManager.getInstance().getUserInfo().loginData.getOperatorId());
        map.put("deal_office_id", DataManager.getInstance().getUserInfo().loginData.getChannelId());

        // reasonId 0 with empty errorComments describes the success case, the only case this
        // method is reached from.
        map.put("reasonId", "0");
        map.put("errorComments", "");


        content.put("write_card_result_req", map);
        BaseRequestModel<Map<String, Object>> baseRequestModel = new BaseRequestModel<>();
        baseRequestModel.setCommon(commonModel);
        baseRequestModel.setContent(content);
        OkHttpUtils.getInstance(this).post(Const.URL_BUSINESS, baseRequestModel, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                hideProgress();
                switch (msg.what) {
                    case Const.REQUEST_SERVER_FAUILUE:
                        ToastUtil.showToast(OrderWriteCardActivity.this, R.string.app_connnect_failure);
                        break;
                    case Const.REQUEST_SERVER_SUCCESS:
                        try {
                            WriteCardNotifyRespBean writeCardNotifyBean = new Gson().fromJson(msg.obj.toString(), WriteCardNotifyRespBean.class);
                            //判断是否过期
                            if (writeCardNotifyBean != null && !isTimeout(writeCardNotifyBean.getCode())) {
                                if (writeCardNotifyBean.getRes_code().equals("00000")) {
                                    if (writeCardNotifyBean.getResult().getRes_code().equals("00000")) {
                                        isWriteSuccess = true;
                                        Intent intent = new Intent(OrderWriteCardActivity.this, MainActivity.class);
                                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        startActivity(intent);
                                    } else {
                                        ToastUtil.showToast(OrderWriteCardActivity.this, writeCardNotifyBean.getResult().getRes_msg());
                                    }
                                } else {
                                    //系统错误 或 操作失败
                                    String msgRes = writeCardNotifyBean.getRes_message();
                                    if (!TextUtils.isEmpty(msgRes)) {
                                        ToastUtil.showToast(OrderWriteCardActivity.this, msgRes);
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


    boolean isWriteSuccess = false;


    /**
     * Builds a card data sync request in a different shape from the other calls: a plain map with
     * type, action and a req.msg body, posted to WEB_HOST plus carddatesyn rather than
     * URL_BUSINESS. Its handler treats msg.what 1 as a reply and anything else as a failed send.
     */
    public void reqWriteCardSubmit() {
        showProgress("提交...");

        Map<String, Object> map = new HashMap<>();
        Map<String, Object> req = new HashMap<>();

        Map<String, Object> msg = new HashMap<>();

        Map<String, Object> feeInfoMap;
        Map<String, Object> simCardNo;

        //************************FeeInfo****************************
        List<Map<String, Object>> feeInfo = new ArrayList<>();
        List<Map<String, Object>> simCardNoList = new ArrayList<>();

        //费用拼装
        for (int x = 0; x < feeInfos.size(); x++) {
            feeInfoMap = new HashMap<>();
            feeInfoMap.put("feeCategory", feeInfos.get(x).getFeeCategory());

            //总费用 - 优惠费用 = 实际应收费用
            int realFee = Integer.valueOf(feeInfos.get(x).getOrigFee()) - Integer.valueOf(feeInfos.get(x).getMaxRelief());
            feeInfoMap.put("realFee", String.valueOf(realFee));
            feeInfoMap.put("feeDes", feeInfos.get(x).getFeeDes());
            feeInfoMap.put("reliefFee", feeInfos.get(x).getMaxRelief());
            feeInfoMap.put("feeId", feeInfos.get(x).getFeeId());
            feeInfoMap.put("origFee", feeInfos.get(x).getOrigFee());
            feeInfoMap.put("reliefResult", feeInfos.get(x).getReliefResult());
            feeInfo.add(feeInfoMap);
        }

        simCardNo = new HashMap<>();
        // The single SIM entry pairs the read ICCID as simId with the IMSI that is written to the
        // card.
        simCardNo.put("cardType", "04");
        simCardNo.put("cardFee", "");
        simCardNo.put("imsi", imsi);
        simCardNo.put("resKindCode", "08");
        simCardNo.put("cardDataProcId", procId);
        simCardNo.put("capacityTypeCode", "");
        simCardNo.put("simId", iccId);
        simCardNo.put("cardData", cardData);
        simCardNoList.add(simCardNo);

        msg.put("feeInfo", feeInfo);
        msg.put("simCardNo", simCardNoList);
        msg.put("taxBatchNo", "");//发票批次号
        msg.put("channelId", DataManager.getInstance().getSelectNumInfo().getChannelId());
        msg.put("channelType", DataManager.getInstance().getSelectNumInfo().getChannelType());
        msg.put("province", DataManager.getInstance().getUserInfo().loginData.getProvince());
        msg.put("city", DataManager.getInstance().getUserInfo().loginData.getCity());
        msg.put("district", DataManager.getInstance().getUserInfo().loginData.getDistrict());

        msg.put("provOrderId", provOrderId);
        msg.put("numId", numId);
        msg.put("taxType", "3");
        msg.put("operatorId", DataManager.getInstance().getSelectNumInfo().getOperatorId());
        msg.put("ordersId", ordersId);

        msg.put("taxNo", "");
        // A selected number flagged if34g "4" sends opeSysType "2"; any other value sends it
        // empty.
        if ("4".equals(DataManager.getInstance().getSelectNumInfo().if34g)) {
            msg.put("opeSysType", "2");
        } else {
            msg.put("opeSysType", "");
        }

        req.put("msg", msg);
        map.put("type", "android");
        map.put("req", req);
        map.put("action", "carddatesyn");
        map.put("ip", "");
        map.put("sessionID", DataManager.getInstance().getUserInfo().loginData.getSessionID());
        map.put("if34g", DataManager.getInstance().getSelectNumInfo().getIf34g());

        OkHttpUtils.post(Const.WEB_HOST + "carddatesyn", map, new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                if (msg.what == 1) {
                    String object = (String) msg.obj;
                    try {
                        JSONObject jsonObject = new JSONObject(object);
                        // A reply with a code other than 0000 shows its detail; a reply with no
                        // code at all counts as success and goes home.
                        if (jsonObject.has("code") && !"0000".equals(jsonObject.getString("code"))) {
                            ToastUtil.showToast(OrderWriteCardActivity.this, jsonObject.getString("detail"));
                        } else {
                            ToastUtil.showToast(OrderWriteCardActivity.this, "提交成功");
                            toHome();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    ToastUtil.showToast(OrderWriteCardActivity.this, "提交失败,请重试!");
                }
                // Reached on both branches and after a JSON error, so the progress dialog always
                // closes; returning false lets the Handler's own handleMessage run too.
                hideProgress();
                return false;
            }
        }));

    }

    /**
     * Decides whether submit starts at preCommit or goes straight to Commit; set by the payment
     * result or the zero-amount path.
     */
    boolean isPaySuccess = false;
    /**
     * Records the signature result returned under request code 3000.
     */
    boolean isSignatureSuccess = false;
    boolean readed = false;

    /**
     * Pre-submits the order to get the BSS order id that Commit sends. On success, when getIfagent
     * is "0" the amount decides between PayActivity and a cash commit; any other value commits
     * without payment and leaves isPaySuccess false, so a later submit pre-commits again.
     */
    public void preCommit() {
        showProgress(getString(R.string.app_tips_loading));
        BaseCommonModel commonModel = new BaseCommonModel(mContext);
        commonModel.setAccept_person(DataManager.getInstance().getUserInfo().userName);
        commonModel.setAccept_time();
        commonModel.setApply_event("302");
        commonModel.setCity_code(DataManager.getInstance().getUserInfo().loginData.getCity());
        commonModel.setMethod("wssmall.user.cardno.precommit");
        commonModel.setOrder_no(orderId);
        commonModel.setService_id(phoneNum);
        commonModel.setSessionID(SharePrefUtil.getString(this, "sessionId", ""));
        commonModel.setStep_flag("0");
        commonModel.setService_kind("9");

        Map<String, Object> map = new HashMap<>();
        Map<String, Object> content = new HashMap<>();

        Map<String, String> preSubmitReq = new HashMap<>();

        preSubmitReq.put("source_system", "10071");
        preSubmitReq.put("receive_system", "10011");
        preSubmitReq.put("deal_operator", DataManager.getInstance().getUserInfo().loginData.getOperatorId());
        preSubmitReq.put("deal_office_id", DataManager.getInstance().getUserInfo().loginData.getChannelId());
        preSubmitReq.put("order_id", order_id);
        map.put("bss_order_pre_submit_req", preSubmitReq);//提交

        BaseRequestModel<Map<String, Object>> baseRequestModel = new BaseRequestModel<>();

        baseRequestModel.setCommon(commonModel);
        baseRequestModel.setContent(map);

        OkHttpUtils.getInstance(this).post(Const.URL_BUSINESS, baseRequestModel, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                hideProgress();
                switch (msg.what) {
                    case Const.REQUEST_SERVER_FAUILUE:
                        ToastUtil.showToast(OrderWriteCardActivity.this, R.string.app_connnect_failure);
                        break;
                    case Const.REQUEST_SERVER_SUCCESS:
                        try {
                            PhonePreCommitRespBean phonePrecommitResp = new Gson().fromJson(msg.obj.toString(), PhonePreCommitRespBean.class);
//判断是否过期
                            if (phonePrecommitResp != null && !isTimeout(phonePrecommitResp.getCode())) {
                                if (phonePrecommitResp.getRes_code().equals("00000")) {
                                    // This call's inner success code is "0", not "00000" like the
                                    // outer code.
                                    if (phonePrecommitResp.getResult().getBss_order_pre_submit_rsq().getResp_code().equals("0")) {
                                        // Commit and OrderSub both read bss_order_id, so it is
                                        // stored before either can run.
                                        bss_order_id = phonePrecommitResp.getResult().getBss_order_pre_submit_rsq().getBss_pre_order_id();
                                        if (DataManager.getInstance().getUserInfo().loginData.getIfagent().equals("0")) {
                                            if (totalPrice > 0) {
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
                                        ToastUtil.showToast(OrderWriteCardActivity.this, phonePrecommitResp.getResult().getBss_order_pre_submit_rsq().getResp_msg());
                                    }
                                } else {
                                    //系统错误 或 操作失败
                                    String msgRes = phonePrecommitResp.getRes_message();
                                    if (!TextUtils.isEmpty(msgRes)) {
                                        ToastUtil.showToast(OrderWriteCardActivity.this, msgRes);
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
     * Read once when the activity is constructed, so a business type changed in AssembleReqManager
     * afterwards is not seen here.
     */
    String bus_type = AssembleReqManager.getInstance().getBussiness_type();

    /**
     * Updates the order status with the payment outcome; success enables the write button, the
     * only way this screen enables writing outside the two write resume stages.
     */
    public void Commit() {
        showProgress(getString(R.string.app_tips_loading));
        BaseCommonModel commonModel = new BaseCommonModel(mContext);
        commonModel.setAccept_person(DataManager.getInstance().getUserInfo().userName);
        commonModel.setAccept_time();
        // Commit uses apply_event 301 and step_flag 1, where the other requests here use 302 and
        // 0.
        commonModel.setApply_event("301");

        if (bus_type.equals("BSS")) {
            commonModel.setSystem_id("1");
        } else {
            commonModel.setSystem_id("2");
        }

        commonModel.setDealer_id(DataManager.getInstance().getUserInfo().loginData.getChannelId());
        // Takes the first role of the logged-in user, so the role list must not be empty.
        commonModel.setRole_id(DataManager.getInstance().getUserInfo().loginData.getRoleList().get(0).getRoleId());
        commonModel.setOrder_center_no(order_id);//订单中心传入的订单ID
        commonModel.setOrder_bsCbs_no(bss_order_id);//预提交返回的BSS订单ID
        commonModel.setCity_code(DataManager.getInstance().getUserInfo().loginData.getCity());
        commonModel.setMethod("wssmall.user.status.update");
        commonModel.setOrder_no(orderId);
        commonModel.setService_id(phoneNum);
        commonModel.setSessionID(SharePrefUtil.getString(this, "sessionId", ""));
        commonModel.setStep_flag("1");
        commonModel.setService_kind("9");
        // totalPrice times 100 turned into a double string, so 12.0 becomes "1200.0", not the
        // rounded integer PayActivity receives.
        commonModel.setOrder_amount(totalPrice * 100 + "");
        // Values over 14 characters are cut to their last 8, so a 20-character payTypeId keeps
        // characters 12 through 19; "cash" or the empty default passes whole. pay_method below
        // still sends the full value.
        if (payTypeId.length() > 14) {
            commonModel.setPayment_method(payTypeId.substring(payTypeId.length() - 8, payTypeId.length()));
        } else {
            commonModel.setPayment_method(payTypeId);
        }

        Map<String, Object> map = new HashMap<>();
        Map<String, Object> content = new HashMap<>();

        Map<String, String> statusUpdateReq = new HashMap<>();
        statusUpdateReq.put("serial_no", CommonUtil.getRandomOrdersId(this));
        statusUpdateReq.put("order_id", order_id);
        statusUpdateReq.put("receive_system", "10008");
        statusUpdateReq.put("pay_result", "0");
        statusUpdateReq.put("source_system", "10071");
        statusUpdateReq.put("time", DateUtil.getCurrentTime());
        statusUpdateReq.put("pay_sequ", outTradeNo);
        statusUpdateReq.put("pay_back_sequ", paySerailNo);
        statusUpdateReq.put("pay_type", "ZXZF");
        statusUpdateReq.put("pay_method", payTypeId);

        // Users with getIfagent "0" send is_pay 0 and all others 1, matching preCommit, where only
        // "0" goes through payment.
        if (DataManager.getInstance().getUserInfo().loginData.getIfagent().equals("0")) {
            statusUpdateReq.put("is_pay", "0");
        } else {
            statusUpdateReq.put("is_pay", "1");
        }

        map.put("order_status_update_req", statusUpdateReq);//提交
        BaseRequestModel<Map<String, Object>> baseRequestModel = new BaseRequestModel<>();

        baseRequestModel.setCommon(commonModel);
        baseRequestModel.setContent(map);

        OkHttpUtils.getInstance(this).post(Const.URL_BUSINESS, baseRequestModel, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                hideProgress();
                switch (msg.what) {
                    case Const.REQUEST_SERVER_FAUILUE:
                        ToastUtil.showToast(OrderWriteCardActivity.this, R.string.app_connnect_failure);
                        break;
                    case Const.REQUEST_SERVER_SUCCESS:
                        try {
                            SubmitRespBean submitRespBean = new Gson().fromJson(msg.obj.toString(), SubmitRespBean.class);
//判断是否过期
                            if (submitRespBean != null && !isTimeout(submitRespBean.getCode())) {
                                if (submitRespBean.getRes_code().equals("00000")) {
                                    if (submitRespBean.getResult().getOrder_status_update_resp().getResp_code().equals("0")) {
                                        btWriteCard.setEnabled(true);
                                        btWriteCard.setBackground(getResources().getDrawable(R.drawable.writecard_shhape_enable));
                                    } else {
                                        ToastUtil.showToast(OrderWriteCardActivity.this, submitRespBean.getResult().getOrder_status_update_resp().getResp_msg());
                                    }
                                } else {
                                    //系统错误 或 操作失败
                                    String msgRes = submitRespBean.getRes_message();
                                    if (!TextUtils.isEmpty(msgRes)) {
                                        ToastUtil.showToast(OrderWriteCardActivity.this, msgRes);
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
     * Boxed Boolean, true until a resume stage turns reading off, and set true again by the read
     * button.
     */
    Boolean readCard = true;

    /**
     * 返回，提示是否放弃订单
     */
    private void backDialog() {

        // Confirming returns to MainActivity with FLAG_ACTIVITY_CLEAR_TOP; cancel has an empty
        // handler, so the dialog just closes.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(R.string.give_up_order_sure);
        builder.setPositiveButton(R.string.sure,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent i = new Intent(OrderWriteCardActivity.this, MainActivity.class);
                        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(i);
                    }
                }).setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        }).create().show();
    }


    /**
     * Payment details from PayActivity, empty until a successful payment returns; Commit sends
     * outTradeNo as pay_sequ and paySerailNo as pay_back_sequ.
     */
    String paySerailNo = "";
    String payTypeId = "";
    String paramValue = "";
    String outTradeNo = "";

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // payment result
            case 1000:
                // A cancelled result or null data leaves isPaySuccess unchanged, so submit keeps
                // starting at preCommit.
                if (resultCode == RESULT_OK) {
                    if (data != null) {
                        boolean isSuccess = data.getBooleanExtra("success", false);
                        if (isSuccess) {
                            isPaySuccess = true;
                            paySerailNo = data.getStringExtra("paySerailNo");
                            payTypeId = data.getStringExtra("payTypeId");
                            outTradeNo = data.getStringExtra("outTradeNo");
                            // Non-cash payments append "|" and paramValue, so Commit's length
                            // check works on the combined string.
                            if (!payTypeId.equals("cash")) {
                                paramValue = data.getStringExtra("paramValue");
                                payTypeId = payTypeId + "|" + paramValue;
                            }
                            Commit();
                        } else {
                            isPaySuccess = false;
                        }
                    }

                }
                break;
            // paperless signature result
            case 3000:
                if (resultCode == RESULT_OK) {
                    Log.e("Ayctiviy", "1");
                    isSignatureSuccess = true;
                    // With no reader connected yet, connecting first lets the BLUETOOTH branch
                    // choose read or write from readCard; with a manager already present, the
                    // write is posted directly.
                    if (mReadWriteCardManager == null) {
                        prepareBlueToothDevice();
                    } else {
                        MainApp.postRunnable(writeCardRun);
                    }
                } else {
                    isSignatureSuccess = false;
                }
                break;
        }


    }

    /**
     * Prepares the signature screen: saveCustInfo stores the customer in AssembleReqManager, which
     * is read back into the mCustInfo extra below, so the two calls must stay in this order.
     */
    private void toPaperlessActivity() {
        Log.e("Ayctiviy", "toPaperlessActivity");

        saveCustInfo();
        OrderBusinessInfo info = new OrderBusinessInfo();
        // Both order id fields carry bss_order_id.
        info.setOrderId(bss_order_id);
        info.setBssOrderId(bss_order_id);
        info.setBroadbandAccount("");
        info.setNetType("2");
        info.setBusiead1(pro_name);
        info.setBusiTypeName(pro_name);
        info.setProductId(pro_code);
        info.setProductName(pro_name);
        info.setProductInfo(pro_name);
        info.setWorkerName(DataManager.getInstance().getUserInfo().loginData.getEmployeeName());
        info.setWorkerNo(DataManager.getInstance().getUserInfo().loginData.getOperatorId());
        info.setScorePhoList("");
        // Orders with is_nice_num "yes" get a two-id protocol list, all others a single id.
        if (myObjectBean.getIs_nice_num().equals("yes")) {
            info.setProtocolIds("2531,2832");
        } else {
            info.setProtocolIds("2543");
        }
        info.setUserType("手机开户");
        info.setBusiTypeName("手机开户");
        info.setBusiTypeCode("900001");
        Intent intent = new Intent(this, AcceptOrderActivity.class);
        CustInfo siMiInfo = AssembleReqManager.getInstance().getmCustInfo();
        intent.putExtra("mCustInfo", siMiInfo);
        intent.putExtra("orderBusinessInfo", info);
        // Request code 3000 routes the signature result to the branch that starts card writing.
        startActivityForResult(intent, 3000);
    }

    /**
     * Submits the order with the order's req_swift_num and the BSS order id; only when both
     * success codes match does it open the signature screen, so writing depends on this call
     * passing.
     */
    public void OrderSub() {
        showProgress(getString(R.string.app_tips_loading));
        BaseCommonModel commonModel = new BaseCommonModel(mContext);
        commonModel.setAccept_person(DataManager.getInstance().getUserInfo().userName);
        commonModel.setAccept_time();
        commonModel.setApply_event("302");
        commonModel.setCity_code(DataManager.getInstance().getUserInfo().loginData.getCity());
        commonModel.setMethod("ecaop.trades.serv.photo.order.sub");
        commonModel.setOrder_no(orderId);
        commonModel.setService_id(phoneNum);
        commonModel.setSessionID(SharePrefUtil.getString(this, "sessionId", ""));
        commonModel.setStep_flag("0");
        commonModel.setService_kind("9");

        Map<String, String> content = new HashMap<>();
        content.put("op_from", "XXAPP");
        content.put("req_swift_num", myObjectBean.getReq_swift_num());
        content.put("bms_accept_id", bss_order_id);
        content.put("operator_id", DataManager.getInstance().getUserInfo().loginData.getOperatorId());
        content.put("office_id", DataManager.getInstance().getUserInfo().loginData.getChannelId());

        BaseRequestModel<Map<String, String>> baseRequestModel = new BaseRequestModel<>();
        baseRequestModel.setCommon(commonModel);
        baseRequestModel.setContent(content);

        OkHttpUtils.getInstance(this).post(Const.URL_BUSINESS, baseRequestModel, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                hideProgress();
                switch (msg.what) {
                    case Const.REQUEST_SERVER_FAUILUE:
                        ToastUtil.showToast(OrderWriteCardActivity.this, R.string.app_connnect_failure);
                        break;
                    case Const.REQUEST_SERVER_SUCCESS:
                        try {
                            PhoneOrderSubBean orderSubBean = new Gson().fromJson(msg.obj.toString(), PhoneOrderSubBean.class);
                            //判断是否过期
                            if (orderSubBean != null && !isTimeout(orderSubBean.getCode())) {
                                if (orderSubBean.getRes_code().equals("00000")) {
                                    if (orderSubBean.getResult().getCode().equals("00000")) {
                                        toPaperlessActivity();
                                    } else {
                                        ToastUtil.showToast(OrderWriteCardActivity.this, orderSubBean.getResult().getMsg());
                                    }
                                } else {
                                    //系统错误 或 操作失败
                                    String msgRes = orderSubBean.getRes_message();
                                    if (!TextUtils.isEmpty(msgRes)) {
                                        ToastUtil.showToast(OrderWriteCardActivity.this, msgRes);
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

    // city + "XXAPP" + date + 7 random digits
    private String getSwiftNum() {
        // nextInt(9) yields 0 to 8 per digit; after the city prefix the value is 5 + 8 + 7 = 20
        // characters: XXAPP, an eight-digit date, then seven digits.
        StringBuilder randomPart = new StringBuilder();
        Random random = new Random();
        for (int x = 0; x < 7; x++) {
            randomPart.append(String.valueOf(random.nextInt(9)));
        }
        Date now = new Date(System.currentTimeMillis());
        String swiftNum = "XXAPP" + new SimpleDateFormat("yyyyMMdd").format(now) + randomPart.toString();
        // With no city stored, the prefix is empty and only the 20-character part is returned.
        return SharePrefUtil.getString(this, "city", "") + swiftNum;
    }

    /**
     * Builds a CustInfo from the order's customer fields, leaving cert type, photo and verified
     * flag empty, and stores it as the shared customer for the signature screen.
     */
    public void saveCustInfo() {
        String cust_name = myObjectBean.getCust_name();
        String cert_code = myObjectBean.getCert_code();
        CustInfo custInfo = new CustInfo();
        custInfo.setCustomerName(cust_name);
        custInfo.setCertNum(cert_code);
        // getSex needs a cert number of at least 2 characters whose second-to-last is a digit.
        String sex = getSex(cert_code);
        custInfo.setCertSex(sex);
        custInfo.setCertType("");
        custInfo.setCertPhoto("");
        custInfo.setCertAddr(myObjectBean.getCert_addr());

        custInfo.setCertExpireDate(myObjectBean.getCert_end_date());
        custInfo.setCertVerified("");
        custInfo.setContactName(cust_name);
        custInfo.setContactPhone(myObjectBean.getContact_phone());

        AssembleReqManager.getInstance().setmCustInfo(custInfo);

    }


    /**
     * Reads the second-to-last character: odd gives 男, even 女. For a number ending in "37" the
     * digit is 3, odd, so 男; a shorter string or a non-digit there throws.
     */
    public String getSex(String sfz) {
        String digitText = sfz.substring(sfz.length() - 2, sfz.length() - 1);
        int digit = Integer.valueOf(digitText);
        if (digit % 2 == 0) {
            return "女";
        } else {
            return "男";
        }
    }


    /**
     * The order being resumed, set only in initData; most methods read it or fields copied from
     * it.
     */
    OrderInquiryResBean.ResultBean.OrderInfoQryRspBean.QueryRespBean myObjectBean;
}
