/*
 * Passes web view load events to the activity. It sets the window title from the page only when no
 * title extra was supplied. It animates the progress bar toward each reported value and starts the
 * fade-out once per load when 100 is reached.
 */
package com.ixvoro.cash.webview;

import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class ProgressChromeClient extends WebChromeClient {
    final WebviewActivity activity;

    ProgressChromeClient(WebviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        if (TextUtils.isEmpty(activity.pageTitle)) {
            activity.setTitle(title);
        }
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // The value is saved before any change, so animateProgress animates from where the bar is
        // now.
        activity.lastProgress = activity.progressBar.getProgress();
        // progressDone stops repeated 100 callbacks from restarting the fade. ProgressEndListener
        // clears it when the fade ends.
        if (newProgress >= 100 && !activity.progressDone) {
            activity.progressDone = true;
            activity.progressBar.setProgress(newProgress);
            activity.fadeOutProgress(activity.progressBar.getProgress());
        } else {
            activity.animateProgress(newProgress);
        }
        super.onProgressChanged(view, newProgress);
    }
}
