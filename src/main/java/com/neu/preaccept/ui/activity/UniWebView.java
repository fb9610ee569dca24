/*
 * Hosts a web page in a WebView and lets its script drive native PassGuard keyboards through one
 * JavaScript entry point. The page address comes from the launching Intent. Script calls
 * injs.excute(methodName, json), which reflectively runs one of this activity's public one-String
 * methods with the JSON. Those methods parse the JSON into H5DataBean and find a keyboard in the
 * PassGuardManagerNew singleton by the content "id". They then create, configure, show, hide or
 * read that keyboard, and send results back by evaluating a named page function through toJsData.
 * onDestroy tears down the keyboards before the WebView.
 */
package com.neu.preaccept.ui.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.neu.preaccept.R;
import com.neu.preaccept.unipay.H5DataBean;
import com.neu.preaccept.unipay.PassGuardManagerNew;
import com.neu.preaccept.unipay.SecretKeyBean;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

@SuppressLint("JavascriptInterface")
public class UniWebView extends AppCompatActivity{

    //WebView加载web资源
    private WebView mWebView = null;

    static {
        // Runs once, when the class is first initialised, before any instance sets up a keyboard.
        try {
            System.loadLibrary("PassGuard");
        } catch (UnsatisfiedLinkError e) {
            // the keyboard's native library is absent (e.g. off the device): the page still opens
            android.util.Log.w("UniWebView", "PassGuard library not loaded", e);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_uni_web_view);
        initWebView();
    }

    @SuppressLint("SetJavaScriptEnabled")
    protected void initWebView(){
        mWebView = findViewById(R.id.newWebView);

        mWebView.requestFocus();
        WebSettings webSetting = mWebView.getSettings();
        // 设置WebView属性，能够执行Javascript脚本
        webSetting.setJavaScriptEnabled(true);
        webSetting.setJavaScriptCanOpenWindowsAutomatically(true);
        // 设置缓存模式
        webSetting.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSetting.setAllowFileAccess(true);

        webSetting.setDomStorageEnabled(true);
        webSetting.setDatabaseEnabled(true);
        webSetting.setSupportZoom(true);
        webSetting.setUseWideViewPort(true);
        webSetting.setLoadWithOverviewMode(true);
        webSetting.setGeolocationEnabled(true);
        webSetting.setDatabaseEnabled(true);

        webSetting.setSaveFormData(false);

        // A plain WebViewClient makes pages the user navigates to load inside this WebView instead
        // of being handed to an external browser.
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.setWebChromeClient(new WebChromeClient(){
            // Shows the alert text in a native dialog that keys and back can't dismiss. The
            // JsResult is confirmed right after show(), so page script carries on without waiting
            // for the tap. Returning true stops WebView from drawing its own alert.
            @Override
            public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
                AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());
                builder.setTitle("提示信息").setMessage(message).setPositiveButton("确定",null);
                // 屏蔽所有按键
                builder.setOnKeyListener(new DialogInterface.OnKeyListener() {
                    public boolean onKey(DialogInterface dialog, int keyCode,
                                         KeyEvent event) {
                        return true;
                    }
                });
                // 禁止响应按back键的事件
                builder.setCancelable(false);
                AlertDialog dialog = builder.create();
                dialog.show();
                result.confirm();// 没有绑定按钮事件，需要直接confirm
                return true;
            }

            // Tapping 确定 calls confirm() and 取消 calls cancel(), so the page's confirm() returns
            // true or false to match. The cancel listener still answers the page if the dialog is
            // cancelled without a button.
            @Override
            public boolean onJsConfirm(WebView view, String url, String message,
                                       final JsResult result) {
                AlertDialog.Builder localBuilder = new AlertDialog.Builder(view.getContext());
                localBuilder.setTitle("确认信息").setMessage(message).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        result.confirm();
                    }
                }).setNeutralButton("取消",new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        result.cancel();
                    }
                });
                localBuilder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    public void onCancel(DialogInterface dialog) {
                        result.cancel();
                    }
                });
                localBuilder.setOnKeyListener(new DialogInterface.OnKeyListener() {
                    public boolean onKey(DialogInterface dialog, int keyCode,
                                         KeyEvent event) {
                        return true;
                    }
                });
                localBuilder.create().show();
                return true;
            }
        });
        // Exposes this activity to script as window.injs. On API 17 and above, script sees only
        // methods annotated @JavascriptInterface, which here is excute alone.
        mWebView.addJavascriptInterface(this, "injs");

        // The launching Intent must supply the page address under the extra "url".
        String url = getIntent().getStringExtra("url");

        Log.e("====url====",url);

        mWebView.loadUrl(url);
    }

    @Override
    protected void onDestroy() {
        //Activity销毁时，销毁所有密码键盘控件
        PassGuardManagerNew.getInstance(UniWebView.this).destoryAll();

        // mWebView stays null if initWebView never assigned it, so the destroy is skipped in that
        // case.
        if (mWebView!=null){
            mWebView.destroy();
        }

        super.onDestroy();
    }

    /**
     * json转换成对象
     */
    @Nullable
    private H5DataBean getH5DataBean(String jsonStr) {
        // Expects JSON with a content object of string values, such as "id", plus a callbackName.
        // Gson returns null for a null or empty string, hence @Nullable.
        Gson gson = new GsonBuilder()
                .create();
        return gson.fromJson(jsonStr, new TypeToken<H5DataBean>(){}.getType());
    }

    /**
     * Script calls this on a WebView background thread, which is why methods that touch views post
     * to runOnUiThread. getMethod matches public methods taking exactly one String, so the
     * no-argument resignSecurity is out of reach. The declaring-class check then rejects inherited
     * methods. This leaves refresh, closeCurrentPage, securityInit, secretWithKey,
     * inputWithSafeKeyboard and resignSecurity(String). An unknown name or a throwing method is
     * only printed, and the page gets no reply.
     */
    @JavascriptInterface
    public void excute(String methodName, String h5Data) {
        try {
            Method method = UniWebView.class.getMethod(methodName, String.class);
            if (method.getDeclaringClass() != UniWebView.class) {
                return;
            }
            method.invoke(this, h5Data);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * h5Data is ignored. The reload is posted to the UI thread because excute calls in from a
     * background thread.
     */
    public void refresh(String h5Data){
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mWebView.reload();
            }
        });
    }

    /**
     * h5Data is ignored. Finishing leads to onDestroy, which releases the keyboards and the
     * WebView.
     */
    public void closeCurrentPage(String h5Data){
        finish();
    }

    /**
     * A keyboard is created and configured only the first time an id is seen, so later calls with
     * other options don't change it. Every call clears its input. Example: content
     * {"id":"pwd","keyboardType":"1","cipherText":"0"} gives a number-only pad with encryption
     * off. Any cipherText other than "1", including none at all, also leaves encryption off.
     */
    public void securityInit(String h5Data) {
        H5DataBean h5DataBean = getH5DataBean(h5Data);
        Map<String,String> content = h5DataBean.getContent();
        String numberViewId = content.get("id");
        PassGuardManagerNew passGuardManager = PassGuardManagerNew.getInstance(UniWebView.this);
        if (!passGuardManager.hasPassGuard(numberViewId)) {
            //新建PassGuard
            passGuardManager.newPassGuard(numberViewId);

            //参数配置
            String keyboardType = content.get("keyboardType");
            if ("1".equals(keyboardType)) {
                //使用纯数字键盘
                passGuardManager.useNumberPad(numberViewId, true);
            }

            String cipherText = content.get("cipherText");
            if ("1".equals(cipherText)) {
                //加密
                passGuardManager.setEncrypt(numberViewId, true);
            } else {
                //不加密
                passGuardManager.setEncrypt(numberViewId, false);
            }

            passGuardManager.EditTextAlwaysShow(numberViewId, false);

            passGuardManager.setWatchOutside(numberViewId, true);

            //设置自定义键盘
            passGuardManager.initPassGuardKeyBoard(numberViewId);

        }

        //清空输入框
        passGuardManager.clear(numberViewId);
    }

    /**
     * Creates a bare keyboard if the id has none, skipping the securityInit options. The key from
     * content "secret" is set before getOutput1 is read. The output is wrapped in a SecretKeyBean,
     * serialised by Gson and passed to the page function named by callbackName.
     */
    public void secretWithKey(String h5Data) {
        PassGuardManagerNew passGuardManager = PassGuardManagerNew.getInstance(UniWebView.this);
        H5DataBean h5DataBean = getH5DataBean(h5Data);
        Map<String,String> content = h5DataBean.getContent();
        String secret = content.get("secret");
        String numberViewId = content.get("id");
        String callbackName = h5DataBean.getCallbackName();

        if (!passGuardManager.hasPassGuard(numberViewId)) {
            //新建PassGuard
            passGuardManager.newPassGuard(numberViewId);
        }

        // 设置加密密钥
        passGuardManager.setCipherKey(numberViewId, secret);
        Gson gson = new Gson();

        //获取加密结果
        String cipherText = passGuardManager.getOutput1(numberViewId);
        SecretKeyBean secretKeyBean = new SecretKeyBean();
        secretKeyBean.setEncrypt(cipherText);
        String encryptBeanH5 = gson.toJson(secretKeyBean);
        toJsData(callbackName,encryptBeanH5);
    }

    /**
     * Falls back to securityInit for an id not yet set up, so a page can open the keyboard without
     * an earlier securityInit call. Every text change is reported to the page function
     * injectTextIntoH5Page as JSON with id, showText and encryptText (from getOutput2).
     */
    public void inputWithSafeKeyboard(String h5Data) {
        H5DataBean h5DataBean = getH5DataBean(h5Data);
        Map<String,String> content = h5DataBean.getContent();
        final String numberViewId = content.get("id");
        final PassGuardManagerNew passGuardManager = PassGuardManagerNew.getInstance(UniWebView.this);

        if (!passGuardManager.hasPassGuard(numberViewId)) {
            securityInit(h5Data);
        }

        //启动密码键盘
        passGuardManager.StartPassGuardKeyBoard(numberViewId);

        //文本框监听
        passGuardManager.setTextChangeListener(numberViewId, new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Gson gson = new Gson();
                Map<String, String> map = new HashMap<>();
                map.put("id", numberViewId);
                map.put("showText", s.toString());
                map.put("encryptText", passGuardManager.getOutput2(numberViewId));
                //仅在没有字符被替换时回传给H5页面
                if (before == 0 || count == 0) {
                    String map2Json = gson.toJson(map);
                    toJsData("injectTextIntoH5Page",map2Json);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }

        });

    }

    public void resignSecurity(String h5Data) {
        H5DataBean h5DataBean = getH5DataBean(h5Data);
        Map<String,String> content = h5DataBean.getContent();
        String numberViewId = content.get("id");

        PassGuardManagerNew passGuardManager = PassGuardManagerNew.getInstance(UniWebView.this);

        //关闭键盘
        passGuardManager.StopPassGuardKeyBoard(numberViewId);
    }

    /**
     * excute looks methods up with a String parameter, so it always picks the overload above. Only
     * Java code can reach this one, which stops every keyboard.
     */
    public void resignSecurity() {
        PassGuardManagerNew passGuardManager = PassGuardManagerNew.getInstance(UniWebView.this);
        //关闭键盘
        passGuardManager.StopPassGuardKeyBoardAll();
    }

    private void toJsData(String callbackName) {
        mWebView.loadUrl("javascript:" + callbackName.trim() + "()");
    }

    /**
     * Posted to the UI thread because excute's methods run on a background thread. The null check
     * skips the call when no WebView is assigned.
     */
    private void toJsData(final String callbackName, final String jsonStr) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mWebView != null) {
                    mWebView.loadUrl("javascript:" + callbackName.trim() + "('" + jsonStr.replace("\\", "\\\\") + "')");
                }
            }
        });
    }
}
