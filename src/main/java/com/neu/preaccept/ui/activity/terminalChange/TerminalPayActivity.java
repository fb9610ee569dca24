/*
 * Runs the payment step of a terminal-change order as a chain of network calls, each posted to
 * Const.URL_BUSINESS and answered in a Handler. The order query fills orderId and the fee, the
 * presubmit fills bssOrderId, an optional PayActivity round trip fills the payment fields, and the
 * order state update ends the chain. The pay button picks its step by checking which of orderId
 * and bssOrderId are still empty, so after a failure the next tap resumes at the first unfinished
 * step. A clerk (ifagent "0") pays in PayActivity, while anyone else sees an agent balance and
 * goes straight to the update.
 */
package com.neu.preaccept.ui.activity.terminalChange;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.neu.preaccept.R;
import com.neu.preaccept.bean.AgentBalanceRes;
import com.neu.preaccept.bean.OrderInquiryDetailResBean;
import com.neu.preaccept.bean.OrderStateUpdateRes;
import com.neu.preaccept.bean.OrderStaueUpdateRes;
import com.neu.preaccept.cnst.Const;
import com.neu.preaccept.manager.AssembleReqManager;
import com.neu.preaccept.manager.DataManager;
import com.neu.preaccept.model.BaseRequestModel;
import com.neu.preaccept.model.PayInfoModel;
import com.neu.preaccept.ui.activity.BaseActivity;
import com.neu.preaccept.ui.activity.MainActivity;
import com.neu.preaccept.ui.activity.PayActivity;
import com.neu.preaccept.ui.customview.MyTitleBar;
import com.neu.preaccept.utils.CommonUtil;
import com.neu.preaccept.utils.OkHttpUtils;
import com.neu.preaccept.utils.ToastUtil;

import java.util.List;
import java.util.Locale;

/**
 * 终端变更支付
 * <p>
 * Shows the fee of the terminal-change order made by TerminalChangeActivity ("out_order_id",
 * "orderId"), read with the order query. Paying presubmits the order, then a clerk with a fee pays
 * through PayActivity (an agent's order goes on the agent balance), and the order state update
 * ends the flow back at MainActivity.
 */
public class TerminalPayActivity extends BaseActivity {

    /**
     * Request code that onActivityResult checks to recognise the PayActivity result.
     */
    private static final int REQUEST_PAY = 1000;
    /**
     * 终端变更业务类型
     */
    private static final String BUSI_TYPE = "07";

    @BindView(R.id.my_title_bar)
    MyTitleBar myTitleBar;
    @BindView(R.id.tv_order_id)
    TextView tvOrderId;
    @BindView(R.id.tv_pay_fee)
    TextView tvPayFee;
    @BindView(R.id.tv_balance_title)
    TextView tvBalanceTitle;
    @BindView(R.id.tv_balance)
    TextView tvBalance;
    @BindView(R.id.btn_pay)
    Button btnPay;

    /**
     * Read from the intent extra out_order_id; it is shown as the order number and keys both the
     * order query and the state update.
     */
    private String outOrderId = "";
    private String orderNo = "";
    /**
     * 订单中心订单号（订单查询返回）
     */
    private String orderId = "";
    /**
     * Presubmit result: it stays empty until presubmit succeeds, and once it is set, button taps
     * skip presubmit.
     */
    private String bssOrderId = "";
    /**
     * Taken from the login data; "0" selects the clerk path everywhere in this class.
     */
    private String ifAgent;
    /**
     * Sent unchanged in the state update: "0" for a clerk, "1" for anyone else.
     */
    private String isPay;
    /**
     * Fee in yuan from the order query; it stays 0 if the query returns no pay info.
     */
    private double totalPrice = 0;
    /**
     * 已完成支付，重试时只修改订单状态
     */
    private boolean paid = false;

    /**
     * Payment fields for the state update; they stay empty unless PayActivity succeeds or the fee
     * is zero, which sets payTypeId to "cash".
     */
    String payTypeId = "";
    String paySerailNo = "";
    String outTradeNo = "";

    @Override
    protected int initLayoutId() {
        return R.layout.activity_terminal_pay;
    }

    @Override
    protected void initView() {
        myTitleBar.setTitle("终端变更支付");
        // Stays disabled until an order query succeeds and shows a fee.
        btnPay.setEnabled(false);
    }

    @Override
    protected void initData() {
        outOrderId = getIntent().getStringExtra("out_order_id");
        orderNo = getIntent().getStringExtra("orderId");
        tvOrderId.setText(outOrderId);
        ifAgent = DataManager.getInstance().getUserInfo().loginData.getIfagent();
        // 营业员（ifagent 0）现场收费，代理商从账户余额扣款
        isPay = TextUtils.equals("0", ifAgent) ? "0" : "1";
        // Agents have their balance loaded alongside the order query; clerks get no balance row.
        if (TextUtils.equals("0", ifAgent)) {
            tvBalanceTitle.setVisibility(View.GONE);
            tvBalance.setVisibility(View.GONE);
        } else {
            getAgentBalance();
        }
        getOrderInfo();
    }

    @OnClick(R.id.btn_pay)
    void onClick(View view) {
        // Nothing else can run without an order id, so the tap retries the query instead.
        if (TextUtils.isEmpty(orderId)) {
            getOrderInfo();
            return;
        }
        // bssOrderId decides whether presubmit still has to run, so a retry after a failed payment
        // or update does not presubmit again.
        if (TextUtils.isEmpty(bssOrderId)) {
            preSub();
        } else {
            payOrUpdate();
        }
    }

    /**
     * 订单查询：订单号和应收费用
     */
    private void getOrderInfo() {
        // hideProgress is the first thing the handler does for every message, so any message type
        // clears the spinner.
        showProgress(getString(R.string.app_tips_loading));
        BaseRequestModel req = AssembleReqManager.getInstance().getOrderInfoQryReq(this, outOrderId, BUSI_TYPE);
        // The anonymous Handler binds to the looper of the calling thread, and handleMessage runs
        // on that thread.
        OkHttpUtils.getInstance(this).post(Const.URL_BUSINESS, req, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                hideProgress();
                switch (msg.what) {
                    case Const.REQUEST_SERVER_FAUILUE:
                        ToastUtil.showToast(TerminalPayActivity.this, R.string.app_connnect_failure);
                        break;
                    case Const.REQUEST_SERVER_SUCCESS:
                        try {
                            // Any exception from parsing, or from a null part of the response, is
                            // caught and only printed, and the button is left as it was.
                            OrderInquiryDetailResBean res = new Gson().fromJson(msg.obj.toString(), OrderInquiryDetailResBean.class);
                            if (res == null) {
                                return;
                            }
                            if (!CommonUtil.isReqSuccess(res.getRes_code())) {
                                ToastUtil.showToast(TerminalPayActivity.this, res.getRes_message());
                                return;
                            }
                            OrderInquiryDetailResBean.ResultBean.OrderInfoQryRspBean rsp = res.getResult().getOrder_info_qry_rsp();
                            List<OrderInquiryDetailResBean.ResultBean.OrderInfoQryRspBean.QueryRespBean> orders = rsp.getQuery_resp();
                            // Only the first returned order is used; a nonzero resp_code or an
                            // empty list shows resp_msg and leaves the button as it was.
                            if (TextUtils.equals("0", rsp.getResp_code()) && orders != null && orders.size() > 0) {
                                OrderInquiryDetailResBean.ResultBean.OrderInfoQryRspBean.QueryRespBean order = orders.get(0);
                                orderId = order.getOrder_id();
                                // Without pay info, totalPrice keeps its earlier value (0 on the
                                // first query), so the fee shows 0.00 and payOrUpdate treats the
                                // order as free.
                                if (order.getOrder_pay_info() != null) {
                                    // pay_amount 以厘为单位
                                    totalPrice = CommonUtil.parseDouble(order.getOrder_pay_info().getPay_amount()) / 1000;
                                }
                                // For example, pay_amount "12340" gives 12.34, shown as "12.34";
                                // Locale.ENGLISH keeps the decimal point a dot whatever the device
                                // locale.
                                tvPayFee.setText(String.format(Locale.ENGLISH, "%.2f", totalPrice));
                                btnPay.setEnabled(true);
                            } else {
                                ToastUtil.showToast(TerminalPayActivity.this, rsp.getResp_msg());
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
     * 预提交
     */
    private void preSub() {
        showProgress(getString(R.string.app_tips_loading));
        // Presubmits the order found by the query, under the same business type.
        BaseRequestModel req = AssembleReqManager.getInstance().getNetPreSubReq(this, orderId, BUSI_TYPE);
        OkHttpUtils.getInstance(this).post(Const.URL_BUSINESS, req, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                hideProgress();
                switch (msg.what) {
                    case Const.REQUEST_SERVER_FAUILUE:
                        ToastUtil.showToast(TerminalPayActivity.this, R.string.app_connnect_failure);
                        break;
                    case Const.REQUEST_SERVER_SUCCESS:
                        try {
                            OrderStateUpdateRes res = new Gson().fromJson(msg.obj.toString(), OrderStateUpdateRes.class);
                            if (res == null) {
                                return;
                            }
                            if (CommonUtil.isReqSuccess(res.getRes_code())) {
                                if (TextUtils.equals("0", res.getResult().getBss_order_pre_submit_rsq().getResp_code())) {
                                    // Success goes straight on to payOrUpdate, so a single tap can
                                    // run presubmit, payment and update in a row.
                                    bssOrderId = res.getResult().getBss_order_pre_submit_rsq().getBss_pre_order_id();
                                    payOrUpdate();
                                } else {
                                    ToastUtil.showToast(TerminalPayActivity.this, res.getResult().getBss_order_pre_submit_rsq().getResp_msg());
                                }
                            } else {
                                ToastUtil.showToast(TerminalPayActivity.this, res.getRes_message());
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
     * 营业员且应收大于0时进入支付页面，否则直接修改订单状态
     */
    private void payOrUpdate() {
        // PayActivity opens only for a clerk with a positive fee who has not paid yet; agents,
        // free orders and retries after payment go straight to the update.
        if (!paid && TextUtils.equals("0", ifAgent) && totalPrice > 0) {
            PayInfoModel payInfoModel = new PayInfoModel();
            // Converts yuan to whole fen with rounding: 0.29 * 100 is 28.999999999999996 in
            // double, so a plain cast would give 28, while Math.round gives 29.
            Double price = (double) Math.round(totalPrice * 100);
            payInfoModel.setOrderId(orderId);
            // The total, the order price and the actual amount all carry the same fen value.
            payInfoModel.setTotalAmount(price.intValue());
            payInfoModel.setOrderPrice(price.intValue());
            payInfoModel.setActualAmount(price.intValue());
            payInfoModel.setAgreementId("");
            payInfoModel.setBusiKey("");
            payInfoModel.setOrderDesc("终端变更");
            Intent intent = new Intent(this, PayActivity.class);
            intent.putExtra("payInfoModel", payInfoModel);
            startActivityForResult(intent, REQUEST_PAY);
        } else {
            // A free order is recorded as cash; an agent with a positive fee sends an empty
            // payTypeId.
            if (totalPrice == 0) {
                payTypeId = "cash";
            }
            updateOrderState();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled PayActivity, or one that returns no data, is ignored, and the button stays
        // usable for another try.
        if (requestCode == REQUEST_PAY && resultCode == RESULT_OK && data != null) {
            if (data.getBooleanExtra("success", false)) {
                paySerailNo = data.getStringExtra("paySerailNo");
                payTypeId = data.getStringExtra("payTypeId");
                outTradeNo = data.getStringExtra("outTradeNo");
                paid = true;
                if (!"cash".equals(payTypeId)) {
                    // A non-cash type gets the returned paramValue appended after a bar, so type
                    // "a" with paramValue "b" becomes "a|b". This happens once per payment,
                    // because a retry calls only updateOrderState.
                    payTypeId = payTypeId + "|" + data.getStringExtra("paramValue");
                }
                updateOrderState();
            } else {
                ToastUtil.showToast(this, "支付失败");
            }
        }
    }

    /**
     * 订单状态修改
     */
    private void updateOrderState() {
        showProgress(getString(R.string.app_tips_loading));
        // The apply event and service kind are set on the shared request manager before the update
        // request is built from it.
        AssembleReqManager.getInstance().setApply_event("303");
        AssembleReqManager.getInstance().setService_kind("10");
        // totalPrice goes out in yuan through Double.toString, so 12.34 is sent as "12.34" and a
        // free order as "0.0".
        BaseRequestModel req = AssembleReqManager.getInstance().getOrderUpdateSubReq(this, outOrderId, BUSI_TYPE,
                orderId, payTypeId, outTradeNo, isPay, null, bssOrderId, null, totalPrice + "", paySerailNo);
        OkHttpUtils.getInstance(this).post(Const.URL_BUSINESS, req, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                hideProgress();
                switch (msg.what) {
                    case Const.REQUEST_SERVER_FAUILUE:
                        ToastUtil.showToast(TerminalPayActivity.this, R.string.app_connnect_failure);
                        break;
                    case Const.REQUEST_SERVER_SUCCESS:
                        try {
                            OrderStaueUpdateRes res = new Gson().fromJson(msg.obj.toString(), OrderStaueUpdateRes.class);
                            if (res == null) {
                                return;
                            }
                            if (CommonUtil.isReqSuccess(res.getRes_code())) {
                                if (TextUtils.equals("0", res.getResult().getOrder_status_update_resp().getResp_code())) {
                                    ToastUtil.showToast(TerminalPayActivity.this, "受理成功");
                                    Intent intent = new Intent(TerminalPayActivity.this, MainActivity.class);
                                    // CLEAR_TOP removes the activities above an existing
                                    // MainActivity in the task, and finish() closes this one as
                                    // well.
                                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    startActivity(intent);
                                    finish();
                                } else {
                                    ToastUtil.showToast(TerminalPayActivity.this, res.getResult().getOrder_status_update_resp().getResp_msg());
                                }
                            } else {
                                ToastUtil.showToast(TerminalPayActivity.this, res.getRes_message());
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
     * 代理商余额
     */
    private void getAgentBalance() {
        // No progress dialog is shown and failures are ignored, so the balance row keeps its
        // layout text unless the call succeeds.
        BaseRequestModel req = AssembleReqManager.getInstance().getAgentBalanceReq(this);
        OkHttpUtils.getInstance(this).post(Const.URL_BUSINESS, req, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == Const.REQUEST_SERVER_SUCCESS) {
                    try {
                        AgentBalanceRes res = new Gson().fromJson(msg.obj.toString(), AgentBalanceRes.class);
                        if (res != null && CommonUtil.isReqSuccess(res.getRes_code())) {
                            // The balance is shown in Double's string form, so 100 appears as
                            // "100.0".
                            tvBalance.setText(Double.valueOf(res.getResult().getResp().getBalance()) + "");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }
}
