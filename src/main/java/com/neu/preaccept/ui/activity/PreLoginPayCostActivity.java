/*
 * Screen where the user enters a prepaid deposit and sees the running total. initData copies the
 * serial number from the AssembleReqManager singleton. initView shows that number and a zero
 * total, so numView stays empty unless initData has already run. On each edit of deposit_amount,
 * onAfterTextChanged parses the text, formats it to two decimals and passes it to
 * updateTotalMoney. updateTotalMoney renders the total with part of the text enlarged 1.4 times.
 */
package com.neu.preaccept.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnTextChanged;

import com.neu.preaccept.R;
import com.neu.preaccept.bean.FeeInfo;
import com.neu.preaccept.manager.AssembleReqManager;

import java.util.List;
import java.util.Locale;

/**
 * <p>功能描述</p>
 * 输入预存金额
 */
public class PreLoginPayCostActivity extends BaseActivity {

    @BindView(R.id.already_choice_num)
        TextView numView;
        @BindView(R.id.already_meal)
        TextView mealView;
        @BindView(R.id.agency_balance)
        TextView agencyView;
        @BindView(R.id.agent_layout)
        LinearLayout agentLayout;
        @BindView(R.id.txt_money)
        TextView mTxtMoney;
        @BindView(R.id.txt_submit)
        TextView mTxtSubmit;
        String TAG=getClass().getSimpleName();
    List<FeeInfo> feeInfos=null;
    String orderId="";
    /**
     * Starts as an empty string and is filled from AssembleReqManager in initData.
     */
    private String serialNumber ="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }
    @Override
    protected int initLayoutId() {
            return R.layout.activity_pl_pay_cost;
        }

    @Override
    protected void initView() {
        // Shows the zero amount before the user has typed anything.
        setTotalPrice(getString(R.string.payment_zero));
        numView.setText(serialNumber);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        final int id = item.getItemId();
        // The home/up action closes the screen, and the event still goes on to super.
        if (id == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void initData() {
        serialNumber = AssembleReqManager.getInstance().getSerialNumber();
    }

    /**
     * Formats money into pre_login_total_money and enlarges the text from offset 4 up to, but not
     * including, the first '.'. The first '.' must sit at offset 4 or later, or setSpan throws. If
     * no '.' appears, mTxtMoney is left unchanged.
     */
    private void setTotalPrice(String money) {
        String moneyStr = String.format(getString(R.string.pre_login_total_money),money);
        int index = moneyStr.indexOf('.');

        if (index != -1) {
            SpannableString sp = new SpannableString(moneyStr);
            sp.setSpan(new RelativeSizeSpan(1.4f), 4, index, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            mTxtMoney.setText(sp);
        }

    }

    @OnTextChanged(value = R.id.deposit_amount,callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void onAfterTextChanged(Editable editable) {
        String s = editable.toString();
        // An empty field is treated as the zero amount, so clearing the input resets the total.
        if (TextUtils.isEmpty(s)) {
            s = getString(R.string.payment_zero);
        }else{
            s = editable.toString();
        }
        try {
            // Locale.ENGLISH guarantees '.' as the decimal separator, which the span search relies
            // on. For example, "7" becomes "7.00" and "3.456" becomes "3.46".
            updateTotalMoney(String.format(Locale.ENGLISH,"%.2f", Double.valueOf(s)));
        } catch (NumberFormatException e) {
            // Partial input such as a lone "." leaves the total as it was.
        }
    }

    /**
     * Same rendering as setTotalPrice, used for amounts typed by the user.
     */
    private void updateTotalMoney(String money){

        String moneyStr = String.format(getString(R.string.pre_login_total_money),money);
        int index = moneyStr.indexOf('.');

        if (index != -1) {
            SpannableString sp = new SpannableString(moneyStr);
            sp.setSpan(new RelativeSizeSpan(1.4f), 4, index, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            mTxtMoney.setText(sp);
        }
    }

    private void reservereorder(){

        // Shows the loading dialog; the handler below is what hides it.
        showProgress(getString(R.string.app_tips_loading));

    }

    /**
     * Hides the progress dialog for any message, whatever its what value.
     */
    Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            hideProgress();
            switch (msg.what){
                case 1:

                    break;
            }
        }
    };

}
