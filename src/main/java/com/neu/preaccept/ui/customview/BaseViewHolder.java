/*
 * Holds a RecyclerView row either as a typed ItemView, exposed through getView, or as a plain
 * View, in which case getView returns null.
 */
package com.neu.preaccept.ui.customview;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class BaseViewHolder<V extends ItemView> extends RecyclerView.ViewHolder {

    private View normalView;

    private V view;

    public BaseViewHolder(V itemView) {
        super(itemView);
        view = itemView;
    }

    public BaseViewHolder(View itemView) {
        super(itemView);
        normalView = itemView;
    }

    public V getView(){
        return view;
    }
}
