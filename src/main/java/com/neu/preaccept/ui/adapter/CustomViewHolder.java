package com.neu.preaccept.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

/**
 * 通用 ViewHolder：按 id 缓存行内控件。tag holds the row's data, set by CustomAdapter before
 * convert runs.
 */
public class CustomViewHolder extends RecyclerView.ViewHolder {

    /**
     * 当前行的数据
     */
    public Object tag;

    private SparseArray<View> mViews = new SparseArray<>();

    public CustomViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * 按 id 取行内控件，第一次查找后缓存
     */
    public <V extends View> V getView(int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        return (V) view;
    }

    public CustomViewHolder setText(int viewId, String text) {
        TextView textView = getView(viewId);
        textView.setText(text);
        return this;
    }

    /**
     * 设置行内控件的点击事件。The view's tag is set to this holder, so the listener can read the
     * row's data from ((CustomViewHolder) v.getTag()).tag.
     */
    public CustomViewHolder setOnClickListener(int viewId, View.OnClickListener listener) {
        View view = getView(viewId);
        view.setTag(this);
        view.setOnClickListener(listener);
        return this;
    }
}
