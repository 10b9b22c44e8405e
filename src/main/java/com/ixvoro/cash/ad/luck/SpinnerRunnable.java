/*
 * Background loop that requests a flake every 150 ms, at most 66 times (about 9.9 s), and stops
 * early once the spinner's stopped flag is set. Either way, it then posts LoadingTimeoutTask to
 * the main thread 1.5 s later, and that task decides whether to report.
 */
package com.ixvoro.cash.ad.luck;

import android.os.Message;

import com.ixvoro.cash.async.AppExecutors;

class SpinnerRunnable implements Runnable {
    final LoadingSpinner owner;

    SpinnerRunnable(LoadingSpinner spinnerRunnable) {
        this.owner = spinnerRunnable;
    }

    @Override
    public void run() {
        int start = 0;
        while (!owner.stopped && start < 66) {
            try {
                Thread.sleep(150);
                Message msg = owner.handler.obtainMessage();
                msg.what = 0;
                owner.handler.sendMessage(msg);
            } catch (Exception e) {
            }
            start++;
        }
        int offset = 1500;
        AppExecutors.postMainDelayed(new LoadingTimeoutTask(SpinnerRunnable.this), offset);
    }
}
