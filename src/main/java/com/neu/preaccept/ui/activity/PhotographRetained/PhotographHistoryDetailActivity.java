/*
 * Shows one retained-photo record received as the parcelable "photoInfo" extra. The title bar's
 * right text opens the image list for that record. The first tap posts a query built from the
 * logged-in user's session and region plus the record's order id and accept date. On a "0000"
 * reply, the first RESP_INFO entry is cached in respInfo and the image list is started with it.
 * Later taps reuse the cache without another request.
 */
package com.neu.preaccept.ui.activity.PhotographRetained;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.neu.preaccept.R;
import com.neu.preaccept.bean.LoginBean;
import com.neu.preaccept.cnst.Const;
import com.neu.preaccept.manager.DataManager;
import com.neu.preaccept.model.HistoryDetailReq;
import com.neu.preaccept.model.PhotoInfo;
import com.neu.preaccept.ui.activity.BaseActivity;
import com.neu.preaccept.ui.customview.MyTitleBar;
import com.neu.preaccept.utils.OkHttpUtils;
import com.neu.preaccept.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 留存照片详细信息
 */

public class PhotographHistoryDetailActivity extends BaseActivity {

    @BindView(R.id.txt_order_no)
    TextView txtOrderNo;
    @BindView(R.id.txt_work_no)
    TextView txtWorkNo;
    @BindView(R.id.txt_service_no)
    TextView txtServiceNo;
    @BindView(R.id.txt_date)
    TextView txtDate;
    @BindView(R.id.txt_chanel)
    TextView txtChanel;
    @BindView(R.id.my_title_bar)
    MyTitleBar my_title_bar;
    /**
     * 基本信息
     */
    PhotoInfo photoInfo;

    @Override
    protected int initLayoutId() {
        return R.layout.activity_photo_history_detail;
    }

    @Override
    protected void initView() {
        my_title_bar.setRightTextOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                /** 如果第一次进去没点开过图片列表则进去的时候获取其详细数据 **/
                if (respInfo == null) {
                    getData();
                } else {
                    PhotographHistoryDetailActivity.this.onClick();
                }
            }
        });
    }

    @Override
    protected void initData() {
        // If the extra is absent, the labels keep whatever text the layout gives them.
        photoInfo = getIntent().getParcelableExtra("photoInfo");
        if (photoInfo != null) {
            txtOrderNo.setText(photoInfo.getOrderId());
            txtWorkNo.setText(photoInfo.getWorkNo());
            txtServiceNo.setText(photoInfo.getServiceId());
            txtChanel.setText(photoInfo.getDealerName());
            txtDate.setText(photoInfo.getAcceptDate());
        }
    }


    public void getData() {
        showProgress("加载中");

        // The login data supplies the session id for the envelope and the district, city and
        // province codes used in both msg and the request body.
        LoginBean u = DataManager.getInstance().getUserInfo().loginData;

        // The resulting shape is params{ip, type, action, sessionID, req{msg{district, city,
        // province}, UNI_BSS_BODY{QRY_RETENTION_PHOTOS_REQ{...}}}}. Maps are filled after being
        // nested, which works because each outer map holds a reference to the inner map.
        Map<String, Object> params = new HashMap<>();
        Map<String, Object> req = new HashMap<>();
        Map<String, String> msg = new HashMap<>();

        params.put("ip", "127.0.0.1");
        params.put("type", "android");
        params.put("action", "photohisqry/info");
        params.put("sessionID", u.getSessionID());
        params.put("req", req);

        req.put("msg", msg);

        msg.put("district", u.getDistrict());
        msg.put("city", u.getCity());
        msg.put("province", u.getProvince());

        Map<String, Object> UNI_BSS_BODY = new HashMap<>();
        Map<String, String> QRY_RETENTION_PHOTOS_REQ = new HashMap<>();

        UNI_BSS_BODY.put("QRY_RETENTION_PHOTOS_REQ", QRY_RETENTION_PHOTOS_REQ);

        // TRADE_TIME is the same accept date shown in txtDate. EPARCHY_CODE reuses the user's city
        // code.
        QRY_RETENTION_PHOTOS_REQ.put("TRADE_TIME", photoInfo.getAcceptDate());
        QRY_RETENTION_PHOTOS_REQ.put("EPARCHY_CODE", u.getCity());
        QRY_RETENTION_PHOTOS_REQ.put("TRADE_ID", photoInfo.getOrderId());
        QRY_RETENTION_PHOTOS_REQ.put("PROVINCE_CODE", u.getProvince());

        req.put("UNI_BSS_BODY", UNI_BSS_BODY);

        // The Handler is created in this method, which runs from the title bar click on the main
        // thread, so handleMessage runs on the main thread and may touch views.
        OkHttpUtils.post(Const.WEB_HOST + "photohisqry/info", params, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // The progress dialog is hidden for every reply. A reply whose what is not
                // REQUEST_SERVER_SUCCESS shows nothing further.
                hideProgress();
                if (msg.what == Const.REQUEST_SERVER_SUCCESS) {
                    Gson gson = new Gson();
                    try {
                        HistoryDetailReq data = gson.fromJson(msg.obj.toString(), new TypeToken<HistoryDetailReq>() {
                        }.getType());
                        // Only RESP_CODE "0000" counts as success. Any other code toasts
                        // RESP_DESC, and a missing RSP object is ignored silently. An empty
                        // RESP_INFO list makes get(0) throw, which lands in the catch below as a
                        // parse-failure toast.
                        if (data.QRY_RETENTION_PHOTOS_RSP != null && "0000".equals(data.QRY_RETENTION_PHOTOS_RSP.RESP_CODE)) {
                            respInfo = data.QRY_RETENTION_PHOTOS_RSP.RESP_INFO.get(0);
                            onClick();
                        } else if (data.QRY_RETENTION_PHOTOS_RSP != null) {
                            ToastUtil.showToast(PhotographHistoryDetailActivity.this, data.QRY_RETENTION_PHOTOS_RSP.RESP_DESC);
                        }
                    } catch (Exception e) {
                        // Parse errors are logged and shown. respInfo stays null, so the next tap
                        // queries again.
                        ToastUtil.showToast(PhotographHistoryDetailActivity.this, "数据解析失败");
                        Log.e(getPackageName(), e.getMessage());
                    }
                }
            }
        });
    }

    /**
     * Null until the first successful query. The title bar listener uses it to choose between
     * querying and opening the list directly.
     */
    public HistoryDetailReq.RESP_INFO respInfo;

    /**
     * The entry is put in the intent as a Serializable extra, and the image list reads it back
     * with getSerializableExtra.
     */
    public void onClick() {
        Intent intent = new Intent(PhotographHistoryDetailActivity.this, PhotographHistoryImageListActivity.class);
        intent.putExtra("respInfo", respInfo);
        startActivity(intent);
    }

    @Override
    public void finish() {
        super.finish();
    }
}
