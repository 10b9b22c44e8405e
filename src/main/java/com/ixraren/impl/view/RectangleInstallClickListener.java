/*
 * Install button listener for the portrait layout, reporting each tap to sunAd as a click on the
 * view's ad.
 */
package com.ixraren.impl.view;

import android.view.View;

final class RectangleInstallClickListener implements View.OnClickListener {

	private RectangleBannerView view;

	RectangleInstallClickListener(RectangleBannerView needUse) {
		view = needUse;
	}

	@Override
	public final void onClick(View v) {
		view.sunAd.adClicked(view.ad);
	}

}
