/*
 * Takes a service number typed by the user, posts it with the logged-in user's city, district,
 * province and session id to the card query endpoint, and opens WriteCardAloneActivity when the
 * reply code is "0000". The click handler checks the input before queryNumber builds the nested
 * param, req and msg maps. The shared handler gets the reply, hides the progress that queryNumber
 * showed, and then either moves on or toasts the server's detail text. The number is kept in a
 * field so the reply handler can pass the same number forward.
 */
package com.neu.preaccept.ui.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.neu.preaccept.ExitApplication;
import com.neu.preaccept.R;
import com.neu.preaccept.bean.CardQueryBean;
import com.neu.preaccept.cnst.Const;
import com.neu.preaccept.manager.DataManager;
import com.neu.preaccept.utils.OkHttpUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 发卡业务查询
 */
public class WriteCardQueryActivity extends BaseActivity {
    public final String TAG = "WriteCardQueryActivity";
    @BindView(R.id.business_number)
    EditText numberText;

    private Intent intent;
    private CardQueryBean queryBean;
    private String number = "";

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
        // Adds this activity to the activity list held by the ExitApplication singleton.
        ExitApplication.getInstance().addActivity(this);
    }

    @Override
    protected int initLayoutId() {
        return R.layout.activity_write_card_query;
    }


    @OnClick(R.id.business_query) //业务号码查询
    public void onClick(View view) {
        if (view.getId() == R.id.business_query) {
            // Kept in the field rather than a local so the reply handler can send it as the
            // "number" extra. A second query sent before the first reply arrives overwrites it.
            number = numberText.getText().toString();
            if (TextUtils.isEmpty(number)) {
                Toast.makeText(this, "业务号码不能为空", Toast.LENGTH_SHORT).show();
                return;
            } else {
                queryNumber(number);
            }
        }
    }

    /**
     * 业务号码查询
     */
    private void queryNumber(String numId) {
        // Paired with hideProgress at the top of the handler, which runs for every message
        // whatever its what value.
        showProgress("正在查询...");
        // The posted shape is {action, ip, sessionID, type, req: {msg: {numId, city, district,
        // province}}}. The action repeats the path that is appended to Const.WEB_HOST.
        Map<String, String> msg = new HashMap<>();
        msg.put("numId", numId);
        msg.put("city", DataManager.getInstance().getUserInfo().loginData.getCity());
        msg.put("district", DataManager.getInstance().getUserInfo().loginData.getDistrict());
        msg.put("province", DataManager.getInstance().getUserInfo().loginData.getProvince());

        Map<String, Object> req = new HashMap<>();
        req.put("msg", msg);

        Map<String, Object> param = new HashMap<>();
        param.put("req", req);
        param.put("action", "carddateqry/info");
        param.put("ip", "127.0.0.1");
        param.put("sessionID", DataManager.getInstance().getUserInfo().loginData.getSessionID());
        param.put("type", "android");

        OkHttpUtils.post(Const.WEB_HOST + "carddateqry/info", param, handler);
    }

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            hideProgress();
            if (msg.what == Const.REQUEST_SERVER_SUCCESS) {

                Gson gson = new Gson();
                queryBean = gson.fromJson(msg.obj.toString(), CardQueryBean.class);

                // Only code "0000" moves on. Any other code that isTimeout rejects shows the
                // "detail" field, read from the raw JSON with JSONObject rather than from the
                // bean. If "detail" is absent, getString throws, the JSONException is only
                // printed, and no toast appears.
                if ("0000".equals(queryBean.getCode())) {
                    intent = new Intent(WriteCardQueryActivity.this, WriteCardAloneActivity.class);
                    // putExtra accepts the bean only because CardQueryBean is Serializable or
                    // Parcelable. The next screen reads it back under the key "query".
                    intent.putExtra("query", queryBean);
                    intent.putExtra("number", number);
                    startActivity(intent);
                } else if (!isTimeout(queryBean.getCode())) {
                    try {
                        JSONObject jsonObject = new JSONObject(msg.obj.toString());
                        Toast.makeText(WriteCardQueryActivity.this, jsonObject.getString("detail"), Toast.LENGTH_SHORT).show();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
            super.handleMessage(msg);
        }
    };
}
