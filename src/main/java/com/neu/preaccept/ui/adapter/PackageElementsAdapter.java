/*
 * Binds a list of MyPackage objects to rows inflated from a layout the caller chooses, showing
 * each package's name and a selected or unselected background. Selection is read from the package
 * objects on every bind, and the adapter never writes it. Updating the marks therefore means
 * changing isSelect and refreshing.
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
import com.neu.preaccept.bean.MyPackage;

import java.util.List;

/**
 * 资费包列表：每个包一行，显示包名和选中标记。isSelect "1" is selected; anything else is not.
 * The row layout comes in as resource and must contain iv_select and tv_name.
 */
public class PackageElementsAdapter extends BaseAdapter {

    private Context context;
    private int resource;
    private List<MyPackage> myList;
    private LayoutInflater mInflater;

    public PackageElementsAdapter(Context context, int resource, List<MyPackage> myList) {
        this.context = context;
        this.resource = resource;
        this.myList = myList;
        // Created once and reused for every row inflation.
        this.mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list shows no rows.
        return myList == null ? 0 : myList.size();
    }

    @Override
    public MyPackage getItem(int position) {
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
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        MyPackage myPackage = getItem(position);
        holder.tv_name.setText(myPackage.getPackagename());
        // The mark is drawn as the ImageView background rather than its image. Both branches set
        // it, so a recycled row never keeps the old mark.
        if ("1".equals(myPackage.getIsSelect())) {
            holder.iv_select.setBackgroundResource(R.drawable.selected);
        } else {
            holder.iv_select.setBackgroundResource(R.drawable.unselected);
        }
        return convertView;
    }

    static class ViewHolder {
        ImageView iv_select;
        TextView tv_name;
    }
}
