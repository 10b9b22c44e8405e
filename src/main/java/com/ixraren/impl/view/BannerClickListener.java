/*
 * Reports each tap on its view to the banner's sunAd as a click on the banner's current ad.
 */
package com.ixraren.impl.view;

import android.view.View;

final class BannerClickListener implements View.OnClickListener {

	private BannerView view;

	BannerClickListener(BannerView needUse) {
		view = needUse;
	}

	@Override
	public final void onClick(View v) {
		view.sunAd.adClicked(view.ad);
	}

}
