/*
 * Lists photo upload records page by page from the photoSave/detail service, loading more on
 * pull-up and opening a detail screen on tap. initData reads the report and query flags and the
 * dates from the starting intent and builds the adapter; initView then requests the first rows and
 * wires the list. Each reply reaches mHandler, which numbers and appends the new rows and shows or
 * hides the empty label.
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
import java.util.List;
import java.util.Map;

/**
 * 照片上传明细的查询总量
 */
public class PhotoStatisticsTotalActivity extends BaseActivity{
    @BindView(R.id.recycler_view)
    PullLoadMoreRecyclerView mRecyclerView;
    @BindView(R.id.empty)
    TextView empty;

    LinearLayoutManager linearLayoutManager;
    PhotoInfoAdapter myAdapter;
    /**
     * Row limit taken from the server's maxpage field; onLoadMore stops once the adapter holds
     * this many rows. It is zero until the first successful reply.
     */
    int total = 0;
    String reportFlag;
    String queryFlag;
    String date;
    String beginDate;
    String endDate;

    /**
     * Only a success message with code "0000" appends rows; any other code shows the server's
     * detail text.
     */
    Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == Const.REQUEST_SERVER_SUCCESS){
                String json = msg.obj.toString();
                Gson gson = new Gson();
                ResponsePhoto responsePhoto = gson.fromJson(json, ResponsePhoto.class);
                if ("0000".equals(responsePhoto.getCode())){
                    total = responsePhoto.getMaxpage();
                    int size = myAdapter.getItemCount();
                    List<PhotoInfo> photoInfos = responsePhoto.getMsg().getPhotoInfo();

                    // Numbers continue from the rows already shown: with 11 listed, a page of 5
                    // gets 12 to 16.
                    for (PhotoInfo t: photoInfos){
                        size++;
                        t.setNum(size);
                    }
                    myAdapter.insertAll(responsePhoto.getMsg().getPhotoInfo(), myAdapter.getItemCount());
                    if (myAdapter.getItemCount() == 0){
                        empty.setVisibility(View.VISIBLE);
                    }else {
                        empty.setVisibility(View.GONE);
                    }

                }else {
                    ToastUtil.showToast(PhotoStatisticsTotalActivity.this, responsePhoto.getDetail());
                }
            }
            // Runs for every message, failed or not, so the progress dialog and the pull indicator
            // always end.
            hideProgress();
            if (mRecyclerView != null){
                mRecyclerView.setPullLoadMoreCompleted();
            }
        }
    };

    @Override
    protected void initView() {
        showProgress("加载中");
        linearLayoutManager = new LinearLayoutManager(this);
        // Asks for rows 1 to 11. myAdapter is created in initData, so this method relies on
        // initData having run first.
        getData(1, 11);
        mRecyclerView.getRecyclerView().setHasFixedSize(true);
        mRecyclerView.getRecyclerView().setLayoutManager(linearLayoutManager);
        mRecyclerView.setAdapter(myAdapter);
        mRecyclerView.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                if (mRecyclerView != null){
                    mRecyclerView.setPullLoadMoreCompleted();
                }
            }

            @Override
            public void onLoadMore() {
                // With 11 rows loaded and total 30, the next request is rows 12 to 22; once the
                // count reaches total, loading more is switched off.
                if (myAdapter.getItemCount() < total){
                    getData(myAdapter.getItemCount() + 1, myAdapter.getItemCount() + 11);
                }else {
                    mRecyclerView.setHasMore(false);
                    mRecyclerView.setPullLoadMoreCompleted();
                }
            }
        });
        myAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener<PhotoInfo>() {
            @Override
            public void onItemClick(RecyclerView.ViewHolder vh, PhotoInfo data, int position) {
                // Flag "0" opens the dealer-and-count screen; any other value, or none, opens the
                // per-record detail screen.
                Intent intent = new Intent(PhotoStatisticsTotalActivity.this, "0".equals(reportFlag)?PhotoStatisticsTotalDetailActivity.class:PhotoStatisticsDetailDetailActivity.class);
                intent.putExtra("photoInfo", data);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initData() {
        reportFlag = getIntent().getStringExtra("reportFlag");
        queryFlag = getIntent().getStringExtra("queryFlag");
        // The same flag picks adapter mode 1 for "0" and 2 otherwise, keeping the mode in step
        // with the screen onItemClick opens.
        myAdapter = new PhotoInfoAdapter(this, "0".equals(reportFlag)?1:2);
        date = getIntent().getStringExtra("dateMonth");
        beginDate = getIntent().getStringExtra("beginDate");
        endDate = getIntent().getStringExtra("endDate");
    }

    @Override
    protected int initLayoutId() {
        return R.layout.activity_photo_statistics_total;
    }


    /**
     * Posts one request for rows begin to end with the logged-in user's session and location plus
     * the intent's flags and dates; the reply comes back later through mHandler, not as a return
     * value.
     */
    public void getData(int begin, int end){
        LoginBean loginBean = DataManager.getInstance().getUserInfo().loginData;
        Map<String, Object> m = new HashMap<>();
        m.put("ip", "127.0.0.1");
        m.put("type", "android");
        m.put("action", "photoSave/detail");
        m.put("sessionID", loginBean.getSessionID());
        m.put("district", loginBean.getDistrict());
        m.put("city", loginBean.getCity());
        m.put("province", loginBean.getProvince());
        m.put("beginNo", begin);
        m.put("endNo", end);
        m.put("reportFlag", reportFlag);
        m.put("queryFlag", queryFlag);
        m.put("date", date);
        m.put("beginDate", beginDate);
        m.put("endDate", endDate);
        OkHttpUtils.post(Const.WEB_HOST + "photoSave/detail", m, mHandler);
    }
}
