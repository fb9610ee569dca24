/*
 * Binds the payment search result layout onto a PaymentSearchResultActivity and wires the payment
 * button to the activity's no-argument onClick. The constructor looks up each required view in
 * source and stores it on target. unbind reverses that: it nulls those fields, detaches the click
 * listener and drops target, so it can succeed only once per binding.
 */
package com.neu.preaccept.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.neu.preaccept.R;

public class PaymentSearchResultActivity_ViewBinding<T extends PaymentSearchResultActivity> implements Unbinder {
    protected T target;
    /**
     * Kept apart from target.mBtnPayment so unbind can still reach the button and detach its
     * listener after the target field has been nulled.
     */
    private View btnPaymentView;

    @UiThread
    public PaymentSearchResultActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_customer_info, "field 'recyclerView'", RecyclerView.class);
        // The description string goes into the exception that findRequiredView throws when
        // btn_payment is missing from source, which stops binding partway through.
        View view = Utils.findRequiredView(source, R.id.btn_payment, "field 'mBtnPayment' and method 'onClick'");
        target.mBtnPayment = Utils.castView(view, R.id.btn_payment, "field 'mBtnPayment'", TextView.class);
        btnPaymentView = view;
        // DebouncingOnClickListener ignores clicks that follow too quickly on an earlier one, so
        // rapid taps start only one payment action.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
        target.mLlTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'mLlTitle'", LinearLayout.class);
        target.mTxtBalance = Utils.findRequiredViewAsType(source, R.id.txt_balance, "field 'mTxtBalance'", TextView.class);
        target.mTxtFee = Utils.findRequiredViewAsType(source, R.id.txt_fee, "field 'mTxtFee'", TextView.class);
        target.mTxtBill = Utils.findRequiredViewAsType(source, R.id.txt_bill, "field 'mTxtBill'", TextView.class);
        target.mTxtReputation = Utils.findRequiredViewAsType(source, R.id.txt_reputation, "field 'mTxtReputation'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // The first call ends by setting target to null, so any second call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.recyclerView = null;
        target.mBtnPayment = null;
        target.mLlTitle = null;
        target.mTxtBalance = null;
        target.mTxtFee = null;
        target.mTxtBill = null;
        target.mTxtReputation = null;

        // This runs after the field nulling and goes through the saved view, not through the
        // target field.
        btnPaymentView.setOnClickListener(null);
        btnPaymentView = null;

        this.target = null;
    }
}
