/*
 * When the rebound animation ends, hides the scroll view's innerView and then calls
 * onReboundFinished on reboundListener if one is set. Start and repeat events do nothing.
 */
package com.ixvoro.cash.task.widget;

import android.view.View;
import android.view.animation.Animation;

class ReboundAnimationListener implements Animation.AnimationListener {
    final ReboundScrollView2 view;

    ReboundAnimationListener(ReboundScrollView2 reboundScrollView2) {
        this.view = reboundScrollView2;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        view.innerView.setVisibility(View.GONE);
        if (view.reboundListener != null) {
            view.reboundListener.onReboundFinished();
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
