/*
 * Shows one page of a goods offer list in a grid. The adapter gets the full list plus a page index
 * and a page size, and maps each grid position to position + index × size in the shared list. Each
 * cell shows the offer name and switches its background and text colour on the offer's selected
 * flag. Taps report the absolute list index, not the grid position, to an optional listener, so
 * the host can toggle selection in the list and then refresh.
 */
package com.neu.preaccept.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.neu.preaccept.R;
import com.neu.preaccept.bean.GoodsListRespBean;

import java.util.List;

public class MyEventGoodAdapter extends BaseAdapter{
	private Context context;
	private List<GoodsListRespBean.GoodsOfferListBean> lists;
	private int mIndex;
	private int mPargerSize;

	public MyEventGoodAdapter(Context context, List<GoodsListRespBean.GoodsOfferListBean> lists, int mIndex, int mPargerSize) {
		this.context = context;
		this.lists = lists;
		this.mIndex = mIndex;
		this.mPargerSize = mPargerSize;
	}

	@Override
	public int getCount() {
		// Full pages hold pageSize items and the last page holds the remainder. For example, with
		// 10 items and a page size of 8, page 0 gets 8 because 10 > 8, and page 1 gets 10 − 8 = 2.
		// With exactly 16 items, page 1 fails 16 > 16 and takes 16 − 8 = 8, which is still
		// correct.
		return lists.size() > (mIndex + 1) *mPargerSize ? mPargerSize : (lists.size() -mIndex *mPargerSize);
	}

	@Override
	public Object getItem(int pos) {
		// Converts the grid position into an absolute index in the full list.
		return lists.get(pos+mIndex*mPargerSize);
	}

	@Override
	public long getItemId(int pos) {
		return pos+mIndex*mPargerSize;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final ViewHolder holder;
		if (convertView == null){
			holder = new ViewHolder();
			convertView = View.inflate(context, R.layout.item_combo_gridview,null);
			holder.titleView = convertView.findViewById(R.id.item_select_title);
			holder.comboLayout = convertView.findViewById(R.id.combo_layout);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}

		// This is the absolute index: position 2 on page 1 with a page size of 8 gives 10. The
		// click listener captures this value.
		final int pos = position+mIndex*mPargerSize;
		holder.titleView.setText(lists.get(pos).getProdOfferName());
		if (lists.get(pos).isSelected()){
			holder.comboLayout.setBackgroundResource(R.mipmap.combo_choice);
			holder.titleView.setTextColor(context.getResources().getColor(R.color.colorPrimary));
		}else{
			holder.comboLayout.setBackgroundResource(R.drawable.select_num_pop_item_shape);
			holder.titleView.setTextColor(context.getResources().getColor(R.color.black));
		}
		// The listener is attached again on each bind, so a recycled cell reports the index of the
		// offer it currently shows.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Taps do nothing until a listener has been set.
				if (onItemClickListener !=null){
					onItemClickListener.onItemClick(pos);
				}
			}
		});

		return convertView;
	}
	/**
	 * Caches the cell's title and its background container, filled once per inflated cell.
	 */
	static class ViewHolder{
		private TextView titleView;
		private LinearLayout comboLayout;
	}

    //定义监听
    private OnItemClickListener onItemClickListener;
	
    //定义接口
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

	public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
		this.onItemClickListener = onItemClickListener;
	}

}
