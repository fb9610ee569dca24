/*
 * Lets the logged-in user look up one user record, show it, and bind or unbind it through two
 * server calls. initData reads the stored binding code into bindCode. If it is set, that code is
 * queried straight away and the screen offers only unbinding. Otherwise the search-type picker and
 * the search box are shown, and binding needs an SMS code that loadSms requests first. query fills
 * the result views and sets the button label to match bindCode, and onClick reads that label back
 * to choose the bind status. After a successful bind or unbind, the stored binding code is
 * switched and the activity finishes.
 */
package com.neu.preaccept.ui.activity;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.neu.preaccept.R;
import com.neu.preaccept.bean.LoginSmsBean;
import com.neu.preaccept.bean.ManagerBindQryResp;
import com.neu.preaccept.cnst.Const;
import com.neu.preaccept.manager.AssembleReqManager;
import com.neu.preaccept.manager.DataManager;
import com.neu.preaccept.ui.adapter.BussinessTypeAdapter;
import com.neu.preaccept.utils.OkHttpUtils;
import com.neu.preaccept.utils.SharePrefUtil;
import com.neu.preaccept.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

public class ManagerBindingActivity extends BaseActivity {


    @BindView(R.id.document_type)
    TextView document_type;
    @BindView(R.id.document_type_layout)
    RelativeLayout document_type_layout;
    @BindView(R.id.qry_number)
    EditText qry_number;
    @BindView(R.id.et_sms_code)
    EditText et_sms_code;
    @BindView(R.id.btn_search)
    Button btn_search;
    @BindView(R.id.bind_button)
    Button bind_button;
    @BindView(R.id.service_manager_name)
    TextView service_manager_name;
    @BindView(R.id.service_manager_id)
    TextView service_manager_id;
    @BindView(R.id.customer_number)
    TextView customer_number;
    @BindView(R.id.customer_number_name)
    TextView customer_number_name;
    @BindView(R.id.phone_number)
    TextView phone_number;
    @BindView(R.id.layout_content)
    LinearLayout layout_content;
    @BindView(R.id.search_number)
    LinearLayout search_number;
    @BindView(R.id.layout_sms)
    LinearLayout layout_sms;
    /**
     * Copy of the login data's binding code, taken in initData. Empty means nothing is bound, so
     * the screen is in bind mode; non-empty means unbind mode. The response handlers in both query
     * and bind branch on it.
     */
    String bindCode="";

    /**
     * Options listed by showQryDialog. btn_search compares the chosen label with the first entry,
     * so renaming or reordering these changes which request parameter carries the search text.
     */
    String[] data = {"客挽工号", "服务经理id"};

    @Override
    protected int initLayoutId() {
        return R.layout.activity_manager_binding;
    }

    @Override
    protected void initView() {


    }

    @Override
    protected void initData() {
        // Every optional section starts hidden, and only one branch below reveals anything. In the
        // preset case nothing shows until the query response arrives.
        layout_content.setVisibility(View.GONE);
        bind_button.setVisibility(View.GONE);
        search_number.setVisibility(View.GONE);
        layout_sms.setVisibility(View.GONE);
        document_type_layout.setVisibility(View.GONE);
        // Needs DataManager to already hold user info with non-null loginData; otherwise this line
        // throws before any view is shown.
        bindCode=DataManager.getInstance().getUserInfo().loginData.getBindingCode();
        if(!TextUtils.isEmpty(bindCode)){
            // With an existing binding, the bound code is queried directly and the search controls
            // stay hidden, so the only action left on the screen is unbinding.
            query(bindCode,"");
        }else {
            document_type_layout.setVisibility(View.VISIBLE);
            search_number.setVisibility(View.VISIBLE);
        }


    }

    @OnClick({R.id.document_type_layout,R.id.btn_search,R.id.bind_button,R.id.btn_get_code})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.document_type_layout:

                showQryDialog(data);
                break;
            case R.id.btn_search:
                // Any label other than exactly "客挽工号", including whatever document_type shows
                // before a choice is made, sends the input as channelId. For example, picking
                // "服务经理id" and typing 123 calls query("", "123").
                String type = document_type.getText().toString();
                String content = qry_number.getText().toString();
                if (type.equals("客挽工号")) {
                    query(content,"");
                }else {
                    query("",content);
                }
                break;
            case R.id.bind_button:
                // The mode is read back from the label that query's handler wrote, so the strings
                // "解绑" and "绑定" must match in both places.
                String button = bind_button.getText().toString();
                // Holds the user code from the last successful query; with no successful query it
                // is whatever text the layout holds.
                String customernumber = customer_number.getText().toString();
                String sms = et_sms_code.getText().toString();
                // status "2" unbinds, "1" binds and needs the SMS code
                if (button.equals("解绑")) {
                    bind(customernumber, "2","");
                } else {
                    // Only emptiness is checked here; whether the code is correct is decided by
                    // the server's response in bind.
                    if(TextUtils.isEmpty(sms)){
                        ToastUtil.showToast(this, "请先获取验证码");
                    }else {
                        bind(customernumber, "1",sms);
                    }
                }
                break;
            case R.id.btn_get_code:
                // The SMS request carries the logged-in user's name, not the number that was
                // searched for.
                loadSms(DataManager.getInstance().getUserInfo().userName);
                break;
        }
    }

    /**
     * One of the two arguments is normally empty and the other carries the search. The Handler is
     * created on the calling main thread, so handleMessage can update views directly.
     */
    public void query(String qryNum, String channelId) {
        showProgress("正在发送请求。。。");
        Map<String, String> params = new HashMap<String, String>();
        params.put("method", "teamManager/getUserInfo");
        params.put("userCode", qryNum);
        params.put("channelId", channelId);
        // Falls back to an empty sessionID when no session has been stored.
        params.put("sessionID", SharePrefUtil.getString(this, "sessionId",""));

        OkHttpUtils.getInstance(this);
        OkHttpUtils.post(Const.MANAGER_BIND_QRY, params, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                hideProgress();
                switch (msg.what) {
                    // Any other msg.what value is ignored after the progress dialog is hidden.
                    case Const.REQUEST_SERVER_FAUILUE:
                        ToastUtil.showToast(ManagerBindingActivity.this, R.string.app_connnect_failure);
                        break;
                    case Const.REQUEST_SERVER_SUCCESS:
                        try {
                            ManagerBindQryResp qryResp = new Gson().fromJson(msg.obj.toString(), ManagerBindQryResp.class);
                            if (qryResp != null) {
                                // When isTimeout reports the code, this handler does nothing more
                                // with the response.
                                if (!isTimeout(qryResp.getCode())) {
                                    // A null code throws here and is handled by the catch block
                                    // below, the same as a bad body or an empty userInfo list.
                                    if (qryResp.getCode().equals("0000")) {
                                        // Only the first userInfo entry is shown. Any exception
                                        // while parsing or filling the views is printed, the
                                        // result and bind controls are hidden, and a toast is shown.
                                        service_manager_name.setText(qryResp.getUserInfo().get(0).getChannelName());
                                        service_manager_id.setText(qryResp.getUserInfo().get(0).getChannelId());
                                        customer_number.setText(qryResp.getUserInfo().get(0).getUserCode());
                                        customer_number_name.setText(qryResp.getUserInfo().get(0).getUserName());
                                        phone_number.setText(qryResp.getUserInfo().get(0).getMobilePhone());
                                        // Only bind mode shows the SMS row, because unbinding
                                        // sends an empty checkCode.
                                        if(TextUtils.isEmpty(bindCode)) {
                                            layout_sms.setVisibility(View.VISIBLE);
                                            layout_content.setVisibility(View.VISIBLE);
                                            bind_button.setVisibility(View.VISIBLE);
                                            bind_button.setText("绑定");
                                        }else {
                                            layout_content.setVisibility(View.VISIBLE);
                                            bind_button.setVisibility(View.VISIBLE);
                                            bind_button.setText("解绑");
                                        }
                                    } else {
                                        // On a non-"0000" code the detail is toasted only if
                                        // present. Views from an earlier successful query stay as
                                        // they were.
                                        String detail = qryResp.getDetail();
                                        if (!TextUtils.isEmpty(detail))
                                            ToastUtil.showToast(ManagerBindingActivity.this, detail);
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            layout_content.setVisibility(View.GONE);
                            bind_button.setVisibility(View.GONE);
                            layout_sms.setVisibility(View.GONE);
                            ToastUtil.showToast(ManagerBindingActivity.this, "查询失败");
                        }
                        break;
                }
            }
        });
    }
    /**
     * The URL is built from WEB_HOST plus the method path, while query and bind use preset
     * constants. busFlag is always "1".
     */
    private void loadSms(String userName) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("method", "teamManager/code");
        params.put("username", userName);
        params.put("sessionID", SharePrefUtil.getString(this, "sessionId",""));
        params.put("busFlag", "1");
        OkHttpUtils.getInstance(this);
        OkHttpUtils.post(Const.WEB_HOST+"teamManager/code", params, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                hideProgress();
                // Every result other than success, not only the failure constant, shows the
                // connection-failure toast.
                if (Const.REQUEST_SERVER_SUCCESS == msg.what) {
                    // This parse has no try/catch and no null check, unlike query and bind, so an
                    // unparsable body raises out of handleMessage.
                    LoginSmsBean s=new Gson().fromJson(msg.obj.toString(),LoginSmsBean.class);
                    if ("0000".equals(s.getCode())) {
                        ToastUtil.showToast(ManagerBindingActivity.this, "验证码已发送到手机");
                    } else {
                        ToastUtil.showToast(ManagerBindingActivity.this, s.getDetail());
                    }

                } else {
                    ToastUtil.showToast(ManagerBindingActivity.this, R.string.app_connnect_failure);
                }
            }
        });
    }
    /**
     * checkCode is empty when unbinding and holds the typed SMS code when binding. The response
     * uses the same type as the query response, but only its code and detail are read.
     */
    public void bind(String qryNum, String status,String checkCode) {
        showProgress("正在发送请求。。。");
        Map<String, String> params = new HashMap<String, String>();
        params.put("method", "teamManager/bindingUserInfo");
        params.put("userCode", qryNum);
        params.put("checkCode", checkCode);
        params.put("status", status);
        params.put("sessionID", SharePrefUtil.getString(this, "sessionId",""));
        OkHttpUtils.getInstance(this);
        OkHttpUtils.post(Const.MANAGER_BIND_UNBIND, params, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                hideProgress();
                switch (msg.what) {
                    case Const.REQUEST_SERVER_FAUILUE:
                        ToastUtil.showToast(ManagerBindingActivity.this, R.string.app_connnect_failure);
                        break;
                    case Const.REQUEST_SERVER_SUCCESS:
                        try {
                            ManagerBindQryResp qryResp = new Gson().fromJson(msg.obj.toString(), ManagerBindQryResp.class);
                            if (qryResp != null) {
                                if (!isTimeout(qryResp.getCode())) {
                                    if (qryResp.getCode().equals("0000")) {
                                        // On success the stored state is switched: empty becomes
                                        // the logged-in userName (not the queried code), and a set
                                        // code is cleared. finish() then closes the screen, so the
                                        // next launch's initData sees the new state.
                                        if(TextUtils.isEmpty(bindCode)) {
                                            DataManager.getInstance().getUserInfo().loginData.setBindingCode(DataManager.getInstance().getUserInfo().userName);
                                        }else {
                                            DataManager.getInstance().getUserInfo().loginData.setBindingCode("");
                                        }
                                        finish();
                                    } else {
                                        String detail = qryResp.getDetail();
                                        if (!TextUtils.isEmpty(detail))
                                            ToastUtil.showToast(ManagerBindingActivity.this, detail);
                                    }
                                }
                            }
                        } catch (Exception e) {
                            // Failures here are only printed; no toast is shown and the screen
                            // stays open.
                            e.printStackTrace();
                        }
                        break;
                }
            }
        });
    }

    /**
     * Shows the options as a dialog pinned to the bottom, full display width and half its height.
     * For example, a 1080×1920 display gives a 1080×960 dialog.
     */
    public void showQryDialog(final String[] data) {
        BussinessTypeAdapter adapter = new BussinessTypeAdapter(this);
        adapter.setData(data);
        LayoutInflater inflater = LayoutInflater.from(this);
        View contentV = inflater.inflate(R.layout.alert_dev_channel, null);
        ListView listView = contentV.findViewById(R.id.lv_alert_dev);
        listView.setAdapter(adapter);
        Button cancelBtn = contentV.findViewById(R.id.bt_alert_dev);
        TextView tv_title = contentV.findViewById(R.id.tv_title);
        tv_title.setText(getText(R.string.bussiness_type));
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        // The content view is set after show() so that it replaces the layout AlertDialog installs
        // when it is first shown.
        dialog.show();
        dialog.getWindow().setContentView(contentV);
        Display display = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width = display.getWidth();
        params.height = display.getHeight() / 2;
        dialog.getWindow().setAttributes(params);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The choice sets both the label that btn_search reads and the shared business
                // type in AssembleReqManager.
                document_type.setText(data[position]);
                AssembleReqManager.getInstance().setBussiness_type(data[position]);
                dialog.dismiss();
            }
        });
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }
}
