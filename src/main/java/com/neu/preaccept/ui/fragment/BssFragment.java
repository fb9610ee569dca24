/*
 * Runs the number-choosing step of a business acceptance flow. The user opens SelectNumActivity to
 * pick a number, sets the pre-open and white-card switches, may type a card number, and then
 * presses next. Next reserves the number on the server and, when a card number applies, checks
 * that card before saving the choices and starting ReadIdCardActivity. The switch listener, the
 * text watcher and onActivityResult each recompute canNext and the button colour, so the gating
 * state is spread across them. The network replies come back through Handler callbacks that chain
 * reqNumOccupy to reqCheck to intentToNext.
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
import android.widget.EditText;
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
import com.neu.preaccept.utils.OkHttpUtils;
import com.neu.preaccept.utils.ToastUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 业务受理-号码选择
 */

public class BssFragment extends BaseFragment implements CompoundButton.OnCheckedChangeListener, View.OnClickListener, View.OnFocusChangeListener {

    //是否为34G单卡双待终端
    private String if34g = "2";
    /**
     * Neither setType nor if34g is changed anywhere in this class; setType is only copied into
     * SelectNumInfo, and if34g is also sent to the picker and in both requests.
     */
    private String setType = "B2";

    /**
     * Request code for the number picker; onActivityResult ignores any other code.
     */
    private static final int REQUEST_SELECT_NUM = 102;
    //选完号码编辑白卡卡号

    private String selectedNum;
    private String whiteCardNum = null;
    /**
     * These stay null until a picker result arrives, and then feed both server requests and the
     * SelectNumInfo built in intentToNext.
     */
    private String operatorId, channelId, channelType, classId, prePay;
    /**
     * resourcesType comes from a server reply. occupiedFlag and occupiedTime are overwritten by
     * each request, so after reqCheck they hold "0" and that request's timestamp, which is what
     * intentToNext saves.
     */
    private String resourcesType, occupiedFlag, occupiedTime;
    //号码模块
    @BindView(R.id.switch_bss_preplan)
    SwitchCompat switchPrelan;
    @BindView(R.id.bss_select_num)
    LinearLayout selectNum;
    @BindView(R.id.bss_num_is_selected)
    RelativeLayout numIsSelected;
    @BindView(R.id.tv_bss_selected_num)
    TextView tvSelectedNum;
    //白卡模块
    @BindView(R.id.switch_bss_white_card)
    SwitchCompat switchUseWhiteCard;
    @BindView(R.id.bss_use_white_card_layout)
    LinearLayout useWhiteCard;
    @BindView(R.id.bss_edit_card_num)
    LinearLayout editCardNum;
    @BindView(R.id.et_bss_input_num)
    EditText etInputNum;
    @BindView(R.id.bt_bss_next_step)
    Button mButton;
    @BindView(R.id.tv_bss_pre_pay)
    TextView tvPrePay;
    //选号是或否，可否下一步
    private boolean isSelectNum;
    /**
     * Gates the next button; the button text is colorPrimary while this is true and light grey
     * while it is false, and every path that changes one also changes the other.
     */
    private boolean canNext;

    //预开卡，默认为0，不预开；为1预开
    private String isPrePlan = "0";
    //需要使用白卡，默认为1 使用白卡；为2不使用白卡
    private String isWhiteCard = "1";

    /**
     * Shared by both request callbacks. A field is only overwritten when the reply contains it, so
     * a value from the reserve reply survives into the check step if the check reply omits it.
     */
    private ResRspBean resRspBean;

    @Override
    protected int initLayoutId() {
        return R.layout.fragment_bss;
    }

    @Override
    protected void initView() {
        // Checked before the listeners are attached, so onCheckedChanged does not fire for this
        // initial state; isWhiteCard already defaults to "1" to match.
        switchUseWhiteCard.setChecked(true);
        switchPrelan.setOnCheckedChangeListener(this);
        switchUseWhiteCard.setOnCheckedChangeListener(this);
        selectNum.setOnClickListener(this);
        numIsSelected.setOnClickListener(this);
        mButton.setOnClickListener(this);
        etInputNum.setOnFocusChangeListener(this);
        etInputNum.addTextChangedListener(mWatcher);
        // Nothing is picked yet and canNext starts false, so the button starts grey.
        mButton.setTextColor(Color.LTGRAY);

    }

    @Override
    protected void initData() {
        resRspBean = new ResRspBean();
    }


    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        // Each switch rewrites isPrePlan or isWhiteCard and then re-derives whether next is
        // allowed from isSelectNum and the card text.
        switch (compoundButton.getId()) {
            case R.id.switch_bss_preplan:
                if (b) {
                    //预开卡
                    isPrePlan = "1";
                    isWhiteCard = "2";
                    // Pre-opening forces the card-number row visible and hides the white-card
                    // switch; an empty card number disables next, while a typed one leaves canNext
                    // as it was.
                    if (etInputNum.getText().length() == 0) {
                        canNext = false;
                        mButton.setTextColor(Color.LTGRAY);
                    }
                    editCardNum.setVisibility(View.VISIBLE);
                    useWhiteCard.setVisibility(View.GONE);
                } else {
                    isPrePlan = "0";
                    // Turning pre-open off restores isWhiteCard from the still-hidden white-card
                    // switch rather than resetting it to "1".
                    isWhiteCard = switchUseWhiteCard.isChecked() ? "1" : "2";
                    useWhiteCard.setVisibility(View.VISIBLE);
                    if (switchUseWhiteCard.isChecked()) {
                        editCardNum.setVisibility(View.GONE);
                    }
                    // Only re-enables when a number is picked and the white card is on; without
                    // the white card, the text watcher decides.
                    if (isSelectNum && switchUseWhiteCard.isChecked()) {
                        canNext = true;
                        mButton.setTextColor(getResources().getColor(R.color.colorPrimary));
                    }

                }
                break;
            case R.id.switch_bss_white_card:
                // Clearing the text fires mWatcher, which sets canNext to false because the field
                // is now empty; the branch below must run after this to re-enable next for the
                // white-card case.
                etInputNum.setText("");
                if (b) {
                    //使用白卡
                    editCardNum.setVisibility(View.GONE);
                    // With the white card on, no card number is needed, so a picked number alone
                    // is enough.
                    if (isSelectNum) {
                        canNext = true;
                        mButton.setTextColor(getResources().getColor(R.color.colorPrimary));
                    }
                    isWhiteCard = "1";
                } else {
                    //不使用白卡
                    editCardNum.setVisibility(View.VISIBLE);
                    canNext = false;
                    mButton.setTextColor(Color.LTGRAY);
                    isWhiteCard = "2";
                }
                break;
            default:
                break;
        }

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Both the empty picker row and the row showing the picked number open the picker, so
            // the number can be chosen again; isPrePlan is passed so the picker knows the mode.
            case R.id.bss_select_num:
            case R.id.bss_num_is_selected:
                //选号
                Intent intent = new Intent(getActivity(), SelectNumActivity.class);
                intent.putExtra("if34g", if34g);
                intent.putExtra("isPrePlan", isPrePlan);
                startActivityForResult(intent, REQUEST_SELECT_NUM);
                break;
            case R.id.bt_bss_next_step:
                // reqNumOccupy uses selectedNum and the channel fields, and canNext can only be
                // true once isSelectNum is set, which guarantees they were filled.
                if (canNext) {
                    //资源预占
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
        // A result with no Intent is ignored, leaving the previous selection untouched.
        if (data == null) {
            return;
        }
        switch (requestCode) {
            case REQUEST_SELECT_NUM:
                selectedNum = data.getStringExtra("num");
                // Groups the number 3-4-rest for display, so "13012345678" shows as "130 1234
                // 5678"; this needs at least 7 characters.
                String showNum = selectedNum.substring(0, 3) + " " + selectedNum.substring(3, 7) + " " + selectedNum.substring(7, selectedNum.length());
                classId = data.getStringExtra("classId");
                prePay = data.getStringExtra("prePay");
                channelId = data.getStringExtra("channelId");
                channelType = data.getStringExtra("channelType");
                operatorId = data.getStringExtra("operatorId");
                // This setText fires mWatcher while isSelectNum is still false, so canNext briefly
                // becomes false; the checks below recompute it.
                etInputNum.setText(data.getStringExtra("cardNo"));
                whiteCardNum = data.getStringExtra("cardNo");
                isSelectNum = true;
                selectNum.setVisibility(View.GONE);
                numIsSelected.setVisibility(View.VISIBLE);
                tvSelectedNum.setText(showNum);
                // Drops the last three characters when more than three are present, so "5000"
                // shows as "5" and "500" stays "500"; the trimmed value is also what intentToNext
                // saves.
                if (prePay.length() - 3 > 0)
                    prePay = prePay.substring(0, prePay.length() - 3);
                tvPrePay.setText(getText(R.string.pre_cost) + prePay);
                // With the white card, a picked number is enough; without it, the card text
                // returned by the picker must be non-empty.
                if (switchUseWhiteCard.isChecked()) {
                    canNext = true;
                    mButton.setTextColor(getResources().getColor(R.color.colorPrimary));
                } else {
                    if (etInputNum.getText().length() != 0) {
                        canNext = true;
                        mButton.setTextColor(getResources().getColor(R.color.colorPrimary));
                    }
                }
                // Pre-open overrides the checks above, because it always needs a card number.
                if (switchPrelan.isChecked() && etInputNum.getText().length() == 0) {
                    canNext = false;
                    mButton.setTextColor(Color.LTGRAY);
                }
                break;
            default:
                break;

        }

    }

    @Override
    public void onFocusChange(View view, boolean b) {
        if (b) {
            // Swaps the card field's background between its focused and normal shapes.
            view.setBackground(getResources().getDrawable(R.drawable.edit_card_num_shape_focus));
        } else {
            view.setBackground(getResources().getDrawable(R.drawable.edit_card_num_shape_normal));
        }
    }

    //卡号输入是否为空
    private TextWatcher mWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Next needs both a non-empty card number and a picked number. Because this also runs
            // for programmatic setText calls, it can switch next off after a switch change has
            // enabled it.
            if (editable.length() > 0 && isSelectNum) {
                canNext = true;
                mButton.setTextColor(getResources().getColor(R.color.colorPrimary));
            } else {
                canNext = false;
                mButton.setTextColor(Color.LTGRAY);
            }

        }
    };

    /**
     * Starts ReadIdCardActivity and stores a snapshot of the current choices in DataManager,
     * including the live card-field text and the occupied flag and time from the most recent
     * request.
     */
    public void intentToNext() {
        Intent intent = new Intent(getActivity(), ReadIdCardActivity.class);
        startActivity(intent);

        SelectNumInfo selectNumInfo = new SelectNumInfo(setType, selectedNum, classId, prePay, operatorId,
                channelId, channelType, if34g, isWhiteCard, etInputNum.getText().toString(),
                resourcesType, occupiedFlag, occupiedTime);
        DataManager.getInstance().memorySelectNumInfo(selectNumInfo);

    }

    //号码预占并判断是否占用
    public void reqNumOccupy(String num) {
        // The progress dialog stays up until the callback hides it, or until the hand-off to
        // reqCheck, which shows its own.
        mActivity.showProgress("预占号码...");
        Map<String, Object> params = new HashMap<>();
        Map<String, Object> req = new HashMap<>();
        Map<String, Object> msg = new HashMap<>();
        Map<String, Object> resourcesinfo = new HashMap<>();
        Map<String, Object> para = new HashMap<>();
        List<Map<String, Object>> resourcesInfo = new ArrayList<>();
        List<Map<String, Object>> paras = new ArrayList<>();
        // A 14-digit local timestamp from year down to second; it is stored in occupiedTime and
        // sent as occupiedTime.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
        String time = simpleDateFormat.format(new Date());
        // This reservation sends occupiedFlag "1" and resourcesType "02" for the number, whereas
        // reqCheck sends "0" and "01" for the card.
        occupiedFlag = "1";
        occupiedTime = time;
        //占用
        resourcesinfo.put("resourcesType", "02");
        resourcesinfo.put("resourcesCode", num);
        resourcesinfo.put("occupiedFlag", occupiedFlag);
        resourcesinfo.put("occupiedTime", time);
        resourcesInfo.add(resourcesinfo);

        msg.put("resourcesInfo", resourcesInfo);
        msg.put("operatorId", operatorId);
        // Province, city, district and sessionID come from the logged-in user, so DataManager must
        // already hold login data.
        msg.put("province", DataManager.getInstance().getUserInfo().loginData.getProvince());
        msg.put("city", DataManager.getInstance().getUserInfo().loginData.getCity());
        msg.put("district", DataManager.getInstance().getUserInfo().loginData.getDistrict());
        msg.put("channelId", channelId);
        msg.put("channelType", channelType);
        msg.put("serType", "1");

        req.put("msg", msg);
        params.put("req", req);

        params.put("action", "serviceidchg");
        params.put("type", "android");
        params.put("ip", "");
        params.put("sessionID", DataManager.getInstance().getUserInfo().loginData.getSessionID());
        params.put("if34g", if34g);
        params.put("net_type_code", "50");
        params.put("applyevent", "301");

        // The Handler is created on the calling (UI) thread, so the callback can touch views. A
        // message with what 1 carries the response body as a String.
        OkHttpUtils.post(Const.WEB_HOST + "serviceidchg", params, new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message message) {
                if (message.what == 1) {
                    String responseData = (String) message.obj;
                    try {
                        JSONObject jsonObject = new JSONObject(responseData);
                        if (jsonObject.has("code")) {
                            // A reply whose code isTimeout recognises returns early, before any
                            // field is read.
                            if (mActivity.isTimeout(jsonObject.getString("code"))) {
                                return false;
                            }
                            if (jsonObject.getString("code").equals("0000")) {
                                if (jsonObject.has("ReservaPrice")) {
                                    String fee = jsonObject.getString("ReservaPrice");
                                    resRspBean.setReservaPrice(fee);
                                }
                                if (jsonObject.has("resourcesCode")) {
                                    String resourcesCode = jsonObject.getString("resourcesCode");
                                    resRspBean.setResourcesCode(resourcesCode);
                                }
                                if (jsonObject.has("resourcesType")) {
                                    resourcesType = jsonObject.getString("resourcesType");
                                    resRspBean.setResourceType(resourcesType);
                                }
                                if (jsonObject.has("rscStateCode")) {
                                    String rscStateCode = jsonObject.getString("rscStateCode");
                                    resRspBean.setRscStateCode(rscStateCode);
                                }
                                if (jsonObject.has("rscStateDesc")) {
                                    String rscStateDesc = jsonObject.getString("rscStateDesc");
                                    resRspBean.setRscStateDesc(rscStateDesc);
                                }
                                // The reply must pass twice: the outer code must be "0000", and
                                // then rscStateCode must be "0000" before the flow continues.
                                if (resRspBean.getRscStateCode().equals("0000")) {
                                    ToastUtil.showToast(getActivity(), resRspBean.getRscStateDesc());
                                    // Without the white card, or when pre-opening, the typed card
                                    // number must also be checked. Progress is hidden first
                                    // because reqCheck shows its own, and the early return skips
                                    // the second hide below.
                                    if (!switchUseWhiteCard.isChecked() || switchPrelan.isChecked()) {
                                        mActivity.hideProgress();
                                        //不使用白卡或预开卡时校验成卡
                                        reqCheck(etInputNum.getText().toString());
                                        return false;
                                    } else {
                                        intentToNext();
                                    }

                                }
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
                // Reached on a failed request, a non-matching code, a JSON error, or after
                // intentToNext.
                mActivity.hideProgress();

                return false;
            }
        }));
    }

    //校验成卡
    public void reqCheck(String num) {
        mActivity.showProgress("校验成卡...");
        Map<String, Object> params = new HashMap<>();
        Map<String, Object> req = new HashMap<>();
        Map<String, Object> msg = new HashMap<>();
        Map<String, Object> resourcesinfo = new HashMap<>();
        Map<String, Object> para = new HashMap<>();
        List<Map<String, Object>> resourcesInfo = new ArrayList<>();
        List<Map<String, Object>> paras = new ArrayList<>();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
        String time = simpleDateFormat.format(new Date());
        // The card check sends occupiedFlag "0", and its timestamp replaces the one the
        // reservation stored.
        occupiedFlag = "0";
        occupiedTime = time;
        para.put("paraId", "");
        para.put("paraValue", "");
        paras.add(para);
        resourcesinfo.put("resourcesType", "01");
        resourcesinfo.put("resourcesCode", num);
        resourcesinfo.put("occupiedFlag", occupiedFlag);
        resourcesinfo.put("occupiedTime", time);
        resourcesInfo.add(resourcesinfo);

        msg.put("para", para);
        msg.put("resourcesInfo", resourcesInfo);
        msg.put("operatorId", operatorId);
        msg.put("province", DataManager.getInstance().getUserInfo().loginData.getProvince());
        msg.put("city", DataManager.getInstance().getUserInfo().loginData.getCity());
        msg.put("district", DataManager.getInstance().getUserInfo().loginData.getDistrict());
        msg.put("channelId", channelId);
        msg.put("channelType", channelType);
        msg.put("serType", "1");

        req.put("msg", msg);
        params.put("req", req);

        params.put("action", "serviceidchg");
        params.put("type", "android");
        params.put("ip", "");
        params.put("sessionID", DataManager.getInstance().getUserInfo().loginData.getSessionID());
        params.put("if34g", if34g);
        params.put("net_type_code", "50");
        params.put("applyevent", "301");

        OkHttpUtils.post(Const.WEB_HOST + "serviceidchg", params, new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message message) {
                if (message.what == 1) {
                    String responseData = (String) message.obj;
                    try {
                        JSONObject jsonObject = new JSONObject(responseData);
                        if (jsonObject.has("code")) {
                            // The server's detail text is shown for every reply that has a code,
                            // failures included, before the timeout check.
                            ToastUtil.showToast(getActivity(), jsonObject.getString("detail"));
                            if (mActivity.isTimeout(jsonObject.getString("code"))) {
                                return false;
                            }
                            if (jsonObject.getString("code").equals("0000")) {
                                if (jsonObject.has("ReservaPrice")) {
                                    String fee = jsonObject.getString("ReservaPrice");
                                    resRspBean.setReservaPrice(fee);
                                }
                                if (jsonObject.has("resourcesCode")) {
                                    String resourcesCode = jsonObject.getString("resourcesCode");
                                    resRspBean.setResourcesCode(resourcesCode);
                                }
                                if (jsonObject.has("resourcesType")) {
                                    resourcesType = jsonObject.getString("resourcesType");
                                    resRspBean.setResourceType(resourcesType);
                                }
                                if (jsonObject.has("rscStateCode")) {
                                    String rscStateCode = jsonObject.getString("rscStateCode");
                                    resRspBean.setRscStateCode(rscStateCode);
                                }
                                if (jsonObject.has("rscStateDesc")) {
                                    String rscStateDesc = jsonObject.getString("rscStateDesc");
                                    resRspBean.setRscStateDesc(rscStateDesc);
                                }
                                // Only a passing card check moves the flow on; otherwise the user
                                // stays here with next still enabled and can retry.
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
                mActivity.hideProgress();

                return false;
            }
        }));
    }

}
