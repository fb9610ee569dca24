/*
 * Lets the user enter an amount to pay into the logged-in user's channel, shows that channel and
 * its balance, and submits the payment. initData asks the server for the balance through
 * feeInfoQry, whose reply goes to handler. Typing in rechargeAmount runs onAfterTextChanged, which
 * caps and formats the amount and passes it to updateTotalMoney to display it and to enable or
 * disable the submit button. onClick and submit read the amount back from the text of mTxtMoney,
 * so that label is the state shared between entering and paying. A successful payment reply in
 * sHandler starts a fresh balance query.
 */
package com.neu.preaccept.ui.activity;

import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.neu.preaccept.R;
import com.neu.preaccept.bean.AgentBalanceRes;
import com.neu.preaccept.bean.PaymentRes;
import com.neu.preaccept.cnst.Const;
import com.neu.preaccept.manager.DataManager;
import com.neu.preaccept.model.BaseCommonModel;
import com.neu.preaccept.model.BaseRequestModel;
import com.neu.preaccept.model.agentrecharge.BalanceQry;
import com.neu.preaccept.model.agentrecharge.RechargeContent;
import com.neu.preaccept.utils.CommonUtil;
import com.neu.preaccept.utils.DateUtil;
import com.neu.preaccept.utils.OkHttpUtils;
import com.neu.preaccept.utils.SharePrefUtil;
import com.neu.preaccept.utils.ToastUtil;

import java.util.Locale;

/**
 * 代理商充值界面
 */
public class AgentRechargeActivity extends BaseActivity {
    /**
     * Shows the formatted amount. Its text from character 6 onward is parsed back as the amount by
     * onClick and submit.
     */
    @BindView(R.id.txt_money)
    TextView mTxtMoney;
    @BindView(R.id.txt_submit)
    TextView mTxtSubmit;
    @BindView(R.id.agent_chanel_id)
    TextView chanelId;
    @BindView(R.id.agent_chanel_name)
    TextView chanelName;
    @BindView(R.id.agent_recharge_amount)
    TextView rechargeAmount;
    @BindView(R.id.txt_balance)
    TextView mTxtBalance;

    @Override
    protected int initLayoutId() {
        return R.layout.activity_agent_recharge;
    }

    @Override
    protected void initView() {
        // This label is replaced by payment_submit once any payment reply arrives in sHandler.
        mTxtSubmit.setText(R.string.agent_recharge_recharge);
        // Starts the display from the zero string, so updateTotalMoney sets the submit button's
        // initial state.
        updateTotalMoney(getString(R.string.payment_zero));
        chanelName.setText(DataManager.getInstance().getUserInfo().loginData.getChannelName());
        chanelId.setText(DataManager.getInstance().getUserInfo().loginData.getChannelId());
    }

    @Override
    protected void initData() {
        // The balance fills mTxtBalance later, when handler receives the reply.
        feeInfoQry();
    }

    @OnTextChanged(value = R.id.agent_recharge_amount, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void onAfterTextChanged(Editable s) {
        // Empty text falls back to the zero string, and so does text that does not parse as a
        // number, such as a lone '.'.
        String input;
        if (TextUtils.isEmpty(s.toString())) {
            input = getString(R.string.payment_zero);
        } else {
            input = s.toString();
        }
        try {
            Double.valueOf(input);
        } catch (NumberFormatException e) {
            input = getString(R.string.payment_zero);
        }
        // Amounts above 500000 are capped: typing 600000 writes "500000" back into the field,
        // which runs this method again. That second pass is not above the cap, so the rewriting
        // stops there.
        if (500000 < Double.valueOf(input)) {
            input = "500000";
            rechargeAmount.setText(input);
        }
        // English locale keeps the decimal mark as '.', which updateTotalMoney searches for. For
        // example, "12.3" becomes "12.30".
        updateTotalMoney(String.format(Locale.ENGLISH, "%.2f", Double.valueOf(input)));
    }

    @OnClick(R.id.txt_submit)
    public void onClick(View v) {
        // Assumes the amount begins at character 6 of mTxtMoney's text, the same offset the span
        // in updateTotalMoney uses. Only a positive amount reaches submit.
        if (Double.valueOf(mTxtMoney.getText().toString().substring(6)) > 0) {
            submit();
        } else {
            ToastUtil.showToast(this, getString(R.string.agent_recharge_tips_amount_error));
        }
    }

    private void updateTotalMoney(String money) {
        // Zero or a negative amount, such as "-5.00", dims the button to half opacity and disables
        // it.
        if (Double.valueOf(money) > 0) {
            mTxtSubmit.setAlpha(1);
            mTxtSubmit.setEnabled(true);
        } else {
            mTxtSubmit.setAlpha((float) 0.5);
            mTxtSubmit.setEnabled(false);
        }
        String totalMoney = String.format(getString(R.string.agent_recharge_amount), money);
        int dotPsition = totalMoney.indexOf('.');
        // Without a '.' the label keeps its previous text, because the span needs the dot's
        // position as its end.
        if (dotPsition != -1) {
            SpannableString builder = new SpannableString(totalMoney);
            // Enlarges the characters from index 6 up to the dot by 1.4. For "12.30" placed at
            // index 6, that is the "12".
            builder.setSpan(new RelativeSizeSpan(1.4f), 6, dotPsition, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            mTxtMoney.setText(builder);
        }
    }

    /**
     * Re-runs the balance query. It is called after a payment result succeeds.
     */
    private void refreshBalance() {
        feeInfoQry();
    }

    Handler handler = new Handler() {
        public void handleMessage(Message msg) {

            // Every reply first hides the progress shown by feeInfoQry.
            hideProgress();
            switch (msg.what) {
                case Const.REQUEST_SERVER_FAUILUE:
                    ToastUtil.showToast(AgentRechargeActivity.this, R.string.app_connnect_failure);
                    break;
                case Const.REQUEST_SERVER_SUCCESS:
                    Gson gson = new Gson();
                    try {
                        // A failure while parsing or reading the nested result, including a
                        // missing result, ends in the catch below with the connection-failure
                        // toast.
                        AgentBalanceRes agentBalanceRes = gson.fromJson(msg.obj.toString(),
                                AgentBalanceRes.class);
                        if (agentBalanceRes != null) {
                            // Success is checked at two levels: res_code for the call itself, then
                            // the result's code for the query. A failure at either level shows
                            // that level's own message.
                            if (CommonUtil.isReqSuccess(agentBalanceRes.getRes_code())) {
                                if (CommonUtil.isReqSuccess(agentBalanceRes.getResult().getCode())) {
                                    // Shows the balance with a fixed character in front of it.
                                    mTxtBalance.setText("\uffe5" + agentBalanceRes.getResult().getResp().getBalance());
                                } else {
                                    ToastUtil.showToast(AgentRechargeActivity.this,
                                            agentBalanceRes.getResult().getMsg());
                                }
                            } else {
                                ToastUtil.showToast(AgentRechargeActivity.this,
                                        agentBalanceRes.getRes_message());
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtil.showToast(AgentRechargeActivity.this, R.string.app_connnect_failure);
                    }
                    break;
            }
        }
    };

    private void feeInfoQry() {
        showProgress(getString(R.string.app_tips_loading));
        // Common request fields. apply_event "0" and step_flag "0" differ from submit's "22" and
        // "1". The session id comes from shared preferences and falls back to "" when none is
        // stored.
        BaseCommonModel c = new BaseCommonModel(mContext);
        c.setAccept_person(DataManager.getInstance().getUserInfo().userName);
        c.setAccept_time();
        c.setApply_event("0");

        c.setCity_code(DataManager.getInstance().getUserInfo().loginData.getCity());
        c.setMethod("ecaop.trades.ass.account.comm.qry.agentBalance");
        // Each request gets a fresh random order number from CommonUtil.
        c.setOrder_no(CommonUtil.getRandomOrdersId(this));
        c.setService_id("");
        c.setSessionID(SharePrefUtil.getString(this, "sessionId", ""));
        c.setStep_flag("0");
        c.setService_kind("9");
        BalanceQry content = new BalanceQry();
        // Asks for the balance of the logged-in user's channel id.
        content.setAgentId(DataManager.getInstance().getUserInfo().loginData.getChannelId());
        BaseRequestModel<Object> reqModel = new BaseRequestModel();
        reqModel.setCommon(c);
        reqModel.setContent(content);
        String jsonStr = new Gson().toJson(reqModel);
        // getInstance(this) is called before the static post. The reply is delivered to handler.
        OkHttpUtils.getInstance(this);
        OkHttpUtils.post(Const.URL_BUSINESS, jsonStr, handler);
    }

    private void submit() {
        showProgress(getString(R.string.app_tips_loading));
        BaseCommonModel c = new BaseCommonModel(mContext);
        c.setAccept_person(DataManager.getInstance().getUserInfo().userName);
        c.setAccept_time();
        // apply_event "22" and step_flag "1" differ from the balance query's values, and method
        // names the payment service instead.
        c.setApply_event("22");

        c.setCity_code(DataManager.getInstance().getUserInfo().loginData.getCity());
        c.setMethod("ecaop.trades.serv.agent.pay.sub");
        c.setOrder_no(CommonUtil.getRandomOrdersId(this));
        c.setService_id("");
        c.setSessionID(SharePrefUtil.getString(this, "sessionId", ""));
        c.setStep_flag("1");
        c.setService_kind("9");
        RechargeContent content = new RechargeContent();
        // The channel id is sent as both the service number and the office id.
        content.setService_num(DataManager.getInstance().getUserInfo().loginData.getChannelId());
        content.setOffice_id(DataManager.getInstance().getUserInfo().loginData.getChannelId());
        content.setOperator_id(DataManager.getInstance().getUserInfo().loginData.getOperatorId());
        // Payment date and lsh both take the value of DateUtil.getCurrentDate().
        content.setPay_date(DateUtil.getCurrentDate());
        content.setLsh(DateUtil.getCurrentDate());
        // Re-reads the amount from the label, skipping its first six characters.
        String amountS = mTxtMoney.getText().toString().substring(6);
        // Multiplies by 1000 and rounds to a whole number, so "12.30" is sent as "12300".
        content.setAmount(String.format(Locale.ENGLISH, "%.0f", Double.valueOf(amountS) * 1000));
        BaseRequestModel<Object> reqModel = new BaseRequestModel();
        reqModel.setCommon(c);
        reqModel.setContent(content);
        String jsonStr = new Gson().toJson(reqModel);
        OkHttpUtils.getInstance(this);
        // The payment reply goes to sHandler, not to handler.
        OkHttpUtils.post(Const.URL_BUSINESS, jsonStr, sHandler);
    }

    Handler sHandler = new Handler() {
        public void handleMessage(Message msg) {

            // Every reply, including the failure message this handler sends to itself, hides
            // progress and re-enables and relabels the submit button.
            hideProgress();
            mTxtSubmit.setEnabled(true);
            mTxtSubmit.setText(R.string.payment_submit);
            switch (msg.what) {
                case Const.REQUEST_SERVER_FAUILUE:
                    ToastUtil.showToast(AgentRechargeActivity.this, R.string.app_connnect_failure);
                    break;
                case Const.REQUEST_SERVER_SUCCESS:
                    Gson gson = new Gson();
                    PaymentRes paymentRes;
                    try {
                        // Only a JSON parse failure is caught here. It shows the
                        // connection-failure toast and stops handling.
                        paymentRes = gson.fromJson(msg.obj.toString(), PaymentRes.class);
                    } catch (JsonParseException e) {
                        ToastUtil.showToast(AgentRechargeActivity.this, R.string.app_connnect_failure);
                        break;
                    }
                    // A null reply, or one whose code makes isTimeout return true, gets no further
                    // handling here.
                    if (paymentRes != null && !isTimeout(paymentRes.getCode())) {
                        if (CommonUtil.isReqSuccess(paymentRes.getRes_code())) {
                            // Once res_code succeeds, the result message is shown whatever the
                            // result code is. Only a successful result code also refreshes the
                            // balance.
                            ToastUtil.showToast(AgentRechargeActivity.this,
                                    paymentRes.getResult().getMsg());
                            if (CommonUtil.isReqSuccess(paymentRes.getResult().getCode())) {
                                refreshBalance();
                            }
                        } else {
                            // A failed res_code is reported as a failure, so the user sees the
                            // same connection-failure toast as for a network error.
                            sHandler.sendEmptyMessage(Const.REQUEST_SERVER_FAUILUE);
                        }
                    }
                    break;
            }
        }
    };
}
