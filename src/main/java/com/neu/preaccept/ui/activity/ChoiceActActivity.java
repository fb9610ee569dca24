/*
 * Lets the user pick an activity type and enter or scan a device serial before moving on to
 * business selection. The type list and chosen index come back from ChoiceActTypeActivity and a
 * scanned serial from CaptureActivity; onActivityResult tells them apart by result code 0 or 100.
 * The search button is enabled only when the chosen type does not need a serial or the serial
 * field is filled, and both afterTextChanged and onActivityResult apply that rule. Search passes
 * the type index, productId, whole list and serial to ChoiceBusinessActivity.
 */
package com.neu.preaccept.ui.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.neu.preaccept.R;
import com.neu.preaccept.bean.ActivityTypeBean;
import com.neu.preaccept.zxing.activity.CaptureActivity;

import java.io.Serializable;
import java.util.List;

public class ChoiceActActivity extends BaseActivity implements TextWatcher {

    @BindView(R.id.input_device_num_edit)
    EditText numText;

    @BindView(R.id.activity_type_view)
    TextView typeView;

    @BindView(R.id.search_button)
    Button searchButton;

    private Intent intent;
    private final  String TAG="ChoiceActActivity";
    /**
     * Index into typeList of the chosen type; it stays 0 until a type is chosen.
     */
    private int position=0;
    private String productId = "";
    /**
     * Stays null until ChoiceActTypeActivity returns a list; afterTextChanged checks for null
     * before indexing it.
     */
    List<ActivityTypeBean.AEntity> typeList=null;

    @Override
    protected int initLayoutId() {
        return R.layout.activity_choice_activity;
    }

    @Override
    protected void initView() {

    }


    @Override
    protected void initData() {
        numText.addTextChangedListener(this);
        // productId is passed on to both the type picker and ChoiceBusinessActivity.
        productId = getIntent().getStringExtra("productId");
    }

    @OnClick({R.id.choice_activity_type, R.id.qr_code_btn, R.id.search_button})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.choice_activity_type:
                intent = new Intent(this,ChoiceActTypeActivity.class);
                intent.putExtra("position",position);//把已经选择的档次返回
                intent.putExtra("productId",productId);
                startActivityForResult(intent,0);
                break;
            case R.id.qr_code_btn:
                intent = new Intent(this,CaptureActivity.class);
                startActivityForResult(intent,100);
                break;
            case R.id.search_button:
                String num = numText.getText().toString();
                // The type label is set only in onActivityResult, together with typeList, so a
                // non-empty label means a list is present.
                if (TextUtils.isEmpty(typeView.getText().toString())){
                    Toast.makeText(this,"活动类型不能为空",Toast.LENGTH_SHORT).show();
                }else if (typeList.get(position).getFavourtype().equals("1")){
                    if (TextUtils.isEmpty(num)){
                        Toast.makeText(this,"手机串码不能为空",Toast.LENGTH_SHORT).show();
                    }else {
                        startActivity();
                    }
                }else {
                    startActivity();
                }

                break;
        }
    }
    private void startActivity(){
        intent = new Intent(this,ChoiceBusinessActivity.class);
        intent.putExtra("type",position);//选中的档次返回
        intent.putExtra("productId",productId);//所处的productID
        // The whole list is sent along with the index, not only the chosen entry.
        intent.putExtra("bean",(Serializable)typeList);//选中的档次返回
        intent.putExtra("phoneNum",numText.getText().toString());//手机串码传递
        startActivity(intent);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // An empty serial disables search only while no type is chosen or the chosen type's
        // favourtype is "1".
        if (TextUtils.isEmpty(s) && (typeList==null || typeList.get(position).getFavourtype().equals("1"))){
            searchButton.setBackgroundResource(R.drawable.button_shape_light_orange);
            searchButton.setEnabled(false);
        }else {
            searchButton.setBackgroundResource(R.drawable.button_shape_orange);
            searchButton.setEnabled(true);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        /**
         * 处理结果
         */
        if (0==resultCode && data!=null){
            //选择的类型
           position = data.getIntExtra("type",0);
           // The list is replaced on each choice, and the label and button state below are
           // recomputed from the entry at position.
           typeList = (List<ActivityTypeBean.AEntity>) data.getSerializableExtra("bean");
           typeView.setText(typeList.get(position).getName());
            if (typeList.get(position).getFavourtype().equals("1")){
                if (TextUtils.isEmpty(numText.getText())){
                    searchButton.setBackgroundResource(R.drawable.button_shape_light_orange);
                    searchButton.setEnabled(false);
                }else {
                    searchButton.setBackgroundResource(R.drawable.button_shape_orange);
                    searchButton.setEnabled(true);
                }
            }else {
                searchButton.setBackgroundResource(R.drawable.button_shape_orange);
                searchButton.setEnabled(true);
            }
        }else if (100==resultCode && data!=null){
            //手机串码
            String num = data.getStringExtra("result");
            // Setting the text fires afterTextChanged, which updates the search button for the
            // scanned serial.
            numText.setText(num);
        }


    }
}
