/*
 * Closes the invitation screen when the toolbar's navigation icon is tapped, by finishing the
 * activity it holds.
 */
package com.ixvoro.cash.invitation.widget;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final InvitationActivity activity;

    BackClickListener(InvitationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
