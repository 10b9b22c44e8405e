/*
 * Handles the loader's replies for a BannerView on the thread whose Looper it was created on. arg1
 * 4096 stores the Ad and hands it to loadAdImages; 4098 logs when logging is on and passes the
 * AdError to the listener; other codes are ignored.
 */
package com.ixraren.impl.view;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.ixraren.Ad;
import com.ixraren.AdError;
import com.ixraren.SunConfig;

final class BannerViewHandler extends Handler {

	private BannerView view;

	BannerViewHandler(BannerView needUse) {
		super();
		view = needUse;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.arg1) {
		case 4096:
			view.ad = (Ad) msg.obj;
			view.loadAdImages(view.ad);
			break;
		case 4098:
			AdError error = (AdError) msg.obj;
			if (view.adListener != null) {
				if (SunConfig.IS_LOG) {
					Log.i("ExampleAds", "Banner_load_error" + error.getMsg());
				}
				view.adListener.onAdError(error);
			}
			break;
		}

		super.handleMessage(msg);
	}

}
