/*
 * Shows a paged list of photo records fetched from the server, in one of two modes chosen by the
 * "isHistory" extra: a photo query or a history query, each with its own action path and request
 * fields. getData reads isHistory, action and the query fields that initData fills, so initData
 * must have run before the first request that initView makes. Each getData call is an asynchronous
 * post whose reply reaches mHandler. The handler numbers the new rows after the existing ones,
 * appends them, updates total and toggles the empty view. Loading more asks for the next window of
 * 11 positions until the item count reaches total.
 */
package com.neu.preaccept.ui.activity.PhotographRetained;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.neu.preaccept.R;
import com.neu.preaccept.bean.LoginBean;
import com.neu.preaccept.cnst.Const;
import com.neu.preaccept.manager.DataManager;
import com.neu.preaccept.model.PhotoInfo;
import com.neu.preaccept.model.ResponsePhoto;
import com.neu.preaccept.ui.activity.BaseActivity;
import com.neu.preaccept.ui.adapter.BaseRecyclerViewAdapter;
import com.neu.preaccept.ui.adapter.PhotoInfoAdapter;
import com.neu.preaccept.ui.customview.recycleviewrefresh.PullLoadMoreRecyclerView;
import com.neu.preaccept.utils.OkHttpUtils;
import com.neu.preaccept.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 照片查询:查询结果列表界面
 */
public class PhotoSearchResultActivity extends BaseActivity {
    @BindView(R.id.empty)
    TextView empty;
    @BindView(R.id.recycler_view)
    PullLoadMoreRecyclerView mRecyclerView;
    /**
     * The adapter's item count is the single source for paging: it sets the next beginNo and is
     * compared with total.
     */
    PhotoInfoAdapter myAdapter;//适配器
    LinearLayoutManager linearLayoutManager;
    /**
     * This holds the record count reported by the server. It stays 0 until the first successful
     * reply.
     */
    int total = 0;
    String txtPhone, is_valid;
    String txtOrderNo, start_time, end_time;
    boolean isHistory;
    String action;
    /**
     * Every server reply is handled here on the main thread; msg.obj carries the raw JSON text.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == Const.REQUEST_SERVER_SUCCESS) {
                ResponsePhoto response = new Gson().fromJson(msg.obj.toString(), ResponsePhoto.class);
                // The reply counts as a failure only when both the top-level code and the nested
                // msg code differ from "0000". The top-level detail is shown when present,
                // otherwise the nested one.
                if (!"0000".equals(response.getCode()) && !"0000".equals(response.getMsg().getCode())) {
                    //请求失败
                    if (response.getDetail() != null) {
                        ToastUtil.showToast(PhotoSearchResultActivity.this, response.getDetail());
                    } else {
                        ToastUtil.showToast(PhotoSearchResultActivity.this, response.getMsg().getDetail());
                    }
                } else {
                    //更新数据
                    total = response.getMaxpage();
                    if ("0000".equals(response.getCode())) {
                        total = response.getMsg().getPhotoInfoMax();
                    }
                    // New rows are numbered on from the current count. For example, with 11 rows
                    // shown, a batch of 11 gets numbers 12 to 22.
                    int num = myAdapter.getItemCount();
                    for (PhotoInfo photoOwes : response.getMsg().getPhotoInfo()) {
                        num++;
                        photoOwes.setNum(num);
                    }
                    // Inserting at the current item count appends the batch to the end of the
                    // list.
                    myAdapter.insertAll(response.getMsg().getPhotoInfo(), myAdapter.getItemCount());
                    // The check runs after the insert, so the empty view shows only when even the
                    // first page returned no rows.
                    if (myAdapter.getItemCount() == 0) {
                        empty.setVisibility(View.VISIBLE);
                    } else {
                        empty.setVisibility(View.GONE);
                    }
                }
            }
            // These two calls run for every message, success or not, so the progress indicator and
            // the pull animation are always ended.
            hideProgress();
            mRecyclerView.setPullLoadMoreCompleted();
        }
    };

    @Override
    protected int initLayoutId() {
        return R.layout.activity_photo_search_result;
    }

    @Override
    protected void initView() {
        showProgress("加载中");
        //初始化列表
        myAdapter = new PhotoInfoAdapter(this);
        linearLayoutManager = new LinearLayoutManager(this);
        // The first window is positions 1 to 11. It is requested before the adapter is attached,
        // because the reply arrives later through mHandler.
        getData(1, 11);
        mRecyclerView.getRecyclerView().setHasFixedSize(true);
        mRecyclerView.getRecyclerView().setLayoutManager(linearLayoutManager);
        mRecyclerView.setAdapter(myAdapter);
        mRecyclerView.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {

            @Override
            public void onRefresh() {
                // Pull-to-refresh only ends the animation; the list is not reloaded.
                mRecyclerView.setPullLoadMoreCompleted();
            }

            @Override
            public void onLoadMore() {
                // Example: with 11 rows and total 30, this requests positions 12 to 22. Once the
                // count reaches 30, load-more is switched off instead.
                if (myAdapter.getItemCount() < total) {
                    getData(myAdapter.getItemCount() + 1, myAdapter.getItemCount() + 11);
                } else {
                    mRecyclerView.setPullLoadMoreCompleted();
                    mRecyclerView.setHasMore(false);
                }

            }
        });
        myAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener<PhotoInfo>() {
            @Override
            public void onItemClick(RecyclerView.ViewHolder viewHolder, PhotoInfo photoOwes, int postion) {
                // History results open the history detail screen and photo results open the photo
                // detail screen; both receive the tapped PhotoInfo as the "photoInfo" extra.
                if (isHistory) {
                    Intent intent = new Intent(PhotoSearchResultActivity.this, PhotographHistoryDetailActivity.class);
                    intent.putExtra("photoInfo", photoOwes);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(PhotoSearchResultActivity.this, PhotoSearchResultDetailActivity.class);
                    intent.putExtra("photoInfo", photoOwes);
                    startActivity(intent);
                }

            }
        });

    }

    @Override
    protected void initData() {
        //查询类型,false:查询照片,true:查询历史
        isHistory = getIntent().getBooleanExtra("isHistory", false);
        txtPhone = getIntent().getStringExtra("txtPhone");
        if (isHistory) {
            action = "photohisqry";
            txtOrderNo = getIntent().getStringExtra("txtOrderNo");
            start_time = getIntent().getStringExtra("start_time");
            end_time = getIntent().getStringExtra("end_time");
        } else {
            action = "photoSave/query";
            is_valid = getIntent().getStringExtra("is_valid");
        }
    }

    /**
     * Builds the body as {ip, type, action, sessionID, req:{msg:{...}}}. Here msg holds the
     * mode-specific filters, the user's district, city and province, and the 1-based window
     * beginNo to endNo.
     */
    public void getData(int beginNo, int endNo) {
        LoginBean loginData = DataManager.getInstance().getUserInfo().loginData;
        Map<String, Object> body = new HashMap<>();
        Map<String, Object> req = new HashMap<>();
        Map<String, Object> req_msg = new HashMap<>();
        body.put("ip", "127.0.0.1");
        body.put("type", "android");
        //自定义参数
        if (isHistory) {
            req_msg.put("start_date", start_time);
            req_msg.put("end_date", end_time);
            req_msg.put("serviceId", txtPhone);
            req_msg.put("orderId", txtOrderNo);
        } else {
            req_msg.put("serialNumber", txtPhone);
            req_msg.put("ifValid", is_valid);
        }
        body.put("action", action);
        body.put("sessionID", loginData.getSessionID());
        // req is added to body before it is filled. The maps are held by reference, so the later
        // puts still reach the posted body.
        body.put("req", req);
        req.put("msg", req_msg);
        req_msg.put("district", loginData.getDistrict());
        req_msg.put("city", loginData.getCity());
        req_msg.put("province", loginData.getProvince());
        req_msg.put("beginNo", beginNo);
        req_msg.put("endNo", endNo);
        // The URL is the host plus the same action string that is also sent inside the body.
        OkHttpUtils.post(Const.WEB_HOST + action, body, mHandler);
    }
}
