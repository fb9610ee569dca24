/*
 * Shows broadband rate options as plain text rows, one for each element of the response list, in
 * list order. A row position therefore indexes the same list the caller holds.
 */
package com.neu.preaccept.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.neu.preaccept.R;
import com.neu.preaccept.bean.BandRateRespBean;

import java.util.List;

/**
 * 宽带速率列表：每个速率一行，显示 rate_desc。A null list counts as empty.
 */
public class RateAdapter extends BaseAdapter {

    private Context context;
    private List<BandRateRespBean.ResultBean.RespBean> list;

    public RateAdapter(Context context, List<BandRateRespBean.ResultBean.RespBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public BandRateRespBean.ResultBean.RespBean getItem(int position) {
        // Not null-checked; callers only reach it for positions below getCount.
        return list.get(position);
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
            // The holder is stored as the view's tag, so recycled rows skip the findViewById
            // lookup.
            convertView = View.inflate(context, R.layout.item_rate, null);
            holder.tv_rate = convertView.findViewById(R.id.tv_rate);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Goes through getItem, so the row text and the clicked item come from the same element.
        holder.tv_rate.setText(getItem(position).getRate_desc());
        return convertView;
    }

    static class ViewHolder {
        TextView tv_rate;
    }
}
