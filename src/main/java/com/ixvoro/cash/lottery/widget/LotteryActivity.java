/*
 * Drives the lucky-wheel screen. initViews shows a loading panel and asks the presenter for the
 * prize list. onPrizeListLoaded fills in the balance, free spins and cooldown, keeps the list in
 * prizeList, and calls requestSpin for the auto-spin case. A spin disables the pointer, starts the
 * plate and requests a result. onSpinResult turns the won prize id into a plate slot and stores
 * coin and balance in prefs for PlateRotateListener. On a win, showResultAnimation shows an
 * overlay; HoldTimerTask, running on a background Timer, hides it once its count reaches 3000 ms
 * and then runs the DelayCallback on the main thread.
 */
package com.ixvoro.cash.lottery.widget;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvoro.cash.BaseActivity;
import com.ixvoro.cash.R;
import com.ixvoro.cash.ad.LuckAdManager;
import com.ixvoro.cash.async.AppExecutors;
import com.ixvoro.cash.bean.JsonStatusType;
import com.ixvoro.cash.bean.LotteryBean;
import com.ixvoro.cash.bean.PrizeBean;
import com.ixvoro.cash.bean.PrizeListBean;
import com.ixvoro.cash.common.Constants;
import com.ixvoro.cash.dialog.LotteryFailDialog;
import com.ixvoro.cash.lottery.NativeAdHolder;
import com.ixvoro.cash.lottery.presenter.LotteryPresenter;
import com.ixvoro.cash.lottery.presenter.LotteryPresenterImpl;
import com.ixvoro.cash.lottery.view.LotteryPlateView;
import com.ixvoro.cash.lottery.view.LotteryView;
import com.ixvoro.cash.main.account.AccountUtil;
import com.ixvoro.cash.main.widget.MainActivity;
import com.ixvoro.cash.main.widget.RiseNumberTextView;
import com.ixvoro.cash.reward.exchange.BalanceInsufficientDialog;
import com.ixvoro.cash.reward.monitor.NetStateListener;
import com.ixvoro.cash.reward.monitor.NetStateObserver;
import com.ixvoro.cash.reward.view.DotsTextView;
import com.ixvoro.cash.statistics.GiftBoxReporter;
import com.ixvoro.cash.task.widget.DailyView;
import com.ixvoro.cash.util.LogUtil2;
import com.ixvoro.cash.util.PrefsHelper;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.ads.Ad;
import com.facebook.ads.NativeAd;
import com.facebook.share.widget.ShareDialog;
import com.ixraren.SunNativeAd;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 描述：幸运轮界面
 */

public class LotteryActivity extends BaseActivity implements View.OnClickListener,
        LuckAdManager.LuckAdLoadCallback, LotteryView, BalanceInsufficientDialog.OnDialogActionListener, NetStateListener {

    private RelativeLayout lotteryContainer;
    /**
     * Created in initViews with this activity passed in. loadPrizes is called on start, retry,
     * reconnect and cooldown end; requestLottery is called on each spin.
     */
    LotteryPresenter presenter;
    /**
     * isRunning() is checked before back navigation, network reloads and cooldown reloads, so none
     * of them act during a spin.
     */
    LotteryPlateView plateView;
    private ImageView plateFrame;
    RiseNumberTextView balanceText;
    /**
     * Acts as the spin button. It is disabled when a spin starts and re-enabled by
     * PlateRotateListener when the rotation ends.
     */
    ImageView pointerView;

    SoundPool soundPool;
    int dingSoundId;
    /**
     * Filled by PlateRotateListener just before the ding plays, as the music stream's current
     * volume over its maximum.
     */
    float volumeMax;
    float volumeCurrent;
    float volumeRatio;
    AudioManager audioManager;
    private RelativeLayout refreshLayout;


    private Toolbar toolbar;
    private RelativeLayout toolbarLayout;
    private TextView toolbarTitle;

    private TextView messageText;
    TextView countdownText;
    private TextView leftTimeText;

    /**
     * Null until the first successful load; both spin paths only toast a no-network message while
     * it is null. Its free status is refreshed after each spin result.
     */
    PrizeListBean prizeList;
    /**
     * Slot of the last won prize. It is set in onSpinResult before the ad request, so the ad
     * callbacks can re-apply the same plate target.
     */
    private int pendingPrizeIndex;

    private BalanceInsufficientDialog rewardAdLoader;

    private RelativeLayout checkLayout;
    private DotsTextView loadingView;
    /**
     * Created during construction, so it handles messages on the main thread. HoldTimerTask sends
     * it message 0 from the timer thread.
     */
    private UiHandler uiHandler = new UiHandler(this);

    private RelativeLayout resultLayout;
    private AnimationDrawable resultAnimation;
    private AnimationDrawable frameAnimation;

    /**
     * Elapsed hold time in ms. It rises by 500 per timer tick and is reset to 0 only in
     * hideResultAnimation. Because it is static, the count is shared by every instance of the
     * activity.
     */
    private static long holdMillis = 0;
    private Timer holdTimer;
    private HoldTimerTask holdTask;

    private CallbackManager callbackManager;
    private ShareDialog shareDialog;

    private DailyView dailyView;
    private boolean firstLaunch = true;
    private FacebookCallback shareCallback = new ShareCallback(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The net-state listener added below is removed in onDestroy. Through onNetStateChanged it
        // reloads prizes when the connection returns.
        setContentView(R.layout.activity_lottery);
        //网络状态监听
        NetStateObserver.getInstance(this).addListener(this);
        PrefsHelper.putBoolean(LotteryActivity.this, "enter_lottery_face", true);
        //音效播放
        soundPool = new SoundPool(5, AudioManager.STREAM_MUSIC, 0);
        // The pool plays at most 5 streams on the music stream. The ring loaded here is played by
        // PlateRotateListener on a win, and the pool is released in onDestroy.
        dingSoundId = soundPool.load(this, R.raw.crystalring, 0);
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

        // initViews must run first, because it creates the presenter and starts the first load;
        // the hold timer objects are prepared afterwards.
        initViews();
        initTimer();
        initShare();

    }


    private void initShare() {
        // Share outcomes are delivered through callbackManager to shareCallback, which only logs
        // them.
        callbackManager = CallbackManager.Factory.create();
        shareDialog = new ShareDialog(this);
        shareDialog.registerCallback(callbackManager, shareCallback);
    }


    private void initViews() {
        toolbarLayout = (RelativeLayout) findViewById(R.id.toolbar_layout);
        toolbar = (Toolbar) toolbarLayout.findViewById(R.id.toolbar);
        toolbarTitle = (TextView) toolbarLayout.findViewById(R.id.toolbar_title);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }

        toolbarTitle.setText(getString(R.string.lucky_well));
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.toolbar_back));
        // Toolbar back goes through BackClickListener, which closes the screen only while the
        // plate is idle. Unlike onBackPressed, it does not save the balance text.
        toolbar.setNavigationOnClickListener(new BackClickListener(this));

        refreshLayout = (RelativeLayout) findViewById(R.id.refresh_layout);
        messageText = (TextView) findViewById(R.id.msg);
        countdownText = (TextView) findViewById(R.id.timer);
        leftTimeText = (TextView) findViewById(R.id.left_time);

        //加载动画
        resultLayout = (RelativeLayout) findViewById(R.id.result_layout);

        dailyView = new DailyView(this, DailyView.Style.CIRCLE);
        loadingView = (DotsTextView) findViewById(R.id.loading);
        checkLayout = (RelativeLayout) findViewById(R.id.lottery_check_layout);
        lotteryContainer = (RelativeLayout) findViewById(R.id.lottery_container);

        plateView = (LotteryPlateView) findViewById(R.id.plate);
        plateFrame = (ImageView) findViewById(R.id.plate_frame);
        pointerView = (ImageView) findViewById(R.id.pointer_plate);
        balanceText = (RiseNumberTextView) findViewById(R.id.balance);
        presenter = new LotteryPresenterImpl(this);
        // The loading panel stays up until onPrizeListLoaded or onLoadFailed hides it.
        showLoading();
        presenter.loadPrizes(this);
        plateView.setOnRotatingListener(new PlateRotateListener(this));
        pointerView.setOnClickListener(new SpinClickListener(this));

        // setupFrame must come first. frameAnimation stays null until setupFrame reads the
        // background, and startFrameAnimation would otherwise do nothing.
        setupFrame();
        startFrameAnimation();

        rewardAdLoader = new BalanceInsufficientDialog(this, this);

    }


    private void initTimer() {
        // These are only the initial objects; startHoldTimer replaces both on every call.
        holdTimer = new Timer();
        holdTask = new HoldTimerTask();
    }

    /**
     * Auto-spin path, run after every prize-list callback. When the account flag is set and a list
     * is loaded, it starts a spin the way a pointer tap does, but without the free-status check
     * and the extra 1906 report made by SpinClickListener.
     */
    private void requestSpin() {
        if (AccountUtil.shouldAutoSpin(this)) {
            if (prizeList == null || pointerView == null) {
                LogUtil2.showToast(this, JsonStatusType.NO_NETWORK);
            } else {
                pointerView.setEnabled(false);
                stopFrameAnimation();
                startPlateSpin();
                presenter.requestLottery(this);
                GiftBoxReporter.reportEvent9002(LotteryActivity.this);
            }
        }
    }


    public void startPlateSpin() {
        if (plateView != null) {
            // The item count is the one saved by onPrizeListLoaded. onSpinResult supplies the
            // stopping slot later, and onPrizeFailed stops the plate.
            plateView.setItemCount(PrefsHelper.getInt(this, "lottery_item_count"));
            plateView.setAcceleration(0.0004);
            plateView.start();
        }
    }

    public void setupFrame() {
        plateFrame.setBackgroundResource(R.drawable.lottery_plate_frame);
        // The cast requires lottery_plate_frame to be an animation-list drawable.
        frameAnimation = (AnimationDrawable) plateFrame.getBackground();
    }

    public void startFrameAnimation() {
        // The null check covers calls made before setupFrame and after onDestroy. The isRunning
        // check avoids restarting a running animation.
        if (frameAnimation != null && !frameAnimation.isRunning()) {
            frameAnimation.start();
        }
    }

    /**
     * Stopped when a spin starts. It is restarted after a no-win rotation end or when the result
     * overlay hides.
     */
    public void stopFrameAnimation() {
        if (frameAnimation != null && frameAnimation.isRunning()) {
            frameAnimation.stop();
        }
    }


    public void showLoading() {
        // Each view is changed only when it is in the opposite state, so repeated calls do not
        // restart the dots animation. This shows the loading panel and hides both the wheel and
        // the retry panel.
        if (checkLayout != null && loadingView != null && lotteryContainer != null) {
            if (checkLayout.getVisibility() == View.GONE) {
                checkLayout.setVisibility(View.VISIBLE);
                loadingView.start();
            }
            if (lotteryContainer.getVisibility() == View.VISIBLE) {
                lotteryContainer.setVisibility(View.GONE);
            }
            if (refreshLayout.getVisibility() == View.VISIBLE) {
                refreshLayout.setVisibility(View.GONE);
            }
        }
    }


    @Override
    public void onPrizeListLoaded(PrizeListBean bean) {
        // A null bean or a null prize list shows the retry panel; prizeList keeps its previous
        // value.
        if (checkLayout.getVisibility() == View.VISIBLE) {
            hideLoading();
        }
        if (bean == null || bean.getPrizes() == null) {
            refreshLayout.setVisibility(View.VISIBLE);
            lotteryContainer.setVisibility(View.GONE);
        } else {
            // The saved count is read back by startPlateSpin and findPrizeIndex.
            PrefsHelper.putInt(this, "lottery_item_count", bean.getPrizes().size());
            if (balanceText != null) {
                balanceText.setText(bean.getBalance() + "");
            }
            leftTimeText.setText(getString(R.string.left_time, bean.getFree_count()));
            messageText.setText(bean.getLucky_desc());
            prizeList = bean;
            // With no free spins left, next_free_time is used as the milliseconds remaining for
            // the countdown. Otherwise the countdown is hidden.
            if (bean.getFree_count() == 0) {
                //显示倒计时
                startCountdown(bean.getNext_free_time());
            } else {
                countdownText.setVisibility(View.GONE);
            }
            LogUtil2.log("fb_ad", "fb_time = " + prizeList.getFb_ad_count());
            if (lotteryContainer != null && lotteryContainer.getVisibility() == View.GONE) {
                lotteryContainer.setVisibility(View.VISIBLE);
            }
            refreshLayout.setVisibility(View.GONE);
        }
        // Runs after success and failure alike. With auto-spin set and no list loaded, it only
        // shows a toast.
        requestSpin();
    }


    private void startCountdown(long cooldown) {
        // Ticks every 1000 ms until cooldown ms have passed, then CooldownTimer reloads the
        // prizes.
        countdownText.setVisibility(View.VISIBLE);
        new CooldownTimer(this, cooldown, 1000).start();
    }


    /**
     * Fields under 10 get a leading zero, and hours are not wrapped. Example: 3725000 ms gives
     * 3725 s, so hour 1, min 62 % 60 = 2, second 5, which formats as "01:02:05". 0 gives
     * "00:00:00", the text PlateRotateListener compares against.
     */
    public static String formatTime(long millis) {
        long hour = millis / 1000 / 60 / 60;
        long min = millis / 1000 / 60 % 60;
        long second = millis / 1000 % 60;
        String hourTxt = hour < 10 ? "0" + hour : "" + hour;
        String minTxt = min < 10 ? "0" + min : "" + min;
        String secondTxt = second < 10 ? "0" + second : "" + second;
        return hourTxt + ":"
                + minTxt + ":"
                + secondTxt;
    }


    @Override
    public void onSpinResult(LotteryBean bean) {
        // -1 covers a null bean, a null prize, or an id that is not in the loaded list. That case
        // only shows a toast.
        int prizeIndex = (bean != null && bean.getPrize() != null) ? findPrizeIndex(bean.getPrize().getId()) : -1;
        if (prizeIndex == -1) {
            LogUtil2.showToast(this, getString(R.string.lottery_error));
        } else {
            if (bean != null && bean.getPrize() != null) {
                // The plate is given the negated slot index. The ad callbacks repeat this same
                // pair of calls using pendingPrizeIndex.
                plateView.setTarget(-prizeIndex);
                plateView.setRequestSuccess(true);
                pendingPrizeIndex = prizeIndex;
                // Coin and balance are kept in prefs because PlateRotateListener reads them only
                // when the rotation ends.
                PrefsHelper.putInt(this, "current_lottery_coin", bean.getPrize().getAmount());
                PrefsHelper.putInt(this, "lottery_balance", bean.getBalance());
                leftTimeText.setText(getString(R.string.left_time, bean.getFree_count()));
                // Copied into prizeList so the next tap in SpinClickListener sees whether a free
                // spin is left.
                prizeList.setFree_status(bean.getFree_status());
                if (bean.getFree_count() == 0) {
                    startCountdown(bean.getNext_free_time());
                }
                // An ad is requested only when the prize has a positive amount.
                if (bean.getPrize().getAmount() > 0) {
                    loadLotteryAd();
                }
                sendBroadcast(new Intent("update_prizes_history"));
            } else {
                pendingPrizeIndex = -1;
            }
        }
    }


    public void hideLoading() {
        // Stops the dots before hiding the panel. Does nothing when the panel is already gone.
        if (checkLayout != null && loadingView != null && checkLayout.getVisibility() == View.VISIBLE) {
            loadingView.stop();
            checkLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onLoadFailed(String msg) {
        // With auto-spin cleared, the next successful load will not spin by itself. Only this path
        // gives the retry panel its click handler, which onClick turns into a reload.
        AccountUtil.setAutoSpin(this, false);
        lotteryContainer.setVisibility(View.GONE);
        refreshLayout.setVisibility(View.VISIBLE);
        hideLoading();
        refreshLayout.setOnClickListener(this);
    }


    @Override
    public void onPrizeFailed(String msg) {
        // Stops the plate that startPlateSpin set going and shows a dialog that back cannot
        // dismiss. Auto-spin is cleared, so the next load will not spin by itself.
        plateView.stop();
        LotteryFailDialog dialog = new LotteryFailDialog(this);
        dialog.setContent(getString(R.string.get_information_from_prize_fail));
        dialog.setCancelable(false);
        dialog.show();
        AccountUtil.setAutoSpin(this, false);

    }

    @Override
    public void onNetStateChanged(boolean connected) {
        // 网络恢复后重新加载奖品
        if (connected && !plateView.isRunning() && presenter != null) {
            // The spin check keeps a reload from resetting the screen under a running wheel.
            showLoading();
            presenter.loadPrizes(this);
        }
    }

    /**
     * Linear search that returns the first slot with a matching id. It returns -1 when the saved
     * item count is 0, the list is null, or nothing matches. Example: ids [7, 3, 9] with id 9 give
     * 2.
     */
    private int findPrizeIndex(int id) {
        int index = -1;
        if (PrefsHelper.getInt(this, "lottery_item_count") != 0) {
            List<PrizeBean> prizes = prizeList.getPrizes();
            if (prizes != null) {
                for (int i = 0; i < prizes.size(); i++) {
                    if (prizes.get(i).getId() == id) {
                        index = i;
                        break;
                    }
                }
            }
        }
        return index;
    }




    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Saves the shown balance text under BALANCE_KEY before closing, like onBackPressed.
            // Ignored mid-spin.
            case R.id.iv_back:
                if (!plateView.isRunning()) {
                    PrefsHelper.putString(this, Constants.BALANCE_KEY, balanceText.getText().toString());
                    finish();
                }

                break;

            // The retry panel, clickable after onLoadFailed, reloads the prize list.
            case R.id.refresh_layout:
                showLoading();
                presenter.loadPrizes(this);
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // System back is swallowed while the wheel spins. Otherwise the shown balance text is
        // saved under BALANCE_KEY first.
        if (!plateView.isRunning()) {
            PrefsHelper.putString(this, Constants.BALANCE_KEY, balanceText.getText().toString());
            super.onBackPressed();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        stopFrameAnimation();
        frameAnimation = null;

        balanceText = null;

        loadingView = null;
        soundPool.release();
        // Cancelling stops the hold timer thread, so no further hold ticks run. Removing the net
        // listener pairs with the registration in onCreate.
        cancelHoldTimer();

        NetStateObserver.getInstance(this).removeListener(this);

        //释放掉资源
        NativeAdHolder.getInstance().release();

    }




    @Override
    public void onCancel() {

    }

    @Override
    public void onConfirm() {
        // Confirm action of the dialog; it opens MainActivity with the "task" extra set to true.
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("task", true);
        startActivity(intent);
    }


    /**
     * Runs only while the overlay is GONE, so a second call while it shows neither restarts the
     * hold timer nor replaces the callback.
     */
    final void showResultAnimation(int prize, DelayCallback callback) {
        if (resultLayout != null && resultLayout.getVisibility() == View.GONE) {
            resultLayout.setVisibility(View.VISIBLE);

            startHoldTimer(callback);

            if (resultAnimation != null && !resultAnimation.isRunning()) {
                resultAnimation.start();
            }

            ScaleAnimation scaleAnimation = new ScaleAnimation(0.0f, 1.6f, 0.0f, 1.6f,
                    Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            scaleAnimation.setDuration(900);
            scaleAnimation.setRepeatCount(0);
            scaleAnimation.setFillBefore(true);
            //delay display
            scaleAnimation.setStartOffset(200);
        }


    }


    private void hideResultAnimation() {
        // Reached from UiHandler on the main thread. Resetting holdMillis makes the next hold
        // count from 0 again, and the frame lights come back on.
        if (resultLayout != null && resultLayout.getVisibility() == View.VISIBLE) {
            if (resultAnimation != null && resultAnimation.isRunning()) {
                resultAnimation.stop();
                resultAnimation = null;
            }
            resultLayout.setVisibility(View.GONE);
            holdMillis = 0;
            cancelHoldTimer();
            startFrameAnimation();
        }
    }


    private void startHoldTimer(DelayCallback callback) {
        // cancelHoldTimer nulls both fields, so the checks below always build a new Timer and
        // task; a cancelled Timer or an already scheduled TimerTask cannot be scheduled again.
        cancelHoldTimer();
        if (holdTask == null) {
            holdTask = new HoldTimerTask();
        }
        holdTask.setCallback(callback);
        if (holdTimer == null) {
            holdTimer = new Timer();
        }
        if (holdTimer != null && holdTask != null) {
            synchronized (holdTask) {
                if (!holdTask.holding) {
                    holdTask.holding = true;
                    // The first run is immediate, then every 500 ms, matching the 500 that
                    // HoldTimerTask adds per run.
                    holdTimer.schedule(holdTask, 0, 500);
                }
            }
        }

    }



    private void cancelHoldTimer() {
        // Does nothing once both fields are null. It is called from startHoldTimer,
        // hideResultAnimation, onDestroy and from the timer thread inside HoldTimerTask.run.
        if (holdTask != null) {
            synchronized (holdTask) {
                holdTask.cancel();
                holdTask.holding = false;
                holdTask = null;
            }
        }
        if (holdTimer != null) {
            holdTimer.cancel();
            holdTimer = null;
        }
    }


    /**
     * Run once the result overlay's hold period ends; it is set anew on each showResultAnimation
     * call.
     */
    public interface DelayCallback {
        void onComplete();
    }


    private void loadLotteryAd() {
        // The results arrive in onFacebookAdLoaded or onSunAdLoaded, which keep the ad in
        // NativeAdHolder.
        LuckAdManager.getInstance(this).loadSunAdWithCallback(this, "YOUR_AD_UNIT_ID",
                "lottery_ad");
    }

    @Override
    public void onFacebookAdLoaded(Ad ad) {
        // Re-applies the target set in onSpinResult, and records ad type 1.
        if (pendingPrizeIndex != -1) {
            plateView.setTarget(-pendingPrizeIndex);
            plateView.setRequestSuccess(true);
        }
        if (ad != null) {
            // The cast requires the loaded Ad to be a NativeAd.
            NativeAdHolder.getInstance().setNativeAd((NativeAd) ad);
            //记录下广告类型
            PrefsHelper.putInt(this, "lottery_ad_type", 1);
        }
    }

    @Override
    public void onSunAdLoaded(SunNativeAd sunNativeAd) {
        // Same as onFacebookAdLoaded, except that ad type 2 is recorded for this source.
        if (pendingPrizeIndex != -1) {
            plateView.setTarget(-pendingPrizeIndex);
            plateView.setRequestSuccess(true);
        }
        if (sunNativeAd != null) {
            NativeAdHolder.getInstance().setSunNativeAd(sunNativeAd);
            //记录下广告类型
            PrefsHelper.putInt(this, "lottery_ad_type", 2);
        }
    }


    /**
     * Runs on the Timer's background thread. The runs at 0, 500, … 2500 ms raise holdMillis from 0
     * to 3000, so the sixth run hides the overlay and fires the callback.
     */
    class HoldTimerTask extends TimerTask {

        DelayCallback callback;

        /**
         * Set under the task's monitor in startHoldTimer and cleared in cancelHoldTimer, so the
         * same task is not scheduled twice.
         */
        private boolean holding;

        public void setCallback(DelayCallback callback) {
            this.callback = callback;
        }

        @Override
        public void run() {
            holdMillis += 500;
            // Uses >=, so a count left above 0 from an earlier hold still triggers.
            if (holdMillis >= 3000) {
                if (uiHandler != null) {
                    uiHandler.sendEmptyMessage(0);
                }
                cancelHoldTimer();
                // HoldRunnable keeps its own reference to this task, so the callback still runs
                // after cancelHoldTimer has nulled the field.
                AppExecutors.postMain(new HoldRunnable(this));
            }
        }
    }

    /**
     * Holds the activity weakly and drops messages once it is finishing or collected. Message 0
     * hides the result overlay.
     */
    class UiHandler extends Handler {

        private Object object = new Object();
        WeakReference<LotteryActivity> activityWeakReference;

        public UiHandler(LotteryActivity activity) {
            activityWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            LotteryActivity activity = activityWeakReference.get();
            if (activity == null || activity.isFinishing()) {
                return;
            }
            switch (msg.what) {
                case 0:
                    synchronized (object) {
                        hideResultAnimation();
                    }
                    break;
                default:
                    break;
            }
        }
    }


}
