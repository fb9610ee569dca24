/*
 * Decodes the Base64 photo held in ImageUtil.imageStr into a bitmap and shows it full size;
 * onClick closes the screen with a custom exit animation.
 */
package com.neu.preaccept.ui.activity;

import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.neu.preaccept.R;
import com.neu.preaccept.utils.ImageUtil;

/**
 * 照片大图：shows the Base64 photo the previous screen left in ImageUtil.imageStr; a tap closes it.
 */
public class ShowImageActivity extends BaseActivity {

    @BindView(R.id.img_icon)
    ImageView imgIcon;

    @Override
    protected int initLayoutId() {
        return R.layout.activity_show_image;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
        String imageStr = ImageUtil.imageStr;
        if (!TextUtils.isEmpty(imageStr)) {
            // An undecodable string is only logged, and the view is left without an image.
            try {
                byte[] bytes = Base64.decode(imageStr, Base64.DEFAULT);
                imgIcon.setImageBitmap(BitmapFactory.decodeByteArray(bytes, 0, bytes.length));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void onClick(View view) {
        finish();
        // Called right after finish so that these animations replace the default exit transition.
        overridePendingTransition(R.anim.anim_show, R.anim.anim_dismiss);
    }
}
