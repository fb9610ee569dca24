/*
 * Dialog-style activity that collects an order number, the etRember text and a BSS or CBSS choice,
 * then hands them back to its caller as a result Intent. The choice row opens a bottom list dialog
 * that writes the picked label into tvCborbss. The confirm handler later reads that same TextView
 * to derive the type code, so the picker must run first or the layout's initial text decides the
 * code. Cancel, or any touch the views leave unhandled, closes the activity without setting a
 * result.
 */
package com.neu.preaccept.ui.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.neu.preaccept.R;
import com.neu.preaccept.ui.adapter.BussinessTypeAdapter;
import com.neu.preaccept.utils.ToastUtil;

public class DingDanDiaLogActivity extends Activity {
    @BindView(R.id.tv_cborbss)
    TextView tvCborbss;
    @BindView(R.id.rl_yewu_chose)
    RelativeLayout rlYewuChose;
    @BindView(R.id.et_bssorcb_ordernumber)
    EditText etBssorcbOrdernumber;
    @BindView(R.id.et_rember)
    EditText etRember;
    @BindView(R.id.bt_ok_ok)
    Button btOkOk;
    @BindView(R.id.bt_canel_canel)
    Button btCanelCanel;
    /**
     * The two picker entries. On confirm, only the exact label "BSS" maps to code "0"; every other
     * label maps to "1".
     */
    String[] businessTypes = {"BSS", "CBSS"};

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dialog_yigu);
        ButterKnife.bind(this);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Runs for every touch event that no child view consumes, so tapping an empty area closes
        // the activity without a result, the same as cancel.
        finish();
        return super.onTouchEvent(event);
    }

    @OnClick({R.id.bt_canel_canel, R.id.bt_ok_ok,R.id.rl_yewu_chose})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_canel_canel:
            // No setResult is called here, so the caller receives the default canceled result.
            finish();
                break;
            case R.id.bt_ok_ok:
                // Only an exactly empty field is rejected. A number made of spaces is not trimmed
                // and passes.
                if(etBssorcbOrdernumber.getText().toString().equals("")){
                    ToastUtil.showToast(DingDanDiaLogActivity.this,"请输入单号");
                }else{
                    Intent intent = new Intent();
                    intent.putExtra("cborbss",etBssorcbOrdernumber.getText().toString());
                    intent.putExtra("rember",etRember.getText().toString());
                    // Example: with "CBSS" picked, the text differs from "BSS", so yewuleixing
                    // becomes "1". Any text other than "BSS", including the layout's initial text,
                    // also gives "1".
                    if(tvCborbss.getText().toString().equals("BSS")){
                        intent.putExtra("yewuleixing","0");
                    }else{
                        intent.putExtra("yewuleixing","1");
                    }
                    // The result must be set before finish so the caller's result callback
                    // receives RESULT_OK with these three extras.
                    setResult(RESULT_OK,intent);
                    finish();
                }
                break;
                case R.id.rl_yewu_chose:
                    showQueryDialog(businessTypes);
                    break;
        }
    }
    public void showQueryDialog(String[] businessList) {
        BussinessTypeAdapter bussinessTypeAdapter = new BussinessTypeAdapter(DingDanDiaLogActivity.this);
        bussinessTypeAdapter.setData(businessList);
        View contentView = LayoutInflater.from(DingDanDiaLogActivity.this).inflate(R.layout.alert_dev_channel, null);
        ListView listView = contentView.findViewById(R.id.lv_alert_dev);
        listView.setAdapter(bussinessTypeAdapter);
        Button okConfirm = contentView.findViewById(R.id.bt_alert_dev);
        TextView tvTitle = contentView.findViewById(R.id.tv_title);
        tvTitle.setText(getText(R.string.statistics_search_type));

        // The dialog is shown before its window content is replaced, so the custom list view is
        // what stays on screen.
        AlertDialog alertDialog = new AlertDialog.Builder(DingDanDiaLogActivity.this).create();
        alertDialog.show();
        alertDialog.getWindow().setContentView(contentView);
        Display d = getWindowManager().getDefaultDisplay(); //为获取屏幕宽、高
        WindowManager.LayoutParams p = alertDialog.getWindow().getAttributes();  //获取对话框当前的参数值
        // Example: on a 1080x1920 display the dialog becomes 1080 wide and 960 tall, anchored to
        // the bottom edge.
        p.width = d.getWidth(); //宽度
        p.height = d.getHeight() / 2;   //高度设置为屏幕的0.5
        alertDialog.getWindow().setAttributes(p);     //设置生效
        alertDialog.getWindow().setGravity(Gravity.BOTTOM);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes the same array given to the adapter, so each row maps to
                // its label. The label is stored in tvCborbss, which confirm reads later.
                String businessType = businessList[position];
                tvCborbss.setText(businessType);
                alertDialog.dismiss();
            }
        });
        okConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This button only closes the dialog; it changes no selection.
                alertDialog.dismiss();
            }
        });
    }


}
