/*
 * Text view that counts a number up or down with a ValueAnimator. setRange switches to integer
 * mode, start picks the animator by mode, and the update listeners write the text and reset state
 * to 0 on the last frame so a new start is accepted. Example: setRange(0,
 * 100).setDuration(800).start() shows 0 through 100 over 800 ms.
 */
package com.ixvoro.cash.main.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import java.text.DecimalFormat;

public class RiseNumberTextView extends TextView {

    public RiseNumberTextView(Context context) {
        super(context);
    }

    public RiseNumberTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RiseNumberTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    static final int[] thresholds = new int[]{9, 99, 999, 9999, 99999
            , 999999, 9999999, 99999999, 999999999, Integer.MAX_VALUE};

    private int startDelay;
    private long duration = 1500;
    private float startValue;
    private float endValue;
    /**
     * Starts at 2, so float mode is used until setRange is called.
     */
    private int mode = 2; //1 int, otherwise float
    /**
     * Created only in onFinishInflate, so it exists only when the view was inflated from layout
     * XML; the float listener reads it.
     */
    DecimalFormat formatter;
    int state = 0;//0 normal, 1 运行中

    public boolean isAnimating() {
        return state == 1;
    }

    private void startFloatAnimation() {
        ValueAnimator animator = ValueAnimator.ofFloat(startValue, endValue);
        animator.setDuration(duration);
        animator.addUpdateListener(new FormattedUpdateListener(this));
        animator.start();
    }

    private void startIntAnimation() {
        ValueAnimator animator = ValueAnimator.ofInt((int) startValue, (int) endValue);
        animator.setDuration(duration);
        animator.setStartDelay(startDelay);
        animator.addUpdateListener(new PlainUpdateListener(this));
        animator.start();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        formatter = new DecimalFormat("##0.00");
    }

    public void start() {
        // A second start while an animation is running is ignored rather than restarting it.
        if (isAnimating()) {
            return;
        }

        state = 1;
        if (mode == 1)
            startIntAnimation();
        else
            startFloatAnimation();
    }

    public RiseNumberTextView setRange(int from, int to) {
        // Stored as floats; startIntAnimation casts them back to int.
        endValue = to;
        startValue = from;
        mode = 1;
        return this;
    }

    public RiseNumberTextView setDuration(long duration) {
        this.duration = duration;
        return this;
    }

    public RiseNumberTextView setStartDelay(int delay) {
        this.startDelay = delay;
        return this;
    }

    /**
     * Package-private so the update listeners can call it when the animation finishes.
     */
    OnEndListener endListener = null;

    public void setOnEnd(OnEndListener endListener) {
        this.endListener = endListener;
    }

    public interface OnEndListener {
        void onEnd();
    }

}
