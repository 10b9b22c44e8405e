package com.ixvoro.cash.ad.luck;

import android.view.animation.Animation;

/**
 * Closes the luck page once the network-error picture has slid out.
 */
class FadeOutEndListener implements Animation.AnimationListener {
    final SlideEndListener owner;

    FadeOutEndListener(SlideEndListener owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        owner.owner.activity.finish();
    }
}
