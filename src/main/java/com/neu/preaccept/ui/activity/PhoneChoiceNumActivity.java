/*
 * Lets the user pick a phone number and card type before moving on to combo selection. Number
 * selection runs through PhoneNumListActivity for a result. The returned number and prepay amount
 * are shown and saved in the "checkType" preferences, and choiceNumber sends the number to the
 * server in a pre-hold request. A scan through CaptureActivity fills the card number field, the
 * card type radio group shows or hides that field, and the next-step control opens
 * PhoneChoiceComboActivity.
 */
package com.neu.preaccept.ui.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.neu.preaccept.R;
import com.neu.preaccept.bean.NumPreHoldBean;
import com.neu.preaccept.cnst.Const;
import com.neu.preaccept.manager.AssembleReqManager;
import com.neu.preaccept.model.BaseCommonModel;
import com.neu.preaccept.model.BaseRequestModel;
import com.neu.preaccept.model.NumPreHoldModel;
import com.neu.preaccept.utils.OkHttpUtils;
import com.neu.preaccept.utils.ToastUtil;
import com.neu.preaccept.zxing.activity.CaptureActivity;

public class PhoneChoiceNumActivity extends BaseActivity {

    @BindView(R.id.card_type_group)
    RadioGroup typeGroup;
    @BindView(R.id.already_choice_num_layout)//选中号码布局
    RelativeLayout choiceLayout;
    @BindView(R.id.select_num)
    LinearLayout selectLayout;
    @BindView(R.id.already_choice_num)
    TextView choiceNumView;
    @BindView(R.id.already_choice_price)
    TextView choicePriceView;
    @BindView(R.id.edit_card_num)
    LinearLayout editLayout;
    @BindView(R.id.et_cbss_input_num)
    EditText  inputNumText;

    private Intent intent;
    private String phoneNum;
    private String prePay;
    private NumPreHoldBean preHoldBean;

    /**
     * onActivityResult tells the number-list result from the scan result by these two codes, so
     * the codes must differ.
     */
    private static final int REQUEST_SELECT_NUM = 99;
    private static final int REQUEST_SIM_NUM = 100;

    private final String TAG = "PhoneChoiceNumActivity";

    @Override
    protected void initData() {
        // Choosing white_card_btn hides the card number entry, and any other choice shows it. The
        // listener fires only when the checked button changes, so the visibility at start comes
        // from the layout.
        typeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                if(i == R.id.white_card_btn){
                    editLayout.setVisibility(View.GONE);
                } else{
                    editLayout.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @OnClick({R.id.select_num, R.id.choice_num_next_step,R.id.iv_read_sim_imei})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.select_num:
                intent = new Intent(this, PhoneNumListActivity.class);
                startActivityForResult(intent, REQUEST_SELECT_NUM);
                break;
            case R.id.iv_read_sim_imei:
                intent = new Intent(this, CaptureActivity.class);
                // The scanner returns its text under "result", and onActivityResult copies it into
                // inputNumText.
                startActivityForResult(intent, REQUEST_SIM_NUM);
                break;
            case R.id.choice_num_next_step:
                intent = new Intent(this, PhoneChoiceComboActivity.class);
                // The combo screen opens whether or not a pre-hold request has finished.
                startActivity(intent);
                break;
        }
    }

    @Override
    protected int initLayoutId() {
        return R.layout.activity_phone_choice_num;
    }

    /**
     * 预占号码
     */
    private void choiceNumber(String num) {
        // The progress indicator shown here is hidden in the Handler, on both the success and the
        // failure path.
        showProgress("正在查询...");
        BaseCommonModel baseCommon = new BaseCommonModel(mContext);
        baseCommon.setSessionID("123456789101112");
        baseCommon.setOrder_no("123456788001");//订单号
        baseCommon.setCity_code("841");//地市
        baseCommon.setService_kind("9");//业务类型
        baseCommon.setApply_event("301");
        baseCommon.setService_id("10086111");//服务流水
        baseCommon.setAccept_person("20104");//受理人
        baseCommon.setStep_flag("0");//步骤标识
        baseCommon.setAccept_time();
        baseCommon.setMethod("ecaop.trades.serv.newu.numprehold.app");
        NumPreHoldModel numPreHoldModel = new NumPreHoldModel();

        numPreHoldModel.setService_num(num);
        // The cert type follows the card type held by AssembleReqManager: "GAT" selects one code,
        // and anything else, including null, selects the other. The null check comes first, so
        // equals is never called on null.
        if (AssembleReqManager.getInstance().getIdCardType() != null &&
                AssembleReqManager.getInstance().getIdCardType().equals("GAT")) {
            numPreHoldModel.setCert_type("35");

        } else {
            numPreHoldModel.setCert_type("11");

        }
        numPreHoldModel.setCert_num("110101198001011234");
        numPreHoldModel.setOffice_id("01");
        numPreHoldModel.setOperator_id("01");
        BaseRequestModel baseRequest = new BaseRequestModel();
        baseRequest.setCommon(baseCommon);
        baseRequest.setContent(numPreHoldModel);

        // post sends baseRequest to Const.URL_BUSINESS and delivers the reply to this Handler.
        // When msg.what equals Const.REQUEST_SERVER_SUCCESS, msg.obj holds the JSON text that is
        // parsed below.
        OkHttpUtils.getInstance(this).post(Const.URL_BUSINESS, baseRequest, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                hideProgress();
                if (Const.REQUEST_SERVER_SUCCESS == msg.what) {
                    // The parsed reply is kept in preHoldBean, so the latest pre-hold result stays
                    // on the activity.
                    preHoldBean = new Gson().fromJson(msg.obj.toString(), NumPreHoldBean.class);
                    // If the outer res_code is anything other than "00000", no toast is shown.
                    // Otherwise the result message is shown whatever its own code is.
                    if ("00000".equals(preHoldBean.getRes_code())) {
                        if ("00000".equals(preHoldBean.getResult().getCode())) {
                            ToastUtil.showToast(PhoneChoiceNumActivity.this, preHoldBean.getResult().getMsg());
                        } else {
                            ToastUtil.showToast(PhoneChoiceNumActivity.this, preHoldBean.getResult().getMsg());
                        }
                    }
                } else {
                    ToastUtil.showToast(PhoneChoiceNumActivity.this, "连接失败");
                }
            }
        });
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Neither request has anything to read without a returned intent, so the screen stays as
        // it is.
        if (data == null) {
            return;
        } else {

            if(REQUEST_SELECT_NUM == requestCode){
                phoneNum = data.getStringExtra("num");
                prePay = data.getStringExtra("prePay");
                // The number is stored under "number" in "checkType". commit writes it
                // synchronously, before the views are updated.
                SharedPreferences sp = getSharedPreferences("checkType", MODE_PRIVATE);
                sp.edit().putString("number",phoneNum).commit();

                choiceNumView.setText(phoneNum);

                choicePriceView.setText("预存金额:" + prePay);
                // The chosen-number layout replaces the select control, so the selector is no
                // longer shown once a number is picked.
                choiceLayout.setVisibility(View.VISIBLE);
                selectLayout.setVisibility(View.GONE);

                // Each selection sends a new pre-hold request for the returned number.
                choiceNumber(phoneNum);
            }else if(REQUEST_SIM_NUM == requestCode){
                String sim = data.getStringExtra("result");
                inputNumText.setText(sim);
            }
        }
    }
}
