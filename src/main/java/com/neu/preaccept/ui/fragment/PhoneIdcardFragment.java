/*
 * Handles the ID-card registration step. Checking the ID-card radio button connects a card reader
 * through ReadWriteCardManager, but only if a "bluetooth" preference is saved. The manager reports
 * back to the deviceState Handler, and a successful READIDCARD message fills the card views. It
 * also prefills the contact person and address and records the certificate type in
 * AssembleReqManager. The next-step button opens PhoneProductList, and onDestroy releases the
 * manager if one was created.
 */
package com.neu.preaccept.ui.fragment;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brisara.client.IdCardItem;
import com.neu.preaccept.R;
import com.neu.preaccept.manager.AssembleReqManager;
import com.neu.preaccept.manager.ReadWriteCardManager;
import com.neu.preaccept.ui.activity.PhoneProductList;
import com.neu.preaccept.utils.IdcardShowUtil;
import com.neu.preaccept.utils.SharePrefUtil;
import com.neu.preaccept.utils.ToastUtil;

/**
 * 号卡办理 - 身份证登记
 */
public class PhoneIdcardFragment extends BaseFragment implements RadioGroup.OnCheckedChangeListener {

    @BindView(R.id.rg_idcard_choose)
    RadioGroup chooseGroup;
    @BindView(R.id.rb_id_card)
    RadioButton idcardButton;
    @BindView(R.id.rb_guo)
    RadioButton guoButton;

    @BindView(R.id.idcard_info_layout)
    LinearLayout idcardLayout;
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
    @BindView(R.id.idcard_photo)
    ImageView idcardImage;

    @BindView(R.id.contact_person)
    EditText personEdit;
    @BindView(R.id.contact_phone)
    EditText phoneEdit;
    @BindView(R.id.contact_address)
    EditText addressEdit;
    @BindView(R.id.tv_traffic_premit)
    TextView mtv_traffic_premit;
    @BindView(R.id.document_type)
    TextView typeView;

    /**
     * Stays null until the ID-card option starts a connection; onDestroy checks for that.
     */
    private ReadWriteCardManager mReadWriteCardManager;


    private Intent intent;


    @Override
    protected int initLayoutId() {
        return R.layout.fragment_idcard_choose;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        // Only the check-change listener is set here; choosing guoButton triggers nothing in
        // onCheckedChanged.
        chooseGroup.setOnCheckedChangeListener(this);

    }

    @OnClick({R.id.next_step})
    public void onClick(View v) {
        switch (v.getId()) {
            // 下一步
            case R.id.next_step:
                // Opens the product list whether or not a card has been read.
                intent = new Intent(getActivity(), PhoneProductList.class);
                startActivity(intent);
                break;

            default:
                break;
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Each time the ID-card button becomes checked, for example after switching away and back,
        // a new connect is started.
        if(idcardButton.getId()== checkedId) {
            prepareBlueToothDevice();
        }
    }

    private void prepareBlueToothDevice() {
        // With no saved "bluetooth" value, the user gets a toast and no connection is made.
        if (TextUtils.isEmpty(SharePrefUtil.getString(getActivity(), "bluetooth", ""))) {
            ToastUtil.showToast(this, R.string.app_tips_device);
            return;
        }

        mReadWriteCardManager = ReadWriteCardManager.getRWCardManager(getActivity());
        // The handler is registered before connect so that messages produced by connect reach
        // deviceState.
        mReadWriteCardManager.setDeviceStateHandler(deviceState);
        mReadWriteCardManager.connect();
    }

    /**
     * Built with no Looper argument, it handles messages on the thread that constructs the
     * fragment. Only READIDCARD is acted on.
     */
    Handler deviceState = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case ReadWriteCardManager.READIDCARD:
                    // 获取身份证信息的
                    if (msg.arg1 == 0) {
                        IdCardItem mItem = (IdCardItem) msg.obj;
                        if (mItem != null) {
                            setIdcardInfo(mItem);
                        }
                    }
                    break;
            }
        }
    };

    private void setIdcardInfo(IdCardItem mItem) {
        idcardLayout.setVisibility(View.VISIBLE);
        IdcardShowUtil mIdcardShowUtil = new IdcardShowUtil(getActivity());
        CharSequence name = mIdcardShowUtil.setNameText(mItem.name);
        nameView.setText(name);

        // A null idCardType, like "J", goes to the else branch. Only a non-null type other than
        // "J" is shown as the 18-digit card.
        if (mItem.idCardType != null && !mItem.idCardType.equals("J")) {
            // Gender and nation are set only when their codes are non-empty; otherwise those views
            // keep their earlier text.
            if(mItem.sex_code != null && !mItem.sex_code.isEmpty()){
                String gender = mItem.getSexStr(mItem.sex_code);
                CharSequence genderString = mIdcardShowUtil.setGenderText(gender);
                genderView.setText(genderString);
            }
            if(mItem.nation_code != null && !mItem.nation_code.isEmpty()){
                String nation = IdCardItem.getNationStr(mItem.nation_code);
                CharSequence nationString = mIdcardShowUtil.setNationText(nation);
                nationView.setText(nationString);
            }
            nationView.setVisibility(View.VISIBLE);
            typeView.setText("18位身份证");
            mtv_traffic_premit.setVisibility(View.GONE);
        } else {
            String gender = mItem.getSexStr(mItem.sex_code);
            CharSequence genderString = mIdcardShowUtil.setGenderText(gender);
            genderView.setText(genderString);
            // This branch hides nation and shows the pass number in the traffic-permit view
            // instead.
            nationView.setVisibility(View.GONE);
            typeView.setText("港澳台身份证");
            mtv_traffic_premit.setVisibility(View.VISIBLE);
            CharSequence traffic_premit = mIdcardShowUtil.setTrafficText(mItem.passNumber);
            mtv_traffic_premit.setText(traffic_premit);
        }
        // The birth year and the month/day go to separate views.
        CharSequence birthday = mIdcardShowUtil.setBirthdayText(mItem.birth_year);
        birthdayView.setText(birthday);
        CharSequence year = mIdcardShowUtil.setMonthText(mItem.birth_month, mItem.birth_day);
        yearView.setText(year);

        CharSequence address = mIdcardShowUtil.setAddressText(mItem.address);
        addressView.setText(address);

        CharSequence num = mIdcardShowUtil.setIdcardNumText(mItem.id_num);
        numView.setText(num);

        CharSequence agency = mIdcardShowUtil.setAgencyText(mItem.sign_office);
        agencyView.setText(agency);

        CharSequence time = mIdcardShowUtil.setTimeText(mItem.useful_s_date);
        timeView.setText(time);

        idcardImage.setImageBitmap(mItem.picBitmap);

        // Only the contact person and address are prefilled; the contact phone is left for the
        // user.
        personEdit.setText(mItem.name);
        addressEdit.setText(mItem.address);
        // Uses the same test as the display branch, so the request type matches the layout shown:
        // "SFZ18", or "GAT" plus the pass number as cert_num2.
        if (mItem.idCardType != null && !mItem.idCardType.equals("J")) {
            AssembleReqManager.getInstance().setIdCardType("SFZ18");
        } else {
            AssembleReqManager.getInstance().setIdCardType("GAT");
            AssembleReqManager.getInstance().setCert_num2(mItem.passNumber);
        }


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mReadWriteCardManager != null) {
            mReadWriteCardManager.onDestory();
        }
    }
}
