/*
 * List adapter for network access options. Each row shows an access type code, a type name and a
 * max rate, plus a circle marking whether it is the single selected row. The selection lives only
 * in this adapter, as an index set by setSeclection. The host calls that method and then
 * refreshes, and getView draws the selected circle only on the matching position. The row layout
 * id is passed in at construction, and that layout must contain the four view ids looked up here.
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
import com.neu.preaccept.bean.TelPreChkRes;

import java.util.ArrayList;

public class NewNetAddressTypeAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater mInflater;
    private int resource;
    private ArrayList<TelPreChkRes.BRANDLISTBean.ACCESSLISTBean> myList;
    /**
     * -1 means no row is selected, since no position ever equals it.
     */
    private int clickTemp = -1;

    /**
     * Only records the chosen position and does not redraw, so the caller must notify the adapter
     * afterwards.
     */
    public void setSeclection(int position) {
        clickTemp = position;
    }

    public NewNetAddressTypeAdapter(Context context, int resource, ArrayList<TelPreChkRes.BRANDLISTBean.ACCESSLISTBean> mList) {
        this.context = context;
        this.resource = resource;
        this.myList = mList;
        // The inflater is built once from the context and reused for every new row.
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows.
        return null==myList?0:myList.size();
    }

    @Override
    public TelPreChkRes.BRANDLISTBean.ACCESSLISTBean getItem(int position) {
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
            // Inflates the caller-supplied layout resource with no parent.
            convertView = mInflater.inflate(resource, null);

            holder.iv_select = convertView.findViewById(R.id.iv_select);
            holder.tv_type = convertView.findViewById(R.id.tv_type);
            holder.tv_details = convertView.findViewById(R.id.tv_details);
            holder.tv_bandwidth = convertView.findViewById(R.id.tv_bandwidth);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // getItem returns the typed bean, so no cast is needed here.
        final TelPreChkRes.BRANDLISTBean.ACCESSLISTBean accesslistBean = getItem(position);
        holder.tv_type.setText(accesslistBean.getACCESS_TYPE());
        holder.tv_details.setText(accesslistBean.getACCESS_TYPE_NAME());
        holder.tv_bandwidth.setText(accesslistBean.getMAX_RATE());
        // Compares against the stored index. Only one position can match, so at most one row shows
        // the selected circle.
        if (clickTemp == position) {
            holder.iv_select.setImageResource(R.mipmap.is_select_circle);
        } else {
            holder.iv_select.setImageResource(R.mipmap.is_not_select_circle);
        }
        return convertView;
    }

    public class ViewHolder {
        public ImageView iv_select;
        public TextView tv_type;
        public TextView tv_details;
        public TextView tv_bandwidth;
    }
}
