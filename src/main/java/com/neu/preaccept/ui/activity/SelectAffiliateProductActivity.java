/*
 * Lets the user choose affiliate products for the product id passed in the intent. initView wires
 * the list and title bar, then initMyData posts a query whose reply arrives in myHandler, which
 * refills affiliateList with entries marked "0". Tapping an unselected entry opens
 * PackageElementsActivity for a result; onActivityResult marks the matching entry "1" with its
 * packages when any come back, and tapping a selected entry resets it to "0". The title bar's
 * right text sends every "1" entry to NewNetActivity and closes this screen.
 */
package com.neu.preaccept.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.neu.preaccept.R;
import com.neu.preaccept.bean.MyProduct;
import com.neu.preaccept.bean.ProductBean;
import com.neu.preaccept.cnst.Const;
import com.neu.preaccept.manager.DataManager;
import com.neu.preaccept.ui.adapter.SelectAffiliateProductAdapter;
import com.neu.preaccept.ui.customview.MyTitleBar;
import com.neu.preaccept.utils.OkHttpUtils;
import com.neu.preaccept.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 描述：附属产品选择
 */

public class SelectAffiliateProductActivity extends BaseActivity {
    @BindView(R.id.my_title_bar)
    MyTitleBar mMyTitleBar;
    @BindView(R.id.lv_affiliateProduct)
    ListView lv_affiliateProduct;
    private SelectAffiliateProductAdapter myAffiliateAdapter;
    /**
     * The list given to the adapter; the handler and onActivityResult change it in place and then
     * call notifyDataSetChanged so the ListView redraws.
     */
    private ArrayList<MyProduct> affiliateList = new ArrayList<>();
    private ProductBean productBean;
    private int isSelect = -1;
    /**
     * Read from the intent in initView and sent as the productId of the affiliate query.
     */
    private String productId = "";
    /**
     * Bundle key under which confirm passes the selected products to NewNetActivity.
     */
    public static String AFF_PRO_KEY = "KEY_AFF_PRO";
    /**
     * Key read from the result intent of PackageElementsActivity to get the chosen packages.
     */
    public static String PE_KEY = "KEY_PACKAGE_ELEMENT";
    /**
     * Request code used when opening PackageElementsActivity; onActivityResult ignores results
     * with any other code.
     */
    private final int REQUEST_PE = 1;

    @Override
    protected int initLayoutId() {
        return R.layout.activity_select_affiliate_product;
    }

    @Override
    protected void initView() {
        // Read before initMyData runs so that the query carries this id.
        productId = getIntent().getStringExtra("productId");
        mMyTitleBar.setRightTextOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                validate();
            }
        });

        myAffiliateAdapter = new SelectAffiliateProductAdapter(this, R.layout.item_select_affiliate_product_list, affiliateList);
        lv_affiliateProduct.setAdapter(myAffiliateAdapter);
        lv_affiliateProduct.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // "0" means not chosen: the tap opens the package picker, and the entry only
                // becomes "1" if that screen returns packages. Any other state is treated as
                // chosen and reset to "0"; its myPackages stay set, but confirm filters on "1", so
                // they are not sent.
                if ("0".equals(affiliateList.get(i).getIsSelect())) {
                    Intent intent = new Intent(SelectAffiliateProductActivity.this, PackageElementsActivity.class);
                    intent.putExtra("productId", affiliateList.get(i).getProductId());
                    intent.putExtra("name", affiliateList.get(i).getProductName());
                    // The outcome is handled in onActivityResult, keyed by the productId put here.
                    startActivityForResult(intent, REQUEST_PE);
                }else {
                    affiliateList.get(i).setIsSelect("0");
                    myAffiliateAdapter.notifyDataSetChanged();
                }
            }
        });
        myAffiliateAdapter.notifyDataSetChanged();
        initMyData();
    }

    @Override
    protected void initData() {

    }

    /**
     * Builds a two-level request: the outer map carries action, sessionID, type, ip and req, and
     * req.msg holds the query. For example, if34g "4" is sent as "1" and any other value as "0",
     * productMode is always "2", and setType comes from the stored number selection.
     */
    private void initMyData() {
        Map<String, String> msg = new HashMap<>();
        msg.put("if34g", DataManager.getInstance().getSelectNumInfo().getIf34g().equals("4") ? "1" : "0");
        msg.put("setType", DataManager.getInstance().getSelectNumInfo().getSetType());
        msg.put("productMode", "2");
        msg.put("productId", productId);
        Map<String, Object> req = new HashMap<>();
        req.put("msg", msg);

        Map<String, Object> request = new HashMap<>();
        request.put("action", Const.GET_AFFILIATE_PRODUCTS);
        request.put("sessionID", DataManager.getInstance().getUserInfo().loginData.getSessionID());
        request.put("type", "android");
        request.put("ip", "127.0.0.1");
        request.put("req", req);
        // The progress dialog opened here is closed at the start of handleMessage, whatever the
        // reply is.
        showProgress("正在查询...");
        // The URL is the host plus the same action constant that also goes in the body; the reply
        // is delivered to myHandler.
        OkHttpUtils.post(Const.WEB_HOST + Const.GET_AFFILIATE_PRODUCTS, request, myHandler);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private void validate() {
        confirm();
    }

    /**
     * 确定选择
     */
    private void confirm() {
        // Only entries marked "1" are sent; for example, with states "0", "1", "1" two products go
        // to NewNetActivity. If none are chosen, an empty list is still sent with flag
        // "affiliated". finish removes this screen so Back does not return to it.
        Intent intent = new Intent(this, NewNetActivity.class);
        ArrayList<MyProduct> bases = new ArrayList<>();
        for (int i = 0; i < affiliateList.size(); i++) {
            if ("1".equals(affiliateList.get(i).getIsSelect())) {
                bases.add(affiliateList.get(i));
            }
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable(AFF_PRO_KEY, bases);
        intent.putExtras(bundle);
        intent.putExtra("flag", "affiliated");
        startActivity(intent);
        finish();
    }

    /**
     * Created with the no-argument Handler constructor on the activity's thread, so replies are
     * handled on the UI thread, where touching the adapter is allowed.
     */
    Handler myHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            hideProgress();
            // Messages with any other what value only hide the progress and leave the list
            // untouched.
            if (Const.REQUEST_SERVER_SUCCESS == msg.what) {
                // The list is emptied before parsing, so a timeout or a code other than "0000"
                // leaves it empty once notifyDataSetChanged runs below.
                if (affiliateList.size() != 0) {
                    affiliateList.clear();
                }
                Gson gson = new Gson();
                productBean = gson.fromJson(msg.obj.toString(), new TypeToken<ProductBean>() {
                }.getType());
                if (productBean.getCode() != null) {
                    // isTimeout is given the code first; when it reports a timeout, nothing is
                    // added.
                    if (!isTimeout(productBean.getCode())) {
                        // Only code "0000" fills the list; other codes end with an empty list and
                        // no message from this method.
                        if ("0000".equals(productBean.getCode())) {
                            if (productBean.getMsg().getProductInfo().size() == 0) {
                                ToastUtil.showToast(SelectAffiliateProductActivity.this, "未查询到附属产品");
                            } else {
                                // Each returned product is copied field by field into a new
                                // MyProduct with an empty package list and state "0", so every
                                // refresh starts with nothing chosen.
                                for (int i = 0; i < productBean.getMsg().getProductInfo().size(); i++) {
                                    MyProduct mProduct = new MyProduct();
                                    mProduct.setForceTag(productBean.getMsg().getProductInfo().get(i).getForceTag());
                                    mProduct.setIfPackage(productBean.getMsg().getProductInfo().get(i).getIfPackage());
                                    mProduct.setProduct_id(productBean.getMsg().getProductInfo().get(i).getProduct_id());
                                    mProduct.setProductMode(productBean.getMsg().getProductInfo().get(i).getProductMode());
                                    mProduct.setIf34g(productBean.getMsg().getProductInfo().get(i).getIf34g());
                                    mProduct.setProduct_desc(productBean.getMsg().getProductInfo().get(i).getProduct_desc());
                                    mProduct.setBrand_code(productBean.getMsg().getProductInfo().get(i).getBrand_code());
                                    mProduct.setProductId(productBean.getMsg().getProductInfo().get(i).getProductId());
                                    mProduct.setMonth_product_id(productBean.getMsg().getProductInfo().get(i).getMonth_product_id());
                                    mProduct.setHalfmonth_product_id(productBean.getMsg().getProductInfo().get(i).getHalfmonth_product_id());
                                    mProduct.setFirst_mon_bill_mode(productBean.getMsg().getProductInfo().get(i).getFirst_mon_bill_mode());
                                    mProduct.setProducType(productBean.getMsg().getProductInfo().get(i).getProducType());
                                    mProduct.setProductName(productBean.getMsg().getProductInfo().get(i).getProductName());
                                    mProduct.setDefaultTag(productBean.getMsg().getProductInfo().get(i).getDefaultTag());
                                    mProduct.setPrepay_tag(productBean.getMsg().getProductInfo().get(i).getPrepay_tag());
                                    mProduct.setMyPackages(new ArrayList<>());
                                    mProduct.setIsSelect("0");
                                    affiliateList.add(mProduct);
                                }
                            }
                        }
                    }
                }
                // Called on every success message, including error codes, so the view always
                // matches the just-cleared or refilled list.
                myAffiliateAdapter.notifyDataSetChanged();
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_PE) {
            if (resultCode == RESULT_OK) {
                ArrayList packages = (ArrayList) data.getSerializableExtra(PE_KEY);
                String id = data.getStringExtra("productId");
                // Matches by productId rather than by position; every entry with that id is
                // updated, so duplicate ids all become selected.
                for (int i = 0; i < affiliateList.size(); i++) {
                    if (id.equals(affiliateList.get(i).getProductId())) {
                        // An empty package list leaves the entry unselected, so returning from the
                        // picker with nothing chosen has no effect.
                        if (packages.size() != 0) {
                            affiliateList.get(i).setIsSelect("1");
                            affiliateList.get(i).setMyPackages(packages);
                        }
                    }
                }
                myAffiliateAdapter.notifyDataSetChanged();
            }
        }
    }
}
