/*
 * Shows the order query results passed in through the "dataSource" intent extra and returns the
 * tapped row's certificate type and code to the caller. The adapter and the click listener both
 * read the same list field. Each row shows the business number, a status label chosen from the
 * order_status code, the goods name, and the order date rewritten by formatDate.
 */
package com.neu.preaccept.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.neu.preaccept.R;
import com.neu.preaccept.bean.OrderInquiryResBean;
import com.neu.preaccept.ui.customview.MyTitleBar;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class XieZhuanChaxunListActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    MyTitleBar title_bar;

    @BindView(R.id.lv_goonorder)
    ListView listView;

    ListCheckAdapter mAdapter;

    /**
     * Filled in initData from a Serializable extra. The cast is unchecked, so elements of another
     * type fail only when a row or click reads them.
     */
    ArrayList<OrderInquiryResBean.ResultBean.OrderInfoQryRspBean.QueryRespBean> list;

    @Override
    protected int initLayoutId() {
        return R.layout.activity_xiezhuan_chaxun_list;
    }

    @Override
    protected void initView() {
        // The adapter keeps whatever reference list holds at this moment. The list must already be
        // filled for rows to appear, and a null list shows no rows.
        mAdapter = new ListCheckAdapter(this,R.layout.item_order_inquiry,list);
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The position indexes the activity's list field directly. That field is the same
                // reference the adapter was given, so the rows and the click data stay in step.
                String certType = list.get(position).getCert_type();

                String certCode = list.get(position).getCert_code();

                Intent intent = new Intent();

                // The caller gets these with RESULT_OK. The key "certNum" carries the bean's
                // cert_code.
                intent.putExtra("certType",certType);

                intent.putExtra("certNum",certCode);

                XieZhuanChaxunListActivity.this.setResult(Activity.RESULT_OK, intent);

                XieZhuanChaxunListActivity.this.finish();
            }
        });
    }

    @Override
    protected void initData() {
        // getSerializableExtra returns null when "dataSource" is absent, and the cast passes the
        // null through.
        list = (ArrayList<OrderInquiryResBean.ResultBean.OrderInfoQryRspBean.QueryRespBean>) getIntent().getSerializableExtra("dataSource");
    }

    /**
     * 格式化时间
     */
    public String formatDate(String createTime) {
        String time = "";
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
        SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss");
        try {
            Date date = sdf.parse(createTime);
            time = sdf2.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return time;
    }

    class ListCheckAdapter extends BaseAdapter {

        private int clickTemp = -1;
        private Context context;
        private int resource;
        private List<OrderInquiryResBean.ResultBean.OrderInfoQryRspBean.QueryRespBean> myList;
        private LayoutInflater mInflater;

        public ListCheckAdapter(Context context, int resource, List<OrderInquiryResBean.ResultBean.OrderInfoQryRspBean.QueryRespBean> list) {
            this.context = context;
            this.resource = resource;
            this.myList = list;
            this.mInflater = LayoutInflater.from(context);
        }

        //指定选中项
        public void setSeclection(int position) {
            clickTemp = position;
        }

        public int getCount() {
            // Treats a null list as zero rows, so an absent extra gives an empty screen instead of
            // a crash here.
            return null == myList ? 0 : myList.size();
        }

        @Override
        public OrderInquiryResBean.ResultBean.OrderInfoQryRspBean.QueryRespBean getItem(int position) {
            return myList.get(position);
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Inflates the row layout only when no view is recycled and keeps its TextViews in a
            // holder stored as the view's tag. Recycled rows reuse that holder without calling
            // findViewById again.
            ViewHolder holder = null;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = mInflater.inflate(resource, null);
                holder.tv_bus_num = convertView.findViewById(R.id.tv_bus_num);
                holder.tv_order_pay_status = convertView.findViewById(R.id.tv_order_pay_status);
                holder.tv_order_goods_name_content = convertView.findViewById(R.id.tv_order_goods_name_content);
                holder.tv_order_goods_name = convertView.findViewById(R.id.tv_order_goods_name);
                holder.tv_order_date_content = convertView.findViewById(R.id.tv_order_date_content);
                holder.tv_order_date = convertView.findViewById(R.id.tv_order_date);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            OrderInquiryResBean.ResultBean.OrderInfoQryRspBean.QueryRespBean bean = getItem(position);

            holder.tv_bus_num.setText(bean.getBus_num());

            String order_status = bean.getOrder_status();

            // Codes "01" to "05" map to fixed labels. Any other value, including null, shows 未知状态,
            // because equals is called on the literal.
            if ("01".equals(order_status)){
                holder.tv_order_pay_status.setText("处理中");
            }else if ("02".equals(order_status)){
                holder.tv_order_pay_status.setText("处理完成");
            }else if ("03".equals(order_status)){
                holder.tv_order_pay_status.setText("已退单");
            }else if ("04".equals(order_status)){
                holder.tv_order_pay_status.setText("已退款");
            }else if ("05".equals(order_status)){
                holder.tv_order_pay_status.setText("异常");
            }else {
                holder.tv_order_pay_status.setText("未知状态");
            }

            holder.tv_order_goods_name_content.setText(bean.getOrder_goods_name());

            holder.tv_order_date_content.setText(formatDate(bean.getOrder_date()));


            return convertView;
        }

        public class ViewHolder {
            public TextView tv_bus_num; // 业务号码
            public TextView tv_order_pay_status; //  订单状态
            public TextView tv_order_goods_name_content; //  订货套餐
            public TextView tv_order_goods_name; //  订货套餐
            public TextView tv_order_date_content; //  下单日期
            public TextView tv_order_date; //  下单日期
        }
    }
}
