/*
 * Shows the dealers of one DevelopChannelBean as a list of names. setBean swaps the whole bean and
 * refreshes. getCount treats a missing bean or dealer list as zero rows, and getView reads each
 * name through getItem, so both rely on the same dealer list.
 */
package com.neu.preaccept.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.neu.preaccept.R;
import com.neu.preaccept.bean.DevelopChannelBean;

/**
 * 发展渠道列表：每个 dealer 一行，显示渠道名称。Rows follow getDealer() order, so a clicked
 * position indexes that list. Empty until setBean.
 */
public class DevelopChannelAdapter extends BaseAdapter {

    private Context context;
    private DevelopChannelBean bean;

    public DevelopChannelAdapter(Context context) {
        this.context = context;
    }

    public void setBean(DevelopChannelBean bean) {
        this.bean = bean;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Either the bean or its dealer list may be absent, and both cases give an empty list
        // instead of a failure.
        if (bean == null || bean.getDealer() == null) {
            return 0;
        }
        return bean.getDealer().size();
    }

    @Override
    public DevelopChannelBean.DealerBean getItem(int position) {
        // Not null-checked: the list only asks for positions below getCount, and getCount is 0
        // when the bean or its list is missing.
        return bean.getDealer().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            // The holder is kept in the view tag, so findViewById runs only once for each inflated
            // row and recycled rows reuse it.
            convertView = View.inflate(context, R.layout.item_develop_channel, null);
            holder.tv_develop_channel = convertView.findViewById(R.id.tv_develop_channel);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tv_develop_channel.setText(getItem(position).getDealer_name());
        return convertView;
    }

    static class ViewHolder {
        TextView tv_develop_channel;
    }
}
