/*
 * Float-mode update listener for RiseNumberTextView. It writes each animated value through the
 * view's two-decimal formatter, for example 12.5 as "12.50", and on the last frame marks the view
 * idle and fires its end listener.
 */
package com.ixvoro.cash.main.widget;

import android.animation.ValueAnimator;

class FormattedUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    final RiseNumberTextView view;

    FormattedUpdateListener(RiseNumberTextView view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        view.setText(view.formatter.format(Float.parseFloat(animation.getAnimatedValue().toString())));
        if (animation.getAnimatedFraction() >= 1) {
            view.state = 0;
            if (view.endListener != null)
                view.endListener.onEnd();
        }
    }
}
