/*
 * An address search screen for a new install. initData copies the login's city and county lists
 * into BottomChooseBean lists, and updateCityInfo shows the entries at the current positions. The
 * two rows open BottomChooseActivity to change a position, and the query button starts
 * NewNetAddressChoiceActivity with the keyword. That screen's result comes back through
 * onActivityResult, which adds cityId and countyId and returns it to this screen's caller before
 * finishing.
 */
package com.neu.preaccept.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.neu.preaccept.R;
import com.neu.preaccept.bean.BottomChooseBean;
import com.neu.preaccept.bean.LoginBean;
import com.neu.preaccept.manager.DataManager;
import com.neu.preaccept.ui.customview.MyTitleBar;
import com.neu.preaccept.utils.KeyboardUtils;
import com.neu.preaccept.utils.ToastUtil;

import java.util.ArrayList;

/**
 * 装机地址（标准地址）
 * <p>
 * Picks the city and county, searches the standard addresses by keyword in
 * NewNetAddressChoiceActivity (new install) and hands its result (isStdAddr, adressBean, netBean,
 * serviceType, accessType, accessTypeName, EXTRA_INFO) back with cityId and countyId added.
 */
public class NewNetAddressActivity extends BaseActivity {

    /**
     * Request codes that onActivityResult uses to tell the three child screens apart. They only
     * need to differ from each other.
     */
    private static final int REQUEST_ADDRESS = 100;
    private static final int REQUEST_CITY = 101;
    private static final int REQUEST_COUNTY = 102;

    @BindView(R.id.title_bar)
    MyTitleBar titleBar;
    @BindView(R.id.tv_text_address)
    TextView tvCity;
    @BindView(R.id.tv_administrative_county_branch)
    TextView tvCounty;
    @BindView(R.id.et_keyword)
    EditText etKeyword;

    private ArrayList<BottomChooseBean> cityList = new ArrayList<>();
    private ArrayList<BottomChooseBean> countyList = new ArrayList<>();
    /**
     * Indexes of the current choice in cityList and countyList. Both start at 0, so the first
     * entry is shown until the user picks another one.
     */
    private int positionCity = 0;
    private int positionCounty = 0;
    /**
     * These stay empty when the matching list is empty, and an empty countyId is then sent to the
     * address search as it is.
     */
    private String cityId = "";
    private String countyId = "";

    @Override
    protected int initLayoutId() {
        return R.layout.activity_new_net_address;
    }

    @Override
    protected void initView() {
        titleBar.setTitle("装机地址");
    }

    @Override
    protected void initData() {
        // Assumes the user info and its loginData are already set. A null city list or county list
        // just leaves the matching list empty.
        LoginBean loginData = DataManager.getInstance().getUserInfo().loginData;
        if (loginData.getCitylist() != null) {
            for (LoginBean.CitylistBean bean : loginData.getCitylist()) {
                BottomChooseBean item = new BottomChooseBean();
                item.setId(bean.getId());
                item.setName(bean.getName());
                cityList.add(item);
            }
        }
        if (loginData.getCountyList() != null) {
            for (LoginBean.CountyListBean bean : loginData.getCountyList()) {
                BottomChooseBean item = new BottomChooseBean();
                item.setId(bean.getCountyId());
                item.setName(bean.getXCountyName());
                countyList.add(item);
            }
        }
        updateCityInfo();
    }

    /**
     * Refreshes city and county together, so a result from either chooser updates both labels and
     * both ids. An empty list leaves its label and id untouched.
     */
    private void updateCityInfo() {
        if (cityList.size() > 0) {
            tvCity.setText(cityList.get(positionCity).getName());
            cityId = cityList.get(positionCity).getId();
        }
        if (countyList.size() > 0) {
            tvCounty.setText(countyList.get(positionCounty).getName());
            countyId = countyList.get(positionCounty).getId();
        }
    }

    @OnClick({R.id.rl_text_address, R.id.rl_administrative_county_branch, R.id.btn_inquiry})
    void onClick(View v) {
        // Hides the keyboard before any of the three actions so it does not cover the chooser or
        // the next screen.
        KeyboardUtils.hideSoftInput(this);
        Intent intent;
        switch (v.getId()) {
            case R.id.rl_text_address:
                intent = new Intent(this, BottomChooseActivity.class);
                intent.putExtra("title", "城市");
                // Passes the whole list to the chooser. The choice comes back in onActivityResult
                // as the int extra position.
                intent.putExtra("chooseList", cityList);
                startActivityForResult(intent, REQUEST_CITY);
                break;
            case R.id.rl_administrative_county_branch:
                intent = new Intent(this, BottomChooseActivity.class);
                intent.putExtra("title", "行政县分");
                intent.putExtra("chooseList", countyList);
                startActivityForResult(intent, REQUEST_COUNTY);
                break;
            case R.id.btn_inquiry:
                String keyword = etKeyword.getText().toString().trim();
                // A keyword made only of spaces trims to empty, so it is rejected with a toast
                // instead of starting the search.
                if (TextUtils.isEmpty(keyword)) {
                    ToastUtil.showToast(this, R.string.new_net_tips_input_addr_distinct);
                } else {
                    intent = new Intent(this, NewNetAddressChoiceActivity.class);
                    intent.putExtra("address", keyword);
                    intent.putExtra("countyId", countyId);
                    intent.putExtra("isNewNet", true);
                    startActivityForResult(intent, REQUEST_ADDRESS);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled child screen, or one that returns no intent, changes nothing here.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        switch (requestCode) {
            case REQUEST_ADDRESS:
                // The child's result intent is reused as this screen's result, so every extra it
                // carries reaches the caller with cityId and countyId added. These are the ids
                // that are current when the result arrives.
                data.putExtra("cityId", cityId);
                data.putExtra("countyId", countyId);
                setResult(RESULT_OK, data);
                finish();
                break;
            case REQUEST_CITY:
                // Defaults to 0 when the extra is missing, which selects the first entry.
                positionCity = data.getIntExtra("position", 0);
                updateCityInfo();
                break;
            case REQUEST_COUNTY:
                positionCounty = data.getIntExtra("position", 0);
                updateCityInfo();
                break;
        }
    }
}
