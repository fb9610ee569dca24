/*
 * Shows one multi-channel work order and lets the operator report its outcome to the business
 * server. initData reads the order and an is_cbss flag from the launching intent. initView copies
 * the order into the bound views. onClick either dials the contact or, for the feedback view,
 * picks a report flow by the order's type code. Each report method posts a common header and a
 * content map to Const.URL_BUSINESS; on a success reply it closes this screen and any list screens
 * still reachable through their static mInstance handles. Two flows are chained: the charge order
 * runs preCheck before upLoadShouFei, and the merged order goes through DingDanDiaLogActivity and
 * onActivityResult before upLoadGuYiRongHe.
 */
package com.neu.preaccept.ui.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.neu.preaccept.R;
import com.neu.preaccept.bean.CollOrderListBean;
import com.neu.preaccept.bean.CollOrderUpBean;
import com.neu.preaccept.bean.OrderPreCheckBean;
import com.neu.preaccept.bean.ShiMingWKBean;
import com.neu.preaccept.cnst.Const;
import com.neu.preaccept.manager.DataManager;
import com.neu.preaccept.model.BaseCommonModel;
import com.neu.preaccept.model.BaseRequestModel;
import com.neu.preaccept.ui.customview.MyTitleBar;
import com.neu.preaccept.utils.CommonUtil;
import com.neu.preaccept.utils.OkHttpUtils;
import com.neu.preaccept.utils.SharePrefUtil;
import com.neu.preaccept.utils.ToastUtil;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

/**
 * 多渠道 工单详情
 */
public class CollOrderListInfoActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Static handle to the running detail screen, assigned in initLayoutId and cleared when that
     * instance is destroyed.
     */
    public static CollOrderListInfoActivity mInstance;

    @BindView(R.id.activity_modem_list)
    RelativeLayout activityModemList;
    @BindView(R.id.title_bar)
    MyTitleBar titleBar;
    @BindView(R.id.tv_cert_name)
    TextView tvCertName;
    @BindView(R.id.tv_cert_num)
    TextView tvCertNum;
    @BindView(R.id.tv_order_type)
    TextView tvOrderType;
    @BindView(R.id.tv_contact_num)
    TextView tvContactNum;
    @BindView(R.id.tv_appointment_time)
    TextView tvAppointmentTime;
    @BindView(R.id.tv_standard_addr)
    TextView tvStandardAddr;
    @BindView(R.id.tv_product_name)
    TextView tvProductName;
    @BindView(R.id.tv_paidan_ren)
    TextView tvPaidanRen;
    @BindView(R.id.tv_paidan_phone)
    TextView tvPaidanPhone;
    @BindView(R.id.tv_beizhu)
    TextView tvBeizhu;
    @BindView(R.id.tv_feedback)
    TextView tvFeedback;
    /**
     * The order shown on this screen, set once in initData. initView, onClick and every report
     * method dereference it and its nested work_info and developer_info objects, so all of them
     * need it to be non-null.
     */
    private CollOrderListBean.ResultBean.WorkOrderListBean data;
    @BindView(R.id.tv_rest)
    TextView tv_rest;
    @BindView(R.id.tv_order_ext_type)
    TextView tvOrderExtType;
    @BindView(R.id.tv_yixiangdanbeizhu)
    TextView tv_yixiangdanbeizhu;
    /**
     * Flag read from the launching intent. Only upLoadShouFei reads it: the value "1" switches
     * that method to the HQ channel fields.
     */
    private String is_cbss;
    @BindView(R.id.tv_fazhandingname)
    TextView tv_fazhandingname;
    @BindView(R.id.tv_fazhandiannumber)
    TextView tv_fazhandiannumber;
    @BindView(R.id.tv_proinfo_name)
    TextView tv_proinfo_name;
    @BindView(R.id.tv_zhongduan_name)
    TextView tv_zhongduan_name;
    @BindView(R.id.tv_zhongduan_type)
    TextView tv_zhongduan_type;


    /**
     * Returns the layout resource for the base class and, as a side effect, publishes this
     * instance through mInstance so other screens can reach it.
     */
    @Override
    protected int initLayoutId() {
        mInstance=this;
        return R.layout.activity_collorder_listinfo;
    }

    /**
     * Turns the order's code fields into display labels and copies its nested values into the
     * bound views. It reads data throughout, so initData must have run first.
     */
    @Override
    protected void initView() {


        // Maps the type code to a label. A code outside 01–03 and 06–11 leaves the label as the
        // layout set it. onClick uses the same codes to choose the report flow.
        if ("01".equals(data.getType())) {
            tvOrderExtType.setText("收费单");
        } else if ("02".equals(data.getType())) {
            tvOrderExtType.setText("外勘单");
        } else if ("03".equals(data.getType())) {
            tvOrderExtType.setText("实名单");
        } else if ("06".equals(data.getType())) {
            tvOrderExtType.setText("固移融合单");
        } else if ("07".equals(data.getType())) {
            tvOrderExtType.setText("意向单");
        } else if ("08".equals(data.getType())) {
            tvOrderExtType.setText("自传播");
        } else if ("09".equals(data.getType())) {
            tvOrderExtType.setText("政企工单");
        } else if ("10".equals(data.getType())) {
            tvOrderExtType.setText("外派单");
        } else if ("11".equals(data.getType())) {
            tvOrderExtType.setText("沃TV确认单");
        }

        // Status 1 and 3 keep the feedback view visible, and 2 hides it. Any other status changes
        // neither the text nor the visibility, and onClick then lets the feedback flow proceed as
        // it does for status 1.
        if ("1".equals(data.getStatus())) {
            tvOrderType.setText("未处理");
            tvFeedback.setVisibility(View.VISIBLE);
        } else if ("2".equals(data.getStatus())) {
            tvOrderType.setText("已处理");
            tvFeedback.setVisibility(View.GONE);
        } else if ("3".equals(data.getStatus())) {
            tvOrderType.setText("处理中");
            tvFeedback.setVisibility(View.VISIBLE);
        }

        // Priority A and B each get their own label. Every other value, null included, falls
        // through to the last label.
        if ("A".equals(data.getOrder_priority())) {
            tvCertName.setText("高");
        } else if ("B".equals(data.getOrder_priority())) {
            tvCertName.setText("中");
        } else {
            tvCertName.setText("低");
        }
        // The contact name goes into the view named for the certificate number and the priority
        // into the one named for the certificate name; these view names do not match their
        // content.
        tvCertNum.setText(data.getWork_info().getOrder_contact_name());
        // The number is wrapped in HTML underline tags so it reads as tappable. Tapping it reaches
        // the tv_contact_num case in onClick, which re-reads the raw number from data rather than
        // this styled text.
        tvContactNum.setText(Html.fromHtml("<u>" + data.getWork_info().getOrder_contact_phone() + "</u>"));
        tvAppointmentTime.setText(data.getOrder_time_limit());
        tvStandardAddr.setText(data.getWork_info().getOrder_contact_addr());
        // The amount string is divided by 1000 and shown with exactly two decimals. For example,
        // "2500" gives 2.5 and shows "2.50", and "123456" gives 123.456 and shows "123.46". An
        // empty string shows "0.00". A non-numeric string makes parseDouble throw.
        DecimalFormat df = new DecimalFormat("0.00");//保留两位小数
        if (data.getWork_info().getOrder_amount().length() > 0) {
            // The formatted figure is kept in money so the charge confirmation dialog in onClick
            // quotes the same value the screen shows.
            money = df.format(Double.parseDouble(data.getWork_info().getOrder_amount()) / 1000.00);
        } else {
            money = "0.00";
        }
        tvProductName.setText(money);
        tvPaidanRen.setText(data.getDeveloper_info().getOrder_send_username());
        tvPaidanPhone.setText(data.getDeveloper_info().getOrder_send_userphone());
        tvBeizhu.setText(data.getRemark());
        tv_rest.setText(data.getResult_remark());
        tv_yixiangdanbeizhu.setText(data.getWork_info().getRemark());
        tv_fazhandingname.setText(data.getDevelop_point_name());
        tv_fazhandiannumber.setText(data.getDevelop_point_code());
        // Both clickable views route to this activity's onClick, which switches on the view id.
        tvFeedback.setOnClickListener(this);
        tvContactNum.setOnClickListener(this);
        tv_proinfo_name.setText(data.getWork_info().getOrder_product_name());
        tv_zhongduan_name.setText(data.getWork_info().getTerminal_name());
        tv_zhongduan_type.setText(data.getWork_info().getTerminal_type());

    }

    /**
     * Reads the order, which must have been put as a Serializable extra under "data", and the
     * is_cbss string. Either extra may be absent; a missing order leaves data null for initView.
     */
    @Override
    protected void initData() {
        data = (CollOrderListBean.ResultBean.WorkOrderListBean) getIntent().getSerializableExtra("data");
        is_cbss = getIntent().getStringExtra("is_cbss");
    }

    /**
     * Display amount written by initView and read by the charge confirmation dialog. It is empty
     * until initView runs.
     */
    String money = "";

    /**
     * Handles taps on the contact number and the feedback view only. Other ids fall out of the
     * switch without doing anything.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_contact_num:
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_DIAL);
                // Hyphens are removed before the length test. For example, "0123-4567890" becomes
                // 11 characters and takes the 11-digit branch.
                String str = data.getWork_info().getOrder_contact_phone().replace("-", "").toString();
                String str_phone = "";
                // An 11-character number gets the fixed prefix plus a two-character suffix, and a
                // 12-character number gets the same prefix plus a one-character suffix. Any other
                // length stops here with a toast, and nothing is dialled.
                if (str.length() == 11) {
                    str_phone = "10016670032" + str + "01";
                } else if (str.length() == 12) {
                    str_phone = "10016670032" + str + "2";
                } else {
                    ToastUtil.showToast(mContext, "号码不合法");
                    return;
                }
                // ACTION_DIAL only opens the dialer with the number filled in. The user still
                // places the call, so no call permission is involved.
                intent.setData(Uri.parse("tel:" + str_phone));
                startActivity(intent);
                break;
            case R.id.tv_feedback://工单反馈

                // Status 2 and 3 block feedback with a toast. Every other status goes on to the
                // type-specific flow below.
                if (data.getStatus().equals("2")) {
                    ToastUtil.showToast(this, "工单已处理");
                } else if (data.getStatus().equals("3")) {
                    ToastUtil.showToast(this, "工单正在处理中,暂不支持结单...");
                } else {
                    // Charge order. Success opens a second dialog quoting money, and confirming it
                    // runs preCheck, which calls upLoadShouFei only if the pay-status check
                    // passes. Failure asks for a remark and reports result "0" through
                    // upLoadYiXiang.
                    if ("01".equals(data.getType())) {
                        new AlertDialog.Builder(mContext).setTitle("提示!").setMessage("请选择处理结果！")
                                .setPositiveButton("成功", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        new AlertDialog.Builder(mContext).setTitle("提示!").setMessage("当前订单支付金额为" + money + "是否支付?")
                                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        preCheck();
                                                    }
                                                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                            }
                                        }).show();
                                    }
                                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        }).setNeutralButton("失败", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                inputTitleDialog("0");
                            }
                        }).show();
                    } else if ("02".equals(data.getType())) {//外勘单
                        // Field-survey order. It is reported at once, with no dialog, using result
                        // "1" and the order's own remark.
                        upLoadWaiKan();
                    } else if ("03".equals(data.getType())) {//实名单
                        // Real-name order. Success opens ShiMingActivity with the order id and
                        // remark under the keys "id" and "remak", and this screen sends nothing on
                        // that path. Failure goes through the remark dialog with result "0".
                        new AlertDialog.Builder(mContext).setTitle("提示!").setMessage("请选择处理结果！")
                                .setPositiveButton("成功", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        Intent intent = new Intent(mContext, ShiMingActivity.class);
                                        intent.putExtra("id", data.getWork_order_id());
                                        intent.putExtra("remak", data.getRemark());
                                        startActivity(intent);
                                    }
                                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        }).setNeutralButton("失败", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                inputTitleDialog("0");
                            }
                        }).show();
                    } else if ("06".equals(data.getType())) {
                        // Merged order. The values for the report come back through
                        // onActivityResult, which does not check this request code.
                        Intent inten = new Intent(this, DingDanDiaLogActivity.class);
                        startActivityForResult(inten, 1);
                    } else if ("07".equals(data.getType())) {
                        // Types 07 and 08 offer only cancel or withdraw. Withdraw reports result
                        // "0" with a typed remark through inputTitleDialog.
                        new AlertDialog.Builder(mContext).setTitle("提示!").setMessage("请选择处理结果！")
                                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                    }
                                }).setNeutralButton("撤单", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                inputTitleDialog("0");
                            }
                        }).show();
                    } else if ("08".equals(data.getType())) {
                        new AlertDialog.Builder(mContext).setTitle("提示!").setMessage("请选择处理结果！")
                                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                    }
                                }).setNeutralButton("撤单", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                inputTitleDialog("0");
                            }
                        }).show();
                    } else if ("09".equals(data.getType())) {
                        // Types 09 and 10 report result "1" on success and "0" on failure. Both go
                        // through the remark dialog, so each needs a non-empty remark.
                        new AlertDialog.Builder(mContext).setTitle("提示!").setMessage("请选择处理结果！")
                                .setPositiveButton("成功", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        inputTitleDialog("1");
                                    }
                                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        }).setNeutralButton("失败", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                inputTitleDialog("0");
                            }
                        }).show();

                    } else if ("10".equals(data.getType())) {
                        new AlertDialog.Builder(mContext).setTitle("提示!").setMessage("请选择处理结果！")
                                .setPositiveButton("成功", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        inputTitleDialog("1");
                                    }
                                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        }).setNeutralButton("失败", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                inputTitleDialog("0");
                            }
                        }).show();
                    } else if ("11".equals(data.getType())) {
                        // Type 11 has no remark step. The two buttons send choose_tv "0" or "1"
                        // straight to updateWoTv. There is no cancel button, so dismissing the
                        // dialog sends nothing.
                        new AlertDialog.Builder(mContext).setTitle("提示!").setMessage("请选择处理结果！")
                                .setNegativeButton("不订购", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        updateWoTv("0");

                                    }
                                }).setNeutralButton("订购", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                updateWoTv("1");
                            }
                        }).show();
                    }

                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Clears mInstance only while it still points at this instance. This way, destroying an older
     * detail screen does not drop the handle of a newer one that replaced it.
     */
    @Override
    protected void onDestroy() {
        if (mInstance == this) {
            mInstance = null;
        }
        super.onDestroy();
    }

    /**
     * 上报收费工单结果
     * 收费工单上传
     */
    public void upLoadShouFei() {
        // Shows progress. The Handler below hides it first for every message, whatever its what
        // value.
        showProgress(getString(R.string.app_tips_loading));
        // Common header: operator name, city, phone and session come from DataManager and the
        // stored "sessionId" preference. The method string selects the server operation.
        BaseCommonModel model = new BaseCommonModel(mContext);
        model.setAccept_person(DataManager.getInstance().getUserInfo().userName);
        model.setAccept_time();
        model.setApply_event("0");
        model.setCity_code(DataManager.getInstance().getUserInfo().loginData.getCity());
        model.setMethod("wssmall.workOrderPay.result.update");
        model.setOrder_no(CommonUtil.getOutOrdersId(this));
        model.setService_id(DataManager.getInstance().getUserInfo().loginData.getMobilePhone());
        model.setSessionID(SharePrefUtil.getString(this, "sessionId", ""));
        model.setStep_flag("0");
        model.setService_kind("0");
        Map<String, Object> developer_info = new HashMap<>();
        // When is_cbss is "1", the office id comes from the HQ channel getter and channelType is
        // added. Otherwise the plain channel id is sent and channelType is left out.
        if (TextUtils.equals(is_cbss, "1")) {
            developer_info.put("deal_operator", DataManager.getInstance().getUserInfo().loginData.getOperatorId());//登录操作用户ID
            developer_info.put("deal_office_id", DataManager.getInstance().getUserInfo().loginData.getChannelIdHq());//登录操作员部门ID
            developer_info.put("channelType", DataManager.getInstance().getUserInfo().loginData.getChannelTypeHq());//登录操作员渠道类型
        } else {
            developer_info.put("deal_operator", DataManager.getInstance().getUserInfo().loginData.getOperatorId());//登录操作用户ID
            developer_info.put("deal_office_id", DataManager.getInstance().getUserInfo().loginData.getChannelId());//登录操作员部门ID
        }


        // Reports pay result "0" with empty pay sequence fields and fixed pay type and method.
        // connected_system_id is the same id that preCheck queried as order_id.
        Map<String, Object> build_map = new HashMap<>();
        build_map.put("work_order_id", data.getWork_order_id());
        build_map.put("pay_result", "0");
        build_map.put("connected_system_id", data.getConnected_system_id());
        build_map.put("pay_sequ", "");
        build_map.put("pay_back_sequ", "");
        build_map.put("pay_type", "SMSF");
        build_map.put("pay_method", "DLS");
        build_map.put("remark", data.getRemark());
        build_map.put("developer_info", developer_info);
        // The request is wrapped under order_status_update_req. The reply is read back through
        // getOrder_status_update_resp.
        Map<String, Object> content = new HashMap<>();
        content.put("order_status_update_req", build_map);

        BaseRequestModel baseRequestModel = new BaseRequestModel();
        baseRequestModel.setCommon(model);
        baseRequestModel.setContent(content);
        // A no-argument Handler binds to the calling thread's looper. These calls start from UI
        // callbacks, so handleMessage runs on the main thread and can update views.
        OkHttpUtils.getInstance(this).post(Const.URL_BUSINESS, baseRequestModel,
                new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        hideProgress();
                        // msg.what separates a transport failure from a received body. Any other
                        // value only hides the progress.
                        switch (msg.what) {
                            case Const.REQUEST_SERVER_FAUILUE:// "0", "网络连接失败";
                                ToastUtil.showToast(mContext, R.string.app_connnect_failure);
                                break;

                            case Const.REQUEST_SERVER_SUCCESS:// "1", "得到请求结果"

                                try {
                                    Gson gson = new Gson();
                                    // The body is parsed with Gson. A parse error, or a null
                                    // nested result or response, throws into the catch below,
                                    // which only logs, so the user sees no message.
                                    CollOrderUpBean collOrderUpBean = gson.fromJson(msg.obj.toString(), CollOrderUpBean.class);
                                    // A null bean, or a res_code for which isTimeout returns true,
                                    // skips all handling here.
                                    if (collOrderUpBean != null && !isTimeout(collOrderUpBean.getRes_code())) {

                                        // Success needs two levels: res_code "00000" for the call,
                                        // then resp_code "0" for the update itself.
                                        if (collOrderUpBean.getRes_code().equals("00000")) {
                                            if (collOrderUpBean.getResult().getOrder_status_update_resp().getResp_code().equals("0")) {
                                                // Closes each of the three order-list screens that
                                                // is still alive through its static handle, then
                                                // this one, so none stays open showing the order
                                                // before the update.
                                                if (CollaborAtiveOrderActivity.mInstance != null) {
                                                    CollaborAtiveOrderActivity.mInstance.finish();

                                                }
                                                if (CollWorkOrderListactivity.mInstance != null) {
                                                    CollWorkOrderListactivity.mInstance.finish();
                                                }
                                                if (CollOrderListActivity.mInstance != null) {
                                                    CollOrderListActivity.mInstance.finish();
                                                }
                                                ToastUtil.showToast(mContext, "更新成功");

                                                finish();
                                            } else {
                                                // The update was refused. This branch toasts the
                                                // top-level res_message, not the nested response
                                                // message.
                                                ToastUtil.showToast(mContext, collOrderUpBean.getRes_message());
                                            }
                                        } else {
                                            // The call-level code was not "00000". A toast appears
                                            // only when the server sent a non-empty message.
                                            String message = collOrderUpBean.getRes_message();
                                            if (!TextUtils.isEmpty(message))
                                                ToastUtil.showToast(mContext, message);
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

    /***
     * 上报外勘单
     */
    public void upLoadWaiKan() {
        // Same request and reply handling as upLoadYiXiang, except that field_survey_result is
        // fixed to "1" and the remark is the order's own, not typed by the user.
        showProgress(getString(R.string.app_tips_loading));
        BaseCommonModel model = new BaseCommonModel(mContext);
        model.setAccept_person(DataManager.getInstance().getUserInfo().userName);
        model.setAccept_time();
        model.setApply_event("0");
        model.setCity_code(DataManager.getInstance().getUserInfo().loginData.getCity());
        model.setMethod("wssmall.workOrder.status.update");
        model.setOrder_no(CommonUtil.getOutOrdersId(this));
        model.setService_id(DataManager.getInstance().getUserInfo().loginData.getMobilePhone());
        model.setSessionID(SharePrefUtil.getString(this, "sessionId", ""));
        model.setStep_flag("0");
        model.setService_kind("0");
        Map<String, Object> developer_info = new HashMap<>();
        // Always sends the plain channel id, with no is_cbss branch as in upLoadShouFei.
        developer_info.put("deal_operator", DataManager.getInstance().getUserInfo().loginData.getOperatorId());//登录操作用户ID
        developer_info.put("deal_office_id", DataManager.getInstance().getUserInfo().loginData.getChannelId());//登录操作员部门ID
        Map<String, Object> build_map = new HashMap<>();
        build_map.put("work_order_id", data.getWork_order_id());
        build_map.put("field_survey_result", "1");
        build_map.put("remark", data.getRemark());
        build_map.put("developer_info", developer_info);
        Map<String, Object> content = new HashMap<>();
        content.put("work_order_update_requ", build_map);

        BaseRequestModel baseRequestModel = new BaseRequestModel();
        baseRequestModel.setCommon(model);
        baseRequestModel.setContent(content);
        OkHttpUtils.getInstance(this).post(Const.URL_BUSINESS, baseRequestModel,
                new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        hideProgress();
                        switch (msg.what) {
                            case Const.REQUEST_SERVER_FAUILUE:// "0", "网络连接失败";
                                ToastUtil.showToast(mContext, R.string.app_connnect_failure);
                                break;

                            case Const.REQUEST_SERVER_SUCCESS:// "1", "得到请求结果"

                                try {
                                    Gson gson = new Gson();
                                    // The reply is read as ShiMingWKBean, the type used by every
                                    // work_order_update_requ call in this class.
                                    ShiMingWKBean shiMingWKBean = gson.fromJson(msg.obj.toString(), ShiMingWKBean.class);
                                    if (shiMingWKBean != null && !isTimeout(shiMingWKBean.getRes_code())) {
                                        if (shiMingWKBean.getRes_code().equals("00000")) {
                                            // resp_code "0" in work_order_update_resp marks the
                                            // update as accepted. Only then are the lists and this
                                            // screen closed.
                                            if (shiMingWKBean.getResult().getWork_order_update_resp().getResp_code().equals("0")) {
                                                if (CollaborAtiveOrderActivity.mInstance != null) {
                                                    CollaborAtiveOrderActivity.mInstance.finish();
                                                }
                                                if (CollWorkOrderListactivity.mInstance != null) {
                                                    CollWorkOrderListactivity.mInstance.finish();
                                                }
                                                if (CollOrderListActivity.mInstance != null) {
                                                    CollOrderListActivity.mInstance.finish();
                                                }

                                                ToastUtil.showToast(mContext, "更新成功");
                                                finish();
                                            } else {
                                                ToastUtil.showToast(mContext, shiMingWKBean.getRes_message());
                                            }
                                        } else {
                                            String message = shiMingWKBean.getRes_message();
                                            if (!TextUtils.isEmpty(message))
                                                ToastUtil.showToast(mContext, message);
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

    /***
     * 收费单 支付状态预校验，通过后上报收费结果
     */
    public void preCheck() {
        // First step of the charge flow. It queries the pay status of the order's
        // connected_system_id. Only resp_code "0" moves on to upLoadShouFei; otherwise the nested
        // resp_msg is toasted and nothing is reported.
        showProgress(getString(R.string.app_tips_loading));
        BaseCommonModel model = new BaseCommonModel(mContext);
        model.setAccept_person(DataManager.getInstance().getUserInfo().userName);
        model.setAccept_time();
        model.setApply_event("0");
        model.setCity_code(DataManager.getInstance().getUserInfo().loginData.getCity());
        model.setMethod("wssmall.order.pay.preCheck");
        model.setOrder_no(CommonUtil.getOutOrdersId(this));
        model.setService_id(DataManager.getInstance().getUserInfo().loginData.getMobilePhone());
        model.setSessionID(SharePrefUtil.getString(this, "sessionId", ""));
        model.setStep_flag("0");
        model.setService_kind("0");
        Map<String, Object> build_map = new HashMap<>();
        // order_id here is the order's connected_system_id, not its work_order_id.
        build_map.put("order_id", data.getConnected_system_id());
        Map<String, Object> content = new HashMap<>();
        // The request is wrapped under order_pay_status_qry_req. The reply is read back through
        // getOrder_pay_status_qry_rsp.
        content.put("order_pay_status_qry_req", build_map);

        BaseRequestModel baseRequestModel = new BaseRequestModel();
        baseRequestModel.setCommon(model);
        baseRequestModel.setContent(content);
        OkHttpUtils.getInstance(this).post(Const.URL_BUSINESS, baseRequestModel,
                new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        // Progress is hidden here before the result is known. On a passing check,
                        // upLoadShouFei shows it again for the second request.
                        hideProgress();
                        switch (msg.what) {
                            case Const.REQUEST_SERVER_FAUILUE:// "0", "网络连接失败";
                                ToastUtil.showToast(mContext, R.string.app_connnect_failure);
                                break;

                            case Const.REQUEST_SERVER_SUCCESS:// "1", "得到请求结果"

                                try {
                                    Gson gson = new Gson();
                                    OrderPreCheckBean orderPreCheckBean = gson.fromJson(msg.obj.toString(), OrderPreCheckBean.class);
                                    if (orderPreCheckBean != null && !isTimeout(orderPreCheckBean.getRes_code())) {
                                        if (orderPreCheckBean.getRes_code().equals("00000")) {
                                            if (orderPreCheckBean.getResult().getOrder_pay_status_qry_rsp().getResp_code().equals("0")) {
                                                // Chains the second request. Both requests use the
                                                // same data and session, so the payment report
                                                // follows a successful check only.
                                                upLoadShouFei();
                                            } else {
                                                // A failed check shows the nested resp_msg, which
                                                // may be null if the server omits it.
                                                ToastUtil.showToast(mContext, orderPreCheckBean.getResult().getOrder_pay_status_qry_rsp().getResp_msg());
                                            }
                                        } else {
                                            String message = orderPreCheckBean.getRes_message();
                                            if (!TextUtils.isEmpty(message))
                                                ToastUtil.showToast(mContext, message);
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

    /***
     * 固移融合单
     *
     * @param bus_order_id
     * @param result_remark
     * @param sys_option
     */
    public void upLoadGuYiRongHe(String bus_order_id, String result_remark, String sys_option) {
        // Called only from onActivityResult with the values returned by DingDanDiaLogActivity. It
        // sends them under work_order_update_requ with field_survey_result fixed to "1".
        showProgress(getString(R.string.app_tips_loading));
        BaseCommonModel model = new BaseCommonModel(mContext);
        model.setAccept_person(DataManager.getInstance().getUserInfo().userName);
        model.setAccept_time();
        model.setApply_event("0");
        model.setCity_code(DataManager.getInstance().getUserInfo().loginData.getCity());
        model.setMethod("wssmall.workOrderMixOrd.status.update");
        model.setOrder_no(CommonUtil.getOutOrdersId(this));
        model.setService_id(DataManager.getInstance().getUserInfo().loginData.getMobilePhone());
        model.setSessionID(SharePrefUtil.getString(this, "sessionId", ""));
        model.setStep_flag("0");
        model.setService_kind("0");
        Map<String, Object> developer_info = new HashMap<>();
        developer_info.put("deal_operator", DataManager.getInstance().getUserInfo().loginData.getOperatorId());//登录操作用户ID
        developer_info.put("deal_office_id", DataManager.getInstance().getUserInfo().loginData.getChannelId());//登录操作员部门ID
        Map<String, Object> build_map = new HashMap<>();
        build_map.put("work_order_id", data.getWork_order_id());
        build_map.put("field_survey_result", "1");
        // bus_order_id comes from the "cborbss" extra, sys_option from "yewuleixing", and the
        // remark from "rember" or an empty string.
        build_map.put("bus_order_id", bus_order_id);
        build_map.put("sys_option", sys_option);
        build_map.put("remark", result_remark);
        build_map.put("developer_info", developer_info);
        Map<String, Object> content = new HashMap<>();
        content.put("work_order_update_requ", build_map);

        BaseRequestModel baseRequestModel = new BaseRequestModel();
        baseRequestModel.setCommon(model);
        baseRequestModel.setContent(content);
        OkHttpUtils.getInstance(this).post(Const.URL_BUSINESS, baseRequestModel,
                new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        hideProgress();
                        switch (msg.what) {
                            case Const.REQUEST_SERVER_FAUILUE:// "0", "网络连接失败";
                                ToastUtil.showToast(mContext, R.string.app_connnect_failure);
                                break;

                            case Const.REQUEST_SERVER_SUCCESS:// "1", "得到请求结果"

                                try {
                                    Gson gson = new Gson();
                                    ShiMingWKBean shiMingWKBean = gson.fromJson(msg.obj.toString(), ShiMingWKBean.class);
                                    if (shiMingWKBean != null && !isTimeout(shiMingWKBean.getRes_code())) {
                                        if (shiMingWKBean.getRes_code().equals("00000")) {
                                            if (shiMingWKBean.getResult().getWork_order_update_resp().getResp_code().equals("0")) {
                                                if (CollaborAtiveOrderActivity.mInstance != null) {
                                                    CollaborAtiveOrderActivity.mInstance.finish();
                                                }
                                                if (CollWorkOrderListactivity.mInstance != null) {
                                                    CollWorkOrderListactivity.mInstance.finish();
                                                }
                                                if (CollOrderListActivity.mInstance != null) {
                                                    CollOrderListActivity.mInstance.finish();
                                                }

                                                ToastUtil.showToast(mContext, "更新成功");

                                                finish();
                                            } else {
                                                // Unlike the other work_order_update_requ methods, a
                                                // refusal here toasts the nested resp_msg instead of
                                                // res_message.
                                                ToastUtil.showToast(mContext, shiMingWKBean.getResult().getWork_order_update_resp().getResp_msg());
                                            }
                                        } else {
                                            String message = shiMingWKBean.getRes_message();
                                            if (!TextUtils.isEmpty(message))
                                                ToastUtil.showToast(mContext, message);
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
     * 输入处理建议
     */
    private void inputTitleDialog(final String field_survey_result) {

        // The EditText is built in code and set as the dialog's content. Its text is read only
        // when the confirm button is pressed.
        final EditText inputServer = new EditText(this);
        inputServer.setFocusable(true);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // Cancel passes a null listener, so the button only dismisses the dialog.
        builder.setTitle("工单反馈").setView(inputServer).setNegativeButton("取消", null);
        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                String remake = inputServer.getText().toString();
                // An empty remark gets a toast instead of a request. The dialog has already
                // closed, so the operator must tap feedback again. Whitespace-only text is not
                // empty and is sent as typed.
                if (!remake.equals("")) {
                    // field_survey_result passes through unchanged: "0" from the failure and
                    // withdraw buttons, "1" from the success buttons of types 09 and 10.
                    upLoadYiXiang(remake, field_survey_result);
                } else {
                    ToastUtil.showToast(mContext, "请输入备注信息!");
                }
            }
        });
        builder.show();
    }

    /**
     * Handles the return from DingDanDiaLogActivity. Any result carrying a "cborbss" extra
     * triggers the merged-order upload, whatever the request or result code. Inside this method
     * the parameter named data hides the order field, but upLoadGuYiRongHe still reads the field.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // A null intent, as when the launched activity finishes without setting a result, sends
        // nothing.
        if (data != null && data.getExtras().containsKey("cborbss")) {
            String remark = "";
            // The remark is optional and defaults to an empty string. "yewuleixing" is read
            // without a presence check, so sys_option is null when it is absent.
            if (data.getExtras().containsKey("rember")) {
                remark = data.getExtras().getString("rember");
            }
            upLoadGuYiRongHe(data.getExtras().getString("cborbss"), remark, data.getExtras().getString("yewuleixing"));
        }


    }

    /***
     * 上报工单处理结果及备注
     */
    public void upLoadYiXiang(String remak, String field_survey_result) {
        // Shared report step for the remark dialog, reached from types 01, 03, 07, 08, 09 and 10.
        // It sends the chosen result and the typed remark through wssmall.workOrder.status.update.
        showProgress(getString(R.string.app_tips_loading));
        BaseCommonModel model = new BaseCommonModel(mContext);
        model.setAccept_person(DataManager.getInstance().getUserInfo().userName);
        model.setAccept_time();
        model.setApply_event("0");
        model.setCity_code(DataManager.getInstance().getUserInfo().loginData.getCity());
        model.setMethod("wssmall.workOrder.status.update");
        model.setOrder_no(CommonUtil.getOutOrdersId(this));
        model.setService_id(DataManager.getInstance().getUserInfo().loginData.getMobilePhone());
        model.setSessionID(SharePrefUtil.getString(this, "sessionId", ""));
        model.setStep_flag("0");
        model.setService_kind("0");
        Map<String, Object> developer_info = new HashMap<>();
        developer_info.put("deal_operator", DataManager.getInstance().getUserInfo().loginData.getOperatorId());//登录操作用户ID
        developer_info.put("deal_office_id", DataManager.getInstance().getUserInfo().loginData.getChannelId());//登录操作员部门ID
        Map<String, Object> build_map = new HashMap<>();
        build_map.put("work_order_id", data.getWork_order_id());
        // Sent exactly as passed in. This method does not check the value against "0" or "1".
        build_map.put("field_survey_result", field_survey_result);
        build_map.put("remark", remak);
        build_map.put("developer_info", developer_info);
        Map<String, Object> content = new HashMap<>();
        content.put("work_order_update_requ", build_map);

        BaseRequestModel baseRequestModel = new BaseRequestModel();
        baseRequestModel.setCommon(model);
        baseRequestModel.setContent(content);
        OkHttpUtils.getInstance(this).post(Const.URL_BUSINESS, baseRequestModel,
                new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        hideProgress();
                        switch (msg.what) {
                            case Const.REQUEST_SERVER_FAUILUE:// "0", "网络连接失败";
                                ToastUtil.showToast(mContext, R.string.app_connnect_failure);
                                break;

                            case Const.REQUEST_SERVER_SUCCESS:// "1", "得到请求结果"

                                try {
                                    Gson gson = new Gson();
                                    // The reply shape is the same as in upLoadWaiKan: res_code
                                    // first, then the nested work_order_update_resp code.
                                    ShiMingWKBean shiMingWKBean = gson.fromJson(msg.obj.toString(), ShiMingWKBean.class);
                                    if (shiMingWKBean != null && !isTimeout(shiMingWKBean.getRes_code())) {
                                        if (shiMingWKBean.getRes_code().equals("00000")) {
                                            // On acceptance, the lists and this screen close in
                                            // the same order as in the other report methods.
                                            if (shiMingWKBean.getResult().getWork_order_update_resp().getResp_code().equals("0")) {
                                                if (CollaborAtiveOrderActivity.mInstance != null) {
                                                    CollaborAtiveOrderActivity.mInstance.finish();
                                                }
                                                if (CollWorkOrderListactivity.mInstance != null) {
                                                    CollWorkOrderListactivity.mInstance.finish();
                                                }
                                                if (CollOrderListActivity.mInstance != null) {
                                                    CollOrderListActivity.mInstance.finish();
                                                }

                                                ToastUtil.showToast(mContext, "更新成功");
                                                finish();
                                            } else {
                                                // The update was refused. This branch toasts the
                                                // top-level res_message.
                                                ToastUtil.showToast(mContext, shiMingWKBean.getRes_message());
                                            }
                                        } else {
                                            String message = shiMingWKBean.getRes_message();
                                            if (!TextUtils.isEmpty(message))
                                                ToastUtil.showToast(mContext, message);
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

    /***
     * 沃TV确认单
     */
    public void updateWoTv(String choose_tv) {
        // Type 11 report. It uses the same server method as upLoadYiXiang but sends choose_tv, "1"
        // for the order button and "0" for the other, with no remark and no field_survey_result.
        showProgress(getString(R.string.app_tips_loading));
        BaseCommonModel model = new BaseCommonModel(mContext);
        model.setAccept_person(DataManager.getInstance().getUserInfo().userName);
        model.setAccept_time();
        model.setApply_event("0");
        model.setCity_code(DataManager.getInstance().getUserInfo().loginData.getCity());
        model.setMethod("wssmall.workOrder.status.update");
        model.setOrder_no(CommonUtil.getOutOrdersId(this));
        model.setService_id(DataManager.getInstance().getUserInfo().loginData.getMobilePhone());
        model.setSessionID(SharePrefUtil.getString(this, "sessionId", ""));
        model.setStep_flag("0");
        model.setService_kind("0");
        Map<String, Object> developer_info = new HashMap<>();
        developer_info.put("deal_operator", DataManager.getInstance().getUserInfo().loginData.getOperatorId());//登录操作用户ID
        developer_info.put("deal_office_id", DataManager.getInstance().getUserInfo().loginData.getChannelId());//登录操作员部门ID
        Map<String, Object> build_map = new HashMap<>();
        build_map.put("work_order_id", data.getWork_order_id());
        // choose_tv takes the place of field_survey_result, so type 11 is the only update path
        // that sends no survey result.
        build_map.put("choose_tv", choose_tv);
        build_map.put("developer_info", developer_info);
        Map<String, Object> content = new HashMap<>();
        content.put("work_order_update_requ", build_map);

        BaseRequestModel baseRequestModel = new BaseRequestModel();
        baseRequestModel.setCommon(model);
        baseRequestModel.setContent(content);
        OkHttpUtils.getInstance(this).post(Const.URL_BUSINESS, baseRequestModel,
                new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        hideProgress();
                        switch (msg.what) {
                            case Const.REQUEST_SERVER_FAUILUE:// "0", "网络连接失败";
                                ToastUtil.showToast(mContext, R.string.app_connnect_failure);
                                break;

                            case Const.REQUEST_SERVER_SUCCESS:// "1", "得到请求结果"

                                try {
                                    Gson gson = new Gson();
                                    // Parsed as ShiMingWKBean like the other status updates. A
                                    // missing result or work_order_update_resp object throws into
                                    // the logging catch.
                                    ShiMingWKBean shiMingWKBean = gson.fromJson(msg.obj.toString(), ShiMingWKBean.class);
                                    if (shiMingWKBean != null && !isTimeout(shiMingWKBean.getRes_code())) {
                                        if (shiMingWKBean.getRes_code().equals("00000")) {
                                            // Only resp_code "0" closes the screens. Any other
                                            // code keeps this screen open so the operator can try
                                            // again.
                                            if (shiMingWKBean.getResult().getWork_order_update_resp().getResp_code().equals("0")) {
                                                if (CollaborAtiveOrderActivity.mInstance != null) {
                                                    CollaborAtiveOrderActivity.mInstance.finish();
                                                }
                                                if (CollWorkOrderListactivity.mInstance != null) {
                                                    CollWorkOrderListactivity.mInstance.finish();
                                                }
                                                if (CollOrderListActivity.mInstance != null) {
                                                    CollOrderListActivity.mInstance.finish();
                                                }

                                                ToastUtil.showToast(mContext, "更新成功");
                                                finish();
                                            } else {
                                                ToastUtil.showToast(mContext, shiMingWKBean.getRes_message());
                                            }
                                        } else {
                                            String message = shiMingWKBean.getRes_message();
                                            if (!TextUtils.isEmpty(message))
                                                ToastUtil.showToast(mContext, message);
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
