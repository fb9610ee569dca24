/*
 * Shows an order fee passed in by Intent and runs a sequence driven by the submit button: optional
 * payment in PayActivity, an order status update posted to the business endpoint, then paperless
 * signing in AcceptOrderActivity. The flags isPaySuccess, isSubmitSuccess and isSignatureSuccess
 * record progress, so each tap picks its next step from them. Results from the payment and signing
 * screens come back through onActivityResult under request codes 1000 and 3000. One branch skips
 * payment and instead queries the order, moving to signing only when the server reports the order
 * in status "05".
 */
package com.neu.preaccept.ui.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.neu.preaccept.R;
import com.neu.preaccept.bean.OrderInquiryDetailResBean;
import com.neu.preaccept.bean.SubmitRespBean;
import com.neu.preaccept.cnst.Const;
import com.neu.preaccept.manager.AssembleReqManager;
import com.neu.preaccept.manager.DataManager;
import com.neu.preaccept.model.BaseCommonModel;
import com.neu.preaccept.model.BaseRequestModel;
import com.neu.preaccept.model.OrderBusinessInfo;
import com.neu.preaccept.model.PayInfoModel;
import com.neu.preaccept.ui.customview.MyTitleBar;
import com.neu.preaccept.utils.CommonUtil;
import com.neu.preaccept.utils.DateUtil;
import com.neu.preaccept.utils.OkHttpUtils;
import com.neu.preaccept.utils.SharePrefUtil;
import com.neu.preaccept.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

public class EventPayCostActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    MyTitleBar title_bar;
    @BindView(R.id.et_predict_price)
    EditText predictText;
    @BindView(R.id.tv_package_fee)
    TextView packageView;
    @BindView(R.id.tv_other)
    TextView otherView;
    @BindView(R.id.rg_payment_method)
    RadioGroup paymentGroup;
    @BindView(R.id.tv_total)
    TextView totalView;
    private final String TAG = "EventPayCostActivity";
    String fee = "";
    String serviceId = "";
    String order_id="";
    /**
     * Order total in yuan, parsed from the fee extra. Above zero it sends users whose ifagent is
     * "0" to payment, and submit multiplies it by 100 for order_amount.
     */
    double totalPrice = 0;
    String agreementId="";
    String prod_offer_name = "";
    String prodOfferDesc = "";
    String businessName="";
    String prod_offer_code = "";
    /**
     * Set when PayActivity reports success, or when a zero total is treated as cash. Once true,
     * the button no longer opens payment.
     */
    boolean isPaySuccess = false;
    /**
     * Payment reply values copied in onActivityResult and sent by submit as pay_back_sequ,
     * pay_method and pay_sequ. They stay empty when no payment screen ran.
     */
    String paySerailNo = "";
    String payTypeId = "";
    String paramValue = "";
    String outTradeNo = "";
    String busiFlag = "";
    String bss_order_id = "";
    /**
     * isSignatureSuccess is set only when the signing screen returns RESULT_OK. isSubmitSuccess is
     * set only when the status update's inner resp_code is "0". Together they decide whether a tap
     * reopens signing or submits again.
     */
    boolean isSignatureSuccess = false;
    boolean isSubmitSuccess = false;
    String is4G = "";

    @Override
    protected int initLayoutId() {
        return R.layout.activity_phone_pay_cost;
    }

    @Override
    protected void initView() {
        paymentGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
            }
        });
    }

    @Override
    protected void initData() {
        fee = getIntent().getStringExtra("fee");
        // The fee extra is parsed before the emptiness check below, so it must hold a decimal
        // number; parseDouble throws on null or non-numeric text.
        totalPrice = Double.parseDouble(fee);
        serviceId = getIntent().getStringExtra("serviceId");
        order_id = getIntent().getStringExtra("order_id");
        prod_offer_name = getIntent().getStringExtra("good_name");
        prodOfferDesc = getIntent().getStringExtra("prodOfferDesc");
        prod_offer_code = getIntent().getStringExtra("good_code");
        busiFlag = getIntent().getStringExtra("busi_flag");
        bss_order_id = getIntent().getStringExtra("bss_order_id");
        is4G = getIntent().getStringExtra("is4G");
        // Read from the "number" extra and compared in onClick against a fixed business label.
        businessName = getIntent().getStringExtra("number");
        if(!TextUtils.isEmpty(fee)){
            packageView.setText(fee+"元");
            // The label reuses the raw fee string, so it shows exactly the digits passed in, e.g.
            // "50" rather than "50.0".
            totalView.setText(getResources().getString(R.string.should_total_price) + "￥" + fee + "元");
        }
    }

    /**
     * Appends price to the should-total label and sets the text from index 4 up to, but not
     * including, the last character to 20 dip. The last character keeps the view's default size. A
     * double prints in Java's form, so 50 shows as "￥50.0".
     */
    private void countPrice(double price) {
        String priceString = getResources().getString(R.string.should_total_price) + "￥" + price;
        SpannableString spannableString = new SpannableString(priceString);
        spannableString.setSpan(new AbsoluteSizeSpan(20, true), 4, spannableString.length() - 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        totalView.setText(spannableString);
    }

    /**
     * When the business label matches and is4G is "0", the tap runs the order-status check.
     * Otherwise, for users whose ifagent is "0", an unpaid order opens payment. With a total of 0
     * or less it is instead recorded as cash and submitted at once. For a paid order, the tap
     * reopens signing if the status update already succeeded and signing has not, else it submits
     * again. Any other ifagent value skips payment entirely.
     */
    @OnClick(R.id.btn_submit)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                if(businessName.equals("流量包订购") && is4G.equals("0")){
                    dataCheck();
                }else{
                    // 只有支付后才能提交
                    if (DataManager.getInstance().getUserInfo().loginData.getIfagent().equals("0")) {
                        if(!isPaySuccess){
                            if (totalPrice > 0) {
                                toPayActivity();
                            } else {
                                // No payment screen opens here. "cash" becomes the pay method, and
                                // isPaySuccess is set so a later tap won't open payment.
                                payTypeId = "cash";
                                isPaySuccess = true;
                                submit();
                            }
                        } else {
                            if(isSubmitSuccess && !isSignatureSuccess) {
                                toPaperlessActivity();
                            } else {
                                submit();
                            }
                        }
                    } else {
                        if(isSubmitSuccess && !isSignatureSuccess) {
                            toPaperlessActivity();
                        } else {
                            submit();
                        }
                    }
                }
                break;
        }
    }

    /**
     * 跳转到支付界面
     */
    private void toPayActivity() {
        PayInfoModel payInfoModel = new PayInfoModel();
        // Converts yuan to cents for the payment screen, rounded to the nearest cent. For example,
        // 50.0 becomes 5000 and 19.99 becomes 1999.
        Double totalDouble = (double) Math.round((totalPrice) * 100);
        payInfoModel.setOrderId(order_id);
        // Total, order price and actual amount are the same whole number of cents, so no discount
        // is applied at this step.
        payInfoModel.setTotalAmount(totalDouble.intValue());
        payInfoModel.setOrderPrice(totalDouble.intValue());
        payInfoModel.setActualAmount(totalDouble.intValue());
        payInfoModel.setAgreementId(agreementId);
        payInfoModel.setBusiKey(serviceId);
        payInfoModel.setOrderDesc(prod_offer_name);
        Intent intent = new Intent(EventPayCostActivity.this, PayActivity.class);
        intent.putExtra("payInfoModel", payInfoModel);
        // PayActivity's reply returns to onActivityResult under request code 1000.
        startActivityForResult(intent, 1000);
    }

    /**
     * 提交订单状态更新
     */
    public void submit() {
        // The progress dialog stays up until the handler below receives a message, which hides it
        // first.
        showProgress(getString(R.string.app_tips_loading));
        BaseCommonModel common = new BaseCommonModel(mContext);
        common.setAccept_person(DataManager.getInstance().getUserInfo().userName);
        common.setAccept_time();
        common.setApply_event("304");
        // Only these two busiFlag values set a service kind. Other flags, such as "vast" or
        // "dixiao" handled in toPaperlessActivity, leave it unset.
        if(busiFlag.equals("broadBand")){
            common.setService_kind("13");
        } else if(busiFlag.equals("eventAccept")){
            common.setService_kind("9");
        }
        // is4G "0" maps to system id "2" and any other value to "1". is4G must not be null here.
        if(is4G.equals("0")){
            common.setSystem_id("2");
        } else {
            common.setSystem_id("1");
        }
        common.setDealer_id(DataManager.getInstance().getUserInfo().loginData.getChannelId());
        // Takes the first role of the logged-in user, so the role list must be non-empty.
        common.setRole_id(DataManager.getInstance().getUserInfo().loginData.getRoleList().get(0).getRoleId());
        common.setOrder_center_no(order_id);
        common.setOrder_bsCbs_no(bss_order_id);
        common.setCity_code(DataManager.getInstance().getUserInfo().loginData.getCity());
        common.setMethod("wssmall.user.status.update");
        common.setOrder_no(CommonUtil.getOutOrdersId(this));
        common.setService_id(serviceId);
        common.setSessionID(SharePrefUtil.getString(this, "sessionId", ""));
        common.setStep_flag("1");
        // Amount in cents as a double string: 50.0 yuan gives "5000.0". PayActivity instead
        // received the rounded integer 5000.
        common.setOrder_amount(totalPrice * 100 + "");
        // Pay method strings longer than 14 characters are cut to their last 8. For example, a
        // 20-character value keeps characters 12 to 19, while "cash" passes unchanged.
        if (payTypeId.length() > 14) {
            common.setPayment_method(payTypeId.substring(payTypeId.length() - 8, payTypeId.length()));
        } else {
            common.setPayment_method(payTypeId);
        }

        Map<String, Object> orderStatusUpdateReq = new HashMap<>();
        Map content = new HashMap();
        orderStatusUpdateReq.put("serial_no", CommonUtil.getRandomOrdersId(this));
        orderStatusUpdateReq.put("order_id", order_id);
        orderStatusUpdateReq.put("receive_system", "10008");
        orderStatusUpdateReq.put("pay_result", "0");
        orderStatusUpdateReq.put("source_system", "10071");
        orderStatusUpdateReq.put("time", DateUtil.getCurrentTime());
        orderStatusUpdateReq.put("pay_sequ", outTradeNo);
        orderStatusUpdateReq.put("pay_back_sequ", paySerailNo);
        orderStatusUpdateReq.put("pay_type", "ZXZF");
        orderStatusUpdateReq.put("pay_method", payTypeId);
        // is_pay is "0" for users whose ifagent is "0", the same users onClick routes through
        // payment, and "1" for all others.
        if(DataManager.getInstance().getUserInfo().loginData.getIfagent().equals("0")){
            orderStatusUpdateReq.put("is_pay", "0");
        } else {
            orderStatusUpdateReq.put("is_pay", "1");
        }
        content.put("order_status_update_req", orderStatusUpdateReq);

        BaseRequestModel<Map> baseRequestModel = new BaseRequestModel<>();
        baseRequestModel.setCommon(common);
        baseRequestModel.setContent(content);

        // 先更新支付状态，成功后跳转到无纸化界面
        OkHttpUtils.getInstance(this).post(Const.URL_BUSINESS, baseRequestModel, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                hideProgress();
                switch (msg.what) {
                    case Const.REQUEST_SERVER_FAUILUE:
                        ToastUtil.showToast(EventPayCostActivity.this, R.string.app_connnect_failure);
                        break;
                    case Const.REQUEST_SERVER_SUCCESS:
                        try {
                            Gson gson = new Gson();
                            SubmitRespBean submitRespBean = gson.fromJson(msg.obj.toString(), SubmitRespBean.class);
                            if (submitRespBean != null) {
                                // The reply is read further only when isTimeout reports false.
                                boolean isTime = isTimeout(submitRespBean.getCode());
                                if (!isTime) {
                                    // Success needs two levels: the envelope res_code must be
                                    // "00000" and the inner order_status_update_resp code must be
                                    // "0". Only then is isSubmitSuccess set and signing opened;
                                    // otherwise the server's message is toasted.
                                    if (submitRespBean.getRes_code().equals("00000")) {
                                        if(submitRespBean.getResult().getOrder_status_update_resp().getResp_code().equals("0")){
                                            ToastUtil.showToast(EventPayCostActivity.this, "提交成功");
                                            isSubmitSuccess = true;
                                            toPaperlessActivity();
                                        } else {
                                            ToastUtil.showToast(EventPayCostActivity.this, submitRespBean.getResult().getOrder_status_update_resp().getResp_msg());
                                        }

                                    } else {
                                        ToastUtil.showToast(EventPayCostActivity.this, submitRespBean.getRes_message());
                                    }
                                }
                            }
                        } catch (Exception e) {
                            // Parse errors and missing nested fields are only printed. No toast
                            // appears and the flags keep their values.
                            e.printStackTrace();
                        }
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1000 returns from PayActivity and 3000 from AcceptOrderActivity.
        switch (requestCode) {
            case 1000:
                // A cancelled payment or a missing Intent leaves all state unchanged. An explicit
                // failure clears isPaySuccess.
                if (resultCode == RESULT_OK && data != null) {
                    if (data.getBooleanExtra("success", false)) {
                        isPaySuccess = true;
                        paySerailNo = data.getStringExtra("paySerailNo");
                        payTypeId = data.getStringExtra("payTypeId");
                        outTradeNo = data.getStringExtra("outTradeNo");
                        // Non-cash methods get paramValue appended after a "|", so type "X" with
                        // value "Y" becomes "X|Y". submit may later keep only its last 8
                        // characters.
                        if (!payTypeId.equals("cash")) {
                            paramValue = data.getStringExtra("paramValue");
                            payTypeId += "|" + paramValue;
                        }
                        // Submits straight away, so the user does not tap again after paying.
                        submit();
                    } else {
                        isPaySuccess = false;
                    }
                }
                break;
            case 3000:
                if (resultCode == RESULT_OK) {
                    isSignatureSuccess = true;
                    // If MainActivity is already in the task, CLEAR_TOP brings it forward and
                    // finishes the activities above it, this one included.
                    Intent intent = new Intent(this, MainActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                } else {
                    isSignatureSuccess = false;
                }
                break;
        }
    }

    /**
     * 跳转到无纸化界面
     */
    private void toPaperlessActivity() {
        OrderBusinessInfo orderBusinessInfo = new OrderBusinessInfo();
        orderBusinessInfo.setOrderId(order_id);
        orderBusinessInfo.setBssOrderId(order_id);
        orderBusinessInfo.setNetType("2");
        orderBusinessInfo.setBusiead1(prod_offer_name);
        orderBusinessInfo.setBusiTypeName(prod_offer_name);
        orderBusinessInfo.setProductId(prod_offer_code);
        orderBusinessInfo.setProductName(prod_offer_name);
        orderBusinessInfo.setProductInfo(prodOfferDesc);
        orderBusinessInfo.setWorkerName(DataManager.getInstance().getUserInfo().loginData.getEmployeeName());
        orderBusinessInfo.setWorkerNo(DataManager.getInstance().getUserInfo().loginData.getOperatorId());
        orderBusinessInfo.setScorePhoList("");
        // busiFlag picks protocol ids and labels for four known flags. The label set here replaces
        // the product name written to BusiTypeName above. Only broadBand passes serviceId as the
        // broadband account. Any other flag keeps the product name and leaves protocol ids unset.
        if(busiFlag.equals("eventAccept")){
            orderBusinessInfo.setProtocolIds("1519");
            orderBusinessInfo.setUserType("活动受理");
            orderBusinessInfo.setBusiTypeName("活动受理");
            orderBusinessInfo.setBusiTypeCode("900001");
        } else if(busiFlag.equals("broadBand")){
            orderBusinessInfo.setProtocolIds("");
            orderBusinessInfo.setUserType("宽带续费");
            orderBusinessInfo.setBusiTypeName("宽带续费");
            orderBusinessInfo.setBusiTypeCode("900001");
            orderBusinessInfo.setBroadbandAccount(serviceId);
        } else if(busiFlag.equals("vast")){
            orderBusinessInfo.setProtocolIds("1519");
            orderBusinessInfo.setUserType("泛智能终端");
            orderBusinessInfo.setBusiTypeName("泛智能终端");
            orderBusinessInfo.setBusiTypeCode("900001");
        } else if(busiFlag.equals("dixiao")){
            orderBusinessInfo.setProtocolIds("1121");
            orderBusinessInfo.setUserType("低消业务");
            orderBusinessInfo.setBusiTypeName("低消业务");
            orderBusinessInfo.setBusiTypeCode("900001");
        }
        Intent intent = new Intent(this, AcceptOrderActivity.class);
        intent.putExtra("mCustInfo", AssembleReqManager.getInstance().getmCustInfo());
        intent.putExtra("orderBusinessInfo", orderBusinessInfo);
        // The signing result returns under request code 3000, where RESULT_OK sets
        // isSignatureSuccess.
        startActivityForResult(intent, 3000);
    }

    /**
     * 数据校验
     */
    private void dataCheck() {
        // Instead of submitting, this queries the order by out_order_id and opens signing only if
        // the server already holds it in status "05".
        showProgress(getString(R.string.app_tips_loading));
        BaseCommonModel common = new BaseCommonModel(mContext);
        common.setAccept_person(DataManager.getInstance().getUserInfo().userName);
        common.setAccept_time();
        common.setApply_event("0");
        common.setCity_code(DataManager.getInstance().getUserInfo().loginData.getCity());
        common.setMethod("wssmall.people.data.check");
        common.setOrder_no(CommonUtil.getRandomOrdersId(this));
        // The service id here is the logged-in user's mobile phone, not the serviceId extra.
        common.setService_id(DataManager.getInstance().getUserInfo().loginData.getMobilePhone());
        common.setSessionID(SharePrefUtil.getString(this, "sessionId", ""));
        common.setStep_flag("0");
        common.setService_kind("0");

        Map<String, Object> content = new HashMap<String, Object>();

        Map client = new HashMap();
        client.put("serial_no", CommonUtil.getRandomOrdersId(this));
        client.put("time", DateUtil.getCurrentTime());
        client.put("source_system", "10071");
        client.put("receive_system", "10011");
        client.put("templet_id", "01");
        Map query_info = new HashMap<String, String>();
        query_info.put("out_order_id", order_id);
        client.put("query_info",query_info);

        content.put("order_info_qry_req", client);

        BaseRequestModel<Map<String, Object>> baseRequestModel = new BaseRequestModel<Map<String, Object>>();
        baseRequestModel.setCommon(common);
        baseRequestModel.setContent(content);
        OkHttpUtils.getInstance(this).post(Const.URL_BUSINESS, baseRequestModel, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                hideProgress();
                switch (msg.what) {
                    case Const.REQUEST_SERVER_FAUILUE:
                        ToastUtil.showToast(EventPayCostActivity.this, R.string.app_connnect_failure);
                        break;
                    case Const.REQUEST_SERVER_SUCCESS:
                        try {
                            Gson gson = new Gson();
                            String s = msg.obj.toString();
                            Log.e("PEOPLE_DATA_CHECK",s);
                            OrderInquiryDetailResBean resBean = gson.fromJson(s, OrderInquiryDetailResBean.class);
                            if (resBean != null) {
                                boolean isTime = isTimeout(resBean.getCode());
                                if (!isTime) {
                                    if (resBean.getRes_code().equals("00000")) {
                                        String resp_code = resBean.getResult().getOrder_info_qry_rsp().getResp_code();
                                        // resp_msg is toasted whenever res_code is "00000", before
                                        // the status check, so a second toast may follow.
                                        ToastUtil.showToast(EventPayCostActivity.this, resBean.getResult().getOrder_info_qry_rsp().getResp_msg());
                                        // Only the first query_resp entry is read, so the list
                                        // must be non-empty. Status "05" opens signing. Otherwise
                                        // a non-empty exception_desc is shown, and failing that, a
                                        // fixed order-in-progress message.
                                        if (resp_code.equals("0") && resBean.getResult().getOrder_info_qry_rsp().getQuery_resp().get(0).getOrder_base_info().getOrder_status().equals("05")) {
                                            toPaperlessActivity();
                                        } else if(!TextUtils.isEmpty(resBean.getResult().getOrder_info_qry_rsp().getQuery_resp().get(0).getOrder_base_info().getException_desc())){
                                            ToastUtil.showToast(EventPayCostActivity.this,resBean.getResult().getOrder_info_qry_rsp().getQuery_resp().get(0).getOrder_base_info().getException_desc());
                                        }else{
                                            ToastUtil.showToast(EventPayCostActivity.this, "订单处理中");
                                        }
                                    } else {
                                        // An empty res_message shows nothing, leaving the user
                                        // without feedback for this reply.
                                        String res_message = resBean.getRes_message();
                                        if(!TextUtils.isEmpty(res_message)){
                                            ToastUtil.showToast(EventPayCostActivity.this, res_message);
                                        }
                                    }
                                }
                            }
                        } catch (Exception e) {
                            // Exceptions while parsing or navigating the reply are only printed.
                            e.printStackTrace();
                        }
                }
            }
        });
    }
}
