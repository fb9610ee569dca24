/*
 * Looks up a person's identity record from a customer name and certificate number typed by the
 * user, shows the returned fields and photo, and hands the record back to the calling activity.
 * Typing in either input re-runs the blank check that enables the submit button. Submitting builds
 * a nested request from the logged-in user's province, city and session and posts it, and the
 * reply handler fills the views through setData. The title bar's right text stays hidden until
 * setData runs, and tapping it returns the stored record with RESULT_OK, so only a loaded record
 * can be sent back.
 */
package com.neu.preaccept.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.neu.preaccept.R;
import com.neu.preaccept.bean.LoginBean;
import com.neu.preaccept.cnst.Const;
import com.neu.preaccept.manager.DataManager;
import com.neu.preaccept.model.BaseModelJson;
import com.neu.preaccept.model.IDCard;
import com.neu.preaccept.model.RequestBaseModel;
import com.neu.preaccept.model.RequestGuoZhengTong;
import com.neu.preaccept.model.ResponseIDCard;
import com.neu.preaccept.ui.customview.MyTitleBar;
import com.neu.preaccept.utils.OkHttpUtils;
import com.neu.preaccept.utils.ToastUtil;

public class GuoZhengTongActivity extends BaseActivity {

    @BindView(R.id.my_title_bar)
    MyTitleBar my_title_bar;

    @BindView(R.id.customer_name)
    EditText mCustomerName;

    @BindView(R.id.certificate_number)
    EditText mCertificateNumber;

    @BindView(R.id.txt_name)
    TextView mTxtName;

    @BindView(R.id.txt_sex)
    TextView mTxtSex;

    @BindView(R.id.txt_nation)
    TextView mTxtNation;

    @BindView(R.id.txt_year)
    TextView mTxtYear;

    @BindView(R.id.txt_month)
    TextView mTxtMonth;

    @BindView(R.id.txt_day)
    TextView mTxtDay;

    @BindView(R.id.txt_address)
    TextView mTxtAddress;

    @BindView(R.id.txt_id_card)
    TextView mTxtIdCard;

    @BindView(R.id.btn_submit)
    Button mBtnSubmit;

    @BindView(R.id.img_avatar)
    ImageView img_avatar;

    /**
     * Copied unchanged from the launching intent's "if34g" extra into every request; it is null
     * when the extra is absent.
     */
    String entryFlag;

    /**
     * Last record shown by setData; the title bar's right-text click reads it when returning the
     * result.
     */
    IDCard mIDCard;

    @Override
    protected int initLayoutId() {
        return R.layout.activity_guo_zheng_tong;
    }

    /**
     * Expects the birthday as at least eight characters in year, month, day order: "19900215"
     * gives year "1990", month "02" and day "15". A shorter value throws from substring, and the
     * caller's catch turns that into the failure toast.
     */
    private void setData(IDCard idCard) {
        mIDCard = idCard;
        mTxtName.setText(idCard.getCertName());
        // Sex "M" in any letter case shows "男" and null shows "未知"; any other value, including an
        // empty one, shows "女".
        mTxtSex.setText("M".equalsIgnoreCase(idCard.getSex()) ? "男" : idCard.getSex() == null ? "未知" : "女");
        mTxtNation.setText(idCard.getNation());
        mTxtYear.setText(idCard.getBirthday().substring(0,4));
        mTxtMonth.setText(idCard.getBirthday().substring(4,6));
        mTxtDay.setText(idCard.getBirthday().substring(6,8));
        mTxtAddress.setText(idCard.getAddr());
        byte[] bitmapArray;
        // The photo arrives as a Base64 string, and the decoded bytes become the avatar bitmap.
        bitmapArray = Base64.decode(idCard.getPhoto(), Base64.DEFAULT);
        Bitmap bitmap = BitmapFactory.decodeByteArray(bitmapArray, 0, bitmapArray.length);
        img_avatar.setImageBitmap(bitmap);
        mTxtIdCard.setText(idCard.getCertId());
        my_title_bar.showRightTextView();
    }

    @Override
    protected void initView() {
        my_title_bar.hideRightTextView();
        my_title_bar.setRightTextOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                // The record goes back under the "idCard" key, and finish closes the screen right
                // after the result is set.
                intent.putExtra("idCard", mIDCard);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        entryFlag = getIntent().getStringExtra("if34g");
    }

    @OnClick(R.id.btn_submit)
    public void onClick() {
        getData();
    }

    /**
     * 国政通信息咨询
     */
    private void getData() {
        showProgress("loading");
        RequestGuoZhengTong guoZhengTong = new RequestGuoZhengTong();
        LoginBean userInfo = DataManager.getInstance().getUserInfo().loginData;
        guoZhengTong.setProvince(userInfo.getProvince());
        guoZhengTong.setCity(userInfo.getCity());
        guoZhengTong.setCertType("02");
        // Both inputs are trimmed here, just as isValidate trims them when it keeps the button
        // disabled while either is blank.
        guoZhengTong.setCertId(mCertificateNumber.getText().toString().trim());
        guoZhengTong.setCertName(mCustomerName.getText().toString().trim());
        RequestBaseModel<BaseModelJson<RequestGuoZhengTong>> baseModel = new RequestBaseModel<>();
        BaseModelJson<RequestGuoZhengTong> modelJson = new BaseModelJson<>();
        modelJson.setMsg(guoZhengTong);
        // The same constant serves both as the request action and as the path appended to the web
        // host.
        baseModel.setAction(Const.CART_CHECK);
        baseModel.setReq(modelJson);
        baseModel.setSessionID(userInfo.getSessionID());
        baseModel.setIf34g(entryFlag);
        OkHttpUtils.getInstance(this).post(Const.WEB_HOST + Const.CART_CHECK, baseModel, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                hideProgress();
                // Any other message code only hides the progress indicator and shows no message.
                if(Const.REQUEST_SERVER_SUCCESS == msg.what){
                    Gson gson = new Gson();
                    try {
                        ResponseIDCard<IDCard> responseBean = gson.fromJson(msg.obj.toString(),
                                new TypeToken<ResponseIDCard<IDCard>>() {}.getType());
                        // Success needs both the outer code "0000" and no code inside the detail
                        // object. A detail code means the lookup was refused, and its detail text
                        // is shown instead. A null detail or an unparseable body throws and falls
                        // through to the catch below.
                        if ("0000".equals(responseBean.getCode()) && responseBean.getDetail().getCode() == null) {
                            setData(responseBean.getDetail());
                        } else {
                            if (responseBean.getDetail().getCode() != null){
                                ToastUtil.showToast(GuoZhengTongActivity.this, responseBean.getDetail().getDetail());
                            } else {
                                ToastUtil.showToast(GuoZhengTongActivity.this,"网络连接失败");
                            }
                        }
                    } catch (Exception e) {
                        ToastUtil.showToast(GuoZhengTongActivity.this, "网络连接失败");
                    }
                }
            }
        });
    }

    @OnTextChanged(value = {R.id.customer_name, R.id.certificate_number}, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void onTextChanged() {
        changeButtonState();
    }

    private void changeButtonState() {
        mBtnSubmit.setEnabled(isValidate(mCustomerName, mCertificateNumber));
    }

    /**
     * Returns false as soon as any view's trimmed text is empty, so input made only of spaces
     * counts as blank; with no views passed it returns true.
     */
    private boolean isValidate(TextView... values) {
        for (TextView textView : values) {
            if ("".equals(textView.getText().toString().trim())) {
                return false;
            }
        }
        return true;
    }
}
