package com.ixvoro.cash.ad.luck;

import android.view.View;

/**
 * Detaches the given view from the activity's container. Post it to the main thread, because
 * Android views may only be changed there.
 */
class TryLuckRemoveViewTask implements Runnable{

    final TryLuckActivity activity;
    final View view;

    TryLuckRemoveViewTask(TryLuckActivity activity, View view){
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void run() {
        activity.container.removeView(view);
    }
}
