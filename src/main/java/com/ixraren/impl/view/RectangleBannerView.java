/*
 * Rectangle banner ad view that loads an ad, fetches its images and then builds and fills a card
 * with an image, icon, title, description, rating and Install button. setPlacementId must come
 * first, because it creates the sunAd that load hands to the shared BannerLoader together with
 * this view's RectangleBannerHandler. The handler records the ad's image URLs and starts their
 * loads. RectangleLoadCallback counts the finished loads and, once all are done, runs the portrait
 * or landscape builder and then bindAd. On rotation the view drops its children and rebuilds them
 * for the new orientation.
 */
package com.ixraren.impl.view;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.TextUtils.TruncateAt;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixraren.Ad;
import com.ixraren.AdUtil;
import com.ixraren.IAdListener;
import com.ixraren.IBannerListener;
import com.ixraren.SunAdBuild;
import com.ixraren.impl.SunAdImpl;
import com.ixraren.impl.callback.LoadCallback;
import com.ixraren.impl.common.CreativeType;
import com.ixraren.impl.common.ScreenUtil;
import com.ixraren.impl.data.AdCategory;
import com.ixraren.impl.entity.RichAd;
import com.ixraren.impl.image.BitmapLoadTask;

import java.util.List;

public class RectangleBannerView extends LinearLayout implements View.OnClickListener, IBannerListener {

	private ImageView iconView;
	private ImageView appIconView;
	private TextView descriptionView;
	private TextView titleView;
	private RatingBar ratingBar;

	Context context;
	IAdListener adListener;

	/**
	 * Icon URL followed by the first rectangle-banner image URL, set by the handler; its size is
	 * the number of loads the callback waits for.
	 */
	List<String> imageUrls;
	/**
	 * Current ad, set from the handler's message; bindAd casts it to RichAd.
	 */
	Ad ad;
	/**
	 * Completed image loads, incremented by RectangleLoadCallback.
	 */
	int loadedCount;
	SunAdImpl sunAd;
	/**
	 * Returned by isAdLoaded; the callback sets it only while a listener is attached.
	 */
	boolean adLoaded;
	private SunAdBuild adBuild;
	/**
	 * Compared with Configuration.ORIENTATION_PORTRAIT and ORIENTATION_LANDSCAPE to choose a
	 * builder, so any other value builds nothing. It is set from ScreenUtil in the constructor and
	 * from the new configuration on rotation.
	 */
	int layoutMode;

	/**
	 * Limits impression reports to one per view, even though bindAd runs again after each
	 * rotation.
	 */
	private boolean impressed = false;

	private int width, height;

	/**
	 * Created while the constructor runs, so it uses that thread's Looper and loader replies are
	 * handled there.
	 */
	private Handler handler = new RectangleBannerHandler(this);

	LoadCallback adLoadListener = new RectangleLoadCallback(this);

	public RectangleBannerView(Context context) {
		super(context);
		this.context = context;

		layoutMode = ScreenUtil.getOrientation(this.context);

	}

	/**
	 * Builds the portrait card, with every size derived from the screen. With 1080 and 1920 at
	 * indexes 0 and 1, realWidth is (int)(1080/1.2)=900 and realHeight is (int)(1920/2.56)=750.
	 * That gives a 900 by 468 banner image, axisW padding of 22, a 133 px square icon, 37 px title
	 * and description text, and a 270 by 93 Install button with 46 px text. Each call adds new
	 * children without removing old ones; onConfigurationChanged calls removeAllViews before it
	 * rebuilds.
	 */
	void buildPortraitLayout() {

		// Makes the whole card clickable, reporting through onClick.
		setOnClickListener(this);

		width = ScreenUtil.getScreenSize(context)[0];
		height = ScreenUtil.getScreenSize(context)[1];

		int realHeight = (int) (height / 2.56);
		int realWidth = (int) (width / 1.2);

		// content container
		setOrientation(LinearLayout.VERTICAL);
		LinearLayout contentLayout = new LinearLayout(context);
		contentLayout.setOrientation(LinearLayout.VERTICAL);
		LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		contentLayout.setBackgroundColor(Color.WHITE);
		addView(contentLayout, layoutParams);

		// ad image
		iconView = new ImageView(context);
		iconView.setScaleType(ImageView.ScaleType.FIT_XY);
		LayoutParams layoutParams_ad_img = new LayoutParams(realWidth,
				(int) (realHeight / 1.6));
		contentLayout.addView(iconView, layoutParams_ad_img);

		// app description
		LinearLayout desLayout = new LinearLayout(context);
		desLayout.setOrientation(LinearLayout.HORIZONTAL);
		// About 1/41 of the card width, reused as the inner padding and the side margins.
		int axisW = (int) (realWidth / 40.9);
		desLayout.setPadding(axisW, axisW, axisW, axisW);
		LayoutParams layoutParams_ad_des = new LayoutParams(realWidth,
				LayoutParams.WRAP_CONTENT);
		contentLayout.addView(desLayout, layoutParams_ad_des);

		// app icon
		appIconView = new ImageView(context);
		appIconView.setScaleType(ImageView.ScaleType.FIT_XY);
		LayoutParams layoutParams_sparer = new LayoutParams((int) (realHeight / 5.63),
				(int) (realHeight / 5.63));
		layoutParams_sparer.setMargins(0, 0, axisW, 0);
		layoutParams_sparer.gravity = Gravity.CENTER_VERTICAL;
		desLayout.addView(appIconView, layoutParams_sparer);

		LinearLayout desContainer = new LinearLayout(context);
		desContainer.setOrientation(LinearLayout.VERTICAL);
		// FILL_PARENT gives the text column whatever width is left beside the icon.
		LayoutParams desContainerPrams = new LayoutParams(LayoutParams.FILL_PARENT,
				LayoutParams.WRAP_CONTENT);
		desLayout.addView(desContainer, desContainerPrams);

		// app title
		titleView = new TextView(context);
		titleView.setGravity(Gravity.CENTER_VERTICAL);
		titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, realHeight / 20);
		titleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
		titleView.setTextColor(Color.parseColor("#000000"));
		LinearLayout.LayoutParams desParams = new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		desContainer.addView(titleView, desParams);

		// app desc
		descriptionView = new TextView(context);
		descriptionView.setGravity(Gravity.CENTER_VERTICAL);
		descriptionView.setTypeface(Typeface.SANS_SERIF);
		descriptionView.setTextSize(TypedValue.COMPLEX_UNIT_PX, realHeight / 20);
		descriptionView.setTextColor(Color.parseColor("#686868"));
		// Descriptions longer than two lines are cut off with an ellipsis.
		descriptionView.setMaxLines(2);
		descriptionView.setEllipsize(TruncateAt.END);

		LinearLayout.LayoutParams desParams1 = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		int gap = realHeight / 30;
		desParams1.setMargins(0, gap, axisW, 0);
		desContainer.addView(descriptionView, desParams1);

		// rating and install bar

		RelativeLayout bottomLayout = new RelativeLayout(context);
		// In the example the bottom padding is (int)(750/37.5)=20 px, below the rating bar and
		// button.
		bottomLayout.setPadding(0, 0, 0, (int) (realHeight / 37.5));

		RelativeLayout.LayoutParams bottom_params = new RelativeLayout.LayoutParams(realWidth,
				RelativeLayout.LayoutParams.WRAP_CONTENT);

		contentLayout.addView(bottomLayout, bottom_params);

		// ratingBar
		ratingBar = new RatingBar(context, null, android.R.attr.ratingBarStyleSmall);
		ratingBar.setNumStars(5);
		RelativeLayout.LayoutParams rat_params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		rat_params.setMargins(axisW, 0, 0, 0);
		rat_params.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
		bottomLayout.addView(ratingBar, rat_params);

		// install
		TextView install = new TextView(context);
		install.setBackgroundColor(Color.parseColor("#4da91d"));
		install.setText("Install");
		install.setGravity(Gravity.CENTER);
		install.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (realHeight / 16.3));
		install.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
		install.setTextColor(Color.parseColor("#ffffff"));
		RelativeLayout.LayoutParams parmas = new RelativeLayout.LayoutParams(
				(int) (realWidth / 3.33), (realHeight) / 8);
		// Pinned to the right edge, while the rating bar sits at the left and is vertically
		// centred.
		parmas.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
		parmas.setMargins(0, 0, axisW, 0);
		bottomLayout.addView(install, parmas);

		// Portrait uses RectangleInstallClickListener; both this and the landscape listener report
		// the same click as onClick.
		install.setOnClickListener(new RectangleInstallClickListener(RectangleBannerView.this));

	}

	/**
	 * Builds the same card as the portrait builder but with different scale factors. With 1920 and
	 * 1080 at indexes 0 and 1, realWidth is (int)(1920/2.13)=901 and realHeight is
	 * (int)(1080/1.44)=750, so the card ends up nearly the size of the portrait example. Here the
	 * description has no right margin, and the Install button uses RectangleInstallButtonListener.
	 */
	void buildLandscapeLayout() {
		setOnClickListener(this);

		width = ScreenUtil.getScreenSize(context)[0];
		height = ScreenUtil.getScreenSize(context)[1];

		int realHeight = (int) (height / 1.44);
		int realWidth = (int) (width / 2.13);

		// content container
		setOrientation(LinearLayout.VERTICAL);
		LinearLayout contentLayout = new LinearLayout(context);
		contentLayout.setOrientation(LinearLayout.VERTICAL);
		LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		contentLayout.setBackgroundColor(Color.WHITE);
		addView(contentLayout, layoutParams);

		// ad image
		iconView = new ImageView(context);
		iconView.setScaleType(ImageView.ScaleType.FIT_XY);
		LayoutParams layoutParams_ad_img = new LayoutParams(realWidth,
				(int) (realHeight / 1.6));
		contentLayout.addView(iconView, layoutParams_ad_img);

		// app description
		LinearLayout desLayout = new LinearLayout(context);
		desLayout.setOrientation(LinearLayout.HORIZONTAL);
		int axisW = (int) (realWidth / 40.9);
		desLayout.setPadding(axisW, axisW, axisW, axisW);
		LayoutParams layoutParams_ad_des = new LayoutParams(realWidth,
				LayoutParams.WRAP_CONTENT);
		contentLayout.addView(desLayout, layoutParams_ad_des);

		// app icon
		appIconView = new ImageView(context);
		appIconView.setScaleType(ImageView.ScaleType.FIT_XY);
		LayoutParams layoutParams_sparer = new LayoutParams((int) (realHeight / 5.63),
				(int) (realHeight / 5.63));
		layoutParams_sparer.setMargins(0, 0, axisW, 0);
		layoutParams_sparer.gravity = Gravity.CENTER_VERTICAL;
		desLayout.addView(appIconView, layoutParams_sparer);

		LinearLayout desContainer = new LinearLayout(context);
		desContainer.setOrientation(LinearLayout.VERTICAL);
		LayoutParams desContainerPrams = new LayoutParams(LayoutParams.FILL_PARENT,
				LayoutParams.WRAP_CONTENT);
		desLayout.addView(desContainer, desContainerPrams);

		// app title
		titleView = new TextView(context);
		titleView.setGravity(Gravity.CENTER_VERTICAL);
		titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, realHeight / 20);
		titleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
		titleView.setTextColor(Color.parseColor("#000000"));
		LinearLayout.LayoutParams desParams = new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		desContainer.addView(titleView, desParams);

		// app desc
		descriptionView = new TextView(context);
		descriptionView.setGravity(Gravity.CENTER_VERTICAL);
		descriptionView.setTextSize(TypedValue.COMPLEX_UNIT_PX, realHeight / 20);
		descriptionView.setTypeface(Typeface.SANS_SERIF);
		descriptionView.setTextColor(Color.parseColor("#686868"));
		descriptionView.setMaxLines(2);
		descriptionView.setEllipsize(TruncateAt.END);

		LinearLayout.LayoutParams desParams1 = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		int gap = realHeight / 30;
		desParams1.setMargins(0, gap, 0, 0);
		desContainer.addView(descriptionView, desParams1);

		// rating and install bar

		RelativeLayout bottomLayout = new RelativeLayout(context);
		bottomLayout.setPadding(0, 0, 0, (int) (realHeight / 37.5));

		RelativeLayout.LayoutParams bottom_params = new RelativeLayout.LayoutParams(realWidth,
				RelativeLayout.LayoutParams.WRAP_CONTENT);

		contentLayout.addView(bottomLayout, bottom_params);

		// ratingBar
		ratingBar = new RatingBar(context, null, android.R.attr.ratingBarStyleSmall);
		ratingBar.setNumStars(5);
		RelativeLayout.LayoutParams rat_params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		rat_params.setMargins(axisW, 0, 0, 0);
		// The one-argument addRule sets the rule to TRUE, the same as the portrait builder's
		// explicit form.
		rat_params.addRule(RelativeLayout.CENTER_VERTICAL);
		bottomLayout.addView(ratingBar, rat_params);

		// install
		TextView install = new TextView(context);
		install.setBackgroundColor(Color.parseColor("#4da91d"));
		install.setText("Install");
		install.setGravity(Gravity.CENTER);
		install.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (realHeight / 16.3));
		install.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
		install.setTextColor(Color.parseColor("#ffffff"));
		RelativeLayout.LayoutParams parmas = new RelativeLayout.LayoutParams(
				(int) (realWidth / 3.33), (realHeight) / 8);
		parmas.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		parmas.setMargins(0, 0, axisW, 0);
		bottomLayout.addView(install, parmas);

		install.setOnClickListener(new RectangleInstallButtonListener(RectangleBannerView.this));
	}

	/**
	 * Fills the views a builder created, so it must run after one of the builders. The two
	 * BitmapLoadTasks load the icon and the first rectangle-banner image straight into their image
	 * views. The texts and rating come from the ad, and only the first call reports an impression.
	 */
	void bindAd() {
		RichAd richAd = (RichAd) this.ad;
		new BitmapLoadTask(appIconView, this.ad.getIcon(),
				AdCategory.INTERSTITIALAD.code).execute();
		new BitmapLoadTask(iconView, richAd.getImages(
				CreativeType.RECTANGLE_BANNER).get(0),
				AdCategory.INTERSTITIALAD.code).execute();

		titleView.setText(this.ad.getName());
		descriptionView.setText(this.ad.getDescription());
		ratingBar.setRating(this.ad.getStoreRating());
		if (!impressed) {
			impressed = true;
			sunAd.adImpressed(this.ad);
		}
	}

	@Override
	public void setAdListener(IAdListener listener) {
		this.adListener = listener;
	}

	/**
	 * Each call made while the view is visible on the tree tells the listener the ad was shown;
	 * the view itself is returned either way.
	 */
	@Override
	public View getView() {
		if (AdUtil.isVisibleOnTree(this) && adListener != null) {
			adListener.onAdShowed();
		}
		return this;
	}

	@Override
	public boolean isAdLoaded() {
		return adLoaded;
	}

	/**
	 * Points the shared loader at this view: mode 1 keeps only ads that have rectangle-banner
	 * images, and replies go to this view's handler. sunAd must already exist from setPlacementId.
	 */
	@Override
	public void load(SunAdBuild builder) {
		this.adBuild = builder;
		BannerLoader con = BannerLoader.getInstance();
		con.mode = 1;
		con.handler = handler;
		con.loadBanner(CreativeType.RECTANGLE_BANNER, sunAd, adBuild);
	}

	/**
	 * Releases the build, the banner image view, the ad source, the listener and the URL list.
	 * Because sunAd becomes null, setPlacementId is needed again before another load.
	 */
	@Override
	public void onClean() {
		if (adBuild != null) {
			adBuild = null;
		}
		if (iconView != null) {
			iconView.destroyDrawingCache();
			iconView = null;
		}
		if (sunAd != null) {
			sunAd.onClean();
			sunAd = null;
		}
		if (adListener != null) {
			adListener = null;
		}
		if (imageUrls != null) {
			imageUrls.clear();
			imageUrls = null;
		}
	}

	/**
	 * Creates the SunAdImpl for the placement; must be called before load.
	 */
	@Override
	public void setPlacementId(String placementId) {
		sunAd = new SunAdImpl(context, placementId);
	}

	/**
	 * Does nothing once onClean has cleared sunAd.
	 */
	@Override
	public void onClick(View v) {
		if (this.sunAd != null) {
			this.sunAd.adClicked(this.ad);
		}
	}

	/**
	 * Removes the current children and, if an ad has been received, rebuilds for the new
	 * orientation and binds it again. layoutMode is updated in both cases, so a load that finishes
	 * later uses the new orientation. Orientations other than portrait and landscape leave the
	 * view empty.
	 */
	@Override
	protected void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		removeAllViews();
		switch (newConfig.orientation) {
		case Configuration.ORIENTATION_PORTRAIT:
			layoutMode = 1;
			if (ad != null) {
				buildPortraitLayout();
				bindAd();
			}
			break;
		case Configuration.ORIENTATION_LANDSCAPE:
			layoutMode = 2;
			if (ad != null) {
				buildLandscapeLayout();
				bindAd();
			}
			break;
		}

	}

}
