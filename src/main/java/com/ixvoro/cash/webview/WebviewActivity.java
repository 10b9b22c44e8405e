/*
 * Shows one web page in a web view under a toolbar, using the url and optional title extras from
 * the launching intent. The web view, settings and progress fields are package-private so the
 * helper classes can use them. The chrome client calls animateProgress and fadeOutProgress, the
 * page client toggles bar visibility and image loading, and the end listener resets the bar. Both
 * back paths walk the web history before closing.
 */
package com.ixvoro.cash.webview;

import android.animation.ObjectAnimator;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.animation.DecelerateInterpolator;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ixvoro.cash.BaseActivity;
import com.ixvoro.cash.R;

public class WebviewActivity extends BaseActivity{
    WebView webView;
    ProgressBar progressBar;
    WebSettings webSettings;
    /**
     * Stays null when no title extra is given. The toolbar text is then empty and
     * ProgressChromeClient uses the page's own title.
     */
    String pageTitle;
    private Toolbar toolbar;
    private TextView titleView;
    /**
     * The bar value captured at each progress callback; animateProgress starts from it.
     */
    int lastProgress;
    /**
     * True from the first 100 callback of a load until the fade-out animation ends.
     */
    boolean progressDone = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        // initViews must run first, because initWebView uses titleView and webView.
        initViews();
        initWebView();
    }

    private void initWebView() {
        String url = getIntent().getStringExtra("url");
        if (getIntent().hasExtra("title")) {
            pageTitle = getIntent().getStringExtra("title");
        }
        titleView.setText(pageTitle);
        webSettings = webView.getSettings();
        // Cached content is used whenever present, even if expired; the network is used only
        // otherwise.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        // 使WebView可以执行JavaScript的代码
        webSettings.setJavaScriptEnabled(true);
        // 使WebView支持DOM storage API for HTML5
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

        // 使WebView支持文件访问
        webSettings.setAllowFileAccess(true);
        // 禁止WebView缩放
        webSettings.setSupportZoom(false);
        webSettings.setBuiltInZoomControls(false);
        // 支持内容重新布局
        webSettings.setUseWideViewPort(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // 加载进入后，缩放至屏幕宽度
        webSettings.setLoadWithOverviewMode(true);

        // The web database is kept under the app's own cache directory.
        String cacheDirPath = getCacheDir().getAbsolutePath() + "/luckydog/webViewCache";
        webSettings.setDatabaseEnabled(true);
        webSettings.setDatabasePath(cacheDirPath);
        // On KitKat and later, images load at once. On older versions they are held back until
        // WebPageClient.onPageFinished turns them on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webSettings.setLoadsImagesAutomatically(true);
        } else {
            webSettings.setLoadsImagesAutomatically(false);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            // Software rendering with colour 0, which is fully transparent, so the layout behind
            // shows through.
            webView.setLayerType(WebView.LAYER_TYPE_SOFTWARE, null);
            webView.setBackgroundColor(0);
        }

        // Both clients are set before loadUrl so the first page's events reach them.
        webView.setWebChromeClient(new ProgressChromeClient(this));
        webView.setWebViewClient(new WebPageClient(this));

        webView.loadUrl(url);
    }

    /**
     * 进度条动画
     */
    void animateProgress(int progress) {
        // Animates the bar from lastProgress to the new value over 500 ms, slowing at the end; for
        // example from 30 to 70.
        ObjectAnimator animator = ObjectAnimator.ofInt(progressBar, "progress", lastProgress, progress);
        animator.setDuration(500);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.start();
    }

    /**
     * 隐藏进度条动画
     */
    void fadeOutProgress(int progress) {
        // Fades the bar from opaque to invisible over 1500 ms. ProgressUpdateListener moves the
        // bar toward 100 meanwhile, and ProgressEndListener hides and resets it at the end.
        ObjectAnimator animator = ObjectAnimator.ofFloat(progressBar, "alpha", 1f, 0f);
        animator.setDuration(1500);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(new ProgressUpdateListener(this, progress));
        animator.addListener(new ProgressEndListener(this));
        animator.start();
    }

    private void initViews() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        titleView = (TextView) findViewById(R.id.toolbar_title);
        progressBar = (ProgressBar) findViewById(R.id.progress);
        webView = (WebView) findViewById(R.id.webview);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.toolbar_back));
        // The toolbar's back arrow follows the same history-first rule as onBackPressed.
        toolbar.setNavigationOnClickListener(new BackClickListener(this));
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The web view's children are removed and the web view is destroyed after the activity's
        // own teardown.
        webView.removeAllViews();
        webView.destroy();
    }
}
