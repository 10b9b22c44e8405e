/*
 * Handles the reply to a background rewards refresh. When the reply text differs from the cached
 * text it holds, it parses the reply, passes the rewards and products to the manager's callback
 * with true, logs the products, and then overwrites the "history_rewards" cache. Identical
 * replies, request failures and JSON syntax errors leave both the callback and the cache
 * untouched.
 */
package com.ixvoro.cash.history.data;

import com.ixvoro.cash.bean.HistoryRewardsBean;
import com.ixvoro.cash.util.AdRequester;
import com.ixvoro.cash.util.JsonUtil;
import com.ixvoro.cash.util.LogUtil2;
import com.ixvoro.cash.util.PrefsHelper;
import com.google.gson.JsonSyntaxException;

class RewardsCacheResponseHandler extends AdRequester.ResponseCallback<String> {

	final RewardsSyncListener parent;
	final String response;

	RewardsCacheResponseHandler(RewardsSyncListener parent, String
		cachedResponse) {
		this.parent = parent;
		this.response = cachedResponse;
	}

	@Override public void onSuccess(String responseString) {
		try {
			if(parent.loader.isChanged(response, responseString)) {

				HistoryRewardsBean rewards = JsonUtil.fromJson(responseString, HistoryRewardsBean
					.class);
				parent.loader.callback.onRewards(true, rewards.getDatas(),rewards.getProducts());
				LogUtil2.log("xha",rewards.getProducts().toString());

				PrefsHelper.putString(parent.loader.context, "history_rewards", responseString);
			}
		} catch (JsonSyntaxException e) {
			e.printStackTrace();
		}
	}

	@Override public void onFailure(String message) {
	}
}
