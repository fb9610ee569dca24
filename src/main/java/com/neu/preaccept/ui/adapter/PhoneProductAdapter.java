/*
 * RecyclerView adapter showing product options as tappable labels. Each row shows a bean's title
 * on a background chosen by the bean's click flag. The caller keeps both the list and the flags. A
 * tap only reports the position to the listener, so the host sets the flag and notifies the
 * adapter to change the highlight.
 */
package com.neu.preaccept.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.neu.preaccept.R;
import com.neu.preaccept.bean.PhoneProductBean;

import java.util.ArrayList;

public class PhoneProductAdapter extends RecyclerView.Adapter<PhoneProductAdapter.MyViewHolder> {
    Context context ;
    ArrayList<PhoneProductBean> productBean;
    OnItemClickListener onItemClickListener;

    public PhoneProductAdapter(Context context , ArrayList<PhoneProductBean> productBean){
        this.context = context;
        this.productBean = productBean;
    }

    @Override
    public PhoneProductAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.item_phone_product, null);

        PhoneProductAdapter.MyViewHolder holder = new PhoneProductAdapter.MyViewHolder(view);

        return holder;
    }

    @Override
    public void onBindViewHolder(PhoneProductAdapter.MyViewHolder holder, final int position) {
        holder.contentView.setText(productBean.get(position).getTitle());
        // Clicked items use the combo_choice image and the others use the
        // select_num_pop_item_shape drawable, the same pair used by the goods grid adapter.
        holder.contentView.setBackgroundResource(productBean.get(position).isClick() ? R.mipmap.combo_choice : R.drawable.select_num_pop_item_shape);

        // The listener on the label captures the bound position, and the listener field must be
        // set before a tap.
        holder.contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemClickListener.onItemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives zero items.
        return null==productBean?0:productBean.size();
    }

    /**
     * Holds the single label view of a product row.
     */
    class MyViewHolder extends RecyclerView.ViewHolder{
        TextView contentView;
        public MyViewHolder(View view){
            super(view);
            contentView = view.findViewById(R.id.phone_product_item);
        }
    }

    /**
     * Sets the listener that receives tapped positions. Call it before rows can be tapped.
     */
    public void setOnItemClickListener(PhoneProductAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
