/*
 * Slides the network-error picture in while fading a black backdrop in on the given group, with
 * alpha rising linearly from 0 to 153 of 255.
 */
package com.ixvoro.cash.ad.luck;

import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.view.animation.Transformation;
import android.view.animation.TranslateAnimation;

class FadeInAnimation extends TranslateAnimation {


    final NetworkErrorPresenter owner;
    final ViewGroup group;
    final ColorDrawable backgroundDrawable;

    FadeInAnimation(NetworkErrorPresenter owner, int fromXType, float fromXValue, int toXType, float toXValue, int fromYType, float fromYValue, int toYType, float toYValue, ViewGroup group, ColorDrawable drawable) {
        super(fromXType, fromXValue, toXType, toXValue, fromYType, fromYValue, toYType, toYValue);
        this.owner = owner;
        this.group = group;
        this.backgroundDrawable = drawable;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        super.applyTransformation(interpolatedTime, t);
        if (group != null) {
            // At interpolatedTime 0.25 the alpha is (int) 38.25 = 38. A null group skips the
            // backdrop, but the slide itself still runs.
            int value = (int) (153.0F * interpolatedTime);
            backgroundDrawable.setAlpha(value);
            group.setBackgroundDrawable(backgroundDrawable);
        }
    }
}
