package com.ixvoro.cash.ad.luck;

import android.view.View;

/**
 * Holds the manager for its whole lifetime, though onClick never reads it.
 */
class TryLuckClickListener implements View.OnClickListener {
    final TryLuckManager adManager;

    TryLuckClickListener(TryLuckManager adManager){
        this.adManager = adManager;
    }

    @Override
    public void onClick(View v) {
        // clicks are ignored
    }
}
