package com.ixraren.lock.view;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.ixraren.lock.lock.LockSettings;

/**
 * The battery fill of a {@link LockView}: the charged share of its height, from the bottom.
 */
public class LockProgress {

    private final LockView lockView;

    private final Paint paint = new Paint();

    public LockProgress(LockView lockView) {
        this.lockView = lockView;
        paint.setColor(0x3326A69A);
    }

    /**
     * The top edge of the fill, in the view's pixels.
     */
    public int getTopY() {
        int level = LockSettings.getInstance(lockView.getContext()).getBatteryLevel();
        return lockView.getHeight() * (100 - level) / 100;
    }

    void draw(Canvas canvas) {
        canvas.drawRect(0, getTopY(), lockView.getWidth(), lockView.getHeight(), paint);
    }
}
