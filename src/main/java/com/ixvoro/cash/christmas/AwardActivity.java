/*
 * Shows a Christmas gift box, fetches its reward state through the presenter, and lets the user
 * tap the box to claim it. onCreate does four things in order: it starts the music download, binds
 * the views, creates the presenter (which sends the first request), and then sets up the toolbar
 * and the shaking box animation. Results come back through the AwardListener callbacks. showAward
 * either shows the claim prompt or starts an AwardCountDownTimer. On status 1 it plays the opening
 * frames before RewardDialogTask shows the result. The music helper classes create, start and loop
 * the shared mediaPlayer field, while onPause, onResume and onDestroy pause, resume and release
 * it.
 */
package com.ixvoro.cash.christmas;

import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvoro.cash.BaseActivity;
import com.ixvoro.cash.R;
import com.ixvoro.cash.async.AppExecutors;
import com.ixvoro.cash.bean.ChristmasBean;
import com.ixvoro.cash.christmas.presenter.AwardPresenter;
import com.ixvoro.cash.christmas.presenter.AwardPresenterImpl;
import com.ixvoro.cash.christmas.view.AwardListener;
import com.ixvoro.cash.dialog.AwardFailDialog;
import com.ixvoro.cash.download.Downloader;
import com.ixvoro.cash.reward.view.DotsTextView;
import com.ixvoro.cash.statistics.GiftBoxReporter;
import com.ixvoro.cash.util.ImageLoader;
import com.ixvoro.cash.util.ToastUtils;
import com.zz.push.util.NetworkUtils;

import java.io.File;

/**
 * 圣诞幸运红包盒子
 */
public class AwardActivity extends BaseActivity implements View.OnClickListener, AwardListener, AwardFailDialog.AwardFailCallback {
    // 工具条
    private RelativeLayout toolbarLayout;
    // 工具条
    private Toolbar toolbar;
    // 工具条标题
    private TextView toolbarTitle;

    // 加载提示
    private DotsTextView loadingView;
    // 奖品展示
    private ImageView giftView;
    // 剩余时间
    RelativeLayout leftTimeLayout;
    // 小时
    TextView hourView;
    // 分钟
    TextView minuteView;
    // 秒
    TextView secondView;
    // 立即领取
    TextView openTheBoxView;

    // 开盒动画
    private AnimationDrawable giftAnimation;
    // 圣诞红包盒子业务相关
    private AwardPresenter presenter;
    // 圣诞音乐播放
    MediaPlayer mediaPlayer;
    // 是否点击了礼盒
    private boolean clickedGift;
    // 倒计时 时分秒
    private CountDownTimer countDownTimer;
    // 是否正在请求接口
    private boolean requesting;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_award);
        downloadMusic();
        // findViews must run before initToolbar, which dereferences toolbar, toolbarTitle and
        // giftView; moving it later would leave those fields null.
        findViews();
        initPresenter();
        initToolbar();
    }

    /**
     * 请求详情信息
     */
    private void initPresenter() {
        presenter = new AwardPresenterImpl(this);
        // The first request passes 0 as its last argument, while a tap on the box sends 1; its
        // result is handled by the callbacks below.
        presenter.requestAward(this, 28, 0);
    }

    /**
     * 初始化工具条
     */
    private void initToolbar() {
        setSupportActionBar(toolbar);
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);
            ab.setDisplayShowTitleEnabled(false);
        }
        toolbarTitle.setText(getString(R.string.award));
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.toolbar_back));
        // BackClickListener finishes this activity when the navigation icon is pressed.
        toolbar.setNavigationOnClickListener(new BackClickListener(this));
        // Taps on the box are routed to onClick, which sends the claim request.
        giftView.setOnClickListener(this);
        startGiftAnimation();
    }

    /**
     * 礼盒晃动动画
     */
    private void startGiftAnimation() {
        // Setting the static gift image replaces the opening AnimationDrawable that openGift
        // installed, so this method also resets the box after the result dialog is confirmed.
        giftView.setBackgroundResource(R.drawable.award_christmas_gift);
        Animation jumpAnim = AnimationUtils.loadAnimation(this, R.anim.gift_jump);
        giftView.startAnimation(jumpAnim);
    }

    /**
     * 查找
     */
    private void findViews() {
        toolbarLayout = (RelativeLayout) findViewById(R.id.toolbar_layout);
        toolbar = (Toolbar) toolbarLayout.findViewById(R.id.toolbar);
        toolbarTitle = (TextView) toolbarLayout.findViewById(R.id.toolbar_title);

        loadingView = (DotsTextView) findViewById(R.id.loading);
        hourView = (TextView) findViewById(R.id.hour);
        minuteView = (TextView) findViewById(R.id.minute);
        secondView = (TextView) findViewById(R.id.second);
        giftView = (ImageView) findViewById(R.id.christmas_gift);

        leftTimeLayout = (RelativeLayout) findViewById(R.id.left_time);
        openTheBoxView = (TextView) findViewById(R.id.open_the_box);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 倒计时结束
        if (countDownTimer != null) {
            // The timer is cancelled so it stops writing into the views of a destroyed screen.
            countDownTimer.cancel();
            countDownTimer = null;
        }
        // 停止音乐播放
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            mediaPlayer.release();
        }
        // 停止动画
        giftView.clearAnimation();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 回到前台后，开启音乐
        File file = new File(ImageLoader.cacheDir, "christmas1.mp3");
        if (file.exists()) {
            AppExecutors.postAsync(new MusicStarter(this));
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // 退到后台时，暂停播放
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            // The player is paused rather than stopped, so it stays prepared and MusicStarter can
            // call start again on resume.
            mediaPlayer.pause();
        }
    }

    /**
     * 下载背景音乐文件
     */
    private void downloadMusic() {
        Downloader.download(
                "http://downloads.example/explain/Christmas2.mp3",
                new File(ImageLoader.cacheDir, "christmas1.mp3"),
                new MusicDownloadListener(this));
    }

    @Override
    public void showAward(ChristmasBean bean) {
        // Clears the in-flight flag set by onClick, so the box can be tapped again.
        requesting = false;
        // A value of 0 means the box can be opened now, so the claim prompt replaces the
        // countdown. Any other value starts a countdown of its absolute size, ticking every
        // second; for example, -5000 gives a 5 second timer.
        if (bean.getNext_reward_time() == 0) {
            leftTimeLayout.setVisibility(View.GONE);
            openTheBoxView.setVisibility(View.VISIBLE);
        } else {
            leftTimeLayout.setVisibility(View.VISIBLE);
            openTheBoxView.setVisibility(View.GONE);
            // Any earlier timer is cancelled first, so two timers never write to the same hour,
            // minute and second views.
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            countDownTimer = new AwardCountDownTimer(this, Math.abs(bean.getNext_reward_time()), 1000);
            countDownTimer.start();
        }

        // 领取成功
        if (bean.getStatus() == 1) {
            giftView.clearAnimation();
            openGift(bean);
        } else {
            if (clickedGift) {
                new AwardFailDialog(this).showAwardFail(bean.getStatus(), bean.getPrompt_msg());
            }
        }
    }

    @Override
    public void showMessage(String message) {
        ToastUtils.showToast(this, message);
        // Also clears the flag, so a failed request does not block later taps.
        requesting = false;
    }

    @Override
    public void showLoading() {
        // The guard keeps repeated calls from restarting the dots animation while it is already
        // showing.
        if (loadingView.getVisibility() == View.GONE && !loadingView.isPlaying()) {
            loadingView.setVisibility(View.VISIBLE);
            loadingView.start();
        }
    }

    @Override
    public void hideLoading() {
        // Only a running indicator is hidden; a call without an earlier showLoading leaves the
        // view untouched.
        if (loadingView.isPlaying()) {
            loadingView.stop();
            loadingView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.christmas_gift:
                // clickedGift is set even when no request goes out, so any later showAward that is
                // not a success will show the failure dialog.
                clickedGift = true;
                // 检查网络
                if (!NetworkUtils.isNetworkAvailable(this)) {
                    // Offline taps show the failure dialog with status 0 and never reach the
                    // presenter.
                    new AwardFailDialog(this)
                            .showAwardFail(0, getString(R.string.award_fail_network_error));
                } else if (!requesting) {
                    requesting = true;
                    presenter.requestAward(this, 28, 1);
                }
                // The event is reported on every tap, including offline and duplicate taps.
                GiftBoxReporter.reportEventWithCode(this, "2102");
                break;
        }
    }

    /**
     * 打开礼盒，显示结果
     */
    private void openGift(ChristmasBean bean) {
        giftView.setBackgroundResource(R.drawable.gift_open);
        // getBackground returns the drawable just set, so gift_open must be an AnimationDrawable
        // for this cast to succeed.
        giftAnimation = (AnimationDrawable) giftView.getBackground();
        giftAnimation.start();
        // All frame durations are summed so the result dialog waits for the opening animation; for
        // example, 10 frames of 100 ms give 1000 ms.
        int duration = 0;
        for (int i = 0; i < giftAnimation.getNumberOfFrames(); i++) {
            duration += giftAnimation.getDuration(i);
        }
        // Handler() binds to the calling thread's looper, so RewardDialogTask runs on that same
        // thread.
        new Handler().postDelayed(new RewardDialogTask(this, bean), duration);
    }

    @Override
    public void onAwardConfirmed() {
        startGiftAnimation();
    }

}
