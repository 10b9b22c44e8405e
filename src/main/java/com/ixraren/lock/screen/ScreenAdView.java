/*
 * Shows one native ad inside a swipeable frame and hides an outer parent frame once the ad is
 * swiped away. loadAd reads a saved placement id, requests one native ad and passes the first
 * result to showAd. showAd inflates the ad layout into this view and fills in the title, icon and
 * cover image. It makes the parent visible and registers the ad container only after the cover
 * image has loaded. A ViewDragHelper moves the captured child sideways, and dragging more than a
 * quarter of the width right or left marks the ad to open or to delete; computeScroll acts on that
 * mark once the settle animation ends. setParentView must run before any drag or image load,
 * because the drag callback and the show paths use the parent and its labels.
 */
package com.ixraren.lock.screen;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.view.MotionEventCompat;
import android.support.v4.widget.ViewDragHelper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.AdChoicesView;
import com.facebook.ads.NativeAd;
import com.ixraren.AdError;
import com.ixraren.IAdListener;
import com.ixraren.Ad;
import com.ixraren.SunAdBuild;
import com.ixraren.SunAdType;
import com.ixraren.SunLib;
import com.ixraren.SunNativeAd;
import com.ixraren.stats.StatsReporter;
import com.ixraren.lock.R;
import com.ixraren.lock.image.ImageDownloader;
import com.ixraren.lock.thread.MainThreadPoster;
import com.ixraren.lock.common.AdConfig;
import com.ixraren.lock.util.AdStateManager;
import com.ixraren.lock.util.LogUtil2;
import com.ixraren.lock.util.PrefsHelper;
import com.ixraren.lock.util.StringHelper;

import java.util.List;

public class ScreenAdView extends FrameLayout{

	private ViewDragHelper dragHelper;
	/**
	 * X position in pixels of the last ACTION_DOWN, used by onInterceptTouchEvent to measure
	 * horizontal travel when adStyle is 1.
	 */
	private int downX;
	/**
	 * Platform touch slop in pixels; horizontal travel larger than this from downX counts as a
	 * swipe rather than a tap.
	 */
	private int touchSlop;
	private String placementId;

 	/**
 	 * True while the dragged child's left edge is more than a quarter of the width to the right;
 	 * onViewReleased reads it to choose where the child settles, and computeScroll clears it after
 	 * opening the ad.
 	 */
 	private boolean shouldOpenAd;
 	/**
 	 * True while the left edge is more than a quarter of the width to the left; computeScroll
 	 * clears it after hiding the parent and reporting the dismissal.
 	 */
 	private boolean shouldDeleteAd;
 	/**
 	 * Hint labels inside the parent view; setParentView must run before the first drag because
 	 * onViewPositionChanged writes to both.
 	 */
 	private TextView openAdText,deleteAdText; 
 	/**
 	 * Outer frame that is shown once the ad image is ready and hidden 50 ms after the ad is opened
 	 * or dismissed.
 	 */
 	FrameLayout parentView;
 	TextView adName;
 	ImageView adIcon;
 	private ImageView adImage;
	RelativeLayout adContainer;
	FrameLayout adChoicesContainer;

	/** 1表示batmobi , 2表示facebook */
	static int adSource = 1;

	/** 广告样式，为1时按水平滑动距离拦截触摸事件 */
	static int adStyle = 1;

	public ScreenAdView(Context context) {
		this(context,null);
	}

	public ScreenAdView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	/**
	 * Both shorter constructors end here, so every instance gets a drag helper and a touch slop.
	 */
	public ScreenAdView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initDragHelper();
	}

	private void initDragHelper(){
		dragHelper = ViewDragHelper.create(this, new DragCallback());
		touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
	}

	/**
	 * Hides the parent through a Runnable posted 50 ms later; does nothing if setParentView was
	 * never called.
	 */
	private void hideParentView(){
		LogUtil2.log("隐藏广告夫布局");
		if (parentView!=null) {
			parentView.postDelayed(new Runnable() {
				@Override
				public void run() {
					parentView.setVisibility(View.GONE);
				}
			},50);
		}
	}

	/**
	 * 1 after a SunNativeAd was shown, 2 after a NativeAd; both fields are static, so all
	 * instances share the last values, which go into the stats strings.
	 */
	public static int getAdSource(){
		return adSource;
	}
	public static int getAdStyle(){
		return adStyle;
	}


	/**
	 * Lets any child be captured and dragged horizontally with no bounds, with vertical motion
	 * disabled, and turns the drag position into the open/delete flags and hint text.
	 */
	class DragCallback extends ViewDragHelper.Callback {

        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            return true;
        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            return child.getWidth();
        }

        @Override
        public int getViewVerticalDragRange(View child) {
            return 0;
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            // No clamping, so the child can be dragged fully off either edge; onViewReleased then
            // settles it at plus or minus the full width.
            return left;
        }
        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            super.onViewPositionChanged(changedView, left, top, dx, dy);
            // Example: with a width of 800 the threshold is 200, so left=250 sets shouldOpenAd,
            // left=-250 sets shouldDeleteAd, and any value from -200 to 200 clears both.
            if (left > getWidth()/4){
                shouldOpenAd = true;
            }else {
            	shouldOpenAd = false;
            }
        	if (left < -getWidth()/4){
                shouldDeleteAd = true;
            }else {
            	shouldDeleteAd = false;
            }
        	// Only one hint shows at a time; a left of exactly 0 counts as the delete side.
        	if (left > 0) {
				openAdText.setText(getResources().getString(R.string.cl_fb_ad_open));
				deleteAdText.setText("");
			}else {
				deleteAdText.setText(getResources().getString(R.string.cl_fb_ad_delete));
				openAdText.setText("");
			}
        }

        @Override
        public void onViewReleased(View releasedChild, float xVel, float yVel) {
            super.onViewReleased(releasedChild, xVel, yVel);
            // The two flags cover ranges that do not overlap, so at most one is set; the child
            // slides fully off to the right, fully off to the left, or back to 0, and invalidate
            // starts the computeScroll loop that drives the animation.
            if (shouldOpenAd){
                dragHelper.settleCapturedViewAt(getWidth(),0);
                invalidate();
            }else if (shouldDeleteAd) {
                dragHelper.settleCapturedViewAt(-getWidth(),0);
                invalidate();
			}else {
                dragHelper.settleCapturedViewAt(0,0);
                invalidate();
            }
        }
    }

    @Override
    public void computeScroll() {
        // Keeps redrawing while the helper is settling; the flags are acted on only once it is
        // idle, so the open or delete happens after the child has finished sliding.
        if (dragHelper.continueSettling(true)) {
            invalidate();
        } else if (dragHelper.getViewDragState() == ViewDragHelper.STATE_IDLE) {
            if (shouldOpenAd) {
				Log.i("AdLayout", "滑动打开广告");
            	// The flag is cleared before the click so a later idle computeScroll does not
            	// repeat it; the click goes to the container that showAd or bindAd registered with
            	// the ad.
            	shouldOpenAd = false;
            	adContainer.performClick();
            	hideParentView();
            }
            if (shouldDeleteAd) {
            	shouldDeleteAd = false;
            	hideParentView();
            	// Dismissal stat built from the current static values; with adStyle 1 and adSource
            	// 2 it is "|104|1|1|2||||||2||1".
            	StatsReporter.report(getContext(), "|104|1|"+adStyle+"|"+adSource+"||||||2||1");
			}
        }
    }

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		boolean shouldIntercept = false;
		// In style 1 any horizontal travel beyond touchSlop takes the gesture at once, before the
		// helper decides; with a slop of 24 px, a move from x=100 to x=130 returns true.
		if (adStyle==1) {
			switch (ev.getAction()) {
				case MotionEvent.ACTION_DOWN:
					downX = (int) ev.getX();
					break;

				case MotionEvent.ACTION_MOVE:
					int moveX = (int) ev.getX();
					if (Math.abs(moveX - downX) > touchSlop) {
						return true;
					}
					break;
				default:
					break;
			}
			// DOWN and short moves still reach the helper so it records the pointer and can start
			// its own capture.
			shouldIntercept = dragHelper.shouldInterceptTouchEvent(ev);
		}else {
			int action = MotionEventCompat.getActionMasked(ev);
			if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {
				dragHelper.cancel();
				shouldIntercept = false;
			} else {
				shouldIntercept = dragHelper.shouldInterceptTouchEvent(ev);
			}
		}
		return shouldIntercept;
	}

	@Override
    public boolean onTouchEvent(MotionEvent event){
		// Every event goes to the drag helper and is reported as consumed, so this view keeps the
		// whole gesture after a down; exceptions from the helper are printed and swallowed.
		try {
			dragHelper.processTouchEvent(event);
		} catch (Exception e) {
			e.printStackTrace();
		}
        return true;
    }

	public void setParentView(FrameLayout parent){
		// Stores the parent, keeps it hidden until an ad image is ready, and looks up the hint
		// labels inside it; a null argument throws on the next line.
		this.parentView = parent;
		parentView.setVisibility(View.GONE);
		openAdText = (TextView) parentView.findViewById(R.id.mTextViewOpenAd);
		deleteAdText = (TextView) parentView.findViewById(R.id.mTextViewDeleteAd);
	}

	/** 加载数据*/
	public void loadAd()
	{
		LogUtil2.log("sun_ad", "开始加载广告");
		// The placement id is read from preferences under "screen_lock_placement_id" with an empty
		// default, and no request is made when StringHelper reports it empty.
		placementId = (String) PrefsHelper.get(getContext(),"screen_lock_placement_id","");
		if (StringHelper.isEmpty(placementId)) {
			LogUtil2.log("sun_ad", "获取保存的placementId失败");
			return;
		}
		// Requests one native ad with the 1200x627 creative; only the first item of a non-empty
		// result is shown, and exceptions from showAd are caught and logged inside the callback.
		SunLib.load(new SunAdBuild.Builder(getContext(), placementId, SunAdType.NATIVE.getType(), new IAdListener() {

			@Override
			public void onAdError(AdError error) {
				LogUtil2.log("sun_ad", "加载广告失败:"+error.getMsg());
			}

			@Override
			public void onAdLoadFinish(List<Object> obList) {
				LogUtil2.log("sun_ad", "onAdLoadFinish");
				if (obList != null && obList.size() >= 1) {
					try {
						showAd(obList.get(0));
					} catch (Exception e) {
						e.printStackTrace();
						LogUtil2.log("sun_ad", "展示广告异常");
					}
				} else {
					LogUtil2.log("sun_ad", "广告为空");
				}
			}

			@Override
			public void onAdShowed() { }

			@Override
			public void onAdClicked() {
				try {
					LogUtil2.log("sun_ad", "Batmobi广告onAdClicked");
					// A click reports stat 103 and records the click in AdStateManager.
					StatsReporter.report(getContext(), "|103|1|"+adStyle+"|"+adSource+"||||||2||1");
					AdStateManager.getInstance().setAdClicked(true);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onAdClosed() { }
		}).setAdsNum(1).setCreatives("1200x627").build());
	}

	public void showAd(Object object){
		// The style is refreshed from AdConfig before the null check, so touch handling uses it
		// even when no ad is shown.
		adStyle = AdConfig.getAdStyle();
		if (object == null) {
			LogUtil2.log("sun_ad", "广告为空");
			return;
		}
		// Inflates into this view with attach set to true, so the returned view is this frame and
		// the lookups below search the inflated children.
		View view = LayoutInflater.from(getContext()).inflate(R.layout.screen_ad_layout,this);
		adContainer =  (RelativeLayout) view.findViewById(R.id.AdViewContainer);
		adImage =  (ImageView) view.findViewById(R.id.adImage);
		adName = (TextView) view.findViewById(R.id.adName);
		adIcon = (ImageView) view.findViewById(R.id.adIcon);
		adChoicesContainer = (FrameLayout) this.findViewById(R.id.adChoicesViewContainer);
		// A SunNativeAd sets adSource to 1 and uses the first entry of getAds; a NativeAd sets it
		// to 2; any other type leaves the inflated layout empty and the parent hidden.
		if (object instanceof  SunNativeAd) {
			LogUtil2.log("sun_ad", "show batmobi ad");
			adSource = 1;
			final SunNativeAd ad = (SunNativeAd) object;
			List<Ad> ads = ad.getAds();
			if (ads == null || ads.size() < 1 || ads.get(0) == null) {
				LogUtil2.log("sun_ad", "Batmobi返回的广告数组为空");
				return;
			}
			final Ad batAd = ads.get(0);
			if (batAd != null) {
				// The cover image downloads into adImage; only a non-empty bitmap leads to showing
				// the parent and registering the container, and that step is posted to the main
				// thread because it changes views.
				new ImageDownloader(batAd.getCreatives("1200x627").get(0), new ImageDownloader.ImageLoadCallback() {
					@Override
					public void onLoaded(Bitmap bitmap) {
						if (bitmap == null || bitmap.getByteCount() < 1) {
							LogUtil2.log("sun_ad", "下载图片失败:bitmap=null?" + (bitmap == null));
							return;
						}

						MainThreadPoster.post(new Runnable() {
							@Override
							public void run() {
								LogUtil2.log("sun_ad", "广告图片加载完成,即将展示广告");
								if (parentView!=null) {
									parentView.setVisibility(View.VISIBLE);
									LogUtil2.log("sun_ad", "广告已弹出");
									// Impression stat 102, with the source field fixed at 1.
									StatsReporter.report(getContext(), "|102|1|"+adStyle+"|1||||||2||1");
									ad.registerView(adContainer, batAd);
								}
							}
						});
					}
				}, adImage).execute();
				// The icon and name are set right away, without waiting for the cover image.
				if (!TextUtils.isEmpty(batAd.getIcon())) {
					new ImageDownloader(adIcon, batAd.getIcon()).execute();
				} else {
					adIcon.setVisibility(View.GONE);
				}
				adName.setText(batAd.getName());
				if (batAd.getAppType() == 3) {
				}
			}
		}else if (object instanceof  NativeAd) {
			LogUtil2.log("sun_ad", "类型：Facebook广告");
			adSource = 2;
			final NativeAd  ad = (NativeAd) object;
			new ImageDownloader(ad.getAdCoverImage().getUrl(), new ImageDownloader.ImageLoadCallback() {
				@Override
				public void onLoaded(Bitmap bitmap) {
					// Here a failed download is only logged: the parent is still shown and the
					// container registered.
					if (bitmap == null || bitmap.getByteCount() < 1) {
						LogUtil2.log("sun_ad", "下载图片失败");
					}
					MainThreadPoster.post(new Runnable() {
						@Override
						public void run() {
							LogUtil2.log("sun_ad", "广告图片加载完成,即将展示广告");
							if (parentView!=null) {
								parentView.setVisibility(View.VISIBLE);
								LogUtil2.log("sun_ad", "广告已弹出");
								ad.registerViewForInteraction(adContainer);
							}
						}
					});
				}
			}, adImage).execute();

			if (!TextUtils.isEmpty(ad.getAdIcon().getUrl())) {
				new ImageDownloader(adIcon, ad.getAdIcon().getUrl()).execute();
			}else {
				adIcon.setVisibility(View.GONE);
			}
			// The AdChoicesView for this ad goes into its own container next to the ad.
			AdChoicesView adChoicesView = new AdChoicesView(getContext(), ad);
			adChoicesContainer.addView(adChoicesView);
			adName.setText(ad.getAdTitle());
		}
	}

	/** 复用已存在的ad*/
	public void bindAd(Object object){
		// Rebinds an ad to the views that an earlier showAd inflated, without inflating again, so
		// adContainer, adImage, adIcon, adName and adChoicesContainer must already be set; the
		// parent's visibility is not changed, and the text and icon are updated only after the
		// cover image arrives.
		if (object == null) {
			LogUtil2.log("sun_ad", "广告为空");
			return;
		}
		if (object instanceof  SunNativeAd) {
			LogUtil2.log("sun_ad", "展示Batmobi广告");
			adSource = 1;
			final SunNativeAd ad = (SunNativeAd) object;
			List<Ad> ads = ad.getAds();
			if (ads == null || ads.size() < 1 || ads.get(0) == null) {
				LogUtil2.log("sun_ad", "Batmobi返回的广告数组为空");
				return;
			}
			final Ad batAd = ads.get(0);
			if (batAd != null) {

				new ImageDownloader(batAd.getCreatives("1200x627").get(0), new ImageDownloader.ImageLoadCallback() {
					@Override
					public void onLoaded(Bitmap bitmap) {
						if (bitmap == null || bitmap.getByteCount() < 1) {
							LogUtil2.log("sun_ad", "下载图片失败:bitmap=null?" + (bitmap == null));
							return;
						}

						MainThreadPoster.post(new Runnable() {
							@Override
							public void run() {
								LogUtil2.log("sun_ad", "广告图片加载完成,刷新广告");
								// Stat 102 here leaves the source field empty.
								StatsReporter.report(getContext(), "|102|1|"+adStyle+"|||||||2||1");

								if (!TextUtils.isEmpty(batAd.getIcon())) {
									new ImageDownloader(adIcon, batAd.getIcon()).execute();
								} else {
									adIcon.setVisibility(View.GONE);
								}
								adName.setText(batAd.getName());
								if (batAd.getAppType() == 3) {
								}
							
								ad.registerView(adContainer, batAd);
							}
						});
					}
				}, adImage).execute();
			}
		}else if (object instanceof  NativeAd) {
			LogUtil2.log("sun_ad", "类型：Facebook广告");
			adSource = 2;
			final NativeAd  ad = (NativeAd) object;
			new ImageDownloader(ad.getAdCoverImage().getUrl(), new ImageDownloader.ImageLoadCallback() {
				@Override
				public void onLoaded(Bitmap bitmap) {
					if (bitmap == null || bitmap.getByteCount() < 1) {
						LogUtil2.log("sun_ad", "下载图片失败");
					}
					MainThreadPoster.post(new Runnable() {
						@Override
						public void run() {
							LogUtil2.log("sun_ad", "广告图片加载完成,刷新广告");
							if (!TextUtils.isEmpty(ad.getAdIcon().getUrl())) {
								new ImageDownloader(adIcon, ad.getAdIcon().getUrl()).execute();
							}else {
								adIcon.setVisibility(View.GONE);
							}
							adName.setText(ad.getAdTitle());
							AdChoicesView adChoicesView = new AdChoicesView(getContext(), ad);
							// Any earlier AdChoicesView is removed first, so rebinding leaves only
							// one.
							adChoicesContainer.removeAllViews();
							adChoicesContainer.addView(adChoicesView);
							ad.registerViewForInteraction(adContainer);
						}
					});
				}
			}, adImage).execute();


		}
	}
}
