/*
 * Shows a paged grid of goods offers that the user can search and pick from, then either returns
 * the chosen offer to the caller or, for the cbss_NR flow, passes it on to MemberProductActivity.
 * initData reads the intent extras, and initGoodsData picks an offer type id from busiType. It
 * then either builds the list from CBSS items passed in the intent or asks the server through
 * getGoodsData. Each reply replaces the shared listDatas list, and initGridViews pages it into a
 * ViewPager of two-column grids with dot indicators. For cbss_NR without flag, an installation
 * address must come back through onActivityResult before a goods click is accepted; each accepted
 * click also loads the CBSS product lists that confirm forwards.
 */
package com.neu.preaccept.ui.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SearchView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.neu.preaccept.R;
import com.neu.preaccept.bean.AddressListBean;
import com.neu.preaccept.bean.GoodsListRespBean;
import com.neu.preaccept.bean.MessageEvent;
import com.neu.preaccept.cnst.Const;
import com.neu.preaccept.manager.AssembleReqManager;
import com.neu.preaccept.manager.DataManager;
import com.neu.preaccept.model.cbss.CBGoodsInfoBean;
import com.neu.preaccept.ui.adapter.BussinessTypeAdapter;
import com.neu.preaccept.ui.adapter.ComboViewPagerAdapter;
import com.neu.preaccept.ui.adapter.GoodsAdapter;
import com.neu.preaccept.utils.OkHttpUtils;
import com.neu.preaccept.utils.SharePrefUtil;
import com.neu.preaccept.utils.ToastUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @description 套餐选择
 */

public class NetGoodsChoiceActivity extends BaseActivity {


    @BindView(R.id.search_text)
    SearchView search_text;
    @BindView(R.id.drawerlayout)
    DrawerLayout drawerLayout;
    @BindView(R.id.tv_service_type)
    TextView tv_service_type;
    @BindView(R.id.tv_service_bindtype)
    TextView tv_service_bindtype;
    @BindView(R.id.area_group)
    RadioGroup areaGroup;
    @BindView(R.id.price_group)
    RadioGroup priceGroup;
    @BindView(R.id.lowest_price_edit)
    EditText lowestText;
    @BindView(R.id.highest_price_edit)
    EditText highestText;
    @BindView(R.id.activity_viewpager)
    ViewPager viewPager;
    @BindView(R.id.points)
    LinearLayout pointsLayout;
    @BindView(R.id.combo_details)
    TextView detailView;
    /**
     * Hidden until a cbss_NR goods whose firmonPayType is non-empty is clicked; tapping it reopens
     * the first-month pay dialog with the last built options.
     */
    @BindView(R.id.rl_firmoneypay_type)
    RelativeLayout rlFirmoneypayType;

    @BindView(R.id.rl_service_type_layout)
    RelativeLayout rl_service_type_layout;

    @BindView(R.id.rl_service_bindtype_layout)
    RelativeLayout rl_service_bindtype_layout;

    /**
     * Made visible in initView only for cbss_NR when flag is empty, that is, when the goods list
     * is fetched here rather than passed in.
     */
    @BindView(R.id.rl_installation_address)
    RelativeLayout rlInstallationAddress;
    @BindView(R.id.tv_firmoney_type)
    TextView tvFirmoneyType;
    @BindView(R.id.tv_installation_address)
    TextView tvInstallationAddress;

    private int totalPage; // 总的页数
    private int mPageSize = 6; // 每页显示的数量
    /**
     * One dot view per page, indexed like the ViewPager pages; rebuilt together with the pages on
     * every list reload.
     */
    private View[] ivPoints;
    /**
     * One adapter per page, all sharing listDatas, so a selection change must notify every
     * adapter, not only the page that was tapped.
     */
    private List<GoodsAdapter> gridAdapterList;
    private ComboViewPagerAdapter viewPagerAdapter;
    private List<View> viewPagerList;//存储gridview的容器

    /**
     * Single list that backs every page adapter; it is cleared and refilled in place, never
     * reassigned, so the adapters keep pointing at current data.
     */
    private List<GoodsListRespBean.GoodsOfferListBean> listDatas;

    /**
     * Index into listDatas of the selected goods, or -1 when nothing is selected; confirm refuses
     * to proceed while it is -1.
     */
    private int position = -1;
    String busiType = "";
    String serviceType = "";
    /**
     * Stays null except for busiType "NR", where initGoodsData sets it to "1"; it is sent as
     * ifBringInto on every goods query.
     */
    String ifBringInto = null;
    @BindView(R.id.back)
    ImageButton back;
    private String accessType;
    private String userAddress;
    /**
     * Filled only by the address result; for cbss_NR without flag, an empty value blocks goods
     * selection in the grid click handler.
     */
    private String serviceTypeId;
    private String accessTypeName;
    private String certName;
    private String certNum;
    /**
     * Labels built by getFirmoneyDate from the selected goods; reused when the first-month pay row
     * is tapped again.
     */
    private String[] stringArray;
    /**
     * Intent extra; when present for cbss_NR, the goods come from the intent instead of the server
     * and no address or CBSS product lookup is needed.
     */
    private String flag;
    /**
     * Options for the business-type dialog; the choice "CBSS" maps to one fixed offer type id and
     * the other entry to another.
     */
    private String[] data = {"BSS", "CBSS"};
    /**
     * 产品提供类型
     */
    String prodOfferType = "";
    /**
     * Bind types of the last clicked goods that had any; starts empty, so the bind-type dialog
     * lists nothing until such a goods is clicked.
     */
    private String[] typeDate = new String[]{};
    /**
     * Set from the "wireless" extra and never left null after initData; the value "wireless"
     * switches the query parameters and enables offerCat filtering of the results.
     */
    String wireless="";
    // 存储CBSS相关套餐信息
    private List<CBGoodsInfoBean.OptionalChargeListBean> CBPhoneGoodsInfoList;
    private List<CBGoodsInfoBean.OptionalChargeListBean> CBBroadbandGoodsInfoList;
    private List<CBGoodsInfoBean.OptionalChargeListBean> CBAddGoodsInfoList;

    @Override
    protected int initLayoutId() {
        // Layout inflated by the base activity; the @BindView fields above are resolved against
        // it.
        return R.layout.activity_goods_choice;
    }

    @Override
    protected void initView() {
        // The filter drawer cannot be swiped open; its complete button only closes it.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        areaGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int id) {

            }
        });
        priceGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int id) {

            }
        });
        //查询输入
        search_text.setSubmitButtonEnabled(true);
        // Submitting a query reloads the list with the current offer type, service type and
        // ifBringInto, passing the text as proName; returning false lets SearchView still run its
        // default submit handling.
        search_text.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                getGoodsData(prodOfferType, serviceType, ifBringInto,s);
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                return false;
            }
        });
        if (wireless.equals("wireless")){
            rl_service_type_layout.setVisibility(View.GONE);
        }else if (busiType.equals("KD")){
            rl_service_type_layout.setVisibility(View.GONE);
        }else {
            rl_service_type_layout.setVisibility(View.GONE);
        }
        // In the cbss_NR flow the bind-type row is hidden, and the address row is shown only when
        // the goods are fetched here.
        if (busiType.equals("cbss_NR")){
            rl_service_bindtype_layout.setVisibility(View.GONE);
            if (TextUtils.isEmpty(flag)){
                rlInstallationAddress.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected void initData() {
        listDatas = new ArrayList<>();
        serviceType = getIntent().getStringExtra("serviceType");
        busiType = getIntent().getStringExtra("busiType");
        certName = getIntent().getStringExtra("certName");
        certNum = getIntent().getStringExtra("certNum");

        wireless = getIntent().getStringExtra("wireless"); //无线标识
        flag = getIntent().getStringExtra("flag");
        // Normalizing null to "" lets the later wireless.equals(...) checks run without a null
        // guard.
        if (wireless==null){
            wireless="";
        }

        // Created before initGoodsData so getCBGoods and confirm always find non-null lists, even
        // when no CBSS lookup has run yet.
        CBPhoneGoodsInfoList = new ArrayList<>();
        CBBroadbandGoodsInfoList = new ArrayList<>();
        CBAddGoodsInfoList = new ArrayList<>();
        // Starts the first load with an empty product name; the search box supplies a name later.
        initGoodsData("");

    }

    /**
     * 初始化GridView
     */
    private void initGridViews(){

        // One listener is shared by every page's adapter; the index it receives is used directly
        // as an index into listDatas.
        GoodsAdapter.OnItemClickListener onItemClickListener = new GoodsAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int postion) {
                // For cbss_NR with no flag, an address must be chosen first, because the CBSS
                // lookup and the later confirm need serviceTypeId and the address fields.
                if (busiType.equals("cbss_NR")&&TextUtils.isEmpty(serviceTypeId)
                        &&TextUtils.isEmpty(flag)){
                    ToastUtil.showToast(mContext, "请选择装机地址");
                    return;
                }
                position = postion;
                // The detail text falls back to the offer name when the offer has no description.
                if (TextUtils.isEmpty(listDatas.get(postion).getProdOfferDesc())){
                    detailView.setText(listDatas.get(postion).getProdOfferName());
                }else {
                    detailView.setText(listDatas.get(postion).getProdOfferDesc());

                }
                if (!TextUtils.isEmpty(listDatas.get(postion).getBindRelaType())){
                    // Spaces are stripped before splitting, so "A, B" gives ["A", "B"] and "A" is
                    // shown as the default bind type.
                    typeDate = listDatas.get(postion).getBindRelaType().replace(" ","").split(",");
                    if (typeDate.length > 0) {
                        tv_service_bindtype.setText(typeDate[0]);
                    }
                }
                // Exactly one item is flagged selected across the whole list, so the highlight
                // stays correct when moving between pages.
                for (int i = 0; i < listDatas.size(); i++) {
                    if (i == postion) {
                        listDatas.get(i).setSelected(true);
                    } else {
                        listDatas.get(i).setSelected(false);
                    }

                }
                for (GoodsAdapter adapter : gridAdapterList) {
                    adapter.notifyDataSetChanged();
                }
                if (busiType.equals("cbss_NR")){
                    if (!TextUtils.isEmpty(listDatas.get(postion).getFirmonPayType())){
                        rlFirmoneypayType.setVisibility(View.VISIBLE);
                        // Builds the first-month pay labels, shows the first one and opens the
                        // choice dialog right away.
                        getFirmoneyDate(listDatas.get(postion).getFirmonPayType());
                    }
                    if (TextUtils.isEmpty(flag)){
                        // Fetching the CBSS product lists on each click keeps them matched to the
                        // goods that is currently selected.
                        getCBGoods(listDatas.get(postion).getProdOfferCode());
                    }
                }
            }
        };
        // Rounds up so a partial last page still gets a grid: 13 items at 6 per page gives
        // ceil(2.17) = 3 pages; an empty list gives 0 pages and no dots.
        totalPage = (int) Math.ceil(listDatas.size() * 1.0 / mPageSize); // 页数
        viewPagerList = new ArrayList<View>();
        gridAdapterList = new ArrayList<>();
        for (int i = 0; i < totalPage; i++) { // 创建每一页对应的gridview
            // Each page gets a fresh GridView and an adapter given the page index and page size,
            // so it shows its own slice of the shared list.
            GridView gridView = (GridView) View.inflate(this, R.layout.item_combo_viewpager, null); // 创建gridview
            // 创建gridview适配器。配置GridView
            GoodsAdapter gridviewAdapter = new GoodsAdapter(this, listDatas, i, mPageSize);

            gridView.setAdapter(gridviewAdapter);
            gridAdapterList.add(gridviewAdapter);

            gridView.setNumColumns(2);

            viewPagerList.add(gridView);
            gridviewAdapter.setOnItemClickListener(onItemClickListener);
        }

        viewPagerAdapter = new ComboViewPagerAdapter(viewPagerList);
        viewPager.setAdapter(viewPagerAdapter);

        // Old dots are removed before the new set is added, because this method runs again after
        // every reload.
        ivPoints = new View[totalPage]; // 配置圆点
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(10, 10);
        params.leftMargin = 10;
        pointsLayout.removeAllViews(); // 清除原来的View

        for (int i = 0; i < totalPage; i++) {
            ivPoints[i] = new View(this);
            ivPoints[i].setBackgroundResource(R.drawable.point);
            // Dot 0 starts enabled to match the ViewPager opening on its first page; the drawable
            // is expected to look different when enabled.
            if (i == 0) { // 默认选中第一页
                ivPoints[i].setEnabled(true);
            } else {
                ivPoints[i].setEnabled(false);
            }

            ivPoints[i].setLayoutParams(params);
            pointsLayout.addView(ivPoints[i]);
        }
        // Keeps exactly one dot enabled, the one whose index equals the newly selected page.
        viewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int selectedPage) {
                for (int i = 0; i < totalPage; i++) {
                    if (i == selectedPage) {
                        ivPoints[i].setEnabled(true);
                    } else {
                        ivPoints[i].setEnabled(false);
                    }

                }

            }


        });
    }

    /**
     * Maps the codes "01" to "04" to labels by substring test, so "01,03" yields the first-month
     * usage and half-price labels. Label order follows these checks, not the order of the input.
     */
    private void getFirmoneyDate(String firmonPayType){
        List<String> mStringList = new ArrayList<>();
        if (firmonPayType.contains("01")){
            mStringList.add("首月按量");
        }
        if (firmonPayType.contains("02")){
            mStringList.add("全月全量");
        }
        if (firmonPayType.contains("03")){
            mStringList.add("首月半价");
        }
        if (firmonPayType.contains("04")){
            mStringList.add("首月按天");
        }
        stringArray = mStringList.toArray(new String[mStringList.size()]);
        tvFirmoneyType.setText(stringArray[0]);
        showBussTypeDialog(stringArray);
    }
    /**
     * Bottom dialog listing the first-month pay labels; picking one only updates tvFirmoneyType,
     * which confirm forwards as firstMonthType.
     */
    public void showBussTypeDialog(final String[] data) {
        final BussinessTypeAdapter bussinessTypeAdapter = new BussinessTypeAdapter(this);
        bussinessTypeAdapter.setData(data);
        View view = LayoutInflater.from(this).inflate(R.layout.alert_dev_channel,null);
        ListView list = view.findViewById(R.id.lv_alert_dev);
        list.setAdapter(bussinessTypeAdapter);
        Button cancel_btn = view.findViewById(R.id.bt_alert_dev);
        TextView tv_title = view.findViewById(R.id.tv_title);
        tv_title.setText(getText(R.string.bussiness_type));

        // The custom view is set on the window after show(), since AlertDialog installs its own
        // layout when it is first shown and would replace a view set earlier.
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.show();
        dialog.getWindow().setContentView(view);
        Display display = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        // Full screen width and half its height, for example 1080x1920 gives a 1080x960 dialog
        // anchored at the bottom.
        lp.width = display.getWidth();
        lp.height = display.getHeight() / 2;
        dialog.getWindow().setAttributes(lp);
        dialog.getWindow().setGravity(Gravity.BOTTOM);

        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                tvFirmoneyType.setText(data[position]);
                dialog.dismiss();
            }
        });
        cancel_btn.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                dialog.dismiss();
            }
        });

    }
    /**
     * The offer type id chosen here is kept in prodOfferType and reused by the later reloads from
     * search, address return and the business-type dialog. A busiType not listed leaves it as "".
     */
    private void initGoodsData(String prodOfferName) {

        switch (busiType) {
            case "GW":

                prodOfferType = "170502124302000763";
                break;
            case "KD":

                // Broadband takes one of two fixed ids depending on whether the serviceTypeKD
                // extra is "CBSS"; showBussinessDialog applies the same mapping.
                String serviceTypeValues = getIntent().getStringExtra("serviceTypeKD");
                if (serviceTypeValues.equals("CBSS")){
                    prodOfferType = "180101547042001934";
                }else {
                    prodOfferType = "20021";
                }
                break;
            case "TV":
                prodOfferType = "170502112412000711";
                break;
            case "NR":
                prodOfferType = "170502112412000711";
                // Only this business type sends ifBringInto as "1"; all others send null.
                ifBringInto = "1";
                break;
            case "cbss_NR":
                prodOfferType = "90000000000000861"; // CBSS提供类型id
                break;
        }



        // When flag is set for cbss_NR, the list comes from the intent and no query is made; only
        // code and name are copied, so these items carry no description, bind types or pay types.
        if (busiType.equals("cbss_NR")&&!TextUtils.isEmpty(flag)){
            List<CBGoodsInfoBean.OptionalChargeListBean> cBPhoneGoodsInfoList = (List<CBGoodsInfoBean.OptionalChargeListBean>) getIntent().getSerializableExtra("CBPhoneGoodsInfoList");
            List<GoodsListRespBean.GoodsOfferListBean> goodsOfferListBeen = new ArrayList<>();
            for (int i = 0; i < cBPhoneGoodsInfoList.size(); i++) {
                GoodsListRespBean.GoodsOfferListBean goodsOfferListBean = new GoodsListRespBean.GoodsOfferListBean();
                goodsOfferListBean.setProdOfferCode(cBPhoneGoodsInfoList.get(i).getProdOfferCode());
                goodsOfferListBean.setProdOfferName(cBPhoneGoodsInfoList.get(i).getProdOfferName());
                goodsOfferListBeen.add(goodsOfferListBean);
            }
            listDatas.clear();
            listDatas.addAll(goodsOfferListBeen);
            initGridViews();
        }else {
            getGoodsData(prodOfferType, serviceType, ifBringInto,prodOfferName);
        }


    }


    // 代码点击事件
    @OnClick({R.id.back, R.id.complete_btn, R.id.reset_btn, R.id.btn_confirm, R.id.rl_firmoneypay_type,
            R.id.rl_service_type_layout, R.id.rl_service_bindtype_layout,R.id.rl_installation_address})
    public void onClick(View v) {
        // Dispatches every view registered in @OnClick; ids that reach default do nothing.
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.rl_installation_address:
                Intent cbss_intent = new Intent(this, NewNetAddressActivity.class);
                // Request code 101 is the one onActivityResult checks to take the chosen address.
                startActivityForResult(cbss_intent, 101);
                break;
            case R.id.complete_btn:
                if (drawerLayout != null) {
                    drawerLayout.closeDrawers();
                }
                break;
            case R.id.reset_btn:
                // Assumes every child of both groups is a RadioButton, since each child is cast
                // before being unchecked.
                for (int i = 0; i < areaGroup.getChildCount(); i++) {
                    RadioButton rdbTn = (RadioButton)areaGroup.getChildAt(i);
                    rdbTn.setChecked(false);
                }
                for (int i = 0; i < priceGroup.getChildCount(); i++) {
                    RadioButton rdbTn = (RadioButton)priceGroup.getChildAt(i);
                    rdbTn.setChecked(false);
                }
                lowestText.setText("");
                highestText.setText("");
                break;
            case R.id.btn_confirm:

                // The selection index is reset to -1 on every reload, so after a new search the
                // user must pick again.
                if (position == -1) {
                    ToastUtil.showToast(this, R.string.new_net_tips_select_goods);
                    return;
                }
                // In the cbss_NR flow without flag, the selection moves on to the member product
                // screen with the address, first-month type and the three CBSS lists from
                // getCBGoods. The lists are cast to Serializable, which their ArrayList type
                // satisfies.
                if (busiType.equals("cbss_NR")&&TextUtils.isEmpty(flag)){
                    Intent intent = new Intent(this, MemberProductActivity.class);
                    intent.putExtra("certName", certName);
                    intent.putExtra("certNum", certNum);
                    intent.putExtra("goods", listDatas.get(position));
                    intent.putExtra("firstMonthType",tvFirmoneyType.getText().toString());
                    intent.putExtra("serviceTypeId",serviceTypeId);
                    intent.putExtra("userAddress",userAddress);
                    intent.putExtra("accessType",accessType);
                    intent.putExtra("accessTypeName",accessTypeName);

                    // 传递CBSS相关信息
                    intent.putExtra("CBPhoneGoodsInfoList", (Serializable) CBPhoneGoodsInfoList);
                    intent.putExtra("CBBroadbandGoodsInfoList", (Serializable) CBBroadbandGoodsInfoList);
                    intent.putExtra("CBAddGoodsInfoList", (Serializable) CBAddGoodsInfoList);
                    startActivity(intent);
                }else {
                    // Every other flow returns the goods, the service type label and the bind type
                    // label to the caller and closes this screen.
                    Intent intent = new Intent();
                    intent.putExtra("goods", listDatas.get(position));
                    intent.putExtra("cb", tv_service_type.getText().toString());
                    intent.putExtra("bind_rela_type", tv_service_bindtype.getText().toString());
                    setResult(RESULT_OK, intent);
                    finish();
                }
                break;
            case R.id.rl_service_type_layout:
                showBussinessDialog(data);
                break;
            case R.id.rl_firmoneypay_type:
                showBussTypeDialog(stringArray);
                break;
            case R.id.rl_service_bindtype_layout:
                showBindTypeDialog(typeDate);
                break;
            default:
                break;
        }
    }


    /**
     * 获取CBSS相关办理产品信息
     */
    private void getCBGoods(String goodsOfferCode) {
        // The three lists are cleared before the request, so a failed or partial reply never
        // leaves products of an earlier goods selection behind.
        CBPhoneGoodsInfoList.clear();
        CBBroadbandGoodsInfoList.clear();
        CBAddGoodsInfoList.clear();
        showProgress(getString(R.string.app_tips_loading));
        HashMap<String, String> map = new HashMap<>();
        map.put("method", "commodityCenter/getCBGoodsOfferInfo");
        map.put("sessionID", SharePrefUtil.getString(this, "sessionId", ""));
        // CBSS业务类型id
        map.put("serviceType", "90000000000000861");
        map.put("GoodsOfferCode", goodsOfferCode);
        OkHttpUtils.getInstance(this);
        // The Handler is created on the thread that calls this method, a click handler here, so
        // the reply is processed on the main thread and can touch views.
        OkHttpUtils.post(Const.WEB_HOST + "commodityCenter/getCBGoodsOfferInfo", map, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                hideProgress();
                switch (msg.what) {
                    case Const.REQUEST_SERVER_FAUILUE:
                        ToastUtil.showToast(NetGoodsChoiceActivity.this, R.string.app_connnect_failure);
                        break;
                    case Const.REQUEST_SERVER_SUCCESS:
                        CBGoodsInfoBean cbGoodsInfoBean = new Gson().fromJson(msg.obj.toString(), CBGoodsInfoBean.class);
                        if (cbGoodsInfoBean != null) {
                            // The timeout check comes before the "0000" success check. Any other
                            // code shows a failure message.
                            if (!isTimeout(cbGoodsInfoBean.getCode())) {
                                if (TextUtils.equals("0000", cbGoodsInfoBean.getCode())) {
                                    List<CBGoodsInfoBean.OptionalChargeListBean> optionalChargeList = cbGoodsInfoBean.getOptionalChargeList();
                                    // 根据OptionalChargesType将返回信息分类
                                    for (int i = 0; i < optionalChargeList.size(); i++) {
                                        String type = optionalChargeList.get(i).getOptionalChargesType();
                                        switch (type){
                                            case "CB_MIX_PHONE_MAIN_PROD":
                                                CBPhoneGoodsInfoList.add(optionalChargeList.get(i));
                                                break;
                                            case "CB_MIX_BROADBAND_MAIN_PROD":
                                                CBBroadbandGoodsInfoList.add(optionalChargeList.get(i));
                                                break;
                                            case "CB_MIX_PROD":
                                                CBAddGoodsInfoList.add(optionalChargeList.get(i));
                                                break;
                                        }
                                    }
                                }else {
                                    ToastUtil.showToast(NetGoodsChoiceActivity.this, "查询CBSS产品失败");
                                }
                            }
                        }
                        break;
                    default:
                        break;
                }
            }
        });
    }


    /**
     * 获取商品列表
     */
    public void getGoodsData(String prodOfferType, String serviceType, String ifBringInto,String proName) {
        // The progress indicator is hidden by the handler in both the failure and success
        // branches.
        showProgress(getString(R.string.app_tips_loading));

        HashMap<String, String> map = new HashMap<>();
        map.put("method", "commodityCenter/getGoodsOfferInfo");
        map.put("sessionID", SharePrefUtil.getString(this, "sessionId", ""));
        // Wireless broadband ignores the passed values and sends an empty accessType with a fixed
        // service type id; every other case sends the parameters as given.
        if (wireless.equals("wireless") && busiType.equals("KD")){
            map.put("accessType","");
            map.put("serviceType","170801435262003016");
        }else {
            // The parameter named serviceType is sent as accessType; onActivityResult passes the
            // address's access type in this position.
            map.put("accessType",serviceType);
            map.put("serviceType", prodOfferType);
        }
        map.put("ifBringInto", ifBringInto);
        map.put("workNo", DataManager.getInstance().getUserInfo().userName);
        map.put("proName", proName);
        OkHttpUtils.getInstance(this);
        OkHttpUtils.post(Const.URL_GOODS_QRY, map, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                hideProgress();
                switch (msg.what) {
                    case Const.REQUEST_SERVER_FAUILUE:
                        ToastUtil.showToast(NetGoodsChoiceActivity.this, R.string.app_connnect_failure);
                        break;
                    case Const.REQUEST_SERVER_SUCCESS:
                        GoodsListRespBean goodsListRespBean;
                        // An unparsable reply is only logged, and the current list and pages stay
                        // as they were.
                        try {
                            goodsListRespBean = new Gson().fromJson(msg.obj.toString(), GoodsListRespBean.class);
                        } catch (Exception e) {
                            e.printStackTrace();
                            return;
                        }
                        if (goodsListRespBean != null) {
                            if (!isTimeout(goodsListRespBean.getCode())) {
                                if (TextUtils.equals("0000", goodsListRespBean.getCode())) {
                                    List<GoodsListRespBean.GoodsOfferListBean> goodsOfferList = goodsListRespBean.getGoodsOfferList();

                                    String offId;
                                    // The offerCat value to keep depends on whether the wireless
                                    // flow is broadband or not.
                                    if (wireless.equals("wireless") &&  busiType.equals("KD")) {
                                        offId = "224829050315599872";
                                    } else {
                                        offId = "221668199563784192";
                                    }

                                    if (wireless!=null&&wireless.equals("wireless")){ //只保留offerCat匹配的商品
                                        // Removing at i shifts the next item into slot i, so i is
                                        // stepped back to test it: with matches at A and D in [A,
                                        // B, C, D], B and C are removed and A and D stay.
                                        for (int i = 0; i < goodsOfferList.size(); i++) {
                                            if (!goodsOfferList.get(i).getOfferCat().equals(offId)){
                                                goodsOfferList.remove(i);
                                                i--;
                                            }
                                        }
                                    }

                                    // The list is replaced in place and the pages are rebuilt,
                                    // and position is reset because the old index no longer applies.
                                    position = -1;
                                    listDatas.clear();
                                    listDatas.addAll(goodsOfferList);
                                    initGridViews();
                                }
                            }
                        }
                        break;
                    default:
                        break;
                }
            }
        });
    }


    /**
     * 选择业务类型对话框
     */
    public void showBussinessDialog(final String[] data) {
        final BussinessTypeAdapter bussinessTypeAdapter = new BussinessTypeAdapter(this);
        bussinessTypeAdapter.setData(data);
        View view = LayoutInflater.from(this).inflate(R.layout.alert_dev_channel,null);
        ListView list = view.findViewById(R.id.lv_alert_dev);
        list.setAdapter(bussinessTypeAdapter);
        Button cancel_btn = view.findViewById(R.id.bt_alert_dev);
        TextView tv_title = view.findViewById(R.id.tv_title);
        tv_title.setText(getText(R.string.bussiness_type));

        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.show();
        dialog.getWindow().setContentView(view);
        Display display = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = display.getWidth();
        lp.height = display.getHeight() / 2;
        dialog.getWindow().setAttributes(lp);
        dialog.getWindow().setGravity(Gravity.BOTTOM);

        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                tv_service_type.setText(data[position]);

                AssembleReqManager.getInstance().setBussiness_type(data[position]); //获取业务类型
                if (data[position].equals("CBSS")){
                    prodOfferType = "180101547042001934";
                    getGoodsData(prodOfferType, serviceType, ifBringInto,"");
                }else {
                    prodOfferType = "20021";
                    getGoodsData(prodOfferType, serviceType, ifBringInto,"");

                }


                dialog.dismiss();
            }
        });
        cancel_btn.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                dialog.dismiss();
            }
        });

    }

    /**
     * 选择绑定类型对话框
     */
    public void showBindTypeDialog(final String[] data) {
        final BussinessTypeAdapter bussinessTypeAdapter = new BussinessTypeAdapter(this);
        bussinessTypeAdapter.setData(data);
        View view = LayoutInflater.from(this).inflate(R.layout.alert_dev_channel,null);
        ListView list = view.findViewById(R.id.lv_alert_dev);
        list.setAdapter(bussinessTypeAdapter);
        Button cancel_btn = view.findViewById(R.id.bt_alert_dev);
        TextView tv_title = view.findViewById(R.id.tv_title);
        tv_title.setText("绑定类型");

        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.show();
        dialog.getWindow().setContentView(view);
        Display display = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = display.getWidth();
        lp.height = display.getHeight() / 2;
        dialog.getWindow().setAttributes(lp);
        dialog.getWindow().setGravity(Gravity.BOTTOM);

        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                tv_service_bindtype.setText(data[position]);
                dialog.dismiss();
            }
        });
        cancel_btn.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                dialog.dismiss();
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for request 101 with data updates the address; a cancel keeps
        // the earlier values.
        if (resultCode == RESULT_OK && requestCode == 101 && data != null) {
            //  选择装机地址
            boolean isStdAddr = data.getBooleanExtra("isStdAddr", false);
            // A standard address carries a bean plus access details, while a temporary address has
            // only its text and a serviceTypeId, so accessType is reset to "". The two branches
            // read the service type from different extra keys.
            if (isStdAddr){
                AddressListBean.ADDRESSLISTBean addressBean = (AddressListBean.ADDRESSLISTBean)data.getSerializableExtra("adressBean");
                serviceTypeId = data.getStringExtra("serviceType");
                accessType = data.getStringExtra("accessType");
                accessTypeName = data.getStringExtra("accessTypeName");
                userAddress = addressBean.getADDRESS_NAME();
            }else {
                userAddress = data.getStringExtra("tempAddr");
                serviceTypeId = data.getStringExtra("serviceTypeId");
                accessType = "";
            }
            tvInstallationAddress.setText(userAddress);
            // Reloads the goods using the address's access type, which also clears the selection.
            getGoodsData(prodOfferType, accessType, ifBringInto,"");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate so onEvent can receive MessageEvent posts for as long as this
        // screen exists.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Checking registration first means unregister is only called for a subscriber that is
        // currently registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * @param event 根据事件中的业务类型更新serviceType
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        // Only the field is updated here; the new value is used by the next query that passes
        // serviceType, such as a search submit or a business-type choice. "CBSS" maps to one fixed
        // id, and any other value maps to the other.
        String eventServiceType = event.getServiceType();
        if (eventServiceType.equals("CBSS")) {
            serviceType = "180101547042001934";
        } else {
            serviceType = "20021";
        }
    }
}
