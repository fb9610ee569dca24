/*
 * Collects the buyer's details for an invoice and submits them together with the order data passed
 * in the intent. initData reads an InvoiceParamModel from the intent, and initView marks three
 * field labels as required with a red asterisk. The print click checks the phone number, buyer
 * name and email in that order, shows a toast for the first one that is blank after trimming, and
 * calls InvoicePrint only when all three are filled. InvoicePrint assembles the request through
 * AssembleReqManager and posts it, and the reply handler closes the screen with RESULT_OK only
 * when the inner response code is 0000.
 */
package com.neu.preaccept.ui.activity;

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
import com.neu.preaccept.bean.InvoiceSubRes;
import com.neu.preaccept.cnst.Const;
import com.neu.preaccept.manager.AssembleReqManager;
import com.neu.preaccept.model.BaseRequestModel;
import com.neu.preaccept.model.InvoiceParamModel;
import com.neu.preaccept.ui.customview.MyTitleBar;
import com.neu.preaccept.utils.CommonUtil;
import com.neu.preaccept.utils.OkHttpUtils;
import com.neu.preaccept.utils.ToastUtil;

/**
 * 发票打印管理
 */

public class InvoicePrintActivity extends BaseActivity{

    private final String TAG = InvoicePrintActivity.class.getSimpleName();

    @BindView(R.id.my_title_bar)
    MyTitleBar mMyTitleBar;
    @BindView(R.id.buy_name_title)
    TextView tvBuyName;
    @BindView(R.id.email_title)
    TextView tvEmail;
    @BindView(R.id.invoice_server_number_title)
    TextView tvSerNum;
    @BindView(R.id.buy_name)
    EditText buyNameText;
    @BindView(R.id.email)
    EditText emailText;
    @BindView(R.id.buy_address)
    EditText buyAddText;
    @BindView(R.id.invoice_server_number)
    EditText phoneNumText;
    @BindView(R.id.buy_bank_number)
    EditText bankNumText;
    @BindView(R.id.taxes_number)
    EditText taxesNumText;

    /**
     * Set from the "invoiceParamModel" extra in initData; InvoicePrint dereferences it, so
     * starting this screen without that extra makes a submit throw NullPointerException.
     */
    InvoiceParamModel invoiceParamModel;

    @Override
    protected int initLayoutId() {
        return R.layout.activity_invoice_print;
    }

    @Override
    protected void initView() {
        mMyTitleBar.setNavigationOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Html.fromHtml renders the font tag, so only the asterisk shows in red after the plain
        // label text.
        tvBuyName.setText(Html.fromHtml("购买方名称" + "<font color='#FF0000'>*</font>"));
        tvSerNum.setText(Html.fromHtml("短信接收号码" + "<font color='#FF0000'>*</font>"));
        tvEmail.setText(Html.fromHtml("电子邮箱" + "<font color='#FF0000'>*</font>"));
    }

    @Override
    protected void initData() {
        invoiceParamModel = (InvoiceParamModel)getIntent().getSerializableExtra("invoiceParamModel");
    }

    @OnClick({R.id.invoice_print})
    public void onClick(View view) {
        if (R.id.invoice_print == view.getId()) {
            // Checks run in this order and stop at the first blank field, so a form missing both
            // phone and email only mentions the phone.
            if (TextUtils.isEmpty(phoneNumText.getText().toString().trim())) {
                ToastUtil.showToast(InvoicePrintActivity.this, R.string.invoice_tips_input_tel_num);
            } else if (TextUtils.isEmpty(buyNameText.getText().toString().trim())) {
                ToastUtil.showToast(InvoicePrintActivity.this, R.string.invoice_tips_input_buy_name);
            } else if (TextUtils.isEmpty(emailText.getText().toString().trim())) {
                ToastUtil.showToast(InvoicePrintActivity.this, R.string.invoice_tips_input_email);
            } else {
                InvoicePrint();
            }
        }
    }

    private void InvoicePrint(){
        showProgress(R.string.app_tips_loading);

        // These order values come from the intent model, while the rest below come from the form
        // and are trimmed; address, bank and tax numbers may be empty.
        String totalfee = String.valueOf(invoiceParamModel.getTotalFee());
        String orderId = invoiceParamModel.getOrderId();
        String orderItem = invoiceParamModel.getInvoiceItem();
        String serialcode = invoiceParamModel.getSerialNumber();
        String invoicetype = invoiceParamModel.getInvoiceType();
        String address = buyAddText.getText().toString().trim();
        String buyName = buyNameText.getText().toString().trim();
        String phoneNum = phoneNumText.getText().toString().trim();
        String email = emailText.getText().toString().trim();
        String bankNum = bankNumText.getText().toString().trim();
        String taxesNum = taxesNumText.getText().toString().trim();

        // The arguments are positional and must match getInvoiceSubReq's parameter order: order
        // id, address, bank number, phone, total fee, buyer name, tax number, email, item, serial
        // number and type.
        BaseRequestModel baseRequestModel = AssembleReqManager.getInstance().getInvoiceSubReq(this, orderId,
                address, bankNum, phoneNum, String.valueOf(totalfee), buyName, taxesNum, email, orderItem, serialcode, invoicetype);

        // A failure code shows the connection-failure toast, success is parsed below, and any
        // other code only hides the progress dialog.
        OkHttpUtils.getInstance(this).post(Const.URL_BUSINESS, baseRequestModel, new Handler(){
            @Override
            public void handleMessage(Message msg) {
                hideProgress();
                switch (msg.what) {
                    case Const.REQUEST_SERVER_FAUILUE:
                        ToastUtil.showToast(InvoicePrintActivity.this, R.string.app_connnect_failure);
                        break;
                    case Const.REQUEST_SERVER_SUCCESS:
                        try {
                            Gson gson = new Gson();
                            InvoiceSubRes invoiceSubRes = gson.fromJson(msg.obj.toString(), InvoiceSubRes.class);

                            // Goes on only if parsing produced an object and isTimeout rejects its
                            // code; otherwise nothing more is shown.
                            if(invoiceSubRes != null && !isTimeout(invoiceSubRes.getCode())){
                                String result_code = invoiceSubRes.getRes_code();
                                // The reply has two status levels, the outer res_code and then
                                // result.code, and a failing outer code shows no message.
                                if (CommonUtil.isReqSuccess(result_code)) {
                                    String resultCode = invoiceSubRes.getResult().getCode();

                                    if (CommonUtil.isReqSuccess(resultCode)) {
                                        Object resp = invoiceSubRes.getResult().getResp();
                                        // A resp that is a String, or whose text is empty, is
                                        // skipped; any other resp is turned into text and parsed
                                        // again as a JsonObject.
                                        if (resp instanceof String || TextUtils.isEmpty(String.valueOf(resp))) {
                                            // do nothing
                                        } else {
                                            JsonObject respJSON = gson.fromJson(String.valueOf(resp), JsonObject.class);
                                            // If RESP_CODE or RESP_DESC is missing, get returns
                                            // null and the call throws, which the catch below
                                            // turns into the generic failure toast.
                                            String resCode = respJSON.get("RESP_CODE").getAsString();
                                            String resDesc = respJSON.get("RESP_DESC").getAsString();

                                            // The description is shown whatever the code is, so a
                                            // rejection is reported in the server's own words.
                                            ToastUtil.showToast(InvoicePrintActivity.this, resDesc);

                                            // Only 0000 counts as success, and the caller then
                                            // receives RESULT_OK.
                                            if (TextUtils.equals("0000", resCode)) {
                                                setResult(RESULT_OK);
                                                finish();
                                            }
                                        }

                                    }else {
                                        // A failing inner code shows the server's msg for that
                                        // result.
                                        ToastUtil.showToast(InvoicePrintActivity.this, invoiceSubRes.getResult().getMsg());
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtil.showToast(InvoicePrintActivity.this, "发票提交失败，请重试");
                        }

                        break;
                    default:
                        break;
                }
            }
        });

    }
}
