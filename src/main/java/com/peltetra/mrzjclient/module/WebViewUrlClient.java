/*
 * Web view client that logs each URL the page tries to open and hands it to the activity's loadUrl
 * instead of letting the web view navigate by itself.
 */
package com.peltetra.mrzjclient.module;

import android.webkit.WebView;

import com.peltetra.mrzjclient.common.utils.Logger;
import com.peltetra.mrzjclient.common.view.BaseWebView;

class WebViewUrlClient extends BaseWebView.ErrorWebViewClient {
    final WebViewActivity webViewActivity;

    WebViewUrlClient(WebViewActivity webViewActivity, BaseWebView webView) {
        webView.super();
        this.webViewActivity = webViewActivity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Logger.getInstance().error("url: " + url);
        webViewActivity.loadUrl(view, url);
        // Returning true tells the web view the load was handled here.
        return true;
    }
}
