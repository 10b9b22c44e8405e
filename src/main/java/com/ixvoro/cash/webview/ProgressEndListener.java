/*
 * Runs when the fade-out ends. It resets the bar to 0, hides it and clears progressDone so the
 * next load can fade again.
 */
package com.ixvoro.cash.webview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class ProgressEndListener extends AnimatorListenerAdapter {
    final WebviewActivity activity;

    ProgressEndListener(WebviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        activity.progressBar.setProgress(0);
        activity.progressBar.setVisibility(View.GONE);
        activity.progressDone = false;
    }
}
