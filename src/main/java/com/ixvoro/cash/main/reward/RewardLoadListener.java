/*
 * Receives balance progress from RewardDataManager and may offer the rating dialog once new coins
 * arrive. It then always forwards the numbers to the presenter; errors are logged and passed
 * straight to the presenter's view.
 */
package com.ixvoro.cash.main.reward;

import android.app.Activity;
import android.content.Context;

import com.ixvoro.cash.guide.rating.RatingDialogListener;
import com.ixvoro.cash.reward.manager.RewardDataManager;
import com.ixvoro.cash.util.LogUtil2;
import com.ixvoro.cash.util.PrefsHelper;

class RewardLoadListener implements RewardDataManager.TaskCallback {

    final RewardPresenter presenter;
    final Context context;

    RewardLoadListener(RewardPresenter presenter, Context context) {
        this.presenter = presenter;
        this.context = context;
    }

    @Override
    public void onProgress(int currentBalance, int upperLimit, int todayCoins, int newAddedCoins) {
        // offer the rating dialog when new coins arrived and the user has not rated yet
        if (newAddedCoins > 0 && !PrefsHelper.getBoolean(context, "rating", false)) {
            // The win count goes up on every refresh with new coins before rating, even when no
            // dialog follows.
            int count = RatingDialogListener.incrementWinCount(context);
            // Example: a third qualifying win at balance 120 shows the dialog, and so does any
            // qualifying win at balance 300 or more.
            if (count == 3 || currentBalance >= 300 || currentBalance >= 500) {
                // The dialog needs an Activity; with any other Context it is skipped without
                // notice.
                if (context instanceof Activity) {
                    RatingDialogListener dialog = new RatingDialogListener((Activity) context);
                    dialog.showWithDelay(currentBalance);
                }
            }
        }

        presenter.notifyResult(currentBalance, upperLimit, todayCoins, newAddedCoins);
    }

    @Override
    public void onError() {
        LogUtil2.log("wss", "balance_obtain_error:");
        presenter.view.onError();
    }
}
