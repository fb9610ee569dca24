/*
 * Presents one page of event offer elements as grid cells, each titled with the offer name and
 * drawn highlighted when the element is marked selected. Which slice of lists is shown depends on
 * mIndex and mPargerSize, and each grid position maps to list index mIndex * mPargerSize +
 * position. Taps reach the optional listener as that list index rather than as the grid position.
 */
package com.neu.preaccept.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.neu.preaccept.R;
import com.neu.preaccept.bean.EventGoodsBean;

import java.util.List;

public class EventGoodAdapter extends BaseAdapter {


    private Context context;
    private List<EventGoodsBean.ProdOfferReqBean.GoodsOfferEleBean> lists;
    private int mIndex;
    // 每页最多展示 gridview的 item 个数
    private int mPargerSize;
    private OnItemClickListener onItemClickListener;


    public EventGoodAdapter(Context context, List<EventGoodsBean.ProdOfferReqBean.GoodsOfferEleBean> lists, int index, int pargerSize) {
        this.context = context;
        this.lists = lists;
        this.mIndex = index;
        this.mPargerSize = pargerSize;
    }


    @Override
    public int getCount() {
        // With 5 items and a page size of 4, page 0 counts 4 and page 1 counts 5 - 4 = 1; an empty
        // list on page 0 counts 0 - 0 = 0.
        return lists.size() > (mIndex + 1) * mPargerSize ? mPargerSize : (lists.size() - mIndex * mPargerSize);
    }

    @Override
    public Object getItem(int position) {
        return lists.get(position + mIndex * mPargerSize);
    }

    @Override
    public long getItemId(int position) {
        // Uses the same offset as getItem, so ids are unique across the pages of one list.
        return position + mIndex * mPargerSize;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Views are inflated only when the grid has none to recycle; the ViewHolder in the tag
        // avoids repeated findViewById calls.
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.item_combo_gridview, null);
            holder.titleView = convertView.findViewById(R.id.item_select_title);
            holder.comboLayout = convertView.findViewById(R.id.combo_layout);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final int pos = position + mIndex * mPargerSize;
        holder.titleView.setText(lists.get(pos).getProd_offer_name());
        // The look comes from the element's own selected flag, so every bind restyles the cell
        // from that flag, whatever the cell showed before.
        if (lists.get(pos).isSelected()) {
            holder.comboLayout.setBackgroundResource(R.mipmap.combo_choice);
            holder.titleView.setTextColor(context.getResources().getColor(R.color.colorPrimary));
        } else {
            holder.comboLayout.setBackgroundResource(R.drawable.select_num_pop_item_shape);
            holder.titleView.setTextColor(context.getResources().getColor(R.color.black));
        }
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(pos);
                }
            }
        });
        return convertView;
    }


    static class ViewHolder {
        private TextView titleView;
        private LinearLayout comboLayout;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    // 回调自定义的点击事件监听接口
    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
