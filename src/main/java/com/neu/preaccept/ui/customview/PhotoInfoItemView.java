/*
 * Shows one photo record as its sequence number and a formatted order code, and opens a detail
 * screen when the detail text is tapped.
 */
package com.neu.preaccept.ui.customview;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.neu.preaccept.R;
import com.neu.preaccept.model.PhotoInfo;
import com.neu.preaccept.ui.activity.PhotographRetained.PhotoSearchResultDetailActivity;
import com.neu.preaccept.ui.activity.PhotographRetained.PhotographHistoryDetailActivity;

public class PhotoInfoItemView extends ItemView<PhotoInfo> {
    @BindView(R.id.txt_num)
    TextView txtNum;
    @BindView(R.id.txt_wo_code)
    TextView txtWoCode;
    @BindView(R.id.txt_detail)
    TextView txtDetail;

    /**
     * The view is built in code, so onFinishInflate is invoked directly to inflate the layout
     * before the views are bound.
     */
    public static PhotoInfoItemView build(Context context) {
        PhotoInfoItemView instance = new PhotoInfoItemView(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.activity_photo_info_item, this);
        }
        super.onFinishInflate();
    }

    public PhotoInfoItemView(Context context) {
        super(context);
    }

    @Override
    protected void init(Object... parames) {
        txtWoCode.setText(String.format(context.getString(R.string.wo_code), _data.getOrderId()));
        // The number gets a trailing dot, so 3 is shown as "3.".
        txtNum.setText(_data.getNum() + ".");
    }


    @OnClick(R.id.txt_detail)
    public void onClick() {
        Intent intent;
        // A null ifValid opens the history detail screen, and any non-null value opens the
        // search-result detail screen.
        if (_data.getIfValid()==null) {
            intent = new Intent(context, PhotographHistoryDetailActivity.class);
        } else {
            intent = new Intent(context, PhotoSearchResultDetailActivity.class);
        }
        // The photo field is emptied on the bound item itself before the item goes into the
        // intent, so the row's data keeps the empty value afterwards.
        _data.setPhoto("");
        intent.putExtra("photoInfo", _data);
        context.startActivity(intent);
    }
}
