/*
 * Asks the business URL for the agent's e-signing result when the screen opens or the refresh
 * button is clicked, and shows the answer in two text views. AssembleReqManager builds the request
 * model and OkHttpUtils posts it, reporting back through a Handler. The reply is parsed by a Gson
 * that has SignResultDeserializer registered for SignResultRes.
 */
package com.neu.preaccept.ui.activity;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.neu.preaccept.R;
import com.neu.preaccept.bean.SignResultRes;
import com.neu.preaccept.cnst.Const;
import com.neu.preaccept.deserializer.SignResultDeserializer;
import com.neu.preaccept.manager.AssembleReqManager;
import com.neu.preaccept.model.BaseRequestModel;
import com.neu.preaccept.ui.customview.MyTitleBar;
import com.neu.preaccept.utils.CommonUtil;
import com.neu.preaccept.utils.OkHttpUtils;
import com.neu.preaccept.utils.ToastUtil;

/**
 * 代理商电子签约：查询签约结果（ecaop.trades.serv.epay.signResult.qry）并显示签约状态
 * <p>
 * agreement_status "0" is shown as signed, anything else as not signed. The refresh button asks
 * again.
 */
public class SignActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    MyTitleBar titleBar;
    @BindView(R.id.tv_sign_state)
    TextView tvSignState;
    @BindView(R.id.tv_sign_msg)
    TextView tvSignMsg;

    @Override
    protected int initLayoutId() {
        return R.layout.activity_sign;
    }

    @Override
    protected void initView() {
        titleBar.setTitle("电子签约");
    }

    @Override
    protected void initData() {
        qrySignResult();
    }

    @OnClick(R.id.btn_sign_refresh)
    void onClick(View view) {
        qrySignResult();
    }

    /**
     * 签约结果查询
     */
    private void qrySignResult() {
        // The progress dialog opened here is closed at the top of handleMessage, whatever the
        // outcome.
        showProgress(getString(R.string.app_tips_loading));
        BaseRequestModel baseRequestModel = AssembleReqManager.getInstance().getSignResultReq(this);
        OkHttpUtils.getInstance(this).post(Const.URL_BUSINESS, baseRequestModel, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                hideProgress();
                // Any other message code does nothing beyond closing the progress dialog.
                switch (msg.what) {
                    case Const.REQUEST_SERVER_FAUILUE:
                        ToastUtil.showToast(SignActivity.this, R.string.app_connnect_failure);
                        break;
                    case Const.REQUEST_SERVER_SUCCESS:
                        try {
                            // Registering SignResultDeserializer makes Gson hand SignResultRes
                            // construction to that class instead of mapping fields by name.
                            Gson gson = new GsonBuilder().registerTypeAdapter(SignResultRes.class, new SignResultDeserializer()).create();
                            SignResultRes res = gson.fromJson(msg.obj.toString(), SignResultRes.class);
                            // Gson returns null for an empty body, and the screen then keeps what
                            // it showed before.
                            if (res == null) {
                                return;
                            }
                            if (CommonUtil.isReqSuccess(res.getRes_code())) {
                                // Counts as signed only when the outer and inner codes both
                                // succeed and agreement_status is exactly "0"; for example, a
                                // missing resp or a status of "1" shows 未签约.
                                boolean signed = res.getResult() != null
                                        && CommonUtil.isReqSuccess(res.getResult().getCode())
                                        && res.getResult().getResp() != null
                                        && TextUtils.equals("0", res.getResult().getResp().getAgreement_status());
                                tvSignState.setText(signed ? "已签约" : "未签约");
                                tvSignMsg.setText(res.getResult() == null ? "" : res.getResult().getMsg());
                            } else {
                                // On an outer failure the state text is left unchanged, and the
                                // server message is shown below it and also toasted when it is not
                                // empty.
                                tvSignMsg.setText(res.getRes_message());
                                if (!TextUtils.isEmpty(res.getRes_message())) {
                                    ToastUtil.showToast(SignActivity.this, res.getRes_message());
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
