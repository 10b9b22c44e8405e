/*
 * Counts finished image loads for a BannerView; once the count equals the size of its imageUrls,
 * it marks the banner loaded and tells the listener when one is set. It then builds the layout for
 * the current orientation and binds the ad.
 */
package com.ixraren.impl.view;

import android.util.Log;

import com.ixraren.AdError;
import com.ixraren.SunConfig;
import com.ixraren.impl.callback.LoadCallback;

final class BannerLoadCallback implements LoadCallback {
	private BannerView view;

	BannerLoadCallback(BannerView needUse) {
		view = needUse;
	}

	@Override
	public final void onImageLoaded(String url, int orientation) {
		view.loadedCount = view.loadedCount + 1;
		if (view.loadedCount == view.imageUrls.size()) {
			if (view.adListener != null) {
				view.adLoaded = true;
				if (SunConfig.IS_LOG) {
					Log.i("ExampleAds", "Banner_load_success");
				}
				// Resetting the counter lets the next set of images be counted from zero.
				view.loadedCount = 0;
				view.adListener.onAdLoadFinish(null);
			} else if (view.adListener != null) {
				if (SunConfig.IS_LOG) {
					Log.i("ExampleAds", "Banner_load_error");
				}
				view.loadedCount = 0;
				view.adListener.onAdError(AdError.NO_OFFERS);
			}

			if (view.layoutMode == 1) {
				view.buildPortraitLayout();
			} else if (view.layoutMode == 2) {
				view.buildLandscapeLayout();
			}

			view.bindAd();
		}
	}
}
