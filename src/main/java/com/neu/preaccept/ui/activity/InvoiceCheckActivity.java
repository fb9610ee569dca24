/*
 * Collects invoice query criteria: invoice type, acceptance system, business number, and begin and
 * end dates. Once none of these fields is empty, it starts InvoiceSelectActivity with them as
 * string extras. Both types are picked from single-choice dialogs over string arrays, and query
 * sends the chosen indexes, not their texts. Each tap on a date row builds a new DateTimePickUtil
 * seeded with that field's text, or with today's date when the field is empty.
 */
package com.neu.preaccept.ui.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.neu.preaccept.R;
import com.neu.preaccept.utils.DateTimePickUtil;
import com.neu.preaccept.utils.ToastUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 发票查询
 */
public class InvoiceCheckActivity extends BaseActivity implements View.OnClickListener {

    private Button btn_query;
    private RelativeLayout rl_invoice_type;
    private TextView tv_invoice_type;
    private RelativeLayout rl_acceptance_system;
    private TextView tv_acceptance_system;
    private EditText et_business_number;
    private RelativeLayout rl_begin_time;
    private TextView tv_begin_time;
    private RelativeLayout rl_end_time;
    private TextView tv_end_time;

    /**
     * Index into invoice_type_list; 0 matches the text set in initView and marks the preselected
     * row in the dialog.
     */
    private int invoice_type = 0;
    /**
     * Index into acceptance_system_list; it starts at 2 to match the third entry that initView
     * shows.
     */
    private int acceptance_system = 2;

    private DateTimePickUtil dateTimePickUtil;

    @Override
    protected int initLayoutId() {
        return R.layout.activity_invoice_check;
    }

    @Override
    protected void initView() {
        Date date = new Date(System.currentTimeMillis());
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String str = simpleDateFormat.format(date);
        // Seeded with today's date as yyyy-MM-dd; each tap on a date row replaces it.
        dateTimePickUtil = new DateTimePickUtil(this, str);
        btn_query = findViewById(R.id.btn_query);
        rl_invoice_type = findViewById(R.id.rl_invoice_type);
        tv_invoice_type = findViewById(R.id.tv_invoice_type);
        rl_acceptance_system = findViewById(R.id.rl_acceptance_system);
        tv_acceptance_system = findViewById(R.id.tv_acceptance_system);
        et_business_number = findViewById(R.id.et_business_number);
        rl_begin_time = findViewById(R.id.rl_begin_time);
        tv_begin_time = findViewById(R.id.tv_begin_time);
        rl_end_time = findViewById(R.id.rl_end_time);
        tv_end_time = findViewById(R.id.tv_end_time);
        // These starting texts must match the default indexes above, because query sends the
        // indexes and not the texts.
        tv_invoice_type.setText(getResources().getStringArray(R.array.invoice_type_list)[0]);
        tv_acceptance_system.setText(getResources().getStringArray(R.array.acceptance_system_list)[2]);
        setClickListener();
    }

    private void setClickListener() {
        btn_query.setOnClickListener(this);
        rl_invoice_type.setOnClickListener(this);
        rl_acceptance_system.setOnClickListener(this);
        rl_begin_time.setOnClickListener(this);
        rl_end_time.setOnClickListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }


    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_query:                //查询
                check();
                break;
            case R.id.rl_invoice_type:
                showInvoiceTypeDialog();        //发票类型选择弹出框
                break;
            case R.id.rl_acceptance_system:
                showAcceptanceSystemDialog();   //受理系统选择弹出框
                break;
            case R.id.rl_begin_time:            //开始时间
                String time = tv_begin_time.getText().toString();
                if (TextUtils.isEmpty(time)) {
                    // An empty field falls back to today, so the picker opens on a real date.
                    time = DateTimePickUtil.getFormatDate(System.currentTimeMillis(), "yyyy-MM-dd");
                }
                dateTimePickUtil = new DateTimePickUtil(this, time);
                // The picker is handed the begin-time view, and check and query read the date from
                // that same view.
                dateTimePickUtil.dateTimePicKDialog(tv_begin_time);
                break;
            case R.id.rl_end_time:              //结束时间
                String endTime = tv_end_time.getText().toString();
                if (TextUtils.isEmpty(endTime)) {
                    endTime = DateTimePickUtil.getFormatDate(System.currentTimeMillis(), "yyyy-MM-dd");
                }
                dateTimePickUtil = new DateTimePickUtil(this, endTime);
                dateTimePickUtil.dateTimePicKDialog(tv_end_time);
                break;
        }
    }

    /**
     * 校验参数
     */
    public void check() {
        // Checks run in this order and stop at the first empty field, each with its own toast;
        // only when all five have text does query run.
        if ("".equals(tv_invoice_type.getText().toString())) {
            ToastUtil.showToast(this, getResources().getString(R.string.invoice_type_toast));
            return;
        }
        if ("".equals(tv_acceptance_system.getText().toString())) {
            ToastUtil.showToast(this, getResources().getString(R.string.business_type_toast));
            return;
        }
        if ("".equals(et_business_number.getText().toString())) {
            ToastUtil.showToast(this, getResources().getString(R.string.pre_login_input_bus_number));
            return;
        }
        if ("".equals(tv_begin_time.getText().toString())) {
            ToastUtil.showToast(this, getResources().getString(R.string.begin_time_toast));
            return;
        }
        if ("".equals(tv_end_time.getText().toString())) {
            ToastUtil.showToast(this, getResources().getString(R.string.end_time_toast));
            return;
        }
        query();
    }

    /**
     * 点击查询按钮的操作
     */
    public void query() {
        //跳转界面
        Intent intent = new Intent(this, InvoiceSelectActivity.class);
        // Indexes are sent as strings, e.g. acceptance system 2 becomes "2".
        intent.putExtra("invoice_type", invoice_type + "");
        intent.putExtra("acceptance_system", acceptance_system + "");
        intent.putExtra("business_number", et_business_number.getText().toString());
        intent.putExtra("begin_time", tv_begin_time.getText().toString());
        intent.putExtra("end_time", tv_end_time.getText().toString());
        startActivity(intent);
    }

    /**
     * 发票类型选择
     */
    public void showInvoiceTypeDialog() {
        new AlertDialog.Builder(this)
                .setSingleChoiceItems(R.array.invoice_type_list, invoice_type, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // which is the tapped row; the index and its label are updated together so
                        // the shown text and the sent index stay in step.
                        invoice_type = which;
                        String[] strArray = getResources().getStringArray(R.array.invoice_type_list);
                        String str = strArray[invoice_type];
                        tv_invoice_type.setText(str);
                    }
                }).create().show();
    }

    /**
     * 受理系统选择
     */
    public void showAcceptanceSystemDialog() {
        new AlertDialog.Builder(this)
                .setSingleChoiceItems(R.array.acceptance_system_list, acceptance_system, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // Same pattern as the invoice type dialog, for the acceptance system index
                        // and label.
                        acceptance_system = which;
                        String[] strArray = getResources().getStringArray(R.array.acceptance_system_list);
                        String str = strArray[acceptance_system];
                        tv_acceptance_system.setText(str);
                    }
                }).create().show();
    }
}
