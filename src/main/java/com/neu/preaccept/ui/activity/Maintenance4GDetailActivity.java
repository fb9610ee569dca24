/*
 * Shows one maintenance record taken from the launching intent's "maintenance" Parcelable extra:
 * initView copies its text fields straight into the layout's TextViews and turns two coded fields
 * into display labels. initData does nothing.
 */
package com.neu.preaccept.ui.activity;

import android.content.Intent;
import android.widget.TextView;

import butterknife.BindView;

import com.neu.preaccept.R;
import com.neu.preaccept.model.maintenanceInfo;
import com.neu.preaccept.ui.customview.MyTitleBar;

public class Maintenance4GDetailActivity extends BaseActivity {
    @BindView(R.id.status_name)
    TextView statusName;
    @BindView(R.id.channelName)
    TextView channelName;
    @BindView(R.id.registerNumber)
    TextView registerNumber;
    @BindView(R.id.serialNumber)
    TextView serialNumber;
    @BindView(R.id.operatorName)
    TextView operatorName;
    @BindView(R.id.city)
    TextView city;
    @BindView(R.id.acceptDate)
    TextView acceptDate;
    @BindView(R.id.imei1)
    TextView imei1;
    @BindView(R.id.imei2)
    TextView imei2;
    @BindView(R.id.acceptWay)
    TextView acceptWay;
    @BindView(R.id.channelType)
    TextView channelType;
    @BindView(R.id.note)
    TextView note;

    @BindView(R.id.title_bar)
    MyTitleBar titleBar;

    @Override
    protected int initLayoutId() {
        return R.layout.activity_maintenance4_gdetail;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        // The intent must carry this extra; without it getParcelableExtra returns null and the
        // first setText call throws NullPointerException.
        maintenanceInfo item = intent.getParcelableExtra("maintenance");
        statusName.setText(item.getStatus_name());
        registerNumber.setText(item.getRegisterNumber());
        serialNumber.setText(item.getSerialNumber());
        operatorName.setText(item.getOperatorName());
        city.setText(item.getCity());
        channelName.setText(item.getChannelName());
        acceptDate.setText(item.getAcceptDate());
        imei1.setText(item.getImei());
        imei2.setText(item.getIMEI2());
        // Only the codes "2" and "1" map to the two labels below; null or any other value leaves
        // the TextView as the layout set it.
        if (item.getAcceptWay() != null) {
            if (item.getAcceptWay().equals("2")) {
                acceptWay.setText("沃受理");
            } else if (item.getAcceptWay().equals("1")) {
                acceptWay.setText("BSS");
            }
        }
        // Channel type codes "0", "1" and "2" each map to one of three labels; null or any other
        // code leaves the TextView as the layout set it.
        if (item.getChannelType() != null) {
            if (item.getChannelType().equals("0")) {
                channelType.setText("不区分");
            } else if (item.getChannelType().equals("1")) {
                channelType.setText("农村渠道");
            } else if (item.getChannelType().equals("2")) {
                channelType.setText("非农村渠道");
            }
        }
        //返单备注
        note.setText(item.getNote());
    }
}
