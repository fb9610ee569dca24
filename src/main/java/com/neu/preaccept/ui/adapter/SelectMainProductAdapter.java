/*
 * Lists maps with "name", "details" and "isSelected" in rows inflated from a layout the caller
 * supplies. Each row has two tap targets. The left area calls the selection callback and the
 * details icon calls the details callback, each with the tapped view and the row position. The
 * adapter never edits the maps itself. The callback owner updates "isSelected" and refreshes the
 * list to move the filled circle.
 */
package com.neu.preaccept.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.neu.preaccept.R;

import java.util.ArrayList;
import java.util.HashMap;

public class SelectMainProductAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<HashMap<String, String>> myList;
    /**
     * Layout id inflated for each new row; it must contain rl_left, iv_select, tv_name, tv_details
     * and iv_details, which getView looks up.
     */
    private int resource;
    private LayoutInflater mInflater;

    public SelectMainProductAdapter(Context context, int resource, ArrayList<HashMap<String, String>> myList) {
        this.context = context;
        this.resource = resource;
        this.myList = myList;
        // Created once here so getView does not fetch an inflater for every row.
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        if (myList == null) {
            return 0;
        } else {
            return myList.size();
        }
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder myViewHolder = null;
        // A recycled row keeps its holder in the tag, so the lookups run only on first inflation.
        if (convertView == null) {
            myViewHolder = new ViewHolder();
            convertView = mInflater.inflate(resource, null);
            myViewHolder.rl_left = convertView.findViewById(R.id.rl_left);
            myViewHolder.iv_select = convertView.findViewById(R.id.iv_select);
            myViewHolder.tv_name = convertView.findViewById(R.id.tv_name);
            myViewHolder.tv_details = convertView.findViewById(R.id.tv_details);
            myViewHolder.iv_details = convertView.findViewById(R.id.iv_details);
            convertView.setTag(myViewHolder);
        } else {
            myViewHolder = (ViewHolder) convertView.getTag();
        }
        // Each map must hold name, details and isSelected; a missing key makes toString() throw
        // NullPointerException.
        myViewHolder.tv_name.setText(myList.get(position).get("name").toString());
        myViewHolder.tv_details.setText(myList.get(position).get("details").toString());
        // Only the exact string "1" shows the filled circle; anything else shows the empty one.
        if ("1".equals(myList.get(position).get("isSelected").toString())) {
            myViewHolder.iv_select.setImageResource(R.mipmap.is_select_circle);
        } else {
            myViewHolder.iv_select.setImageResource(R.mipmap.is_not_select_circle);
        }
        // Listeners are set again on every bind so a recycled row reports its current position,
        // not the one it was first made for.
        myViewHolder.rl_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myCallbackSelected.onSelectedClick(v, position);
            }
        });
        myViewHolder.iv_details.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myCallbackDetails.onDetailsClick(v, position);
            }
        });

        return convertView;
    }

    public class ViewHolder {
        public RelativeLayout rl_left;
        public ImageView iv_select;
        public TextView tv_name;
        public TextView tv_details;
        public ImageView iv_details;

    }

    /**
     * Implemented by the screen that owns the maps to react to a tap on a row's left area.
     */
    public interface CallbackToSelected {
        void onSelectedClick(View view, int position);
    }

    private CallbackToSelected myCallbackSelected;
    public void setOnSelectedClick(CallbackToSelected myCallbackSelected) {
        this.myCallbackSelected = myCallbackSelected;
    }

    /**
     * Implemented by the screen that owns the maps to react to a tap on a row's details icon.
     */
    public interface CallbackToDetails {
        void onDetailsClick(View view, int position);
    }

    private CallbackToDetails myCallbackDetails;
    public void setOnDetailsClick(CallbackToDetails myCallbackDetails) {
        this.myCallbackDetails = myCallbackDetails;
    }
}
