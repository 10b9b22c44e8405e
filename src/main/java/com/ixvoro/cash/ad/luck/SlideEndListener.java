/*
 * Runs the error picture's exit once its slide-in ends. After a 2 s hold, a FadeOutAnimation moves
 * the picture one parent-width right over 500 ms while the backdrop fades. FadeOutEndListener
 * takes over at the end.
 */
package com.ixvoro.cash.ad.luck;

import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

class SlideEndListener implements Animation.AnimationListener {
    final NetworkErrorPresenter owner;
    final ViewGroup group;
    final ImageView image;

    SlideEndListener(NetworkErrorPresenter owner, ViewGroup group, ImageView errorView) {
        this.owner = owner;
        this.group = group;
        this.image = errorView;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        ColorDrawable backgroundDrawable = new ColorDrawable(0xFF000000);
        TranslateAnimation an = new FadeOutAnimation(SlideEndListener.this, TranslateAnimation.RELATIVE_TO_SELF, 0,
                TranslateAnimation.RELATIVE_TO_PARENT, 1, TranslateAnimation.RELATIVE_TO_SELF, 0,
                TranslateAnimation.RELATIVE_TO_SELF, 0, backgroundDrawable);
        // Clears the finished slide-in before a new animation starts on the same view.
        image.clearAnimation();
        an.setStartOffset(2000);
        an.setDuration(500);
        an.setAnimationListener(new FadeOutEndListener(SlideEndListener.this));
        // Keeps the picture off screen after the exit slide.
        an.setFillAfter(true);
        image.startAnimation(an);
    }
}
