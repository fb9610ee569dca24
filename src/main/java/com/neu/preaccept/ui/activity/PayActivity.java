/*
 * Hands a payment off to a web payment page and reports the outcome back to the screen that
 * started it. initView builds a trade number and calls doCommit, which posts the order and
 * operator details to the backend. On a "0000" reply, the returned token and data go into a hidden
 * form that the WebView loads and submits once. When the page navigates to a URL containing
 * returnUrl, enCodePayResult, searchPayResult and decodePayResult run in turn, passing tradeNo,
 * enString and deString through shared fields. Failures along the chain lead to backFailure and a
 * decoded success leads to backSuccess; both set the activity result and finish.
 */
package com.neu.preaccept.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.google.gson.Gson;
import com.neu.preaccept.R;
import com.neu.preaccept.bean.PayResultDecodeRespBean;
import com.neu.preaccept.bean.PayResultRespBean;
import com.neu.preaccept.cnst.Const;
import com.neu.preaccept.manager.DataManager;
import com.neu.preaccept.model.BaseCommonModel;
import com.neu.preaccept.model.BaseRequestModel;
import com.neu.preaccept.model.PayInfoModel;
import com.neu.preaccept.ui.customview.MyTitleBar;
import com.neu.preaccept.utils.DateUtil;
import com.neu.preaccept.utils.OkHttpUtils;
import com.neu.preaccept.utils.SharePrefUtil;
import com.neu.preaccept.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

public class PayActivity extends BaseActivity {

    @BindView(R.id.mWebview)
    WebView mWebView;
    @BindView(R.id.my_title_bar)
    MyTitleBar my_title_bar;

    @BindView(R.id.pBars)
    ProgressBar pBar;

    /**
     * serviceId is the prefix of tradeNo and is sent with the order and with the result query.
     * access_token starts empty and is filled from the callPayCenter reply before the form is
     * built, because the form embeds it.
     */
    String access_token = "", method = "", version = "", serviceId = "00000004", data = "";

    /**
     * Set once in initView and reused as outTradeNo in doCommit and enCodePayResult and as
     * order_no in searchPayResult, so every request in the chain refers to the same trade.
     */
    String tradeNo;

    /**
     * Counts page loads that reach 100% progress; the form is submitted only while it is 1, so
     * later pages loaded in the same WebView do not submit it again.
     */
    int flag = 1;

    String returnUrl = "127.100.100.100";  //自定义拦截地址

    /**
     * Holds the "data" string from the enCodePayResult reply; searchPayResult sends it as
     * content.data.
     */
    String enString = "";

    /**
     * Holds the "data" field parsed from the query result's resp JSON; decodePayResult sends it
     * for decoding.
     */
    String deString = "";

    /**
     * Read from the "payInfoModel" intent extra; doCommit calls its getters directly, so the
     * launching intent must carry it.
     */
    PayInfoModel payInfoModel;

    @Override
    protected int initLayoutId() {
        return R.layout.activity_pay;
    }

    @Override
    protected void initView() {

        payInfoModel = (PayInfoModel) getIntent().getSerializableExtra("payInfoModel");

        // 交易号：服务号 + 当前日期 + 8位随机数
        StringBuilder stringBuilder = new StringBuilder();
        // Each nextInt(10) yields one digit from 0 to 9, so the suffix is always exactly 8
        // characters with leading zeros kept; digits 3,0,7,1,9,4,5,2 give "00000004" + current
        // date + "30719452".
        Random random = new Random();
        for (int i = 0; i < 8; i++) {
            stringBuilder.append(random.nextInt(10));
        }
        tradeNo = serviceId + DateUtil.getCurrentDate() + stringBuilder.toString();

        // Must run after tradeNo and payInfoModel are set, since the request uses both.
        doCommit();


    }

    /**
     * Caching is turned off so every load goes to the network. JavaScript must stay enabled
     * because the form is submitted through javascript:submitButFun().
     */
    private void setWebView() {
        WebSettings wSet = mWebView.getSettings();
        mWebView.clearHistory();
        wSet.setCacheMode(WebSettings.LOAD_NO_CACHE);  //设置禁止使用缓存
        wSet.setJavaScriptEnabled(true);
        wSet.setRenderPriority(WebSettings.RenderPriority.HIGH);  //设置网页的渲染优先级
        wSet.setLoadsImagesAutomatically(true);
        wSet.setSupportZoom(true);    // 缩放功能
        wSet.setUseWideViewPort(true); //自适应屏幕
        wSet.setDomStorageEnabled(true);  //设置是否启用了DOM缓存
        wSet.setBuiltInZoomControls(false);  //不使用内置的缩放控件
        wSet.setDefaultTextEncodingName("utf-8");   //设置编码格式
        wSet.setLoadWithOverviewMode(true);
        wSet.setAllowContentAccess(true);
        wSet.setAppCacheEnabled(false); //禁用应用缓存
        wSet.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        mWebView.requestFocus();
    }

    /**
     * The token and data are escaped with htmlEncode so quotes or ampersands in them cannot break
     * the input value attributes. setWebView runs first so that JavaScript is enabled before the
     * page loads.
     */
    private void initWebViewListener(final String data) {
        setWebView();
        // 隐藏的表单，页面加载完成后自动提交到支付中心
        final String html = "<!DOCTYPE html PUBLIC \"-//W3C//DTD HTML 4.01 Transitional//EN\" " +
                "\"http://www.w3.org/TR/html4/loose.dtd\"><html style=\"display:none;\"><head><meta http-equiv=\"Content-Type\" content=\"text/html; charset=UTF-8\"><title>Insert title here" +
                "</title></head><body><form action=\"http://openapi.payment.example:7028/http\" method=\"post\"> " +
                "<table><tr><td>access_token：</td><td><input type=\"text\" value=\"" + TextUtils.htmlEncode(access_token) + "\" name=\"access_token\"></td></tr><tr><td>method：" +
                "</td><td><input type=\"text\" value=\"pc.user.page.skip\" name=\"method\"></td></tr><tr><td>version：</td><td><input type=\"text\" value=\"2.0\" name=\"version\">" +
                "</td></tr><tr><td>serviceId：</td><td><input type=\"text\" value=\"00000004\" name=\"serviceId\"></td></tr><tr><td>data：</td><td><input type=\"text\" value=\"" + TextUtils.htmlEncode(data) + "\" name=\"data\">" +
                "</td></tr></table><button id=\"submitBut\" type=\"submit\">提交</button></form></body>" +
                "<script type=\"text/javascript\">function submitButFun(){document.getElementById(\"submitBut\").click();}function\u00a0showAlert(){alert(\"ok\");}</script></html>";

        // With a null base URL, the page is rendered straight from the string, and the form's
        // absolute action URL decides where it posts.
        mWebView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);

        //监听
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Any URL containing the returnUrl text counts as the return, including one where
                // it appears only in a query parameter. Returning true stops the WebView from
                // loading the return page, and the result lookup starts instead.
                if (!TextUtils.isEmpty(url) && url.contains(returnUrl)) {
                    mWebView.setVisibility(View.GONE);
                    enCodePayResult();
                    return true;
                }
                // Other URLs are shown and loaded in this same WebView instead of an external
                // browser; the starting form page itself stays hidden by its display:none root.
                mWebView.setVisibility(View.VISIBLE);
                if (mWebView != null) {
                    mWebView.loadUrl(url);
                }
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                if (mWebView != null) {
                    mWebView.getUrl();
                }
            }
        });

        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // The bar tracks loading below 100; reaching 100 hides it and, on the first
                // completed load only, submits the form.
                if (newProgress < 100) {
                    if (pBar != null) {
                        pBar.setVisibility(View.VISIBLE);
                        pBar.setProgress(newProgress);
                    }
                } else {
                    if (pBar != null) {
                        pBar.setVisibility(View.GONE);
                    }
                    // 仅在第一次加载完成时提交表单
                    if (flag == 1) {
                        // The javascript: URL runs submitButFun in the page, which clicks the
                        // submit button and posts the form.
                        mWebView.loadUrl("javascript:submitButFun()");
                    }
                    // Increments on every completed load, so after the first one the flag is 2 or
                    // more and no further submit is attempted.
                    flag++;
                }
            }
        });


    }

    @Override
    protected void initData() {

    }


    //获取webhost-----》业务收账
    public void doCommit() {

        // The request nests as content, busiInfo, orderInfos (one order), feeInfos (one fee
        // entry). The innermost map carries the count and fee fields, and the order map wraps it
        // with order identifiers and the current time.
        Map<String, Object> busiInfoMap = new HashMap<>();
        busiInfoMap.put("CNT", payInfoModel.getCNT());
        busiInfoMap.put("fee", payInfoModel.getFee());
        busiInfoMap.put("feeCategory", payInfoModel.getFeeCategory());
        busiInfoMap.put("origFee", payInfoModel.getOrigFee());

        List<Object> orderInfosList = new ArrayList<>();
        orderInfosList.add(busiInfoMap);
        Map<String, Object> orderInfosMap = new HashMap<>();
        orderInfosMap.put("orderDesc", payInfoModel.getOrderDesc());
        orderInfosMap.put("orderId", payInfoModel.getOrderId());
        orderInfosMap.put("orderPrice", payInfoModel.getOrderPrice());
        orderInfosMap.put("busiOccurrTime", DateUtil.getCurrentTime());
        orderInfosMap.put("busiKey", payInfoModel.getBusiKey());
        orderInfosMap.put("busiKeyType", "1");
        orderInfosMap.put("feeInfos", orderInfosList);

        List<Map<String, Object>> orderInfosMapList = new ArrayList<>();
        orderInfosMapList.add(orderInfosMap);


        Map<String, Object> busiInfoMap1 = new HashMap<>();
        busiInfoMap1.put("busiStaffId", DataManager.getInstance().getUserInfo().loginData.getOperatorId());//工号
        busiInfoMap1.put("busiType", "1");
        busiInfoMap1.put("channelId", DataManager.getInstance().getUserInfo().loginData.getChannelIdHq());//渠道id
        // Reads the first role of the logged-in user, so the role list must be non-empty. A first
        // role of "103" forces channel type "2"; any other role sends the user's ifSell value.
        if (DataManager.getInstance().getUserInfo().loginData.getRoleList().get(0).getRoleId().equals("103")) {
            busiInfoMap1.put("channelType", "2");  //渠道类型（首个角色为103时传2）
        } else {
            busiInfoMap1.put("channelType", DataManager.getInstance().getUserInfo().loginData.getIfSell());
        }

        busiInfoMap1.put("countyId", DataManager.getInstance().getUserInfo().loginData.getDistrict());
        busiInfoMap1.put("provinceCode", DataManager.getInstance().getUserInfo().loginData.getProvince());
        busiInfoMap1.put("regionId", DataManager.getInstance().getUserInfo().loginData.getCity());
        busiInfoMap1.put("orderInfos", orderInfosMapList);


        Map<String, Object> contentMap = new HashMap<>();
        contentMap.put("actualAmount", payInfoModel.getActualAmount());
        contentMap.put("busiInfo", busiInfoMap1);
        contentMap.put("merchantId", DataManager.getInstance().getUserInfo().loginData.getChannelId());
        contentMap.put("notifyUrl", "http://203.0.113.10:7001/notify");
        contentMap.put("outTradeDesc", payInfoModel.getOrderDesc());
        contentMap.put("outTradeNo", tradeNo);
        contentMap.put("returnUrl", "http://" + returnUrl + "/");
        contentMap.put("serviceId", serviceId);
        contentMap.put("totalAmount", payInfoModel.getTotalAmount());
        contentMap.put("tradeType", "04");

        Map<String, Object> paramMap = new HashMap<>();

        paramMap.put("content", contentMap);
        paramMap.put("method", "callPayCenter");
        paramMap.put("sessionID", DataManager.getInstance().getUserInfo().loginData.getSessionID());

        // The Handler is tied to the looper of the thread that creates it, so replies are handled
        // on the thread that ran initView and may touch the WebView.
        OkHttpUtils.post(Const.WEB_HOST + "callPayCenter", paramMap, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    // On a connection failure only a toast is shown; the activity is not finished
                    // here.
                    case Const.REQUEST_SERVER_FAUILUE:
                        ToastUtil.showToast(PayActivity.this, getString(R.string.app_connnect_failure));
                        break;
                    case Const.REQUEST_SERVER_SUCCESS:
                        try {
                            JSONObject object = new JSONObject(msg.obj.toString());
                            // Only code "0000" continues. Its data and access_token feed the
                            // hidden form, and any other code ends with backFailure.
                            if (object.getString("code").equals("0000")) {
                                String data = object.getString("data");
                                access_token = object.getString("access_token");
                                initWebViewListener(data);
                            } else {
                                backFailure();
                            }
                        } catch (JSONException e) {
                            // A reply missing code, data or access_token, or one that is not JSON,
                            // lands here and ends the flow with backFailure.
                            e.printStackTrace();
                            backFailure();
                        }
                        break;

                }
            }
        });
    }

    //编码
    public void enCodePayResult() {
        // Asks the backend to encode a query for the same trade. The session ID comes from shared
        // preferences under "sessionId", not from the DataManager login data used in doCommit.
        showProgress(getString(R.string.app_tips_loading));

        Map<String, Object> params = new HashMap<>();
        Map<String, Object> contentMap = new HashMap<>();
        contentMap.put("outTradeNo", tradeNo);
        contentMap.put("tradeType", "1");
        params.put("sessionID", SharePrefUtil.getString(this, "sessionId", ""));
        params.put("method", "callPayCenter");
        params.put("content", contentMap);
        OkHttpUtils.getInstance(this);
        OkHttpUtils.post(Const.WEB_HOST + "callPayCenter", params, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                hideProgress();
                // Guards the reply before it is dispatched; a connection failure here finishes the
                // activity through backFailure.
                if (msg != null) {
                    switch (msg.what) {
                        case Const.REQUEST_SERVER_FAUILUE:
                            ToastUtil.showToast(PayActivity.this, R.string.app_connnect_failure);
                            backFailure();
                            break;
                        case Const.REQUEST_SERVER_SUCCESS:
                            try {
                                JSONObject object = new JSONObject(msg.obj.toString());
                                if (object.getString("code").equals("0000")) {
                                    // Stored before calling searchPayResult, which reads enString
                                    // rather than taking it as a parameter.
                                    enString = object.getString("data");
                                    //查询支付结果
                                    searchPayResult();
                                } else {
                                    backFailure();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                backFailure();
                            }
                            break;

                    }
                }
            }
        });

    }

    //查询支付结果
    public void searchPayResult() {
        // The common header ties the query to tradeNo, serviceId and the current user, city and
        // session; content carries the encoded string from enCodePayResult.
        showProgress(getString(R.string.app_tips_loading));
        BaseCommonModel commonModel = new BaseCommonModel(mContext);
        commonModel.setAccept_person(DataManager.getInstance().getUserInfo().userName);
        commonModel.setAccept_time();
        commonModel.setApply_event("302");
        commonModel.setCity_code(DataManager.getInstance().getUserInfo().loginData.getCity());
        commonModel.setMethod("ecaop.trades.query.paycenter.trade.qry");
        commonModel.setOrder_no(tradeNo);
        commonModel.setService_id(serviceId);
        commonModel.setSessionID(SharePrefUtil.getString(this, "sessionId", ""));
        commonModel.setStep_flag("0");
        commonModel.setService_kind("9");

        Map<String, Object> contentMap = new HashMap<>();
        contentMap.put("data", enString);
        contentMap.put("serviceId", serviceId);

        BaseRequestModel<Map<String, Object>> baseRequestModel = new BaseRequestModel<>();
        baseRequestModel.setCommon(commonModel);
        baseRequestModel.setContent(contentMap);
        OkHttpUtils.getInstance(this).post(Const.URL_BUSINESS, baseRequestModel, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                hideProgress();
                switch (msg.what) {
                    case Const.REQUEST_SERVER_FAUILUE:
                        backFailure();
                        ToastUtil.showToast(PayActivity.this, R.string.app_connnect_failure);
                        break;
                    case Const.REQUEST_SERVER_SUCCESS:
                        try {
                            Gson gson = new Gson();
                            PayResultRespBean baseRespBean = gson.fromJson(msg.obj.toString(), PayResultRespBean.class);
                            // Three checks must pass in order: isTimeout on the outer code,
                            // res_code "00000", and result.code "00000". If the bean is null or
                            // isTimeout is true, only the progress is hidden and the activity
                            // stays open.
                            if (baseRespBean != null)
                                if (!isTimeout(baseRespBean.getCode())) {
                                    if (baseRespBean.getRes_code().equals("00000")) {
                                        if (baseRespBean.getResult().getCode().equals("00000")) {
                                            String resp = baseRespBean.getResult().getResp();
                                            // resp is itself a JSON string; its "data" field is
                                            // kept in deString for decodePayResult.
                                            JSONObject object = new JSONObject(resp);
                                            deString = object.getString("data");
                                            decodePayResult();
                                        } else {
                                            backFailure();
                                            ToastUtil.showToast(PayActivity.this, baseRespBean.getResult().getMsg());
                                        }

                                    } else {
                                        backFailure();
                                        ToastUtil.showToast(PayActivity.this, baseRespBean.getRes_message());
                                    }
                                }
                        } catch (Exception e) {
                            e.printStackTrace();
                            backFailure();
                        }
                        break;
                }
            }
        });
    }


    //解析支付结果
    public void decodePayResult() {
        showProgress(getString(R.string.app_tips_loading));

        Map<String, Object> params = new HashMap<>();

        // Sends the query result back to the backend's decodeInfo endpoint to turn it into a
        // readable pay result.
        params.put("data", deString);
        params.put("sessionID", SharePrefUtil.getString(this, "sessionId", ""));
        params.put("method", "callPayCenter/decodeInfo");
        OkHttpUtils.getInstance(this);
        OkHttpUtils.post(Const.WEB_HOST + "callPayCenter/decodeInfo", params, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                hideProgress();
                if (msg != null) {
                    switch (msg.what) {
                        case Const.REQUEST_SERVER_FAUILUE:
                            ToastUtil.showToast(PayActivity.this, R.string.app_connnect_failure);
                            backFailure();
                            break;
                        case Const.REQUEST_SERVER_SUCCESS:
                            try {
                                PayResultDecodeRespBean decodeRespBean = new Gson().fromJson(msg.obj.toString(), PayResultDecodeRespBean.class);
                                // Both the outer code and data.resultCode must be "0000". Only the
                                // first payInfo entry is read, so an empty list throws and is
                                // caught as a failure.
                                if (decodeRespBean.getCode().equals("0000")) {
                                    if (decodeRespBean.getData().getResultCode().equals("0000")) {
                                        String payTypeId = decodeRespBean.getData().getPayInfo().get(0).getPayTypeId();
                                        String paySerailNo = decodeRespBean.getData().getPayInfo().get(0).getPaySerailNo();
                                        String outTradeNo = decodeRespBean.getData().getOutTradeNo();
                                        String paramValue = "";

                                        //现金
                                        if (payTypeId.equals("cash")) {
                                            paramValue = "";
                                        } else {
                                            paramValue = decodeRespBean.getData().getPayInfo().get(0).getPara().get(0).getParaValue();
                                        }
                                        backSuccess(paySerailNo, payTypeId, paramValue, outTradeNo);
                                    } else {
                                        backFailure();
                                    }
                                } else {
                                    backFailure();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                backFailure();
                            }
                            break;
                    }
                }
            }
        });


    }


    /**
     * The result code is RESULT_OK even on failure, so the caller must check the "success" extra
     * to tell the outcomes apart.
     */
    public void backFailure() {
        ToastUtil.showToast(this, "支付失败");
        Intent intent = new Intent();
        intent.putExtra("success", false);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Returns the pay serial number, pay type, parameter value and trade number as extras, with
     * "success" set to true.
     */
    public void backSuccess(String paySerailNo, String payTypeId, String paramValue, String outTradeNo) {
        ToastUtil.showToast(this, "支付成功");
        Log.e("final====>>", "finalSuccess");
        Intent intent = new Intent();
        intent.putExtra("success", true);
        intent.putExtra("paySerailNo", paySerailNo);
        intent.putExtra("payTypeId", payTypeId);
        intent.putExtra("paramValue", paramValue);
        intent.putExtra("outTradeNo", outTradeNo);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The clients are detached before destroy so that later page events no longer reach this
        // activity's callbacks.
        if (mWebView != null) {
            mWebView.setWebChromeClient(null);
            mWebView.setWebViewClient(null);
            mWebView.getSettings().setJavaScriptEnabled(false);
            mWebView.clearCache(true);
            mWebView.removeAllViews();
            mWebView.destroy();
        }
    }
}
