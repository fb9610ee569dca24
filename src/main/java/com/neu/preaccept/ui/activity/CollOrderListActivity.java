/*
 * Lists the work orders passed in through the Intent extra "data" and opens a detail screen for
 * the one tapped. initData reads that list and the "is_cbss" string, then hands the list to
 * ListCheckAdapter, which fills recycled rows with each order's type label, operator name, contact
 * address, formatted time limit and product name. A row tap forwards the order at that position,
 * plus the same is_cbss value, to CollOrderListInfoActivity. A static mInstance points to the most
 * recently created instance until that instance is destroyed.
 */
package com.neu.preaccept.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.neu.preaccept.R;
import com.neu.preaccept.bean.CollOrderListBean;
import com.neu.preaccept.ui.customview.MyTitleBar;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class CollOrderListActivity extends BaseActivity {
    /**
     * The adapter is given this same list, in the same order, so a clicked position indexes it
     * directly.
     */
    ArrayList<CollOrderListBean.ResultBean.WorkOrderListBean> work_order_list;
    /**
     * Not used for display here; it is only passed on unchanged to the detail screen.
     */
    private String is_cbss;
    ListCheckAdapter mAdapter;
    /**
     * Holds the most recently created instance; it is assigned in initLayoutId and cleared when
     * that instance is destroyed.
     */
    public static CollOrderListActivity mInstance;
    @Override
    protected int initLayoutId() {
        // Any newer instance overwrites this reference; onDestroy only clears it for the instance
        // still stored.
        mInstance=this;
        return R.layout.activity_cooperative_acceptance;
    }

    @Override
    protected void initView() {
        this.titleBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CollOrderListActivity.this.finish();
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                Intent intent = new Intent(mContext, CollOrderListInfoActivity.class);
                // Position equals the list index because the adapter shows the list one row per
                // item with nothing inserted.
                intent.putExtra("data", work_order_list.get(position));
                intent.putExtra("is_cbss", is_cbss);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initData() {
        // If the extra is absent the list is null; the adapter's getCount then returns 0 and the
        // screen shows no rows.
        work_order_list = (ArrayList<CollOrderListBean.ResultBean.WorkOrderListBean>) getIntent().getSerializableExtra("data");
        is_cbss = getIntent().getStringExtra("is_cbss");
        mAdapter = new ListCheckAdapter(this, R.layout.item_list_check, work_order_list);
        listView.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills listView, activityModemList and titleBar through the generated
        // CollOrderListActivity_ViewBinding, which needs the content view to exist by this point.
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        // The identity check keeps an older instance's destruction from wiping the reference to a
        // newer live one.
        if (mInstance == this) {
            mInstance = null;
        }
        super.onDestroy();
    }

    @BindView(R.id.lv_modem)
    ListView listView;
    @BindView(R.id.activity_modem_list)
    LinearLayout activityModemList;
    @BindView(R.id.title_bar)
    MyTitleBar titleBar;

    class ListCheckAdapter extends BaseAdapter {
        private int clickTemp = -1;
        private Context context;
        private LayoutInflater mInflater;
        private List<CollOrderListBean.ResultBean.WorkOrderListBean> myList;
        private int resource;

        public void setSeclection(int position) {
            this.clickTemp = position;
        }

        public ListCheckAdapter(Context context, int textViewResourceId, List<CollOrderListBean.ResultBean.WorkOrderListBean> list) {
            this.context = context;
            this.resource = textViewResourceId;
            this.myList = list;
            this.mInflater = LayoutInflater.from(context);
        }

        public int getCount() {
            // Null-safe so a missing list yields an empty view rather than an exception.
            return this.myList == null ? 0 : this.myList.size();
        }

        public CollOrderListBean.ResultBean.WorkOrderListBean getItem(int position) {
            return this.myList.get(position);
        }

        public long getItemId(int position) {
            // Every row reports id 0; rows are identified by position only.
            return 0;
        }

        public View getView(int position, View view, ViewGroup parent) {
            ViewHolder holder;
            View v;
            if (view == null) {
                holder = new ViewHolder();
                // Inflated without a parent, so the item root's layout_ attributes are not applied
                // as LayoutParams.
                v = this.mInflater.inflate(this.resource, (ViewGroup) null);
                holder.iv_arrows = v.findViewById(R.id.iv_arrows);
                holder.tv_type_content = v.findViewById(R.id.tv_type_content);
                holder.tv_address_content = v.findViewById(R.id.tv_address_content);
                holder.tv_time_content = v.findViewById(R.id.tv_time_content);
                holder.tv_time = v.findViewById(R.id.tv_time);
                holder.tv_address = v.findViewById(R.id.tv_address);
                holder.tv_type = v.findViewById(R.id.tv_type);
                holder.ll_shipaddr = v.findViewById(R.id.ll_shipaddr);
                holder.ll_kehuname = v.findViewById(R.id.ll_kehuname);
                holder.tv_kehuname_content = v.findViewById(R.id.tv_kehuname_content);
                holder.ll_pro = v.findViewById(R.id.ll_pro);
                holder.tv_pro_name = v.findViewById(R.id.tv_pro_name);
                // The holder is stored in the view's tag so a recycled row skips the findViewById
                // lookups.
                v.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
                v = view;
            }
            CollOrderListBean.ResultBean.WorkOrderListBean data = getItem(position);
            // Type codes not listed here clear the text, so a recycled row never keeps the type
            // label from its previous item.
            if ("01".equals(data.getType())) {
                holder.tv_type_content.setText("收费单");
            } else if ("02".equals(data.getType())) {
                holder.tv_type_content.setText("外勘单");
            } else if ("03".equals(data.getType())) {
                holder.tv_type_content.setText("实名单");
            } else if ("06".equals(data.getType())) {
                holder.tv_type_content.setText("固移融合单");
            } else if ("07".equals(data.getType())) {
                holder.tv_type_content.setText("意向单");
            } else if ("08".equals(data.getType())) {
                holder.tv_type_content.setText("自传播");
            } else if ("09".equals(data.getType())) {
                holder.tv_type_content.setText("政企工单");
            } else if ("10".equals(data.getType())) {
                holder.tv_type_content.setText("外派单");
            } else if ("11".equals(data.getType())) {
                holder.tv_type_content.setText("沃TV确认单");
            } else {
                holder.tv_type_content.setText("");
            }
            // Visibilities and label texts are set on every call, so a recycled row shows the same
            // fixed layout regardless of what it displayed before.
            holder.ll_shipaddr.setVisibility(View.GONE);
            holder.ll_kehuname.setVisibility(View.VISIBLE);
            holder.ll_pro.setVisibility(View.VISIBLE);
            holder.tv_kehuname_content.setText(data.getOperator_name());
            holder.tv_type.setText("工单类型：");
            holder.tv_time.setText("处理时限：");
            holder.tv_address.setText("联系地址：");
            // getWork_info() must be non-null for every order, as both the address and product
            // name are read from it.
            holder.tv_address_content.setText(data.getWork_info().getOrder_contact_addr());
            holder.tv_time_content.setText(formatDate(data.getOrder_time_limit()));
            holder.tv_pro_name.setText(data.getWork_info().getOrder_product_name());
            return v;
        }

        /**
         * Parses a compact yyyyMMddHHmmss string and reformats it with Chinese year, month and day
         * markers plus HH:mm:ss; an unparseable value prints the stack trace and yields an empty
         * string.
         */
        public String formatDate(String date) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
            SimpleDateFormat df = new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss");
            try {
                return df.format(sdf.parse(date));
            } catch (ParseException e) {
                e.printStackTrace();
                return "";
            }
        }

        /**
         * Caches one row's child views; filled once in getView when a new row is inflated.
         */
        public class ViewHolder {
            public ImageView iv_arrows;
            public LinearLayout ll_kehuname;
            public LinearLayout ll_pro;
            public LinearLayout ll_shipaddr;
            public TextView tv_address;
            public TextView tv_address_content;
            public TextView tv_kehuname_content;
            public TextView tv_pro_name;
            public TextView tv_time;
            public TextView tv_time_content;
            public TextView tv_type;
            public TextView tv_type_content;
        }
    }
}
