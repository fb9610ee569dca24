/*
 * Shows one page of a list of offer elements in a grid, with the offer name as the title and a
 * highlighted background for selected elements. The page is fixed at construction by mIndex and
 * mPargerSize, and positions the grid passes in are offset by mIndex * mPargerSize into the whole
 * list. A click hands that whole-list index to the optional listener.
 */
package com.neu.preaccept.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.neu.preaccept.R;
import com.neu.preaccept.bean.BroadBandFeeGoodsBean;

import java.util.List;

public class ComboGridAdapter extends BaseAdapter {


    private Context context;
    private List<BroadBandFeeGoodsBean.ProdOfferReqBean.GoodsOfferEleBean> lists;
    /**
     * Zero-based page number; combined with mPargerSize it sets which slice of lists this adapter
     * shows.
     */
    private int mIndex;
    private int mPargerSize;
    private OnItemClickListener onItemClickListener;


    public ComboGridAdapter(Context context, List<BroadBandFeeGoodsBean.ProdOfferReqBean.GoodsOfferEleBean> lists, int index, int pargerSize) {
        this.context = context;
        this.lists = lists;
        this.mIndex = index;
        this.mPargerSize = pargerSize;
    }


    @Override
    public int getCount() {
        // The last page gets what remains: 16 items with pages of 8 give page 1 a count of 16 - 8
        // = 8, since 16 is not greater than 16.
        return lists.size() > (mIndex + 1) * mPargerSize ? mPargerSize : (lists.size() - mIndex * mPargerSize);
    }

    @Override
    public Object getItem(int position) {
        // position is page-relative; the offset turns it into an index into lists.
        return lists.get(position + mIndex * mPargerSize);
    }

    @Override
    public long getItemId(int position) {
        return position + mIndex * mPargerSize;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The holder is stored as the view's tag when the view is first inflated and read back
        // when the grid recycles the view.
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
        if (lists.get(pos).isSelected()) {
            holder.comboLayout.setBackgroundResource(R.mipmap.combo_choice);
            holder.titleView.setTextColor(context.getResources().getColor(R.color.colorPrimary));
        } else {
            holder.comboLayout.setBackgroundResource(R.drawable.select_num_pop_item_shape);
            holder.titleView.setTextColor(context.getResources().getColor(R.color.black));
        }
        // pos is captured on each bind so a reused view reports the element it now shows; a click
        // does nothing while no listener is set.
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
