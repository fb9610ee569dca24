/*
 * Lists options held as string maps, showing "money" with 元 and "count" with MB in one text and
 * "validTime" with 个月 in the other. The "isSelected" value of each map chooses between a plain
 * frame and a dashed frame with a check icon. The adapter has no click handling. Whoever owns the
 * maps changes the flag and must then refresh the adapter.
 */
package com.neu.preaccept.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.neu.preaccept.R;

import java.util.HashMap;
import java.util.List;

public class SchemeAdapter extends BaseAdapter {
    private Context context;
    private List<HashMap<String, String>> myList;

    public SchemeAdapter(Context context, List<HashMap<String, String>> myList) {
        this.context = context;
        this.myList = myList;
    }

    @Override
    public int getCount() {
        // A null list gives zero rows, and getItem returns null for it in the same way.
        return myList == null ? 0 : myList.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public HashMap<String, String> getItem(int position) {
        return myList == null ? null : myList.get(position);
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_scheme, null);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        // String concatenation turns a missing key into the text "null" instead of throwing.
        viewHolder.tv_cost.setText(myList.get(position).get("money") + "元" + myList.get(position).get("count") + "MB");
        viewHolder.tv_time.setText(myList.get(position).get("validTime") + "个月");
        // Only the exact string "0" means unselected; any other value, including a missing key,
        // shows the dashed frame and visible check icon.
        if ("0".equals(myList.get(position).get("isSelected"))) {
            viewHolder.ll_scheme.setBackground(context.getResources().getDrawable(R.drawable.shape_item_scheme));
            viewHolder.iv_scheme_isselected.setVisibility(View.GONE);
        } else {
            viewHolder.ll_scheme.setBackground(context.getResources().getDrawable(R.drawable.shape_item_scheme_dashed));
            viewHolder.iv_scheme_isselected.setVisibility(View.VISIBLE);
        }
        return view;
    }

    class ViewHolder {
        LinearLayout ll_scheme;
        TextView tv_cost;
        TextView tv_time;
        ImageView iv_scheme_isselected;

        /**
         * Child views are found once per inflated row and reached later through the view tag.
         */
        public ViewHolder(View view) {
            ll_scheme = view.findViewById(R.id.ll_scheme);
            tv_cost = view.findViewById(R.id.tv_cost);
            tv_time = view.findViewById(R.id.tv_time);
            iv_scheme_isselected = view.findViewById(R.id.iv_scheme_isselected);
        }
    }
}
