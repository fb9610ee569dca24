/*
 * Runs one HTTP call with OkHttp for a subclass that supplies the URL, optional headers and body,
 * and receives the outcome through onReqSuccess or onReqFailure. execute sends a GET when the body
 * is null and a POST otherwise. The call runs either on the calling thread or enqueued, where
 * responseCallback routes the result to the same two hooks. Unsuccessful responses are closed
 * after onReqFailure, while successful ones are passed on open for the subclass to consume.
 */
package com.velmero.net;

import android.text.TextUtils;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * desc: api请求
 */


public abstract class BaseProtocol {

    /**
     * 请求服务器
     */
    public void execute(final boolean async) {
        // A null or empty URL fails at once without any network access.
        if (TextUtils.isEmpty(getUrl())) {
            onReqFailure(null, new Exception("URL is invalid!"));
            return;
        }
        try {
            Request.Builder builder = new Request.Builder();
            // 头信息
            Map<String, String> headers = getHeaders();
            // Headers are applied only when the map is non-empty.
            if (headers != null && headers.size() > 0) {
                builder = builder.headers(Headers.of(headers));
            }

            // getRequestBody is called twice below, so an override should return the same body
            // each time.
            Request request;
            // 构造请求
            if (getRequestBody() == null) {
                request = builder.url(getUrl()).build();
            } else {
                request = builder.url(getUrl()).post(getRequestBody()).build();
            }
            // Async runs the hooks on an OkHttp worker thread; sync blocks the caller, which on
            // Android must not be the main thread.
            if (async) {
                // 异步请求
                client.newCall(request).enqueue(responseCallback);
            } else {
                // 同步请求
                Response response = client.newCall(request).execute();
                if (response != null && response.isSuccessful()) {
                    onReqSuccess(response);
                } else {
                    onReqFailure(response, new Exception("Error,Request is failure!"));
                    if (response != null) {
                        response.close();
                    }
                }
            }
        } catch (Exception e) {
            // In sync mode an exception thrown inside onReqSuccess also ends up here, wrapped as a
            // failure.
            onReqFailure(null, new Exception("Error,Request is failure!", e));
        }
    }


    // 需要请求的URL
    abstract String getUrl();

    // 头信息
    public Map<String, String> getHeaders() {
        return null;
    }

    // 请求body
    protected RequestBody getRequestBody() {
        return null;
    }

    // 服务器正常返回
    abstract void onReqSuccess(Response response);

    // 服务器异常返回
    abstract void onReqFailure(Response response, Exception e);


    public String TAG = BaseProtocol.class.getSimpleName();

    /**
     * Each instance builds its own client with default settings.
     */
    private final OkHttpClient client = new OkHttpClient.Builder().build();

    private Callback responseCallback = new Callback() {
        @Override
        public void onFailure(Call call, IOException e) {
            onReqFailure(null, e);
        }

        @Override
        public void onResponse(Call call, Response response) throws IOException {
            // Non-2xx replies reach onReqFailure while still readable and are closed afterwards.
            if (response.isSuccessful()) {
                onReqSuccess(response);
            } else {
                onReqFailure(response, new Exception("Response is not successful!"));
                response.close();
            }
        }
    };
}
