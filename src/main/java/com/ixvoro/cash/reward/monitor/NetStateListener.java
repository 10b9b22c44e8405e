package com.ixvoro.cash.reward.monitor;

/**
 * Receives connectivity changes from NetStateObserver.
 */
public interface NetStateListener {
    void onNetStateChanged(boolean connected);
}
