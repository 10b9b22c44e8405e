/*
 * Runs the main menu: a balance label, start, video and about buttons, and an animated gift that
 * launches TryLuckManager. A SlotPresenter is attached to this activity as its SlotViewCallback.
 * The start button stays disabled until onSettingsLoaded supplies a SlotSettingBean; that bean is
 * then shown as the balance and passed to SlotActivity when start is tapped. A broadcast receiver
 * restarts the gift animation and updates the balance, and onDestroy stops the animation and
 * unregisters the receiver. Each click reports an event code to GiftBoxReporter before it acts.
 */
package com.ixvoro.cash.game;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.ixvoro.cash.R;
import com.ixvoro.cash.ad.luck.TryLuckManager;
import com.ixvoro.cash.application.ApplicationProxy;
import com.ixvoro.cash.bean.SlotRewardBean;
import com.ixvoro.cash.bean.SlotSettingBean;
import com.ixvoro.cash.dialog.NoviceCoinsDialog;
import com.ixvoro.cash.util.ToastUtils;
import com.ixvoro.cash.util.PrefsHelper;
import com.ixvoro.cash.game.presenter.SlotPresenter;
import com.ixvoro.cash.game.presenter.SlotPresenterContract;
import com.ixvoro.cash.game.listener.TouchEffectListener;
import com.ixvoro.cash.game.view.SlotViewCallback;
import com.ixvoro.cash.main.view.FrameImageView;
import com.ixvoro.cash.statistics.GiftBoxReporter;
import com.ixvoro.cash.task.promo.VideoAdLauncher;
import com.ixvoro.cash.task.model.TaskModelImpl.VideoTaskListener;
import com.lucky.statistic.StatisticAgent;

public class IndexActivity extends AppCompatActivity implements View.OnClickListener, SlotViewCallback,
        VideoTaskListener {

    private TextView balanceView;
    private TextView startButton;
    private TextView videoButton;
    private TextView aboutButton;
    private FrameImageView giftView;


    /**
     * Frames for the gift animation; the last entry repeats the first drawable.
     */
    private int[] giftFrames = new int[]
            {R.drawable.slot_gift1, R.drawable.slot_gift2,
                    R.drawable.slot_gift3, R.drawable.slot_gift4,
                    R.drawable.slot_gift5,R.drawable.slot_gift6,
                    R.drawable.slot_gift7,R.drawable.slot_gift1};

    private SlotPresenterContract presenter;

    /**
     * Set by onSettingsLoaded and passed as the "settings" extra to SlotActivity.
     */
    private SlotSettingBean slotSettings;


    @Override
    protected void onResume() {
        super.onResume();
        // onCreate has already created the presenter, so normally the same presenter is reattached
        // on every resume, including the first one right after onCreate.
        if (presenter == null) {
            presenter = new SlotPresenter(this);
        }
        presenter.attachView(this);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.index);

        if (getPackageName().equals("") && PrefsHelper.getInt(this, "is_channel") != 1) {
            StatisticAgent.getInstance(ApplicationProxy.getInstance());
        }

        // initView must run first, because the receiver, initData and initListeners all use the
        // view fields it assigns.
        initView();
        registerReceivers();
        initData();

        initListeners();
    }

    private BroadcastReceiver adReceiver;

    private void registerReceivers() {
        // One receiver handles both actions. The luck action restarts the gift animation, and the
        // balance action shows the "balance" int extra, or 0 when that extra is missing.
        adReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                if (action != null && action.equals("com.ixvoro.cash_ad_luck")) {
                    if (giftView != null) {
                        giftView.start();
                    }
                }else  if (action!=null&&action.equals("update_slots_balance")){
                    balanceView.setText(String.valueOf(intent.getIntExtra("balance",0)));
                }
            }
        };
        // Registering the same receiver with a second filter adds that filter, so the single
        // unregisterReceiver in onDestroy removes both.
        registerReceiver(adReceiver, new IntentFilter("com.ixvoro.cash_ad_luck"));
        registerReceiver(adReceiver, new IntentFilter("update_slots_balance"));
    }

    private void initData() {
        // After this check the flag is always true.
        boolean acceptFlag = PrefsHelper.getBoolean(this, "accept_terms", false);
        if (!acceptFlag) {
            PrefsHelper.putBoolean(this, "accept_terms", true);
        }
        presenter=new SlotPresenter(this);
        // Start stays disabled until onSettingsLoaded, so it cannot launch SlotActivity before
        // settings exist.
        startButton.setEnabled(false);
        presenter.attachView(this);
    }


    private void initListeners() {
        startButton.setOnClickListener(this);
        startButton.setOnTouchListener(new TouchEffectListener());

        videoButton.setOnClickListener(this);
        videoButton.setOnTouchListener(new TouchEffectListener());

        aboutButton.setOnClickListener(this);
        aboutButton.setOnTouchListener(new TouchEffectListener());

        giftView.setOnClickListener(this);
        giftView.setRepeatCount(-1);
        giftView.setAnimationFrames(giftFrames);
        giftView.start();

        // The novice coins dialog appears only when is_channel is not 1 and a non-zero
        // novice_coins_amount is stored; this method does not clear the amount.
        if (PrefsHelper.getInt(this, "is_channel") != 1) {
            int noviceCoinsAmount = PrefsHelper.getInt(this, "novice_coins_amount");
            if (noviceCoinsAmount != 0) {
                new NoviceCoinsDialog(this, noviceCoinsAmount)
                        .build()
                        .show();
            }
        }
    }


    private void initView() {
        balanceView=(TextView)findViewById(R.id.balance);
        giftView = (FrameImageView) findViewById(R.id.gift);
        startButton=(TextView)findViewById(R.id.start);
        videoButton=(TextView)findViewById(R.id.video);
        aboutButton=(TextView)findViewById(R.id.about);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.start:
                GiftBoxReporter.reportEventWithCode(this, "5001");
                Intent intent = new Intent(this, SlotActivity.class);
                intent.putExtra("settings",slotSettings);
                startActivity(intent);
                break;
            case R.id.gift:
                GiftBoxReporter.reportEventWithCode(this, "5004");
                if (giftView != null) {
                    // Tapping the gift stops its animation. The "com.ixvoro.cash_ad_luck" broadcast
                    // starts it again.
                    giftView.stop();
                }
                TryLuckManager.launch(this);
                break;
            case R.id.video:
                GiftBoxReporter.reportEventWithCode(this, "5002");
                // This activity is passed as the VideoTaskListener, so the launcher's results come
                // back through the listener methods below.
                VideoAdLauncher.getInstance(this).showVideoAd(this, this);
                break;
            case R.id.about:
                GiftBoxReporter.reportEventWithCode(this, "5003");
                startActivity(new Intent(this,AboutActivity.class));
                break;
            default:
        }
    }

    @Override
    public void onVideoClosed() {

    }

    @Override
    public void onVideoLoaded(Context context, String msg) {
        // Shows the message with the context passed in by the caller, not with this activity.
        ToastUtils.showToast(context, msg);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both cleanups are null-checked in case onCreate stopped before the gift view or the
        // receiver was set.
        if (giftView != null) {
            giftView.stop();
        }
        if (adReceiver != null) {
            unregisterReceiver(adReceiver);
        }
    }


    @Override
    public void onSettingsLoaded(SlotSettingBean settings) {
        // The balance shown here can later be replaced by the update_slots_balance broadcast.
        startButton.setEnabled(true);
        slotSettings=settings;
        balanceView.setText(String.valueOf(settings.getBalance()));
    }

    @Override
    public void showMessage(String msg) {
        ToastUtils.showToast(this, msg);
    }

    @Override
    public void onRewardReceived(SlotRewardBean reward) {

    }

    public void onVideoTaskFailed(String msg) {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // For the back key the activity either exits the process or finishes, using the same
        // package-name and is_channel check as onCreate. super still runs for every key, including
        // back after finish.
        if (keyCode==KeyEvent.KEYCODE_BACK) {
            if (getPackageName().equals("") && PrefsHelper.getInt(this, "is_channel") != 1) {
                System.exit(0);
            }else{
                finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
