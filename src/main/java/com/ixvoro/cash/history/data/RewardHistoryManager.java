/*
 * Supplies reward history, with exchanged products, from the "history_rewards" preference cache or
 * from endpoint "3". loadRewards shows the cache, or when the cache is blank it starts
 * RewardsLoadTask, whose collected parameters come back to onListReady and are answered through
 * RewardsResponseHandler. refreshRewards runs RewardsRefreshTask, which hands the parameters to
 * taskListener so that only a changed reply reaches the callback. The helpers read context, view
 * and callback from these fields, and each call overwrites them.
 */
package com.ixvoro.cash.history.data;

import android.content.Context;

import com.ixvoro.cash.async.AppExecutors;
import com.ixvoro.cash.bean.HistoryRewardBean;
import com.ixvoro.cash.bean.HistoryRewardsBean;
import com.ixvoro.cash.bean.ProductExchangeHistoryBean;
import com.ixvoro.cash.task.callback.TaskListCallback;
import com.ixvoro.cash.util.AdRequester;
import com.ixvoro.cash.util.ApiConfig;
import com.ixvoro.cash.util.JsonUtil;
import com.ixvoro.cash.util.PrefsHelper;

import java.util.List;

/**
 * Loader for the reward history.
 */ 
public class RewardHistoryManager implements HistorySource, TaskListCallback {

	Context context;
	RewardHistoryView view;
	RewardHistoryCallback callback;
	/**
	 * Receives parameters only on the refresh path; onListReady on this class serves the load
	 * path.
	 */
	TaskListCallback taskListener = new RewardsSyncListener(this);

	/**
	 * Loads the reward history from cache or
	 * from the web server
	 */ 
	@Override
	public void loadRewards(Context context, RewardHistoryView view) {
		this.view = view;
		this.context = context;
		String cachedResponse = PrefsHelper.getString(context, "history_rewards");

		// A null, empty or single-space cache counts as absent, so the data is fetched in the
		// background.
		if (cachedResponse == null || cachedResponse.equals("") || cachedResponse.equals(" ")) {
			AppExecutors.postAsync(new RewardsLoadTask(this, context));
			return;
		}

		// Any exception while parsing or showing the cache is only printed, so the view gets
		// neither rewards nor an error.
		try {
			HistoryRewardsBean rewards = JsonUtil.fromJson(cachedResponse, HistoryRewardsBean.class);
			view.showRewards(rewards.getDatas(),rewards.getProducts());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Refreshes the rewards from the web server
	 */ 
	@Override
	public void refreshRewards(Context context, RewardHistoryCallback callback) {
		this.callback = callback;
		this.context = context;
		AppExecutors.postAsync(new RewardsRefreshTask(this));
	}

	/**
	 * This is called when the request parameters are fetched from
	 * other classes.
	 */ 
	@Override public void onListReady(List<AdRequester.RequestParam> list) {
		// Same endpoint as RewardsSyncListener, so cached and refreshed replies can be compared as
		// text.
		String url = ApiConfig.buildUrl("3");
		RewardsResponseHandler cb = new RewardsResponseHandler(this);
		AdRequester.request(context, url, cb, list);
	}

	/**
	 * Checks rewards for changes.
	 */ 
	boolean isChanged(String old, String newOne) {
		// Blank old values also count as unchanged here. Example: old "" with any new reply gives
		// false; old text A with a different new text B gives true.
		if(old == null || old.equals("") || old.equals(" ") || old.equals(newOne))
			return false;

		return true;
	}

	public interface RewardHistoryCallback {
		void onRewards(boolean b, List<HistoryRewardBean> rewards, List<ProductExchangeHistoryBean> prouducts);
	}

	public interface RewardHistoryView {
		void showRewards(List<HistoryRewardBean> rewards, List<ProductExchangeHistoryBean> products);
		void showError(String error, String message);
	}
}
