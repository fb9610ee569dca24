/*
 * Collects buyer details for an electronic invoice, checks that the required fields are filled,
 * and posts one invoice-making request covering every fee of the business record passed in through
 * the Intent. initData reads the record, service number and invoice type from the Intent extras.
 * InvoicePrint later combines them with the form text and the logged-in user's data from
 * DataManager into a BaseRequestModel. The reply comes back on a Handler and is parsed with Gson
 * through several nested result codes; only a final RESP_CODE of "0000" returns to MainActivity.
 */
package com.neu.preaccept.ui.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.neu.preaccept.R;
import com.neu.preaccept.bean.BusinessInvoiceInnerBean;
import com.neu.preaccept.bean.InvoicePrintReqBean;
import com.neu.preaccept.bean.InvoiceSubRes;
import com.neu.preaccept.cnst.Const;
import com.neu.preaccept.manager.DataManager;
import com.neu.preaccept.model.BaseCommonModel;
import com.neu.preaccept.model.BaseRequestModel;
import com.neu.preaccept.ui.customview.MyTitleBar;
import com.neu.preaccept.utils.CommonUtil;
import com.neu.preaccept.utils.OkHttpUtils;
import com.neu.preaccept.utils.SharePrefUtil;
import com.neu.preaccept.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class ElectronicInvoicePrintActivity extends BaseActivity {
    private final String TAG = ElectronicInvoicePrintActivity.class.getSimpleName();
    @BindView(R.id.my_title_bar)
    MyTitleBar mMyTitleBar;//标题栏
    @BindView(R.id.invoice_server_number)
    EditText phoneNumText;
    @BindView(R.id.email)
    EditText emailText;
    @BindView(R.id.buy_name)
    EditText buyNameText;
    @BindView(R.id.buy_address)
    EditText buyAddText;
    @BindView(R.id.buy_bank_number)
    EditText bankNumText;
    @BindView(R.id.taxes_number)
    EditText taxesNumText;
    @BindView(R.id.buy_name_title)
    TextView tvBuyName;
    @BindView(R.id.invoice_server_number_title)
    TextView tvSerNum;
    @BindView(R.id.email_title)
    TextView tvEmail;
    /**
     * Set from the "serviceNum" extra in initData. It is sent as the header's service_id and as
     * every item's serial number, and its first four characters become each item's area code.
     */
    String serviceNum = "";
    /**
     * Read from the "data" extra; InvoicePrint takes the fee list and trade id from it.
     */
    BusinessInvoiceInnerBean businessInvoiceInnerBean;
    List<BusinessInvoiceInnerBean.FeeInfoBean> feeInfoBeen;
    /**
     * Set from the "type" extra and copied unchanged into every invoice item.
     */
    String invoice_type = "";


    @Override
    protected void initView() {
        mMyTitleBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The labels go through Html.fromHtml so the trailing asterisk shows in red. These three
        // labels match the three fields that onClick requires.
        tvBuyName.setText(Html.fromHtml("购买方名称<font color='#FF0000'>*</font>"));
        tvSerNum.setText(Html.fromHtml("短信接收号码<font color='#FF0000'>*</font>"));
        tvEmail.setText(Html.fromHtml("电子邮箱<font color='#FF0000'>*</font>"));
    }

    @Override
    protected void initData() {
        // The extras are read once here. InvoicePrint needs "data" to be present, since it reads
        // the fee list and trade id from it.
        businessInvoiceInnerBean = (BusinessInvoiceInnerBean) getIntent().getSerializableExtra("data");
        serviceNum = getIntent().getStringExtra("serviceNum");
        invoice_type = getIntent().getStringExtra("type");

    }

    @Override
    protected int initLayoutId() {
        return R.layout.activity_electronic_invoice_print;
    }

    @OnClick(R.id.invoice_print)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.invoice_print:
                // The checks run in the order phone, buyer name, email, and the first empty one
                // stops with its own toast. Text is trimmed first, so whitespace-only input counts
                // as empty. Address, bank account and tax id are optional.
                if (TextUtils.isEmpty(phoneNumText.getText().toString().trim())) {
                    ToastUtil.showToast(this, R.string.invoice_tips_input_tel_num);
                    return;
                }
                if (TextUtils.isEmpty(buyNameText.getText().toString().trim())) {
                    ToastUtil.showToast(this, R.string.invoice_tips_input_buy_name);
                    return;
                }
                if (TextUtils.isEmpty(emailText.getText().toString().trim())) {
                    ToastUtil.showToast(this, R.string.invoice_tips_input_email);
                    return;
                }
                InvoicePrint();
                break;
        }
    }

    private void InvoicePrint() {
        // Every reply message hides this again at the top of handleMessage, on success and on
        // failure alike.
        showProgress(R.string.app_tips_loading);
        BaseCommonModel commonModel = new BaseCommonModel(mContext);
        // The common header is filled from the logged-in user's login data, with a random order
        // number from CommonUtil.
        commonModel.setAccept_person(DataManager.getInstance().getUserInfo().userName);
        commonModel.setAccept_time();
        commonModel.setApply_event("301");
        commonModel.setCity_code(DataManager.getInstance().getUserInfo().loginData.getCity());
        commonModel.setMethod("ecaop.trades.query.elec.invoice.make");
        commonModel.setOrder_no(CommonUtil.getRandomOrdersId(this));
        commonModel.setService_id(serviceNum);
        commonModel.setSessionID(SharePrefUtil.getString(this, "sessionId", ""));
        commonModel.setStep_flag("0");
        commonModel.setService_kind("9");

        String buyAdd = buyAddText.getText().toString().trim();
        String buyName = buyNameText.getText().toString().trim();
        String phoneNum = phoneNumText.getText().toString().trim();
        String email = emailText.getText().toString().trim();
        String bankNum = bankNumText.getText().toString().trim();
        String taxesNum = taxesNumText.getText().toString().trim();
        InvoicePrintReqBean startReqBean = new InvoicePrintReqBean();
        startReqBean.setBuyer_add(buyAdd);
        startReqBean.setBuyer_bank_account(bankNum);
        startReqBean.setBuyer_mail(email);
        startReqBean.setBuyer_taxpayer_id(taxesNum);
        startReqBean.setCheck_manager("");
        // The invoice request id is "4" followed by the result of a separate getRandomOrdersId
        // call, not the header's order number.
        startReqBean.setInvoice_req_id("4" + CommonUtil.getRandomOrdersId(this));
        startReqBean.setOffice_id(DataManager.getInstance().getUserInfo().loginData.getChannelId());
        startReqBean.setOperator_id(DataManager.getInstance().getUserInfo().loginData.getOperatorId());
        startReqBean.setProvince_code(DataManager.getInstance().getUserInfo().loginData.getProvince());
        startReqBean.setRece_fee_manager("");
        // The write manager is the operator id, while the check and receive-fee managers are sent
        // empty.
        startReqBean.setWrite_manager(DataManager.getInstance().getUserInfo().loginData.getOperatorId());


        List<InvoicePrintReqBean.MakeInvoiceInfoBean> list = new ArrayList<>();
        feeInfoBeen = businessInvoiceInnerBean.getFeeInfo();
        // Builds one MakeInvoiceInfoBean per fee entry. An empty fee list still sends the request,
        // with an empty make_invoice_info.
        if (feeInfoBeen.size() > 0) {
            for (int i = 0; i < feeInfoBeen.size(); i++) {
                InvoicePrintReqBean.MakeInvoiceInfoBean makeInvoiceInfoBean = new InvoicePrintReqBean.MakeInvoiceInfoBean();
                makeInvoiceInfoBean.setInvoice_type(invoice_type);
                makeInvoiceInfoBean.setPrint_time(feeInfoBeen.get(i).getPay_time());
                // For example, a serviceNum of "84112345678" gives the area code "8411".
                makeInvoiceInfoBean.setArea_code(serviceNum.substring(0, 4));
                makeInvoiceInfoBean.setTrade_id(businessInvoiceInnerBean.getTrade_id());
                // pay_fee is divided by 100 before it is sent: "12345" becomes 123.45 and is sent
                // as "123.45", while "500" is sent as "5.0".
                double pay_fee = Double.valueOf(Double.parseDouble(feeInfoBeen.get(i).getPay_fee()));
                makeInvoiceInfoBean.setFee(String.valueOf(pay_fee / 100));
                // The buyer name becomes the invoice header of every item, and the SMS phone
                // number becomes each item's receive_message_num.
                makeInvoiceInfoBean.setInvoice_header(buyName);
                makeInvoiceInfoBean.setSerial_number(serviceNum);
                makeInvoiceInfoBean.setInvoice_item(feeInfoBeen.get(i).getPay_type());
                makeInvoiceInfoBean.setReceive_message_num(phoneNum);
                list.add(makeInvoiceInfoBean);
            }
        }
        startReqBean.setMake_invoice_info(list);
        BaseRequestModel requestModel = new BaseRequestModel();
        requestModel.setCommon(commonModel);
        requestModel.setContent(startReqBean);

        OkHttpUtils.getInstance(this).post(Const.URL_BUSINESS, requestModel, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                hideProgress();
                switch (msg.what) {
                    // A failed request only shows the connect-failure toast. Any other what value
                    // does nothing beyond hiding the progress.
                    case Const.REQUEST_SERVER_FAUILUE://请求失败

                        ToastUtil.showToast(ElectronicInvoicePrintActivity.this, R.string.app_connnect_failure);
                        break;
                    case Const.REQUEST_SERVER_SUCCESS://联网成功

                        try {
                            Gson gson = new Gson();
                            InvoiceSubRes res = gson.fromJson(msg.obj.toString(), InvoiceSubRes.class);

                            // The reply passes four gates in turn: it parsed, isTimeout does not
                            // flag its code, res_code is a success, and result code is a success.
                            // A failed result-level code shows the server's own message.
                            if (null != res && !isTimeout(res.getCode())) {
                                if (CommonUtil.isReqSuccess(res.getRes_code())) {

                                    if (!CommonUtil.isReqSuccess(res.getResult().getCode())) {
                                        ToastUtil.showToast(ElectronicInvoicePrintActivity.this, res.getResult().getMsg());
                                    } else {
                                        //再根据RESP_CODE判断
                                        Object resp = res.getResult().getResp();
                                        // resp is used only when it is not a String and its text
                                        // form is not empty. That text is then parsed into a
                                        // JsonObject to read RESP_CODE and RESP_DESC.
                                        if (!(resp instanceof String) && !TextUtils.isEmpty(String.valueOf(resp))) {

                                            JsonObject response = gson.fromJson(String.valueOf(resp), JsonObject.class);
                                            String resp_code = response.get("RESP_CODE").getAsString();
                                            String resp_desc = response.get("RESP_DESC").getAsString();
                                            // RESP_DESC is shown whatever the code is; only "0000"
                                            // goes on to MainActivity.
                                            ToastUtil.showToast(ElectronicInvoicePrintActivity.this, resp_desc);
                                            if (TextUtils.equals("0000", resp_code)) {
                                              Intent intent = new Intent(ElectronicInvoicePrintActivity.this, MainActivity.class);
                                                // If MainActivity is already in the task, CLEAR_TOP
                                                // finishes the activities above it, including this
                                                // one.
                                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                                startActivity(intent);
                                            }
                                        }
                                    }
                                }
                            }
                        } catch (Exception e) {
                            // A malformed body or a missing RESP_CODE/RESP_DESC ends here, so the
                            // user gets the failure message.
                            e.printStackTrace();
                            ToastUtil.showToast(ElectronicInvoicePrintActivity.this, R.string.app_connnect_failure);
                        }
                        break;
                }
            }
        });
    }


}
