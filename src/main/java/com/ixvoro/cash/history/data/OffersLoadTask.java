/*
 * Background job for loading offers when the cache is empty: it collects request parameters and
 * hands them to the manager itself, so the manager's onListReady sends the request.
 */
package com.ixvoro.cash.history.data;

import android.content.Context;

import com.ixvoro.cash.util.AnnouncementApi;

class OffersLoadTask implements Runnable {

	final Context context;
	final OfferHistoryManager loader;

	OffersLoadTask(OfferHistoryManager loader, Context context) {
		this.loader = loader;
		this.context = context;
	}

	@Override
	public void run() {
		AnnouncementApi.collectParams(context, loader);
	}
}
