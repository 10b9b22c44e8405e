/*
 * Refresh step that runs once parameters are collected: it requests endpoint "3" only when a
 * non-blank rewards cache exists, and passes the cached text on for comparison.
 */
package com.ixvoro.cash.history.data;

import com.ixvoro.cash.task.callback.TaskListCallback;
import com.ixvoro.cash.util.AdRequester;
import com.ixvoro.cash.util.ApiConfig;
import com.ixvoro.cash.util.PrefsHelper;

import java.util.List;

class RewardsSyncListener implements TaskListCallback {
	
	final RewardHistoryManager loader;

	RewardsSyncListener(RewardHistoryManager loader) {
		this.loader = loader;
	}

	@Override
	public void onListReady(List<AdRequester.RequestParam> list) {

		// The two pieces join into "history_rewards", the same key loadRewards reads and the
		// handlers write.
		String cachedResponse = PrefsHelper.getString(loader.context, "history_" +
			"rewards");

		// With no cache there is nothing to compare, so the refresh stops silently and the
		// callback is never called.
		if(cachedResponse == null || cachedResponse.equals("") || cachedResponse.equals(" ")) {
			return;
		}

		String url = ApiConfig.buildUrl("3");

		RewardsCacheResponseHandler cb =
				new RewardsCacheResponseHandler(this, cachedResponse);

		AdRequester.request(loader.context, url, cb, list);
	}
}
