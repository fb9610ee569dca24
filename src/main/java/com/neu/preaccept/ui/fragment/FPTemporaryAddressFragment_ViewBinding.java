/*
 * Connects the four view fields of FPTemporaryAddressFragment to views found by id in an inflated
 * source view, and releases them in unbind. Each lookup throws if the id is absent or the view has
 * another class, so the layout must contain all four ids. unbind sets the fields and the target to
 * null, and a second call throws IllegalStateException.
 */
package com.neu.preaccept.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.neu.preaccept.R;

public class FPTemporaryAddressFragment_ViewBinding<T extends FPTemporaryAddressFragment> implements Unbinder {
	/**
	 * This stays set until unbind, and the null check there relies on it.
	 */
	protected T target;

	@UiThread
	public FPTemporaryAddressFragment_ViewBinding( T target, View source ) {
		this.target = target;

		target.et_temporary_address = Utils.findRequiredViewAsType( source , R.id.et_temporary_address , "field 'et_temporary_address'" , EditText.class );
		target.rl_service_type = Utils.findRequiredViewAsType( source , R.id.rl_service_type , "field 'rl_service_type'" , RelativeLayout.class );
		target.tv_service_type = Utils.findRequiredViewAsType( source , R.id.tv_service_type , "field 'tv_service_type'" , TextView.class );
		target.btn_complete = Utils.findRequiredViewAsType( source , R.id.btn_complete , "field 'btn_complete'" , Button.class );
	}

	@Override
	@CallSuper
	public void unbind() {
		T target = this.target;
		if ( target == null ) throw new IllegalStateException( "Bindings already cleared." );

		target.et_temporary_address = null;
		target.rl_service_type = null;
		target.tv_service_type = null;
		target.btn_complete = null;

		this.target = null;
	}
}
