/*
 * Lists the employees of one dealer by name. setBean replaces the dealer and refreshes the list.
 * Rows come from that dealer's getDealer_info list, and a missing dealer or list gives no rows.
 * The dealer is of the same type that DevelopChannelAdapter.getItem returns.
 */
package com.neu.preaccept.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.neu.preaccept.R;
import com.neu.preaccept.bean.DevelopChannelBean;

/**
 * 发展人列表：所选渠道下的每个发展人一行，显示姓名。Rows follow getDealer_info() order. Empty
 * until setBean.
 */
public class DevelopPersonAdapter extends BaseAdapter {

    private Context context;
    private DevelopChannelBean.DealerBean bean;

    public DevelopPersonAdapter(Context context) {
        this.context = context;
    }

    public void setBean(DevelopChannelBean.DealerBean bean) {
        this.bean = bean;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        if (bean == null || bean.getDealer_info() == null) {
            return 0;
        }
        return bean.getDealer_info().size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the element typed as Object, so callers must cast it before reading its fields.
        return bean.getDealer_info().get(position);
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
            // A recycled row keeps its holder in the view tag, so the lookup below runs once per
            // inflated row.
            convertView = View.inflate(context, R.layout.item_develop_person, null);
            holder.tv_develop_person = convertView.findViewById(R.id.tv_develop_person);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Reads the list directly rather than through getItem, because getItem is typed as Object
        // and has no getEmployee_name.
        holder.tv_develop_person.setText(bean.getDealer_info().get(position).getEmployee_name());
        return convertView;
    }

    static class ViewHolder {
        TextView tv_develop_person;
    }
}
