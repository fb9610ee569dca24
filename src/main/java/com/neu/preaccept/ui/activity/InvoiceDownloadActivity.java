/*
 * Shows one invoice's details with a single button that either downloads or opens it. initView
 * finds the nine views, registers this activity as the button's click listener and then fills the
 * labels with fixed sample values. A button click goes through onClick to check(), which only
 * shows a toast chosen by isDownload. initMyData builds a nested request from the logged-in user's
 * data and posts it to the electronic invoice query endpoint, and myHandler hides the progress
 * dialog and shows the reply.
 */
package com.neu.preaccept.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.neu.preaccept.R;
import com.neu.preaccept.cnst.Const;
import com.neu.preaccept.manager.DataManager;
import com.neu.preaccept.utils.DateTimePickUtil;
import com.neu.preaccept.utils.OkHttpUtils;
import com.neu.preaccept.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 发票下载
 */
public class InvoiceDownloadActivity extends BaseActivity implements View.OnClickListener {
    private String TAG = "InvoiceDownloadActivity";
    private Button btn_do;
    private TextView tv_serial_number, tv_charge_account, tv_aid_pin_amount, tv_charge_time, tv_already_print, tv_invoice_address, tv_invoice_code, tv_invoice_num;
    private DateTimePickUtil dateTimePickUtil;
    /**
     * isDownload chooses between download and open. It drives both the button label in setText() and the
     * toast in check(), so the two stay in step.
     */
    private boolean isDownload = true;
    @Override
    protected int initLayoutId() {
        return R.layout.activity_invoice_download;
    }
    @Override
    protected void initView() {
       btn_do = findViewById(R.id.btn_do);
        tv_serial_number=findViewById(R.id.tv_serial_number);
        tv_charge_account=findViewById(R.id.tv_charge_account);
        tv_aid_pin_amount=findViewById(R.id.tv_aid_pin_amount);
        tv_charge_time=findViewById(R.id.tv_charge_time);
        tv_already_print=findViewById(R.id.tv_already_print);
        tv_invoice_address=findViewById(R.id.tv_invoice_address);
        tv_invoice_code=findViewById(R.id.tv_invoice_code);
        tv_invoice_num=findViewById(R.id.tv_invoice_num);
        // Both calls need the views found above, because setText() writes to btn_do and to every
        // text view.
        setClickListener();
        setText();
    }

    private void setClickListener() {
        btn_do.setOnClickListener(this);
    }
    /**
     * The button label follows isDownload, and the three invoice fields start as empty text.
     */
    private void setText(){

        if(isDownload){
            btn_do.setText("下载");
        }else {
            btn_do.setText("打开");
        }
        tv_serial_number.setText("8101612160272916184");
        tv_charge_account.setText("LAN开户、移机工料费");
        tv_aid_pin_amount.setText("￥ 80");
        tv_charge_time.setText("2016-12-16");
        tv_already_print.setText("未申请");
        tv_invoice_address.setText("");
        tv_invoice_code.setText("");
        tv_invoice_num.setText("");
    }



    protected void initData() {


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }

    /**
     * Builds {req: {msg: {operator fields, serviceId}, UNI_BSS_BODY: {GET_ELECTRON_INVOICE_REQ:
     * {INVOICE_CODE, INVOICE_NUM, INVOICE_URL, PARA: [{PARA_ID: QUERY_TYPE, PARA_VALUE}]}}}} and
     * posts it.
     */
    private void initMyData() {
        Map<Object, Object> msgMap = new HashMap<>();
        // Needs a logged-in user, because a null getUserInfo() or loginData throws
        // NullPointerException on this first dereference.
        msgMap.put("operatorId", DataManager.getInstance().getUserInfo().loginData.getOperatorId());
        msgMap.put("province", DataManager.getInstance().getUserInfo().loginData.getProvince());
        msgMap.put("city", DataManager.getInstance().getUserInfo().loginData.getCity());
        msgMap.put("district", DataManager.getInstance().getUserInfo().loginData.getDistrict());
        msgMap.put("channelId", DataManager.getInstance().getUserInfo().loginData.getChannelId());
        msgMap.put("channelType", DataManager.getInstance().getUserInfo().loginData.getChannelType());
        msgMap.put("serviceId", "");

        Map<Object, Object> reqMap = new HashMap<>();
        reqMap.put("msg", msgMap);

        Map<Object, Object> invoiceCodeMap = new HashMap<>();
        invoiceCodeMap.put("PARA_ID", "QUERY_TYPE");
        invoiceCodeMap.put("PARA_VALUE", "");

        List<Object> PARAList = new ArrayList<>();
        PARAList.add(invoiceCodeMap);

        Map<Object, Object> activeMap = new HashMap<>();
        activeMap.put("INVOICE_CODE", "");
        activeMap.put("INVOICE_NUM", "");
        activeMap.put("INVOICE_URL", "");
        activeMap.put("PARA", PARAList);

        Map<Object, Object> reqContentMap = new HashMap<>();
        reqContentMap.put("GET_ELECTRON_INVOICE_REQ", activeMap);

        reqMap.put("UNI_BSS_BODY", reqContentMap);

        Map<Object, Object> REQ = new HashMap<>();
        REQ.put("req", reqMap);





        // The dialog opened here is closed by myHandler, which calls hideProgress() for every
        // reply code and not just for success.
        showProgress("正在查询...");
        OkHttpUtils.post(Const.WEB_HOST + "electronInvoice/qryInvoice", REQ, myHandler);
    }

    //回传
    Handler myHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            hideProgress();
            if (Const.REQUEST_SERVER_SUCCESS == msg.what) {
                ToastUtil.showToast(InvoiceDownloadActivity.this, msg.obj.toString());
            }
        }
    };

    @Override
    public void onClick(View v) {
        // Only btn_do has this activity as its listener, so this one case covers every click that
        // arrives.
        switch (v.getId()) {
            case R.id.btn_do:
                check();
                break;
        }

    }

    /**
     * Shows the same word as the button label, because both come from isDownload.
     */
    public void check() {

        if (isDownload) {
            ToastUtil.showToast(this, "下载");

        } else {
            ToastUtil.showToast(this, "打开");

        }
    }
}
