/*
 * Query form for photo statistics. The user picks a report type (total or not) and a date mode: a
 * start and end day, or a single month. The date texts are filled with today in unpadded
 * year-month-day form, and each one opens its own date picker, created on first tap and reused
 * afterwards. The picker writes the chosen value back into the text. Submit reads the radio
 * buttons and the texts and passes flags and date strings as extras to the statistics total
 * screen.
 */
package com.neu.preaccept.ui.activity.PhotographRetained;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.neu.preaccept.R;
import com.neu.preaccept.ui.activity.BaseActivity;

import java.util.Calendar;

/**
 * 照片统计：查询界面
 */
public class PhotoStatisticsActivity extends BaseActivity {
    @BindView(R.id.rb_total)
    RadioButton rbTotal;
    @BindView(R.id.rb_detail)
    RadioButton rbDetail;
    @BindView(R.id.rb_date)
    RadioButton rbDate;
    @BindView(R.id.rb_month)
    RadioButton rbMonth;
    @BindView(R.id.sp_start)
    TextView spStart;
    @BindView(R.id.sp_end)
    TextView spEnd;
    @BindView(R.id.sp_month)
    TextView spMonth;
    @BindView(R.id.rl_start)
    RelativeLayout rlStart;
    @BindView(R.id.rl_end)
    RelativeLayout rlEnd;
    @BindView(R.id.rl_month)
    RelativeLayout rlMonth;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    //当前时间
    Calendar calendar;
    //起始日期
    DatePickerDialog start;
    //终止日期
    DatePickerDialog end;
    /**
     * The month picker is a full date picker whose day value is ignored.
     */
    DatePickerDialog monthDatePickerDialog;

    @Override
    protected void initView() {

    }

    @Override
    protected int initLayoutId() {
        return R.layout.activity_photo_statistics;
    }

    @Override
    protected void initData() {
        calendar = Calendar.getInstance();
        // Calendar.MONTH is zero-based, hence the +1. Nothing is zero-padded, so a month index of
        // 0 and day 5 give year-1-5, and the month text gives year-1.
        spStart.setText(calendar.get(Calendar.YEAR) + "-" +
                (calendar.get(Calendar.MONTH) + 1) + "-" + calendar.get(Calendar.DAY_OF_MONTH));
        spEnd.setText(calendar.get(Calendar.YEAR) + "-" +
                (calendar.get(Calendar.MONTH) + 1) + "-" + calendar.get(Calendar.DAY_OF_MONTH));
        spMonth.setText(calendar.get(Calendar.YEAR) + "-" +
                (calendar.get(Calendar.MONTH) + 1));
    }

    /**
     * Only rbDate's change is listened to. Whenever it becomes unchecked, the month row is shown
     * and the two day rows are hidden.
     */
    @OnCheckedChanged(R.id.rb_date)
    void onCheckChange(boolean isChecked) {
        if (isChecked) {
            //按日期查询
            rlStart.setVisibility(View.VISIBLE);
            rlEnd.setVisibility(View.VISIBLE);
            rlMonth.setVisibility(View.GONE);
        } else {
            //按月查询
            rlStart.setVisibility(View.GONE);
            rlEnd.setVisibility(View.GONE);
            rlMonth.setVisibility(View.VISIBLE);
        }

    }

    /**
     * The id picks the dialog: 0 for start, 1 for end, 2 for month; any other value does nothing.
     */
    private void showDataPicker(int id) {
        switch (id) {
            case 0:
                // The dialog is built only once, so later taps reuse the same instance.
                if (start == null) {
                    //初始化起始日期
                    calendar = Calendar.getInstance();
                    start = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
                        @Override
                        public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                            // The picker's month is zero-based, so it is shifted by one to match
                            // the format set in initData.
                            spStart.setText(year + "-" + (month + 1) + "-" + dayOfMonth);
                            // The dialog is closed once the chosen date is written back.
                            start.cancel();
                        }
                    },

                            calendar.get(Calendar.YEAR),
                            calendar.get(Calendar.MONTH),                 // Note: zero based!
                            calendar.get(Calendar.DAY_OF_MONTH));
                }
                start.show();
                break;
            case 1:
                if (end == null) {
                    //初始化终止日期
                    calendar = Calendar.getInstance();
                    end = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
                        @Override
                        public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                            spEnd.setText(year + "-" + (month + 1) + "-" + dayOfMonth);
                            end.cancel();
                        }
                    },

                            calendar.get(Calendar.YEAR),
                            calendar.get(Calendar.MONTH),                 // Note: zero based!
                            calendar.get(Calendar.DAY_OF_MONTH));
                }
                end.show();
                break;
            case 2:
                if (monthDatePickerDialog == null) {
                    //初始化月份
                    calendar = Calendar.getInstance();
                    monthDatePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
                        @Override
                        public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                            // The chosen day is discarded, and only year and month are kept.
                            spMonth.setText(year + "-" + (month + 1));
                            monthDatePickerDialog.cancel();
                        }
                    },

                            calendar.get(Calendar.YEAR),
                            calendar.get(Calendar.MONTH),                 // Note: zero based!
                            calendar.get(Calendar.DAY_OF_MONTH));
                }
                monthDatePickerDialog.show();
                break;
        }
    }

    @OnClick({R.id.sp_start, R.id.sp_end, R.id.sp_month, R.id.btn_submit})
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
            case R.id.sp_month:
                //月份
                showDataPicker(2);
                break;
            case R.id.btn_submit:
                //查询
                Intent intent = new Intent(this, PhotoStatisticsTotalActivity.class);
                // reportFlag is "0" when the total button is checked and "1" otherwise.
                intent.putExtra("reportFlag", rbTotal.isChecked() ? "0" : "1");
                // Only the extras for the active mode are sent: queryFlag "0" with beginDate and
                // endDate, or "1" with dateMonth. The texts are sent in their displayed, unpadded
                // form.
                if (rbDate.isChecked()) {
                    intent.putExtra("queryFlag", "0");
                    intent.putExtra("beginDate", spStart.getText().toString());
                    intent.putExtra("endDate", spEnd.getText().toString());
                } else {
                    intent.putExtra("queryFlag", "1");
                    intent.putExtra("dateMonth", spMonth.getText().toString());
                }
                startActivity(intent);
                break;
        }
    }
}
