package com.neu.preaccept;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.widget.Toast;

import com.neu.preaccept.appinfo.AppInfo;

/**
 * The application: holds the app's context and info, shows toasts from any thread and runs the
 * device (card reader) work on a background thread.
 */
public class MainApp extends Application {

    private static MainApp instance;
    private static AppInfo appInfo;
    private static Handler mainHandler;
    private static Handler workHandler;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        mainHandler = new Handler(Looper.getMainLooper());
        HandlerThread thread = new HandlerThread("device");
        thread.start();
        workHandler = new Handler(thread.getLooper());
        appInfo = new AppInfo();
        appInfo.packageName = getPackageName();
        try {
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
            appInfo.verCode = info.versionCode;
            appInfo.verName = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            appInfo.verName = BuildConfig.VERSION_NAME;
        }
        if (appInfo.verName == null) {
            appInfo.verName = BuildConfig.VERSION_NAME;
        }
        appInfo.name = getString(R.string.app_name);
    }

    public static MainApp getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance;
    }

    public static AppInfo getAppConfig() {
        return appInfo;
    }

    /**
     * Shows a toast on the main thread, whichever thread calls it.
     */
    public static void ShowToast(final String text) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(instance, text, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Runs a (blocking) device job on the background thread.
     */
    public static void postRunnable(Runnable runnable) {
        workHandler.post(runnable);
    }
}
