/*
 * Base RecyclerView adapter that inflates one layout for every row and leaves binding to
 * subclasses. onBindViewHolder stores the row's item in the holder before calling convert, so
 * convert can read it from holder.tag. Items only grow through appendData and are dropped all at
 * once through removeAll.
 */
package com.neu.preaccept.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 通用 RecyclerView 适配器：每行由 layoutId 创建，子类在 convert 中填充。
 * Before convert runs, holder.tag is set to the row's data.
 */
public abstract class CustomAdapter<T> extends RecyclerView.Adapter<CustomViewHolder> {

    protected Context mContext;
    protected int mLayoutId;
    /**
     * Starts empty, so getItemCount is 0 until something is appended.
     */
    protected List<T> mDatas = new ArrayList<>();

    public CustomAdapter(Context context, int layoutId) {
        this.mContext = context;
        this.mLayoutId = layoutId;
    }

    @Override
    public CustomViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(mLayoutId, parent, false);
        return new CustomViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CustomViewHolder holder, int position) {
        holder.tag = mDatas.get(position);
        convert(holder, position);
    }

    /**
     * 填充一行
     */
    protected abstract void convert(CustomViewHolder holder, int position);

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /**
     * 追加数据到末尾。A null list is ignored.
     */
    public void appendData(List<T> datas) {
        // An empty list is skipped too, so no zero-length insert is reported.
        if (datas == null || datas.isEmpty()) {
            return;
        }
        // start is taken before adding. Appending 3 items to a list of 5 reports an insert of 3
        // rows starting at position 5, which covers positions 5 to 7.
        int start = mDatas.size();
        mDatas.addAll(datas);
        notifyItemRangeInserted(start, datas.size());
    }

    /**
     * 清空数据
     */
    public void removeAll() {
        mDatas.clear();
        // A full refresh is used because every row is gone, not a range.
        notifyDataSetChanged();
    }
}
