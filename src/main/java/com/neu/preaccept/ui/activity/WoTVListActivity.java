/*
 * Shows a selectable list of items fetched from the business endpoint and hands the one the user
 * picks back to the calling activity. initData creates objectList and an adapter over that same
 * list, then getData posts the query. The response handler refills the list in place, so the
 * adapter, which holds the reference, shows the new rows after notifyDataSetChanged. A row tap
 * stores the item in objectBean and tells the adapter which position to draw as selected. The
 * title bar's right action returns objectBean as a result extra with RESULT_OK, or shows a toast
 * if nothing has been chosen.
 */
package com.neu.preaccept.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.neu.preaccept.R;
import com.neu.preaccept.bean.NetWoTVListRes;
import com.neu.preaccept.cnst.Const;
import com.neu.preaccept.manager.AssembleReqManager;
import com.neu.preaccept.model.BaseRequestModel;
import com.neu.preaccept.ui.customview.MyTitleBar;
import com.neu.preaccept.utils.CommonUtil;
import com.neu.preaccept.utils.OkHttpUtils;
import com.neu.preaccept.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/** 沃TV */
public class WoTVListActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    MyTitleBar title_bar;
    @BindView(R.id.lv_modem)
    ListView listView;

    WoTVAdapter mAdapter;
    /**
     * Backing list shared with the adapter. It must be changed in place, not replaced, or the
     * adapter would keep drawing the old list.
     */
    List<NetWoTVListRes.ResultBean.RespBean> objectList;
    /**
     * The item last tapped. It stays null until a row is clicked, and while it is null, confirming
     * only shows a toast.
     */
    NetWoTVListRes.ResultBean.RespBean objectBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override protected int initLayoutId() {
        return R.layout.activity_wo_tv_list;
    }

    /**
     * Order matters here: the list and adapter must exist before getData runs, because the
     * response handler clears and fills objectList and then notifies mAdapter.
     */
    @Override protected void initData() {
        objectList = new ArrayList<>();
        // The row layout id given here is the one the adapter inflates for every row.
        mAdapter = new WoTVAdapter(this, R.layout.item_new_net_address_choice, objectList);
        listView.setAdapter(mAdapter);

        getIntent().getStringExtra("serviceTypeId");
        getData("6130");
    }


    @Override protected void initView() {

        title_bar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                WoTVListActivity.this.finish();
            }
        });
        title_bar.setRightTextOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                // objectBean is set only by the row click listener, so confirming before any tap
                // keeps the activity open and shows a hint.
                if (objectBean == null) {
                    ToastUtil.showToast(WoTVListActivity.this, "请选择数据");
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("objectBean", objectBean);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // getItemAtPosition goes through the adapter's getItem, so this is the same object
                // that sits in objectList.
                objectBean = (NetWoTVListRes.ResultBean.RespBean) parent.getItemAtPosition(position);
                // Storing the position and redrawing lets getView move the indicator. Only the row
                // whose position equals the stored one gets the selected circle.
                mAdapter.setSeclection(position);
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * hideProgress runs first for every message, so the loading dialog closes on both failure and
     * success. On success the body is parsed with Gson, and the rows are replaced only when the
     * code is not a timeout and res_code reports success; otherwise the old rows stay. An
     * exception from parsing or from a missing result is caught and printed.
     */
    private void getData(String busiId) {
        showProgress(getString(R.string.app_tips_loading));
        BaseRequestModel reqModel =
            AssembleReqManager.getInstance().getPresentObjectQryReq(WoTVListActivity.this, busiId);
        OkHttpUtils.getInstance(this).post(Const.URL_BUSINESS, reqModel, new Handler() {
            @Override public void handleMessage(Message msg) {
                hideProgress();
                switch (msg.what) {
                    case Const.REQUEST_SERVER_FAUILUE:
                        //连接失败
                        ToastUtil.showToast(WoTVListActivity.this, R.string.app_connnect_failure);
                        break;
                    case Const.REQUEST_SERVER_SUCCESS:
                        try {
                            NetWoTVListRes res =
                                new Gson().fromJson(msg.obj.toString(), NetWoTVListRes.class);
                            if (res != null) {
                                if (!isTimeout(res.getCode())) {
                                    if (CommonUtil.isReqSuccess(res.getRes_code())) {
                                        List<NetWoTVListRes.ResultBean.RespBean> objectList =
                                            res.getResult().getResp();
                                        // The local objectList shadows the field, so the field is
                                        // reached through WoTVListActivity.this. Clearing it first
                                        // keeps rows from being duplicated when the query runs
                                        // again.
                                        WoTVListActivity.this.objectList.clear();
                                        WoTVListActivity.this.objectList.addAll(objectList);
                                        mAdapter.notifyDataSetChanged();
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                }
            }
        });
    }

    /**
     * Draws each response item as a row with a select indicator. clickTemp holds the selected
     * position, and its start value of -1 matches no row, so nothing starts selected.
     */
    class WoTVAdapter extends BaseAdapter {

        private Context context;
        private List<NetWoTVListRes.ResultBean.RespBean> myList;
        private LayoutInflater mInflater;
        private int resource;
        private int clickTemp = -1;

        public WoTVAdapter(Context context, int resource,
            List<NetWoTVListRes.ResultBean.RespBean> resRespObjList) {
            this.context = context;
            this.resource = resource;
            this.myList = resRespObjList;
            this.mInflater = LayoutInflater.from(context);
        }

        public void setSeclection(int position) {
            clickTemp = position;
        }

        @Override public int getCount() {
            // A null backing list gives a count of 0, so the list shows as empty instead of
            // failing.
            return myList == null ? 0 : myList.size();
        }

        @Override public NetWoTVListRes.ResultBean.RespBean getItem(int position) {
            return myList.get(position);
        }

        @Override public long getItemId(int position) {
            return 0;
        }

        @Override public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Rows are recycled. A view is inflated and its children cached in a ViewHolder tag
            // only when convertView is null; a reused view gets its holder back from the tag.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = mInflater.inflate(resource, null);
                holder.iv_select = convertView.findViewById(R.id.iv_select);
                holder.tv_name = convertView.findViewById(R.id.tv_name);
                holder.tv_details = convertView.findViewById(R.id.tv_details);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            NetWoTVListRes.ResultBean.RespBean bean = getItem(position);
            // tv_name shows the object id and tv_details shows the object name.
            holder.tv_name.setText(bean.getObject_id());
            holder.tv_details.setText(bean.getObject_name());
            holder.tv_name.setVisibility(View.VISIBLE);
            holder.tv_details.setVisibility(View.VISIBLE);
            // Both branches set an image, so a recycled view that showed the selected circle is
            // reset when it is reused for another position.
            if (clickTemp == position) {
                holder.iv_select.setImageResource(R.mipmap.is_select_circle);
            } else {
                holder.iv_select.setImageResource(R.mipmap.is_not_select_circle);
            }
            return convertView;
        }

        public class ViewHolder {
            public ImageView iv_select;
            public TextView tv_name;
            public TextView tv_details;
        }
    }
}
