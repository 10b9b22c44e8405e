/*
 * Reports onLoadingTimeout after the flake loop, unless the spinner was stopped meanwhile or has
 * no callback.
 */
package com.ixvoro.cash.ad.luck;

class LoadingTimeoutTask implements Runnable {
    final SpinnerRunnable owner;

    LoadingTimeoutTask(SpinnerRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (!owner.owner.stopped && owner.owner.callback != null) {
            owner.owner.callback.onLoadingTimeout();
        }
    }
}
