/*
 * Shows the main products the server returns, optionally filtered by a name typed into the search
 * view, in a pull-to-refresh list where at most one row is marked selected. initView wires the
 * listeners and starts the first query. initMyData posts the request, and myHandler parses the
 * reply into productBean and rebuilds mylist, which the adapter renders in the same order. The
 * adapter's tap callbacks and the handler all update isSelect. The title bar's right text runs
 * validate and then confirm, which forwards the chosen product from productBean to NewNetActivity.
 */
package com.neu.preaccept.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.view.View;
import android.widget.SearchView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.neu.preaccept.R;
import com.neu.preaccept.bean.CustomerEntryInfoBean;
import com.neu.preaccept.bean.ProductBean;
import com.neu.preaccept.cnst.Const;
import com.neu.preaccept.manager.DataManager;
import com.neu.preaccept.ui.adapter.SelectMainProductRvAdapter;
import com.neu.preaccept.ui.customview.MyTitleBar;
import com.neu.preaccept.ui.customview.recycleviewrefresh.PullLoadMoreRecyclerView;
import com.neu.preaccept.utils.OkHttpUtils;
import com.neu.preaccept.utils.ToastUtil;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class SelectMainProductActivity extends BaseActivity {

    /**
     * Extras key under which confirm passes the chosen product object.
     */
    public static final String NEW_RESULT = "NEW_RESULT";
    /**
     * Extras key for the customer bean, which is forwarded only when flag is "main".
     */
    public static String CUSTOMER_BEAN_SECOND = "CUSTOMER_BEAN_SECOND";
    @BindView(R.id.my_title_bar)
    MyTitleBar mMyTitleBar;
    @BindView(R.id.sv_search)
    SearchView mSearchView;
    @BindView(R.id.rv_mainProduct)
    PullLoadMoreRecyclerView rv_mainProduct;
    /**
     * Index of the chosen row, valid for both mylist and the product list in productBean because
     * both are filled in the same order; -1 means nothing is chosen.
     */
    private int isSelect = -1;
    /**
     * The adapter gets this same list and it is changed in place. Each map holds name, productId,
     * details and isSelected, where isSelected is "0" or "1".
     */
    private ArrayList<HashMap<String, String>> mylist = new ArrayList<>();
    private SelectMainProductRvAdapter myAdapter;
    /**
     * Replaced on each successful reply; confirm reads the chosen product from whichever reply
     * came last.
     */
    private ProductBean productBean = new ProductBean();
    private CustomerEntryInfoBean customerEntryInfoBean;
    /**
     * Set from the "flag" intent extra. "product" preselects a row and "main" also forwards the
     * customer bean; a null or any other value makes confirm do nothing.
     */
    private String flag = "";
    /**
     * Receives the reply to the post made in initMyData. The progress dialog is hidden for any
     * message, but only REQUEST_SERVER_SUCCESS changes the list.
     */
    Handler myHandler = new Handler() {
        public void handleMessage(Message msg) {
            hideProgress();
            if (msg.what == Const.REQUEST_SERVER_SUCCESS) {//正常
                // The selection is reset before the list is rebuilt, so an old index never points
                // into new rows.
                isSelect = -1;
                if (mylist.size() != 0) {
                    mylist.clear();
                }
                Gson gson = new Gson();
                productBean = gson.fromJson(msg.obj.toString(), new TypeToken<ProductBean>() {
                }.getType());
                // With a null code or one that isTimeout accepts, the list stays cleared and the
                // adapter is still refreshed below.
                if (productBean.getCode() != null && !isTimeout(productBean.getCode())) {

                    // Only code "0000" fills the list; any other code leaves it empty and shows
                    // the server's detail text.
                    if ("0000".equals(productBean.getCode())) {

                        for (int i = 0; i < productBean.getMsg().getProductInfo().size(); i++) {
                            HashMap<String, String> map = new HashMap<String, String>();
                            map.put("name", productBean.getMsg().getProductInfo().get(i).getProductName());
                            map.put("productId", productBean.getMsg().getProductInfo().get(i).getProductId());
                            // A missing description is stored as "", so the details screen always
                            // gets a string.
                            map.put("details", productBean.getMsg().getProductInfo().get(i).getProduct_desc() == null ? "" : productBean.getMsg().getProductInfo().get(i).getProduct_desc());
                            map.put("isSelected", "0");
                            mylist.add(map);
                        }

                        // This preselects the row whose productId equals the intent extra. For ids
                        // [A, B] and extra B, row 1 is marked "1" and isSelect becomes 1; if
                        // several rows match, isSelect keeps the last one.
                        if ("product".equals(flag)) {//产品跳转
                            for (int i = 0; i < mylist.size(); i++) {
                                if (getIntent().getStringExtra("productId").equals(mylist.get(i).get("productId"))) {
                                    mylist.get(i).put("isSelected", "1");
                                    isSelect = i;
                                }
                            }
                        }

                    } else {
                        ToastUtil.showToast(SelectMainProductActivity.this, productBean.getDetail());
                    }

                }
                // Runs on failures too, so a cleared list is redrawn empty. It also stops the
                // refresh indicator when the view field is still set.
                myAdapter.notifyDataSetChanged();
                if (rv_mainProduct != null) {
                    rv_mainProduct.setPullLoadMoreCompleted();
                }
            }
        }
    };

    @Override
    protected void initView() {
        mMyTitleBar.setRightTextOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                validate();
            }
        });

        flag = getIntent().getStringExtra("flag");
        customerEntryInfoBean = (CustomerEntryInfoBean) getIntent().getSerializableExtra(SelectProductActivity.CUSTOMER_BEAN_FIRST);
        myAdapter = new SelectMainProductRvAdapter(SelectMainProductActivity.this, mylist);
        rv_mainProduct.setLinearLayout();
        // All results arrive in one request, so load-more does nothing. A pull to refresh queries
        // again with an empty name and drops any search text.
        rv_mainProduct.setHasMore(false);
        rv_mainProduct.setAdapter(myAdapter);
        rv_mainProduct.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                initMyData("");
            }

            @Override
            public void onLoadMore() {
            }
        });

        myAdapter.setOnSelectedClick(new SelectMainProductRvAdapter.CallbackToSelected() {
            @Override
            public void onSelectedClick(int index) {
                // Tapping an unchosen row chooses it and clears every other row; tapping the
                // chosen row clears it and sets isSelect to -1.
                if ("0".equals(mylist.get(index).get("isSelected"))) {
                    for (int i = 0; i < mylist.size(); i++) {
                        if (i == index) {
                            mylist.get(i).put("isSelected", "1");
                        } else {
                            mylist.get(i).put("isSelected", "0");
                        }
                    }
                    isSelect = index;
                } else {
                    mylist.get(index).put("isSelected", "0");
                    isSelect = -1;
                }
                myAdapter.notifyDataSetChanged();
            }
        });

        myAdapter.setOnDetailsClick(new SelectMainProductRvAdapter.CallbackToDetails() {
            @Override
            public void onDetailsClick(int index) {
                // Opening details also stores this index as the choice, without changing any row's
                // isSelected flag.
                isSelect = index;
                Intent intent = new Intent();
                intent.setClass(SelectMainProductActivity.this, PackageDetailsActivity.class);
                intent.putExtra("details", mylist.get(index).get("details").toString());
                startActivity(intent);
            }
        });
        myAdapter.notifyDataSetChanged();

        // The search view starts expanded but without focus, with a text hint and a white
        // background.
        mSearchView.setIconifiedByDefault(true);
        mSearchView.onActionViewExpanded();
        mSearchView.setFocusable(false);
        mSearchView.setInputType(InputType.TYPE_CLASS_TEXT);
        mSearchView.setQueryHint("请输入您要搜索的产品");
        mSearchView.setBackgroundColor(getResources().getColor(R.color.white));//设置背景色
        mSearchView.clearFocus();
        mSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Only submitting a query queries the server; text changes return true and send
                // nothing.
                initMyData(query);
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                return true;
            }
        });

        // Reflection reaches the private mSearchPlate field to make its background transparent. If
        // the field is absent, the exception is printed and the search view still works.
        if (mSearchView != null) {
            try {
                Field underlineId = mSearchView.getClass().getDeclaredField("mSearchPlate");
                underlineId.setAccessible(true);
                View underlineView = (View) underlineId.get(mSearchView);
                underlineView.setBackgroundColor(Color.TRANSPARENT);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        // First load with no name filter.
        initMyData("");
    }

    @Override
    protected void initData() {

    }

    private void initMyData(String productName) {

        Map<String, Object> ibody = new HashMap<String, Object>();
        // if34g is sent as "1" when the stored number info reports "4" and as "0" otherwise, for
        // example "3" gives "0".
        ibody.put("if34g", DataManager.getInstance().getSelectNumInfo().getIf34g().equals("4") ? "1" : "0");
        ibody.put("setType", DataManager.getInstance().getSelectNumInfo().getSetType());
        ibody.put("productMode", "1");
        ibody.put("productName", productName);

        // Asks for rows 0 to 100 in a single request.
        ibody.put("beginNo", 0);
        ibody.put("endNo", 100);

        // The request nests as data{action, sessionID, type, ip, req{msg{filters}}}.
        Map<String, Object> req = new HashMap<String, Object>();
        req.put("msg", ibody);

        Map<String, Object> data = new HashMap<String, Object>();
        data.put("action", Const.GET_PRODUCTS);
        data.put("sessionID", DataManager.getInstance().getUserInfo().loginData.getSessionID());
        data.put("type", "android");
        data.put("ip", "127.0.0.1");
        data.put("req", req);
        // The handler hides this dialog when the reply arrives.
        showProgress("正在查询...");
        OkHttpUtils.post(Const.WEB_HOST + Const.GET_PRODUCTS, data, myHandler);
    }

    @Override
    protected int initLayoutId() {
        return R.layout.activity_select_main_product;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * This check is the only guard before confirm indexes the product list with isSelect.
     */
    private void validate() {
        if (isSelect == -1) {
            ToastUtil.showToast(SelectMainProductActivity.this, "请选择主产品");
        } else {
            confirm();
        }
    }

    private void confirm() {
        Intent intent = new Intent();
        Bundle mBundle = new Bundle();
        // Forwards the product object itself from productBean, not the map row.
        mBundle.putSerializable(NEW_RESULT, productBean.getMsg().getProductInfo().get(isSelect));
        // Both branches pass flag "product" and finish this screen; only "main" adds the customer
        // bean.
        if ("main".equals(flag)) {
            intent.putExtra("flag", "product");
            mBundle.putSerializable(CUSTOMER_BEAN_SECOND, customerEntryInfoBean);
            intent.setClass(SelectMainProductActivity.this, NewNetActivity.class);
            intent.putExtras(mBundle);
            startActivity(intent);
            finish();
        } else if ("product".equals(flag)) {
            intent.putExtra("flag", "product");
            intent.setClass(SelectMainProductActivity.this, NewNetActivity.class);
            intent.putExtras(mBundle);
            startActivity(intent);
            finish();
        }
    }
}
