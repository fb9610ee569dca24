/*
 * Keeps a list of fees in step with what the user types into each row's reduction field. getView
 * binds a row and attaches that row's DerationWatcher only after setting the text.
 * afterTextChanged then writes the parsed reduction and the new real amount back into the FeeInfo
 * objects and pushes the sum to the listener. isFixDerationRules later checks the stored
 * reductions. The list is held by reference, so these writes change the caller's FeeInfo objects.
 */
package com.neu.preaccept.ui.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.TextView;

import com.neu.preaccept.R;
import com.neu.preaccept.bean.FeeInfo;
import com.neu.preaccept.utils.AndroidUtil;
import com.neu.preaccept.utils.ToastUtil;

import java.util.List;

/**
 * 费用列表：每项显示费用名称、应收、减免和实收金额（元）。
 * The reduction can be typed only for items with can_change "1", and only after
 * updateDerationRights(true). A valid reduction (0 to max_deration_value, and not above the
 * amount due) makes the real amount need_amount - reduction; an invalid one leaves the real amount
 * at need_amount until corrected. The total of the real amounts is reported to
 * OnTotalPriceListener on every reduction edit and on every notifyDataSetChanged.
 */
public class FeeInfoAdapter extends BaseAdapter {

    private Context context;
    private List<FeeInfo> feeInfos;
    /**
     * May be null; notifyTotalPrice checks for that before calling it.
     */
    private OnTotalPriceListener onTotalPriceListener;
    /**
     * 是否有减免操作权限
     */
    private boolean isHaveDerationRights = false;

    public FeeInfoAdapter(Context context, List<FeeInfo> feeInfos, OnTotalPriceListener onTotalPriceListener) {
        // Nothing is reported from the constructor; the first total arrives with the first refresh
        // or edit.
        this.context = context;
        this.feeInfos = feeInfos;
        this.onTotalPriceListener = onTotalPriceListener;
    }

    /**
     * 更新减免权限，刷新列表后生效
     */
    public void updateDerationRights(boolean isHaveOpRights) {
        this.isHaveDerationRights = isHaveOpRights;
    }

    /**
     * 检查所有减免是否符合规则，不符合时提示第一条不符合的费用
     */
    public boolean isFixDerationRules() {
        // A missing list has nothing to check, so it passes.
        if (feeInfos == null) {
            return true;
        }
        for (FeeInfo feeInfo : feeInfos) {
            // Checks the reduction stored in the FeeInfo, which afterTextChanged writes even when
            // it is out of range. Example: need 50 and max 80, with 60 typed. The value 60 is
            // stored, the check fails, and the toast names the bound min(80, 50) = 50.
            if (!isDerationValid(feeInfo, feeInfo.getDeration_amount())) {
                String desc = feeInfo.getFee_desc() == null ? "" : feeInfo.getFee_desc();
                ToastUtil.showToast(context, desc + "减免金额应在0到" + AndroidUtil.toDouble(
                        Math.min(feeInfo.getMax_deration_value(), feeInfo.getNeed_amount())) + "元之间");
                // Stops at the first failing fee, so only one toast shows even when several fees
                // are wrong.
                return false;
            }
        }
        return true;
    }

    private boolean isDerationValid(FeeInfo feeInfo, double deration) {
        // Zero stands for an empty field and is always allowed, even when max_deration_value or
        // need_amount is 0.
        if (deration == 0) {
            return true;
        }
        // Otherwise the value must be positive and within both the limit and the amount due.
        // Example with need 100 and max 30: 20 and 30 pass, while 31 and -1 (unparseable text)
        // fail.
        return deration > 0 && deration <= feeInfo.getMax_deration_value() && deration <= feeInfo.getNeed_amount();
    }

    private boolean isEditable(FeeInfo feeInfo) {
        // Both conditions are needed; can_change "1" alone leaves the field disabled without
        // rights.
        return isHaveDerationRights && "1".equals(feeInfo.getCan_change());
    }

    private double getTotalPrice() {
        double total = 0;
        if (feeInfos != null) {
            for (FeeInfo feeInfo : feeInfos) {
                // Sums real_amount as stored, and afterTextChanged keeps that at need_amount while
                // a reduction is invalid.
                total += feeInfo.getReal_amount();
            }
        }
        return total;
    }

    private void notifyTotalPrice() {
        if (onTotalPriceListener != null) {
            onTotalPriceListener.onTotalPriceLitener(getTotalPrice());
        }
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        notifyTotalPrice();
    }

    @Override
    public int getCount() {
        return feeInfos == null ? 0 : feeInfos.size();
    }

    @Override
    public FeeInfo getItem(int position) {
        return feeInfos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.item_fee_info, null);
            holder.tv_fee_desc = convertView.findViewById(R.id.tv_fee_desc);
            holder.tv_need_amount = convertView.findViewById(R.id.tv_need_amount);
            holder.et_deration_amount = convertView.findViewById(R.id.et_deration_amount);
            holder.tv_real_amount = convertView.findViewById(R.id.tv_real_amount);
            // Each inflated row gets one watcher for its whole life; only the watcher's position
            // changes when the row is recycled.
            holder.watcher = new DerationWatcher(holder);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        FeeInfo feeInfo = getItem(position);
        holder.tv_fee_desc.setText(feeInfo.getFee_desc());
        holder.tv_need_amount.setText("￥" + AndroidUtil.toDouble(feeInfo.getNeed_amount()));
        holder.tv_real_amount.setText("￥" + AndroidUtil.toDouble(feeInfo.getReal_amount()));

        // The watcher is off while the recycled row gets this item's text, so the previous
        // item's reduction isn't written into this one.
        holder.et_deration_amount.removeTextChangedListener(holder.watcher);
        double deration = feeInfo.getDeration_amount();
        // A zero reduction leaves the field empty and shows the hint instead.
        holder.et_deration_amount.setText(deration == 0 ? "" : AndroidUtil.toDouble(deration));
        holder.et_deration_amount.setHint(AndroidUtil.toDouble(0));
        // A disabled row still shows any stored reduction; it just can't be edited.
        holder.et_deration_amount.setEnabled(isEditable(feeInfo));
        // The position is set while the watcher is detached, so the next edit updates this row's
        // FeeInfo and not the one the row showed before.
        holder.watcher.position = position;
        holder.et_deration_amount.addTextChangedListener(holder.watcher);
        return convertView;
    }

    static class ViewHolder {
        TextView tv_fee_desc;
        TextView tv_need_amount;
        EditText et_deration_amount;
        TextView tv_real_amount;
        DerationWatcher watcher;
    }

    /**
     * 减免金额输入监听：更新该项的减免、实收和合计
     */
    private class DerationWatcher implements TextWatcher {
        private ViewHolder holder;
        int position;

        DerationWatcher(ViewHolder holder) {
            this.holder = holder;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // The list can shrink after a row was bound, so a stale position is ignored instead of
            // indexing past the end.
            if (feeInfos == null || position >= feeInfos.size()) {
                return;
            }
            FeeInfo feeInfo = feeInfos.get(position);
            double deration = 0;
            String text = s.toString().trim();
            // An empty field or a lone "." counts as 0. Clearing the box or starting a decimal
            // therefore brings the real amount back to need_amount.
            if (!TextUtils.isEmpty(text) && !".".equals(text)) {
                try {
                    deration = Double.parseDouble(text);
                } catch (NumberFormatException e) {
                    // Unparseable text becomes -1, which isDerationValid rejects. It stays out of
                    // the real amount and later fails isFixDerationRules.
                    deration = -1;
                }
            }
            // The reduction is stored even when invalid, so isFixDerationRules can find it later.
            feeInfo.setDeration_amount(deration);
            if (isDerationValid(feeInfo, deration)) {
                // Example: with need 100, a typed 20 within the limit gives a real amount of 80,
                // while a typed 120 fails and the real amount stays 100.
                feeInfo.setReal_amount(feeInfo.getNeed_amount() - deration);
            } else {
                feeInfo.setReal_amount(feeInfo.getNeed_amount());
            }
            // Only this row's text is updated and notifyDataSetChanged is not called, so the row
            // being edited is not rebound while the user types.
            holder.tv_real_amount.setText("￥" + AndroidUtil.toDouble(feeInfo.getReal_amount()));
            // The total is sent on every text change, one keystroke at a time.
            notifyTotalPrice();
        }
    }

    /**
     * 合计金额回调
     */
    public interface OnTotalPriceListener {
        void onTotalPriceLitener(double total);
    }
}
