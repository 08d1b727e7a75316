/*
 * Opens WebViewActivity with the three extras a home banner sends. Through Robolectric's
 * ShadowWebView it checks the title, the URL loaded, that links load in the same view, and that
 * the progress bar follows loading and hides at 100.
 */
package com.peltetra.mrzjclient.home;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.peltetra.mrzjclient.AppTestBase;
import com.peltetra.mrzjclient.R;
import com.peltetra.mrzjclient.module.WebViewActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowWebView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class WebViewTest extends AppTestBase {

    @Test
    public void showsThePageUnderItsTitleAndFollowsLinksInPlace() {
        Intent intent = new Intent(app(), WebViewActivity.class);
        intent.putExtra("webUrl", "https://m.service.example/activity/new-user");
        intent.putExtra("imgUrl", "https://img.service.example/banner/1.png");
        intent.putExtra("title", "新用户首单立减");
        WebViewActivity page = open(WebViewActivity.class, intent);
        assertEquals("新用户首单立减", ((TextView) page.findViewById(R.id.title)).getText().toString());
        WebView view = (WebView) page.findViewById(R.id.webview_content);
        ShadowWebView web = shadowOf(view);
        assertEquals("https://m.service.example/activity/new-user", web.getLastLoadedUrl());

        // shouldOverrideUrlLoading returns true and the new URL becomes the last loaded one, so
        // the client loads links itself instead of passing them elsewhere.
        assertTrue(web.getWebViewClient().shouldOverrideUrlLoading(view, "https://m.service.example/activity/rules"));
        assertEquals("https://m.service.example/activity/rules", web.getLastLoadedUrl());

        ProgressBar progress = (ProgressBar) page.findViewById(R.id.progressbar_web);
        // Progress is pushed by calling the chrome client directly: 40 sets the bar to 40, and 100
        // hides it.
        web.getWebChromeClient().onProgressChanged(view, 40);
        assertEquals(40, progress.getProgress());
        web.getWebChromeClient().onProgressChanged(view, 100);
        assertEquals(View.GONE, progress.getVisibility());
    }
}
