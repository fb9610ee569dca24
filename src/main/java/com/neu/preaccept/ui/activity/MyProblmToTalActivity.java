/*
 * Shows a server-hosted problem summary page in a WebView with JavaScript and DOM storage on,
 * keeping link navigation inside the view.
 */
package com.neu.preaccept.ui.activity;

import android.os.Build;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.neu.preaccept.R;
import com.neu.preaccept.cnst.Const;

//问题汇总
public class MyProblmToTalActivity extends BaseActivity{
    @BindView(R.id.wv_problem)
    WebView wvProblem;
    @Override
    protected int initLayoutId() {
        return R.layout.activity_myproblem_total;
    }

    @Override
    protected void initView() {
        // 设置与JS交互的权限
        WebSettings settings = wvProblem.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);

        settings.setSupportZoom(true); // 支持缩放
        settings.setBuiltInZoomControls(false); // 不显示缩放按钮

        settings.setDefaultFontSize(18);
        // Mixed-content mode exists only from API 21; compatibility mode lets an https page load
        // some http resources.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // 适配https
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        wvProblem.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // 所有链接跳转由自身处理
                return false;
            }
        });
        wvProblem.loadUrl(Const.server("https://203.0.113.10/sale/sale.html"));
    }

    @Override
    protected void initData() {

    }

}
