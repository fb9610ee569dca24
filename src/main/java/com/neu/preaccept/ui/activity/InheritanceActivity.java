/*
 * Lets the user pick one existing customer record, looked up by a certificate number, and returns
 * its details to the calling screen. initData reads idNum from the intent and posts a request
 * through OkHttpUtils, and mHandler handles the reply. On success it turns each returned customer
 * into a string map in myList and refreshes the adapter. Row taps keep a single selection in
 * myList and selectedIndex. The title bar's right text runs validate, which copies the chosen row
 * into a result intent with code 200 and writes Const.CUST_TYPE and Const.CUSID. Back and
 * navigation return RESULT_CANCELED.
 */
package com.neu.preaccept.ui.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.google.gson.Gson;
import com.neu.preaccept.R;
import com.neu.preaccept.bean.InheritanceBean;
import com.neu.preaccept.cnst.Const;
import com.neu.preaccept.manager.DataManager;
import com.neu.preaccept.ui.adapter.InheritanceAdapter;
import com.neu.preaccept.ui.customview.MyTitleBar;
import com.neu.preaccept.utils.OkHttpUtils;
import com.neu.preaccept.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InheritanceActivity extends BaseActivity {

    private InheritanceAdapter mAdapter;
    /**
     * Each element is one customer row keyed by CustId, CustomerName, CertNum and similar names,
     * plus isSelected ("0" or "1"). It is passed to the adapter in initView and afterwards only
     * cleared or appended in place, each time followed by notifyDataSetChanged.
     */
    private ArrayList<HashMap<String, String>> myList = new ArrayList<>();
    /**
     * Holds the Gson-parsed reply only when the server response has no "code" key.
     */
    private InheritanceBean datas = new InheritanceBean();
    /**
     * Index into myList of the selected row, or -1 when no row is selected.
     */
    private int selectedIndex = -1;
    /**
     * Starts at 0 and is set to 1 only when the server replies with code "0002".
     */
    public int isFull = 0;
    /**
     * Certificate number from the "idNum" intent extra, sent as certNum in the request.
     */
    String idNum ="";

    /**
     * Filled from the selected row's CustId in validate and returned as the "custId" extra.
     */
    String custId ="";
    /**
     * Set to "1" in validate and to "0" on reply code "0001", mirroring Const.CUST_TYPE.
     */
    String custType ="";

    @BindView(R.id.my_title_bar)
    MyTitleBar mMyTitleBar;
    @BindView(R.id.inheritance_list)
    ListView mListView;
    TextView mConfirmButton;

    @Override
    protected int initLayoutId() {
        return R.layout.activity_inheritance;
    }

    @Override
    protected void initView() {
        // The adapter is given myList itself, so the click listener and mHandler change rows by
        // mutating this list and then calling notifyDataSetChanged.
        mAdapter = new InheritanceAdapter(this, myList);
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Single-selection toggle. At most one row holds isSelected "1", and selectedIndex is its
                // index or -1 when none is selected. Tapping the selected row clears it, and
                // tapping another row moves the selection there.
                if ("0".equals(myList.get(position).get("isSelected"))) {
                    // For example, with three rows and row 1 tapped, rows 0 and 2 get "0", row 1
                    // gets "1", and selectedIndex becomes 1.
                    for (int i = 0; i < myList.size(); i++) {
                        if (position == i) {
                            myList.get(i).put("isSelected", "1");
                            selectedIndex = i;
                        } else {
                            myList.get(i).put("isSelected", "0");
                        }
                    }
                } else {
                    myList.get(position).put("isSelected", "0");
                    selectedIndex = -1;
                }
                mAdapter.notifyDataSetChanged();
            }
        });
        // The title bar's right text is the confirm action. validate returns a result only if a
        // row is selected.
        mMyTitleBar.setRightTextOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                validate();
            }
        });
        // Leaving through navigation reports RESULT_CANCELED, the same as onBackPressed.
        mMyTitleBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_CANCELED);
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        // idNum must be set before inheritingRequest runs, because the request sends it as
        // certNum.
        idNum = getIntent().getStringExtra("idNum");
        inheritingRequest();
    }

    /**
     * Receives the outcome of the post in inheritingRequest, and msg.what selects the failure or
     * success case. Every message first hides the progress shown when the request started.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            hideProgress();
            switch (msg.what) {

                case Const.REQUEST_SERVER_FAUILUE:
                    // A failed request shows a toast and closes the screen with no result set.
                    ToastUtil.showToast(InheritanceActivity.this, "数据请求失败");
                    finish();
                    break;

                case Const.REQUEST_SERVER_SUCCESS:

                    Log.e("Inheritance==>>>success", msg.obj.toString());
                    // Clearing first means a repeated reply replaces the rows instead of appending
                    // to them.
                    if (myList.size() != 0) {
                        myList.clear();
                    }
                    try {
                        JSONObject json = new JSONObject(msg.obj.toString());
                        // Two reply shapes are handled. Without a "code" key, the body is mapped
                        // whole onto InheritanceBean. With a "code" key, custInfo is read field by
                        // field from the JSON.
                        if (!json.has("code")) {
                            Gson gson = new Gson();
                            // Rows built here get a certAddress key and no Phone key. validate
                            // relies on this when it picks the contact address and falls back for
                            // the phone.
                            datas = gson.fromJson(msg.obj.toString(), InheritanceBean.class);
                            List<InheritanceBean.CustInfoBean> list = datas.getCustInfo();
                            if (list.size() > 0) {
                                for (int i = 0; i < list.size(); i++) {
                                    HashMap<String, String> map = new HashMap<String, String>();
                                    map.put("CustId", list.get(i).getCustId());
                                    map.put("CustomerName", list.get(i).getCustomerName());
                                    map.put("CertNum", list.get(i).getCertNum());
                                    map.put("postAddress", list.get(i).getPostAddress());
                                    map.put("ContactPhone", list.get(i).getContactPhone());
                                    map.put("contactPerson", list.get(i).getContactPerson());
                                    map.put("certAdress", list.get(i).getCertAdress());
                                    map.put("certAddress", list.get(i).getCertAddress());
                                    map.put("certExpireDate", list.get(i).getCertExpireDate());
                                    // Every row starts with "0", because the tap handler toggles
                                    // by comparing against "0". A row without the key would always
                                    // take the deselect branch.
                                    map.put("isSelected", "0");
                                    myList.add(map);
                                }
                                mAdapter.notifyDataSetChanged();
                            } else {
                                ToastUtil.showToast(InheritanceActivity.this, "暂无数据");
                                finish();
                            }
                        } else {
                            // getString throws JSONException when a key is absent. A missing field
                            // here or in any row below ends in the catch block, which closes the
                            // screen.
                            String code = json.getString("code");
                            if (isTimeout(code)) {
                            } else {
                                // Codes "0002" and "0000" build rows the same way, and "0002" also
                                // sets isFull to 1.
                                if (code.equals("0002")) {
                                    isFull = 1;
                                    JSONArray array = json.getJSONArray("custInfo");
                                    if (array.length() > 0) {
                                        for (int i = 0; i < array.length(); i++) {
                                            HashMap<String, String> map = new HashMap<String, String>();
                                            map.put("CustId", array.getJSONObject(i).getString("custId"));
                                            map.put("CustomerName", array.getJSONObject(i).getString("customerName"));
                                            map.put("CertNum", array.getJSONObject(i).getString("certNum"));
                                            String phone = array.getJSONObject(i).getString("serviceId");
                                            // A serviceId of exactly "[]" is stored as an empty
                                            // Phone, so validate falls back to the selected
                                            // number's NumId.
                                            if (TextUtils.equals("[]", phone)) {
                                                phone = "";
                                            }
                                            map.put("Phone", phone);
                                            map.put("postAddress", array.getJSONObject(i).getString("contactAddr"));
                                            map.put("ContactPhone", array.getJSONObject(i).getString("contactPhone"));
                                            map.put("contactPerson", array.getJSONObject(i).getString("contactPerson"));
                                            map.put("certAdress", array.getJSONObject(i).getString("certAdress"));

                                            // certExpireDate is optional in each custInfo item,
                                            // and an absent one becomes "" rather than throwing.
                                            if (array.getJSONObject(i).has("certExpireDate")) {
                                                map.put("certExpireDate", array.getJSONObject(i).getString("certExpireDate"));
                                            } else {
                                                map.put("certExpireDate", "");
                                            }

                                            map.put("isSelected", "0");
                                            myList.add(map);
                                        }
                                        mAdapter.notifyDataSetChanged();
                                    } else {
                                        ToastUtil.showToast(InheritanceActivity.this, "暂无数据");
                                        finish();
                                    }
                                } else if (code.equals("0000")) {
                                    // Same mapping as the "0002" case, without changing isFull.
                                    JSONArray array = json.getJSONArray("custInfo");
                                    if (array.length() > 0) {
                                        for (int i = 0; i < array.length(); i++) {
                                            HashMap<String, String> map = new HashMap<String, String>();
                                            map.put("CustId", array.getJSONObject(i).getString("custId"));
                                            map.put("CustomerName", array.getJSONObject(i).getString("customerName"));
                                            map.put("CertNum", array.getJSONObject(i).getString("certNum"));
                                            String phone = array.getJSONObject(i).getString("serviceId");
                                            if (TextUtils.equals("[]", phone)) {
                                                phone = "";
                                            }
                                            map.put("Phone", phone);
                                            map.put("postAddress", array.getJSONObject(i).getString("contactAddr"));
                                            map.put("ContactPhone", array.getJSONObject(i).getString("contactPhone"));
                                            map.put("contactPerson", array.getJSONObject(i).getString("contactPerson"));
                                            map.put("certAdress", array.getJSONObject(i).getString("certAdress"));
                                            if (array.getJSONObject(i).has("certExpireDate")) {
                                                map.put("certExpireDate", array.getJSONObject(i).getString("certExpireDate"));
                                            } else {
                                                map.put("certExpireDate", "");
                                            }
                                            map.put("isSelected", "0");
                                            myList.add(map);
                                        }
                                        mAdapter.notifyDataSetChanged();
                                    } else {
                                        ToastUtil.showToast(InheritanceActivity.this, "暂无数据");
                                        finish();
                                    }
                                } else if (code.equals("0001")) {
                                    // Code "0001" sets the customer type to "0" and returns result
                                    // 200 with no intent data. The caller gets no customer fields
                                    // in this case.
                                    Toast.makeText(InheritanceActivity.this, "该用户为新装用户", Toast.LENGTH_LONG).show();
                                    Const.CUST_TYPE = "0";
                                    custType = "0";
                                    setResult(200);
                                    finish();
                                } else {
                                    // Any other code shows the reply's detail text and leaves the
                                    // screen open with whatever rows it already holds.
                                    ToastUtil.showToast(InheritanceActivity.this, json.getString("detail"));
                                }
                            }
                        }
                    } catch (JSONException e) {
                        // A malformed body or a missing required key shows the exception text and
                        // closes the screen.
                        ToastUtil.showToast(InheritanceActivity.this, e.toString());
                        finish();
                    }
                    break;
            }
        }
    };

    /**
     * 继承请求
     */
    private void inheritingRequest() {
        // The progress shown here is dismissed at the top of mHandler.handleMessage for both
        // outcomes.
        showProgress("请求中...");
        // Outer envelope: action name, session ID, client type, and if34g from the selected
        // number. The request body itself is nested under req.msg.
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("if34g", DataManager.getInstance().getSelectNumInfo().getIf34g());
        params.put("action", Const.INHERITANCE_REQUEST);
        params.put("ip", "");
        params.put("sessionID", DataManager.getInstance().getUserInfo().loginData.getSessionID());
        params.put("type", "android");
        // Query body: the certificate number plus fixed codes and the channel, operator and region
        // of the logged-in user and selected number, all read from DataManager.
        Map<String, Object> msg = new HashMap<String, Object>();
        msg.put("certNum", idNum);
        msg.put("certType", "02");
        msg.put("checkType", "0");
        msg.put("opeSysType", "2");
        msg.put("serType", "1");
        msg.put("serviceClassCode", "0000");
        msg.put("channelId", DataManager.getInstance().getSelectNumInfo().getChannelId());
        msg.put("channelType", DataManager.getInstance().getSelectNumInfo().getChannelType());
        msg.put("city", DataManager.getInstance().getUserInfo().loginData.getCity());
        msg.put("district", DataManager.getInstance().getUserInfo().loginData.getDistrict());
        msg.put("operatorId", DataManager.getInstance().getSelectNumInfo().getOperatorId());
        msg.put("province", DataManager.getInstance().getUserInfo().loginData.getProvince());
        Map<String, Object> req = new HashMap<String, Object>();
        req.put("msg", msg);
        params.put("req", req);
        // The action constant is both the envelope's action value and the URL path suffix. Replies
        // come back to mHandler.
        OkHttpUtils.post(Const.WEB_HOST + Const.INHERITANCE_REQUEST, params, mHandler);
    }

    private void validate() {
        // selectedIndex is -1 until a row is selected, and tapping the selected row again resets it to -1.
        if (-1 == selectedIndex) {
            ToastUtil.showToast(InheritanceActivity.this, "请选择继承对象");
        } else {
            // Both this activity's field and the shared Const.CUST_TYPE are set, so later screens
            // reading Const see "1" once a row is confirmed.
            Const.CUST_TYPE = "1";
            custType = "1";
            String idName = myList.get(selectedIndex).get("CustomerName");
            // This local idNum hides the field of the same name. It holds the selected row's
            // CertNum, which becomes the "idNum" extra.
            String idNum = myList.get(selectedIndex).get("CertNum");
            String id_valid_date = myList.get(selectedIndex).get("certExpireDate");
            // 证件地址
            String id_address = myList.get(selectedIndex).get("certAdress");
            // Rows from the Gson branch have no Phone key, and rows from the code branches have no
            // certAddress key. A missing or empty Phone therefore falls back to the selected
            // number's NumId. The contact address uses certAddress only when if34g is "4" and the
            // row has that key, and otherwise uses certAdress.
            String custom_phone = null;
            if (TextUtils.isEmpty(myList.get(selectedIndex).get("Phone"))) {
                // 证件手机号
                custom_phone = DataManager.getInstance().getSelectNumInfo().getNumId();
            } else {
                // 证件手机号
                custom_phone = myList.get(selectedIndex).get("Phone");
            }
            // 联系地址
            String custom_contact_address = "4".equals(DataManager.getInstance().getSelectNumInfo().getIf34g()) && myList.get(selectedIndex).get("certAddress") != null ? myList.get(selectedIndex).get("certAddress") :myList.get(selectedIndex).get("certAdress");
            // 联系人姓名
            String custom_relation_name = myList.get(selectedIndex).get("contactPerson");
            // 联系人电话
            String custom_relation_phone = null;
            // An empty or missing ContactPhone falls back to the same NumId used for the customer
            // phone.
            if (TextUtils.isEmpty(myList.get(selectedIndex).get("ContactPhone"))) {
                custom_relation_phone = DataManager.getInstance().getSelectNumInfo().getNumId();
            } else {
                custom_relation_phone = myList.get(selectedIndex).get("ContactPhone");
            }
            // The chosen customer ID goes both into the shared Const.CUSID and into the returned
            // intent.
            Const.CUSID = myList.get(selectedIndex).get("CustId");

            custId = myList.get(selectedIndex).get("CustId");

            Intent intent = new Intent();
            intent.putExtra("idName", idName);
            intent.putExtra("idNum", idNum);
            intent.putExtra("id_valid_date", id_valid_date);
            intent.putExtra("id_address", id_address);
            intent.putExtra("custom_phone", custom_phone);
            intent.putExtra("custom_contact_address", custom_contact_address);
            intent.putExtra("custom_relation_name", custom_relation_name);
            intent.putExtra("custom_relation_phone", custom_relation_phone);
            intent.putExtra("custId", custId);
            intent.putExtra("custType", custType);
            // Result code 200 with this intent is the only exit that carries customer fields back
            // to the caller.
            setResult(200, intent);
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // Cancel is set before super.onBackPressed finishes the activity, so the caller gets
        // RESULT_CANCELED and no data.
        setResult(RESULT_CANCELED);
        super.onBackPressed();
    }
}
