/*
 * Click handler for the error view: clicking it calls reload on the BaseWebView, so a failed page
 * can be retried.
 */
package com.peltetra.mrzjclient.common.view;

import android.view.View;

/**
 * WebView Error View reload
 */
class WebViewReloadListener implements View.OnClickListener {
    final BaseWebView webView;

    WebViewReloadListener(BaseWebView webView) {
        this.webView = webView;
    }

    @Override
    public void onClick(View v) {
        webView.reload();
    }
}
