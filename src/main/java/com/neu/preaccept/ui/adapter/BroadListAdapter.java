/*
 * Shows one page of a list of broadband goods in a grid, titling each cell with the name of the
 * goods' first offer element and highlighting selected entries. mIndex picks the page and
 * mPargerSize sets its length, and every position the grid passes in is shifted by mIndex *
 * mPargerSize into the full list. Clicks are reported to an optional listener as that absolute
 * list index, so the caller can find the entry in the full list.
 */
package com.neu.preaccept.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.neu.preaccept.R;
import com.neu.preaccept.bean.BroadGoodsBean;

import java.util.List;

public class BroadListAdapter extends BaseAdapter {


    private Context context;
    private List<BroadGoodsBean> lists;
    private int mIndex;
    // 每页最多展示 gridview的 item 个数
    private int mPargerSize;
    private OnItemClickListener onItemClickListener;


    public BroadListAdapter(Context context, List<BroadGoodsBean> lists, int index, int pargerSize) {
        this.context = context;
        this.mIndex = index;
        this.lists = lists;
        this.mPargerSize = pargerSize;
    }

    @Override
    public int getCount() {
        // A full page returns mPargerSize and the last page returns the remainder: with 10 items
        // and a page size of 8, page 0 shows 8 and page 1 shows 10 - 8 = 2.
        return lists.size() > (mIndex + 1) * mPargerSize ? mPargerSize : (lists.size() - mIndex * mPargerSize);
    }

    @Override
    public BroadGoodsBean getItem(int position) {
        return lists.get(position + mIndex * mPargerSize);

    }

    @Override
    public long getItemId(int position) {
        // Returns the absolute list index, matching what getItem reads.
        return position + mIndex * mPargerSize;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled cell keeps its ViewHolder in the view tag, so only new cells inflate the
        // layout and look up the child views.
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.item_net_goods_gridview, null);
            holder.titleView = convertView.findViewById(R.id.item_select_title);
            holder.comboLayout = convertView.findViewById(R.id.combo_layout);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final int pos = position + mIndex * mPargerSize;

        // Reads only index 0 of goods_offer_ele, so each entry needs at least one element.
        BroadGoodsBean.ProdOfferReqBean.GoodsOfferEleBean goodsOffer = getItem(position).getProd_offer_req().getGoods_offer_ele().get(0);
        holder.titleView.setText(goodsOffer.getProd_offer_name());
        if (lists.get(pos).isSelected()) {
            holder.comboLayout.setBackgroundResource(R.mipmap.combo_choice);
            holder.titleView.setTextColor(context.getResources().getColor(R.color.colorPrimary));
        } else {
            holder.comboLayout.setBackgroundResource(R.drawable.select_num_pop_item_shape);
            holder.titleView.setTextColor(context.getResources().getColor(R.color.black));
        }
        // A new listener is set on each bind so a recycled cell reports its current entry's index,
        // not the one it first showed.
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
