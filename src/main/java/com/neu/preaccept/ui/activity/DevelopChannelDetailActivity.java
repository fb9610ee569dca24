/*
 * Shows the logged-in user's cached default developers in two sections and opens
 * DevelopChannelActivity to change them. setData hides both sections, then fills the cbss section
 * from entries whose if4G is "1" and the bss section from all others, so with several entries of
 * one kind the last one wins. The search screen is launched with request code 22 and no flag
 * extra, which puts it in save mode, and its successful save finishes with result 22, triggering a
 * refresh here.
 */
package com.neu.preaccept.ui.activity;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.neu.preaccept.R;
import com.neu.preaccept.bean.LoginBean;
import com.neu.preaccept.manager.DataManager;

import java.util.List;

public class DevelopChannelDetailActivity extends BaseActivity {

    @BindView(R.id.pwd_toolbar)
    Toolbar mToolbar;
    @BindView(R.id.b_channel_name)
    TextView bChannelName;
    @BindView(R.id.b_dev_name)
    TextView bDevName;
    @BindView(R.id.b_channel_no)
    TextView bChannelNo;
    @BindView(R.id.b_dev_no)
    TextView bDevNo;
    @BindView(R.id.b_phone)
    TextView bPhone;
    @BindView(R.id.cb_channel_name)
    TextView cbChannelName;
    @BindView(R.id.cb_dev_name)
    TextView cbDevName;
    @BindView(R.id.cb_channel_no)
    TextView cbChannelNo;
    @BindView(R.id.cb_dev_no)
    TextView cbDevNo;
    @BindView(R.id.cb_phone)
    TextView cbPhone;
    @BindView(R.id.tv_bss)
    LinearLayout tv_bss;
    @BindView(R.id.tv_cbss)
    LinearLayout tv_cbss;

    @Override
    protected int initLayoutId() {
        return R.layout.activity_develop_detail;
    }

    @Override
    protected void initView() {
        mToolbar.setTitle("");
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void initData() {
        setData();
    }

    @OnClick(R.id.dev_detail_btn)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.dev_detail_btn:
                // No flag extra is passed, so the search screen reads flag 0 and saves the pick
                // rather than returning it.
                startActivityForResult(new Intent(this, DevelopChannelActivity.class),22);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful save returns 22; backing out of the search screen leaves the shown
        // data unchanged.
        if(requestCode == 22 && resultCode == 22){
            setData();
        }
    }

    private void setData(){

        // Both sections start hidden, so a section with no matching entry, or both when the list
        // is null, stays hidden.
        tv_cbss.setVisibility(View.GONE);
        tv_bss.setVisibility(View.GONE);
        List<LoginBean.DeveloperBean> dbs = DataManager.getInstance().
                getUserInfo().loginData.getDefDeveloper();
        if(dbs != null){
            for(LoginBean.DeveloperBean bean : dbs){
                if("1".equals(bean.getIf4G())){
                    tv_cbss.setVisibility(View.VISIBLE);
                    cbChannelName.setText(bean.getDealerName());
                    cbChannelNo.setText(bean.getDealerId());
                    cbDevName.setText(bean.getDeveloperName());
                    cbDevNo.setText(bean.getDeveloperId());
                    cbPhone.setText(bean.getDeveloperPhone());
                }else{
                    tv_bss.setVisibility(View.VISIBLE);
                    bChannelName.setText(bean.getDealerName());
                    bChannelNo.setText(bean.getDealerId());
                    bDevName.setText(bean.getDeveloperName());
                    bDevNo.setText(bean.getDeveloperId());
                    bPhone.setText(bean.getDeveloperPhone());
                }
            }
        }

    }
}
