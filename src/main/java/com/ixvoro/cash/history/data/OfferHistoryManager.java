/*
 * Supplies offer history from the "history_offers" preference cache or from endpoint "37".
 * loadOffers shows the cache directly; when the cache is blank it starts OffersLoadTask, whose
 * collected parameters come back to onListReady and are answered through OffersResponseHandler.
 * refreshOffers runs OffersRefreshTask instead, which hands the parameters to taskListener so that
 * only a changed reply reaches the callback. The helpers read context, view and callback from
 * these fields, and each call overwrites them.
 */
package com.ixvoro.cash.history.data;

import android.content.Context;

import com.ixvoro.cash.async.AppExecutors;
import com.ixvoro.cash.bean.HistoryOfferBean;
import com.ixvoro.cash.bean.HistoryOffersBean;
import com.ixvoro.cash.task.callback.TaskListCallback;
import com.ixvoro.cash.util.AdRequester;
import com.ixvoro.cash.util.ApiConfig;
import com.ixvoro.cash.util.JsonUtil;
import com.ixvoro.cash.util.PrefsHelper;

import java.util.List;

/**
 * Loader for the offer history.
 */ 
public class OfferHistoryManager implements OfferHistorySource, TaskListCallback {

	Context context;
	OfferHistoryView view;
	OfferHistoryCallback callback;
	/**
	 * Built together with the manager so the refresh path has its own parameter receiver, while
	 * onListReady here serves the load path.
	 */
	TaskListCallback taskListener = new OffersSyncListener(this);

	/**
	 * Loads the offer history from cache or
	 * from the web server
	 */ 
	@Override
	public void loadOffers(Context context, OfferHistoryView view) {
		this.view = view;
		this.context = context;

		String response = PrefsHelper.getString(context, "history_offers");
		// A null, empty or single-space cache counts as absent and triggers a background fetch
		// instead of a parse.
		if(response == null || response.equals("") || response.equals(" ")) {
			AppExecutors.postAsync(new OffersLoadTask(this, context));
			return;
		}

		HistoryOffersBean offers = JsonUtil.fromJson(response, HistoryOffersBean.class);
		view.showOffers(offers.getDatas());
	}

	/**
	 * Refreshes the offers from the web server
	 */ 
	@Override
	public void refreshOffers(Context context, OfferHistoryCallback callback) {
		this.callback = callback;
		this.context = context;
		AppExecutors.postAsync(new OffersRefreshTask(this));
	}

	/**
	 * This is called when the request parameters are fetched from
	 * other classes.
	 */ 
	@Override public void onListReady(List<AdRequester.RequestParam> list) {
		// Same endpoint as the refresh request in OffersSyncListener, so the cache and later
		// comparisons hold the same kind of reply.
		String url = ApiConfig.buildUrl("37");
		OffersResponseHandler cb = new OffersResponseHandler(this);
		AdRequester.request(context, url, cb, list);
	}

	/**
	 * Checks offers for changes.
	 */ 
	boolean isChanged(String old, String newOne) {
		// Compares exact text, so any whitespace difference counts as a change. A null old value
		// gives false, but an empty old value differs from a non-empty reply and gives true.
		if(old == null || old.equals(newOne))
			return false;

		return true;
	}

	public interface OfferHistoryCallback {
		void onOffers(boolean b, List<HistoryOfferBean> rewards);
	}

	public interface OfferHistoryView {
		void showOffers(List<HistoryOfferBean> rewards);
		void showError(String error, String message);
	}
}
