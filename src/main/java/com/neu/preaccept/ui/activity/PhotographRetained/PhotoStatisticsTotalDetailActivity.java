/*
 * Shows the dealer name and photo count of a summary record passed as the "photoInfo" intent
 * extra.
 */
package com.neu.preaccept.ui.activity.PhotographRetained;

import android.widget.TextView;

import butterknife.BindView;

import com.neu.preaccept.R;
import com.neu.preaccept.model.PhotoInfo;
import com.neu.preaccept.ui.activity.BaseActivity;

public class PhotoStatisticsTotalDetailActivity extends BaseActivity {

    @BindView(R.id.txt_chanel)
    TextView txtChanel;
    @BindView(R.id.txt_total)
    TextView txtTotal;

    PhotoInfo photoInfo;

    @Override
    protected void initView() {
        // photoInfo is only read in initData, so this method needs initData to have run first.
        txtChanel.setText(photoInfo.getDealerName());
        txtTotal.setText(photoInfo.getPhotoCount());
    }

    @Override
    protected void initData() {
        photoInfo = getIntent().getParcelableExtra("photoInfo");
    }

    @Override
    protected int initLayoutId() {
        return R.layout.activity_photo_statistics_total_detail;
    }

}
