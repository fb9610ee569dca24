/*
 * Loads the terminal models for service type 6116 when the screen opens, lets the user pick one in
 * BottomChooseActivity, and takes a typed or scanned serial number. Picker and scanner results
 * come back through onActivityResult, told apart by request code, and fill terminalId,
 * terminalName and the edit text. OK checks both values and finishes with them. terminalList is
 * filled by getTerminalList's reply and is read both when the picker opens and when the chosen
 * position is mapped back.
 */
package com.neu.preaccept.ui.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.neu.preaccept.R;
import com.neu.preaccept.bean.BottomChooseBean;
import com.neu.preaccept.bean.ModemListRes;
import com.neu.preaccept.cnst.Const;
import com.neu.preaccept.manager.AssembleReqManager;
import com.neu.preaccept.model.BaseRequestModel;
import com.neu.preaccept.utils.CommonUtil;
import com.neu.preaccept.utils.OkHttpUtils;
import com.neu.preaccept.utils.ToastUtil;
import com.neu.preaccept.zxing.activity.CaptureActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 终端信息：选择终端型号并录入（或扫描）终端串号
 * <p>
 * The terminal models come from the terminal object query for the wireless service type. OK
 * returns RESULT_OK with "code" (the serial number), "name" and "id" (the chosen model).
 */
public class TerminalInfoActivity extends BaseActivity {

    private static final int REQUEST_TERMINAL_TYPE = 100;
    /**
     * The two codes only need to differ, since onActivityResult switches on them to decide which
     * result arrived.
     */
    private static final int REQUEST_SCAN = 1000;
    /**
     * 无线宽带业务类型
     */
    private static final String SERVICE_TYPE = "6116";

    @BindView(R.id.tv_terminal_type)
    TextView tvTerminalType;
    @BindView(R.id.de_edit_number)
    EditText deEditNumber;

    /**
     * Null until the first successful query, and an empty list after a reply with no objects; in
     * either case the picker row toasts and queries again.
     */
    private ArrayList<BottomChooseBean> terminalList;
    /**
     * Stays empty until a model is picked, and OK tests it to require a choice.
     */
    private String terminalId = "";
    private String terminalName = "";

    @Override
    protected int initLayoutId() {
        return R.layout.activity_terminal_info;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
        getTerminalList();
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_terminal_type:
                // The toast appears at once, while the retry's reply arrives later, so a second
                // tap can succeed.
                if (terminalList == null || terminalList.isEmpty()) {
                    ToastUtil.showToast(this, "未查询到终端信息");
                    getTerminalList();
                    return;
                }
                Intent intent = new Intent(this, BottomChooseActivity.class);
                intent.putExtra("title", "终端型号");
                intent.putExtra("chooseList", terminalList);
                startActivityForResult(intent, REQUEST_TERMINAL_TYPE);
                break;
            case R.id.bt_scan_number:
                startActivityForResult(new Intent(this, CaptureActivity.class), REQUEST_SCAN);
                break;
            case R.id.btn_ok:
                String code = deEditNumber.getText().toString().trim();
                // The model is checked before the serial, so when both are missing only the model
                // toast appears.
                if (TextUtils.isEmpty(terminalId)) {
                    ToastUtil.showToast(this, "请选择终端型号");
                } else if (TextUtils.isEmpty(code)) {
                    ToastUtil.showToast(this, "请输入终端串号");
                } else {
                    Intent data = new Intent();
                    data.putExtra("code", code);
                    data.putExtra("name", terminalName);
                    data.putExtra("id", terminalId);
                    setResult(RESULT_OK, data);
                    finish();
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Backing out of the picker or the scanner changes nothing.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        switch (requestCode) {
            case REQUEST_TERMINAL_TYPE:
                // A missing position defaults to 0, which selects the first model in terminalList.
                int position = data.getIntExtra("position", 0);
                terminalName = terminalList.get(position).getName();
                terminalId = terminalList.get(position).getId();
                tvTerminalType.setText(terminalName);
                break;
            case REQUEST_SCAN:
                String result = data.getStringExtra("result");
                // An empty scan keeps whatever serial was already typed.
                if (!TextUtils.isEmpty(result)) {
                    deEditNumber.setText(result);
                }
                break;
        }
    }

    /**
     * 终端型号查询
     */
    private void getTerminalList() {
        showProgress(getString(R.string.app_tips_loading));
        BaseRequestModel requestModel = AssembleReqManager.getInstance().getModemList(this, SERVICE_TYPE, "");
        OkHttpUtils.getInstance(this).post(Const.URL_BUSINESS, requestModel, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // Closes the progress dialog opened above on every reply, including replies with
                // an unexpected code.
                hideProgress();
                switch (msg.what) {
                    case Const.REQUEST_SERVER_FAUILUE:
                        ToastUtil.showToast(TerminalInfoActivity.this, R.string.app_connnect_failure);
                        break;
                    case Const.REQUEST_SERVER_SUCCESS:
                        try {
                            ModemListRes res = new Gson().fromJson(msg.obj.toString(), ModemListRes.class);
                            if (res == null) {
                                return;
                            }
                            if (CommonUtil.isReqSuccess(res.getRes_code())) {
                                // A reply without a result or resp throws here; the catch below
                                // only logs it, and the list keeps its old value.
                                List<ModemListRes.ResultBean.RespBean.ObjectListBean> list = res.getResult().getResp().getObject_list();
                                // The list is replaced rather than appended to, so a repeat query
                                // never duplicates models.
                                terminalList = new ArrayList<>();
                                if (list != null) {
                                    for (ModemListRes.ResultBean.RespBean.ObjectListBean bean : list) {
                                        BottomChooseBean item = new BottomChooseBean();
                                        // Only the id and name are carried into the picker, and
                                        // the id is what OK returns.
                                        item.setId(bean.getObject_id());
                                        item.setName(bean.getObject_name());
                                        terminalList.add(item);
                                    }
                                }
                            } else {
                                // On failure the previous list, if any, is kept.
                                ToastUtil.showToast(TerminalInfoActivity.this, res.getRes_message());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                }
            }
        });
    }
}
