/*
 * Shows a centred placeholder image sized from the screen: a FrameLayout holding one ImageView
 * with the EncodedImage loading drawable, cropped to fill.
 */
package com.ixraren.impl.view;

import android.content.Context;
import android.content.res.Configuration;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.ixraren.impl.common.ScreenUtil;
import com.ixraren.impl.image2.EncodedImage;

public class TitleView extends FrameLayout {

	private int baseSize;

	public TitleView(Context context) {
		super(context);
		int mode = context.getResources().getConfiguration().orientation;
		if (mode == Configuration.ORIENTATION_LANDSCAPE) {
			baseSize = ScreenUtil.getScreenSize(context)[1];
		} else if (mode == Configuration.ORIENTATION_PORTRAIT) {
			baseSize = ScreenUtil.getScreenSize(context)[0];
		}

		// Width is 60% of the base size and height is 30% of that width; a base of 1080 gives 648
		// by 194 px. For any orientation other than portrait or landscape, baseSize stays 0 and
		// the image is 0 by 0.
		int realWidth = (int) (baseSize * 0.6);
		int realHeight = (int) (realWidth * 0.3);

		ImageView testView = new ImageView(context);
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(realWidth, realHeight);
		params.gravity = Gravity.CENTER;
		testView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		testView.setLayoutParams(params);
		testView.setImageDrawable(EncodedImage.REDIRECT_LOADING_IMG.toDrawable());
		addView(testView);
	}

}
