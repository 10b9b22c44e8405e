package com.ixvoro.cash.reward.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Loading indicator: "." ".." "..." in turn, one step every 300 ms, while playing. show/hide
 * toggle its visibility.
 */
public class DotsTextView extends TextView {

    private static final long STEP_MILLIS = 300;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean playing;
    private int dots;

    private final Runnable step = new Runnable() {
        @Override
        public void run() {
            dots = dots % 3 + 1;
            setText("...".substring(0, dots));
            handler.postDelayed(this, STEP_MILLIS);
        }
    };

    public DotsTextView(Context context) {
        super(context);
    }

    public DotsTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void start() {
        if (!playing) {
            playing = true;
            handler.post(step);
        }
    }

    public void stop() {
        playing = false;
        handler.removeCallbacks(step);
    }

    public boolean isPlaying() {
        return playing;
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }

    public boolean isHide() {
        return getVisibility() != VISIBLE;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stop();
    }
}
