/*
 * Completion listener for the sign reward popup. Its onComplete does nothing, so closing the popup
 * has no follow-up.
 */
package com.ixvoro.cash.task;

import com.ixvoro.cash.main.widget.BonusAnimationPopup;

class SignRewardCallbackImpl implements BonusAnimationPopup.OnCompleteListener {

    final DailySignActivity activity;

    SignRewardCallbackImpl(DailySignActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete() {
    }
}
