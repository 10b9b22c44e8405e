/*
 * Runs the launch loading screen, which logs in to the reward service and then waits for several
 * parallel loads before letting the user into the main screen. A successful login (RewardListener)
 * starts a half-second timer and fires the balance refresh, the messages load and either the
 * reward list or the task load. Each listener sets one flag on this activity and enters once
 * rewardReady, tasksLoaded and either taskDone or rewardLoaded all hold, so whichever arrives last
 * triggers entry. If that never happens, the timer forces entry about ten seconds after init.
 * Entry opens the main screen directly when terms are accepted, and otherwise enables the start
 * button.
 */
package com.ixvoro.cash.guide;

import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.WindowManager;

import com.ixvoro.cash.BaseActivity;
import com.ixvoro.cash.R;
import com.ixvoro.cash.ad.AdManager;
import com.ixvoro.cash.bean.MessageBean;
import com.ixvoro.cash.dialog.GuideTipDialog;
import com.ixvoro.cash.guide.view.GuideFaceLayout;
import com.ixvoro.cash.main.widget.MainActivity;
import com.ixvoro.cash.message.repository.MessageRepository;
import com.ixvoro.cash.reward.manager.RewardDataManager;
import com.ixvoro.cash.task.promo.TaskDataManager;
import com.ixvoro.cash.util.JsonUtil;
import com.ixvoro.cash.util.LogUtil2;
import com.ixvoro.cash.util.PrefsHelper;
import com.ixraren.lock.interstitial.InterstitialAd;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class LuckyMoneyGuide extends BaseActivity implements AdManager.AdReadyCallback, GuideFaceLayout.OnStartClickListener, MessageRepository.LoadCallback {

    GuideFaceLayout faceLayout;
    /**
     * Cleared by reset() in finish(); once it is null, the next timer tick stops the timer instead
     * of posting.
     */
    private GuideHandler handler = new GuideHandler(this);
    private Timer timer;
    private GuideTimer timerTask;
    /**
     * Set in init(), not when the timer is scheduled, so the ten-second limit counts from
     * creation: if login takes 3 s, the timer forces entry roughly 7 s after it starts ticking.
     */
    private long startTime = 0;

    /**
     * Read once at creation; the entry paths re-read the "accept_terms" preference at the moment
     * of entry instead of using this field.
     */
    boolean acceptedTerms;
    /**
     * Gate checked by openMain() and by the timer; set by whichever path declares loading
     * finished.
     */
    boolean readyToEnter;
    /**
     * Static, so every instance shares it; it grows by 500 per tick and is zeroed in finish().
     */
    private static long timeCount = 0;

    GuideTipDialog rewardDialog;
    private GuideTipDialog.GuideTipCallback dialogListener = new DialogListener(this);
    InterstitialAd interstitialAd;
    /**
     * Readiness flags written by the listener classes; note that tasksLoaded is set by the message
     * load in onSuccess, not by the task load.
     */
    boolean rewardLoaded = false;
    boolean rewardReady = false;
    boolean tasksLoaded = false;
    boolean taskDone = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        acceptedTerms = PrefsHelper.getBoolean(this, "accept_terms", false);
        faceLayout = new GuideFaceLayout(this);
        setContentView(faceLayout);
        init();
    }

    private void loadInterstitial() {
        // Called from onReady, which fires after the login callback starts the ad manager; the
        // listener shows the ad as soon as it loads.
        interstitialAd = new InterstitialAd(this, "10992_37982");
        interstitialAd.setAdListener(new InterstitialListener(this));
        LogUtil2.log("xha","开屏广告开关："+ AdManager.getInstance(this).isPidOpen("open_mainactivity"));
        // Loads only when the reward data is marked updated and the "open_mainactivity" placement
        // is switched on; otherwise the ad object exists but never loads, so nothing is shown.
        if (RewardDataManager.getInstance(this).isUpdated() && AdManager.getInstance(this).isPidOpen("open_mainactivity")) {
            interstitialAd.load();
        }
    }

    private void init() {
        faceLayout.setListener(this);
        faceLayout.startLoading();

        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);

        // Created here but not scheduled; startTimer(), called after a successful login, replaces
        // both objects before scheduling.
        timer = new Timer();
        timerTask = new GuideTimer();
        startTime = System.currentTimeMillis();
        // Users who have not accepted the terms keep the link visible, and the "locker_open"
        // preference is set to true for them.
        if (acceptedTerms){
            faceLayout.hideLink();
        }
        else {
            PrefsHelper.putBoolean(this, "locker_open", true);
        }
        rewardDialog = new GuideTipDialog(this);
        rewardDialog.setCallback(dialogListener);
        // Starts the chain: on success the login callback kicks off every other load, and on
        // failure the tip dialog's retry calls this again.
        loadRewardAd();
    }

    final void loadRewardAd() {
        RewardDataManager.getInstance(getApplicationContext()).login(new RewardListener(this));
    }

    final void loadTask() {
        TaskDataManager.getInstance(this).loadTasks(new TaskListener(this));
    }

    final void loadMessages() {
        MessageRepository.getInstance(getApplicationContext()).load(this);
    }

    final void loadRewardList() {
        RewardDataManager.getInstance(getApplicationContext()).loadRewards(new RewardListListener(this));
    }

    final void loadRewardReady() {
        RewardDataManager.getInstance(getApplicationContext()).refreshBalance(new RewardReadyListener(this));
    }

    /**
     * Tick body run by java.util.Timer on its own thread every 500 ms: it posts a message while
     * still loading and within ten seconds of startTime, otherwise it posts the forced-entry
     * message and stops itself.
     */
    class GuideTimer extends TimerTask {

        /**
         * Guarded by synchronizing on the task so that startTimer() never schedules the same task
         * twice, which Timer rejects with an exception.
         */
        private boolean scheduled;

        public void run() {
            timeCount += 500L;
            GuideHandler h = handler;
            // Example: 10.2 s after init with readyToEnter still false, the else branch sends
            // HANDLER_COMM_WRITEFILE, and the handler then enters anyway.
            if (!readyToEnter && System.currentTimeMillis() - startTime < 10000L) {
                // A null handler means finish() has run, so the timer is stopped without posting.
                if (h != null) {
                    h.sendEmptyMessage(HANDLER_COMM_WRITEMSG);
                } else {
                    stopTimer();
                }
            } else {
                if (h != null) {
                    h.sendEmptyMessage(HANDLER_COMM_WRITEFILE);
                }
                // Cancelling from inside run() is allowed by Timer; the current tick completes and
                // no further ticks run.
                stopTimer();
            }
        }
    }

    static final int HANDLER_COMM_WRITEFILE = 0;
    static final int HANDLER_COMM_WRITEMSG = 1;

    @Override
    public void onStartClick() {
        openMain();
    }

    //读取首次信息的回调
    @Override
    public void onSuccess(List<MessageBean> messageBeans) {
        tasksLoaded = true;

        //保存消息列表
        String json = PrefsHelper.getString(this, "messages");
        // When nothing is stored yet, the list starts empty; the new messages are appended after
        // any stored ones, and the whole list is written back as JSON.
        List<MessageBean> messages = new ArrayList<>();
        if (!TextUtils.isEmpty(json)) {
            messages = (List<MessageBean>) JsonUtil.fromJson(json, new MessageTypeToken(this).getType());
        }
        messages.addAll(messageBeans);
        String listJson = JsonUtil.toJson(messages);
        PrefsHelper.putString(this, "messages", listJson);

        // This is the same entry condition the other listeners use, checked here because this
        // callback may be the last to arrive.
        if (rewardReady && (taskDone || rewardLoaded)) {
            stopTimer();
            readyToEnter = true;
            faceLayout.hideLoading();

            if (PrefsHelper.getBoolean(this, "accept_terms", false)){
                openMain();
            }
            else {
                faceLayout.setStartClick();
            }
        }
    }

    @Override
    public void onError(String message) {

    }

    @Override
    public void onReady() {
        loadInterstitial();
    }

    /**
     * Handles timer messages on the looper of the thread that built the activity, which is the
     * main thread. It holds the activity weakly and drops messages once the activity is gone or
     * finishing.
     */
    class GuideHandler extends Handler {

        WeakReference<LuckyMoneyGuide> guideRef;
        private Object lock = new Object();

        public GuideHandler(LuckyMoneyGuide activity) {
            guideRef = new WeakReference<LuckyMoneyGuide>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            LuckyMoneyGuide guide = guideRef.get();
            if (guide == null || guide.isFinishing()) {
                return;
            }

            // Forced entry after readiness or after the ten-second limit; readyToEnter is set
            // first so that openMain() goes ahead.
            if (msg.what == HANDLER_COMM_WRITEFILE) {
                synchronized (lock) {
                    readyToEnter = true;
                    faceLayout.hideLoading();

                    // Re-reads the stored preference at entry time rather than using acceptedTerms
                    // from creation.
                    if (PrefsHelper.getBoolean(LuckyMoneyGuide.this, "accept_terms", false)){
                        guide.openMain();
                    }
                    else {
                        faceLayout.setStartClick();
                    }
                }
            } else if (msg.what == HANDLER_COMM_WRITEMSG) {

            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dropping the ad reference stops a later onAdLoaded from showing the ad.
        interstitialAd = null;
        stopTimer();
    }

    @Override
    public void finish() {
        // Clears the static counter and the handler before finishing, so pending timer ticks stop
        // instead of posting.
        reset();
        super.finish();
        overridePendingTransition(R.anim.not_change, R.anim.exit_out);
    }

    private void reset() {
        timeCount = 0;
        if (handler != null)
            handler = null;
    }

    /**
     * Any previous timer is cancelled first, because a cancelled Timer or TimerTask cannot be
     * scheduled again; fresh ones are then created and scheduled with no delay and a 500 ms
     * period.
     */
    final void startTimer() {
        stopTimer();
        if (timerTask == null) {
            timerTask = new GuideTimer();
        }
        if (timer == null) {
            timer = new Timer();
        }

        if (timer != null && timerTask != null) {
            synchronized (timerTask) {
                if (!timerTask.scheduled) {
                    timerTask.scheduled = true;
                    timer.schedule(timerTask, 0, 500L);
                }
            }
        }
    }

    /**
     * Synchronized because it is called both from the timer thread and from the load callbacks;
     * nulling both fields lets startTimer() build new ones.
     */
    final synchronized void stopTimer() {
        if (timerTask != null) {
            synchronized (timerTask) {
                timerTask.cancel();
                timerTask.scheduled = false;
                timerTask = null;
            }
        }

        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * Runs only once loading is done and the screen is not already finishing, so repeated calls
     * from the start button and the entry paths open the main screen only once.
     */
    final void openMain() {

        try {
            if (readyToEnter && !isFinishing()) {
                startActivity(new Intent(this, MainActivity.class));
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
