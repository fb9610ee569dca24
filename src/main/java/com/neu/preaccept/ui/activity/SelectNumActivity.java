/*
 * Shows a two-column grid of phone numbers fetched from the server and hands the tapped number
 * back to the calling screen as an activity result. initData picks its query parameters from the
 * "if34g" extra and calls getData, which posts a nested request map; OkHttpUtils reports back
 * through mHandler, which checks the response code, parses the body into selectNumBean and feeds
 * its list to the adapter. The sort buttons reorder that same list in place, and the filter popup
 * and search box both run getData again with a different query type and value. The two order flags
 * are shared between the click handler and the comparators.
 */
package com.neu.preaccept.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.text.InputType;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.google.gson.Gson;
import com.neu.preaccept.R;
import com.neu.preaccept.bean.SelectNumBean;
import com.neu.preaccept.cnst.Const;
import com.neu.preaccept.manager.DataManager;
import com.neu.preaccept.ui.adapter.SelectNumRvAdapter;
import com.neu.preaccept.ui.customview.recycleviewrefresh.PullLoadMoreRecyclerView;
import com.neu.preaccept.utils.KeyboardUtils;
import com.neu.preaccept.utils.OkHttpUtils;
import com.neu.preaccept.utils.ToastUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p/>
 * 选号列表
 */
public class SelectNumActivity extends BaseActivity implements View.OnClickListener {


    @BindView(R.id.sort_layout)
    LinearLayout sortLayout;
    @BindView(R.id.rv_number)
    PullLoadMoreRecyclerView mRecyclerView;
    @BindView(R.id.sort_by_num)
    LinearLayout layoutNum;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.iv_num)
    ImageView ivNum;
    @BindView(R.id.sort_by_price)
    LinearLayout layoutPrice;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.iv_price)
    ImageView ivPrice;
    @BindView(R.id.sort_by_good_num)
    LinearLayout layoutFiltrate;
    @BindView(R.id.tv_filtrate)
    TextView tvFiltrate;
    @BindView(R.id.iv_filtrate)
    ImageView ivFiltrate;
    @BindView(R.id.bt_back_top)
    ImageButton btBackTop;
    @BindView(R.id.search_toolbar)
    Toolbar mToolbar;
    private PopupWindow popupWindow;
    /**
     * Sort direction flags read by the comparators. Each click on a sort button flips its flag
     * before sorting, and a click on any other button resets it to true, so a column's next click
     * always starts ascending.
     */
    private boolean isNumOrder=true;
    private boolean isPriceOrder=true;
    /**
     * Latest parsed server response. It stays null until the first successful reply, which is why
     * both sort branches skip work while it is null.
     */
    private SelectNumBean selectNumBean;
    /**
     * Value of the "if34g" extra. The value "4" selects one set of request fields, any other value
     * the other set, in initData, getData and the item click.
     */
    private String networkGeneration;
    private SelectNumRvAdapter adapter;
    private String qryCbss;
    private String is3G;
    private String isPrePlan;
    private int mLastVisibleItemPosition;
    private String channelId;
    private String channelType;
    private String classId;
    private String operatorId;
    @Override
    protected int initLayoutId() {
        return R.layout.activity_select_num;
    }

    /**
     * Receives the result of every getData post. A response whose "code" field is "9999" or "0106"
     * only shows its "detail" text, and a body that is not JSON only ends the loading state. Any
     * other reply replaces the grid's contents.
     */
    Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {

            if (msg.what == Const.REQUEST_SERVER_SUCCESS) {
                String result = (String) msg.obj;
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // A body without a "code" field skips these checks and goes straight to Gson
                    // parsing.
                    if (jsonObject.has("code")) {
                        String code = jsonObject.get("code") + "";
                        if (isTimeout(code)) {
                            return;
                        }
                        // Each early return here hides the progress itself, because it leaves
                        // before the shared cleanup at the end of the method.
                        if (code.equals("9999") || code.equals("0106")) {
                            hideProgress();
                            ToastUtil.showToast(SelectNumActivity.this, jsonObject.get("detail") + "");
                            return;
                        }
                    }
                } catch (JSONException e) {
                    // A body that is not JSON also ends the pull-to-refresh spinner. Otherwise the
                    // list would stay in its refreshing state.
                    e.printStackTrace();
                    hideProgress();
                    if (mRecyclerView != null) {
                        mRecyclerView.setPullLoadMoreCompleted();
                    }
                    return;
                }
                // The same JSON text is parsed a second time, now into the bean. Sorting and item
                // clicks then index this bean's list, so list positions match adapter positions.
                selectNumBean = new Gson().fromJson(result, SelectNumBean.class);
                adapter.setNumInfos(selectNumBean.getNumInfo());
                GridLayoutManager gridLayoutManager = new GridLayoutManager(SelectNumActivity.this, 2);
                // The bound views are set to null by the binding's unbind, so a reply that arrives
                // after that must not touch the list.
                if (mRecyclerView != null) {
                    mRecyclerView.setAdapter(adapter);
                    mRecyclerView.setGridLayout(2);
                    // Load-more is turned off because each query returns the whole result set in a
                    // single response.
                    mRecyclerView.setHasMore(false);
                }
            } else {
                ToastUtil.showToast(SelectNumActivity.this, "连接失败");
            }
            // Runs for both success and connection failure, so the progress dialog and refresh
            // spinner always end.
            hideProgress();
            if (mRecyclerView != null) {
                mRecyclerView.setPullLoadMoreCompleted();
            }
        }
    };


    @Override
    protected void initView() {
        mToolbar.setTitle("");
        setSupportActionBar(mToolbar);
        layoutNum.setOnClickListener(this);
        layoutPrice.setOnClickListener(this);
        layoutFiltrate.setOnClickListener(this);
        btBackTop.setOnClickListener(this);
        // The adapter receives the network generation value as it is when initView runs.
        adapter = new SelectNumRvAdapter(this, networkGeneration);
        adapter.setOnItemClickListener(new SelectNumRvAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent();
                // The card number extra is added only for the non-"4" case. The "4" case returns
                // the channel fields read from the login data instead.
                if(!networkGeneration.equals("4")){
                    intent.putExtra("cardNo", selectNumBean.getNumInfo().get(position).getCardNo());
                }
                intent.putExtra("num", selectNumBean.getNumInfo().get(position).getNumId());
                intent.putExtra("prePay", selectNumBean.getNumInfo().get(position).getAdvancePay());
                intent.putExtra("classId", selectNumBean.getNumInfo().get(position).getClassId());
                intent.putExtra("channelId",channelId);
                intent.putExtra("channelType",channelType);
                intent.putExtra("operatorId",operatorId);
                // RESULT_OK together with finish returns the choice to whoever started this screen
                // for a result.
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });
        mRecyclerView.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh always reruns the default query ("04","6"), whichever filter or
                // search produced the current list.
                getData("04","6");
            }

            @Override
            public void onLoadMore() {

            }
        });
        /*设置监听，判断是否显示置顶按钮*/
        mRecyclerView.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                GridLayoutManager myGridLayoutManager = (GridLayoutManager)mRecyclerView.getLayoutManager();
                // Compares the previous last-visible position with the new one. The button appears
                // only when a forward scroll starts exactly at position 17. For example, moving
                // from 17 to 19 shows it, but jumping from 15 to 21 does not.
                if(mLastVisibleItemPosition<myGridLayoutManager.findLastVisibleItemPosition()){
                    if(mLastVisibleItemPosition==17){
                        btBackTop.setVisibility(View.VISIBLE);
                    }
                }
                // Any backward scroll hides the button again.
                if(mLastVisibleItemPosition>myGridLayoutManager.findLastVisibleItemPosition()){
                    if(btBackTop.isShown()){
                        btBackTop.setVisibility(View.INVISIBLE);
                    }
                }
                // Stores the current position for the next scroll event's comparison.
                mLastVisibleItemPosition = myGridLayoutManager.findLastVisibleItemPosition();
            }
        });

    }

    @Override
    protected void initData() {
        // A missing "if34g" extra would make the equals call throw here, so callers must always
        // supply it.
        networkGeneration = getIntent().getStringExtra("if34g");
        if (networkGeneration.equals("4")) {
                qryCbss = "1";
                is3G = "2";
                channelId=DataManager.getInstance().getUserInfo().loginData.getChannelId();
                channelType=DataManager.getInstance().getUserInfo().loginData.getChannelType();
        } else {
            qryCbss = "0";
            is3G = "1";
            isPrePlan=getIntent().getStringExtra("isPrePlan");
        }
        // The first query runs as soon as the fields above are set, because getData reads them.
        getData("04","6");

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.sort_by_num:
                if(selectNumBean==null){
                    break;
                }
                isPriceOrder=true;
                dismissPop();
                setSelect();
                tvNum.setSelected(true);
                // Flipping before sorting makes the first click sort ascending, because a false
                // flag makes the comparator return 1 when o1 is larger. The second click sorts
                // descending.
                if(isNumOrder){
                    ivNum.setImageBitmap(BitmapFactory.decodeResource(getResources(),R.drawable.ic_reversed_order));
                    isNumOrder=false;
                }else{
                    ivNum.setImageBitmap(BitmapFactory.decodeResource(getResources(),R.drawable.ic_in_order));
                    isNumOrder=true;
                }
                // Sorts the bean's own list in place, so later item clicks read positions in the
                // new order.
                Collections.sort(selectNumBean.getNumInfo(),new ComparatorByOrderNum());
                adapter.setNumInfos(selectNumBean.getNumInfo());
                if (!selectNumBean.getNumInfo().isEmpty()) {
                    Log.d("SelectNumActivity",selectNumBean.getNumInfo().get(0).getNumId());
                }
                break;
            case R.id.sort_by_price:
                if(selectNumBean==null){
                    break;
                }
                // Resets the other column's flag so that switching columns starts that column
                // ascending again.
                isNumOrder=true;
                dismissPop();
                setSelect();
                tvPrice.setSelected(true);
                if(isPriceOrder){
                    ivPrice.setImageBitmap(BitmapFactory.decodeResource(getResources(),R.drawable.ic_reversed_order));
                    isPriceOrder=false;
                }else{
                    ivPrice.setImageBitmap(BitmapFactory.decodeResource(getResources(),R.drawable.ic_in_order));
                    isPriceOrder=true;
                }
                Collections.sort(selectNumBean.getNumInfo(),new ComparatorByPrice());
                adapter.setNumInfos(selectNumBean.getNumInfo());
                break;
            case R.id.sort_by_good_num:
                // The filter button clears both sort states because every filter choice reloads
                // the list unsorted.
                isPriceOrder=true;
                isNumOrder=true;
                setSelect();
                tvFiltrate.setSelected(true);
                ivFiltrate.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.ic_filtrate_selected));
                // The same button both opens and closes the popup.
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                } else {
                    showPopUpWindow();
                }
                break;
            case R.id.fl_dismiss:
                dismissPop();
                break;
            // Each filter option reruns the query with type "04" and a value from "0" to "6". The
            // "normal" option sends "6", the same value as the initial query and refresh.
            case R.id.type_norml_num:
                getData("04","6");
                dismissPop();
                break;
            case R.id.type_one_num:
                getData("04","0");
                dismissPop();
                break;
            case R.id.type_two_num:
                getData("04","1");
                dismissPop();
                break;
            case R.id.type_three_num:
                getData("04","2");
                dismissPop();
                break;
            case R.id.type_four_num:
                getData("04","3");
                dismissPop();
                break;
            case R.id.type_five_num:
                getData("04","4");
                dismissPop();
                break;
            case R.id.type_six_num:
                getData("04","5");
                dismissPop();
                break;
            // Scrolls back to the start. The button then hides itself through the scroll listener
            // as the positions decrease.
            case R.id.bt_back_top:
                 mRecyclerView.smoothScrollToTop();
                 break;

        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_select_num, menu);

        MenuItem searchItem = menu.findItem(R.id.action_search);
        SearchView searchView = (SearchView)MenuItemCompat.getActionView(searchItem);
        searchView.setIconified(true);
        // Limits the search box to a numeric keyboard, since the search text is sent as the query
        // value.
        searchView.setInputType(InputType.TYPE_CLASS_NUMBER);
        // 监听展开和收起事件MenuItemCompat.OnActionExpandListener
        MenuItemCompat.setOnActionExpandListener(searchItem, new MenuItemCompat.OnActionExpandListener() {
            @Override
            public boolean onMenuItemActionExpand(MenuItem item) {
                Toast.makeText(SelectNumActivity.this, "onExpand", Toast.LENGTH_LONG).show();
                return true;  //true表示展开
            }
            @Override
            public boolean onMenuItemActionCollapse(MenuItem item) {
                Toast.makeText(SelectNumActivity.this, "Collapse", Toast.LENGTH_LONG).show();
                return true;  //true表示为可以收起
            }
        });
        // 监听文本变化
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // A submitted search runs the query with type "03" and the raw text. Returning
                // false leaves the rest of the submit handling to the SearchView.
                getData("03",query);
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Returning true means nothing is queried while the user is still typing.
                return true;
            }
        });
        return super.onCreateOptionsMenu(menu);
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar's up button closes the screen without setting a result.
        if(id==android.R.id.home){
            finish();
            KeyboardUtils.hideSoftInput(this);
        }

        return super.onOptionsItemSelected(item);
    }
    /**
     * Builds the request as nested maps of the form params, then "req", then "msg", then
     * "queryParas". The "msg" map holds the location and channel fields from the login data and
     * the fields chosen in initData. The post is asynchronous, and its outcome arrives in
     * mHandler.
     */
    public void getData(String queryType,String queryPara) {
        // Clears every sort indicator, since the new results will arrive unsorted.
        setSelect();
        showProgress("正在查询...");
        Map<String,Object> params = new HashMap<String,Object>();
        Map<String,Object> reqMap = new HashMap<String,Object>();
        Map<String,Object> msgMap = new HashMap<String,Object>();
        Map<String,String> queryMap = new HashMap<>();
        Map<String,String> paraMap = new HashMap<>();
        List<Map<String,String>> queryParas = new ArrayList<>();
        List<Map<String,String>> paraList = new ArrayList<>();
        // The non-"4" case adds a "para" list with one entry, "paraId" "2", whose value is the
        // isPrePlan extra.
        if(!networkGeneration.equals("4")){
            paraMap.put("paraId","2");
            paraMap.put("paraValue",isPrePlan);
            paraList.add(paraMap);
            msgMap.put("para",paraList);
        }
        queryMap.put("queryType", queryType);
        queryMap.put("queryPara", queryPara);
        // Always holds exactly one query entry.
        queryParas.add(queryMap);
        msgMap.put("operatorId",operatorId);
        msgMap.put("qryCbss",qryCbss);
        msgMap.put("province", DataManager.getInstance().getUserInfo().loginData.getProvince());
        msgMap.put("city",DataManager.getInstance().getUserInfo().loginData.getCity());
        msgMap.put("district",DataManager.getInstance().getUserInfo().loginData.getDistrict());
        msgMap.put("channelId",channelId);
        msgMap.put("channelType",channelType);
        msgMap.put("serType","1");
        msgMap.put("busType","1");
        msgMap.put("groupFlag","3");
        msgMap.put("is3G",is3G);
        msgMap.put("queryParas",queryParas);
        reqMap.put("msg",msgMap);
        params.put("if34g",networkGeneration);
        params.put("action", Const.SERVICE_IDQRY_ACTION);
        params.put("req",reqMap);
        params.put("type","android");
        params.put("ip","");
        params.put("applyevent","301");
        params.put("net_type_code","50");
        params.put("sessionID",DataManager.getInstance().getUserInfo().loginData.getSessionID());
        // mHandler is the only way this request reports back.
        OkHttpUtils.post(Const.WEB_HOST + Const.SERVICE_IDQRY_ACTION, params, mHandler);

    }

    /**
     * Puts all three header buttons back to their unselected text state and neutral icons. Callers
     * then highlight the one they want.
     */
    private void setSelect() {
        tvNum.setSelected(false);
        tvPrice.setSelected(false);
        tvFiltrate.setSelected(false);
        ivFiltrate.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.ic_filtrate_normal));
        ivPrice.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.ic_unselected_order));
        ivNum.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.ic_unselected_order));
    }

    /**
     * Inflates a new popup on every opening. All of its option views report to this activity's
     * onClick, where the switch tells them apart by view id.
     */
    public void showPopUpWindow() {

        View contentView = LayoutInflater.from(this).inflate(
                R.layout.select_num_pop, null);
        LinearLayout typeOneLayout = contentView.findViewById(R.id.type_one_num);
        LinearLayout typeTwoLayout = contentView.findViewById(R.id.type_two_num);
        LinearLayout typeThreeLayout = contentView.findViewById(R.id.type_three_num);
        LinearLayout typeFourLayout = contentView.findViewById(R.id.type_four_num);
        LinearLayout typeFiveLayout = contentView.findViewById(R.id.type_five_num);
        LinearLayout typeSixLayout = contentView.findViewById(R.id.type_six_num);
        RelativeLayout typeNormalLayout = contentView.findViewById(R.id.type_norml_num);
        FrameLayout dismiss = contentView.findViewById(R.id.fl_dismiss);
        dismiss.setOnClickListener(this);
        typeOneLayout.setOnClickListener(this);
        typeTwoLayout.setOnClickListener(this);
        typeThreeLayout.setOnClickListener(this);
        typeFourLayout.setOnClickListener(this);
        typeFiveLayout.setOnClickListener(this);
        typeSixLayout.setOnClickListener(this);
        typeNormalLayout.setOnClickListener(this);
        // The popup is sized to match the parent and shown below the sort bar. Its fl_dismiss area
        // therefore covers the rest of the screen, so a tap outside the options closes it.
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setAnimationStyle(R.style.popWin_anim_style);
        popupWindow.showAsDropDown(sortLayout);
    }

    /**
     * Safe to call when no popup has been created yet or when it is already closed.
     */
    private void dismissPop() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any pending message, so a late server reply is not handled after the activity is
        // gone.
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Orders entries by the advance-pay string parsed as an int. With isPriceOrder false, prices
     * 50 and 20 give i = 30 > 0 and a return of 1, so 20 comes first. With the flag true the order
     * is reversed.
     */
    class ComparatorByPrice implements java.util.Comparator<SelectNumBean.NumInfoBean>{
        @Override
        public int compare(SelectNumBean.NumInfoBean o1, SelectNumBean.NumInfoBean o2) {
            // Each advance-pay value must be a numeric string, or Integer.valueOf throws while the
            // list is being sorted.
            int i = Integer.valueOf(o1.getAdvancePay())-Integer.valueOf(o2.getAdvancePay());
            if(i>0){
                if(isPriceOrder){
                    return -1;
                }else {
                    return 1;
                }
            }else if(i<0){
                if(isPriceOrder){
                    return 1;
                }else{
                    return -1;
                }
            }else{
                return 0;
            }
        }
    }

    /**
     * Orders entries by the number string parsed as a long. It uses long because phone numbers are
     * too large for an int.
     */
    class ComparatorByOrderNum implements java.util.Comparator<SelectNumBean.NumInfoBean> {

        @Override
        public int compare(SelectNumBean.NumInfoBean o1, SelectNumBean.NumInfoBean o2) {
            // With isNumOrder false, a positive difference returns 1, so the lower number comes
            // first. A difference of zero falls into the else branch.
            long i = Long.valueOf(o1.getNumId())-Long.valueOf(o2.getNumId());
            if(i>0){
                if(isNumOrder){
                    return -1;
                }else{
                    return 1;
                }
            }else{
                if(isNumOrder){
                    return 1;
                }else {
                    return -1;
                }
            }
        }
    }
}
