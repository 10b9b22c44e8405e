/*
 * Install button listener for the landscape layout: reports each tap to sunAd as a click on the
 * view's ad.
 */
package com.ixraren.impl.view;

import android.view.View;

final class RectangleInstallButtonListener implements View.OnClickListener {

	private RectangleBannerView view;

	RectangleInstallButtonListener(RectangleBannerView needUse) {
		view = needUse;
	}

	@Override
	public final void onClick(View v) {
		view.sunAd.adClicked(view.ad);
	}

}
