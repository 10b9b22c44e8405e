package com.ixvoro.cash.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;
import android.widget.Scroller;

/**
 * A ScrollView whose content keeps a top padding as pull room: at rest the padding is scrolled out
 * of sight, it shows while the content is pulled down, and on release the view scrolls back to it
 * (OverScrollResetRunnable). Flings run on its own scroller (OverScrollFlingRunnable) and stop at
 * that resting position.
 */
public class OverScrollView extends ScrollView {

    Scroller scroller;

    View contentView;

    private final Runnable resetRunnable = new OverScrollResetRunnable(this);

    private final Runnable flingRunnable = new OverScrollFlingRunnable(this);

    public OverScrollView(Context context) {
        super(context);
        scroller = new Scroller(context);
    }

    public OverScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() > 0) {
            contentView = getChildAt(0);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (changed && contentView != null) {
            post(resetRunnable);
        }
    }

    @Override
    public void fling(int velocityY) {
        if (contentView == null) {
            super.fling(velocityY);
            return;
        }
        int minY = contentView.getPaddingTop();
        int maxY = Math.max(minY, contentView.getHeight() - getHeight());
        scroller.fling(0, getScrollY(), 0, velocityY, 0, 0, minY, maxY);
        post(flingRunnable);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean handled = super.onTouchEvent(ev);
        int action = ev.getAction() & MotionEvent.ACTION_MASK;
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)
                && contentView != null && getScrollY() < contentView.getPaddingTop()) {
            scroller.forceFinished(true);
            post(resetRunnable);
        }
        return handled;
    }
}
