/*
 * Handles the reply for an offers load with an empty cache: parsed offers go to the view and the
 * raw text becomes the "history_offers" cache. A request failure shows the load_offer_info_fail
 * text as an error. A JSON syntax error is only printed, so the view gets neither offers nor an
 * error.
 */
package com.ixvoro.cash.history.data;

import com.ixvoro.cash.R;
import com.ixvoro.cash.bean.HistoryOffersBean;
import com.ixvoro.cash.util.AdRequester;
import com.ixvoro.cash.util.JsonUtil;
import com.ixvoro.cash.util.PrefsHelper;
import com.google.gson.JsonSyntaxException;

class OffersResponseHandler extends AdRequester.ResponseCallback<String> {

	final OfferHistoryManager loader;

	OffersResponseHandler(OfferHistoryManager loader) {
		this.loader = loader;
	}

	@Override
	public void onSuccess(String responseString) {

		try {
			HistoryOffersBean offers = JsonUtil.fromJson(responseString, HistoryOffersBean.class);
			loader.view.showOffers(offers.getDatas());

			// Written only after parsing succeeded, so a reply that failed to parse is never
			// cached.
			PrefsHelper.putString(loader.context, "history_offers", responseString);
		} catch (JsonSyntaxException e) {
			e.printStackTrace();
		}
	}

	@Override public void onFailure(String message) {
		loader.view.showError(loader.context.getString(R.string.load_offer_info_fail), message);
	}
}
