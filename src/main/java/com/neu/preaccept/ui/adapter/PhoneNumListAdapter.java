/*
 * RecyclerView adapter listing candidate phone numbers, split into digit groups for easier
 * reading. Taps are forwarded by position to a listener. Data comes through setNumInfos, which
 * swaps the list and rebinds all rows. The item layout holds a second text line, which this
 * adapter always clears.
 */
package com.neu.preaccept.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.neu.preaccept.R;
import com.neu.preaccept.bean.ChoiceNumberBean;

import java.util.List;

public class PhoneNumListAdapter extends RecyclerView.Adapter<PhoneNumListAdapter.MyViewHolder> {
    private Context context;
    private List<ChoiceNumberBean.ResultEntity.RespEntity> numInfos;
    private String if34g;
    private PhoneNumListAdapter.OnItemClickListener onItemClickListener;

    public PhoneNumListAdapter(Context context,String if34g){
        this.context = context;
        this.if34g = if34g;
    }

    public void setOnItemClickListener(PhoneNumListAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Replaces the list reference and rebinds every row.
     */
    public void setNumInfos(List<ChoiceNumberBean.ResultEntity.RespEntity> numInfos) {
        this.numInfos = numInfos;
        notifyDataSetChanged();
    }

    @Override
    public PhoneNumListAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.item_select_num_rv, null);

        PhoneNumListAdapter.MyViewHolder holder = new PhoneNumListAdapter.MyViewHolder(view);

        return holder;
    }

    @Override
    public void onBindViewHolder(PhoneNumListAdapter.MyViewHolder holder, final int position) {
        String number = numInfos.get(position).getNumber();
        // Splits the number into 3 digits, 4 digits and the rest, so "12345678901" becomes "123
        // 4567 8901". A number shorter than 7 characters makes substring throw.
        String s = number.substring(0, 3) + " " + number.substring(3, 7) +
                " " + number.substring(7, number.length());

        holder.tvNum.setText(s);

        // Blanks the secondary text line so it is always empty in this list.
        holder.tvPreSave.setText("");
        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the position captured at bind time to the listener, which must already
                // be set.
                onItemClickListener.onItemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list, as before setNumInfos is called, gives zero items.
        return null==numInfos?0:numInfos.size();
    }

    /**
     * Caches the row container and its two text lines, found once per created row.
     */
    class MyViewHolder extends RecyclerView.ViewHolder{
        LinearLayout itemLayout;
        TextView tvNum;
        TextView tvPreSave;

        public MyViewHolder(View view){
            super(view);
            itemLayout = view.findViewById(R.id.item_layout);
            tvNum = view.findViewById(R.id.item_tv_num);
            tvPreSave = view.findViewById(R.id.item_tv_pre_save);

        }
    }
    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
