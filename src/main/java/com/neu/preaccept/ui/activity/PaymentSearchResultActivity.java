/*
 * Shows the fee and customer details for a phone number passed in by the search screen. initData
 * builds and posts the query only when the user and login data are present. myHandler parses the
 * reply, fills the customer list and the four amount fields, turns the two session codes into a
 * login prompt, and otherwise shows a toast and closes. changeStatue records the chosen customer
 * and mirrors its checked state onto the payment button. The button opens PaymentActivity only
 * while selected, and result code 1001 from it closes this screen too. initView uses the adapter
 * created in initData, so initData must have run first.
 */
package com.neu.preaccept.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.neu.preaccept.R;
import com.neu.preaccept.bean.LoginBean;
import com.neu.preaccept.cnst.Const;
import com.neu.preaccept.manager.DataManager;
import com.neu.preaccept.model.BaseModelJson;
import com.neu.preaccept.model.CustomerInfo;
import com.neu.preaccept.model.PayFeeCustomerInfo;
import com.neu.preaccept.model.RequestBaseModel;
import com.neu.preaccept.model.ResponseBaseModel;
import com.neu.preaccept.ui.adapter.CustomerInfoAdapter;
import com.neu.preaccept.utils.AndroidUtil;
import com.neu.preaccept.utils.OkHttpUtils;
import com.neu.preaccept.utils.ToastUtil;

import java.lang.reflect.Type;

public class PaymentSearchResultActivity extends BaseActivity {
    @BindView(R.id.rv_customer_info)
    RecyclerView recyclerView;
    @BindView(R.id.txt_balance)
    TextView mTxtBalance;//当前余额
    @BindView(R.id.txt_fee)
    TextView mTxtFee;//实时话费
    @BindView(R.id.txt_bill)
    TextView mTxtBill;//账单总余额
    @BindView(R.id.txt_reputation)
    TextView mTxtReputation;//信控可用额度
    @BindView(R.id.btn_payment)
    TextView mBtnPayment;//缴费按钮
    @BindView(R.id.ll_title)
    LinearLayout mLlTitle;

    CustomerInfoAdapter myAdapter;
    LinearLayoutManager linearLayoutManager;//用来实现recyclerview的布局
    /**
     * A copy of the last good reply with its customer list removed; it is what gets passed to
     * PaymentActivity.
     */
    ResponseBaseModel<CustomerInfo> responseBaseModel;
    AlertDialog.Builder alertDialog;

    String payment_symbol_yuan;
    /**
     * Set only by changeStatue; the payment button is selected only in that method in this class,
     * so a selected button implies a customer has been recorded.
     */
    CustomerInfo mCustomerInfo;
    String phoneNumber;

    @Override
    protected int initLayoutId() {
        return R.layout.activity_payment_search_result;
    }

    @Override
    protected void initView() {
        linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setHasFixedSize(false);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(myAdapter);
        myAdapter.getMoreData();
    }

    /**
     * 显示和设置按钮状态
     *
     * @param customerInfo
     */
    public void changeStatue(CustomerInfo customerInfo) {
        mCustomerInfo = customerInfo;
        // The button's selected state is what onClick checks, so unchecking the customer here also
        // stops payment.
        mBtnPayment.setSelected(customerInfo.isChecked());
    }

    @Override
    protected void initData() {
        phoneNumber = getIntent().getStringExtra("phoneNumber");
        myAdapter = new CustomerInfoAdapter(this);
        payment_symbol_yuan = getString(R.string.payment_symbol_yuan);

        RequestBaseModel requestData = new RequestBaseModel();
        BaseModelJson baseMode = new BaseModelJson();
        PayFeeCustomerInfo payFeeCustomerInfo = new PayFeeCustomerInfo();

        // With no user or login data, no request is sent and no progress is shown, so the screen
        // stays empty.
        if (DataManager.getInstance().getUserInfo() != null && DataManager.getInstance().getUserInfo().loginData != null) {
            LoginBean loginBean = DataManager.getInstance().getUserInfo().loginData;
            payFeeCustomerInfo.setChannelId(loginBean.getChannelId());
            payFeeCustomerInfo.setChannelType(loginBean.getChannelType());
            payFeeCustomerInfo.setProvince(loginBean.getProvince());
            payFeeCustomerInfo.setCity(loginBean.getCity());
            payFeeCustomerInfo.setDistrict(loginBean.getDistrict());
            payFeeCustomerInfo.setSerialNumber(phoneNumber);
            // Fixed request values sent as they are; only the serial number comes from the intent.
            payFeeCustomerInfo.setInfoList("CUST");
            payFeeCustomerInfo.setServiceClassCode("0000");
            payFeeCustomerInfo.setTradeTypeCode("9999");
            baseMode.setMsg(payFeeCustomerInfo);
            requestData.setAction(Const.QRYPAY_FEE);
            requestData.setReq(baseMode);
            requestData.setSessionID(loginBean.getSessionID());
            showProgress("查询中...");
            // The endpoint is the host joined to the same action name that is set on the request
            // body.
            OkHttpUtils.getInstance(PaymentSearchResultActivity.this).post(Const.WEB_HOST + Const.QRYPAY_FEE, requestData, myHandler);

        }
    }

    /**
     * 消息更新UI
     */
    Handler myHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            hideProgress();
            if (Const.REQUEST_SERVER_SUCCESS == msg.what) {
                Gson gson = new Gson();
                // A TypeToken keeps the generic argument that erasure would drop, so Gson can
                // build CustomerInfo objects inside ResponseBaseModel.
                Type jsonType = new TypeToken<ResponseBaseModel<CustomerInfo>>() {
                }.getType();
                ResponseBaseModel<CustomerInfo> baseModelJson = gson.fromJson(msg.obj.toString(), jsonType);
                // A code of "0000" or a missing code counts as success; for example a reply with
                // no code field still fills the list and the amounts.
                if ("0000".equals(baseModelJson.getCode()) || baseModelJson.getCode() == null) {

                    // The clone has its customer list cleared, while the original's list goes to
                    // the adapter, so the list is not carried into the bundle for PaymentActivity.
                    responseBaseModel = baseModelJson.clone();
                    responseBaseModel.setCustInfo(null);
                    // The new customers are inserted at the head of the adapter's data.
                    myAdapter.insertData(baseModelJson.getCustInfo(), 0);
                    notifyUI(baseModelJson);
                } else if ("1015".equals(baseModelJson.getCode()) || "1016".equals(baseModelJson.getCode())) {
                    sessionInvalid();
                } else {
                    ToastUtil.showToast(PaymentSearchResultActivity.this, baseModelJson.getDetail());
                    finish();
                }

            } else {
                // Any message other than success, including connection failure, closes the screen
                // after the toast.
                ToastUtil.showToast(PaymentSearchResultActivity.this, "网络错误");
                finish();
            }
        }
    };

    private void sessionInvalid() {
        // The builder is made once and reused; show() builds a fresh dialog from it on each call,
        // and the result of create() below is discarded.
        if (alertDialog == null) {
            alertDialog = new AlertDialog.Builder(this);
            alertDialog.setTitle("提示");
            alertDialog.setMessage(R.string.app_timeout);
            alertDialog.setNegativeButton("取消", null).setPositiveButton("登录", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Intent itent = new Intent(PaymentSearchResultActivity.this, LoginActivity.class);
                    // The login screen is opened with flag true, and this screen finishes only
                    // when the user picks login.
                    startActivity(itent.putExtra("flag", true));
                    finish();
                }
            });
            alertDialog.create();
        }
        alertDialog.show();
    }

    /**
     * 更新UI
     *
     * @param baseModelJson
     */
    private void notifyUI(ResponseBaseModel baseModelJson) {

        // Each amount is converted by AndroidUtil.convertDouble and placed into the
        // payment_symbol_yuan format string.
        mTxtBalance.setText(String.format(payment_symbol_yuan, AndroidUtil.convertDouble(baseModelJson.getRealTimeBalance())));
        mTxtFee.setText(String.format(payment_symbol_yuan, AndroidUtil.convertDouble(baseModelJson.getRealTimeFee())));
        mTxtBill.setText(String.format(payment_symbol_yuan, AndroidUtil.convertDouble(baseModelJson.getFee())));
        mTxtReputation.setText(String.format(payment_symbol_yuan, AndroidUtil.convertDouble(baseModelJson.getCreditFee())));

    }


    @OnClick(R.id.btn_payment)
    public void onClick() {
        // Taps are ignored until a customer has been checked through changeStatue.
        if (mBtnPayment.isSelected()) {

            Intent intent = new Intent(this, PaymentActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("mResponseBaseModel", responseBaseModel);
            bundle.putSerializable("mCustomerInfo", mCustomerInfo);
            bundle.putString("phoneNumber", phoneNumber);
            bundle.putBoolean("isSearch", true);
            intent.putExtras(bundle);
            // Request code 1000 is matched in onActivityResult, together with result code 1001, to
            // close this screen after payment.
            startActivityForResult(intent, 1000);

        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1000 && resultCode == 1001) {
            finish();
        }
    }
}
