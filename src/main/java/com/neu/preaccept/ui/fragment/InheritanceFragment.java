/*
 * Screen where the user enters a customer name and an ID card number and then runs a query.
 * initView puts the two input fields into public static fields and wires click, focus and text
 * listeners; focus swaps the backgrounds so the focused field gets the orange border. The query
 * button checks the number with IDCard.IDCardValidate, and only when that returns "YES" does it
 * store the trimmed number in the static idNumber and start InheritanceActivity with an Intent
 * carrying no extras. onDestroyView clears the static view fields when they still belong to this
 * instance.
 */
package com.neu.preaccept.ui.fragment;

import android.app.ProgressDialog;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;

import com.brisara.client.IdCardItem;
import com.neu.preaccept.R;
import com.neu.preaccept.custom.ClearEditText;
import com.neu.preaccept.ui.activity.InheritanceActivity;
import com.neu.preaccept.utils.IDCard;
import com.neu.preaccept.utils.ToastUtil;

import org.json.JSONObject;

public class InheritanceFragment extends BaseFragment implements View.OnClickListener {
    @BindView(R.id.query_button)
    Button mQueryButton;
    @BindView(R.id.initialpage_layout)
    LinearLayout initialPageLayout;
    /**
     * Static fields, so they stay reachable from any class and hold this fragment's views until
     * onDestroyView clears them.
     */
    public static ClearEditText mCustomerName;
    public static ClearEditText mIdCardNumber;
    /**
     * Written only after the number passes validation, always trimmed; being static it keeps the
     * last queried number across fragment instances.
     */
    public static String idNumber="";
    private IdCardItem mIdInfo;

    private Boolean mCustomerNameIsEmpty = false;
    /**
     * Updated by the ID number watcher: true while the field holds text, false when it is empty.
     */
    private Boolean mIdCardNumberIsEmpty = false;

    private String custId;
    private JSONObject jsonObject;
    private String customerType;
    ProgressDialog progressDialog;
    private final int RequestCode = 0;



    @Override
    protected int initLayoutId() {
        return R.layout.fragment_inheritance;
    }

    @Override
    public void onDestroyView() {
        // Drop the static view references only if they still point at this fragment's views.
        if (mRootView != null && mCustomerName == mRootView.findViewById(R.id.write_customer_name)) {
            mCustomerName = null;
            mIdCardNumber = null;
        }
        super.onDestroyView();
    }

    @Override
    protected void initData() {


    }

    @Override
    protected void initView() {
        mCustomerName = mRootView.findViewById(R.id.write_customer_name);
        mIdCardNumber = mRootView.findViewById(R.id.input_idcard_number);
        // The edit fields also get this fragment as click listener, so a tap can turn their
        // cursors back on after a query hid them.
        mQueryButton.setOnClickListener(this);
        mCustomerName.setOnClickListener(this);
        mIdCardNumber.setOnClickListener(this);

        mCustomerName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        mCustomerName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                // Only gaining focus repaints; losing focus changes nothing, since the other
                // field's listener or the query button resets the borders.
                if (b == true) {
                    mCustomerName.setBackground(getResources().getDrawable(R.drawable.orange_border_shape));
                    mIdCardNumber.setBackground(getResources().getDrawable(R.drawable.enter_information_another_shape));
                }
            }
        });

        mIdCardNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // TextUtils.isEmpty is true for null or length 0, so whitespace alone counts as
                // text here.
                if (TextUtils.isEmpty(editable)) {
                    mIdCardNumberIsEmpty = false;
                } else {
                    mIdCardNumberIsEmpty = true;
                }
            }
        });

        mIdCardNumber.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b == true) {
                    mIdCardNumber.setBackground(getResources().getDrawable(R.drawable.orange_border_shape));
                    mCustomerName.setBackground(getResources().getDrawable(R.drawable.enter_information_another_shape));
                }
            }
        });
    }

    /**
     * Turns both cursors back on only while at least one field is empty; with both filled they
     * stay hidden after a query. Example: name "a", number "" gives true from the second test, so
     * both cursors show.
     */
    private void whetheShowCursor() {
        if (TextUtils.isEmpty(mCustomerName.getText().toString()) || TextUtils.isEmpty(mIdCardNumber.getText().toString())) {
            mCustomerName.setCursorVisible(true);
            mIdCardNumber.setCursorVisible(true);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.next_step_button:
                break;
            case R.id.query_button:
                // An empty number gets a fixed toast; a non-empty one that does not validate shows
                // the string IDCardValidate returned, so that method's non-"YES" results serve as
                // the user-facing error text.
                if (TextUtils.isEmpty(mIdCardNumber.getText().toString())) {
                    ToastUtil.showToast(getActivity(), "请输入身份证号");
                } else if (!IDCard.IDCardValidate(mIdCardNumber.getText().toString()).equals("YES")) {
                    Toast.makeText(getActivity(), IDCard.IDCardValidate(mIdCardNumber.getText().toString()), Toast.LENGTH_LONG).show();
                } else {
                    Intent mIntent = new Intent(getActivity(), InheritanceActivity.class);
                    idNumber=mIdCardNumber.getText().toString().trim();
                    startActivity(mIntent);
                }
                // Runs after every query attempt, passed or not: both cursors are hidden and both
                // borders reset to the neutral shape, so no field looks focused.
                mCustomerName.setCursorVisible(false);
                mIdCardNumber.setCursorVisible(false);
                mCustomerName.setBackground(getResources().getDrawable(R.drawable.enter_information_another_shape));
                mIdCardNumber.setBackground(getResources().getDrawable(R.drawable.enter_information_another_shape));
                break;
            case R.id.write_customer_name:
                whetheShowCursor();
                break;
            case R.id.input_idcard_number:
                whetheShowCursor();
                break;
        }
    }
}
