/*
 * Hosts a web page whose script can drive a native secure-input keyboard. The page address comes
 * from the launching intent, and the activity registers itself with the page's JavaScript under
 * the name "injs". Page calls arrive through excute, which uses reflection to pick a
 * String-argument handler declared on this class. Each handler parses the JSON into an H5DataBean
 * and acts on the PassGuardManagerNew instance for this activity, keyed by the content "id".
 * Results go back to the page through toJsData, which evaluates a javascript: URL on the UI
 * thread. The manager's instances and the WebView are released in onDestroy.
 */
package com.neu.preaccept.unipay;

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

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

@SuppressLint("JavascriptInterface")
public class UniWebView extends AppCompatActivity {
    static {
        // A static initialiser loads the native library once, when the class is initialised, so it
        // is present before onCreate or any handler runs. If the library is missing, class
        // initialisation fails.
        System.loadLibrary("PassGuard");
    }

    /**
     * Set in initWebView and destroyed in onDestroy. The posted runnables in refresh and toJsData
     * use it on the UI thread.
     */
    private WebView mWebView = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_uni_web_view);
        initWebView();
    }

    @SuppressLint("SetJavaScriptEnabled")
    protected void initWebView() {
        mWebView = findViewById(R.id.newWebView);
        mWebView.requestFocus();
        WebSettings settings = mWebView.getSettings();
        // 开启javascript
        settings.setJavaScriptEnabled(true);
        // 支持通过JS打开新窗口
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        // 不使用缓存
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // 设置WebView是否支持访问网页中的文件
        settings.setAllowFileAccess(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        // 支持缩放
        settings.setSupportZoom(true);

        // 设置是否支持使用 viewport 属性，使页面自适应屏幕
        settings.setUseWideViewPort(true);
        // 缩放至屏幕大小
        settings.setLoadWithOverviewMode(true);
        settings.setGeolocationEnabled(true); // 启用地理定位
        settings.setDatabaseEnabled(true);// 开启database storage API功能
        settings.setSaveFormData(false);// 不保存表单数据
        // A plain WebViewClient keeps link navigation inside this WebView rather than handing it
        // to another app.
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
                AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());
                builder.setTitle("提示信息").setMessage(message).setPositiveButton("确定", null);
                // 屏蔽所有按键事件
                builder.setOnKeyListener(new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                        // Consuming every key, back included, leaves the OK button as the way to
                        // close the dialog.
                        return true;
                    }
                });
                // 禁止响应按back键的事件
                builder.setCancelable(false);
                AlertDialog dialog = builder.create();
                dialog.show();
                result.confirm();// 因为没有绑定事件，需要直接confirm
                return true;
            }

            @Override
            public boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {
                AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());
                builder.setTitle("确认信息").setMessage(message).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        result.confirm();
                    }
                }).setNeutralButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        result.cancel();
                    }
                });
                builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        result.cancel();
                    }
                });

                // 屏蔽keycode等于84之类的按键
                builder.setOnKeyListener(new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                        return true;
                    }
                });
                AlertDialog tBox = builder.create();
                tBox.show();
                return true;
            }
        });
        // The activity itself is the bridge object. Among the members of this class, only excute
        // carries @JavascriptInterface, so the page reaches every other handler through excute.
        mWebView.addJavascriptInterface(this, "injs");
        String url = getIntent().getStringExtra("url");
        Log.e("====url====", url);
        mWebView.loadUrl(url);
    }


    @Override
    protected void onDestroy() {
        // Releases every keyboard instance the manager holds for this activity before the WebView
        // is destroyed.
        PassGuardManagerNew.getInstance(this).destoryAll();
        if (mWebView != null) {
            mWebView.destroy();
        }
        super.onDestroy();
    }

    /**
     * 获取h5返回的json数据
     *
     * @param jsonStr
     * @return
     */
    @Nullable
    private H5DataBean getH5DataBean(String jsonStr) {
        // Gson returns null for null or empty input, which is why the result is marked @Nullable.
        Gson gson = new GsonBuilder().create();
        H5DataBean h5DataBean = gson.fromJson(jsonStr, new TypeToken<H5DataBean>() {
        }.getType());
        return h5DataBean;
    }

    @JavascriptInterface
    public void excute(String funcName, String jsonStr) {
        // Runs on WebView's JavaScript bridge thread, not the UI thread. getMethod finds public
        // methods with a single String parameter, including inherited ones, and the
        // declaring-class check then keeps only methods declared in UniWebView. For example,
        // excute("closeCurrentPage", "{}") calls closeCurrentPage and so finish(). The no-argument
        // resignSecurity overload does not match this lookup. Lookup failures and exceptions
        // thrown by the handler (wrapped in InvocationTargetException) are printed and swallowed,
        // so the page gets no error back.
        Class mClass = UniWebView.class;
        Method mMethod = null;
        try {
            mMethod = mClass.getMethod(funcName, String.class);
            if (mMethod.getDeclaringClass() != UniWebView.class) {
                return;
            }
            mMethod.invoke(this, jsonStr);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void refresh(final String jsonStr) {
        // reload is posted to the UI thread because excute delivers this call on the bridge
        // thread, and WebView must be called from the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mWebView.reload();
            }
        });
    }

    public void closeCurrentPage(String jsonStr) {
        finish();
    }

    /**
     * Creates and configures the keyboard for "id" only the first time it sees that id. A
     * "keyboardType" of "1" selects the number pad. A "cipherText" of "1" turns encryption on, and
     * any other value or an absent key turns it off. The clear call runs on every call, so calling
     * again for an existing id only empties its input.
     */
    public void securityInit(String jsonStr) {
        H5DataBean h5DataBean = getH5DataBean(jsonStr);
        Map<String, String> content = h5DataBean.getContent();
        // 添加密码框
        String id = content.get("id");
        PassGuardManagerNew passGuardManager = PassGuardManagerNew.getInstance(this);
        if (!passGuardManager.hasPassGuard(id)) {
            passGuardManager.newPassGuard(id);// 添加PassGuard控件
            if ("1".equals(content.get("keyboardType"))) {
                passGuardManager.useNumberPad(id, true);// 使用数字键盘
            }
            if ("1".equals(content.get("cipherText"))) {
                passGuardManager.setEncrypt(id, true);// 开启密文
            } else {
                passGuardManager.setEncrypt(id, false);
            }
            passGuardManager.EditTextAlwaysShow(id, false);// 隐藏passguard中自带的edittext
            passGuardManager.setWatchOutside(id, true);// 使用传统键盘监听法，true监听，false不监听
            // Initialisation comes after the settings above so the keyboard is built with them.
            passGuardManager.initPassGuardKeyBoard(id);
        }
        passGuardManager.clear(id);
    }

    /**
     * Sets the "secret" value as the cipher key for the id's instance. If the instance is new, it
     * is created bare, without the setup securityInit applies. getOutput1 is then read, wrapped in
     * a SecretKeyBean and serialised, and passed to the page function named by the bean's
     * callbackName.
     */
    public void secretWithKey(String jsonStr) {
        PassGuardManagerNew passGuardManager = PassGuardManagerNew.getInstance(this);
        H5DataBean h5DataBean = getH5DataBean(jsonStr);
        Map<String, String> content = h5DataBean.getContent();
        // 获取加密密钥
        String key = content.get("secret");
        String id = content.get("id");
        String callbackName = h5DataBean.getCallbackName();
        if (!passGuardManager.hasPassGuard(id)) {
            passGuardManager.newPassGuard(id);// 添加PassGuard控件
        }
        passGuardManager.setCipherKey(id, key);
        Gson gson = new Gson();
        String output1 = passGuardManager.getOutput1(id);
        SecretKeyBean secretKeyBean = new SecretKeyBean();
        secretKeyBean.setEncrypt(output1);
        String gsonData = gson.toJson(secretKeyBean);
        toJsData(callbackName, gsonData);
    }

    /**
     * If the id is new, securityInit is run first with the same JSON so its settings apply. The
     * keyboard is then shown and a watcher is attached.
     */
    public void inputWithSafeKeyboard(String jsonStr) {
        H5DataBean h5DataBean = getH5DataBean(jsonStr);
        final Map<String, String> content = h5DataBean.getContent();
        final String id = content.get("id");
        final PassGuardManagerNew passGuardManager = PassGuardManagerNew.getInstance(this);
        if (!passGuardManager.hasPassGuard(id)) {
            securityInit(jsonStr);
        }
        passGuardManager.StartPassGuardKeyBoard(id);
        passGuardManager.setTextChangeListener(id, new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Gson gson = new Gson();
                Map<String, String> passwordKeyMap = new HashMap<>();
                passwordKeyMap.put("id", id);
                passwordKeyMap.put("showText", s.toString());
                passwordKeyMap.put("encryptText", passGuardManager.getOutput2(id));
                // A change is forwarded only when it is a pure insertion or a pure deletion.
                // Typing one character gives before 0 and count 1, so it is sent. Deleting one
                // gives before 1 and count 0, so it is sent. A replacement, where both values are
                // non-zero, is not forwarded.
                if (before == 0 || count == 0) {
                    String userData = gson.toJson(passwordKeyMap);
                    // Each forwarded change sends the id, the visible text and getOutput2 to the
                    // page function injectTextIntoH5Page.
                    toJsData("injectTextIntoH5Page", userData);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    public void resignSecurity(String jsonStr) {
        PassGuardManagerNew passGuardManager = PassGuardManagerNew.getInstance(this);
        H5DataBean h5DataBean = getH5DataBean(jsonStr);
        Map<String, String> content = h5DataBean.getContent();
        final String id = content.get("id");
        // Hides only the keyboard for the given id.
        passGuardManager.StopPassGuardKeyBoard(id);
    }

    public void resignSecurity() {
        PassGuardManagerNew passGuardManager = PassGuardManagerNew.getInstance(this);
        // Hides every keyboard the manager holds.
        passGuardManager.StopPassGuardKeyBoardAll();
    }

    /**
     * Java调用js方法
     *
     * @param methodName 方法名
     */
    private void toJsData(String methodName) {
        // Runs on the calling thread and passes no argument, so the caller must already be on the
        // UI thread.
        mWebView.loadUrl("javascript:" + methodName.trim() + "()");
    }

    /**
     * Java调用js方法
     *
     * @param methodName 方法名
     * @param jsonStr    json参数字串
     */
    private void toJsData(final String methodName, final String jsonStr) {
        // The load is posted to the UI thread because the handlers that call this method run on
        // the bridge thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mWebView != null) {
                    // The JSON is passed as a single-quoted JavaScript string. Backslashes are
                    // doubled so JSON escapes survive the string-literal parse: a serialised \"
                    // arrives in the page as \" again. The function name is trimmed of surrounding
                    // whitespace.
                    mWebView.loadUrl("javascript:" + methodName.trim() + "('" + jsonStr.replace("\\", "\\\\") + "')");
                }
            }
        });
    }
}
