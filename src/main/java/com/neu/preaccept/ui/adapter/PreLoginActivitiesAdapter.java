/*
 * Shows one fixed-size page of a shared list of product beans, using the page index and page size
 * to turn each cell position into an index in the full list. Tapping a cell clears the selected
 * flag on every bean in the list, sets it on the tapped one and redraws the page. It then reports
 * the full-list index to an optional listener. The flags live on the bean objects the adapter was
 * given, so the caller's list shows the new selection.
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

public class PreLoginActivitiesAdapter extends BaseAdapter {

    private Context context;
    private List<ProdctBean> lists;
    /**
     * 用于判断该显示那几个数据
     */
    private int mIndex;

    /**
     * 每一页显示的个数
     */
    private int mPargerSize;

    public PreLoginActivitiesAdapter(Context context, List<ProdctBean> lists, int mIndex, int mPargerSize) {
        this.context = context;
        this.lists = lists;
        this.mIndex = mIndex;
        this.mPargerSize = mPargerSize;
    }

    /**
     * With 10 items and a page size of 4, pages 0 and 1 are full (10 > 4, 10 > 8) and page 2 shows
     * 10 - 8 = 2 cells; the formula assumes mIndex names a page that holds at least one item.
     */
    @Override
    public int getCount() {
        //当总个数大于当前需要展示的所有个数时，就展示当前页的个数，如果不大于就显示剩下的个数。
        return lists.size() > (mIndex + 1) * mPargerSize ? mPargerSize : (lists.size() - mIndex * mPargerSize);
    }

    @Override
    public Object getItem(int position) {
        // Page position is shifted by whole pages, e.g. position 1 on page 2 with size 4 reads
        // item 9.
        return lists.get(position + mIndex * mPargerSize);
    }

    @Override
    public long getItemId(int position) {
        // The id is the same full-list index that getItem uses, so ids stay unique across pages.
        return position + mIndex * mPargerSize;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (view == null) {
            viewHolder = new ViewHolder();
            view = View.inflate(context, R.layout.item_combo_gridview, null);
            viewHolder.titleView = view.findViewById(R.id.item_select_title);
            viewHolder.contentView = view.findViewById(R.id.item_select_text);
            viewHolder.comboLayout = view.findViewById(R.id.combo_layout);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        // Full-list index, used both for binding and by the click listener created below, so a
        // click always refers to the bean this row shows.
        final int pos = position + mIndex * mPargerSize;
        viewHolder.titleView.setText(lists.get(pos).getName());
        viewHolder.contentView.setText(lists.get(pos).getName());
        // A selected bean gets the highlight background and primary colour on both texts;
        // otherwise the plain shape and black/dark gray text are restored, which a recycled row
        // needs.
        if (lists.get(pos).isSelected()) {//已选中
            viewHolder.comboLayout.setBackgroundResource(R.mipmap.combo_choice);
            viewHolder.titleView.setTextColor(context.getResources().getColor(R.color.colorPrimary));
            viewHolder.contentView.setTextColor(context.getResources().getColor(R.color.colorPrimary));
        } else {
            viewHolder.comboLayout.setBackgroundResource(R.drawable.select_num_pop_item_shape);
            viewHolder.titleView.setTextColor(context.getResources().getColor(R.color.black));
            viewHolder.contentView.setTextColor(context.getResources().getColor(R.color.darkgray));
        }
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View View) {
                // The loop covers the whole list, not just this page, so after a click exactly the
                // bean at pos is selected.
                for (int i = 0; i < lists.size(); i++) {
                    if (i == pos) {
                        lists.get(i).setSelected(true);
                    } else {
                        lists.get(i).setSelected(false);
                    }
                }
                // Rebinds this page so the highlight moves before the listener is told.
                notifyDataSetChanged();
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(pos);
                }
            }
        });
        return view;
    }

    static class ViewHolder {
        private TextView titleView;
        private TextView contentView;
        private LinearLayout comboLayout;
    }


    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * Optional; when it is null a click only changes the selection and redraws.
     */
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
