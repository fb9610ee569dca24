/*
 * Turns a list of MyProduct objects into rows inflated from a layout the caller chooses, each with
 * a name, a description and a selection circle. The adapter only reads the products. Marking one
 * selected means setting its isSelect in the shared list and refreshing. Row views are recycled
 * through a holder kept in the view tag.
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
import com.neu.preaccept.bean.MyProduct;

import java.util.List;

/**
 * 附加产品列表：每个产品一行，显示名称、描述和选中标记。isSelect "1" is selected; anything else
 * is not. The row layout comes in as resource and must contain iv_select, tv_name and tv_details.
 */
public class SelectAffiliateProductAdapter extends BaseAdapter {

    private Context context;
    private int resource;
    private List<MyProduct> myList;
    private LayoutInflater mInflater;

    public SelectAffiliateProductAdapter(Context context, int resource, List<MyProduct> myList) {
        this.context = context;
        this.resource = resource;
        this.myList = myList;
        // Created once here and reused for every row inflation.
        this.mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list shows no rows.
        return myList == null ? 0 : myList.size();
    }

    @Override
    public MyProduct getItem(int position) {
        return myList.get(position);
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
            convertView = mInflater.inflate(resource, null);
            holder.iv_select = convertView.findViewById(R.id.iv_select);
            holder.tv_name = convertView.findViewById(R.id.tv_name);
            holder.tv_details = convertView.findViewById(R.id.tv_details);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        MyProduct product = getItem(position);
        holder.tv_name.setText(product.getProductName());
        holder.tv_details.setText(product.getProduct_desc());
        // Both icons are set explicitly, so a recycled row never carries the previous product's
        // mark. A null isSelect counts as unselected.
        if ("1".equals(product.getIsSelect())) {
            holder.iv_select.setImageResource(R.mipmap.is_select_circle);
        } else {
            holder.iv_select.setImageResource(R.mipmap.is_not_select_circle);
        }
        return convertView;
    }

    static class ViewHolder {
        ImageView iv_select;
        TextView tv_name;
        TextView tv_details;
    }
}
