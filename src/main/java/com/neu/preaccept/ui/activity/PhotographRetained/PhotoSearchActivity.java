/*
 * Collects a phone number and a validity switch, then opens the search result list with them as
 * the extras "txtPhone" and "is_valid". The title bar's right text and the add button both open
 * the photograph screen instead. The submit button is re-evaluated after every edit of the phone
 * field, so it is enabled only while that field holds non-blank text.
 */
package com.neu.preaccept.ui.activity.PhotographRetained;

import android.content.Intent;
import android.support.v7.widget.SwitchCompat;
import android.text.Editable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.neu.preaccept.R;
import com.neu.preaccept.ui.activity.BaseActivity;
import com.neu.preaccept.ui.customview.MyTitleBar;
import com.neu.preaccept.utils.KeyboardUtils;

/**
 * 照片查询:查询界面
 */
public class PhotoSearchActivity extends BaseActivity {
    @BindView(R.id.my_title_bar)
    MyTitleBar myTitleBar;
    @BindView(R.id.txt_phone)
    EditText txtPhone;
    @BindView(R.id.btn_add)
    Button btnAdd;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.switch_is_valid)
    SwitchCompat switchIsValid;

    @Override
    protected int initLayoutId() {
        return R.layout.activity_photo_search;
    }

    @Override
    protected void initView() {
        // The right-hand title text is a second entry point to the photograph screen, doing the
        // same as the add button.
        myTitleBar.setRightTextOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转至拍照界面
                startActivity(new Intent(PhotoSearchActivity.this, PhotographActivity.class));
            }
        });
    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.btn_add, R.id.btn_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_add:
                //跳转至拍照界面
                startActivity(new Intent(this, PhotographActivity.class));
                break;
            case R.id.btn_submit:
                //查询结果列表
                KeyboardUtils.hideSoftInput(this, txtPhone);
                Intent intent = new Intent();
                // The phone text is sent untrimmed, exactly as typed, even though the enable check
                // below trims it.
                intent.putExtra("txtPhone", txtPhone.getText().toString());
                // The switch state travels as a string, "1" when checked and "0" otherwise, which
                // the result screen forwards to the server as ifValid.
                intent.putExtra("is_valid", switchIsValid.isChecked() ? "1" : "0");
                intent.setClass(this, PhotoSearchResultActivity.class);
                startActivity(intent);
                break;
        }
    }

    @OnTextChanged(value = R.id.txt_phone, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void afterTextChanged(Editable s) {
        changeStatue();
    }

    private void changeStatue() {
        // Trimming means input made only of spaces leaves submit disabled; for example "  " trims
        // to "" and the button stays off.
        btnSubmit.setEnabled(!"".equals(txtPhone.getText().toString().trim()));
    }

}
