/*
 * Maps the start and end of an AdAnimator's slide to its callback. Start is reported only for type
 * 0; end reports quit for type 2 and exit for type 1, and type 0 ends silently. A null callback
 * skips every report.
 */
package com.ixvoro.cash.ad.luck;

import android.view.animation.Animation;

class AdAnimatorListener implements Animation.AnimationListener {
    final AdAnimator owner;

    AdAnimatorListener(AdAnimator owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        if (owner.type == 0 && owner.callback != null)
            owner.callback.onAdAnimationStart();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (owner.type == 2) {
            if (owner.callback != null)
                owner.callback.onFbAdAnimationQuit(owner.adView);
        } else if (owner.type == 1) {
            if (owner.callback != null)
                owner.callback.onFbAdAnimationExit(owner.adView);
        }
    }
}
