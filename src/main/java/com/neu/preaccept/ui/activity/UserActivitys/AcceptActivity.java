/*
 * Shows order states page by page in a pull-to-refresh list, and opens OrderActivity for a row's
 * option button. initData builds the row adapter, reads the query from the "order_option" extra
 * and asks for the first range. reqOrderInfo posts the range request, and handler parses the reply
 * and hands the rows to resOrderData, which appends them or, after a pull-down, replaces them.
 * currentComboSize, maxNum, isDown and isfirst carry the paging state between these calls.
 */
package com.neu.preaccept.ui.activity.UserActivitys;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;

import com.google.gson.Gson;
import com.neu.preaccept.R;
import com.neu.preaccept.cnst.Const;
import com.neu.preaccept.manager.DataManager;
import com.neu.preaccept.model.orderState.OrderState;
import com.neu.preaccept.model.orderState.ReqOrderState;
import com.neu.preaccept.model.orderState.ResOrderSatate;
import com.neu.preaccept.ui.activity.BaseActivity;
import com.neu.preaccept.ui.adapter.CustomAdapter;
import com.neu.preaccept.ui.adapter.CustomViewHolder;
import com.neu.preaccept.ui.customview.MyTitleBar;
import com.neu.preaccept.ui.customview.recycleviewrefresh.PullLoadMoreRecyclerView;
import com.neu.preaccept.utils.OkHttpUtils;
import com.neu.preaccept.utils.SnackBarUtil;

import java.util.ArrayList;

/**
 * @desc 类功能描述 受理明细
 */


public class AcceptActivity extends BaseActivity implements View.OnClickListener{

    @BindView(R.id.title_bar)
    MyTitleBar titleBar;
    @BindView(R.id.list_view)
    PullLoadMoreRecyclerView listView;

    /**
     * Created in initData; each row is bound from the OrderState held in its holder's tag.
     */
    private CustomAdapter<OrderState> adapter;
    /**
     * Index of the next item to ask for, starting at 1; each reply adds its row count, so after
     * one page of 8 rows it is 9.
     */
    private int currentComboSize = 1;
    private final int pageItem = 8;
    private ReqOrderState request;
    private boolean isDown =false;//是否是下拉
    /**
     * The maxpage of the last reply, -1 until one arrives; it caps the end of a load-more range.
     */
    private int maxNum = -1;
    /**
     * True until a reply is handled and again after onRestart; while true, an empty reply closes
     * the screen instead of showing an empty list.
     */
    private boolean isfirst =true;
    @Override
    protected int initLayoutId() {
        return R.layout.activity_my_acceptdetil;
    }

    @Override
    protected void initView() {
        listView.setAdapter(adapter);
        new LinearLayoutManager(this, OrientationHelper.VERTICAL, false);
        listView.setFooterViewText("loading");
        listView.setLinearLayout();
        listView.setOnPullLoadMoreListener(new PullLoadMoreListener());
    }

    @Override
    protected void initData() {
        adapter = new CustomAdapter<OrderState>(this, R.layout.item_order_normal) {
            @Override
            protected void convert(CustomViewHolder holder, int position) {
                if (null != holder.tag) {
                    OrderState state = (OrderState) holder.tag;
                    holder.setText(R.id.order_number, state.service_id);
                    holder.setText(R.id.order_custom_name, state.customer_name);
                    holder.setText(R.id.order_time, state.orderbegindate);
                    holder.setText(R.id.order_state, state.orderstatus);
                    holder.setText(R.id.orderid,state.orderid);
                    holder.setOnClickListener(R.id.option, AcceptActivity.this);
                }
            }
        };
        request = getIntent().getParcelableExtra("order_option");
        reqOrderInfo(true, true);
    }

    /**
     * The list is only changed when the adapter exists; maxpage is compared with item counts here,
     * so it is used as the total number of items.
     */
    public void resOrderData(ArrayList<OrderState> states, int maxpage){
        isfirst =false;
        if (adapter != null) {
            maxNum = maxpage;
            // After a pull-down the old rows are dropped and counting restarts at 1, so the reply
            // becomes the whole list.
            if(isDown) {
                currentComboSize = 1;
                adapter.removeAll();
            }
            // Example: with maxpage 12, after 12 rows currentComboSize is 13 and the list holds
            // 12, so load-more is turned off and this reply's rows are not added.
            if(currentComboSize >= maxpage && adapter.getItemCount() == maxpage){
                listView.setPushRefreshEnable(false);
            }else{
                int size = states.size();
                currentComboSize += size;
                adapter.appendData(states);
            }
            // Ends the pull or load indicator whether rows were added or not.
            listView.setPullLoadMoreCompleted();
        }
    }

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            hideProgress();
            if (Const.REQUEST_SERVER_SUCCESS == msg.what) {
                // msg.obj holds the JSON reply, which is parsed into ResOrderSatate.
                ResOrderSatate resOrderSatate = new Gson().fromJson(msg.obj.toString(), ResOrderSatate.class);
                String code = resOrderSatate.getCode();
                // Only code "0000" counts as success; any other code shows the reply's detail
                // text.
                if ("0000".equals(code)) {
                    if (isfirst){
                        if (resOrderSatate.orderStates.size()>0){
                            resOrderData(resOrderSatate.orderStates, resOrderSatate.maxpage);
                        }else {
                            Toast.makeText(AcceptActivity.this,"没有查询到数据，请重新查询",Toast.LENGTH_LONG).show();
                            finish();
                        }
                    }else {
                        resOrderData(resOrderSatate.orderStates, resOrderSatate.maxpage);
                    }
                    //根据页面传入参数，拉取订单数据
                } else {
                    SnackBarUtil.show(titleBar, resOrderSatate.getDetail());
                }
            } else {
                SnackBarUtil.show(titleBar, "网络连接错误");
            }
        }
    };

    /**
     * Posts a request for items beginNo to endNo, sent as strings. A reload or refresh always asks
     * for 1 to 9. A load-more starts at currentComboSize and adds 8, so begin 9 gives end 17,
     * which becomes 13 when maxNum is 12.
     */
    private void reqOrderInfo(boolean reload, boolean isrefresh) {
        showProgress("正在查询中");
        int begin;
        int end;
        if (isrefresh || reload) {
            begin = 1;
            end = begin + pageItem;
        } else {
            begin = currentComboSize ;
            end = begin + pageItem ;
            if (end > maxNum) {
                end = maxNum + 1;
            }
        }
        // Session and city come from the logged-in user in DataManager, replacing any values the
        // request carried in from the intent.
        request.sessionID = DataManager.getInstance().getUserInfo().loginData.getSessionID();
        request.city = DataManager.getInstance().getUserInfo().loginData.getCity();
        request.action = Const.ORDER_QUERY_ACTION;
        request.type = "android";
        request.ip = "127.0.0.1";
        request.beginNo = String.valueOf(begin);
        request.endNo = String.valueOf(end);
        OkHttpUtils.getInstance(this).post(Const.WEB_HOST + Const.ORDER_QUERY_ACTION, request, handler);
    }

    class PullLoadMoreListener implements PullLoadMoreRecyclerView.PullLoadMoreListener{
        @Override
        public void onRefresh() {
            // Makes the next reply clear the list and reset the counter before it appends.
            isDown =true;
            reqOrderInfo(false, true);
            // Turns load-more back on, since resOrderData may have turned it off on reaching the
            // end.
            listView.setPushRefreshEnable(true);
        }

        @Override
        public void onLoadMore() {
            isDown =false;
            isfirst =false;
            reqOrderInfo(false, false);
        }
    }

    //受理
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.option:
                // The option view's tag must be its CustomViewHolder, whose own tag is the row's
                // OrderState; both casts depend on this.
                CustomViewHolder viewHolder = (CustomViewHolder) v.getTag();
                OrderState orderState = (OrderState) viewHolder.tag;
                Intent intent =new Intent(this,OrderActivity.class);
                intent.putExtra("OrderState",orderState);
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // On returning to this screen the empty-result check applies again, so the next empty
        // reply closes it.
        isfirst =true;
    }
}
