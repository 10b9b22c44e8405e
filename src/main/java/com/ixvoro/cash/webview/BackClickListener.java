/*
 * Handles the toolbar back tap the same way as onBackPressed: it steps back in the web view's
 * history when possible and otherwise finishes the activity.
 */
package com.ixvoro.cash.webview;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final WebviewActivity activity;

    BackClickListener(WebviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.webView.canGoBack()) {
            activity.webView.goBack();
        } else {
            activity.finish();
        }
    }
}
