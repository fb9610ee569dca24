/*
 * Provides the officer-certificate registration form: a layout whose name, nation, birthday,
 * validity, address, certificate number and contact fields and gender group are bound to fields.
 * initView attaches a gender listener with an empty body.
 */
package com.neu.preaccept.ui.fragment;

import android.widget.EditText;
import android.widget.RadioGroup;

import butterknife.BindView;

import com.neu.preaccept.R;

/**
 * 号卡办理 - 军官证登记
 */
public class PhoneOfficerFragment extends BaseFragment {

    @BindView(R.id.name_edit)
    EditText nameEdit;
    @BindView(R.id.gender_group)
    RadioGroup genderGroup;
    @BindView(R.id.nation_edit)
    EditText nationEdit;
    @BindView(R.id.birthday_edit)
    EditText birthdayEdit;
    @BindView(R.id.valid_time_edit)
    EditText timeEdit;
    @BindView(R.id.id_address_edit)
    EditText idAddressEdit;
    @BindView(R.id.certificate_number_edit)
    EditText numberEdit;
    @BindView(R.id.contact_person_edit)
    EditText personEdit;
    @BindView(R.id.contact_phone_edit)
    EditText phoneEdit;
    @BindView(R.id.contact_address_edit)
    EditText addressEdit;

    @Override
    protected int initLayoutId() {
        // This layout must contain every bound id, because @BindView lookups are required.
        return R.layout.fragment_phone_officer;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {

        // The RadioGroup tracks the checked button itself, so it can be read later through
        // getCheckedRadioButtonId.
        genderGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

            }
        });

    }
}
