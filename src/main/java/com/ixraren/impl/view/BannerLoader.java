/*
 * Shared loader that requests a common-banner ad through a SunAdImpl and passes the outcome to the
 * Handler last stored in it. A view first sets mode and handler, then calls loadBanner, which
 * makes the loader the SunAdImpl's listener. Replies arrive as messages with arg1 4096 carrying an
 * Ad, or 4098 carrying an AdError. Since mode and handler belong to one instance, each load
 * overwrites the previous caller's values.
 */
package com.ixraren.impl.view;

import android.os.Handler;
import android.os.Message;

import com.ixraren.Ad;
import com.ixraren.AdError;
import com.ixraren.SunAdBuild;
import com.ixraren.SunAdListener;
import com.ixraren.impl.SunAdImpl;
import com.ixraren.impl.common.CreativeType;
import com.ixraren.impl.data.AdCategory;
import com.ixraren.impl.entity.RichAd;

import java.util.List;

public class BannerLoader implements SunAdListener {
	private boolean hasMaterial = false;
	Handler handler;
	/**
	 * 0 forwards the first Ad returned; 1 forwards the first one whose rectangle-banner image list
	 * is non-null; other values post nothing.
	 */
	int mode;

	private BannerLoader() {

	}

	public static BannerLoader getInstance() {
		if (instance == null) {
			synchronized (BannerLoader.class) {
				instance = new BannerLoader();
			}
		}
		return instance;
	}

	private static BannerLoader instance;

	public final void loadBanner(CreativeType s, SunAdImpl sunAd,
			SunAdBuild builder) {

		sunAd.setSunAdListener(this);
		sunAd.loadAd(s, builder,
				AdCategory.COMMONBANNER.code);
	}

	@Override
	public void onAdClick() {

	}

	@Override
	public void onAdError(AdError error) {
		Message msg = handler.obtainMessage();
		msg.arg1 = 4098;
		msg.obj = error;
		handler.sendMessage(msg);

	}

	@Override
	public void onAdFail() {

	}

	@Override
	public void onAdShow() {

	}

	@Override
	public void onAdSuccess(List<Ad> sad, List<Object> cacheAds) {
		if (sad != null) {
			// Reset for each response so that a match in an earlier response cannot hide a missing
			// image list in this one.
			hasMaterial = false;
			for (Object ad : sad) {
				if (ad instanceof Ad) {

					if (mode == 0) {
						Message msg = handler.obtainMessage();
						msg.arg1 = 4096;
						msg.obj = ad;
						handler.sendMessage(msg);
						break;
					} else if (mode == 1) {
						if (ad != null) {
							RichAd richAd = (RichAd) ad;
							List<String> imgs = richAd.getImages(CreativeType.RECTANGLE_BANNER);
							if (imgs != null) {
								hasMaterial = true;
								Message msg = handler.obtainMessage();
								msg.arg1 = 4096;
								msg.obj = ad;
								handler.sendMessage(msg);
								break;
							}

						}
					}

				}
			}

			if (mode == 1) {
				if (!hasMaterial) {
					Message msg = handler.obtainMessage();
					msg.arg1 = 4098;
					msg.obj = AdError.NO_MATERIAL;
					handler.sendMessage(msg);
				}
			}
		}

	}

}
