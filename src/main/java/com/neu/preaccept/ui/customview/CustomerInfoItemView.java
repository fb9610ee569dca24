/*
 * Renders one customer row with a masked name, certificate type, masked certificate number and a
 * checkbox. Checking a row clears the checked flag of every other item in the adapter, and each
 * toggle is reported to the hosting PaymentSearchResultActivity.
 */
package com.neu.preaccept.ui.customview;

import android.content.Context;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.neu.preaccept.R;
import com.neu.preaccept.model.CustomerInfo;
import com.neu.preaccept.ui.activity.PaymentSearchResultActivity;
import com.neu.preaccept.utils.StringReplaceUtil;

public class CustomerInfoItemView extends ItemView<CustomerInfo> {
    @BindView(R.id.custName)
    TextView mCustName;
    @BindView(R.id.certType)
    TextView mCertType;
    @BindView(R.id.certCode)
    TextView mCertCode;
    @BindView(R.id.checkBox)
    CheckBox mCheckBox;

    PaymentSearchResultActivity mPaymentSearchResultActivity;

    /**
     * The view is created in code rather than from XML, so onFinishInflate is called by hand here
     * to inflate the row layout and bind its fields before init fills them.
     */
    public static CustomerInfoItemView build(Context context) {
        CustomerInfoItemView instance = new CustomerInfoItemView(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.activity_payment_customer_info_item, this);
        }
        super.onFinishInflate();
    }

    public CustomerInfoItemView(Context context) {
        super(context);
        // The context must be the PaymentSearchResultActivity; any other context makes this cast
        // throw ClassCastException.
        mPaymentSearchResultActivity = (PaymentSearchResultActivity) context;
    }

    @Override
    protected void init(Object... parames) {
        mCustName.setText(StringReplaceUtil.userNameReplaceWithStar(_data.getCustName()));

        mCertType.setText(_data.getCertType());

        // A certificate type containing 身份证 uses the ID-card masking rule, and every other type
        // uses the general one.
        if (_data.getCertType().contains("身份证")) {
            mCertCode.setText(StringReplaceUtil.idCardReplaceWithStar(_data.getCertCode()));
        } else {
            mCertCode.setText(StringReplaceUtil.otherIdentifyCardReplaceWithStar(_data.getCertCode()));
        }


        mCheckBox.setChecked(_data.isChecked());
    }


    @OnClick(R.id.checkBox)
    public void onClick() {
        // Tapping an unchecked row clears every item's flag, sets this one, and
        // notifyDataSetChanged rebinds all rows. For example, with B checked, tapping A leaves
        // only A checked and B's box redrawn unchecked.
        if (!_data.isChecked()) {
            for (CustomerInfo customerInfo : baseRecyclerViewAdapter.getItems()) {
                customerInfo.setChecked(false);
                mCheckBox.setChecked(false);
            }
            mCheckBox.setChecked(true);
            _data.setChecked(true);
            baseRecyclerViewAdapter.notifyDataSetChanged();
        } else {
            // Tapping a checked row clears only its own flag, because the box has already toggled
            // itself off.
            _data.setChecked(false);
        }

        mPaymentSearchResultActivity.changeStatue(_data);
    }

}
