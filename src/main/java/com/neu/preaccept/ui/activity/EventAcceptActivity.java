/*
 * Offers two ways to verify a user, switched by a radio group: a card panel that initData fills
 * with fixed values, or a phone number with an SMS code. Tapping get_code posts an SMS-send
 * request and starts a Timer. Its ClockTask posts a message every second to the main-thread
 * handler, which counts the resend label down from 59, then resets it and cancels the timer. The
 * next button opens EventListActivity without checking either form, and onDestroy cancels any
 * running timer.
 */
package com.neu.preaccept.ui.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.neu.preaccept.R;
import com.neu.preaccept.cnst.Const;
import com.neu.preaccept.model.BaseCommonModel;
import com.neu.preaccept.model.BaseRequestModel;
import com.neu.preaccept.model.NumPreHoldModel;
import com.neu.preaccept.utils.ClearEditText;
import com.neu.preaccept.utils.IdcardShowUtil;
import com.neu.preaccept.utils.OkHttpUtils;
import com.neu.preaccept.utils.ToastUtil;

import java.util.Timer;
import java.util.TimerTask;

public class EventAcceptActivity extends BaseActivity {
    private final String TAG = EventAcceptActivity.class.getSimpleName();
    @BindView(R.id.attestation_type_group)
    RadioGroup typeGroup;
    @BindView(R.id.verify_code_layout)
    LinearLayout codeLayout;
    @BindView(R.id.idcard_scan_include)
    LinearLayout scanLayout;
    @BindView(R.id.name_text)
    TextView nameView;
    @BindView(R.id.sex_text)
    TextView genderView;
    @BindView(R.id.nation_text)
    TextView nationView;
    @BindView(R.id.birthday_text)
    TextView birthdayView;
    @BindView(R.id.year_text)
    TextView yearView;
    @BindView(R.id.address_text)
    TextView addressView;
    @BindView(R.id.id_number_text)
    TextView numView;
    @BindView(R.id.issuing_agency_text)
    TextView agencyView;
    @BindView(R.id.valid_time_text)
    TextView timeView;
    @BindView(R.id.idcard_choose_include)
    LinearLayout chooseLayout;
    @BindView(R.id.input_num_edit)
    EditText inputText;
    @BindView(R.id.get_code)
    TextView getCodeView;
    @BindView(R.id.next_step_button)
    Button nextButton;
    @BindView(R.id.verify_code_edit)
    ClearEditText inputCodeText;

    /**
     * Seconds left on the resend countdown, set back to 59 once the countdown ends; TIME is the
     * tick period in milliseconds.
     */
    private int count = 59;
    private final int TIME = 1000;
    private String inputNum = "";
    /**
     * Non-null only while a countdown runs; onClick uses this to refuse a second request.
     */
    private Timer countTimer = null;

    @Override
    protected void initView() {
        typeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group,
                                         int checkedId) {
                // The identity option shows the choose and scan panels and hides the code panel;
                // the code option does the reverse.
                switch (checkedId) {
                    // 用户证件验证
                    case R.id.identity_card_btn:
                        codeLayout.setVisibility(View.GONE);
                        chooseLayout.setVisibility(View.VISIBLE);
                        scanLayout.setVisibility(View.VISIBLE);
                        break;
                    // 用户验证码验证
                    case R.id.verify_code_btn:
                        codeLayout.setVisibility(View.VISIBLE);
                        chooseLayout.setVisibility(View.GONE);
                        scanLayout.setVisibility(View.GONE);
                        break;
                }
            }
        });
    }

    @Override
    protected void initData() {


        IdcardShowUtil idcardShowUtil = new IdcardShowUtil(this);
        nameView.setText(idcardShowUtil.setNameText("张三"));
        genderView.setText(idcardShowUtil.setGenderText("男"));
        nationView.setText(idcardShowUtil.setNationText("锡伯"));
        birthdayView.setText(idcardShowUtil.setBirthdayText("1991"));
        yearView.setText(idcardShowUtil.setMonthText("02", "03"));
        addressView.setText(idcardShowUtil.setAddressText("示例省示例市示例镇"));
        numView.setText(idcardShowUtil.setIdcardNumText("000000199102030000"));
        agencyView.setText(idcardShowUtil.setAgencyText("示例市公安局"));
        timeView.setText(idcardShowUtil.setTimeText("2000.01.09-2020.01.09"));
    }

    @OnClick({R.id.get_code, R.id.next_step_button})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.get_code:
                // The number is not trimmed, so a string of spaces passes the empty check.
                inputNum = inputText.getText().toString();
                if (inputNum.isEmpty()) {
                    ToastUtil.showToast(this, "请输入手机号码");
                    return;
                }
                // During a countdown countTimer is set, so further taps send nothing.
                if (countTimer == null && count > 0) {
                    countTimer = new Timer();
                    // The first tick comes after 1000 ms and then every 1000 ms.
                    countTimer.schedule(new ClockTask(), TIME, TIME);
                    sendMessage(inputNum);
                }
                break;
            case R.id.next_step_button:
                startActivity(new Intent(this, EventListActivity.class));
                break;
        }
    }


    class ClockTask extends TimerTask {

        @Override
        public void run() {
            // This runs on the Timer's thread. It only posts to the handler, which was created on
            // the main thread with the activity, so the label is changed there.
            Message msg = handler.obtainMessage();
            msg.what = 1;
            handler.sendMessage(msg);
        }
    }

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                // Tracing from 59: ticks 1 to 59 show 58 down to 0 seconds. Tick 60 finds count at
                // 0, restores the label, cancels the timer and sets count back to 59. A new code
                // can then be requested, about 60 seconds after the tap.
                if (count > 0) {
                    count--;
                    getCodeView.setText(count + "秒后可重发");
                } else {
                    getCodeView.setText("获取验证码");
                    if (countTimer != null) {
                        countTimer.purge();
                        countTimer.cancel();
                        countTimer = null;
                        count = 59;
                    }
                }
            }
            super.handleMessage(msg);
        }
    };

    /**
     * The common header and the content use fixed values; only service_num comes from the input.
     */
    private void sendMessage(String num) {
        showProgress("正在查询...");
        BaseCommonModel commonModel = new BaseCommonModel(mContext);
        commonModel.setSessionID("123456789101112");
        commonModel.setOrder_no("123456788001");
        commonModel.setCity_code("841");
        commonModel.setService_kind("9");
        commonModel.setApply_event("301");
        commonModel.setService_id("10086111");
        commonModel.setAccept_person("20104");
        commonModel.setStep_flag("0");
        commonModel.setAccept_time();
        commonModel.setMethod("ecaop.trades.serv.sms.send.sub");

        NumPreHoldModel holdModle = new NumPreHoldModel();
        holdModle.setService_num(num);
        holdModle.setCert_type("11");
        holdModle.setCert_num("000000198705290000");
        holdModle.setOffice_id("01");
        holdModle.setOperator_id("01");

        BaseRequestModel requestModel = new BaseRequestModel();
        requestModel.setCommon(commonModel);
        requestModel.setContent(holdModle);

        OkHttpUtils.getInstance(this).post(Const.URL_BUSINESS, requestModel, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                hideProgress();
                // A success reply is not processed further, and any other what value shows a
                // connection-failure toast.
                switch (msg.what) {
                    case Const.REQUEST_SERVER_SUCCESS:
                        // 联网成功
                        break;
                    default:
                        ToastUtil.showToast(EventAcceptActivity.this, "连接失败");
                        break;

                }
            }
        });
    }

    @Override
    protected int initLayoutId() {
        return R.layout.activity_event_accept;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling here stops further ticks after the activity is destroyed.
        if (countTimer != null) {
            countTimer.purge();
            countTimer.cancel();
            countTimer = null;
        }
    }
}
