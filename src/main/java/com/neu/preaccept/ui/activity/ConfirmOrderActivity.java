/*
 * Shows an order summary for confirmation and lets the user open or close two optional sections,
 * choose a pay type on another screen and go on to payment. initData fills the text views with
 * fixed values and copies the pay_type string array into typeList. The index position picks the
 * entry shown, is sent to ChoicePayTypeActivity with that list, and is replaced from the returned
 * Intent in onActivityResult. preSubOrder builds a nested map request for the "orderpresub" action
 * and posts it through OkHttpUtils; the reply is expected through handler and is parsed into
 * subBean. The bound view fields are assigned by ConfirmOrderActivity_ViewBinding, so initView and
 * initData need that binding done first.
 */
package com.neu.preaccept.ui.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.neu.preaccept.R;
import com.neu.preaccept.bean.PredictSubBean;
import com.neu.preaccept.cnst.Const;
import com.neu.preaccept.utils.OkHttpUtils;
import com.neu.preaccept.utils.SharePrefUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ConfirmOrderActivity extends BaseActivity{

    private final String TAG=ConfirmOrderActivity.class.getSimpleName(); 

    @BindView(R.id.already_choice_num)
    TextView teleNumView;
    @BindView(R.id.predict_tele_price)
    TextView telePriceView;
    @BindView(R.id.card_num)
    TextView cardView;
    @BindView(R.id.client_name)
    TextView nameView;
    @BindView(R.id.papers_num)
    TextView numView;
    @BindView(R.id.papers_validity_data)
    TextView dataView;
    @BindView(R.id.papers_address)
    TextView addressView;
    @BindView(R.id.contact_phone)
    EditText phoneText;
    @BindView(R.id.communication_address)
    EditText emailText;
    @BindView(R.id.pay_type_view)
    TextView payTypeView;
    @BindView(R.id.product_name)
    TextView productNameView;
    @BindView(R.id.product_content)
    TextView productContentView;
    @BindView(R.id.add_affiliated_text)
    TextView affiliatedView;
    @BindView(R.id.activity_content)
    TextView actContentView;
    @BindView(R.id.package_content)
    TextView packageContentView;
    @BindView(R.id.element_content)
    TextView eleContentView;
    @BindView(R.id.add_product_btn)
    ToggleButton productButton;
    @BindView(R.id.join_activity_btn)
    ToggleButton activityButton;
    @BindView(R.id.card_num_layout)
    RelativeLayout cardNumLayout;
    @BindView(R.id.add_affiliated_layout)
    LinearLayout affiliatedLayout;
    @BindView(R.id.choice_activity_have_layout)
    LinearLayout haveActivityLayout;
    @BindView(R.id.choice_activity_no_layout)
    RelativeLayout noActivityLayout;

    /**
     * Reused for each navigation started from onClick; only the most recent Intent is kept.
     */
    private Intent intent;
    private Drawable productDrawable;
    private Drawable activityDrawable;
    /**
     * Index into the pay_type array for the selected pay type. It starts at 0, the first entry, is
     * sent to the chooser and is overwritten by its reply. It must stay within the array's length
     * because it indexes the array directly.
     */
    private int position =0;
    /**
     * Copy of the pay_type entries built in initData. It is an ArrayList because
     * putStringArrayListExtra requires that type.
     */
    private ArrayList<String> typeList =null;
    /**
     * Parsed reply of the last successful orderpresub post; it stays null until handler receives
     * one.
     */
    PredictSubBean subBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int initLayoutId() {
        return R.layout.activity_confirm_order;
    }

    /**
     * Each toggle shows its section when checked and sets it to GONE when unchecked, which also
     * removes the section's space from the layout. The listeners react only to later changes, so
     * each section keeps the visibility the layout gives it until its toggle is first flipped.
     */
    @Override
    protected void initView() {
        productButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    affiliatedLayout.setVisibility(View.VISIBLE);
                }else {
                    affiliatedLayout.setVisibility(View.GONE);
                }
            }
        });

        activityButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    haveActivityLayout.setVisibility(View.VISIBLE);
                }else {
                    haveActivityLayout.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    protected void initData() {

        // Fills typeList in the array's order, so the same index points to the same entry in
        // typeList and in pay_type, which is what position relies on.
        typeList =new ArrayList<>();
        for (int i=0;i<getResources().getStringArray(R.array.pay_type).length;i++){
            typeList.add(getResources().getStringArray(R.array.pay_type)[i]);
        }

        teleNumView.setText("13800000000");
        telePriceView.setText("预存话费:￥150");

        cardView.setText("89860000000000000000");
        nameView.setText("张三");
        numView.setText("110101199001011234");
        dataView.setText("2017-06-30");
        addressView.setText("示例路一号");

        productNameView.setText("4G全国套餐-106套餐");
        productContentView.setText("包含国内语音300分钟,超出每分钟0.15元");
        affiliatedView.setText("4G促销产品-6元包1G沃家云盘定向流量\n陕西促销赠送300分钟本地语音包\n4G省内闲时流量包附加产品");
        actContentView.setText("存费送业务合约136-596元档(12个月)");
        packageContentView.setText("营销活动基本电信业务包");
        eleContentView.setText("0元赠送400分钟语音");

        // position is still 0 on first display, so the first pay_type entry is shown.
        payTypeView.setText(getResources().getStringArray(R.array.pay_type)[position]);

        // setCompoundDrawables draws each drawable at its current bounds, not at its intrinsic
        // size, so bounds are set before attaching. At density 2.0 the box is 102 by 62 pixels.
        // Each button gets its own Drawable object from a separate getDrawable call.
        productDrawable=getResources().getDrawable(R.drawable.checkbox_iphone);
        activityDrawable=getResources().getDrawable(R.drawable.checkbox_iphone);
        productDrawable.setBounds(0,0,Dp2Px(51),Dp2Px(31));
        activityDrawable.setBounds(0,0,Dp2Px(51),Dp2Px(31));
        productButton.setCompoundDrawables(null,null,productDrawable,null);
        activityButton.setCompoundDrawables(null,null,activityDrawable,null);
    }

    /**
     * One method for every click bound in ConfirmOrderActivity_ViewBinding; the switch picks the
     * action from the view id. Affiliate selection uses request code 4 and pay type uses request
     * code 0, while the next step starts PayCostActivity without asking for a result.
     */
    @OnClick({R.id.give_up_order, R.id.confirm_order_next, R.id.add_product_layout, R.id.activity_pay_type_layout,R.id.add_affiliated_layout})
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.add_affiliated_layout:
                intent=new Intent(ConfirmOrderActivity.this,SelectAffiliateProductActivity.class);
                startActivityForResult(intent,4);
                break;
            case R.id.confirm_order_next:
                intent =new Intent(ConfirmOrderActivity.this,PayCostActivity.class);
                startActivity(intent);
                break;
            case R.id.activity_pay_type_layout:
                // The chooser receives the current index under "position", the entries under
                // "typeList" and a title. Its reply is read in onActivityResult from the "type"
                // extra.
                intent=new Intent(ConfirmOrderActivity.this, ChoicePayTypeActivity.class);
                intent.putExtra("position",position);
                intent.putStringArrayListExtra("typeList",typeList);
                intent.putExtra("title",getString(R.string.pay_type));
                startActivityForResult(intent,0);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Whether position changes depends only on resultCode being 0 and an Intent coming back;
        // requestCode is not read, so a reply from either activity started for a result that meets
        // both conditions takes this path. A missing "type" extra gives 0, the first entry, and a
        // value outside the array's range throws ArrayIndexOutOfBoundsException on the next line.
        if (resultCode==0){
            if (data!=null){
                position =data.getIntExtra("type",0);
                payTypeView.setText(getResources().getStringArray(R.array.pay_type)[position]);
            }
        }
    }

    /**
     * Multiplies dp by the screen density and adds 0.5 before truncating, which rounds to the
     * nearest pixel for positive input. For example, 31 dp at density 1.5 gives 46.5 + 0.5 = 47.
     */
    private int Dp2Px(float  dpValues) {
        final float scale = getResources().getDisplayMetrics().density;
        return (int) (dpValues * scale + 0.5f);
    }


    /**
     * Builds the pre-submit request as nested maps and lists from fixed values. Every list holds
     * one map except product, which holds two, and the second product's packageElement holds three
     * identical element maps. The outer map goes to OkHttpUtils.post together with handler, so the
     * reply comes later in handleMessage, not as a return value.
     */
    private void preSubOrder(){

        Map<String ,Object> accMap=new HashMap<>();
        accMap.put("accountPayType","10");
        accMap.put("createOrExtendsAcct","0");
        List<Map<String ,Object>> acctInfo=new ArrayList<>();
        acctInfo.add(accMap);
        Map<String ,Object> newCusMap=new HashMap<>();
        newCusMap.put("certAdress","示例路一号1楼1门101号");
        newCusMap.put("certExpireDate","20170630");
        newCusMap.put("certNum","110101199001011234");
        newCusMap.put("certType","02");
        newCusMap.put("contactAddress","西安市公安局碑林分局");
        newCusMap.put("contactPerson","张三");
        newCusMap.put("contactPhone","12345678");
        newCusMap.put("custType","01");
        newCusMap.put("customerName","张三");
        List<Map<String ,Object>> newCustomerInfo=new ArrayList<>();
        newCustomerInfo.add(newCusMap);
        Map<String ,Object> cusInfoMap=new HashMap<>();
        cusInfoMap.put("authTag","1");
        cusInfoMap.put("custId","8416050311771668");
        cusInfoMap.put("custType","1");
        cusInfoMap.put("newCustomerInfo",newCustomerInfo);
        cusInfoMap.put("realNameType","0");
        List<Map<String ,Object>> customerInfo=new ArrayList<>();
        customerInfo.add(cusInfoMap);
        Map<String ,Object> niceMap=new HashMap<>();
        niceMap.put("advancePay","0");
        niceMap.put("classId","9");
        Map<String ,Object> numMap=new HashMap<>();
        numMap.put("niceInfo",niceMap);
        numMap.put("proKey","1");
        numMap.put("serialNumber","13800000001");
        List<Map<String ,Object>> numId=new ArrayList<>();
        numId.add(numMap);
        Map<String ,Object> paraMap=new HashMap<>();
        paraMap.put("paraId","speed");
        paraMap.put("paraValue","100");
        List<Map<String ,Object>> para=new ArrayList<>();
        para.add(paraMap);
        Map<String ,Object> activeInfoMap=new HashMap<>();
        activeInfoMap.put("actPlanId","89000100");
        List<Map<String ,Object>> activityInfo=new ArrayList<>();
        activityInfo.add(activeInfoMap);
        Map<String ,Object> payInfoMap=new HashMap<>();
        payInfoMap.put("payType","10");
        Map<String ,Object> productMap1=new HashMap<>();
        productMap1.put("productId","99999828");
        productMap1.put("productMode","1");
        List<Map<String ,Object>> product=new ArrayList<>();
        product.add(productMap1);
        // Runs once and adds a single mode "2" product. With j from 0 to 2 its packageElement gets
        // three entries, so product ends up with two maps.
        for (int i=0;i<1;i++){
            Map<String , Object> productMap2=new HashMap<>();
            List<Map <String , Object>> packageElement=new ArrayList<>();
            for (int j=0;j<3;j++){
                Map <String , Object> eleMap=new HashMap<>();
                eleMap.put("elementId","1010000");
                eleMap.put("elementType","D");
                eleMap.put("packageId","51494861");
                packageElement.add(eleMap);
            }
            productMap2.put("packageElement",packageElement);
            productMap2.put("productId","89508129");
            productMap2.put("productMode","2");
            product.add(productMap2);
        }

        Map<String ,Object> userInfoMap=new HashMap<>();
        userInfoMap.put("activityInfo",activityInfo);
        userInfoMap.put("bipType","2");
        userInfoMap.put("checkType","03");
        userInfoMap.put("firstMonBillMode","03");
        userInfoMap.put("groupFlag","0");
        userInfoMap.put("is3G","2");
        userInfoMap.put("packageTag","0");
        userInfoMap.put("payInfo",payInfoMap);
        userInfoMap.put("product",product);
        userInfoMap.put("serType","2");
        userInfoMap.put("userType","1");
        List<Map<String ,Object>> userInfo=new ArrayList<>();
        userInfo.add(userInfoMap);
        // msg gathers every section built above plus routing fields. It is wrapped under the key
        // "msg" in resMsgMap, which becomes the "req" value of the outer request.
        Map<String ,Object> msgMap=new HashMap<>();
        msgMap.put("acctInfo",acctInfo);
        msgMap.put("customerInfo",customerInfo);
        msgMap.put("eModeCode","Y");
        msgMap.put("numId",numId);
        msgMap.put("opeSysType","2");
        msgMap.put("ordersId","84120160943206515411");
        msgMap.put("para",para);
        msgMap.put("recomDepartId","84a0099");
        msgMap.put("recomPersonId","8403217652");
        msgMap.put("recomPersonName","李四");
        msgMap.put("userInfo",userInfo);
        msgMap.put("channelId","84a0099");
        msgMap.put("channelType","1010400");
        msgMap.put("city","841");
        msgMap.put("district","029");
        msgMap.put("operatorId","SXITEST00");
        msgMap.put("province","84");
        Map<String ,Object> resMsgMap=new HashMap<>();
        resMsgMap.put("msg",msgMap);
        Map<String ,Object> req=new HashMap<>();
        req.put("cardType","1");
        req.put("if34g","4");
        req.put("action","orderpresub");
        req.put("ip","127.0.0.1");
        // The session id is read from shared preferences under "sessionId"; when none is stored,
        // the empty string is sent.
        req.put("sessionID", SharePrefUtil.getString(ConfirmOrderActivity.this,"sessionId",""));
        req.put("type","android");
        req.put("req",resMsgMap);

        OkHttpUtils.post(Const.WEB_HOST+"orderpresub", req, handler);
    }

    /**
     * Created without a Looper argument, so it binds to the thread that constructs the activity,
     * the main thread, and handleMessage runs there. Only REQUEST_SERVER_SUCCESS is parsed; every
     * other code goes straight to the base class.
     */
    Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            if (msg.what==Const.REQUEST_SERVER_SUCCESS){
                Gson gson=new Gson();
                // msg.obj must hold the JSON reply. Gson throws JsonSyntaxException when the text
                // does not parse into PredictSubBean, and a null obj throws on toString.
                subBean = gson.fromJson(msg.obj.toString(), PredictSubBean.class);

                Log.e("ConfirmOrderActivity",msg.obj.toString());
            }
            super.handleMessage(msg);
        }
    };
}
