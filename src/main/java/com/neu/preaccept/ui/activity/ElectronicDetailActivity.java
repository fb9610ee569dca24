/*
 * Shows one business invoice record passed in by the caller as a serialized bean under "data". The
 * header shows the trade id, plus the pay time and print status of the first fee entry. A list
 * shows every fee with its amount converted for display. The query button forwards the same bean,
 * the caller's serviceNum and type "2" to the invoice print screen. The bean field is state shared
 * by the header setup, the adapter and the forwarding click.
 */
package com.neu.preaccept.ui.activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.neu.preaccept.R;
import com.neu.preaccept.bean.BusinessInvoiceInnerBean;

public class ElectronicDetailActivity extends BaseActivity {


    @BindView(R.id.tv_invoice_number)
    TextView tv_invoice_number;
    @BindView(R.id.tv_is_print)
    TextView tv_is_print;
    @BindView(R.id.tv_date)
    TextView tv_date;
    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.query_button)
    Button query_button;


    /**
     * Read from the intent in initView. The adapter and the click handler both read this field, so
     * it must be set before the list asks the adapter for rows.
     */
    BusinessInvoiceInnerBean businessInvoiceInnerBean;

    FeeListAdapter feeListAdapter;


    @Override
    protected int initLayoutId() {
        return R.layout.activity_electronic_detail;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        // The adapter is created before the bean is assigned. This is safe only because it is not
        // attached to the list until the last line of initView.
        feeListAdapter = new FeeListAdapter();

        businessInvoiceInnerBean = (BusinessInvoiceInnerBean) getIntent().getSerializableExtra("data");

        // Requires a non-null bean with at least one fee entry; an empty fee list makes get(0)
        // throw.
        tv_date.setText(businessInvoiceInnerBean.getFeeInfo().get(0).getPay_time());
        tv_invoice_number.setText(businessInvoiceInnerBean.getTrade_id());

        String is_print = businessInvoiceInnerBean.getFeeInfo().get(0).getIs_print();

        // is_print must be non-null. "0" shows not yet applied, "1" applied and in processing, "2"
        // applied successfully, and any other value shows that a paper invoice was printed.
        if (is_print.equals("0")) {
            tv_is_print.setText("未申请");
        } else if (is_print.equals("1")) {
            tv_is_print.setText("已申请处理中");
        } else if (is_print.equals("2")) {
            tv_is_print.setText("申请成功");
        } else {
            tv_is_print.setText("已打印纸质发票");
        }
        listview.setAdapter(feeListAdapter);
    }

    @OnClick({R.id.query_button})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.query_button:
                Intent intent;
                intent = new Intent(ElectronicDetailActivity.this, ElectronicInvoicePrintActivity.class);
                intent.putExtra("data", businessInvoiceInnerBean);
                // serviceNum is passed on from the intent that opened this screen, not read from
                // the bean.
                intent.putExtra("serviceNum",getIntent().getStringExtra("serviceNum"));
                intent.putExtra("type","2");
                startActivity(intent);
                break;
        }
    }

    class FeeListAdapter extends BaseAdapter {


        @Override
        public int getCount() {
            // The row count is the bean's fee list size, so the list shows one row per fee entry.
            return businessInvoiceInnerBean.getFeeInfo().size();
        }

        @Override
        public Object getItem(int i) {
            // Returns the position itself rather than a fee entry; rows read the bean directly by
            // position.
            return i;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int position, View view, ViewGroup viewGroup) {

            ViewHolder holder;
            // A recycled row keeps its holder in the tag, so the two TextViews are looked up only
            // once per inflated row.
            if (view == null) {
                holder = new ViewHolder();
                view = getLayoutInflater().inflate(R.layout.item_fee_list, null);
                holder.tv_name = view.findViewById(R.id.fee_name);
                holder.tv_price = view.findViewById(R.id.fee_amount);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }

            // pay_fee is parsed as a number and divided by 100 for display. Example: "1250" gives
            // 12.5 and shows "12.5元", while "100" shows "1.0元". A non-numeric value throws
            // NumberFormatException.
            String rate = Double.valueOf(Double.parseDouble(businessInvoiceInnerBean.getFeeInfo().get(position).getPay_fee())/100)+"";
            holder.tv_name.setText(businessInvoiceInnerBean.getFeeInfo().get(position).getPay_type());
            holder.tv_price.setText(rate + "元");

            return view;
        }

        class ViewHolder {
            TextView tv_name;
            TextView tv_price;

        }
    }
}
