/*
 * Binds a list of group response entries to rows of a ListView-style widget. Each row shows the
 * group code, the group name and a circle image that follows the entry's selection flag. getView
 * inflates the row layout only when no recycled view is given, and keeps the three child views in
 * a ViewHolder stored as the view's tag. It then refills those views on every call. The adapter
 * reads the caller's list directly, so changes to that list appear once the adapter is notified.
 */
package com.neu.preaccept.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.neu.preaccept.R;
import com.neu.preaccept.bean.QryGroupResp;

import java.util.List;

public class GroupAdapter extends BaseAdapter {
    private Context context;
    private List<QryGroupResp.ResultBean.RespBean> list;

    public GroupAdapter(Context context, List<QryGroupResp.ResultBean.RespBean> list){
        this.context=context;
        this.list=list;
    }

    @Override
    public int getCount() {
        // The row count is the size of the shared list at the time of the call.
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Only new rows are inflated and searched for their children; recycled rows take the
        // holder from their tag, which avoids repeated findViewById calls.
        if (convertView == null){
            holder = new ViewHolder();
            convertView =View.inflate(context, R.layout.item_group,null);
            holder.group_code = convertView.findViewById(R.id.group_code);
            holder.group_name = convertView.findViewById(R.id.group_name);
            holder.select_button = convertView.findViewById(R.id.select_button);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }
        holder.group_code.setText(list.get(position).getGroup_code());
        holder.group_name.setText(list.get(position).getGroup_name());
        // A flag of "0" shows the selected circle, and any other value, for example "1", shows the
        // unselected one. Because equals is called on the flag itself, the flag must be non-null.
        if (list.get(position).getIs_select().equals("0")){
            holder.select_button.setImageResource(R.drawable.is_select_circle);
        }else{
            holder.select_button.setImageResource(R.mipmap.is_not_select_circle);
        }

        return convertView;
    }
    /**
     * Caches a row's child views so a recycled row can be refilled without searching its hierarchy
     * again.
     */
    class ViewHolder{
        TextView group_code;
        TextView group_name;
        ImageView select_button;
    }
}
