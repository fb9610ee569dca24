/*
 * Shows one photo statistics row as its sequence number followed by a dot and the record's service
 * id. It follows the same build-then-init pattern as the other ItemView subclasses.
 */
package com.neu.preaccept.ui.customview;

import android.content.Context;
import android.widget.TextView;

import butterknife.BindView;

import com.neu.preaccept.R;
import com.neu.preaccept.model.PhotoInfo;

public class PhotoStatisticsDetailItemView extends ItemView<PhotoInfo> {
    @BindView(R.id.txt_num)
    TextView txtNum;
    @BindView(R.id.txt_chanel)
    TextView txtChanel;


    /**
     * onFinishInflate is called directly because the view is created in code. It inflates the
     * layout once and then binds the fields.
     */
    public static PhotoStatisticsDetailItemView build(Context context) {
        PhotoStatisticsDetailItemView instance = new PhotoStatisticsDetailItemView(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.activity_photo_statistics_detail_item, this);
        }
        super.onFinishInflate();
    }

    public PhotoStatisticsDetailItemView(Context context) {
        super(context);
    }

    @Override
    protected void init(Object... parames) {
        txtNum.setText(_data.getNum() + ".");
        txtChanel.setText(_data.getServiceId());
    }
}
