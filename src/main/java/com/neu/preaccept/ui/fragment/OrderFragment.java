/*
 * Gathers order-query criteria (a date range, a status picked from a spinner, a service number and
 * an order id) and opens OrderInquiryActivity with them as Intent extras. Both dates start as
 * today. Each bound is changed through its own DatePickerDialog, which accepts a new date only if
 * the start stays on or before the end; the check compares the picked date against the other
 * bound's stored string (sTime or eTime). The spinner listener turns the selected position into
 * the status code that the submit handler sends.
 */
package com.neu.preaccept.ui.fragment;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatSpinner;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.neu.preaccept.R;
import com.neu.preaccept.cnst.Const;
import com.neu.preaccept.custom.ClearEditText;
import com.neu.preaccept.manager.DataManager;
import com.neu.preaccept.model.orderState.ReqOrderState;
import com.neu.preaccept.ui.activity.OrderInquiryActivity;
import com.neu.preaccept.ui.activity.UserActivitys.AcceptActivity;
import com.neu.preaccept.utils.DateUtil;
import com.neu.preaccept.utils.ToastUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * 订单查询
 */
public class OrderFragment extends BaseFragment implements View.OnClickListener {

    @BindView(R.id.start_time_text)
    TextView startTimeText;
    @BindView(R.id.start_time)
    RelativeLayout startTime;
    @BindView(R.id.end_time_text)
    TextView endTimeText;
    @BindView(R.id.end_time)
    RelativeLayout endTime;
    @BindView(R.id.order_type)
    AppCompatSpinner order_type;
    @BindView(R.id.servernumber)
    ClearEditText servernumber;
    @BindView(R.id.orderid)
    ClearEditText orderid;
    @BindView(R.id.submit)
    Button submit;
    /**
     * Supplies the initial date shown by each dialog; it is reassigned just before each dialog is
     * first built.
     */
    Calendar calendar;


    /**
     * Last date accepted or rejected in the start dialog, with the month already converted to
     * 1-based (monthOfYear + 1).
     */
    int syear;
    int smonth;
    int sday;
    /**
     * Same as the start fields, for the end dialog.
     */
    int eyear;
    int emonth;
    int eday;

    /**
     * Both dialogs are built on the first showDataPicker call and then reused, so each reopens
     * with the date the user last chose.
     */
    DatePickerDialog start;
    DatePickerDialog end;
    /**
     * The bounds used by the range check: today in yyyy-MM-dd at first, then the last accepted
     * pick, whose day is not zero-padded (day 7 of month 3 is stored as "...-03-7").
     */
    String sTime = "";
    String eTime = "";
    private OrderAdapter myadapter;
    /**
     * Status code sent on submit: "0" followed by the spinner position, and null until the spinner
     * reports a selection.
     */
    private String orderstatus;
    /**
     * Same yyyy-MM-dd shape the labels use after a pick, so the default and the picked labels look
     * alike.
     */
    private SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
    private boolean isStartTime = true;
    /**
     * Spinner labels, in the resource array's order; the adapter reads them by position.
     */
    ArrayList<String> orderType = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view comes from BaseFragment; binding fills the @BindView fields from it.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initView() {
        // The list keeps the resource order, so a spinner position matches the array index.
        String[] order = getResources().getStringArray(R.array.order_status);
        for (String s : order) {
            orderType.add(s);
        }
        myadapter = new OrderAdapter();
        // Both labels and both bounds are set to today, so the initial range is a single day and
        // passes the start-not-after-end check.
        Date date = new Date(System.currentTimeMillis());
        String s = format.format(date);
        startTimeText.setText(s);
        endTimeText.setText(s);
        sTime = s;
        eTime = s;
        // Returning true consumes every touch event on the row, and each delivered event calls
        // showDataPicker.
        startTime.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                showDataPicker(0);
                return true;
            }
        });
        submit.setOnClickListener(this);
        endTime.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                showDataPicker(1);
                return true;
            }
        });
        submit.setBackgroundResource(R.drawable.login_btn_enable_bg);
        submit.setEnabled(true);
        order_type.setAdapter(myadapter);
        // Position 2 becomes "02", but position 12 becomes "012", because the prefix is not a
        // fixed width.
        order_type.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long arg3) {
                orderstatus = "0" + position;
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {

            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int initLayoutId() {
        return R.layout.activity_my_accept;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.submit:
                // Sends the padded label text, not sTime or eTime. Each date goes under two keys,
                // and the order id goes under both "order_id" and "out_orderId".
                Intent orderIntent = new Intent(getActivity(), OrderInquiryActivity.class);
                orderIntent.putExtra("order_pay_status", orderstatus);
                orderIntent.putExtra("order_date_begin", startTimeText.getText().toString());
                orderIntent.putExtra("order_date_end", endTimeText.getText().toString());
                orderIntent.putExtra("serial_no", servernumber.getText().toString().trim());
                orderIntent.putExtra("order_id", orderid.getText().toString().trim());
                orderIntent.putExtra("sTime", startTimeText.getText().toString());
                orderIntent.putExtra("eTime", endTimeText.getText().toString());
                orderIntent.putExtra("out_orderId", orderid.getText().toString().trim());
                startActivity(orderIntent);
                break;
            default:
                break;

        }

    }


    /**
     * Type 0 shows the start dialog and type 1 shows the end dialog; any other value shows
     * nothing. Both dialogs are created on the first call, whichever type was asked for.
     */
    private void showDataPicker(final int type) {
        if (start == null) {
            calendar = Calendar.getInstance();
            start = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {

                @Override
                public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                    syear = year;
                    smonth = monthOfYear + 1;
                    sday = dayOfMonth;
                    // Only the month is padded here. Month index 2 and day 7 give month 3 and
                    // "...-03-7"; the label below pads both and shows "...-03-07".
                    String pickedTime = syear + "-" + ((smonth > 9) ? smonth : ("0" + smonth)) + "-" + sday;
                    // End minus picked start: a zero result (same day) is accepted, and a negative
                    // one is rejected.
                    long time = DateUtil.date2TimeStamp(eTime) - DateUtil.date2TimeStamp(pickedTime);
                    if (time >= 0) {
                        sTime = pickedTime;
                        startTimeText.setText(syear + "-" + ((smonth > 9) ? smonth : ("0" + smonth)) + "-" + ((sday > 9) ? sday : ("0" + sday)));
                        start.cancel();
                    } else {
                        // When rejected, neither sTime nor the start label changes.
                        ToastUtil.showToast(getActivity(), "选择的结束日期小于开始日期");
                    }
                }
            }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        }
        if (end == null) {
            calendar = Calendar.getInstance();
            end = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {

                @Override
                public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                    eyear = year;
                    emonth = monthOfYear + 1;
                    eday = dayOfMonth;
                    String pickedTime = eyear + "-" + ((emonth > 9) ? emonth : ("0" + emonth)) + "-" + eday;
                    // Mirrors the start check, subtracting the stored start from the picked end.
                    long time = DateUtil.date2TimeStamp(pickedTime) - DateUtil.date2TimeStamp(sTime);
                    if (time >= 0) {
                        eTime = pickedTime;
                        // The end label is padded the same way as the start label.
                        endTimeText.setText(eyear + "-" + ((emonth > 9) ? emonth : ("0" + emonth)) + "-" + ((eday > 9) ? eday : ("0" + eday)));
                        end.cancel();
                    } else {
                        // When rejected, eTime and the end label keep their previous values.
                        ToastUtil.showToast(getActivity(), "选择的结束日期小于开始日期");
                    }
                }
            }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        }

        switch (type) {
            case 0:
                start.show();
                break;

            case 1:
                end.show();
                break;

            default:
                break;
        }
    }


    /**
     * Supplies spinner rows from orderType. getItem returns null and getItemId returns 0, so the
     * selection can only be told apart by its position.
     */
    private class OrderAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return orderType.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new row is inflated on every call and convertView is not reused.
            View views = LayoutInflater.from(getActivity()).inflate(R.layout.orderspinner, null);
            TextView txt_brand_label = views.findViewById(R.id.txt_brand_label);
            String mTitle = orderType.get(position);
            txt_brand_label.setText(mTitle);
            return views;
        }

        @Override
        public View getDropDownView(int position, View convertView, ViewGroup parent) {
            // The drop-down uses its own layout, which also has a txt_brand_label text view.
            View drop = LayoutInflater.from(getActivity()).inflate(R.layout.orderspinnerdropdown, null);
            TextView txt_brand_dropdown = drop.findViewById(R.id.txt_brand_label);
            String mTitle = orderType.get(position);
            txt_brand_dropdown.setText(mTitle);
            return drop;

        }

    }

    /**
     * Builds a ReqOrderState from the logged-in user's session, city and operator id plus the form
     * values, and hands it to AcceptActivity under "order_option"; putExtra with an object needs
     * it to be Serializable or Parcelable.
     */
    private void reqOrderInfo(boolean showLoading, boolean isCanelable) {
        // 发送实体类
        ReqOrderState orderSate = new ReqOrderState();
        orderSate.sessionID = DataManager.getInstance().getUserInfo().loginData.getSessionID();
        orderSate.city = DataManager.getInstance().getUserInfo().loginData.getCity();
        orderSate.action = Const.ORDER_QUERY_ACTION;
        orderSate.type = "android";
        orderSate.ip = "127.0.0.1";
        orderSate.work_no = DataManager.getInstance().getUserInfo().loginData.getOperatorId();
        orderSate.orderbegindate = startTimeText.getText().toString();
        orderSate.orderenddate = endTimeText.getText().toString();
        orderSate.service_id = servernumber.getText().toString().trim();
        orderSate.bssorderid = orderid.getText().toString().trim();
        orderSate.orderstatus = orderstatus;


        Intent intent = new Intent(getActivity(), AcceptActivity.class);
        intent.putExtra("order_option", orderSate);
        startActivity(intent);
    }


}
