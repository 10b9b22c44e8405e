/*
 * Slides an ad view sideways while fading a black backdrop on the container, then reports to a
 * callback. The int type picks the motion: 0 enters from one parent-width to the left over 500 ms,
 * after a 500 ms delay, while 1 and 2 leave one parent-width to the right over 300 ms.
 * AdSlideAnimation reads type and container each frame to set the backdrop alpha.
 * AdAnimatorListener reads type and callback to choose which callback fires, so setCallback has to
 * come before play.
 */
package com.ixvoro.cash.ad.luck;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;

public class AdAnimator {
    // 0: enter, 1: exit, 2: quit
    int type;
    View adView;
    ViewGroup container;
    AdAnimatorCallback callback;

    public AdAnimator(int type, ViewGroup container, View adView) {
        this.type = type;
        this.container = container;
        this.adView = adView;
    }

    public void setCallback(AdAnimatorCallback callback) {
        this.callback = callback;
    }

    public void play() {
        runAnimation();
    }

    private void runAnimation() {
        int fromXType, fromXValue, toXType, toXValue, duration;
        ColorDrawable backgroundDrawable = new ColorDrawable(0xFF000000);
        if (type == 1 || type == 2) {
            fromXType = TranslateAnimation.RELATIVE_TO_SELF;
            fromXValue = 0;
            toXType = TranslateAnimation.RELATIVE_TO_PARENT;
            toXValue = 1;
            duration = 300;
        } else {
            fromXType = TranslateAnimation.RELATIVE_TO_PARENT;
            fromXValue = -1;
            toXType = TranslateAnimation.RELATIVE_TO_SELF;
            toXValue = 0;
            duration = 500;
        }
        TranslateAnimation animation = new AdSlideAnimation(AdAnimator.this, fromXType, fromXValue,
                toXType, toXValue,
                TranslateAnimation.RELATIVE_TO_SELF, 0,
                TranslateAnimation.RELATIVE_TO_SELF, 0, backgroundDrawable);
        animation.setAnimationListener(new AdAnimatorListener(AdAnimator.this));
        if (type == 0)
            animation.setStartOffset(500);
        // Keeps the view at its end offset after the animation ends, so an exiting view stays off
        // screen until it is removed.
        animation.setFillAfter(true);
        animation.setInterpolator(new DecelerateInterpolator());
        animation.setDuration(duration);
        adView.startAnimation(animation);
    }

    public interface AdAnimatorCallback {
        void onAdAnimationStart();

        void onFbAdAnimationExit(View v);

        void onFbAdAnimationQuit(View v);
    }

}
