/*
 * Feeds an AdapterView with one row per ElementArrayBean, reusing recycled rows through a
 * ViewHolder kept in each row's tag. The list is stored by reference, not copied, so changes made
 * by its owner appear once the owner calls notifyDataSetChanged.
 */
package com.neu.preaccept.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.neu.preaccept.R;
import com.neu.preaccept.bean.ElementArrayBean;

import java.util.List;

/**
 * 活动包元素列表：每个元素一行，显示名称和选中标记（eleSelted）。A null flag shows as unselected.
 */
public class ActivityElementsAdapter extends BaseAdapter {

    private Context context;
    private List<ElementArrayBean> list;

    public ActivityElementsAdapter(Context context, List<ElementArrayBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        return list == null ? 0 : list.size();
    }

    @Override
    public ElementArrayBean getItem(int position) {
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
            // The row is inflated with no parent, so the layout params on the item layout's root
            // are not applied.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_package_elements_list, null);
            holder.iv_select = convertView.findViewById(R.id.iv_select);
            holder.tv_name = convertView.findViewById(R.id.tv_name);
            convertView.setTag(holder);
        } else {
            // A recycled row brings its holder in the tag, which saves the two findViewById calls.
            holder = (ViewHolder) convertView.getTag();
        }
        ElementArrayBean element = getItem(position);
        holder.tv_name.setText(element.getElementName());
        // Both states are set, because a recycled row keeps the previous row's mark otherwise.
        if (Boolean.TRUE.equals(element.getEleSelted())) {
            holder.iv_select.setBackgroundResource(R.drawable.selected);
        } else {
            holder.iv_select.setBackgroundResource(R.drawable.unselected);
        }
        return convertView;
    }

    /**
     * Caches the two child views of one row.
     */
    static class ViewHolder {
        ImageView iv_select;
        TextView tv_name;
    }
}
