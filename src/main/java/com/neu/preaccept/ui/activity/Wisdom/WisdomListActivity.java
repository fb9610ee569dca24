/*
 * Shows the customer's existing service lines for an ID number in a RecyclerView, with a button to
 * start adding a new one. initData reads the ID number from the intent and calls getListData. That
 * method posts a query to Const.HOST and handles the reply on a Handler: it parses the JSON,
 * checks the codes in turn and, on success, sets a new adapter over the returned list.
 * RecyclerviewAdapter and ViewHolder map each item to four text views. The add button opens
 * WisdomInfoActivity.
 */
package com.neu.preaccept.ui.activity.Wisdom;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.neu.preaccept.R;
import com.neu.preaccept.bean.WisdomListBean;
import com.neu.preaccept.cnst.Const;
import com.neu.preaccept.manager.DataManager;
import com.neu.preaccept.model.BaseCommonModel;
import com.neu.preaccept.model.BaseRequestModel;
import com.neu.preaccept.ui.activity.BaseActivity;
import com.neu.preaccept.utils.CommonUtil;
import com.neu.preaccept.utils.KeyboardUtils;
import com.neu.preaccept.utils.OkHttpUtils;
import com.neu.preaccept.utils.SharePrefUtil;
import com.neu.preaccept.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WisdomListActivity extends BaseActivity {

    /**
     * Set from the intent extra "idnumber" in initData; getStringExtra yields null when the extra
     * is absent, and that null is then sent as op_value.
     */
    private String idNum = "";

    @BindView(R.id.rv_wisdom)
    RecyclerView rvWisdom;
    @BindView(R.id.bt_wisdom_add)
    Button btWisdomAdd;

    /**
     * Built anew on every successful reply, never updated in place.
     */
    private RecyclerviewAdapter mAdapter;
    //定义数据源
    private List<WisdomListBean.ResultBean.RespBean.CustUserInfoBean> listData = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int initLayoutId() {
        return R.layout.activity_wisdom_list;
    }



    @OnClick({R.id.bt_wisdom_add})
    void onClick(View v) {
        // Hidden before the switch, so the keyboard closes for every click routed here.
        KeyboardUtils.hideSoftInput(this);
        switch (v.getId()) {
            case R.id.bt_wisdom_add: {

                startActivity(new Intent(mContext,WisdomInfoActivity.class));
            }
            default:
                break;
        }
    }

    @Override
    protected void initData() {
        // The ID number must be read before getListData, which puts it in the request content.
        idNum = getIntent().getStringExtra("idnumber");
        getListData();
    }

    @Override
    protected void initView() {
        // The add button is enabled during setup, before the list arrives, so adding does not wait
        // on the query.
        btWisdomAdd.setBackgroundResource(R.drawable.login_btn_enable_bg);
        btWisdomAdd.setEnabled(true);

    }

    //获取业务列表数据

    /**
     * 业务支撑域网单列表查询接口    ecaop.trades.query.cust.info.qry
     */
    public void getListData() {
        // Shown before the request and hidden first thing in handleMessage, so it closes for every
        // message the handler receives.
        showProgress("正在查询...");
        // The common block carries the session, order number, city, operator user name and accept
        // time, plus fixed service kind, scene and step values that are sent as given.
        final BaseCommonModel outModel = new BaseCommonModel(mContext);
        outModel.setSessionID(SharePrefUtil.getString(this, "sessionId", ""));
        outModel.setOrder_no(CommonUtil.getOutOrdersId(this));
        outModel.setCity_code(DataManager.getInstance().getUserInfo().loginData.getCity());//当前登录的用户的地市编码
        outModel.setService_kind("15");//服务类型
        outModel.setApply_event("302");//业务办理归属业务场景标识
        outModel.setService_id("");
        outModel.setAccept_person(DataManager.getInstance().getUserInfo().userName);
        outModel.setStep_flag("0");
        outModel.setAccept_time();
        // The method name selects the query on the server; the content map holds its parameters.
        outModel.setMethod("ecaop.trades.query.cust.info.qry");
        Map<String, Object> content = new HashMap<>();
        content.put("op_type", "03");
        content.put("op_value", idNum);
        content.put("op_key", "11");
        content.put("is_sensitive", "1");
        final BaseRequestModel outData = new BaseRequestModel();
        outData.setCommon(outModel);
        outData.setContent(content);
       // new Handler() binds to the looper of the thread that calls getListData, and handleMessage
       // runs there, where it touches the views.
       OkHttpUtils.getInstance(this)
               .post(Const.HOST, outData, new Handler() {
            @Override
            public void handleMessage(Message msg) {
               hideProgress();
               switch (msg.what) {
                    case Const.REQUEST_SERVER_SUCCESS:
                        try {
                            // msg.obj is turned into text and parsed; a malformed body throws into
                            // the catch below, which only prints the stack trace and leaves the
                            // list unchanged.
                            WisdomListBean json = new Gson().fromJson(msg.obj.toString(), WisdomListBean.class);
                            // A null parse result, or a code for which isTimeout returns true,
                            // skips all the handling below.
                            if (json != null && !isTimeout(json.getCode()))
                            {
                                // Both the outer res_code and result.code must pass. If only the
                                // outer check fails, nothing is shown to the user.
                                if (CommonUtil.isReqSuccess(json.getRes_code())) {
                                    if (CommonUtil.isReqSuccess(json.getResult().getCode())) {//成功
                                        // A null getResp() throws here and is caught below. A null
                                        // list is replaced with an empty one, so getItemCount
                                        // never calls size() on null.
                                        listData= json.getResult().getResp().getCust_user_info();
                                        if (listData == null) {
                                            listData = new ArrayList<>();
                                        }

                                        //设置适配器
                                        mAdapter = new RecyclerviewAdapter(mContext,listData);
                                        rvWisdom.setLayoutManager(new LinearLayoutManager(mContext));
                                        rvWisdom.setAdapter(mAdapter);

                                    } else {
                                        ToastUtil.showToast(WisdomListActivity.this, json.getResult().getMsg());
                                    }
                                }

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    default:
                        // Any message other than success is reported as a connection failure.
                        ToastUtil.showToast(mContext, "连接失败");
                        break;
                }
            }
        });
    }
    //适配器类
    class RecyclerviewAdapter extends RecyclerView.Adapter<ViewHolder>
    {  private List<WisdomListBean.ResultBean.RespBean.CustUserInfoBean> data;
        private Context context;
        //构造函数
        public RecyclerviewAdapter(Context context, List<WisdomListBean.ResultBean.RespBean.CustUserInfoBean> data)
        {
            this.context=context;
            this.data=data;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
        {

            // attachToRoot is false because the RecyclerView adds the row itself; parent is still
            // passed so the row's layout params are resolved against it.
            View view= LayoutInflater.from(context).inflate(R.layout.wisdom_list_item,parent,false);
            ViewHolder  holder=new ViewHolder(view);
            return holder;
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position)
        {
            // Each row shows four values from the item at position: service type name, state, user
            // id and service number.
            holder.tv_wisdom_item_servicename.setText(data.get(position).getService_type_name());
            holder.tv_wisdom_item_servicestatue.setText(data.get(position).getState());
            holder.tv_wisdom_item_userid.setText(data.get(position).getUser_id());
            holder.tv_wisdom_item_servicenum.setText(data.get(position).getService_num());
        }

        @Override
        public int getItemCount() {
            return data.size();
        }
    }
    /**
     * The four text views are looked up once, when the holder is built, and reused on every bind.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        private  TextView tv_wisdom_item_servicename;//产品服务类型名称
        private  TextView tv_wisdom_item_servicestatue;// 产品服务类型状态
        private  TextView tv_wisdom_item_userid;//客户编码
        private  TextView  tv_wisdom_item_servicenum;//服务号码
        public ViewHolder(View itemView) {
            super(itemView);
            tv_wisdom_item_servicename=itemView.findViewById(R.id.tv_wisdom_item_servicename);
            tv_wisdom_item_servicestatue=itemView.findViewById(R.id.tv_wisdom_item_servicestatue);
            tv_wisdom_item_userid=itemView.findViewById(R.id.tv_wisdom_item_userid);
            tv_wisdom_item_servicenum=itemView.findViewById(R.id.tv_wisdom_item_servicenum);

        }
    }
}
