/*
 * Closes the history activity it was given when clicked; the activity uses it for its toolbar's
 * back button.
 */
package com.ixvoro.cash.history.widget;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final HistoryActivity activity;
    BackClickListener(HistoryActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
