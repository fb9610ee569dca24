/*
 * Connects eight view fields of an FPStandardAddressFragment to views found by id in an inflated
 * source view, and later releases them. The constructor fills each field through
 * Utils.findRequiredViewAsType, which throws if an id is missing or the view has a different
 * class. unbind sets every field and the stored target to null, so it must run once per binding.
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

public class FPStandardAddressFragment_ViewBinding<T extends FPStandardAddressFragment> implements Unbinder {
	/**
	 * This holds the fragment whose fields were filled, and becomes null after unbind, which is
	 * how a repeated unbind is detected.
	 */
	protected T target;

	@UiThread
	public FPStandardAddressFragment_ViewBinding( T target, View source ) {
		this.target = target;

		// Each lookup pairs a layout id with the field name that appears in the error message if
		// the view is missing.
		target.rl_text_address = Utils.findRequiredViewAsType( source , R.id.rl_text_address , "field 'rl_text_address'" , RelativeLayout.class );
		target.tv_administrative_city_branch = Utils.findRequiredViewAsType( source , R.id.tv_text_address , "field 'tv_administrative_city_branch'" , TextView.class );
		target.rl_administrative_county_branch = Utils.findRequiredViewAsType( source , R.id.rl_administrative_county_branch , "field 'rl_administrative_county_branch'" , RelativeLayout.class );
		target.tv_administrative_county_branch = Utils.findRequiredViewAsType( source , R.id.tv_administrative_county_branch , "field 'tv_administrative_county_branch'" , TextView.class );
		target.rl_inquiry_mode = Utils.findRequiredViewAsType( source , R.id.rl_inquiry_mode , "field 'rl_inquiry_mode'" , RelativeLayout.class );
		target.tv_inquiry_mode = Utils.findRequiredViewAsType( source , R.id.tv_inquiry_mode , "field 'tv_inquiry_mode'" , TextView.class );
		target.et_keyword = Utils.findRequiredViewAsType( source , R.id.et_keyword , "field 'et_keyword'" , EditText.class );
		target.btn_inquiry = Utils.findRequiredViewAsType( source , R.id.btn_inquiry , "field 'btn_inquiry'" , Button.class );
	}

	@Override
	@CallSuper
	public void unbind() {
		T target = this.target;
		// A second unbind finds the target already null and fails here instead of silently doing
		// nothing.
		if ( target == null ) throw new IllegalStateException( "Bindings already cleared." );

		target.rl_text_address = null;
		target.tv_administrative_city_branch = null;
		target.rl_administrative_county_branch = null;
		target.tv_administrative_county_branch = null;
		target.rl_inquiry_mode = null;
		target.tv_inquiry_mode = null;
		target.et_keyword = null;
		target.btn_inquiry = null;

		// Dropping the fragment reference lets the fragment be collected even if this binder
		// object is still reachable.
		this.target = null;
	}
}
