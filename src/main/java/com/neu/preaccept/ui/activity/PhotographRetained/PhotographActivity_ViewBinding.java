/*
 * Connects PhotographActivity's annotated fields and callbacks to its layout. The constructor
 * looks up each view under source, stores it on the target, and attaches a text watcher and click
 * listeners that call back into the activity. unbind reverses this by clearing the target's fields
 * and detaching the listeners, and it may run only once.
 */
package com.neu.preaccept.ui.activity.PhotographRetained;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatSpinner;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.neu.preaccept.R;
import com.neu.preaccept.custom.ClearEditText;

public class PhotographActivity_ViewBinding<T extends PhotographActivity> implements Unbinder {
    /**
     * Activity whose fields are filled; it is set to null by unbind, which is how a second unbind
     * is detected.
     */
    protected T target;

    /**
     * These views are kept here so unbind can detach their listeners after the target's fields are
     * cleared.
     */
    private View txtPhoneView;
    private TextWatcher txtPhoneTextWatcher;
    private View photoView;
    private View imgDeleteView;
    private View btnSubmitView;

    @UiThread
    public PhotographActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // Fails with the given description if the layout lacks the id; castView likewise fails
        // when the view is not a ClearEditText.
        view = Utils.findRequiredView(source, R.id.txt_phone, "field 'txtPhone' and method 'onTextChange'");
        target.txtPhone = Utils.castView(view, R.id.txt_phone, "field 'txtPhone'", ClearEditText.class);
        txtPhoneView = view;
        txtPhoneTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                target.onTextChange();
            }
        };
        ((TextView) view).addTextChangedListener(txtPhoneTextWatcher);
        target.spType = Utils.findRequiredViewAsType(source, R.id.sp_type, "field 'spType'", AppCompatSpinner.class);
        view = Utils.findRequiredView(source, R.id.photo, "field 'photo' and method 'onClick'");
        target.photo = Utils.castView(view, R.id.photo, "field 'photo'", ImageView.class);
        photoView = view;
        // All three clickable views route to the single onClick, which switches on the view id;
        // the debouncing listener drops a click that follows another too quickly.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_delete, "field 'imgDelete' and method 'onClick'");
        target.imgDelete = Utils.castView(view, R.id.img_delete, "field 'imgDelete'", ImageView.class);
        imgDeleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onClick'");
        target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
        btnSubmitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second call throws here, because the first call nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.txtPhone = null;
        target.spType = null;
        target.photo = null;
        target.imgDelete = null;
        target.btnSubmit = null;

        ((TextView) txtPhoneView).removeTextChangedListener(txtPhoneTextWatcher);
        txtPhoneTextWatcher = null;
        txtPhoneView = null;

        photoView.setOnClickListener(null);
        photoView = null;
        imgDeleteView.setOnClickListener(null);
        imgDeleteView = null;
        btnSubmitView.setOnClickListener(null);
        btnSubmitView = null;

        this.target = null;
    }
}
