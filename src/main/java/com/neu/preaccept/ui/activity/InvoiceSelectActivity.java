/*
 * Shows invoice rows in a PullLoadMoreRecyclerView backed by mylist, and on start posts an invoice
 * query built from intent extras and the logged-in user's info. Pull-to-refresh appends one fixed
 * sample row. Tapping any row opens InvoiceDownloadActivity with num "666". The response handler
 * hides the progress dialog and, on success, refreshes the adapter without changing mylist.
 */
package com.neu.preaccept.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import butterknife.BindView;

import com.neu.preaccept.R;
import com.neu.preaccept.cnst.Const;
import com.neu.preaccept.manager.DataManager;
import com.neu.preaccept.ui.adapter.InvoiceSelectRvAdapter;
import com.neu.preaccept.ui.customview.recycleviewrefresh.PullLoadMoreRecyclerView;
import com.neu.preaccept.utils.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class InvoiceSelectActivity extends BaseActivity {
    @BindView(R.id.rv_mainProduct)
    PullLoadMoreRecyclerView rv_mainProduct;

    private InvoiceSelectRvAdapter myAdapter;
    /**
     * The same list instance is given to the adapter, so rows added here appear after
     * notifyDataSetChanged.
     */
    private ArrayList<HashMap<String, String>> mylist = new ArrayList<>();

    private String invoice_type;
    private String acceptance_system;
    private String business_number;
    private String begin_time;
    private String end_time;





    @Override
    protected int initLayoutId() {
        return R.layout.activity_invoice_select;
    }

    @Override
    protected void initView() {
        //设置使用布局管理器类型（瀑布流  网格  线性）
        myAdapter = new InvoiceSelectRvAdapter(this, mylist);
        rv_mainProduct.setLinearLayout();
        rv_mainProduct.setHasMore(false);
        rv_mainProduct.setAdapter(myAdapter);
        //对recycleview设置刷新监听
        rv_mainProduct.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {

                // Each refresh appends another copy of the same fixed row and ends the refresh
                // indicator.
                appendSampleRow();

            }

            @Override
            public void onLoadMore() {
                //加载更多
            }
        });
        // The row index passed in is not used. Every row starts the same download screen with the
        // same num extra.
        myAdapter.setOnSelectedClick(new InvoiceSelectRvAdapter.CallbackToSelected() {
            @Override
            public void onSelectedClick(int abc) {
                Intent intent = new Intent();
                intent.setClass(InvoiceSelectActivity.this, InvoiceDownloadActivity.class);
                intent.putExtra("num", "666");
                startActivity(intent);
            }
        });
        // initMyData reads begin_time and end_time, so initData must already have set them or the
        // substring calls throw on null.
        initMyData();
    }

    /**
     * Adds one map with keys price, name, details, time and sign, notifies the adapter, then ends
     * the pull animation. The null check covers a call after the view binding is cleared.
     */
    private void appendSampleRow() {
        HashMap<String, String> mapIntem = new HashMap<>();
        mapIntem.put("price", "￥ 80");
        mapIntem.put("name", "8101612160272916184");
        mapIntem.put("details", "LAN开户、移机工料费");
        mapIntem.put("time", "2016-12-16 16:28:40");
        mapIntem.put("sign","未申请");
        mylist.add(mapIntem);
        myAdapter.notifyDataSetChanged();
        if (rv_mainProduct != null) {
            rv_mainProduct.setPullLoadMoreCompleted();
        }
    }

    @Override
    protected void initData() {
        // getStringExtra returns null for any extra the caller did not supply.
        invoice_type = getIntent().getStringExtra("invoice_type");
        acceptance_system = getIntent().getStringExtra("acceptance_system");
        business_number = getIntent().getStringExtra("business_number");
        begin_time = getIntent().getStringExtra("begin_time");
        end_time = getIntent().getStringExtra("end_time");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }



    /**
     * Builds a nested request: req contains msg (operator, region, channel, sysId, invoiceType)
     * and UNI_BSS_BODY.QRY_INVOICE_REQ (number, date range, PARA list). It then posts the request
     * to electronInvoice/qryInvoice.
     */
    private void initMyData() {

        Map<String, Object> msgMap = new HashMap<String, Object>();
        Map<String, Object> mapMsg = new HashMap<String, Object>();
        mapMsg.put("operatorId", DataManager.getInstance().getUserInfo().loginData.getOperatorId());
        mapMsg.put("province", DataManager.getInstance().getUserInfo().loginData.getProvince());
        mapMsg.put("city", DataManager.getInstance().getUserInfo().loginData.getCity());
        mapMsg.put("district", DataManager.getInstance().getUserInfo().loginData.getDistrict());
        mapMsg.put("channelId", DataManager.getInstance().getUserInfo().loginData.getChannelId());
        mapMsg.put("channelType", DataManager.getInstance().getUserInfo().loginData.getChannelType());
        mapMsg.put("sysId", acceptance_system);
        mapMsg.put("invoiceType", invoice_type);
        msgMap.put("msg", mapMsg);
        Map<String, Object> bodyMap = new HashMap<String, Object>();
        HashMap<String, String> reqMap = new HashMap<>();
        Map<String, Object> reqMapIntem = new HashMap<String, Object>();
        reqMapIntem.put("AREA_CODE", "");
        reqMapIntem.put("SERIAL_NUMBER", business_number);
        // Removes dashes and keeps six characters, so "2016-12-16" becomes "20161216" and then
        // "201612". Fewer than six characters throws.
        reqMapIntem.put("START_DATE", begin_time.replace("-","").substring(0, 6));
        reqMapIntem.put("END_DATE", end_time.replace("-","").substring(0, 6));

        // The PARA list has a single QUERY_TYPE entry with an empty value.
        reqMap.put("PARA_ID", "QUERY_TYPE");
        reqMap.put("PARA_VALUE", "");
        ArrayList<HashMap<String, String>> paraList = new ArrayList<>();
        paraList.add(reqMap);
        reqMapIntem.put("PARA", paraList);

        bodyMap.put("QRY_INVOICE_REQ", reqMapIntem);
        msgMap.put("UNI_BSS_BODY", bodyMap);


        Map<String, Object> map = new HashMap<String, Object>();
        map.put("req", msgMap);

        showProgress("正在查询...");
        // myHandler is passed as the receiver for the result message.
        OkHttpUtils.post(Const.WEB_HOST+"electronInvoice/qryInvoice", map, myHandler);

    }

    /**
     * Created without a Looper, so it is bound to the thread that constructs the activity.
     */
    Handler myHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Runs for every message, so the progress dialog closes on failures too.
            hideProgress();
            switch (msg.what) {
                case Const.REQUEST_SERVER_SUCCESS:

                    // Only refreshes the list. Nothing from msg is read or added to mylist.
                    myAdapter.notifyDataSetChanged();
                    if (rv_mainProduct != null) {
                        rv_mainProduct.setPullLoadMoreCompleted();
                    }
                    break;
            }//end switch
        }
    };//end Handler


}
