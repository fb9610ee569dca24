/*
 * Shows one photo statistics total row as its sequence number followed by a dot and the record's
 * dealer name. It follows the same build-then-init pattern as the other ItemView subclasses.
 */
package com.neu.preaccept.ui.customview;

import android.content.Context;
import android.widget.TextView;

import butterknife.BindView;

import com.neu.preaccept.R;
import com.neu.preaccept.model.PhotoInfo;

public class PhotoStatisticsTotalItemView extends ItemView<PhotoInfo> {
    @BindView(R.id.txt_num)
    TextView txtNum;
    @BindView(R.id.txt_chanel)
    TextView txtChanel;

    /**
     * onFinishInflate is called directly because the view is created in code. It inflates the
     * layout once and then binds the fields.
     */
    public static PhotoStatisticsTotalItemView build(Context context) {
        PhotoStatisticsTotalItemView instance = new PhotoStatisticsTotalItemView(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.activity_photo_statistics_total_item, this);
        }
        super.onFinishInflate();
    }

    public PhotoStatisticsTotalItemView(Context context) {
        super(context);
    }

    @Override
    protected void init(Object... parames) {
        txtNum.setText(_data.getNum() + ".");
        txtChanel.setText(_data.getDealerName());
    }
}
