/*
 * Handles the reply for a rewards load with an empty cache: parsed rewards and products go to the
 * view and the text becomes the "history_rewards" cache.
 */
package com.ixvoro.cash.history.data;

import com.ixvoro.cash.R;
import com.ixvoro.cash.bean.HistoryRewardsBean;
import com.ixvoro.cash.util.AdRequester;
import com.ixvoro.cash.util.JsonUtil;
import com.ixvoro.cash.util.PrefsHelper;
import com.google.gson.JsonSyntaxException;

class RewardsResponseHandler extends AdRequester.ResponseCallback<String> {

	final RewardHistoryManager loader;

	RewardsResponseHandler(RewardHistoryManager loader) {
		this.loader = loader;
	}

	@Override
	public void onSuccess(String responseString) {

		try {
			HistoryRewardsBean rewards = JsonUtil.fromJson(responseString, HistoryRewardsBean.class);
			loader.view.showRewards(rewards.getDatas(),rewards.getProducts());

			PrefsHelper.putString(loader.context, "history_rewards", responseString);
		} catch (JsonSyntaxException e) {
			e.printStackTrace();
			// A JSON syntax error is routed through onFailure, so the view shows the
			// load_reward_info_fail error with the parser's message.
			onFailure(e.getMessage());
		}
	}

	@Override public void onFailure(String message) {
		loader.view.showError(loader.context.getString(R.string.load_reward_info_fail), message);
	}
}
