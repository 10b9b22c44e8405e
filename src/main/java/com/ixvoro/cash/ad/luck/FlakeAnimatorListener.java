package com.ixvoro.cash.ad.luck;

import android.animation.Animator;

/**
 * Follows one flake's throw. A finished flake has left the screen; the page's container drops
 * all flakes when it closes.
 */
class FlakeAnimatorListener implements Animator.AnimatorListener {
    final LoadingSpinner owner;

    FlakeAnimatorListener(LoadingSpinner owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
