/*
 * Closes the detail activity when an "update_task_product" broadcast arrives and ignores any other
 * action.
 */
package com.ixvoro.cash.task.widget;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class TaskDetailFinishReceiver extends BroadcastReceiver {
    final AmazonTaskDetailActivity activity;

    TaskDetailFinishReceiver(AmazonTaskDetailActivity amazonTaskDetailActivity) {
        this.activity = amazonTaskDetailActivity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // getAction() is called on directly, so the intent must carry an action.
        if (intent.getAction().equals("update_task_product")) {
            activity.finish();
        }
    }
}
