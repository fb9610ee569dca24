/*
 * Search screen that echoes the trimmed input into a tappable row, visible only while that text is
 * non-empty. Tapping the row opens PaymentSearchResultActivity with the trimmed number. The title
 * bar's right action clears the field while the row is showing, and otherwise closes the screen.
 */
package com.neu.preaccept.ui.activity;

import android.content.Intent;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.neu.preaccept.R;
import com.neu.preaccept.ui.customview.MyTitleBar;

public class PaymentSearchActivity extends BaseActivity{
    @BindView(R.id.my_title_bar)
    MyTitleBar mMyTitleBar;
    @BindView(R.id.txt_number)
    TextView mTxtNumber;
    @BindView(R.id.ll_number)
    LinearLayout mLlNumber;
    @BindView(R.id.text_search)
    EditText text_search;


    @Override
    protected int initLayoutId() {
        return R.layout.activity_payment_search;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
        // The same right action does two things: it clears the search first, and a second tap,
        // once the row is hidden, finishes.
        mMyTitleBar.setRightTextOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mLlNumber.isShown()){
                    // Setting empty text fires onAfterTextChanged, which hides the row, so the
                    // next tap on the title action finishes the screen.
                    text_search.setText("");
                }else {
                    finish();
                }

            }
        });

    }

    @OnTextChanged(value = R.id.text_search, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void onAfterTextChanged(Editable s) {
        String string = s.toString().trim();
        // Trimming first means input of only spaces hides the row, as empty input does; for
        // example "  138 " shows the row with "138".
        if (string.length()>0){
            mLlNumber.setVisibility(View.VISIBLE);
            mTxtNumber.setText(string);
        }else {
            mLlNumber.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.ll_number)
    public void onClick() {
        Intent intent = new Intent();
        // This sends the field text trimmed the same way as mTxtNumber.
        intent.putExtra("phoneNumber",text_search.getText().toString().trim());
        intent.setClass(PaymentSearchActivity.this,PaymentSearchResultActivity.class);
        startActivity(intent);

    }
}
