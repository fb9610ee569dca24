/*
 * Builds photo list items on a shared recycler base class, picking one of three item views by a
 * mode fixed at construction. Mode 0 gives a plain photo info view, 1 a statistics total view and
 * 2 a statistics detail view. The same mode applies to every row, and any other value falls back
 * to the photo info view.
 */
package com.neu.preaccept.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.neu.preaccept.model.PhotoInfo;
import com.neu.preaccept.ui.customview.ItemView;
import com.neu.preaccept.ui.customview.PhotoInfoItemView;
import com.neu.preaccept.ui.customview.PhotoStatisticsDetailItemView;
import com.neu.preaccept.ui.customview.PhotoStatisticsTotalItemView;

public class PhotoInfoAdapter extends BaseRecyclerViewAdapter<PhotoInfo, ItemView<PhotoInfo>> {
    private int viewType;

    /**
     * With this constructor the mode keeps its default of 0, which gives photo info item views.
     */
    public PhotoInfoAdapter(Context context) {super(context);}

    public PhotoInfoAdapter(Context context, int viewType) {
        this(context);
        this.viewType = viewType;
    }

    @Override
    protected com.neu.preaccept.ui.customview.ItemView<PhotoInfo> onCreateItemView(ViewGroup parent, int position) {
        com.neu.preaccept.ui.customview.ItemView<PhotoInfo> itemView;
        // The choice uses the field set in the constructor; the position argument plays no part,
        // so all rows share one item view kind.
        switch (viewType){
            case 0: itemView = PhotoInfoItemView.build(context); break;
            case 1: itemView = PhotoStatisticsTotalItemView.build(context); break;
            case 2: itemView = PhotoStatisticsDetailItemView.build(context); break;
            default:itemView = PhotoInfoItemView.build(context); break;
        }
        return itemView;
    }

    @Override
    public void getMoreData(Object... objs) {

    }

}
