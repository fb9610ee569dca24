/*
 * Builds and submits one order for a member product: a base offer taken from the launching intent,
 * plus an optional broadband part, optional additional goods and a mobile number. The number is
 * either a new one, delivered by a broadcast to MyReceiver, or an existing one checked by
 * threeUserCheck. The submit button drives a chain of requests: orderSub, then preCommit, then
 * PayActivity when the login's ifagent value is "0", then updateOrderState, which opens card
 * writing or paperless acceptance. Each request's handler starts the next step. Boolean step flags
 * record what has succeeded, so a later tap resumes at the first unfinished step instead of
 * starting over. The request fields orderId, bss_order_id, phoneNum, products and totalPrice are
 * shared across the chain and filled in by earlier steps and returning activities.
 */
package com.neu.preaccept.ui.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.neu.preaccept.R;
import com.neu.preaccept.bean.AgentBalanceRes;
import com.neu.preaccept.bean.FeeInfo;
import com.neu.preaccept.bean.GoodsListRespBean;
import com.neu.preaccept.bean.OpRightsRes;
import com.neu.preaccept.bean.PhonePreCommitRespBean;
import com.neu.preaccept.bean.SubmitRespBean;
import com.neu.preaccept.cnst.Const;
import com.neu.preaccept.manager.AssembleReqManager;
import com.neu.preaccept.manager.DataManager;
import com.neu.preaccept.model.BaseCommonModel;
import com.neu.preaccept.model.BaseRequestModel;
import com.neu.preaccept.model.CustInfo;
import com.neu.preaccept.model.OrderBusinessInfo;
import com.neu.preaccept.model.PayInfoModel;
import com.neu.preaccept.model.SelectNumInfo;
import com.neu.preaccept.model.cbss.CBGoodsInfoBean;
import com.neu.preaccept.model.cbss.CBOrderSubRes;
import com.neu.preaccept.model.cbss.CbssOrderSub;
import com.neu.preaccept.ui.adapter.FeeInfoAdapter;
import com.neu.preaccept.ui.view.SListView;
import com.neu.preaccept.utils.CommonUtil;
import com.neu.preaccept.utils.DateUtil;
import com.neu.preaccept.utils.OkHttpUtils;
import com.neu.preaccept.utils.SharePrefUtil;
import com.neu.preaccept.utils.ToastUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Also acts as the item-click listener of the fee list, so tapping any fee row reopens the
 * broadband selection screen.
 */
public class MemberProductActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    @BindView(R.id.tv_net_mode)
    TextView tvNetMode;
    @BindView(R.id.tv_net_num)
    TextView tvNetNum;
    @BindView(R.id.tv_net_fee)
    TextView tvNetFee;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.tv_total)
    TextView tvTotal;
    /**
     * Shows feeInfos through mAdapter; the adapter reports the selected fee sum back through the
     * callback set up in initView.
     */
    @BindView(R.id.lv_broadband)
    SListView lvBroadband;
    /**
     * Code sent with the order for the first-month charging mode; derived from firstMonthType in
     * initData and stays null for an unknown label.
     */
    private String firstMonthCode;
    @BindView(R.id.tv_balance)
    TextView tvBalance;
    @BindView(R.id.tv_install_address)
    TextView tvInstallAddress;
    @BindView(R.id.iv_yw)
    TextView ivYw;
    @BindView(R.id.tv_additional)
    TextView tvAdditional;
    @BindView(R.id.lin_additional)
    LinearLayout linAdditional;
    @BindView(R.id.tv_add_name)
    TextView tvAddName;
    @BindView(R.id.tv_net_name)
    TextView tvNetName;
    @BindView(R.id.iv_kd)
    TextView ivKd;
    @BindView(R.id.lin_kd)
    LinearLayout linKd;
    @BindView(R.id.iv_fj)
    TextView ivFj;
    @BindView(R.id.tv_service_type)
    TextView tvServiceType;
    @BindView(R.id.tv_goods_price)
    TextView tvGoodsPrice;
    @BindView(R.id.tv_net_pro_name)
    TextView tvNetProName;
    /**
     * Shown until a number is chosen; MyReceiver and threeUserCheck hide it and show linYwEcho
     * instead.
     */
    @BindView(R.id.lin_yw)
    LinearLayout linYw;
    /**
     * Its visibility serves as the "number chosen" condition in countPrice.
     */
    @BindView(R.id.lin_yw_echo)
    LinearLayout linYwEcho;
    /**
     * Extra broadband data returned by NewNetInstallInfoActivity under "extraInfo"; passed
     * unchanged into the orderSub request.
     */
    private String extraInfo;
    /**
     * Number fee in yuan: the "prePay" value from MyReceiver, or 0.0 for an existing number
     * checked by threeUserCheck.
     */
    private Double netFee = 0.0;
    private String userAddress;
    private String accessTypeName;
    private String accessTypes;
    /**
     * The same list instance is given to mAdapter, so onActivityResult clears and refills it in
     * place rather than replacing it; a new list would not reach the adapter.
     */
    private List<FeeInfo> feeInfos;
    FeeInfoAdapter mAdapter;
    private String firstMonthType;
    /**
     * Amount due in yuan, set only by countPrice. It is scaled by 1000 for orderSub, by 100 with
     * rounding for PayActivity, and by 100 without rounding for order_amount in updateOrderState.
     */
    private double totalPrice;
    /**
     * Balance fetched by getAgentBalance; submit refuses to proceed while it is below totalPrice
     * for logins whose ifagent is not "0".
     */
    private Double balance = 0.0;
    /**
     * Sum of the selected broadband fees as reported by the FeeInfoAdapter callback; it is one of
     * the three parts of totalPrice.
     */
    private Double broadhandFee = 0.0;
    /**
     * "0" when a new number is selected and "1" when an existing number is imported via include;
     * after the order update, "0" leads to CBWriteCardActivity and "1" to toPaperlessActivity.
     */
    private String phoneImport;
    private String phoneNum;
    /**
     * Optional goods received from the intent; their presence decides whether the additional-goods
     * row is shown, and they are handed to AdditionalGoodsChoiceActivity.
     */
    private List<CBGoodsInfoBean.OptionalChargeListBean> CBAddGoodsList;
    private CbssOrderSub.BssOrderPreSubmitReqBean.GoodsInfoBean goodsInfo;
    /**
     * Products sent with orderSub. Broadband, additional-goods and number selections each append
     * an entry, and nothing in this class removes entries.
     */
    private List<CbssOrderSub.BssOrderPreSubmitReqBean.ProductsBean> products;
    private GoodsListRespBean.GoodsOfferListBean goods;
    /**
     * Customer id of an existing number, taken from the threeUserCheck response and passed to
     * orderSub.
     */
    private String custId;
    private CustInfo mCustInfo;
    private MyReceiver myReceiver;
    /**
     * Order id returned by orderSub; it identifies the order in preCommit, payment, the status
     * update and both follow-up screens.
     */
    private String orderId;
    /**
     * Order id returned by preCommit under bss_pre_order_id; sent as order_bsCbs_no in
     * updateOrderState and forwarded to the next screen.
     */
    private String bss_order_id;

    /**
     * "0" when ifAgent is "0", otherwise "1"; passed to orderSub as is_pay.
     */
    private String isPay;


    private String ifAgent;
    /**
     * outTradeNo, paySerailNo and payTypeId come back from PayActivity (request 1000) and feed the
     * pay fields of updateOrderState; payTypeId is set to "cash" when a zero total skips payment.
     */
    private String outTradeNo;
    private String paySerailNo;
    private String payTypeId;
    private String paramValue;

    /**
     * Step flags read by the submit click in this order: order submit, pre-commit, payment for "0"
     * logins, and status update. Each success flag is set by that step's response handler.
     */
    boolean isOrderSubSuccess = false;
    boolean isPreSubSuccess = false;
    boolean isOrderNumQrySuccess = false;
    boolean isSignatureSuccess = false;
    boolean isOrderUpdateSuccess = false;
    boolean isPaySuccess = false;

    /**
     * Result of opRightsQry, pushed into the adapter once that query answers.
     */
    boolean isHaveOpRights = false;

    /**
     * Creates the fee adapter and wires the fee list.
     */
    @Override
    protected void initView() {
        feeInfos = new ArrayList<>();
        // Any change of the broadband fee selection reaches this callback, which stores the new
        // sum and recomputes the total on the spot.
        mAdapter = new FeeInfoAdapter(this, feeInfos, new FeeInfoAdapter.OnTotalPriceListener() {
            @Override
            public void onTotalPriceLitener(double totalPrice) {
                broadhandFee = totalPrice;
                countPrice();
            }
        });
        lvBroadband.setOnItemClickListener(this);
        lvBroadband.setAdapter(mAdapter);

        // The additional-goods row and its label are shown only when CBAddGoodsList holds at least
        // one entry at the time this runs; null counts as empty.
        int visi = (CBAddGoodsList == null || CBAddGoodsList.size() == 0) ? View.GONE : View.VISIBLE;
        linAdditional.setVisibility(visi);
        tvAdditional.setVisibility(visi);

    }

    /**
     * Reads the intent extras and fixes the base offer as goodsInfo. It registers the number
     * broadcast receiver and starts the rights query, plus the balance query when it applies.
     */
    @Override
    protected void initData() {
        // Unchecked cast of the serialized extra; a missing extra leaves the list null.
        CBAddGoodsList = (List<CBGoodsInfoBean.OptionalChargeListBean>) getIntent().getSerializableExtra("CBAddGoodsInfoList");
        mCustInfo = AssembleReqManager.getInstance().getmCustInfo();
        products = new ArrayList<>();

        goodsInfo = new CbssOrderSub.BssOrderPreSubmitReqBean.GoodsInfoBean();
        // The "goods" extra must be present; every later step reads the offer name, code and price
        // from it.
        goods = (GoodsListRespBean.GoodsOfferListBean)
                getIntent().getSerializableExtra("goods");

        goodsInfo.setProd_name(goods.getProdOfferName());
        goodsInfo.setProd_code(goods.getProdOfferCode());
        goodsInfo.setProd_offer_code(goods.getProdOfferCode());
        goodsInfo.setProd_offer_name(goods.getProdOfferName());
        // The offer price arrives as a yuan string and is scaled by 1000, and intValue then
        // truncates. For example, "19.5" becomes 19500. A non-numeric price makes parseDouble
        // throw here.
        Double val = Double.parseDouble(goods.getProdOfferPrice()) * 1000;
        goodsInfo.setReal_offer_price(val.intValue() + "");
        goodsInfo.setOffer_price(val.intValue() + "");
        // The base offer is always ordered as a single unit.
        goodsInfo.setGoods_num("1");

        tvGoodsPrice.setText(goods.getProdOfferName() + "：" + goods.getProdOfferPrice());

        // MyReceiver listens for the "com.neu.preaccept.net" action. On API 33 and later,
        // RECEIVER_NOT_EXPORTED limits delivery to broadcasts from this app. onDestroy unregisters
        // the receiver.
        myReceiver = new MyReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.neu.preaccept.net");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(myReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(myReceiver, intentFilter);
        }

        // Stored for display once broadband selection returns; userAddress becomes the install
        // address text.
        accessTypeName = getIntent().getStringExtra("accessTypeName");
        accessTypes = getIntent().getStringExtra("accessType");
        userAddress = getIntent().getStringExtra("userAddress");
        firstMonthType = getIntent().getStringExtra("firstMonthType");


        // Login flag that splits the flow. "0" means no balance check and online payment through
        // PayActivity; any other value means a balance check and no payment step.
        ifAgent = DataManager.getInstance().getUserInfo().loginData.getIfagent();

        isPay = TextUtils.equals("0", ifAgent) ? "0" : "1";

        //首月资费方式对应的编码
        switch (firstMonthType) {
            case "首月按量":
                firstMonthCode = "01";
                break;
            case "全月全量":
                firstMonthCode = "02";
                break;
            case "首月半价":
                firstMonthCode = "03";
                break;
            case "首月按天":
                firstMonthCode = "04";
                break;
        }

        opRightsQry();

        // The balance is only loaded for logins whose ifagent is not "0", because only those
        // logins are checked against it on submit.
        if (!ifAgent.equals("0")) {
            getAgentBalance();
        }

    }

    /**
     * Shows the amount due only once both a number (linYwEcho) and a broadband address
     * (tvInstallAddress) are visible. For example, with an offer price of "39", broadband fees of
     * 20 and netFee of 50, the screen shows 109.0. Otherwise the bottom bar becomes INVISIBLE,
     * keeping its layout space, and totalPrice keeps its previous value.
     */
    public void countPrice() {
        if (linYwEcho.getVisibility() == View.VISIBLE && tvInstallAddress.getVisibility() == View.VISIBLE) {
            totalPrice = Double.parseDouble(goods.getProdOfferPrice()) + broadhandFee + netFee;
            tvTotal.setText("应收:￥" + totalPrice);
            llBottom.setVisibility(View.VISIBLE);
        } else {
            llBottom.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Handles the number, broadband, additional goods and submit taps.
     */
    @OnClick({R.id.btn_submit, R.id.lin_kd, R.id.lin_yw,R.id.lin_yw_echo, R.id.lin_additional})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lin_yw:
            case R.id.lin_yw_echo:
                // Picking via these rows always means a new number, so the later update step
                // routes to card writing.
                phoneImport = "0";
                toSelectPhoneNumber();
                break;
            case R.id.lin_kd:
                toBroadband();
                break;
            case R.id.lin_additional:
                Intent intent = new Intent(mContext, AdditionalGoodsChoiceActivity.class);
                intent.putExtra("CBAddGoodsList", (Serializable) CBAddGoodsList);
                // The chosen item comes back under request code 1001 and is appended to products.
                startActivityForResult(intent, 1001);
                break;
            case R.id.btn_submit:
                // A resumable chain. The balance check comes first, then the first step without a
                // success flag is run again. For example, if orderSub succeeded but preCommit
                // failed, the next tap calls preCommit without creating a second order. Logins
                // whose ifagent is not "0" skip the payment step.
                if (!TextUtils.equals("0", ifAgent) && balance < totalPrice) {
                    ToastUtil.showToast(this, R.string.new_net_tips_balance_not_enough);
                } else if (!isOrderSubSuccess) {
                    // The order price goes out in yuan times 1000, rounded. For example, 109.5
                    // becomes 109500, in line with the scale used for goodsInfo prices.
                    orderSub((int) Math.round(totalPrice * 1000), isPay);
                } else if (!isPreSubSuccess) {
                    preCommit();
                } else if (TextUtils.equals("0", ifAgent) && !isPaySuccess) {
                    toPayActivity();
                } else if (!isOrderUpdateSuccess) {
                    updateOrderState();
                }
                break;
        }
    }


    /**
     * Sends the order pre-submit built by AssembleReqManager from the offer, products, number and
     * charging code. On resp_code "0" it stores orderId and continues straight into preCommit.
     * Timeouts, parse errors and missing nested results show nothing here.
     */
    @SuppressLint("HandlerLeak")
    private void orderSub(int orderPrice, String is_pay) {
        showProgress(getString(R.string.app_tips_loading));
        //组装报文
        BaseRequestModel reqInfo = AssembleReqManager.getInstance().getCbssOrderSubReq(this, is_pay, orderPrice, goodsInfo, extraInfo,
                products, phoneNum,firstMonthCode,phoneImport, custId);
        //请求网络
        OkHttpUtils.getInstance(this).post(Const.URL_BUSINESS, reqInfo,
                new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        hideProgress();
                        switch (msg.what) {
                            case Const.REQUEST_SERVER_FAUILUE:
                                //网络异常
                                ToastUtil.showToast(MemberProductActivity.this, R.string.app_connnect_failure);
                                break;
                            case Const.REQUEST_SERVER_SUCCESS:
                                try {
                                    CBOrderSubRes orderSubRes = new Gson().
                                            fromJson(msg.obj.toString(), CBOrderSubRes.class);
                                    if (orderSubRes != null) {
                                        String errorMsg = "";
                                        // When isTimeout accepts the code, errorMsg stays empty
                                        // and no toast appears.
                                        if (!isTimeout(orderSubRes.getRes_code())) {
                                            if (CommonUtil.isReqSuccess(orderSubRes.getRes_code())) {
                                                if (TextUtils.equals("0", orderSubRes.getResult()
                                                        .getBss_order_pre_submit_rsq().getResp_code())) {
                                                    orderId = orderSubRes.getResult()
                                                            .getBss_order_pre_submit_rsq().getOrder_id();
                                                    // preCommit only posts its request, and its handler
                                                    // runs later on the main looper, so the flag below
                                                    // is already true when that response is handled.
                                                    preCommit();
                                                    isOrderSubSuccess = true;
                                                } else {
                                                    isOrderSubSuccess = false;
                                                    errorMsg = orderSubRes.getResult()
                                                            .getBss_order_pre_submit_rsq().getResp_msg();
                                                }
                                            } else {
                                                errorMsg = orderSubRes.getRes_message();
                                            }
                                        }
                                        if (!TextUtils.isEmpty(errorMsg)) {
                                            ToastUtil.showToast(MemberProductActivity.this, errorMsg);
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
     * Pre-commits the order under orderId with method "wssmall.user.cardno.precommit". On success
     * it stores bss_order_id and then goes to payment or to the status update.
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
        commonModel.setService_kind("9");//业务分类编号

        Map map = new HashMap();
        Map content = new HashMap();
        Map bss_order_pre_submit_req = new HashMap();

        content.put("source_system", "10071");//请求方应用系统ID
        content.put("receive_system", "10011");//接收方应用系统ID
        content.put("deal_operator", DataManager.getInstance().getUserInfo().loginData.getOperatorId());//受理工号
        content.put("deal_office_id",DataManager.getInstance().getUserInfo().loginData.getChannelId());//受理渠道号
        content.put("order_id", orderId);//二级平台订单号
        // Only the content map holding the source system, receiver, operator, channel and orderId
        // is sent, under the key bss_order_pre_submit_req.
        map.put("bss_order_pre_submit_req", content);

        BaseRequestModel reqInfo = new BaseRequestModel();
        reqInfo.setCommon(commonModel);
        reqInfo.setContent(map);
        //请求网络
        OkHttpUtils.getInstance(this).post(Const.URL_BUSINESS, reqInfo,
                new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        hideProgress();
                        switch (msg.what) {
                            case Const.REQUEST_SERVER_FAUILUE:
                                //网络异常
                                ToastUtil.showToast(MemberProductActivity.this, R.string.app_connnect_failure);
                                break;
                            case Const.REQUEST_SERVER_SUCCESS:
                                try {
                                    PhonePreCommitRespBean precommit = new Gson().
                                            fromJson(msg.obj.toString(), PhonePreCommitRespBean.class);
                                    if (precommit != null) {
                                        // The timeout check reads getCode, while the success check
                                        // reads getRes_code and then the nested resp_code.
                                        if (!isTimeout(precommit.getCode())) {
                                            if (precommit.getRes_code().equals("00000")) {
                                                if (precommit.getResult().getBss_order_pre_submit_rsq().getResp_code().equals("0")) {
                                                    bss_order_id = precommit.getResult().getBss_order_pre_submit_rsq().getBss_pre_order_id();
                                                    isPreSubSuccess = true;
                                                    // For "0" logins a positive total opens PayActivity.
                                                    // A total of zero or less needs no payment, so it is
                                                    // marked as paid in cash and the status update
                                                    // follows directly.
                                                    if (DataManager.getInstance().getUserInfo().loginData.getIfagent().equals("0")) {
                                                        if (totalPrice > 0) {
                                                            toPayActivity();
                                                        } else {
                                                            payTypeId = "cash";
                                                            isPaySuccess = true;
                                                            updateOrderState();
                                                        }
                                                    } else {
                                                        // Logins whose ifagent is not "0" have no payment
                                                        // step and update the order status right after the
                                                        // pre-commit.
                                                        updateOrderState();
                                                    }
                                                } else {
                                                    ToastUtil.showToast(MemberProductActivity.this, precommit.getResult().getBss_order_pre_submit_rsq().getResp_msg());
                                                }
                                            } else {
                                                String errorMsg = precommit.getRes_message();
                                                if (!TextUtils.isEmpty(errorMsg)) {
                                                    ToastUtil.showToast(MemberProductActivity.this, errorMsg);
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
     * Hands the amount due to PayActivity; the outcome returns under request code 1000 and, when
     * successful, triggers updateOrderState.
     */
    private void toPayActivity() {
        PayInfoModel payInfoModel = new PayInfoModel();
        // PayActivity gets the amount in fen (×100, rounded), for example 119.5 becomes 11950,
        // unlike the ×1000 scale sent with the order.
        Double val = (double) Math.round(totalPrice * 100);
        payInfoModel.setOrderId(orderId);
        payInfoModel.setTotalAmount(val.intValue());
        payInfoModel.setOrderPrice(val.intValue());
        payInfoModel.setActualAmount(val.intValue());
        payInfoModel.setTotalAmount(val.intValue());
        payInfoModel.setOrderPrice(val.intValue());
        payInfoModel.setActualAmount(val.intValue());
        // The phone number is the business key of the payment, so phoneNum must be set before this
        // point.
        payInfoModel.setBusiKey(phoneNum);
        // Uses the offer description when it has text, otherwise the offer name.
        payInfoModel.setOrderDesc(TextUtils.isEmpty(goods.getProdOfferDesc()) ? goods.getProdOfferName() :
                goods.getProdOfferDesc());

        Intent intent = new Intent(this, PayActivity.class);
        intent.putExtra("payInfoModel", payInfoModel);
        startActivityForResult(intent, 1000);
    }


    /**
     * Asks whether the operator holds a rights grant; a result code of "00000" grants it and any
     * other successful answer revokes it.
     */
    private void opRightsQry() {
        showProgress(getString(R.string.app_tips_loading));
        //组装报文
        BaseRequestModel reqInfo = AssembleReqManager.getInstance().getOpRightsReq(this);
        //请求网络
        OkHttpUtils.getInstance(this).post(Const.URL_BUSINESS, reqInfo,
                new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        hideProgress();
                        switch (msg.what) {
                            case Const.REQUEST_SERVER_FAUILUE:
                                //网络异常
                                ToastUtil.showToast(MemberProductActivity.this,
                                        R.string.app_connnect_failure);
                                break;
                            case Const.REQUEST_SERVER_SUCCESS:
                                try {
                                    OpRightsRes res = new Gson().
                                            fromJson(msg.obj.toString(), OpRightsRes.class);
                                    if (res != null) {
                                        if (!isTimeout(res.getCode())) {
                                            if (CommonUtil.isReqSuccess(res.getRes_code())) {
                                                if (TextUtils.equals("00000", res.getResult().getCodeX())) {
                                                    isHaveOpRights = true;
                                                } else {
                                                    isHaveOpRights = false;
                                                }
                                            } else {
                                                ToastUtil.showToast(MemberProductActivity.this, res.getResult().getMsg());
                                            }
                                        }

                                    } else {
                                        ToastUtil.showToast(MemberProductActivity.this, res.getResult().getMsg());
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                break;
                        }

                        // Runs after every response, failures included, so the adapter always
                        // receives the current flag value and redraws with it.
                        if (mAdapter != null) {
                            mAdapter.updateDerationRights(isHaveOpRights);
                            mAdapter.notifyDataSetChanged();
                        }

                    }
                });
    }

    /**
     * 获取代理商余额
     */
    private void getAgentBalance() {
        showProgress(getString(R.string.app_tips_loading));
        //组装报文
        BaseRequestModel reqInfo = AssembleReqManager.getInstance().getAgentBalanceReq(this);
        //请求网络
        OkHttpUtils.getInstance(this).post(Const.URL_BUSINESS, reqInfo,
                new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        hideProgress();
                        switch (msg.what) {
                            case Const.REQUEST_SERVER_FAUILUE:
                                //网络异常
                                ToastUtil.showToast(MemberProductActivity.this,
                                        R.string.app_connnect_failure);
                                break;
                            case Const.REQUEST_SERVER_SUCCESS:
                                try {
                                    AgentBalanceRes res = new Gson().
                                            fromJson(msg.obj.toString(), AgentBalanceRes.class);
                                    if (res != null) {
                                        if (!isTimeout(res.getRes_code())) {
                                            if (CommonUtil.isReqSuccess(res.getRes_code())) {
                                                String balanceStr = res.getResult().getResp().getBalance();
                                                if (!TextUtils.isEmpty(balanceStr)) {
                                                    balance = Double.valueOf(balanceStr);
                                                } else {
                                                    balance = 0.0;
                                                }
                                                // The displayed balance is the parsed Double, so
                                                // "100" shows as 100.0.
                                                tvBalance.setText("余额：" + String.valueOf(balance));
                                            } else {
                                                ToastUtil.showToast(MemberProductActivity.this, res.getResult().getMsg());
                                            }
                                        }

                                    } else {
                                        ToastUtil.showToast(MemberProductActivity.this, R.string.app_connnect_failure);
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
     * Reports the order as paid with method "wssmall.user.status.update", carrying orderId,
     * bss_order_id and a random order number. On success it moves to card writing for a new number
     * or to paperless acceptance for an imported one.
     */
    public void updateOrderState() {
        showProgress(getString(R.string.app_tips_loading));
        String ifagent = DataManager.getInstance().getUserInfo().loginData.getIfagent();

        BaseCommonModel commonModel = new BaseCommonModel(mContext);
        commonModel.setAccept_person(DataManager.getInstance().getUserInfo().userName);
        commonModel.setAccept_time();
        commonModel.setApply_event("301");
        commonModel.setSystem_id("2");//系统（1:集团系统 2：省份系统）
        commonModel.setDealer_id(DataManager.getInstance().getUserInfo().loginData.getChannelId());
        // Uses the first role of the login, so the role list must not be empty or get(0) throws.
        commonModel.setRole_id(DataManager.getInstance().getUserInfo().loginData.getRoleList().get(0).getRoleId());
        commonModel.setOrder_center_no(orderId);
        commonModel.setOrder_bsCbs_no(bss_order_id);//号码为中间层的bss订单号
        commonModel.setCity_code(DataManager.getInstance().getUserInfo().loginData.getCity());
        commonModel.setMethod("wssmall.user.status.update");
        commonModel.setOrder_no(CommonUtil.getRandomOrdersId(this));
        commonModel.setService_id(phoneNum);
        commonModel.setSessionID(SharePrefUtil.getString(this, "sessionId", ""));
        commonModel.setStep_flag("1");
        commonModel.setService_kind("9");//业务分类编号
        // The amount is sent in fen without rounding, as the string of a double; for example,
        // 109.5 gives "10950.0".
        commonModel.setOrder_amount((totalPrice * 100) + "");//单位为分
        Map map = new HashMap();
        Map content = new HashMap();
        Map order_status_update_req = new HashMap();

        // serial_no and the common order_no each come from separate getRandomOrdersId calls.
        content.put("serial_no", CommonUtil.getRandomOrdersId(this));//交易流水号
        content.put("order_id", orderId);//外部系统订单号
        content.put("receive_system", "10008");
        content.put("pay_result", "0");
        content.put("source_system", "10071");
        content.put("time", DateUtil.getCurrentTime());

        // Only "0" logins pass through payment, so only they carry the pay sequence numbers and
        // method. payTypeId must be set by then, either from PayActivity or as "cash".
        if (DataManager.getInstance().getUserInfo().loginData.getIfagent().equals("0")) {
            content.put("pay_sequ", outTradeNo);
            content.put("pay_back_sequ", paySerailNo);
            content.put("pay_type", "ZXZF");//zjfs,ZXZF 主订单支付;ZXDD-中信代订单支付；DZZF-代账支付
            content.put("pay_method", payTypeId);
            content.put("is_pay", "0");//是否线上支付，0：是，1否（不需要支付）
            // A method code longer than 14 characters is cut to its last 8. For example, a
            // 20-character value "abcdefghijklmnopqrst" gives "mnopqrst", while "cash" is kept
            // whole.
            if (payTypeId.length() > 14) {
                commonModel.setPayment_method(payTypeId.substring(payTypeId.length() - 8, payTypeId.length()));
            } else {
                commonModel.setPayment_method(payTypeId);
            }
        }else {
            content.put("is_pay", "1");//是否线上支付，0：是，1否（不需要支付）
        }

        order_status_update_req.put("order_status_update_req", content);


        BaseRequestModel reqInfo = new BaseRequestModel();
        reqInfo.setCommon(commonModel);
        reqInfo.setContent(order_status_update_req);
        //请求网络
        OkHttpUtils.getInstance(this).post(Const.URL_BUSINESS, reqInfo,
                new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        hideProgress();
                        switch (msg.what) {
                            case Const.REQUEST_SERVER_FAUILUE:
                                //网络异常
                                ToastUtil.showToast(MemberProductActivity.this, R.string.app_connnect_failure);
                                break;
                            case Const.REQUEST_SERVER_SUCCESS:
                                try {
                                    SubmitRespBean submit = new Gson().fromJson(msg.obj.toString(), SubmitRespBean.class);
                                    if (submit != null) {
                                        if (!isTimeout(submit.getCode())) {
                                            if (submit.getRes_code().equals("00000")) {
                                                if (submit.getResult().getOrder_status_update_resp().getResp_code().equals("0")) {
                                                    // phoneImport must have been set by a number
                                                    // selection; "0" opens card writing with the product
                                                    // and order ids, and anything else goes to paperless
                                                    // acceptance.
                                                    if (phoneImport.equals("0")) {
                                                        Intent intent = new Intent(MemberProductActivity.this, CBWriteCardActivity.class);
                                                        intent.putExtra("name", goods.getProdOfferName());
                                                        intent.putExtra("prodOfferDesc", goods.getProdOfferDesc());
                                                        intent.putExtra("firstMonthType",firstMonthType);
                                                        intent.putExtra("code", goods.getProdOfferCode());
                                                        intent.putExtra("prodOfferPrice", goods.getProdOfferPrice());

                                                        intent.putExtra("order_id", orderId);
                                                        intent.putExtra("phoneNum", phoneNum);
                                                        intent.putExtra("bss_order_id", bss_order_id);
                                                        startActivity(intent);
                                                    } else {
                                                        toPaperlessActivity();
                                                    }
                                                } else {
                                                    ToastUtil.showToast(MemberProductActivity.this, submit.getResult().getOrder_status_update_resp().getResp_msg());
                                                }
                                            } else {
                                                String errorMsg = submit.getRes_message();
                                                if (!TextUtils.isEmpty(errorMsg)) {
                                                    ToastUtil.showToast(MemberProductActivity.this, errorMsg);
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
     * Opens broadband installation selection for this offer; the outcome returns under request
     * code 0.
     */
    private void toBroadband() {
        Intent intent = new Intent(mContext, NewNetInstallInfoActivity.class);
        intent.putExtra("busiType", "cbss_NR");
        intent.putExtra("goods",goods);
        intent.putExtra("serviceTypeId", getIntent().getStringExtra("serviceTypeId"));
        intent.putExtra("userAddress",getIntent().getStringExtra("userAddress"));
        // The broadband goods list received by this screen is forwarded under the key
        // CBPhoneGoodsInfoList.
        intent.putExtra("CBPhoneGoodsInfoList",getIntent().getSerializableExtra("CBBroadbandGoodsInfoList"));
        startActivityForResult(intent, 0);
    }


    /**
     * Stores a new SelectNumInfo in DataManager before opening the photo and number flow.
     * onActivityResult has no case for request code 1, so the number shown here comes from
     * MyReceiver or threeUserCheck.
     */
    private void toSelectPhoneNumber() {
        SelectNumInfo selectNumInfo = new SelectNumInfo();
        selectNumInfo.setApplyEvent("320");
        selectNumInfo.setTradeTypeCode("01");
        selectNumInfo.setNumId("");
        DataManager.getInstance().memorySelectNumInfo(selectNumInfo);

        Intent intent = new Intent(this, PhotoUploadActivity.class);
        intent.putExtra("goods", goods);
        intent.putExtra("certName",getIntent().getStringExtra("certName"));
        intent.putExtra("certNum",getIntent().getStringExtra("certNum"));
        intent.putExtra("firstMonthType", firstMonthType);
        intent.putExtra("busi_menu_id", "XX_001");
        intent.putExtra("busiType", "cbss_NR");
        intent.putExtra("CBPhoneGoodsInfoList",getIntent().getSerializableExtra("CBPhoneGoodsInfoList"));

        startActivityForResult(intent, 1);

    }

    /**
     * Offers to import an existing number. The positive button's listener is attached after
     * show(), which keeps the dialog open on an invalid number; cancelling falls back to picking a
     * new number.
     */
    public void include() {
        final EditText et = new EditText(this);
        et.setHint(new SpannableString("请输入手机号"));
        final AlertDialog dialog = new AlertDialog.Builder(this).setTitle("请选择是否纳入")
                .setView(et)
                .setPositiveButton("纳入", null)
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        phoneImport = "0";
                        toSelectPhoneNumber();
                    }
                }).create();
        dialog.show();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s = et.getText().toString();
                if (!CommonUtil.isMobileSimple(s)) {
                    ToastUtil.showToast(MemberProductActivity.this, "请输入正确手机号");
                } else {
                    dialog.dismiss();
                    // Marks the number as imported before the check, so a later successful update
                    // routes to paperless acceptance.
                    phoneImport = "1";
                    threeUserCheck(s);
                }
            }
        });
    }

    /**
     * Looks up the user behind serialNum. On code "0000" it stores custId, shows the number with a
     * fee of 0.0 and recomputes the total. Any other code shows the returned detail text.
     */
    private void threeUserCheck(final String serialNum) {
        showProgress(getString(R.string.app_tips_loading));
        BaseCommonModel commonModel = new BaseCommonModel(mContext);
        commonModel.setAccept_person(DataManager.getInstance().getUserInfo().userName);
        commonModel.setAccept_time();
        commonModel.setApply_event("302");
        commonModel.setCity_code(DataManager.getInstance().getUserInfo().loginData.getCity());
        commonModel.setMethod("ecaop.trades.query.comm.user.spthreepart.check_aop");
        commonModel.setOrder_no(CommonUtil.getRandomOrdersId(this));
        commonModel.setService_id("");
        commonModel.setSessionID(SharePrefUtil.getString(this, "sessionId", ""));
        commonModel.setStep_flag("0");
        commonModel.setService_kind("9");//业务分类编号

        Map map = new HashMap();

        map.put("bizkey", "CS-017");//查询类型码
        map.put("operatorId", DataManager.getInstance().getUserInfo().loginData.getOperatorId());//员工Id
        map.put("province", "36");//省份编码
        map.put("city", DataManager.getInstance().getUserInfo().loginData.getCity());//地市编码
        map.put("district", DataManager.getInstance().getUserInfo().loginData.getDistrict());//区县
        map.put("channelId", DataManager.getInstance().getUserInfo().loginData.getChannelIdHq());//渠道id
        map.put("channelType", DataManager.getInstance().getUserInfo().loginData.getChannelTypeHq());//	渠道分类
        map.put("tradeTypeCode", "9999");//业务类型编码
        map.put("serviceClassCode", "0000");//服务类型编码
        map.put("areaCode", DataManager.getInstance().getUserInfo().loginData.getAreaCode());//区号
        map.put("serialNumber", serialNum);//服务号码
        map.put("infoList", "USER");//	传入USER，取用户相关信息


        BaseRequestModel reqInfo = new BaseRequestModel();
        reqInfo.setCommon(commonModel);
        reqInfo.setContent(map);

        //请求网络
        OkHttpUtils.getInstance(this).post(Const.URL_BUSINESS, reqInfo,
                new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        hideProgress();
                        switch (msg.what) {
                            case Const.REQUEST_SERVER_FAUILUE:
                                //网络异常
                                ToastUtil.showToast(MemberProductActivity.this, R.string.app_connnect_failure);
                                break;
                            case Const.REQUEST_SERVER_SUCCESS:
                                try {
                                    // A response without a result object makes result null and
                                    // throws below, which is caught and printed with no toast.
                                    JSONObject precommitObj = new JSONObject(msg.obj.toString());
                                    JSONObject result = precommitObj.optJSONObject("result");
                                    String detail = result.optString("detail");
                                    String code = result.optString("code");
                                    String res_code = precommitObj.optString("res_code");
                                    if (msg.obj.toString() != null) {
                                        if (!isTimeout(code)) {
                                            if (CommonUtil.isReqSuccess(res_code)) {
                                                if (code.equals("0000")) {
                                                    JSONObject custInfoJSON = result.optJSONObject("custInfo");
                                                    String certCode = custInfoJSON.getString("certCode");
                                                    AssembleReqManager assembleReqManager = AssembleReqManager.getInstance();
                                                    String certNum = assembleReqManager.getmCustInfo().getCertNum();
                                                    // custId is read leniently, so a missing field
                                                    // yields an empty string rather than an exception.
                                                    custId = custInfoJSON.optString("custId");

                                                    linYw.setVisibility(View.GONE);
                                                    linYwEcho.setVisibility(View.VISIBLE);
                                                    phoneNum = serialNum;
                                                    tvNetMode.setText(firstMonthType);
                                                    tvNetNum.setText(phoneNum);
                                                    // An imported number carries no prepayment, so only
                                                    // the offer and broadband fees make up the total.
                                                    netFee = 0.0;
                                                    tvNetFee.setText("" + String.valueOf(netFee));
                                                    countPrice();
                                                } else {
                                                    ToastUtil.showToast(MemberProductActivity.this, detail);
                                                }
                                            } else {
                                                ToastUtil.showToast(MemberProductActivity.this, detail);
                                            }
                                        }
                                    } else {
                                        ToastUtil.showToast(MemberProductActivity.this, "请重试");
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
     * Builds the business summary for AcceptOrderActivity with both order ids, the offer and the
     * operator, marked as a mobile order ("2").
     */
    private void toPaperlessActivity() {

        String productName = goods.getProdOfferName();
        String productCode = goods.getProdOfferCode();

        OrderBusinessInfo orderBusinessInfo = new OrderBusinessInfo();
        orderBusinessInfo.setOrderId(orderId);
        orderBusinessInfo.setBssOrderId(bss_order_id);
        orderBusinessInfo.setBroadbandAccount(AssembleReqManager.getInstance().getSerialNumber());//宽带账号
        orderBusinessInfo.setNetType("2");//1固网，2移网
        orderBusinessInfo.setBusiead1(productName);
        orderBusinessInfo.setBusiTypeName(productName);
        orderBusinessInfo.setProductId(productCode);
        orderBusinessInfo.setProductName(productName + " " + firstMonthType);
        // Uses the offer description when it has text, otherwise the product name.
        orderBusinessInfo.setProductInfo(
                !TextUtils.isEmpty(goods.getProdOfferDesc()) ? goods.getProdOfferDesc() : productName
        );
        orderBusinessInfo.setWorkerName(DataManager.getInstance().getUserInfo().loginData.getEmployeeName());
        orderBusinessInfo.setWorkerNo(DataManager.getInstance().getUserInfo().loginData.getOperatorId());
        orderBusinessInfo.setScorePhoList("");
        //协议类型Id，号卡类产品协议Id为2543
        if (!(AssembleReqManager.getInstance().getOrderGoOnBean().getClassId()
                    .equals("9"))) {
            orderBusinessInfo.setProtocolIds("2543,2832");
        }else {
            orderBusinessInfo.setProtocolIds("2543");
        }

        orderBusinessInfo.setUserType("cbss融合");
        // This call replaces the product name set as busiTypeName above.
        orderBusinessInfo.setBusiTypeName("cbss融合");
        orderBusinessInfo.setBusiTypeCode("900001");

        Intent intent = new Intent(this, AcceptOrderActivity.class);
        intent.putExtra("mCustInfo", AssembleReqManager.getInstance().getmCustInfo());
        intent.putExtra("orderBusinessInfo", orderBusinessInfo);
        intent.putExtra("type", "cbss_NR");
        startActivity(intent);
    }


    /**
     * Only RESULT_OK with non-null data is handled. Request 0 brings broadband fees and product,
     * 1000 brings the payment outcome, and 1001 brings an additional good.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {
            if (data == null) {
                return;
            }
            switch (requestCode) {
                case 0:
                    ivKd.setVisibility(View.GONE);
                    tvInstallAddress.setVisibility(View.VISIBLE);
                    // The address shown is the userAddress from this screen's own intent, not from
                    // the returned data.
                    tvInstallAddress.setText("标准地址：" + userAddress);
                    if (TextUtils.isEmpty(accessTypeName)) {
                        tvServiceType.setVisibility(View.GONE);
                    } else {
                        tvServiceType.setVisibility(View.VISIBLE);
                        tvServiceType.setText("接入方式：" + accessTypeName);
                    }

                    Bundle bundle = data.getBundleExtra("bundle");
                    feeInfos.clear();
                    // The bundle must carry a "feeInfo" list; the adapter's callback can then
                    // report a new broadband sum.
                    feeInfos.addAll((List<FeeInfo>) bundle.getSerializable("feeInfo"));
                    mAdapter.notifyDataSetChanged();

                    // extraInfo and the broadband product come back in the result data.
                    extraInfo = data.getStringExtra("extraInfo");
                    String pro_name = data.getStringExtra("pro_name");
                    if (!TextUtils.isEmpty(pro_name)) {
                        tvNetProName.setText(pro_name);
                        tvNetProName.setVisibility(View.VISIBLE);
                        String pro_code = data.getStringExtra("pro_code");
                        CbssOrderSub.BssOrderPreSubmitReqBean.ProductsBean productsBean = new CbssOrderSub.BssOrderPreSubmitReqBean.ProductsBean();
                        productsBean.setProduct_name(pro_name);
                        productsBean.setProduct_code(pro_code);
                        // Each return from broadband selection with a product name appends another
                        // entry to products.
                        products.add(productsBean);
                    } else {
                        tvNetProName.setVisibility(View.GONE);
                    }
                    break;
                case 1000:
                    // A failed or cancelled payment only clears isPaySuccess, so the next submit
                    // tap reopens PayActivity.
                    Boolean success = data.getBooleanExtra("success", false);
                    if (success) {
                        isPaySuccess = true;
                        paySerailNo = data.getStringExtra("paySerailNo");
                        payTypeId = data.getStringExtra("payTypeId");
                        outTradeNo = data.getStringExtra("outTradeNo");
                        // Non-cash methods get "|" and paramValue appended; for example, "x" with
                        // "y" becomes "x|y", which updateOrderState may later cut to its last 8
                        // characters.
                        if (!payTypeId.equals("cash")) {
                            paramValue = data.getStringExtra("paramValue");
                            payTypeId += ("|" + paramValue);
                        }
                        updateOrderState();

                    } else {
                        isPaySuccess = false;
                    }
                    break;
                case 1001:
                    // This local goods hides the field of the same name, so the base offer is left
                    // untouched.
                    GoodsListRespBean.GoodsOfferListBean goods = (GoodsListRespBean.GoodsOfferListBean)
                            data.getSerializableExtra("goods");
                    CbssOrderSub.BssOrderPreSubmitReqBean.ProductsBean productsBean = new CbssOrderSub.BssOrderPreSubmitReqBean.ProductsBean();
                    productsBean.setProduct_name(goods.getProdOfferName());
                    productsBean.setProduct_code(goods.getProdOfferCode());
                    products.add(productsBean);
                    ivFj.setVisibility(View.GONE);
                    tvAddName.setVisibility(View.VISIBLE);
                    tvAddName.setText(goods.getProdOfferName());
                    break;
            }
        }
    }

    /**
     * Every fee row click reopens broadband selection, whatever the position.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        toBroadband();
    }

    /**
     * Unregisters the receiver registered in initData.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(myReceiver);
    }

    @Override
    protected int initLayoutId() {
        return R.layout.activity_member_peoduct;
    }

    /**
     * Receives the chosen new number with its name, product code and "prePay" fee, shows them and
     * recomputes the total. "prePay" must hold a number, or parseDouble throws inside onReceive.
     */
    private class MyReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            linYw.setVisibility(View.GONE);
            linYwEcho.setVisibility(View.VISIBLE);

            phoneNum = intent.getStringExtra("phoneNum");
            String name = intent.getStringExtra("name");
            String code = intent.getStringExtra("code");

            tvNetMode.setText(firstMonthType);
            if (TextUtils.isEmpty(name)) {
                tvNetName.setVisibility(View.GONE);
            } else {
                tvNetName.setVisibility(View.VISIBLE);
                tvNetName.setText(name);
            }

            tvNetNum.setText(phoneNum);
            netFee = Double.parseDouble(intent.getStringExtra("prePay"));
            tvNetFee.setText("" + String.valueOf(netFee));
            // A non-empty code adds the number's product to the order; a name without a code only
            // changes the display.
            if (!TextUtils.isEmpty(code)) {
                CbssOrderSub.BssOrderPreSubmitReqBean.ProductsBean productsBean = new CbssOrderSub.BssOrderPreSubmitReqBean.ProductsBean();
                productsBean.setProduct_name(name);
                productsBean.setProduct_code(code);
                products.add(productsBean);
            }
            countPrice();
        }
    }
}
