package com.ixvoro.cash.task.widget;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Reloads the task list when the lock-screen switch changes ("refresh_task_locker_switch") or a
 * task was claimed elsewhere ("refresh_tasks").
 */
class FragmentRefreshReceiver extends BroadcastReceiver {
    final TaskFragment fragment;

    FragmentRefreshReceiver(TaskFragment taskFragment) {
        this.fragment = taskFragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        fragment.taskPresenter.loadTasks(fragment.context);
    }
}
