/*
 * Reacts to page navigation. Each page start makes the progress bar visible and fully opaque
 * again, undoing the fade. Each page finish turns on image loading if it was off. Every link is
 * loaded back into the same web view.
 */
package com.ixvoro.cash.webview;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class WebPageClient extends WebViewClient {
    final WebviewActivity activity;

    WebPageClient(WebviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        activity.progressBar.setVisibility(View.VISIBLE);
        activity.progressBar.setAlpha(1f);
    }

    @Override  
    public void onPageFinished(WebView view, String url) {
        // Before KitKat, initWebView turns image loading off, so images are turned on here once
        // the page is done.
        if (!activity.webSettings.getLoadsImagesAutomatically()) {
            activity.webSettings.setLoadsImagesAutomatically(true);
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // 加载新url
        view.loadUrl(url);
        // Returning true marks the URL as handled here, so the system does not pass it to another
        // app.
        return true;
    }
}
