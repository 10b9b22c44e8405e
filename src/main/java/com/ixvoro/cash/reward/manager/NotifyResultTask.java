/*
 * Delivers a comparison result to the syncRewards caller. RewardsCompareTask posts it to the main
 * thread, and it does nothing when no callback was given.
 */
package com.ixvoro.cash.reward.manager;

class NotifyResultTask implements Runnable {
    final RewardsCompareTask task;
    final boolean changed;

    NotifyResultTask(RewardsCompareTask task, boolean changed) {
        this.task = task;
        this.changed = changed;
    }

    @Override
    public void run() {
        if (task.handler.callback != null) {
            // Hands over the fetched list itself, whether or not it changed.
            task.handler.callback.onResult(changed, task.fetched);
        }
    }
}
