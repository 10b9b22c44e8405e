/*
 * Int-mode update listener for RiseNumberTextView. It shows each animated integer as plain text,
 * and on the final frame sets the view idle and calls its end listener.
 */
package com.ixvoro.cash.main.widget;

import android.animation.ValueAnimator;

class PlainUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    final RiseNumberTextView view;

    PlainUpdateListener(RiseNumberTextView view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        view.setText(animation.getAnimatedValue().toString());

        if (animation.getAnimatedFraction() >= 1) {
            view.state = 0;
            if (view.endListener != null)
                view.endListener.onEnd();
        }
    }
}
