/*
 * Takes a service number and queries the account behind it, then opens PaymentActivity with the
 * result. The commit button is enabled only while the number field is non-empty. A tap hides the
 * keyboard and runs amountQry, which builds a request, posts it, and handles the reply in an
 * inline Handler on the UI thread. orderId is created once in initData and reused by every request
 * and passed on to PaymentActivity. custInfoQry is a second query path that answers through the
 * shared handler field and opens PaymentActivity with customer info instead of the query result.
 */
package com.neu.preaccept.ui.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.google.gson.Gson;
import com.neu.preaccept.R;
import com.neu.preaccept.bean.PaymentCustInfoRes;
import com.neu.preaccept.bean.PaymentNumQryRes;
import com.neu.preaccept.cnst.Const;
import com.neu.preaccept.manager.AssembleReqManager;
import com.neu.preaccept.manager.DataManager;
import com.neu.preaccept.model.BaseCommonModel;
import com.neu.preaccept.model.BaseRequestModel;
import com.neu.preaccept.model.payment.CustInfo;
import com.neu.preaccept.model.payment.NumQry;
import com.neu.preaccept.ui.customview.DivisionEditText;
import com.neu.preaccept.utils.CommonUtil;
import com.neu.preaccept.utils.KeyboardUtils;
import com.neu.preaccept.utils.OkHttpUtils;
import com.neu.preaccept.utils.SharePrefUtil;
import com.neu.preaccept.utils.ToastUtil;

/**
 * 查询界面
 */
public class PaymentNumSearchActivity extends BaseActivity {

    @BindView(R.id.payment_busness_number)
    DivisionEditText numberEt;
    @BindView(R.id.btn_commit)
    Button btnCommit;

    String TAG = getClass().getSimpleName();
    /**
     * Set once per activity instance, so repeated queries from this screen carry the same order
     * number.
     */
    String orderId;

    @Override
    protected int initLayoutId() {
        return R.layout.activity_payment_num_search;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        orderId = CommonUtil.getRandomOrdersId(this);
    }

    @OnTextChanged(value = R.id.payment_busness_number, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void onAfterTextChanged(Editable s) {
        // Any text at all, even spaces, enables the button; an empty field fades it to half
        // opacity and disables it, so commit cannot fire on an empty number.
        if(!TextUtils.isEmpty(s.toString())){
            btnCommit.setAlpha(1.0f);
            btnCommit.setEnabled(true);
        }else{
            btnCommit.setAlpha(0.5f);
            btnCommit.setEnabled(false);
        }
    }

    @OnClick(R.id.btn_commit)
    void onClick(View view) {
        // The keyboard is hidden before the id is checked, so it closes even for ids that fall to
        // the default branch.
        KeyboardUtils.hideSoftInput(PaymentNumSearchActivity.this);
        switch (view.getId()) {
            case R.id.btn_commit:
                amountQry();
                break;
            default:
                break;
        }
    }

    /**
     * 余额查询
     */
    private void amountQry() {
        // The progress indicator shown here is hidden as the first step of the reply handler,
        // whatever the outcome.
        showProgress(getString(R.string.app_tips_loading));
        BaseCommonModel baseCommonModel = new BaseCommonModel(mContext);
        baseCommonModel.setAccept_person(DataManager.getInstance().getUserInfo().userName);
        baseCommonModel.setAccept_time();
        // The common header carries the operator, city, session and order number; the entered
        // number goes in as service_id here and again as service_num in the content below.
        baseCommonModel.setApply_event("22");
        baseCommonModel.setCity_code(DataManager.getInstance().getUserInfo().loginData.getCity());
        baseCommonModel.setMethod("ecaop.trades.subscription.comm.account.query");
        baseCommonModel.setOrder_no(orderId);
        baseCommonModel.setService_id(numberEt.getTextStr());
        baseCommonModel.setSessionID(SharePrefUtil.getString(this, "sessionId", ""));
        baseCommonModel.setStep_flag("0");
        baseCommonModel.setService_kind("9");
        NumQry numQry = new NumQry();
        numQry.setService_num(numberEt.getTextStr());

        BaseRequestModel<NumQry> baseRequestModel = new BaseRequestModel<>();
        baseRequestModel.setCommon(baseCommonModel);
        baseRequestModel.setContent(numQry);
        // A Handler made with no Looper attaches to the calling thread's looper, here the UI
        // thread, so handleMessage can touch views directly.
        OkHttpUtils.getInstance(PaymentNumSearchActivity.this).post(Const.URL_BUSINESS, baseRequestModel, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                hideProgress();
                switch (msg.what) {
                    case Const.REQUEST_SERVER_FAUILUE:
                        ToastUtil.showToast(PaymentNumSearchActivity.this, R.string.app_connnect_failure);
                        break;
                    case Const.REQUEST_SERVER_SUCCESS:
                        try {
                            Gson gson = new Gson();
                            // A null msg.obj or a malformed body throws here, and the catch below
                            // shows the parse error toast.
                            PaymentNumQryRes resp = gson.fromJson(msg.obj.toString(), PaymentNumQryRes.class);
                            // A null response or one isTimeout accepts ends with no toast here; a
                            // failing outer res_code also shows nothing, and only the inner result
                            // code gets its own message.
                            if (resp != null && !isTimeout(resp.getCode())) {
                                if (CommonUtil.isReqSuccess(resp.getRes_code())) {
                                    if (CommonUtil.isReqSuccess(resp.getResult().getCode())) {
                                        // A number flagged is_4g "1" is not forwarded; only a
                                        // toast is shown. A missing flag throws and lands in the
                                        // catch below, which shows a parse error.
                                        if (resp.getResult().getResp().getIs_4g().equals("1")) {
                                            ToastUtil.showToast(mContext, getString(R.string.please_input_cb));
                                            return;
                                        }
                                        // The follow-up screen gets the query result, the raw
                                        // number and this screen's orderId.
                                        Intent intent = new Intent(PaymentNumSearchActivity.this, PaymentActivity.class);
                                        intent.putExtra("numQryResp", resp.getResult().getResp());
                                        intent.putExtra("serviceNum", numberEt.getTextStr());
                                        intent.putExtra("orderId", orderId);
                                        // The number is also stored in the shared
                                        // AssembleReqManager singleton, so later steps can read it
                                        // without the intent.
                                        AssembleReqManager.getInstance().setSerialNumber(numberEt.getTextStr());
                                        startActivity(intent);
                                    } else {
                                        // A failed inner result shows the server's own message and
                                        // keeps the user on this screen.
                                        ToastUtil.showToast(PaymentNumSearchActivity.this, resp.getResult().getMsg());
                                    }
                                }
                            }


                        } catch (Exception e) {
                            e.printStackTrace();
                            // Any exception in parsing or navigation, including a missing nested
                            // result, ends in this one generic toast.
                            ToastUtil.showToast(PaymentNumSearchActivity.this, R.string.app_data_parse_error);
                        }

                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * 用户信息校验
     */
    private void custInfoQry() {
        showProgress(getString(R.string.app_tips_loading));
        BaseCommonModel baseCommonModel = new BaseCommonModel(mContext);
        baseCommonModel.setAccept_person(DataManager.getInstance().getUserInfo().userName);
        baseCommonModel.setAccept_time();
        baseCommonModel.setApply_event("22");
        baseCommonModel.setCity_code(DataManager.getInstance().getUserInfo().loginData.getCity());
        baseCommonModel.setMethod("ecaop.trades.query.cust.info.qry_ftm");
        baseCommonModel.setOrder_no(orderId);
        baseCommonModel.setService_id(numberEt.getTextStr());
        baseCommonModel.setSessionID(SharePrefUtil.getString(this, "sessionId", ""));
        baseCommonModel.setStep_flag("0");
        baseCommonModel.setService_kind("9");
        // Same common header as amountQry except for the method, with a content body that selects
        // by type "01" and passes the entered number as the value.
        CustInfo custInfo = new CustInfo();
        custInfo.setOp_type("01");
        custInfo.setOp_value(numberEt.getTextStr());
        custInfo.setIs_sensitive("0");
        BaseRequestModel<CustInfo> baseRequestModel = new BaseRequestModel<>();
        baseRequestModel.setCommon(baseCommonModel);
        baseRequestModel.setContent(custInfo);
        // Unlike amountQry, this path turns the request into a JSON string first and sends it
        // through the static post method.
        String jsonData = new Gson().toJson(baseRequestModel);
        // The instance is fetched only for the side effect of the call; its return value is
        // discarded.
        OkHttpUtils.getInstance(PaymentNumSearchActivity.this);
        OkHttpUtils.post(Const.URL_BUSINESS, jsonData, handler);
    }

    /**
     * Shared field handler that handles replies to custInfoQry, and that the reply code also uses
     * to post itself a failure message.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            hideProgress();
            switch (msg.what) {
                case Const.REQUEST_SERVER_FAUILUE:
                    ToastUtil.showToast(PaymentNumSearchActivity.this, R.string.app_connnect_failure);
                    break;
                case Const.REQUEST_SERVER_SUCCESS:
                    try {
                        Gson gson = new Gson();
                        PaymentCustInfoRes resp = gson.fromJson(msg.obj.toString(), PaymentCustInfoRes.class);
                        if (resp != null && !isTimeout(resp.getCode())) {
                            if (CommonUtil.isReqSuccess(resp.getRes_code())) {
                                if (CommonUtil.isReqSuccess(resp.getResult().getCode())) {
                                    Intent intent = new Intent(PaymentNumSearchActivity.this, PaymentActivity.class);
                                    intent.putExtra("serviceNum", numberEt.getTextStr());
                                    // These extras differ from amountQry's: the customer info
                                    // result replaces numQryResp, and no orderId is passed.
                                    intent.putExtra("custInfoResp",resp.getResult().getResp());
                                    startActivity(intent);
                                }else {
                                    ToastUtil.showToast(PaymentNumSearchActivity.this, resp.getResult().getMsg());
                                }
                            } else {
                                // A failing outer res_code is turned into a failure message sent
                                // back to this same handler, which then shows the connect-failure
                                // toast.
                                handler.sendEmptyMessage(Const.REQUEST_SERVER_FAUILUE);
                            }
                        }
                    } catch (Exception e) {
                        // Exceptions here are only printed; no toast is shown, unlike the amount
                        // query path.
                        e.printStackTrace();
                    }
                    break;
                default:
                    break;
            }
        }
    };

}
