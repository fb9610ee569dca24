package com.neu.preaccept.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.neu.preaccept.R;

/**
 * One text row per string in the array, in array order, so a clicked position indexes the same
 * array the caller passed to setData. Until setData is called the list is empty.
 */
public class BussinessTypeAdapter extends BaseAdapter {

    private Context context;
    private String[] data;

    public BussinessTypeAdapter(Context context) {
        this.context = context;
    }

    public void setData(String[] data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.length;
    }

    @Override
    public String getItem(int position) {
        return data[position];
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
            convertView = View.inflate(context, R.layout.item_bussiness_type, null);
            holder.tv_bussiness_type = convertView.findViewById(R.id.tv_bussiness_type);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tv_bussiness_type.setText(data[position]);
        return convertView;
    }

    static class ViewHolder {
        TextView tv_bussiness_type;
    }
}
