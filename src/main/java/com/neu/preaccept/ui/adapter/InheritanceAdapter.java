/*
 * Shows customer records, held as string maps, as list rows. Each row carries the customer id,
 * name, certificate number, phone and a selection circle. The caller owns the list and the adapter
 * only keeps the reference, reading it on each getView. Changing a map's "isSelected" value and
 * then notifying the adapter therefore redraws that row's circle. Row views are inflated once and
 * recycled through a ViewHolder kept in the view tag.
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

import java.util.ArrayList;
import java.util.HashMap;

public class InheritanceAdapter extends BaseAdapter {
    private Context mContext;
    private ArrayList<HashMap<String, String>> myList = new ArrayList<HashMap<String, String>>();

    public InheritanceAdapter(Context mContext, ArrayList<HashMap<String, String>> mList) {
        this.mContext = mContext;
        this.myList=mList;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so the widget shows nothing instead of failing.
        return null==myList?0:myList.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder mHolder;
        if (null == convertView){
            mHolder = new ViewHolder();
            // Passing the parent with attachToRoot false lets the row's layout params come from
            // the parent, while the list widget stays in charge of attaching the row.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.inheritance_item, parent, false);

            mHolder.selectButton = convertView.findViewById(R.id.select_button);
            mHolder.customerIdentification = convertView.findViewById(R.id.customer_identification);
            mHolder.customerName = convertView.findViewById(R.id.customer_name);
            mHolder.idCardNumber = convertView.findViewById(R.id.idcard_number);
            mHolder.contactNumber = convertView.findViewById(R.id.contact_number);
            convertView.setTag(mHolder);
        }else{
            mHolder = (ViewHolder) convertView.getTag();
        }
        // Each text comes from a fixed map key. A missing key yields null from the map, and
        // setText shows null as empty text.
        mHolder.customerIdentification.setText(myList.get(position).get("CustId"));
        mHolder.customerName.setText(myList.get(position).get("CustomerName"));
        mHolder.idCardNumber.setText(myList.get(position).get("CertNum"));
        mHolder.contactNumber.setText(myList.get(position).get("Phone"));
        // Only the exact string "1" counts as selected, and any other value shows the unselected
        // circle. Because toString is called on the value, every map must contain the "isSelected"
        // key.
        if ("1".equals(myList.get(position).get("isSelected").toString())){
            mHolder.selectButton.setImageResource(R.mipmap.is_select_circle);
        }else{
            mHolder.selectButton.setImageResource(R.mipmap.is_not_select_circle);
        }

        return convertView;
    }
    /**
     * Holds the five child views that are found once per inflated row.
     */
    public class ViewHolder{
        public ImageView selectButton;
        public TextView customerIdentification;
        public TextView customerName;
        public TextView idCardNumber;
        public TextView contactNumber;
    }
}
