/*
 * Collects a service number, an invoice type and a begin and end date, then opens
 * InvoiceListActivity with them as the extras number, type, beginTime and endTime. A single-choice
 * dialog picks the type. The choice sets invoiceType to "2" for the business-invoice entry and "1"
 * otherwise, and retitles the two date labels. Tapping a date row opens a DateTimePickUtil picker
 * seeded with that row's current text, or today's date if it is empty. Search compacts the dates
 * before launching: type "1" keeps year and month, other types keep the full date.
 */
package com.neu.preaccept.ui.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.neu.preaccept.R;
import com.neu.preaccept.ui.customview.MyTitleBar;
import com.neu.preaccept.utils.DateTimePickUtil;
import com.neu.preaccept.utils.ToastUtil;

/**
 * <p/>
 * 类描述: 发票查询界面
 */

public class InvoiceQueryActivity extends BaseActivity{

    private final String TAG = InvoiceQueryActivity.class.getSimpleName();

    @BindView(R.id.my_title_bar)
    MyTitleBar mMyTitleBar;

    @BindView(R.id.invoice_server_number)
    EditText numberText;
    @BindView(R.id.invoice_type_view)
    TextView typeView;
    @BindView(R.id.begin_time_view)
    TextView beginView;
    @BindView(R.id.end_time_view)
    TextView endView;
    @BindView(R.id.begin_time_title)
    TextView beginTitleView;
    @BindView(R.id.end_time_title)
    TextView endTitleView;

    /**
     * Replaced by a new picker on each date-row tap. It only refers to the most recent one.
     */
    DateTimePickUtil dateTimePickUtil;
    /**
     * Index into invoice_type_array. It is the preselected dialog item and the source of the type
     * label, and starts at entry 0.
     */
    private int invoicePosition =0;
    private String number = "";
    /**
     * Starts as "2" and changes only through the dialog. "1" switches search to the year-month
     * form and the period wording in its messages.
     */
    private String invoiceType = "2";
    private String begin = "";
    private String end = "";


    @Override
    protected int initLayoutId() {
        return R.layout.activity_invoice_query;
    }

    @Override
    protected void initView() {
        mMyTitleBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                InvoiceQueryActivity.this.finish();
            }
        });
        // Shows the entry at invoicePosition, which is 0 at this point, so the label matches the
        // dialog's initial selection.
        typeView.setText(getResources().getStringArray(R.array.invoice_type_array)[invoicePosition]);
    }

    @Override
    protected void initData() {

    }

    /**
     * All four rows share this handler, which branches on the clicked view's id.
     */
    @OnClick({R.id.invoice_type_layout,R.id.begin_time_layout,
            R.id.end_time_layout,R.id.invoice_search})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.invoice_type_layout:
                showInvoiceDialog();
                break;
            case R.id.begin_time_layout:
                String startTime = beginView.getText().toString();
                // An empty field seeds the picker with today's date in yyyy-MM-dd, the same
                // dash-separated form the search step later splits.
                if (TextUtils.isEmpty(startTime))
                    startTime = DateTimePickUtil.getFormatDate(System.currentTimeMillis(), "yyyy-MM-dd");
                dateTimePickUtil = new DateTimePickUtil(InvoiceQueryActivity.this, startTime);
                // beginView is handed to the picker, and search later reads the begin date back
                // from that view.
                dateTimePickUtil.dateTimePicKDialog(beginView);
                break;
            case R.id.end_time_layout:
                String endTime = endView.getText().toString();
                if (TextUtils.isEmpty(endTime))
                    endTime = DateTimePickUtil.getFormatDate(System.currentTimeMillis(), "yyyy-MM-dd");
                dateTimePickUtil = new DateTimePickUtil(InvoiceQueryActivity.this, endTime);
                dateTimePickUtil.dateTimePicKDialog(endView);
                break;
            case R.id.invoice_search:
                number = numberText.getText().toString();
                begin = beginView.getText().toString();
                end = endView.getText().toString();
                // The intent is built before validation but started only when number, begin and
                // end are all non-empty.
                Intent intent = new Intent(this, InvoiceListActivity.class);
                intent.putExtra("number",number);
                intent.putExtra("type",invoiceType);
                // Checks run in order (number, then begin, then end), so only the first missing
                // value is reported.
                if (number.isEmpty()){
                    ToastUtil.showToast(this,"请填写业务号码");
                }else if (begin.isEmpty()){
                    // Type "1" asks for a start billing period, other types for a start time. The
                    // end message below follows the same rule.
                    ToastUtil.showToast(this,"1".equals(invoiceType)?"请选择开始账期":"请选择开始时间");
                }else if (end.isEmpty()){
                    ToastUtil.showToast(this,"1".equals(invoiceType)?"请选择结束账期":"请选择结束时间");
                }else {
                    if ("1".equals(invoiceType)) {
                        // The text must contain at least one "-", otherwise index 1 throws. The
                        // trailing split leaves a dash-free part unchanged, so "2016-12-16" or
                        // "2016-12" becomes "201612".
                        String sBegin = (begin.split("-")[0]) + (begin.split("-")[1]).split("-")[0];
                        begin = sBegin;
                        String sEnd = (end.split("-")[0]) + (end.split("-")[1]).split("-")[0];
                        end = sEnd;
                    }else {
                        // Needs two dashes. For example, "2016-12-16" becomes "20161216".
                        String sBegin = (begin.split("-")[0]) + (begin.split("-")[1]) + (begin.split("-")[2]);
                        begin = sBegin;
                        String sEnd = (end.split("-")[0]) + (end.split("-")[1]) + (end.split("-")[2]);
                        end = sEnd;
                    }
                    // begin and end now hold the compact form. The next search reads them from the
                    // views again, so it is not affected.
                    intent.putExtra("beginTime",begin);
                    intent.putExtra("endTime",end);
                    startActivity(intent);

                }
                break;
            default:
                break;
        }
    }

    /**
     * Opens the invoice-type list with the current choice preselected. Picking an item updates the
     * type label, both date titles and invoiceType together.
     */
    public void showInvoiceDialog() {
        new AlertDialog.Builder(this)
                .setSingleChoiceItems(R.array.invoice_type_array, invoicePosition, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The dialog closes on the first tap, so each choice is a single
                        // selection.
                        dialog.dismiss();
                        invoicePosition = which;
                        String type = getResources().getStringArray(R.array.invoice_type_array)[invoicePosition];
                        // The business-invoice entry uses the begin_time title, and every other
                        // entry uses begin_data. The end title on the next line follows the same
                        // rule.
                        beginTitleView.setText(getString(R.string.business_invoice).equals(getResources()
                                .getStringArray(R.array.invoice_type_array)[invoicePosition]) ?R.string.begin_time:R.string.begin_data);
                        endTitleView.setText(getString(R.string.business_invoice).equals(getResources().getStringArray(R.array.invoice_type_array)[invoicePosition]) ? R.string.end_time:R.string.end_data);
                        // The same comparison decides the code sent as the "type" extra: "2" for
                        // the business-invoice entry, "1" for the rest.
                        invoiceType = getString(R.string.business_invoice).equals(getResources().getStringArray(R.array.invoice_type_array)[invoicePosition]) ?"2":"1";
                        typeView.setText(type);
                    }
                }).create().show();
    }
}
