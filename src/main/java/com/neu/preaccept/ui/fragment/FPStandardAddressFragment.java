/*
 * Lets the user pick a city and an administrative county from the logged-in user's lists, type an
 * address keyword, and search for an address whose result is returned through the hosting
 * activity. initData turns the login data's city and county lists into BottomChooseBean lists;
 * updateCityInfo shows the entries at the current positions and records their ids. Clicks open
 * BottomChooseActivity with request code 101 or 102, whose returned position changes the
 * selection, or NewNetAddressChoiceActivity with 100, whose result gets the chosen ids added and
 * becomes the host's result before the host is finished.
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
import com.neu.preaccept.bean.LoginBean;
import com.neu.preaccept.manager.DataManager;
import com.neu.preaccept.ui.activity.BottomChooseActivity;
import com.neu.preaccept.ui.activity.FixedPhoneAddressActivity;
import com.neu.preaccept.ui.activity.NewNetAddressChoiceActivity;
import com.neu.preaccept.utils.ToastUtil;

import java.util.ArrayList;

public class FPStandardAddressFragment extends BaseFragment implements View.OnClickListener, View.OnFocusChangeListener {
    @BindView(R.id.et_keyword)
    EditText et_keyword;
    @BindView(R.id.tv_administrative_county_branch)
    TextView tv_administrative_county_branch;
    @BindView(R.id.tv_text_address)
    TextView tv_administrative_city_branch;
    @BindView(R.id.tv_inquiry_mode)
    TextView tv_inquiry_mode;
    @BindView(R.id.rl_text_address)
    RelativeLayout rl_text_address;
    @BindView(R.id.rl_administrative_county_branch)
    RelativeLayout rl_administrative_county_branch;
    @BindView(R.id.rl_inquiry_mode)
    RelativeLayout rl_inquiry_mode;
    @BindView(R.id.btn_inquiry)
    Button btn_inquiry;

    /**
     * Set in initData by casting the host, so this fragment must be hosted by
     * FixedPhoneAddressActivity.
     */
    private FixedPhoneAddressActivity mContext = null;


    /**
     * Indexes into cityList and countyList; both start at the first entry and must stay within the
     * list size.
     */
    int positionCityCheck = 0;
    int positionCountyCheck = 0;
    String cityId = "";
    String countyId = "";
    Intent intent;

    private static final int REQUEST_SELECT_NUM = 102;
    private ArrayList<BottomChooseBean> cityList;
    private ArrayList<BottomChooseBean> countyList;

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

    @Override
    protected int initLayoutId() {
        return R.layout.fragment_standard_address;
    }

    @Override
    protected void initView() {
        rl_text_address.setOnClickListener(this);
        rl_administrative_county_branch.setOnClickListener(this);
        rl_inquiry_mode.setOnClickListener(this);
        btn_inquiry.setOnClickListener(this);
        et_keyword.setOnFocusChangeListener(this);
        et_keyword.addTextChangedListener(mWatcher);
        updateCityInfo();
    }

    @Override
    protected void initData() {
        mContext = (FixedPhoneAddressActivity) getActivity();
        cityList = new ArrayList<>();
        countyList = new ArrayList<>();
        DataManager.getInstance().getUserInfo().loginData.getCountyList();
        // Copies the id and name of each city into a chooser item, keeping the login data's order
        // so a returned position maps back to the same city.
        for (LoginBean.CitylistBean bean : DataManager.getInstance().getUserInfo().loginData.getCitylist()) {
            BottomChooseBean item = new BottomChooseBean();
            item.setId(bean.getId());
            item.setName(bean.getName());
            cityList.add(item);

        }
        // County items take their ids from getCountyId and their names from getXCountyName.
        for (LoginBean.CountyListBean bean : DataManager.getInstance().getUserInfo().loginData.getCountyList()) {
            BottomChooseBean item = new BottomChooseBean();
            item.setId(bean.getCountyId());
            item.setName(bean.getXCountyName());
            this.countyList.add(item);
        }
    }

    /**
     * Does nothing for a list that is null or empty, leaving its text and id as they were.
     */
    private void updateCityInfo() {
        if (cityList != null && cityList.size() > 0) {
            tv_administrative_city_branch.setText(cityList.get(positionCityCheck).getName());
            cityId = cityList.get(positionCityCheck).getId();
        }
        if (countyList != null && countyList.size() > 0) {
            tv_administrative_county_branch.setText(countyList.get(positionCountyCheck).getName());
            countyId = countyList.get(positionCountyCheck).getId();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_text_address:
                intent = new Intent(mContext, BottomChooseActivity.class);
                intent.putExtra("title", "城市");
                intent.putExtra("chooseList", cityList);
                startActivityForResult(intent, 101);
                break;
            case R.id.rl_administrative_county_branch:
                intent = new Intent(mContext, BottomChooseActivity.class);
                intent.putExtra("title", "行政县分");
                intent.putExtra("chooseList", countyList);
                startActivityForResult(intent, 102);
                break;
            case R.id.btn_inquiry:
                // The keyword is trimmed, so input of only spaces counts as empty and shows the
                // hint toast.
                String inputText = et_keyword.getText().toString().trim();
                if (TextUtils.isEmpty(inputText)) {
                    ToastUtil.showToast(mContext, R.string.new_net_tips_input_addr_distinct);
                } else {
                    intent = new Intent(getContext(), NewNetAddressChoiceActivity.class);
                    intent.putExtra("address", inputText);
                    intent.putExtra("countyId", countyId);
                    // Tells the address chooser this search is not for a new network order.
                    intent.putExtra("isNewNet", false);
                    startActivityForResult(intent, 100);
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result code, such as a cancelled chooser, leaves the current selection
        // untouched.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 100:
                    // The chosen ids are added to the search result so the host's caller receives
                    // address and area together.
                    data.putExtra("cityId", cityId);
                    data.putExtra("countyId", countyId);
                    data.putExtra("EXTRA_INFO", data.getStringExtra("EXTRA_INFO"));
                    mContext.setResult(Activity.RESULT_OK, data);
                    mContext.finish();
                    break;

                case 101:
                    if (data != null) {
                        // A missing position falls back to 0; e.g. picking the third city returns
                        // 2, and updateCityInfo then shows cityList.get(2).
                        positionCityCheck = data.getIntExtra("position", 0);
                        updateCityInfo();
                    }
                    break;
                case 102:
                    if (data != null) {
                        positionCountyCheck = data.getIntExtra("position", 0);
                        updateCityInfo();
                    }
                    break;
            }


        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Swaps the keyword field between the same focus and normal backgrounds the card-number
        // field uses.
        if (hasFocus) {
            v.setBackground(getResources().getDrawable(R.drawable.edit_card_num_shape_focus));
        } else {
            v.setBackground(getResources().getDrawable(R.drawable.edit_card_num_shape_normal));
        }
    }
}
