/*
 * Adds a fading black backdrop to AdAnimator's horizontal slide by resetting the container
 * background on each frame.
 */
package com.ixvoro.cash.ad.luck;

import android.graphics.drawable.ColorDrawable;
import android.view.animation.Transformation;
import android.view.animation.TranslateAnimation;

class AdSlideAnimation extends TranslateAnimation {

    final AdAnimator owner;
    final ColorDrawable backgroundDrawable;

    AdSlideAnimation(AdAnimator owner, int fromXType, float fromXValue, int toXType, float toXValue, int fromYType, float fromYValue, int toYType, float toYValue, ColorDrawable backgroundDrawable) {
        super(fromXType, fromXValue, toXType, toXValue, fromYType, fromYValue, toYType, toYValue);
        this.owner = owner;
        this.backgroundDrawable = backgroundDrawable;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        super.applyTransformation(interpolatedTime, t);
        if (owner.container != null) {
            int value;
            // Exit and quit fade the alpha from 153 (of 255, about 60% black) down to 0, and enter
            // fades it up. At interpolatedTime 0.5 both give (int) 76.5 = 76.
            if (owner.type == 1 || owner.type == 2)
                value = (int) ((1 - interpolatedTime) * 153.0F);
            else value = (int) ((interpolatedTime) * 153.0F);
            // Only the alpha of the one shared drawable changes per frame.
            backgroundDrawable.setAlpha(value);
            owner.container.setBackgroundDrawable(backgroundDrawable);
        }
    }
}
