/*
 * Supersonic offerwall listener owned by OfferwallManager. On open it logs under the "wss" tag and
 * reports event 3000. On a credit it logs and returns the SDK's totalCreditsFlag unchanged. Its
 * other callbacks do nothing.
 */
package com.ixvoro.cash.task.promo;

import com.ixvoro.cash.statistics.GiftBoxReporter;
import com.ixvoro.cash.util.LogUtil2;
import com.supersonic.mediationsdk.logger.SupersonicError;
import com.supersonic.mediationsdk.sdk.OfferwallListener;

class OfferwallCallback implements OfferwallListener {
    final OfferwallManager manager;

    OfferwallCallback(OfferwallManager offerwallManager) {
        super();
        this.manager = offerwallManager;
    }

    @Override
    public void onOfferwallInitSuccess() {
    }

    @Override
    public void onOfferwallInitFail(SupersonicError error) {
    }

    @Override
    public void onOfferwallOpened() {
        LogUtil2.log("wss", "supersonic_onOfferwallOpened");
        // Uses the manager's package-private context, the one kept from the manager's first
        // getInstance call.
        GiftBoxReporter.reportEvent3000(manager.context);
    }

    @Override
    public void onOfferwallShowFail(SupersonicError error) {
    }

    @Override
    public boolean onOfferwallAdCredited(int credits, int totalCredits, boolean totalCreditsFlag) {
        LogUtil2.log("wss", "supersonic_onOfferwallAdCredited");
        return totalCreditsFlag;
    }

    @Override
    public void onGetOfferwallCreditsFail(SupersonicError error) {
    }

    @Override
    public void onOfferwallClosed() {
    }
}
