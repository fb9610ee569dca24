/*
 * Lets the user search dealers and their developers by one of four query types, pick a single row,
 * verify that developer with a business query, and then either save it as the default developer or
 * hand it back to the caller. A search fills dataBean with one row per dealer and developer pair
 * and rebuilds checkedRows to the same length; the adapter and the row click listener read both
 * lists by position. The title bar's right text starts checkDevelopPerson, whose passing reply
 * calls saveBtn. The flag intent extra decides whether saveBtn posts a save, which the shared
 * handler finishes by updating the cached defaults, or returns the selected row with result code
 * 11.
 */
package com.neu.preaccept.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.neu.preaccept.R;
import com.neu.preaccept.bean.BaseBean;
import com.neu.preaccept.bean.ChannelQueryModel;
import com.neu.preaccept.bean.CheckDevelopBean;
import com.neu.preaccept.bean.DealerBean;
import com.neu.preaccept.bean.DevelopBean;
import com.neu.preaccept.bean.DevelopChannelBean;
import com.neu.preaccept.bean.LoginBean;
import com.neu.preaccept.cnst.Const;
import com.neu.preaccept.custom.ClearEditText;
import com.neu.preaccept.manager.DataManager;
import com.neu.preaccept.model.BaseCommonModel;
import com.neu.preaccept.model.BaseRequestModel;
import com.neu.preaccept.model.DevChangelSaveModel;
import com.neu.preaccept.model.DevelopChannelModel;
import com.neu.preaccept.ui.customview.MyTitleBar;
import com.neu.preaccept.utils.CommonUtil;
import com.neu.preaccept.utils.OkHttpUtils;
import com.neu.preaccept.utils.SharePrefUtil;
import com.neu.preaccept.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class DevelopChannelActivity extends BaseActivity {

    private final String TAG = DevelopChannelActivity.class.getSimpleName();
    @BindView(R.id.input_develop_channel)
    ClearEditText inputEdit;
    @BindView(R.id.develop_channel_list)
    ListView channelList;
    @BindView(R.id.develop_4g_text)
    TextView cbView;
    @BindView(R.id.develop_type_text)
    TextView typeView;
    @BindView(R.id.my_title_bar)
    MyTitleBar myTitleBar;

    /**
     * One entry per row of dataBean, in the same order. It is null until the first successful
     * search with results, and the title bar click and saveBtn do nothing while it is null. After
     * a search all entries are false; after a row click exactly one is true.
     */
    private ArrayList<Boolean> checkedRows;
    /**
     * Raw dealer list from the last successful search, read only while flattening it into
     * dataBean.
     */
    private List<DevelopBean.DealerInfoBean> dealerInfos = new ArrayList<>();
    /**
     * Flattened rows shown by the adapter: one per developer of each dealer, or a dealer-only row
     * with no developer fields when the dealer has no developer list and which4g is 0.
     */
    private List<DealerBean> dataBean = new ArrayList<>();
    private DevelopChannelBean developChannelBean;
    private DevelopChnnelAdapter channelAdapter;
    /**
     * Index picked in the if_4g dialog. It is sent as its decimal text in the if4G field of the
     * search and of the save, and it is the if4G key of the cached default entries.
     */
    int which4g = 0;
    /**
     * Index picked in the develop_type dialog; reqDevelop maps 0, 1, 2 and 3 onto query methods 1,
     * 2, 4 and 5.
     */
    int whichType = 0;
    /**
     * Mode from the "flag" intent extra, defaulting to 0. Mode 0 lets the 4G choice change and
     * saves the pick, mode 1 returns the picked row to the caller, and mode 3 is turned into 1 by
     * initView with which4g fixed at 1.
     */
    int flag = 0;

    @Override
    protected int initLayoutId() {
        return R.layout.activity_develop_channel;
    }

    @Override
    protected void initView() {
        channelAdapter = new DevelopChnnelAdapter();
        channelList.setAdapter(channelAdapter);
        channelList.setOnItemClickListener(itemClickListener);
        myTitleBar.setRightTextOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // checkedRows stays null until a search returns rows, so no verification request
                // is sent before there is anything to pick.
                if(checkedRows != null){
                    checkDevelopPerson();
                }
            }
        });
        // This branch only takes effect if flag already holds 3 when initView runs, because flag
        // is read from the intent in initData. It pins the 4G choice to index 1 and switches to
        // return mode, which also keeps the 4G dialog from opening.
        if(flag==3){
            cbView.setText(getResources().getStringArray(R.array.if_4g)[1]);
            flag=1;
            which4g=1;
        }
    }

    @Override
    protected void initData() {
        // A missing extra gives 0, the save mode.
        flag = getIntent().getIntExtra("flag", 0);

    }

    @OnClick({R.id.develop_4g, R.id.develop_channel_search, R.id.develop_type})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.develop_4g:
                // The 4G choice can only be changed in save mode; in any other mode a tap on the
                // row does nothing.
                if(flag==0) {
                    new android.app.AlertDialog.Builder(this).setSingleChoiceItems(R.array.if_4g, which4g,
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int i) {
                                    which4g = i;
                                    cbView.setText(getResources().getStringArray(R.array.if_4g)[which4g]);
                                    dialog.dismiss();
                                }
                            }
                    ).create().show();
                }
                break;
            case R.id.develop_channel_search:
                // An empty box shows a prompt toast instead of searching.
                if (!TextUtils.isEmpty(inputEdit.getText())) {
                    reqDevelop(inputEdit.getText().toString());
                } else {
                    ToastUtil.showToast(this, R.string.input_develop_channel);
                }
                break;
            case R.id.develop_type:
                new android.app.AlertDialog.Builder(this).setSingleChoiceItems(R.array.develop_type, whichType,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int i) {
                                whichType = i;
                                typeView.setText(getResources().getStringArray(R.array.develop_type)[whichType]);
                                dialog.dismiss();
                            }
                        }
                ).create().show();
                break;

        }
    }

    /**
     * Runs only after verification passes. In save mode it posts the selected dealer and developer
     * ids with the 4G index to the default developer endpoint and leaves the reply to handler. In
     * return mode it finishes with result code 11 and the first selected DealerBean under "bean".
     * Any other flag value does nothing.
     */
    private void saveBtn() {
        if (checkedRows == null) {
            return;
        }
        if (flag == 0) {
            //保存
            DevChangelSaveModel model = new DevChangelSaveModel();
            model.setSessionID(SharePrefUtil.getString(DevelopChannelActivity.this, "sessionId", ""));
            model.setWorkNo(DataManager.getInstance().getUserInfo().userName);
            // If more than one row were true, the last one would win, but a row click leaves only
            // one set.
            for (int i = 0; i < checkedRows.size(); i++) {
                if (checkedRows.get(i)) {
                    model.setDealerId(dataBean.get(i).dealerId);
                    model.setDeveloperId(dataBean.get(i).employeeId);
                }
            }
            model.setIf4G(which4g + "");
            model.setAct("1");
            model.setMethod("dealerque/defaultDeveloper");
            // The reply goes to the shared handler field, which treats a success as a completed
            // save of the current selection.
            OkHttpUtils.getInstance(this).post(Const.WEB_HOST + "dealerque/defaultDeveloper", model, handler);
        }else if(flag == 1){
            //返回所选的发展人
            int index = -1;
            for(int i=0;i<checkedRows.size();i++){
                if(checkedRows.get(i)){
                    index = i;
                    break;
                }
            }
            // With no row selected the activity stays open and nothing is returned.
            if(index>=0){
                setResult(11, new Intent().putExtra("bean", dataBean.get(index)));
                finish();
            }
            return;
        }
    }

    /**
     * Handles the save reply. On code "0000" it copies the selected row into the logged-in user's
     * cached default developer list, toasts the server detail, and finishes with result code 22,
     * which the detail screen waits for before redisplaying the defaults.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            hideProgress();
            if (Const.REQUEST_SERVER_SUCCESS == msg.what) {
                Gson gson = new Gson();
                BaseBean baseBean = gson.fromJson(msg.obj.toString(), BaseBean.class);
                if ("0000".equals(baseBean.getCode())) {

                    List<LoginBean.DeveloperBean> defDeveloper = DataManager.getInstance().
                            getUserInfo().loginData.getDefDeveloper();
                    // Key for matching cached entries; for example which4g 1 gives "1", which the
                    // detail screen shows in its cbss section while any other key goes to the bss
                    // section.
                    String value = which4g+"";
                    for(int i = 0;i<checkedRows.size();i++){
                        if(checkedRows.get(i)) {
                            // If the stored list has entries, only an entry whose if4G equals the
                            // current value is overwritten. When no entry matches, a new entry is
                            // added instead.
                            boolean matched = false;
                            if (defDeveloper != null && defDeveloper.size()>0) {
                                for(int j = 0; j<defDeveloper.size();j++) {
                                    if(value.equals( defDeveloper.get(j).getIf4G())){
                                        matched = true;
                                        defDeveloper.get(j).setDealerId(dataBean.get(i).dealerId);
                                        defDeveloper.get(j).setDealerName(dataBean.get(i).dealerName);
                                        defDeveloper.get(j).setDeveloperId(dataBean.get(i).employeeId);
                                        defDeveloper.get(j).setDeveloperName(dataBean.get(i).employeeName);
                                        defDeveloper.get(j).setDeveloperPhone(dataBean.get(i).employeePhone);
                                        // Every entry with the matching key is overwritten, so
                                        // duplicates under one key all take the new values.
                                        DataManager.getInstance().getUserInfo().loginData.setDefDeveloper(defDeveloper);
                                    }
                                }
                            }
                            if (!matched) {
                                // The cached list may be null; a new one is then created here and
                                // stored back through setDefDeveloper.
                                if (defDeveloper == null) {
                                    defDeveloper = new ArrayList<>();
                                }
                                LoginBean.DeveloperBean developerBean = new LoginBean.DeveloperBean();
                                developerBean.setDealerId(dataBean.get(i).dealerId);
                                developerBean.setDealerName(dataBean.get(i).dealerName);
                                developerBean.setDeveloperId(dataBean.get(i).employeeId);
                                developerBean.setDeveloperName(dataBean.get(i).employeeName);
                                developerBean.setDeveloperPhone(dataBean.get(i).employeePhone);
                                developerBean.setIf4G(value);
                                defDeveloper.add(developerBean);
                                DataManager.getInstance().getUserInfo().loginData.setDefDeveloper(defDeveloper);
                            }
                        }
                    }

                    ToastUtil.showToast(DevelopChannelActivity.this, baseBean.getDetail());
                    DevelopChannelActivity.this.setResult(22);
                    finish();


                } else {
                    // Timeout codes are left to isTimeout and get no toast here.
                    if (!isTimeout(baseBean.getCode())) {
                        ToastUtil.showToast(DevelopChannelActivity.this, baseBean.getDetail());
                    }
                }
            } else {
                // Any what other than success, including a connection failure, shows the
                // connection failure toast.
                ToastUtil.showToast(DevelopChannelActivity.this, R.string.app_connnect_failure);
            }
        }
    };

    /**
     * Searches dealers by the typed text. A success with no dealers clears the rows and empties
     * the old checkedRows, so no earlier selection remains.
     * A non-"0000" code changes nothing and shows no toast. hideProgress runs for every outcome.
     */
    public void reqDevelop(final String data) {
        showProgress(R.string.app_tips_loading);
        DevelopChannelModel model = new DevelopChannelModel();
        model.setSessionID(SharePrefUtil.getString(this, "sessionId", ""));
        model.setMethod("dealerque");//接口地址
        // The search is limited to the local city code taken from the login data.
        model.setCityCode(DataManager.getInstance().getUserInfo().loginData.getCityLocal());//城市编号
        model.setIf4G(which4g + "");//是否4g 0 否 1 是
        if (whichType == 0) {//0 渠道编码 1.渠道名称 2.发展人号码 3.发展人名称
            model.setQueryMethod("1");
            model.setDealerId(data);
        } else if (whichType == 1) {
            model.setQueryMethod("2");
            model.setDealerName(data);
        } else if (whichType == 2) {
            model.setQueryMethod("4");
            model.setDeveloperId(data);
        } else if (whichType == 3) {
            model.setQueryMethod("5");
            model.setDeveloperName(data);
        }
        // With a whichType outside 0 to 3, neither a query method nor a search value is set before
        // posting.
        OkHttpUtils.getInstance(this).post(Const.WEB_HOST + "dealerque", model, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == Const.REQUEST_SERVER_SUCCESS) {
                    DevelopBean developBean = new Gson().fromJson(msg.obj.toString(), DevelopBean.class);
                    if ("0000".equals(developBean.getCode())) {
                        dealerInfos = developBean.getDealerInfo();
                        if (dealerInfos.size() != 0) {
                            dataBean.clear();
                            // Flattening example: dealer A with two developers and dealer B with a
                            // null developer list give three rows when which4g is 0 (A with each
                            // developer, then B alone) and two rows when which4g is 1.
                            for (int i = 0; i < dealerInfos.size(); i++) {
                                // A dealer with an empty but non-null developer list adds no row
                                // at all.
                                if (dealerInfos.get(i).getDeveloperInfo() != null) {
                                    for (int j = 0; j < dealerInfos.get(i).getDeveloperInfo().size(); j++) {
                                        DealerBean dealer = new DealerBean();
                                        dealer.dealerId = dealerInfos.get(i).getDealerId();
                                        dealer.dealerName = dealerInfos.get(i).getDealerName();
                                        dealer.employeeId = dealerInfos.get(i).getDeveloperInfo().get(j).getEmployeeId();
                                        dealer.employeeName = dealerInfos.get(i).getDeveloperInfo().get(j).getEmployeeName();
                                        dealer.employeePhone = dealerInfos.get(i).getDeveloperInfo().get(j).getEmployeePhone();
                                        dataBean.add(dealer);
                                    }
                                } else {
                                    if (which4g == 0) {
                                        DealerBean dealer = new DealerBean();
                                        dealer.dealerId = dealerInfos.get(i).getDealerId();
                                        dealer.dealerName = dealerInfos.get(i).getDealerName();
                                        dataBean.add(dealer);
                                    }
                                }

                            }
                            // A fresh all-false list for each search keeps checkedRows the same
                            // length as dataBean, which the adapter needs because it indexes both
                            // at the same position.
                            checkedRows = new ArrayList<Boolean>();
                            for (int i = 0; i < dataBean.size(); i++) {
                                checkedRows.add(false);
                            }
                        } else {
                            dataBean.clear();
                            if (checkedRows != null) checkedRows.clear();
                        }
                        channelAdapter.notifyDataSetChanged();
                    }
                }
                hideProgress();
            }
        });
    }


    AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Clearing every entry first makes the selection single-choice. Because the clicked
            // entry is always false after clearing, the toggle always sets it true, so tapping the
            // selected row again keeps it selected. Example: [false, true, false] with a click on
            // row 0 gives [true, false, false].
            for (int i = 0; i < checkedRows.size(); i++) {
                checkedRows.set(i, false);
            }
            checkedRows.set(position, !checkedRows.get(position));
            channelAdapter.notifyDataSetChanged();
        }
    };

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * View lookups stored on each inflated row view through setTag, so a recycled row skips the
     * findViewById calls.
     */
    public static class Holder {
        TextView channelNo;
        TextView channelName;
        TextView devNo;
        TextView devName;
        TextView phone;
        ImageView selectImage;
    }

    /**
     * Each row reads its text from dataBean and its selection icon from checkedRows at the same
     * position.
     */
    class DevelopChnnelAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return dataBean.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the position itself, not the row's DealerBean.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Holder holder;
            if (convertView == null) {
                holder = new Holder();
                // Inflated without a parent, so layout_ attributes on the item layout's root are
                // not applied.
                convertView = LayoutInflater.from(DevelopChannelActivity.this).inflate(R.layout.activity_develop_channel_item, null);
                holder.selectImage = convertView.findViewById(R.id.channel_select_img);
                holder.devName = convertView.findViewById(R.id.dev_name);
                holder.devNo = convertView.findViewById(R.id.dev_no);
                holder.channelName = convertView.findViewById(R.id.dev_channel_name);
                holder.channelNo = convertView.findViewById(R.id.dev_channel_no);
                holder.phone = convertView.findViewById(R.id.dev_phone);
                convertView.setTag(holder);
            } else {
                holder = (Holder) convertView.getTag();
            }
            // Dealer-only rows have null employee fields, which leave the developer columns empty.
            holder.channelName.setText(dataBean.get(position).dealerName);
            holder.channelNo.setText(dataBean.get(position).dealerId);
            holder.devName.setText(dataBean.get(position).employeeName);
            holder.devNo.setText(dataBean.get(position).employeeId);
            holder.phone.setText(dataBean.get(position).employeePhone);
            // Relies on checkedRows matching dataBean in length; reqDevelop sets both together.
            if (checkedRows.get(position)) {
                holder.selectImage.setImageResource(R.drawable.selected);
            } else {
                holder.selectImage.setImageResource(R.drawable.unselected);
            }
            return convertView;
        }
    }


    /**
     * 发展人校验
     */
    public void checkDevelopPerson() {
        // Sends a channel conversion query for the selected developer and calls saveBtn only when
        // the reply carries both a developer and a channel id for the chosen system.
        showProgress(getString(R.string.app_tips_loading));
        BaseCommonModel model = new BaseCommonModel(mContext);
        model.setAccept_person(DataManager.getInstance().getUserInfo().userName);
        model.setAccept_time();
        model.setApply_event("302");//业务类型
        model.setCity_code(DataManager.getInstance().getUserInfo().loginData.getCity());
        model.setMethod("ecaop.trades.query.channel.convert.qry");
        model.setOrder_no(CommonUtil.getRandomOrdersId(this));
        model.setService_id("");
        model.setSessionID(SharePrefUtil.getString(this, "sessionId", ""));
        model.setStep_flag("0");
        model.setService_kind("9");

        ChannelQueryModel channelModel = new ChannelQueryModel();
        // The 4G row's displayed text picks the system: exactly "cbss" sends op type 21 and later
        // checks the sf_ fields, while any other text sends 12 and checks the zb_ fields.
        if (cbView.getText().toString().equals("cbss")){
            channelModel.setOp_type("21");
        }else{
            channelModel.setOp_type("12");
        }
        // Uses the employeeId of the last checked row; if none is checked the op value is left
        // unset, and a dealer-only row has no employeeId.
        for (int i = 0; i < checkedRows.size(); i++) {
            if (checkedRows.get(i)) {
                channelModel.setOp_value(dataBean.get(i).employeeId); // 发展人编码
            }
        }
        BaseRequestModel requestModel = new BaseRequestModel();
        requestModel.setCommon(model);
        requestModel.setContent(channelModel);
        OkHttpUtils.getInstance(this).post(Const.URL_BUSINESS, requestModel, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                hideProgress();
                switch (msg.what) {
                    case Const.REQUEST_SERVER_FAUILUE:
                        ToastUtil.showToast(DevelopChannelActivity.this, R.string.app_connnect_failure);
                        break;
                    case Const.REQUEST_SERVER_SUCCESS:
                        try {
                            CheckDevelopBean result = new Gson().fromJson(msg.obj.toString(), CheckDevelopBean.class);
                            if (result != null) {
                                // A timeout code is handled by isTimeout and ends here without any
                                // toast.
                                if (isTimeout(result.getRes_code())) return;
                                if (result.getResult().getCode().equals("00000")) {//成功
                                    if (cbView.getText().toString().equals("cbss")) {
                                        // Both fields must be non-empty for the save to go ahead;
                                        // a null field throws and falls into the catch below.
                                        if (!result.getResult().getResp().getSf_developer().equals("") &&
                                                !result.getResult().getResp().getSf_channel_id().equals("")) {
                                            saveBtn();
                                        }else{
                                            ToastUtil.showToast(mContext,"发展人校验不通过，请重新校验！");
                                        }
                                    }else{
                                        if (!result.getResult().getResp().getZb_channel_id().equals("") &&
                                                !result.getResult().getResp().getZb_developer().equals("")) {
                                            saveBtn();
                                        }else{
                                            ToastUtil.showToast(mContext,"发展人校验不通过，请重新校验！");
                                        }
                                    }
                                } else {
                                    // A code other than "00000" shows the server message only when
                                    // it has text.
                                    String message = result.getRes_message();
                                    if (!TextUtils.isEmpty(message)) {
                                        ToastUtil.showToast(DevelopChannelActivity.this, message);
                                    }
                                    return;
                                }
                            }
                        } catch (Exception e) {
                            ToastUtil.showToast(DevelopChannelActivity.this, "无查询结果");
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
