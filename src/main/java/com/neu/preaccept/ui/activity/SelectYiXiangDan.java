/*
 * Shows a list of intent orders passed in through the launching Intent and lets the user pick one
 * to hand back to the caller. initData reads the serializable "data" extra and wraps it in
 * ListCheckAdapter, whose getView fills each row and derives a type label from the order's numport
 * flag and goods category id. The item click handler reads that label back from the row, so the
 * label text also decides whether an order may be chosen. A chosen order is returned with result
 * code 999 under the extra "bean" and the screen closes, while tapping a row's phone text opens
 * the dialer instead.
 */
package com.neu.preaccept.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.neu.preaccept.R;
import com.neu.preaccept.bean.SelectYiXiangDanBean;
import com.neu.preaccept.ui.customview.MyTitleBar;
import com.neu.preaccept.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class SelectYiXiangDan extends BaseActivity {
    @BindView(R.id.lv_modem)
    ListView listView;
    @BindView(R.id.activity_modem_list)
    LinearLayout activityModemList;
    @BindView(R.id.title_bar)
    MyTitleBar titleBar;
    /**
     * Backing list shared by the adapter and the click handler; the click handler indexes it with
     * the ListView position, so the adapter must be built on this same list instance.
     */
    ArrayList<SelectYiXiangDanBean.ResultBean.IntentOrderRespBean.IntentOrderInfoBean> work_order_list;
    ListCheckAdapter mAdapter;

    @Override
    protected int initLayoutId() {
        return R.layout.activity_cooperative_acceptance;
    }

    @Override
    protected void initView() {
        titleBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleBar.setTitle("意向单查询");
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row's label is the only check: rows that getView labelled 未知类型 are refused
                // with a toast and every other row is returned, so changing a label string in
                // getView changes which orders can be picked.
                if (((TextView) view.findViewById(R.id.tv_yixiangdan_name)).getText().toString().equals("未知类型")) {
                    ToastUtil.showToast(mContext, "未知类型不支持操作");
                } else {
                    // Hands the order at the clicked position back with result code 999 under the
                    // key "bean"; finish() then delivers it to the launching activity.
                    setResult(999, new Intent().putExtra("bean", work_order_list.get(position)));
                    finish();
                }
            }
        });
    }

    @Override
    protected void initData() {
        // The cast expects the "data" extra to hold an ArrayList of IntentOrderInfoBean; if the
        // extra is absent the list is null and getCount reports zero rows.
        work_order_list = (ArrayList<SelectYiXiangDanBean.ResultBean.IntentOrderRespBean.IntentOrderInfoBean>) getIntent().getSerializableExtra("data");
        mAdapter = new SelectYiXiangDan.ListCheckAdapter(this, R.layout.item_list_check, work_order_list);
        listView.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Adapter over the list it is given, without a copy, so changes to that list appear after
     * notifyDataSetChanged.
     */
    static class ListCheckAdapter extends BaseAdapter {

        private Context context = null;
        private int resource = -1;
        private List<SelectYiXiangDanBean.ResultBean.IntentOrderRespBean.IntentOrderInfoBean> myList = null;
        private MyClickListener myClickListener = null;
        private LayoutInflater mInflater;
        private int clickTemp = -1;

        public void setSeclection(int position) {
            clickTemp = position;
        }

        public ListCheckAdapter(Context context, int res, List<SelectYiXiangDanBean.ResultBean.IntentOrderRespBean.IntentOrderInfoBean> objectList) {
            this.context = context;
            resource = res;
            myList = objectList;
            mInflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            // A null list yields zero rows instead of a crash, which covers a missing "data"
            // extra.
            return myList == null ? 0 : myList.size();
        }

        @Override
        public SelectYiXiangDanBean.ResultBean.IntentOrderRespBean.IntentOrderInfoBean getItem(int position) {
            return myList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0, so rows must be identified by position, as the item click
            // handler does.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder vh = null;
            final SelectYiXiangDanBean.ResultBean.IntentOrderRespBean.IntentOrderInfoBean objectListBean = getItem(position);
            // Views are inflated and looked up only for a fresh row; recycled rows reuse the
            // ViewHolder kept in the tag, so every field set below must be set on every call or a
            // recycled row keeps the previous order's values.
            if (convertView == null) {
                vh = new ViewHolder();
                convertView = mInflater.inflate(resource, null);
                vh.iv_arrows = convertView.findViewById(R.id.iv_arrows);
                vh.tv_type_content = convertView.findViewById(R.id.tv_type_content);
                vh.tv_address_content = convertView.findViewById(R.id.tv_address_content);
                vh.tv_time_content = convertView.findViewById(R.id.tv_time_content);
                vh.tv_time = convertView.findViewById(R.id.tv_time);
                vh.tv_address = convertView.findViewById(R.id.tv_address);
                vh.tv_type = convertView.findViewById(R.id.tv_type);
                vh.ll_remark = convertView.findViewById(R.id.ll_remark);
                vh.tv_remark_content = convertView.findViewById(R.id.tv_remark_content);
                // 意向单类型
                vh.rl_yixiangdan_name = convertView.findViewById(R.id.rl_yixiangdan_name);
                vh.tv_yixiangdan_name = convertView.findViewById(R.id.tv_yixiangdan_name);
                // 产品名称和送货地址
                vh.ll_prod = convertView.findViewById(R.id.ll_prod);
                vh.tv_prod_content = convertView.findViewById(R.id.tv_prod_content);
                vh.ll_shipaddr = convertView.findViewById(R.id.ll_shipaddr);
                vh.tv_shipaddr_content = convertView.findViewById(R.id.tv_shipaddr_content);
                convertView.setTag(vh);
            } else {
                vh = (ViewHolder) convertView.getTag();
            }
            // 每次绑定当前条目，避免复用的视图拨打其他条目的号码
            myClickListener = new MyClickListener(position, objectListBean, context);
            // Visibilities are reset on each bind because a recycled row may come from any earlier
            // position.
            vh.ll_prod.setVisibility(View.VISIBLE);
            // getGoods_info() is dereferenced here and in the label logic without a null check, so
            // each order must carry goods info with a category id.
            vh.tv_prod_content.setText(objectListBean.getGoods_info().getProd_offer_name());
            vh.tv_type_content.setText(objectListBean.getShip_name());
            vh.tv_type.setText("联系人：");
            vh.tv_time.setText("意向单时间：");
            vh.tv_address.setText("联系电话：");
            vh.ll_remark.setVisibility(View.VISIBLE);
            vh.ll_shipaddr.setVisibility(View.VISIBLE);
            // The phone number is underlined through HTML and coloured blue to mark it as
            // tappable; the listener attached at the end of getView dials it.
            vh.tv_address_content.setText(Html.fromHtml("<u>" + objectListBean.getShip_tel() + "</u>"));// 下划线
            vh.tv_address_content.setTextColor(Color.BLUE);
            vh.tv_time_content.setText(objectListBean.getIntent_order_time());
            vh.tv_remark_content.setText(objectListBean.getWork_remake());
            vh.tv_shipaddr_content.setText(objectListBean.getShip_addr());
            vh.iv_arrows.setVisibility(View.GONE);
            vh.rl_yixiangdan_name.setVisibility(View.VISIBLE);
            // The label depends on both numport and category id: numport "0" recognises only two
            // category ids, as number-porting orders, while any other numport value is looked up
            // in the longer table. For example category id 170151439562000274 reads "CBSS 携号转网"
            // when numport is "0" but "CBSS 手机开户" otherwise.
            if (TextUtils.equals("0", objectListBean.getNumport())) {
                if (objectListBean.getGoods_info().getCat_id().equals("170151439562000274") && TextUtils.equals("0", objectListBean.getNumport())) {
                    //CBSS
                    vh.tv_yixiangdan_name.setText("CBSS 携号转网");
                } else if (objectListBean.getGoods_info().getCat_id().equals("170251112292000068") && TextUtils.equals("0", objectListBean.getNumport())) {
                    //BSS
                    vh.tv_yixiangdan_name.setText("BSS 携号转网");
                } else {
                    // With numport "0", any category id other than the two porting ids becomes
                    // 未知类型, which the item click handler refuses.
                    vh.tv_yixiangdan_name.setText("未知类型");
                }
            } else {
                if (objectListBean.getGoods_info().getCat_id().equals("226725336811827200")) {
                    //CBSS集客手机
                    vh.tv_yixiangdan_name.setText("CBSS 集客手机开户");
                } else if (objectListBean.getGoods_info().getCat_id().equals("171261137411616561")) {
                    //BSS集客手机
                    vh.tv_yixiangdan_name.setText("BSS 集客手机开户");
                } else if (objectListBean.getGoods_info().getCat_id().equals("181251437482000193")) {
                    //CBSS主副卡产品
                    vh.tv_yixiangdan_name.setText("CBSS 主副卡");
                } else if (objectListBean.getGoods_info().getCat_id().equals("181051432062000223")) {
                    //BSS主副卡产品
                    vh.tv_yixiangdan_name.setText("BSS 主副卡");
                } else if (objectListBean.getGoods_info().getCat_id().equals("170151439562000274")) {
                    //CBSS手机开户
                    vh.tv_yixiangdan_name.setText("CBSS 手机开户");
                } else if (objectListBean.getGoods_info().getCat_id().equals("170251112292000068")) {
                    //BSS手机开户
                    vh.tv_yixiangdan_name.setText("BSS 手机开户");
                } else if (objectListBean.getGoods_info().getCat_id().equals("224829050315599872")) {
                    //CBSS无线宽带
                    vh.tv_yixiangdan_name.setText("CBSS 无线宽带");
                } else if (objectListBean.getGoods_info().getCat_id().equals("221668199563784192")) {
                    //BSS无线宽带
                    vh.tv_yixiangdan_name.setText("BSS 无线宽带");
                } else if (objectListBean.getGoods_info().getCat_id().equals("693302100")) {
                    //宽带新装
                    vh.tv_yixiangdan_name.setText("宽带新装");
                } else if (objectListBean.getGoods_info().getCat_id().equals("170501903172000544")) {
                    //融合业务
                    vh.tv_yixiangdan_name.setText("融合业务");
                } else if (objectListBean.getGoods_info().getCat_id().equals("180101550102001977")) {
                    //融合业务
                    vh.tv_yixiangdan_name.setText("融合业务");
                } else {
                    // Any category id not matched above is 未知类型 and therefore cannot be selected.
                    vh.tv_yixiangdan_name.setText("未知类型");
                }
            }
            // The listener is attached after being rebuilt for this position, so a recycled row
            // dials the order it now shows.
            vh.tv_address_content.setOnClickListener(myClickListener);
            return convertView;
        }

        /**
         * Holds the row's views in the row's tag so findViewById runs once per inflated row rather
         * than on every bind.
         */
        public class ViewHolder {
            public TextView tv_type_content;
            public TextView tv_address_content;
            public TextView tv_time_content;
            public TextView tv_type;
            public TextView tv_address;
            public TextView tv_time;
            public ImageView iv_arrows;
            public LinearLayout ll_remark;
            public TextView tv_remark_content;
            // 意向单类型
            public RelativeLayout rl_yixiangdan_name;
            public TextView tv_yixiangdan_name;
            // 产品名称和送货地址
            public LinearLayout ll_prod;
            public TextView tv_prod_content;
            public LinearLayout ll_shipaddr;
            public TextView tv_shipaddr_content;
        }

        /**
         * Opens the system dialer with a number built from the order's ship_tel; ACTION_DIAL only
         * fills in the number and the user still places the call.
         */
        private class MyClickListener implements View.OnClickListener {
            private int position = -1;
            private SelectYiXiangDanBean.ResultBean.IntentOrderRespBean.IntentOrderInfoBean objectListBean;
            private Context mContext;

            public MyClickListener(int pos,
                                   SelectYiXiangDanBean.ResultBean.IntentOrderRespBean.IntentOrderInfoBean objectListBean,
                                   Context context) {
                this.position = pos;
                this.objectListBean = objectListBean;
                this.mContext = context;
            }

            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_DIAL);

                // Dashes are removed before the length test, so "0123-45678901" counts as the 12
                // digits "012345678901".
                String telNumber = objectListBean.getShip_tel().replace("-", "");
                // An 11-character number gets the fixed prefix and "01" appended, a 12-character
                // one the same prefix and "2"; any other length shows a toast and the stripped
                // number is dialled unchanged.
                if (telNumber.length() == 11) {
                    telNumber = "10016670032" + telNumber + "01";
                } else if (telNumber.length() == 12) {
                    telNumber = "10016670032" + telNumber + "2";
                } else {
                    ToastUtil.showToast(mContext, "号码不合法");
                }
                intent.setData(Uri.parse("tel:" + telNumber));

                // mContext is the activity that built the adapter, so the dialer starts as a
                // normal activity from this screen.
                mContext.startActivity(intent);
            }
        }
    }
}
