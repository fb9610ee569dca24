/*
 * Reads an identity card through a card reader, shows its fields and returns the read data to the
 * calling screen. A tap on the card area connects through ReadWriteCardManager, but only once a
 * reader has been saved in preferences, and registers deviceState to receive results. A successful
 * read message passes the card to setIdcardInfo, which stores it in idcardInfo and fills the
 * views. The confirm action works only after that store; until then it shows a toast. onDestroy
 * releases the manager if a connection was started.
 */
package com.neu.preaccept.ui.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.brisara.client.IdCardItem;
import com.neu.preaccept.R;
import com.neu.preaccept.manager.ReadWriteCardManager;
import com.neu.preaccept.ui.customview.MyTitleBar;
import com.neu.preaccept.utils.IdcardShowUtil;
import com.neu.preaccept.utils.KeyboardUtils;
import com.neu.preaccept.utils.SharePrefUtil;
import com.neu.preaccept.utils.ToastUtil;

/**
 * 代办人实名：读取代办人身份证
 * <p>
 * Reads the agent's ID card through the paired reader and shows it. Confirming returns result
 * 0x58 with "shimingcust" (certificate number), "shimingcustname" (name) and "shimingbitmap" (the
 * card photo as Base64) to the photo upload screen.
 */
public class PhotoUpLoadShiMingActivity extends BaseActivity {

    /**
     * Sent instead of RESULT_OK, so the caller has to compare against this value (88 decimal) to
     * accept the returned extras.
     */
    public static final int RESULT_SHIMING = 0x58;

    @BindView(R.id.id_card_info_layout)
    LinearLayout idcardLayout;
    @BindView(R.id.idcard_photo_text)
    TextView photoTxt;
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
    @BindView(R.id.idcard_photo)
    ImageView idcardImage;
    @BindView(R.id.tv_shimingup)
    TextView tv_shimingup;
    @BindView(R.id.tv_shiming)
    MyTitleBar tv_shiming;
    @BindView(R.id.tv_traffic_premit)
    TextView mtv_traffic_premit;

    /**
     * Stays null until a successful read; the confirm branch in onClick uses it as its gate. Each
     * later read replaces it.
     */
    IdCardItem idcardInfo;
    /**
     * Set only after the reader preference check passes, so it can still be null when onDestroy
     * runs.
     */
    private ReadWriteCardManager mReadWriteCardManager;

    @Override
    protected int initLayoutId() {
        return R.layout.activity_photo_upload_shiming;
    }

    @Override
    protected void initView() {
        tv_shiming.setTitle("代办人实名");
    }

    @Override
    protected void initData() {
    }

    void onClick(View view) {
        // Runs for every click, before the id is checked.
        KeyboardUtils.hideSoftInput(this);
        switch (view.getId()) {
            case R.id.id_card_info_layout:
                prepareBlueToothDevice();
                break;
            case R.id.tv_shimingup:
                // Without a stored read, the screen stays open and shows a toast instead of
                // returning.
                if (idcardInfo != null) {
                    Intent data = new Intent();
                    data.putExtra("shimingcust", idcardInfo.id_num);
                    data.putExtra("shimingcustname", idcardInfo.name);
                    // A read without a photo sends an empty string rather than null, so
                    // "shimingbitmap" is always a String; the Base64 conversion is done by
                    // PhotoUploadActivity.bitmapToBase64.
                    data.putExtra("shimingbitmap", idcardInfo.picBitmap == null ? "" : PhotoUploadActivity.bitmapToBase64(idcardInfo.picBitmap));
                    // The result is set before finish so that it reaches the caller with this
                    // activity's close.
                    setResult(RESULT_SHIMING, data);
                    finish();
                } else {
                    ToastUtil.showToast(this, "请读取代办人身份证");
                }
                break;
        }
    }

    private void prepareBlueToothDevice() {
        // TextUtils.isEmpty treats a missing value (default "") and null alike, so without a saved
        // reader no connection is tried.
        if (TextUtils.isEmpty(SharePrefUtil.getString(this, "bluetooth", ""))) {
            ToastUtil.showToast(this, R.string.app_tips_device);
            return;
        }
        // The handler is set before connect, so read results that arrive once the connection is up
        // are delivered to deviceState.
        mReadWriteCardManager = ReadWriteCardManager.getRWCardManager(this);
        mReadWriteCardManager.setDeviceStateHandler(deviceState);
        mReadWriteCardManager.connect();
    }

    /**
     * 读卡结果：what 3，arg1 0 成功
     */
    Handler deviceState = new Handler() {
        public void handleMessage(Message msg) {
            // Other message types and failed reads (arg1 not 0) are ignored, and so is a null
            // payload; in every one of these cases the card shown earlier stays on screen.
            if (msg.what == ReadWriteCardManager.READIDCARD && msg.arg1 == 0) {
                IdCardItem idCardItem = (IdCardItem) msg.obj;
                if (idCardItem != null) {
                    setIdcardInfo(idCardItem);
                }
            }
        }
    };

    private void setIdcardInfo(IdCardItem idcardInfo) {
        // Storing the card first is what enables the confirm branch in onClick.
        this.idcardInfo = idcardInfo;
        // Hides the placeholder text over the photo once real card data is present.
        photoTxt.setVisibility(View.GONE);
        IdcardShowUtil idcardShowUtil = new IdcardShowUtil(this);
        nameView.setText(idcardShowUtil.setNameText(idcardInfo.name.trim()));
        // The sex code is optional; when it is null or empty, genderView keeps whatever text it
        // had.
        if (idcardInfo.sex_code != null && !idcardInfo.sex_code.isEmpty()) {
            genderView.setText(idcardShowUtil.setGenderText(idcardInfo.getSexStr(idcardInfo.sex_code)));
        }
        // A null type or type "J" takes the permit branch: the nation is hidden and passNumber is
        // shown instead. Any other non-null type shows the nation line and hides the permit. For
        // example, idCardType "J" shows mtv_traffic_premit with passNumber.
        if (idcardInfo.idCardType != null && !idcardInfo.idCardType.equals("J")) {
            // A missing nation code leaves the nation text unchanged, but the line is still made
            // visible.
            if (idcardInfo.nation_code != null && !idcardInfo.nation_code.isEmpty()) {
                nationView.setText(idcardShowUtil.setNationText(IdCardItem.getNationStr(idcardInfo.nation_code)));
            }
            nationView.setVisibility(View.VISIBLE);
            mtv_traffic_premit.setVisibility(View.GONE);
        } else {
            nationView.setVisibility(View.GONE);
            mtv_traffic_premit.setVisibility(View.VISIBLE);
            mtv_traffic_premit.setText(idcardShowUtil.setTrafficText(idcardInfo.passNumber));
        }
        // The birth year goes to birthdayView, while month and day share yearView.
        birthdayView.setText(idcardShowUtil.setBirthdayText(idcardInfo.birth_year));
        yearView.setText(idcardShowUtil.setMonthText(idcardInfo.birth_month, idcardInfo.birth_day));
        addressView.setText(idcardShowUtil.setAddressText(idcardInfo.address.trim()));
        numView.setText(idcardShowUtil.setIdcardNumText(idcardInfo.id_num));
        agencyView.setText(idcardShowUtil.setAgencyText(idcardInfo.sign_office));
        timeView.setText(idcardShowUtil.setTimeText(idcardInfo.useful_s_date));
        idcardImage.setImageBitmap(idcardInfo.picBitmap);
    }

    @Override
    protected void onDestroy() {
        // The parent's teardown runs first; the manager is released only if prepareBlueToothDevice
        // created one.
        super.onDestroy();
        if (mReadWriteCardManager != null) {
            mReadWriteCardManager.onDestory();
        }
    }
}
