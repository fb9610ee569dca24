/*
 * RecyclerView adapter for a list of selectable phone numbers, each with its prepayment, contract
 * months and monthly minimum charge. The list arrives through setNumInfos, which replaces it and
 * triggers a full rebind; until then the item count is zero. onBindViewHolder divides the amount
 * strings by 1000 and drops a trailing ".0". Row taps are forwarded by position to the listener
 * set through setOnItemClickListener.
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
import com.neu.preaccept.bean.Num4GRespBean;

import java.util.List;

public class PhoneNumList4GAdapter extends RecyclerView.Adapter<PhoneNumList4GAdapter.MyViewHolder> {
    private Context context;
    private List<Num4GRespBean.ResultBean.NumInfoBean> numInfos;
    private OnItemClickListener onItemClickListener;

    public PhoneNumList4GAdapter(Context context){
        this.context = context;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Replaces the list reference and rebinds every row; passing null shows an empty list.
     */
    public void setNumInfos(List<Num4GRespBean.ResultBean.NumInfoBean> numInfos) {
        this.numInfos = numInfos;
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // The row is inflated without a parent, so the layout_ attributes on the item layout's
        // root are not applied.
        View view = LayoutInflater.from(context).inflate(R.layout.item_select_num_rv, null);
        MyViewHolder holder = new MyViewHolder(view);

        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        String numId = numInfos.get(position).getNumId();
        String advancePay = numInfos.get(position).getAdvancePay();
        String lowCostPro = numInfos.get(position).getLowCostPro();


        // For example, "50000" parses to 50000.0, and dividing by 1000 gives "50.0", which the
        // regex further down shortens to "50". "12500" gives "12.5". The string must parse as a
        // number, or Double.parseDouble throws NumberFormatException.
        String lowCostText = "" + Double.parseDouble(lowCostPro) / 1000.0;
        // Applies the same division to the prepayment and strips the ".0" right here, so "100000"
        // becomes "100".
        String advancePayText = String.valueOf(Double.valueOf(Double.parseDouble(advancePay) / 1000.0)).replaceAll("\\.0$", "");
        holder.tvNum.setText(numId);
        // Joins the pre_cost string resource, the prepayment and the contract months from
        // getTimeDurPro into one line.
        holder.tvPreSave.setText(context.getText(R.string.pre_cost) +
                advancePayText + "协议期" + numInfos.get(position).getTimeDurPro() + "个月");

        holder.item_tv_mix_save.setText("月承诺通信费：￥" + lowCostText.replaceAll("\\.0$", ""));
        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the position captured at bind time, so the listener must be set before
                // the user taps a row.
                onItemClickListener.onItemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Stays zero until setNumInfos supplies a non-null list.
        return null==numInfos?0:numInfos.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder{
        LinearLayout itemLayout;
        TextView tvNum;
        TextView tvPreSave;
        TextView item_tv_mix_save ;

        public MyViewHolder(View view){
            super(view);
            itemLayout = view.findViewById(R.id.item_layout);
            tvNum = view.findViewById(R.id.item_tv_num);
            tvPreSave = view.findViewById(R.id.item_tv_pre_save);
            item_tv_mix_save = view.findViewById(R.id.item_tv_mix_save);
        }
    }
    
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

}
