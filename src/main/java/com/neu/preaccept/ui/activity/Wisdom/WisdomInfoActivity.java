/*
 * Screen with five text inputs for a service request: service type, number, user name, bandwidth
 * and install address. It fills the address from the current customer's certificate address, and
 * the Next button opens the product chooser with a fixed title.
 */
package com.neu.preaccept.ui.activity.Wisdom;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.neu.preaccept.R;
import com.neu.preaccept.manager.AssembleReqManager;
import com.neu.preaccept.ui.activity.BaseActivity;
import com.neu.preaccept.ui.activity.PhoneChooseProductActivity;

public class WisdomInfoActivity extends BaseActivity {
    @BindView(R.id.et_wisdominfo_type)
    EditText etWisdominfoType;//服务类型

    @BindView(R.id.et_wisdominfo_number)
    EditText etWisdominfoNumber;//服务号码

    @BindView(R.id.et_wisdominfo_user)
    EditText etWisdominfoUser;//用户名称

    @BindView(R.id.et_wisdominfo_speed)
    EditText etWisdominfoSpeed;//带宽

    @BindView(R.id.et_wisdominfo_address)
    EditText etWisdominfoAddress;//装机地址

    @BindView(R.id.bt_wisdom_info_next)
    Button btWisdomInfoNext;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // bind fills the @BindView fields and connects onViewClicked; these fields are null until
        // it runs.
        ButterKnife.bind(this);
    }

    @Override
    protected int initLayoutId() {
        return R.layout.ativity_wisdom_info;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {

        // Reads the customer info shared through AssembleReqManager; if getmCustInfo() returns
        // null, this line throws.
        etWisdominfoAddress.setText(AssembleReqManager.getInstance().getmCustInfo().getCertAddr());
    }

    @OnClick({R.id.bt_wisdom_info_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            //下一步
            case R.id.bt_wisdom_info_next:
                Intent intent = new Intent(mContext, PhoneChooseProductActivity.class);
                // Only the title extra goes on the intent; the values typed into the five inputs
                // are not passed along.
                intent.putExtra("title","智慧到家");
                startActivity(intent);
                break;
        }
    }
}
