/*
 * Drives the last steps of a mobile account opening for a card whose ICCID arrives with the
 * launching intent: a pre-submit call, an optional payment, an order status update, and then the
 * electronic signature screen. initData loads product, price and order details from intent extras.
 * The submit button calls preCommit, which stores the BSS order id and then, depending on the
 * login's ifagent flag, either unlocks the pay button or commits at once. The pay button sends
 * amounts above zero to PayActivity (request 1000), and that result calls Commit. A successful
 * Commit opens AcceptOrderActivity (request 3000), whose OK result returns to MainActivity. The
 * flags preCommit, isPaySuccess, isWriteSuccess and isSignatureSuccess carry this order between
 * the callbacks.
 */
package com.neu.preaccept.ui.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.google.gson.Gson;
import com.neu.preaccept.R;
import com.neu.preaccept.bean.FeeInfoBean;
import com.neu.preaccept.bean.PhoneOrderSubBean;
import com.neu.preaccept.bean.PhonePreCommitRespBean;
import com.neu.preaccept.bean.SubmitRespBean;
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

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 无线卡写卡界面
 */
public class WirelessWriteCardActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.my_title_bar)
    MyTitleBar myTitleBar;
    @BindView(R.id.service_number)
    TextView tvServiceNum;
    //读取卡中信息
    @BindView(R.id.iv_read_sim_imei)
    TextView ivReadSim;
    //界面上显示的iccId
    @BindView(R.id.whitecard_number)
    TextView tvWhiteCardNum;
    //写卡按钮
    @BindView(R.id.writecard_button)
    TextView btWriteCard;
    //业务提交接口
    @BindView(R.id.submit_button)
    TextView btSubmit;
    //费用
    @BindView(R.id.fee)
    TextView tv_fee;
    /**
     * Set from the "iccid" intent extra in initData and shown in tvWhiteCardNum.
     */
    private String iccId = "";
    //短信中心号码
    private String szSmsc = "";
    private List<FeeInfoBean> feeInfos;
    private String imsi;
    private ReadWriteCardManager mReadWriteCardManager;
    //开户所需金额
    double totalPrice = 0.0;
    /**
     * Product price plus prepay, computed in initData. The amounts sent to payment and to Commit
     * come from totalPrice instead, which holds the prepay alone.
     */
    double payPrice = 0.0;
    /**
     * Holds the "prodOfferPrice" extra until initData overwrites it with the price-plus-prepay sum
     * as text, e.g. "30" and "50" give "80.0".
     */
    String fee = "";
    //订单中心订单号
    String order_id = "";
    //集团入口或个人入口
    String entrance = "";
    /**
     * Read once when the activity object is built, before initData runs. Commit sends system_id
     * "1" when it equals "BSS" and "2" otherwise.
     */
    String bus_type = AssembleReqManager.getInstance().getBussiness_type();
    //随机订单
    String orderId = "";
    //手机号
    String phoneNum = "";
    //是否支付成功
    boolean isPaySuccess = false;
    //支付成功后用支付平台返回的流水号
    String paySerailNo = "";
    //支付方式
    String payTypeId = "";
    /**
     * Extra detail returned by PayActivity for non-cash payments; onActivityResult appends it to
     * payTypeId after a "|".
     */
    String paramValue = "";
    /**
     * Trade number from PayActivity, sent as pay_sequ by Commit. It stays empty when payment was
     * skipped for a zero amount.
     */
    String outTradeNo = "";

    //业务名字
    String pro_name = "";
    //业务描述
    String prodOfferDesc = "";
    //产品编码
    String pro_code = "";
    String scheme_id = "";

    //预存款
    String prePay = "";
    //BSS返回的订单号
    String bss_order_id = "";
    /**
     * Set from the signature screen's result. While it is false, a successful Commit opens the
     * signature screen instead of finishing.
     */
    boolean isSignatureSuccess = false;

    //是否写卡成功
    boolean isWriteSuccess = false;
    /**
     * Holds the "isgoodnum" extra, which selects the protocol ids in toPaperlessActivity.
     */
    String goodnum = "";


    /**
     * Shares its name with the preCommit() method. It becomes true only when the pre-submit
     * succeeds for a login whose ifagent is "0", and only then does the pay button go further than
     * a toast.
     */
    boolean preCommit = false;//是否预提交

    @Override
    protected int initLayoutId() {
        return R.layout.activity_writecard;
    }

    @Override
    protected void initView() {
        // The title bar's back action closes the screen without sending any request.
        myTitleBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //服务号码
        tvServiceNum.setText(AssembleReqManager.getInstance().getSerialNumber());
        ivReadSim.setOnClickListener(this);
        btWriteCard.setOnClickListener(this);
        btSubmit.setOnClickListener(this);

        //写卡按钮名称 支付
        btWriteCard.setText("支付");
        // Both buttons start enabled. The order of taps is enforced in onClick through the
        // preCommit and isPaySuccess flags rather than by disabling views.
        btSubmit.setEnabled(true);
        btSubmit.setBackground(getResources().getDrawable(R.drawable.writecard_shhape_enable));
        btWriteCard.setEnabled(true);
        btWriteCard.setBackground(getResources().getDrawable(R.drawable.writecard_shhape_enable));
    }

    @Override
    protected void initData() {
        // A fresh random order number for each screen, sent as order_no by preCommit, Commit and
        // OrderSub so all their requests share it.
        orderId = CommonUtil.getRandomOrdersId(WirelessWriteCardActivity.this);
        // Product name, description and code from the intent feed the payment description and the
        // order details passed to the signature screen.
        pro_name = getIntent().getStringExtra("name");
        prodOfferDesc = getIntent().getStringExtra("prodOfferDesc");
        pro_code = getIntent().getStringExtra("code");
        scheme_id = getIntent().getStringExtra("scheme_id");
        fee = getIntent().getStringExtra("prodOfferPrice");
        order_id = getIntent().getStringExtra("order_id");
        // Read from shared preferences rather than the intent. Commit sends apply_event "302" for
        // "group" and "301" for anything else, including the empty default.
        entrance = SharePrefUtil.getString(WirelessWriteCardActivity.this, "entrance", "");
        goodnum = getIntent().getStringExtra("isgoodnum");
        phoneNum = getIntent().getStringExtra("phoneNum");
        iccId = getIntent().getStringExtra("iccid");
        tvWhiteCardNum.setText(iccId);
        // This screen takes the ready card (成卡), checked by its ICCID before; nothing is written
        // here, so the commit goes on to the signature page as after a written card.
        isWriteSuccess = true;

        prePay = getIntent().getStringExtra("prePay");

        // prePay and prodOfferPrice must be numeric strings: Double.parseDouble throws
        // NullPointerException for a missing extra and NumberFormatException for other text. With
        // a price of 30 and a prepay of 50, totalPrice is 50, payPrice is 80, and the fee label
        // shows "50".
        totalPrice = Double.parseDouble(prePay);
        payPrice = Double.parseDouble(fee) + Double.parseDouble(prePay);
        fee = Double.parseDouble(fee) + Double.parseDouble(prePay) + "";
        tv_fee.setText(prePay);
    }


    @Override
    public void onClick(View v) {
        // Tap order: submit first runs preCommit. The pay button then either opens payment, skips
        // payment when totalPrice is zero or less, or commits again after a recorded payment.
        switch (v.getId()) {
            case R.id.writecard_button://支付
                // The action runs only when AndroidUtil.isFastClick() returns true.
                if (AndroidUtil.isFastClick()) {
                    if (preCommit) {
                        // If a payment succeeded but its Commit failed, tapping again repeats
                        // Commit without paying a second time.
                        if (isPaySuccess) {
                            Commit();
                        } else if (totalPrice > 0) {
                            //开户需要金额，进入支付页面
                            toPayActivity();
                        } else {
                            //不需要支付，进行正常提交。
                            payTypeId = "cash";
                            // Amounts of zero or less count as paid in cash, so Commit sends
                            // pay_method "cash" and the submit button stops responding afterwards.
                            isPaySuccess = true;
                            Commit();

                        }

                    } else {
                        // Shown until preCommit succeeds, and always for logins whose ifagent is
                        // not "0", because only the "0" case sets the flag.
                        Toast.makeText(this, "请先提交", Toast.LENGTH_SHORT).show();

                    }
                }

                break;
            case R.id.submit_button:
                if (AndroidUtil.isFastClick()) {
                    // Once a payment or a cash commit is recorded, the submit button does nothing,
                    // so preCommit is not sent again.
                    if (!isPaySuccess) {
                        preCommit();

                    }

                }
                break;
            default:
                break;
        }

    }


    /**
     * 返回首页
     */
    public void toHome() {
        // Starts MainActivity without flags, leaving this screen on the stack.
        Intent it = new Intent(WirelessWriteCardActivity.this, MainActivity.class);
        startActivity(it);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The card manager is released only when one has been set.
        if (mReadWriteCardManager != null) {
            mReadWriteCardManager.onDestory();
        }
    }


    private void toPayActivity() {
        PayInfoModel payInfoModel = new PayInfoModel();
        // The payment screen gets the amount multiplied by 100, e.g. 12.5 becomes 1250. The
        // product is rounded to whole cents.
        Double totalAmount = (double) Math.round(100 * totalPrice);
        // The payment uses the order id held by AssembleReqManager, not this screen's random
        // orderId, and uses phoneNum as the business key.
        payInfoModel.setOrderId(AssembleReqManager.getInstance().getOrderId());
        payInfoModel.setTotalAmount(totalAmount.intValue());
        payInfoModel.setOrderPrice(totalAmount.intValue());
        payInfoModel.setActualAmount(totalAmount.intValue());

        payInfoModel.setBusiKey(phoneNum);
        payInfoModel.setOrderDesc(pro_name);
        Intent intent = new Intent(this, PayActivity.class);
        intent.putExtra("payInfoModel", payInfoModel);
        // Request code 1000 routes the outcome to the payment branch of onActivityResult.
        startActivityForResult(intent, 1000);
    }





    public void preCommit() {

        // The progress dialog stays up until the response handler runs, and the handler hides it
        // before checking any outcome.
        showProgress(getString(R.string.app_tips_loading));

        BaseCommonModel baseCommonModel = new BaseCommonModel(mContext);

        // Assumes DataManager already holds a logged-in user with loginData. The session id comes
        // from shared preferences, with an empty default.
        baseCommonModel.setAccept_person(DataManager.getInstance().getUserInfo().userName);
        baseCommonModel.setAccept_time();
        baseCommonModel.setApply_event("302");
        baseCommonModel.setCity_code(DataManager.getInstance().getUserInfo().loginData.getCity());
        //调用页面接口编码，以便跟踪使用
        baseCommonModel.setMethod("wssmall.user.cardno.precommit");
        baseCommonModel.setOrder_no(orderId);
        //用户服务号码
        baseCommonModel.setService_id(phoneNum);
        //SessionID，用户鉴权使用
        baseCommonModel.setSessionID(SharePrefUtil.getString(WirelessWriteCardActivity.this, "sessionId", ""));
        //步骤标识，每一步提交都填
        baseCommonModel.setStep_flag("0");
        baseCommonModel.setService_kind("9");

        Map oMap = new HashMap();
        Map content1 = new HashMap();
        Map content0 = new HashMap();

        // The pre-submit body puts the operator, the channel and the order_id from the intent
        // under bss_order_pre_submit_req.
        content1.put("source_system", "10071");
        content1.put("receive_system", "10011");
        content1.put("deal_operator", DataManager.getInstance().getUserInfo().loginData.getOperatorId());
        content1.put("deal_office_id", DataManager.getInstance().getUserInfo().loginData.getChannelId());
        content1.put("order_id", order_id);
        oMap.put("bss_order_pre_submit_req", content1);


        BaseRequestModel req = new BaseRequestModel();
        req.setCommon(baseCommonModel);
        req.setContent(oMap);

        // The Handler is created on the UI thread during the click, so handleMessage runs there
        // and can touch views and fields directly.
        OkHttpUtils.getInstance(WirelessWriteCardActivity.this).post(Const.URL_BUSINESS, req, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                hideProgress();
                // Only the failure and success codes are handled. Any other what value just closes
                // the progress dialog.
                switch (msg.what) {

                    case Const.REQUEST_SERVER_FAUILUE:
                        ToastUtil.showToast(WirelessWriteCardActivity.this, R.string.app_connnect_failure);
                        break;
                    case Const.REQUEST_SERVER_SUCCESS:
                        try {
                            // msg.obj holds the response body as text. A blank body makes Gson
                            // return null, which skips all the handling below.
                            String result = msg.obj.toString();
                            Gson gson = new Gson();
                            PhonePreCommitRespBean phonePreCommitRespBean = gson.fromJson(result, PhonePreCommitRespBean.class);
                            if (phonePreCommitRespBean != null) {
                                // Success needs three checks in order: isTimeout must report no
                                // timeout, res_code must be "00000", and resp_code inside
                                // bss_order_pre_submit_rsq must be "0". The last two levels each
                                // show their own message; a timeout adds no toast in this method.
                                if (!isTimeout(phonePreCommitRespBean.getCode())) {
                                    if (phonePreCommitRespBean.getRes_code().equals("00000")) {
                                        if (phonePreCommitRespBean.getResult().getBss_order_pre_submit_rsq().getResp_code().equals("0")) {
                                            // This BSS pre-order id is sent by Commit as
                                            // order_bsCbs_no and becomes the order id shown on the
                                            // signature screen.
                                            bss_order_id = phonePreCommitRespBean.getResult().getBss_order_pre_submit_rsq().getBss_pre_order_id();
                                            // An ifagent of "0" waits for the pay button. Any
                                            // other value commits immediately with empty payment
                                            // fields.
                                            if (DataManager.getInstance().getUserInfo().loginData.getIfagent().equals("0")) {
                                                //需要再点击支付按钮完成提交
                                                preCommit = true;
                                            } else {
                                                //直接提交
                                                Commit();
                                            }

                                        } else {
                                            ToastUtil.showToast(WirelessWriteCardActivity.this, phonePreCommitRespBean.getResult().getBss_order_pre_submit_rsq().getResp_msg());
                                        }
                                    } else {
                                        String msgInfo = phonePreCommitRespBean.getRes_message();
                                        if (!TextUtils.isEmpty(msgInfo)) {
                                            ToastUtil.showToast(WirelessWriteCardActivity.this, msgInfo);
                                        }
                                    }
                                }
                            }
                        } catch (Exception e) {
                            // Parsing errors and null fields are printed to the log, and the
                            // screen stays as it was.
                            e.printStackTrace();
                        }
                        break;
                }
            }
        });
    }


    public void Commit() {

        showProgress(getString(R.string.app_tips_loading));

        BaseCommonModel baseCommonModel = new BaseCommonModel(mContext);

        baseCommonModel.setAccept_person(DataManager.getInstance().getUserInfo().userName);
        baseCommonModel.setAccept_time();
        if (entrance.equals("group")) {
            baseCommonModel.setApply_event("302");
        } else {
            baseCommonModel.setApply_event("301");
        }
        if (bus_type.equals("BSS")) {
            baseCommonModel.setSystem_id("1");
        } else {
            baseCommonModel.setSystem_id("2");
        }
        baseCommonModel.setDealer_id(DataManager.getInstance().getUserInfo().loginData.getChannelId());
        // Takes the first role in the login's role list, so the list must not be empty.
        baseCommonModel.setRole_id(DataManager.getInstance().getUserInfo().loginData.getRoleList().get(0).getRoleId());
        baseCommonModel.setOrder_center_no(order_id);
        // bss_order_id is still empty unless preCommit succeeded first.
        baseCommonModel.setOrder_bsCbs_no(bss_order_id);
        baseCommonModel.setCity_code(DataManager.getInstance().getUserInfo().loginData.getCity());
        //调用页面接口编码，以便跟踪使用
        baseCommonModel.setMethod("wssmall.user.status.update");
        baseCommonModel.setOrder_no(orderId);
        //用户服务号码
        baseCommonModel.setService_id(phoneNum);
        //SessionID，用户鉴权使用
        baseCommonModel.setSessionID(SharePrefUtil.getString(WirelessWriteCardActivity.this, "sessionId", ""));
        //步骤标识，每一步提交都填
        baseCommonModel.setStep_flag("1");
        baseCommonModel.setService_kind("9");
        // The amount is sent in cents as the text of an unrounded double: a totalPrice of 12.5
        // gives "1250.0".
        baseCommonModel.setOrder_amount(totalPrice * 100 + "");
        // After onActivityResult, non-cash payTypeId values end with "|" plus paramValue. Above 14
        // characters only the last 8 go into payment_method: a 20-character value sends characters
        // 12 to 19, while pay_method below keeps the whole string.
        if (payTypeId.length() > 14) {
            baseCommonModel.setPayment_method(payTypeId.substring(payTypeId.length() - 8, payTypeId.length()));
        } else {
            baseCommonModel.setPayment_method(payTypeId);
        }


        Map oMap = new HashMap();
        Map content1 = new HashMap();
        Map content0 = new HashMap();

        // Each Commit draws a new random serial_no, so a repeated Commit sends a different one
        // while order_id stays the same.
        content1.put("serial_no", CommonUtil.getRandomOrdersId(WirelessWriteCardActivity.this));
        content1.put("order_id", order_id);
        content1.put("receive_system", "10008");
        content1.put("pay_result", "0");
        content1.put("source_system", "10071");
        content1.put("time", DateUtil.getCurrentTime());
        content1.put("pay_sequ", outTradeNo);
        content1.put("pay_back_sequ", paySerailNo);
        content1.put("pay_type", "ZXZF");
        content1.put("pay_method", payTypeId);
        // Uses the same ifagent test as preCommit: "0" for the path through the pay button, "1"
        // for the direct commit.
        if (DataManager.getInstance().getUserInfo().loginData.getIfagent().equals("0")) {
            content1.put("is_pay", "0");
        } else {
            content1.put("is_pay", "1");
        }
        oMap.put("order_status_update_req", content1);


        BaseRequestModel req = new BaseRequestModel();
        req.setCommon(baseCommonModel);
        req.setContent(oMap);

        OkHttpUtils.getInstance(WirelessWriteCardActivity.this).post(Const.URL_BUSINESS, req, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                hideProgress();
                switch (msg.what) {

                    case Const.REQUEST_SERVER_FAUILUE:
                        ToastUtil.showToast(WirelessWriteCardActivity.this, R.string.app_connnect_failure);
                        break;
                    case Const.REQUEST_SERVER_SUCCESS:
                        try {
                            String result = msg.obj.toString();
                            Gson gson = new Gson();
                            // The status-update reply is parsed as SubmitRespBean and checked the
                            // same way as the pre-submit, with resp_code "0" under
                            // order_status_update_resp.
                            SubmitRespBean phonePreCommitRespBean = gson.fromJson(result, SubmitRespBean.class);
                            if (phonePreCommitRespBean != null) {
                                if (!isTimeout(phonePreCommitRespBean.getCode())) {
                                    if (phonePreCommitRespBean.getRes_code().equals("00000")) {
                                        if (phonePreCommitRespBean.getResult().getOrder_status_update_resp().getResp_code().equals("0")) {
                                            // isWriteSuccess is set in initData and never cleared,
                                            // so a successful Commit opens the signature screen.
                                            // Only a Commit after isSignatureSuccess is set shows
                                            // "成功" and finishes.
                                            if (isWriteSuccess && !isSignatureSuccess) {
                                                //写卡成功，没有进行签名的，先进入签名页面。
                                                toPaperlessActivity();
                                            } else {
                                                ToastUtil.showToast(mContext, "成功");
                                                finish();
                                            }


                                        } else {
                                            ToastUtil.showToast(WirelessWriteCardActivity.this, phonePreCommitRespBean.getResult().getOrder_status_update_resp().getResp_msg());
                                        }
                                    } else {
                                        String msgInfo = phonePreCommitRespBean.getRes_message();
                                        if (!TextUtils.isEmpty(msgInfo)) {
                                            ToastUtil.showToast(WirelessWriteCardActivity.this, msgInfo);
                                        }
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            // Unlike the other two handlers, parsing errors here also show a retry
                            // message.
                            ToastUtil.showToast(WirelessWriteCardActivity.this, "订单状态更新失败，请重试");
                        }
                        break;
                }
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        switch (requestCode) {
            case 1000://支付界面返回
                // A cancelled or empty result leaves the flags unchanged, so the pay button can
                // open the payment screen again.
                if (resultCode == RESULT_OK && intent != null) {
                    boolean success = intent.getBooleanExtra("success", false);
                    if (success) {
                        isPaySuccess = true;
                        paySerailNo = intent.getStringExtra("paySerailNo");
                        payTypeId = intent.getStringExtra("payTypeId");
                        outTradeNo = intent.getStringExtra("outTradeNo");
                        // payTypeId must be present when success is true, because equals is called
                        // on it. Non-cash types become type|paramValue, e.g. "card" and "7" give
                        // "card|7".
                        if (!payTypeId.equals("cash")) {
                            paramValue = intent.getStringExtra("paramValue");
                            payTypeId = payTypeId + "|" + paramValue;
                        }
                        // Commit is sent right after a successful payment, with no further tap
                        // needed.
                        Commit();
                    } else {
                        isPaySuccess = false;
                    }
                }
                break;

            case 3000://电子签名界面返回
                // FLAG_ACTIVITY_CLEAR_TOP removes the activities above an existing MainActivity
                // instance, this screen among them.
                if (resultCode == RESULT_OK) {
                    Log.e("Ayctiviy", "1");
                    //签名成功，返回主页面
                    isSignatureSuccess = true;
                    Intent it = new Intent(WirelessWriteCardActivity.this, MainActivity.class);
                    it.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(it);
                } else {
                    isSignatureSuccess = false;
                }
                break;
        }
    }

    private void toPaperlessActivity() {
        Log.e("Ayctiviy", "toPaperlessActivity");
        OrderBusinessInfo orderBusinessInfo = new OrderBusinessInfo();
        // Both the order id and the BSS order id shown for signing are the pre-submit's
        // bss_order_id.
        orderBusinessInfo.setOrderId(bss_order_id);
        orderBusinessInfo.setBssOrderId(bss_order_id);
        orderBusinessInfo.setBroadbandAccount("");
        orderBusinessInfo.setNetType("2");
        orderBusinessInfo.setBusiead1(pro_name);
        // BusiTypeName is set again below to "手机开户", and that later value is the one passed on.
        orderBusinessInfo.setBusiTypeName(pro_name);
        orderBusinessInfo.setProductId(pro_code);
        orderBusinessInfo.setProductName(pro_name);
        orderBusinessInfo.setProductInfo(prodOfferDesc);
        orderBusinessInfo.setWorkerName(DataManager.getInstance().getUserInfo().loginData.getEmployeeName());
        orderBusinessInfo.setWorkerNo(DataManager.getInstance().getUserInfo().loginData.getOperatorId());
        orderBusinessInfo.setScorePhoList("");
        // An isgoodnum extra of "01" adds "2832" to the protocol id "2543".
        if (goodnum.equals("01")) {
            orderBusinessInfo.setProtocolIds("2543,2832");
        } else {
            orderBusinessInfo.setProtocolIds("2543");
        }
        orderBusinessInfo.setUserType("手机开户");
        orderBusinessInfo.setBusiTypeName("手机开户");
        orderBusinessInfo.setBusiTypeCode("900001");
        Intent intent = new Intent(WirelessWriteCardActivity.this, AcceptOrderActivity.class);
        intent.putExtra("mCustInfo", AssembleReqManager.getInstance().getmCustInfo());
        intent.putExtra("orderBusinessInfo", orderBusinessInfo);
        // Request code 3000 routes the signature outcome to onActivityResult.
        startActivityForResult(intent, 3000);
    }


    /**
     * Sends the order-sub request with the BSS order id as bms_accept_id. On success it goes
     * straight to the signature screen, as a successful Commit does.
     */
    public void OrderSub() {

        showProgress(getString(R.string.app_tips_loading));

        BaseCommonModel baseCommonModel = new BaseCommonModel(mContext);

        baseCommonModel.setAccept_person(DataManager.getInstance().getUserInfo().userName);
        baseCommonModel.setAccept_time();
        baseCommonModel.setApply_event("302");
        baseCommonModel.setCity_code(DataManager.getInstance().getUserInfo().loginData.getCity());
        //调用页面接口编码，以便跟踪使用
        baseCommonModel.setMethod("ecaop.trades.serv.photo.order.sub");
        baseCommonModel.setOrder_no(orderId);
        //用户服务号码
        baseCommonModel.setService_id(phoneNum);
        //SessionID，用户鉴权使用
        baseCommonModel.setSessionID(SharePrefUtil.getString(WirelessWriteCardActivity.this, "sessionId", ""));
        //步骤标识，每一步提交都填
        baseCommonModel.setStep_flag("0");
        baseCommonModel.setService_kind("9");

        Map oMap = new HashMap();
        oMap.put("op_from", "XXAPP");
        // Read from shared preferences; it is empty if none was saved.
        oMap.put("req_swift_num", SharePrefUtil.getString(WirelessWriteCardActivity.this, "swiftNum", ""));
        oMap.put("bms_accept_id", bss_order_id);
        oMap.put("operator_id", DataManager.getInstance().getUserInfo().loginData.getOperatorId());
        oMap.put("office_id", DataManager.getInstance().getUserInfo().loginData.getChannelId());

        BaseRequestModel req = new BaseRequestModel();
        req.setCommon(baseCommonModel);
        req.setContent(oMap);

        OkHttpUtils.getInstance(WirelessWriteCardActivity.this).post(Const.URL_BUSINESS, req, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                hideProgress();
                switch (msg.what) {

                    case Const.REQUEST_SERVER_FAUILUE:
                        ToastUtil.showToast(WirelessWriteCardActivity.this, R.string.app_connnect_failure);
                        break;
                    case Const.REQUEST_SERVER_SUCCESS:
                        try {
                            String result = msg.obj.toString();
                            Gson gson = new Gson();
                            PhoneOrderSubBean phonePreCommitRespBean = gson.fromJson(result, PhoneOrderSubBean.class);
                            if (phonePreCommitRespBean != null) {
                                if (!isTimeout(phonePreCommitRespBean.getCode())) {
                                    if (phonePreCommitRespBean.getRes_code().equals("00000")) {
                                        // Here the inner check is a result code of "00000", not
                                        // the "0" the other two responses use.
                                        if (phonePreCommitRespBean.getResult().getCode().equals("00000")) {
                                            //下一步进行电子签名
                                            toPaperlessActivity();
                                        } else {
                                            ToastUtil.showToast(WirelessWriteCardActivity.this, phonePreCommitRespBean.getResult().getMsg());
                                        }
                                    } else {
                                        String msgInfo = phonePreCommitRespBean.getRes_message();
                                        if (!TextUtils.isEmpty(msgInfo)) {
                                            ToastUtil.showToast(WirelessWriteCardActivity.this, msgInfo);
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
