/*
 * Handles a tap on the container by broadcasting close_try_luck, the action TryLuckActivity's
 * receiver listens for.
 */
package com.ixvoro.cash.ad.luck;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

class CloseClickListener implements View.OnClickListener{

    final TryLuckManager owner;
    final Activity activity;

    CloseClickListener(TryLuckManager owner, Activity activity) {
        this.owner = owner;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.sendBroadcast(new Intent("close_try_luck"));
    }
}
