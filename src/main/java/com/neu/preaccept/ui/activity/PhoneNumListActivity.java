/*
 * Lets the user browse phone numbers from a query service, pick one, hold it on the server and
 * hand it back to the calling screen through setResult before finishing. initData fixes busi_type
 * to "CBSS" and starts a level query through choiceNum4G, whose response fills a two-column grid.
 * Tapping a number copies its details into activity fields. Then either numPreHold runs directly,
 * or choiceNumber, packageList and numPreHold run as a chain of requests, each started from the
 * previous one's response handler. A popup grid of category strings re-runs the query with a level
 * code, and pull-to-refresh repeats the default query. Every request is posted through OkHttpUtils
 * with a Handler whose handleMessage parses the JSON with Gson and checks the response codes.
 */
package com.neu.preaccept.ui.activity;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.SearchView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.neu.preaccept.R;
import com.neu.preaccept.bean.ChoiceNumberBean;
import com.neu.preaccept.bean.Num4GRespBean;
import com.neu.preaccept.bean.NumPreHoldReqBean;
import com.neu.preaccept.bean.NumPreHoldRespBean;
import com.neu.preaccept.bean.PageBean;
import com.neu.preaccept.bean.PreNumHoldRespBean;
import com.neu.preaccept.bean.QueryNumReqBean;
import com.neu.preaccept.bean.SearchFeeRespBean;
import com.neu.preaccept.cnst.Const;
import com.neu.preaccept.manager.AssembleReqManager;
import com.neu.preaccept.manager.DataManager;
import com.neu.preaccept.model.BaseCommonModel;
import com.neu.preaccept.model.BaseRequestModel;
import com.neu.preaccept.model.ChoiceNumberModel;
import com.neu.preaccept.model.payment.PackageListModel;
import com.neu.preaccept.ui.adapter.PhoneNumList4GAdapter;
import com.neu.preaccept.ui.adapter.PhoneNumListAdapter;
import com.neu.preaccept.ui.customview.recycleviewrefresh.PullLoadMoreRecyclerView;
import com.neu.preaccept.utils.CentreRadioButton;
import com.neu.preaccept.utils.CommonUtil;
import com.neu.preaccept.utils.OkHttpUtils;
import com.neu.preaccept.utils.SharePrefUtil;
import com.neu.preaccept.utils.ToastUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The string fields below are the state shared between a grid click and the later asynchronous
 * handlers, because each step of the hold chain reads them rather than receiving everything as
 * arguments.
 */
public class PhoneNumListActivity extends BaseActivity {
    /**
     * All these fields start as empty strings rather than null, so the equals calls on busi_type
     * and the values sent as request fields never see null before they are assigned.
     */
    String query_key = "";
    String busi_type = "";
    /**
     * Generated once in initData and used as the order number of the BSS hold request; every other
     * request makes a fresh random order number each time it is built.
     */
    String order_id = "";
    /**
     * Written by choiceNum4G as the query level plus one (or as the raw popup text on the BSS
     * branch) and read by choiceNumber as the number level it sends.
     */
    String good_lv = "";
    /**
     * Holds num_lvl from a choiceNumber response whose first number matched the one asked for; it
     * becomes the op_value of the package query.
     */
    String pageNum_lvl = "";
    /**
     * Raw advance-pay text of the last tapped 4G number; the result intent sends it under the key
     * "fee".
     */
    String advancePay = "";
    /**
     * advancePay divided by 1000 as text, sent back under the key "prePay".
     */
    String prePay = "";
    String classId = "";
    String timeDurPro = "";
    String lowCostPro = "";
    String numId = "";
    /**
     * Set only when a packageList response succeeds; on the direct hold path it stays empty and
     * the result intent carries an empty scheme_id.
     */
    String scheme_id = "";
    @BindView(R.id.num_type_btn)
    CentreRadioButton num_type_btn;
    @BindView(R.id.rv_number)
    PullLoadMoreRecyclerView mRecyclerView;
    @BindView(R.id.search_num)
    SearchView search_num;
    @BindView(R.id.bt_back_top)
    ImageButton btBackTop;
    private final String TAG = PhoneNumListActivity.class.getSimpleName();
    /**
     * Adapter for the BSS list, whose clicks index into choiceNumBean; in the code shown only the
     * 4G adapter is ever attached to the RecyclerView.
     */
    private PhoneNumListAdapter numListAdapter;
    // 记录RecyclerView当前位置
    private int mLastVisibleItemPosition;
    /**
     * Last parsed choiceNumber response; the BSS adapter click reads rows from it by position.
     */
    private ChoiceNumberBean choiceNumBean;
    /**
     * Last parsed choiceNum4G response; the 4G click handler indexes its numInfo list with the
     * adapter position, so the list handed to the adapter and this bean must come from the same
     * response.
     */
    private Num4GRespBean num4GRespBean;
    private PhoneNumList4GAdapter numListAdapter4G;
    @BindView(R.id.sort_layout)
    RadioGroup sortGroup;
    /**
     * Null whenever no popup is showing, because dismissPop clears it; showPopUpWindow uses that
     * to decide between refreshing and building a new window.
     */
    private PopupWindow popupWindow;
    /**
     * One list object reused for every popup: each button clears and refills it in place, so a
     * GridAdapter already holding it sees the new entries after notifyDataSetChanged.
     */
    private ArrayList<String> seleterList;
    GridView selectGridView;

    @Override
    protected int initLayoutId() {
        return R.layout.activity_phone_num_list;
    }

    @Override
    protected void initView() {
        // Both adapters are made up front; which one is shown is decided only when results arrive,
        // and choiceNum4G attaches the 4G adapter on each successful response.
        numListAdapter = new PhoneNumListAdapter(this, "4");
        numListAdapter4G = new PhoneNumList4GAdapter(this);

        search_num.setSubmitButtonEnabled(true);
        search_num.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // An empty submission sends no request; with busi_type "CBSS" every non-empty
                // query goes to choiceNum4G.
                if(!TextUtils.isEmpty(query)){
                    if(busi_type.equals("BSS")) {
                        query_key = "02";
                    }else{
                        // The typed text goes out as the query parameter with type "03".
                        choiceNum4G("03", query);
                    }
                }
                // Returning false lets the SearchView also run its default submit handling after
                // this listener.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                return false;
            }
        });

        // A pull refresh repeats the start-up query, level "6", so good_lv becomes "7" again; the
        // refresh spinner is stopped by setPullLoadMoreCompleted in the response handler, not
        // here.
        mRecyclerView.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                if (busi_type.equals("BSS")) {
                    query_key = "01";
                } else {
                    choiceNum4G("04", "6");
                }
            }

            @Override
            public void onLoadMore() {

            }
        });

        numListAdapter.setOnItemClickListener(new PhoneNumListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int pos) {
                // Reads the tapped row from choiceNumBean and starts the BSS hold; the row's
                // is_spenum later decides whether the activity returns at once or goes on to the
                // package query.
                numPreHoldBss(choiceNumBean.getResult().getResp().get(pos).getNumber(), choiceNumBean.getResult().getResp().get(pos).getNum_lvl(), choiceNumBean.getResult().getResp().get(pos).getNum_lvl(), choiceNumBean.getResult().getResp().get(pos).getIs_spenum());
            }
        });

        numListAdapter4G.setOnItemClickListener(new PhoneNumList4GAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int pos) {
                advancePay = num4GRespBean.getResult().getNumInfo().get(pos).getAdvancePay();
                // AdvancePay is divided by 1000 and kept as text, e.g. "50000" gives 50.0 and
                // prePay "50.0", while advancePay keeps the raw value. A null or non-numeric value
                // makes parseDouble throw inside this click handler.
                Double dd = Double.parseDouble(advancePay) / 1000;
                prePay = String.valueOf(dd);
                // The tapped row's values are copied into fields because the numPreHold and
                // packageList handlers read these fields after the request returns, not the row.
                classId = num4GRespBean.getResult().getNumInfo().get(pos).getClassId();
                timeDurPro = num4GRespBean.getResult().getNumInfo().get(pos).getTimeDurPro();
                lowCostPro = num4GRespBean.getResult().getNumInfo().get(pos).getLowCostPro();
                numId = num4GRespBean.getResult().getNumInfo().get(pos).getNumId();
                // The business type here comes from AssembleReqManager, not from busi_type. For
                // example, type "BSS" with classId "3" first runs choiceNumber with the numId,
                // while classId "9" or any other type goes straight to numPreHold.
                if (AssembleReqManager.getInstance().getBussiness_type().equals("BSS") && !classId.equals("9")) {
                    //选三以下号码，先调选号接口，获取official.id
                    choiceNumber(num4GRespBean.getResult().getNumInfo().get(pos).getNumId());
                }else{
                    numPreHold(numId, prePay, classId, advancePay, timeDurPro, lowCostPro);
                }
            }
        });

        //根据滑动位置显示或隐藏置顶按钮
        mRecyclerView.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The casts below need the layout manager to be a GridLayoutManager, which
                // choiceNum4G sets through setGridLayout(2); any other manager would make them
                // throw ClassCastException.
                RecyclerView.LayoutManager layoutManager = mRecyclerView.getLayoutManager();
                //向下滑动到第18个条目时显示置顶按钮
                int lastVisibleItemPosition =((GridLayoutManager) layoutManager).findLastVisibleItemPosition();
                // On a downward scroll the button appears when the previous last visible position
                // was 17, the 18th item; a scroll that never stops on position 17 leaves it
                // hidden.
                if(mLastVisibleItemPosition < lastVisibleItemPosition){
                    if(mLastVisibleItemPosition == 17){
                        btBackTop.setVisibility(View.VISIBLE);
                    }
                }
                //向上滑动时隐藏置顶按钮
                if(mLastVisibleItemPosition > lastVisibleItemPosition){
                    if(btBackTop.isShown()){
                        btBackTop.setVisibility(View.INVISIBLE);
                    }
                }

                // Stored for the next callback so the next scroll can be compared with this one.
                mLastVisibleItemPosition = ((GridLayoutManager) layoutManager).findLastVisibleItemPosition();
            }
        });
    }

    @Override
    protected void initData() {
        // busi_type is assigned only here, so every busi_type check in this activity takes the
        // non-BSS branch.
        busi_type = "CBSS";
        //随机生成订单编号
        order_id = CommonUtil.getRandomOrdersId(this);

        // The list starts with the book_money entries; each popup button below replaces its
        // contents before showing.
        seleterList = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.book_money)));

        query_key = "01";
        //自智网查询
        if(!busi_type.equals("BSS")) {
            // Start-up query with level "6", which choiceNum4G turns into good_lv "7"; the code
            // shown makes no other request when the screen opens.
            choiceNum4G("04", "6");
        }
    }

    @OnClick({R.id.book_money_btn, R.id.num_section_btn, R.id.random_type_btn, R.id.num_type_btn, R.id.bt_back_top})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.book_money_btn:
                // Clearing and refilling in place, rather than assigning a new list, keeps the
                // reference held by an open GridAdapter valid.
                seleterList.clear();
                seleterList.addAll(Arrays.asList(getResources().getStringArray(R.array.book_money)));
                showPopUpWindow(seleterList);
                break;
            case R.id.num_section_btn:
                seleterList.clear();
                seleterList.addAll(Arrays.asList(getResources().getStringArray(R.array.num_section)));
                showPopUpWindow(seleterList);
                break;
            case R.id.random_type_btn:
                seleterList.clear();
                // With busi_type "CBSS" this takes the else branch and shows random_num_type,
                // leaving query_key untouched.
                if(busi_type.equals("BSS")) {
                    query_key = "01";
                    seleterList.addAll(Arrays.asList(getResources().getStringArray(R.array.random_num_section)));
                }else {
                    seleterList.addAll(Arrays.asList(getResources().getStringArray(R.array.random_num_type)));
                }
                showPopUpWindow(seleterList);
                break;
            case R.id.num_type_btn:
                seleterList.clear();
                // Here too the else branch applies, so the popup lists random_good_num_type, whose
                // texts the popup click handler maps to levels.
                if(busi_type.equals("BSS")) {
                    query_key = "02";
                    seleterList.addAll(Arrays.asList(getResources().getStringArray(R.array.num_type)));
                }else {
                    seleterList.addAll(Arrays.asList(getResources().getStringArray(R.array.random_good_num_type)));
                }
                showPopUpWindow(seleterList);
                break;
            case R.id.bt_back_top:
                // smoothScrollToTop animates back; the button is hidden again by the scroll
                // listener once the last visible position decreases.
                mRecyclerView.smoothScrollToTop();
                break;
        }
    }

    //弹出选择列表弹窗
    public void showPopUpWindow(final ArrayList<String> select){
        // If a popup is already open, its adapter holds the same seleterList that the caller just
        // refilled, so a redraw is enough; otherwise a fresh popup is inflated and shown.
        if(popupWindow != null && popupWindow.isShowing() && gridAdapter != null){
            gridAdapter.notifyDataSetChanged();
        }else {
            View menuView = LayoutInflater.from(this).inflate(R.layout.pop_select_num, null);
            selectGridView = menuView.findViewById(R.id.select_gridview);
            FrameLayout fl_dismiss = menuView.findViewById(R.id.fl_dismiss);
            //为popwindow的点击事件设置监听
            fl_dismiss.setOnClickListener(clickListener);
            // The adapter keeps the list reference it is given rather than a copy of its entries.
            gridAdapter = new GridAdapter(select);
            selectGridView.setAdapter(gridAdapter);
            //实例化一个PopuWindow
            popupWindow = new PopupWindow(menuView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            //设置可获取焦点
            popupWindow.setFocusable(true);
            //设置透明背景
            popupWindow.setBackgroundDrawable(new ColorDrawable(0));
            //动画效果
            popupWindow.setAnimationStyle(R.style.popWin_anim_style);
            // Anchored under the sort buttons, so the grid drops down below them.
            popupWindow.showAsDropDown(findViewById(R.id.sort_layout));
        }
        // The listener is set again on every call, so it reads positions from the select list
        // passed this time.
        selectGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Closing the popup and clearing the radio group together keeps no sort button
                // looking checked after a choice.
                dismissPop();
                sortGroup.clearCheck();
                String selectStr = select.get(position);
                if(busi_type.equals("BSS")) {
                    good_lv = selectStr;
                    selectStr.equals("普通随机");
                }else{
                    // The category texts map to levels: 一类靓号 to "0" and so on up to 六类靓号 to "5",
                    // with any other text giving "6". For example 三类靓号 sends "2", and choiceNum4G
                    // then sets good_lv to "3".
                    if(selectStr.equals("一类靓号")){
                        choiceNum4G("04","0");
                    }else if(selectStr.equals("二类靓号")){
                        choiceNum4G("04","1");
                    }else if(selectStr.equals("三类靓号")){
                        choiceNum4G("04","2");
                    }else if(selectStr.equals("四类靓号")){
                        choiceNum4G("04","3");
                    }else if(selectStr.equals("五类靓号")){
                        choiceNum4G("04","4");
                    }else if(selectStr.equals("六类靓号")){
                        choiceNum4G("04","5");
                    }else{
                        choiceNum4G("04","6");
                    }
                }

            }
        });
        selectGridView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Back closes the popup and clears the sort check; returning true consumes the key
                // so it is not handled again; other keys return false.
                if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {  //按下返回键

                    dismissPop();
                    sortGroup.clearCheck();
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * 为弹出窗口实现监听类
     */
    View.OnClickListener clickListener = new View.OnClickListener() {
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.fl_dismiss:
                    dismissPop();
                    sortGroup.clearCheck();
                    break;
            }
        }
    };
    /**
     * Null until the first popup is built; showPopUpWindow refreshes it only while a popup is
     * visible.
     */
    GridAdapter gridAdapter = null;
    /**
     * Does nothing when no popup is showing; clearing the field after dismiss makes the next
     * showPopUpWindow inflate a new window.
     */
    private void dismissPop() {
        if(popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            popupWindow = null;
        }
    }
    //自定义适配器ListAdapter
    class GridAdapter extends BaseAdapter{
        ArrayList<String> select;
        public GridAdapter(ArrayList<String> select){
            this.select = select;
        }
        @Override
        public int getCount() {
            // The count follows the shared list, so refilling it and calling notifyDataSetChanged
            // resizes the grid.
            return select.size();
        }

        public Object getItem(int item) {
            return null;
        }

        public long getItemId(int id) {
            return 0;
        }
        //创建View方法
        public View getView(int position, View view, ViewGroup parent) {
            Holder holder;
            if (view == null) {
                holder = new Holder();
                view = LayoutInflater.from(PhoneNumListActivity.this).inflate(R.layout.item_pop_select_num, null);
                holder.selectView = view.findViewById(R.id.item_select_text);
                view.setTag(holder);
            } else {
                holder = (Holder) view.getTag();
            }
            holder.selectView.setText(select.get(position));
            return view;
        }
    }
    /**
     * Static so it keeps no reference to the activity; it only caches the cell's TextView.
     */
    public static class Holder{
        TextView selectView;
    }

    /**
     * Looks up one specific number, using the level in good_lv from the last level query,
     * then asks for its package by the returned num_lvl. choiceNumBean is replaced on each
     * successful parse.
     */
    private void choiceNumber(String queryValue) {

        showProgress("正在查询...");
        // The header fields set here repeat in choiceNum4G, numPreHold and packageList; only the
        // method name differs between these four requests.
        BaseCommonModel common = new BaseCommonModel(mContext);
        common.setSessionID(SharePrefUtil.getString(PhoneNumListActivity.this, "sessionId", ""));
        common.setOrder_no(CommonUtil.getRandomOrdersId(PhoneNumListActivity.this));
        common.setCity_code(DataManager.getInstance().getUserInfo().loginData.getCity());
        common.setService_kind("9");
        common.setApply_event("301");
        common.setService_id("10086111");
        common.setAccept_person("20104");
        common.setStep_flag("0");
        common.setAccept_time();
        common.setMethod("ecaop.trades.serv.num.data.qry");

        ChoiceNumberModel content = new ChoiceNumberModel();
        content.setRegion_id(DataManager.getInstance().getUserInfo().loginData.getCityLocal());
        content.setQuery_key("02");//01：随机 02：指定具体号码
        content.setQuery_value(queryValue);
        content.setOffice_id(DataManager.getInstance().getUserInfo().loginData.getChannelId());
        content.setOperator_id(DataManager.getInstance().getUserInfo().loginData.getOperatorId());
        content.setNumber("01");
        // good_lv is whatever the last level query left, so a number picked after a typed "03"
        // search carries the level of the last popup or start-up query, not the number's own.
        content.setGood_lvl(good_lv);

        BaseRequestModel<ChoiceNumberModel> reqModel = new BaseRequestModel<>();
        reqModel.setCommon(common);
        reqModel.setContent(content);

        // The Handler is created on the calling thread, the UI thread here, so handleMessage runs
        // there and may touch views.
        OkHttpUtils.getInstance(PhoneNumListActivity.this).post(Const.URL_BUSINESS, reqModel, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                hideProgress();
                if (Const.REQUEST_SERVER_SUCCESS == msg.what) {
                    try {
                        choiceNumBean = new Gson().fromJson(msg.obj.toString(), ChoiceNumberBean.class);
                        // When isTimeout reports a timeout code, nothing further happens here.
                        if (!isTimeout(choiceNumBean.getCode())) {
                            if ("00000".equals(choiceNumBean.getRes_code())) {
                                // An empty response list or a first number differing from
                                // queryValue stops the chain with a toast; for example asking for
                                // a number and getting back another one as entry 0 shows the 号码不一致
                                // message.
                                if (choiceNumBean.getResult().getResp().size() > 0) {

                                    if (choiceNumBean.getResult().getResp().get(0).getNumber().equals(queryValue)) {
                                        pageNum_lvl = choiceNumBean.getResult().getResp().get(0).getNum_lvl();
                                        // The empty strings go into packageList's num, fee and
                                        // isSpeNum parameters; the hold that follows reads the
                                        // activity fields instead.
                                        packageList(pageNum_lvl, "", "", "");

                                    } else {
                                        ToastUtil.showToast(PhoneNumListActivity.this, "靓号转换处理失败(号码不一致),请反馈或更换其他靓号!");
                                    }
                                } else {
                                    ToastUtil.showToast(PhoneNumListActivity.this, "靓号转换处理失败(号码不存在),请反馈或更换其他靓号!");
                                }
                            } else {
                                ToastUtil.showToast(PhoneNumListActivity.this, choiceNumBean.getRes_message());
                            }
                        }

                    } catch (Exception e) {
                        try {
                            JSONObject mObject = new JSONObject(msg.obj.toString());
                            if ("00000".equals(mObject.getString("res_code"))) {
                                ToastUtil.showToast(PhoneNumListActivity.this, mObject.getJSONObject("result").getString("msg"));
                            }

                        } catch (JSONException e1) {
                            e1.printStackTrace();
                        }
                    }
                } else {
                    ToastUtil.showToast(PhoneNumListActivity.this, "连接失败");
                }
                hideProgress();
                // Ends the pull-to-refresh indicator even after a failure, so the list does not
                // stay in its loading state.
                if (mRecyclerView != null) {
                    mRecyclerView.setPullLoadMoreCompleted();
                }
            }
        });
    }

    /**
     * Runs a number query with one query type and parameter: "04" with a level "0" to "6", or "03"
     * with typed text. A successful response replaces the grid's data and attaches the 4G adapter
     * in a two-column layout.
     */
    public void choiceNum4G(final String queryType, final String queryPara) {
        // For a level query ("04") good_lv is the level plus one, e.g. "0" gives "1" and "6" gives
        // "7"; choiceNumber later sends it as the number level. A typed search ("03") is no level
        // and keeps the one of the last level query.
        if ("04".equals(queryType)) {
            // Long.valueOf throws NumberFormatException on non-digit text; every "04" call in this
            // file passes "0" to "6", giving good_lv "1" to "7".
            good_lv = String.valueOf(Long.valueOf(queryPara) + 1);
        }
        showProgress("正在查询...");
        BaseCommonModel common = new BaseCommonModel(mContext);
        common.setSessionID(SharePrefUtil.getString(PhoneNumListActivity.this, "sessionId", ""));
        common.setOrder_no(CommonUtil.getRandomOrdersId(PhoneNumListActivity.this));
        common.setCity_code(DataManager.getInstance().getUserInfo().loginData.getCity());
        common.setService_kind("9");
        common.setApply_event("301");
        common.setService_id("10086111");
        common.setAccept_person("20104");
        common.setStep_flag("0");
        common.setAccept_time();
        common.setMethod("ecaop.trades.query.comm.simpsnres.qry_aop");

        QueryNumReqBean reqBean = new QueryNumReqBean();
        reqBean.setBizkey("QS-012");
        reqBean.setChannelId(DataManager.getInstance().getUserInfo().loginData.getChannelIdHq());
        reqBean.setChannelType(DataManager.getInstance().getUserInfo().loginData.getChannelTypeHq());
        reqBean.setCity(DataManager.getInstance().getUserInfo().loginData.getCity());
        reqBean.setDistrict(DataManager.getInstance().getUserInfo().loginData.getAreaCode());
        reqBean.setOperatorId(DataManager.getInstance().getUserInfo().loginData.getOperatorId());
        reqBean.setProvince("36");
        reqBean.setSerType("2");
        // The request always carries exactly one query parameter entry, built from the two
        // arguments.
        List<QueryNumReqBean.QueryParasBean> paraList = new ArrayList<>();
        QueryNumReqBean.QueryParasBean paraBean = new QueryNumReqBean.QueryParasBean();
        paraBean.setQueryPara(queryPara);
        paraBean.setQueryType(queryType);
        paraList.add(paraBean);
        reqBean.setQueryParas(paraList);

        BaseRequestModel<QueryNumReqBean> reqModel = new BaseRequestModel<>();
        reqModel.setCommon(common);
        reqModel.setContent(reqBean);

        OkHttpUtils.getInstance(this).post(Const.URL_BUSINESS, reqModel, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                hideProgress();
                if (Const.REQUEST_SERVER_SUCCESS == msg.what) {
                    try {
                        // The bean is replaced as soon as parsing succeeds, before the result code
                        // is checked.
                        num4GRespBean = new Gson().fromJson(msg.obj.toString(), Num4GRespBean.class);
                        if (!isTimeout(num4GRespBean.getCode())) {
                            if ("00000".equals(num4GRespBean.getRes_code())) {
                                numListAdapter4G.setNumInfos(num4GRespBean.getResult().getNumInfo());
                                GridLayoutManager manager = new GridLayoutManager(PhoneNumListActivity.this, 2);
                                // The null check keeps a response arriving after the view is gone
                                // from touching it.
                                if (mRecyclerView != null) {
                                    mRecyclerView.setAdapter(numListAdapter4G);
                                    mRecyclerView.setGridLayout(2);
                                    // Disables load-more, so the empty onLoadMore listener is
                                    // never needed.
                                    mRecyclerView.setHasMore(false);
                                }
                            }else {
                                ToastUtil.showToast(PhoneNumListActivity.this, num4GRespBean.getRes_message());
                            }
                        }
                    } catch (Exception e) {
                        try {
                            JSONObject mObject = new JSONObject(msg.obj.toString());
                            if ("00000".equals(mObject.getString("res_code"))) {
                                ToastUtil.showToast(PhoneNumListActivity.this, mObject.getJSONObject("result").getString("msg"));
                            }

                        } catch (JSONException e1) {
                            e1.printStackTrace();
                        }
                    }
                } else {
                    // Any message other than success, including failure codes, is reported as a
                    // connection failure.
                    ToastUtil.showToast(PhoneNumListActivity.this, "连接失败");
                }
                hideProgress();
                if (mRecyclerView != null) {
                    mRecyclerView.setPullLoadMoreCompleted();
                }
            }
        });
    }

    /**
     * 资源预占 For BSS
     */
    public void numPreHoldBss(final String num, final String fee, final String num_lvl, final String is_spenum) {
        // Holds a number on the BSS service; the order number is the activity's order_id, shared
        // by every BSS hold made from this screen.
        showProgress(getString(R.string.app_tips_loading));

        BaseCommonModel common = new BaseCommonModel(mContext);
        common.setAccept_person(DataManager.getInstance().getUserInfo().userName);
        common.setAccept_time();
        common.setApply_event("302");
        common.setCity_code(DataManager.getInstance().getUserInfo().loginData.getCity());
        common.setMethod("ecaop.trades.serv.newu.numprehold.app");
        common.setOrder_no(order_id);
        // The service id is the phone number itself, unlike the fixed service id of the other
        // requests.
        common.setService_id(num);
        common.setSessionID(SharePrefUtil.getString(PhoneNumListActivity.this, "sessionId", ""));
        common.setStep_flag("0");
        common.setService_kind("9");

        Map<String, String> content = new HashMap<>();
        content.put("service_num", num);
        content.put("cert_type", "11");
        // Needs the customer information to be stored in AssembleReqManager before this runs; the
        // certificate number is read synchronously, outside the response handler.
        content.put("cert_num", AssembleReqManager.getInstance().getmCustInfo().getCertNum());
        content.put("office_id", DataManager.getInstance().getUserInfo().loginData.getChannelId());
        content.put("operator_id", DataManager.getInstance().getUserInfo().loginData.getOperatorId());

        BaseRequestModel<Map<String, String>> reqModel = new BaseRequestModel<>();
        reqModel.setCommon(common);
        reqModel.setContent(content);

        OkHttpUtils.getInstance(this).post(Const.URL_BUSINESS, reqModel, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                hideProgress();
                // Only the failure and success codes are handled; any other message code just
                // hides the progress.
                switch (msg.what) {
                    case Const.REQUEST_SERVER_FAUILUE:
                        ToastUtil.showToast(PhoneNumListActivity.this, R.string.app_connnect_failure);
                        break;
                    case Const.REQUEST_SERVER_SUCCESS:
                        try {
                            PreNumHoldRespBean preNumResp = new Gson().fromJson(msg.obj.toString(), PreNumHoldRespBean.class);
                            if (preNumResp != null) {
                                if (!isTimeout(preNumResp.getCode())) {
                                    //trades.serv.newu.numprehold.app接口数据处理
                                    if (preNumResp.getRes_code().equals("00000")) {
                                        // Success needs both the outer res_code and the inner
                                        // result code to be "00000"; an inner failure shows the
                                        // server's reason.
                                        if (preNumResp.getResult().getCode().equals("00000")) {
                                            // is_spenum "00" returns the number at once; any other
                                            // value goes on to the package query with the number's
                                            // level.
                                            if(is_spenum.equals("00")) {
                                                Intent intent = new Intent();
                                                intent.putExtra("num", num);
                                                intent.putExtra("prePay", fee);
                                                intent.putExtra("is_spenum", "00");
                                                // The caller receives the
                                                // number, the fee and is_spenum "00"; the numPreHold
                                                // path sends "01" instead.
                                                setResult(RESULT_OK, intent);
                                                finish();
                                            }else {
                                                packageList(num_lvl, num, fee,is_spenum);
                                            }
                                        } else {//预占失败，提示原因
                                            ToastUtil.showToast(PhoneNumListActivity.this, preNumResp.getResult().getMsg());
                                        }
                                    } else {//调用接口失败
                                        String msgs = preNumResp.getRes_message();
                                        if (!TextUtils.isEmpty(msgs)) {
                                            ToastUtil.showToast(PhoneNumListActivity.this, msgs);
                                        }
                                    }
                                }
                            }

                        } catch (Exception e) {
                            // A parsing error is only printed, leaving the user on the list with
                            // no message.
                            e.printStackTrace();
                        }
                        break;
                }
            }
        });
    }

    /**
     * 资源预占 For 自智网
     */
    public void numPreHold(final String resourceCode, final String prePayFee, final String classId, final String fee, final String timeDurPro, final String lowCostPro) {
        showProgress("正在查询...");
        BaseCommonModel common = new BaseCommonModel(mContext);
        common.setSessionID(SharePrefUtil.getString(PhoneNumListActivity.this, "sessionId", ""));
        common.setOrder_no(CommonUtil.getRandomOrdersId(PhoneNumListActivity.this));
        common.setCity_code(DataManager.getInstance().getUserInfo().loginData.getCity());
        common.setService_kind("9");
        common.setApply_event("301");
        common.setService_id("10086111");
        common.setAccept_person("20104");
        common.setStep_flag("0");
        common.setAccept_time();
        common.setMethod("ecaop.trades.query.comm.simpsnres.chg_aop");

        NumPreHoldReqBean preHoldBean = new NumPreHoldReqBean();
        // SerType is sent empty here, while the query request sends "2".
        preHoldBean.setSerType("");
        preHoldBean.setBizkey("CS-022");
        preHoldBean.setChannelId(DataManager.getInstance().getUserInfo().loginData.getChannelIdHq());
        preHoldBean.setChannelType(DataManager.getInstance().getUserInfo().loginData.getChannelTypeHq());
        preHoldBean.setCity(DataManager.getInstance().getUserInfo().loginData.getCity());
        preHoldBean.setDistrict(DataManager.getInstance().getUserInfo().loginData.getAreaCode());
        preHoldBean.setOperatorId(DataManager.getInstance().getUserInfo().loginData.getOperatorId());
        preHoldBean.setProvince("36");

        NumPreHoldReqBean.ResourcesInfoBean resourcesInfoBean = new NumPreHoldReqBean.ResourcesInfoBean();
        resourcesInfoBean.setOccupiedFlag("1");
        //预占时间为当前时间后30分钟
        Date currentTime = new Date();
        // 30 × 60 × 1000 = 1,800,000 ms; formatted in the device's default time zone, a request
        // made at 23:50:00 gives an expiry at 00:20:00 of the next day.
        long ts = currentTime.getTime() + 30 * 60 * 1000;
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");
        String dateString = formatter.format(new Date(ts));
        resourcesInfoBean.setOccupiedTime(dateString);
        resourcesInfoBean.setResourcesCode(resourceCode);
        // The single resource entry carries the number as its code.
        resourcesInfoBean.setResourcesType("02");

        List<NumPreHoldReqBean.ResourcesInfoBean> resourcesInfoBeanList = new ArrayList<>();
        resourcesInfoBeanList.add(resourcesInfoBean);
        preHoldBean.setResourcesInfo(resourcesInfoBeanList);

        BaseRequestModel<NumPreHoldReqBean> reqModel = new BaseRequestModel<>();
        reqModel.setCommon(common);
        reqModel.setContent(preHoldBean);

        OkHttpUtils.getInstance(this).post(Const.URL_BUSINESS, reqModel, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                hideProgress();
                switch (msg.what) {
                    case Const.REQUEST_SERVER_FAUILUE:
                        ToastUtil.showToast(PhoneNumListActivity.this, getString(R.string.app_connnect_failure));
                        break;
                    case Const.REQUEST_SERVER_SUCCESS:
                        try {
                            NumPreHoldRespBean preNumResp = new Gson().fromJson(msg.obj.toString(), NumPreHoldRespBean.class);
                            if (preNumResp != null) {
                                if (!isTimeout(preNumResp.getCode())) {
                                    //资源预占结果处理
                                    if (preNumResp.getRes_code().equals("00000")) {
                                        // Only the first ResourcesRsp entry is checked, and its
                                        // success code has four zeros, unlike the five-zero codes
                                        // elsewhere.
                                        if (preNumResp.getResult().getResourcesRsp().get(0).getRscStateCode().equals("0000")) {
                                            Intent intent = new Intent();
                                            intent.putExtra("num",numId);
                                            intent.putExtra("prePay", prePay);
                                            intent.putExtra("class", classId);
                                            intent.putExtra("fee", advancePay);
                                            intent.putExtra("timeDurPro", timeDurPro);
                                            intent.putExtra("lowCostPro", lowCostPro);
                                            // scheme_id is non-empty only when packageList ran
                                            // first.
                                            intent.putExtra("scheme_id", scheme_id);
                                            // "01" marks this path to the caller, against "00" on
                                            // the BSS path.
                                            intent.putExtra("is_spenum", "01");
                                            setResult(RESULT_OK, intent);
                                            finish();
                                        } else {//预占失败，提示原因
                                            ToastUtil.showToast(PhoneNumListActivity.this, preNumResp.getResult().getResourcesRsp().get(0).getRscStateDesc());
                                        }
                                    } else {//调用接口失败
                                        ToastUtil.showToast(PhoneNumListActivity.this, preNumResp.getRes_message());
                                    }
                                }
                            }

                        } catch (Exception e) {
                        }
                        break;
                }
            }
        });
    }

    /**
     * Looks up the package for a number level (op_type "02"); on success it stores scheme_id and
     * continues to numPreHold, which reads the number details from the fields set at click time.
     */
    private void packageList(final String opValue, final String num, final String fee,final String isSpeNum){
        showProgress("正在查询...");
        BaseCommonModel common = new BaseCommonModel(mContext);
        common.setSessionID(SharePrefUtil.getString(PhoneNumListActivity.this, "sessionId", ""));
        common.setOrder_no(CommonUtil.getRandomOrdersId(PhoneNumListActivity.this));
        common.setCity_code(DataManager.getInstance().getUserInfo().loginData.getCity());
        common.setService_kind("9");
        common.setApply_event("301");
        common.setService_id("10086111");
        common.setAccept_person("20104");
        common.setStep_flag("0");
        common.setAccept_time();
        common.setMethod("ecaop.trades.query.num.package.qry");

        PackageListModel content = new PackageListModel();
        content.setOp_type("02");
        content.setOp_value(opValue);
        content.setOperator_id(DataManager.getInstance().getUserInfo().loginData.getOperatorId());

        BaseRequestModel<PackageListModel> reqModel = new BaseRequestModel<>();
        reqModel.setCommon(common);
        reqModel.setContent(content);

        OkHttpUtils.getInstance(PhoneNumListActivity.this).post(Const.URL_BUSINESS, reqModel, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                hideProgress();
                switch (msg.what) {
                    case Const.REQUEST_SERVER_FAUILUE:
                        ToastUtil.showToast(PhoneNumListActivity.this,getString(R.string.app_connnect_failure));
                        break;
                    case Const.REQUEST_SERVER_SUCCESS:
                        try {
                            PageBean pageData = new Gson().fromJson(msg.obj.toString(), PageBean.class);
                            if (pageData != null) {
                                if (!isTimeout(pageData.getCode())) {
                                    //靓号套餐查询结果处理
                                    if (pageData.getRes_code().equals("00000")) {
                                        // Success needs both codes to be "00000"; an inner failure
                                        // is reported as the offer not existing.
                                        if (pageData.getResult().getCode().equals("00000")) {

                                            //保存套餐id：scheme_id
                                            scheme_id = pageData.getResult().getResp().getScheme_id();
                                            //预占号码
                                            numPreHold(numId, prePay, classId, advancePay, timeDurPro, lowCostPro);

                                        } else {//靓号活动不存在
                                            ToastUtil.showToast(PhoneNumListActivity.this,"靓号活动不存在");
                                        }
                                    } else {//调用接口失败
                                        ToastUtil.showToast(PhoneNumListActivity.this, pageData.getRes_message());
                                    }
                                }
                            }
                        } catch (Exception e) {
                            // Any exception while parsing or reading the response shows the same
                            // 靓号活动不存在 message as an inner failure.
                            ToastUtil.showToast(PhoneNumListActivity.this,"靓号活动不存在");
                        }
                        break;
                }
            }
        });
    }

    /**
     * Queries the fee of a package scheme for a number and, on success, returns the number, scheme
     * and fee to the caller and finishes.
     */
    public void searchFee(final String num, final String scheme_id,final String preFee,final String isSpeNum) {
        showProgress(getString(R.string.app_tips_loading));
        BaseCommonModel common = new BaseCommonModel(mContext);
        common.setAccept_person(DataManager.getInstance().getUserInfo().userName);
        common.setAccept_time();
        common.setApply_event("302");
        common.setCity_code(DataManager.getInstance().getUserInfo().loginData.getCity());
        common.setMethod("ecaop.trades.query.scheme.fee.qry");
        common.setOrder_no(CommonUtil.getRandomOrdersId(this));
        common.setService_id(num);
        common.setSessionID(SharePrefUtil.getString(PhoneNumListActivity.this, "sessionId", ""));
        common.setStep_flag("0");
        common.setService_kind("9");

        Map<String,String> content = new HashMap<>();
        content.put("scheme_id",scheme_id);
        // is_lhscheme is sent as the constant "1" alongside the scheme id.
        content.put("is_lhscheme","1");

        BaseRequestModel<Map<String,String>> reqModel = new BaseRequestModel<>();
        reqModel.setCommon(common);
        reqModel.setContent(content);

        OkHttpUtils.getInstance(this).post(Const.URL_BUSINESS, reqModel, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                hideProgress();
                switch (msg.what) {
                    case Const.REQUEST_SERVER_FAUILUE:
                        ToastUtil.showToast(PhoneNumListActivity.this, R.string.app_connnect_failure);
                        break;
                    case Const.REQUEST_SERVER_SUCCESS:
                        try {
                            SearchFeeRespBean searchFeeRespBean = new Gson().fromJson(msg.obj.toString(), SearchFeeRespBean.class);
                            if (searchFeeRespBean != null) {
                                if (!isTimeout(searchFeeRespBean.getCode())) {
                                    //套餐费用查询结果处理
                                    if (searchFeeRespBean.getRes_code().equals("00000")) {
                                        if (searchFeeRespBean.getResult().getCode().equals("00000")) {
                                            Intent intent = new Intent();
                                            intent.putExtra("num",num);
                                            // The returned pre_fee is sent twice, under "prePay"
                                            // and "pre_fee", so either key works for the caller.
                                            intent.putExtra("prePay", searchFeeRespBean.getResult().getResp().getPre_fee());
                                            intent.putExtra("is_spenum", "01");
                                            intent.putExtra("pre_fee",searchFeeRespBean.getResult().getResp().getPre_fee());
                                            intent.putExtra("scheme_id",scheme_id);
                                            setResult(RESULT_OK, intent);
                                            finish();
                                        } else {//查询失败，提示原因
                                            ToastUtil.showToast(PhoneNumListActivity.this,searchFeeRespBean.getResult().getMsg());
                                        }
                                    } else {//调用接口失败
                                        // An empty or null outer message shows no toast at all,
                                        // leaving the screen as it was.
                                        String msgs = searchFeeRespBean.getRes_message();
                                        if (!TextUtils.isEmpty(msgs)) {
                                            ToastUtil.showToast(PhoneNumListActivity.this, msgs);
                                        }
                                    }
                                }
                            }

                        } catch (Exception e) {
                            // Parsing errors are only printed, so the activity stays open with no
                            // result set.
                            e.printStackTrace();
                        }
                        break;
                }
            }
        });
    }
}
