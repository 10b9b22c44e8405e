/*
 * Toolbar navigation click handler that closes the RewardDetailActivity it was built with.
 */
package com.ixvoro.cash.reward;

import android.view.View;

class BackClickListener implements View.OnClickListener{

    final RewardDetailActivity activity;

    BackClickListener(RewardDetailActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
