/*
 * Drives a SIM card write for one order over a Bluetooth reader. Tapping the read button connects
 * the reader, and deviceState then receives the reader's events, stores the card's ICCID and calls
 * reqWriteCardQry, whose reply supplies imsi and szSmsc and enables the write button. Tapping
 * write calls OrderSub; after it succeeds, writeCardRun writes the IMSI, a WRITECARD event
 * triggers writeSzmcRun, and a WRITE_SMSC success sets writeCardFlag and calls reqWriteCardNotify.
 * A successful notify opens AcceptOrderActivity through toPaperlessActivity. Each server call
 * posts to Const.URL_BUSINESS and handles the reply in an anonymous Handler that first hides the
 * progress dialog.
 */
package com.neu.preaccept.ui.activity;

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
import com.neu.preaccept.bean.GetCardInfoRespBean;
import com.neu.preaccept.bean.PhoneOrderSubBean;
import com.neu.preaccept.bean.WriteCardNotifyRespBean;
import com.neu.preaccept.cnst.Const;
import com.neu.preaccept.manager.AssembleReqManager;
import com.neu.preaccept.manager.DataManager;
import com.neu.preaccept.manager.ReadWriteCardManager;
import com.neu.preaccept.model.BaseCommonModel;
import com.neu.preaccept.model.BaseRequestModel;
import com.neu.preaccept.model.OrderBusinessInfo;
import com.neu.preaccept.ui.customview.MyTitleBar;
import com.neu.preaccept.utils.AndroidUtil;
import com.neu.preaccept.utils.CommonUtil;
import com.neu.preaccept.utils.DateUtil;
import com.neu.preaccept.utils.OkHttpUtils;
import com.neu.preaccept.utils.SharePrefUtil;
import com.neu.preaccept.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

public class CBWriteCardActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.my_title_bar)
    MyTitleBar myTitleBar;
    @BindView(R.id.iv_read_sim_imei)
    TextView ivReadSim;
    @BindView(R.id.whitecard_number)
    TextView tvWhiteCardNum;
    @BindView(R.id.writecard_button)
    TextView btWriteCard;
    /**
     * Created only in prepareBlueToothDevice, so it stays null until the read button is used;
     * onDestroy checks for that before releasing it.
     */
    private ReadWriteCardManager mReadWriteCardManager;
    /**
     * ICCID read from the card. It is set by the READSIMNUM event and by readSimCardRun, and sent
     * as ICCID in reqWriteCardQry.
     */
    private String iccId = "";
    /**
     * Filled from the scriptseq field of the card-info reply, then passed to both the IMSI write
     * and the SMSC write.
     */
    private String szSmsc = "";
    String fee = "";
    String order_id = "";
    String entrance = "";
    /**
     * Random id generated in initData and sent as order_no in each request's common header. This
     * differs from order_id, which comes from the intent and goes in the request body.
     */
    String orderId = "";
    String phoneNum = "";
    String pro_name = "";
    String prodOfferDesc = "";
    String firstMonthType = "";
    String pro_code = "";
    String scheme_id = "";
    String bss_order_id = "";
    boolean isSignatureSuccess = false;
    /**
     * Set only when the write-result notify succeeds, just before the paperless screen opens.
     */
    boolean isWriteSuccess = false;


    @Override
    protected int initLayoutId() {
        return R.layout.activity_cbwritecard;
    }

    @Override
    protected void initView() {
        myTitleBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        ivReadSim.setOnClickListener(this);

        btWriteCard.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        orderId = CommonUtil.getRandomOrdersId(this);
        // getStringExtra gives null for any extra the caller did not supply, so these fields can
        // end up null rather than the empty strings they start with.
        pro_name = getIntent().getStringExtra("name");
        prodOfferDesc = getIntent().getStringExtra("prodOfferDesc");
        firstMonthType = getIntent().getStringExtra("firstMonthType");
        pro_code = getIntent().getStringExtra("code");
        scheme_id = getIntent().getStringExtra("scheme_id");
        fee = getIntent().getStringExtra("prodOfferPrice");
        order_id = getIntent().getStringExtra("order_id");
        // entrance is read from shared preferences rather than from the intent.
        entrance = SharePrefUtil.getString(this,"entrance","");
        phoneNum = getIntent().getStringExtra("phoneNum");
        bss_order_id = getIntent().getStringExtra("bss_order_id");

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_read_sim_imei:
                // The read only starts when AndroidUtil.isFastClick() returns true; the same gate
                // guards the write button below.
                if (AndroidUtil.isFastClick()) {
                    prepareBlueToothDevice();
                }
                break;
            case R.id.writecard_button:
                if (AndroidUtil.isFastClick()) {
                    // OrderSub must succeed before the card is written, and its reply handler
                    // chooses between writing the card and only notifying.
                    OrderSub();

                }
                break;
        }
    }

    /**
     * Receives reader events once prepareBlueToothDevice registers it with ReadWriteCardManager.
     * msg.what selects the event and msg.arg1 carries its status. The no-argument Handler binds to
     * the looper of the thread that constructs the activity.
     */
    Handler deviceState = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case ReadWriteCardManager.BLUETOOTH:
                    // An arg1 of -1 on the connection event makes the manager show its device
                    // dialog; any other value starts the ICCID read.
                    if (msg.arg1 == -1) {
                        mReadWriteCardManager.ShowDeviceDialog();
                    } else {
                        MainApp.postRunnable(readSimCardRun);
                    }
                    break;
                case ReadWriteCardManager.READSIMNUM:
                    if (msg.arg1 == 0) {
                        MainApp.ShowToast(getText(R.string.bt_readcard_succ).toString());
                        iccId = (String) msg.obj;
                        tvWhiteCardNum.setText(iccId);
                        Log.e("iccid=====>>", iccId);
                        // An ICCID shorter than 15 characters counts as a bad read: the user is
                        // asked to read again and no card query is sent. A 20-character ICCID, for
                        // example, goes on to reqWriteCardQry.
                        if (iccId.length() < 15) {
                            ToastUtil.showToast(mContext,"请重新读卡");
                        }else {
                            reqWriteCardQry();
                        }

                    }
                    break;
                case ReadWriteCardManager.WRITECARD:
                    // Status 0 and status 1 both count as a successful IMSI write, and the SMSC
                    // write follows.
                    if (msg.arg1 == 0 || msg.arg1 == 1) {
                        Log.e("readFlag", "写imsi成功");
                        MainApp.postRunnable(writeSzmcRun);
                    }
                    break;
                case ReadWriteCardManager.READIDCARD:
                    break;
                case ReadWriteCardManager.ISPURGECARD:
                    break;
                case ReadWriteCardManager.WRITE_SMSC:
                    // Only status 0 marks the card as written. writeCardFlag then stays true for
                    // the life of the activity, so a later OrderSub success skips the card write.
                    if (msg.arg1 == 0) {
                        ToastUtil.showToast(CBWriteCardActivity.this,"写卡成功");
                        writeCardFlag = true;
                        reqWriteCardNotify();

                    }
            }
        }
    };

    /**
     * Once true, OrderSub's success path calls reqWriteCardNotify directly instead of writing the
     * card again. This lets the notify step be retried after the card is already written.
     */
    boolean writeCardFlag;

    /**
     * Asks the server for the data to write onto the card identified by iccId. The reply's imsi
     * and scriptseq are kept for writeCardRun and writeSzmcRun, and only a full success enables
     * the write button.
     */
    public void reqWriteCardQry() {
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

        // The body travels under the key card_info_get_req: commonContent holds its fields and
        // paramMap wraps it.
        Map commonContent = new HashMap();
        Map paramMap = new HashMap();
        // serial_no is a fresh random id for each request, separate from orderId.
        commonContent.put("serial_no", CommonUtil.getRandomOrdersId(this));
        commonContent.put("Time", DateUtil.getCurrentTime());
        commonContent.put("busi_type", "03");
        commonContent.put("service_num", phoneNum);
        commonContent.put("source_system", "10071");
        commonContent.put("receive_system", "10011");
        commonContent.put("ICCID", iccId);
        commonContent.put("order_id", order_id);
        commonContent.put("region_id", DataManager.getInstance().getUserInfo().loginData.getCityLocal());
        commonContent.put("deal_operator", DataManager.getInstance().getUserInfo().loginData.getOperatorId());
        commonContent.put("deal_office_id", DataManager.getInstance().getUserInfo().loginData.getChannelId());

        paramMap.put("card_info_get_req", commonContent);
        BaseRequestModel requestModel = new BaseRequestModel();
        requestModel.setCommon(baseCommonModel);
        requestModel.setContent(paramMap);
        OkHttpUtils.getInstance(this).post(Const.URL_BUSINESS, requestModel, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // The progress dialog shown at the start of the request is hidden before any
                // branch runs, including the timeout return.
                hideProgress();
                switch (msg.what) {
                    case Const.REQUEST_SERVER_FAUILUE:
                        ToastUtil.showToast(CBWriteCardActivity.this, R.string.app_connnect_failure);
                        break;
                    case Const.REQUEST_SERVER_SUCCESS:
                        try {
                            GetCardInfoRespBean bean = new Gson().fromJson(msg.obj.toString(), GetCardInfoRespBean.class);
                            if (bean != null) {
                                // When isTimeout returns true for the code, the handler returns
                                // without showing anything more.
                                if (isTimeout(bean.getCode())) {
                                    return;
                                }
                                //根据返回参数的处理业务
                                if (bean.getRes_code().equals("00000")) {
                                    // Success needs both the outer res_code and the inner
                                    // resp_code to equal "00000". An inner failure shows the
                                    // server's resp_msg and leaves the write button as it is.
                                    if (bean.getResult().getCard_info_get_rsp().getResp_code().equals("00000")) {
                                        imsi = bean.getResult().getCard_info_get_rsp().getCard_info().getImsi();
                                        szSmsc = bean.getResult().getCard_info_get_rsp().getCard_info().getScriptseq();
                                        // This is the only place the activity enables the write
                                        // button; its starting state comes from the layout.
                                        btWriteCard.setEnabled(true);
                                        btWriteCard.setBackground(getResources().getDrawable(R.drawable.writecard_shhape_enable));

                                    }else {
                                        ToastUtil.showToast(CBWriteCardActivity.this,bean.getResult().getCard_info_get_rsp().getResp_msg());
                                    }
                                } else {
                                    //系统异常
                                    String res_message = bean.getRes_message();
                                    // An outer failure with an empty res_message shows nothing.
                                    if (!TextUtils.isEmpty(res_message)) {
                                        ToastUtil.showToast(CBWriteCardActivity.this, res_message);
                                    }
                                }
                                break;
                            }
                        } catch (Exception e) {
                            // Parse errors and null fields are logged and shown as a failure
                            // message. The button keeps its state.
                            e.printStackTrace();
                            ToastUtil.showToast(CBWriteCardActivity.this, R.string.app_connnect_failure);
                        }

                }
            }
        });
    }


    //写卡之后通知接口
    public void reqWriteCardNotify() {
        // Reports a successful card write for order_id. reasonId "0" and an empty errorComments
        // are always sent, because this runs only after a WRITE_SMSC success, or from OrderSub
        // once writeCardFlag is set.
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

        Map commonContent = new HashMap();
        Map paramMap = new HashMap();
        commonContent.put("serial_no", CommonUtil.getRandomOrdersId(this));
        commonContent.put("Time", DateUtil.getCurrentTime());
        commonContent.put("busi_type", "03");
        commonContent.put("service_num", phoneNum);
        commonContent.put("source_system", "10071");
        commonContent.put("receive_system", "10011");
        commonContent.put("order_id", order_id);
        commonContent.put("region_id", DataManager.getInstance().getUserInfo().loginData.getCityLocal());
        commonContent.put("deal_operator", DataManager.getInstance().getUserInfo().loginData.getOperatorId());
        commonContent.put("deal_office_id", DataManager.getInstance().getUserInfo().loginData.getChannelId());
        commonContent.put("reasonId", "0");
        commonContent.put("errorComments", "");

        // The body goes under the key write_card_result_req.
        paramMap.put("write_card_result_req", commonContent);
        BaseRequestModel requestModel = new BaseRequestModel();
        requestModel.setCommon(baseCommonModel);
        requestModel.setContent(paramMap);
        OkHttpUtils.getInstance(this).post(Const.URL_BUSINESS, requestModel, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                hideProgress();
                switch (msg.what) {
                    case Const.REQUEST_SERVER_FAUILUE:
                        ToastUtil.showToast(CBWriteCardActivity.this, R.string.app_connnect_failure);
                        break;
                    case Const.REQUEST_SERVER_SUCCESS:
                        try {
                            WriteCardNotifyRespBean bean = new Gson().fromJson(msg.obj.toString(), WriteCardNotifyRespBean.class);
                            if (bean != null) {
                                if (isTimeout(bean.getCode())) {
                                    return;
                                }
                                //根据返回参数的处理业务
                                if (bean.getRes_code().equals("00000")) {
                                    // Both res_code levels must be "00000" before the order moves
                                    // on to the paperless screen.
                                    if (bean.getResult().getRes_code().equals("00000")) {
                                        isWriteSuccess = true;
                                        toPaperlessActivity();

                                    }else {
                                        ToastUtil.showToast(CBWriteCardActivity.this,bean.getResult().getRes_msg());
                                    }
                                } else {
                                    //业务逻辑异常
                                    String res_message = bean.getRes_message();
                                    if (!TextUtils.isEmpty(res_message)) {
                                        ToastUtil.showToast(CBWriteCardActivity.this, res_message);
                                    }
                                }
                                break;
                            }
                        } catch (Exception e) {
                            // A parse error or missing field here is only logged; unlike the other
                            // two requests, no toast is shown.
                            e.printStackTrace();
                        }

                }
            }
        });
    }



    //跳转到无纸化(图文展示)
    private void toPaperlessActivity() {
        // Builds the order summary for AcceptOrderActivity from the intent values saved in
        // initData and from AssembleReqManager state.
        OrderBusinessInfo orderBusinessInfo = new OrderBusinessInfo();
        orderBusinessInfo.setOrderId(order_id);
        orderBusinessInfo.setBssOrderId(bss_order_id);
        orderBusinessInfo.setBroadbandAccount(AssembleReqManager.getInstance().getSerialNumber());
        orderBusinessInfo.setNetType("2");
        orderBusinessInfo.setBusiead1(pro_name);
        orderBusinessInfo.setBusiTypeName(pro_name);//业务名称
        orderBusinessInfo.setProductId(pro_code);//产品id
        // For example, pro_name "A" with firstMonthType "B" gives the product name "A B".
        orderBusinessInfo.setProductName(pro_name + " " + firstMonthType);//产品名称
        orderBusinessInfo.setProductInfo(prodOfferDesc);//产品信息
        orderBusinessInfo.setWorkerName(DataManager.getInstance().getUserInfo().loginData.getEmployeeName());//营业员名字
        orderBusinessInfo.setWorkerNo(DataManager.getInstance().getUserInfo().loginData.getOperatorId());//营业员编号
        orderBusinessInfo.setScorePhoList("");

        // Orders whose class id is "9" get only protocol 2543; all others get 2543 and 2832.
        if (!AssembleReqManager.getInstance().getOrderGoOnBean().getClassId().equals("9")) {
            orderBusinessInfo.setProtocolIds("2543,2832");
        } else {
            orderBusinessInfo.setProtocolIds("2543");
        }
        orderBusinessInfo.setUserType("cbss融合");
        // This overwrites the pro_name value set earlier, so the business type name sent is always
        // "cbss融合".
        orderBusinessInfo.setBusiTypeName("cbss融合");
        orderBusinessInfo.setBusiTypeCode("900001");

        Intent intent = new Intent(this, AcceptOrderActivity.class);
        intent.putExtra("mCustInfo", AssembleReqManager.getInstance().getmCustInfo());
        intent.putExtra("orderBusinessInfo", orderBusinessInfo);
        intent.putExtra("type", "cbss_NR");//无纸化
        // Started for a result with request code 3000.
        startActivityForResult(intent, 3000);//无纸化
    }

    /**
     * Needs a saved "bluetooth" preference; without one the user is told to set up a device and
     * nothing connects. Otherwise deviceState is registered before connectBlue, so the connection
     * event reaches it.
     */
    private void prepareBlueToothDevice() {
        String blueTooth = SharePrefUtil.getString(this, "bluetooth", "");
        if (TextUtils.isEmpty(blueTooth)) {
            ToastUtil.showToast(this, R.string.app_tips_device);
            return;
        }
        mReadWriteCardManager = ReadWriteCardManager.getRWCardManager(this);
        mReadWriteCardManager.setDeviceStateHandler(deviceState);
        mReadWriteCardManager.connectBlue();

    }

    /**
     * Reads the ICCID through the manager and stores it on the activity. The local variable
     * shadows the field, hence the explicit CBWriteCardActivity.this.
     */
    private Runnable readSimCardRun = new Runnable() {
        @Override
        public void run() {
            String iccId = mReadWriteCardManager.readIccid();
            Log.e("iccidasdfasd", iccId);
            CBWriteCardActivity.this.iccId = iccId;
        }
    };

    /**
     * Filled only when reqWriteCardQry succeeds; writeCardRun passes it to the reader.
     */
    private String imsi;
    /**
     * Writes the IMSI together with szSmsc; the reader's WRITECARD event then continues to the
     * SMSC write.
     */
    private Runnable writeCardRun = new Runnable() {
        @Override
        public void run() {
            Log.e("imsi", imsi);
            mReadWriteCardManager.writeIsmi(imsi, szSmsc);
        }
    };

    /**
     * Writes szSmsc with flag 1; the resulting WRITE_SMSC event drives the notify step.
     */
    private Runnable writeSzmcRun = new Runnable() {
        @Override
        public void run() {
            mReadWriteCardManager.WriteSMSC(szSmsc, (byte) 1);
        }
    };




    /**
     * Submits the order for bss_order_id before the card is written. On full success it starts the
     * card write or, when writeCardFlag is already true, goes straight to reqWriteCardNotify.
     */
    public void OrderSub() {
        showProgress(getString(R.string.app_tips_loading));
        BaseCommonModel baseCommonModel = new BaseCommonModel(mContext);
        baseCommonModel.setAccept_person(DataManager.getInstance().getUserInfo().userName);
        baseCommonModel.setAccept_time();
        baseCommonModel.setApply_event("302");
        baseCommonModel.setCity_code(DataManager.getInstance().getUserInfo().loginData.getCity());
        baseCommonModel.setMethod("ecaop.trades.serv.photo.order.sub");
        baseCommonModel.setOrder_no(orderId);
        baseCommonModel.setService_id(phoneNum);
        baseCommonModel.setSessionID(SharePrefUtil.getString(this, "sessionId", ""));
        baseCommonModel.setStep_flag("0");
        baseCommonModel.setService_kind("9");

        Map commonContent = new HashMap();
        commonContent.put("op_from", "XXAPP");
        // req_swift_num comes from shared preferences and falls back to an empty string when
        // missing.
        commonContent.put("req_swift_num", SharePrefUtil.getString(this, "swiftNum", ""));
        commonContent.put("bms_accept_id", bss_order_id);
        commonContent.put("operator_id", DataManager.getInstance().getUserInfo().loginData.getOperatorId());
        commonContent.put("office_id", DataManager.getInstance().getUserInfo().loginData.getChannelId());

        BaseRequestModel requestModel = new BaseRequestModel();
        requestModel.setCommon(baseCommonModel);
        // Unlike the two card requests, these fields are sent directly as the content, with no
        // wrapping key.
        requestModel.setContent(commonContent);
        OkHttpUtils.getInstance(this).post(Const.URL_BUSINESS, requestModel, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                hideProgress();
                switch (msg.what) {
                    case Const.REQUEST_SERVER_FAUILUE:
                        ToastUtil.showToast(CBWriteCardActivity.this, R.string.app_connnect_failure);
                        break;
                    case Const.REQUEST_SERVER_SUCCESS:
                        try {
                            PhoneOrderSubBean bean = new Gson().fromJson(msg.obj.toString(), PhoneOrderSubBean.class);
                            if (bean != null) {
                                if (isTimeout(bean.getCode())) {
                                    return;
                                }
                                //根据返回参数的处理业务
                                if (bean.getRes_code().equals("00000")) {
                                    // The inner success check here reads getCode rather than a
                                    // res_code field.
                                    if (bean.getResult().getCode().equals("00000")) {
                                        if (!writeCardFlag) {
                                            MainApp.postRunnable(writeCardRun);
                                        } else {
                                            reqWriteCardNotify();
                                        }

                                    }else {
                                        ToastUtil.showToast(CBWriteCardActivity.this,bean.getResult().getMsg());
                                    }
                                } else {
                                    //系统异常
                                    String res_message = bean.getRes_message();
                                    if (!TextUtils.isEmpty(res_message)) {
                                        ToastUtil.showToast(CBWriteCardActivity.this, res_message);
                                    }
                                }
                                break;

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtil.showToast(CBWriteCardActivity.this, R.string.app_connnect_failure);
                        }

                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The manager exists only if the read button was used, so it is released only in that
        // case.
        if (mReadWriteCardManager != null) {
            mReadWriteCardManager.onDestory();
        }
    }
}
