/*
 * Looks up an account by the phone number typed into numberEt and shows the customer's details,
 * with the name and certificate number masked. A search click builds a request from common
 * parameters plus a NumQry body carrying the same number. It is serialised with Gson and posted to
 * Const.URL_BUSINESS. The reply arrives as a Message to a Handler, which parses a PaymentNumQryRes
 * and fills the details layout. The progress indicator shown before the post is hidden when any
 * reply arrives.
 */
package com.neu.preaccept.ui.activity;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.brisara.client.IdCardItem;
import com.neu.preaccept.R;
import com.neu.preaccept.bean.PaymentNumQryRes;
import com.neu.preaccept.cnst.Const;
import com.neu.preaccept.manager.Busi_Idcard_device;
import com.neu.preaccept.manager.DataManager;
import com.neu.preaccept.manager.ReadWriteCardManager;
import com.neu.preaccept.model.BaseCommonModel;
import com.neu.preaccept.model.BaseRequestModel;
import com.neu.preaccept.model.payment.NumQry;
import com.neu.preaccept.ui.customview.DivisionEditText;
import com.neu.preaccept.utils.CommonUtil;
import com.neu.preaccept.utils.OkHttpUtils;
import com.neu.preaccept.utils.SharePrefUtil;
import com.neu.preaccept.utils.ToastUtil;

public class UserInfoActivity extends BaseActivity {

    @BindView(R.id.info_layout)
    LinearLayout mLayout;
    @BindView(R.id.info_phone)
    DivisionEditText numberEt;
    @BindView(R.id.info_phone_text)
    TextView phoneView;
    @BindView(R.id.info_name_text)
    TextView nameView;
    @BindView(R.id.info_yu_text)
    TextView yuView;
    @BindView(R.id.info_type_text)
    TextView typeView;
    @BindView(R.id.info_num_text)
    TextView numView;
    @BindView(R.id.info_product_text)
    TextView productView;
    @BindView(R.id.tv_shouhu)
    TextView tv_shouhu;

    ReadWriteCardManager mReadWriteCardManager;
    Busi_Idcard_device idcardDevice;
    private IdCardItem mIdInfo;

    @OnClick({R.id.btn_search})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_search:
                //查询
                amountQry();
                break;
        }
    }

    /**
     * 查询费用信息
     */
    private void amountQry() {
        showProgress(getString(R.string.app_tips_loading));
        //公参
        BaseCommonModel mCommon = new BaseCommonModel(mContext);
        mCommon.setAccept_person(DataManager.getInstance().getUserInfo().userName);
        mCommon.setAccept_time();
        mCommon.setApply_event("22");
        mCommon.setCity_code(DataManager.getInstance().getUserInfo().loginData.getCity());
        mCommon.setMethod("ecaop.trades.subscription.comm.account.query");
        mCommon.setOrder_no(CommonUtil.getRandomOrdersId(this));
        mCommon.setService_id(numberEt.getTextStr());
        mCommon.setSessionID(SharePrefUtil.getString(this, "sessionId", ""));
        mCommon.setStep_flag("0");
        mCommon.setService_kind("9");
        final NumQry mMOdel = new NumQry();
        //请求报文体
        mMOdel.setService_num(numberEt.getTextStr());
        BaseRequestModel<NumQry> mReq = new BaseRequestModel<>();
        mReq.setCommon(mCommon);
        mReq.setContent(mMOdel);
        String data = new Gson().toJson(mReq);
        OkHttpUtils.getInstance(this);
        // A Handler built without a Looper is tied to the thread running amountQry, here the UI
        // thread, so handleMessage can update views directly.
        OkHttpUtils.post(Const.URL_BUSINESS, data, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // Hidden first so failure, success and parse errors all close the indicator. A
                // what code other than the two below shows nothing.
                hideProgress();
                switch (msg.what) {
                    case Const.REQUEST_SERVER_FAUILUE:
                        ToastUtil.showToast(UserInfoActivity.this, R.string.app_connnect_failure);
                        break;

                    case Const.REQUEST_SERVER_SUCCESS:
                        try {
                            Gson gson = new Gson();
                            PaymentNumQryRes mRes = gson.fromJson(msg.obj.toString(), PaymentNumQryRes.class);
                            // A null parse, or a code that isTimeout accepts, ends handling
                            // quietly. A failing outer res_code also shows nothing, while a
                            // failing inner result code shows the server's message.
                            if (mRes == null || isTimeout(mRes.getCode())) {
                                break;
                            }

                            //公参返回码
                            if (CommonUtil.isReqSuccess(mRes.getRes_code())) {

                                //内容返回码
                                if (CommonUtil.isReqSuccess(mRes.getResult().getCode())) {
                                    try {
                                        // The label shows only when is_first_user is "1". A
                                        // missing resp or field throws inside this try and just
                                        // hides the label, so the rest of the display still runs.
                                        if (mRes.getResult().getResp().getIs_first_user().equals("1")) {
                                            tv_shouhu.setVisibility(View.VISIBLE);
                                        } else {
                                            tv_shouhu.setVisibility(View.GONE);
                                        }
                                    } catch (Exception e) {
                                        tv_shouhu.setVisibility(View.GONE);
                                    }


                                    mLayout.setVisibility(View.VISIBLE);
                                    phoneView.setText(numberEt.getTextStr());
                                    // Keeps all but the first character: a three-character name
                                    // becomes "*" plus its last two. An empty name throws and
                                    // lands in the outer catch.
                                    String newName = "*" + mRes.getResult().getResp().getCust_name().substring(1);
                                    nameView.setText(newName);

                                    //费用均为分 转为元
                                    double yu = mRes.getResult().getResp().getAccount_balance() / 100.0;
                                    yuView.setText(yu + getString(R.string.payment_yuan));
                                    String type = mRes.getResult().getResp().getCert_type();
                                    // Code "12" is shown as the identity card label, and any other
                                    // code is shown as it arrives.
                                    if ("12".equals(type)) {
                                        typeView.setText(R.string.identity_card);
                                    } else {
                                        typeView.setText(type);
                                    }
                                    //截取用户证件号码去前3位和后4位，中间使用"*"号代替
                                    String numStr = mRes.getResult().getResp().getCert_num();
                                    int length = numStr.length();
                                    // Example: a 12-character ABCDEFGHIJKL becomes
                                    // ABC********IJKL. The middle is always eight stars whatever
                                    // the length, and a number under four characters throws.
                                    String simpleNum = numStr.substring(0, 3) + "********" + numStr.substring(length - 4, length);
                                    numView.setText(simpleNum);
                                    productView.setText(mRes.getResult().getResp().getProduct_name());
                                } else {
                                    ToastUtil.showToast(UserInfoActivity.this, mRes.getResult().getMsg());
                                }
                            }
                        } catch (Exception e) {
                            // Any failure while parsing or filling the views hides the details
                            // layout and reports a connection failure.
                            e.printStackTrace();
                            Log.e("==", e.toString());
                            mLayout.setVisibility(View.GONE);
                            ToastUtil.showToast(UserInfoActivity.this, R.string.app_connnect_failure);
                        }
                        break;
                }
            }
        });
    }

    @Override
    protected int initLayoutId() {
        return R.layout.activity_user_info;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {

    }
}
