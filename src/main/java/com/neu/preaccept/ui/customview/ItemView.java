/*
 * Base for RecyclerView row views. A subclass inflates its layout, onFinishInflate binds the
 * annotated fields, and one of the public init overloads then stores the row data and adapter
 * before calling the subclass's init(Object...) to fill the views.
 */
package com.neu.preaccept.ui.customview;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.neu.preaccept.ui.adapter.BaseRecyclerViewAdapter;

/**
 * 抽象的 item ，将集合中单个 Item的业务抽离
 */
public abstract class ItemView<T> extends LinearLayout {

    protected Context context;

    protected T _data;

    /**
     * Subclasses set this once their layout is inflated, so a repeated onFinishInflate does not
     * inflate it again.
     */
    protected boolean alreadyInflated_ = false;

    protected BaseRecyclerViewAdapter<T, ItemView<T>> baseRecyclerViewAdapter;
    protected RecyclerView.ViewHolder viewHolder;

    public ItemView(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * 绑定业务数据
     *
     * @param _data
     * @param parames
     */
    public void init(T _data, Object... parames) {
        this._data = _data;

        // parames must hold the adapter at index 0, or this line throws
        // ArrayIndexOutOfBoundsException or ClassCastException.
        baseRecyclerViewAdapter = (BaseRecyclerViewAdapter<T, ItemView<T>>) parames[0];

        init(parames);
    }

    /**
     * 与itemview的视图绑定，子类加载完布局后根据需要绑定view
     *
     * @param parames
     */
    protected abstract void init(Object... parames);

    @CallSuper
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.bind(this);
    }


    public void init(T _data, BaseRecyclerViewAdapter<T, ItemView<T>> baseRecyclerViewAdapter, BaseViewHolder holder, Object... parames) {
        this._data = _data;
        this.baseRecyclerViewAdapter = baseRecyclerViewAdapter;
        this.viewHolder = holder;
        init(parames);
    }
}
