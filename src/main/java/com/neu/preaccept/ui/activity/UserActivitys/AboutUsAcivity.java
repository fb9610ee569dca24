/*
 * Shows the about screen: initLayoutId supplies its layout, initView fills in the version label
 * and a fixed image, and initData does nothing.
 */
package com.neu.preaccept.ui.activity.UserActivitys;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.neu.preaccept.MainApp;
import com.neu.preaccept.R;
import com.neu.preaccept.ui.activity.BaseActivity;
import com.neu.preaccept.ui.customview.MyTitleBar;

/**
 * @desc  关于我们
 */

public class AboutUsAcivity extends BaseActivity {

    @BindView(R.id.title_bar)
    MyTitleBar title_bar;

    @BindView(R.id.version_number)
    TextView version;

    @BindView(R.id.about_us_image)
    ImageView image;

    @Override
    protected int initLayoutId() {
        return R.layout.activity_about_us_acivity;
    }

    @Override
    protected void initView() {
        // The label is the version_update string, then the version name from the app config, then
        // a second line of fixed text.
        version.setText(getString(R.string.version_update)+MainApp.getAppConfig().verName
        +"\n应用安装密码:unicom");
        image.setImageResource(R.drawable.icon_qr_code);
    }

    @Override
    protected void initData() {

    }
}
