/*
 * Fetches an XML update description over HTTP and reads its version and url tags with a regex. If
 * the version is higher than the current one, it downloads the file to the app cache. Each outcome
 * is posted to the given Handler as a single message, either the file path or a failure text. Any
 * exception, including network, parse and file errors, becomes a failure message.
 */
package com.cyrelio.sdk.serial.update;

import android.content.Context;
import android.os.Handler;

import com.cyrelio.sdk.utils.LogUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Checks the reader firmware (ARM) update description, an XML file with &lt;version&gt; (the
 * version x 100) and &lt;url&gt; (the firmware file), and downloads a newer file. The handler
 * gets 4097 with the downloaded file path, or 4098 with the reason when there is nothing to
 * install.
 */
public class UpdateArmHelper {
    /**
     * The message obj is the absolute path of the downloaded file.
     */
    public static final int MSG_DOWNLOAD_OK = 4097;
    /**
     * The message obj is a reason text or the exception message.
     */
    public static final int MSG_DOWNLOAD_FAIL = 4098;

    private final Context context;
    private final float currentVersion;
    private final Handler handler;

    public UpdateArmHelper(Context context, float currentVersion, Handler handler) {
        this.context = context;
        this.currentVersion = currentVersion;
        this.handler = handler;
    }

    /**
     * @param background run on a new thread
     * @param checkUrl   address of the update XML
     */
    public void checkUpdate(boolean background, final String checkUrl) {
        Runnable task = new Runnable() {
            @Override
            public void run() {
                check(checkUrl);
            }
        };
        // When background is false, both downloads run on the caller's thread, so that thread must
        // be one allowed to block on network I/O.
        if (background) {
            new Thread(task).start();
        } else {
            task.run();
        }
    }

    private void check(String checkUrl) {
        try {
            String xml = new String(get(checkUrl), "UTF-8");
            String version = tag(xml, "version");
            String url = tag(xml, "url");
            if (version == null || url == null) {
                fail("升级描述文件格式错误");
                return;
            }
            // A version that is not a number throws NumberFormatException, which the catch block
            // turns into a failure message. An equal version counts as up to date.
            if (Float.parseFloat(version) <= currentVersion) {
                fail("已是最新版本");
                return;
            }
            // A fixed name in the cache dir, so each download replaces the previous file.
            File file = new File(context.getCacheDir(), "kt_arm_update.bin");
            OutputStream out = new FileOutputStream(file);
            try {
                out.write(get(url));
            } finally {
                out.close();
            }
            handler.obtainMessage(MSG_DOWNLOAD_OK, file.getAbsolutePath()).sendToTarget();
        } catch (Exception e) {
            LogUtils.e("checkUpdate " + e);
            // String.valueOf turns a null message into the text "null", so the handler always gets
            // a non-null obj.
            fail(String.valueOf(e.getMessage()));
        }
    }

    private void fail(String reason) {
        handler.obtainMessage(MSG_DOWNLOAD_FAIL, reason).sendToTarget();
    }

    private static String tag(String xml, String name) {
        // Takes the first match, trims whitespace and allows no '<' inside. For example,
        // "<version> 102 </version>" yields "102".
        Matcher m = Pattern.compile("<" + name + ">\\s*([^<]*?)\\s*</" + name + ">").matcher(xml);
        return m.find() ? m.group(1) : null;
    }

    private static byte[] get(String address) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL(address).openConnection();
        conn.setConnectTimeout(10000);
        conn.setReadTimeout(20000);
        try {
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            // Reads until the stream reports end, and collects the whole body in memory.
            while ((n = in.read(buf)) > 0) {
                bos.write(buf, 0, n);
            }
            in.close();
            return bos.toByteArray();
        } finally {
            conn.disconnect();
        }
    }
}
