/*
 * On an "update_task_product" broadcast, asks the tasks activity's presenter to run
 * refreshTaskDetail. Other actions are ignored.
 */
package com.ixvoro.cash.task.widget;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class TasksRefreshReceiver extends BroadcastReceiver {
    final AmazonTasksActivity activity;

    TasksRefreshReceiver(AmazonTasksActivity amazonTasksActivity) {
        this.activity = amazonTasksActivity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // getAction() is called on directly, so the intent must carry an action.
        if (intent.getAction().equals("update_task_product")) {

            activity.presenter.refreshTaskDetail(activity);
        }
    }
}
