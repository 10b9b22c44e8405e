/*
 * Contract for reward history: refreshRewards reports server changes to a callback, and
 * loadRewards delivers rewards to a view.
 */
package com.ixvoro.cash.history.data;

import android.content.Context;

public interface HistorySource {
    void refreshRewards(Context context, RewardHistoryManager.RewardHistoryCallback callback);
    void loadRewards(Context context, RewardHistoryManager.RewardHistoryView view);
}
