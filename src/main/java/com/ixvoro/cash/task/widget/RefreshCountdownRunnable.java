/*
 * Drives the shared TaskFragment.remainTime countdown, taking one second off per run. On each tick
 * it redraws the task list and reposts itself until the time drops below zero.
 */
package com.ixvoro.cash.task.widget;

class RefreshCountdownRunnable implements Runnable {
    final TaskFragment fragment;

    RefreshCountdownRunnable(TaskFragment taskFragment) {
        this.fragment = taskFragment;
    }

    @Override
    public void run() {

        TaskFragment.remainTime = TaskFragment.remainTime - 1000;

        // Example: 1500 becomes 500, which redraws and reposts; 500 then becomes -500, which is
        // clamped to 0 and ends the chain. A value of exactly 1000 becomes 0 and still gets one
        // more tick.
        if (TaskFragment.remainTime < 0) {
            TaskFragment.remainTime = 0;
            fragment.handler.removeCallbacks(fragment.countdownTask);
        } else {
            fragment.adapter.notifyDataSetChanged();
            fragment.handler.postDelayed(fragment.countdownTask, 1000);
        }
    }
}
