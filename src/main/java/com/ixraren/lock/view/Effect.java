package com.ixraren.lock.view;

import android.content.Context;
import android.graphics.Canvas;

/**
 * Something a {@link LockView} draws frame by frame until it is finished.
 */
public abstract class Effect {

    protected final Context context;

    private final LockView lockView;

    public Effect(LockView lockView) {
        this.lockView = lockView;
        this.context = lockView.getContext();
    }

    public int getViewWidth() {
        return lockView.getWidth();
    }

    public int getViewHeight() {
        return lockView.getHeight();
    }

    protected void onSizeChanged(int w, int h) {
    }

    protected abstract void onDraw(Canvas canvas, int x, int y, long timeSinceLastFrame, long totalTime);

    public boolean isFinished() {
        return false;
    }
}
