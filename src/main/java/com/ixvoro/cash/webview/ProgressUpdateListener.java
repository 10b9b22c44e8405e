/*
 * During the fade-out, sets the bar between its start value and 100 using the same fraction that
 * drives the alpha.
 */
package com.ixvoro.cash.webview;

import android.animation.ValueAnimator;

class ProgressUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final WebviewActivity activity;
    final int startProgress;

    ProgressUpdateListener(WebviewActivity activity, int startProgress) {
        this.activity = activity;
        this.startProgress = startProgress;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        float animatedFraction = valueAnimator.getAnimatedFraction();
        // For example, start 60 gives an offset of 40. At fraction 0.5 the bar is set to 60 + 20 =
        // 80, and the int cast truncates any fractional part.
        int offset = 100 - startProgress;
        activity.progressBar.setProgress((int) (startProgress + offset * animatedFraction));
    }
}
