/*
 * Refresh step that runs once parameters are collected: it requests endpoint "37" only when a
 * non-blank cache exists, and hands the cached text to OffersCacheResponseHandler for comparison.
 */
package com.ixvoro.cash.history.data;

import com.ixvoro.cash.task.callback.TaskListCallback;
import com.ixvoro.cash.util.AdRequester;
import com.ixvoro.cash.util.ApiConfig;
import com.ixvoro.cash.util.PrefsHelper;

import java.util.List;

class OffersSyncListener implements TaskListCallback {
	
	final OfferHistoryManager loader;

	OffersSyncListener(OfferHistoryManager loader) {
		this.loader = loader;
	}

	@Override
	public void onListReady(List<AdRequester.RequestParam> list) {

		String cachedResponse = PrefsHelper.getString(loader.context, "history_offers");
		// Without a cache there is nothing to compare, so the refresh ends here and the callback
		// is never called.
		if(cachedResponse == null || cachedResponse.equals("") || cachedResponse.equals(" ")) {
			return;
		}

		String url = ApiConfig.buildUrl("37");

		OffersCacheResponseHandler cb = 
				new OffersCacheResponseHandler(this, cachedResponse);

		AdRequester.request(loader.context, url, cb, list);
	}
}
