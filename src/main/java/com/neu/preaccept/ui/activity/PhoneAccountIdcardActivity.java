/*
 * Shows an identity-card record as a screen of labelled text fields. Each bound TextView gets text
 * that IdcardShowUtil builds from a fixed value. initView fills the fields, so it depends on the
 * bound views being non-null by then, and initData does nothing.
 */
package com.neu.preaccept.ui.activity;

import android.widget.TextView;

import butterknife.BindView;

import com.neu.preaccept.R;
import com.neu.preaccept.utils.IdcardShowUtil;

public class PhoneAccountIdcardActivity extends BaseActivity {


    @BindView(R.id.name_text)
    TextView nameView;
    @BindView(R.id.sex_text)
    TextView genderView;
    @BindView(R.id.nation_text)
    TextView nationView;
    @BindView(R.id.birthday_text)
    TextView birthdayView;
    @BindView(R.id.year_text)
    TextView yearView;
    @BindView(R.id.address_text)
    TextView addressView;
    @BindView(R.id.id_number_text)
    TextView numView;
    @BindView(R.id.issuing_agency_text)
    TextView agencyView;
    @BindView(R.id.valid_time_text)
    TextView timeView;

    @Override
    protected void initView() {

        IdcardShowUtil util = new IdcardShowUtil(this);
        nameView.setText(util.setNameText("张三"));
        genderView.setText(util.setGenderText("男"));
        nationView.setText(util.setNationText("锡伯"));
        birthdayView.setText(util.setBirthdayText("1991"));
        // setMonthText takes two separate values and builds the text for the year field from them,
        // unlike the single-value setters around it.
        yearView.setText(util.setMonthText("02", "03"));

        addressView.setText(util.setAddressText("示例省示例市示例镇") );
        numView.setText(util.setIdcardNumText("110101199001011234"));
        agencyView.setText(util.setAgencyText("根河市公安局"));
        // The validity period is passed as one start-end string.
        timeView.setText(util.setTimeText("2000.01.09-2020.01.09"));
    }

    @Override
    protected int initLayoutId() {
        return R.layout.activity_idcard_scan_result;
    }

    @Override
    protected void initData() {

    }


}
