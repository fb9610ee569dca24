/*
 * Reads a customer bean passed under the "CustomrEntryBean" extra and logs its id and type. A tap
 * on the main-product row forwards the bean to SelectMainProductActivity under
 * CUSTOMER_BEAN_FIRST, with a "flag" extra of "main". This screen then closes, so going back skips
 * it.
 */
package com.neu.preaccept.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.neu.preaccept.R;
import com.neu.preaccept.bean.CustomerEntryInfoBean;

public class SelectProductActivity extends BaseActivity implements View.OnClickListener {
    /**
     * The key the next screen must use to read the customer bean from its extras.
     */
    public static String CUSTOMER_BEAN_FIRST = "CUSTOMER_BEAN_FIRST";
    private RelativeLayout rl_select_main_product;
    private CustomerEntryInfoBean customerEntryInfoBean;
    private TextView tv_selectProduct;
    @Override
    protected void initView() {
        // The key read here differs from the one written in next, so the bean changes keys as it
        // passes through.
        customerEntryInfoBean = (CustomerEntryInfoBean) getIntent().getSerializableExtra("CustomrEntryBean");
        tv_selectProduct = findViewById(R.id.tv_selectProduct);
        Log.e("SelectProductCustId",customerEntryInfoBean.getCustId());
        Log.e("SelectProductCustType",customerEntryInfoBean.getCustType());
        rl_select_main_product = findViewById(R.id.rl_select_main_product);
        rl_select_main_product.setOnClickListener(this);

    }

    @Override
    protected void initData() {

    }

    @Override
    protected int initLayoutId() {
        return R.layout.activity_select_product;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_select_main_product:
                next();
                break;
            default:
                break;
        }
    }
    /**
     * finish runs after startActivity so that going back from the product screen does not return
     * here.
     */
    private void next() {
        Intent intent = new Intent(SelectProductActivity.this,SelectMainProductActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable(CUSTOMER_BEAN_FIRST, customerEntryInfoBean);
        intent.putExtras(bundle);
        intent.putExtra("flag", "main");
        startActivity(intent);
        finish();
    }

}
