/*
 * Counts bitmap loads for a RectangleBannerView. When the count equals the size of imageUrls (two:
 * the icon and the banner image), it marks the view loaded and reports the finish if a listener is
 * set. It then builds the layout for layoutMode and binds the ad.
 */
package com.ixraren.impl.view;

import android.content.res.Configuration;

import com.ixraren.impl.callback.LoadCallback;

final class RectangleLoadCallback implements LoadCallback {

	private RectangleBannerView view;

	RectangleLoadCallback(RectangleBannerView needUse) {
		view = needUse;
	}

	@Override
	public final void onImageLoaded(String url, int orientation) {
		view.loadedCount = view.loadedCount + 1;
		if (view.imageUrls != null) {
			if (view.loadedCount == view.imageUrls.size()) {
				if (view.adListener != null) {
					view.adLoaded = true;
					view.adListener.onAdLoadFinish(null);
				}
				if (view.layoutMode == Configuration.ORIENTATION_PORTRAIT) {
					view.buildPortraitLayout();
				} else if (view.layoutMode == Configuration.ORIENTATION_LANDSCAPE) {
					view.buildLandscapeLayout();
				}
				view.bindAd();
			}
		}
	}

}
