/*
 * Shows the details of one photo record passed as the parcelable "photoInfo" extra and fetches its
 * image by order id. initView fills the text fields and starts the asynchronous request. The reply
 * handler strips the data-URI prefix from the returned photo, decodes the base64 into a bitmap and
 * stores the base64 text in the static ImageUtil.imageStr. Tapping the image opens the full image
 * screen without extras. finish clears the static field again, so the stored image lives only as
 * long as this screen.
 */
package com.neu.preaccept.ui.activity.PhotographRetained;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.neu.preaccept.R;
import com.neu.preaccept.bean.LoginBean;
import com.neu.preaccept.cnst.Const;
import com.neu.preaccept.manager.DataManager;
import com.neu.preaccept.model.PhotoInfo;
import com.neu.preaccept.ui.activity.BaseActivity;
import com.neu.preaccept.ui.activity.ShowImageActivity;
import com.neu.preaccept.utils.ImageUtil;
import com.neu.preaccept.utils.OkHttpUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 照片查询:查询结果详情界面
 */
public class PhotoSearchResultDetailActivity extends BaseActivity {
    @BindView(R.id.txt_code)
    TextView txtCode;
    @BindView(R.id.txt_address)
    TextView txtAddress;
    @BindView(R.id.txt_type)
    TextView txtType;
    @BindView(R.id.image)
    ImageView image;
    @BindView(R.id.txt_date)
    TextView txtDate;
    @BindView(R.id.txt_work_no)
    TextView txtWorkNo;
    @BindView(R.id.txt_chanel)
    TextView txtChanel;
    @BindView(R.id.txt_cbss)
    TextView txtCbss;
    @BindView(R.id.txt_is_valid)
    TextView txtIsValid;
    /**
     * This holds the base64 payload without its prefix. It is set only after a successful reply.
     */
    String imageBase64;
    //照片信息
    PhotoInfo photoInfo;

    @Override
    protected int initLayoutId() {
        return R.layout.activity_photo_search_result_detail;
    }

    @Override
    protected void initView() {
        // Without the extra, every field stays blank and no request is made.
        photoInfo = (PhotoInfo) getIntent().getParcelableExtra("photoInfo");
        if (photoInfo != null) {
            //业务单号
            txtCode.setText(photoInfo.getOrderId());
            txtAddress.setText(photoInfo.getCity());
            txtType.setText(photoInfo.getServiceKind());
            //获取图片详情
            getData();
            //拍照日期
            txtDate.setText(photoInfo.getUploadDate());
            txtWorkNo.setText(photoInfo.getWorkNo());
            txtChanel.setText(photoInfo.getDealerName());
            txtCbss.setText(photoInfo.getSysid());
            txtIsValid.setText(photoInfo.getIfValid());
        }
    }

    @Override
    protected void initData() {

    }

    public void getData() {
        showProgress("加载中");
        LoginBean loginData = DataManager.getInstance().getUserInfo().loginData;
        Map<String, Object> body = new HashMap<>();
        Map<String, Object> req = new HashMap<>();
        Map<String, Object> req_msg = new HashMap<>();
        body.put("ip", "127.0.0.1");
        body.put("type", "android");
        //自定义参数
        body.put("action", "photoSave/detailForAndroid");
        body.put("sessionID", loginData.getSessionID());
        body.put("req", req);
        req.put("msg", req_msg);
        req_msg.put("orderId", photoInfo.getOrderId());
        //获取图片详情
        OkHttpUtils.post(Const.WEB_HOST + "photoSave/detailForAndroid", body, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // The progress indicator is hidden for every reply, including failures.
                hideProgress();
                if (msg.what == Const.REQUEST_SERVER_SUCCESS) {
                    Gson gson = new Gson();
                    try {
                        //解析base64照片信息
                        Map<String, String> jsonMap = gson.fromJson(msg.obj.toString(),
                                new TypeToken<Map<String, String>>() {
                                }.getType());
                        String photo = jsonMap.get("photo");
                        // Drops the first 23 characters, the length of "data:image/jpeg;base64,",
                        // which leaves only the base64 payload.
                        imageBase64 = photo.substring("data:image/jpeg;base64,".length(), photo.length());
                        //设置全局照片
                        ImageUtil.imageStr = imageBase64;
                        byte[] decodedString = Base64.decode(imageBase64, Base64.DEFAULT);
                        //设置图片
                        image.setImageBitmap(BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length));
                    } catch (Exception e) {
                        // Any failure in parsing, substring or decoding is logged, and the image
                        // view stays empty.
                        Log.e(getPackageName(), e.getMessage());
                    }
                }
            }
        });
    }

    @OnClick(R.id.image)
    public void onClick(View v) {
        //跳转到照片详情
        startActivity(new Intent(this, ShowImageActivity.class));
        // The custom animations apply to the transition into the full image screen that was just
        // started.
        overridePendingTransition(R.anim.anim_show, R.anim.anim_dismiss);
    }

    @Override
    public void finish() {
        //关闭界面时，将图片设置为null
        ImageUtil.imageStr = null;
        super.finish();
    }
}
