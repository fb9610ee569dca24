/*
 * Shows one message's title, content and date, taken from a Mess parcelable passed in the
 * launching intent under the key "messagedetail". Only initView does work; initData and the click
 * handler are empty.
 */
package com.neu.preaccept.ui.activity.UserActivitys;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.neu.preaccept.R;
import com.neu.preaccept.model.message.Mess;
import com.neu.preaccept.ui.activity.BaseActivity;
import com.neu.preaccept.ui.customview.MyTitleBar;

public class MessageDetailActivity extends BaseActivity implements View.OnClickListener{

    @BindView(R.id.title_bar)
    MyTitleBar title_bar;
    @BindView(R.id.mess_title)
    TextView mess_title;
    @BindView(R.id.mess_content)
    TextView mess_content;
    @BindView(R.id.mess_date)
    TextView mess_date;



    @Override
    protected void initView() {
        // If the intent lacks this extra, mess is null and the setText calls below throw.
        Mess mess= getIntent().getParcelableExtra("messagedetail");
       mess_title.setText(mess.title);
       mess_content.setText(mess.content);
       mess_date.setText(mess.sysdate);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int initLayoutId() {
        return R.layout.activity_message_detail;
    }

    @Override
    public void onClick(View v) {

    }
}
