/*
 * Background job for refresh: it collects parameters with the manager's stored context and passes
 * them to taskListener, not to the manager.
 */
package com.ixvoro.cash.history.data;

import com.ixvoro.cash.util.AnnouncementApi;

class RewardsRefreshTask implements Runnable {

	final RewardHistoryManager loader;

	RewardsRefreshTask(RewardHistoryManager loader) {
		this.loader = loader;
	}

	@Override
	public void run() {
		AnnouncementApi.collectParams(loader.context, loader.taskListener);
	}
}
