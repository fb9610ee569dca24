/*
 * Displays up to four retained photos whose data arrives as Base64 strings in the RESP_INFO extra.
 * initView reads respInfo, which initData sets from the intent, so it relies on initData having
 * run first. For each non-empty PHOTO_NAME field, the string is decoded to a bitmap and its row is
 * made visible. Tapping an image hands its string to ShowImageActivity through the static
 * ImageUtil.imageStr, which finish clears.
 */
package com.neu.preaccept.ui.activity.PhotographRetained;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.neu.preaccept.R;
import com.neu.preaccept.model.HistoryDetailReq;
import com.neu.preaccept.ui.activity.BaseActivity;
import com.neu.preaccept.ui.activity.ShowImageActivity;
import com.neu.preaccept.utils.ImageUtil;
import com.neu.preaccept.utils.ToastUtil;

public class PhotographHistoryImageListActivity extends BaseActivity {
    @BindView(R.id.photo_layout_new_cus)
    LinearLayout newCusLayout;
    @BindView(R.id.photo_layout_new_cus_agency)
    LinearLayout newCusAgencyLayout;
    @BindView(R.id.photo_layout_old_cus)
    LinearLayout oldCusLayout;
    @BindView(R.id.photo_layout_old_cus_agency)
    LinearLayout oldCusAgencyLayout;
    @BindView(R.id.photo_new_cus)
    ImageView newCusImg;
    @BindView(R.id.photo_new_cus_agency)
    ImageView newCusAgencyImg;
    @BindView(R.id.photo_old_cus)
    ImageView oldCusImg;
    @BindView(R.id.photo_old_cus_agency)
    ImageView oldCusAgencyImg;

    @Override
    protected int initLayoutId() {
        return R.layout.activity_photograph_history_image_list;
    }

    /** 详细信息 **/
    HistoryDetailReq.RESP_INFO respInfo;

    @Override
    protected void initView() {

        // The row is made visible even when decoding fails, leaving the image view's layout
        // default in place. An empty or null field leaves the row as the layout sets it.
        if (!TextUtils.isEmpty(respInfo.PHOTO_NAME1)) {
            Bitmap bitmap = getBitmap(respInfo.PHOTO_NAME1);
            if (bitmap != null) {
                newCusImg.setImageBitmap(bitmap);
            }
            newCusLayout.setVisibility(View.VISIBLE);
        }

        if (!TextUtils.isEmpty(respInfo.PHOTO_NAME2)) {
            Bitmap bitmap = getBitmap(respInfo.PHOTO_NAME2);
            if (bitmap != null) {
                newCusAgencyImg.setImageBitmap(bitmap);
            }
            newCusAgencyLayout.setVisibility(View.VISIBLE);
        }

        if (!TextUtils.isEmpty(respInfo.PHOTO_NAME3)) {
            Bitmap bitmap = getBitmap(respInfo.PHOTO_NAME3);
            if (bitmap != null) {
                oldCusImg.setImageBitmap(bitmap);
            }
            oldCusLayout.setVisibility(View.VISIBLE);
        }

        if (!TextUtils.isEmpty(respInfo.PHOTO_NAME4)) {
            Bitmap bitmap = getBitmap(respInfo.PHOTO_NAME4);
            if (bitmap != null) {
                oldCusAgencyImg.setImageBitmap(bitmap);
            }
            oldCusAgencyLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Base64.decode throws IllegalArgumentException on malformed input, which gives null plus a
     * toast. BitmapFactory.decodeByteArray returns null without throwing when the bytes are not a
     * decodable image, so that case gives null with no toast.
     */
    private Bitmap getBitmap(String photo) {
        Bitmap bitmap;
        try {
            byte[] decode = Base64.decode(photo, Base64.DEFAULT);
            bitmap = BitmapFactory.decodeByteArray(decode, 0, decode.length);
        } catch (Exception e) {
            bitmap = null;
            e.printStackTrace();
            ToastUtil.showToast(PhotographHistoryImageListActivity.this, R.string.photo_upload_tips_img_parse_error);
        }
        return bitmap;
    }

    @Override
    protected void initData() {
        // The cast matches the Serializable extra put by PhotographHistoryDetailActivity.onClick.
        respInfo = (HistoryDetailReq.RESP_INFO) getIntent().getSerializableExtra("respInfo");
    }


    @OnClick({R.id.photo_new_cus, R.id.photo_new_cus_agency, R.id.photo_old_cus, R.id.photo_old_cus_agency})
    void onClick(View view) {
        // Each image id maps to its own field: PHOTO_NAME1 through PHOTO_NAME4 in layout order,
        // new customer, new customer agency, old customer, old customer agency.
        switch (view.getId()) {
            case R.id.photo_new_cus:
                onClick(respInfo.PHOTO_NAME1);
                break;
            case R.id.photo_new_cus_agency:
                onClick(respInfo.PHOTO_NAME2);
                break;
            case R.id.photo_old_cus:
                onClick(respInfo.PHOTO_NAME3);
                break;
            case R.id.photo_old_cus_agency:
                onClick(respInfo.PHOTO_NAME4);
                break;
        }
    }

    public void onClick(String photoStr) {
        // The photo string is passed through a static field rather than an intent extra.
        ImageUtil.imageStr = photoStr;
        startActivity(new Intent(PhotographHistoryImageListActivity.this, ShowImageActivity.class));
        // Called after startActivity so the given enter and exit animations apply to this
        // transition.
        overridePendingTransition(R.anim.anim_show, R.anim.anim_dismiss);
    }

    @Override
    public void finish() {
        // Clears the shared string so the last tapped photo is not held after this screen closes.
        ImageUtil.imageStr = null;
        super.finish();
    }
}
