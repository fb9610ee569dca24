/*
 * A search form for retained photos that takes an order number or phone number plus a start and
 * end date, and on submit opens PhotoSearchResultActivity with those values as extras and a
 * history flag. initData fills both date labels with today's date. Tapping a label opens a date
 * dialog that rewrites the label in the same year-month-day form. Any text change in the four
 * bound views re-checks whether the submit button may be enabled.
 */
package com.neu.preaccept.ui.activity.PhotographRetained;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.neu.preaccept.R;
import com.neu.preaccept.custom.ClearEditText;
import com.neu.preaccept.ui.activity.BaseActivity;

import java.util.Calendar;

/**
 * 留存照片查询
 */

public class PhotographHistoryActivity extends BaseActivity {


    @BindView(R.id.txt_order_no)
    ClearEditText txtOrderNo;
    @BindView(R.id.txt_phone)
    ClearEditText txtPhone;
    @BindView(R.id.sp_start)
    TextView spStart;
    @BindView(R.id.sp_end)
    TextView spEnd;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    /**
     * Shared by both dialogs. It is replaced with a fresh instance the first time each dialog is
     * built, so the dialog's initial selection is the current date.
     */
    Calendar calendar;

    @Override
    protected int initLayoutId() {
        return R.layout.activity_photo_history;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        calendar = Calendar.getInstance();
        // Calendar.MONTH is 0-based, so a month value of 2 is written as 3. Neither month nor day
        // is zero-padded, so a day of 5 is written as 5, not 05.
        spStart.setText(calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1) + "-" + calendar.get(Calendar.DAY_OF_MONTH));
        spEnd.setText(calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1) + "-" + calendar.get(Calendar.DAY_OF_MONTH));
    }

    /**
     * Each dialog is created lazily and then reused, so reopening it shows the date picked last
     * time rather than today.
     */
    DatePickerDialog start, end;

    /**
     * The date labels are bound here as well, so the setText calls in initData and in the dialogs
     * also re-run the button check.
     */
    @OnTextChanged(value = {R.id.txt_order_no, R.id.txt_phone, R.id.sp_end, R.id.sp_start}, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void afterTextChanged() {
        changeButtonState();
    }

    private void changeButtonState() {
        // Enabled when the trimmed order number or the trimmed phone is non-empty and both date
        // labels are non-empty. The dates are not trimmed and always hold text after initData, so
        // in effect the order/phone condition decides.
        btnSubmit.setEnabled((!"".equals(txtPhone.getText().toString().trim()) || !"".equals(txtOrderNo.getText().toString().trim()))
                && !"".equals(spStart.getText().toString())
                && !"".equals(spEnd.getText().toString()));
    }

    private void showDataPicker(int type) {
        switch (type) {
            case 0:
                if (start == null) {
                    calendar = Calendar.getInstance();
                start = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
                        // month is 0-based. The date is written in the same format as
                        // initData.
                        spStart.setText(year + "-" + (month + 1) + "-" + dayOfMonth);
                        // Closes the dialog once the chosen date has been written to the label.
                        start.cancel();
                    }
                }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
                }
                start.show();
                break;
            case 1:
                if (end == null) {
                    // The calendar is refreshed only when the end dialog is first built, the same
                    // way as for the start dialog.
                    calendar = Calendar.getInstance();
                end = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
                        spEnd.setText(year + "-" + (month + 1) + "-" + dayOfMonth);
                        end.cancel();
                    }
                }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
                }
                end.show();
                break;
        }
    }

    @OnClick({R.id.sp_start, R.id.sp_end, R.id.btn_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.sp_start:
                //开始时间
                showDataPicker(0);
                break;
            case R.id.sp_end:
                //结束时间
                showDataPicker(1);
                break;
            case R.id.btn_submit:
                //确定，查询订单
                Intent intent = new Intent(PhotographHistoryActivity.this, PhotoSearchResultActivity.class);
                // Only one of order number and phone needs a value, so either extra may be an
                // empty string. The dates are sent exactly as displayed.
                intent.putExtra("isHistory", true);
                intent.putExtra("txtOrderNo", txtOrderNo.getText().toString().trim());
                intent.putExtra("txtPhone", txtPhone.getText().toString().trim());
                intent.putExtra("start_time", spStart.getText().toString());
                intent.putExtra("end_time", spEnd.getText().toString());
                startActivity(intent);
                break;
        }
    }
}
