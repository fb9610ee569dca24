/*
 * Shows the text from the "details" Intent extra in the single TextView of
 * activity_package_details.
 */
package com.neu.preaccept.ui.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.neu.preaccept.R;

public class PackageDetailsActivity extends BaseActivity {
    private String details="";
    private TextView tv_packageDetails;

    @Override
    protected void initView() {

        // Read in initView rather than initData; a missing extra gives null, and setText then
        // shows empty text.
        details = getIntent().getStringExtra("details");
        tv_packageDetails = findViewById(R.id.tv_packageDetails);
        tv_packageDetails.setText(details);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int initLayoutId() {
        return R.layout.activity_package_details;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
