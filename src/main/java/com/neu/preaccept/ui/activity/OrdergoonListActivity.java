/*
 * Shows a list of work orders passed in through the launching Intent's "data" extra, one row per
 * order with its id, contact name, phone and address. initLayoutId picks the layout and records
 * the instance in the static mInstance, which onDestroy clears again. onCreate fills the bound
 * views with ButterKnife after super.onCreate. initData first logs the plain file names in the
 * app's files directory, then reads the Intent extras, wraps the order list in ListCheckAdapter
 * and attaches it to listView.
 */
package com.neu.preaccept.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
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
import com.neu.preaccept.bean.CollWorkOrderListBean;
import com.neu.preaccept.ui.customview.MyTitleBar;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

public class OrdergoonListActivity extends BaseActivity {
    /**
     * Points at the most recently laid-out instance. It is assigned in initLayoutId and
     * cleared in onDestroy.
     */
    public static OrdergoonListActivity mInstance = null;
    /**
     * Filled by the generated OrdergoonListActivity_ViewBinding when ButterKnife.bind runs in
     * onCreate; null before that.
     */
    @BindView(R.id.lv_modem)
    ListView listView;
    @BindView(R.id.activity_modem_list)
    LinearLayout activityModemList;
    @BindView(R.id.title_bar)
    MyTitleBar titleBar;

    /**
     * Adapter over work_order_list, created in initData.
     */
    ListCheckAdapter mAdapter;
    /**
     * Comes from the "data" extra and may be null when that extra is absent;
     * ListCheckAdapter.getCount treats null as an empty list.
     */
    ArrayList<CollWorkOrderListBean.ResultBean.WorkOrderListQryRespBean.WorkOrderListBean> work_order_list;

    /**
     * Copied from the status, operator_num, start_time and end_time extras in initData;
     * getStringExtra returns null for a missing key, so these can become null there.
     */
    String status = "";
    String startTime = "";
    String endTime = "";
    String number = "";

    @Override
    protected int initLayoutId() {
        // Set while the layout is chosen so other code can reach the live screen through the
        // static field.
        mInstance = this;
        return R.layout.activity_cooperative_acceptance;
    }

    @Override
    protected void initView() {
        // The back arrow in the title bar closes the screen.
        titleBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });
    }

    @Override
    protected void initData() {
        // Only logs the names of plain files in that directory; the returned Vector is not kept.
        getFileNameData("/data/data/com.neu.preaccept/files/");
        // Unchecked cast: the extra must hold an ArrayList, otherwise a ClassCastException is
        // thrown here.
        work_order_list = (ArrayList<CollWorkOrderListBean.ResultBean.WorkOrderListQryRespBean.WorkOrderListBean>) getIntent().getSerializableExtra("data");
        status = getIntent().getStringExtra("status");
        number = getIntent().getStringExtra("operator_num");
        startTime = getIntent().getStringExtra("start_time");
        endTime = getIntent().getStringExtra("end_time");
        // The adapter keeps a reference to the same list, so later changes to work_order_list
        // appear after notifyDataSetChanged.
        mAdapter = new ListCheckAdapter(this, R.layout.item_list_check, work_order_list);
        listView.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assigns the @BindView fields through the generated binding, which throws if a required
        // id is missing from the layout or has another view type.
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        // The check stops an older instance that is being destroyed from clearing a newer instance
        // that has already replaced mInstance.
        if (mInstance == this) {
            mInstance = null;
        }
        super.onDestroy();
    }

    /**
     * Turns each WorkOrderListBean into an item_list_check row, reusing recycled rows through the
     * ViewHolder kept in each row's tag.
     */
    class ListCheckAdapter extends BaseAdapter {
        private int resource;
        private List<CollWorkOrderListBean.ResultBean.WorkOrderListQryRespBean.WorkOrderListBean> myList;
        private Context context;
        private LayoutInflater mInflater;
        /**
         * -1 means no row is chosen; setSeclection overwrites it.
         */
        private int selectedPosition = -1;

        /**
         * 记录ListView中被选中item的位置
         *
         * @param i ListView中item的位置
         */
        public void setSeclection(int i) {
            selectedPosition = i;
        }

        public ListCheckAdapter(Context context, int resourece, List<CollWorkOrderListBean.ResultBean.WorkOrderListQryRespBean.WorkOrderListBean> objects) {
            this.context = context;
            resource = resourece;
            myList = objects;
            mInflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            // A null list counts as empty, so the ListView shows no rows instead of failing.
            return (myList == null) ? 0 : myList.size();
        }

        @Override
        public CollWorkOrderListBean.ResultBean.WorkOrderListQryRespBean.WorkOrderListBean getItem(int position) {
            // Throws IndexOutOfBoundsException for a position outside 0 to getCount() - 1.
            return myList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View rowView = null;
            //新建一个ViewHolder帮助类
            ViewHolder holder = null;
            // Child views are looked up only for a newly inflated row; a recycled row already
            // carries its ViewHolder in the tag.
            if (convertView == null) {
                // With a null parent, the layout params of the row's XML root are not applied.
                rowView = mInflater.inflate(resource, null);
                holder = new ViewHolder();
                holder.iv_arrows = rowView.findViewById(R.id.iv_arrows);
                holder.tv_type_content = rowView.findViewById(R.id.tv_type_content);
                holder.tv_address_content = rowView.findViewById(R.id.tv_address_content);
                holder.tv_time_content = rowView.findViewById(R.id.tv_time_content);
                holder.tv_time = rowView.findViewById(R.id.tv_time);
                holder.tv_address = rowView.findViewById(R.id.tv_address);
                holder.tv_type = rowView.findViewById(R.id.tv_type);
                holder.ll_name = rowView.findViewById(R.id.ll_name);
                holder.tv_name_content = rowView.findViewById(R.id.tv_name_content);
                holder.ll_shipaddr = rowView.findViewById(R.id.ll_shipaddr);
                rowView.setTag(holder);
            } else {
                rowView = convertView;
                holder = (ViewHolder) rowView.getTag();
            }
            CollWorkOrderListBean.ResultBean.WorkOrderListQryRespBean.WorkOrderListBean item = getItem(position);
            holder.tv_type_content.setText(item.getOrder_id());
            // Visibility is set on every bind because a recycled row may have been shown at any
            // position.
            holder.ll_name.setVisibility(View.VISIBLE);
            holder.ll_shipaddr.setVisibility(View.GONE);
            holder.tv_name_content.setText(item.getOrder_contact_name());
            // The label views are reused: tv_time carries the address label and tv_address the
            // phone label, matching the content set below them.
            holder.tv_type.setText("订单编号：");
            holder.tv_time.setText("联系地址：");
            holder.tv_address.setText("联系电话：");
            holder.tv_address_content.setText(item.getOrder_contact_phone());
            holder.tv_time_content.setText(item.getOrder_contact_addr());
            return rowView;
        }

        /**
         * Cached child views of one row, stored as that row's tag.
         */
        public class ViewHolder {
            public ImageView iv_arrows;
            public TextView tv_type_content, tv_address_content, tv_time_content;
            public TextView tv_time;
            public TextView tv_address;
            public TextView tv_type;
            public LinearLayout ll_name, ll_shipaddr;
            public TextView tv_name_content;
        }
    }

    /**
     * Lists the directory at path and logs the name of each non-directory entry at error level
     * under the tag eee.
     */
    public static Vector<String> getFileNameData(String path) {
        Vector<String> fileNameData = new Vector<String>();
        File[] files = new File(path).listFiles();
        // listFiles returns null when path does not exist or is not a directory, so an empty
        // Vector comes back at once.
        if (files == null) {
            return fileNameData;
        }

        for (int i = 0; i < files.length; i++) {
            if (!files[i].isDirectory()) {
                Log.e("eee","文件名 ： " +files[i].getName());
            }
        }
        return fileNameData;
    }
}
