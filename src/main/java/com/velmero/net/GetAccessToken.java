/*
 * Posts a prepared form body to a given URL and turns the JSON reply into a Handler Message. what
 * holds the reply's ret, and obj holds a map of ret, msg and, when present, access_token. A
 * network, HTTP status, I/O or JSON failure is sent as what -2, with the exception text in obj
 * when there is one.
 */
package com.velmero.net;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * desc: 获取access_token的API
 */
public class GetAccessToken extends BaseProtocol {
    private String url;
    private RequestBody body;
    private Handler handler;

    public GetAccessToken( String url, RequestBody body, Handler handler) {
        this.url = url;
        this.body = body;
        this.handler = handler;
    }

    @Override
    protected RequestBody getRequestBody() {
        return body;
    }

    @Override
    String getUrl() {
        return url;
    }


    @Override
    void onReqSuccess(Response response) {
        Message msg = new Message();
        // Preset to -2 so a read or parse failure still sends a failure code.
        msg.what = -2;
        try {
            // string() reads the whole reply and closes the body.
            String r = response.body().string();
            JSONObject resultJson = new JSONObject(r);
            String access_token = resultJson.optString("access_token");
            // optInt gives 0 when ret is missing, and the receiver treats 0 as success.
            int ret = resultJson.optInt("ret");
            String errMsg = resultJson.optString("msg");

            Map<String, Object> resultMap = new HashMap<>();
            resultMap.put("ret", ret);
            resultMap.put("msg", errMsg);
            msg.what = ret;
            // The token is added only when non-empty.
            if (!TextUtils.isEmpty(access_token))
                resultMap.put("access_token", access_token);
            msg.obj = resultMap;
        } catch (JSONException e) {
            e.printStackTrace();
            if (e != null) {
                msg.obj = e.toString();
            }
        } catch (IOException e) {
            e.printStackTrace();
            if (e != null) {
                msg.obj = e.toString();
            }
        }
        // Hands the result to the Handler's looper thread, away from OkHttp's worker thread.
        handler.sendMessage(msg);
    }

    @Override
    void onReqFailure(Response response, Exception e) {
        Message msg = new Message();
        msg.what = -2;
        // obj stays null when e is null, and the receiver then uses a generic message.
        if (e != null) {
            msg.obj = e.toString();
        }
        handler.sendMessage(msg);
    }
}
