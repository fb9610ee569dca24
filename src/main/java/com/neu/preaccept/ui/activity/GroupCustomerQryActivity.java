/*
 * Looks up a group customer by one of five query types and returns the chosen record to the
 * calling activity. Bottom dialogs write the chosen query type, and for certificate lookups the
 * certificate type, into TextViews. search reads those texts back, maps them to an op_type and a
 * certificate code, and qryGroup posts the request. A successful response replaces data and the
 * list adapter and clears respBean. Tapping a row selects it into respBean, and the title bar's
 * right text returns that row with result code 103.
 */
package com.neu.preaccept.ui.activity;

import android.app.AlertDialog;
import android.content.Intent;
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
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.neu.preaccept.R;
import com.neu.preaccept.bean.GroupBeanRespTwo;
import com.neu.preaccept.bean.QryGroupReq;
import com.neu.preaccept.bean.QryGroupResp;
import com.neu.preaccept.cnst.Const;
import com.neu.preaccept.manager.AssembleReqManager;
import com.neu.preaccept.manager.DataManager;
import com.neu.preaccept.model.BaseCommonModel;
import com.neu.preaccept.model.BaseRequestModel;
import com.neu.preaccept.ui.adapter.BussinessTypeAdapter;
import com.neu.preaccept.ui.adapter.GroupAdapter;
import com.neu.preaccept.ui.customview.MyTitleBar;
import com.neu.preaccept.utils.CommonUtil;
import com.neu.preaccept.utils.OkHttpUtils;
import com.neu.preaccept.utils.SharePrefUtil;
import com.neu.preaccept.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class GroupCustomerQryActivity extends BaseActivity {

    @BindView(R.id.btn_search)
    Button btn_search;
    @BindView(R.id.list_view)
    ListView list_view;
    @BindView(R.id.text_cert_type)
    TextView text_cert_type;
    @BindView(R.id.layout_cert_type)
    RelativeLayout layout_cert_type;
    @BindView(R.id.document_type)
    TextView document_type;
    @BindView(R.id.qry_number)
    EditText qry_number;
    @BindView(R.id.document_type_layout)
    RelativeLayout document_type_layout;
    @BindView(R.id.my_title_bar)
    MyTitleBar my_title_bar;

    /**
     * These labels fill the query-type dialog and are also the cases in search's switch, so
     * changing a label's text changes which request it sends.
     */
    private final String GROUP_FIF_CODE = "集团15位编码";
    private final String GROUP_NAME = "集团客户名称";
    private final String GROUP_CERT = "集团证件";
    private final String NAME_LIST_CUSTOMER_NAME = "名单制客户名称";
    private final String GROUP_INCOME_CODE = "收入归集集团编码";
    GroupAdapter groupAdapter;
    /**
     * The row currently selected, or null until a row is tapped; each successful query resets it
     * so that a row from an older list is never returned.
     */
    QryGroupResp.ResultBean.RespBean respBean;
    /**
     * Certificate labels; search maps each one to a code sent as cert_type, for example 营业执照
     * becomes "21".
     */
    private final String COMPANY_INTRODUCE_MESSAGE = "单位介绍信";
    private final String BUSINESS_LICENCE = "营业执照";
    private final String GROUP_CODE_CERT = "组织机构代码证";
    private final String REPRESENTATIVE_CERTIFICATE = "事业单位法人代表证";
    private final String FARMER_CERTIFICATE = "民办非企业单位登记证书";
    private final String UNITE_CERTIFICATE = "统一社会信用代码证书";
    /**
     * The dialogs list these arrays in this order and use the tapped position as an index into
     * them.
     */
    private String[] dataQryType = new String[]{GROUP_FIF_CODE, GROUP_NAME, GROUP_CERT, NAME_LIST_CUSTOMER_NAME, GROUP_INCOME_CODE};
    private String[] dataCertType = new String[]{COMPANY_INTRODUCE_MESSAGE, BUSINESS_LICENCE, GROUP_CODE_CERT, REPRESENTATIVE_CERTIFICATE, FARMER_CERTIFICATE, UNITE_CERTIFICATE};

    /**
     * Rows from the latest successful query; null before the first one.
     */
    List<QryGroupResp.ResultBean.RespBean> data;
    /**
     * Set once in initData, so every query from this screen sends the same order number.
     */
    String orderId = "";

    @Override
    protected int initLayoutId() {
        return R.layout.activity_group_customer_qry;
    }

    @Override
    protected void initView() {
        // The certificate-type row stays hidden until 集团证件 is picked in showQryDialog.
        layout_cert_type.setVisibility(View.GONE);
        list_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Marks only the tapped row "0" and every other row "1"; for example, tapping
                // position 2 of 4 gives 1,1,0,1 and stores that row in respBean. data is set here
                // because rows only exist after a query has filled it.
                for (int i = 0; i < data.size(); i++) {
                    if (position == i) {
                        data.get(position).setIs_select("0");
                        respBean = data.get(position);
                    } else {
                        data.get(i).setIs_select("1");
                    }
                }
                groupAdapter.notifyDataSetChanged();
            }
        });
        my_title_bar.setRightTextOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A row must be selected first; otherwise a toast is shown and the screen stays
                // open.
                if (respBean == null) {
                    ToastUtil.showToast(GroupCustomerQryActivity.this, "请先选择");
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra("group", respBean);
                // The caller receives the selected bean under the extra "group" with result code
                // 103.
                setResult(103, intent);
                finish();
            }
        });

    }

    @Override
    protected void initData() {
        orderId = CommonUtil.getRandomOrdersId(this);
    }

    @OnClick({R.id.btn_search, R.id.document_type_layout, R.id.layout_cert_type})
    void onClick(View v) {
        // One handler serves all three views in the @OnClick list and picks the action by view id.
        switch (v.getId()) {
            case R.id.btn_search:
                search();
                break;
            case R.id.layout_cert_type:
                showCertDialog(dataCertType);
                break;
            case R.id.document_type_layout:
                showQryDialog(dataQryType);
                break;
        }
    }

    /**
     * 查询
     */
    public void search() {
        // Works from the labels currently shown. If document_type matches none of the five query
        // labels, or 集团证件 is paired with a certificate text that matches none of the six, no
        // request is sent.
        String document_type_txt = document_type.getText().toString();
        String cert_type = text_cert_type.getText().toString();
        String qryNum = qry_number.getText().toString().trim();

        if (TextUtils.isEmpty(qryNum)) {
            ToastUtil.showToast(this, "请输入查询条件");
            return;
        }
        // 集团15位编码 ("01") and 收入归集集团编码 ("05") send the input as group_code; 集团客户名称 ("02") and
        // 名单制客户名称 ("04") send it as group_name; 集团证件 ("03") sends it as cert_num with a
        // certificate code.
        switch (document_type_txt) {
            case GROUP_FIF_CODE:
                qryGroup("01", qryNum, "", "", "");
                break;
            case GROUP_NAME:
                qryGroup("02", "", "", "", qryNum);
                break;
            case GROUP_CERT:
                // For example, 集团证件 with 营业执照 and the input X calls qryGroup("03", "", "21", X,
                // "").
                if (cert_type.equals(COMPANY_INTRODUCE_MESSAGE)) {
                    qryGroup("03", "", "20", qryNum, "");
                } else if (cert_type.equals(BUSINESS_LICENCE)) {
                    qryGroup("03", "", "21", qryNum, "");
                } else if (cert_type.equals(GROUP_CODE_CERT)) {
                    qryGroup("03", "", "26", qryNum, "");
                } else if (cert_type.equals(REPRESENTATIVE_CERTIFICATE)) {
                    qryGroup("03", "", "41", qryNum, "");
                } else if (cert_type.equals(FARMER_CERTIFICATE)) {
                    qryGroup("03", "", "45", qryNum, "");
                } else if (cert_type.equals(UNITE_CERTIFICATE)) {
                    qryGroup("03", "", "46", qryNum, "");
                }
                break;
            case NAME_LIST_CUSTOMER_NAME:
                qryGroup("04", "", "", "", qryNum);
                break;
            case GROUP_INCOME_CODE:
                qryGroup("05", qryNum, "", "", "");
                break;
        }
    }

    /**
     * 查询
     */
    public void qryGroup(String op_type, String group_code, String cert_type, String cert_num, String group_name) {
        // The progress indicator shown here is hidden at the top of the response handler, whatever
        // message arrives.
        showProgress("正在发送请求。。。");
        // The user name and the city values are read from DataManager's user info, and the session
        // id from shared preferences, so a login must have filled these before a query runs.
        String accept_person = DataManager.getInstance().getUserInfo().userName;
        String apply_event = "302";
        String city_code = DataManager.getInstance().getUserInfo().loginData.getCity();
        String method_name = "ecaop.trades.query.busi.group.certify.qry";
        String order_no = orderId;
        String service_id = "";
        String sessionID = SharePrefUtil.getString(this, "sessionId", "");
        String step_flag = "0";
        String service_kind = "9";
        BaseCommonModel baseCommonModel = new BaseCommonModel(mContext);
        baseCommonModel.setAccept_person(accept_person);
        baseCommonModel.setAccept_time();
        baseCommonModel.setApply_event(apply_event);
        baseCommonModel.setCity_code(city_code);
        baseCommonModel.setMethod(method_name);
        baseCommonModel.setOrder_no(order_no);
        baseCommonModel.setService_id(service_id);
        baseCommonModel.setSessionID(sessionID);
        baseCommonModel.setStep_flag(step_flag);
        baseCommonModel.setService_kind(service_kind);
        // Declared final so that the handler can read op_type back and choose how to parse the
        // reply.
        final QryGroupReq qryGroupReq = new QryGroupReq();
        qryGroupReq.setCert_num(cert_num);
        qryGroupReq.setCert_type(cert_type);
        qryGroupReq.setGroup_code(group_code);
        qryGroupReq.setGroup_name(group_name);
        qryGroupReq.setOp_type(op_type);
        qryGroupReq.setRegion_id(DataManager.getInstance().getUserInfo().loginData.getCityLocal());
        qryGroupReq.setGroup_manager_rel("");
        qryGroupReq.setManager_user_code("");

        BaseRequestModel<QryGroupReq> qryMealBaseRequestModel = new BaseRequestModel<>();
        qryMealBaseRequestModel.setCommon(baseCommonModel);
        qryMealBaseRequestModel.setContent(qryGroupReq);
        // The Handler is created on the thread that calls qryGroup, the UI thread here, so
        // handleMessage can update views directly.
        OkHttpUtils.getInstance(this).post(Const.URL_BUSINESS, qryMealBaseRequestModel, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // Runs for every message, including values of what that neither case handles;
                // those only hide the progress indicator.
                hideProgress();
                switch (msg.what) {
                    case Const.REQUEST_SERVER_FAUILUE:
                        ToastUtil.showToast(GroupCustomerQryActivity.this, R.string.app_connnect_failure);
                        break;
                    case Const.REQUEST_SERVER_SUCCESS:
                        try {
                            Gson gson = new Gson();
                            // Name queries ("02", "04") return a list parsed as QryGroupResp. The
                            // other op types return a single record parsed as GroupBeanRespTwo,
                            // which is wrapped in a one-element list so that both paths feed the
                            // same adapter.
                            if (qryGroupReq.getOp_type().equals("02") || qryGroupReq.getOp_type().equals("04")) {
                                QryGroupResp response = gson.fromJson(msg.obj.toString(), QryGroupResp.class);
                                if (response == null) {
                                    return;
                                }
                                // Stops without showing anything when isTimeout reports the
                                // response code.
                                if (isTimeout(response.getCode())) {
                                    return;
                                }
                                // Only "00000" counts as success: the list is replaced and
                                // respBean is cleared. Any other code shows res_message when it is
                                // not empty.
                                if (response.getRes_code().equals("00000")) {
                                    data = response.getResult().getResp();
                                    respBean = null;
                                    groupAdapter = new GroupAdapter(GroupCustomerQryActivity.this, data);
                                    list_view.setAdapter(groupAdapter);
                                    groupAdapter.notifyDataSetChanged();
                                } else {
                                    String res_message = response.getRes_message();
                                    if (!TextUtils.isEmpty(res_message)) {
                                        ToastUtil.showToast(GroupCustomerQryActivity.this, res_message);
                                    }
                                }
                            } else {
                                GroupBeanRespTwo response = gson.fromJson(msg.obj.toString(), GroupBeanRespTwo.class);
                                if (response == null) {
                                    return;
                                }
                                if (isTimeout(response.getCode())) {
                                    return;
                                }
                                if (response.getRes_code().equals("00000")) {
                                    QryGroupResp.ResultBean.RespBean resp = response.getResult().getResp();
                                    data = new ArrayList<>();
                                    respBean = null;
                                    data.add(resp);
                                    groupAdapter = new GroupAdapter(GroupCustomerQryActivity.this, data);
                                    list_view.setAdapter(groupAdapter);
                                    groupAdapter.notifyDataSetChanged();
                                } else {
                                    String res_message = response.getRes_message();
                                    if (!TextUtils.isEmpty(res_message)) {
                                        ToastUtil.showToast(GroupCustomerQryActivity.this, res_message);
                                    }
                                }
                            }
                        } catch (Exception e) {
                            // Any exception while parsing or building the list, such as malformed
                            // JSON or a null result, ends up here and shows 查询失败 instead of
                            // crashing.
                            e.printStackTrace();
                            ToastUtil.showToast(GroupCustomerQryActivity.this, "查询失败");
                        }
                        break;
                }
            }
        });
    }

    /**
     * Both dialogs use the same layout: a list of options and a cancel button, full display width,
     * half its height, at the bottom of the screen.
     */
    public void showQryDialog(final String[] data) {
        final BussinessTypeAdapter adapter = new BussinessTypeAdapter(this);
        adapter.setData(data);
        View view = LayoutInflater.from(this).inflate(R.layout.alert_dev_channel, null);
        ListView lvDevName = view.findViewById(R.id.lv_alert_dev);
        lvDevName.setAdapter(adapter);
        Button btnCancel = view.findViewById(R.id.bt_alert_dev);
        TextView tv_title = view.findViewById(R.id.tv_title);
        tv_title.setText(getText(R.string.bussiness_type));
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        // setContentView is called after show so that it replaces the content the dialog sets up
        // when it is first shown.
        dialog.show();
        dialog.getWindow().setContentView(view);
        // 获得window窗口的属性
        Display m = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = dialog.getWindow().getAttributes();
        // For example, a 1080×1920 display gives a dialog 1080 wide and 960 high.
        p.width = m.getWidth();
        p.height = m.getHeight() / 2;
        dialog.getWindow().setAttributes(p);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        lvDevName.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                document_type.setText(data[position]);
                // Choosing any type other than 集团证件 hides the certificate row but leaves its last
                // text in place, which search ignores for those types.
                if (data[position].equals(GROUP_CERT)) {
                    layout_cert_type.setVisibility(View.VISIBLE);
                } else {
                    layout_cert_type.setVisibility(View.GONE);
                }
                dialog.dismiss();
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }


    /**
     * Same dialog as showQryDialog, but the choice goes into text_cert_type and also into the
     * shared AssembleReqManager.
     */
    public void showCertDialog(final String[] data) {

        final BussinessTypeAdapter adapter = new BussinessTypeAdapter(this);
        adapter.setData(data);
        View view = LayoutInflater.from(this).inflate(R.layout.alert_dev_channel, null);
        ListView lvDevName = view.findViewById(R.id.lv_alert_dev);
        lvDevName.setAdapter(adapter);
        Button btnCancel = view.findViewById(R.id.bt_alert_dev);
        TextView tv_title = view.findViewById(R.id.tv_title);
        tv_title.setText(getText(R.string.bussiness_type));
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.show();
        dialog.getWindow().setContentView(view);
        // 获得window窗口的属性
        Display m = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = dialog.getWindow().getAttributes();
        p.width = m.getWidth();
        p.height = m.getHeight() / 2;
        dialog.getWindow().setAttributes(p);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        lvDevName.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                text_cert_type.setText(data[position]);
                // Stored in the singleton as bussiness_type, so the chosen certificate label stays
                // readable from outside this screen after it closes.
                AssembleReqManager.getInstance().setBussiness_type(data[position]);
                dialog.dismiss();
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }
}
