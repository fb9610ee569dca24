/*
 * Runs the cash top-up screen for one service number. Account and customer data arrive as an
 * intent extra and can be re-queried. An amount picked in the segment control is shown in
 * mTxtMoney and parsed back from it when Submit is pressed. A submit first creates a mall order
 * (orderSub), then runs the pay screen or a direct fee call, then a 3G or 4G fee call, then an
 * order-status update, then paperless signing, and ends on a success dialog. Each step is an
 * asynchronous HTTP call whose Handler starts the next one. The steps pass data through shared
 * fields such as payOrderId, payTypeId, cbssOrderId, bssOrderId, is4G and totalPrice.
 */
package com.neu.preaccept.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.neu.preaccept.R;
import com.neu.preaccept.bean.GoodsListRespBean;
import com.neu.preaccept.bean.OrderStaueUpdateRes;
import com.neu.preaccept.bean.PayOrderSubRes;
import com.neu.preaccept.bean.PaySub4GRes;
import com.neu.preaccept.bean.PaymentAccountInfoRes;
import com.neu.preaccept.bean.PaymentCustInfoRes;
import com.neu.preaccept.bean.PaymentNumQryRes;
import com.neu.preaccept.bean.PaymentRes;
import com.neu.preaccept.cnst.Const;
import com.neu.preaccept.manager.AssembleReqManager;
import com.neu.preaccept.manager.DataManager;
import com.neu.preaccept.model.BaseCommonModel;
import com.neu.preaccept.model.BaseRequestModel;
import com.neu.preaccept.model.CustInfo;
import com.neu.preaccept.model.InvoiceParamModel;
import com.neu.preaccept.model.OrderBusinessInfo;
import com.neu.preaccept.model.PayInfoModel;
import com.neu.preaccept.model.payment.NumQry;
import com.neu.preaccept.model.payment.PayContent;
import com.neu.preaccept.model.payment.PayOrderSub;
import com.neu.preaccept.model.payment.PaySub4G;
import com.neu.preaccept.ui.customview.MyTitleBar;
import com.neu.preaccept.ui.customview.PaymentSegment;
import com.neu.preaccept.utils.AndroidUtil;
import com.neu.preaccept.utils.CommonUtil;
import com.neu.preaccept.utils.DateUtil;
import com.neu.preaccept.utils.OkHttpUtils;
import com.neu.preaccept.utils.SharePrefUtil;
import com.neu.preaccept.utils.ToastUtil;

import java.util.HashMap;
import java.util.List;

/**
 * 现金缴费界面
 *
 */

public class PaymentActivity extends BaseActivity implements PaymentSegment.OnItemClickListener {
    /**
     * Request code for the paperless signing screen started by toPaperlessActivity. A RESULT_OK
     * return on it opens the success dialog. The pay screen and the invoice screen use the literal
     * codes 1000 and 2000.
     */
    public static final int REQUEST_ACTIVITY_PAGERLESS=1;
    /**
     * 服务号码
     */
    String phoneNumber;
    /**
     * Order number taken from the intent. When it is empty, submit and submit4G send a random
     * order number instead.
     */
    String orderId;
    //是否代理商
    String ifAgent;
    //支付标志
    String isPay;
    /**
     * Filled from the pay screen's result and passed to updateOrderState. It stays "" on the agent
     * path, which skips the pay screen.
     */
    String paySerailNo="";//交易流水号
    /**
     * Key into mapPayType3G and mapPayType4G. initData presets it to "cash" for non-agents. A
     * non-cash pay result replaces it with paramValue.
     */
    String payTypeId="";//支付方式
    /**
     * Payment serial returned by the pay screen; sent to updateOrderState.
     */
    String outTradeNo="";//交款流水号
    /**
     * Pay-type code returned by the pay screen for non-cash payments. It is copied into payTypeId
     * so the lookup tables can translate it.
     */
    String paramValue="";//支付方式
    /**
     * Order id from the order makeup response. toPayActivity, updateOrderState,
     * toPaperlessActivity and toInvoiceActivity all read it, so orderSub must succeed before any
     * of them runs.
     */
    String payOrderId = "";//订单提交接口返回的订单编号 order_id

    /**
     * Loaded from resources in initData, like payment_symbol_yuan below.
     */
    String payment_custom_money;//自定义
    String payment_symbol_yuan;// ￥

    @BindView(R.id.my_title_bar)
    MyTitleBar mMyTitleBar;
    @BindView(R.id.custName)
    TextView mCustName;
    @BindView(R.id.certType)
    TextView mCertType;
    @BindView(R.id.certCode)
    TextView mCertCode;
    @BindView(R.id.txt_balance)
    TextView mTxtBalance;
    @BindView(R.id.txt_fee)
    TextView mTxtFee;
    @BindView(R.id.txt_reputation)
    TextView mTxtReputation;
    @BindView(R.id.txt_bill)
    TextView mTxtBill;
    @BindView(R.id.ll_root)
    LinearLayout mLlRoot;
    /**
     * Hidden in initData, so the user never sees it on this screen.
     */
    @BindView(R.id.checkBox)
    CheckBox mCheckBox;

    /**
     * Amount picker. It reports each choice or clear to onItemClickListener, which this activity
     * registers in initView.
     */
    @BindView(R.id.payment_segment)
    PaymentSegment payment_segment;
    /**
     * Holds the formatted total from updateTotalMoney. onClick reads the amount back from this
     * text at offset 4, so both methods rely on a four-character prefix.
     */
    @BindView(R.id.txt_money)
    TextView mTxtMoney;
    /**
     * Enabled and dimmed by onItemClickListener, and re-enabled by payHandler after the fee call
     * answers.
     */
    @BindView(R.id.txt_submit)
    TextView mTxtSubmit;
    @BindView(R.id.txt_money_label)
    TextView txt_money_label;
    /**
     * Hidden in initView; the number comes from the intent as serviceNum instead.
     */
    @BindView(R.id.et_phone_number)
    EditText mEtPhoneNumber;

    private String template_id="B00001";
    /**
     * Region code of the service number, set by notifyUI. onClick compares it with the operator's
     * city codes before allowing a submit.
     */
    private String region_id;

    /**
     * Amount in yuan parsed from mTxtMoney at submit time. The fee calls and the pay screen
     * convert it to fen. orderSub, updateOrderState and the invoice screen send it in yuan.
     */
    double totalPrice;
    /**
     * Layout whose views the BindView fields above are bound to.
     */
    @Override
    protected int initLayoutId() {
        return R.layout.activity_payment;
    }


    /**
     * Starts the total at the zero label and wires the segment callback. The title bar's right
     * button re-queries the balance. The customer block is filled from the "numQryResp" extra. If
     * that extra is missing, notifyUI ignores the null, leaving region_id and is4G unset until a
     * refresh succeeds.
     */
    @Override
    protected void initView() {
        updateTotalMoney(getString(R.string.payment_zero));
        payment_segment.setOnItemClickListener(this);
        mMyTitleBar.setRightButtonOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refresh();
            }
        });
        mEtPhoneNumber.setVisibility(View.GONE);
        mLlRoot.setVisibility(View.VISIBLE);
        Intent intent = getIntent();
        PaymentNumQryRes.ResultBean.RespBean numQryResp = (PaymentNumQryRes.ResultBean.RespBean) intent.getSerializableExtra("numQryResp");
        notifyUI(numQryResp);
    }
    /**
     * Derives the agent-dependent flags, builds the pay-type lookup maps, reads the service number
     * and order id from the intent, and starts the product-code query. For a non-agent ("0"),
     * isPay becomes "0" and payTypeId becomes "cash". Any other ifAgent value, including null,
     * gives isPay "1" and leaves payTypeId "".
     */
    @Override
    protected void initData() {
        ifAgent = DataManager.getInstance().getUserInfo().loginData.getIfagent();
        isPay=TextUtils.equals("0",ifAgent)?"0":"1";
        if(TextUtils.equals("0",ifAgent)){
            payTypeId="cash";

        }
        // Pairs the three parallel arrays by index. For example, "001" maps to "40" in the 3G
        // table and "G00" in the 4G table. payType.length drives the loop, so the other two arrays
        // need at least as many entries.
        for (int i = 0; i < payType.length; i++) {
            mapPayType3G.put(payType[i], payType3G[i]);
            mapPayType4G.put(payType[i], payType4G[i]);
        }

        mCheckBox.setVisibility(View.GONE);
        payment_custom_money = getString(R.string.payment_custom_money);
        payment_symbol_yuan = getString(R.string.payment_symbol_yuan);
        // Used as the service id and the business key in every request this screen sends.
        phoneNumber = getIntent().getStringExtra("serviceNum");
        orderId = getIntent().getStringExtra("orderId");
        // Runs asynchronously. orderSub sends whatever prod_offer_code holds at submit time, which
        // is "" if this query has not answered yet or found nothing.
        getGoodsData();
    }


    /**
     * Fills the balance and fee labels from an account bean and the name and certificate labels
     * from a customer bean. Each block is skipped when its argument is null. Certificate type "11"
     * is shown as the identity-card label, and any other code is shown as it is.
     */
    private void notifyUI(PaymentCustInfoRes.ResultBean.RespBean custRes, PaymentAccountInfoRes.ResultBean.RespBean.B00001Bean accountInBean) {
        if (accountInBean != null) {
            mTxtBalance.setText("￥" + accountInBean.getAccountBalanceAble());
            mTxtFee.setText("￥" + accountInBean.getAccountBalanceReal());
        }
        if (custRes != null) {
            mCustName.setText(custRes.getCust_cert_info().getCustomer_name());
            String certType = custRes.getCust_cert_info().getCert_type();
            if(TextUtils.equals("11",certType)){
                certType = getString(R.string.identity_card);
            }
            mCertType.setText(certType);
            mCertCode.setText(custRes.getCust_cert_info().getCert_num());
        }
    }


    /**
     * Applies a number-query response. It caches custName, custNum, is4G and region_id for
     * onClick, orderSub and the submit routing. It shows the amounts, shows a masked name and
     * certificate number, and stores the unmasked customer on the shared AssembleReqManager for
     * the paperless screen. A null response changes nothing.
     */
    private void notifyUI(PaymentNumQryRes.ResultBean.RespBean amountRespBean) {
        if (amountRespBean != null) {
            custName = amountRespBean.getCust_name();
            custNum = amountRespBean.getCert_num();
            is4G = amountRespBean.getIs_4g();
            region_id = amountRespBean.getRegion_id();

            // Dividing by 100.0 turns the fen amounts into yuan. For example, a balance of 12345
            // shows as "￥123.45".
            mTxtBalance.setText("￥" + amountRespBean.getAccount_balance() / 100.0);
            mTxtFee.setText("￥" + amountRespBean.getReal_fee() / 100.0);
            // The translated label only feeds the masking calls below. mCertType itself shows the
            // raw code from the response.
            String cert_type = amountRespBean.getCert_type();
            if(TextUtils.equals("11",cert_type)){
                cert_type = getString(R.string.identity_card);
            }
            mCustName.setText(CommonUtil.desensitization(amountRespBean.getCust_name(),true,cert_type)); // 户主姓名加星
            mCertType.setText(amountRespBean.getCert_type());
            mCertCode.setText(CommonUtil.desensitization(amountRespBean.getCert_num(),false,cert_type)); // 户主证件号加星

            //增加客户信息
            CustInfo custInfo = new CustInfo();
            custInfo.setCustomerName(amountRespBean.getCust_name());
            custInfo.setCertNum(amountRespBean.getCert_num());
            custInfo.setCertType(amountRespBean.getCert_type());
            AssembleReqManager.getInstance().setmCustInfo(custInfo);
        }
    }

    // 提交缴费：先校验号码地市和CBSS受理权限，再提交订单
    @OnClick(R.id.txt_submit)
    public void onClick(View view) {
        // Drops the first four characters of the label written by updateTotalMoney and parses the
        // rest. For example, a label whose fifth character starts "66.60" gives 66.6. A
        // non-numeric remainder makes Double.valueOf throw.
        totalPrice = Double.valueOf(mTxtMoney.getText().toString().substring(4));
        Rect rect = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        int otherHeight = rect.top;

        String userCity = DataManager.getInstance().getUserInfo().loginData.getCity();
        String localCity = DataManager.getInstance().getUserInfo().loginData.getCityLocal();
        //判断号码所在地市是否为本地或省内 城市编码
        if(TextUtils.equals(region_id,localCity)||TextUtils.equals(region_id,userCity)){
            String cbSystem = DataManager.getInstance().getUserInfo().loginData.getCbSystem();
            // A missing CBSS flag is treated as "1", meaning the operator has CBSS rights.
            cbSystem = cbSystem==null?"1":cbSystem;
            // Blocks only the case of a 4G number ("0") handled by a non-agent ("0") without CBSS
            // rights. For example, is4G "0", ifAgent "0" and cbSystem "2" reach the toast, while
            // is4G "1" goes straight to orderSub.
            if(!(is4G.equals("0")&&ifAgent.equals("0"))||cbSystem.equals("1")){
                orderSub();
            }else {
                // This branch is reached only when cbSystem was non-null and not "1", so the check
                // passes and the toast names the operator id.
                if(!(DataManager.getInstance().getUserInfo().loginData.getCbSystem()).equals("1")){//1-有CBSS权限
                    ToastUtil.showToast(this, "工号"+DataManager.getInstance().getUserInfo().loginData.getOperatorId()+"没有CBSS受理权限,请联系管理员赋权!");
                }
            }
        }else {
            ToastUtil.showToast(this, R.string.payment_tips_area_error);
        }

    }


    /**
     * Re-runs the balance query. The title bar button and the success dialog's positive button
     * both call it.
     */
    private void refresh() {
        amountQry();

    }

    /**
     * Hands the order id and amount to PayActivity. The result comes back in onActivityResult
     * under request code 1000.
     */
    private void toPayActivity() {
        PayInfoModel payInfoModel = new PayInfoModel();
        // Converts yuan to fen, rounded to the nearest fen, e.g. 66.6 becomes 6660. The same
        // fen value fills total, order and actual amounts.
        Double money = (double) Math.round(totalPrice * 100);
        payInfoModel.setOrderId(payOrderId);
        payInfoModel.setTotalAmount(money.intValue());//支付总金额(单位分)
        payInfoModel.setOrderPrice(money.intValue());//订单金额:(单位分)
        payInfoModel.setActualAmount(money.intValue());//实付金额(单位分)
        // The service number is the business key that links the payment to this top-up.
        payInfoModel.setBusiKey(phoneNumber);//关联键（BusiKey）
        payInfoModel.setOrderDesc("现金缴费");//订单描述
        Intent intent = new Intent(this, PayActivity.class);
        intent.putExtra("payInfoModel", payInfoModel);
        // Must match the case 1000 in onActivityResult, which carries the pay result into the fee
        // submission.
        startActivityForResult(intent,1000);
    }
    /**
     * Shows the final success dialog. The dialog is built on the first call and reused afterwards,
     * and touches outside it do not close it. The neutral button returns to the home screen; the
     * positive button re-queries the balance.
     */
    private void doSubmitAfter(){

        if (adb == null) {
            adb = new AlertDialog.Builder(this);
            adb.setTitle(R.string.dialog_title)
                    .setMessage(R.string.dialog_tips_submit_sucess)
                    .setNeutralButton(R.string.payment_home, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int i) {
                            homeBack();
                        }
                    })
                    .setPositiveButton(R.string.payment_balance_qry, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int i) {
                            refresh();
                        }
                    });
            ad = adb.create();
            ad.setCanceledOnTouchOutside(false);
        }
        ad.show();
    }

    /**
     * Cached success dialog and its builder, created lazily by doSubmitAfter.
     */
    AlertDialog.Builder adb;
    AlertDialog ad;

    /**
     * Only RESULT_OK returns are handled; any other result code does nothing. Code 1 (paperless
     * done) and 2000 (invoice done) both end on the success dialog. Code 1000 carries the payment
     * outcome and continues the flow.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode){
                case REQUEST_ACTIVITY_PAGERLESS:
                    doSubmitAfter();
                    break;
                    case 1000:
                        // 支付返回，paySerailNo：交易流水号
                         if(data != null && data.getBooleanExtra("success",false)){
                             paySerailNo=data.getStringExtra("paySerailNo");
                             payTypeId = data.getStringExtra("payTypeId");
                             outTradeNo = data.getStringExtra("outTradeNo");
                             // For non-cash payments, the pay screen's paramValue becomes
                             // payTypeId, so the 3G or 4G table lookup in submit or submit4G
                             // translates it.
                             if(!payTypeId.equals("cash")){
                                 paramValue = data.getStringExtra("paramValue");
                                 payTypeId = paramValue;
                             }
                             // Numbers flagged as 3G ("1") and agents go through submit. Only
                             // non-agents with is4G other than "1" go through submit4G. For
                             // example, ifAgent "0" with is4G "0" takes submit4G.
                             if (TextUtils.equals("1", is4G) || !TextUtils.equals("0", ifAgent)) {
                                 submit();
                             }else{
                                 submit4G();
                             }

                         }
                        break;
                    case 2000:
                        doSubmitAfter();
                        break;
                }

        }

    }

    /**
     * Unmasked name and certificate number cached by notifyUI and sent in the order makeup
     * request.
     */
    String custName = "";
    String custNum = "";
    /**
     * Also decides the routing in onClick, in onActivityResult and in pay_mode inside
     * updateOrderState.
     */
    String is4G; // 是否为4G 4G输入0
    String selectValue;
    /**
     * Each fee path fills only its own id; the other stays "" when updateOrderState sends both.
     */
    String cbssOrderId = ""; //合参接口完成后，返回字段 traId
    String bssOrderId = ""; //缴费接口完成后的返回字段：bms_accept_id

    /**
     * Sends the 4G fee submission. The common header carries the operator, city, method name and
     * service number. The content carries HQ channel data, the amount in fen and a charge-party
     * code. A non-empty traId in the reply is stored as cbssOrderId before the order status is
     * updated.
     */
    private void submit4G() {
        showProgress(getString(R.string.app_tips_loading));
        BaseCommonModel baseCommonModel = new BaseCommonModel(mContext);
        baseCommonModel.setAccept_person(DataManager.getInstance().getUserInfo().userName);
        baseCommonModel.setAccept_time();
        baseCommonModel.setApply_event("22");
        baseCommonModel.setCity_code(DataManager.getInstance().getUserInfo().loginData.getCity());
        baseCommonModel.setMethod("ecaop.trades.serv.payment.fee.sub_aop");
        // Reuses the intent's order number when there is one, so this call is tied to that order;
        // otherwise it sends a random one.
        baseCommonModel.setOrder_no(TextUtils.isEmpty(orderId) ? CommonUtil.getRandomOrdersId(this) : orderId);
        baseCommonModel.setService_id(phoneNumber);
        baseCommonModel.setSessionID(SharePrefUtil.getString(this, "sessionId", ""));
        baseCommonModel.setStep_flag("1");
        baseCommonModel.setService_kind("9");
        PaySub4G paySub4G = new PaySub4G();
        paySub4G.setChannelId(DataManager.getInstance().getUserInfo().loginData.getChannelIdHq());
        paySub4G.setChannelType(DataManager.getInstance().getUserInfo().loginData.getChannelTypeHq());
        // Translates payTypeId through the 4G table. For example, "cash" gives "801" and "002"
        // gives "G01". A payTypeId not in the table yields null.
        String payType = mapPayType4G.get(payTypeId);
        // Cash payments are marked "0"; every other pay type is marked "1".
        paySub4G.setMarkingTag(TextUtils.equals("cash",payTypeId) ? "0":"1");
        paySub4G.setSaleModType(DataManager.getInstance().getUserInfo().loginData.getIfSell());
        paySub4G.setChargeParty(payType);
        paySub4G.setCity(DataManager.getInstance().getUserInfo().loginData.getCity());
        // Takes the first county of the operator's list, so the list must hold at least one entry.
        paySub4G.setDistrict(DataManager.getInstance().getUserInfo().loginData.getCountyList().get(0).getHqCountyId());
        // Fee goes out in whole fen, rounded to the nearest fen, e.g. 66.6 yuan becomes "6660".
        paySub4G.setFee(String.valueOf(Math.round(totalPrice * 100)));
        paySub4G.setFeeTime(DateUtil.getCurrentTime());
        paySub4G.setOpeSysType("2");
        paySub4G.setOperatorId(DataManager.getInstance().getUserInfo().loginData.getOperatorId());
        paySub4G.setProvince(DataManager.getInstance().getUserInfo().loginData.getProvince());
        paySub4G.setBizkey("PC-002");
        paySub4G.setSerialNumber(phoneNumber);

        BaseRequestModel baseRequestModel = new BaseRequestModel();
        baseRequestModel.setCommon(baseCommonModel);
        baseRequestModel.setContent(paySub4G);

        // A timed-out response, as judged by isTimeout, skips all handling. Success needs an
        // accepted res_code and a non-empty traId. An empty traId shows the result detail, and a
        // rejected res_code shows res_message. Parse failures show the data-parse error.
        OkHttpUtils.getInstance(this).post(Const.URL_BUSINESS, baseRequestModel, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                hideProgress();
                switch (msg.what) {
                    case Const.REQUEST_SERVER_SUCCESS:
                        try {
                            PaySub4GRes paySub4gRes = new Gson().fromJson(msg.obj.toString(), PaySub4GRes.class);
                            if (paySub4gRes == null)
                                return;
                            String msgStr = null;
                            if (!isTimeout(paySub4gRes.getCode())) {
                                if (CommonUtil.isReqSuccess(paySub4gRes.getRes_code())) {
                                    if (TextUtils.isEmpty(paySub4gRes.getResult().getTraId())) {
                                        msgStr = paySub4gRes.getResult().getDetail();
                                    } else {
                                        //合参成功
                                        cbssOrderId = paySub4gRes.getResult().getTraId();
                                        updateOrderState();
                                    }
                                } else {
                                    msgStr = paySub4gRes.getRes_message();
                                }
                            }
                            if (!TextUtils.isEmpty(msgStr)) {
                                ToastUtil.showToast(PaymentActivity.this, msgStr);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtil.showToast(PaymentActivity.this, R.string.app_data_parse_error);
                        }
                        break;
                    case Const.REQUEST_SERVER_FAUILUE:
                        ToastUtil.showToast(PaymentActivity.this, R.string.app_connnect_failure);
                        break;
                }
            }
        });

    }

    /**
     * Sends the amount.pay fee call used for 3G numbers and for agents. The amount is in fen, and
     * a fresh out-trade id is generated from the operator's channel. payHandler handles the reply.
     */
    private void submit() {
        showProgress(getString(R.string.app_tips_loading));
        BaseCommonModel baseCommonModel = new BaseCommonModel(mContext);
        baseCommonModel.setAccept_person(DataManager.getInstance().getUserInfo().userName);
        baseCommonModel.setAccept_time();
        baseCommonModel.setApply_event("22");
        baseCommonModel.setCity_code(DataManager.getInstance().getUserInfo().loginData.getCity());
        baseCommonModel.setMethod("ecaop.trades.subscription.comm.amount.pay");
        baseCommonModel.setOrder_no(TextUtils.isEmpty(orderId) ? CommonUtil.getRandomOrdersId(this) : orderId);
        baseCommonModel.setService_id(phoneNumber);
        baseCommonModel.setSessionID(SharePrefUtil.getString(this, "sessionId", ""));
        baseCommonModel.setStep_flag("1");
        baseCommonModel.setService_kind("9");
        PayContent payContent = new PayContent();
        payContent.setService_num(phoneNumber);
        payContent.setOffice_id(DataManager.getInstance().getUserInfo().loginData.getChannelId());
        payContent.setOperator_id(DataManager.getInstance().getUserInfo().loginData.getOperatorId());
        payContent.setAccount_date(DateUtil.getCurrentDate());
        payContent.setPay_time(DateUtil.getCurrentTime());
        // Non-agents translate payTypeId through the 3G table; for example, "cash" gives "1" and
        // "002" gives "41". Agents always send "1".
        payContent.setFund_source(TextUtils.equals("0", ifAgent) ? mapPayType3G.get(payTypeId) : "1");
        payContent.setPay_amount(String.valueOf(Math.round(totalPrice * 100)));
        payContent.setOut_trade_id(CommonUtil.getOutTradeId(this, DataManager.getInstance().getUserInfo().loginData.getChannelId()));

        BaseRequestModel baseRequestModel = new BaseRequestModel();
        baseRequestModel.setCommon(baseCommonModel);
        baseRequestModel.setContent(payContent);


        Gson gson = new Gson();
        String jsonStr = gson.toJson(baseRequestModel);

        OkHttpUtils.getInstance(this);
        // The request is serialized to JSON here and posted through the static post overload; the
        // reply goes to payHandler.
        OkHttpUtils.post(Const.URL_BUSINESS, jsonStr, payHandler);
    }

    /**
     * Handles the amount.pay reply. It resets the submit button's state and label before checking
     * the outcome, so a failure leaves the button usable again. Success needs both the outer
     * res_code and the inner result code to pass. The reply's bms_accept_id is then stored as
     * bssOrderId and the order status is updated.
     */
    Handler payHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            hideProgress();
            mTxtSubmit.setEnabled(true);
            mTxtSubmit.setText(R.string.payment_submit);
            switch (msg.what) {
                case Const.REQUEST_SERVER_FAUILUE:
                    ToastUtil.showToast(PaymentActivity.this, R.string.app_connnect_failure);

                    break;
                case Const.REQUEST_SERVER_SUCCESS:
                    try {
                        PaymentRes paymentRes = new Gson().fromJson(msg.obj.toString(), PaymentRes.class);
                        if (paymentRes == null)
                            return;
                        String msgStr = null;
                        if (!isTimeout(paymentRes.getCode())) {
                            if (CommonUtil.isReqSuccess(paymentRes.getRes_code())) {
                                if (CommonUtil.isReqSuccess(paymentRes.getResult().getCode())) {
                                    bssOrderId = paymentRes.getResult().getBms_accept_id();
                                    updateOrderState();
                                } else {
                                    msgStr = paymentRes.getResult().getMsg();
                                }
                            } else {
                                msgStr = paymentRes.getRes_message();
                            }
                        }
                        if (!TextUtils.isEmpty(msgStr))
                            ToastUtil.showToast(PaymentActivity.this, msgStr);
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtil.showToast(PaymentActivity.this, R.string.app_data_parse_error);
                    }
                    break;
            }

        }


    };


    /**
     * Caps the chosen amount at 500000.00 yuan. A larger value, such as "600000", is pushed back
     * into the segment and the method returns without touching the total. A selected value up to
     * the cap, such as "100", enables the submit button and shows the amount. Clearing the choice
     * dims and disables the button and shows the zero label. A value Double.valueOf cannot parse
     * throws.
     */
    @Override
    public void onItemClickListener(boolean isSelected, String value) {
        selectValue = value;
        if (isSelected) {

            double upLimit = 500000.00;
            if (upLimit < Double.valueOf(value)) {
                payment_segment.setValue("500000.00");
                return;
            }
            mTxtSubmit.setAlpha(1.0f);
            mTxtSubmit.setEnabled(true);
            updateTotalMoney(AndroidUtil.toDouble(Double.valueOf(value)));
        } else {
            mTxtSubmit.setAlpha(0.5f);
            mTxtSubmit.setEnabled(false);
            updateTotalMoney(getString(R.string.payment_zero));
        }
        // The selected state is changed only when it differs, so the money text and its label
        // follow the current choice.
        if(mTxtMoney.isSelected() != isSelected){
            mTxtMoney.setSelected(isSelected);
        }
        if(txt_money_label.isSelected() !=isSelected){
            txt_money_label.setSelected(isSelected);
        }
    }

    /**
     * Puts the amount into the total template and enlarges the text from index 4 up to the decimal
     * point by 1.4. For "66.60", only "66" is enlarged. With no '.' in the result, the method
     * returns without updating, so the previous text stays shown. The start index 4 matches the
     * substring(4) in onClick.
     */
    private void updateTotalMoney(String value) {
        String money = String.format(getString(R.string.pre_login_total_money), value);
        int point_index = money.indexOf('.');
        if (point_index == -1)
            return;
        SpannableString spannableString = new SpannableString(money);
        spannableString.setSpan(new RelativeSizeSpan(1.4f), 4, point_index, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTxtMoney.setText(spannableString);
    }

    /**
     * Runs the account query for the service number with a random order number. A successful reply
     * goes to notifyUI, which refreshes the labels and the cached customer and region fields. A
     * rejected res_code is dropped silently, and a rejected result code shows the result message.
     */
    private void amountQry() {
        showProgress(getString(R.string.app_tips_loading));
        BaseCommonModel baseCommonModel = new BaseCommonModel(mContext);
        baseCommonModel.setAccept_person(DataManager.getInstance().getUserInfo().userName);
        baseCommonModel.setAccept_time();
        baseCommonModel.setApply_event("0");
        baseCommonModel.setCity_code(DataManager.getInstance().getUserInfo().loginData.getCity());
        baseCommonModel.setMethod("ecaop.trades.subscription.comm.account.query");
        baseCommonModel.setOrder_no(CommonUtil.getRandomOrdersId(this));
        baseCommonModel.setService_id(phoneNumber);
        baseCommonModel.setSessionID(SharePrefUtil.getString(this, "sessionId", ""));
        baseCommonModel.setStep_flag("0");
        baseCommonModel.setService_kind("9");

        NumQry numQry = new NumQry();
        numQry.setService_num(phoneNumber);


        BaseRequestModel baseRequestModel = new BaseRequestModel();
        baseRequestModel.setCommon(baseCommonModel);
        baseRequestModel.setContent(numQry);

        Gson gson = new Gson();
        String jsonStr = gson.toJson(baseRequestModel);

        OkHttpUtils.getInstance(this);
        OkHttpUtils.post(Const.URL_BUSINESS, jsonStr, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                hideProgress();
                switch (msg.what) {
                    case Const.REQUEST_SERVER_FAUILUE:
                        ToastUtil.showToast(PaymentActivity.this, R.string.app_connnect_failure);
                        break;
                    case Const.REQUEST_SERVER_SUCCESS: {
                        try {
                            PaymentNumQryRes paymentRes = new Gson().fromJson(msg.obj.toString(), PaymentNumQryRes.class);
                            if (paymentRes == null)
                                return;
                            if (!isTimeout(paymentRes.getCode())) {
                                if (CommonUtil.isReqSuccess(paymentRes.getRes_code())) {
                                    if (CommonUtil.isReqSuccess(paymentRes.getResult().getCode())) {
                                        //账户余额和欠费数据
                                        notifyUI(paymentRes.getResult().getResp());
                                    } else {
                                        ToastUtil.showToast(PaymentActivity.this, paymentRes.getResult().getMsg());
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    }

                }

            }
        });
    }
    /**
     * Creates the mall order that the payment is booked against, sending the amount in yuan
     * together with the cached customer data. A reply with mall resp_code "0" stores the order id.
     * Non-agents then go to the pay screen, while agents skip it and go straight to submit.
     */
    private void orderSub(){
        showProgress(getString(R.string.app_tips_loading));

        BaseCommonModel baseCommonModel = new BaseCommonModel(mContext);

        baseCommonModel.setAccept_person(DataManager.getInstance().getUserInfo().userName);
        baseCommonModel.setAccept_time();
        baseCommonModel.setApply_event("0");
        baseCommonModel.setCity_code(DataManager.getInstance().getUserInfo().loginData.getCity());
        baseCommonModel.setMethod("wssmall.user.order.makeup");
        baseCommonModel.setOrder_no(CommonUtil.getRandomOrdersId(this));
        baseCommonModel.setService_id(phoneNumber);
        baseCommonModel.setSessionID(SharePrefUtil.getString(this, "sessionId", ""));
        baseCommonModel.setStep_flag("0");
        baseCommonModel.setService_kind("9");

        PayOrderSub orderSub = new PayOrderSub();

        PayOrderSub.MallReqBean mallReqBean = new PayOrderSub.MallReqBean();
        orderSub.mall_req = mallReqBean;
        // String.valueOf on a double keeps the yuan form; for example, 66.6 becomes "66.6" and 100
        // becomes "100.0".
        mallReqBean.ess_money = String.valueOf(totalPrice);
        mallReqBean.pay_money= String.valueOf(totalPrice);
        mallReqBean.acc_nbr= phoneNumber;
        mallReqBean.is_old= "0";
        mallReqBean.deal_operator= DataManager.getInstance().getUserInfo().loginData.getOperatorId();//操作员工ID
        mallReqBean.ship_name= custName;//收货人（申请人）姓名
        mallReqBean.order_city_code= DataManager.getInstance().getUserInfo().loginData.getCityHq();//地市编码
        mallReqBean.ship_phone= phoneNumber;
        mallReqBean.source_from= "10071";
        mallReqBean.certi_num= custNum;//证件号码
        mallReqBean.buyer_message= "买家留言";
        mallReqBean.terminal_num= "22"; //终端串码
        mallReqBean.is_pay= isPay;//是否支付
        mallReqBean.cust_name= custName;//购机用户
        mallReqBean.service_remarks= "备注"; //备注
        mallReqBean.ship_addr= "收货地址";
        mallReqBean.contract_month= "";
        mallReqBean.deal_office_id= DataManager.getInstance().getUserInfo().loginData.getChannelId();               //渠道号
        mallReqBean.certi_type= "SFZ18";
        mallReqBean.invoice_no= "发票号码";
        // Non-agents and agents get different pay type and pay method codes; the agent flag alone
        // decides both.
        mallReqBean.pay_type=TextUtils.equals("0",ifAgent)?"QTZF":"ZJXXAPP";
        mallReqBean.pay_method=TextUtils.equals("0",ifAgent)?"WZF":"DLS";
        mallReqBean.logi_no= "11";                  //物流公司编码
        mallReqBean.out_order_id= CommonUtil.getOutOrdersId(this);//外部平台生成的订单号
        mallReqBean.source_system= "10071";
        mallReqBean.prod_offer_name="";//商品名称
        mallReqBean.iccid= "";//物品串号
        mallReqBean.is_realname= "1";//是否实名制
        // Filled asynchronously by getGoodsData; it is "" when that query has not succeeded.
        mallReqBean.prod_offer_code= prod_offer_code;//商品编码

        BaseRequestModel baseRequestModel = new BaseRequestModel();
        baseRequestModel.setCommon(baseCommonModel);
        baseRequestModel.setContent(orderSub);


        OkHttpUtils.getInstance(this).post(Const.URL_BUSINESS, baseRequestModel, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                hideProgress();
                switch (msg.what) {
                    case Const.REQUEST_SERVER_SUCCESS:
                        try {
                            PayOrderSubRes orderSubRes = new Gson()
                                    .fromJson(msg.obj.toString(), PayOrderSubRes.class);
                            if (orderSubRes == null)
                                return;
                            String msgStr = null;
                            if (!isTimeout(orderSubRes.getCode())) {
                                //获取order_id
                                if (CommonUtil.isReqSuccess(orderSubRes.getRes_code())) {
                                    // Success here is judged by the mall response's resp_code
                                    // equalling "0", after the outer res_code check passes.
                                    if (TextUtils.equals("0",orderSubRes.getResult().getMall_resp().getResp_code())) {
                                        payOrderId=orderSubRes.getResult().getMall_resp().getOrder_id();
                                        //非代理商 调用支付并展示支付页面
                                        if (TextUtils.equals("0",ifAgent)) {
                                            toPayActivity();
                                        }else {
                                            //代理商 直接调用缴费接口
                                            submit();
                                        }
                                    } else {
                                        msgStr =  orderSubRes.getResult().getMall_resp().getResp_msg();
                                    }
                                } else {
                                    msgStr = orderSubRes.getRes_message();
                                }
                            }
                            if (!TextUtils.isEmpty(msgStr))
                                ToastUtil.showToast(PaymentActivity.this, msgStr);
                        } catch (Exception e) {
                            // Parse failures are only logged, so the user sees no message and
                            // stays on this screen.
                            e.printStackTrace();
                        }
                        break;
                    case Const.REQUEST_SERVER_FAUILUE:
                        ToastUtil.showToast(PaymentActivity.this, R.string.app_connnect_failure);
                        break;
                }

            }
        });
    }

    /**
     * Reports the finished payment on the order, then opens paperless signing on success. pay_mode
     * is "0" only for a non-agent on a 4G number ("0"); every other combination gives "1". The
     * amount is sent as a yuan string, the same form orderSub used.
     */
    private void updateOrderState() {
        String pay_mode = TextUtils.equals("0", ifAgent) && TextUtils.equals("0", is4G) ? "0" : "1";

        showProgress(getString(R.string.app_tips_loading));
        // These are set on the shared AssembleReqManager instance before the request is built from
        // it, and they stay set there after this call.
        AssembleReqManager.getInstance().setApply_event("301");
        AssembleReqManager.getInstance().setService_kind("13");
        BaseRequestModel baseRequestModel = AssembleReqManager.getInstance().getOrderUpdateSubReq(this
                , "", "06", payOrderId
                , payTypeId, outTradeNo, isPay, cbssOrderId,bssOrderId
        ,pay_mode,""+totalPrice,paySerailNo);
        OkHttpUtils.getInstance(this).post(Const.URL_BUSINESS, baseRequestModel, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                hideProgress();
                switch (msg.what) {
                    case Const.REQUEST_SERVER_FAUILUE:
                        ToastUtil.showToast(PaymentActivity.this, R.string.app_connnect_failure);
                        break;
                    case Const.REQUEST_SERVER_SUCCESS:
                        try {
                            OrderStaueUpdateRes orderState = new Gson().fromJson(msg.obj.toString(),
                                    OrderStaueUpdateRes.class);
                            if (orderState == null)
                                return;
                            if (!isTimeout(orderState.getCode())) {
                                if (CommonUtil.isReqSuccess(orderState.getRes_code())) {
                                    // Only an inner resp_code of "0" counts as success and leads
                                    // to the paperless screen. Any other code shows the server's
                                    // message.
                                    if (TextUtils.equals("0",orderState.getResult().getOrder_status_update_resp().getResp_code())) {
                                        //无纸化
                                        toPaperlessActivity();
                                    } else {
                                        ToastUtil.showToast(PaymentActivity.this, orderState.getResult().getOrder_status_update_resp().getResp_msg());
                                    }

                                }else {
                                    ToastUtil.showToast(PaymentActivity.this, orderState.getRes_message());
                                }

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtil.showToast(PaymentActivity.this, R.string.app_data_parse_error);
                        }
                        break;
                }

            }
        });
    }

    /**
     * Parallel tables indexed together by initData. Each pay-type key (index 0 is "cash") lines up
     * with its 3G fund-source code and its 4G charge-party code at the same index.
     */
    String[] payType = {"cash", "001", "002", "003", "004", "005"};
    String[] payType3G = {"1", "40", "41", "42", "43", "44"};
    String[] payType4G = {"801", "G00", "G01", "G02", "G03", "G04"};

    /**
     * Built from the tables above in initData. submit and submit4G read them, so they are empty
     * until initData has run.
     */
    HashMap<String, String> mapPayType3G = new HashMap<String, String>();
    HashMap<String, String> mapPayType4G = new HashMap<String, String>();

    //商品编码
    String prod_offer_code="";

    /**
     * Fetches the product offers for a fixed service type and keeps the first offer's code for the
     * order makeup. Only code "0000" with a non-empty list sets prod_offer_code. Failures,
     * timeouts, parse errors and empty lists leave it unchanged.
     */
    public void getGoodsData(){
        showProgress(getString(R.string.app_tips_loading));
        HashMap<String,String> params=new HashMap<>();
        params.put("method","commodityCenter/getGoodsOfferInfo");
        params.put("sessionID",SharePrefUtil.getString(this, "sessionId", ""));//登录获取
        params.put("accessType","");
        params.put("serviceType","170601900021724272");
        params.put("workNo",DataManager.getInstance().getUserInfo().userName);

        OkHttpUtils.getInstance(this);
        OkHttpUtils.post(Const.URL_GOODS_QRY, params, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                hideProgress();
                switch (msg.what) {
                    case Const.REQUEST_SERVER_FAUILUE:
                        ToastUtil.showToast(PaymentActivity.this, R.string.app_connnect_failure);
                        break;
                    case Const.REQUEST_SERVER_SUCCESS:
                        GoodsListRespBean response;
                        try {
                            response = new Gson().fromJson(msg.obj.toString(), GoodsListRespBean.class);
                        } catch (Exception e) {
                            e.printStackTrace();
                            // A response that fails to parse is dropped after logging, with no
                            // message to the user.
                            return;
                        }
                        if (response == null)
                            return;
                        if (!isTimeout(response.getCode())) {
                            if (TextUtils.equals("0000", response.getCode())) {
                                List<GoodsListRespBean.GoodsOfferListBean> goodsOfferList = response.getGoodsOfferList();
                                if(goodsOfferList!=null&& goodsOfferList.size()>0){
                                    prod_offer_code=goodsOfferList.get(0).getProdOfferCode();
                                }

                            }
                        }
                        break;

                }

            }
        });
    }


    /**
     * Builds the business summary for the signing screen from the shared AssembleReqManager serial
     * number, the operator's name and id, and a fixed business code. It passes along the customer
     * stored by notifyUI. The screen returns on REQUEST_ACTIVITY_PAGERLESS.
     */
    public void toPaperlessActivity(){
        OrderBusinessInfo orderBusinessInfo = new OrderBusinessInfo();
        // The paperless form documents the order the makeup created (the signing looks that order up).
        orderBusinessInfo.setOrderId(payOrderId);//订单id
        orderBusinessInfo.setBroadbandAccount(AssembleReqManager.getInstance().getSerialNumber());
        orderBusinessInfo.setNetType("2");
        orderBusinessInfo.setBusiead1("");
        orderBusinessInfo.setBusiTypeName("");
        orderBusinessInfo.setProductId("");
        orderBusinessInfo.setProductName("");
        orderBusinessInfo.setProductInfo("");
        orderBusinessInfo.setUserType("现金交费");//用户类型
        orderBusinessInfo.setWorkerName(DataManager.getInstance().getUserInfo().loginData.getEmployeeName());//员工姓名
        orderBusinessInfo.setWorkerNo(DataManager.getInstance().getUserInfo().loginData.getOperatorId());
        orderBusinessInfo.setScorePhoList(AssembleReqManager.getInstance().getSerialNumber());
        // Replaces the empty business name set a few lines above; this later call decides the
        // value sent.
        orderBusinessInfo.setBusiTypeName("现金交费");//业务名称
        orderBusinessInfo.setBusiTypeCode("900001");//业务编码
        orderBusinessInfo.setProtocolIds("");

        Intent intent = new Intent(PaymentActivity.this, AcceptOrderActivity.class);
        intent.putExtra("mCustInfo", AssembleReqManager.getInstance().getmCustInfo());
        intent.putExtra("orderBusinessInfo", orderBusinessInfo);
        startActivityForResult(intent, REQUEST_ACTIVITY_PAGERLESS);
    }
    /**
     * Opens MainActivity with FLAG_ACTIVITY_CLEAR_TOP, so if MainActivity is already in the task,
     * the screens above it, this one included, are closed.
     */
    private void homeBack(){
        Intent intent =new Intent(this,MainActivity.class);
        //回到首页并关闭其上的界面
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }
    /**
     * Cached invoice prompt and its builder, created lazily by invoiceSub.
     */
    AlertDialog invoceAlertDialog;
    AlertDialog.Builder builder;
    /**
     * Asks whether to issue an electronic invoice. The dialog is built once and cannot be
     * cancelled, and it is shown only if not already visible. Yes opens the invoice screen; no
     * goes straight to the success dialog.
     */
    private void invoiceSub(){
        if (builder == null) {
            builder = new AlertDialog.Builder(this);
            builder.setTitle("提示")
                    .setMessage("是否开具电子发票")
                    .setPositiveButton(R.string.app_yes, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                            toInvoiceActivity();
                        }
                    })
                    .setNegativeButton(R.string.app_no, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                            doSubmitAfter();
                        }
                    });
            builder.setCancelable(false);
            invoceAlertDialog = builder.create();
        }
        if (!invoceAlertDialog.isShowing()) {
            invoceAlertDialog.show();
        }
    }

    /**
     * Passes the amount in yuan (not fen), the service number and the order id to the invoice
     * screen. Its return on request code 2000 opens the success dialog.
     */
    private void toInvoiceActivity(){
        Intent intent = new Intent(this, InvoicePrintActivity.class);
        InvoiceParamModel invoiceParamModel = new InvoiceParamModel();
        invoiceParamModel.setTotalFee(totalPrice);
        invoiceParamModel.setSerialNumber(phoneNumber);
        invoiceParamModel.setInvoiceType("0");
        invoiceParamModel.setInvoiceItem("现金缴费");
        invoiceParamModel.setOrderId(payOrderId);
        intent.putExtra("invoiceParamModel",invoiceParamModel);
        startActivityForResult(intent,2000);
    }


}
