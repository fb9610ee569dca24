/*
 * Collects a signature. The autograph control opens PhoneSignActivity for a result, and the image
 * bytes it returns are decoded into a Bitmap shown in signImage. The next-step control opens
 * PhonePayCostActivity without waiting for any result.
 */
package com.neu.preaccept.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.neu.preaccept.R;

public class PhoneAutographActivity extends BaseActivity {

    @BindView(R.id.sign_image)
    ImageView signImage;

    /**
     * onActivityResult matches this request code to pick out the signature result.
     */
    private final int SIGN_REQUEST = 99;

    private Intent intent;

    @OnClick({R.id.autograph, R.id.confirm_order_next})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.autograph:
                intent = new Intent(this, PhoneSignActivity.class);
                startActivityForResult(intent, SIGN_REQUEST);
                break;
            case R.id.confirm_order_next:
                intent = new Intent(this, PhonePayCostActivity.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    protected int initLayoutId() {
        return R.layout.activity_phone_autograph;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Without a returned intent there are no bytes to read, so the image stays as it was.
        if (data == null) {
            return;
        } else{
            if(SIGN_REQUEST == requestCode){
                // The image bytes are expected under the "bitmap" extra. decodeByteArray returns
                // null for bytes it cannot decode, and passing null to setImageBitmap clears the
                // image.
                byte[] bis = data.getByteArrayExtra("bitmap");
                Bitmap bitmap = BitmapFactory.decodeByteArray(bis, 0, bis.length);
                signImage.setImageBitmap(bitmap);
            }
        }
    }
}
