/*
 * Runs idleTask once, the first time the message queue it is registered on goes idle; returning
 * false removes the handler afterwards.
 */
package com.ixvoro.cash.async;

import android.os.MessageQueue;

final class IdleRunnableHandler implements MessageQueue.IdleHandler {
    Runnable idleTask;

    @Override
    public boolean queueIdle() {
        idleTask.run();
        // just execute once
        return false;
    }
}
