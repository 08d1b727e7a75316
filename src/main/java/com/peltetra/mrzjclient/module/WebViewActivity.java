/*
 * Opens the page named by the "webUrl" extra in a web view with JavaScript turned on, titled from
 * the "title" extra. Page progress and navigation are handled by the chrome and URL client
 * objects, each given this activity and the web view.
 */
package com.peltetra.mrzjclient.module;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.peltetra.mrzjclient.R;
import com.peltetra.mrzjclient.common.BaseActivity;
import com.peltetra.mrzjclient.common.view.BaseWebView;
import com.peltetra.mrzjclient.common.view.TitleBar;

/**
 * 网页：显示 webUrl 的页面，标题为 title
 */
public class WebViewActivity extends BaseActivity {
    /**
     * Package-visible, so the client classes in this package can reach title and progressBar.
     */
    String title;
    ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        title = getIntent().getStringExtra("title");
        initTitleBar((TitleBar) findViewById(R.id.view_titlebar), title);
        progressBar = (ProgressBar) findViewById(R.id.progressbar_web);
        BaseWebView webView = (BaseWebView) findViewById(R.id.webview_content);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebChromeClient(new WebViewChromeClient(this, webView));
        webView.setWebViewClient(new WebViewUrlClient(this, webView));
        loadUrl(webView, getIntent().getStringExtra("webUrl"));
    }

    void loadUrl(WebView view, String url) {
        view.loadUrl(url);
    }
}
