/*
 * Receives the result of a gift card conversion request started by
 * RewardDetailActivity.requestOrder. Both outcomes hide the loading dots and enable the order
 * button again. A status of 1 counts as success and refreshes order history through a broadcast.
 * Any other status shows the server's error text.
 */
package com.ixvoro.cash.reward;

import android.content.Intent;

import com.ixvoro.cash.R;
import com.ixvoro.cash.guide.rating.RatingDialogListener;
import com.ixvoro.cash.reward.bean.BalanceResponse;
import com.ixvoro.cash.reward.exchange.RewardConvertManager;
import com.ixvoro.cash.util.LogUtil2;
import com.ixvoro.cash.util.PrefsHelper;

class ConvertResultHandler implements RewardConvertManager.ConvertCallback {

    final RewardDetailActivity activity;

    ConvertResultHandler(RewardDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(String message) {
        // Shows the failure text first, then restores the controls so the user can retry.
        LogUtil2.showToast(activity, message);
        activity.hideLoading();
        activity.orderButton.setEnabled(true);
    }

    @Override
    public void onSuccess(BalanceResponse response) {
        activity.hideLoading();
        activity.orderButton.setEnabled(true);
        // Only status 1 counts as success; every other value falls through to the failure toast.
        if (response.getStatus() == 1) {
            LogUtil2.showToast(activity, activity.getString(R.string.order_success));
            // Listeners for the "update_offer_history" action reload the order history.
            activity.sendBroadcast(new Intent("update_offer_history"));
            // The rating prompt appears right away unless the "rating" flag has already been set
            // to true.
            if (!PrefsHelper.getBoolean(activity, "rating", false)) {
                new RatingDialogListener(activity).showWithDelay(0);
            }
        } else {
            LogUtil2.showToast(activity, activity.getString(R.string.order_fail) + " " + response.getErrorMsg());
        }
    }
}
