/*
 * Shows one invoice's details under a title bar whose navigation button closes the page. initView
 * writes literal text into the trade number, subject, price, pay time and print status views. The
 * code, number and address views are bound but keep whatever the layout gives them, and initData
 * does nothing.
 */
package com.neu.preaccept.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.neu.preaccept.R;
import com.neu.preaccept.ui.customview.MyTitleBar;

public class InvoiceDetailActivity extends BaseActivity {

	@BindView(R.id.my_title_bar)
	MyTitleBar mMyTitleBar;

	@BindView(R.id.invoice_code)
	TextView codeView;

	@BindView(R.id.invoice_num)
	TextView numView;

	@BindView(R.id.invoice_address)
	TextView addressView;

	@BindView(R.id.invoice_trade_num)
	TextView tradeView;

	@BindView(R.id.invoice_subject)
	TextView subjectView;

	@BindView(R.id.invoice_price)
	TextView priceView;

	@BindView(R.id.invoice_pay_time)
	TextView payTimeView;

	@BindView(R.id.invoice_already_print)
	TextView printView;
	private final String TAG = "InvoiceDetailActivity";

	@Override
	protected int initLayoutId() {
		return R.layout.activity_invoice_detail;
	}

	@Override
	protected void initView()
	{
		mMyTitleBar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		tradeView.setText("8101612160272916184");
		subjectView.setText("LAN开户、移机工料费");
		priceView.setText("¥ 80");
		payTimeView.setText("2016-12-16 16:28:40");
		// The print status is a fixed label meaning not yet applied for.
		printView.setText("未申请");
	}

	@Override
	protected void initData() {

	}

}
