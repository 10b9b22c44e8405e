/*
 * Runs a three-reel slot machine screen: the player sets a bet multiplier, a spin starts all reels
 * and asks a presenter for the result, and the presenter's callback sets each reel's stop position
 * and the new balance. When the last reel's scroll-finished listener fires, it shows a winning,
 * error or insufficient-balance dialog, and either re-enables the controls or queues the next auto
 * spin through a Handler. The balance lives in the balance field and its text view, and is updated
 * by spin results and by a broadcast sent when a video ad closes. Background and spin sound
 * players are created on every resume and released on every pause, and the music switches persist
 * in preferences.
 */
package com.ixvoro.cash.game;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvoro.cash.R;
import com.ixvoro.cash.bean.SlotRewardBean;
import com.ixvoro.cash.bean.SlotSettingBean;
import com.ixvoro.cash.dialog.SlotErrorDialog;
import com.ixvoro.cash.dialog.SlotInsufficientDialog;
import com.ixvoro.cash.dialog.SlotWinningDialog;
import com.ixvoro.cash.util.DensityUtil;
import com.ixvoro.cash.util.PrefsHelper;
import com.ixvoro.cash.util.ToastUtils;
import com.ixvoro.cash.game.presenter.SlotPresenter;
import com.ixvoro.cash.game.presenter.SlotPresenterContract;
import com.ixvoro.cash.game.listener.TouchEffectListener;
import com.ixvoro.cash.game.view.SlotViewCallback;
import com.ixvoro.cash.game.wheelview.widget.WheelView;
import com.ixvoro.cash.main.d.BalancePresenter;
import com.ixvoro.cash.main.d.BalancePresenterImpl;
import com.ixvoro.cash.main.view.BalanceView;
import com.ixvoro.cash.main.widget.MainActivity;
import com.ixvoro.cash.statistics.GiftBoxReporter;
import com.ixvoro.cash.task.promo.VideoAdLauncher;
import com.ixvoro.cash.task.model.TaskModelImpl;
import com.ixvoro.cash.pref.PreferencesManager;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Slots
 */
public class SlotActivity extends AppCompatActivity implements View.OnClickListener, SlotInsufficientDialog.SlotInsufficientListener, SlotViewCallback, BalanceView, TaskModelImpl.VideoTaskListener {
    /**
     * Handler message codes: SPIN_MSG starts the next auto spin, and WINNING_MSG closes the
     * winning dialog and decides whether auto spin goes on.
     */
    private static final int SPIN_MSG = 0;
    private static final int WINNING_MSG = 1;

    /**
     * Milliseconds between a losing auto round ending (or the activity resuming) and the next
     * spin, and how long the winning dialog stays up during auto spin.
     */
    private static final int SPIN_DELAY = 2000;
    private static final int WINNING_DELAY = 2000;

    /**
     * True while auto spin mode is on; the reel listener, the handler and onRewardFailed read it,
     * and any of them can switch it off.
     */
    private boolean autoSpinning;
    /**
     * True between onResume and onPause. An auto spin that comes due while paused is held in
     * spinDeferred and queued again on resume.
     */
    private boolean resumed;
    /**
     * Set when a SPIN_MSG arrives during auto spin while paused; onResume clears it and queues
     * SPIN_MSG again.
     */
    private boolean spinDeferred;
    /**
     * Set by onRewardFailed; the error dialog shows only once all reels have stopped, and then the
     * flag is cleared.
     */
    private boolean errorPending;
    /**
     * Current coin count, shown in balanceText; every affordability check compares it with amount
     * times the bet multiplier.
     */
    private int balance;

    /**
     * auto spin & continues spin
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            // A SPIN_MSG that arrives after auto spin was switched off re-enables the controls
            // instead of spinning.
            switch (message.what) {
                case SPIN_MSG:
                    if (!autoSpinning) {
                        enableControls();
                    } else if (!resumed) {
                        spinDeferred = true;
                    } else {
                        startSpin();
                    }
                    break;
                case WINNING_MSG:
                    // winningDialog is non-null here because WINNING_MSG is only sent right after
                    // it is built and shown.
                    if (winningDialog.isShowing()) {
                        winningDialog.dismiss();
                    }
                    // After a win, the next auto spin starts 1000 ms after the dialog closes, so
                    // WINNING_DELAY plus this gives a 3000 ms gap.
                    if (autoSpinning && canAffordBet()) {
                        handler.sendEmptyMessageDelayed(SPIN_MSG, 1000L);
                    } else {
                        autoSpinning = false;
                        enableControls();
                    }
                    break;
                default:
                    break;
            }
            // Returning false lets the Handler also run its own handleMessage, which does nothing
            // for a plain Handler.
            return false;
        }
    });

    private WheelView reel1;
    private WheelView reel2;
    private WheelView reel3;

    /**
     * balance presenter
     */
    private BalancePresenter balancePresenter;

    /**
     * All three are set together in startSpin and cleared one by one by each reel's listener; when
     * all are false the round is over. They also block a second spin, the back key and restarting
     * the spin sound.
     */
    private boolean reel1Spinning;
    private boolean reel2Spinning;
    private boolean reel3Spinning;

    private ImageView backButton;
    private ImageView musicButton;
    private ImageView payoutsButton;
    private ImageView spinButton;
    private ImageView autoSpinButton;
    private ImageView addButton;
    private ImageView minusButton;
    private ImageView videoButton;
    private ImageView betMaxButton;

    private TextView balanceText;
    private TextView betText;
    private TextView paidText;
    /**
     * spin sound player
     */
    private MediaPlayer gameMusicPlayer;
    /**
     * background music player
     */
    private MediaPlayer bgMusicPlayer;

    private ImageView bgMusicIcon;
    private ImageView gameMusicIcon;
    private RelativeLayout bgMusicLayout;
    private RelativeLayout gameMusicLayout;

    // music switches
    private boolean bgMusicOff;
    private boolean gameMusicOff;

    /**
     * Must come from the launching intent's "settings" extra; its amount and max multiple set
     * every bet limit and cost.
     */
    private SlotSettingBean settings;
    /**
     * Result of the latest successful spin request; null until the first one arrives.
     */
    private SlotRewardBean reward;
    private SlotPresenterContract betPresenter;

    private SlotWinningDialog winningDialog;
    private SlotErrorDialog errorDialog;
    private SlotInsufficientDialog insufficientDialog;

    /**
     * video ad watched ,then update the balance through Broadcast
     */
    private BroadcastReceiver updateBalanceReceiver;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_slot);
        // initView must run before initData, because initData writes into the text views that
        // initView finds.
        registerBalanceReceiver();

        initView();
        initData();
    }

    private void registerBalanceReceiver() {
        updateBalanceReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent == null) {
                    return;
                }
                // Asks the presenter to reload the balance; the result comes back through
                // onBalanceLoaded.
                if (intent.getAction().equals("update_slots_balance")) {
                    // Created lazily in case the broadcast arrives before initView has set the
                    // presenter.
                    if (balancePresenter == null) {
                        balancePresenter = new BalancePresenterImpl(SlotActivity.this);
                    }
                    balancePresenter.loadBalance(SlotActivity.this);
                }
            }
        };
        // Unregistered in onDestroy.
        registerReceiver(updateBalanceReceiver, new IntentFilter("update_slots_balance"));
    }

    @Override
    protected void onResume() {
        super.onResume();
        startMusic();
        // resumed is set before re-queueing, so the deferred SPIN_MSG spins instead of deferring
        // again.
        resumed = true;
        if (spinDeferred) {
            spinDeferred = false;
            handler.sendEmptyMessageDelayed(SPIN_MSG, SPIN_DELAY);
        }
    }

    private void startMusic() {
        // New players are made on every resume because onPause releases the previous ones; the
        // spin sound only starts in startSpin.
        gameMusicPlayer = MediaPlayer.create(this, R.raw.rotate);
        bgMusicPlayer = MediaPlayer.create(this, R.raw.background);
        if (!bgMusicOff) {
            try {
                // start() can throw IllegalStateException if the player is in a bad state; it is
                // caught so the screen keeps working without music.
                bgMusicPlayer.setLooping(true);
                bgMusicPlayer.start();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }
    }

    private void initData() {
        Intent intent = getIntent();
        if (intent != null && intent.getSerializableExtra("settings") != null) {
            settings = (SlotSettingBean) intent.getSerializableExtra("settings");
        }

        errorDialog = new SlotErrorDialog(this).buildDialog();
        errorDialog.setListener(new SlotErrorDialog.SlotErrorListener() {
            @Override
            public void onErrorCancel() {
            }
        });

        // update balance
        balance = settings.getBalance();
        balanceText.setText(String.valueOf(settings.getBalance()));
        updatePaidText();

        // music icons
        bgMusicOff = PreferencesManager.getInstance(this).getBoolean("bg_music_close", false);
        gameMusicOff = PreferencesManager.getInstance(this).getBoolean("game_music_close", false);
        updateMusicIcons();
    }

    private void updatePaidText() {
        // Paid amount is max(bet, 1) times the base amount; for example bet 3 with amount 50 shows
        // 150. betText must hold an integer or Integer.valueOf throws.
        int bet = Integer.valueOf(betText.getText().toString()) >= 1 ?
                Integer.valueOf(betText.getText().toString()) : 1;
        paidText.setText(String.valueOf(bet * settings.getAmount()));
    }

    private void initView() {
        // presenter
        betPresenter = new SlotPresenter(this);
        balancePresenter = new BalancePresenterImpl(this);
        // find ids
        backButton = (ImageView) findViewById(R.id.iv_back);
        musicButton = (ImageView) findViewById(R.id.iv_music);
        payoutsButton = (ImageView) findViewById(R.id.iv_payouts);

        spinButton = (ImageView) findViewById(R.id.ic_spin);
        autoSpinButton = (ImageView) findViewById(R.id.ic_auto_spin);

        videoButton = (ImageView) findViewById(R.id.ic_video);
        betMaxButton = (ImageView) findViewById(R.id.ic_bet_max);
        minusButton = (ImageView) findViewById(R.id.ic_minus);
        addButton = (ImageView) findViewById(R.id.ic_add);

        balanceText = (TextView) findViewById(R.id.tv_balance);
        betText = (TextView) findViewById(R.id.tv_bet);
        paidText = (TextView) findViewById(R.id.tv_paid);

        // The reel fields must be set before setupReel, because each reel's scroll listener finds
        // out which reel it is by comparing itself with them.
        reel1 = (WheelView) findViewById(R.id.slot_1);
        reel2 = (WheelView) findViewById(R.id.slot_2);
        reel3 = (WheelView) findViewById(R.id.slot_3);

        // setup reel adapter and some initial data
        setupReel(R.id.slot_1);
        setupReel(R.id.slot_2);
        setupReel(R.id.slot_3);

        // bind on click listener
        backButton.setOnClickListener(this);
        musicButton.setOnClickListener(this);
        payoutsButton.setOnClickListener(this);
        spinButton.setOnClickListener(this);
        autoSpinButton.setOnClickListener(this);
        videoButton.setOnClickListener(this);
        betMaxButton.setOnClickListener(this);
        minusButton.setOnClickListener(this);
        addButton.setOnClickListener(this);

        // bind touch listeners
        backButton.setOnTouchListener(new TouchEffectListener());
        musicButton.setOnTouchListener(new TouchEffectListener());
        payoutsButton.setOnTouchListener(new TouchEffectListener());
        spinButton.setOnTouchListener(new TouchEffectListener());
        autoSpinButton.setOnTouchListener(new TouchEffectListener());
        videoButton.setOnTouchListener(new TouchEffectListener());
        betMaxButton.setOnTouchListener(new TouchEffectListener());
        minusButton.setOnTouchListener(new TouchEffectListener());
        addButton.setOnTouchListener(new TouchEffectListener());
    }

    /**
     * Gives a reel the fruit adapter, a random start item, three visible rows and cyclic
     * scrolling, then attaches the listener that ends each round.
     */
    private void setupReel(int id) {
        final WheelView wheel = findReel(id);
        wheel.setViewAdapter(new ReelAdapter(this));
        wheel.setCurrentItem((int) (Math.random() * 10));
        wheel.setVisibleItems(3);
        wheel.setCyclic(true);
        wheel.setEnabled(false);

        // spin listener
        wheel.setScrollListener(new WheelView.OnScrollFinishedListener() {
            @Override
            public void onScrollFinished(int index) {
                if (wheel.equals(reel1)) {
                    reel1Spinning = false;
                }
                if (wheel.equals(reel2)) {
                    reel2Spinning = false;
                }
                if (wheel.equals(reel3)) {
                    reel3Spinning = false;
                }
                // auto continues spin
                if (autoSpinning && !reel1Spinning && !reel2Spinning && !reel3Spinning && reward != null && reward.getReward() == 0
                        && balance >= settings.getAmount() * Integer.valueOf(betText.getText().toString())) {
                    try {
                        // isPlaying and pause can throw IllegalStateException on a player in the
                        // wrong state; the exception is only logged.
                        if (gameMusicPlayer.isPlaying()) {
                            gameMusicPlayer.pause();
                        }
                    } catch (IllegalStateException e) {
                        e.printStackTrace();
                    }
                    handler.sendEmptyMessageDelayed(SPIN_MSG, SPIN_DELAY);
                    return;
                }

                // all reels stopped
                if (!reel1Spinning && !reel2Spinning && !reel3Spinning) {
                    try {
                        if (gameMusicPlayer.isPlaying()) {
                            gameMusicPlayer.pause();
                        }
                    } catch (IllegalStateException e) {
                        e.printStackTrace();
                    }
                    // show hit dialog
                    if (reward != null && reward.getReward() > 0) {
                        if (winningDialog == null) {
                            Activity activity = SlotActivity.this;
                            // Walks up to the top-level parent activity so the dialog is built on
                            // the outermost activity when this one is embedded.
                            while (activity.getParent() != null) {
                                activity = activity.getParent();
                            }
                            winningDialog = new SlotWinningDialog(activity).setListener(new SlotWinningDialog.SlotWinningListener() {
                                @Override
                                public void onWinningDismiss() {
                                }
                            }).buildDialog();
                        }
                        winningDialog.setWinning(reward.getReward());
                        winningDialog.show();
                        // continue auto spin after the winning dialog
                        if (autoSpinning) {
                            handler.sendEmptyMessageDelayed(WINNING_MSG, WINNING_DELAY);
                        }
                    }
                    // enable controls when not auto spinning
                    if (!autoSpinning) {
                        enableControls();
                    }
                    // A failed request has already switched auto spin off, so the controls are
                    // re-enabled above before this dialog shows.
                    if (errorPending && errorDialog != null) {
                        errorDialog.show();
                        errorPending = false;
                    }
                    // auto spin continues, but out of balance,show insufficient dialog and stop auto
                    if (autoSpinning && !canAffordBet()) {
                        autoSpinning = false;
                        autoSpinButton.setImageResource(R.drawable.ic_slot_autospin);
                        if (insufficientDialog == null) {
                            insufficientDialog = new SlotInsufficientDialog(SlotActivity.this).buildDialog();
                            insufficientDialog.setListener(SlotActivity.this);
                        }
                        enableControls();
                        insufficientDialog.show();
                    }
                }
            }
        });
    }

    private WheelView findReel(int id) {
        return (WheelView) findViewById(id);
    }

    /**
     * Calls spin() on the reel found by id; startSpin calls it for all three reels before asking
     * for the result.
     */
    private void stopReel(int id) {
        WheelView wheel = findReel(id);
        wheel.spin();
    }

    /**
     * Settings come from the launching intent, so these callbacks do nothing here.
     */
    @Override
    public void onSettingsLoaded(SlotSettingBean settings) {
    }

    @Override
    public void onSettingsFailed(String msg) {
    }

    @Override
    public void onRewardLoaded(SlotRewardBean reward) {
        this.reward = reward;
        reel1.setTargetIndex(reward.getIndexs()[0]);
        reel1.setTargetCircle(30);

        reel2.setTargetIndex(reward.getIndexs()[1]);
        reel2.setTargetCircle(50);

        reel3.setTargetIndex(reward.getIndexs()[2]);
        reel3.setTargetCircle(80);

        // The returned balance replaces the local one right away, while the reels are still
        // turning.
        balanceText.setText(String.valueOf(reward.getBalance()));
        balance = reward.getBalance();
    }

    /**
     * The reels still stop, on random items, and the failure is shown only after they stop; auto
     * spin is switched off so no further round is queued.
     */
    @Override
    public void onRewardFailed(String msg) {
        // random stop position among the first 8 items
        reel1.setTargetIndex((int) (Math.random() * 8));
        reel1.setTargetCircle(30);

        reel2.setTargetIndex((int) (Math.random() * 8));
        reel2.setTargetCircle(50);

        reel3.setTargetIndex((int) (Math.random() * 8));
        reel3.setTargetCircle(80);

        if (autoSpinning) {
            autoSpinning = !autoSpinning;
        }

        errorPending = true;
    }

    @Override
    public void onClick(View view) {
        // Every bet change ends with updatePaidText so the paid figure follows the multiplier.
        switch (view.getId()) {
            // back
            case R.id.iv_back:
                finish();
                break;
            // background music / game music
            case R.id.iv_music:
                showMusicPopup();
                break;
            // payout
            case R.id.iv_payouts:
                GiftBoxReporter.reportEventWithCode(this, "5101");
                Intent intent = new Intent(SlotActivity.this, SlotsRuleActivity.class);
                // Passes the same settings on to the rules screen.
                intent.putExtra("settings", settings);
                startActivity(intent);
                break;
            // bet -1
            case R.id.ic_minus:
                GiftBoxReporter.reportEventWithCode(this, "5102");
                // Lowers the multiplier by one but never below 1.
                betText.setText(Integer.valueOf(betText.getText().toString()) <= 1 ? "1"
                        : String.valueOf(Integer.valueOf(betText.getText().toString()) - 1));
                updatePaidText();
                break;
            // bet +1
            case R.id.ic_add:
                GiftBoxReporter.reportEventWithCode(this, "5103");
                // The cap is balance / amount clamped to [1, max multiple]. For example, balance
                // 420, amount 100 and max 5 give a cap of 4; bet 2 becomes 3, and bet 3 or more
                // becomes 4. Amount must be non-zero for the integer division.
                int canBetAddMax = balance / settings.getAmount();
                if (canBetAddMax < 1) {
                    canBetAddMax = 1;
                } else if (canBetAddMax > settings.getMax_multiple()) {
                    canBetAddMax = settings.getMax_multiple();
                }
                betText.setText(Integer.valueOf(betText.getText().toString()) + 1 < canBetAddMax ? (Integer.valueOf(betText.getText().toString()) + 1) + ""
                        : canBetAddMax + "");
                updatePaidText();
                break;
            // Video
            case R.id.ic_video:
                GiftBoxReporter.reportEventWithCode(this, "5104");
                VideoAdLauncher.getInstance(this).showVideoAd(this, this);
                break;
            // bet max
            case R.id.ic_bet_max:
                GiftBoxReporter.reportEventWithCode(this, "5105");
                // Sets the bet to the largest multiple the balance can pay, at least 1 and at most
                // the max multiple; balance 420 with amount 100 and max 10 gives 4, and balance 50
                // gives 1.
                int canBetMax = balance / settings.getAmount();
                if (canBetMax < 1) {
                    canBetMax = 1;
                }
                betText.setText(canBetMax <= settings.getMax_multiple() ? canBetMax + "" : settings.getMax_multiple() + "");
                updatePaidText();
                break;
            // auto spin
            case R.id.ic_auto_spin:
                // Stopping auto-spin needs no balance check, but starting it does. A SPIN_MSG
                // already queued then runs no spin and re-enables the controls instead.
                if (autoSpinning || canAffordBet()) {
                    if (!autoSpinning) {
                        GiftBoxReporter.reportEventWithCode(this, "5106");
                        autoSpinButton.setImageResource(R.drawable.ic_slot_stop_spin);
                    } else {
                        GiftBoxReporter.reportEventWithCode(this, "5107");
                        autoSpinButton.setImageResource(R.drawable.ic_slot_autospin);
                    }
                    // Every control is disabled, then only the auto button is made usable again so
                    // the player can stop auto spin.
                    disableControls();
                    autoSpinButton.setClickable(true);
                    autoSpinButton.setAlpha(1f);
                    // Toggled after the icon is chosen; stopping does not re-enable the controls
                    // here, because the reel listener or a queued SPIN_MSG does that when the
                    // round ends.
                    autoSpinning = !autoSpinning;
                    if (autoSpinning) {
                        startSpin();
                    }
                } else {
                    // show insufficient dialog
                    if (insufficientDialog == null) {
                        insufficientDialog = new SlotInsufficientDialog(this).buildDialog();
                        insufficientDialog.setListener(this);
                    }
                    insufficientDialog.show();
                }
                break;
            // spin
            case R.id.ic_spin:
                GiftBoxReporter.reportEventWithCode(this, "5108");
                // A single spin disables the controls; the reel listener re-enables them once all
                // reels stop.
                if (canAffordBet()) {
                    disableControls();
                    startSpin();
                } else {
                    // show insufficient dialog
                    if (insufficientDialog == null) {
                        insufficientDialog = new SlotInsufficientDialog(this).buildDialog();
                        insufficientDialog.setListener(this);
                    }
                    insufficientDialog.show();
                }
                break;
            default:
                break;
        }
    }

    private void updateMusicIcons() {
        if (!bgMusicOff && !gameMusicOff) {
            musicButton.setImageResource(R.drawable.ic_music_open);
        } else {
            musicButton.setImageResource(R.drawable.ic_music_close);
        }
    }

    /**
     * return true or false if bet amount <= balance
     */
    private boolean canAffordBet() {
        // For example, balance 300 with amount 50 and bet 6 costs 300 and passes, while bet 7
        // costs 350 and fails.
        return (balance >= settings.getAmount() * Integer.valueOf(betText.getText().toString()));
    }

    private void startSpin() {
        // Ignores a call while any reel is still turning, so a queued SPIN_MSG cannot start a spin
        // that overlaps the current one.
        if (reel1Spinning || reel2Spinning || reel3Spinning) {
            return;
        }

        if (!gameMusicOff) {
            try {
                gameMusicPlayer.setLooping(true);
                gameMusicPlayer.start();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }

        stopReel(R.id.slot_1);
        stopReel(R.id.slot_2);
        stopReel(R.id.slot_3);

        // The flags are set before the request, so the listener can tell when all three reels have
        // stopped.
        reel1Spinning = true;
        reel2Spinning = true;
        reel3Spinning = true;

        // Sends the bet multiplier; the presenter answers through onRewardLoaded or
        // onRewardFailed.
        betPresenter.requestSpin(this, Integer.valueOf(betText.getText().toString()));
    }

    /**
     * Supplies the nine fruit images in a fixed order, so item positions are the indexes the reels
     * stop on.
     */
    private class ReelAdapter extends com.ixvoro.cash.game.wheelview.adapter.BaseWheelAdapter {

        /**
         * Item size of 85 by 103 dp converted to pixels; every bitmap is scaled to it and every
         * item view uses it.
         */
        final int itemWidth = DensityUtil.dip2px(SlotActivity.this, 85f);
        final int itemHeight = DensityUtil.dip2px(SlotActivity.this, 103f);

        private Context context;

        private final int[] fruitImages = new int[]{
                R.drawable.fruits2, R.drawable.fruits3, R.drawable.fruits4, R.drawable.fruits5,
                R.drawable.fruits8, R.drawable.fruits0, R.drawable.fruits1, R.drawable.fruits7, R.drawable.fruits6
        };

        final ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(itemWidth, itemHeight);
        /**
         * Soft references let the system reclaim bitmaps when memory is low; getItemView decodes
         * them again when needed.
         */
        private List<SoftReference<Bitmap>> bitmapCache;

        public ReelAdapter(Context context) {
            this.context = context;

            // vectors of bitmaps
            bitmapCache = new ArrayList<>(fruitImages.length);
            for (int imageResource : fruitImages) {
                bitmapCache.add(new SoftReference<>(loadScaledBitmap(imageResource)));
            }
        }

        /**
         * load scaled bitmap
         */
        private Bitmap loadScaledBitmap(int resId) {
            // Decodes the full-size resource, scales it to the item size, and recycles the
            // full-size copy.
            Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), resId);
            Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, itemWidth, itemHeight, true);
            bitmap.recycle();
            return scaledBitmap;
        }

        @Override
        public int getItemCount() {
            return fruitImages.length;
        }

        @Override
        public View getItemView(int index, View convertView, ViewGroup parent) {
            ImageView img;
            // Reuses a recycled view when the wheel supplies one.
            if (convertView != null) {
                img = (ImageView) convertView;
            } else {
                img = new ImageView(context);
            }

            // Padding is 20 pixels at top and bottom, not dp.
            img.setPadding(0, 20, 0, 20);
            img.setLayoutParams(layoutParams);

            // use cache
            Bitmap bitmap = bitmapCache.get(index).get();
            // The soft reference was cleared, so the bitmap is decoded again and the new reference
            // is stored at the same index.
            if (bitmap == null) {
                bitmap = loadScaledBitmap(fruitImages[index]);
                bitmapCache.set(index, new SoftReference<>(bitmap));
            }
            img.setImageBitmap(bitmap);

            return img;
        }
    }

    /**
     * disable all controller
     */
    private void disableControls() {
        // Blocks clicks and dims every control except the music button, which stays usable during
        // spins.
        backButton.setClickable(false);
        payoutsButton.setClickable(false);
        addButton.setClickable(false);
        minusButton.setClickable(false);
        videoButton.setClickable(false);
        betMaxButton.setClickable(false);
        autoSpinButton.setClickable(false);
        spinButton.setClickable(false);

        backButton.setAlpha(0.3f);
        payoutsButton.setAlpha(0.3f);
        addButton.setAlpha(0.3f);
        minusButton.setAlpha(0.3f);
        videoButton.setAlpha(0.3f);
        betMaxButton.setAlpha(0.3f);
        autoSpinButton.setAlpha(0.3f);
        spinButton.setAlpha(0.3f);
    }

    /**
     * enable all controller
     */
    private void enableControls() {
        backButton.setClickable(true);
        payoutsButton.setClickable(true);
        addButton.setClickable(true);
        minusButton.setClickable(true);
        videoButton.setClickable(true);
        betMaxButton.setClickable(true);
        autoSpinButton.setClickable(true);
        spinButton.setClickable(true);

        // Also resets the auto button icon, so it stops showing the stop image once auto spin
        // ends.
        autoSpinButton.setImageResource(R.drawable.ic_slot_autospin);

        backButton.setAlpha(1f);
        payoutsButton.setAlpha(1f);
        addButton.setAlpha(1f);
        minusButton.setAlpha(1f);
        videoButton.setAlpha(1f);
        betMaxButton.setAlpha(1f);
        autoSpinButton.setAlpha(1f);
        spinButton.setAlpha(1f);
    }

    private void showMusicPopup() {
        // Each opening inflates a new view and reassigns the layout and icon fields to it.
        View contentView = LayoutInflater.from(this).inflate(R.layout.layout_music_popupwindow, null);
        // init music icons
        bgMusicLayout = (RelativeLayout) contentView.findViewById(R.id.rl_bg_music);
        gameMusicLayout = (RelativeLayout) contentView.findViewById(R.id.rl_game_music);

        bgMusicIcon = (ImageView) contentView.findViewById(R.id.ic_bg_music);
        gameMusicIcon = (ImageView) contentView.findViewById(R.id.ic_game_music);
        // pop
        final PopupWindow popWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popWindow.setOutsideTouchable(true);
        // update status
        if (!gameMusicOff) {
            gameMusicIcon.setImageResource(R.drawable.ic_game_music_open);
        } else {
            gameMusicIcon.setImageResource(R.drawable.ic_game_music_close);
        }
        if (!bgMusicOff) {
            bgMusicIcon.setImageResource(R.drawable.ic_bg_music_open);
        } else {
            bgMusicIcon.setImageResource(R.drawable.ic_bg_music_close);
        }

        // clicks
        bgMusicLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles background music, updates both the popup icon and the main music icon,
                // then saves the new state.
                if (!bgMusicOff) {
                    // turn off music
                    bgMusicOff = true;
                    if (bgMusicPlayer.isPlaying()) {
                        bgMusicPlayer.pause();
                    }
                    bgMusicIcon.setImageResource(R.drawable.ic_bg_music_close);
                } else {
                    bgMusicOff = false;
                    bgMusicPlayer.setLooping(true);
                    bgMusicPlayer.start();
                    bgMusicIcon.setImageResource(R.drawable.ic_bg_music_open);
                }
                updateMusicIcons();
                PreferencesManager.getInstance(SlotActivity.this).saveBoolean("bg_music_close", bgMusicOff);
            }
        });

        gameMusicLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!gameMusicOff) {
                    // turn off music
                    gameMusicOff = true;
                    // The spin sound is paused whether or not it is playing.
                    gameMusicPlayer.pause();
                    gameMusicIcon.setImageResource(R.drawable.ic_game_music_close);
                } else {
                    gameMusicOff = false;
                    // Turning the spin sound back on only plays it while a reel is turning.
                    if (reel1Spinning || reel2Spinning || reel3Spinning) {
                        gameMusicPlayer.start();
                    }
                    gameMusicIcon.setImageResource(R.drawable.ic_game_music_open);
                }
                updateMusicIcons();
                PreferencesManager.getInstance(SlotActivity.this).saveBoolean("game_music_close", gameMusicOff);
            }
        });
        // show
        popWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.click_effect_transparent));
        popWindow.showAsDropDown(musicButton);
    }

    @Override
    public void onVideoClosed() {
        // Sends the broadcast that this activity's own receiver handles, which reloads the balance
        // from the presenter.
        sendBroadcast(new Intent("update_slots_balance"));
    }

    @Override
    public void onVideoLoaded(Context context, String msg) {
        ToastUtils.showToast(context, msg);
    }

    @Override
    public void onOkClick() {
        // Depending on the package name and the stored "is_channel" flag, either opens
        // MainActivity with a redirect action at the top of a new task, or shows a video ad.
        if (getPackageName().equals("") && PrefsHelper.getInt(this, "is_channel") == 1) {
            Intent intent = new Intent(this, MainActivity.class);
            intent.setAction("redirect_quickmobi");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        } else {
            VideoAdLauncher.getInstance(this).showVideoAd(this, this);
        }
    }

    @Override
    public void onBalanceLoaded(int coins, int vouchers, int point, int activity_point) {
        // Only the coin count is used; the other balance figures are ignored.
        balanceText.setText(String.valueOf(coins));
        this.balance = coins;
    }

    @Override
    public void onBalanceFailed() {
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Clearing resumed makes an auto SPIN_MSG that arrives while paused defer itself instead
        // of spinning.
        resumed = false;
        if (bgMusicPlayer != null) {
            // Both players are released here and made again by startMusic on the next resume.
            bgMusicPlayer.stop();
            bgMusicPlayer.release();
        }
        if (gameMusicPlayer != null) {
            gameMusicPlayer.stop();
            gameMusicPlayer.release();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops queued spin and winning messages so none of them run after the activity is
        // destroyed.
        autoSpinning = false;
        handler.removeCallbacksAndMessages(null);
        if (updateBalanceReceiver != null) {
            unregisterReceiver(updateBalanceReceiver);
        }
    }

    @Override
    public void onBackPressed() {
        // The back key is ignored while auto spin is on or any reel is turning.
        if (autoSpinning || reel1Spinning || reel2Spinning || reel3Spinning) {
            return;
        }
        super.onBackPressed();
    }
}
