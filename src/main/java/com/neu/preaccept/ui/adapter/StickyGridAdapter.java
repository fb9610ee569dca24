/*
 * Grid adapter over GridItemBean cells inflated from item_sticky_grid, each showing a name, a
 * price and a type label. The label is visible only on the first cell of each run of equal section
 * values. One position, stored by setSeclection, is drawn with the highlight background and
 * primary text colour. A tap on a cell's body is passed to the OnMyClickListener with that cell's
 * position.
 */
package com.neu.preaccept.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.neu.preaccept.R;
import com.neu.preaccept.bean.GridItemBean;

import java.util.List;

/**
 * 流量包网格：每项显示名称、价格和类型，类型的第一项前有分组标题（同 section 的第一项显示）。
 * A tap is reported to OnMyClickListener; the highlighted item is the one given to setSeclection.
 */
public class StickyGridAdapter extends BaseAdapter {

    private Context context;
    private List<GridItemBean> list;
    /**
     * Position of the highlighted cell. The starting value -1 matches no position, so nothing is
     * highlighted until setSeclection is called.
     */
    private int clickTemp = -1;
    private OnMyClickListener onMyClickListener;

    /**
     * @param gridView the grid this adapter feeds; the cells are laid out by it
     */
    public StickyGridAdapter(Context context, List<GridItemBean> list, GridView gridView) {
        this.context = context;
        this.list = list;
    }

    /**
     * Only stores the position; the grid has to be refreshed afterwards.
     */
    public void setSeclection(int position) {
        clickTemp = position;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public GridItemBean getItem(int position) {
        return list.get(position);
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
            convertView = View.inflate(context, R.layout.item_sticky_grid, null);
            holder.tv_type = convertView.findViewById(R.id.tv_type);
            holder.ll_item = convertView.findViewById(R.id.ll_item);
            holder.tv_name = convertView.findViewById(R.id.tv_name);
            holder.tv_price = convertView.findViewById(R.id.tv_price);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        GridItemBean item = getItem(position);
        holder.tv_name.setText(item.getName());
        holder.tv_price.setText(item.getPrice());
        // The section title shows on the first item of each section; other cells keep its space
        // so rows stay aligned.
        holder.tv_type.setText(item.getType());
        // Position 0 always starts a section, which also keeps position - 1 from going below zero.
        // For example, sections 1, 1, 2 at positions 0, 1, 2 give visible, invisible, visible.
        boolean first = position == 0 || list.get(position - 1).getSection() != item.getSection();
        holder.tv_type.setVisibility(first ? View.VISIBLE : View.INVISIBLE);
        // Both branches set the background and the text colour, because a recycled cell may still
        // carry the highlight from the position it showed before.
        if (clickTemp == position) {
            holder.ll_item.setBackgroundResource(R.mipmap.combo_choice);
            holder.tv_name.setTextColor(context.getResources().getColor(R.color.colorPrimary));
        } else {
            holder.ll_item.setBackgroundResource(R.drawable.select_num_pop_item_shape);
            holder.tv_name.setTextColor(context.getResources().getColor(R.color.black));
        }
        // A new listener is made on each bind and captures this call's final position, so a
        // recycled cell reports its current position, not the one it was built for. The field is
        // read at click time, so a listener set after binding still receives taps.
        holder.ll_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onMyClickListener != null) {
                    onMyClickListener.onItemClick(v, position);
                }
            }
        });
        return convertView;
    }

    static class ViewHolder {
        TextView tv_type;
        LinearLayout ll_item;
        TextView tv_name;
        TextView tv_price;
    }

    public void setOnItemClickListener(OnMyClickListener onMyClickListener) {
        this.onMyClickListener = onMyClickListener;
    }

    /**
     * Callback for a cell tap. The view is the tapped cell's item layout and the position is the
     * cell's index in the list.
     */
    public interface OnMyClickListener {
        void onItemClick(View view, int position);
    }
}
