/*
 * Search form for electronic invoices. It holds a start date, an end date, a service-type label
 * and a service number. Date rows open a date picker seeded from the current text. The type row
 * opens a bottom list dialog that sets the label and also records it in the AssembleReqManager
 * singleton. query validates the number and the date order, then opens the invoice list screen for
 * the first type or the detail screen otherwise, passing the same four extras to either.
 */
package com.neu.preaccept.ui.activity;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.neu.preaccept.R;
import com.neu.preaccept.manager.AssembleReqManager;
import com.neu.preaccept.ui.adapter.BussinessTypeAdapter;
import com.neu.preaccept.utils.DateUtil;
import com.neu.preaccept.utils.ToastUtil;

import java.util.Calendar;
import java.util.Date;

public class ElectronicInvoiceActivity extends BaseActivity {

    @BindView(R.id.tv_start_date)
    TextView tv_start_date;
    @BindView(R.id.tv_end_date)
    TextView tv_end_date;
    @BindView(R.id.rl_start_date)
    RelativeLayout rl_start_date;
    @BindView(R.id.rl_end_date)
    RelativeLayout rl_end_date;

    @BindView(R.id.tv_service_type)
    TextView tv_service_type;
    @BindView(R.id.rl_service_type)
    RelativeLayout rl_service_type;

    @BindView(R.id.et_service_id)
    EditText et_service_id;
    @BindView(R.id.query_button)
    Button query_button;


    /**
     * The two type labels. query compares the label text to the first entry to choose the next
     * screen.
     */
    String[] data={"缴费发票","营业发票"};

    @Override
    protected int initLayoutId() {
        return R.layout.activity_electronic_invoice;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        // Both dates start as the current date, in the text form that DateUtil parses again in
        // setDate and query.
        tv_start_date.setText(DateUtil.getCurrentDateFormat());
        tv_end_date.setText(DateUtil.getCurrentDateFormat());
    }

    @OnClick({R.id.rl_start_date, R.id.rl_end_date, R.id.rl_service_type, R.id.query_button})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_start_date:
                setDate(tv_start_date);
                break;
            case R.id.rl_end_date:
                setDate(tv_end_date);
                break;
            case R.id.rl_service_type:
                showServiceDialog(data);
                break;
            case R.id.query_button:
             query();
                break;
        }
    }

    public void query() {
        // Trimmed first, so surrounding spaces neither make the field count as filled nor change
        // the length check.
        String serviceId = et_service_id.getText().toString().trim();

        if (TextUtils.isEmpty(serviceId)) {
            ToastUtil.showToast(this, "请输入业务号码");
            return;
        }
        // Only lengths of 11 or 12 pass. Example: a 10-character number is rejected with a toast
        // and nothing is opened.
        if (serviceId.length() != 11 && serviceId.length() != 12) {
            ToastUtil.showToast(this, "请输入正确的业务号码");
            return;
        }

        String sTime = tv_start_date.getText().toString();
        String eTime = tv_end_date.getText().toString();
        String serviceType = tv_service_type.getText().toString();


        // The date order is judged by DateUtil.isBefore on the two display strings, and query
        // stops with a toast whenever it returns false.
        if (!DateUtil.isBefore(sTime, eTime)) {
            Toast.makeText(ElectronicInvoiceActivity.this, "开始时间必须小于结束时间", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent;
        // Any label other than the first entry goes to the detail screen, including the second
        // entry and the layout's initial text when no type was picked.
        if(serviceType.equals("缴费发票")){
            intent = new Intent(ElectronicInvoiceActivity.this, ElectronicInvoiceListActivity.class);

            intent.putExtra("sTime",sTime);
            intent.putExtra("eTime",eTime);
            intent.putExtra("serviceType",serviceType);
            intent.putExtra("serviceNum",serviceId);

            startActivity(intent);
        }else{
            intent = new Intent(ElectronicInvoiceActivity.this, ElectronicInvoiceDetailActivity.class);

            intent.putExtra("sTime",sTime);
            intent.putExtra("eTime",eTime);
            intent.putExtra("serviceType",serviceType);
            intent.putExtra("serviceNum",serviceId);
            startActivity(intent);
        }


    }

    private void setDate(TextView textView) {

        // The parsed text seeds the picker, so it opens on the date currently shown in that field.
        Date date = DateUtil.getFormatDate(textView.getText().toString());


        Calendar cal = Calendar.getInstance();

        cal.setTime(date);
        DatePickerDialog datePickerDialog = new DatePickerDialog(ElectronicInvoiceActivity.this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int monthOfYear, int dayOfMonth) {
                // DatePicker months start at zero, so one is added, and month and day are padded
                // to two digits. Example: monthOfYear 0 and dayOfMonth 5 produce the suffix
                // "-01-05".
                textView.setText(year + "-" + String.format("%02d", monthOfYear + 1) + "-" + String.format("%02d", dayOfMonth));
            }
        }, cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH));

        datePickerDialog.show();

    }


    /**
     *  业务类型选择弹出框
     */
    public void showServiceDialog(String[] businessList) {

        // Same bottom list layout as the other type pickers, with a business type title.
        BussinessTypeAdapter bussinessTypeAdapter = new BussinessTypeAdapter(this);

        bussinessTypeAdapter.setData(businessList);

        View contentView = LayoutInflater.from(this).inflate(R.layout.alert_dev_channel, null);
        ListView listView = contentView.findViewById(R.id.lv_alert_dev);
        listView.setAdapter(bussinessTypeAdapter);
        Button okConfirm = contentView.findViewById(R.id.bt_alert_dev);
        TextView tvTitle = contentView.findViewById(R.id.tv_title);
        tvTitle.setText(getText(R.string.bussiness_type));

        AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        // The dialog is shown before its window content is replaced, so the inflated list view is
        // what appears.
        alertDialog.show();
        alertDialog.getWindow().setContentView(contentView);
        Display d = this.getWindowManager().getDefaultDisplay(); //为获取屏幕宽、高
        WindowManager.LayoutParams p = alertDialog.getWindow().getAttributes();  //获取对话框当前的参数值
        // Full display width and half its height. Example: a 1080x1920 display gives a 1080x960
        // dialog at the bottom edge.
        p.width = d.getWidth(); //宽度
        p.height = d.getHeight() / 2;   //高度设置为屏幕的0.5
        alertDialog.getWindow().setAttributes(p);     //设置生效
        alertDialog.getWindow().setGravity(Gravity.BOTTOM);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String businessType = businessList[position];
                tv_service_type.setText(businessType);
                // Besides updating the label, the choice is stored in the shared
                // AssembleReqManager instance, so other code reading that singleton sees the
                // latest pick.
                AssembleReqManager.getInstance().setBussiness_type(businessList[position]);
                alertDialog.dismiss();
            }
        });

        // Closes the dialog only, leaving the label and the stored type as they were.
        okConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
    }
}
