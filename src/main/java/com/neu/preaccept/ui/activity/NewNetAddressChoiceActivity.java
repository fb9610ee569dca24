/*
 * Lets the user pick an installation address and then an access type, and returns both to the
 * calling activity. initData resolves the county's HQ id and loads the addresses. Choosing an
 * address drops any earlier type choice and runs a pre-check whose reply fills the type list,
 * after which one extra query per type row rewrites that row's display name and level. Both lists
 * belong to this activity and are shared by reference with their adapters, so each change is
 * followed by notifyDataSetChanged. Confirm returns RESULT_OK only once both an address and a type
 * are selected.
 */
package com.neu.preaccept.ui.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.neu.preaccept.R;
import com.neu.preaccept.bean.AddressListBean;
import com.neu.preaccept.bean.BaseCommonRes;
import com.neu.preaccept.bean.LoginBean;
import com.neu.preaccept.bean.NetAccessTypeRes;
import com.neu.preaccept.bean.TelPreChkRes;
import com.neu.preaccept.cnst.Const;
import com.neu.preaccept.manager.AssembleReqManager;
import com.neu.preaccept.manager.DataManager;
import com.neu.preaccept.model.BaseRequestModel;
import com.neu.preaccept.model.newnet.AccessTypeQry;
import com.neu.preaccept.ui.adapter.NewNetAddressChoiceAdapter;
import com.neu.preaccept.ui.adapter.NewNetAddressTypeAdapter;
import com.neu.preaccept.utils.CommonUtil;
import com.neu.preaccept.utils.OkHttpUtils;
import com.neu.preaccept.utils.SharePrefUtil;
import com.neu.preaccept.utils.ToastUtil;

import java.util.ArrayList;

/**
 * @Description: 装机地址和接入类型选择
 */
public class NewNetAddressChoiceActivity extends BaseActivity {
    @BindView(R.id.lv_address)
    ListView lv_address;
    @BindView(R.id.lv_type)
    ListView lv_type;
    @BindView(R.id.btn_confirm)
    Button btn_confirm;

    private NewNetAddressChoiceAdapter myAddressAdapter;
    private NewNetAddressTypeAdapter myTypeAdapter;

    /**
     * These lists are handed to the adapters by reference and are cleared and refilled in place
     * rather than replaced, so the adapters keep reading the same objects.
     */
    private ArrayList<AddressListBean.ADDRESSLISTBean> myAddressList = new ArrayList<>();
    private ArrayList<TelPreChkRes.BRANDLISTBean.ACCESSLISTBean> myTypeList = new ArrayList<>();

    /**
     * Current address selection; it stays null until a row is clicked, and confirm checks it
     * together with netAddress.
     */
    private AddressListBean.ADDRESSLISTBean addresslistBean;
    /**
     * Current access type selection; it is reset to null whenever a new address is picked, so a
     * type chosen for an earlier address cannot be returned.
     */
    private TelPreChkRes.BRANDLISTBean.ACCESSLISTBean netAddress;

    private String accessTypeName;
    /**
     * HQ county id looked up in initData from the login data; it stays empty if no county matches
     * and is sent with every pre-check.
     */
    String hqCountyId = "";
    String serviceType = "";
    boolean isNewNet = false;//新装状态  false:已有装机


    @Override
    protected void initView() {
        myAddressAdapter = new NewNetAddressChoiceAdapter(NewNetAddressChoiceActivity.this, R.layout.item_new_net_address_choice, myAddressList);
        lv_address.setAdapter(myAddressAdapter);
        lv_address.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                addresslistBean = (AddressListBean.ADDRESSLISTBean) parent.getItemAtPosition(position);
                myAddressAdapter.setSeclection(position);
                myAddressAdapter.notifyDataSetChanged();
                // Clearing the rows and netAddress before the request means confirm is refused
                // until the new pre-check reply fills the list and a row is picked again.
                myTypeList.clear();
                netAddress = null;
                myTypeAdapter.notifyDataSetChanged();
                // Only the first entry of the address's EXEC_LIST supplies the device code sent
                // with the pre-check.
                telPreChk(addresslistBean.getADDRESS_CODE(), addresslistBean.getEXEC_LIST().get(0).getEXEC_CODE(), hqCountyId);
            }
        });
        myAddressAdapter.notifyDataSetChanged();

        myTypeAdapter = new NewNetAddressTypeAdapter(NewNetAddressChoiceActivity.this, R.layout.item_new_net_address_type, myTypeList);
        lv_type.setAdapter(myTypeAdapter);
        lv_type.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                netAddress = (TelPreChkRes.BRANDLISTBean.ACCESSLISTBean) parent.getItemAtPosition(position);
                myTypeAdapter.setSeclection(position);
                myTypeAdapter.notifyDataSetChanged();
                // ACCESS_LEVEL holds the code getAccessTypeInfo queried for this row once that
                // reply has arrived; before then it holds whatever the pre-check reply carried.
                accessType = myTypeList.get(position).getACCESS_LEVEL();
                accessTypeName = myTypeList.get(position).getACCESS_TYPE_NAME();
                // Also stored in accessTypeNew, so confirm passes the clicked row's code on,
                // replacing the value the last getAccessTypeInfo call left there.
                accessTypeNew = accessType;
            }
        });
        myTypeAdapter.notifyDataSetChanged();
    }

    @Override
    protected int initLayoutId() {
        return R.layout.activity_new_net_address_choice;
    }

    @Override
    protected void initData() {
        String address = getIntent().getStringExtra("address");
        String countyId = getIntent().getStringExtra("countyId");
        //是否为新装
        isNewNet = getIntent().getBooleanExtra("isNewNet", false);
        //获取区县数据
        for (LoginBean.CountyListBean county : DataManager.getInstance().getUserInfo().loginData.getCountyList()) {
            // The loop does not stop at a match, so if county ids repeat, the last matching
            // entry's HQ id wins.
            if (TextUtils.equals(countyId, county.getCountyId())) {
                hqCountyId = county.getHqCountyId();
            }
        }
        // The address search uses the original countyId, while later pre-checks use hqCountyId.
        getAddrData(address, countyId);
    }

    /**
     * Default extra info returned on confirm. A pre-check reply with a non-empty EXTRA_INFO
     * overwrites it, and picking another address does not reset it.
     */
    String EXTRA_INFO = "1^24^Y";
    /**
     * Code of the clicked type row, taken from its ACCESS_LEVEL and returned on confirm under the
     * key accessType.
     */
    String accessType = "";

    @OnClick({R.id.btn_confirm})
    void onClick(View v) {
        if (v.getId() == R.id.btn_confirm) {
            Intent intent = new Intent();
            // Both selections are required; if either is missing, the screen stays open and shows
            // a hint toast.
            if (addresslistBean != null && netAddress != null) {
                intent.putExtra("isStdAddr", true);
                // serviceType comes from the brand code that telPreChk stamped onto each access
                // row.
                intent.putExtra("serviceType", netAddress.getBRAND_CODE());
                intent.putExtra("adressBean", addresslistBean);//选择的地址
                intent.putExtra("netBean", netAddress);//接入速率
                intent.putExtra("EXTRA_INFO", EXTRA_INFO);
                //接入类型
                Log.e("TAG", "onClick: accessType=======" + accessType);
                intent.putExtra("accessType", accessType);
                intent.putExtra("accessTypeName", accessTypeName);
                // accessTypeNew goes to the shared AssembleReqManager instance rather than into
                // the intent.
                AssembleReqManager.getInstance().setAccessTypeNew(accessTypeNew);
                setResult(RESULT_OK, intent);
                finish();
            } else {
                ToastUtil.showToast(NewNetAddressChoiceActivity.this, R.string.new_net_tips_select_access_type);
            }
        }
    }


    //获取地址信息
    public void getAddrData(String address, String countyId) {
        showProgress(getString(R.string.app_tips_loading));
        // AssembleReqManager builds the request body from the typed address and the raw countyId.
        BaseRequestModel baseRequestModel = AssembleReqManager.getInstance().getNetAddressListReq(NewNetAddressChoiceActivity.this, address, countyId);
        // The reply arrives as a Message on this Handler: what holds the outcome constant and obj
        // holds the JSON body text.
        OkHttpUtils.getInstance(NewNetAddressChoiceActivity.this).post(Const.URL_BUSINESS, baseRequestModel, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // The progress shown above is hidden for every outcome, before branching.
                hideProgress();
                switch (msg.what) {
                    case Const.REQUEST_SERVER_FAUILUE:
                        ToastUtil.showToast(NewNetAddressChoiceActivity.this, R.string.app_connnect_failure);
                        break;
                    case Const.REQUEST_SERVER_SUCCESS:
                        try {
                            Gson gson = new Gson();
                            // Replies are nested: an outer envelope checked by res_code, an inner
                            // result with its own code and message, and resp holding the payload
                            // as a JSON string that is parsed a second time.
                            BaseCommonRes baseCommonRes = gson.fromJson(msg.obj.toString(), BaseCommonRes.class);
                            // A null envelope, or a code that isTimeout accepts, ends handling
                            // without any toast.
                            if (baseCommonRes == null || isTimeout(baseCommonRes.getCode())) {
                                return;
                            }
                            // An outer failure also ends with no message; only an inner failure
                            // shows the server's text.
                            if (CommonUtil.isReqSuccess(baseCommonRes.getRes_code())) {
                                if (CommonUtil.isReqSuccess(baseCommonRes.getResult().getCode())) {
                                    AddressListBean addressListBean = gson.fromJson(baseCommonRes.getResult().getResp(), AddressListBean.class);
                                    // The list is replaced rather than appended to, so repeated
                                    // loads do not duplicate addresses.
                                    myAddressList.clear();
                                    myAddressList.addAll(addressListBean.getADDRESS_LIST());
                                    myAddressAdapter.notifyDataSetChanged();
                                } else {
                                    ToastUtil.showToast(NewNetAddressChoiceActivity.this, baseCommonRes.getResult().getMsg());
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    default:
                        break;
                }
            }
        });
    }


    /**
     * @Description: 获取接入类型
     */
    public void telPreChk(String addrCode, String devId, String countyID) {
        showProgress(getString(R.string.app_tips_loading));
        // New installs query with P04 and 0040, existing lines with P01 and 0030. For example,
        // isNewNet=false from the intent sends P01 and 0030.
        String servType = isNewNet ? "P04" : "P01";
        String prodCode = isNewNet ? "0040" : "0030";
        BaseRequestModel baseRequestModel = AssembleReqManager.getInstance().getNetTelpreChkReq(NewNetAddressChoiceActivity.this, addrCode, devId, countyID, servType, prodCode);
        OkHttpUtils.getInstance(NewNetAddressChoiceActivity.this).post(Const.URL_BUSINESS, baseRequestModel, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                hideProgress();
                switch (msg.what) {
                    case Const.REQUEST_SERVER_FAUILUE:
                        ToastUtil.showToast(NewNetAddressChoiceActivity.this, R.string.app_connnect_failure);
                        break;
                    case Const.REQUEST_SERVER_SUCCESS:
                        try {
                            Gson gson = new Gson();
                            BaseCommonRes baseCommonRes = gson.fromJson(msg.obj.toString(), BaseCommonRes.class);
                            if (baseCommonRes == null || isTimeout(baseCommonRes.getCode())) {
                                return;
                            }
                            if (CommonUtil.isReqSuccess(baseCommonRes.getRes_code())) {
                                if (CommonUtil.isReqSuccess(baseCommonRes.getResult().getCode())) {
                                    TelPreChkRes telPreChkRes = gson.fromJson(baseCommonRes.getResult().getResp(), TelPreChkRes.class);
                                    // A missing or empty EXTRA_INFO keeps the previous value.
                                    if (!TextUtils.isEmpty(telPreChkRes.getEXTRA_INFO())) {
                                        EXTRA_INFO = telPreChkRes.getEXTRA_INFO();
                                    }
                                    // The list is cleared even when BRAND_LIST is empty, so a
                                    // reply with no brands leaves no type to select.
                                    myTypeList.clear();
                                    if (telPreChkRes.getBRAND_LIST() != null && telPreChkRes.getBRAND_LIST().size() > 0) {
                                        // Brands are flattened into one list in reply order, and
                                        // each access row is tagged with its brand code so confirm
                                        // can return it as serviceType. For example, brand A with
                                        // two rows and brand B with one give three rows, the third
                                        // tagged B.
                                        for (TelPreChkRes.BRANDLISTBean brandlistBean : telPreChkRes.getBRAND_LIST()) {
                                            for (TelPreChkRes.BRANDLISTBean.ACCESSLISTBean accesslistBean : brandlistBean.getACCESS_LIST()) {
                                                accesslistBean.setBRAND_CODE(brandlistBean.getBRAND_CODE());
                                                myTypeList.add(accesslistBean);
                                            }
                                        }
                                    }
                                    myTypeAdapter.notifyDataSetChanged();
                                    // One follow-up query is sent per row, keyed by list position;
                                    // the replies are handled as they come, and each one patches
                                    // only its own row.
                                    for (int i = 0; i < myTypeList.size(); i++) {
                                        getAccessTypeInfo(myTypeList.get(i).getACCESS_TYPE(), i);
                                    }
                                } else {
                                    ToastUtil.showToast(NewNetAddressChoiceActivity.this, baseCommonRes.getResult().getMsg());
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Access type code handed to AssembleReqManager on confirm.
     */
    String accessTypeNew = "";

    /**
     * 获取接入速率
     *
     * @param accessType
     */
    public void getAccessTypeInfo(String accessType, int position) {
        // This query is built here instead of through AssembleReqManager, carries the stored
        // session id and goes to URL_BUSINESS_NUM.
        AccessTypeQry accessTypeQry = new AccessTypeQry();
        accessTypeQry.setSessionID(SharePrefUtil.getString(NewNetAddressChoiceActivity.this, "sessionId", ""));
        accessTypeQry.setMethod("queryAccessList");
        accessTypeQry.setAccessType(accessType);
        // Each call overwrites this. Picking a row in the type list then sets it to that row's
        // access type, which confirm hands on.
        accessTypeNew = accessType;
        // The row object is captured now so the reply can check that the same row is still at that
        // position after a later pre-check has rebuilt the list.
        final TelPreChkRes.BRANDLISTBean.ACCESSLISTBean row = myTypeList.get(position);
        OkHttpUtils.getInstance(NewNetAddressChoiceActivity.this).post(Const.URL_BUSINESS_NUM, accessTypeQry, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                hideProgress();
                switch (msg.what) {
                    case Const.REQUEST_SERVER_FAUILUE:
                        ToastUtil.showToast(NewNetAddressChoiceActivity.this, R.string.app_connnect_failure);
                        break;
                    case Const.REQUEST_SERVER_SUCCESS:
                        try {
                            Gson gson = new Gson();
                            NetAccessTypeRes accessTypeRes = gson.fromJson(msg.obj.toString(), NetAccessTypeRes.class);
                            // Unlike the other two handlers, this reply is parsed as a flat
                            // NetAccessTypeRes with no inner result, and a null parse shows the
                            // connection-failure toast.
                            if (accessTypeRes == null) {
                                ToastUtil.showToast(NewNetAddressChoiceActivity.this, R.string.app_connnect_failure);
                                return;
                            }
                            if (isTimeout(accessTypeRes.getCode())) {
                                return;
                            }
                            // Only code 0000 counts as success; any other code, or an empty access
                            // list, leaves the row as the pre-check returned it.
                            if (TextUtils.equals("0000", accessTypeRes.getCode())) {
                                if (accessTypeRes.getAccessList() != null && accessTypeRes.getAccessList().size() > 0) {
                                    // The queried code moves into ACCESS_LEVEL, which the type
                                    // list click reads as accessType. ACCESS_TYPE is replaced by
                                    // the first name in the reply. A reply whose row is no longer
                                    // at that position is ignored.
                                    if (position < myTypeList.size() && myTypeList.get(position) == row) {
                                        row.setACCESS_LEVEL(accessType);
                                        row.setACCESS_TYPE(accessTypeRes.getAccessList().get(0).getAccessTypeName());
                                        myTypeAdapter.notifyDataSetChanged();
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    default:
                        break;
                }
            }
        });
    }


}
