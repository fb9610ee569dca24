/*
 * Shows the details of one cooperative acceptance order and lets the operator either file feedback
 * or process it. initData reads the agent flag, the outer order id and the list row from the
 * Intent, then getData posts a checkdetail request. The parsed reply fills the text views and is
 * kept in cooperativeAcceptanceResBean, which both click handlers need and ignore while it is
 * null. Processing either opens a customer info screen for ORDER_EXT_TYPE "02", or asks for
 * confirmation and then goes through PayActivity or straight to updateOrderState, depending on
 * ifagent. onActivityResult carries payment details back into the shared fields that
 * updateOrderState sends.
 */
package com.neu.preaccept.ui.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.neu.preaccept.R;
import com.neu.preaccept.bean.CooperativeAcceptanceDetailResBean;
import com.neu.preaccept.bean.CooperativeAcceptanceResBean;
import com.neu.preaccept.bean.OrderStaueUpdateRes;
import com.neu.preaccept.cnst.Const;
import com.neu.preaccept.manager.DataManager;
import com.neu.preaccept.model.BaseCommonModel;
import com.neu.preaccept.model.BaseRequestModel;
import com.neu.preaccept.model.PayInfoModel;
import com.neu.preaccept.model.newnet.WotvOrderStateUpdate;
import com.neu.preaccept.ui.customview.MyTitleBar;
import com.neu.preaccept.utils.CommonUtil;
import com.neu.preaccept.utils.DateUtil;
import com.neu.preaccept.utils.OkHttpUtils;
import com.neu.preaccept.utils.SharePrefUtil;
import com.neu.preaccept.utils.ToastUtil;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

/**
 * 信息详情
 */
public class CooperativeAcceptanceDetailsActivity extends BaseActivity {
    @BindView(R.id.title_bar)
    MyTitleBar title_bar;
    @BindView(R.id.tv_order_ext_type)
    TextView tv_order_ext_type;
    @BindView(R.id.tv_order_type)
    TextView tv_order_type;
    @BindView(R.id.tv_cert_name)
    TextView tv_cert_name;
    @BindView(R.id.tv_cert_num)
    TextView tv_cert_num;
    @BindView(R.id.tv_contact_num)
    TextView tv_contact_num;
    @BindView(R.id.tv_appointment_time)
    TextView tv_appointment_time;
    @BindView(R.id.tv_standard_addr)
    TextView tv_standard_addr;
    @BindView(R.id.tv_product_name)
    TextView tv_product_name;
    @BindView(R.id.tv_beizhu)
    TextView tv_beizhu;
    @BindView(R.id.tv_feedback)
    TextView tv_feedback;
    @BindView(R.id.tv_treat)
    TextView tv_treat;

    /**
     * Outer order id from the Intent; it is sent as order_no in both requests and passed on to the
     * feedback screen.
     */
    String out_orderId = "";
    /**
     * List row passed in by the caller; only its ORDER_ID is read, by getData, so the Intent must
     * carry it or getData throws.
     */
    CooperativeAcceptanceResBean.ResultBean.RespBean objectBean;
    /**
     * Agent flag from the login data; "0" routes processing through payment and adds payment
     * fields to the status update, and any other value skips both.
     */
    String ifagent="";
    /**
     * Last parsed checkdetail response; it is null until a reply parses, and is read by both click
     * handlers, toPayActivity and updateOrderState.
     */
    CooperativeAcceptanceDetailResBean cooperativeAcceptanceResBean;
    /**
     * Payment details; the last three are filled from a successful PayActivity result and sent by
     * updateOrderState, while agreementId stays as initialised here and is only copied into the
     * pay model.
     */
    String agreementId = "", paySerailNo = "", payTypeId = "", outTradeNo = "";
    int cash = 0;//0:缴费  1:不缴费
    /**
     * Formatted amount for the confirmation dialog; it keeps the text "null" until convertToFloat
     * returns a number.
     */
    String money = "null";

    @Override
    protected int initLayoutId() {
        return R.layout.activity_cooperative_acceptance_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initData() {
        // Read before getData so that the click handlers and updateOrderState see the flag.
        ifagent=DataManager.getInstance().getUserInfo().loginData.getIfagent();
        out_orderId=getIntent().getStringExtra("out_orderId");
        objectBean= (CooperativeAcceptanceResBean.ResultBean.RespBean) getIntent().getSerializableExtra("CooperativeAcceptanceBean");
        // Runs only after out_orderId and objectBean are set, since the request uses both.
        getData();
    }


    /**
     * Fetches the details for objectBean's ORDER_ID and, on success, fills the views and money;
     * failures only show a toast and leave the views as they were.
     */
    private void getData() {
        showProgress(getString(R.string.app_tips_loading));
        BaseCommonModel common = new BaseCommonModel(mContext);
        common.setAccept_person(DataManager.getInstance().getUserInfo().userName);
        common.setAccept_time();
        common.setApply_event("302");
        common.setCity_code(DataManager.getInstance().getUserInfo().loginData.getCity());
        common.setMethod("yth.user.order.checkdetail");
        common.setOrder_no(out_orderId);
        common.setService_id(DataManager.getInstance().getUserInfo().loginData.getMobilePhone());
        common.setSessionID(SharePrefUtil.getString(this, "sessionId", ""));
        // Step flag "0" marks this query; updateOrderState sends "1" with otherwise matching
        // common fields.
        common.setStep_flag("0");
        common.setService_kind("14");
        Map<String, String> content = new HashMap();
        content.put("order_id", objectBean.getORDER_ID());
        BaseRequestModel<Map<String, String>> model = new BaseRequestModel();
        model.setCommon(common);
        model.setContent(content);
        // The Handler is created on the calling main thread, so handleMessage runs there and may
        // touch views directly.
        OkHttpUtils.getInstance(this).post(Const.URL_BUSINESS, model, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // Progress is hidden before the switch, so a message with any other what value
                // also just dismisses it.
                hideProgress();
                switch (msg.what) {
                    case Const.REQUEST_SERVER_FAUILUE:
                        ToastUtil.showToast(CooperativeAcceptanceDetailsActivity.this, R.string.app_connnect_failure);
                        break;
                    case Const.REQUEST_SERVER_SUCCESS:
                        try {
                            Gson gson = new Gson();
                            Log.e("ORDER_CHECKDETAIL", msg.obj.toString());
                            // Kept in the field before the result codes are checked.
                            cooperativeAcceptanceResBean = gson.fromJson(msg.obj.toString(), CooperativeAcceptanceDetailResBean.class);
                            if (cooperativeAcceptanceResBean == null) return;
                            if (isTimeout(cooperativeAcceptanceResBean.getCode())) return;
                            // Both levels must be "00000": the envelope res_code and the inner
                            // result code, and each failing level shows its own message.
                            if (cooperativeAcceptanceResBean.getRes_code().equals("00000")) {
                                if (cooperativeAcceptanceResBean.getResult().getCodeX().equals("00000")) {
                                    // Values "01" and "02" pick two labels; every other value,
                                    // null included, gets the third.
                                    if("01".equals(cooperativeAcceptanceResBean.getResult().getResp().getORDER_EXT_TYPE())){
                                        tv_order_ext_type.setText("收费单");
                                    }else if("02".equals(cooperativeAcceptanceResBean.getResult().getResp().getORDER_EXT_TYPE())){
                                        tv_order_ext_type.setText("外勘单");
                                    }else {
                                        tv_order_ext_type.setText("咨询单");
                                    }
                                    // Only "301" and "302" produce a label; any other ORDER_TYPE
                                    // leaves the view blank.
                                    String  order_type="";
                                    if ("301".equals(cooperativeAcceptanceResBean.getResult().getResp().getORDER_TYPE())) {
                                        order_type = "宽带";
                                    } else if ("302".equals(cooperativeAcceptanceResBean.getResult().getResp().getORDER_TYPE())) {
                                        order_type = "宽带+沃TV";
                                    } else if ("302".equals(cooperativeAcceptanceResBean.getResult().getResp().getORDER_TYPE())) {
                                        order_type = "固话";
                                    }
                                    tv_order_type.setText(order_type);
                                    tv_cert_name.setText(cooperativeAcceptanceResBean.getResult().getResp().getCERT_NAME());
                                    tv_cert_num.setText(cooperativeAcceptanceResBean.getResult().getResp().getCERT_NUM());
                                    tv_contact_num.setText(cooperativeAcceptanceResBean.getResult().getResp().getCONTACT_NUM());
                                    tv_appointment_time.setText(cooperativeAcceptanceResBean.getResult().getResp().getAPPOINTMENT_TIME());
                                    tv_standard_addr.setText(cooperativeAcceptanceResBean.getResult().getResp().getSTANDARD_ADDR());
                                    tv_product_name.setText(cooperativeAcceptanceResBean.getResult().getResp().getPRODUCT_NAME());
                                    tv_beizhu.setText(cooperativeAcceptanceResBean.getResult().getResp().getREMARK());

                                    // ORDER_AMOUNT is shown divided by 1000 with two decimals,
                                    // e.g. "25000" gives "25.00". The pattern keeps one integer
                                    // digit, so "500" gives "0.50". Empty or unparseable input
                                    // leaves the text "null", which the pay dialog shows as is.
                                    money = convertToFloat(cooperativeAcceptanceResBean.getResult().getResp().getORDER_AMOUNT());
                                } else {
                                    ToastUtil.showToast(CooperativeAcceptanceDetailsActivity.this, cooperativeAcceptanceResBean.getResult().getMsg());
                                }
                            } else {
                                String res_message = cooperativeAcceptanceResBean.getRes_message();
                                if (!TextUtils.isEmpty(res_message)) {
                                    ToastUtil.showToast(CooperativeAcceptanceDetailsActivity.this, res_message);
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
    protected void initView() {
        // Back navigation just closes the screen without setting a result.
        title_bar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tv_feedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignored until the detail request has produced a response object.
                if (cooperativeAcceptanceResBean == null) return;
                Intent intent = new Intent(CooperativeAcceptanceDetailsActivity.this, CooperativeAcceptanceFeedbackActivity.class);
                intent.putExtra("order_type", cooperativeAcceptanceResBean.getResult().getResp().getORDER_EXT_TYPE());
                intent.putExtra("out_orderId", out_orderId);
                intent.putExtra("out_order_id", cooperativeAcceptanceResBean.getResult().getResp().getORDERCENTER_ORDER_ID());
                intent.putExtra("order_id", cooperativeAcceptanceResBean.getResult().getResp().getORDER_ID());
                // Request code 66 is matched in onActivityResult, which forwards result 99 to the
                // caller.
                startActivityForResult(intent, 66);
            }
        });
        tv_treat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cooperativeAcceptanceResBean == null) return;
                // Orders of ext type "02" skip the dialog and payment entirely and open
                // NewNetCustomerInfoActivity instead.
                if("02".equals(cooperativeAcceptanceResBean.getResult().getResp().getORDER_EXT_TYPE())){
                    Intent intent=new Intent(CooperativeAcceptanceDetailsActivity.this,NewNetCustomerInfoActivity.class);
                    intent.putExtra("busiType", "KD");
                    startActivity(intent);
                }else {
                    // All other types ask for confirmation first; money is the formatted amount,
                    // or "null" if the amount was empty or unparseable.
                    new AlertDialog.Builder(mContext)
                            .setTitle("提示!")
                            .setMessage("当前订单支付金额为" + money + "是否支付?")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // With ifagent "0" the flow goes through toPayActivity; other
                                    // values report the status with no payment fields.
                                    if ("0".equals(ifagent)) {
                                        toPayActivity();
                                    } else {//表示不需要支付
                                        updateOrderState();
                                    }
                                }
                            }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                }
                            }).show();
                }
            }
        });

    }

    /**
     * Parses ORDER_AMOUNT again as a double, since money is only display text; a null or
     * unparseable amount shows a toast and stops. A zero amount sets cash and updates the order at
     * once. Otherwise the pay model gets the same value for total, price and actual amount, and
     * PayActivity starts with request code 1016.
     */
    private void toPayActivity() {
        double amount;
        try {
            amount = Double.valueOf(cooperativeAcceptanceResBean.getResult().getResp().getORDER_AMOUNT());
        } catch (Exception e) {
            ToastUtil.showToast(CooperativeAcceptanceDetailsActivity.this, "订单金额有误");
            return;
        }
        // Only an exact zero matches; "0" or "0.00" parse to 0 and skip PayActivity, and cash = 1
        // makes updateOrderState send payment method "0" and pay method "cash".
        if (0 == amount) {//如果金额为0， 跳过下个页面，直接上报
            cash = 1;
            updateOrderState();
        } else {
            PayInfoModel payInfoModel = new PayInfoModel();
            // ORDER_AMOUNT is in thousandths of a yuan (as shown above); the pay screen takes fen,
            // rounded to the nearest, e.g. "66000" gives 6600.
            int total = (int) Math.round(amount / 10);
            payInfoModel.setOrderId(cooperativeAcceptanceResBean.getResult().getResp().getORDER_ID());
            payInfoModel.setTotalAmount(total);
            payInfoModel.setOrderPrice(total);
            payInfoModel.setActualAmount(total);
            payInfoModel.setAgreementId(agreementId);
            payInfoModel.setOrderDesc(cooperativeAcceptanceResBean.getResult().getResp().getPRODUCT_NAME());
            Intent intent = new Intent(CooperativeAcceptanceDetailsActivity.this, PayActivity.class);
            intent.putExtra("payInfoModel", payInfoModel);
            startActivityForResult(intent, 1016);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Two request codes are handled here: 1016 from PayActivity and 66 from the feedback
        // screen; other codes only reach the superclass.
        switch (requestCode) {
            case 1016:
                // The order is updated only when the result is OK, data is present and its success
                // flag is true; any other outcome leaves the order unreported.
                if (resultCode == RESULT_OK) {
                    if (data != null) {
                        boolean success = data.getBooleanExtra("success", false);
                        Log.e("onActivityResult", "success" + success);
                        if (success) {
                            paySerailNo = data.getStringExtra("paySerailNo");
                            payTypeId = data.getStringExtra("payTypeId");
                            outTradeNo = data.getStringExtra("outTradeNo");
                            // Non-cash payments get paramValue appended after "|"; for example,
                            // type "X" with value "Y" becomes "X|Y", which updateOrderState may
                            // cut to its last eight characters.
                            if (!payTypeId.equals("cash")) {
                                String paramValue = data.getStringExtra("paramValue");
                                payTypeId = payTypeId + "|" + paramValue;
                            }
                            updateOrderState();
                        }
                    }
                }
                break;
            case 66:
                // Result 99 from the feedback screen is passed up to the caller with the same
                // code, and this screen closes.
                if (resultCode == 99) {
                    setResult(99);
                    this.finish();
                }
                break;
        }
    }

    /**
     * Reports the order status with method wssmall.user.status.update for the loaded order. It
     * needs cooperativeAcceptanceResBean set and, for ifagent "0", either cash == 1 or a payTypeId
     * from a payment result.
     */
    private void updateOrderState() {
        showProgress(getString(R.string.app_tips_loading));
        BaseCommonModel common = new BaseCommonModel(mContext);
        common.setAccept_person(DataManager.getInstance().getUserInfo().userName);
        common.setAccept_time();
        common.setApply_event("302");
        common.setCity_code(DataManager.getInstance().getUserInfo().loginData.getCity());
        common.setMethod("wssmall.user.status.update");
        common.setOrder_no(out_orderId);
        common.setService_id(DataManager.getInstance().getUserInfo().loginData.getMobilePhone());
        common.setSessionID(SharePrefUtil.getString(this, "sessionId", ""));
        common.setStep_flag("1");
        common.setService_kind("14");
        common.setSystem_id("bs");
        common.setDealer_id(DataManager.getInstance().getUserInfo().loginData.getChannelId());
        // Takes the first role, so the login data must hold at least one role or this throws
        // before any request is sent.
        common.setRole_id(DataManager.getInstance().getUserInfo().loginData.getRoleList().get(0).getRoleId());
        common.setOrder_center_no(cooperativeAcceptanceResBean.getResult().getResp().getORDER_ID());
        // Payment method is set only for ifagent "0"; cash == 1 sends "0", and otherwise the
        // payment type as returned.
        if ("0".equals(ifagent)){
            if (1 == cash) {
                common.setPayment_method("0");
            } else {
                // Values longer than 14 characters are cut to their last eight; for example, a
                // 20-character payTypeId keeps characters 12 to 19. Values of 14 or fewer
                // characters are sent whole.
                if (payTypeId.length() > 14) {
                    common.setPayment_method(payTypeId.substring(payTypeId.length() - 8, payTypeId.length()));
                } else {
                    common.setPayment_method(payTypeId);
                }
            }
        }
        // Sent as the raw server value, not as the formatted money or the fen total.
        common.setOrder_amount(cooperativeAcceptanceResBean.getResult().getResp().getORDER_AMOUNT());
        WotvOrderStateUpdate orderStaueUpdate = new WotvOrderStateUpdate();
        WotvOrderStateUpdate.OrderStatusUpdateReqBean orderStatusUpdateReq = new WotvOrderStateUpdate.OrderStatusUpdateReqBean();
        // Each update gets a new serial from CommonUtil.getRandomOrdersId.
        orderStatusUpdateReq.setSerial_no(CommonUtil.getRandomOrdersId(this));
        orderStatusUpdateReq.setOrder_id(cooperativeAcceptanceResBean.getResult().getResp().getORDER_ID());
        orderStatusUpdateReq.setReceive_system("10011");
        orderStatusUpdateReq.setPay_result("0");
        orderStatusUpdateReq.setDeal_operator(DataManager.getInstance().getUserInfo().userName);
        orderStatusUpdateReq.setBusi_type("06");
        orderStatusUpdateReq.setSource_system("10071");

        // The default is "1" with no pay fields. ifagent "0" overrides it to "0" and adds the pay
        // sequence numbers, which are still empty strings when a zero amount skipped PayActivity.
        orderStatusUpdateReq.setIs_pay("1");
        if ("0".equals(ifagent)) {
            orderStatusUpdateReq.setIs_pay("0");
            orderStatusUpdateReq.setPay_type("ZXZF");
            orderStatusUpdateReq.setPay_sequ(outTradeNo);
            orderStatusUpdateReq.setPay_back_sequ(paySerailNo);
            if (1 == cash) {
                orderStatusUpdateReq.setPay_method("cash");

            } else {
                orderStatusUpdateReq.setPay_method(payTypeId);
            }
        }

        orderStatusUpdateReq.setTime(DateUtil.getCurrentTime());
        orderStatusUpdateReq.setDeal_office_id(DataManager.getInstance().getUserInfo().loginData.getChannelId());
        orderStaueUpdate.setOrder_status_update_req(orderStatusUpdateReq);
        BaseRequestModel<WotvOrderStateUpdate> model = new BaseRequestModel<>();
        model.setCommon(common);
        model.setContent(orderStaueUpdate);
        // Uses the same Handler pattern as getData; the outcome is only shown by toast, and the
        // screen stays open either way.
        OkHttpUtils.getInstance(this).post(Const.URL_BUSINESS, model, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                hideProgress();
                switch (msg.what) {
                    case Const.REQUEST_SERVER_FAUILUE:
                        ToastUtil.showToast(CooperativeAcceptanceDetailsActivity.this, R.string.app_connnect_failure);
                        break;
                    case Const.REQUEST_SERVER_SUCCESS:
                        try {
                            Gson gson = new Gson();
                            Log.e("UPDATE_ORDER_STATE", msg.obj.toString());
                            OrderStaueUpdateRes orderStaueUpdateRes = gson.fromJson(msg.obj.toString(), OrderStaueUpdateRes.class);
                            if (orderStaueUpdateRes == null) return;
                            if (isTimeout(orderStaueUpdateRes.getCode())) return;
                            // Success needs both CommonUtil.isReqSuccess on res_code and resp_code
                            // "0" inside order_status_update_resp; otherwise the matching message
                            // is shown.
                            if (CommonUtil.isReqSuccess(orderStaueUpdateRes.getRes_code())) {
                                if (TextUtils.equals("0", orderStaueUpdateRes.getResult().getOrder_status_update_resp().getResp_code())) {
                                        ToastUtil.showToast(CooperativeAcceptanceDetailsActivity.this, "受理成功");
                                } else {
                                    ToastUtil.showToast(CooperativeAcceptanceDetailsActivity.this, orderStaueUpdateRes.getResult().getOrder_status_update_resp().getResp_msg());
                                }
                            } else {
                                ToastUtil.showToast(CooperativeAcceptanceDetailsActivity.this, orderStaueUpdateRes.getRes_message());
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
     * Returns the text "null" for empty or null input and for input Float.parseFloat rejects;
     * otherwise it divides by 1000 and formats to two decimals, e.g. "1500" gives "1.50" and
     * "-2000" gives "-2.00".
     */
    public static String convertToFloat(String data) {
        if (TextUtils.isEmpty(data)){
            return "null";
        }
        try {
            float resultFloat = Float.parseFloat(data);
            float result = resultFloat/1000;
            DecimalFormat decimalFormat =new DecimalFormat("0.00");
            return decimalFormat.format(result);
        } catch (Exception e){}
        return "null";
    }
}
