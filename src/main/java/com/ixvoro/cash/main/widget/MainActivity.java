/*
 * Runs the app's main screen: a navigation drawer, a three-page tab pager, a toolbar balance
 * label, an animated gift entry, a Christmas gift icon with a countdown, and a lock-screen switch.
 * onCreate builds everything in a fixed order, and the drawer and pager wiring comes last because
 * it uses the adapter, the reward data manager and the views made in the earlier steps. Each
 * onResume asks two presenters for Christmas info and the reward balance. The results come back
 * through this class's listener methods, which update the labels, show notifications or start
 * timers. Intent actions, intent extras and local broadcasts switch tabs or open other screens,
 * and the shared redirectHandled flag decides whether the first-run guide step may run. The locker
 * choice lives in the "locker_open" preference and is passed, negated, to the lock SDK.
 */
package com.ixvoro.cash.main.widget;

import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.NavigationView;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.ixvoro.cash.R;
import com.ixvoro.cash.ad.AdManager;
import com.ixvoro.cash.ad.LuckAdManager;
import com.ixvoro.cash.ad.luck.TryLuckManager;
import com.ixvoro.cash.attendance.view.AttendanceListener;
import com.ixvoro.cash.attendance.util.NotificationHelper;
import com.ixvoro.cash.bean.ChristmasBean;
import com.ixvoro.cash.bean.MessageBean;
import com.ixvoro.cash.bean.NotificationInformationBean;
import com.ixvoro.cash.bean.NotificationInformationsBean;
import com.ixvoro.cash.christmas.AwardActivity;
import com.ixvoro.cash.christmas.presenter.AwardPresenter;
import com.ixvoro.cash.christmas.presenter.AwardPresenterImpl;
import com.ixvoro.cash.christmas.listener.AwardListener;
import com.ixvoro.cash.christmas.widget.ChristmasBeforeActivity;
import com.ixvoro.cash.common.Constants;
import com.ixvoro.cash.dialog.CongratulationsDialog1;
import com.ixvoro.cash.dialog.FirstEnterDialog;
import com.ixvoro.cash.lottery.share.ShareCoinDialog;
import com.ixvoro.cash.main.account.AccountUtil;
import com.ixvoro.cash.main.adapter.MainPagerAdapter;
import com.ixvoro.cash.main.holder.ActivityHolder;
import com.ixvoro.cash.main.reward.RewardCallback;
import com.ixvoro.cash.main.reward.RewardPresenter;
import com.ixvoro.cash.main.view.FrameImageView;
import com.ixvoro.cash.main.view.ResultListener;
import com.ixvoro.cash.history.widget.HistoryActivity;
import com.ixvoro.cash.lottery.widget.LotteryActivity;
import com.ixvoro.cash.message.MessageActivity;
import com.ixvoro.cash.reward.manager.RewardDataManager;
import com.ixvoro.cash.reward.monitor.NetStateListener;
import com.ixvoro.cash.reward.monitor.NetStateObserver;
import com.ixvoro.cash.reward.view.RewardFragment;
import com.ixvoro.cash.statistics.GiftBoxReporter;
import com.ixvoro.cash.task.DailySignActivity;
import com.ixvoro.cash.task.widget.TaskFragment;
import com.ixvoro.cash.ticket.TicketDetailsActivity;
import com.ixvoro.cash.util.AppUtil;
import com.ixvoro.cash.util.CoinManager;
import com.ixvoro.cash.util.DeviceInfo;
import com.ixvoro.cash.util.JsonUtil;
import com.ixvoro.cash.util.LogUtil2;
import com.ixvoro.cash.util.AdRequester;
import com.ixvoro.cash.util.PrefsHelper;
import com.ixvoro.cash.util.StatusBarHelper;
import com.ixvoro.cash.util.DensityUtil;
import com.ixvoro.cash.util.UrlOpener;
import com.ixvoro.cash.wall.IntegralwallActivity;
import com.ixvoro.cash.wall.widget.ReconnectFragment;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.ads.Ad;
import com.facebook.share.widget.ShareDialog;
import com.lucky.statistic.StatisticAgent;
import com.ixraren.SunNativeAd;
import com.ixraren.lock.ChargeLockSDK;
import com.ixraren.lock.interstitial.InterstitialAd;
import com.zz.push.notification.NotificationController;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 主界面。
 */
public class MainActivity extends AppCompatActivity
        implements AppBarLayout.OnOffsetChangedListener, NavigationView.OnNavigationItemSelectedListener,
        ViewPager.OnPageChangeListener, View.OnClickListener,
        LuckAdManager.LuckAdLoadCallback, AttendanceListener, AwardListener, ResultListener,
        NetStateListener, RewardFragment.RefreshCallback, TaskFragment.BalanceChangeListener {
    // 侧边栏相关控件
    DrawerLayout drawerLayout;
    private NavigationView navigationView;
    private ActionBarDrawerToggle drawerToggle;
    /**
     * Registered in registerReceivers and unregistered in onDestroy; its only effect is clearing
     * redirectHandled when the home or recent-apps key closes system dialogs.
     */
    private HomeKeyReceiver homeKeyReceiver;
    // ActionBar 相关控件
    private View contentView;
    private Toolbar toolbar;
    private TabLayout tabLayout;
    private MainPagerAdapter pagerAdapter;
    private ViewPager viewPager;
    private FrameImageView giftImageView;
    // 未读消息提示小点
    private TextView messageDotText;
    private TextView menuMessageDotText;
    // 余额相关
    private RiseNumberTextView balanceText;
    /**
     * True after a redirect has opened another screen or the first-enter dialog has been shown.
     * While it is true, a resume with no intent action skips handleInitialGuide. Some redirect
     * actions clear it, and so do the home and recent-apps keys.
     */
    boolean redirectHandled;
    /**
     * Time in milliseconds of the back press that showed the "one more" toast; onKeyUp compares
     * the next press against it for the 2000 ms double-press exit.
     */
    private long lastBackPressTime;
    /**
     * Requests the reward balance on every resume and whenever the network observer reports a
     * refresh.
     */
    private RewardCallback mainPresenter;
    private View headerView;
    private FirstEnterDialog firstEnterDialog;
    CongratulationsDialog1 congratulationsDialog;
    // 是否已到圣诞节当天
    boolean christmasDayReached;
    // 距离圣诞节的剩余时间
    private long christmasRemainTime;
    /**
     * At most one countdown runs at a time; onChristmasLoaded cancels the old one before it starts
     * a new one, and onDestroy cancels and clears it.
     */
    private CountDownTimer christmasCountDownTimer;
    private ImageView christmasGiftView;
    /**
     * Created lazily on the first onResume and reused afterwards.
     */
    private AwardPresenter christmasPresenter;

    private TextView versionText;
    private TextView totalCoinsText;

    /**
     * The action view of the locker menu item; its checked state mirrors the "locker_open"
     * preference.
     */
    private ToggleButton lockerSwitch;
    // 标签页标题
    private List<String> tabTitles;
    /**
     * The order must match tabTitles and the fixed indices used elsewhere: 0 is reward
     * (showRewardTab), 1 is earn (refresh), 2 is the reconnect page (showWallTab).
     */
    private List<Fragment> tabFragments;
    // 礼物入口动画帧
    private int[] giftFrames = new int[]{
            R.drawable.gift1, R.drawable.gift2, R.drawable.gift3,
            R.drawable.gift4, R.drawable.gift5, R.drawable.gift6,
            R.drawable.gift7, R.drawable.gift8, R.drawable.gift1,
    };
    // 广播接收器
    private ActionReceiver actionReceiver;
    // 分享相关
    private CallbackManager callbackManager;
    private ShareDialog shareDialog;
    /**
     * Share results from the Facebook ShareDialog reach this callback through callbackManager,
     * which is registered in initFragmentsAndShare.
     */
    private FacebookCallback shareCallback = new ShareCallback(this);
    // UI 消息处理
    private Handler uiHandler = new MainHandler(this);
    // 余额数据
    private RewardDataManager rewardManager;
    // 广告
    private InterstitialAd mainExitAd;
    InterstitialAd coinCloseAd;

    /**
     * Eight state sets, paired by index with stateColorLists; ColorStateList picks the first set
     * that matches the view's state. Both state_enabled and its negation are present and every
     * color is white, so drawer items are white in every state.
     */
    int[][] colorState = new int[][]{
            new int[]{android.R.attr.state_activated}, // 1
            new int[]{android.R.attr.state_active},    // 2
            new int[]{android.R.attr.state_checked},   // 3
            new int[]{android.R.attr.state_focused},   // 4
            new int[]{android.R.attr.state_enabled}, // 5
            new int[]{-android.R.attr.state_enabled},     // 6
            new int[]{-android.R.attr.state_checked},  // 7
            new int[]{android.R.attr.state_pressed},  // 8
    };

    /**
     * Must have the same length as colorState (eight entries), because ColorStateList pairs the
     * two arrays by index.
     */
    int[] stateColorLists = new int[]{
            Color.WHITE, Color.WHITE, Color.WHITE, 
            Color.WHITE, Color.WHITE, Color.WHITE, 
            Color.WHITE, Color.WHITE
    };

    /**
     * The steps depend on each other: the views must exist before the fragments and animations use
     * them, and setupDrawerAndPager needs pagerAdapter and rewardManager from
     * initFragmentsAndShare.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate and setContentView, so the change applies before the window
        // gets its content.
        DeviceInfo.enableHardwareAccelerationReflect(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        setupStatusBar();
        initAds();
        initViews();
        initFragmentsAndShare();
        setupDrawerAndPager();
        
    }

    /**
     * Above Constants.TINT_MIN_SDK the status bar is made translucent and tinted transparent.
     * Below API 21 the space the layout reserves for the status bar is also removed.
     */
    @TargetApi(21)
    protected void setupStatusBar() {
        if (Build.VERSION.SDK_INT > Constants.TINT_MIN_SDK) {
            setTranslucentFlag(true);
            StatusBarHelper conf = new StatusBarHelper(this);
            conf.setTintEnabled(true);
            conf.setNavigationBarTintEnabled(true);
            conf.setTintColor(getResources().getColor(android.R.color.transparent));
        }

        // 低于 Android 5.0 时去掉内容区域为状态栏预留的空间
        if (Build.VERSION.SDK_INT < 21) {
            adjustStatusBarPadding();
        }
    }

    /**
     * Used only below API 21. It stops the first content child from fitting system windows, forces
     * a translucent status bar, and drops a child whose height equals the status bar height. It
     * then raises the next child's top margin by the status bar height.
     */
    private void adjustStatusBarPadding() {
        Window window = getWindow();
        ViewGroup parent = (ViewGroup) findViewById(android.R.id.content);
        View content = parent.getChildAt(0);
        if (content != null) {
            ViewCompat.setFitsSystemWindows(content, false);
        }

        int statusBarHeight = DensityUtil.getStatusBarHeight(this);
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        // A first child exactly as tall as the status bar is treated as a spacer and removed, so
        // the following child becomes the one to adjust.
        if (content != null && content.getLayoutParams() != null
                && content.getLayoutParams().height == statusBarHeight) {
            parent.removeView(content);
            content = parent.getChildAt(0);
        }

        if (content != null) {
            FrameLayout.LayoutParams p = (FrameLayout.LayoutParams) content.getLayoutParams();
            // With a 24 px status bar, a top margin of 24 becomes 0, while a margin of 10 stays
            // unchanged, so the margin never goes negative.
            if (p != null && p.topMargin >= statusBarHeight) {
                p.topMargin -= statusBarHeight;
                content.setLayoutParams(p);
            }
        }
    }

    /**
     * Reads the window attributes, sets or clears only the translucent-status bit, and writes them
     * back so the other flags are kept.
     */
    private void setTranslucentFlag(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams lp = win.getAttributes();
        if (on) {
            lp.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        } else {
            lp.flags &= ~WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        }
        win.setAttributes(lp);
    }

    /**
     * The menu lookups assume the message and locker menu items have action views that contain
     * dot_message and locker_switch.
     */
    private void initViews() {
        // 侧边栏
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        navigationView = (NavigationView) findViewById(R.id.navigation_view);
        // The drawer's message item has its own dot, separate from the toolbar dot found below;
        // updateUnreadBadge keeps both in step.
        menuMessageDotText = (TextView) navigationView.getMenu().findItem(R.id.menu_message).getActionView()
                .findViewById(R.id.dot_message);
        lockerSwitch = (ToggleButton) navigationView.getMenu().findItem(R.id.menu_locker).getActionView()
                .findViewById(R.id.locker_switch);

        // ActionBar
        contentView = findViewById(R.id.content_main);
        toolbar = (Toolbar) contentView.findViewById(R.id.toolbar);
        tabLayout = (TabLayout) contentView.findViewById(R.id.tab_layout);
        viewPager = (ViewPager) contentView.findViewById(R.id.viewpager);
        balanceText = (RiseNumberTextView) contentView.findViewById(R.id.balance);
        messageDotText = (TextView) contentView.findViewById(R.id.dot_message);
        giftImageView = (FrameImageView) contentView.findViewById(R.id.gift);
        christmasGiftView = (ImageView) contentView.findViewById(R.id.christmas_gift);
        christmasGiftView.setOnClickListener(this);

        headerView = navigationView.getHeaderView(0);
        versionText = (TextView) headerView.findViewById(R.id.version_code);
        totalCoinsText = (TextView) headerView.findViewById(R.id.total_coins);
        // For a version name of 2.3 the header shows "V2.3".
        versionText.setText("V" + DeviceInfo.getAppVersionName(this));
    }

    /**
     * Builds the tab lists, registers the receivers, sets up sharing and the presenters, and
     * creates the pager adapter. It also starts the gift animation, so initViews must have run
     * first.
     */
    private void initFragmentsAndShare() {
        tabTitles = new ArrayList<>();
        tabFragments = new ArrayList<>();
        tabTitles.add(getString(R.string.tab_reward));
        tabTitles.add(getString(R.string.tab_earn));
        tabTitles.add(getString(R.string.tab_process));
        String queryValue = "";
        Fragment reward = RewardFragment.newInstance(queryValue);
        ((RewardFragment)reward).setRefreshCallback(this);
        tabFragments.add(reward);
        tabFragments.add(TaskFragment.newInstance());
        tabFragments.add(ReconnectFragment.newInstance());
        // Both receivers are registered here and unregistered in onDestroy.
        registerReceivers();
        ActivityHolder.getInstance();
        // Stores this activity in ActivityHolder's static holder.
        ActivityHolder.setActivity(this);
        callbackManager = CallbackManager.Factory.create();
        shareDialog = new ShareDialog(this);
        shareDialog.registerCallback(callbackManager, shareCallback);
        DeviceInfo.setTranslucentStatus(true, this);
        mainPresenter = new RewardPresenter(this);
        rewardManager = RewardDataManager.getInstance(this);
        startGiftFrameAnimation();
        // The network observer reports changes to onNetStateChanged.
        NetStateObserver.getInstance((Context) this).addListener((NetStateListener) this);
        // The adapter takes the two lists in order, so a title's position in tabTitles is its page
        // index.
        pagerAdapter = new MainPagerAdapter(getSupportFragmentManager(),
                tabTitles,
                tabFragments);
    }

    /**
     * Connects the toolbar, drawer toggle, navigation styling and pager, then shows any synced
     * balance, the unread badge and the locker state.
     */
    private void setupDrawerAndPager() {
        setSupportActionBar(toolbar);
        
        drawerToggle = new DrawerOpenToggle(this, this,
                drawerLayout, toolbar, R.string.open, R.string.close);
        drawerToggle.syncState();
        drawerLayout.setDrawerListener(drawerToggle);
        // Set after syncState so the custom icon replaces the one the toggle installed.
        toolbar.setNavigationIcon(R.drawable.navigation_icon);

        ColorStateList colorList = new ColorStateList(colorState, stateColorLists);
        navigationView.setItemTextColor(colorList);
        navigationView.setItemIconTintList(colorList);
        navigationView.setItemBackground(this.getResources().getDrawable(R.drawable.click_effect_transparent));

        navigationView.setNavigationItemSelectedListener(this);
        viewPager.setAdapter(pagerAdapter);
        // With three pages, a limit of 3 keeps every fragment alive while the user switches tabs.
        viewPager.setOffscreenPageLimit(3);
        viewPager.addOnPageChangeListener(this);
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setTabsFromPagerAdapter(pagerAdapter);
        // The final mode is FIXED, so the three tabs share the bar width.
        tabLayout.setTabMode(TabLayout.MODE_FIXED);

        // Cached coins are shown and saved under "main_balance" only after the data manager
        // reports it is synced; otherwise the label waits for onResult.
        if (rewardManager.isSynced()) {
            PrefsHelper.putInt(this, "main_balance", rewardManager.getCoins());
            balanceText.setText(String.valueOf(rewardManager.getCoins()));
            totalCoinsText.setText(rewardManager.getMaxCoins() + "");
        }

        giftImageView.setOnClickListener(this);
        balanceText.setOnClickListener(this);
        updateUnreadBadge();

        // With no reward available, the pager opens on the earn tab.
        if (!RewardDataManager.getInstance(this).hasReward()) {
            refresh();
        }

        lockerSwitch.setChecked(PrefsHelper.getBoolean(this, "locker_open", false));
        lockerSwitch.setOnClickListener(this);
        // Pushes the restored preference to the lock SDK, so the SDK matches the switch from the
        // start.
        syncLockerSwitch();

        playGiftJumpAnimation();
    }

    /**
     * Sets up two interstitials. The coin-close ad loads only when the reward data is flagged as
     * updated and the "close_coin" placement is open. The exit ad loads when "close_mainactivity"
     * is open and is shown on a confirmed back press.
     */
    private void initAds() {
        coinCloseAd = new InterstitialAd(this, "AD_UNIT_ID_COIN_CLOSE");
        LogUtil2.log("MainAd", "送金币页面关闭广告开关：" + AdManager.getInstance(this).isPidOpen("close_coin"));
        if (RewardDataManager.getInstance(this).isUpdated() && AdManager.getInstance(this).isPidOpen("close_coin")) {
            coinCloseAd.load();
        }
        LogUtil2.log("MainAd", "退出广告开关：" + AdManager.getInstance(this).isPidOpen("close_mainactivity"));
        mainExitAd = new InterstitialAd(this, "AD_UNIT_ID_MAIN_EXIT");
        if (AdManager.getInstance(this).isPidOpen("close_mainactivity")) {
            mainExitAd.load();
        }
    }

    /**
     * Restarts the jump animation on the Christmas icon; showGiftIcon also calls it each time the
     * icon reappears.
     */
    private void playGiftJumpAnimation() {
        Animation giftJump = AnimationUtils.loadAnimation(this, R.anim.gift_jump);
        christmasGiftView.startAnimation(giftJump);
    }

    /**
     * Parses the JSON message list stored under "messages", counts the unread entries and shows
     * the count on both dots. 5 unread shows "5" and 120 shows "99+"; zero hides both dots. An
     * empty preference leaves the dots as they are.
     */
    private void updateUnreadBadge() {
        String messagesString = PrefsHelper.getString(this, "messages");
        if (!TextUtils.isEmpty(messagesString)) {
            List<MessageBean> messageBeans = (List<MessageBean>) JsonUtil.fromJson(messagesString,
                    new MessageListType(this).getType());
            List<MessageBean> unreadBeans = new ArrayList<>();
            if (messageBeans != null && messageBeans.size() > 0) {
                for (MessageBean bean : messageBeans) {
                    if (!bean.isRead()) {
                        unreadBeans.add(bean);
                    }
                }
            }
            if (unreadBeans.size() > 0) {
                String st = unreadBeans.size() > 99 ? "99+" : unreadBeans.size() + "";
                messageDotText.setText(st);
                messageDotText.setVisibility(View.VISIBLE);
                menuMessageDotText.setText(st);
                menuMessageDotText.setVisibility(View.VISIBLE);
            } else {
                messageDotText.setVisibility(View.GONE);
                menuMessageDotText.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The action strings are matched literally in ActionReceiver, including the spelling
     * "diaplay_balance".
     */
    private void registerReceivers() {
        actionReceiver = new ActionReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.ixvoro.cash.update.currency");
        filter.addAction("com.ixvoro.cash.current.tab");
        filter.addAction("com.ixvoro.cash_ad_luck");
        filter.addAction("go_to_history_offer");
        filter.addAction("go_to_history_reward");
        filter.addAction("from_notification");
        filter.addAction("diaplay_balance");
        filter.addAction("update_dot_message");
        filter.addAction("refresh_main_locker_switch");
        registerReceiver(actionReceiver, filter);

        homeKeyReceiver = new HomeKeyReceiver();
        // The platform sends this broadcast when system dialogs close, with a "reason" extra that
        // HomeKeyReceiver inspects.
        IntentFilter lockFilter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        registerReceiver(homeKeyReceiver, lockFilter);
    }

    /**
     * Each item opens a screen or link and reports an event; the locker item flips the switch
     * instead. The drawer is always closed afterwards, and returning true marks the item as
     * handled.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_message:
                startActivity(new Intent(this, MessageActivity.class));
                GiftBoxReporter.reportEventWithCode(this, "3005");
                break;
            case R.id.menu_locker:
                toggleLocker();
                syncLockerSwitch();
                GiftBoxReporter.reportEventWithCode(this, "3010");
                // Tells the task screen to refresh its own locker switch so both switches agree.
                sendBroadcast(new Intent("refresh_task_locker_switch"));
                break;
            case R.id.menu_history:
                startActivity(new Intent(this, HistoryActivity.class));
                break;
            case R.id.menu_rate:
                UrlOpener.openUrl(this, "https://play.google.com/store/apps/details?id=com.ixvoro.cash");
                GiftBoxReporter.reportEvent1102(this);
                GiftBoxReporter.reportEventWithCode(this, "3004");
                break;
            // Builds a feedback email whose subject holds the app name and version, and whose body
            // lists the brand, OS version, screen density, app version and stored user id.
            case R.id.menu_help:
                String uid = PrefsHelper.getString(this, "giftbox_uid");
                String versionTag = DeviceInfo.getAppVersionName(this);
                String title = "[" + getString(R.string.app_name) + versionTag + " android feedback]";
                StringBuilder stringBuilder = new StringBuilder("Device Brand:" +
                        DeviceInfo.getBrand());
                stringBuilder.append("\r\nOs Version:").append(DeviceInfo.getOsVersion());
                stringBuilder.append("\r\n\r\n\r\nSceen Density:").append(DeviceInfo.getScreenDensity(this));
                stringBuilder.append("\r\nVersion:").append(DeviceInfo.getAppVersionName(this));
                stringBuilder.append("\r\nUserId:").append(uid);
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra(Intent.EXTRA_EMAIL, new String[]{"feedback@mail.example"});
                intent.putExtra(Intent.EXTRA_SUBJECT, title);
                if (!TextUtils.isEmpty(stringBuilder)) {
                    intent.putExtra(Intent.EXTRA_TEXT, stringBuilder.toString());
                }
                intent.setType("plain/text");
                startActivity(intent);
                GiftBoxReporter.reportEvent1103(this);
                break;
            case R.id.menu_faq:
                UrlOpener.openUrl(this, "http://www.site.example/explain/faq.html");
                GiftBoxReporter.reportEvent1104(this);
                break;
            case R.id.menu_term:
                UrlOpener.openUrl(this, "http://www.site.example/explain/terms_of_service.html");
                GiftBoxReporter.reportEvent1105(this);
                break;
        }
        drawerLayout.closeDrawers();
        return true;
    }


    /**
     * The frame list ends with gift1 again, so each cycle comes back to the first frame.
     */
    private void startGiftFrameAnimation() {
        giftImageView.setRepeatCount(-1);
        giftImageView.setAnimationFrames(giftFrames);
        giftImageView.start();
    }

    /**
     * Stores the new balance in RewardDataManager and CoinManager, updates the balance and total
     * labels, then passes the earned amount on to onCoinsEarned.
     */
    @Override
    public void onResult(int currency, int maxCurrency, int type, int earnNum) {
        RewardDataManager.getInstance(this).setCoins(currency);
        balanceText.setText(String.valueOf(currency));
        totalCoinsText.setText(String.valueOf(maxCurrency));
        CoinManager.getInstance().setMaxCoins(maxCurrency);
        CoinManager.getInstance().setCoins(currency);
        onCoinsEarned(earnNum);
    }

    /**
     * Locks on the class object. A positive award reads the current balance label as an integer,
     * and an empty label counts as 0. Zero or a negative award clears the "enter_lottery_face"
     * preference.
     */
    public void onCoinsEarned(int award) {
        synchronized (MainActivity.class) {
            LogUtil2.log("MainEarn", "earn = " + award);
            if (award > 0) {
                String coinText = balanceText.getText().toString().trim();
                int hasCoin = !TextUtils.isEmpty(coinText) ? Integer.valueOf(coinText) : 0;
            } else {
                PrefsHelper.putBoolean(this, "enter_lottery_face", false);
            }
        }
    }


    /**
     * When the guide is in progress and its display flag is set, calls onBalanceChanged(-1). That
     * switches to tab 0, and the -1 skips the account prompt and goes straight to the share
     * dialog. Any "enter_lottery_face" flag is cleared.
     */
    @Override
    public void onError() {
        boolean shouldGuide = PrefsHelper.getBoolean(this, "guide_doing_pref", false);
        boolean displayGuide = PrefsHelper.isFlagSet(this, "giftbox_displayguide");
        if (shouldGuide && displayGuide) {
            onBalanceChanged(-1);
        }
        boolean enterLogic = PrefsHelper.getBoolean(this, "enter_lottery_face", false);
        if (enterLogic) {
            PrefsHelper.putBoolean(this, "enter_lottery_face", false);
        }
    }

    /**
     * Replaces the stored intent so the next onResume reads the new action and extras.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
    }

    /**
     * Order matters: the Christmas info and balance are requested first, then the lottery balance
     * is restored and the intent action is handled. After that, each recognised extra is acted on
     * and cleared with setIntent(null) so it does not run again on a later resume.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (christmasPresenter == null) {
            christmasPresenter = new AwardPresenterImpl(this);
        }
        christmasPresenter.loadChristmasInfo(this, 28, 0);
        mainPresenter.requestReward(this);
        restoreEarnedBalance();
        // When the intent carries an action, this clears the intent, so the extra checks below see
        // null and do nothing on this pass.
        handleRedirectIntent();

        if (getIntent() != null && getIntent().getBooleanExtra("reward", false)) {
            if (drawerLayout.isDrawerOpen(Gravity.LEFT)) {
                drawerLayout.closeDrawer(Gravity.LEFT);
            }

            showRewardTab();
            setIntent(null);
        }

        if (getIntent() != null && getIntent().getBooleanExtra("task", false)) {
            refresh();
            setIntent(null);
        }

        if (getIntent() != null && getIntent().getBooleanExtra("wall", false)) {
            showWallTab();
            setIntent(null);
        }

        // The "more" extra only needs consuming.
        if (getIntent() != null && getIntent().getBooleanExtra("more", false)) {
            setIntent(null);
        }
    }

    /**
     * Records that terms were accepted. A logged-in user goes to the earn tab. Otherwise, if the
     * reward data is flagged as updated, the first-enter dialog is shown once, the flag is reset
     * and redirectHandled is set. In any other case, unless a redirect was handled, message 0 is
     * posted to uiHandler after 800 ms.
     */
    private void handleInitialGuide() {
        boolean accepted = PrefsHelper.getBoolean(this, "accept_terms", false);
        if (!accepted) {
            PrefsHelper.putBoolean(this, "accept_terms", true);
        }
        boolean logged = AccountUtil.isLoggedIn(this);
        if (logged) {
            viewPager.setCurrentItem(1);
        } else if (RewardDataManager.getInstance(this).isUpdated()) {
            // The dialog is rebuilt when onPause has dropped it.
            if (firstEnterDialog == null) {
                firstEnterDialog = new FirstEnterDialog(this).build();
                firstEnterDialog.setDismissCallback(new FirstEnterListener(this));
            }
            firstEnterDialog.show();
            RewardDataManager.getInstance(this).setUpdated(false);
            redirectHandled = true;
        } else {
            if (redirectHandled) {
                return;
            }
            uiHandler.sendEmptyMessageDelayed(0, 800);
        }
    }

    /**
     * Dispatches on the intent action. Actions that start another activity set redirectHandled, so
     * returning from that activity does not rerun the guide; the others clear it. Any action,
     * known or not, ends with the intent cleared. With no action, the guide runs unless a redirect
     * was already handled.
     */
    private void handleRedirectIntent() {
        if (getIntent() != null && !TextUtils.isEmpty(getIntent().getAction())) {
            if (getIntent().getAction().equals("redirect_reward")) {
                redirectHandled = false;
                showRewardTab();
            } else if (getIntent().getAction().equals("redirect_dailyoffer")) {
                refresh();
                startActivity(new Intent(MainActivity.this, DailySignActivity.class));
                redirectHandled = true;
            } else if (getIntent().getAction().equals("redirect_wheel")) {
                refresh();
                startActivity(new Intent(MainActivity.this, LotteryActivity.class));
                redirectHandled = true;
            } else if (getIntent().getAction().equals("redirect_quickmobi")) {
                refresh();
                startActivity(new Intent(MainActivity.this, IntegralwallActivity.class));
                redirectHandled = true;
            } else if (getIntent().getAction().equals("redirect_amazontask_history")) {
                redirectHandled = false;
                sendBroadcast(new Intent("go_to_history_offer"));
            } else if (getIntent().getAction().equals("redirect_reconnect")) {
                redirectHandled = false;
                showWallTab();
            } else if (getIntent().getAction().equals("redirect_bet_history")) {
                redirectHandled = false;
                refresh();
                Intent betHistory = new Intent(MainActivity.this, TicketDetailsActivity.class);
                betHistory.putExtra("redirect", "redirect_bet_history");
                startActivity(betHistory);
            }
            setIntent(null);
        } else {
            if (redirectHandled) {
                return;
            }
            handleInitialGuide();
        }
    }

    /**
     * While "enter_lottery_face" is set, the balance label shows the balance string stored by the
     * lottery flow.
     */
    private void restoreEarnedBalance() {
        boolean deductedCoins = PrefsHelper.getBoolean(this, "enter_lottery_face", false);
        if (deductedCoins) {
            String balance = PrefsHelper.getString(this, Constants.KEY_LOTTERY_BALANCE);
            if (balance != null) {
                balanceText.setText(balance);
            }
        }
    }

    private void showRewardTab() {
        viewPager.setCurrentItem(0);
    }

    private void showWallTab() {
        viewPager.setCurrentItem(2);
    }

    /**
     * Index 1 is the earn tab; the fragment callback and several redirects use this to jump there.
     */
    @Override
    public void refresh() {
        viewPager.setCurrentItem(1);
    }

    /**
     * Requests the balance again only when the observer passes true.
     */
    @Override
    public void onNetStateChanged(boolean refresh) {
        if (refresh) {
            mainPresenter.requestReward(this);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) { }

    /**
     * Reports a different event for each of the three tab indices; the third page also reports
     * code 2001.
     */
    @Override
    public void onPageSelected(int position) {
        if (position == 0) {
            GiftBoxReporter.reportEvent0003(this);
        } else if (position == 1) {
            GiftBoxReporter.reportEvent0002(this);
        } else if (position == 2) {
            GiftBoxReporter.reportEvent0005(this);
            GiftBoxReporter.reportEventWithCode(this, "2001");
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) { }

    /**
     * Always switches to the reward tab first. The account prompt is shown once, and only for a
     * real balance (not -1); afterwards its flag is turned off. Otherwise the share-coin dialog
     * opens with the given amount.
     */
    @Override
    public void onBalanceChanged(int currency) {
        viewPager.setCurrentItem(0);
        if (AccountUtil.needsPrompt(this) && currency != -1) {
            AccountUtil.showPrompt(this, new MainEventListener(this));
            AccountUtil.setNeedsPrompt(this, false);
        } else {
            new ShareCoinDialog(this).showShareDialog(currency, shareDialog);
        }
    }

    /**
     * For each bean, the loop body updates the notifier (when the controller has one), and then
     * the loop's update clause shows the notification. With two beans the calls run update, show,
     * update, show.
     */
    @Override
    public void onSuccess(NotificationInformationsBean notificationInformationsBeans) {
        if (notificationInformationsBeans != null) {
            if (notificationInformationsBeans.getData().size() > 0) {
                NotificationInformationBean notificationInformationsBean;
                for (Iterator<NotificationInformationBean> it = notificationInformationsBeans.getData().iterator(); it.hasNext(); NotificationHelper.showNotification(getApplicationContext(), notificationInformationsBean)) {
                    notificationInformationsBean = it.next();
                    if (NotificationController.getInstance(this).getNotifier() != null) {
                        NotificationController.getInstance(this).getNotifier().updateNotification(notificationInformationsBean.getNotification_id(), notificationInformationsBean.getRedirect_id() - 1023);
                    }
                }
            }
        }
    }

    @Override
    public void onFailure(String notification) { }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) { }

    /**
     * The gift icon shows only when show_box is 1 and the remaining time is within the threshold;
     * otherwise it is hidden. On Christmas day only the flag is set. On other days, a non-zero
     * remaining time restarts a one-second countdown over its absolute value.
     */
    @Override
    public void onChristmasLoaded(ChristmasBean christmasBean) {
        christmasRemainTime = christmasBean.getChristmas_remain_time();
        if (christmasBean.getShow_box() == 1 && christmasRemainTime <= 259200000L) {
            showGiftIcon();
        } else {
            hideGiftIcon();
        }

        if (christmasBean.getChristmas_day() == 1) {
            christmasDayReached = true;
        } else if (christmasRemainTime != 0) {
            // Each resume reloads the Christmas info, so the old timer is cancelled first to keep
            // only one running.
            if (christmasCountDownTimer != null) {
                christmasCountDownTimer.cancel();
            }

            christmasCountDownTimer = new ChristmasCountDown(this, Math.abs(christmasRemainTime), 1000, christmasBean);
            christmasCountDownTimer.start();
        }
    }

    /**
     * Acts only when the icon is VISIBLE, so repeated calls do nothing.
     */
    private void hideGiftIcon() {
        if (christmasGiftView.getVisibility() == View.VISIBLE) {
            christmasGiftView.clearAnimation();
            christmasGiftView.setVisibility(View.GONE);
        }
    }

    /**
     * Acts only from GONE, so the jump animation restarts just once per reappearance.
     */
    final void showGiftIcon() {
        if (christmasGiftView.getVisibility() == View.GONE) {
            christmasGiftView.setVisibility(View.VISIBLE);
            playGiftJumpAnimation();
        }
    }

    @Override
    public void onRequestFailed(String errorMessage) { }

    @Override
    public void showLoading() { }

    @Override
    public void hideLoading() { }

    /**
     * Dismisses any open dialog and drops the reference, so the next guide pass builds a fresh
     * one.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (congratulationsDialog != null && congratulationsDialog.isShowing()) {
            congratulationsDialog.dismiss();
            congratulationsDialog = null;
        }
        if (firstEnterDialog != null && firstEnterDialog.isShowing()) {
            firstEnterDialog.dismiss();
            firstEnterDialog = null;
        }
    }

    /**
     * Stops the frame animation, unregisters both receivers, clears pending handler messages such
     * as the delayed guide message, cancels the countdown and releases the statistics agent.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (giftImageView != null) {
            giftImageView.stop();
        }
        if (actionReceiver != null) {
            unregisterReceiver(actionReceiver);
        }

        if (homeKeyReceiver != null) {
            unregisterReceiver(homeKeyReceiver);
        }

        NetStateObserver.getInstance((Context) this);
        NetStateObserver.destroy();
        uiHandler.removeCallbacksAndMessages(null);

        if (christmasCountDownTimer != null) {
            christmasCountDownTimer.cancel();
            christmasCountDownTimer = null;
        }
        christmasGiftView.clearAnimation();
        StatisticAgent.getInstance(this).release();
    }

    /**
     * Only the back key is handled. An open drawer is closed first. A press more than 2000 ms
     * after the last toast shows the toast again; a press within 2000 ms shows the exit ad and
     * finishes. For example, presses at 10000 and 11500 exit, while a press at 13000 after one at
     * 10000 only toasts. Other keys go straight to the superclass.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Equals the platform's KeyEvent.KEYCODE_BACK value.
        final int KEYCODE_BACK = 4;
        if (keyCode == KEYCODE_BACK) {
            if (drawerLayout.isDrawerOpen(Gravity.LEFT)) {
                drawerLayout.closeDrawers();
                return true;
            }
            long current = System.currentTimeMillis();
            if (current - lastBackPressTime > 2000) {
                LogUtil2.showToast(this, getResources().getString(R.string.one_more));
                lastBackPressTime = current;
                return true;
            }

            // Any exception from the ad or exit hook is printed and the activity stays open; the
            // call then falls through to the superclass.
            try {
                mainExitAd.show();
                AdRequester.onExit();
                finish();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The task result code wins over the request code and moves to the earn tab.
        if (resultCode == Constants.RESULT_CODE_TASK) {
            refresh();
        } else if (requestCode == 2306) {
            // Forwarded to the fragment the adapter returns for the current page.
            Fragment frag = pagerAdapter.getItem(viewPager.getCurrentItem());
            frag.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Routes clicks from the Christmas icon, balance label, gift animation and locker switch; the
     * locker case matches the drawer menu item.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.christmas_gift:
                // The flag from onChristmasLoaded chooses the award screen on the day itself and
                // the pre-Christmas screen before it.
                if (christmasDayReached) {
                    startActivity(new Intent(this, AwardActivity.class));
                } else {
                    startActivity(new Intent(this, ChristmasBeforeActivity.class));
                }
                GiftBoxReporter.reportEventWithCode(this, "2101");
                break;
            case R.id.balance:
                startActivity(new Intent(this, HistoryActivity.class));
                GiftBoxReporter.reportEvent1402(this);
                GiftBoxReporter.reportEventWithCode(this, "3011");
                break;
            // The frame animation stops on click and starts again when the "com.ixvoro.cash_ad_luck"
            // broadcast arrives.
            case R.id.gift:
                GiftBoxReporter.reportEventWithCode(this, "3002");
                if (giftImageView != null) {
                    giftImageView.stop();
                }
                TryLuckManager.launch(this);
                GiftBoxReporter.reportEvent1401(this);
                break;
            case R.id.locker_switch:
                toggleLocker();
                syncLockerSwitch();
                GiftBoxReporter.reportEventWithCode(this, "3010");
                sendBroadcast(new Intent("refresh_task_locker_switch"));
                break;
        }
    }

    @Override
    public void onFacebookAdLoaded(Ad ad) { }

    @Override
    public void onSunAdLoaded(SunNativeAd ad) { }

    /**
     * Handles the broadcasts registered in registerReceivers. Each action either repeats a
     * lifecycle step, switches tabs, restarts the gift animation, opens history, reruns the guide,
     * refreshes the badge or reloads the locker switch.
     */
    class ActionReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action != null && action.equals("com.ixvoro.cash.update.currency")) {
                // Reruns the whole resume sequence, which requests Christmas info and the balance
                // again and re-handles the current intent.
                onResume();
            } else if (action != null && action.equals("com.ixvoro.cash.current.tab")) {
                refresh();
            } else if (action != null && action.equals("com.ixvoro.cash_ad_luck")) {
                if (giftImageView != null) {
                    giftImageView.start();
                }

            } else if (action != null && action.equals("go_to_history_reward")) {
                startActivity(new Intent(MainActivity.this, HistoryActivity.class));
            } else if (action != null && action.equals("go_to_history_offer")) {
                startActivity(new Intent(MainActivity.this, HistoryActivity.class));
            } else if (action != null && action.equals("diaplay_balance")) {
                handleInitialGuide();
            } else if (action != null && action.equals("update_dot_message")) {
                updateUnreadBadge();
            } else if (action != null && action.equals("refresh_main_locker_switch")) {
                // Reloads the switch from the preference changed elsewhere, then pushes it to the
                // lock SDK.
                lockerSwitch.setChecked(PrefsHelper.getBoolean(MainActivity.this, "locker_open", false));
                syncLockerSwitch();
            }
        }
    }

    /**
     * Flips the "locker_open" preference and the switch together, so the two never disagree after
     * this call.
     */
    private void toggleLocker() {
        if (PrefsHelper.getBoolean(this, "locker_open", false)) {
            lockerSwitch.setChecked(false);
            PrefsHelper.putBoolean(this, "locker_open", false);
        } else {
            lockerSwitch.setChecked(true);
            PrefsHelper.putBoolean(this, "locker_open", true);
        }
    }

    /**
     * The SDK receives the negation of "locker_open": true in the preference passes false, and
     * false passes true.
     */
    private void syncLockerSwitch() {
        ChargeLockSDK.setScreenLockSwitch(this, !PrefsHelper.getBoolean(this, "locker_open", false));
    }

    /**
     * A "homekey" or "recentapps" reason clears redirectHandled, so the next resume without an
     * action runs the guide step again.
     */
    private class HomeKeyReceiver extends BroadcastReceiver {
        private final String REASON_KEY = "reason";

        private final String HOME_KEY_VALUE = "homekey";

        private final String RECENT_APPS_VALUE = "recentapps";

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
                String reasonValue = intent.getStringExtra(REASON_KEY);
                if (reasonValue != null) {
                    if (reasonValue.equals(HOME_KEY_VALUE)) {
                        redirectHandled = false;
                    }
                    if (reasonValue.equals(RECENT_APPS_VALUE)) {
                        redirectHandled = false;
                    }
                }
            }
        }
    }
}
