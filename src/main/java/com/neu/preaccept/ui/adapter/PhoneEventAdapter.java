/*
 * Grid adapter for ProdctBean items where the selection lives in the beans themselves. getView
 * draws each cell from its bean's isSelected flag and attaches a click listener. The listener
 * rewrites the flags of the whole list and refreshes, so the redraw shows the new single choice.
 * The beans belong to the list the caller passed in, so the caller can read the chosen item from
 * them.
 */
package com.neu.preaccept.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.neu.preaccept.R;
import com.neu.preaccept.ui.bean.ProdctBean;

import java.util.List;

/**
 * 活动网格：每项显示名称，单选。A tap marks only that item selected and redraws the grid.
 */
public class PhoneEventAdapter extends BaseAdapter {

    private List<ProdctBean> lists;
    private Context context;

    public PhoneEventAdapter(List<ProdctBean> lists, Context context) {
        this.lists = lists;
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list gives an empty grid, so no cell exists to be clicked.
        return lists == null ? 0 : lists.size();
    }

    @Override
    public ProdctBean getItem(int position) {
        return lists.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.item_combo_gridview, null);
            holder.titleView = convertView.findViewById(R.id.item_select_title);
            holder.comboLayout = convertView.findViewById(R.id.combo_layout);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ProdctBean bean = getItem(position);
        holder.titleView.setText(bean.getName());
        // Both states are set, because a recycled cell keeps the previous item's look otherwise.
        if (bean.isSelected()) {
            holder.comboLayout.setBackgroundResource(R.mipmap.combo_choice);
            holder.titleView.setTextColor(context.getResources().getColor(R.color.colorPrimary));
        } else {
            holder.comboLayout.setBackgroundResource(R.drawable.select_num_pop_item_shape);
            holder.titleView.setTextColor(context.getResources().getColor(R.color.black));
        }
        // A new listener is attached at every bind, replacing the previous item's one, so the
        // captured position always matches the item the cell shows.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every item is reset, not just the old choice, so a list that starts with several
                // selected ends with exactly one. Example: tapping position 2 of 4 sets item 2
                // selected and items 0, 1 and 3 unselected.
                for (int i = 0; i < lists.size(); i++) {
                    lists.get(i).setSelected(i == position);
                }
                // A full refresh, since both the new choice and any previously selected cells
                // change their look.
                notifyDataSetChanged();
            }
        });
        return convertView;
    }

    static class ViewHolder {
        private TextView titleView;
        private LinearLayout comboLayout;
    }
}
