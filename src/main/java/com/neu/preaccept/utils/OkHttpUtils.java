/*
 * Sends HTTP requests on one shared OkHttpClient (30 s connect, 60 s read and write) and reports
 * each result to a Handler. It offers a JSON POST, a GET with query parameters, and a file
 * download into the cache directory. Calls are queued asynchronously, so the callbacks run on
 * OkHttp's threads and the Handler carries each reply to its own looper thread. getInstance only
 * records the application context, which the download uses to find the cache directory.
 */
package com.neu.preaccept.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;
import com.neu.preaccept.cnst.Const;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Sends the app's requests (through getInstance(context) or statically). A body that is not
 * already a JSON string is turned into JSON with Gson. The reply reaches the given Handler: what
 * Const.REQUEST_SERVER_SUCCESS (1) with the response body (a String) in obj, or
 * Const.REQUEST_SERVER_FAUILUE (0) when the request failed.
 */
public class OkHttpUtils {

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    /**
     * This is the singleton returned by getInstance; the static methods never use it.
     */
    private static OkHttpUtils instance;
    /**
     * Set by getInstance when it gets a non-null context; until then, downloads go to the JVM's
     * temporary directory.
     */
    private static Context appContext;
    private static final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS)
            .build();

    private OkHttpUtils() {
    }

    public static synchronized OkHttpUtils getInstance(Context context) {
        if (context != null) {
            appContext = context.getApplicationContext();
        }
        if (instance == null) {
            instance = new OkHttpUtils();
        }
        return instance;
    }

    public static void post(String url, Object body, Handler handler) {
        // A String is sent unchanged, so a body that is already serialized is not quoted again;
        // any other object goes through Gson, e.g. a Map {"a": 1} becomes {"a":1}.
        String json = body instanceof String ? (String) body : new Gson().toJson(body);
        enqueue(new Request.Builder().url(url).post(RequestBody.create(JSON, json)).build(), handler);
    }

    /**
     * Downloads the file at url into the app's cache; the Handler gets Const.REQUEST_SERVER_SUCCESS
     * with its path.
     */
    public static void post(String url, final Handler handler) {
        // No method is set, so the download is sent as a GET.
        final Request request = new Request.Builder().url(url).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                reply(handler, Const.REQUEST_SERVER_FAUILUE, e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The last path segment names the file: ".../files/report.pdf" gives "report.pdf",
                // and an earlier file with that name is overwritten. A URL ending in "/" has an
                // empty last segment and falls back to "download".
                String name = request.url().pathSegments().get(request.url().pathSize() - 1);
                File dir = appContext != null ? appContext.getCacheDir() : new File(System.getProperty("java.io.tmpdir"));
                File file = new File(dir, name.isEmpty() ? "download" : name);
                // The body is written even for a non-2xx reply; the status only decides which what
                // code goes with the path.
                try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                    }
                } catch (IOException e) {
                    reply(handler, Const.REQUEST_SERVER_FAUILUE, e.getMessage());
                    return;
                }
                reply(handler, response.isSuccessful() ? Const.REQUEST_SERVER_SUCCESS : Const.REQUEST_SERVER_FAUILUE, file.getPath());
            }
        });
    }

    public static void get(String url, Map<String, String> params, Handler handler) {
        HttpUrl.Builder builder = HttpUrl.parse(url).newBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            builder.addQueryParameter(entry.getKey(), entry.getValue());
        }
        enqueue(new Request.Builder().url(builder.build()).build(), handler);
    }

    private static void enqueue(Request request, final Handler handler) {
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                reply(handler, Const.REQUEST_SERVER_FAUILUE, e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String text;
                try {
                    // Reading the whole body as text can still fail after the headers have
                    // arrived; that is reported with the failure code and the exception message.
                    text = response.body().string();
                } catch (IOException e) {
                    reply(handler, Const.REQUEST_SERVER_FAUILUE, e.getMessage());
                    return;
                }
                // A non-2xx status still passes the body text, but under the failure code.
                reply(handler, response.isSuccessful() ? Const.REQUEST_SERVER_SUCCESS : Const.REQUEST_SERVER_FAUILUE, text);
            }
        });
    }

    private static void reply(Handler handler, int what, Object obj) {
        // A null Handler makes the request fire-and-forget.
        if (handler != null) {
            Message message = handler.obtainMessage(what, obj);
            handler.sendMessage(message);
        }
    }
}
