/*
 * Handles the reply to a background offers refresh. When the reply text differs from the cached
 * text this handler was created with, it parses the reply, passes the offers to the manager's
 * callback with true, and then overwrites the "history_offers" cache. Identical replies, request
 * failures and JSON syntax errors lead to no callback and no cache write.
 */
package com.ixvoro.cash.history.data;

import com.ixvoro.cash.bean.HistoryOffersBean;
import com.ixvoro.cash.util.AdRequester;
import com.ixvoro.cash.util.JsonUtil;
import com.ixvoro.cash.util.LogUtil2;
import com.ixvoro.cash.util.PrefsHelper;
import com.google.gson.JsonSyntaxException;

class OffersCacheResponseHandler extends AdRequester.ResponseCallback<String> {

	final OffersSyncListener parent;
	final String response;

	OffersCacheResponseHandler(OffersSyncListener parent, String
		cachedResponse) {
		this.parent = parent;
		this.response = cachedResponse;
	}

	@Override public void onSuccess(String responseString) {
		LogUtil2.log("wss", "history_offer_response = " + responseString);
		try {
			if(parent.loader.isChanged(response, responseString)) {

				HistoryOffersBean offers = JsonUtil.fromJson(responseString, HistoryOffersBean
					.class);
				parent.loader.callback.onOffers(true, offers.getDatas());

				PrefsHelper.putString(parent.loader.context, "history_offers", responseString);
			}
		} catch (JsonSyntaxException e) {
			e.printStackTrace();
		}
	}

	@Override public void onFailure(String message) {
	}
}
