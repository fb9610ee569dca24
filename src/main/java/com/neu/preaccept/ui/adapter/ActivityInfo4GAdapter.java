/*
 * Spinner adapter over Activity4GInfo items: the closed view and the drop-down rows are both
 * single TextViews showing activityName, built by one helper with the platform's spinner layouts.
 */
package com.neu.preaccept.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.neu.preaccept.model.Activity4GInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 下拉框适配器：每项显示 activityName，getItem 返回 Activity4GInfo。
 * setData replaces the items; removeALL empties the list.
 */
public class ActivityInfo4GAdapter extends BaseAdapter {

    private Context context;
    /**
     * Owned by the adapter: setData copies the caller's items in, so later changes to the caller's
     * list do not show here.
     */
    private List<Activity4GInfo> list = new ArrayList<>();

    public ActivityInfo4GAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<Activity4GInfo> data) {
        list.clear();
        // A null list leaves the adapter empty.
        if (data != null) {
            list.addAll(data);
        }
        notifyDataSetChanged();
    }

    public void removeALL() {
        list.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Activity4GInfo getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The closed spinner uses simple_spinner_item, while the open list uses
        // simple_spinner_dropdown_item.
        return bindView(position, convertView, parent, android.R.layout.simple_spinner_item);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return bindView(position, convertView, parent, android.R.layout.simple_spinner_dropdown_item);
    }

    private View bindView(int position, View convertView, ViewGroup parent, int resource) {
        TextView textView;
        if (convertView == null) {
            // The view is inflated against the parent without being attached, so its layout params
            // apply; both platform layouts have a TextView root, which the cast relies on.
            textView = (TextView) LayoutInflater.from(context).inflate(resource, parent, false);
        } else {
            textView = (TextView) convertView;
        }
        textView.setText(getItem(position).getActivityName());
        return textView;
    }
}
