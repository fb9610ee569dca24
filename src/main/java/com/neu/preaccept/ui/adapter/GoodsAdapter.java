/*
 * Displays one page of goods offers from a response list as grid cells that show each offer's
 * name, styled as chosen when its selected flag is set. The constructor fixes the page (mIndex)
 * and its size (mPargerSize), and getCount, getItem and getItemId all translate grid positions by
 * mIndex * mPargerSize. Clicking a cell passes the offer's index in the full list to the listener,
 * if one is set.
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

public class GoodsAdapter extends BaseAdapter {

	private Context context;
	private List<GoodsListRespBean.GoodsOfferListBean> lists;
	private int mIndex;
	// 每页最多展示 gridview的 item 个数
	private int mPargerSize;
	private OnItemClickListener onItemClickListener;

	
	public GoodsAdapter(Context context, List<GoodsListRespBean.GoodsOfferListBean> lists, int index, int pargerSize) {
		this.context = context;
		this.mIndex = index;
		this.lists = lists;
		this.mPargerSize = pargerSize;
	}

	@Override
	public int getCount() {
		// Example: 20 offers with 6 per page give pages of 6, 6 and 6, then 20 - 18 = 2 on page 3.
		return lists.size() > (mIndex + 1) * mPargerSize ? mPargerSize : (lists.size() - mIndex * mPargerSize);
	}

	@Override
	public GoodsListRespBean.GoodsOfferListBean getItem(int position) {
		return lists.get(position + mIndex * mPargerSize);
	}

	@Override
	public long getItemId(int position) {
		return position + mIndex * mPargerSize;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// A recycled view already carries its holder as its tag; a new view is inflated and given
		// one.
		if (convertView == null){
			holder = new ViewHolder();
			convertView = View.inflate(context, R.layout.item_net_goods_gridview, null);
			holder.titleView = convertView.findViewById(R.id.item_select_title);
			holder.comboLayout = convertView.findViewById(R.id.combo_layout);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Computed once so the selection check and the click listener both use the full-list index
		// that getItem also resolves.
		final int pos = mIndex * mPargerSize + position;
		GoodsListRespBean.GoodsOfferListBean goodsOffer = getItem(position);
		holder.titleView.setText(goodsOffer.getProdOfferName());
		if (lists.get(pos).isSelected()){
			holder.comboLayout.setBackgroundResource(R.mipmap.combo_choice);
			holder.titleView.setTextColor(context.getResources().getColor(R.color.colorPrimary));
		} else {
			holder.comboLayout.setBackgroundResource(R.drawable.select_num_pop_item_shape);
			holder.titleView.setTextColor(context.getResources().getColor(R.color.black));
		}
		// Replacing the listener on each bind keeps a reused cell from reporting the offer it
		// showed earlier.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (onItemClickListener != null){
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
