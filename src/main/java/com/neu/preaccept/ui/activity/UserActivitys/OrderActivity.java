/*
 * Shows the details of one order from an OrderState parcelable passed in the intent under the key
 * "OrderState". initView copies the order's status, number, service number, customer, promotion,
 * product, accept time, operator and failure message into text views. It then maps the card type
 * code to a label. onCreate binds the annotated views with ButterKnife after super.onCreate
 * returns. setTextMarquee makes the promotion name scroll on one line.
 */
package com.neu.preaccept.ui.activity.UserActivitys;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.neu.preaccept.R;
import com.neu.preaccept.model.orderState.OrderState;
import com.neu.preaccept.ui.activity.BaseActivity;
import com.neu.preaccept.ui.customview.MyTitleBar;

public class OrderActivity extends BaseActivity {


    @BindView(R.id.title_bar)
    MyTitleBar titleBar;
    @BindView(R.id.order_stat_no)
    TextView orderStatNo;
    @BindView(R.id.order_stat_service_no)
    TextView orderStatServiceNo;
    @BindView(R.id.order_stat_custom_name)
    TextView orderStatCustomName;
    @BindView(R.id.order_stat_activity_name)
    TextView orderStatActivityName;
    @BindView(R.id.order_stat_product_name)
    TextView orderStatProductName;
    @BindView(R.id.order_stat_accept_time)
    TextView orderStatAcceptTime;
    @BindView(R.id.order_stat_accept_person)
    TextView orderStatAcceptPerson;
    @BindView(R.id.order_stat)
    TextView orderStat;
    @BindView(R.id.order_mark)
    TextView orderMark;
    @BindView(R.id.order_stat_cardtype)
    TextView orderStatCardtype;


    @Override
    protected void initView() {
        // A missing extra leaves orderState null, and the setText calls below then throw.
        OrderState orderState = getIntent().getParcelableExtra("OrderState");
        orderStat.setText(orderState.orderstatus);
        orderStatServiceNo.setText(orderState.service_id);
        orderStatCustomName.setText(orderState.customer_name);
        orderStatActivityName.setText(orderState.favourName);
        orderStatProductName.setText(orderState.productName);
        orderStatAcceptTime.setText(orderState.orderbegindate);
        orderStatAcceptPerson.setText(orderState.operatorId);
        orderStatNo.setText(orderState.orderid);
        orderMark.setText(orderState.failmsg);
        // Applied only to the promotion name, so a long name scrolls instead of wrapping.
        setTextMarquee(orderStatActivityName);

        // Code "1" becomes 白卡 and "2" becomes 成卡; null or any other code leaves the field as the
        // layout set it.
        if (orderState.cardType!=null){
            if (orderState.cardType.equals("1")){
                orderStatCardtype.setText("白卡");
            }else if (orderState.cardType.equals("2")){
                orderStatCardtype.setText("成卡");
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Marquee scrolling runs only while the view has focus or is selected, hence the focus
     * settings; a null view is ignored.
     */
    public static void setTextMarquee(TextView textView) {
        if (textView!= null){
            textView.setEllipsize(TextUtils.TruncateAt.MARQUEE);//跑马灯
            textView.setSingleLine(true);
            textView.setFocusable(true);
            textView.setFocusableInTouchMode(true);
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int initLayoutId() {
        return R.layout.activity_order;
    }
}
