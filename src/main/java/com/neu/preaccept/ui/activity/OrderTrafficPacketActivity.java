/*
 * Runs the first step of ordering a data package: the user picks ID-card or SMS-code verification,
 * can start a resend countdown on the get-code label, and moves on to the package list. Choosing a
 * radio button in typeGroup shows either the code layout or the ID-card choose and scan layouts. A
 * get-code click starts a Timer whose ClockTask posts message 1 to handler once a second. The
 * handler counts down, and at zero it cancels the timer and restores the label. The count and
 * countTimer fields are shared by onClick, the handler and onDestroy.
 */
package com.neu.preaccept.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.neu.preaccept.R;
import com.neu.preaccept.utils.IdcardShowUtil;
import com.neu.preaccept.utils.ToastUtil;

import java.util.Timer;
import java.util.TimerTask;

/**
 *
 * 流量包订购
 */
public class OrderTrafficPacketActivity extends BaseActivity implements View.OnClickListener {

    private final String TAG = "OrderTrafficActivity";
    /**
     * Seconds left in the countdown. It starts at 59, the handler lowers it by one per tick, and
     * it is set back to 59 only when the handler stops the timer at zero.
     */
    private int count = 59;
    /**
     * Milliseconds used as both the first delay and the period of the countdown timer.
     */
    private final int TIME = 1000;
    private String inputNum = "";
    /**
     * Null whenever no countdown is running. onClick uses the null check to avoid starting a
     * second timer, and the handler and onDestroy set it back to null after cancelling.
     */
    private Timer countTimer = null;

    @BindView(R.id.attestation_type_group)
    RadioGroup typeGroup;
    @BindView(R.id.verify_code_layout)
    LinearLayout codeLayout;
    @BindView(R.id.idcard_choose_include)
    LinearLayout chooseLayout;
    @BindView(R.id.idcard_scan_include)
    LinearLayout scanLayout;

    @BindView(R.id.verify_code_edit)
    EditText inputCodeText;
    @BindView(R.id.get_code)
    TextView getCodeView;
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
    @BindView(R.id.input_num_edit)
    EditText inputText;
    @BindView(R.id.next_step_button)
    Button nextButton;

    /**
     * The handler is created with the activity on the main thread, so handleMessage updates views
     * there rather than on the Timer thread. Trace: the first tick takes count from 59 to 58 and
     * shows "58秒后可重发". The 59th tick reaches 0. The 60th tick restores "获取验证码" and stops the
     * timer.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                if (count > 0) {
                    count--;
                    Log.e(TAG, count + "count");
                    getCodeView.setText(count + "秒后可重发");
                } else {
                    getCodeView.setText("获取验证码");
                    // The reset of count sits inside this check together with the cancel, so the
                    // next get-code click starts a fresh 59-second run.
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

    @Override
    protected int initLayoutId() {
        return R.layout.activity_order_traffic_packet;
    }

    @Override
    protected void initView() {
        // Identity-card mode hides the code layout and shows both ID-card includes, and code mode
        // does the reverse. Any other checked id leaves visibility unchanged.
        typeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId){
                    case R.id.identity_card_btn:
                        codeLayout.setVisibility(View.GONE);
                        chooseLayout.setVisibility(View.VISIBLE);
                        scanLayout.setVisibility(View.VISIBLE);
                        break;
                    case R.id.verify_code_btn:
                        codeLayout.setVisibility(View.VISIBLE);
                        chooseLayout.setVisibility(View.GONE);
                        scanLayout.setVisibility(View.GONE);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    protected void initData() {
        // Fills the identity-card panel with fixed literal values, each run through the
        // IdcardShowUtil formatter for that field. The year view takes two parts through
        // setMonthText.
        IdcardShowUtil idcardShowUtil = new IdcardShowUtil(this);

        nameView.setText(idcardShowUtil.setNameText("张三"));
        genderView.setText(idcardShowUtil.setGenderText("男"));
        nationView.setText(idcardShowUtil.setNationText("锡伯"));
        birthdayView.setText(idcardShowUtil.setBirthdayText("1991"));
        yearView.setText(idcardShowUtil.setMonthText("02","03"));
        addressView.setText(idcardShowUtil.setAddressText("示例省示例市示例镇"));
        numView.setText(idcardShowUtil.setIdcardNumText("000000199102030000"));
        agencyView.setText(idcardShowUtil.setAgencyText("示例市公安局"));
        timeView.setText(idcardShowUtil.setTimeText("2000.01.09-2020.01.09"));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * ButterKnife wires this method to get_code and next_step_button through the binding class,
     * and it also serves as the activity's OnClickListener.
     */
    @Override
    @OnClick({R.id.get_code, R.id.next_step_button})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.get_code:
                inputNum = inputText.getText().toString();
                // An empty phone field only shows a toast. A countdown starts only when none is
                // running and count is positive, so clicks during a countdown do nothing. The
                // first tick arrives TIME ms after the click.
                if (inputNum.isEmpty()){
                    ToastUtil.showToast(this,"请输入手机号码");
                }else if (countTimer == null) {
                    if (count > 0) {
                        countTimer = new Timer();
                        countTimer.schedule(new ClockTask(), TIME, TIME);
                    }
                }
                break;
            case R.id.next_step_button:
                // Opens the package-choice screen without passing any extras.
                startActivity(new Intent(this, OrderTrafficPacketFinalActivity.class));
                break;
            default:
                break;
        }
    }

    /**
     * Runs on the Timer's background thread, so it only posts a what == 1 message and leaves all
     * view changes to handler.
     */
    class ClockTask extends TimerTask {
        public void run() {
            Message message = handler.obtainMessage();
            message.what = 1;
            handler.sendMessage(message);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stopping the timer here ends the ticks that would otherwise keep posting to handler
        // after the activity is gone.
        if (countTimer != null) {
            countTimer.purge();
            countTimer.cancel();
            countTimer = null;
        }
    }
}
