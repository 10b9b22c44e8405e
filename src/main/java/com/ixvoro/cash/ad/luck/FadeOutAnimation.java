/*
 * Exit counterpart of FadeInAnimation for the error picture. It slides as configured and fades the
 * black backdrop on the SlideEndListener's group from 153 down to 0.
 */
package com.ixvoro.cash.ad.luck;

import android.graphics.drawable.ColorDrawable;
import android.view.animation.Transformation;
import android.view.animation.TranslateAnimation;

class FadeOutAnimation extends TranslateAnimation {
    final SlideEndListener owner;
    final ColorDrawable backgroundDrawable;

    FadeOutAnimation(SlideEndListener owner, int fromXType, float fromXValue, int toXType, float toXValue, int fromYType, float fromYValue, int toYType, float toYValue, ColorDrawable backgroundDrawable) {
        super(fromXType, fromXValue, toXType, toXValue, fromYType, fromYValue, toYType, toYValue);
        this.owner = owner;
        this.backgroundDrawable = backgroundDrawable;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        super.applyTransformation(interpolatedTime, t);
        if (owner.group != null) {
            // At interpolatedTime 0 the alpha is 153 and at 1 it is 0, so the backdrop ends fully
            // transparent.
            int value = (int) ((1 - interpolatedTime) * 153.0F);
            backgroundDrawable.setAlpha(value);
            owner.group.setBackgroundDrawable(backgroundDrawable);
        }
    }
}
