/*
 * Runs the payment screen for adding WoTV to an existing broadband account. It loads the fee rows,
 * lets the operator pay or charge an agent balance, and pushes the order through a chain of server
 * calls. initData reads the intent extras and starts fee_qry, which chains getSchemeFee; for agent
 * logins it also starts qryAgentBalance. The submit button runs submit, getOrderInfo and preSub in
 * turn, each one started from the previous response handler. It then opens PayActivity (request
 * 1000) or calls updateOrderState directly, and updateOrderState ends in AcceptOrderActivity
 * (request 3000). The steps pass serial_no, orderId, bss_pre_order_id, total and isPaySuccess to
 * each other through fields, not through parameters.
 */
package com.neu.preaccept.ui.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.neu.preaccept.R;
import com.neu.preaccept.bean.AgentBalanceRes;
import com.neu.preaccept.bean.FeeInfo;
import com.neu.preaccept.bean.GoodsListRespBean;
import com.neu.preaccept.bean.MyMallRespBean;
import com.neu.preaccept.bean.NetOrderInfoQryRes;
import com.neu.preaccept.bean.OpRightsRes;
import com.neu.preaccept.bean.OrderStateUpdateRes;
import com.neu.preaccept.bean.OrderStaueUpdateRes;
import com.neu.preaccept.bean.SchemeFeeRes;
import com.neu.preaccept.bean.WoFeeQryBean;
import com.neu.preaccept.bean.WoTVGiftListBean;
import com.neu.preaccept.cnst.Const;
import com.neu.preaccept.manager.AssembleReqManager;
import com.neu.preaccept.manager.DataManager;
import com.neu.preaccept.model.BaseCommonModel;
import com.neu.preaccept.model.BaseRequestModel;
import com.neu.preaccept.model.OrderBusinessInfo;
import com.neu.preaccept.model.PayInfoModel;
import com.neu.preaccept.model.newnet.OrderInfoQry;
import com.neu.preaccept.model.newnet.WotvOrderStateUpdate;
import com.neu.preaccept.model.newnet.WotvPreSub;
import com.neu.preaccept.ui.adapter.FeeInfoAdapter;
import com.neu.preaccept.ui.customview.MyTitleBar;
import com.neu.preaccept.ui.view.SListView;
import com.neu.preaccept.utils.CommonUtil;
import com.neu.preaccept.utils.DateUtil;
import com.neu.preaccept.utils.OkHttpUtils;
import com.neu.preaccept.utils.SharePrefUtil;
import com.neu.preaccept.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Every request posts to Const.URL_BUSINESS through OkHttpUtils with an anonymous Handler. Each
 * handler first hides the progress indicator and toasts on REQUEST_SERVER_FAUILUE. On
 * REQUEST_SERVER_SUCCESS it parses msg.obj with Gson and stops when isTimeout returns true. Any
 * exception from parsing or from a null nested field is caught and only logged.
 */
public class OldBroadbandAndWoTVPayActivity extends BaseActivity {

    /**
     * The adapter shows feeInfos. Its OnTotalPriceListener hands back a total that replaces the
     * total field and redraws the price label.
     */
    FeeInfoAdapter mAdapter;
    /**
     * Holds one map per fee row with only the real_amount string. fee_qry clears and refills it on
     * each successful response.
     */
    List<HashMap<String, String>> holdList = new ArrayList<HashMap<String, String>>();

    /**
     * The rows shown in the list. The adapter holds this same instance, so clearing and adding
     * here is what it displays. It holds the fee_qry rows plus the scheme-fee row that
     * getSchemeFee appends.
     */
    List<FeeInfo> feeInfos = new ArrayList<>();
    /**
     * Holds the same FeeInfo objects as the fee_qry rows in feeInfos, but not the scheme-fee row,
     * and submit builds the order's fee_list only from this list. Because the objects are shared,
     * a change made to a row through feeInfos also shows here.
     */
    List<FeeInfo> fee_list = new ArrayList<>();
    private final String TAG = "EventPayCostActivity";

    /**
     * Login flag. "1" starts qryAgentBalance in initData. "0" takes the PayActivity path in
     * onClick and preSub and sends is_pay "0". Any value other than "0" takes the balance-check
     * branch in onClick.
     */
    String ifagent = "";
    String SERIAL_NUMBER = "";
    String serviceId = "";
    String standard_addr_id = "";
    String ship_name = "";
    String ship_addr = "";
    String ship_phone = "";
    /**
     * Generated once in initData and sent unchanged by submit, getOrderInfo, preSub and
     * updateOrderState, so all requests for one order carry the same serial number.
     */
    String serial_no = "";
    /**
     * Mall order number from the intent. fee_qry, opRightsQry, submit and getSchemeFee send it as
     * order_no, and submit also sends it as mall_order_id.
     */
    String out_orderId = "";
    /**
     * Internal order id, set only from the getOrderInfo response. toPayActivity and
     * updateOrderState read it, so it stays empty until that query returns a row.
     */
    String orderId = "";
    /**
     * Pre-submit order id from the preSub response. updateOrderState sends it as order_bsCbs_no,
     * and toPaperlessActivity uses it for both order ids.
     */
    String bss_pre_order_id = "";
    String agreementId = "";
    /**
     * Payment state read by onClick and preSub. It is "0" before any attempt, "-1" after a failed
     * or cancelled payment, and "1" after PayActivity reports success or a zero total skips it.
     * Nothing sets it back to "0", so once an order has gone through preSub, later taps never
     * create another order.
     */
    String isPaySuccess = "0";
    /**
     * Payment references copied from a successful PayActivity result and sent by updateOrderState.
     * They are set only in onActivityResult, so they stay empty on the agent and zero-total paths
     * unless an earlier payment filled them.
     */
    String paySerailNo = "";
    /**
     * For a non-cash payment, onActivityResult rewrites this as the type, a "|" and paramValue.
     * updateOrderState may then shorten that value for payment_method.
     */
    String payTypeId = "";
    String paramValue = "";
    String outTradeNo = "";
    String serviceType = "";
    /**
     * Amount due, in the same units as the FeeInfo real amounts. fee_qry sets it to the sum of the
     * rows and the adapter callback replaces it. toPayActivity and updateOrderState both multiply
     * it by 100.
     */
    double total;
    /**
     * Agent balance parsed by qryAgentBalance. It stays 0 until that response arrives, so before
     * then the onClick check fails for any positive total.
     */
    double balance;
    /**
     * Set to 1 only by the zero-total branch of toPayActivity. updateOrderState then sends
     * payment_method "0" and pay_method "cash" instead of the PayActivity values.
     */
    int cash = 0;
    @BindView(R.id.title_bar)
    MyTitleBar title_bar;
    @BindView(R.id.list_view)
    SListView list;
    @BindView(R.id.tv_total)
    TextView tv_total;
    @BindView(R.id.tv_balance)
    TextView tv_balance;
    @BindView(R.id.et_predict_price)
    EditText et_predict_price;
    @BindView(R.id.btn_submit)
    Button btn_submit;
    @BindView(R.id.rb_alipay)
    RadioButton rb_alipay;
    @BindView(R.id.rb_WeChat)
    RadioButton rb_WeChat;
    @BindView(R.id.rb_cash)
    RadioButton rb_cash;
    @BindView(R.id.rg_payment_method)
    RadioGroup rg_payment_method;
    @BindView(R.id.tbtn_free_form)
    ToggleButton tbtn_free_form;
    /**
     * Offer chosen on an earlier screen, read from the "GoodsOfferEleBean" extra. fee_qry,
     * getSchemeFee, submit, toPayActivity and toPaperlessActivity all dereference it, so the extra
     * must be present.
     */
    GoodsListRespBean.GoodsOfferListBean goodsOfferListBean;


    /**
     * Builds the fee list adapter before any fee data is loaded.
     */
    @Override
    protected void initView() {
        // The adapter receives this new list instance. Later code clears and adds to it rather
        // than assigning a new list, which keeps the adapter and the field pointing at the same
        // rows.
        feeInfos = new ArrayList<>();
        mAdapter = new FeeInfoAdapter(this, feeInfos, new FeeInfoAdapter.OnTotalPriceListener() {
            @Override
            public void onTotalPriceLitener(double total) {
                // Replaces whatever total fee_qry summed, so the label, the balance check and the
                // submitted amounts all follow the adapter's figure from now on.
                OldBroadbandAndWoTVPayActivity.this.total = total;
                updatePrice();
            }
        });
        list.setAdapter(mAdapter);
        rg_payment_method.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

            }
        });

    }

    /**
     * Redraws the total label. It is called after fee_qry, after getSchemeFee and on every adapter
     * total change.
     */
    private void updatePrice() {
        // The total is printed with Java's default double text, so 12.5 shows as "12.5" and 120 as
        // "120.0".
        SpannableString priceText = new SpannableString(getResources().getString(R.string.should_total_price) + "￥" + total);
        // The 20dp size span starts at index 4 and ends before the last character. The first four
        // characters of the label keep their normal size, and for a total of 12.5 so does the
        // final "5".
        priceText.setSpan(new AbsoluteSizeSpan(20, true), 4, priceText.length() - 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tv_total.setTextColor(getResources().getColor(R.color.colorPrimary));
        tv_total.setText(priceText);
    }

    /**
     * Reads the login state and the intent extras, then starts the fee queries. ifagent is read
     * first because the balance query depends on it.
     */
    @Override

    protected void initData() {
        ifagent = DataManager.getInstance().getUserInfo().loginData.getIfagent();
        // A fresh random order serial is drawn each time the screen starts, and it is kept for
        // every later request of this order.
        serial_no = CommonUtil.getRandomOrdersId(this);
        SERIAL_NUMBER = getIntent().getStringExtra("SERIAL_NUMBER");
        serviceId = getIntent().getStringExtra("serviceId");
        out_orderId = getIntent().getStringExtra("out_orderId");
        standard_addr_id = getIntent().getStringExtra("standard_addr_id");
        ship_name = getIntent().getStringExtra("ship_name");
        ship_addr = getIntent().getStringExtra("ship_addr");
        ship_phone = getIntent().getStringExtra("ship_phone");
        serviceType = getIntent().getStringExtra("serviceType");
        goodsOfferListBean = (GoodsListRespBean.GoodsOfferListBean) getIntent().getSerializableExtra("GoodsOfferEleBean");
        // fee_qry always runs. The agent balance query is started right after it without waiting,
        // so the two responses can arrive in either order.
        fee_qry();
        if (ifagent.equals("1")) {
            qryAgentBalance();
        }
    }

    /**
     * Queries the fee rows for the selected offer. On success it rebuilds feeInfos, fee_list and
     * holdList, sums total and chains getSchemeFee with the offer's BSS code.
     */
    private void fee_qry() {
        showProgress(getString(R.string.app_tips_loading));
        BaseCommonModel common = new BaseCommonModel(mContext);
        common.setAccept_person(DataManager.getInstance().getUserInfo().userName);
        common.setAccept_time();
        common.setApply_event("301");
        common.setCity_code(DataManager.getInstance().getUserInfo().loginData.getCity());
        common.setMethod("ecaop.trades.base.comm.fee.qry");
        common.setOrder_no(out_orderId);
        common.setService_id(serviceId);
        common.setSessionID(SharePrefUtil.getString(this, "sessionId", ""));
        common.setStep_flag("0");
        common.setService_kind("55");
        String sale_mode = "";
        // An empty sale_mode from AssembleReqManager falls back to "01" and an empty devic_gear to
        // "00". submit sends the stored values without these fallbacks.
        if (!AssembleReqManager.getInstance().getSale_mode().equals("")) {
            sale_mode = AssembleReqManager.getInstance().getSale_mode();
        } else
            sale_mode = "01";
        String devic_gear = "";
        if (!AssembleReqManager.getInstance().getDevic_gear().equals("")) {
            devic_gear = AssembleReqManager.getInstance().getDevic_gear();
        } else
            devic_gear = "00";


        Map<String, Object> content = new HashMap<>();
        content.put("region_id", "A");
        content.put("busi_id", "900001");
        content.put("service_type", "6130");
        // param_value packs the query as brace pairs of key and value. The county id is the
        // city-local code joined to the first county's id with no separator, so "X" and "Y" give
        // "XY". getCountyList must therefore be non-empty.
        content.put("param_value", "{scheme_id " + goodsOfferListBean.getBssCode() + "} {county_id " + DataManager.getInstance().getUserInfo().loginData.getCityLocal() + DataManager.getInstance().getUserInfo().loginData.getCountyList().get(0).getXCountyId()
                + "} {user_knd "
                + "11"
                + "} {low_rate *} {group_scheme_id *} {sale_mode " + sale_mode + "} {devic_gear " + devic_gear + "}");
        content.put("operator_id", DataManager.getInstance().getUserInfo().userName);
        content.put("office_id", DataManager.getInstance().getUserInfo().loginData.getChannelId());
        BaseRequestModel<Map<String, Object>> paramObj = new BaseRequestModel<>();
        paramObj.setCommon(common);
        paramObj.setContent(content);
        // The Handler is created on the thread that calls fee_qry, so handleMessage runs on that
        // thread's looper and may touch the views directly.
        OkHttpUtils.getInstance(this).post(Const.URL_BUSINESS, paramObj, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                hideProgress();
                switch (msg.what) {
                    case Const.REQUEST_SERVER_FAUILUE:
                        ToastUtil.showToast(OldBroadbandAndWoTVPayActivity.this, R.string.app_connnect_failure);
                        break;
                    case Const.REQUEST_SERVER_SUCCESS:
                        try {
                            Gson gson = new Gson();
                            Log.e("COMM_FEE_QRY", msg.obj.toString());
                            WoFeeQryBean WoFeeQry = gson.fromJson(msg.obj.toString(), WoFeeQryBean.class);
                            if (WoFeeQry != null) {
                                // When isTimeout is true the rest of the response is ignored,
                                // leaving the lists and total as they were.
                                if (isTimeout(WoFeeQry.getCode())) {
                                    break;
                                }
                                // Success needs both the outer res_code and the inner result code
                                // to be "00000". An inner failure toasts the result message, and
                                // an outer failure toasts res_message only when it is non-empty.
                                if (WoFeeQry.getRes_code().equals("00000")) {
                                    if (WoFeeQry.getResult().getCodeX().equals("00000")) {
                                        // Clearing all three lists first stops a repeated response
                                        // from doubling the rows.
                                        holdList.clear();
                                        feeInfos.clear();
                                        fee_list.clear();
                                        for (int i = 0; i < WoFeeQry.getResult().getResp().getFee_list().size(); i++) {
                                            HashMap<String, String> map = new HashMap<>();
                                            map.put("real_amount", WoFeeQry.getResult().getResp().getFee_list().get(i).getReal_amount());
                                            holdList.add(map);
                                            FeeInfo feeInfo = new FeeInfo();
                                            feeInfo.setCan_change(WoFeeQry.getResult().getResp().getFee_list().get(i).getCan_change());
                                            // Double.valueOf throws on a null or non-numeric
                                            // amount. The catch below then keeps the rows added so
                                            // far, but the adapter, total and label are not
                                            // refreshed.
                                            feeInfo.setDeration_amount(Double.valueOf(WoFeeQry.getResult().getResp().getFee_list().get(i).getDeration_amount()));
                                            feeInfo.setFee_desc(WoFeeQry.getResult().getResp().getFee_list().get(i).getFee_desc());
                                            feeInfo.setFee_rule_id(WoFeeQry.getResult().getResp().getFee_list().get(i).getFee_rule_id());
                                            feeInfo.setMax_deration_value(Double.valueOf(WoFeeQry.getResult().getResp().getFee_list().get(i).getMax_deration_value()));
                                            feeInfo.setNeed_amount(Double.valueOf(WoFeeQry.getResult().getResp().getFee_list().get(i).getNeed_amount()));
                                            feeInfo.setReal_amount(Double.valueOf(WoFeeQry.getResult().getResp().getFee_list().get(i).getReal_amount()));
                                            feeInfo.setSubject_id(WoFeeQry.getResult().getResp().getFee_list().get(i).getSubject_id());
                                            feeInfos.add(feeInfo);
                                            fee_list.add(feeInfo);
                                        }
                                        mAdapter.notifyDataSetChanged();
                                        // The starting total is the plain sum of the real amounts,
                                        // so rows of 100 and 20.5 give 120.5. The scheme-fee row
                                        // appended later by getSchemeFee is not part of this sum.
                                        total = 0;
                                        for (int i = 0; i < feeInfos.size(); i++) {
                                            total += feeInfos.get(i).getReal_amount();
                                        }
                                        Log.e("----", goodsOfferListBean.getBssCode() + "");
                                        // The scheme fee request starts before updatePrice, so the
                                        // label first shows the fee_qry sum.
                                        getSchemeFee(goodsOfferListBean.getBssCode());
                                        updatePrice();
                                    } else {
                                        ToastUtil.showToast(OldBroadbandAndWoTVPayActivity.this, WoFeeQry.getResult().getMsg());
                                    }
                                } else {
                                    String message = WoFeeQry.getRes_message();
                                    if (!TextUtils.isEmpty(message)) {
                                        ToastUtil.showToast(OldBroadbandAndWoTVPayActivity.this, message);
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
     * Asks the server whether the operator holds a rights entry, and stores the answer in
     * isHaveOpRights, which checkDerationValue reads.
     */
    private void opRightsQry() {
        showProgress(getString(R.string.app_tips_loading));
        BaseCommonModel common = new BaseCommonModel(mContext);
        common.setAccept_person(DataManager.getInstance().getUserInfo().userName);
        common.setAccept_time();
        common.setApply_event("0");
        common.setCity_code(DataManager.getInstance().getUserInfo().loginData.getCity());
        common.setMethod("ecaop.trades.query.info.opRights.qry");
        common.setOrder_no(out_orderId);
        common.setService_id(serviceId);
        common.setSessionID(SharePrefUtil.getString(this, "sessionId", ""));
        common.setStep_flag("0");
        common.setService_kind("0");

        Map<String, Object> content = new HashMap<>();
        content.put("operator_id", DataManager.getInstance().getUserInfo().userName);
        content.put("data_type_code", "177755");
        content.put("op_type", "1");
        BaseRequestModel<Map<String, Object>> paramObj = new BaseRequestModel<>();
        paramObj.setCommon(common);
        paramObj.setContent(content);
        OkHttpUtils.getInstance(this).post(Const.URL_BUSINESS, paramObj, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                hideProgress();
                switch (msg.what) {
                    case Const.REQUEST_SERVER_FAUILUE:
                        ToastUtil.showToast(OldBroadbandAndWoTVPayActivity.this, R.string.app_connnect_failure);
                        break;
                    case Const.REQUEST_SERVER_SUCCESS:
                        try {
                            Log.e("INFO_OPRIGHTS_QRY", msg.obj.toString());
                            OpRightsRes res = new Gson().fromJson(msg.obj.toString(), OpRightsRes.class);
                            if (res != null) {
                                if (isTimeout(res.getCode())) {
                                    break;
                                }
                                // The flag changes only when the outer code passes: inner code
                                // "00000" sets it true and any other inner code sets it false.
                                // Otherwise it keeps its previous value.
                                if (CommonUtil.isReqSuccess(res.getRes_code())) {
                                    if (TextUtils.equals("00000", res.getResult().getCodeX())) {
                                        isHaveOpRights = true;
                                    } else {
                                        isHaveOpRights = false;
                                    }
                                    break;
                                } else {
                                    ToastUtil.showToast(OldBroadbandAndWoTVPayActivity.this, res.getResult().getMsg());
                                }

                            } else {
                                ToastUtil.showToast(OldBroadbandAndWoTVPayActivity.this, res.getResult().getMsg());
                            }
                        } catch (Exception e) {
                            Log.e("INFO_OPRIGHTS_QRY", "catch Exception : " + e);
                            e.printStackTrace();
                        }

                        break;
                }
            }
        });
    }

    /**
     * Starts false, so checkDerationValue skips its reduction-limit check until opRightsQry
     * reports the right.
     */
    boolean isHaveOpRights = false;

    /**
     * Entry point for the submit button. After checkDerationValue passes, a paying login ("0")
     * picks its step from isPaySuccess: "0" starts a new order with submit, "-1" reopens
     * PayActivity for the existing order, and "1" repeats only updateOrderState. Other logins go
     * to submit whenever the balance covers the total.
     */
    @OnClick({R.id.btn_submit})
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_submit) {
            if (checkDerationValue()) {

                if (ifagent.equals("0")) {
                    if ("0".equals(isPaySuccess)) {
                        submit();
                    } else if ("-1".equals(isPaySuccess)) {
                        toPayActivity();
                    } else {
                        updateOrderState();
                    }
                } else {
                    // Equal amounts pass: a balance of 50 with a total of 50 allows submit, while
                    // a total of 50.01 shows balance_not_enough.
                    if (balance >= total) {
                        submit();
                    } else {
                        ToastUtil.showToast(this, R.string.balance_not_enough);
                    }
                }
            }
        }
    }

    /**
     * Returns false at the first row whose reduction exceeds its limit, after a toast naming that
     * row and its limit. A row is checked only when isHaveOpRights is true, can_change is "1" and
     * max_deration_value is above 0, so a limit of 0 means no limit. For example, a limit of 30
     * blocks a reduction of 40 but passes one of 30.
     */
    public boolean checkDerationValue() {
        for (FeeInfo feeInfo : feeInfos) {
            if (isHaveOpRights && TextUtils.equals("1", feeInfo.getCan_change()) && feeInfo.getMax_deration_value() > 0 && feeInfo.getDeration_amount() > feeInfo.getMax_deration_value()) {
                ToastUtil.showToast(this, feeInfo.getFee_desc() + "最大减免金额" + feeInfo.getMax_deration_value());
                return false;
            }
        }
        return true;
    }

    /**
     * Fetches the agent's balance with a request built by AssembleReqManager and shows it in
     * tv_balance.
     */
    private void qryAgentBalance() {
        showProgress(getString(R.string.app_tips_loading));
        BaseRequestModel paramObj = AssembleReqManager.getInstance().getAgentBalanceReq(this);
        OkHttpUtils.getInstance(this).post(Const.URL_BUSINESS, paramObj, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                hideProgress();
                switch (msg.what) {
                    case Const.REQUEST_SERVER_FAUILUE:
                        ToastUtil.showToast(OldBroadbandAndWoTVPayActivity.this, R.string.app_connnect_failure);
                        break;
                    case Const.REQUEST_SERVER_SUCCESS:
                        try {
                            Log.e("QRY_AGENTBALANCE", msg.obj.toString());
                            AgentBalanceRes res = new Gson().fromJson(msg.obj.toString(), AgentBalanceRes.class);
                            if (res != null) {
                                if (isTimeout(res.getRes_code())) {
                                    break;
                                }
                                if (CommonUtil.isReqSuccess(res.getRes_code())) {
                                    String balanceS = res.getResult().getResp().getBalance();
                                    // Double.valueOf throws on a null or non-numeric balance. The
                                    // catch then leaves balance at its previous value, 0 on the
                                    // first call.
                                    balance = Double.valueOf(balanceS);
                                    tv_balance.setText("余额：" + balance);
                                } else {
                                    ToastUtil.showToast(OldBroadbandAndWoTVPayActivity.this, res.getResult().getMsg());
                                }
                            } else {
                                ToastUtil.showToast(OldBroadbandAndWoTVPayActivity.this, R.string.app_connnect_failure);
                            }
                        } catch (Exception e) {
                            Log.e("QRY_AGENTBALANCE", "catch Exception : " + e);
                            e.printStackTrace();
                        }
                        break;
                }
            }
        });
    }

    /*去缴费*/
    private void toPayActivity() {
        // Sends the order to PayActivity, or settles it at once when nothing is due. A total of
        // exactly 0 marks the order as paid in cash and goes straight to updateOrderState without
        // opening PayActivity.
        if (0D == total) {
            this.cash = 1;
            isPaySuccess = "1";
            updateOrderState();
            return;
        }
        PayInfoModel infoModel = new PayInfoModel();
        // PayActivity amounts are in hundredths of total, rounded to the nearest hundredth, so 12.5
        // becomes 1250.
        Double toatlPrice = (double) Math.round(total * 100);

        infoModel.setOrderId(orderId);
        infoModel.setBusiKey(serviceId);
        // The same rounded amount fills the total, order and actual amount, so the pay screen
        // receives three equal figures.
        infoModel.setTotalAmount(toatlPrice.intValue());
        infoModel.setOrderPrice(toatlPrice.intValue());
        infoModel.setActualAmount(toatlPrice.intValue());
        infoModel.setAgreementId(agreementId);
        infoModel.setOrderDesc(goodsOfferListBean.getProdOfferName());

        Intent intent = new Intent(this, PayActivity.class);
        intent.putExtra("payInfoModel", infoModel);
        // Request code 1000 routes the result to the payment branch of onActivityResult.
        startActivityForResult(intent, 1000);
    }

    /**
     * Handles two results. Code 1000 from PayActivity sets isPaySuccess and, on success, calls
     * updateOrderState. Code 3000 from AcceptOrderActivity closes this screen with result 99 when
     * it returns OK.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1000) {
            if (resultCode == RESULT_OK) {
                // An OK result that carries no data leaves isPaySuccess unchanged, so the next tap
                // follows whatever state came before.
                if (data != null) {
                    boolean isSuccess = data.getBooleanExtra("success", false);
                    Log.e("onActivityResult", "success" + isSuccess);
                    if (isSuccess) {
                        isPaySuccess = "1";
                        paySerailNo = data.getStringExtra("paySerailNo");
                        payTypeId = data.getStringExtra("payTypeId");
                        outTradeNo = data.getStringExtra("outTradeNo");

                        // A "cash" payment keeps payTypeId as it is. Any other type gets "|" and
                        // paramValue appended, so type "X" with paramValue "Y" becomes "X|Y".
                        if (payTypeId.equals("cash")) {

                        } else {
                            paramValue = data.getStringExtra("paramValue");

                            payTypeId = payTypeId + "|" + paramValue;
                        }
                        updateOrderState();
                    } else {
                        // A reported failure sets "-1", so the next tap reopens PayActivity for
                        // the same orderId instead of creating a new order.
                        isPaySuccess = "-1";
                    }
                }
            } else {
                // A cancelled or non-OK result is treated the same as a failed payment.
                isPaySuccess = "-1";
            }
        } else if (requestCode == 3000) {
            if (resultCode == RESULT_OK) {
                // Result code 99 tells the calling screen that the whole order flow finished.
                setResult(99);
                finish();
            }
        }
    }


    /**
     * First step: creates the mall order. It builds order_submit_req from the offer, the customer
     * held by AssembleReqManager, the shipping extras and fee_list. On success it passes the
     * returned mall order id to getOrderInfo.
     */
    private void submit() {
        Log.e("1.收单", "1.收单_________1.收单");
        showProgress(getString(R.string.app_tips_loading));
        BaseCommonModel common = new BaseCommonModel(mContext);
        common.setAccept_person(DataManager.getInstance().getUserInfo().userName);
        common.setAccept_time();
        common.setApply_event("0");
        common.setCity_code(DataManager.getInstance().getUserInfo().loginData.getCity());
        common.setMethod("wssmall.user.orders.MSGMall");
        common.setOrder_no(out_orderId);
        common.setService_id(serviceId);
        common.setSessionID(SharePrefUtil.getString(this, "sessionId", ""));
        common.setStep_flag("0");
        common.setService_kind("0");

        Map<String, Object> content = new HashMap<>();
        Map<String, Object> order_submit_req = new HashMap<>();
        List<Map<String, Object>> goods_info = new ArrayList<>();
        Map<String, Object> goodsItem = new HashMap<>();
        goodsItem.put("act_flag", "0");
        goodsItem.put("goods_num", "1");
        goodsItem.put("develop_code", DataManager.getInstance().getUserInfo().userName);

        Map<String, Object> broad_info = new HashMap<>();//宽带加装号码类
        broad_info.put("exch_code", "13");
        broad_info.put("product_type", "TV");
        // The WoTV number comes from the same SERIAL_NUMBER extra that initData stored in the
        // field.
        broad_info.put("wotv_num", getIntent().getStringExtra("SERIAL_NUMBER"));
        broad_info.put("access_type", "6005");
        broad_info.put("appt_date", DateUtil.getSysTime());
        // The broadband service id fills both bb_num and bb_account.
        broad_info.put("bb_num", serviceId);
        broad_info.put("user_kind", "11");
        // These three values are sent exactly as stored, without the "01" and "00" fallbacks that
        // fee_qry applies when they are empty.
        broad_info.put("sale_mode", AssembleReqManager.getInstance().getSale_mode());
        broad_info.put("devic_gear", AssembleReqManager.getInstance().getDevic_gear());
        broad_info.put("is_done_active", AssembleReqManager.getInstance().getIs_done_active());
        broad_info.put("user_address", AssembleReqManager.getInstance().getmCustInfo().getCertAddr());
        // A standard_addr_id of "-1" is replaced by the same city-plus-county code that is sent as
        // county_id. Any other value, null included, is sent as it is.
        broad_info.put("std_address", "-1".equals(standard_addr_id) ? (DataManager.getInstance().getUserInfo().loginData.getCityLocal() + DataManager.getInstance().getUserInfo().loginData.getCountyList().get(0).getXCountyId()) : standard_addr_id);
        broad_info.put("deal_office_id", DataManager.getInstance().getUserInfo().loginData.getChannelId());
        broad_info.put("county_id", DataManager.getInstance().getUserInfo().loginData.getCityLocal() + DataManager.getInstance().getUserInfo().loginData.getCountyList().get(0).getXCountyId());
        broad_info.put("develop_point_code", DataManager.getInstance().getUserInfo().loginData.getChannelId());
        broad_info.put("service_type", "0");
        broad_info.put("deal_operator", DataManager.getInstance().getUserInfo().userName);
        // The "GiftBean" extra must be present and be a WoTVGiftListBean.ResultBean.RespBean,
        // because its object id is read here for moderm_id.
        broad_info.put("moderm_id", ((WoTVGiftListBean.ResultBean.RespBean) getIntent().getSerializableExtra("GiftBean")).getObject_id());
        broad_info.put("bb_account", serviceId);
        goodsItem.put("broad_info", broad_info);
        goodsItem.put("realname_type", "2");
        goodsItem.put("prod_offer_code", goodsOfferListBean.getProdOfferCode());
        goodsItem.put("offer_price", 50800);
        goodsItem.put("discount_info", new String[0]);
        goodsItem.put("prod_offer_name", goodsOfferListBean.getProdOfferName());
        goodsItem.put("real_offer_price", 50800);
        goodsItem.put("ser_type", "PRE");

        goods_info.add(goodsItem);
        order_submit_req.put("goods_info", goods_info);
        order_submit_req.put("source_system", "10071");
        order_submit_req.put("channel_mark", "13");
        order_submit_req.put("receive_system", "10011");
        order_submit_req.put("mall_order_id", out_orderId);
        Map<String, Object> delivery_info = new HashMap<>();
        delivery_info.put("real_post_fee", "0");
        delivery_info.put("ship_province", "330000");
        delivery_info.put("ship_tel", ship_phone);
        delivery_info.put("ship_addr", ship_addr);
        delivery_info.put("deli_mode", "WX");
        delivery_info.put("orig_post_fee", "0");
        delivery_info.put("ship_name", ship_name);
        delivery_info.put("deli_time_mode", "NOLIMIT");
        delivery_info.put("ship_city", "330600");
        order_submit_req.put("delivery_info", delivery_info);
        order_submit_req.put("order_prov_code", "36");
        order_submit_req.put("pay_amount", total * 1000);
        order_submit_req.put("order_city_code", DataManager.getInstance().getUserInfo().loginData.getCityHq());
        order_submit_req.put("create_time", DateUtil.getSysTime());
        // is_pay is "0" for a paying login and "1" for every other login, the same rule that
        // updateOrderState applies.
        if (TextUtils.equals("0", ifagent)) {
            order_submit_req.put("is_pay", "0");
        } else {
            order_submit_req.put("is_pay", "1");
        }
        List<Map<String, Object>> fee_lists = new ArrayList<>();
        // Only fee_list is sent, so the scheme-fee row in feeInfos is not among the submitted
        // fees. Each entry carries the original, real and reduction amounts as doubles.
        for (int i = 0; i < fee_list.size(); i++) {
            Map<String, Object> fee_list_map = new HashMap<>();
            fee_list_map.put("FeeDes", fee_list.get(i).getFee_desc());
            fee_list_map.put("FeeID", fee_list.get(i).getSubject_id());
            fee_list_map.put("OrigFee", fee_list.get(i).getNeed_amount());
            fee_list_map.put("RealFee", fee_list.get(i).getReal_amount());
            fee_list_map.put("ReliefFee", fee_list.get(i).getDeration_amount());
            fee_lists.add(fee_list_map);
        }
        order_submit_req.put("fee_list", fee_lists);
        order_submit_req.put("busi_type", "05");
        Map<String, Object> cust_info = new HashMap<>();
        cust_info.put("customer_name", AssembleReqManager.getInstance().getmCustInfo().getCustomerName());
        cust_info.put("customer_type", "GRKH");
        cust_info.put("user_type", "NEW");
        cust_info.put("cert_type", "SFZ18");
        cust_info.put("cert_num", AssembleReqManager.getInstance().getmCustInfo().getCertNum());
        cust_info.put("cert_addr", AssembleReqManager.getInstance().getmCustInfo().getCertAddr());
        String cert_sex = "";
        // Any sex value other than "男", an empty one included, becomes "F".
        if (AssembleReqManager.getInstance().getmCustInfo().getCertSex().equals("男")) {
            cert_sex = "M";
        } else {
            cert_sex = "F";
        }
        // The effective date is the first eight characters of the stored string, and the expiry is
        // everything from index 9 on. An expiry containing "长期" is replaced by "20501231", and
        // substring throws when a string is too short.
        cust_info.put("cert_effected_date", AssembleReqManager.getInstance().getmCustInfo().getCertEffectedDate().substring(0, 8));
        if (AssembleReqManager.getInstance().getmCustInfo().getCertExpireDate().substring(9).contains("长期")) {
            cust_info.put("cert_expire_date", "20501231");
        } else
            cust_info.put("cert_expire_date", AssembleReqManager.getInstance().getmCustInfo().getCertExpireDate().substring(9));
        if (cust_info.get("cert_expire_date").equals("长期")) {
            cust_info.put("cert_expire_date", "20501231");
        }
        cust_info.put("cert_issuedat", AssembleReqManager.getInstance().getmCustInfo().getCertIssuedat());
        cust_info.put("cert_nation", AssembleReqManager.getInstance().getmCustInfo().getCertNation());
        cust_info.put("cert_sex", cert_sex);
        cust_info.put("cert_num2", AssembleReqManager.getInstance().getCert_num2());
        cust_info.put("cust_birthday", AssembleReqManager.getInstance().getmCustInfo().getCustBirthday());
        order_submit_req.put("cust_info", cust_info);
        order_submit_req.put("discount_amount", "0");
        order_submit_req.put("order_amount", total * 1000);
        order_submit_req.put("serial_no", serial_no);
        Map<String, String> pay_info = new HashMap<>();
        // A paying login sends pay method WZF with type QTZF. Any other login sends DLS with the
        // pay_type string exactly as written, surrounding spaces included.
        if (TextUtils.equals("0", ifagent)) {
            //需要支付，去缴费
            pay_info.put("pay_method", "WZF");
            pay_info.put("pay_type", "QTZF");
        } else {
            pay_info.put("pay_method", "DLS");
            pay_info.put("pay_type", " ZJXXAPP ");
        }
        order_submit_req.put("pay_info", pay_info);

        content.put("order_submit_req", order_submit_req);
        BaseRequestModel<Map<String, Object>> paramObj = new BaseRequestModel<>();
        paramObj.setCommon(common);
        paramObj.setContent(content);
        OkHttpUtils.getInstance(this).post(Const.URL_BUSINESS, paramObj, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                hideProgress();
                switch (msg.what) {
                    case Const.REQUEST_SERVER_FAUILUE:
                        ToastUtil.showToast(OldBroadbandAndWoTVPayActivity.this, R.string.app_connnect_failure);
                        break;
                    case Const.REQUEST_SERVER_SUCCESS:
                        try {
                            Gson gson = new Gson();
                            MyMallRespBean myMallRespBean = gson.fromJson(msg.obj.toString(), MyMallRespBean.class);
                            if (myMallRespBean != null) {
                                if (isTimeout(myMallRespBean.getCode())) {
                                    break;
                                }
                                if (myMallRespBean.getRes_code().equals("00000")) {
                                    // Moving on needs res_code "00000" and a mall resp_code of
                                    // "0". Otherwise the mall or outer message is toasted and the
                                    // flow stops.
                                    if (myMallRespBean.getResult().getMall_resp().getResp_code().equals("0")) {
                                        // This local orderId hides the field of the same name. The
                                        // field is set only from the getOrderInfo response.
                                        String orderId = myMallRespBean.getResult().getMall_resp().getOrder_id();
                                        getOrderInfo(orderId);
                                    } else {
                                        ToastUtil.showToast(OldBroadbandAndWoTVPayActivity.this, myMallRespBean.getResult().getMall_resp().getResp_msg());
                                    }
                                } else {
                                    ToastUtil.showToast(OldBroadbandAndWoTVPayActivity.this, myMallRespBean.getRes_message());
                                }
                            }
                        } catch (Exception e) {
                            Log.e("NET_ORDER_SUB", "catch Exception : " + e);
                            e.printStackTrace();
                        }
                        break;
                }
            }
        });
    }

    /**
     * Second step: looks up the internal order by the mall order id, stores it in orderId and
     * hands it to preSub.
     */
    private void getOrderInfo(String mall_order_id) {
        Log.e("2.查询内部单号", "2.查询内部单号_________2.查询内部单号");
        showProgress(getString(R.string.app_tips_loading));
        BaseCommonModel common = new BaseCommonModel(mContext);
        common.setAccept_person(DataManager.getInstance().getUserInfo().userName);
        common.setAccept_time();
        common.setApply_event("301");
        common.setCity_code(DataManager.getInstance().getUserInfo().loginData.getCity());
        common.setMethod("wssmall.people.data.check");
        common.setOrder_no(mall_order_id);
        common.setService_id(serviceId);
        common.setSessionID(SharePrefUtil.getString(this, "sessionId", ""));
        common.setStep_flag("0");
        common.setService_kind("9");

        OrderInfoQry order_info_qry = new OrderInfoQry();
        OrderInfoQry.OrderInfoQryReqBean order_info_qry_req = new OrderInfoQry.OrderInfoQryReqBean();
        order_info_qry_req.setTemplet_id("01");
        order_info_qry_req.setTime(DateUtil.getCurrentTime());
        order_info_qry_req.setSource_system("10071");
        order_info_qry_req.setReceive_system("10011");
        order_info_qry_req.setSerial_no(serial_no);
        OrderInfoQry.OrderInfoQryReqBean.QueryInfoBean query_info = new OrderInfoQry.OrderInfoQryReqBean.QueryInfoBean();
        query_info.setOut_order_id(mall_order_id);
        order_info_qry_req.setQuery_info(query_info);
        order_info_qry.setOrder_info_qry_req(order_info_qry_req);

        BaseRequestModel<OrderInfoQry> paramObj = new BaseRequestModel<>();
        paramObj.setCommon(common);
        paramObj.setContent(order_info_qry);

        OkHttpUtils.getInstance(this).post(Const.URL_BUSINESS, paramObj, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                hideProgress();
                switch (msg.what) {
                    case Const.REQUEST_SERVER_FAUILUE:
                        ToastUtil.showToast(OldBroadbandAndWoTVPayActivity.this, R.string.app_connnect_failure);
                        break;
                    case Const.REQUEST_SERVER_SUCCESS:
                        try {
                            Log.e("ORDER_INFO_QRY", msg.obj.toString());
                            NetOrderInfoQryRes res = new Gson().fromJson(msg.obj.toString(), NetOrderInfoQryRes.class);
                            if (res != null) {
                                if (isTimeout(res.getCode())) {
                                    break;
                                }
                                if (CommonUtil.isReqSuccess(res.getRes_code())) {
                                    if (TextUtils.equals("0", res.getResult().getOrder_info_qry_rsp().getResp_code())) {
                                        List<NetOrderInfoQryRes.ResultBean.OrderInfoQryRspBean.QueryRespBean> query_resp = res.getResult().getOrder_info_qry_rsp().getQuery_resp();
                                        // Only the first matching row is used. An empty or missing
                                        // list ends the flow with no message.
                                        if (query_resp != null && query_resp.size() > 0) {
                                            NetOrderInfoQryRes.ResultBean.OrderInfoQryRspBean.QueryRespBean queryRespBean = query_resp.get(0);
                                            orderId = queryRespBean.getOrder_id();
                                            preSub(orderId);
                                        }
                                    } else {
                                        ToastUtil.showToast(OldBroadbandAndWoTVPayActivity.this, res.getResult().getOrder_info_qry_rsp().getResp_msg());
                                    }
                                } else {
                                    ToastUtil.showToast(OldBroadbandAndWoTVPayActivity.this, res.getRes_message());
                                }
                            }
                        } catch (Exception e) {
                            Log.e("ORDER_INFO_QRY", "catch Exception : " + e);
                            e.printStackTrace();
                        }
                        break;
                }
            }
        });
    }

    /**
     * 预提交
     */
    private void preSub(String order_id) {
        // Third step: pre-submits the internal order. On success it saves bss_pre_order_id and
        // moves on to payment or to updateOrderState.
        Log.e("3.预提交", "3.预提交_________3.预提交");
        showProgress(getString(R.string.app_tips_loading));
        BaseCommonModel common = new BaseCommonModel(mContext);
        common.setAccept_person(DataManager.getInstance().getUserInfo().userName);
        common.setAccept_time();
        common.setApply_event("0");
        common.setCity_code(DataManager.getInstance().getUserInfo().loginData.getCity());
        common.setMethod("wssmall.user.orders.presub");
        common.setOrder_no(order_id);
        common.setService_id(serviceId);
        common.setSessionID(SharePrefUtil.getString(this, "sessionId", ""));
        common.setStep_flag("0");
        common.setService_kind("0");

        WotvPreSub preSub = new WotvPreSub();
        WotvPreSub.BssOrderPreSubmitReqBean bss_order_pre_submit_req = new WotvPreSub.BssOrderPreSubmitReqBean();
        bss_order_pre_submit_req.setBusi_type("01");
        bss_order_pre_submit_req.setOrder_id(order_id);
        bss_order_pre_submit_req.setSource_system("10071");
        bss_order_pre_submit_req.setReceive_system("10011");
        bss_order_pre_submit_req.setSerial_no(serial_no);
        bss_order_pre_submit_req.setTime(DateUtil.getCurrentTime());
        bss_order_pre_submit_req.setDeal_office_id(DataManager.getInstance().getUserInfo().loginData.getChannelId());
        bss_order_pre_submit_req.setDeal_operator(DataManager.getInstance().getUserInfo().userName);
        preSub.setBss_order_pre_submit_req(bss_order_pre_submit_req);

        BaseRequestModel<WotvPreSub> paramObj = new BaseRequestModel<>();
        paramObj.setCommon(common);
        paramObj.setContent(preSub);

        OkHttpUtils.getInstance(this).post(Const.URL_BUSINESS, paramObj, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                hideProgress();
                switch (msg.what) {
                    case Const.REQUEST_SERVER_FAUILUE:
                        ToastUtil.showToast(OldBroadbandAndWoTVPayActivity.this, R.string.app_connnect_failure);
                        break;
                    case Const.REQUEST_SERVER_SUCCESS:
                        try {
                            OrderStateUpdateRes res = new Gson().fromJson(msg.obj.toString(), OrderStateUpdateRes.class);
                            if (res != null) {
                                String msgStr = "";
                                if (isTimeout(res.getCode())) {
                                    break;
                                }
                                if (CommonUtil.isReqSuccess(res.getRes_code())) {
                                    // Only an inner resp_code of "0" moves the flow on. Whenever
                                    // the outer code passes, the inner message is toasted whether
                                    // or not the flow moved on.
                                    if (TextUtils.equals("0", res.getResult().getBss_order_pre_submit_rsq().getResp_code())) {
                                        bss_pre_order_id = res.getResult().getBss_order_pre_submit_rsq().getBss_pre_order_id();
                                        // A paying login goes to PayActivity unless isPaySuccess
                                        // is already "1". Other logins skip payment and go
                                        // straight to the final step.
                                        if (TextUtils.equals("0", ifagent)) {
                                            if ("1".equals(isPaySuccess)) {
                                                updateOrderState();
                                            } else {
                                                toPayActivity();
                                            }
                                        } else {
                                            updateOrderState();
                                        }
                                    }
                                    msgStr = res.getResult().getBss_order_pre_submit_rsq().getResp_msg();
                                } else {
                                    msgStr = res.getRes_message();
                                }
                                if (!TextUtils.isEmpty(msgStr)) {
                                    ToastUtil.showToast(OldBroadbandAndWoTVPayActivity.this, msgStr);
                                }
                            }

                        } catch (Exception e) {
                            Log.e("NET_PRE_SUB", "catch Exception : " + e);
                            e.printStackTrace();
                        }
                        break;
                }
            }
        });
    }

    /**
     * 提交
     */
    private void updateOrderState() {
        // Final step: reports the order as paid. It sends the internal and pre-submit ids, the
        // payment method and the pay references, and on inner resp_code "0" opens
        // AcceptOrderActivity through toPaperlessActivity.
        Log.e("4.提交", "4.提交_________4.提交");
        showProgress(getString(R.string.app_tips_loading));
        BaseCommonModel common = new BaseCommonModel(mContext);
        common.setAccept_person(DataManager.getInstance().getUserInfo().userName);
        common.setAccept_time();
        common.setApply_event("302");
        common.setCity_code(DataManager.getInstance().getUserInfo().loginData.getCity());
        common.setMethod("wssmall.user.status.update");
        common.setOrder_no(orderId);
        common.setService_id(serviceId);
        common.setSessionID(SharePrefUtil.getString(this, "sessionId", ""));
        common.setStep_flag("1");
        common.setService_kind("11");
        common.setSystem_id("bs");
        common.setDealer_id(DataManager.getInstance().getUserInfo().loginData.getChannelId());
        // Reads the first role of the login, so getRoleList must be non-empty.
        common.setRole_id(DataManager.getInstance().getUserInfo().loginData.getRoleList().get(0).getRoleId());
        common.setOrder_center_no(orderId);
        common.setOrder_bsCbs_no(bss_pre_order_id);
        // Zero-total orders send payment_method "0". Otherwise a payTypeId longer than 14
        // characters is cut to its last 8, so a 20-character value keeps characters 12 to 19, and
        // a value of 14 characters or fewer is sent whole.
        if (1 == this.cash) {
            common.setPayment_method("0");
        } else {
            if (payTypeId.length() > 14) {
                common.setPayment_method(payTypeId.substring(payTypeId.length() - 8, payTypeId.length()));
            } else {
                common.setPayment_method(payTypeId);
            }
        }
        // order_amount is total times 100 sent as double text, without the rounding toPayActivity
        // applies, so 12.5 becomes "1250.0".
        double orderAmount = total * 100;
        common.setOrder_amount(orderAmount + "");
        WotvOrderStateUpdate orderStateUpdateReq = new WotvOrderStateUpdate();
        WotvOrderStateUpdate.OrderStatusUpdateReqBean order_status_update_req = new WotvOrderStateUpdate.OrderStatusUpdateReqBean();
        order_status_update_req.setSerial_no(serial_no);
        order_status_update_req.setOrder_id(orderId);
        order_status_update_req.setReceive_system("10011");
        order_status_update_req.setPay_result("0");
        order_status_update_req.setDeal_operator(DataManager.getInstance().getUserInfo().userName);
        order_status_update_req.setBusi_type("06");
        order_status_update_req.setSource_system("10071");

        // is_pay starts as "1" and becomes "0" only for a paying login.
        order_status_update_req.setIs_pay("1");
        if ("0".equals(ifagent)) {// 是否需要支付；1：需要；0：不需要
            order_status_update_req.setIs_pay("0");
        }
        // These hold whatever the last successful PayActivity result stored, and are empty if
        // there has been none.
        order_status_update_req.setPay_sequ(outTradeNo);
        order_status_update_req.setPay_back_sequ(paySerailNo);
        // The cash flag wins over payTypeId, so a zero-total order sends "cash" even if an earlier
        // payment left a type behind.
        if (1 == this.cash) {
            order_status_update_req.setPay_method("cash");
        } else {
            order_status_update_req.setPay_method(payTypeId);
        }
        order_status_update_req.setPay_type("ZXZF");
        order_status_update_req.setTime(DateUtil.getCurrentTime());
        order_status_update_req.setDeal_office_id(DataManager.getInstance().getUserInfo().loginData.getChannelId());
        orderStateUpdateReq.setOrder_status_update_req(order_status_update_req);

        BaseRequestModel<WotvOrderStateUpdate> paramObj = new BaseRequestModel<>();
        paramObj.setCommon(common);
        paramObj.setContent(orderStateUpdateReq);

        OkHttpUtils.getInstance(this).post(Const.URL_BUSINESS, paramObj, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                hideProgress();
                switch (msg.what) {
                    case Const.REQUEST_SERVER_FAUILUE:
                        ToastUtil.showToast(OldBroadbandAndWoTVPayActivity.this, R.string.app_connnect_failure);
                        break;
                    case Const.REQUEST_SERVER_SUCCESS:
                        try {
                            OrderStaueUpdateRes res = new Gson().fromJson(msg.obj.toString(), OrderStaueUpdateRes.class);
                            if (res != null) {
                                if (isTimeout(res.getCode())) {
                                    break;
                                }
                                if (CommonUtil.isReqSuccess(res.getRes_code())) {
                                    if (TextUtils.equals("0", res.getResult().getOrder_status_update_resp().getResp_code())) {
                                        ToastUtil.showToast(OldBroadbandAndWoTVPayActivity.this, "受理成功");
                                        // Only this success path leads on to the acceptance
                                        // screen. Failures toast the inner or outer message and
                                        // leave isPaySuccess as it is, so a later tap can retry.
                                        toPaperlessActivity();
                                    } else {
                                        ToastUtil.showToast(OldBroadbandAndWoTVPayActivity.this, res.getResult().getOrder_status_update_resp().getResp_msg());
                                    }
                                } else {
                                    ToastUtil.showToast(OldBroadbandAndWoTVPayActivity.this, res.getRes_message());
                                }
                            }
                        } catch (Exception e) {
                            Log.e("UPDATE_ORDER_STATE", "catch Exception : " + e);
                            e.printStackTrace();
                        }
                        break;
                }
            }
        });
    }

    /**
     * Builds the business summary for AcceptOrderActivity from the offer, the login and
     * bss_pre_order_id, and starts that screen with request 3000.
     */
    private void toPaperlessActivity() {
        OrderBusinessInfo orderBusinessInfo = new OrderBusinessInfo();
        // The local order id and the BSS order id both take the pre-submit id; orderId is not used
        // here.
        orderBusinessInfo.setOrderId(bss_pre_order_id);
        orderBusinessInfo.setBssOrderId(bss_pre_order_id);//cbs订单
        // The broadband account and the score phone list both come from AssembleReqManager's
        // serial number, not from this screen's SERIAL_NUMBER extra.
        orderBusinessInfo.setBroadbandAccount(AssembleReqManager.getInstance().getSerialNumber());
        orderBusinessInfo.setNetType("2");
        orderBusinessInfo.setBusiead1(goodsOfferListBean.getProdOfferName());
        orderBusinessInfo.setBusiTypeName(goodsOfferListBean.getProdOfferName());
        orderBusinessInfo.setProductId(goodsOfferListBean.getProdOfferCode());
        orderBusinessInfo.setProductName(goodsOfferListBean.getProdOfferName());
        orderBusinessInfo.setProductInfo(goodsOfferListBean.getProdOfferName());
        orderBusinessInfo.setUserType("加装沃TV");
        orderBusinessInfo.setWorkerName(DataManager.getInstance().getUserInfo().loginData.getEmployeeName());
        orderBusinessInfo.setWorkerNo(DataManager.getInstance().getUserInfo().loginData.getOperatorId());
        orderBusinessInfo.setScorePhoList(AssembleReqManager.getInstance().getSerialNumber());

        // This later call replaces the offer name set as BusiTypeName above, so the fixed label is
        // what AcceptOrderActivity receives.
        orderBusinessInfo.setBusiTypeName("加装沃TV");
        orderBusinessInfo.setBusiTypeCode("900001");
        orderBusinessInfo.setProtocolIds("1821");

        Intent intent = new Intent(this, AcceptOrderActivity.class);
        intent.putExtra("mCustInfo", AssembleReqManager.getInstance().getmCustInfo());
        intent.putExtra("orderBusinessInfo", orderBusinessInfo);
        // Request code 3000 routes the result to the branch of onActivityResult that finishes this
        // screen.
        startActivityForResult(intent, 3000);
    }

    /**
     * Adds the offer's scheme fee as an extra "活动费用" row in feeInfos and refreshes the list and
     * the label.
     */
    private void getSchemeFee(String bssCode) {
        showProgress(getString(R.string.app_tips_loading));
        BaseCommonModel common = new BaseCommonModel(mContext);
        common.setAccept_person(DataManager.getInstance().getUserInfo().userName);
        common.setAccept_time();
        common.setApply_event("302");
        common.setCity_code(DataManager.getInstance().getUserInfo().loginData.getCity());
        common.setMethod("ecaop.trades.query.scheme.fee.qry");
        common.setOrder_no(out_orderId);
        // This request sends a blank service id and takes service_type from the serviceType intent
        // extra.
        common.setService_id("");
        common.setSessionID(SharePrefUtil.getString(this, "sessionId", ""));
        common.setStep_flag("0");
        common.setService_kind("9");

        Map<String, Object> content = new HashMap<>();
        content.put("scheme_id", bssCode);
        content.put("is_lhscheme", "0");
        content.put("service_type", serviceType);
        BaseRequestModel<Map<String, Object>> paramObj = new BaseRequestModel<>();
        paramObj.setCommon(common);
        paramObj.setContent(content);

        OkHttpUtils.getInstance(this).post(Const.URL_BUSINESS, paramObj, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                hideProgress();
                switch (msg.what) {
                    case Const.REQUEST_SERVER_FAUILUE:
                        ToastUtil.showToast(OldBroadbandAndWoTVPayActivity.this, R.string.app_connnect_failure);
                        break;
                    case Const.REQUEST_SERVER_SUCCESS:
                        try {
                            SchemeFeeRes schemeFeeRes = new Gson().fromJson(msg.obj.toString(), SchemeFeeRes.class);
                            if (schemeFeeRes != null) {
                                if (isTimeout(schemeFeeRes.getCode())) {
                                    break;
                                }
                                if (CommonUtil.isReqSuccess(schemeFeeRes.getRes_code())) {
                                    if (CommonUtil.isReqSuccess(schemeFeeRes.getResult().getCode())) {
                                        // The row goes only into feeInfos, not into fee_list, and
                                        // total is not changed here. updatePrice therefore shows
                                        // the same total unless the adapter's callback reports a
                                        // new one.
                                        double scheme_fee = schemeFeeRes.getResult().getResp().getScheme_fee();
                                        FeeInfo feeInfo = new FeeInfo();
                                        feeInfo.setFee_desc("活动费用");
                                        feeInfo.setReal_amount(scheme_fee);
                                        feeInfos.add(feeInfo);
                                        // The null check guards the refresh in case initView has
                                        // not yet created the adapter when this response arrives.
                                        if (mAdapter != null) {
                                            mAdapter.notifyDataSetChanged();
                                        }
                                    }
                                    // Runs whenever the outer code passes, even when the inner
                                    // code fails and no row was added.
                                    updatePrice();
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

    private Drawable productDrawable;

    /**
     * Layout resource for this screen. It holds the views bound by the BindView fields above.
     */
    @Override
    protected int initLayoutId() {
        return R.layout.activity_old_broadband_and_wotv_pay;
    }
}
