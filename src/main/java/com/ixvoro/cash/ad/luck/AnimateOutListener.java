package com.ixvoro.cash.ad.luck;

import android.view.animation.Animation;
import android.widget.ImageView;

/**
 * Once the ad picture has slid up out of sight, removes it and closes the luck page.
 */
class AnimateOutListener implements Animation.AnimationListener {
    final TryLuckActivity activity;
    final ImageView image;

    AnimateOutListener(TryLuckActivity activity, ImageView image) {
        this.activity = activity;
        this.image = image;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        activity.removeView(image);
        activity.finish();
    }
}
