package com.neu.preaccept.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.neu.preaccept.ui.customview.BaseViewHolder;
import com.neu.preaccept.ui.customview.ItemView;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView 适配器基类：每行是一个 ItemView，由子类在 onCreateItemView 中创建，绑定时把数据、
 * 适配器和 holder 交给 ItemView.init。A row tap reports the holder, the row's data and position.
 */
public abstract class BaseRecyclerViewAdapter<T, V extends ItemView<T>> extends RecyclerView.Adapter<BaseViewHolder<V>> {

    protected Context context;
    protected List<T> items = new ArrayList<>();
    private OnItemClickListener<T> onItemClickListener;

    public BaseRecyclerViewAdapter(Context context) {
        this.context = context;
    }

    /**
     * 创建一行的 ItemView
     */
    protected abstract V onCreateItemView(ViewGroup parent, int viewType);

    /**
     * 加载更多数据，参数由子类定义
     */
    public abstract void getMoreData(Object... args);

    @Override
    public BaseViewHolder<V> onCreateViewHolder(ViewGroup parent, int viewType) {
        V itemView = onCreateItemView(parent, viewType);
        // Rows fill the list's width.
        itemView.setLayoutParams(new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new BaseViewHolder<V>(itemView);
    }

    @Override
    public void onBindViewHolder(final BaseViewHolder<V> holder, int position) {
        final T item = items.get(position);
        V view = holder.getView();
        view.init(item, (BaseRecyclerViewAdapter) this, holder);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time, so rows moved since binding report where
                // they are now.
                int adapterPosition = holder.getAdapterPosition();
                if (onItemClickListener != null && adapterPosition != RecyclerView.NO_POSITION) {
                    onItemClickListener.onItemClick(holder, items.get(adapterPosition), adapterPosition);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public List<T> getItems() {
        return items;
    }

    /**
     * 在 position 处插入一组数据。A null list is ignored.
     */
    public void insertData(List<T> data, int position) {
        insertAll(data, position);
    }

    /**
     * 在 position 处插入一组数据。A null list is ignored.
     */
    public void insertAll(List<T> data, int position) {
        if (data == null || data.isEmpty()) {
            return;
        }
        items.addAll(position, data);
        notifyItemRangeInserted(position, data.size());
    }

    public void setOnItemClickListener(OnItemClickListener<T> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener<T> {
        void onItemClick(RecyclerView.ViewHolder viewHolder, T data, int position);
    }
}
