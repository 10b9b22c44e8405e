/*
 * Invitation screen that shows the user's referral code, friend count, coin rewards and rule text.
 * It lets the user copy or share their code, submit someone else's code, and appends a native ad
 * below the content. On creation it hides both the content and the refresh panel, then asks the
 * presenter for the code; results come back through the InvitationView methods, which switch
 * between the content and the refresh panel. A network listener and taps on the refresh panel both
 * reload the code. Ad callbacks build an ad view, which addAdView wraps in a margined container
 * under the content.
 */
package com.ixvoro.cash.invitation.widget;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvoro.cash.BaseActivity;
import com.ixvoro.cash.R;
import com.ixvoro.cash.ad.AdManager;
import com.ixvoro.cash.ad.LuckAdManager;
import com.ixvoro.cash.bean.JsonStatusType;
import com.ixvoro.cash.invitation.bean.InvitationApplyBean;
import com.ixvoro.cash.invitation.bean.InvitationCodeBean;
import com.ixvoro.cash.invitation.presenter.InvitationPresenter;
import com.ixvoro.cash.invitation.presenter.InvitationPresenterImpl;
import com.ixvoro.cash.invitation.view.InvitationView;
import com.ixvoro.cash.reward.monitor.NetStateListener;
import com.ixvoro.cash.reward.monitor.NetStateObserver;
import com.ixvoro.cash.reward.view.DotsTextView;
import com.ixvoro.cash.share.presenter.ShareContract;
import com.ixvoro.cash.share.presenter.SharePresenter;
import com.ixvoro.cash.share.view.ShareView;
import com.ixvoro.cash.statistics.GiftBoxReporter;
import com.ixvoro.cash.task.widget.ReboundScrollView;
import com.ixvoro.cash.util.CoinManager;
import com.ixvoro.cash.util.DensityUtil;
import com.ixvoro.cash.util.LogUtil2;
import com.ixvoro.cash.util.NetworkUtil;
import com.ixvoro.cash.util.PrefsHelper;
import com.facebook.ads.Ad;
import com.facebook.ads.NativeAd;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.ixraren.SunNativeAd;

public class InvitationActivity extends BaseActivity implements View.OnClickListener,
        LuckAdManager.LuckAdLoadCallback, ShareView, InvitationView, NetStateListener {

    private InvitationPresenter presenter;
    private ShareContract shareHelper;

    private TextView codeText; // referral code text
    private TextView friendsText; // friends count
    private TextView ruleText; // rule text
    private TextView coinsText; // coins
    private ImageView shareButton; // facebook share button
    private EditText codeInput; // code input
    private ImageView commitButton; // commit button
    /**
     * Package-private so ScrollToBottomTask can scroll it after an ad is added.
     */
    ReboundScrollView scrollView;

    private DotsTextView loadingView;
    private RelativeLayout contentLayout;
    private RelativeLayout containerLayout;

    // toolbar container layout
    private RelativeLayout toolbarLayout;
    // toolbar
    private Toolbar toolbar;
    private TextView titleText;

    // top container layout
    private RelativeLayout topLayout;

    /**
     * Used by showShare to present link content.
     */
    private ShareDialog shareDialog;
    /**
     * Shown in place of the content when loading fails; tapping it retries the load.
     */
    private RelativeLayout refreshLayout;

    private void registerNetObserver() {
        NetStateObserver.getInstance(this).addListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.invitation_code_layout);
        // The share dialog and share presenter are created before the views. The presenter
        // receives this activity as its ShareView.
        shareDialog = new ShareDialog(this);
        shareHelper = new SharePresenter(this);

        // Views must be bound before anything below runs, because loadInvitationCode immediately
        // calls showLoading, which touches loadingView.
        initViews();
        registerNetObserver();

        presenter = new InvitationPresenterImpl(this);

        // The activity registers itself as the ad load callback. Loaded ads come back through the
        // ad-loaded methods with this same placement id and name.
        LuckAdManager.getInstance(this).loadSunAdWithCallback(this,
                "10992_79420",
                "friend_ad");

        // Both panels stay hidden until the first result, so only the loading indicator is visible
        // during the initial request.
        scrollView.setVisibility(View.GONE);
        refreshLayout.setVisibility(View.GONE);
        presenter.loadInvitationCode(this);

    }

    private void initViews() {
        // find views
        containerLayout = (RelativeLayout) findViewById(R.id.invitation_container);
        contentLayout = (RelativeLayout) findViewById(R.id.invitation_content);

        // find views
        toolbarLayout = (RelativeLayout) findViewById(R.id.toolbar_layout);
        // The toolbar and its title are looked up inside toolbarLayout rather than the whole
        // content view.
        toolbar = (Toolbar) toolbarLayout.findViewById(R.id.toolbar);
        titleText = (TextView) toolbarLayout.findViewById(R.id.toolbar_title);

        // Home-as-up shows the navigation icon. The built-in title is turned off because titleText
        // displays the title instead.
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }

        titleText.setText(getString(R.string.invitation_friends));
        toolbar.setNavigationOnClickListener(new BackClickListener(this));

        scrollView = (ReboundScrollView) findViewById(R.id.scrview);
        loadingView = (DotsTextView) findViewById(R.id.loading);

        codeInput = (EditText) findViewById(R.id.input);
        commitButton = (ImageView) findViewById(R.id.commit);
        // The commit, share and code views all route to this activity's onClick. The refresh panel
        // gets its listener only in showLoadError.
        commitButton.setOnClickListener(this);

        shareButton = (ImageView) findViewById(R.id.invitation_share);
        codeText = (TextView) findViewById(R.id.invitation_code);
        friendsText = (TextView) findViewById(R.id.invitation_friends);
        coinsText = (TextView) findViewById(R.id.invitation_coins);
        ruleText = (TextView) findViewById(R.id.invitation_rule);
        shareButton.setOnClickListener(this);
        codeText.setOnClickListener(this);

        topLayout = (RelativeLayout) findViewById(R.id.top);
        NetStateObserver.getInstance(this).addListener(this);

        refreshLayout = (RelativeLayout) findViewById(R.id.refresh_layout);
    }

    @Override
    public void onNetStateChanged(boolean on) {
        // Only a reconnect triggers a reload; losing connectivity leaves the screen unchanged.
        if (on)
            presenter.loadInvitationCode(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters from the shared observer so it stops calling into this destroyed activity.
        NetStateObserver.getInstance(this).removeListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.refresh_layout:
                presenter.loadInvitationCode(this);
                break;
            case R.id.commit:
                // The entered text is trimmed before submission, so " AB12 " is sent as "AB12".
                presenter.applyInvitationCode(this, codeInput.getText().toString().trim());
                // The event is reported as soon as the request is started, whatever its outcome.
                GiftBoxReporter.reportEventWithCode(this, "1908");
                break;
            case R.id.invitation_share:
                // A network type of "unknown" is treated as offline: a no-network toast is shown
                // and nothing is shared.
                if (NetworkUtil.getNetworkType(InvitationActivity.this).equals("unknown")) {
                    LogUtil2.showToast(InvitationActivity.this, JsonStatusType.NO_NETWORK);
                } else {
                    // Whatever codeText currently shows is inserted into the referral_code format
                    // string and shared as a quote.
                    shareHelper.shareQuote(this, getString(R.string.referral_code, codeText.getText().toString().trim()));

                    GiftBoxReporter.reportInvitationShare(this);
                    GiftBoxReporter.reportEventWithCode(this, "1904");
                }

                break;
            case R.id.invitation_code:

                // Copies the displayed code to the clipboard as plain text with the label "text",
                // then confirms with a toast.
                ClipboardManager cmb = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                ClipData mClipData = ClipData.newPlainText("text", codeText.getText().toString().trim());
                cmb.setPrimaryClip(mClipData);
                LogUtil2.showToast(this, getString(R.string.referral_code_copied));

                GiftBoxReporter.reportEventWithCode(this, "1909");
                break;
            default:
                break;
        }
    }

    @Override
    public void showShare(ShareLinkContent content) {
        // The dialog opens only when it can present link content; otherwise the call does nothing.
        if (ShareDialog.canShow(ShareLinkContent.class)) {
            shareDialog.show(content);
        }
    }

    @Override
    public void showLoading() {
        loadingView.setVisibility(View.VISIBLE);
        // The dots animation starts after the view is made visible. hideLoading reverses both
        // steps.
        loadingView.start();
    }

    @Override
    public void hideLoading() {
        loadingView.setVisibility(View.GONE);
        loadingView.stop();
    }

    @Override
    public void showInvitationCode(InvitationCodeBean item) {
        // Successful data shows the content and hides the refresh panel, which matters after a
        // retry from the error state.
        scrollView.setVisibility(View.VISIBLE);
        refreshLayout.setVisibility(View.GONE);
        codeText.setText(item.getInvitation_code());
        // Concatenation with "" turns the value into a String before it reaches setText.
        friendsText.setText("" + item.getInvitation_count());
        coinsText.setText("" + item.getRewards());
        ruleText.setText(item.getDesc());

        // The latest values are saved in preferences under fixed keys, and each successful load
        // overwrites them.
        PrefsHelper.put(this, "invitation_code", item.getInvitation_code());
        PrefsHelper.put(this, "invitation_friends_count", item.getInvitation_count());
        PrefsHelper.put(this, "invitation_coins", item.getRewards());
        PrefsHelper.put(this, "invitation_desc", item.getDesc());
    }

    @Override
    public void showLoadError(String msg) {
        // The error text itself isn't displayed. The content is swapped for the refresh panel,
        // which becomes clickable and leads to the refresh case in onClick.
        scrollView.setVisibility(View.GONE);
        refreshLayout.setVisibility(View.VISIBLE);
        refreshLayout.setOnClickListener(this);
    }

    @Override
    public void showAttendanceDone() {

    }

    @Override
    public void showApplyResult(InvitationApplyBean response) {
        // Passes the balance from the apply response to CoinManager.refresh.
        CoinManager.getInstance().refresh(this, response.getBalance());
    }

    @Override
    public void showMessage(String msg) {
        // Submission errors and server messages appear as toasts.
        LogUtil2.showToast(this, msg);
    }


    @Override
    public void onFacebookAdLoaded(Ad ad) {
        // The loaded Ad is cast to NativeAd, so it must be that type.
        if (ad != null) {
            // The view is built with the same placement id and name used in onCreate, plus the
            // value 3.
            View adView = AdManager.getInstance(this).
                    getAdView(this, "10992_79420",
                            "friend_ad", (NativeAd) ad, 3);
            if (adView != null) {
                addAdView(adView);
            }

        }
    }

    @Override
    public void onSunAdLoaded(SunNativeAd item) {
        if (item != null) {
            // Same path as the other ad callback, with the ad view built by LuckAdManager instead.
            View adView = LuckAdManager.getInstance(this).
                    getAdView(this, "10992_79420",
                            "friend_ad",
                            item, 3);
            if (adView != null) {
                addAdView(adView);
            }
        }
    }

    //add ad view
    public void addAdView(View adView) {
        if (adView != null) {
            // A new container is created on every call, so each loaded ad adds another container
            // below the content.
            RelativeLayout container = new RelativeLayout(this);
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            // An 8 dp margin on every side is converted to pixels with DensityUtil.
            lp.leftMargin = DensityUtil.dip2px(this, 8.0F);
            lp.rightMargin = DensityUtil.dip2px(this, 8.0F);
            lp.topMargin = DensityUtil.dip2px(this, 8.0F);
            lp.bottomMargin = DensityUtil.dip2px(this, 8.0F);
            // Places the container under invitation_content. This relies on containerLayout being
            // the RelativeLayout that holds that view.
            lp.addRule(RelativeLayout.BELOW, R.id.invitation_content);
            containerLayout.addView(container, lp);

            container.addView(adView, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            // Scrolls to the bottom so the newly added ad comes into view.
            scrollView.post(new ScrollToBottomTask(this));

            // Reports the ad placement once its view has been added.
            GiftBoxReporter.reportAdEventType1(this,
                    "10992_79420",
                    "friend_ad");
        }
    }
}
