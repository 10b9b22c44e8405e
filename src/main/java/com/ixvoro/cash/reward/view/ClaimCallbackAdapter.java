/*
 * Callback for a reward claim started from a tapped card. When progress is reported, it hides the
 * card's checking overlay and asks the fragment to open the reward's detail screen. On error, it
 * hides the overlay and shows a long toast with the obtain-coin failure text.
 */
package com.ixvoro.cash.reward.view;

import android.content.Context;
import android.widget.Toast;

import com.ixvoro.cash.R;
import com.ixvoro.cash.reward.bean.RewardBean;
import com.ixvoro.cash.reward.manager.RewardDataManager;

class ClaimCallbackAdapter implements RewardDataManager.TaskCallback {
    final RewardFragment fragment;
    final RewardCard card;
    final Context context;
    final RewardBean bean;

    ClaimCallbackAdapter(RewardFragment fragment, RewardCard card, Context context, RewardBean bean) {
        this.fragment = fragment;
        this.card = card;
        this.context = context;
        this.bean = bean;
    }

    @Override
    public void onProgress(int progress, int time, int type, int code) {
        // The card may be null, so the overlay is hidden only when a card was passed. The progress
        // values themselves are ignored.
        if (card != null) {
            card.hideCheck();
        }
        fragment.openDetail(context, bean);
    }

    @Override
    public void onError() {
        if (card != null) {
            card.hideCheck();
        }
        Toast.makeText(context, context.getString(R.string.obtain_coin_fail), Toast.LENGTH_LONG).show();
    }
}
