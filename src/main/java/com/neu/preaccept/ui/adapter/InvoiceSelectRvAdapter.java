/*
 * RecyclerView adapter listing invoice entries, each a string map with price, name, details, time
 * and sign values. onCreateViewHolder inflates one row, and its holder looks up the child views
 * once. onBindViewHolder copies the map's values into those views and wires a click on the whole
 * row to the selected-click callback, passing the row's position. Both callback interfaces are
 * supplied through setters after construction. The price and details text are drawn in fake bold
 * through their Paint.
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

public class InvoiceSelectRvAdapter extends RecyclerView.Adapter<InvoiceSelectRvAdapter.MyViewHolder> {
    private Context context;
    /**
     * The constructor replaces this initial empty list with its argument, so the adapter shares
     * the caller's list.
     */
    private ArrayList<HashMap<String, String>> myList = new ArrayList<HashMap<String, String>>();
    private InvoiceSelectRvAdapter.CallbackToDetails myCallbackDetails;
    private InvoiceSelectRvAdapter.CallbackToSelected myCallbackSelected;

    public InvoiceSelectRvAdapter(Context mContext, ArrayList<HashMap<String, String>> mList) {
        this.context = mContext;
        this.myList=mList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated without a parent, so the layout_ attributes on the item layout's
        // root are not applied.
        View view = LayoutInflater.from(context).inflate(R.layout.item_invoice_select, null);
        return new InvoiceSelectRvAdapter.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // Every map must contain "price", "name", "details", "time" and "sign", because toString
        // on a missing value throws.
        holder.tv_price.setText(myList.get(position).get("price").toString());
        // setFakeBoldText on the view's paint thickens the glyphs without a bold typeface; the
        // details text gets the same treatment below.
        holder.tv_price.getPaint().setFakeBoldText(true);
        holder.tv_name.setText(myList.get(position).get("name").toString());
        holder.tv_details.setText(myList.get(position).get("details").toString());
        holder.tv_details.getPaint().setFakeBoldText(true);
        holder.tv_time.setText(myList.get(position).get("time").toString());
        holder.tv_sign.setText(myList.get(position).get("sign").toString());

        // The listener captures the position at bind time. When the row is rebound for another
        // position, it receives a new listener that replaces this one.
        holder.rl_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myCallbackSelected.onSelectedClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives zero items.
        return null == myList ? 0 : myList.size();
    }

    /**
     * Holds every child view of one invoice row, found once when the row is created.
     */
    class MyViewHolder extends RecyclerView.ViewHolder{
        public RelativeLayout rl_all,rl_left;
        public TextView tv_price,tv_name,tv_details,tv_time,tv_sign;
        public ImageView iv_details;

        public MyViewHolder(View view){
            super(view);
            rl_all=view.findViewById(R.id.rl_all);
            rl_left=view.findViewById(R.id.rl_left);
            tv_price=view.findViewById(R.id.tv_price);
            tv_name=view.findViewById(R.id.tv_name);
            tv_details=view.findViewById(R.id.tv_details);
            iv_details=view.findViewById(R.id.iv_details);
            tv_time=view.findViewById(R.id.tv_time);
            tv_sign=view.findViewById(R.id.tv_sign);

        }
    }

    /** 详情点击 */
    public interface CallbackToDetails {
        public void onDetailsClick(int where);
    }
    public void setOnDetailsClick(InvoiceSelectRvAdapter.CallbackToDetails callbackDetails) {
        this.myCallbackDetails = callbackDetails;
    }

    /** 选择事件点击 */
    public interface CallbackToSelected {
        /**
         * Receives the position that onBindViewHolder captured for the tapped row.
         */
        public void onSelectedClick(int where);
    }
    /**
     * Call this before any row can be tapped, because the row click handler calls this callback
     * directly.
     */
    public void setOnSelectedClick(InvoiceSelectRvAdapter.CallbackToSelected callbackSelected) {
        this.myCallbackSelected = callbackSelected;
    }

}
