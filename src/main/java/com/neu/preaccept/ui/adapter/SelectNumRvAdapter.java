/*
 * Shows a list of number entries, each with its number in groups of digits and a shortened
 * advance-pay amount after the pre_cost text. The list starts empty and is filled by setNumInfos,
 * which also refreshes the view. Tapping a row reports its position to the click listener. The
 * networkGeneration value fixed at construction decides how many trailing characters are cut from
 * the amount.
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
import com.neu.preaccept.bean.SelectNumBean;

import java.util.List;

public class SelectNumRvAdapter extends RecyclerView.Adapter<SelectNumRvAdapter.MyViewHolder> {
    private Context context;
    private List<SelectNumBean.NumInfoBean> numInfos;
    /**
     * Compared with equals("4") on every bind, so it must be non-null.
     */
    private String networkGeneration;

    public SelectNumRvAdapter(Context context, String networkGeneration) {
        this.context = context;
        this.networkGeneration = networkGeneration;
    }


    class MyViewHolder extends RecyclerView.ViewHolder {
        LinearLayout itemLayout;
        TextView tvNum;
        TextView tvPreSave;

        public MyViewHolder(View view) {
            super(view);
            itemLayout = view.findViewById(R.id.item_layout);
            tvNum = view.findViewById(R.id.item_tv_num);
            tvPreSave = view.findViewById(R.id.item_tv_pre_save);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Replaces the whole list and redraws every row; the list is kept by reference, not copied.
     */
    public void setNumInfos(List<SelectNumBean.NumInfoBean> numInfos) {
        this.numInfos = numInfos;
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_select_num_rv, null);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        String advancePay;
        advancePay = numInfos.get(position).getAdvancePay();
        // For "4" the last two characters are dropped ("10000" becomes "100"), otherwise the last
        // three ("10000" becomes "10"). A value not longer than the cut is shown unchanged.
        if (networkGeneration.equals("4")) {
            if (advancePay.length() - 2 > 0) {
                advancePay = advancePay.substring(0, advancePay.length() - 2);
            }
        } else {
            if (advancePay.length() - 3 > 0) {
                advancePay = advancePay.substring(0, advancePay.length() - 3);
            }
        }
        String numId = numInfos.get(position).getNumId();
        // Groups the id as 3, 4 and the rest, e.g. "12345678901" becomes "123 4567 8901"; ids
        // shorter than 7 characters make substring throw.
        String num = numId.substring(0, 3) + " " + numId.substring(3, 7) + " " + numId.substring(7, numId.length());
        holder.tvNum.setText(num);
        // getText returns the resource text, which is joined with the trimmed amount.
        holder.tvPreSave.setText(context.getText(R.string.pre_cost) + advancePay);
        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the position captured when this row was last bound.
                onItemClickListener.onItemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Zero until setNumInfos supplies a list.
        return numInfos == null ? 0 : numInfos.size();
    }
}
