/*
 * Toolbar navigation listener that closes the AwardActivity it holds.
 */
package com.ixvoro.cash.christmas;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final AwardActivity activity;

    BackClickListener(AwardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }

}
