/*
 * Shows the user's daily sign-in record for a detail id read from the launching intent, asking
 * TaskModelImpl for the details and receiving them through the DailyDetailTaskListener callbacks.
 * While the request runs, a LoadingView replaces the content. Success fills the balance, day count
 * and DailySignView strip and may open a reward popup; failure shows a refresh layout that
 * reissues the request when tapped. A native ad is requested in parallel through LuckAdManager
 * and, when one arrives from either ad source, is placed below the reminder view and scrolled into
 * sight. A toggle stores the daily notification preference and calls NotificationController to
 * match.
 */
package com.ixvoro.cash.task;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.ixvoro.cash.BaseActivity;
import com.ixvoro.cash.R;
import com.ixvoro.cash.ad.AdManager;
import com.ixvoro.cash.ad.LuckAdManager;
import com.ixvoro.cash.bean.DailyDetailBean;
import com.ixvoro.cash.bean.JsonStatusType;
import com.ixvoro.cash.common.Constants;
import com.ixvoro.cash.main.widget.BonusAnimationPopup;
import com.ixvoro.cash.statistics.GiftBoxReporter;
import com.ixvoro.cash.task.model.TaskDataLoader;
import com.ixvoro.cash.task.model.TaskModelImpl;
import com.ixvoro.cash.task.widget.DailySignView;
import com.ixvoro.cash.util.CoinManager;
import com.ixvoro.cash.util.DensityUtil;
import com.ixvoro.cash.util.PrefsHelper;
import com.ixvoro.cash.wall.widget.LoadingView;
import com.facebook.ads.Ad;
import com.facebook.ads.NativeAd;
import com.ixraren.SunNativeAd;
import com.zz.push.notification.NotificationController;

public class DailySignActivity extends BaseActivity implements
        View.OnClickListener, LuckAdManager.LuckAdLoadCallback, TaskModelImpl.DailyDetailTaskListener {

    private TaskDataLoader mModel;
    private ImageView backButton;
    private TextView totalCoins;
    private TextView signDesc;
    private ToggleButton notifyToggle;
    private LinearLayout sevenSignContainer;
    private LoadingView loadingView;

    private RelativeLayout contentLayout;
    /**
     * Created once in initViews and re-added to sevenSignContainer on every render.
     */
    private DailySignView signView;

    private RelativeLayout refreshLayout;
    private TextView signInfo;
    ScrollView scrollView;

    /**
     * Id from the "daily_detail" intent extra. It is 0 when the extra or intent is missing, and
     * passed unchanged to every detail request.
     */
    private int detailId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.daily_sign_detail_main);
        initIntentData();
        mModel = new TaskModelImpl();
        // Views must exist before showLoading and the request below, because both they and the
        // callbacks touch them.
        initViews();

        // The activity is the callback, so a loaded ad arrives in onFacebookAdLoaded or
        // onSunAdLoaded.
        LuckAdManager.getInstance(DailySignActivity.this).loadSunAdWithCallback(this, "YOUR_DAILY_AD_PLACEMENT_ID", "daily_ad");
        showLoading();
        requestDailyDetail();
    }

    private void initViews() {
        scrollView = (ScrollView) findViewById(R.id.scrollView);
        backButton = (ImageView) findViewById(R.id.daily_detail_back);
        backButton.setOnClickListener(this);
        totalCoins = (TextView) findViewById(R.id.daily_detail_total_coins);
        signDesc = (TextView) findViewById(R.id.daily_detail_sign_desc);
        notifyToggle = (ToggleButton) findViewById(R.id.daily_detail_notify_tip);
        notifyToggle.setOnClickListener(this);
        sevenSignContainer = (LinearLayout) findViewById(R.id.daily_detail_seven_sign);
        loadingView = (LoadingView) findViewById(R.id.daily_detail_loading);
        contentLayout = (RelativeLayout) findViewById(R.id.daily_detail_content);
        signView = new DailySignView(this);
        refreshLayout = ((RelativeLayout) findViewById(R.id.refresh_layout));
        signInfo = ((TextView) findViewById(R.id.sign_desc));
    }

    private void initIntentData() {
        Intent intent = getIntent();
        if (intent != null) {
            detailId = intent.getIntExtra("daily_detail", 0);
            if (detailId <= 0) {
            }
        }
    }

    private void requestDailyDetail() {
        // The activity is both context and listener, so the result comes back through
        // onDailyDetail or onDailyDetailError.
        mModel.dailyDetailSign(this, this, detailId);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Hides the content and the refresh layout and starts the spinner. Used at start and on each
     * retry.
     */
    public void showLoading() {
        if (contentLayout.getVisibility() == View.VISIBLE) {
            contentLayout.setVisibility(View.GONE);
        }

        if (loadingView.getVisibility() == View.GONE) {
            loadingView.setVisibility(View.VISIBLE);
        }
        refreshLayout.setVisibility(View.GONE);
        loadingView.startLoading();
    }

    /**
     * Only stops and hides the spinner. The callers decide whether the content or the refresh
     * layout becomes visible.
     */
    public void hideLoading() {
        loadingView.stopLoading();
        if (loadingView.getVisibility() == View.VISIBLE) {
            loadingView.setVisibility(View.GONE);
        }
    }

    public void renderDetail(DailyDetailBean bean) {
        // A missing bean or an absent or empty sign list returns without touching any view,
        // leaving earlier values in place.
        if (bean == null || bean.getSignlist() == null || bean.getSignlist().size() == 0) {
            return;
        }

        totalCoins.setText("" + bean.getBalance());

        String format = getResources().getString(R.string.daily_detail_sign_day);
        // current_index is zero-based, so the shown count is index + 1. Index 0 gives the format
        // plus " day" with 1, and index 2 gives " days" with 3. The resource string must therefore
        // hold one format specifier for that count.
        String formatStr = String.format(bean.getCurrent_index() + 1 > 1 ? format + " days" : format + " day", bean.getCurrent_index() + 1);
        signDesc.setText(formatStr);

        // signView is one reused instance and must be detached first, because adding a view that
        // already has a parent throws IllegalStateException.
        if (sevenSignContainer.getChildCount() > 0) {
            sevenSignContainer.removeAllViews();
        }
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        sevenSignContainer.addView(signView, params);

        signView.setSignData(bean.getSignlist(), bean.getCurrent_index());
        refreshNotifyToggle();
    }

    private void refreshNotifyToggle() {
        // Notifications count as enabled until the user turns them off.
        if (PrefsHelper.getBoolean(this, Constants.DAILY_NOTIFY_ENABLED, true)) {
            notifyToggle.setChecked(true);
        } else {
            notifyToggle.setChecked(false);
        }
    }

    @Override
    public void onClick(View v) {
        // The ToggleButton has already flipped when this runs, so isChecked() is the state the
        // user just chose.
        if (v.equals(notifyToggle)) {
            if (!notifyToggle.isChecked()) {
                NotificationController.getInstance(this).stopServiceIfRunning();
                GiftBoxReporter.reportEventWithCode(this, "1903");
            } else {
                GiftBoxReporter.reportEventWithCode(this, "1902");
                NotificationController.getInstance(this).rememberAndStopService("YOUR_PUSH_APP_KEY", PrefsHelper.getString(this, "channel"));
            }
            // Stores the new state so refreshNotifyToggle shows it on the next render.
            PrefsHelper.putBoolean(this, Constants.DAILY_NOTIFY_ENABLED, notifyToggle.isChecked());
        }
        else if (v.equals(backButton)) {
            finish();
        }
        else if (v.equals(refreshLayout)) {
            showLoading();
            requestDailyDetail();
        }
    }

    @Override
    public void onDailyDetail(Context context, DailyDetailBean bean) {
        hideLoading();
        renderDetail(bean);
        // The reward popup opens only for REQUEST_SUCCESS and shows the sign list entry at
        // current_index, the day just reached.
        if (bean.getStatus() == JsonStatusType.REQUEST_SUCCESS) {
            BonusAnimationPopup popup = new BonusAnimationPopup(DailySignActivity.this);
            popup.show(bean.getSignlist().get(bean.getCurrent_index()), new SignRewardCallbackImpl(DailySignActivity.this));
        }

        // showLoading always hides the content, so after each request this shows it again and sets
        // the sign info text.
        if (contentLayout.getVisibility() == View.GONE) {
            contentLayout.setVisibility(View.VISIBLE);
            signInfo.setText(bean.getSign_info());
        }
        refreshLayout.setVisibility(View.GONE);

        // Refreshes the shared coin state, then saves the returned balance.
        CoinManager.getInstance().refresh(this, 0);
        PrefsHelper.putInt(this, bean.getBalance());
    }

    @Override
    public void onDailyDetailError(String desc) {
        hideLoading();
        contentLayout.setVisibility(View.GONE);
        refreshLayout.setVisibility(View.VISIBLE);
        // Registering the listener here makes a tap on the refresh layout go through onClick to
        // showLoading and a new request.
        refreshLayout.setOnClickListener(this);
    }

    @Override
    public void onFacebookAdLoaded(Ad ad) {
        if (ad != null) {
            // The loaded ad is cast to NativeAd and turned into a view by AdManager. A null ad
            // adds nothing.
            addAdView(AdManager.getInstance(this).getAdView(this, "YOUR_DAILY_AD_PLACEMENT_ID", "daily_ad", (NativeAd) ad, 3));
        }
    }

    @Override
    public void onSunAdLoaded(SunNativeAd ad) {
        if (ad != null) {
            addAdView(LuckAdManager.getInstance(this).getAdView(this, "YOUR_DAILY_AD_PLACEMENT_ID", "daily_ad", ad, 3));
        }
    }

    public void addAdView(View adView) {
        if (adView == null) {
            return;
        }

        // The ad sits in its own wrapper with 8 dp margins on every side, placed below
        // R.id.reminder inside contentLayout.
        RelativeLayout relativeLayout = new RelativeLayout(this);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.leftMargin = DensityUtil.dip2px(this, 8.0F);
        params.rightMargin = DensityUtil.dip2px(this, 8.0F);
        params.topMargin = DensityUtil.dip2px(this, 8.0F);
        params.bottomMargin = DensityUtil.dip2px(this, 8.0F);

        params.addRule(RelativeLayout.BELOW, R.id.reminder);
        contentLayout.addView(relativeLayout, params);

        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        relativeLayout.addView(adView, layoutParams);
        // Posted so the scroll runs after the new view has been laid out and the scroll range
        // includes it.
        scrollView.post(new ScrollToBottomTask(this));

        // The ad event is reported only once a view has been added.
        GiftBoxReporter.reportAdEventType1(this, "YOUR_DAILY_AD_PLACEMENT_ID", "daily_ad");
    }
}
