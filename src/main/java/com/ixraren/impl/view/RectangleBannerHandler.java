/*
 * Receives the loader's messages for a RectangleBannerView on the thread it was created on. For an
 * ad (arg1 4096) it stores the icon URL and the first rectangle-banner image URL in imageUrls,
 * then starts one bitmap load for each; their completions reach the view's adLoadListener. For an
 * error (4098) it forwards the AdError to the listener.
 */
package com.ixraren.impl.view;

import android.os.Handler;
import android.os.Message;

import com.ixraren.Ad;
import com.ixraren.AdError;
import com.ixraren.impl.common.CreativeType;
import com.ixraren.impl.data.AdCategory;
import com.ixraren.impl.entity.RichAd;
import com.ixraren.impl.image.BitmapLoadTask;

import java.util.ArrayList;
import java.util.List;

final class RectangleBannerHandler extends Handler {

	private RectangleBannerView view;

	RectangleBannerHandler(RectangleBannerView needUse) {
		super();
		view = needUse;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.arg1) {
		case 4096:
			view.ad = (Ad) msg.obj;
			view.imageUrls = new ArrayList<String>();
			view.imageUrls.add(view.ad.getIcon());
			RichAd richAd = (RichAd) view.ad;
			List<String> imgs = richAd.getImages(CreativeType.RECTANGLE_BANNER);
			// An empty image list means there is nothing to show, so the listener gets NO_MATERIAL
			// and no load starts.
			if (imgs.size() > 0) {
				view.imageUrls.add(richAd.getImages(CreativeType.RECTANGLE_BANNER)
						.get(0));

				new BitmapLoadTask(view.context, richAd.getImages(
						CreativeType.RECTANGLE_BANNER).get(0),
						view.adLoadListener,
						AdCategory.INTERSTITIALAD.code).execute();
				new BitmapLoadTask(view.context, view.ad.getIcon(),
						view.adLoadListener,
						AdCategory.INTERSTITIALAD.code).execute();
			} else {
				if (view.adListener != null) {
					view.adListener.onAdError(AdError.NO_MATERIAL);
				}
			}

			break;
		case 4098:
			AdError error = (AdError) msg.obj;
			if (view.adListener != null) {
				view.adListener.onAdError(error);
			}
			break;
		}

		super.handleMessage(msg);
	}

}
