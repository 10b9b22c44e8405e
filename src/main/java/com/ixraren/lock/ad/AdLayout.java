/*
 * Loads one native ad for a saved placement, fills an inflated ad layout with its cover, icon,
 * title and action text, and lets the user swipe the ad sideways to open or dismiss it. loadAd
 * passes the first result to showAd, which binds the views and reveals the parent container only
 * after the cover bitmap has downloaded and the change has been posted to the main thread;
 * refreshAd reuses those bound views for a later ad. setParentView must run before an ad is shown
 * or dragged, because revealing, hiding and the swipe labels all go through the parent. Touches
 * pass from onInterceptTouchEvent and onTouchEvent into a ViewDragHelper whose callback sets
 * openPending or deletePending, and computeScroll acts on those flags once settling stops.
 * adSource and adStyle are static, so all instances share them.
 */
package com.ixraren.lock.ad;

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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.AdChoicesView;
import com.facebook.ads.NativeAd;
import com.ixraren.Ad;
import com.ixraren.AdError;
import com.ixraren.IAdListener;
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
import com.ixraren.lock.util.DisplayUtil;
import com.ixraren.lock.util.LogUtil2;
import com.ixraren.lock.util.PrefsHelper;
import com.ixraren.lock.util.StringHelper;

import java.util.List;

/**
 * 广告显示布局
 *
 */
public class AdLayout extends FrameLayout {
    /**
     * These views are bound by showAd from the inflated layout and stay null until it runs;
     * refreshAd and computeScroll rely on them.
     */
    LinearLayout adContainer;
    private ImageView adImage;
    TextView actionText;
    TextView titleText;
    ImageView iconImage;
    FrameLayout choicesContainer;
    FrameLayout parentView;
    /**
     * Read from preferences in loadAd; an empty value stops the request.
     */
    private String placementId;
    /**
     * X of the last ACTION_DOWN, compared with touchSlop in onInterceptTouchEvent to detect a
     * horizontal swipe.
     */
    private int touchStartX;
    private int touchSlop;

    private ViewDragHelper dragHelper;
    /**
     * Set during a drag when the ad passes a quarter of this layout's width to the right (open) or
     * left (delete); read in onViewReleased and consumed by computeScroll once the drag helper is
     * idle.
     */
    private boolean openPending;
    private boolean deletePending;
    /**
     * Labels inside the parent view, looked up by setParentView and rewritten on every drag step
     * by onViewPositionChanged.
     */
    private TextView openText;
    private TextView deleteText;

    /**
     * Static and shared by every instance; showAd and refreshAd overwrite it, and it is embedded
     * in the stats strings.
     */
    static int adSource = 1; //1:bat,2:facebook
    /**
     * Refreshed from AdConfig at the start of showAd; value 1 selects the touch-slop interception
     * path in onInterceptTouchEvent.
     */
    static int adStyle = 1;   //广告样式，默认样式1

    public AdLayout(Context context) {
        this(context, null);
    }

    public AdLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AdLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * 初始化拖拽
     */
    private void initView() {
        // The callback lets any child be dragged horizontally; touch slop is the platform's
        // minimum distance before a move counts as a drag.
        dragHelper = ViewDragHelper.create(this, new DragCallback());
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    /**
     * 隐藏广告界面
     */
    private void hideAdLayout() {
        LogUtil2.log("隐藏广告夫布局");
        // The parent is hidden after a 50 ms delay posted on its own queue; without a prior
        // setParentView nothing happens.
        if (parentView != null) {
            parentView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    parentView.setVisibility(GONE);
                }
            }, 50);
        }
    }

    /**
     * 获取广告来源
     */
    public static int getAdSource() {
        return adSource;
    }

    public static int getAdStyle() {
        return adStyle;
    }


    /**
     * 加载广告
     * SunAdBuild用于配置AdsNum广告数量和Creatives广告类型
     */
    public void loadAd() {
        LogUtil2.log("sun_ad", "开始加载广告");
        // The empty-string default means no placement was saved, and then no request is made.
        placementId = (String) PrefsHelper.get(getContext(), "placement_id", "");
        if (StringHelper.isEmpty(placementId)) {
            LogUtil2.log("sun_ad", "获取保存的placementId失败");
            return;
        }
        // Asks for one native ad with 1200x627 creatives, the same size key that showAd and
        // refreshAd later pass to getCreatives.
        SunLib.load(new SunAdBuild.Builder(getContext(), placementId, SunAdType.NATIVE.getType(), new IAdListener() {
            @Override
            public void onAdLoadFinish(List<Object> batAds) {
                LogUtil2.log("sun_ad", "onAdLoadFinish");
                // A null or empty result is logged and dropped; otherwise only element 0 is shown,
                // and any exception while binding it is caught so the listener never throws.
                if (batAds == null || batAds.size() < 1) {
                    LogUtil2.log("sun_ad", "广告为空");
                    return;
                }
                try {
                    // 只会有1条广告
                    showAd(batAds.get(0));
                } catch (Exception e) {
                    e.printStackTrace();
                    LogUtil2.log("sun_ad", "展示广告异常");
                }
            }

            @Override
            public void onAdShowed() {

            }

            @Override
            public void onAdClicked() {
                try {
                    LogUtil2.log("sun_ad", "Batmobi广告onAdClicked");
                    // Reports the click with the current style and source, then records it in
                    // AdStateManager.
                    StatsReporter.report(getContext(), "|103|1|" + adStyle + '|' + adSource + "||||||1||1");
                    AdStateManager.getInstance().setAdClicked(true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onAdClosed() {

            }

            @Override
            public void onAdError(AdError error) {
                LogUtil2.log("sun_ad", "加载广告失败:" + error.getMsg());
            }
        }).setAdsNum(1).setCreatives("1200x627").build());
    }

    /**
     * 根据广告类型进行页面绘制
     */
    public void showAd(Object object) {
        // The style is refreshed before the null check, so the static value updates even when no
        // ad arrives.
        adStyle = AdConfig.getAdStyle();
        if (object == null) {
            LogUtil2.log("sun_ad", "广告为空");
            return;
        }
        //不管啥广告,一律解析控件
        View root = LayoutInflater.from(getContext()).inflate(R.layout.ad_layout, this);
        adContainer = (LinearLayout) root.findViewById(R.id.AdViewContainer);
        adImage = (ImageView) root.findViewById(R.id.adImage);
        actionText = (TextView) root.findViewById(R.id.adAction);
        titleText = (TextView) root.findViewById(R.id.adName);
        iconImage = (ImageView) root.findViewById(R.id.adIcon);
        choicesContainer = (FrameLayout) root.findViewById(R.id.adChoicesViewContainer);
        // SunNativeAd and NativeAd are the only handled types; any other object leaves the
        // inflated views empty and the parent untouched.
        if (object instanceof SunNativeAd) {
            //Batmobi广告,正式展示
            LogUtil2.log("sun_ad", "展示Batmobi广告");
            adSource = 1;
            final SunNativeAd batNativeAd = (SunNativeAd) object;
            List<Ad> list = batNativeAd.getAds();
            // Only the first Ad in the list is used; a null list, an empty list or a null first
            // entry stops here.
            if (list == null || list.size() < 1 || list.get(0) == null) {
                LogUtil2.log("sun_ad", "Batmobi返回的广告数组为空");
                return;
            }
            // 只会有1条广告
            final Ad batAd = list.get(0);
            if (batAd != null) {
                // The cover downloads into adImage, and the parent is revealed only inside this
                // callback, so an ad whose cover fails to download is never shown.
                new ImageDownloader(batAd.getCreatives("1200x627").get(0), new ImageDownloader.ImageLoadCallback() {
                    @Override
                    public void onLoaded(Bitmap bitmap) {
                        // A null or zero-byte bitmap counts as a failed download.
                        if (bitmap == null || bitmap.getByteCount() < 1) {
                            LogUtil2.log("sun_ad", "下载图片失败:bitmap=null?" + (bitmap == null) + "");
                            return;
                        }
                        // View changes must happen on the main thread, so the reveal is posted
                        // there.
                        MainThreadPoster.post(new Runnable() {
                            @Override
                            public void run() {
                                LogUtil2.log("sun_ad", "广告图片加载完成,即将展示广告");
                                // Only runs if setParentView was called; the parent is then sized
                                // to 9/10 of the screen width wide and 10/17 of it tall, e.g. a
                                // 1080 px screen gives 972 x 635 px.
                                if (parentView != null) {
                                    //先见吧父容器显示出来,并把里面填满,后续的所有控制在父容器的范围内进行
                                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DisplayUtil.getScreenWidth() * 9 / 10,
                                            DisplayUtil.getScreenWidth() * 10 / 17);
                                    parentView.setLayoutParams(params);
                                    params.bottomMargin = DisplayUtil.dp2px(30.0F);
                                    parentView.setVisibility(VISIBLE);
                                    LogUtil2.log("sun_ad", "广告已弹出");
                                    StatsReporter.report(getContext(), "|102|1|" + adStyle + "|1||||||1||1|");
                                    // Registers the container with the ad object; computeScroll
                                    // later simulates a tap on this same container when a swipe
                                    // opens the ad.
                                    batNativeAd.registerView(adContainer, batAd);
                                }
                            }
                        });
                    }
                }, adImage).execute();
                // The icon downloads alongside the cover; without an icon URL the icon view is
                // hidden.
                if (!TextUtils.isEmpty(batAd.getIcon())) {
                    new ImageDownloader(iconImage, batAd.getIcon()).execute();
                } else {
                    iconImage.setVisibility(GONE);
                }
                titleText.setText(batAd.getName());
                // App type 3 sets the action text to the view string; other types leave actionText
                // unchanged.
                if (batAd.getAppType() == 3) {
                    //下载按钮
                    actionText.setText(getResources().getString(R.string.view));
                }
            }
        } else if (object instanceof NativeAd) {
            //Facebook广告,正式展示
            LogUtil2.log("sun_ad", "类型：Facebook广告");
            adSource = 2;
            final NativeAd fbNative = (NativeAd) object;
            // Same flow for a NativeAd: cover first, then on the main thread size and reveal the
            // parent and register the container.
            new ImageDownloader(fbNative.getAdCoverImage().getUrl(), new ImageDownloader.ImageLoadCallback() {
                @Override
                public void onLoaded(Bitmap bitmap) {
                    if (bitmap == null || bitmap.getByteCount() < 1) {
                        LogUtil2.log("sun_ad", "下载图片失败");
                        return;
                    }

                    MainThreadPoster.post(new Runnable() {
                        @Override
                        public void run() {
                            LogUtil2.log("sun_ad", "广告图片加载完成,即将展示广告");
                            if (parentView != null) {
                                //先见吧父容器显示出来,并把里面填满,后续的所有控制在父容器的范围内进行
                                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DisplayUtil.getScreenWidth() * 9 / 10,
                                        DisplayUtil.getScreenWidth() * 10 / 17);
                                parentView.setLayoutParams(params);
                                params.bottomMargin = DisplayUtil.dp2px(30.0F);
                                parentView.setVisibility(VISIBLE);
                                LogUtil2.log("sun_ad", "广告已弹出");
                                fbNative.registerViewForInteraction(adContainer);
                            }
                        }
                    });
                }
            }, adImage).execute();
            //icon不需要监听点击
            if (!TextUtils.isEmpty(fbNative.getAdIcon().getUrl())) {
                new ImageDownloader(iconImage, fbNative.getAdIcon().getUrl()).execute();
            } else {
                iconImage.setVisibility(GONE);
            }
            // The AdChoicesView goes into its own container; call-to-action and title come
            // straight from the ad.
            AdChoicesView adChoicesView = new AdChoicesView(getContext(), fbNative);
            choicesContainer.addView(adChoicesView);
            actionText.setText(fbNative.getAdCallToAction());
            titleText.setText(fbNative.getAdTitle());
        }

    }

    /**
     * 在已有控件上刷新广告
     */
    public void refreshAd(Object object) {
        // Requires showAd to have bound the views already; it neither inflates nor resizes nor
        // reveals the parent, and it updates icon, text and registration only after the new cover
        // arrives, so a failed download leaves the previous text and registration in place.
        if (object == null) {
            LogUtil2.log("sun_ad", "广告为空");
            return;
        }
        if (object instanceof SunNativeAd) {
            //Batmobi广告,正式展示
            LogUtil2.log("sun_ad", "展示Batmobi广告");
            adSource = 1;
            final SunNativeAd batNativeAd = (SunNativeAd) object;
            List<Ad> list = batNativeAd.getAds();
            if (list == null || list.size() < 1 || list.get(0) == null) {
                LogUtil2.log("sun_ad", "Batmobi返回的广告数组为空");
                return;
            }
            // 只会有1条广告
            final Ad batAd = list.get(0);
            if (batAd != null) {
                new ImageDownloader(batAd.getCreatives("1200x627").get(0), new ImageDownloader.ImageLoadCallback() {
                    @Override
                    public void onLoaded(Bitmap bitmap) {
                        if (bitmap == null || bitmap.getByteCount() < 1) {
                            LogUtil2.log("sun_ad", "下载图片失败:bitmap=null?" + (bitmap == null) + "");
                            return;
                        }
                        MainThreadPoster.post(new Runnable() {
                            @Override
                            public void run() {
                                LogUtil2.log("sun_ad", "广告图片加载完成,刷新广告");
                                StatsReporter.report(getContext(), "|102|1|" + adStyle + "|1||||||1||1");
                                if (!TextUtils.isEmpty(batAd.getIcon())) {
                                    new ImageDownloader(iconImage, batAd.getIcon()).execute();
                                } else {
                                    iconImage.setVisibility(GONE);
                                }
                                titleText.setText(batAd.getName());
                                if (batAd.getAppType() == 3) {
                                    //下载按钮
                                    actionText.setText(getResources().getString(R.string.view));
                                }
                                batNativeAd.registerView(adContainer, batAd);
                            }
                        });
                    }
                }, adImage).execute();
            }
        } else if (object instanceof NativeAd) {
            //Facebook广告,正式展示
            LogUtil2.log("sun_ad", "类型：Facebook广告");
            adSource = 2;
            final NativeAd fbNative = (NativeAd) object;
            // Same deferred update for a NativeAd: every field and the registration change only in
            // the posted runnable.
            new ImageDownloader(fbNative.getAdCoverImage().getUrl(), new ImageDownloader.ImageLoadCallback() {
                @Override
                public void onLoaded(Bitmap bitmap) {
                    if (bitmap == null || bitmap.getByteCount() < 1) {
                        LogUtil2.log("sun_ad", "下载图片失败");
                        return;
                    }

                    MainThreadPoster.post(new Runnable() {
                        @Override
                        public void run() {
                            LogUtil2.log("sun_ad", "广告图片加载完成,刷新广告");
                            //icon不需要监听点击
                            if (!TextUtils.isEmpty(fbNative.getAdIcon().getUrl())) {
                                new ImageDownloader(iconImage, fbNative.getAdIcon().getUrl()).execute();
                            } else {
                                iconImage.setVisibility(GONE);
                            }
                            actionText.setText(fbNative.getAdCallToAction());
                            titleText.setText(fbNative.getAdTitle());
                            AdChoicesView adChoicesView = new AdChoicesView(getContext(), fbNative);
                            // The old choices view is removed first so the container holds just
                            // one.
                            choicesContainer.removeAllViews();
                            choicesContainer.addView(adChoicesView);
                            fbNative.registerViewForInteraction(adContainer);
                        }
                    });
                }
            }, adImage).execute();

        }
    }

    @Override
    public void computeScroll() {
        // continueSettling(true) advances a running settle animation and returns true while the
        // view still moves; invalidate schedules the next frame, which calls computeScroll again.
        if (dragHelper.continueSettling(true)) {
            invalidate();
        } else if (dragHelper.getViewDragState() == ViewDragHelper.STATE_IDLE) {
            // Once idle, a pending open taps the ad container and hides the ad, and a pending
            // delete hides it and reports the dismissal; each flag is cleared first so its action
            // runs once.
            if (openPending) {
//                打开应用
                Log.i("AdLayout", "滑动打开广告");
                openPending = false;
                adContainer.performClick();
                hideAdLayout();
            }
            if (deletePending) {
//                关闭页面
                deletePending = false;
                hideAdLayout();
                StatsReporter.report(getContext(), "|104|1|" + adStyle + '|' + adSource + "||||||1||1");
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        //先进行是否拦截
        if (adStyle == 1) {
            // Style 1 intercepts once a move drifts more than touchSlop px from the down X (e.g.
            // slop 16 and a 20 px move), otherwise it defers to the drag helper; other styles
            // reset the helper on up or cancel and never intercept those events.
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    touchStartX = (int) ev.getX();
                    break;
                case MotionEvent.ACTION_MOVE:
                    int curX = (int) ev.getX();
                    if (Math.abs(curX - touchStartX) > touchSlop) {
                        //拦截
                        return true;
                    }
                    break;
            }
            return dragHelper.shouldInterceptTouchEvent(ev);
        } else {
            final int action = MotionEventCompat.getActionMasked(ev);
            if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {
                dragHelper.cancel();
                return false;
            }
            return dragHelper.shouldInterceptTouchEvent(ev);
        }

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        //再进行处理
        try {
            // Returning true keeps this view receiving the rest of the gesture; exceptions from
            // the drag helper are printed and swallowed.
            dragHelper.processTouchEvent(event);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    public void setParentView(FrameLayout parentView) {
        // The parent starts hidden until a cover loads, and the open and delete labels are found
        // inside it; the showAd callbacks and any drag read these fields.
        this.parentView = parentView;
        parentView.setVisibility(GONE);
        openText = (TextView) parentView.findViewById(R.id.mTextViewOpenAd);
        deleteText = (TextView) parentView.findViewById(R.id.mTextViewDeleteAd);
    }

    /**
     * Any child can be captured and moved freely along x; a vertical range of 0 and the callback's
     * default vertical clamp keep it at top 0.
     */
    class DragCallback extends ViewDragHelper.Callback {
        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            return true;
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            return left;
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
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            super.onViewPositionChanged(changedView, left, top, dx, dy);
            // Both thresholds are a quarter of this layout's width: at width 800, left 250 sets
            // openPending, left -250 sets deletePending, and anything from -200 to 200 clears
            // both.
            openPending = left > getWidth() / 4;
            deletePending = left < -getWidth() / 4;
            // A position right of the origin shows only the open label; left of it or exactly 0
            // shows only the delete label.
            if (left > 0) {
                openText.setText(getResources().getString(R.string.cl_fb_ad_open));
                deleteText.setText("");
            } else {
                deleteText.setText(getResources().getString(R.string.cl_fb_ad_delete));
                openText.setText("");
            }
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            // Past a threshold the child settles fully off-screen in that direction (left = width
            // or -width), otherwise it snaps back to 0; invalidate starts the settle loop in
            // computeScroll.
            super.onViewReleased(releasedChild, xvel, yvel);
            //释放事件监听
            if (openPending) {
                //是否打开新页面
                dragHelper.settleCapturedViewAt(getWidth(), 0);
                invalidate();
            } else if (deletePending) {
                //关闭页面
                dragHelper.settleCapturedViewAt(-getWidth(), 0);
                invalidate();
            } else {
                dragHelper.settleCapturedViewAt(0, 0);
                invalidate();
            }
        }
    }
}
