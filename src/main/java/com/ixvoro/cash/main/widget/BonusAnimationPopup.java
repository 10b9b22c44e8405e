/*
 * Shows a full-screen, non-focusable prize popup with a background frame animation and a scaling
 * "+N" coin label, and closes it about three seconds later. show starts a java.util.Timer whose
 * task ticks every 500 ms on the timer thread and adds to elapsedMillis. At 3500 ms the task sends
 * message 0 to PopupHandler, which dismisses the popup on its own thread and calls the
 * OnCompleteListener. startTimer, stopTimer and each tick all lock the popup instance, so a tick
 * never runs while the task is being replaced or cancelled.
 */
package com.ixvoro.cash.main.widget;

import android.view.animation.Animation;
import android.view.ViewGroup;
import android.view.Gravity;
import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixvoro.cash.R;

import java.lang.ref.WeakReference;
import java.util.Timer;
import java.util.TimerTask;

public class BonusAnimationPopup {
    private ImageView prizeImage;
    private PopupWindow popup;
    private AnimationDrawable prizeAnimation;
    private Activity activity;
    private TextView prizeCoins;
    private boolean showing;
    private Timer timer;
    private CoinTimerTask task;
    private PopupHandler handler;
    private OnCompleteListener listener;
    /**
     * Static, so it is shared by every instance; stopTimer zeroes it whenever a timer is started
     * or stopped.
     */
    private static long elapsedMillis = 0;


    public BonusAnimationPopup(Activity activity) {
        this.activity = activity;
        this.initViews();
    }

    private void initViews() {
        // The no-argument Handler constructor binds to the current thread's Looper, so the popup
        // must be built on a looper thread such as the UI thread.
        this.handler = new PopupHandler(this.activity);
        View popLayout = LayoutInflater.from(this.activity).inflate(R.layout.bounus_anmation_layout, null);
        // false keeps the popup from taking focus.
        this.popup = new PopupWindow(popLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, false);
        this.popup.setFocusable(false);
        this.popup.setOutsideTouchable(false);
        this.popup.setAnimationStyle(R.style.PopAnimationDownUp);
        this.prizeImage = (ImageView)popLayout.findViewById(R.id.prize_img);
        this.prizeCoins = (TextView)popLayout.findViewById(R.id.prize_coins);
        this.prizeImage.setBackgroundResource(R.drawable.bonus_prize_bg);
        // The background set just above must be an AnimationDrawable, or this cast throws.
        this.prizeAnimation = (AnimationDrawable)this.prizeImage.getBackground();
    }

    public void show(int number, BonusAnimationPopup.OnCompleteListener listener) {
        if(this.popup != null) {
            this.listener = listener;
            this.showing = true;
            if(this.prizeAnimation != null && !this.prizeAnimation.isRunning()) {
                this.prizeAnimation.start();
            }

            // With no activity or a finishing one, nothing is shown, no timer starts and
            // onComplete is not called from here.
            if(this.activity != null && !this.activity.isFinishing()) {
                try {
                    View view = this.activity.getWindow().getDecorView();
                    this.popup.showAtLocation(view, Gravity.CENTER, 0, 0);
                    // Scales from 0 to 1.7x around the view's centre.
                    ScaleAnimation animation = new ScaleAnimation(0.0F, 1.7F, 0.0F, 1.7F,
                            Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
                    animation.setDuration(1000L);
                    animation.setRepeatCount(0);
                    animation.setFillBefore(true);
                    animation.setStartOffset(200L);
                    this.prizeCoins.setText("+" + number);
                    this.prizeCoins.startAnimation(animation);
                    this.startTimer();
                } catch (Exception e) {
                    e.printStackTrace();
                    this.showing = false;
                    if(this.listener != null) {
                        this.listener.onComplete();
                    }
                }
            }

        }
    }

    public void dismiss() {
        if(this.popup != null) {
            this.showing = false;
            this.prizeImage.clearAnimation();
            this.prizeCoins.clearAnimation();
            this.popup.dismiss();
        }
    }

    private synchronized void startTimer() {
        // A cancelled TimerTask or Timer cannot be scheduled again, so the old pair is discarded,
        // fresh ones are made and elapsedMillis restarts at zero.
        this.stopTimer();
        if(this.task == null) {
            this.task = new CoinTimerTask();
        }

        if(this.timer == null) {
            this.timer = new Timer();
        }

        if(this.timer != null && this.task != null) {
            synchronized(this.task) {
                if(!this.task.running) {
                    this.task.running = true;
                    // Runs at once and then every 500 ms: ticks at 0, 500 and so on up to 3000 ms
                    // bring elapsedMillis to 3500 on the seventh tick, so the popup closes about 3
                    // s after show.
                    this.timer.schedule(this.task, 0L, 500L);
                }

            }
        }
    }

    private synchronized void stopTimer() {
        if(this.task != null) {
            synchronized(this.task) {
                this.task.cancel();
                this.task.running = false;
                this.task = null;
            }
        }

        if(this.timer != null) {
            this.timer.cancel();
            this.timer = null;
        }

        elapsedMillis = 0L;
    }

    class CoinTimerTask extends TimerTask {
        private boolean running;

        CoinTimerTask() {
        }

        public void run() {
            synchronized(BonusAnimationPopup.this) {
                // A tick from a task that has already been replaced or cleared cancels itself
                // instead of counting.
                if(BonusAnimationPopup.this.task != this) {
                    this.cancel();
                    return;
                }
                elapsedMillis += 500L;
                if(elapsedMillis >= 3500L) {
                    if(BonusAnimationPopup.this.handler != null) {
                        // Posted to the handler because dismissing the popup and calling the
                        // listener must happen on the handler's thread, not on the timer thread.
                        BonusAnimationPopup.this.handler.sendEmptyMessage(0);
                    }

                    // Cancelling from inside the task's own run is allowed by Timer and makes this
                    // the last tick.
                    BonusAnimationPopup.this.stopTimer();
                }
            }

        }
    }

    class PopupHandler extends Handler {
        WeakReference<Activity> activityRef;
        private Object lock = new Object();

        public PopupHandler(Activity activity) {
            this.activityRef = new WeakReference(activity);
        }

        public void handleMessage(Message msg) {
            Activity activity = this.activityRef.get();
            // If the activity was collected or is finishing, the popup is left as it is and
            // onComplete is not called.
            if(activity != null && !activity.isFinishing()) {
                switch(msg.what) {
                    case 0:
                        synchronized(this.lock) {
                            BonusAnimationPopup.this.dismiss();
                            if(BonusAnimationPopup.this.listener != null) {
                                BonusAnimationPopup.this.listener.onComplete();
                            }
                        }
                    default:
                }
            }
        }
    }

    public interface OnCompleteListener {
        void onComplete();
    }
}
