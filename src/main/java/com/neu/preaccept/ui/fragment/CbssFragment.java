/*
 * Lets the user pick a phone number and, optionally, a card serial, then reserves the number with
 * the back end before moving on to ID-card reading. The user picks a number in SelectNumActivity;
 * onActivityResult stores it with its channel and prepay data and enables the next button once the
 * white-card switch is on or a serial is typed. The next button calls reqNumOccupy, which on a
 * success state either goes straight to intentToNext (switch on) or chains into reqCheck with the
 * typed serial, whose own success also ends in intentToNext. Both replies write into the shared
 * resRspBean and into resourcesType, occupiedFlag and occupiedTime, which intentToNext packs into
 * a SelectNumInfo.
 */
package com.neu.preaccept.ui.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.SwitchCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.neu.preaccept.R;
import com.neu.preaccept.bean.ResRspBean;
import com.neu.preaccept.cnst.Const;
import com.neu.preaccept.manager.DataManager;
import com.neu.preaccept.model.SelectNumInfo;
import com.neu.preaccept.ui.activity.ReadIdCardActivity;
import com.neu.preaccept.ui.activity.SelectNumActivity;
import com.neu.preaccept.utils.ClearEditText;
import com.neu.preaccept.utils.OkHttpUtils;
import com.neu.preaccept.utils.ToastUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CbssFragment extends BaseFragment implements CompoundButton.OnCheckedChangeListener, View.OnClickListener, View.OnFocusChangeListener {
    /**
     * Request code for SelectNumActivity, matched in onActivityResult so only its result is read
     * as a picked number.
     */
    private static final int REQUEST_SELECT_NUM = 101;

    @BindView(R.id.switch_cbss_white_card)
    SwitchCompat switchUseWhiteCard;
    @BindView(R.id.cbss_select_num)
    LinearLayout selectNum;
    @BindView(R.id.cbss_num_is_selected)
    RelativeLayout numIsSelected;
    @BindView(R.id.tv_cbss_selected_num)
    TextView tvSelectedNum;
    @BindView(R.id.cbss_edit_card_num)
    LinearLayout editCardNum;
    @BindView(R.id.bt_cbss_next_step)
    Button mButton;
    @BindView(R.id.et_cbss_input_num)
    ClearEditText etInputNum;
    @BindView(R.id.tv_cbss_pre_pay)
    TextView tvPrePay;

    /**
     * Gate for the next button: true only when a number is picked and either the white-card switch
     * is on or the serial field is non-empty, kept in step by the watcher, the switch listener and
     * onActivityResult.
     */
    private boolean canNext;
    /**
     * Sent to SelectNumActivity, to the occupy request and into SelectNumInfo; reqCheck sends its
     * own fixed value instead.
     */
    private String if34g = "4";
    private String selectedNum;
    private String classId;
    private String prePay;
    /**
     * Used only as the first argument of the SelectNumInfo built in intentToNext.
     */
    private String setType = "A4";
    private String operatorId;   //预占渠道
    private String channelId;  //渠道id
    private String channelType;   //渠道类型
    private String resourcesType;   //预选返回的号码类型
    private String occupiedFlag;   //预占标志
    private String occupiedTime;  //时间
    /**
     * Starts as null and, after any edit, mirrors the serial field's text, so it becomes an empty
     * string when the switch clears the field.
     */
    private String whiteCardNum = null;  // 白卡串码
    /**
     * Set to "1" when the switch is turned on and "2" when it is turned off, and passed through
     * unchanged into SelectNumInfo.
     */
    private String isWhiteCard = "1";  // 是否使用白卡
    /**
     * One instance created in initData and overwritten field by field by both response handlers,
     * so values missing from a later reply stay as the earlier reply left them.
     */
    private ResRspBean resRspBean;   //号码资源返回
    /**
     * 是否选择了号码
     */
    private boolean isSelectNum;

    /**
     * Recomputes canNext on every edit of the serial field; it ignores the switch, which is why
     * onCheckedChanged re-enables the button after clearing the field.
     */
    private TextWatcher mWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // For example, typing one character after a number is picked turns the button text to
            // the primary color; deleting back to empty greys it out again.
            if (s.length() > 0 && isSelectNum) {
                canNext = true;
                mButton.setTextColor(getResources().getColor(R.color.colorPrimary));
            } else {
                canNext = false;
                mButton.setTextColor(Color.LTGRAY);
            }
            whiteCardNum = s.toString();
        }
    };

    @Override
    protected int initLayoutId() {
        return R.layout.fragment_cbss;
    }

    @Override
    protected void initView() {
        // Checking the switch before attaching the listener means onCheckedChanged does not run
        // for this initial state.
        switchUseWhiteCard.setChecked(true);
        switchUseWhiteCard.setOnCheckedChangeListener(this);
        selectNum.setOnClickListener(this);
        numIsSelected.setOnClickListener(this);
        etInputNum.addTextChangedListener(mWatcher);
        etInputNum.setOnFocusChangeListener(this);
        mButton.setOnClickListener(this);
        // 初始化"下一步"按钮的字体颜色
        mButton.setTextColor(Color.LTGRAY);
    }

    @Override
    protected void initData() {
        resRspBean = new ResRspBean();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            editCardNum.setVisibility(View.INVISIBLE);
            // Clearing the field runs the watcher first, which sets canNext false; the lines below
            // must follow so that a picked number re-enables the button.
            etInputNum.setText("");
            if (isSelectNum) {
                canNext = true;
                mButton.setTextColor(getResources().getColor(R.color.colorPrimary));
            }
            isWhiteCard = "1";

        } else {
            editCardNum.setVisibility(View.VISIBLE);
            // With the switch off a serial is required, so the button is disabled until the
            // watcher sees text.
            canNext = false;
            mButton.setTextColor(Color.LTGRAY);
            isWhiteCard = "2";
        }
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            // Both the picked-number row and the empty pick row open the same chooser, so a number
            // can be picked again at any time.
            case R.id.cbss_num_is_selected:
                intent = new Intent(getActivity(), SelectNumActivity.class);
                intent.putExtra("if34g", if34g);
                startActivityForResult(intent, REQUEST_SELECT_NUM);
                break;
            case R.id.cbss_select_num:
                intent = new Intent(getActivity(), SelectNumActivity.class);
                intent.putExtra("if34g", if34g);
                startActivityForResult(intent, REQUEST_SELECT_NUM);
                break;
            case R.id.bt_cbss_next_step:
                // When disabled, the request is not sent and the user is asked to complete the
                // form.
                if (canNext) {
                    reqNumOccupy(selectedNum);
                } else {
                    Toast.makeText(getActivity(), "请填写完整", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code is not checked; any non-null result for this request is taken as a
        // picked number.
        if (data == null){
            return;
        }
        if (requestCode == REQUEST_SELECT_NUM) {
            selectedNum = data.getStringExtra("num");
            // Expects at least seven characters and groups them 3-4-rest, e.g. "13012345678" is
            // shown as "130 1234 5678".
            String displayNum = selectedNum.substring(0, 3) + " "
                    + selectedNum.substring(3, 7) + " "
                    + selectedNum.substring(7, selectedNum.length());
            classId = data.getStringExtra("classId");
            prePay = data.getStringExtra("prePay");
            channelId = data.getStringExtra("channelId");
            channelType = data.getStringExtra("channelType");
            operatorId = data.getStringExtra("operatorId");

            isSelectNum = true;
            selectNum.setVisibility(View.GONE);
            numIsSelected.setVisibility(View.VISIBLE);
            tvSelectedNum.setText(displayNum);
            // Drops the last two characters only when more than two remain, e.g. "5000" becomes
            // "50" while "10" stays as is.
            if ((prePay.length() - 2) > 0) {
                prePay = prePay.substring(0, prePay.length() - 2);
            }
            tvPrePay.setText(getText(R.string.pre_cost) + prePay);
            // This path only enables the button; it never disables it.
            if (switchUseWhiteCard.isChecked()
                    || etInputNum.getText().length() > 0) {
                canNext = true;
                mButton.setTextColor(getResources().getColor(R.color.colorPrimary));
            }
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            v.setBackgroundResource(R.drawable.edit_card_num_shape_focus);
        } else {
            v.setBackgroundResource(R.drawable.edit_card_num_shape_normal);
        }
    }

    /**
     * 跳转至读卡页面，并保存选号信息至DataManager
     */
    public void intentToNext() {
        // The SelectNumInfo below is stored in the same main-thread pass, before the new activity
        // starts running.
        startActivity(new Intent(getActivity(), ReadIdCardActivity.class));
        SelectNumInfo info = new SelectNumInfo(setType,
                selectedNum,
                classId,
                prePay,
                operatorId,
                channelId,
                channelType,
                if34g,
                isWhiteCard,
                whiteCardNum,
                resourcesType,
                occupiedFlag,
                occupiedTime
        );
        DataManager.getInstance().memorySelectNumInfo(info);
    }

    /**
     * 号码预占，记录预占时间和预占标志
     */
    public void reqNumOccupy(String num) {
        mActivity.showProgress("号码预占...");
        Map<String, Object> param = new HashMap<>();
        Map<String, Object> paramReq = new HashMap<>();
        Map<String, Object> paramMsg = new HashMap<>();
        Map<String, String> paramResourcesInfo = new HashMap<>();
        Map<String, Object> paramPara = new HashMap<>();
        List<Map<String, String>> list = new ArrayList<>();
        List<Map<String, Object>> paraList = new ArrayList<>();
        // The same time string is stored in occupiedTime and sent in the request, so the saved
        // SelectNumInfo matches what the server received.
        SimpleDateFormat df = new SimpleDateFormat("yyyyMMddHHmmss");
        occupiedTime = df.format(new Date());
        // occupiedFlag and occupiedTime are fields, so they are later overwritten by reqCheck when
        // the serial path runs.
        occupiedFlag = "1";
        paramResourcesInfo.put("resourcesType", "02");
        paramResourcesInfo.put("resourcesCode", num);
        paramResourcesInfo.put("occupiedFlag", occupiedFlag);
        paramResourcesInfo.put("occupiedTime", occupiedTime);
        list.add(paramResourcesInfo);
        paramMsg.put("resourcesInfo", list);
        paramMsg.put("operatorId", operatorId);
        paramMsg.put("province", DataManager.getInstance().getUserInfo().loginData.getProvince());
        paramMsg.put("city", DataManager.getInstance().getUserInfo().loginData.getCity());
        paramMsg.put("district", DataManager.getInstance().getUserInfo().loginData.getDistrict());
        paramMsg.put("channelId", channelId);
        paramMsg.put("channelType", channelType);
        paramMsg.put("serType", "1");
        paramReq.put("msg", paramMsg);
        param.put("req", paramReq);
        param.put("action", "serviceidchg");
        param.put("type", "android");
        param.put("ip", "");
        param.put("sessionID", DataManager.getInstance().getUserInfo().loginData
                .getSessionID());
        param.put("if34g", if34g);    //判断是3G或者4G
        param.put("net_type_code", "50");
        param.put("applyevent", "301");

        // The Handler is built on the calling thread, so handleMessage runs back on the UI thread
        // and can touch views.
        OkHttpUtils.post(Const.WEB_HOST + "serviceidchg", param, new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                // Any what other than 1 skips parsing and only hides the progress dialog at the
                // end.
                if (msg.what == 1) {
                    String json = (String) msg.obj;
                    JSONObject jsonObject1;
                    try {
                        jsonObject1 = new JSONObject(json);
                        // A top-level code marks an error or status reply whose detail is shown to
                        // the user; no resourcesRsp processing happens in that case.
                        if (jsonObject1.has("code")) {
                            ToastUtil.showToast(getActivity(), jsonObject1.getString("detail"));
                            boolean isTimeout = mActivity.isTimeout(jsonObject1.getString("code"));
                            // On timeout the handler returns before the hideProgress call below.
                            if (isTimeout) {
                                return false;
                            }
                        } else {
                            // Each array entry copies only the keys it contains into resRspBean,
                            // then its state code is checked.
                            if (jsonObject1.has("resourcesRsp")) {
                                JSONArray jsonArray = jsonObject1.getJSONArray("resourcesRsp");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    String ReservaPrice;
                                    String resourcesCode;
                                    String rscStateCode;
                                    String rscStateDesc;
                                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                                    if (jsonObject.has("reservaPrice")) {
                                        ReservaPrice = jsonObject.getString("reservaPrice");
                                        resRspBean.setReservaPrice(ReservaPrice);
                                    }
                                    if (jsonObject.has("resourcesCode")) {
                                        resourcesCode = jsonObject.getString("resourcesCode");
                                        resRspBean.setResourcesCode(resourcesCode);
                                    }
                                    if (jsonObject.has("resourcesType")) {
                                        // Also stored in the field so that intentToNext can pass
                                        // the returned number type on.
                                        resourcesType = jsonObject.getString("resourcesType");
                                        resRspBean.setResourceType(resourcesType);
                                    }

                                    if (jsonObject.has("rscStateCode")) {
                                        rscStateCode = jsonObject.getString("rscStateCode");
                                        resRspBean.setRscStateCode(rscStateCode);
                                    }
                                    if (jsonObject.has("rscStateDesc")) {
                                        rscStateDesc = jsonObject.getString("rscStateDesc");
                                        resRspBean.setRscStateDesc(rscStateDesc);
                                    }
                                    // Reads the state kept in resRspBean, so an entry without
                                    // rscStateCode is judged by whatever an earlier entry or reply
                                    // left there.
                                    if (resRspBean.getRscStateCode().equals("0000")) {
                                        ToastUtil.showToast(getActivity(), resRspBean.getRscStateDesc());
                                        // The switch is read now, at reply time, not when the
                                        // request was sent.
                                        if (switchUseWhiteCard.isChecked()) {
                                            intentToNext();
                                        } else {
                                            mActivity.hideProgress();
                                            // The progress dialog is hidden first because reqCheck
                                            // shows its own; returning stops the loop, so only the
                                            // first success starts a card check.
                                            reqCheck(etInputNum.getText().toString());
                                            return false;
                                        }

                                    }
                                }
                            }
                        }
                    } catch (JSONException e) {
                        // A malformed reply is logged and falls through to hide the progress
                        // dialog.
                        e.printStackTrace();
                    }
                }
                // Reached on every path except the timeout and card-check returns above.
                mActivity.hideProgress();
                return false;
            }
        }));
    }


    /**
     * 成卡校验
     *
     * @param num 白卡串码
     */
    public void reqCheck(final String num) {
        // Runs only after a successful occupy with the switch off; on success it too ends in
        // intentToNext.
        mActivity.showProgress("成卡校验...");
        Map<String, Object> param = new HashMap<>();
        Map<String, Object> paramReq = new HashMap<>();
        Map<String, Object> paramMsg = new HashMap<>();
        Map<String, String> paramResourcesInfo = new HashMap<>();
        Map<String, String> paramPara = new HashMap<>();
        List<Map<String, String>> list = new ArrayList<>();
        List<Map<String, String>> paraList = new ArrayList<>();
        SimpleDateFormat df = new SimpleDateFormat("yyyyMMddHHmmss");
        String time = df.format(new Date());//这个就是把时间戳经过处理得到期望格式的时间
        // Overwrites the flag and time set by reqNumOccupy, so on this path SelectNumInfo carries
        // the check's values.
        occupiedFlag = "0";
        occupiedTime = time;
        paramPara.put("paraId", "");
        paramPara.put("paraValue", "");
        paraList.add(paramPara);
        // The resource here is the typed serial rather than the phone number, marked by a
        // different resourcesType than the occupy request uses.
        paramResourcesInfo.put("resourcesType", "01");
        paramResourcesInfo.put("resourcesCode", num);
        paramResourcesInfo.put("occupiedFlag", occupiedFlag);
        paramResourcesInfo.put("occupiedTime", time);
        list.add(paramResourcesInfo);
        // A single para map with empty id and value is sent.
        paramMsg.put("para", paramPara);
        paramMsg.put("resourcesInfo", list);
        paramMsg.put("province", DataManager.getInstance().getUserInfo().loginData.getProvince());
        paramMsg.put("city", DataManager.getInstance().getUserInfo().loginData.getCity());
        paramMsg.put("district", DataManager.getInstance().getUserInfo().loginData.getDistrict());
        paramMsg.put("serType", "1");
        paramReq.put("msg", paramMsg);
        param.put("req", paramReq);
        param.put("action", "serviceidchg");
        param.put("type", "android");
        param.put("ip", "");
        param.put("sessionID", DataManager.getInstance().getUserInfo().loginData
                .getSessionID());
        // Sent as a fixed value here rather than from the if34g field.
        param.put("if34g", "3");
        param.put("net_type_code", "50");
        param.put("applyevent", "301");
        OkHttpUtils.post(Const.WEB_HOST + "serviceidchg", param, new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                if (msg.what == 1) {
                    String json = (String) msg.obj;
                    JSONObject jsonObject;
                    try {
                        jsonObject = new JSONObject(json);
                        // Unlike the occupy reply, the result fields are read from the top level
                        // of the reply and only when a code is present.
                        if (jsonObject.has("code")) {
                            ToastUtil.showToast(getActivity(), jsonObject.getString("detail"));
                            String returnCode = jsonObject.getString("code");
                            boolean isTimeout = mActivity.isTimeout(returnCode);
                            if (isTimeout) {
                                return false;
                            }
                            // Only code "0000" goes on to read the state fields; any other code
                            // has already been shown as a toast.
                            if (jsonObject.getString("code").equals("0000")) {
                                String ReservaPrice;
                                String resourcesCode;
                                String rscStateCode;
                                String rscStateDesc;

                                // This reply's price key starts with a capital letter, unlike the
                                // occupy reply's "reservaPrice".
                                if (jsonObject.has("ReservaPrice")) {
                                    ReservaPrice = jsonObject.getString("ReservaPrice");
                                    resRspBean.setReservaPrice(ReservaPrice);
                                }
                                if (jsonObject.has("resourcesCode")) {
                                    resourcesCode = jsonObject.getString("resourcesCode");
                                    resRspBean.setResourcesCode(resourcesCode);
                                }
                                if (jsonObject.has("resourcesType")) {
                                    resourcesType = jsonObject.getString("resourcesType");
                                    resRspBean.setResourceType(resourcesType);
                                }

                                if (jsonObject.has("rscStateCode")) {
                                    rscStateCode = jsonObject.getString("rscStateCode");
                                    resRspBean.setRscStateCode(rscStateCode);
                                }
                                if (jsonObject.has("rscStateDesc")) {
                                    rscStateDesc = jsonObject.getString("rscStateDesc");
                                    resRspBean.setRscStateDesc(rscStateDesc);
                                }

                                // Keys missing from this reply leave the occupy reply's values in
                                // resRspBean, so this check may see the state code from
                                // reqNumOccupy.
                                if (resRspBean.getRscStateCode().equals("0000")) {
                                    ToastUtil.showToast(getActivity(), resRspBean.getRscStateDesc());
                                    intentToNext();

                                }
                            }

                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // Hides the progress dialog on every path except the timeout return.
                mActivity.hideProgress();
                return false;
            }
        }));
    }
}
