/*
 * Shows a banner ad in a WebView held inside this layout and hands loading to an AdController.
 * load either reuses a cached ad or asks the controller's loader for a new one. It reuses the
 * cache only when the view is showing, caching is on and the cache has not expired. The nowShow
 * and cacheAd flags, together with the cache time, choose the WebView cache mode in
 * changeCacheMode. onClean tears down the WebView and breaks the links between controller, request
 * and build, after which the view cannot load again.
 */
package com.fentalix.dsp.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.fentalix.dsp.BatDspAdBuild;
import com.fentalix.dsp.b.AdController;
import com.fentalix.dsp.base.AdView;

public class BannerWebview extends RelativeLayout implements AdView {

    Context context;
    public WebView webView;

    boolean cacheRequested = false;
    public long timestamp = 0;

    public AdController adController;

    public BannerWebview(Context context) {
        this(context, null);
    }

    public BannerWebview(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.context = context;
        // The WebView is built on the application context, so it does not keep a reference to an
        // activity.
        if (context != null && context instanceof Activity)
            this.context = context.getApplicationContext();

        // init WebView
        webView = new WebView(this.context);
        // Alpha 00 makes the WebView background fully transparent so the layout shows through.
        webView.setBackgroundColor(Color.parseColor("#00ffffff"));

        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);

        webView.getSettings().setJavaScriptEnabled(true);
        webView.setHorizontalScrollBarEnabled(false);
        webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);

        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setSupportZoom(false);

        // allow mixed http/https content the way older WebViews handle it (passive content such as images)
        if (Build.VERSION.SDK_INT >= 21) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        webView.getSettings().setAppCacheEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);

        // Both flags are still false here, so this sets LOAD_DEFAULT.
        changeCacheMode(false);

        // API 21 and later use BannerWebViewClient; older versions use BannerPkgWebViewClient.
        if (Build.VERSION.SDK_INT >= 21) {
            setWebviewClients();
        } else {
            setWebviewClientsWithPkg();
        }

        // The controller is created after the WebView is set up and is given this view.
        adController = new AdController(this.context, this);

        this.setBackgroundColor(0);

        this.addView(webView);
    }

    private boolean alreadyShowed = false;

    private boolean nowShow = false;
    private boolean cacheAd = false;

    @Override
    public void changeCacheMode(boolean forceRefresh) {

        // Not showing with caching gives LOAD_NO_CACHE. Showing with caching gives LOAD_CACHE_ONLY
        // while the cache is valid and LOAD_NO_CACHE once it expires. Without caching the mode is
        // LOAD_DEFAULT.
        if (!nowShow || cacheAd) {
            if (!nowShow && cacheAd) {
                webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
            } else if (nowShow && cacheAd) {
                if (!isExpiredCache()) {
                    webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ONLY);
                } else {
                    webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
                }
            } else {
                // 先处理不需要广告缓存的情况
                webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
            }
        } else {
            webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        }

        // 外部强制调整缓存策略
        if (forceRefresh) {
            // forceRefresh overrides whatever mode the flags chose.
            webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        }
    }

    int cacheTime = 0;// 分钟
    long cacheStartTime = 0;// 毫秒

    @Override
    public boolean isExpiredCache() {
        // With cacheTime 5 the limit is 300000 ms, so the cache expires 5 minutes after
        // cacheStartTime. A zero cacheTime always counts as expired. A positive time with no start
        // recorded, or a negative time, counts as still valid.
        if (cacheTime > 0 && cacheStartTime > 0 && (System.currentTimeMillis() - cacheStartTime) > cacheTime * 60
                * 1000) {
            return true;
        } else if (cacheTime == 0) {
            return true;
        }
        return false;
    }

    public void setCacheTime(int minutes) {
        this.cacheTime = minutes;
    }

    // Records the start of the cache period when a cache time is set.
    static void recordCacheStartTime(BannerWebview webview) {
        // Without a positive cache time the start stays unset, so isExpiredCache falls back on its
        // cacheTime rules.
        if (webview.cacheTime > 0) {
            webview.cacheStartTime = System.currentTimeMillis();
        }
    }

    public boolean destroyed = false;

    @Override
    public void onClean() {
        // context is cleared here and webView is set to null below, so load must not be called
        // after this.
        destroyed = true;
        context = null;
        if (webView != null) {
            // 思路：解除webview与js的绑定；断开webviewclient；触摸事件拦截，所以从其父View中移除，切断对outer view的引用等。
            webView.setVisibility(View.GONE);
            webView.setWebViewClient(null);
            webView.getSettings().setJavaScriptEnabled(false);

            ViewParent viewParent = webView.getParent();
            // The WebView is removed from its parent before it is destroyed.
            if (viewParent != null && viewParent instanceof ViewGroup) {
                ((ViewGroup) viewParent).removeView(webView);
            }

            webView.stopLoading();

            webView.setTag(null);
            webView.clearHistory();

            // Delete the cached files, including those on disk.
            webView.clearCache(true);

            webView.clearFormData();

            // Detach all views from this ViewGroup. Views that are detached
            // simply do not draw and do not take any space layout space.
            // Calling addView or a variant of addView on this layout will add
            // these views back.
            webView.removeAllViews();

            if (adController != null) {
                if (adController.request != null) {
                    // Any pending request is cancelled and dropped before the controller's
                    // references are cleared.
                    adController.request.cancel();
                    adController.request = null;
                }

                if (adController.adBuild != null) {
                    // Clearing the listener and context on the shared build object drops its
                    // references to the caller's listener and context.
                    adController.adBuild.mAdListener = null;
                    adController.adBuild.mContext = null;
                    adController.adBuild = null;
                }
                adController.adListener = null;
                adController.adView = null;
                adController.adLoader = null;
                adController.adResponse = null;

                adController = null;
            }

            webView.freeMemory();

            // destroy comes after all other cleanup, and webView is then nulled so a second
            // onClean skips this block.
            webView.destroy();

            webView = null;
        }
    }

    @Override
    public void load(BatDspAdBuild build) {
        // The WebView's user agent is sent with a network ad request.
        String userAgent = webView.getSettings().getUserAgentString();

        if (adController != null) {
            // The listener comes from the build, so a build without a listener leaves the
            // controller without one.
            adController.adBuild = build;
            adController.adListener = adController.adBuild.mAdListener;

            // 优先拿缓存数据
            if (adController.adView != null && adController.adView.isNowShow() && adController.adView.isCacheAd()
                    && !adController.adView.isExpiredCache()) {
                // The cached ad comes from the loader and goes straight to onAdLoaded, with no
                // network request.
                adController.onAdLoaded(adController.adLoader.getCachedAd());
            } else {
                // The request handle is kept so onClean can cancel it, and the controller is
                // passed to receive the result.
                adController.request = adController.adLoader.loadAd(adController.context, userAgent,
                        build.getPlacementId(), build.mAdId, adController);
            }
        }
    }

    public View getView() {
        return this;
    }

    public void setWebviewClients() {
        webView.setWebViewClient(new BannerWebViewClient(this));
    }

    public void setWebviewClientsWithPkg() {
        if (webView != null) {
            webView.setWebViewClient(null);
            webView.setWebViewClient(new BannerPkgWebViewClient(this));
        }
    }

    @Override
    public boolean isCanShow() {
        // Showable only when the controller holds a response with non-empty content and has marked
        // the ad ready.
        if (adController != null && adController.adResponse != null && adController.adResponse.content != null
                && !"".equals(adController.adResponse.content) && adController.adReady) {
            return true;
        }
        return false;
    }

    @Override
    public boolean isAlreadyShowed() {
        return alreadyShowed;
    }

    public void setAlreadyShowed() {
        this.alreadyShowed = true;
    }

    @Override
    public void setNowShow() {
        // Showing also sets alreadyShowed, which nothing here resets.
        this.nowShow = true;
        setAlreadyShowed();
    }

    @Override
    public boolean isNowShow() {
        return nowShow;
    }

    @Override
    public boolean isCacheAd() {
        return cacheAd;
    }

    @Override
    public void setIsCacheAd(boolean cacheAd) {
        this.cacheAd = cacheAd;
    }
}
