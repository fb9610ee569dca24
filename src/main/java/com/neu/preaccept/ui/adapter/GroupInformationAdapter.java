/*
 * Renders a list of string maps as rows, each with a group name and a selection circle. Each map
 * is read by two keys. The adapter never changes the maps, so the selection shown changes only
 * when the caller edits "isSelected" in the shared list and refreshes.
 */
package com.neu.preaccept.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.neu.preaccept.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 集团信息列表：每行一个 map，"groupInformation" 为集团名称，"isSelected" 为 "1" 时显示选中。
 */
public class GroupInformationAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<HashMap<String, String>> myList;

    public GroupInformationAdapter(Context context, ArrayList<HashMap<String, String>> myList) {
        this.context = context;
        // Kept by reference; a null list gives zero rows.
        this.myList = myList;
    }

    @Override
    public int getCount() {
        return myList == null ? 0 : myList.size();
    }

    @Override
    public HashMap<String, String> getItem(int position) {
        return myList.get(position);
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
            convertView = View.inflate(context, R.layout.item_group_information, null);
            holder.tv_group_information = convertView.findViewById(R.id.tv_group_information);
            holder.iv_select = convertView.findViewById(R.id.iv_select);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        HashMap<String, String> map = getItem(position);
        holder.tv_group_information.setText(map.get("groupInformation"));
        // Only the exact string "1" selects, so a missing key or any other value shows the
        // unselected circle. Both branches set the image, so a recycled row never keeps the
        // previous row's state.
        if ("1".equals(map.get("isSelected"))) {
            holder.iv_select.setImageResource(R.mipmap.is_select_circle);
        } else {
            holder.iv_select.setImageResource(R.mipmap.is_not_select_circle);
        }
        return convertView;
    }

    static class ViewHolder {
        TextView tv_group_information;
        ImageView iv_select;
    }
}
