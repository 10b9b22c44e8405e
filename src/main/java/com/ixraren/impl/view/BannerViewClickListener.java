/*
 * On a tap, notifies the banner's listener when one is set, then reports the click on the banner's
 * ad to sunAd.
 */
package com.ixraren.impl.view;

import android.view.View;

final class BannerViewClickListener implements View.OnClickListener {

	private BannerView view;

	BannerViewClickListener(BannerView needUse) {
		view = needUse;
	}

	@Override
	public final void onClick(View v) {
		if (view.adListener != null) {
			view.adListener.onAdClicked();
		}
		view.sunAd.adClicked(view.ad);
	}

}
