/*
 * Collects a typed temporary address and a service type chosen from three fixed options, then
 * returns both as the result of the hosting FixedPhoneAddressActivity. initData builds the option
 * list and initView shows the current option, so initData must run first or updateServiceType has
 * no list to read. Tapping the service-type row opens BottomChooseActivity, and its returned
 * "position" becomes the selected index. Tapping complete rejects an empty address, or else sets
 * the host's result and finishes it.
 */
package com.neu.preaccept.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.neu.preaccept.R;
import com.neu.preaccept.bean.BottomChooseBean;
import com.neu.preaccept.ui.activity.BottomChooseActivity;
import com.neu.preaccept.ui.activity.FixedPhoneAddressActivity;
import com.neu.preaccept.utils.ToastUtil;

import java.util.ArrayList;

public class FPTemporaryAddressFragment extends BaseFragment implements
		View.OnClickListener, View.OnFocusChangeListener {

	/**
	 * The host activity is cast in initData, and is used both as a Context and as the activity
	 * that receives the result.
	 */
	private FixedPhoneAddressActivity mContext = null;

	//临时地址
	@BindView(R.id.et_temporary_address)
	EditText et_temporary_address;

	@BindView(R.id.rl_service_type)
	RelativeLayout rl_service_type;
	@BindView(R.id.tv_service_type)
	TextView tv_service_type;

	@BindView(R.id.btn_complete)
	Button btn_complete;

	private static final int REQUEST_SELECT_SERVICE_TYPE = 200;
	Intent intent;
	/**
	 * The two arrays are parallel: entry i of each forms one option, and the loop in initData
	 * reads both arrays up to the ids length.
	 */
	String[] servieTypesId = {"6003","6005","6006"};
	String[] servieTypesName = {"LAN","ADSL","VDSL"};
	private ArrayList<BottomChooseBean> serviceTypeList;
	/**
	 * This is an index into serviceTypeList, defaulting to 0 (id 6003, LAN); a returned position
	 * of 2 selects 6006 and VDSL.
	 */
	int positionSerType = 0;


	@Override
	protected int initLayoutId() {
		return R.layout.fragment_temporary_address;
	}

	@Override
	protected void initView() {
		rl_service_type.setOnClickListener(this);
		btn_complete.setOnClickListener(this);
		et_temporary_address.setOnFocusChangeListener(this);
		et_temporary_address.addTextChangedListener(mWatcher);
		updateServiceType();
	}

	@Override
	protected void initData() {
		mContext = ((FixedPhoneAddressActivity)getActivity());
		serviceTypeList = new ArrayList<>();
		for(int i=0; i<servieTypesId.length; i++){
			BottomChooseBean bean = new BottomChooseBean();
			bean.setId(servieTypesId[i]);
			bean.setName(servieTypesName[i]);
			serviceTypeList.add(bean);
		}

	}

	private void updateServiceType(){
		tv_service_type.setText(serviceTypeList.get(positionSerType).getName());
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()){
			case R.id.rl_service_type:
				intent = new Intent(mContext, BottomChooseActivity.class);
				intent.putExtra("title","业务类型");
				intent.putExtra("chooseList", serviceTypeList);
				startActivityForResult(intent, REQUEST_SELECT_SERVICE_TYPE);
				break;
			case R.id.btn_complete:
				// Trimming means input made only of spaces counts as empty and shows the toast.
				String addr = et_temporary_address.getText().toString().trim();
				if(TextUtils.isEmpty(addr)){
					ToastUtil.showToast(mContext, R.string.new_net_tips_input_temp_addr);
				}else{
					// The extras carry isStdAddr false, the trimmed address, and the chosen
					// option's id and name, for example 6005 and ADSL when the position is 1.
					Intent intent = new Intent();
					intent.putExtra("isStdAddr",false);
					intent.putExtra("tempAddr",addr);
					intent.putExtra("serviceTypeId",serviceTypeList.get(positionSerType).getId());
					intent.putExtra("serviceTypeName",serviceTypeList.get(positionSerType).getName());
					// The result is set on the host activity rather than on the fragment, so it
					// goes to whatever started FixedPhoneAddressActivity.
					mContext.setResult(Activity.RESULT_OK, intent);
					mContext.finish();
				}
				break;
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any result code other than RESULT_OK, such as a cancel, leaves the current selection
		// unchanged.
		switch (resultCode) {
			case Activity.RESULT_OK:
				if(requestCode == REQUEST_SELECT_SERVICE_TYPE && data != null){
					// If the chooser omits the position extra, the selection falls back to the
					// first option.
					positionSerType = data.getIntExtra("position", 0);
					updateServiceType();
				}
				break;
		}
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		// The edit box's background switches between focused and normal drawables as focus moves.
		if(hasFocus) {
			v.setBackground(getResources().getDrawable(R.drawable.edit_card_num_shape_focus));
		}else{
			v.setBackground(getResources().getDrawable(R.drawable.edit_card_num_shape_normal));
		}
	}


	private TextWatcher mWatcher = new TextWatcher() {
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {

		}
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {

		}
		@Override
		public void afterTextChanged(Editable s) {

		}
	};
}
