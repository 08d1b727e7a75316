/*
 * Chrome client for the web view screen that copies each received page title into the activity's
 * title field and drives its progress bar, hiding the bar once loading reports 100.
 */
package com.peltetra.mrzjclient.module;

import android.view.View;
import android.webkit.WebView;

import com.peltetra.mrzjclient.common.view.BaseWebView;

class WebViewChromeClient extends BaseWebView.BaseChromeClient {
    final WebViewActivity webViewActivity;

    WebViewChromeClient(WebViewActivity webViewActivity, BaseWebView webView) {
        // The base client is an inner class of BaseWebView, so the web view must be passed as its
        // enclosing instance.
        webView.super();
        this.webViewActivity = webViewActivity;
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        webViewActivity.title = title;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        if (newProgress == 100) {
            this.webViewActivity.progressBar.setVisibility(View.GONE);//加载完网页进度条消失
        } else {
            this.webViewActivity.progressBar.setProgress(newProgress);//设置进度值
        }
    }
}
