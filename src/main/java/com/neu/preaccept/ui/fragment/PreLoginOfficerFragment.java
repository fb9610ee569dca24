/*
 * Collects a customer's officer-certificate details (name, number, gender, birthday, validity date
 * and address) together with a development channel and person. It checks them when the next button
 * is pressed and hands the result to the host PreLoginNumSearchActivity. initView fills in the
 * channel and person from the logged-in user's data, and a pick from DevelopChannelActivity
 * replaces them through onActivityResult. On next, onClick validates the form, saveCustInfo stores
 * a CustInfo in AssembleReqManager, and onNext chooses the following step from the button's
 * current label, which updateBtnNextState sets. The host must be a PreLoginNumSearchActivity,
 * because initView casts it.
 */
package com.neu.preaccept.ui.fragment;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.neu.preaccept.R;
import com.neu.preaccept.bean.DealerBean;
import com.neu.preaccept.bean.LoginBean;
import com.neu.preaccept.manager.AssembleReqManager;
import com.neu.preaccept.manager.DataManager;
import com.neu.preaccept.model.CustInfo;
import com.neu.preaccept.model.prelogin.PayContent;
import com.neu.preaccept.ui.activity.DevelopChannelActivity;
import com.neu.preaccept.ui.activity.PreLoginNumSearchActivity;
import com.neu.preaccept.utils.CommonUtil;
import com.neu.preaccept.utils.KeyboardUtils;
import com.neu.preaccept.utils.ToastUtil;

import java.util.Calendar;
import java.util.List;

/**
 * 军官证界面
 */
public class PreLoginOfficerFragment extends BaseFragment {

    /**
     * Bound views, filled and cleared by PreLoginOfficerFragment_ViewBinding.
     */
    @BindView(R.id.name_edit)
    TextView nameEdit;
    @BindView(R.id.certificate_number_edit)
    TextView certificateNumberEdit;
    @BindView(R.id.birthday_tv)
    TextView birthdayTv;
    @BindView(R.id.valid_time_tv)
    TextView validTimeTv;
    @BindView(R.id.id_address_edit)
    EditText certAddrEdit;
    @BindView(R.id.develop_person)
    TextView developPerson;
    @BindView(R.id.develop_channel)
    TextView developChannel;
    @BindView(R.id.gender_group)
    RadioGroup genderGroup;
    @BindView(R.id.btn_next)
    Button btnNext;

    /**
     * 发展人ID
     */
    String developPersonId;
    /**
     * 发展渠道Id
     */
    String developChannelId;

    /**
     * Host activity. This fragment reads bNumber and isBss from it and writes certName and certNum
     * into it.
     */
    PreLoginNumSearchActivity mContext;

    /**
     * Picks a default developer. The loop has no break, so when several entries have getIf4G equal
     * to "0", the last one wins. If the list is null, empty or has no match, the four values stay
     * empty strings.
     */
    @Override
    protected void initView() {
        mContext = (PreLoginNumSearchActivity) getActivity();

        List<LoginBean.DeveloperBean> developers = DataManager.getInstance().getUserInfo().loginData.getDefDeveloper();
        String channelId = "";
        String channelName = "";
        String developId = "";
        String developName = "";

        if (developers != null && developers.size() > 0) {
            for (int i = 0; i < developers.size(); i++) {
                LoginBean.DeveloperBean developer = developers.get(i);
                if (TextUtils.equals("0", developer.getIf4G())) {
                    channelId = developer.getDealerId();
                    channelName = developer.getDealerName();
                    developId = developer.getDeveloperId();
                    developName = developer.getDeveloperName();
                }
            }
        }
        // Falls back to the login data's own channel when no match set a channel id. This also
        // happens when a matching entry had an empty dealer id, and in that case the developer
        // name and id from that entry are kept.
        if (TextUtils.isEmpty(channelId)) {
            channelName = DataManager.getInstance().getUserInfo().loginData.getChannelName();
            channelId = DataManager.getInstance().getUserInfo().loginData.getChannelId();
        }
        updateDevelopInfo(channelName, channelId, developName, developId);
    }

    /**
     * Every click first hides the soft keyboard. Both develop fields open the same picker screen.
     */
    @OnClick({R.id.develop_person, R.id.develop_channel, R.id.btn_next, R.id.birthday_tv, R.id.valid_time_tv})
    void onClick(View view) {
        KeyboardUtils.hideSoftInput(mContext);
        switch (view.getId()) {
            case R.id.birthday_tv:
                showDataPicker(birthdayTv);
                break;
            case R.id.valid_time_tv:
                showDataPicker(validTimeTv);
                break;
            case R.id.btn_next:
                // The host's number is stored as the serial number before any check. It is
                // therefore set even when a check below fails.
                AssembleReqManager.getInstance().setSerialNumber(mContext.bNumber.getTextStr());
                String nextBtnText = ((Button) view).getText().toString();
                Log.e("certAddrEdit", certAddrEdit.getText().toString().trim());
                // Checks run in this order, and only the first failure is shown: certificate
                // number shorter than 6 characters, empty name, name over 60 characters, empty
                // birthday, address rejected by checkCommAddressVal, then isBss set on the host.
                // For example, number "12345" stops at the first check even if the name is also
                // empty.
                if (certificateNumberEdit.getText().toString().trim().length() < 6) {
                    ToastUtil.showToast(this, R.string.prelogin_tips_cer_num_over_6);
                } else if (TextUtils.isEmpty(nameEdit.getText().toString().trim())) {
                    ToastUtil.showToast(this, "姓名不能为空");
                } else if (nameEdit.getText().toString().trim().length() > 60) {
                    ToastUtil.showToast(this, "姓名不能超过60字符");
                } else if (TextUtils.isEmpty(birthdayTv.getText().toString().trim())) {
                    ToastUtil.showToast(this, R.string.prelogin_tips_birthday_input);
                } else if (!CommonUtil.checkCommAddressVal(certAddrEdit.getText().toString().trim())) {
                    ToastUtil.showToast(this, R.string.prelogin_tips_cer_address_check);
                } else if (mContext.isBss) {
                    ToastUtil.showToast(mContext, getResources().getString(R.string.please_input_cb));
                } else {
                    saveCustInfo(nextBtnText);
                }
                break;
            case R.id.develop_person:
            case R.id.develop_channel:
                // Uses request code 1. The answer is handled in onActivityResult, which looks only
                // at the result code.
                startActivityForResult(new Intent(mContext, DevelopChannelActivity.class)
                        .putExtra("flag", 3), 1);
                break;
        }
    }

    /**
     * Builds a CustInfo from the trimmed inputs and the develop ids kept by updateDevelopInfo,
     * stores it in AssembleReqManager, then goes on to onNext with the button label.
     */
    public void saveCustInfo(String nextBtnText) {
        String customerName = nameEdit.getText().toString().trim();
        String certNum = certificateNumberEdit.getText().toString().trim();

        PayContent mPayContent = new PayContent();
        mPayContent.setCust_name(customerName);
        mPayContent.setCert_num(certNum);

        // Gender is "1" only when women_btn is checked. Any other state, including no selection
        // (id -1), gives "0".
        String certSex = genderGroup.getCheckedRadioButtonId() == R.id.women_btn ? "1" : "0";
        String certPhoto = "";
        String certAddr = certAddrEdit.getText().toString().trim();
        String certExpireDate = validTimeTv.getText().toString().trim();     //到期日期
        // This screen collects no photo, issue date or effective date, so those fields are sent as
        // empty strings.
        String certIssuedat = "";                                  //签发日期
        String certEffectedDate = "";
        String custBirthday = birthdayTv.getText().toString().trim();
        CustInfo custInfo = new CustInfo();
        custInfo.setCustomerName(customerName);
        custInfo.setCertNum(certNum);
        custInfo.setCertSex(certSex);
        custInfo.setCertPhoto(certPhoto);
        custInfo.setCertAddr(certAddr);
        custInfo.setCertExpireDate(certExpireDate);
        custInfo.setCertIssuedat(certIssuedat);
        custInfo.setCertVerified("Y");
        custInfo.setCertEffectedDate(certEffectedDate);
        custInfo.setCustBirthday(custBirthday);
        custInfo.setContactName(nameEdit.getText().toString().trim());
        // Contact name and phone come from the certificate name field and the host's number field,
        // not from separate inputs.
        custInfo.setContactPhone(mContext.bNumber.getTextStr());
        custInfo.setCustomerAdder(certAddrEdit.getText().toString().trim());
        custInfo.setDevelopPersonId(developPersonId);
        custInfo.setDevelopChannelId(developChannelId);
        AssembleReqManager.getInstance().setmCustInfo(custInfo);
        onNext(customerName, certNum, nextBtnText);
    }


    /**
     * The label set here is the one onNext compares against to choose the next step.
     */
    public void updateBtnNextState(String btnString) {
        btnNext.setText(btnString);
    }

    /**
     * Continues only when the host's number passes isMobileExact. The label then decides the step:
     * take-photo text calls takePhotonull, submit text calls submit, and any other label puts a
     * new random order id into AssembleReqManager and starts blackListCheck.
     */
    public void onNext(String customerName, String certNum, String nextBtnText) {
        if (!CommonUtil.isMobileExact(mContext.bNumber.getTextStr())) {
            ToastUtil.showToast(this, getString(R.string.prelogin_tips_num_error));
        } else {
            mContext.certName = customerName;
            mContext.certNum = certNum;

            if (TextUtils.equals(getString(R.string.app_take_photo), nextBtnText)) {
                // 拍照
                mContext.takePhotonull();
            } else if (TextUtils.equals(getString(R.string.submit), nextBtnText)) {
                // 提交订单
                mContext.submit();
            } else {
                String orderId = CommonUtil.getRandomOrdersId(mContext);
                AssembleReqManager.getInstance().setOrderId(orderId);
                // 携带数据到黑名单校验
                mContext.blackListCheck();
            }
        }
    }


    /**
     * The channel's and the developer person's names are shown; the ids are kept in fields for
     * saveCustInfo.
     */
    private void updateDevelopInfo(String channelName, String channelId, String developerName, String developerId) {
        developChannel.setText(channelName);
        developChannelId = channelId;
        developPerson.setText(developerName);
        developPersonId = developerId;

    }

    /**
     * 选择生日、有效时间
     */
    DatePickerDialog mDatePickerDialog;

    /**
     * Opens a date dialog preset to today. The chosen date is written into textView as eight
     * digits: the year, then the month and day, each zero-padded to two digits.
     */
    private void showDataPicker(final TextView textView) {
        Calendar mCal = Calendar.getInstance();
        int year = mCal.get(Calendar.YEAR); // 获取Calendar对象中的年
        int month = mCal.get(Calendar.MONTH);// 获取Calendar对象中的月
        int day = mCal.get(Calendar.DAY_OF_MONTH);// 获取这个月的第几天
        mDatePickerDialog = new DatePickerDialog(mContext, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int day) {
                // monthOfYear counts from zero, hence the +1. A month index of 0 and a day of 7
                // become "01" and "07" after the year.
                String data = String.valueOf(year) + String.format("%02d", monthOfYear + 1) + String.format("%02d", day);
                textView.setText(data);
                // Cancels the dialog held in the shared field, which is the one shown most
                // recently.
                mDatePickerDialog.cancel();
            }
        }, year, month, day);

        mDatePickerDialog.show();

    }

    @Override
    protected void initData() {
    }

    @Override
    protected int initLayoutId() {
        // The layout whose ids the view binding looks up.
        return R.layout.fragment_prelogin_officer;
    }


    /**
     * Accepts a result only when resultCode is 11 and the intent holds a DealerBean under "bean".
     * The request code is not checked, so any request that returns 11 with that extra updates both
     * channel and person.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 11 && data != null) {
            DealerBean mDevelpBean = (DealerBean) data.getSerializableExtra("bean");
            if (mDevelpBean != null) {
                updateDevelopInfo(mDevelpBean.getDealerName(), mDevelpBean.getDealerId(),
                        mDevelpBean.getEmployeeName(), mDevelpBean.getEmployeeId());
            }
        }
    }
}
