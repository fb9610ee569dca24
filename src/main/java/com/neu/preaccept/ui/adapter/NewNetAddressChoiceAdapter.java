/*
 * Shows a list of addresses, each with a name, a code and a selection circle, and marks at most
 * one row as chosen. The choice is tracked by position in the adapter, not in the address objects.
 * It therefore stays on the same index if the list changes underneath it. Moving the mark takes
 * setSeclection followed by a refresh.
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
import com.neu.preaccept.bean.AddressListBean;

import java.util.ArrayList;

/**
 * Single-choice address list. clickTemp holds the chosen position, and -1 means nothing is chosen.
 * The row layout comes in as resource and must contain iv_select, tv_name and tv_details.
 */
public class NewNetAddressChoiceAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater mInflater;
    private int resource;
    private ArrayList<AddressListBean.ADDRESSLISTBean> myList;
    /**
     * -1 never matches a row position, so no circle is filled until a position is set.
     */
    private int clickTemp = -1;

    /**
     * Only stores the position. Icons change on the next getView, so the list has to be refreshed
     * after calling this.
     */
    public void setSeclection(int position) {
        // Any int is accepted; a value outside 0 to getCount()-1 just leaves every row unselected.
        clickTemp = position;
    }

    public NewNetAddressChoiceAdapter(Context context, int resource, ArrayList<AddressListBean.ADDRESSLISTBean> mList) {
        this.context = context;
        this.resource = resource;
        this.myList = mList;
        // The inflater is created once from the context and reused for every row.
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return null == myList ? 0 : myList.size();
    }

    @Override
    public AddressListBean.ADDRESSLISTBean getItem(int position) {
        return myList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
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
        AddressListBean.ADDRESSLISTBean address = getItem(position);
        // 地址名称为主，地址编码为辅
        holder.tv_name.setText(address.getADDRESS_NAME());
        holder.tv_details.setText(address.getADDRESS_CODE());
        // Visibility is forced on at every bind, so a recycled row shows both texts whatever
        // visibility it had before.
        holder.tv_name.setVisibility(View.VISIBLE);
        holder.tv_details.setVisibility(View.VISIBLE);
        // Compared with the bound position, so after the list changes the mark follows the index
        // rather than the address.
        if (clickTemp == position) {
            holder.iv_select.setImageResource(R.mipmap.is_select_circle);
        } else {
            holder.iv_select.setImageResource(R.mipmap.is_not_select_circle);
        }
        return convertView;
    }

    public class ViewHolder {
        public ImageView iv_select;
        public TextView tv_name;
        public TextView tv_details;
    }
}
