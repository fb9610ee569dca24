/*
 * Reads launch data passed in by another app, checks it against this app's own manifest meta-data,
 * and then asks a server for an access token, reporting the outcome to a registered listener. A
 * host gets the shared instance, calls init with an Activity, and registers a listener, which at
 * once parses that Activity's intent through initData. It then calls connect, which posts a form
 * through GetAccessToken; the Handler's reply is merged into the decoded launch fields. The field
 * code carries state between these steps: a failed check makes it negative, and connect then does
 * nothing.
 */
package com.velmero;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Base64;

import com.velmero.net.GetAccessToken;
import com.velmero.utils.AnalysisUtils;
import com.velmero.utils.SignatureUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.SSLSocketFactory;

import okhttp3.FormBody;

@SuppressWarnings({"FieldCanBeLocal", "unchecked"})
public class BRegionSDKManager {
    // Negative codes stored in code by setError; connect refuses to send while code is below zero.
    private static final int ERROR_INIT = -1;
    private static final int ERROR_FAIL = -2;
    private static final int ERROR_CATCH = -3;
    private String TAG = BRegionSDKManager.class.getSimpleName();
    // Endpoint path; initData prefixes it with server_ip, so it becomes the full URL that
    // httpClient posts to.
    private String PLATFORM = "/bomp/auth/get_access_token";

    // Static, so the last app id read from an intent stays visible through getAppId.
    private static String app_id;
    private String signature;
    private String package_name;
    private String authenticationCode;
    private String secret_key;
    private String client_version;
    private String server_ip;

    private Activity ctx;
    // 0 before initData runs, 1 after every check passes, negative after a failure.
    private int code;

    AccessStateListener mAccessStateListener;
    private Map<String, Object> map;
    // Decoded launch fields minus the three identity keys; the token reply is merged in and this
    // same map is handed to onComplete.
    private HashMap<String, Object> result = new HashMap();
    private SSLSocketFactory factory;


    public interface AccessStateListener {

        void onComplete(HashMap mMap);

        void onError(int code, String msg);
    }

    public String getAppId() {
        return app_id;
    }

    static BRegionSDKManager manager;

    // Creates the shared instance on the first call and returns that same one afterwards.
    public static BRegionSDKManager getInstance() {
        if (manager == null) {
            manager = new BRegionSDKManager();
        }
        return manager;
    }

    // Must run before registerAccessStateListener, which calls ctx.getIntent(). secretKey is
    // checked only for null, so an empty key is accepted, unlike server_ip and client_type.
    public void init(Context mContext, String server_ip, String secretKey, String client_type) {
        if (manager == null) {
            throw new IllegalStateException("出错了，请调用UMSDKManager.getInstance().init(Context)方法！");
        }
        if (mContext == null) {
            throw new IllegalArgumentException("出错了，参数Context不能为空！");
        }
        if (TextUtils.isEmpty(server_ip)) {
            throw new IllegalArgumentException("出错了，参数http不能为空！");
        }
        if (secretKey == null) {
            throw new IllegalArgumentException("出错了，参数secretKy不能为空！");
        }
        if (TextUtils.isEmpty(client_type)) {
            throw new IllegalArgumentException("出错了，客户端版本不能为空！");
        }
        // Only an Activity is accepted, because the later steps read its launch intent.
        if (mContext instanceof Activity) {
            this.client_version = client_type;
            ctx = (Activity) mContext;
            this.secret_key = secretKey;
            this.server_ip = server_ip;
        } else {
            throw new IllegalArgumentException("出错了，参数类型必须是Activity的Context！");
        }
    }


    // Runs the same parsing and checks on an intent the host supplies instead of the Activity's
    // own.
    public void setData(Intent intent) {
        initData(intent);
    }


    void initData(Intent intent) {
        // A missing "info" extra fails with ERROR_INIT before any stored state is changed.
        String result = intent.getStringExtra("info");
        if (result == null) {
            setError(ERROR_INIT, "非法进入");
            return;
        }
        this.result.clear();
        // Base64 解码 info 数据

        result = new String(Base64.decode(result, 0));
        // The Base64-decoded text is parsed by AnalysisUtils, and the cast relies on it returning
        // a map.
        map = (Map<String, Object>) AnalysisUtils.getValue(result);
        // The identity fields are removed from result because they are sent to the server as
        // separate form fields, so the listener sees only the remaining fields plus the token
        // reply.
        this.result.putAll(map);
        this.result.remove("authentication_code");
        this.result.remove("app_id");
        this.result.remove("bundle_id");
        package_name = (String) map.get("bundle_id");
        authenticationCode = (String) map.get("authentication_code");
        app_id = (String) map.get("app_id");

        // Stays empty when the meta-data bundle is missing, and the check below then reports a
        // failure.
        String mLocalAppId = "";
        try {
            String packageName = ctx.getPackageName();
            PackageManager packageManager = ctx.getPackageManager();

            ApplicationInfo packageInfo = packageManager.getApplicationInfo(packageName,
                    PackageManager.GET_META_DATA);

            Bundle applicationInfoMetaData = packageInfo.metaData;

            mLocalAppId = applicationInfoMetaData == null ? "" : applicationInfoMetaData.getString("BRegionAPPID");
        } catch (PackageManager.NameNotFoundException e) {
            // Execution goes on after this error, so the empty mLocalAppId also triggers a second
            // error below.
            setError(ERROR_INIT, "操作非法,读取本地appid非法！");
            e.printStackTrace();
        }

        // Each check returns on failure and leaves code at ERROR_INIT, so connect will not send.
        if (TextUtils.isEmpty(package_name)) {
            setError(ERROR_INIT, "操作非法,应用包名不正确！");
            return;
        }
        if (TextUtils.isEmpty(mLocalAppId)) {
            setError(ERROR_INIT, "操作非法,本地appid不正确！");
            return;
        }
        if (TextUtils.isEmpty(app_id)) {
            setError(ERROR_INIT, "操作非法,应用appid不正确！");
            return;
        }
        // The app id in the intent must equal this app's BRegionAPPID meta-data value.
        if (!TextUtils.equals(mLocalAppId, app_id)) {
            setError(ERROR_INIT, "操作非法,appid验证失败！");
            return;
        }
        if (TextUtils.isEmpty(authenticationCode)) {
            setError(ERROR_INIT, "操作非法,认证代码有误！");
            return;
        }

        // The signature is looked up for the package named in the intent, not for the host's own
        // package.
        signature = SignatureUtils.parseSignature(ctx, package_name);

        // Encoded unless it is empty or the literal text "signature".
        if (!TextUtils.isEmpty(signature) && !signature.equals("signature"))
            try {
                signature = URLEncoder.encode(signature, "utf-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

        if (!PLATFORM.contains(server_ip)){
            PLATFORM = server_ip+PLATFORM;
        }
        // Marks the launch data as valid so connect may proceed.
        code = 1;
    }

    void setError(int code, String msg) {
        // The code is recorded even when no listener is set, so connect is still blocked.
        this.code = code;
        if (mAccessStateListener != null)
            mAccessStateListener.onError(code, msg);
    }

    void httpClient() {
        // The "" + concatenation turns a null field into the text "null" instead of passing null
        // to the builder.
        FormBody body = new okhttp3.FormBody.Builder()
                .add("code", "" + authenticationCode)
                .add("app_id", "" + app_id)
                .add("secret_key", "" + secret_key)
                .add("client_type", "Android")
                .add("bundle_id", "" + package_name)
                .add("client_version", "" + client_version)
                .add("signature", "" + signature)
                .build();
        String url = PLATFORM;
        if (url.regionMatches(true, 0, "http:", 0, "http:".length())) {
            url = "https:" + url.substring("http:".length());
        }
        // A Handler made without a Looper binds to the calling thread's looper, so httpClient must
        // run on a looper thread, and replies arrive on that thread.
        GetAccessToken demo = new GetAccessToken(url, body, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // 监听已注销时忽略返回结果
                if (mAccessStateListener == null) {
                    return;
                }
                // Negative what means a transport, status or parse failure from GetAccessToken,
                // with obj a String or null.
                if (msg.what < 0) {
                    if (msg.obj != null)
                        mAccessStateListener.onError(msg.what, (String) msg.obj);
                    else
                        mAccessStateListener.onError(msg.what, "网络请求失败");

                } else if (msg.what == 0) {

                    // ret 0 means success; the reply map (ret, msg and possibly access_token)
                    // overwrites matching keys in result.
                    Map<String, Object> map = (Map<String, Object>) msg.obj;
                    result.putAll(map);

                    mAccessStateListener.onComplete(result);
                } else if (msg.obj != null && msg.obj instanceof Map) {
                    Map<String, Object> errMap = (Map<String, Object>) msg.obj;
                    // A positive ret is a server-side error; GetAccessToken always stores ret as
                    // an Integer, so the unboxing holds.
                    mAccessStateListener.onError(((Integer) errMap.get("ret")), (String) errMap.get("msg"));
                } else {
                    mAccessStateListener.onError(msg.what, "网络请求失败");
                }
            }
        });
        // true enqueues the call; the result is produced on OkHttp's thread and the Handler
        // carries it back.
        demo.execute(true);
    }


    // Passing null only clears the listener. A non-null listener runs initData at once, so onError
    // can fire before this method returns.
    public void registerAccessStateListener(AccessStateListener mAccessStateListener) {
        this.mAccessStateListener = mAccessStateListener;

        if (mAccessStateListener != null) {      // 设置监听后读取intent数据.

            Intent intent = ctx.getIntent();
            if (intent == null) {
                return;
            }
            initData(intent);
        }
    }

    public void connect() {
        // Code 0, meaning not yet validated, still passes; only a failed check blocks the request.
        if (code < 0) return;
        if (mAccessStateListener != null) {
            httpClient();
        }
    }

    public void unRegisterAccessStateListener() {
        // Replies still in flight are then dropped by the null check in handleMessage.
        mAccessStateListener = null;
    }


    public SSLSocketFactory getCustomizedSSLSocketFactory() {
        if (factory == null) {
            initCustomizedSSLSocketFactory();
        }
        return null;
    }


    private void initCustomizedSSLSocketFactory() {

    }


    public static void backToBUP(Context context) {
        try {
            Uri uri=Uri.parse("region://main.app");
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(uri);
            if (intent.resolveActivity(context.getPackageManager()) != null) {
                context.startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
