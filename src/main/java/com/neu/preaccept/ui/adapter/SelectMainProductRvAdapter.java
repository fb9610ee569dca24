/*
 * Gives the same name, details and selection-circle row as SelectMainProductAdapter, but for a
 * RecyclerView with a fixed row layout. Rows come from maps keyed "name", "details" and
 * "isSelected". Both callbacks receive only the position. A tap on the left area goes to the
 * selection callback and a tap on the icon goes to the details callback. The adapter leaves the
 * maps unchanged, so the caller updates the flag and notifies the adapter.
 */
package com.neu.preaccept.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.neu.preaccept.R;

import java.util.ArrayList;
import java.util.HashMap;

public class SelectMainProductRvAdapter extends RecyclerView.Adapter<SelectMainProductRvAdapter.MyViewHolder> {
    /**
     * The empty list is replaced by the constructor argument; if that is null, getItemCount
     * returns zero.
     */
    private ArrayList<HashMap<String, String>> myList = new ArrayList<>();
    private Context context;

    public SelectMainProductRvAdapter(Context context, ArrayList<HashMap<String, String>> myList) {
        this.context = context;
        this.myList = myList;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout rl_left;
        public ImageView iv_select;
        public TextView tv_name;
        public TextView tv_details;
        public ImageView iv_details;

        /**
         * The RecyclerView keeps this holder with its view, so the lookups run once per created
         * row.
         */
        public MyViewHolder(View view) {
            super(view);
            rl_left = view.findViewById(R.id.rl_left);
            iv_select = view.findViewById(R.id.iv_select);
            tv_name = view.findViewById(R.id.tv_name);
            tv_details = view.findViewById(R.id.tv_details);
            iv_details = view.findViewById(R.id.iv_details);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_select_main_product_list, null);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // Each map must hold name, details and isSelected; a missing key makes toString() throw
        // NullPointerException.
        holder.tv_name.setText(myList.get(position).get("name").toString());
        holder.tv_details.setText(myList.get(position).get("details").toString());
        // Only the exact string "1" counts as selected.
        if ("1".equals(myList.get(position).get("isSelected").toString())) {
            holder.iv_select.setImageResource(R.mipmap.is_select_circle);
        } else {
            holder.iv_select.setImageResource(R.mipmap.is_not_select_circle);
        }
        // Listeners are rebuilt on each bind and capture the position passed to that bind.
        holder.rl_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myCallbackSelected.onSelectedClick(position);
            }
        });
        holder.iv_details.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myCallbackDetails.onDetailsClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return myList == null ? 0 : myList.size();
    }

    /**
     * Receives the position of a row whose left area was tapped.
     */
    public interface CallbackToSelected {
        void onSelectedClick(int position);
    }

    private CallbackToSelected myCallbackSelected;

    public void setOnSelectedClick(CallbackToSelected myCallbackSelected) {
        this.myCallbackSelected = myCallbackSelected;
    }

    /**
     * Receives the position of a row whose details icon was tapped.
     */
    public interface CallbackToDetails {
        void onDetailsClick(int position);
    }

    private CallbackToDetails myCallbackDetails;

    public void setOnDetailsClick(CallbackToDetails myCallbackDetails) {
        this.myCallbackDetails = myCallbackDetails;
    }
}
