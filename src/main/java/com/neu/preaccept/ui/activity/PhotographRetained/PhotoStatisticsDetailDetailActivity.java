/*
 * Shows one photo upload record passed in the "photoInfo" intent extra, copying its service id,
 * kind, upload date, work number, dealer name, system id and validity into seven labels.
 */
package com.neu.preaccept.ui.activity.PhotographRetained;

import android.widget.TextView;

import butterknife.BindView;

import com.neu.preaccept.R;
import com.neu.preaccept.model.PhotoInfo;
import com.neu.preaccept.ui.activity.BaseActivity;

public class PhotoStatisticsDetailDetailActivity extends BaseActivity {

    @BindView(R.id.txt_code)
    TextView txtCode;
    @BindView(R.id.txt_type)
    TextView txtType;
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
     * Record to display, read from the intent in initData; stays null when the starting intent
     * carried no "photoInfo" extra.
     */
    PhotoInfo photoInfo;

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        photoInfo = getIntent().getParcelableExtra("photoInfo");
        // Without the extra, the labels keep whatever text the layout gives them and nothing from
        // a record is shown.
        if (photoInfo!=null){
            txtCode.setText(photoInfo.getServiceId());
            txtType.setText(photoInfo.getServiceKind());
            txtDate.setText(photoInfo.getUploadDate());
            txtWorkNo.setText(photoInfo.getWorkNo());
            txtChanel.setText(photoInfo.getDealerName());
            txtCbss.setText(photoInfo.getSysid());
            txtIsValid.setText(photoInfo.getIfValid());
        }
    }

    @Override
    protected int initLayoutId() {
        return R.layout.activity_photo_statistics_detail_detail;
    }
}
