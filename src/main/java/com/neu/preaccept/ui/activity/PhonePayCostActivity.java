/*
 * Shows the payment screen for the layout id returned by initLayoutId, with its view fields filled
 * by PhonePayCostActivity_ViewBinding. initView writes a fixed total of 265 into totalView with
 * part of the text enlarged, and the submit button opens WriteCardActivity.
 */
package com.neu.preaccept.ui.activity;

import android.content.Intent;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.neu.preaccept.R;
import com.neu.preaccept.ui.customview.MyTitleBar;

public class PhonePayCostActivity extends BaseActivity {
    private final String TAG = "PhonePayCostActivity";
    @BindView(R.id.title_bar)
    MyTitleBar title_bar;
    @BindView(R.id.et_predict_price)
    EditText predictText;
    @BindView(R.id.tv_package_fee)
    TextView packageView;
    @BindView(R.id.tv_other)
    TextView otherView;
    @BindView(R.id.rg_payment_method)
    RadioGroup paymentGroup;
    @BindView(R.id.tv_total)
    TextView totalView;

    @Override
    protected int initLayoutId() {
        return R.layout.activity_phone_pay_cost;
    }

    @Override
    protected void initView() {
        // The listener body is empty, so changing the payment method does not alter the total.
        paymentGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
            }
        });
        countPrice(265);
    }

    @Override
    protected void initData() {
    }

    /**
     * The text is the should_total_price string, a yen sign and the price as a double, so 265
     * shows as 265.0. The 20 dip span runs from index 4 to one before the end, so which characters
     * grow depends on the resource string's length.
     */
    private void countPrice(double price) {
        SpannableString totalPrice = new SpannableString(getResources().getString(R.string.should_total_price) + "￥" + price);
        totalPrice.setSpan(new AbsoluteSizeSpan(20, true), 4,
                totalPrice.length() - 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        totalView.setText(totalPrice);
    }

    @OnClick(R.id.btn_submit)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                startActivity(new Intent(this, WriteCardActivity.class));
                break;
        }
    }

}
